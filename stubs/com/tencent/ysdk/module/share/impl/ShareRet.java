// Stand-in for Tencent YSDK (a sign-in and billing service): the outcome of a share (no content here).
package com.tencent.ysdk.module.share.impl;

public class ShareRet {
}
