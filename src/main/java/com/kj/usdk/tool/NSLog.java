package com.kj.usdk.tool;

import android.util.Log;

public final class NSLog {

	private static final String TAG = "KJUSDK";

	private static NSLog instance = null;

	private NSLog() {
	}

	public static synchronized NSLog getInstance() {
		if (instance == null) {
			instance = new NSLog();
		}
		return instance;
	}

	public void i(String msg) {
		Log.i(TAG, msg);
	}

	public void i(String msg, Throwable tr) {
		Log.i(TAG, msg, tr);
	}

	public void d(String msg) {
		Log.d(TAG, msg);
	}

	public void w(String msg) {
		Log.w(TAG, msg);
	}

	public void w(String msg, Throwable tr) {
		Log.w(TAG, msg, tr);
	}

	public void e(String msg) {
		Log.e(TAG, msg);
	}

	public void e(String msg, Throwable tr) {
		Log.e(TAG, msg, tr);
	}
}
