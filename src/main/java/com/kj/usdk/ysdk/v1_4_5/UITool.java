/*
 * Lazily creates one shared instance that builds a centred row or column with two platform
 * buttons. Both buttons share one listener, which passes the clicked button's view id to the
 * ClickCallback, so the ids set in newButton are the values the callback receives.
 */
package com.kj.usdk.ysdk.v1_4_5;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 在代码中构建登录平台选择界面（不使用布局文件）
 */
public class UITool {

	private static UITool tool = null;

	private UITool() {
	}

	public static UITool getTool() {
		if (tool == null) {
			tool = new UITool();
		}
		return tool;
	}

	/**
	 * QQ按钮的id为1，微信按钮的id为2；横屏时按钮横向排列，否则纵向排列
	 */
	public View loginlayout(Activity activity, boolean landscape,
			final ClickCallback callback) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(landscape ? LinearLayout.HORIZONTAL
				: LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);

		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.callback(v.getId());
			}
		};
		// Buttons appear in the order they are added, id 1 before id 2.
		layout.addView(newButton(activity, 1, "QQ", listener));
		layout.addView(newButton(activity, 2, "微信", listener));
		return layout;
	}

	private Button newButton(Activity activity, int id, String text,
			View.OnClickListener listener) {
		Button button = new Button(activity);
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}
}
