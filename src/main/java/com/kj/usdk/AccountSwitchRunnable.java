package com.kj.usdk;

import android.app.Activity;

class AccountSwitchRunnable implements Runnable {

	final USdk usdk;
	final Activity activity;

	AccountSwitchRunnable(USdk usdk, Activity activity) {
		this.usdk = usdk;
		this.activity = activity;
	}

	@Override
	public void run() {
		usdk.component.accountSwitch(activity);
	}

}
