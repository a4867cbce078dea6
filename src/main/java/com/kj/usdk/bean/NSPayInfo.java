package com.kj.usdk.bean;

public class NSPayInfo {

	public String gameName;
	public String productId;
	public String productName;
	public String productDesc;
	/** in cents */
	public int price;
	public int ratio;
	public int buyNum;
	public int coinNum;
	public int count;
	public String uid;
	public int serverId;
	public String serverName;
	public String roleId;
	public String roleName;
	public int roleLevel;
	public String privateField;
	public String giftId;
}
