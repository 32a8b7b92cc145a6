/*
 * Helpers shared by the screen tests, all acting on the Robolectric main looper, whose clock moves
 * only when idle is called. A test starts a screen with start, advances time with idle so that
 * posted work and ad call backs run, follows a started intent with next, and switches the network
 * with online. throughDialog chains these to walk the app's import and activate dialog, and toast
 * reads the latest toast text.
 */
package com.evvonia.project;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the network switch, the main looper's clock, following the app, its dialog. */
final class Screens {
    private Screens() {}

    static void online(boolean connected) {
        Application app = RuntimeEnvironment.getApplication();
        // A connected wifi network, made the active one or replaced by null, so the app finds no
        // active network when offline.
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(connected ? network : null);
    }

    /** Lets the given time pass on the main looper, running what falls due, ad call backs too. */
    static void idle(double seconds) {
        // Seconds are cut to whole milliseconds, so 3.2 gives 3200 ms; idle(0) moves no time but
        // still runs what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    static <T extends Activity> T start(Class<T> type) {
        // setup takes the activity through create, start and resume, so its views can be clicked
        // at once.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Asserts that from started the expected screen, and starts it from that intent. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Consumes the intent, so each call checks a new start; it throws if from started nothing
        // or started an intent without a component.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent that was started, so its extras reach the new
        // screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Taps button, which opens the import or activate dialog (after an ad, where afterAd), and
     * goes through it as a user does: Loading..., then after 4 s the heading and the action;
     * the action leads through an ad and, 3.2 s on, ticks box and turns into Close, which
     * dismisses the dialog. Returns the dialog.
     */
    static Dialog throughDialog(Activity activity, int button, boolean afterAd, String heading, String action, int box) {
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(button).performClick();
        // With an ad in between, the click alone must not open the dialog; the idle(0) after it
        // runs the ad call backs that open it.
        if (afterAd) assertSame("the dialog waits for the ad", before, ShadowDialog.getLatestDialog());
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Proves that a new dialog came up, not an older one still counted as latest.
        assertNotSame(before, dialog);
        TextView loading = dialog.findViewById(R.id.er7g2378hrui);
        View controls = dialog.findViewById(R.id.ecrwrg3w87rhcu);
        TextView actionButton = dialog.findViewById(R.id.fd5vtewexwx);
        assertEquals("Loading...", loading.getText().toString());
        assertEquals(View.GONE, controls.getVisibility());
        // After 4 s on the looper, Loading... turns into the heading and the controls show.
        idle(4);
        assertEquals(heading, loading.getText().toString());
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(action, actionButton.getText().toString());

        actionButton.performClick();
        // 3.2 s after the action, the screen's box and the dialog's box must both be ticked and
        // the action must read Close.
        idle(3.2);
        assertTrue(((CheckBox) activity.findViewById(box)).isChecked());
        assertTrue(((CheckBox) dialog.findViewById(R.id.vtryrvy34)).isChecked());
        assertEquals("Close", actionButton.getText().toString());
        actionButton.performClick();
        // Close dismisses at once, with no idle needed.
        assertFalse(dialog.isShowing());
        return dialog;
    }

    static String toast() {
        // With no toast shown, the text is null and this returns the string null, so the compare
        // fails instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
