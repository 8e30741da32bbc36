/*
 * Makes the app exit only after two back presses within a delay. The first press shows a toast and
 * schedules a ResetFlagTask that clears pressedOnce once the delay ends; a second press before
 * then finishes the activity and kills the process.
 */
package com.dratalix.android.d;

import android.app.Activity;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.Toast;

import java.util.Timer;

//双击退离应用程序的实现：
public class DoubleBackExit {
    private static final String exitMessage = "再按一次返回键退出应用！";
    private static final int exitDelay = 2000;

    /**
     * Written by ResetFlagTask on the Timer's thread and read here on the caller's thread.
     */
    Boolean pressedOnce = false;
    Boolean delayExpired = false;
    private Activity activity;

    public DoubleBackExit(Activity activity) {
        this.activity = activity;
    }

    /**
     * Always returns false, so the caller's own key handling still runs afterwards.
     */
    public boolean handleBackPress(int keyCode, String exitMessage, int delay) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            if (!pressedOnce) {
                pressedOnce = true;
                delayExpired = false;
                Toast.makeText(activity, exitMessage, Toast.LENGTH_SHORT).show();
                if (!delayExpired) {
                	 // Each first press creates a new Timer that runs ResetFlagTask after delay
                	 // milliseconds.
                	 new Timer().schedule(new ResetFlagTask(this), delay);
                }
            } else {
                activity.finish();
                // Kills the whole app process right after finishing this activity.
                Process.killProcess(Process.myPid());
            }
        }
        return false;
    }

    public boolean handleBackPress(int keyCode,int delay) {
        return handleBackPress(keyCode, exitMessage, delay);
    }

    public boolean handleBackPress(int keyCode) {
        return handleBackPress(keyCode, exitMessage, exitDelay);
    }

}
