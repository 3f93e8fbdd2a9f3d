/*
 * Sets up Tencent MTA statistics when the application starts. It reads appkey and channel from the
 * asset map named after this package, applies them to StatConfig, registers activity lifecycle
 * tracking, and then starts the stat service.
 */
package tj.sdk.mta;

import android.annotation.SuppressLint;
import android.util.ArrayMap;

import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import tj.application.IApplication;
import tj.tools.AssetsDataHelper;

public class App extends IApplication
{
	@SuppressLint("NewApi")
	@Override
	public void onCreate()
	{
		super.onCreate();
		//app key 在配置文件里
		
		ArrayMap<String, String> map = AssetsDataHelper.GetMap(self,getClass().getPackage().getName());
		String appkey = map.get("appkey");
		String channel = map.get("channel");
		
		tool.log("appkey = " + appkey);
		tool.log("channel = " + channel);
		//mta 初始时，用asset的渠道
		StatConfig.setAppKey(appkey);
		StatConfig.setInstallChannel(channel);
		
		//APP启动事件
		StatService.registerActivityLifecycleCallbacks(self);
		
		// A failed start throws MtaSDkException, which is only logged, so application startup goes
		// on without statistics.
		try
		{
			//启动统计服务
			StatService.startStatService(self, appkey, "3.4.7");
			
			tool.log("MTA初始化成功");
		}
		catch(MtaSDkException e)
		{
			//MTA初始化失败
			tool.log("MTA初始化失败" + e);
		}
		
	}
}
