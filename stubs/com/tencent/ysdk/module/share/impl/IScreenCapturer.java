// Stand-in for Tencent YSDK (a sign-in and billing service): supplies a screenshot for sharing.
package com.tencent.ysdk.module.share.impl;

import android.graphics.Bitmap;

public interface IScreenCapturer {

	Bitmap capture();
}
