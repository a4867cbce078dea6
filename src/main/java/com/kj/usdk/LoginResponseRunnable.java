/*
 * Turns the server's login-verification response into the login listener's final result, reaching
 * the listener and logger through the owning LoginRequestThread's usdk. An HTTP 200 body whose
 * "code" is "KJLG_000" gives status 20 with the returned userId and sid. Every other outcome
 * (another status, another code, or unparseable JSON) gives status 21 with an empty failed result.
 */
package com.kj.usdk;

import com.kj.usdk.bean.NSLoginResult;
import com.kj.usdk.tool.HttpResult;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseRunnable implements Runnable {

	final LoginRequestThread thread;
	final HttpResult ret;

	LoginResponseRunnable(LoginRequestThread thread, HttpResult r) {
		this.thread = thread;
		this.ret = r;
	}
	@Override
	public void run() {
		if(ret.code == HttpURLConnection.HTTP_OK){
			try {
				JSONObject obj = new JSONObject(ret.message);
				// getString throws JSONException when a key is absent, so a body missing code,
				// userId or sid also ends in the catch and reports 21.
				if("KJLG_000".equals(obj.getString("code"))){
					thread.usdk.log.i("此处登录回调:>20@" + obj.getString("sid"));
					thread.usdk.loginlistener.callback(20, new NSLoginResult(obj.getString("userId"), obj.getString("sid"), "登陆成功", true));
				} else {
					thread.usdk.loginlistener.callback(21, new NSLoginResult(null, null, "登陆失败", false));
				}
			} catch (JSONException e) {
				thread.usdk.log.e("有点异常:>" + ret.message);
				thread.usdk.loginlistener.callback(21, new NSLoginResult(null, null, "登陆失败", false));
				e.printStackTrace();
			}
			
		}else{
			thread.usdk.log.d("网络响应： "+ret.code + "返回信息：" +ret.message);
			thread.usdk.loginlistener.callback(21, new NSLoginResult(null, null, "登陆失败", false));
		}
	}

}
