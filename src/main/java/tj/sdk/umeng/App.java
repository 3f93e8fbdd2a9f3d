/*
 * Starts the Umeng common SDK with the appkey, channel and secret read from the asset map named
 * after this package. Logging is enabled before init so that the SDK's own startup messages
 * appear.
 */
package tj.sdk.umeng;

import android.annotation.SuppressLint;
import android.util.ArrayMap;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.UMU3DCommonSDK;

import tj.application.IApplication;
import tj.tools.AssetsDataHelper;

public class App extends IApplication
{
	@SuppressLint("NewApi")
	@Override
	public void onCreate()
	{
		super.onCreate();
		
		// 是否显示log，放在init之前，确保能看到所有日志
		UMConfigure.setLogEnabled(true);
		ArrayMap<String, String> map = AssetsDataHelper.GetMap(self,getClass().getPackage().getName());
		String appkey = map.get("appkey");
		String channel = map.get("channel");
		String secret = map.get("secret");
		
		UMU3DCommonSDK.init(self, appkey, channel, UMConfigure.DEVICE_TYPE_PHONE, secret);
		
		tool.log("appkey = " + appkey);
		tool.log("channel = " + channel);
		// Logs only whether the secret is present, so its value never reaches the log.
		tool.log("secret = " + (secret == null ? "null" : "***"));
	}
}
