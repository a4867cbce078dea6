package com.kj.usdk.bean;

public class NSAppInfo {

	public String appId;
	public String appKey;
}
