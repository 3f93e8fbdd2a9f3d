// Stand-in for the Unity engine's player (not rebuilt here): it keeps the current activity and
// writes each message meant for the game to logcat.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs; real Unity delivers it to the named GameObject.
        Log.i("Unity", "UnitySendMessage " + gameObject + "." + method + ": " + message);
    }
}
