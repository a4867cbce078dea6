package com.sysaria.sdk.external.basedialog;

import android.os.Parcelable;

/**
 * Receives a dialog's result; Parcelable so the dialog can keep it in its saved state.
 */
public interface DialogListener extends Parcelable {

    void dispatchResult(DialogResult result, BaseDialog dialog);
}
