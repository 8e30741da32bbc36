/*
 * Shows one outfit category page. It reads the category id, picture link and counts from the
 * launching Intent, draws the picture into a list header, sets the collect button from the local
 * store, and starts a background load of the category list. onCreate fixes the order: views are
 * looked up first, then initData fills them and sets contentId, then loadData builds url from
 * contentId and starts StyleCatLoadRunnable on a new thread. The back and collect listeners are
 * attached last. The fields are package-private, so same-package classes such as the runnable,
 * handler and listeners, each built with this activity, can reach url, collocations, adapter and
 * collected.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltaren.cladcollocation.adapter.MatchChoiceAdapter2;
import com.jaltaren.cladcollocation.database.CacheStore;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.jaltaren.cladcollocation.data.DataRepository;
import com.jaltaren.cladcollocation.data.ImageLoader;
import com.jaltaren.cladcollocation.find.CollocationItem;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class Match_Style_CatActivity extends Activity {

    private TextView titleView;

    private ImageView backButton;
    ImageView collectButton;

    ListView listView;

    RelativeLayout loadingLayout;
    CacheStore favoriteDao;

    private View headerView;
    private LinearLayout headerContainer;
    private ImageView headerImage;

    private LinearLayout.LayoutParams itemParams;

    private Bitmap bitmap;
    private ImageLoader imageLoader;

    Boolean collected = true;
    List<CollocationItem> collocations;
    MatchChoiceAdapter2 adapter = null;

    LinearLayout.LayoutParams rowParams = null;
    String contentId;
    String picUrl;
    String loveCount;
    String reviewCount;
    String url = null;
    DataRepository loadingHelper = new DataRepository();
    private String tag;

    Handler handler = new StyleCatHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_choice);
        PushAgent.getInstance(this.getApplicationContext()).onAppStart();

        initViews();
        initData();
        loadData();

        initListeners();

    }

    private void initViews() {
        titleView = (TextView) this.findViewById(R.id.title);

        backButton = (ImageView) this.findViewById(R.id.back);
        collectButton = (ImageView) this.findViewById(R.id.collect);

        listView = (ListView) this.findViewById(R.id.lv);
        loadingLayout = (RelativeLayout) this
                .findViewById(R.id.relativeLayoutPB);

        // Row height is 16/72 of the screen width; a 720 px wide screen gives 160 px.
        rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth() * 16
                / 72);
        // Older ListView versions throw if addHeaderView is called after setAdapter, so the header
        // is inflated without a parent and attached here, before any data has been loaded.
        headerView = getLayoutInflater()
                .inflate(R.layout.match_choice_header_2, null);
        listView.addHeaderView(headerView);
        headerContainer = (LinearLayout) headerView.findViewById(R.id.ll);
        headerImage = (ImageView) headerView.findViewById(R.id.iv);

    }

    private void initData() {
        Intent intent = getIntent();
        picUrl = intent.getStringExtra("pic_url");

        contentId = intent.getStringExtra("content_id");
        loveCount = intent.getStringExtra("love");
        reviewCount = intent.getStringExtra("count");

        imageLoader = new ImageLoader(this.getApplicationContext());
        // The header image height is the screen width less 16/320 of it; on a 720 px screen that
        // is 720 - 36 = 684 px.
        int headerImgHeight = ScreenUtil.getScreenWidth() - ScreenUtil.getScreenWidth() * 16 / 320;
        imageLoader.displayImageScaled(picUrl, this, headerImage, 330,
                R.drawable.stub, 3, headerImgHeight);

        favoriteDao = new CacheStore(this);

        // A non-null findLove result for contentId means the item is already stored, so the filled
        // icon is shown and collected becomes true; otherwise the plain icon and false are used.
        // Both branches overwrite the field's starting value of true.
        if (favoriteDao.findLove(contentId) != null) {
            collectButton.setImageResource(R.drawable.collect_s);
            collected = true;

        } else {
            collectButton.setImageResource(R.drawable.collect);
            collected = false;

        }

    }

    private void loadData() {
        loadingLayout.setVisibility(View.VISIBLE);
        // contentId is appended without encoding; if the content_id extra was absent, string
        // concatenation puts the text null into the query.
        url = AppConfig.zuimeiFenleiUrl + "?content_id=" + contentId;
        // The request runs off the main thread, and loadingLayout was made visible just before, so
        // the spinner already shows while it runs.
        new Thread(new StyleCatLoadRunnable(this)).start();
    }

    private void initListeners() {
        backButton.setOnClickListener(new StyleCatCloseListener(this));
        collectButton.setOnClickListener(new StyleCatCollectListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The page name given to onPageStart must be the same string as the one given to onPageEnd
        // in onPause, so the two calls pair up.
        MobclickAgent.onPageStart("分类搭配信息页面");

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("分类搭配信息页面");

    }
}
