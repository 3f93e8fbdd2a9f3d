/*
 * Entry point called from Unity. It initialises the NGA SDK, creates one Banner, Insert and Incent
 * on demand, and forwards show, close and readiness calls to them. Most work is posted to the UI
 * thread through runInUI. The static mIsInit flag, set by the SDK's success callback, is what the
 * ad classes poll before their first load, and a failed init is retried after 10 s.
 * UnitySendMessage is the single path by which ad events return to Unity.
 */
package com.norrirel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class Main{

    /**
     * Default receiver object and method; setCallBack replaces both.
     */
    private static String callBackClassName = "TJSDK";
    private static String callBackFunctionName = "OnADReciever";
    private static String platform = "NorriRelAds";
    /**
     * Static so that the ad classes can read it through getInitState; only the SDK's success
     * callback sets it.
     */
    private static boolean mIsInit = false;
    /**
     * Read once when Main is constructed; the SDK init, all ad classes and the splash use this
     * activity.
     */
    Activity mActivity = UnityPlayer.currentActivity;

    private Banner banner = null;
    private Insert insert = null;
    private Incent incent = null;
    private String mAppKey = null;
    private String mSplashKey = null;

    /**
     * Activity.runOnUiThread runs r immediately when called on the UI thread and queues it
     * otherwise.
     */
    private void runInUI(Runnable r) {
        mActivity.runOnUiThread(r);
    }

    public static boolean getInitState() {
        return mIsInit;
    }

    /**
     * Every event goes to a single receiver as "NorriRelAds=<message>", for example
     * "NorriRelAds=Banner|onNoAD|<code>".
     */
    public static void UnitySendMessage(String msg) {
        UnityPlayer.UnitySendMessage(callBackClassName, callBackFunctionName, platform + "=" + msg);
    }

    public void setCallBack(String gameObjectName, String callback) {
        Logger.log(Main.class, "setCallBack: " + gameObjectName + "," + callback);
        callBackClassName = gameObjectName;
        callBackFunctionName = callback;
    }

    public void init(final String APPID) {
        // Kept so that the retry in fail can call init again with the same id.
        mAppKey = APPID;
        runInUI(new Runnable() {
            @Override
            public void run() {
                Logger.log(this, "广告初始化");
                NGASDK sdk = NGASDKFactory.getNGASDK();
                Map<String, Object> map = new HashMap<String, Object>();
                // The SDK receives the app id under the key "appId".
                map.put("appId", APPID);
                sdk.init(mActivity, map, new NGASDK.InitCallback() {

                    @Override
                    public void success() {
                        mIsInit = true;
                        Logger.log(this, "初始化成功");
                    }

                    @Override
                    public void fail(Throwable throwable) {
                        Logger.log(this, "初始化失败，错误码：" + throwable);

                        // Each failure schedules exactly one retry, so retries repeat every 10 s
                        // until success.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 初始化失败，10s后重新执行初始化。
                                init(mAppKey);
                            }
                        }, 10000);
                        throwable.printStackTrace();
                    }
                });
            }
        });

    }

    // 横幅
    public void initBanner(final String APPID, final String BannerID) {
        initBanner(APPID, BannerID, 0, 0);
    }

    public void initBanner(final String APPID, final String BannerID, final int pos) {
        initBanner(APPID, BannerID, pos, 0);
    }

    /**
     * Only the first call creates the banner; later calls with other ids, pos or match are
     * ignored. The shorter overloads pass 0, which means bottom position and a fixed 320 dp width.
     */
    public void initBanner(final String APPID, final String BannerID, final int pos, final int match) {

        runInUI(new Runnable() {
            @Override
            public void run() {
                if (banner == null) {
                    banner = new Banner();
                    banner.init(mActivity, APPID, BannerID, pos, match);
                }
            }
        });
    }

    /**
     * Runs on the caller's thread and is not posted to the UI thread.
     */
    public boolean isBannerReady() {
        if (banner != null) {
            return banner.isReady();
        }
        return false;
    }

    public void setBannerUp(final boolean isUp) {
        runInUI(new Runnable() {
            @Override
            public void run() {
                if (banner != null) {
                    banner.setUp(isUp);
                } else {
                    Logger.logError(this, "Banner 没有初始化");
                }
            }
        });
    }

    public void showBanner() {
        runInUI(new Runnable() {
            @Override
            public void run() {
                if (banner != null) {
                    banner.show();
                } else {
                    Logger.logError(this, "Banner 没有初始化");
                }
            }
        });
    }

    public void closeBanner() {
        runInUI(new Runnable() {
            @Override
            public void run() {
                if (banner != null) {
                    banner.close();
                } else {
                    Logger.logError(this, "Banner 没有初始化");
                }
            }
        });
    }

    // 插屏
    public void initInsert(final String APPID, final String InsertID) {
        runInUI(new Runnable() {
            @Override
            public void run() {
                if (insert == null) {
                    insert = new Insert();
                    insert.init(mActivity, APPID, InsertID);
                }
            }
        });
    }

    /**
     * The value returned is read at once on the caller's thread. The posted runnable starts a load
     * if no ad is held, so a false answer can turn true on a later call once onReadyAd arrives.
     */
    public boolean isInsertReady() {
        boolean state = false;
        if (insert != null) {
            runInUI(new Runnable() {

                @Override
                public void run() {
                    if (!insert.isReady()) {
                        insert.load();
                    }
                }
            });
            state = insert.isReady();
        }
        return state;
    }

    public void showInsert() {
        runInUI(new Runnable() {
            @Override
            public void run() {
                if (insert != null) {
                    insert.show();
                } else {
                    Logger.logError(this, "插屏没有初始化");
                }
            }
        });
    }

    // 激励视频
    public void initIncent(final String APPID, final String IncentID) {
        runInUI(new Runnable() {

            @Override
            public void run() {
                if (incent == null) {
                    incent = new Incent();
                    incent.init(mActivity, APPID, IncentID);
                }
            }
        });

    }

    /**
     * Works like isInsertReady: it returns the current state and posts a load if no video is held.
     */
    public boolean isIncentReady() {
        boolean state = false;
        if (incent != null) {
            runInUI(new Runnable() {

                @Override
                public void run() {
                    if (!incent.isReady()) {
                        incent.load();
                    }
                }
            });
            state = incent.isReady();
        }
        return state;
    }

    public void showIncent() {
        runInUI(new Runnable() {
            @Override
            public void run() {
                if (incent != null) {

                    incent.show();
                } else {
                    Logger.logError(this, "激励视频没有初始化");
                }
            }
        });
    }

    // 闪屏
    public void initSplash(final String APPID, final String SplashID) {
        // Only stores the ids; nothing is loaded until showSplash.
        mAppKey = APPID;
        mSplashKey = SplashID;
    }

    public void showSplash() {
        runInUI(new Runnable() {
            @Override
            public void run() {
                // SplashActivity gets the ids as extras, with IsInGame set to true.
                Intent splashIntent = new Intent(mActivity, SplashActivity.class);
                Bundle splashBundle = new Bundle();
                splashBundle.putBoolean("IsInGame", true);
                splashBundle.putString("AliAppId", mAppKey);
                splashBundle.putString("AliSplashKey", mSplashKey);
                splashIntent.putExtras(splashBundle);
                mActivity.startActivity(splashIntent);
            }
        });
    }
}
