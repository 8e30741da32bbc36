/*
 * Process-wide holder of UI state and server-supplied flags, kept in static fields with plain
 * getters and setters so that one screen can read what another stored. Nothing is synchronized and
 * nothing resets, so each value lasts until it is overwritten or the process ends, and every
 * setter replaces the value for all readers at once. The widget fields and promotionInfo stay null
 * until their setters run, so readers must allow for null.
 */
package com.jaltaren.cladcollocation.common;

import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.jaltaren.cladcollocation.find.HuodongItem;

public class ScreenUtil {
    private static String selectedCategory;
    private static String currentKeyword;
    private static String currentTitle;
    private static TabHost tabHost;
    /**
     * Starts at 0, the int default, until setClickCount is called.
     */
    private static int clickCount;
    /**
     * Boxed type: setNetworkSeen accepts null, and unboxing a null getNetworkSeen result throws
     * NullPointerException.
     */
    private static Boolean networkSeen = false;
    private static RadioGroup radioGroup;
    private static TextView titleView;
    /**
     * Defaults to 720 before setScreenWidth runs, whereas screenHeight stays 0 until
     * setScreenHeight. Read the height only after it has been set.
     */
    private static int screenWidth = 720;
    private static int currentIndex = 0;
    /**
     * Null until setPromotionInfo runs, and getPromotionInfo returns it unchanged, so callers must
     * check for null.
     */
    private static HuodongItem promotionInfo = null;
    private static int screenHeight;
    private static int titleBottom;
    /**
     * The column switches that MatchActivity reads from switchUrl: "Switch", "continue" and
     * "openTime", in that order.
     */
    private static String verifiedFlag;
    private static String loginFlag;
    private static String drawTimeFlag;

    public static int getCurrentIndex() {
        return currentIndex;
    }

    public static void setCurrentIndex(int currentIndex) {
        ScreenUtil.currentIndex = currentIndex;
    }

    public static HuodongItem getPromotionInfo() {
        return promotionInfo;
    }

    public static void setPromotionInfo(HuodongItem promotionInfo) {
        ScreenUtil.promotionInfo = promotionInfo;
    }

    public static String getSelectedCategory() {
        return selectedCategory;
    }

    public static void setSelectedCategory(String selectedCategory) {
        ScreenUtil.selectedCategory = selectedCategory;
    }

    public static String getCurrentKeyword() {
        return currentKeyword;
    }

    public static void setCurrentKeyword(String currentKeyword) {
        ScreenUtil.currentKeyword = currentKeyword;
    }

    public static String getCurrentTitle() {
        return currentTitle;
    }

    public static void setCurrentTitle(String currentTitle) {
        ScreenUtil.currentTitle = currentTitle;
    }

    public static int getClickCount() {
        return clickCount;
    }

    public static void setClickCount(int clickCount) {
        ScreenUtil.clickCount = clickCount;
    }

    public static Boolean getNetworkSeen() {
        return networkSeen;
    }

    public static void setNetworkSeen(Boolean networkSeen) {
        ScreenUtil.networkSeen = networkSeen;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void setScreenWidth(int screenWidth) {
        ScreenUtil.screenWidth = screenWidth;
    }

    public static TabHost getTabHost() {
        return tabHost;
    }

    /**
     * Stores the one shared TabHost. A second call replaces it for every reader of getTabHost.
     */
    public static void setTabHost(TabHost tabs) {
        tabHost = tabs;
    }

    public static RadioGroup getRadioGroup() {
        return radioGroup;
    }

    public static void setRadioGroup(RadioGroup radioGroup) {
        ScreenUtil.radioGroup = radioGroup;
    }

    public static TextView getTitleView() {
        return titleView;
    }

    public static void setTitleView(TextView textView) {
        titleView = textView;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void setScreenHeight(int screenHeight) {
        ScreenUtil.screenHeight = screenHeight;
    }

    public static void setTitleBottom(int titleBottom) {
        ScreenUtil.titleBottom = titleBottom;
    }

    /**
     * Stores the raw string with no parsing or check, as do the two setters below, so the reader
     * decides what a value means and must handle null.
     */
    public static void setVerifiedFlag(String value) {
        verifiedFlag = value;
    }

    public static void setLoginFlag(String value) {
        loginFlag = value;
    }

    public static void setDrawTimeFlag(String value) {
        drawTimeFlag = value;
    }

    public static String getVerifiedFlag() {
        return verifiedFlag;
    }

    public static String getLoginFlag() {
        return loginFlag;
    }

    public static String getDrawTimeFlag() {
        return drawTimeFlag;
    }
}
