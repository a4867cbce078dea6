package com.kj.usdk.bean;

public class NSUpdateInfo {

	public String verName;
	public String pkgName;
	public String pkgSize;
	public String updateInfos;
	public String downloadUrl;
	private String verCode;
	private String pkgMd5;
	private String channelId;
	private String apkName;

	public void setVerCode(String verCode) {
		this.verCode = verCode;
	}

	public void setPkgMd5(String pkgMd5) {
		this.pkgMd5 = pkgMd5;
	}

	public String getPkgMd5() {
		return pkgMd5;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setApkName(String apkName) {
		this.apkName = apkName;
	}

	public String getApkName() {
		return apkName;
	}
}
