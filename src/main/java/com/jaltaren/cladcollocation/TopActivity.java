/*
 * Daily deals screen. It shows a loading overlay, records the deals address from AppConfig and
 * starts a TopLoader thread. The list, products, adapter, overlay, item size and handler are
 * package-private fields shared with the loader, handler and listener classes, which each receive
 * this activity. ScrollListener shows the back-to-top button whenever the list rests past its
 * first row, and shows an end-of-list toast at most once.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jaltaren.cladcollocation.adapter.ProductAdapter;
import com.jaltaren.cladcollocation.data.DataRepository;
import com.jaltaren.cladcollocation.find.ProductItem;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * @description 每日特惠
 */
public class TopActivity extends Activity {
    ListView listView = null;
    //加载商品数据
    DataRepository fetcher = new DataRepository();
    String requestUrl = null;
    //加载进度布局
    RelativeLayout loadingLayout = null;
    //商品对象列表
    List<ProductItem> products = null;
    /**
     * Square item size, half the screen width on each side. For example, a 720-pixel width gives
     * 360×360.
     */
    LinearLayout.LayoutParams itemLayoutParams;
    private ImageView backView;
    private RelativeLayout noProductsLayout;
    private ImageView topButton = null;
    //商品适配器
    ProductAdapter adapter = null;
    //消息处理器
    Handler handler = new TopHandler(this);
    /**
     * Only updated when scrolling comes to rest.
     */
    int firstVisiblePosition = 0;

    //toast表示是否要继续显示
    private boolean endToastPending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_twenty_shop);
		 PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
		 mPushAgent.onAppStart();
        //绑定布局元素
        bindViews();

        //加载数据
        loadData();

        //绑定监听器
        bindListeners();
    }


    /**
     * 绑定布局元素
     */
    private void bindViews() {
        backView = (ImageView) findViewById(R.id.back);
        listView = (ListView) findViewById(R.id.lv);
        loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayoutPB);
        noProductsLayout = (RelativeLayout) findViewById(R.id.no_products);
        // All views are looked up before loadData, which shows loadingLayout immediately.
        topButton = (ImageView) findViewById(R.id.top);

        //设置item布局属性
        itemLayoutParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth() / 2, ScreenUtil.getScreenWidth() / 2);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        //尚在加载状态
        loadingLayout.setVisibility(View.VISIBLE);

        // Assigned before Thread.start, so the loader thread sees this address when it begins.
        requestUrl = AppConfig.tttjTenUrl;
        //启动加载数据线程
        new Thread(new TopLoader(this)).start();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        //返回按钮响应
        backView.setOnClickListener(new TopBackListener(this));
        //滚动到顶部响应
        topButton.setOnClickListener(new TopScrollToTopListener(this));


    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("每日特惠页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("每日特惠页面");
    }

    /**
     * Inner class, so it reads listView, topButton and the toast flag of the enclosing activity
     * directly.
     */
    final class ScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Reacting only to the idle state toggles the button once per scroll instead of on
            // every frame.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                firstVisiblePosition = listView.getFirstVisiblePosition();
                // Position 0 means the first row is at the top, so the button is hidden.
                if (firstVisiblePosition == 0) {
                    topButton.setVisibility(View.GONE);
                } else {
                    topButton.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
            int lastVisibleItem = listView.getLastVisiblePosition();
            // The last visible position is zero-based; adding 1 turns it into a count. For
            // example, with 20 rows the last index 19 becomes 20, which equals totalItemCount.
            lastVisibleItem = lastVisibleItem + 1;    //这里加1才能取到最后一个item

            if (endToastPending && (lastVisibleItem == totalItemCount)) {
                //toast最多显示一次
                endToastPending = false;
                Toast.makeText(TopActivity.this, "没有更多数据了……", Toast.LENGTH_LONG).show();
            }
        }
    }
}
