/*
 * Robolectric tests of the entry screen MainScreen0Check, built from the real launcher intent, so
 * the manifest's launcher entry is checked as well. Online, the screen goes on to MainScreen0 and
 * finishes. Offline, after a second it shows the problem and a retry button that checks again.
 */
package com.evvonia.project;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evvonia.project.Screens.idle;
import static com.evvonia.project.Screens.next;
import static com.evvonia.project.Screens.online;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: the entry check, started as the launcher starts the app. */
@RunWith(RobolectricTestRunner.class)
public class MainScreen0CheckTest {

    private MainScreen0Check launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest launches any activity other than MainScreen0Check.
        assertEquals(MainScreen0Check.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainScreen0Check.class, intent).setup().get();
    }

    @Test
    public void onlineStartsTheAdsAndOpensTheStartScreen() {
        MainScreen0Check check = launch();
        // Runs the call backs already posted, including the ad stub's completed initialization,
        // before the move is checked.
        idle(0);
        next(check, MainScreen0.class);
        assertTrue(check.isFinishing());
    }

    @Test
    public void offlineShowsTheProblemAndRetryTriesAgain() {
        online(false);
        MainScreen0Check check = launch();
        TextView status = check.findViewById(R.id.dgshfugoshfklnv);
        View retry = check.findViewById(R.id.gfegegfdww);
        // Before the looper runs, the status reads Loading... and retry is gone; the offline
        // result appears only once a second has passed.
        assertEquals("Loading...", status.getText().toString());
        assertEquals(View.GONE, retry.getVisibility());
        idle(1);
        assertEquals("Internet\nProblem", status.getText().toString());
        assertEquals(View.VISIBLE, retry.getVisibility());

        // The network comes back before retry is tapped, so the second check succeeds and moves
        // on.
        online(true);
        retry.performClick();
        idle(0);
        next(check, MainScreen0.class);
    }
}
