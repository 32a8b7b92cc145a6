/*
 * Drives the app from the command line under Robolectric. launch resolves the launcher intent and
 * opens it, then takes each text in the taps property in turn: it clicks the matching view or
 * presses Back. After every step, settle advances the main looper by 5 s. settle and open call
 * each other, so a chain of started activities is followed until one stays in front, and only then
 * is the screen printed. The field front is the activity that every lookup, dialog check and Back
 * press goes to, and lastToast keeps one toast from being printed more than once.
 */
package com.evvonia.project;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start command, not a test of the app: starts the app as the phone's
 * launcher does and prints the activity in front with its visible texts. -Dtaps="Start,Back"
 * then taps in turn the visible view with each text (the front dialog's first; Back presses the
 * back key) and prints the screen after each; -Doffline=true starts with no network.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * Replaced each time open builds a newly started activity; activities it held before are not
     * referred to again.
     */
    private Activity front;
    /**
     * The toast printed last, compared by identity, so a toast is reported once and not again
     * after each later tap.
     */
    private Toast lastToast;

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Set before the launch intent is opened, so the first screen already finds no active
        // network.
        if (Boolean.getBoolean("offline")) Screens.online(false);
        open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // A missing or empty taps property splits into one empty string, which the next line
        // skips.
        for (String text : System.getProperty("taps", "").split(",")) {
            if (text.isEmpty()) continue;
            System.out.println("> tap " + text);
            if ("Back".equals(text)) {
                front.onBackPressed();
            } else {
                Dialog dialog = frontDialog();
                // The front dialog's window is searched first, so a text shown both in a dialog
                // and in the screen under it taps the dialog's view.
                View view = dialog != null ? find(dialog.getWindow().getDecorView(), text) : null;
                if (view == null) view = find(front.getWindow().getDecorView(), text);
                if (view != null) view.performClick();
                else System.out.println("nothing visible reads " + text);
            }
            // Runs even when no view matched, so the screen is printed again after every tap.
            settle();
        }
    }

    private void open(Intent intent) throws Exception {
        // Only reached with an intent that names a component: settle reports a start without a
        // component instead of opening it.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume to visible, so its views
        // report isShown and can be found.
        front = Robolectric.buildActivity(type, intent).setup().get();
        settle();
    }

    /** Lets 5 s pass on the main looper, follows the activities started and prints the front. */
    private void settle() throws Exception {
        Screens.idle(5);
        // getNextStartedActivity removes the intent it returns, so each start is followed once.
        Intent started = shadowOf(front).getNextStartedActivity();
        if (started != null && started.getComponent() != null) {
            // open builds the new activity and settles again, which prints the new screen; the
            // return keeps the old screen from being printed after it.
            open(started);
            return;
        }
        // A start without a component, such as a store link, can't be built here, so only its
        // action and data are printed and front stays.
        if (started != null) System.out.println("started: " + started.getAction() + " " + started.getDataString());
        System.out.println("== " + front.getClass().getSimpleName() + (front.isFinishing() ? " (finished)" : ""));
        print(front.getWindow().getDecorView(), "");
        Dialog dialog = frontDialog();
        if (dialog != null) print(dialog.getWindow().getDecorView(), "dialog: ");
        if (ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private Dialog frontDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be dismissed or belong to an activity left behind; only a showing
        // dialog whose base context is the current front counts.
        boolean shown = dialog != null && dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == front;
        return shown ? dialog : null;
    }

    private static void print(View view, String prefix) {
        // isShown also checks the ancestors, so a hidden group and everything under it are
        // skipped.
        if (!view.isShown()) return;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), prefix);
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            // A check box gets [x] or [ ] before its text, so the printout shows which boxes are
            // ticked.
            String box = view instanceof CheckBox ? (((CheckBox) view).isChecked() ? "[x] " : "[ ] ") : "";
            System.out.println(prefix + box + ((TextView) view).getText().toString().replace("\n", "\\n"));
        }
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        // contentEquals compares characters, so styled text matches its plain string; the first
        // match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
