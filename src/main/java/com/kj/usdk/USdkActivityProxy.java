package com.kj.usdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.kj.usdk.components.IActivityListener;

/**
 * Forwards the game activity's lifecycle to USdk's component when it listens for it.
 */
public final class USdkActivityProxy {

	private static USdkActivityProxy instance = null;

	private IActivityListener listener = null;

	private USdkActivityProxy() {
	}

	public static synchronized USdkActivityProxy getInstance() {
		if (instance == null) {
			instance = new USdkActivityProxy();
		}
		return instance;
	}

	public void init() {
		Object component = USdk.getInstance().component;
		listener = component instanceof IActivityListener ? (IActivityListener) component : null;
	}

	public void onStart(Activity activity) {
		if (listener != null) {
			listener.onStart(activity);
		}
	}

	public void onRestart(Activity activity) {
		if (listener != null) {
			listener.onRestart(activity);
		}
	}

	public void onResume(Activity activity) {
		if (listener != null) {
			listener.onResume(activity);
		}
	}

	public void onPause(Activity activity) {
		if (listener != null) {
			listener.onPause(activity);
		}
	}

	public void onStop(Activity activity) {
		if (listener != null) {
			listener.onStop(activity);
		}
	}

	public void onDestroy(Activity activity) {
		if (listener != null) {
			listener.onDestroy(activity);
		}
	}

	public void onNewIntent(Activity activity, Intent intent) {
		if (listener != null) {
			listener.onNewIntent(activity, intent);
		}
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (listener != null) {
			listener.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
		if (listener != null) {
			listener.onConfigurationChanged(activity, newConfig);
		}
	}

	public void onBackPressed(Activity activity) {
		if (listener != null) {
			listener.onBackPressed(activity);
		}
	}
}
