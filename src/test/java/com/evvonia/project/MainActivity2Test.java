/*
 * Robolectric tests of MainActivity2. Five parts are activated in a fixed order, each through the
 * dialog that Screens.throughDialog walks. Once all five are active, a button exports the add-on
 * asset as a view intent to another app. Every test starts a fresh activity in setUp. export taps
 * the button, lets a second pass and returns the intent the activity started, or null if it
 * started none.
 */
package com.evvonia.project;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import static com.evvonia.project.Screens.idle;
import static com.evvonia.project.Screens.start;
import static com.evvonia.project.Screens.throughDialog;
import static com.evvonia.project.Screens.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 and 9: activating the parts, and exporting the add-on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    /**
     * Paired by index with PART: tapping ACTIVATE[i] must tick check box PART[i], so both arrays
     * keep the same five entries in the same order.
     */
    private static final int[] ACTIVATE = {R.id.wr7tveughjn, R.id.dncgdewejghtyru, R.id.dfhreueiyrdcsr43, R.id.mndhey74854i, R.id.mndhey74854i2};
    private static final int[] PART = {R.id.we87ftgiudsjn, R.id.nchfureiu45, R.id.heyu8t74tdf, R.id.mnfhrye3u8945, R.id.mnfhrye3u89452};

    private MainActivity2 activity;

    @Before
    public void setUp() {
        activity = start(MainActivity2.class);
    }

    /** Activates parts from..to-1 (from 0) through the dialog. */
    private void activate(int from, int to) {
        for (int i = from; i < to; i++) {
            // Only the first part opens its dialog at once; from the second on, the tap waits for
            // an ad, hence afterAd is i > 0.
            throughDialog(activity, ACTIVATE[i], i > 0, "Activate", "Activate Mod", PART[i]);
        }
    }

    private Intent export() {
        activity.findViewById(R.id.dfu63rgfh).performClick();
        idle(1);
        // The intent is consumed here, so each export sees only what its own tap started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void activatesPartsOneToFiveInOrderThroughTheDialog() {
        activate(0, 5);
    }

    @Test
    public void activatesAPartAlsoWhenTheAdFailsToShow() {
        // The ad stub's next show reports a failure, and the part must still be activated and its
        // box ticked.
        UnityAds.failNextShow = true;
        activate(0, 1);
    }

    @Test
    public void refusesAPartOutOfOrder() {
        // Part three with no part active: the app must answer with a toast and open no dialog at
        // all.
        activity.findViewById(ACTIVATE[2]).performClick();
        idle(1);
        assertEquals("First activate all parts", toast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exportsTheAddOnToTheAppThatOpensIt() throws Exception {
        // FileProvider keeps its roots in a static cache that outlives the data folder of the
        // test that filled it: empty it and attach the provider anew, as a new process would.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The provider info is read with its meta data, from which FileProvider builds the roots
        // it serves.
        Robolectric.buildContentProvider(FileProvider.class).create(activity.getPackageManager()
                .resolveContentProvider(BuildConfig.APPLICATION_ID + ".provider", PackageManager.GET_META_DATA));
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // A made-up app that accepts VIEW for the add-on type, so the export finds an activity to
        // start.
        ComponentName importer = new ComponentName("com.example.importer", "com.example.importer.Import");
        packages.addActivityIfNotPresent(importer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/mcaddon");
        packages.addIntentFilterForActivity(importer, filter);
        byte[] addOn;
        // The expected bytes come from the same asset the app exports, so comparing them byte for
        // byte proves the shared file is a whole copy.
        try (InputStream asset = activity.getAssets().open("complement.mcaddon")) {
            addOn = asset.readAllBytes();
        }
        activate(0, 5);

        // Pass 0 exports normally, pass 1 runs right after the cached copy and its folder are
        // removed, and pass 2 runs once more; each pass must serve the same bytes.
        for (int time = 0; time < 3; time++) {
            if (time == 1) {
                // The system clears the cache; the files-dir copy of the first export stays.
                File shared = new File(activity.getCacheDir(), "complement");
                // Both deletes must succeed, which also proves the first export left the file
                // there; the folder is deleted only after the file, since && stops at the first
                // failure.
                assertTrue(new File(shared, "complement.mcaddon").delete() && shared.delete());
            }
            Intent intent = export();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("application/mcaddon", intent.getType());
            // Without the read grant, the receiving app could not open the content URI.
            assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            Uri uri = intent.getData();
            assertEquals(BuildConfig.APPLICATION_ID + ".provider", uri.getAuthority());
            // Read through the app's own content resolver, so the bytes come through the provider
            // attached above.
            try (InputStream shared = activity.getContentResolver().openInputStream(uri)) {
                assertArrayEquals(addOn, shared.readAllBytes());
            }
        }
    }

    @Test
    public void exportRefusesMissingPartsAndSaysWhenNoAppOpensIt() {
        activate(0, 4);
        // With four parts active, export starts nothing and answers with a toast.
        assertNull(export());
        assertEquals("First activate all parts", toast());

        activate(4, 5);
        // With all five active but, in this test, no app registered for the type, export still
        // starts nothing and says so.
        assertNull(export());
        assertEquals("Minecraft not found.", toast());
    }
}
