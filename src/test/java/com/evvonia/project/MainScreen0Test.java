/*
 * Robolectric tests of MainScreen0. The Start button stays invisible for four seconds. Online, it
 * then leads through an ad to MainScreen1 and finishes the screen; offline, it shows a toast and
 * the screen stays. Back opens an Exit dialog: its negative button keeps the screen and its
 * positive button finishes it. Each test gets a fresh screen in setUp.
 */
package com.evvonia.project;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.unity3d.ads.UnityAds;

import static com.evvonia.project.Screens.idle;
import static com.evvonia.project.Screens.next;
import static com.evvonia.project.Screens.online;
import static com.evvonia.project.Screens.start;
import static com.evvonia.project.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 and 3: the Start button, and the Exit dialog on Back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreen0Test {
    private MainScreen0 screen;

    @Before
    public void setUp() {
        screen = start(MainScreen0.class);
    }

    @Test
    public void startAppearsAfterFourSecondsAndLeadsOnAfterTheAd() {
        View startButton = screen.findViewById(R.id.tv34tv5vtertv4);
        // INVISIBLE is asserted, not GONE, so changing either kind of visibility in the app breaks
        // this test.
        assertEquals(View.INVISIBLE, startButton.getVisibility());
        idle(4);
        assertEquals(View.VISIBLE, startButton.getVisibility());
        startButton.performClick();
        // peek leaves the intent for next to take; nothing may start before the ad's call backs
        // run.
        assertNull(shadowOf(screen).peekNextStartedActivity());
        idle(0);
        next(screen, MainScreen1.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void startLeadsOnAlsoWhenTheAdFailsToShow() {
        idle(4);
        // The ad stub's next show fails, and Start must lead on all the same.
        UnityAds.failNextShow = true;
        screen.findViewById(R.id.tv34tv5vtertv4).performClick();
        idle(0);
        next(screen, MainScreen1.class);
    }

    @Test
    public void startOfflineShowsTheProblemAndStays() {
        online(false);
        // Waits out the four seconds, as a user would, before tapping.
        idle(4);
        screen.findViewById(R.id.tv34tv5vtertv4).performClick();
        idle(1);
        assertEquals("Internet problem", toast());
        // Together these prove the screen neither moved on nor closed.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backAsksBeforeExiting() {
        screen.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The button's dismissal goes through a handler message, so idle(0) lets it run before
        // isShowing is checked.
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        // Back opens a new dialog, so the latest one is fetched again instead of reusing the
        // first.
        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(screen.isFinishing());
    }
}
