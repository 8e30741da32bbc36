/*
 * Static helpers for an Activity: window flags for fullscreen and title, screen orientation,
 * soft-keyboard behaviour, status-bar height lookup, launching activities with a fade transition
 * and typed extras, toasts, and dp/px conversion. Extras from an ExtraList are written one by one
 * through IntentExtras.putExtraByType, and string toasts are wrapped in ShortToastRunnable or
 * LongToastRunnable and posted with runOnUiThread. The static translator field is state shared by
 * the whole process: once set, it rewrites every message given to showShortToast and
 * showLongToast, but not the resource-id toast.
 */
package com.dratalix.android.d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dratalix.android.a.ExtraList;

import java.lang.reflect.Field;

public final class ActivityUtils {

    /**
     * Hook that maps a toast message to the text actually shown.
     */
    public static interface Translator {
        public String translate(String src);
    }

    /**
     * Null by default; while null, messages are shown unchanged.
     */
    public static Translator translator;

    public static void enableFullscreen(Activity activity) {
        setFullscreen(activity, true);
    }

    public static void setFullscreen(Activity activity, boolean enabled) {
        // requestWindowFeature is only accepted before the content view is set, so this method has
        // to run before setContentView.
        requestNoTitle(activity);

        final Window w = activity.getWindow();
        final WindowManager.LayoutParams lp = w.getAttributes();
        // Enabling sets FLAG_FULLSCREEN and adds FLAG_LAYOUT_NO_LIMITS; disabling clears both, so
        // repeated calls toggle cleanly.
        if (enabled) {
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            w.setAttributes(lp);
            w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            // Masking with the complement clears only the fullscreen bit and keeps every other
            // flag in lp.
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            w.setAttributes(lp);
            w.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 获取状态栏高度
     * 
     * @param activity
     */
    public static int getStatusBarHeight(Activity activity) {
        // Stays 0 if any reflective step throws, so callers get 0 instead of an exception.
        int statusBarHeight = 0;
        try {
            // Reads the status_bar_height resource id from the platform's internal dimen class by
            // reflection, then resolves that id to pixels with the activity's resources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field value is a boxed int; toString and parseInt turn it into a plain resource
            // id.
            int resId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return statusBarHeight;
    }

    public static void requestNoTitle(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static void setPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void setLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void setSoftInputAlwaysHidden(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void hideKeyboard(Context context, View view) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token tells the input method which window's keyboard to hide; 0 passes
        // no extra flags.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setSoftInputAdjustResize(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    // / Intent 快捷方法

    public static void startActivity(Activity activity, Class<? extends Activity> cls) {
        // Goes through startActivityWithFade, so it uses the same fade transition.
        startActivityWithFade(activity, new Intent(activity, cls));
    }

    public static void startActivityWithFade(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // overridePendingTransition has to follow startActivity to apply to the transition that
        // call just began.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void startActivityWithExtras(Activity activity, Class<? extends Activity> cls, ExtraList extras) {
        Intent intent = new Intent(activity, cls);
        // Null extras launch with none; an item with an unsupported value type makes
        // putExtraByType throw before the activity is started.
        if (extras != null)
            for (ExtraList.Extra extra : extras.items)
                IntentExtras.putExtraByType(intent, extra.key, extra.value);
        startActivityWithFade(activity, intent);
    }

    public static void startActivityForResultWithExtras(Activity activity, Class<? extends Activity> cls, ExtraList extras,
            int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (extras != null)
            for (ExtraList.Extra extra : extras.items)
                IntentExtras.putExtraByType(intent, extra.key, extra.value);
        // Unlike startActivityWithExtras, no fade transition is applied here.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void showShortToast(Activity activity, String msg) {
        // Translation runs on the calling thread; only the display is posted to the UI thread, so
        // this can be called from a background thread.
        if (translator != null) {
            msg = translator.translate(msg);
        }
        activity.runOnUiThread(new ShortToastRunnable(activity, msg));
    }

    public static void showLongToast(Activity activity, String msg) {
        if (translator != null) {
            msg = translator.translate(msg);
        }
        activity.runOnUiThread(new LongToastRunnable(activity, msg));
    }

    public static void showShortToastResId(Activity activity, int resId) {
        // Skips the translator and runs directly on the calling thread rather than through
        // runOnUiThread.
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 系统相关方法
     */
    // * 为了能够在手机上显示正确的尺寸，也就是长度单位p转化为px。假设一个字体的尺寸是5px 但是在不同的手机上由于其尺寸密度不一样，显示出来的结果也是各异的。
    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: density 2.0
        // and 10.3 dp give 20.6 + 0.5 = 21.1, so 21 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 21 px at density 2.0 gives 10.5 + 0.5 = 11 dp.
        return (int) (pxValue / scale + 0.5f);
    }

}
