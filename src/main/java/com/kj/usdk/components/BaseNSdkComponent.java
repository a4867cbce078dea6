package com.kj.usdk.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.kj.usdk.C;
import com.kj.usdk.NSConfig;
import com.kj.usdk.SDKState;
import com.kj.usdk.USdk;
import com.kj.usdk.USdkApplication;
import com.kj.usdk.bean.NSPayInfo;
import com.kj.usdk.tool.HttpResult;
import com.kj.usdk.tool.NSLog;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What every channel component shares: init through USdk, the exit confirmation and the role upload.
 */
public abstract class BaseNSdkComponent implements INSdkComponent {

	public SDKState state = SDKState.Default;
	public USdk kjUsdk = null;
	public NSLog log = NSLog.getInstance();
	protected NSExtComponent extComponent = null;

	/** Starts the channel SDK; reports the result through kjUsdk.onInitCallback. */
	public abstract void init(Activity activity, Map<String, String> param);

	protected abstract void startPay(Activity activity, NSPayInfo payInfo, String sessionId, String sessionType);

	@Override
	public void sdkInit(Activity activity, Class<?> cls, Object usdk, Method m) {
		kjUsdk = (USdk) usdk;
		log = NSLog.getInstance();
		try {
			init(activity, NSConfig.getInstance().sdkconfig);
		} catch (Exception e) {
			log.e("组件初始化异常", e);
			state = SDKState.Default;
			try {
				m.invoke(usdk, 11, "初始化失败|" + e.getMessage(), state);
			} catch (Exception e1) {
				log.w("初始化回调异常", e1);
			}
		}
	}

	@Override
	public void exit(final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");
		builder.setMessage("确定要退出游戏吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				kjUsdk.onExitCallBack(50, null);
				USdkApplication app = USdkApplication.getInstance();
				if (app != null) {
					app.finishExitList();
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				kjUsdk.onExitCallBack(51, null);
			}
		});
		// back key: the player stays in the game
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				kjUsdk.onExitCallBack(51, null);
			}
		});
		builder.show();
	}

	@Override
	public void platform(Activity activity) {
	}

	@Override
	public void showToolBar(Activity activity) {
	}

	@Override
	public void hideToolBar(Activity activity) {
	}

	@Override
	public NSExtComponent getNSExtComponent() {
		return extComponent;
	}

	/** Posts the role data, with gameId and channel added, to the KJ role URL off the main thread. */
	public void sendExtRoleInfo(Activity activity, Map<String, String> data) {
		final JSONObject obj = new JSONObject(data);
		try {
			obj.put("gameId", C.appinfo.appId);
			obj.put("channel", kjUsdk.getChannel());
		} catch (JSONException e) {
			log.e("Json异常：", e);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpResult result = HttpResult.post(C.getRole(), obj.toString());
				log.i("角色信息上报结果:" + result.code + " " + result.message);
			}
		}).start();
	}
}
