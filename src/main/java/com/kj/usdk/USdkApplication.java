package com.kj.usdk;

import android.app.Activity;
import android.app.Application;

import com.kj.usdk.exception.USdkException;
import com.kj.usdk.tool.NSLog;

import java.util.ArrayList;
import java.util.List;

public class USdkApplication extends Application {

	private static USdkApplication instance = null;

	// the activities a confirmed exit finishes
	private final List<Activity> exitList = new ArrayList<Activity>();

	public static USdkApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		try {
			NSConfig.getInstance().init(this);
		} catch (USdkException e) {
			NSLog.getInstance().w("加载配置文件异常：", e);
		}
		USdk.getInstance().newApplication(this);
	}

	public boolean isExitList(Activity activity) {
		return exitList.contains(activity);
	}

	public void addActivity(Activity activity) {
		exitList.add(activity);
	}

	public void finishExitList() {
		for (Activity activity : exitList) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		exitList.clear();
	}
}
