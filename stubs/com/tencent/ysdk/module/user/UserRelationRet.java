// Stand-in for Tencent YSDK (a sign-in and billing service): the result of a relation query (no content here).
package com.tencent.ysdk.module.user;

public class UserRelationRet {
}
