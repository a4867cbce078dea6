package com.kj.usdk;

class LoginResetRunnable implements Runnable {

	final USdk usdk;

	LoginResetRunnable(USdk usdk) {
		this.usdk = usdk;
	}

	@Override
	public void run() {
		usdk.isLogining = false;
	}

}
