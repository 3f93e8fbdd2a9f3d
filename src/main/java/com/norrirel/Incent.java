/*
 * Loads and shows a rewarded video ad through the NGA SDK. init saves the ids and the activity,
 * then checkState polls Main's init flag every 5 s and calls load once the SDK is ready. The
 * listener holds the controller from onReadyAd onwards, and show, hasCacheAd and destroy act only
 * while it is set. After a close the next load starts 1 s later and after an error 3 s later, and
 * every event is passed to Unity as an "Incent|…" message.
 */
package com.norrirel;

import android.app.Activity;
import android.os.Handler;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

public class Incent
{
	String appid;
	String incentKey;
	/**
	 * Non-null only from onReadyAd until onCloseAd or destroy.
	 */
	private NGAVideoController mController;
	Activity mActivity = null;
	private boolean mIsInit = false;

	public void init(Activity activity, String APPID, String IncentPosID)
	{
		Logger.log(this, "初始化激励视频,APPID:" + APPID + ",IncentPosID: " + IncentPosID);
		appid = APPID;
		incentKey = IncentPosID;
		mActivity = activity;
		checkState();
	}

	void checkState() {
		if (mIsInit == false) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!Main.getInitState()) {
						Logger.log(this, "插件正在初始化...");
						checkState();
					} else {
						// load does not read mIsInit, so setting it after the call only stops
						// further polling.
						load();
						mIsInit = true;
					}
				}
			}, 5000);
		}
	}

	public void load()
	{
		Logger.log(this, "incent load");
		// New properties are built on each call; the result comes back through mAdListener rather
		// than as a return value.
		NGAVideoProperties properties = new NGAVideoProperties(mActivity, appid, incentKey);
		properties.setListener(mAdListener);

		NGASDKFactory.getNGASDK().loadAd(properties);
	}

	public boolean isReady()
	{
		Logger.log(this, "激励视频是否加载好：" + (mController != null));
		return mController != null;
	}

	public void show()
	{
		Logger.log(this, "incent show");
		if(mController != null)
		{
			mController.showAd();
		}
	}

	/**
	 * False when no controller is held; otherwise the SDK decides.
	 */
	public boolean hasCacheAd()
	{
		if(mController != null)
		{
			return mController.hasCacheAd();
		}
		return false;
	}

	/**
	 * Drops the controller so that show does nothing afterwards; unlike onCloseAd, it schedules no
	 * reload.
	 */
	public void destroy()
	{
		if(mController != null)
		{
			mController.destroyAd();
			mController = null;
		}
	}

	NGAVideoListener mAdListener = new NGAVideoListener(){

		@Override
		public void onShowAd() {
			Logger.log(this, "曝光激励视频");
			Main.UnitySendMessage("Incent|onADExposure");
		}

		@Override
		public void onClickAd() {
			Logger.log(this, "点击激励视频");
			Main.UnitySendMessage("Incent|onADClicked");

		}

		@Override
		public void onCloseAd() {
			// Cleared first, so isReady is false during the 1 s before the reload.
			mController = null;
			Logger.log(this, "关闭激励视频");
			Main.UnitySendMessage("Incent|onADClosed");
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// 延迟一秒再次加载广告
					load();
				}
			}, 1000);

		}

		@Override
		public void onErrorAd(int code, String message) {
			Logger.logError(this, "加载激励视频错误，错误码: "+ code +"，信息："+message);
			Main.UnitySendMessage("Incent|onNoAD|"+ code);
			// Each error schedules another load, so failures repeat every 3 s.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// 延迟 3s 再次加载广告
					load();
				}
			}, 3000);

		}

		@Override
		public void onRequestAd() {
			Logger.log(this, "请求激励视频");
			Main.UnitySendMessage("Incent|onRequestAd");
		}

		@Override
		public <T extends NGAdController> void onReadyAd(T controller) {
			mController = (NGAVideoController) controller;
			Logger.log(this, "接收到激励视频");
			Main.UnitySendMessage("Incent|onADReceive");
		}

		@Override
		public void onCompletedAd() {
			Logger.log(this, "请求激励视频");
			// Sent apart from onADClosed, so Unity gets a distinct message when the video
			// completes.
			Main.UnitySendMessage("Incent|onADComplete");
		}
	};
}
