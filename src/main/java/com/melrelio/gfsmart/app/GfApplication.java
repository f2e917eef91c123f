/*
 * Sets up process-wide services when the app starts: onCreate stores the Application in a static
 * field, initializes xUtils with debug logging off, and configures the shared Universal Image
 * Loader. getInstance returns null until onCreate has run.
 */
package com.melrelio.gfsmart.app;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import org.xutils.x;

public class GfApplication extends Application {
	private static GfApplication instance;

	/**
	 * Returns the instance stored in onCreate; callers running before that get null.
	 */
	public static GfApplication getInstance() {
		return instance;
	}

	/**
	 * Builds the global ImageLoader setup: one cached bitmap size per image, MD5-hashed disk file
	 * names, a 50 × 1024 × 1024 = 52,428,800-byte disk cache, and LIFO order so the newest
	 * requests load first.
	 */
	private void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context);
		config.threadPriority(3);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024);
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		
		// Apply the built configuration to the image loader.
		ImageLoader.getInstance().init(config.build());
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// xUtils must be initialized before any x.http() call made by HttpEngine.
		x.Ext.init(this);
		x.Ext.setDebug(false); // 是否输出debug日志
		
		initImageLoader(this);
	}
}
