/*
 * Handles two callbacks: a() starts the app's own launch intent, and b() toasts the a field of
 * resp.e when that field is an a_2.
 */
package com.melrelio.gfsmart.wxapi;

import a.a.c.a.a_2;
import a.a.c.a.b;
import a.a.c.a.e;

import android.widget.Toast;

/** 微信客户端回调activity */
public class WXEntryActivity extends e  {


	@Override
	public void a(b resp) {
		startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
	}

	@Override
	public void b(b resp) {
		if (resp != null && resp.e != null && resp.e instanceof a_2) {
			Toast.makeText(this, ((a_2) resp.e).a, Toast.LENGTH_SHORT).show();
		}
	}
}
