/*
 * A plain holder of payment and delivery parameters, with public fields and no logic.
 * DeliverService reads the ids, keys, saveValue, ip and imei from it.
 */
package com.kj.usdk.ysdk.v1_4_5;

/**
 * 充值/发货请求参数
 */
public class UnipayGameRequest {

	public String offerId;
	public String openId;
	public String openKey;
	public String sessionId;
	public String sessionType;
	public String zoneId;
	public String pf;
	public String pfKey;
	public String acctType;
	public boolean isCanChange;
	/**
	 * 充值数额
	 */
	public String saveValue;
	public String ip;
	public String imei;
	public String mac;
	public String model;
	public String os_version;
}
