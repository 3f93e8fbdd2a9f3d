// Stand-in for the MTA analytics SDK (its server can't be had here): keeps the key and channel.
package com.tencent.stat;

public class StatConfig {
    private static String appKey;
    private static String installChannel;

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setInstallChannel(String channel) {
        installChannel = channel;
    }

    public static String getInstallChannel() {
        return installChannel;
    }
}
