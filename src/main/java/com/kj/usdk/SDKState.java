package com.kj.usdk;

public class SDKState {

	public static final SDKState Default = new SDKState();
	public static final SDKState Initing = new SDKState();
	public static final SDKState Inited = new SDKState();
	public static final SDKState Login = new SDKState();
	public static final SDKState Logined = new SDKState();
}
