package tj.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

/**
 * A plug-in of the Application, named in the "TJApplication" asset. main sets self and passes each
 * lifecycle callback on; a callback does nothing unless the plug-in overrides it.
 */
public abstract class IApplication
{
	/**
	 * main sets this before it passes attachBaseContext on, so a plug-in can use it in every
	 * callback.
	 */
	public Application self;

	public void onCreate()
	{
	}
	public void onConfigurationChanged(Configuration newConfig)
	{
	}
	public void onTrimMemory(int level)
	{
	}
	public void onLowMemory()
	{
	}
	public void attachBaseContext(Context base)
	{
	}

	public static class tool
	{
		public static void log(String msg)
		{
			Log.w("unity", msg);
		}
	}
}
