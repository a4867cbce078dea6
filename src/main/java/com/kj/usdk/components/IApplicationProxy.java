package com.kj.usdk.components;

import java.util.Map;

/**
 * Implemented by the class the "KJAppProxy" meta-data names; USdk hands it the sdkconfig settings.
 */
public interface IApplicationProxy {

	void setSdkConfig(Map<String, String> config);
}
