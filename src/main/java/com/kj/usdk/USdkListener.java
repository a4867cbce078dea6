package com.kj.usdk;

public interface USdkListener<T> {

	void callback(int code, T result);
}
