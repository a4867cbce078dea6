/*
 * A dialog that hands its result to a settable DialogListener and keeps that listener across a
 * save and restore by storing it as a Parcelable under "listener".
 */
package com.sysaria.sdk.external.basedialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class AppDialog extends BaseDialog {

    private DialogListener listener;

    public void setListener(DialogListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getTheme()
    {
        return themeResId;
    }

    @Override
    public void dispatchResult(DialogResult result, BaseDialog data)
    {
        // When no listener is set, or after onDestroyView has cleared it, the result is dropped.
        if(listener != null)
        {
            listener.dispatchResult(result,data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null)
        {
            // Restores the listener written by onSaveInstanceState, replacing any listener set
            // before onCreate.
            listener = savedInstanceState.getParcelable("listener");
        }

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable("listener", listener);
    }
}
