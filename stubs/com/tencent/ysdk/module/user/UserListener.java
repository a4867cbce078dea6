// Stand-in for Tencent YSDK (a sign-in and billing service): the user listener told of sign-ins,
// wake-ups and relation queries.
package com.tencent.ysdk.module.user;

public interface UserListener {

	void OnLoginNotify(UserLoginRet ret);

	void OnWakeupNotify(WakeupRet ret);

	void OnRelationNotify(UserRelationRet ret);
}
