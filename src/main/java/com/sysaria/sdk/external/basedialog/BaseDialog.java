package com.sysaria.sdk.external.basedialog;

import android.app.DialogFragment;
import android.content.DialogInterface;

/**
 * A dialog that reports its result through dispatchResult; a cancel is reported as
 * DialogResult.CANCEL.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * The dialog's theme, 0 for the default one.
     */
    protected int themeResId;

    public abstract void dispatchResult(DialogResult result, BaseDialog data);

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dispatchResult(DialogResult.CANCEL, this);
    }
}
