/*
 * The two outcomes a BaseDialog passes to dispatchResult.
 */
package com.sysaria.sdk.external.basedialog;

public enum DialogResult {
    OK,
    CANCEL
}
