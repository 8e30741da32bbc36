package com.dratalix.android.d;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * Holds a per-instance exit guard, plus one static stack shared by every instance in the process.
 */
public class ActivityStack {
    public Activity activity;
    public Context appContext;

    public ActivityStack(Activity activity) {
        this.activity = activity;
        this.appContext = this.activity.getApplicationContext();
    }

    private DoubleBackExit exitGuard;

    public void initExitGuard() {
        exitGuard = new DoubleBackExit(activity);
    }

    /**
     * Returns false until initExitGuard has been called.
     */
    public boolean handleKeyEvent(int keyCode) {
        if (exitGuard != null)
            return exitGuard.handleBackPress(keyCode);
        else
            return false;
    }

    /**
     * Same as above, but with a fixed 2000 ms window for the second press.
     */
    public boolean handleKeyEvent(int keyCode, String exitMessage) {
        if (exitGuard != null)
            return exitGuard.handleBackPress(keyCode, exitMessage, 2000);
        else
            return false;
    }

    //自定义的Activity堆栈管理类
    private static Stack<Activity> activityStack = new Stack<Activity>();

    public static void push(Activity activity) {
        // Entries whose activity has finished or been destroyed since are dropped first.
        for (Iterator<Activity> it = activityStack.iterator(); it.hasNext(); ) {
            Activity pushed = it.next();
            if (pushed.isFinishing() || pushed.isDestroyed()) {
                it.remove();
            }
        }
        activityStack.add(activity);
    }

    public static Activity currentActivity() {
        // Vector.lastElement throws NoSuchElementException when nothing has been pushed.
        return activityStack.lastElement();
    }

    public static void finishActivitiesAbove(Class<? extends Activity> cls) {
        // Walks from the first pushed entry upward, finishing and removing each one until it
        // reaches an instance of cls. If none matches, all are finished.
        for (Iterator<Activity> it = activityStack.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                break;
            }
            activity.finish();
            it.remove();
        }
    }

}
