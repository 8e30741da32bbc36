/*
 * Shows a paged list of DarenItem entries fetched from AppConfig.taonvlangUrl with a page
 * parameter. Each load path, whether first load, pull-to-refresh or load more, rebuilds url from
 * page, shows a loading indicator and starts a background thread with its own runnable. Listeners
 * and runnables receive this activity, and the fields they may reach (page, url, items,
 * pendingItems, adapter, handler) are left package-visible.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltaren.cladcollocation.adapter.MatchSpecialAdapter;
import com.jaltaren.cladcollocation.data.DataRepository;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.jaltaren.cladcollocation.find.DarenItem;
import com.jaltaren.cladcollocation.myview.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class DarenActivity extends Activity {

    private ImageView backButton;

    MyListView listView;

    RelativeLayout loadingLayout;

    private ImageView topImage;

    View footerView;

    ProgressBar footerProgress;

    private TextView loadMoreText;

    LinearLayout.LayoutParams imageLayoutParams;

    /**
     * Starts at 0 and is reset to 0 by refreshFirstPage; loadNextPage uses the current value and
     * does not change it itself.
     */
    int page = 0;

    List<DarenItem> items = null;

    List<DarenItem> pendingItems = null;

    DataRepository dataLoader = new DataRepository();

    String url = null;

    MatchSpecialAdapter adapter = null;

    Handler handler = new DarenHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);

        // 启动友盟推送
        PushAgent.getInstance(getApplicationContext()).onAppStart();

        initViews();

        loadFirstPage();

        bindListeners();
    }

    private void bindListeners() {

        backButton.setOnClickListener(new DarenCloseListener(this));

        listView.setonRefreshListener(new DarenRefreshListener(this));

        topImage.setOnClickListener(new DarenScrollTopListener(this));

        loadMoreText.setOnClickListener(new DarenLoadMoreListener(this));
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);

        loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayoutPB);

        listView = (MyListView) findViewById(R.id.mylv);
        imageLayoutParams = new LinearLayout.LayoutParams(
                ScreenUtil.getScreenWidth(), (int) (ScreenUtil.getScreenWidth() * 57 / 72));

        // ==============底部加载更多======================
        footerView = getLayoutInflater().inflate(R.layout.footer, null);
        topImage = (ImageView) findViewById(R.id.top);
        listView.setTopView(topImage);
        // The footer holds the load-more progress bar and text, which are looked up inside
        // footerView rather than the activity layout.
        listView.addFooterView(footerView);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.forthBar);
        loadMoreText = (TextView) footerView.findViewById(R.id.tv_add);
    }

    private void loadFirstPage() {
        // url is written before start(), and Thread.start makes that write visible to the new
        // thread; at page 0 the query ends in "page=0".
        url = AppConfig.taonvlangUrl + "page=" + page;
        // 加载数据，展示loading动画
        loadingLayout.setVisibility(View.VISIBLE);
        // The footer is made visible on the first load so the load-more text can be tapped.
        footerView.setVisibility(View.VISIBLE);
        new Thread(new DarenLoadRunnable(this)).start();
    }

    final void refreshFirstPage() {
        // Refresh always goes back to page 0, whatever page was loaded last.
        page = 0;
        url = AppConfig.taonvlangUrl + "page=" + page;
        loadingLayout.setVisibility(View.VISIBLE);
        // Unlike loadNextPage, refresh does not show the footer progress bar.
        new Thread(new DarenRefreshRunnable(this)).start();
    }

    final void loadNextPage() {
        url = AppConfig.taonvlangUrl + "page=" + page;

        // 加载数据，展示loading动画
        footerProgress.setVisibility(View.VISIBLE);
        // Both the footer progress bar and the full loading overlay are shown while the next page
        // loads.
        loadingLayout.setVisibility(View.VISIBLE);
        new Thread(new DarenNextPageRunnable(this)).start();
    }

    protected void showNoDataToast() {
        // Creates a Toast directly, so it has to be called on the UI thread.
        Toast.makeText(this, "没有数据，请重试！", Toast.LENGTH_SHORT).show();
    }

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("达人搭配页面");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("达人搭配页面");
	}

}
