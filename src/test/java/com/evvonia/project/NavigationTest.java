/*
 * Robolectric tests of moving between the screens. tap clicks a screen's up or down button, checks
 * that nothing starts until the ad's call backs run, then follows the intent to the expected
 * screen and checks that the old one finished. back does the same for the Back key, with no wait.
 * link checks the store page that a screen's link button opens. The field adsFailToShow makes
 * every tap arm the ad stub's failing show, so one test body covers both ad outcomes.
 */
package com.evvonia.project;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.unity3d.ads.UnityAds;

import static com.evvonia.project.Screens.idle;
import static com.evvonia.project.Screens.next;
import static com.evvonia.project.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 and 10: moving between the screens, and the store links. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Read by tap before each click: the stub clears failNextShow after one show, so the flag must
     * be set again for every tap.
     */
    private boolean adsFailToShow;

    private <T extends Activity> T tap(Activity from, int button, Class<T> to) {
        UnityAds.failNextShow = adsFailToShow;
        from.findViewById(button).performClick();
        assertNull("the move waits for the ad", shadowOf(from).peekNextStartedActivity());
        idle(0);
        T screen = next(from, to);
        assertTrue(from.isFinishing());
        return screen;
    }

    private static void back(Activity from, Class<? extends Activity> to) {
        // Back starts the previous screen at once, without an ad, so no idle comes before next.
        from.onBackPressed();
        next(from, to);
        assertTrue(from.isFinishing());
    }

    private static void link(Activity screen, String page) {
        // The same view id serves as the link button on every screen that has one.
        screen.findViewById(R.id.a3489vtyuc).performClick();
        assertEquals(page, shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void upAndDownMoveBetweenTheScreensAfterAnAd() {
        MainScreen2 middle = tap(start(MainScreen1.class), R.id.FloatingActionButtonDown, MainScreen2.class);
        MainActivity mods = tap(middle, R.id.FloatingActionButtonDown, MainActivity.class);
        middle = tap(mods, R.id.FloatingActionButtonUp, MainScreen2.class);
        tap(middle, R.id.FloatingActionButtonUp, MainScreen1.class);
        // MainActivity2 is started directly, because only its up move is tested.
        tap(start(MainActivity2.class), R.id.FloatingActionButtonUp, MainActivity.class);
    }

    @Test
    public void upAndDownMoveOnAlsoWhenTheAdFailsToShow() {
        adsFailToShow = true;
        // Runs the same walk, with every ad show failing.
        upAndDownMoveBetweenTheScreensAfterAnAd();
    }

    @Test
    public void backGoesToThePreviousScreen() {
        back(start(MainScreen1.class), MainScreen0.class);
        back(start(MainScreen2.class), MainScreen1.class);
        back(start(MainActivity.class), MainScreen2.class);
        back(start(MainActivity2.class), MainActivity.class);
    }

    @Test
    public void developerAndMoreAppsLinksOpenTheStorePages() {
        link(start(MainScreen2.class), "https://play.google.com/store/apps/developer?id=Example+Developer");
        link(start(MainActivity.class), "https://play.google.com/store/apps/developer?id=Sample+Developer");
        link(start(MainActivity2.class), "https://play.google.com/store/apps/developer?id=Example+Studio");
    }
}
