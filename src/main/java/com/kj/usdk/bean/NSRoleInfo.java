package com.kj.usdk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class NSRoleInfo {

	public String uid;
	public String roleId;
	public String roleName;
	public String roleLevel;
	public String roleCtime;
	public String roleLevelMtime;
	public String zoneId;
	public String zoneName;
	/** "1" create role, "2" enter game, "3" level up */
	public String dataType;
	public String ext;

	public String toJson() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", uid);
			obj.put("roleId", roleId);
			obj.put("roleName", roleName);
			obj.put("roleLevel", roleLevel);
			obj.put("roleCtime", roleCtime);
			obj.put("roleLevelMtime", roleLevelMtime);
			obj.put("zoneId", zoneId);
			obj.put("zoneName", zoneName);
			obj.put("dataType", dataType);
			obj.put("ext", ext);
		} catch (JSONException e) {
			// only thrown for a null key
		}
		return obj.toString();
	}
}
