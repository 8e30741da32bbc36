/*
 * Shows a product list whose title and query type come from the launching Intent, with back and
 * back-to-top buttons. onCreate looks up views, reads the more and type extras into moreType and
 * productType, shows the loading overlay, runs NetworkUtil.checkNetwork and starts PopularLoader
 * on a new thread, then wires the buttons. PopularProductScrollListener reads and writes
 * lastFirstPosition and hasMore, shared with the activity. It uses them to show an end-of-list
 * toast once, to show the back-to-top button on upward scrolls and to hide it on downward ones.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltaren.cladcollocation.adapter.PopularRecomProductAdapter;
import com.jaltaren.cladcollocation.common.NetworkUtil;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.jaltaren.cladcollocation.data.DataRepository;
import com.jaltaren.cladcollocation.find.ProductBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class Popular_recomProductActivity extends Activity {

    /**
     * 返回
     */
    private ImageView backButton = null;
    /**
     * 回到顶部
     */
    private ImageView topButton = null;

    private TextView titleView = null;

    /**
     * 列表
     */
    ListView listView = null;
    /**
     * 数据
     */
    List<ProductBean> products = null;
    PopularRecomProductAdapter adapter = null;
    DataRepository loadingHelper = new DataRepository();
    RelativeLayout loadingLayout = null;
    private SwipeRefreshLayout refreshLayout;

    /**
     * 条目大小
     */
    private int itemSize = 170;
    LinearLayout.LayoutParams itemParams = null;

    /**
     * 查看更多传递过来的类型
     */
    String moreType = null;

    /**
     * 类型，显示为标题
     */
    private String productType = null;

    int lastFirstPosition = 0;
    Boolean hasMore = true;

    Handler handler = new PopularProductHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_popular_recomproduct);
        PushAgent.getInstance(this.getApplicationContext()).onAppStart();

        // initViews must run before readExtras: readExtras sets text on titleView, which initViews
        // looks up, so swapping them would throw.
        initViews();
        readExtras();
        loadData();
        initListeners();

    }

    /**
     * 初始化监听器
     */
    private void initListeners() {

        backButton.setOnClickListener(new PopularBackListener(this));
        topButton.setOnClickListener(new PopularScrollToTopListener(this));

    }

    /**
     * 读取传入的参数
     */
    private void readExtras() {

        Intent intent = getIntent();

        // getStringExtra returns null for a missing key, so both fields stay null when the caller
        // omits the extras.
        moreType = intent.getStringExtra("more");
        productType = intent.getStringExtra("type");
        titleView.setText(productType);

    }

    /**
     * 初始化视图
     */
    private void initViews() {

        backButton = (ImageView) this.findViewById(R.id.back);
        listView = (ListView) this.findViewById(R.id.lv);
        titleView = (TextView) findViewById(R.id.title);
        loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayoutPB);
        topButton = (ImageView) this.findViewById(R.id.top);

        // Rows are square at the full screen width, 720×720 on a 720 px screen; the starting value
        // of 170 is overwritten.
        itemSize = ScreenUtil.getScreenWidth();
        itemParams = new LinearLayout.LayoutParams(itemSize, itemSize);

    }

    protected void loadData() {
        // The overlay is shown before the thread starts, so it is already visible while the load
        // runs.
        loadingLayout.setVisibility(View.VISIBLE);
        NetworkUtil.checkNetwork(this);
        new Thread(new PopularLoader(this)).start();
    }

    /**
     * Toast.makeText needs a thread with a Looper, so these helpers are meant to be called on the
     * main thread.
     */
    protected void showNoDataToast() {
        Toast.makeText(this, "没有数据，请重试！", Toast.LENGTH_SHORT).show();
    }

    protected void showNetworkErrorToast() {
        Toast.makeText(this, "网络较差，请稍后重试！", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The page name must be the same string as the one given to onPageEnd in onPause, so the
        // start and end calls pair up.
        MobclickAgent.onPageStart("值得买搭配页面");

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("值得买搭配页面");

    }

    /**
     * 内部类 OnScrollListener监听器
     */
    final class PopularProductScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            if (scrollState == SCROLL_STATE_IDLE) {

                // The position is saved only when scrolling settles, and back at the top of the
                // list the back-to-top button is hidden.
                lastFirstPosition = listView.getFirstVisiblePosition();
                if (lastFirstPosition == 0) {
                    topButton.setVisibility(View.GONE);
                }

            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            int lastVisibleItem = listView.getLastVisiblePosition();
            // lastVisibleItem + 1 equals totalItemCount when the final row is on screen, for
            // example 30 rows with last position 29. hasMore then becomes false, so the toast
            // appears only once.
            if (hasMore) {
                lastVisibleItem++;
                if (lastVisibleItem == totalItemCount) {
                    hasMore = false;
                    Toast.makeText(Popular_recomProductActivity.this,
                            "没有更多数据了……", Toast.LENGTH_SHORT).show();
                }
            }

            // The current position is compared with the one saved at the last idle state. A larger
            // first position (downward scroll) hides the button and a smaller one (upward scroll)
            // shows it; for example, with saved 5, a position of 9 hides it and 3 shows it.
            if (listView.getFirstVisiblePosition() - lastFirstPosition > 0) {
                topButton.setVisibility(View.GONE);
            } else if (listView.getFirstVisiblePosition() - lastFirstPosition < 0) {
                topButton.setVisibility(View.VISIBLE);
            }

        }

    }
}
