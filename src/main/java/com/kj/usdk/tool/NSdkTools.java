package com.kj.usdk.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device and package facts for the KJ requests; each gives "" (0 for the version code) when unknown.
 */
public final class NSdkTools {

	private NSdkTools() {
	}

	/** the first non-loopback IPv4 address of the device */
	public static String getDeviceIP(Context context) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			NSLog.getInstance().w("获取IP异常", e);
		}
		return "";
	}

	@SuppressWarnings("deprecation")
	public static int getVerCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static String getVerName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/** needs READ_PHONE_STATE; "" when it is refused or the device has none */
	@SuppressWarnings({"deprecation", "MissingPermission", "HardwareIds"})
	public static String getDeviceImei(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm == null) {
				return "";
			}
			String imei = Build.VERSION.SDK_INT >= 26 ? tm.getImei() : tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			NSLog.getInstance().w("获取IMEI失败:" + e);
			return "";
		}
	}

	/** the application's meta-data value for the key, null when absent */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData == null) {
				return null;
			}
			Object value = info.metaData.get(key);
			return value == null ? null : value.toString();
		} catch (Exception e) {
			NSLog.getInstance().w("获取meta-data异常:" + key, e);
			return null;
		}
	}

	/** the hardware address of the first non-loopback interface that shows one */
	public static String getMacAddress(Context context) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				if (ni.isLoopback() || mac == null || mac.length == 0) {
					continue;
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					if (sb.length() > 0) {
						sb.append(':');
					}
					sb.append(String.format("%02x", b));
				}
				return sb.toString();
			}
		} catch (Exception e) {
			NSLog.getInstance().w("获取MAC异常", e);
		}
		return "";
	}

	public static String getSystemModel() {
		return Build.MODEL;
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			NSLog.getInstance().w("获取版本信息异常", e);
			return null;
		}
	}
}
