/*
 * Unity player activity that Unity script calls to drive the UC game SDK: init, login, pay and
 * exit. Results come back asynchronously through the SDK event receiver, which shows toasts and
 * reports pay outcomes to Unity by sending "0" or "1" to the object and method chosen with
 * setCallBack. The receiver is registered in onCreate, and init must run before login. Static
 * fields hold the app name and the callback target, so every instance of the activity shares them.
 */
package com.uc;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Random;

public class UnityActivity extends UnityPlayerActivity {
	private String TAG = "Unity_ElvaLin";
	/**
	 * Replaced in onCreate by the label resolved in getAppName, and sent as app_name with every
	 * pay request.
	 */
	private static String mAppName = "AppName";

	/**
	 * Unity object and method that UnitySendMessage targets. They are static, so a setCallBack
	 * call on any instance changes the target for all of them.
	 */
	private static String callBackClassName = "TJSDK";
	private static String callBackFunctionName = "OnPayResult";

	/**
	 * Pay events use this to send "0" on success and "1" on failure.
	 */
	public void UnitySendMessage(String result) {
		UnityPlayer.UnitySendMessage(callBackClassName, callBackFunctionName, result);
	}

	public void setCallBack(String classname, String funcname) {
		Log.i(TAG, "setCallBack: " + classname + "," + funcname);
		callBackClassName = classname;
		callBackFunctionName = funcname;
	}

	/**
	 * Reads the label resource id from the application info and resolves it to a string; returns
	 * null if the package lookup fails.
	 */
	private String getAppName(Context context){
		String appName = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			int labelRes = packageInfo.applicationInfo.labelRes;
			appName = context.getResources().getString(labelRes);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered before init so that init and pay events reach the handlers
		// below, and unregistered in onDestroy.
		UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
		mAppName = getAppName(this);

		// A launch carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT marks this instance as a repeat and
		// finishes it at once. The receiver was already registered above, and onDestroy still
		// unregisters it.
		if( (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 ) {
			Log.i(TAG, "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
			mRepeatCreate = true;
			finish();
		}
	}

	/**
	 * Set only in onCreate; the lifecycle overrides below use it solely to choose whether to log.
	 */
	public Boolean mRepeatCreate = false;
	/**
	 * Posts its work to the UI thread. gameId must be a decimal integer string for
	 * Integer.valueOf, and orientation must not be null.
	 */
	public void init(final String gameId, final String orientation) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {				
				Log.i(TAG, "init gameId:"+gameId+",orientation:"+orientation );
				
				String pullupInfo = getPullupInfo(getIntent());

				GameParamInfo gpi = new GameParamInfo();
				gpi.setGameId(Integer.valueOf(gameId));
				// Only the exact string "portrait" selects portrait; any other value, "Portrait"
				// included, gives landscape.
				if(orientation.equals("portrait")) {
					gpi.setOrientation(UCOrientation.PORTRAIT);// 竖屏
				} else {
					gpi.setOrientation(UCOrientation.LANDSCAPE);// 横屏
				}
				
				SDKParams sdkParams = new SDKParams();
				sdkParams.put("gameParams", gpi); // 必须
				sdkParams.put("pullup_info", pullupInfo);
				
				try {
					// 初始化接口调用
					UCGameSdk.defaultSdk().initSdk(UnityActivity.this, sdkParams);
				} catch (AliLackActivityException ae) {
					ae.printStackTrace(); // 触发该异常说明初始化接口调用的上下文非Activity
				}
			}
		});
	}
	
	/**
	 * Runs on the caller's thread, unlike init and login. The outcome reaches Unity later through
	 * event 7 or 8; an exception thrown here is only logged, and Unity gets no message.
	 */
	public void pay(final String moneyAmount, final String proName, final String proDetail) {
		Log.i(TAG, "pay moneyAmount:"+moneyAmount+",proName:"+proName);
		SDKParams data = new SDKParams();
	    data.put("app_name", mAppName);
		data.put("product_name", proName);
		// 可指定价位进行计费
		data.put("order_amount", moneyAmount);
		// 此字段为自定义信息，即游戏中开发者需要在服务器通知中获取的透传信息
		data.put("attach_info", proDetail);
		// CP 方订单号
		data.put("cp_order_id", "2018000" + System.currentTimeMillis());
		// The order id is the prefix followed by the current time in milliseconds, so at
		// 1700000000000 ms it is "20180001700000000000". Two calls in the same millisecond produce
		// the same id.
		try {
			// 请求 SDK 支付
			UCGameSdk.defaultSdk().pay(UnityActivity.this, data);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("pay", "charge failed - Exception: " + e.toString() + "\n");
		}
	}
	
	/**
	 * Passes no extra params. Called before init completes, the SDK throws AliNotInitException,
	 * which is only printed.
	 */
	public void login() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// 登录接口调用
					Log.i(TAG, "login");
					UCGameSdk.defaultSdk().login(UnityActivity.this, null);
				} catch (AliLackActivityException e) {
					e.printStackTrace();
				} catch (AliNotInitException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Asks the SDK to run its exit flow; the app actually closes in the event 15 handler. If the
	 * call throws, the app exits directly instead.
	 */
	public void onExitGame() {
		try {
			Log.d(TAG, "onExitGame");
			UCGameSdk.defaultSdk().exit(UnityActivity.this, null);
		} catch (Exception e) {
			e.printStackTrace();
			exitApp();
		}
	}

	/**
	 * Finishes the activity and starts the home screen before killing its own process, so the user
	 * lands on the launcher.
	 */
	private void exitApp() {
		finish();
		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(homeIntent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	private SDKEventReceiver receiver = new SDKEventReceiver() {

		@Subscribe(event = 15)
		private void onExit(String msg) {
			Log.d(TAG, "ON_EXIT_SUCC");
			 exitApp();
		}

		// Only logs; the game keeps running.
		@Subscribe(event = 16)
		private void onExitCanceled(String msg) {
			/*
			 * 用户选择继续游戏调用
			 */
			UnityActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					Log.d(TAG, ">> 继续游戏");
				}
			});
		}

		@Subscribe(event = 1)
		private void onInitSucc() {
			UnityActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					Log.d(TAG, ">> 初始化成功");
				}
			});
		}

		// Shows a toast; Unity is not told about the failure.
		@Subscribe(event = 2)
		private void onInitFailed(String error) {
			UnityActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					Log.d(TAG, ">> 初始化失败");
					Toast.makeText(UnityActivity.this, ">> 初始化失败",
							Toast.LENGTH_LONG).show();
				}
			});
		}

		// The toast and log are posted to the UI thread, while the "result" entry and the "0"
		// message run immediately on the thread that delivered the event. The added "result" key
		// is only logged.
		@Subscribe(event = 7)
        private void onPaySucc(final Bundle bundle) {
			UnityActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(UnityActivity.this, "支付成功",
							Toast.LENGTH_LONG).show();
					Log.i(TAG, "此处为支付成功回调: callback data = " + bundle.getString("response"));
				}
			});
			bundle.putString("result", "00");
			Log.i(TAG, "pay succ" + bundle);
			UnitySendMessage("0");
        }

		@Subscribe(event = 8)
        private void onPayFail(String msg) {
			UnityActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(UnityActivity.this, "支付失败",
							Toast.LENGTH_LONG).show();
				}
			});
			Log.i(TAG,"pay fail:" + msg);
			Log.i(TAG, "pay exit");
			UnitySendMessage("1");
        }
	};

	/**
	 * Prefers the intent's data URI string and falls back to the "data" extra; returns null when
	 * the intent or both values are missing.
	 */
	private String getPullupInfo(Intent intent) {
		if (intent == null) {
			return null;
		}
		String pullupInfo = intent.getDataString();
		if (TextUtils.isEmpty(pullupInfo)) {
			pullupInfo = intent.getStringExtra("data");
		}
		return pullupInfo;
	}

	/**
	 * This override and those that follow only add a log line when the instance was finished as a
	 * repeat.
	 */
	protected void onStart() {
		super.onStart();
		if(mRepeatCreate)
			Log.i(TAG, "onStart is repeat activity!");
	}
	
	protected void onRestart() {
		super.onRestart();
		if(mRepeatCreate)
			Log.i(TAG, "onRestart is repeat activity!");
	}
	
	protected void onStop() {
		super.onStop();
		if(mRepeatCreate)
			Log.i(TAG, "onStop is repeat activity!");
	}	
	
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(mRepeatCreate)
			Log.i(TAG, "onNewIntent is repeat activity!");
	}
	
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(mRepeatCreate)
			Log.i(TAG, "onActivityResult is repeat activity!");
	}
	
	
	protected void onResume() {
		super.onResume();
		if(mRepeatCreate)
			Log.i("onResume", "is repeat activity!");
	}
	
		
    protected void onPause() {
    	super.onPause();
		if(mRepeatCreate)
			Log.i(TAG, "AppActivity:onPause is repeat activity!");
    }
    
	
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that a destroyed activity no longer receives
        // events.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
		if(mRepeatCreate)
			Log.i(TAG, "onDestroy is repeat activity!");
    }
    
    /**
     * Maps the operator type to a code string. Type 1 picks one of two codes, because nextInt(2)
     * returns 0 or 1 with equal odds; any type outside 1 to 3 returns "".
     */
    private String getPaycode(Context ctx) {
        int operatorCode = getOperatorType(ctx); // 移动，联通，电信
        String paycode = "";
        switch (operatorCode) {
            case 1:
                Random random = new Random();
                if(random.nextInt(2) > 0) {
                	paycode = "30000897356904";
                } else {
                	paycode = "002";
                }
                break;
            
            case 2:
                paycode = "001";
                break;
            
            case 3:
                paycode = "5245217";
                break;
            
            default:
                break;
        }
        return paycode;
    }

    /**
     * Returns 1, 2 or 3 for the listed operator codes and -1 otherwise. Any exception, such as a
     * SecurityException when phone state permission is missing, or a non-numeric operator string,
     * is caught and leaves -1.
     */
    public static int getOperatorType(Context ctx) {
        int ret = -1;
        try {
            TelephonyManager telManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = telManager.getSubscriberId();
            String operator;

            if (TextUtils.isEmpty(imsi)) {
                operator = telManager.getSimOperator();
            } else {
                // Keeps the first five characters of the subscriber id; for example
                // "460011234567890" becomes "46001", which parses to 46001 and yields 2.
                operator = imsi.substring(0, "46000".length());
            }
            if (!TextUtils.isEmpty(operator)) {
                switch (Integer.valueOf(operator)) {

                    // 中国移动
                    case 46007:
                    case 46002:
                    case 46008:
                    case 46020:
                    case 46000:
                        ret = 1;
                        break;

                    // 中国联通
                    case 46001:
                    case 46009:
                    case 46006:
                        ret = 2;
                        break;

                    // 中国电信
                    case 46003:
                    case 46005:
                    case 46011:
                        ret = 3;
                        break;

                    // 其他
                    default:
                        ret = -1;
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
