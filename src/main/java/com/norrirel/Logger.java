/*
 * Static logging shared by the ad classes: messages go to Logcat and, while toasts are on, also
 * appear as short toasts. Each output has its own switch flag. The toast activity is taken from
 * Unity's current activity when showToast runs.
 */
package com.norrirel;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

public class Logger {

    private static String TAG = "Unity_NorriRel_";
    public static boolean openLog = true;
    public static boolean openToast = false;
    /**
     * Null until showToast is called; any exception from showing a toast is caught and ignored.
     */
    static Activity mActivity;

    public static void showLog(boolean state) {
        openLog = state;
    }

    public static void showToast(boolean state) {
        mActivity = UnityPlayer.currentActivity;
        openToast = state;
    }

    public static void log(Object caller, String msg) {
        if (openLog) {
            // The tag is the fixed prefix plus the caller's runtime class name, so a call from
            // inside an anonymous listener carries a name such as com.norrirel.Banner$1.
            Log.i(TAG + caller.getClass().getName(), msg);
        }
        if (openToast) {
            try {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    }

    public static void logError(Object caller, String msg) {
        if (openLog) {
            Log.e(TAG + caller.getClass().getName(), msg);
        }
        if (openToast) {
            try {
                Toast.makeText(mActivity, "错误: " + msg, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    }
}
