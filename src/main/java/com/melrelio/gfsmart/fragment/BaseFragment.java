package com.melrelio.gfsmart.fragment;

import android.a.a.a.f;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends f {
	private Handler handler;
	protected boolean resumed;
	protected boolean destroyed;

	public BaseFragment() {
		// new Handler() binds to the constructing thread's Looper, so runDelayed runnables run on
		// that thread.
		handler = new Handler();
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only a positive "LayoutID" is inflated; otherwise the superclass supplies the view.
		if (b() != null) {
			int layoutId = b().getInt("LayoutID");
			if (layoutId > 0) {
				return inflater.inflate(layoutId, container, false);
			}
		}
		return super.a(inflater, container, savedInstanceState);
	}

	/**
	 * Posts are not removed when destroyed is set, so a runnable may run afterwards and should
	 * check it.
	 */
	protected void runDelayed(Runnable runnable, long delayMillis) {
		handler.postDelayed(runnable, delayMillis);
	}

	@Override
	public void f() {
		super.f();
		resumed = false;
	}

	@Override
	public void g() {
		super.g();
		resumed = true;
	}

	@Override
	public void j() {
		super.j();
		destroyed = true;
	}
}
