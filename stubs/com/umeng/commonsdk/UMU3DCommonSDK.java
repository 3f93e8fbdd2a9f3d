// Stand-in for Umeng's Unity wrapper (served by no registry): hands on to the served UMConfigure.
package com.umeng.commonsdk;

import android.content.Context;

public class UMU3DCommonSDK {
    public static void init(Context context, String appkey, String channel, int deviceType, String secret) {
        UMConfigure.init(context, appkey, channel, deviceType, secret);
    }
}
