/*
 * Acts as the Android Application that forwards each lifecycle callback to a list of IApplication
 * modules. Module class names come from the "TJApplication" asset list. Each module is created by
 * reflection, given this application in self, and cached for later callbacks. Only the main
 * process gets modules; other processes get an empty list, so nothing is forwarded there.
 */
package tj.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import tj.tools.AssetsDataHelper;
import tj.tools.ProcessHelper;

public class main extends Application
{
	private ArrayList<IApplication> _apps = null;
	/**
	 * True when the name ProcessHelper reports matches the package name, which is the default name
	 * of an app's main process.
	 */
	private boolean IsMainProcess()
	{
		String current = ProcessHelper.GetName(this);
		String mainprocess = getPackageName();
		return TextUtils.equals(current,mainprocess);
	}
	private ArrayList<IApplication> GetApps()
	{
		ArrayList<IApplication> result;
		if(IsMainProcess())
		{
			//主进程中做处理，
			if(_apps == null)
			{
				_apps = new ArrayList<IApplication>();
				// Each entry must name a class with an accessible no-argument constructor. An
				// entry that fails to load, construct or cast is printed and skipped, so the rest
				// still load.
				ArrayList<String> data = AssetsDataHelper.GetList(this,"TJApplication");
				for(int i=0;i<data.size();i++)
				{
					try
					{
						Class<?> cls = Class.forName(data.get(i));
						IApplication app = (IApplication) cls.newInstance();
						app.self = this;
						_apps.add(app);
						Log.w("unity","app = "+ data.get(i));
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			result = _apps;
		}
		else
		{
			//在其他进程中调用，返回空表
			result = new ArrayList<IApplication>();
		}
		return result;
	}
	@Override
	public void onCreate()
	{
		super.onCreate();
		// Each callback runs inside its own try, so one failing module does not stop the others.
		ArrayList<IApplication> apps = GetApps();
		for(int i=0;i<apps.size();i++)
		{
			try
			{
				apps.get(i).onCreate();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		ArrayList<IApplication> apps = GetApps();
		for(int i=0;i<apps.size();i++)
		{
			try
			{
				apps.get(i).onConfigurationChanged(newConfig);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		ArrayList<IApplication> apps = GetApps();
		for(int i=0;i<apps.size();i++)
		{
			try
			{
				apps.get(i).onTrimMemory(level);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		ArrayList<IApplication> apps = GetApps();
		for(int i=0;i<apps.size();i++)
		{
			try
			{
				apps.get(i).onLowMemory();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	/**
	 * This is normally the first callback, so the module list is built here, after super has set
	 * the base context that getPackageName needs.
	 */
	@Override
	protected void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
		ArrayList<IApplication> apps = GetApps();
		for(int i=0;i<apps.size();i++)
		{
			try
			{
				apps.get(i).attachBaseContext(base);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
