// Stand-in for Tencent YSDK (a sign-in and billing service): the crash-report listener, asked for
// extra text and data to attach to a report.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {

	String OnCrashExtMessageNotify();

	byte[] OnCrashExtDataNotify();
}
