/*
 * Shows the topic list. bindViews finds the list, loading overlay and back-to-top button and ties
 * the button to the list. loadData shows the overlay, records the request address from AppConfig
 * and starts a SpecialLoader thread. bindListeners then attaches the back, scroll-to-top and
 * pull-refresh listeners. The list, overlay, items, adapter, url and handler fields are
 * package-private, so the loader, handler and listener classes, which each receive this activity,
 * can reach them.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltaren.cladcollocation.adapter.SpecialTopicAdapter;
import com.jaltaren.cladcollocation.data.DataRepository;
import com.jaltaren.cladcollocation.find.Headline;
import com.jaltaren.cladcollocation.myview.MyListView;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * 专题
 */
public class SpecialActivity extends Activity {
    private ImageView backView;
    private TextView titleView;
    MyListView listView;
    RelativeLayout loadingLayout;
    private ImageView topButton;
    //数据加载器
    DataRepository dataFetcher = new DataRepository();
    /**
     * Stays null until it is filled outside this class; the adapter starts null in the same way.
     */
    List<Headline> items = null;
    SpecialTopicAdapter adapter = null;
    String url = null;
    //消息处理器
    Handler handler = new SpecialTopicHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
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
        titleView = (TextView) findViewById(R.id.title);
        backView = (ImageView) findViewById(R.id.back);
        listView = (MyListView) findViewById(R.id.mylv);
        loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayoutPB);
        // All views are looked up before loadData runs, because loadData touches loadingLayout
        // right away.
        topButton = (ImageView) findViewById(R.id.top);

        //设置回到头部按钮
        listView.setTopView(topButton);
        titleView.setText("专题");
    }

    /**
     * 加载数据
     */
    final void loadData() {
        // The overlay is made visible before the thread starts, so it covers the whole load.
        loadingLayout.setVisibility(View.VISIBLE);

        // url is assigned before Thread.start, and start makes this write visible to the loader
        // thread when it begins.
        url = AppConfig.bannerChangeUrl;
        //加载数据线程启动
        new Thread(new SpecialLoader(this)).start();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        //返回按钮监听
        backView.setOnClickListener(new SpecialBackListener(this));
        //滚动到顶部监听
        topButton.setOnClickListener(new SpecialScrollToTopListener(this));
        // Pull-to-refresh goes through the list's own listener hook rather than a standard
        // ListView listener.
        listView.setonRefreshListener(new SpecialRefreshListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Page name pairs with onPageEnd in onPause and must stay identical.
        MobclickAgent.onPageStart("专题页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("专题页面");
    }

}
