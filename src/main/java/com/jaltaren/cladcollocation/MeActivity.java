/*
 * Builds the profile tab screen. It sizes four section blocks from the screen width, wires eleven
 * menu text items and one extra text link each to its own listener object, and starts a background
 * load. onCreate runs initViews first because both loadData and initListeners come after the views
 * exist, and the listeners are attached only after the load thread is already running. The Back
 * key does not close the screen; instead it switches the shared tab host back to the match tab.
 */
package com.jaltaren.cladcollocation;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.jaltaren.cladcollocation.data.DataRepository;
import com.jaltaren.cladcollocation.find.RecommendItem;
import com.jaltaren.cladcollocation.myfragment.BasicActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class MeActivity extends BasicActivity {

    private LinearLayout section0Layout = null;
    private LinearLayout section1Layout = null;
    private LinearLayout section2Layout = null;
    private LinearLayout section3Layout = null;

    private TextView textItem0 = null;
    private TextView textItem1 = null;
    private TextView textItem2 = null;
    private TextView textItem3 = null;
    private TextView textItem4 = null;
    private TextView textItem5 = null;
    private TextView textItem6 = null;
    private TextView textItem7 = null;
    private TextView textItem8 = null;
    private TextView textItem9 = null;
    private TextView textItem10 = null;
    private TextView recomText = null;

    private LinearLayout.LayoutParams wideParams = null;
    private LinearLayout.LayoutParams tallParams = null;

    /**
     * These flags and the list are package-private, so same-package classes built with this
     * activity can read and set them.
     */
    boolean hasLoaded = false;
    boolean hasChecked = false;
    List<RecommendItem> recommendItems = null;
    DataRepository loadingHelper = new DataRepository();

    Handler handler = new MeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        PushAgent.getInstance(this.getApplicationContext()).onAppStart();


        initViews();

        loadData();
        initListeners();

    }

    private void loadData() {
        // Each call starts a fresh thread; nothing here keeps a reference to it or cancels it.
        new Thread(new MeLoadRunnable(this)).start();
    }

    private void initListeners() {
        // Each listener gets this activity as its only argument, and items 0 to 10 plus recomText
        // map one to one onto distinct listener classes.
        textItem0.setOnClickListener(new TaobaoLoginListener(this));
        textItem1.setOnClickListener(new TaobaoOrdersListener(this));
        textItem2.setOnClickListener(new TaobaoCartListener(this));
        textItem3.setOnClickListener(new LogisticsListener(this));
        textItem4.setOnClickListener(new CollectListener(this));
        textItem5.setOnClickListener(new FreeTrialListener(this));
        textItem6.setOnClickListener(new LotteryListener(this));
        textItem7.setOnClickListener(new RechargeListener(this));
        textItem8.setOnClickListener(new MoreRecommendListener(this));
        textItem9.setOnClickListener(new FeedbackListener(this));
        textItem10.setOnClickListener(new SettingsListener(this));
        recomText.setOnClickListener(new MerchantSignupListener(this));

    }

    private void initViews() {
        section0Layout = (LinearLayout) findViewById(R.id.ll0);
        section1Layout = (LinearLayout) findViewById(R.id.ll1);
        section2Layout = (LinearLayout) findViewById(R.id.ll2);
        section3Layout = (LinearLayout) findViewById(R.id.ll3);

        textItem0 = (TextView) findViewById(R.id.tv0);
        textItem1 = (TextView) findViewById(R.id.tv1);
        textItem2 = (TextView) findViewById(R.id.tv2);
        textItem3 = (TextView) findViewById(R.id.tv3);
        textItem4 = (TextView) findViewById(R.id.tv4);
        textItem5 = (TextView) findViewById(R.id.tv5);
        textItem6 = (TextView) findViewById(R.id.tv6);
        textItem7 = (TextView) findViewById(R.id.tv7);
        textItem8 = (TextView) findViewById(R.id.tv8);
        textItem9 = (TextView) findViewById(R.id.tv9);
        textItem10 = (TextView) findViewById(R.id.tv10);

        recomText = (TextView) findViewById(R.id.tv_recom);

        // Wide blocks are 5/12 of the width tall and tall blocks 5/9; on a 720 px screen that
        // gives 720×300 and 720×400.
        wideParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(),
                ScreenUtil.getScreenWidth() * 5 / 12);
        tallParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(),
                ScreenUtil.getScreenWidth() * 5 / 9);

        // Sections 0 and 3 share one LayoutParams object, as do sections 1 and 2, so a later
        // change to a shared object resizes both of its sections.
        section0Layout.setLayoutParams(wideParams);
        section1Layout.setLayoutParams(tallParams);
        section2Layout.setLayoutParams(tallParams);
        section3Layout.setLayoutParams(wideParams);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: the match radio button is checked and the tab tagged match is shown,
        // and returning true stops the default finish. Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ScreenUtil.getRadioGroup().check(R.id.radio_match);
            ScreenUtil.getTabHost().setCurrentTabByTag("match");

            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only page start and page end are reported here, and the page name must be the same
        // string in both methods.
        MobclickAgent.onPageStart("我的界面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的界面");
    }

}
