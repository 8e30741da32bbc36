/*
 * Runs the search screen: a keyword box with live suggestions, a register banner, a tips bar and a
 * pull-to-refresh product list with a back-to-top button. onCreate sizes the banner and tips bar
 * from the screen width, then starts two background threads: SearchStateLoader for the register
 * state and SearchListLoader for the default ranking list. Their finishing order is not fixed, and
 * the listeners are attached only after both have started. The two handlers, searchHandler and
 * loadHandler, are package-private fields that same-package loaders can reach, and searchProducts
 * starts one more thread per keyword.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jaltaren.cladcollocation.adapter.BuyNineRankAdapter;
import com.jaltaren.cladcollocation.adapter.SearchSuggestAdapter;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.jaltaren.cladcollocation.data.DataRepository;
import com.jaltaren.cladcollocation.find.Category;
import com.jaltaren.cladcollocation.find.ProductBean;
import com.jaltaren.cladcollocation.myview.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class SearchActivity extends Activity {

    /**
     * 返回
     */
    private ImageView backButton;
    EditText searchInput;
    private ImageView searchButton;

    LinearLayout registerLayout;
    private ImageView registerImage;

    private LinearLayout tipsLayout;
    LinearLayout.LayoutParams thumbParams;

    RelativeLayout loadingLayout;
    RelativeLayout noProductsLayout;

    /**
     * 回到顶部
     */
    private ImageView topButton;

    LinearLayout searchLayout;
    LinearLayout centerLayout;

    ListView resultList;

    private LinearLayout.LayoutParams registerParams;
    private LinearLayout.LayoutParams tipsParams;
    MyListView listView = null;
    DataRepository loadingHelper = new DataRepository();

    List<ProductBean> products = null;
    BuyNineRankAdapter productAdapter = null;
    String listUrl = null;
    List<Category> keywords = null;
    SearchSuggestAdapter keywordAdapter = null;
    boolean showRegister = false;
    boolean hasResults = false;

    Handler searchHandler = new SearchStatusHandler(this);

    Handler loadHandler = new SearchResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        PushAgent.getInstance(this.getApplicationContext()).onAppStart();


        initViews();

        loadRegisterState();
        loadInitialData();

        initListeners();

    }

    private void loadRegisterState() {
        // This thread runs alongside the list loader started next in onCreate, and neither waits
        // for the other.
        new Thread(new SearchStateLoader(this)).start();
    }

    private void initViews() {

        backButton = (ImageView) this.findViewById(R.id.back);
        searchButton = (ImageView) findViewById(R.id.iv_search);
        searchInput = (EditText) findViewById(R.id.et_search);

        registerLayout = (LinearLayout) findViewById(R.id.ll_register);
        registerImage = (ImageView) findViewById(R.id.iv_register);
        tipsLayout = (LinearLayout) findViewById(R.id.ll_tips);
        listView = (MyListView) this.findViewById(R.id.mylv);
        loadingLayout = (RelativeLayout) this
                .findViewById(R.id.relativeLayoutPB);
        noProductsLayout = (RelativeLayout) this.findViewById(R.id.no_products);
        topButton = (ImageView) this.findViewById(R.id.top);

        listView.setTopView(topButton);

        centerLayout = (LinearLayout) this.findViewById(R.id.ll_cen);

        searchLayout = (LinearLayout) this.findViewById(R.id.search_ll);
        resultList = (ListView) this.findViewById(R.id.search_lv);

        initParams();

    }

    /**
     * 初始化布局参数
     */
    private void initParams() {
        // Heights scale from a 720 px design: the register banner is 80/720 and the tips bar
        // 64/720 of the width, so a 1080 px screen gives 120 px and 96 px.
        registerParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(),
                ScreenUtil.getScreenWidth() * 80 / 720);
        tipsParams = new LinearLayout.LayoutParams(
                ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth() * 64 / 720);

        registerLayout.setLayoutParams(registerParams);
        tipsLayout.setLayoutParams(tipsParams);

        // Thumbnails are square at half the screen width, 540×540 on a 1080 px screen.
        thumbParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth() / 2,
                ScreenUtil.getScreenWidth() / 2);
    }

    final void loadInitialData() {
        // listUrl is reset to the default search, so the first list shown always comes from
        // that default.
        listUrl = AppConfig.phRankingUrl;

        // The loading overlay is shown and the no-products view hidden before the thread starts,
        // so an earlier empty result is cleared while the new list loads.
        loadingLayout.setVisibility(View.VISIBLE);
        noProductsLayout.setVisibility(View.GONE);
        new Thread(new SearchListLoader(this)).start();
    }

    private void initListeners() {
        backButton.setOnClickListener(new SearchBackListener(this));
        // The input box has both a click listener and a text watcher, so clicks and each text
        // change go to separate objects.
        searchInput.setOnClickListener(new SearchToggleListener(this));
        centerLayout.setOnClickListener(new SearchHideListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchButton.setOnClickListener(new SearchSubmitListener(this));

        registerImage.setOnClickListener(new SearchWebListener(this));

        topButton.setOnClickListener(new SearchScrollToTopListener(this));

        listView.setonRefreshListener(new SearchRefreshListener(this));

    }

    /**
     * The keyword goes straight to the loader; no field is changed here.
     */
    protected void searchProducts(String keyword) {
        // Each call starts its own thread, so calls in quick succession can run at the same time.
        // Unlike loadInitialData, this method leaves the loading and no-products views as they
        // are.
        new Thread(new SearchKeywordLoader(this, keyword)).start();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must be the same string as the one given to onPageEnd in onPause, so the
        // two calls pair up.
        MobclickAgent.onPageStart("搜索页面");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索页面");
        MobclickAgent.onPause(this);

    }

}
