/*
 * Middle screen with two navigation buttons, up to MainScreen1 and down to MainActivity, each
 * shown behind a Unity Ads interstitial. A button first checks connectivity, then stores its
 * destination in pendingTarget and calls loadAdThenNavigate. The ad callbacks run later and call
 * openTargetScreen, which reads pendingTarget to choose the destination and animation. A third
 * button opens a fixed web address in an external viewer, and back always returns to MainScreen1.
 */
package com.evvonia.project;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class MainScreen2 extends AppCompatActivity {
    // 1 = go up to MainScreen1, 2 = go down to MainActivity
    private int pendingTarget;
    /**
     * Placement loaded and shown by loadAdThenNavigate; the same string is used for both calls.
     */
    private String placementId = "Interstitial_Android";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen2);

        // Up button: with no active connected network it only shows the toast, leaving
        // pendingTarget unchanged.
        findViewById(R.id.FloatingActionButtonUp).setOnClickListener(v -> {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            if (isConnected) {
                // Must be set before loading, because the asynchronous ad callbacks read it when
                // they call openTargetScreen.
                pendingTarget = 1;
                loadAdThenNavigate();
            } else {
                Toast toast = Toast.makeText(this,
                        Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"),
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            }
        });

        // Down button: same flow as the up button but with destination 2.
        findViewById(R.id.FloatingActionButtonDown).setOnClickListener(v -> {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            if (isConnected) {
                // For example, pressing down sets 2, so after the ad completes openTargetScreen
                // starts MainActivity with the down animation.
                pendingTarget = 2;
                loadAdThenNavigate();
            } else {
                Toast toast = Toast.makeText(this,
                        Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"),
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            }
        });

        // Opens the web address through ACTION_VIEW without any connectivity check or ad.
        findViewById(R.id.a3489vtyuc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            }
        });
    }

    /**
     * Loads and shows the interstitial, then opens the screen picked by pendingTarget when the ad
     * completes, fails to show or fails to load.
     */
    private void loadAdThenNavigate() {
        // Show runs only after a successful load; a load failure skips the ad and navigates
        // immediately.
        UnityAds.load(placementId, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String s) {
                UnityAds.show(MainScreen2.this, placementId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowStart(String s) {}

                    @Override
                    public void onUnityAdsShowClick(String s) {}

                    @Override
                    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                        // Navigation proceeds even when the ad fails to display.
                        openTargetScreen();
                    }

                    @Override
                    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                        openTargetScreen();
                    }
                });
            }

            @Override
            public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {
                openTargetScreen();
            }
        });
    }

    /**
     * pendingTarget defaults to 0, and for any value other than 1 or 2 this does nothing, so only
     * a button press enables navigation.
     */
    private void openTargetScreen() {
        if (pendingTarget == 1) {
            startActivity(new Intent(MainScreen2.this, MainScreen1.class));
            overridePendingTransition(R.anim.fab_up1, R.anim.fab_up2);
            finish();
        } else if (pendingTarget == 2) {
            startActivity(new Intent(MainScreen2.this, MainActivity.class));
            overridePendingTransition(R.anim.fab_down1, R.anim.fab_down2);
            finish();
        }
    }

    /**
     * Back goes to MainScreen1 with the up animation and finishes this screen, matching the up
     * button's destination.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(MainScreen2.this, MainScreen1.class));
        overridePendingTransition(R.anim.fab_up1, R.anim.fab_up2);
        finish();
    }
}
