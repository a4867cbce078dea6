package com.kj.usdk;

import android.os.Handler;

import com.kj.usdk.tool.HttpResult;

import org.json.JSONObject;

/**
 * Verifies a channel login with the KJ server; the answer is handled on the handler's thread.
 */
class LoginRequestThread extends Thread {

	final USdk usdk;
	private final JSONObject obj;
	private final Handler handler;

	LoginRequestThread(USdk usdk, JSONObject obj, Handler handler) {
		this.usdk = usdk;
		this.obj = obj;
		this.handler = handler;
	}

	@Override
	public void run() {
		HttpResult result = HttpResult.post(C.getLogin(), obj.toString());
		handler.post(new LoginResponseRunnable(this, result));
	}
}
