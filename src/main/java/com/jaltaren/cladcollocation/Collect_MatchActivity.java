/*
 * Shows the user's saved outfits and saved items on two pager pages, with page 0 for outfits and
 * page 1 for items. onCreate inflates the pages, creates the CacheStore, then binds the back
 * button and the two tab labels to listeners; swiping to a page changes the tab bar's background.
 * Both lists are reloaded from the CacheStore on each onResume, which Android runs after onCreate,
 * so the views and the store already exist and changes made on other screens appear on return.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huewu.pla.lib.MultiColumnListView;
import com.jaltaren.cladcollocation.adapter.CollectAdapter;
import com.jaltaren.cladcollocation.adapter.MatchChoiceAdapter;
import com.jaltaren.cladcollocation.adapter.MatchViewPagerAdapter;
import com.jaltaren.cladcollocation.database.CacheStore;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.jaltaren.cladcollocation.find.MatchItem;
import com.jaltaren.cladcollocation.find.ProductBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class Collect_MatchActivity extends Activity {

    private ImageView backButton = null;

    private List<MatchItem> matchItems = null;

    private List<ProductBean> collectItems = null;

    private CollectAdapter itemAdapter = null;

    private MatchChoiceAdapter matchAdapter;

    private LinearLayout bar;

    private LinearLayout.LayoutParams barLayoutParams = null;

    private TextView matchTab;

    private TextView itemTab;

    ViewPager viewPager;

    private List<View> pages;

    private View itemPage, matchPage;

    private MultiColumnListView itemList, matchList;

    private ImageView itemEmptyView, matchEmptyView;

    private CacheStore collectRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_match);

        // 启动友盟推送
        PushAgent.getInstance(getApplicationContext()).onAppStart();

        initViews();

        collectRepository = new CacheStore(this);

        bindListeners();

    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);

        bar = (LinearLayout) findViewById(R.id.ll_collect_bar);
        // Bar height is one ninth of the screen width: a 720 px wide screen gives an 80 px bar.
        barLayoutParams = new LinearLayout.LayoutParams(
                ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth() / 9);
        bar.setLayoutParams(barLayoutParams);

        matchTab = (TextView) findViewById(R.id.tv_match);
        itemTab = (TextView) findViewById(R.id.tv_item);

        viewPager = (ViewPager) findViewById(R.id.vPager);
        pages = new ArrayList<View>();

        LayoutInflater inflater = getLayoutInflater();
        matchPage = inflater.inflate(R.layout.collect_match, null);
        itemPage = inflater.inflate(R.layout.collect_item, null);

        // Insertion order sets pager positions, 0 for outfits and 1 for items, and
        // updateBarBackground relies on that mapping.
        pages.add(matchPage);
        pages.add(itemPage);

        viewPager.setAdapter(new MatchViewPagerAdapter(pages));
        viewPager.setCurrentItem(0);
        // Each page selection, by swipe or by code, repaints the bar through updateBarBackground.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        initItemPage();

        initMatchPage();
    }

    private void initItemPage() {
        itemList = (MultiColumnListView) itemPage.findViewById(R.id.mclv_item);
        // Both page layouts use the id no_collect_iv, so each lookup is scoped to its own page
        // view to reach the right empty image.
        itemEmptyView = (ImageView) itemPage.findViewById(R.id.no_collect_iv);
    }

    private void initMatchPage() {
        matchList = (MultiColumnListView) matchPage
                .findViewById(R.id.mclv_match);
        matchEmptyView = (ImageView) matchPage.findViewById(R.id.no_collect_iv);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            updateBarBackground(position);

        }

    }

    final void updateBarBackground(int index) {
        // Positions other than 0 and 1 leave the background unchanged.
        switch (index) {
            case 0:
                bar.setBackgroundResource(R.drawable.like_dapei);
                break;
            case 1:
                bar.setBackgroundResource(R.drawable.like_danpin);
                break;
        }
    }

    private void loadMatchItems() {
        matchItems = collectRepository.listLoves();
        // Only a null result shows the empty image; an empty list still shows the list, with no
        // rows.
        if (matchItems == null) {
            matchEmptyView.setVisibility(View.VISIBLE);
            matchList.setVisibility(View.GONE);
        } else {
            matchList.setVisibility(View.VISIBLE);
            matchEmptyView.setVisibility(View.GONE);
            // A new adapter is built on each load and replaces the previous one.
            matchAdapter = new MatchChoiceAdapter(this, matchItems);
            matchList.setAdapter(matchAdapter);
        }

    }

    private void loadCollectItems() {
        collectItems = collectRepository.listProducts();
        // Same rule as the outfit list: null shows the empty image, and anything else gets a fresh
        // CollectAdapter.
        if (collectItems == null) {
            itemEmptyView.setVisibility(View.VISIBLE);
            itemList.setVisibility(View.GONE);
        } else {
            itemEmptyView.setVisibility(View.GONE);
            itemList.setVisibility(View.VISIBLE);
            itemAdapter = new CollectAdapter(this, collectItems);
            itemList.setAdapter(itemAdapter);
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(new CollectBackClickListener(this));

        itemTab.setOnClickListener(new SecondTabListener(this));

        matchTab.setOnClickListener(new FirstTabListener(this));
    }

    @Override
    protected void onResume() {
        // Both lists are loaded here rather than in onCreate, so they are rebuilt each time the
        // screen comes back to the foreground.
        super.onResume();

        // 加载搭配
        loadMatchItems();

        // 加载收藏拍品
        loadCollectItems();

        MobclickAgent.onResume(this);
        // Must match the name given to onPageEnd in onPause.
        MobclickAgent.onPageStart("我的收藏页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("我的收藏页面");
    }

}
