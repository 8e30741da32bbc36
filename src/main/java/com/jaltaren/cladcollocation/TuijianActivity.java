/*
 * Shows a list of recommended apps passed in by the launching intent under the "list" extra. If
 * that extra is missing, an image is shown instead, and tapping it closes the screen just as the
 * back button does. bindViews runs before loadItems because showItems uses the list and the empty
 * image.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.jaltaren.cladcollocation.adapter.RecommendAdapter;
import com.jaltaren.cladcollocation.find.RecommendItem;
import com.jaltaren.cladcollocation.myfragment.BasicActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * 推荐列表
 */
public class TuijianActivity extends BasicActivity {
    private ImageView backView = null;
    private ImageView emptyView = null;
    private ListView listView = null;
    /**
     * Filled only from the intent; this screen never fetches anything itself.
     */
    private List<RecommendItem> items = null;
    private RecommendAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuijian);
		PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
		mPushAgent.onAppStart();
        //绑定布局元素
        bindViews();

        //加载软件推荐列表
        loadItems();

        //绑定监听器
        bindListeners();
    }

    /**
     * 加载推荐列表
     */
    private void loadItems() {
        // If the extra is absent, the cast yields null and the empty image appears. An empty but
        // present list still gets an adapter, with no rows and the image left hidden.
        Intent intent = getIntent();

        //获取推荐列表
        items = (List<RecommendItem>) intent.getSerializableExtra("list");

        //显示到列表视图
        showItems();
    }

    /**
     * 显示推荐列表
     */
    private void showItems() {
        //推荐有数据
        if (items != null) {
            // The adapter wraps the received list itself.
            adapter = new RecommendAdapter(this, items);
            listView.setAdapter(adapter);
        } else {
            // Only a null list reaches this branch.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        //返回事件监听
        backView.setOnClickListener(new TuijianBackListener(this));
        //点击叉号返回事件监听
        emptyView.setOnClickListener(new TuijianCloseListener(this));
    }

    /**
     * 绑定布局元素
     */
    private void bindViews() {
        backView = (ImageView) findViewById(R.id.left_iv);
        listView = (ListView) findViewById(R.id.lv);
        // Must be found before loadItems, since a null list shows this view.
        emptyView = (ImageView) findViewById(R.id.no_tuijian_iv);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only page start and end are recorded here, under one page name that must match in
        // onPause.
        MobclickAgent.onPageStart("软件推荐界面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("软件推荐界面");
    }
}
