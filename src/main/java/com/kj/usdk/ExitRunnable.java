package com.kj.usdk;

import android.app.Activity;

class ExitRunnable implements Runnable {

	final USdk usdk;
	final Activity activity;

	ExitRunnable(USdk usdk, Activity activity) {
		this.usdk = usdk;
		this.activity = activity;
	}

	@Override
	public void run() {
		// USdk.exit does not wait for init; without a component there is no exit to confirm
		if (usdk.component == null) {
			usdk.log.w("退出|未加载组件");
			usdk.onExitCallBack(51, null);
			return;
		}
		usdk.component.exit(activity);
	}

}
