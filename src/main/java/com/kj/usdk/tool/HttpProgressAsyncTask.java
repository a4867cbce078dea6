package com.kj.usdk.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs its JSON argument to the url; shows a progress dialog with the message (when given) meanwhile.
 */
public class HttpProgressAsyncTask extends AsyncTask<String, Void, String> {

	protected final Activity activity;
	private final String url;
	private final String message;
	private final AlertDialog.Builder builder;
	private ProgressDialog progressDialog = null;
	protected boolean isHttpOK = false;

	public HttpProgressAsyncTask(Activity activity, String url) {
		this(activity, url, null, null);
	}

	public HttpProgressAsyncTask(Activity activity, String url, String message, AlertDialog.Builder builder) {
		this.activity = activity;
		this.url = url;
		this.message = message;
		this.builder = builder;
	}

	@Override
	protected void onPreExecute() {
		if (message != null) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage(message);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		HttpResult result = HttpResult.post(url, params[0]);
		isHttpOK = result.code == HttpURLConnection.HTTP_OK;
		if (!isHttpOK) {
			NSLog.getInstance().w("请求失败 " + url + " : " + result.code + " " + result.message);
		}
		return isHttpOK ? result.message : result.code + " " + result.message;
	}

	@Override
	protected void onPostExecute(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (isHttpOK) {
			try {
				onHandleResult(new JSONObject(result));
			} catch (JSONException e) {
				onHandleError("Json异常：" + e.getMessage() + " : " + result);
			}
		} else {
			onHandleError(result);
		}
	}

	protected void onHandleResult(JSONObject result) throws JSONException {
	}

	protected void onHandleError(String error) {
	}

	protected void invokeDialog() {
		if (builder != null) {
			builder.show();
		}
	}
}
