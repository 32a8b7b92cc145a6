/*
 * Robolectric tests of MainActivity. It shows a promo dialog on start and imports five mods in
 * order through the dialog that Screens.throughDialog walks. It moves on to MainActivity2 only
 * once all five are imported. IMPORT and MOD pair by index: tapping IMPORT[i] must tick MOD[i].
 * importMod passes afterAd as i > 0, since only the first import opens its dialog without waiting
 * for an ad.
 */
package com.evvonia.project;

import android.app.Dialog;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.evvonia.project.Screens.idle;
import static com.evvonia.project.Screens.next;
import static com.evvonia.project.Screens.online;
import static com.evvonia.project.Screens.start;
import static com.evvonia.project.Screens.throughDialog;
import static com.evvonia.project.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5, 6 and 7: the promo dialog, importing the mods, and going on to MainActivity2. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int[] IMPORT = {R.id.nhgfertyuipi, R.id.uytertyio8u7ytfd, R.id.dffjkogy, R.id.wetunbhr, R.id.wetunbhr2};
    private static final int[] MOD = {R.id.vghyt5456, R.id.bwihgfxcevr, R.id.g87tomerthe, R.id.ruinebdh, R.id.ruinebdh2};

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = start(MainActivity.class);
    }

    private Dialog importMod(int i) {
        return throughDialog(activity, IMPORT[i], i > 0, "Import Mod", "Import", MOD[i]);
    }

    @Test
    public void promoDialogClosesAndRateOpensTheStoreListing() {
        // The promo dialog is already showing right after setup, before any looper time passes.
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        promo.findViewById(R.id.sdf32dsf).performClick();
        assertFalse(promo.isShowing());
        // The close button starts nothing. The rate button is tried on a fresh activity, because
        // this promo is already gone.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = start(MainActivity.class);
        promo = ShadowDialog.getLatestDialog();
        promo.findViewById(R.id.asdj2d).performClick();
        assertFalse(promo.isShowing());
        // Rate must open a market URI built from the app's own id.
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID,
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void importsModsOneToFiveInOrderThroughTheDialog() throws InterruptedException {
        Dialog last = null;
        for (int i = 0; i < 5; i++) last = importMod(i);
        // Waits on the wall clock with sleeps rather than on idle, so this passes only if the bar
        // reaches 300 without the main looper being advanced; after 10 s it stops waiting and the
        // assert fails.
        ProgressBar bar = last.findViewById(R.id.ewxe8wew);
        long end = System.currentTimeMillis() + 10000;
        while (bar.getProgress() < 300 && System.currentTimeMillis() < end) Thread.sleep(20);
        assertEquals(300, bar.getProgress());
    }

    @Test
    public void refusesAModOutOfOrderAndOffline() {
        Dialog promo = ShadowDialog.getLatestDialog();
        // One tap out of order, then the first mod while offline: each must be refused with its
        // own toast.
        activity.findViewById(IMPORT[2]).performClick();
        idle(1);
        assertEquals("First import mod", toast());
        online(false);
        activity.findViewById(IMPORT[0]).performClick();
        idle(1);
        assertEquals("Internet problem", toast());
        // Neither refused tap opened a dialog, since the latest dialog is still the promo from
        // setup.
        assertSame(promo, ShadowDialog.getLatestDialog());
    }

    @Test
    public void goesDownOnlyWithAllFiveModsImported() {
        // Only four mods are imported, so the down button must refuse and start nothing.
        for (int i = 0; i < 4; i++) importMod(i);
        activity.findViewById(R.id.FloatingActionButtonDown).performClick();
        idle(1);
        assertEquals("First import mod", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        importMod(4);
        activity.findViewById(R.id.FloatingActionButtonDown).performClick();
        // idle(0) runs the ad call backs already posted, after which the move to MainActivity2
        // must have started.
        idle(0);
        next(activity, MainActivity2.class);
    }
}
