package com.melrelio.gfsmart.app;

import android.app.Application;
import android.content.Context;

import com.c.a.a.a.b.c;
import com.c.a.b.a.h;
import com.c.a.b.g_2;
import com.c.a.b.j;

import org.xutils.x;

public class GfApplication extends Application {
	/**
	 * Set in onCreate; getInstance returns null until the application's onCreate has run.
	 */
	private static GfApplication instance;

	public static GfApplication getInstance() {
		return instance;
	}

	private void initImageLoader(Context context) {
		j config = new j(
				context);
		config.a(3);
		config.a();
		config.a(new c());
		config.b(50 * 1024 * 1024);
		config.a(h.LIFO);
		
		// Apply the built configuration to the image loader.
		g_2.a().a(config.b());
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before any other initialization so code called from here on can already use
		// getInstance.
		instance = this;
		x.Ext.init(this);
		x.Ext.setDebug(false); // 是否输出debug日志
		
		initImageLoader(this);
	}
}
