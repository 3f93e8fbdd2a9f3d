/*
 * Shows a banner ad from the NGA SDK in its own container laid over the activity's content. init
 * stores the ids and places the container at once. checkState then polls Main's init flag every 5
 * s and calls load only after the SDK is up. The listener stores the controller once an ad is
 * ready, and show, close and isReady all depend on it. After a close the listener reloads at once,
 * after an error it reloads 3 s later, and each event is passed to Unity through
 * Main.UnitySendMessage.
 */
package com.norrirel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAdController;

/**
 * Wraps one banner slot. The container is added to the activity once per layout call, and each
 * load puts a fresh ad view into it in place of the last one, hidden until show() is called.
 */
public class Banner
{
    private NGABannerProperties mProperties;
    /**
     * Set only by onReadyAd and cleared by onCloseAd, so a non-null value means an ad can be shown
     * now.
     */
    private NGABannerController mController;
    String appid;
    String bannerKey;
    /**
     * The view the SDK fills, replaced on every load; null until the first load runs.
     */
    private RelativeLayout mBannerView;
    /**
     * Replaced on each setBannerLayout call; setUp detaches the previous one first, but a direct
     * setBannerLayout call leaves it attached.
     */
    ViewGroup bannerContainer;

    Activity mActivity = null; // 包含广告视图的 Activity
    boolean mPosUp = false; // true 顶部，false 底部
    boolean mMatchWidth = false; // 宽度是否撑满，false 使用固定宽度
    /**
     * Set only once checkState sees the SDK initialised; load and show do nothing but log an error
     * while it is false.
     */
    private boolean mIsInit = false;

    /**
     * posUp and match arrive as ints, and any non-zero value counts as true; the container is
     * placed before the SDK is ready.
     */
    public void init(Activity activity,String APPID, String BannerPosID, int posUp, int match)
    {
        Logger.log(this, "初始化Banner,APPID:" + APPID + ",BannerPosID: " + BannerPosID);
        appid = APPID;
        bannerKey = BannerPosID;
        mActivity = activity;
        mPosUp = posUp != 0;
        mMatchWidth = match != 0;
        setBannerLayout(mActivity, mPosUp, mMatchWidth);
        checkState();
    }

    /**
     * Re-posts itself every 5 s for as long as Main reports the SDK as not initialised. Main calls
     * init inside runInUI, so the Handler is created on the UI thread's looper.
     */
    void checkState() {
        if (mIsInit == false) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!Main.getInitState()) {
                        Logger.log(this, "插件正在初始化...");
                        checkState();
                    } else {
                        // Must come before load, whose mIsInit check would otherwise skip the load
                        // and log an error.
                        mIsInit = true;
                        load();
                    }
                }
            }, 5000);
        }
    }

    /**
     * Closes the current ad before building a new container. The old container leaves the
     * activity, and the ad view and later loads go into the new one.
     */
    public void setUp(boolean isUp) {
        mPosUp = isUp;
        close();
        ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
        // The ad view must leave the old container before it is added to the new one, because a
        // view can have only one parent.
        bannerContainer.removeView(mBannerView);
        setBannerLayout(mActivity, mPosUp, mMatchWidth);
        // Null only if no load has run yet; after close() the view is re-added but stays GONE.
        if (mBannerView != null) {
            bannerContainer.addView(mBannerView);
        }
    }

    /**
     * Gravity pins the container to the top or bottom centre with a wrapped height. With
     * matchWidth false the width is fixed at 320 dp, e.g. 960 px at density 3.0; with true it
     * stays WRAP_CONTENT.
     */
    public void setBannerLayout(Activity activity, boolean posUp, boolean matchWidth) {
        bannerContainer = new RelativeLayout(activity);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (posUp) {
            adParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            adParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        if (!matchWidth) {
            adParams.width = dpToPx(activity, 320); // 固定宽度 320dp
        }
        activity.addContentView(bannerContainer, adParams);
    }

    /**
     * -1 marks the density as not yet read; dpToPx caches it on its first call.
     */
    private float density = -1;

    public int dpToPx(Context context, int dp) {
        density = density > 0 ? density : context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 50 dp at density 2.75 gives 137.5, plus 0.5 gives 138.
        return (int) (dp * density + 0.5f);
    }

    public void load()
    {
        if(mIsInit)
        {
            // Drops the previous ad view so that each load leaves a single ad view in the
            // container.
            bannerContainer.removeView(mBannerView);
            mBannerView = new RelativeLayout(mActivity);
            mProperties = new NGABannerProperties(mActivity, appid ,bannerKey, mBannerView);
            mProperties.setListener(mAdListener);
            NGASDKFactory.getNGASDK().loadAd(mProperties);
            // Hidden until show() finds a ready controller and makes it visible.
            mBannerView.setVisibility(View.GONE);
            bannerContainer.addView(mBannerView);
        }
        else{
            Logger.logError(this, "Banner没有初始化完成");
        }
    }

    /**
     * True only between onReadyAd and the next onCloseAd.
     */
    public boolean isReady() {
        Logger.log(this, "Banner是否加载好：" + (mController != null));
        return mController != null;
    }

    public void show()
    {
        Logger.log(this, "展示Banner");
        if(mIsInit)
        {

            if(mController != null) {
                mController.showAd();
                mBannerView.setVisibility(View.VISIBLE);
            } else {
                Logger.log(this, "Banner 为 null");
            }
        } else {
            Logger.logError(this, "Banner没有初始化完成");
        }
    }

    public void close()
    {
        // With no controller there is nothing to close, and the view stays as it is.
        if(mController != null) {
            mBannerView.setVisibility(View.GONE);
            mController.closeAd();
        }
    }

    NGABannerListener mAdListener = new NGABannerListener(){

        @Override
        public void onRequestAd() {
            Logger.log(this, "请求Banner");
            Main.UnitySendMessage("Banner|onRequestAd");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            // The only place the controller is set, which makes isReady true and lets show display
            // the ad.
            mController = (NGABannerController) controller;
            Logger.log(this, "接收到Banner");
            Main.UnitySendMessage("Banner|onADReceive");
        }

        @Override
        public void onShowAd() {
            Logger.log(this, "曝光Banner");
            Main.UnitySendMessage("Banner|onADExposure");
        }

        @Override
        public void onCloseAd() {
            // Cleared before the reload, so isReady reports false until the next onReadyAd.
            mController = null;
            mBannerView.setVisibility(View.GONE);
            Logger.log(this, "关闭Banner");
            Main.UnitySendMessage("Banner|onADClosed");
            // 重新加载下一个广告
            load();
        }

        @Override
        public void onErrorAd(int code, String message) {
            Logger.logError(this, "加载Banner错误，错误码: "+ code);
            Main.UnitySendMessage("Banner|onNoAD|"+ code);
            // Each error schedules one more load, so failures repeat every 3 s for as long as they
            // keep coming.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 延迟 3s 再次加载广告
                    load();
                }
            }, 3000);
        }

        @Override
        public void onClickAd() {
            Logger.log(this, "点击Banner");
            Main.UnitySendMessage("Banner|onADClicked");
        }
    };
}
