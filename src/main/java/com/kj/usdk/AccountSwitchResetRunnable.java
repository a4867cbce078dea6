package com.kj.usdk;

class AccountSwitchResetRunnable implements Runnable {

	final USdk usdk;

	AccountSwitchResetRunnable(USdk usdk) {
		this.usdk = usdk;
	}

	@Override
	public void run() {
		usdk.isLogining = false;
	}

}
