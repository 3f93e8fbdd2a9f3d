/*
 * Application entry point that, after the base class has set up, registers the inherited self
 * reference with the pay SDK core.
 */
package com.uc;

import cn.uc.paysdk.SDKCore;

import tj.application.IApplication;

/**
 * 项目的Application.<br>
 *
 */
public class App extends IApplication{
	
	@Override
	public void onCreate() {
		super.onCreate();
		SDKCore.registerEnvironment(self);
	}
	
}
