/*
 * Lets the user move down from this screen to MainScreen2, showing a Unity Ads interstitial first
 * when the device reports a network connection. The down button checks connectivity, loads the ad,
 * and only in the load or show callbacks sets adFinished and calls openNextScreen, so navigation
 * happens after the ad completes or fails. Without a connection it shows a toast and stays put.
 * Back returns to MainScreen0 instead.
 */
package com.evvonia.project;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class MainScreen1 extends AppCompatActivity {
    /**
     * Gate read by openNextScreen; it starts at 0, and each ad outcome callback sets it to 1 just
     * before calling openNextScreen.
     */
    private int adFinished = 0;
    private String placementId = "Interstitial_Android";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen1);

        findViewById(R.id.FloatingActionButtonDown).setOnClickListener(v -> {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, so the null check must
            // come before isConnected().
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            if (isConnected) {
                // Loading and showing are chained: show is called only from the loaded callback,
                // and each end state (show complete, show failure, load failure) leads to
                // navigation.
                UnityAds.load(placementId, new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsAdLoaded(String s) {
                        UnityAds.show(MainScreen1.this, placementId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                            @Override
                            public void onUnityAdsShowStart(String s) {}

                            @Override
                            public void onUnityAdsShowClick(String s) {}

                            @Override
                            public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                                // A failed show still moves the user on rather than leaving them
                                // on this screen.
                                adFinished = 1;
                                openNextScreen();
                            }

                            @Override
                            public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                                adFinished = 1;
                                openNextScreen();
                            }
                        });
                    }

                    @Override
                    public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {
                        // If the ad cannot load, nothing is shown and the next screen opens at
                        // once.
                        adFinished = 1;
                        openNextScreen();
                    }
                });
            } else {
                // Offline case: the message is rendered from HTML as bold coloured text at the top
                // of the screen, and no ad or navigation is attempted.
                Toast toast = Toast.makeText(this,
                        Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"),
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            }
        });
    }

    /**
     * Opens MainScreen2 with the down animation and finishes this activity.
     */
    private void openNextScreen() {
        if (adFinished == 1) {
            startActivity(new Intent(MainScreen1.this, MainScreen2.class));
            overridePendingTransition(R.anim.fab_down1, R.anim.fab_down2);
            finish();
        }
    }

    /**
     * Back goes to MainScreen0 with the up animation rather than plain back-stack behaviour.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(MainScreen1.this, MainScreen0.class));
        overridePendingTransition(R.anim.fab_up1, R.anim.fab_up2);
        finish();
    }
}
