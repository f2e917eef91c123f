/*
 * Keeps a map and an integer under the keys "cache" and "time" in the object c, which the
 * constructor binds to a file at i.d(cxt) plus ".db_accache". The constructor creates the file if
 * it is missing, and it must run before any read or write.
 */
package com.mob.a.a;

import android.content.Context;

import com.mob.tools.c.h;
import com.mob.tools.c.i;
import com.mob.tools.c_2;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

class b {

	final a_2 a;

	private final String b;
	private h c;

	public b(a_2 conf, Context cxt) {
		this.a = conf;
		b = ".db_accache";
		b(cxt);
	}

	private String a(Context cxt) {
		return i.d(cxt) + b;
	}

	private void b(Context cxt) {
		if (c == null) {
			c = new h();
		}
		File file = new File(a(cxt));
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				// A failure is only reported, and c is still bound to the path afterwards.
				c_2.b().d(e);
			}
		}
		c.a(a(cxt));
	}

	/** 读取缓存文件 */
	@SuppressWarnings("unchecked")
	public HashMap<String, HashMap<String, Object>> a() {
		Object obj = c.e("cache");
		if (obj == null) {
			// With nothing stored yet, a fresh empty map is returned, so callers never receive
			// null.
			return new HashMap<String, HashMap<String, Object>>();
		}
		return (HashMap<String, HashMap<String, Object>>) i.a(obj);
	}

	/** 保存缓存文件 */
	public void a(HashMap<String, HashMap<String, Object>> cacheMap) {
		c.a("cache", cacheMap);
	}

	/** 读取缓存时间 */
	public int b() {
		return c.d("time");
	}

	/** 保存缓存时间 */
	public void a(int time) {
		c.a("time", time);
	}

}
