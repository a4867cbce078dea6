package com.kj.usdk;

import android.app.Activity;

class LoginUiRunnable implements Runnable {

	final USdk usdk;
	final Activity activity;

	LoginUiRunnable(USdk usdk, Activity activity) {
		this.usdk = usdk;
		this.activity = activity;
	}

	@Override
	public void run() {
		usdk.component.login(activity);
	}

}
