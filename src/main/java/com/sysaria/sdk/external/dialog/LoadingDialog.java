/*
 * Shows an untitled dialog whose only content is a ProgressBar. newInstance marks it not
 * cancelable, so neither the back key nor an outside touch closes it and the caller must dismiss
 * it. show adds it under the fixed tag "LoadingDialog".
 */
package com.sysaria.sdk.external.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner shown while the SDK works; the player cannot cancel it.
 */
public class LoadingDialog extends DialogFragment {

    public static LoadingDialog newInstance() {
        LoadingDialog dialog = new LoadingDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, "LoadingDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built from the hosting activity, so this runs only while the fragment is attached.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(getActivity()));
        return dialog;
    }
}
