package com.kj.usdk.exception;

public class USdkException extends Exception {

	private static final long serialVersionUID = 1L;

	public USdkException(String message) {
		super(message);
	}
}
