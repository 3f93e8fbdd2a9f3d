/*
 * Loads and shows an interstitial ad through the NGA SDK in the same way as the other ad classes.
 * init stores the ids, and checkState polls Main's init flag every 5 s before the first load. The
 * listener keeps the controller from onReadyAd until onCloseAd, and show, close and destroy act
 * only while it is set. A close schedules the next load after 1 s and an error after 5 s, and each
 * event reaches Unity as an "Insert|…" message.
 */
package com.norrirel;

import android.app.Activity;
import android.os.Handler;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAdController;

public class Insert
{
	private NGAInsertProperties mProperties;
	/**
	 * Non-null only from onReadyAd until onCloseAd or destroy; isReady and show key off it.
	 */
	private NGAInsertController mController;

	String appid;
	String interKey;
	protected boolean mIsReady = false;
	
	Activity mActivity = null;
	private boolean mIsInit = false;

	public void init(Activity activity,String APPID, String InsertPosID)
	{
		Logger.log(this, "初始化插屏,APPID:" + APPID + ",InsertPosID: " + InsertPosID);
		appid = APPID;
		interKey = InsertPosID;
		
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
						load();
						// load does not read mIsInit, so the flag's only effect is to stop
						// checkState from polling again.
						mIsInit = true;
					}
				}
			}, 5000);
		}
	}

	public void load()
	{
		// The last argument is null, so unlike Banner no container view is handed to the SDK.
		mProperties = new NGAInsertProperties(mActivity, appid, interKey, null);
		mProperties.setListener(mAdListener);
		
        NGASDKFactory.getNGASDK().loadAd(mProperties);
	}

	public boolean isReady()
	{
		Logger.log(this, "插屏是否加载好："+ (mController != null));
		return mController != null;
	}
	
	public void show()
	{
		Logger.log(this, "展示Insert");
		if(mController != null) {
			mController.showAd();
		} else {
			Logger.log(this, "Insert 为 null");
		}
	}

	/**
	 * Unlike destroy, keeps the controller reference; it is cleared only when the listener gets
	 * onCloseAd.
	 */
	public void close()
	{
		if(mController != null)
		{
			mController.cancelAd();
			mController.closeAd();
		}
	}
	
	/**
	 * Makes the same two calls as close, then drops the controller so that show and isReady treat
	 * the ad as not loaded.
	 */
	public void destroy()
	{
		if(mController != null)
		{
			mController.cancelAd();
			mController.closeAd();
			mController = null;
		}
	}

	NGAInsertListener mAdListener = new NGAInsertListener(){

		@Override
		public void onShowAd() {
			Logger.log(this, "曝光插屏");
			Main.UnitySendMessage("Insert|onADExposure");

		}

		@Override
		public void onRequestAd() {
			Logger.log(this, "请求插屏");
			Main.UnitySendMessage("Insert|onRequestAd");
		}

		@Override
		public <T extends NGAdController> void onReadyAd(T controller) {
			mController = (NGAInsertController) controller;
			Logger.log(this, "接收到插屏");
			Main.UnitySendMessage("Insert|onADReceive");
		}

		@Override
		public void onCloseAd() {
			// Cleared before the delayed reload, so isReady stays false until the next ad is
			// ready.
			mController = null;
			Logger.log(this, "关闭插屏");
			Main.UnitySendMessage("Insert|onADClosed");

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// 延迟一秒再次加载广告
					load();
				}
			}, 1000);
			
		}

		@Override
		public void onClickAd() {
			Logger.log(this, "点击插屏");
			Main.UnitySendMessage("Insert|onADClicked");

		}

		@Override
		public void onErrorAd(int code, String message) {
			Logger.logError(this, "加载插屏错误，错误码: "+ code +"，信息："+message);
			Main.UnitySendMessage("Insert|onNoAD|"+ code);
			// Each error schedules one more load, so failures repeat every 5 s.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// 延迟 5s 再次加载广告
					load();
				}
			}, 5000);
		}
	};
	
}
