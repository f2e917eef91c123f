/*
 * Base fragment that inflates its layout from a "LayoutID" argument, records paused/destroyed
 * state from lifecycle callbacks, and posts delayed work through its own Handler.
 */
package com.melrelio.gfsmart.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	private Handler handler;
	protected boolean paused;
	protected boolean destroyed;

	/**
	 * The Handler binds to the Looper of the thread that constructs the fragment, so that thread
	 * needs a Looper.
	 */
	public BaseFragment() {
		handler = new Handler();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (getArguments() != null) {
			int layoutId = getArguments().getInt("LayoutID");
			// A missing key reads as 0, so without a positive id the default Fragment view
			// creation runs instead.
			if (layoutId > 0) {
				return inflater.inflate(layoutId, container, false);
			}
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Posted runnables are not removed here; they can check paused or destroyed when they run.
	 */
	protected void runDelayed(Runnable runnable, long delayMillis) {
		handler.postDelayed(runnable, delayMillis);
	}

	@Override
	public void onResume() {
		super.onResume();
		paused = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}
}
