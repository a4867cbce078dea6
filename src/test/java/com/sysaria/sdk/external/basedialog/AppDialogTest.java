/*
 * Checks that an AppDialog's listener still gets the cancel after the activity is recreated. The
 * listener is Parcelable so the dialog can keep it in saved state. Because it writes nothing, a
 * restore builds a new Listener, and every instance adds to the static results list, which the
 * test clears first. The cancel is checked once on the first dialog and again on the fragment
 * restored by recreate.
 */
package com.sysaria.sdk.external.basedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppDialogTest {

    /**
     * The list is static because recreation makes new Listener instances, and only a shared list
     * sees calls from any of them.
     */
    static final List<DialogResult> results = new ArrayList<>();

    /** The game's listener: Parcelable, so the dialog can keep it in its saved state. */
    public static class Listener implements DialogListener {
        public static final Parcelable.Creator<Listener> CREATOR = new Parcelable.Creator<Listener>() {
            public Listener createFromParcel(Parcel in) {
                // writeToParcel wrote nothing, so a fresh listener restores all there is.
                return new Listener();
            }

            public Listener[] newArray(int size) {
                return new Listener[size];
            }
        };

        public void dispatchResult(DialogResult result, BaseDialog dialog) {
            results.add(result);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
        }
    }

    @Test
    public void theListenerGetsTheCancelAlsoAfterTheDialogIsRecreated() {
        results.clear();
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        show(game.get().getFragmentManager()).getDialog().cancel();
        // Idling the main looper runs whatever cancel posted there before results is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(DialogResult.CANCEL), results);

        AppDialog shown = show(game.get().getFragmentManager());
        game.recreate();
        AppDialog restored = (AppDialog) game.get().getFragmentManager().findFragmentByTag("dialog");
        // recreate rebuilds the fragment from saved state under the same tag. A different instance
        // shows the listener that answers below came through that saved state.
        assertNotSame(shown, restored);
        restored.getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(DialogResult.CANCEL, DialogResult.CANCEL), results);
    }

    private static AppDialog show(FragmentManager manager) {
        AppDialog dialog = new AppDialog();
        dialog.setListener(new Listener());
        dialog.show(manager, "dialog");
        // Committing the show at once lets getDialog return the dialog right after show.
        manager.executePendingTransactions();
        return dialog;
    }
}
