/*
 * Hosts the four main tabs in a TabHost that a RadioGroup drives. It sizes the bottom bar from the
 * screen width, shows the ad overlay and starts background threads. It also keeps two daily flags
 * in the "hdFlag" preferences. onCreate stores the screen width in ScreenUtil first, because the
 * bar height at the end of onCreate reads it back. setupViews must look up the ad views before it
 * binds their listeners, then starts a delayed ad task and a loader thread. The fields used by the
 * handler, listeners and tasks are package-private.
 */
package com.jaltaren.cladcollocation;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.jaltaren.cladcollocation.find.Advertisement;
import com.jaltaren.cladcollocation.common.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 底部tab栏
 */
public class TabBarActivity extends TabActivity {
    /**
     * Both defaults are overwritten in onCreate once the real width is known.
     */
    private int screenWidth = 360;
    private int bottomHeight = 50;
    TabHost tabHost;
    private RadioGroup tabGroup;
    private TabHost.TabSpec tabSpec;
    private RelativeLayout.LayoutParams bottomLayoutParams = null;
    private RelativeLayout bottomLayout;
    //广告图片
    ImageView adImage = null;
    //关闭广告按钮
    private ImageView closeButton = null;
    //广告tab
    RelativeLayout adLayout = null;
    Advertisement adInfo = null;
    /**
     * Package-private ad state, reachable by the same-package handler, listener and task classes
     * that receive this activity.
     */
    boolean adShown;
    private boolean adDismissed = false;
    private boolean isClickFlag = true;
    private String tabName;
    //消息处理器
    Handler handler = new TabBarHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbar);

        //保存屏幕宽度
        saveScreenWidth();

        //设置视图
        setupViews();

        //读取点击标识（默认为true）
        SharedPreferences sharedPreferences = getSharedPreferences("hdFlag", MODE_PRIVATE);
        // Missing key reads as true, so the first launch takes the first branch.
        isClickFlag = sharedPreferences.getBoolean("isclickFlag", true);
        if (isClickFlag) {
            //取当前小时，10点及以后设置ishdFlag
            int currentHour = getCurrentHour();
            // Only from 10:00 onward is ishdFlag set to true; before 10 this branch writes
            // nothing. For example, 10:30 formats as "10", which is at least 10.
            if (currentHour >= 10) {
                SharedPreferences sharedPreferences2 = getSharedPreferences("hdFlag", MODE_APPEND);
                SharedPreferences.Editor editor1 = sharedPreferences2.edit();// 获取编辑器
                editor1.putBoolean("ishdFlag", true);
                // commit writes synchronously before onCreate continues.
                editor1.commit();
            }
        } else {
            //当前小时
            int currentHour = getCurrentHour();
            //零点时重置两个标识
            if (currentHour == 0) {
                // The reset runs only during hour 0 (00:00–00:59), turning both flags back to
                // true. At any other hour, a false isclickFlag is left unchanged.
                SharedPreferences sharedPreferences2 = getSharedPreferences("hdFlag", MODE_APPEND);
                SharedPreferences.Editor editor1 = sharedPreferences2.edit();// 获取编辑器
                editor1.putBoolean("ishdFlag", true);
                editor1.putBoolean("isclickFlag", true);
                editor1.commit();
            }
        }

        // Reads back the width that saveScreenWidth stored a few steps earlier.
        screenWidth = ScreenUtil.getScreenWidth();
        // Integer math runs left to right, so each quarter-width tab gets a bar 100/180 of its
        // width. For example, 720 → 180 → 18000 → 100, and 1080 gives 150.
        bottomHeight = screenWidth / 4 * 100 / 180;
        bottomLayout = (RelativeLayout) findViewById(R.id.layout_bottom);
        bottomLayoutParams = new RelativeLayout.LayoutParams(screenWidth, bottomHeight);
        bottomLayout.setLayoutParams(bottomLayoutParams);

        tabHost = getTabHost();

        // Tabs are added in this order, giving indices 0 to 3 for match, buy, find and me.
        tabHost.addTab(tabHost.newTabSpec("match")
                .setIndicator("美搭")
                .setContent(new Intent(this, MatchActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("buy")
                .setIndicator("值得买")
                .setContent(new Intent(this, BuyActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("find")
                .setIndicator("发现")
                .setContent(new Intent(this, FindActivity.class)));

        tabHost.addTab(tabHost.newTabSpec("me")
                .setIndicator("我")
                .setContent(new Intent(this, MeActivity.class)));

        tabGroup = (RadioGroup) findViewById(R.id.radiogroup);
        // checkedListener is declared at the bottom of the class, but field initializers run
        // before onCreate, so it is already non-null here.
        tabGroup.setOnCheckedChangeListener(checkedListener);//监听事件

        // Both references are handed to ScreenUtil only after all four tabs exist.
        ScreenUtil.setRadioGroup(tabGroup);
        ScreenUtil.setTabHost(tabHost);
    }

    /**
     * 获取当前小时（24小时制）
     */
    private int getCurrentHour() {
        // "HH" gives a two-digit 0–23 hour in the default time zone, and parseInt turns "09" into
        // 9.
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        Date currentDate = new Date(System.currentTimeMillis());
        String nowDate = sdf.format(currentDate);
        int currentHour = Integer.parseInt(nowDate);
        return currentHour;
    }

    /**
     * 保存屏幕宽度
     */
    private void saveScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stores raw pixel width, which later divisions treat as whole pixels.
        ScreenUtil.setScreenWidth(dm.widthPixels);
    }

    /**
     * 设置视图
     */
    private void setupViews() {
        //绑定广告图片布局元素
        findAdViews();
        //绑定监听器
        bindListeners();
        //显示广告，延迟3000毫秒
        showAdDelayed(3000);
        //启动后台任务
        startBackgroundTask();
    }

    /**
     * 启动后台任务
     */
    private void startBackgroundTask() {
        // Runs off the main thread; the activity is passed in so the loader can use the shared
        // handler and fields.
        new Thread(new TabBarLoader(this)).start();
    }

    /**
     * @param time 显示时间延迟 毫秒级
     */
    private void showAdDelayed(final int time) {
        // The ad layout becomes visible at once, while the task started next receives the delay of
        // 3000 milliseconds.
        adLayout.setVisibility(View.VISIBLE);

        //获取广告的线程
        new Thread(new TabBarDelayTask(this, time)).start();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        //关闭广告图片按钮
        closeButton.setOnClickListener(new TabBarDismissListener(this));
        //广告图片监听
        adImage.setOnClickListener(new TabBarClickListener(this));
    }

    /**
     * 广告图片
     */
    private void findAdViews() {
        adImage = (ImageView) findViewById(R.id.adblink_iv);
        closeButton = (ImageView) findViewById(R.id.closed_iv);
        adLayout = (RelativeLayout) findViewById(R.id.adb_rl);
    }

    /**
     * tab切换监听
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = new TabCheckListener(this);
}
