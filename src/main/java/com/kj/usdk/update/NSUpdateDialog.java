/*
 * Shows a dialog announcing a new version with its name and notes, built by a lazily created
 * shared instance. The update button closes the dialog and starts NSDownloadManger.download; the
 * other button only closes it.
 */
package com.kj.usdk.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.kj.usdk.bean.NSUpdateInfo;

public final class NSUpdateDialog {

	private static NSUpdateDialog instance = null;

	private NSUpdateDialog() {
	}

	/**
	 * Synchronized so concurrent first calls still share one instance.
	 */
	public static synchronized NSUpdateDialog getInstance() {
		if (instance == null) {
			instance = new NSUpdateDialog();
		}
		return instance;
	}

	public void showUpdateInfo(final Activity activity, final NSUpdateInfo info) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("发现新版本");
		// The version name and the notes are joined by a line break; a null value appears as the
		// text null.
		builder.setMessage("版本：" + info.verName + "\n" + info.updateInfos);
		builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				NSDownloadManger.download(activity, info);
			}
		});
		builder.setNegativeButton("稍后", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}
}
