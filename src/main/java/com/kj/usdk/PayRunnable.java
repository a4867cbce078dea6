package com.kj.usdk;

import android.app.Activity;

import com.kj.usdk.bean.NSPayInfo;

class PayRunnable implements Runnable {

	final USdk usdk;
	final Activity activity;
	final NSPayInfo payInfo;

	PayRunnable(USdk usdk, Activity activity, NSPayInfo payInfo) {
		this.usdk = usdk;
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		usdk.component.pay(activity, payInfo);
	}

}
