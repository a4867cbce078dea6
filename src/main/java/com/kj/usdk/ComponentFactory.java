package com.kj.usdk;

import android.text.TextUtils;

import com.kj.usdk.tool.NSLog;

/**
 * Creates the component classes that usdk_config.json names under "components".
 */
public final class ComponentFactory {

	public enum Component {
		sdk
	}

	private static ComponentFactory instance = null;

	private ComponentFactory() {
	}

	public static synchronized ComponentFactory getInstance() {
		if (instance == null) {
			instance = new ComponentFactory();
		}
		return instance;
	}

	public Object initComponent(String name) {
		String className = NSConfig.getInstance().components.get(name);
		if (TextUtils.isEmpty(className)) {
			NSLog.getInstance().w("未配置组件:" + name);
			return null;
		}
		try {
			return Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			NSLog.getInstance().w("组件创建失败:" + className, e);
			return null;
		}
	}
}
