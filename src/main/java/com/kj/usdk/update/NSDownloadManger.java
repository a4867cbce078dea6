/*
 * Fetches an update package on a background thread, writing it into the app's files directory and
 * hashing it in the same pass, then compares that hash with the MD5 the update info expects. A
 * failed fetch or a mismatch deletes the file and stops there. A package that passes is handed to
 * the main thread. There it either opens the installer at once or, when onPause was the last
 * lifecycle call, parks the context and file in static fields until onResume opens the installer.
 */
package com.kj.usdk.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.kj.usdk.bean.NSUpdateInfo;
import com.kj.usdk.tool.MD5Tool;
import com.kj.usdk.tool.NSLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Downloads an update package into the app's files, checks its MD5 and opens the installer. While
 * the game is paused a finished download's installer waits for onResume.
 */
public final class NSDownloadManger {

	private static final String APK_TYPE = "application/vnd.android.package-archive";
	/**
	 * Used for both the connect and the read timeout, in milliseconds, so each is 15 seconds.
	 */
	private static final int TIMEOUT = 15000;

	// touched on the main thread only
	private static boolean paused = false;
	/**
	 * Only one pending install is kept: a second download that finishes while paused replaces the
	 * first one's context and file.
	 */
	private static Context pendingContext = null;
	private static File pendingApk = null;

	private NSDownloadManger() {
	}

	public static void download(Activity activity, final NSUpdateInfo info) {
		// The application context is kept, so the background thread and a deferred install do not
		// depend on the activity that started the download.
		final Context context = activity.getApplicationContext();
		final NSLog log = NSLog.getInstance();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final File apk = new File(context.getFilesDir(), info.getApkName());
				String md5;
				try {
					md5 = save(info.downloadUrl, apk);
				} catch (Exception e) {
					log.e("下载更新包失败:" + info.downloadUrl, e);
					// Removes any partly written file so an incomplete package is not left under
					// the package's name.
					apk.delete();
					return;
				}
				// Compared case-insensitively: save returns lower-case hex, and the expected value
				// may come in either case.
				if (!md5.equalsIgnoreCase(info.getPkgMd5())) {
					log.e("更新包MD5校验失败:" + md5 + " != " + info.getPkgMd5());
					apk.delete();
					return;
				}
				log.i("更新包下载完成:" + apk);
				// Posted to the main looper so the paused check and the pending fields are handled
				// on the main thread.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (paused) {
							pendingContext = context;
							pendingApk = apk;
						} else {
							install(context, apk);
						}
					}
				});
			}
		}).start();
	}

	public static void onPause() {
		paused = true;
	}

	public static void onResume() {
		paused = false;
		// The fields are cleared before installing, so a later onResume does not open the
		// installer a second time.
		if (pendingApk != null) {
			File apk = pendingApk;
			Context context = pendingContext;
			pendingApk = null;
			pendingContext = null;
			install(context, apk);
		}
	}

	/** writes the url's body to the file and returns its lower-case hex MD5 */
	private static String save(String url, File file) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// getResponseCode sends the request; any status but 200, such as 206 or 404, throws,
			// and download then deletes the file.
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code);
			}
			MessageDigest digest = MessageDigest.getInstance("MD5");
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				// Each chunk is written and hashed with the same byte count n, so the digest
				// covers exactly the bytes on disk.
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					digest.update(buf, 0, n);
				}
			} finally {
				// Both streams close even when the loop throws; the exception then reaches
				// download, which logs it and deletes the file.
				out.close();
				in.close();
			}
			return MD5Tool.toHex(digest.digest());
		} finally {
			conn.disconnect();
		}
	}

	private static void install(Context context, File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), APK_TYPE);
		// Needed because startActivity is called on the application context, not on an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			NSLog.getInstance().e("打开安装程序失败", e);
		}
	}
}
