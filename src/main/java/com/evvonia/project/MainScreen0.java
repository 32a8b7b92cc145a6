/*
 * Shows a start button after a delay. When the button is tapped while online, it loads and shows
 * one Unity Ads interstitial and then moves to MainScreen1. Each ad outcome sets adWatched to 1
 * and calls openNextScreen, so the user advances as soon as the ad attempt ends. Pressing back
 * asks for confirmation before the activity finishes.
 */
package com.evvonia.project;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class MainScreen0 extends AppCompatActivity {
	
	private Button startButton;
	
	/**
	 * Set to 1 by each ad callback just before openNextScreen checks it. It is never reset,
	 * because the activity finishes when it advances.
	 */
	private int adWatched = 0;
	
	private String placementId = "Interstitial_Android";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_screen0);
		startButton = findViewById(R.id.tv34tv5vtertv4);
		startButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				if (activeNetwork != null && activeNetwork.isConnected()) {
					
					// Each tap starts a new load. When offline, a tap shows only the toast below.
					UnityAds.load(placementId, new IUnityAdsLoadListener(){
						@Override
						public void onUnityAdsAdLoaded(String loadedPlacementId) {
							UnityAds.show(MainScreen0.this, placementId, new UnityAdsShowOptions(), new IUnityAdsShowListener(){
								@Override
								public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
									adWatched = 1;
									openNextScreen();
								}

								@Override
								public void onUnityAdsShowStart(String placementId) {

								}

								@Override
								public void onUnityAdsShowClick(String placementId) {

								}

								@Override
								public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
									// Completion, show failure and load failure all continue.
									adWatched = 1;
									openNextScreen();
								}
							});
						}
						@Override
						public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
							adWatched = 1;
							openNextScreen();
						}
					});
				} else {
					Toast toast = Toast.makeText(MainScreen0.this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP, 0, 0);
					toast.show();
				}
			}
		});
		
		// Makes the start button visible 4000 ms after onCreate.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (startButton !=null){
					startButton.setVisibility(View.VISIBLE);
				}
			}
		}, 4000);
	}
	
	/**
	 * Starts MainScreen1 and finishes this activity, so pressing back in MainScreen1 does not
	 * return here.
	 */
	private void openNextScreen() {
		if (adWatched == 1) {
			startActivity(new Intent(MainScreen0.this, MainScreen1.class));
			MainScreen0.this.finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		// The dialog is non-cancelable, so back and outside taps do not close it. Yes finishes the
		// activity, and No only cancels the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setIcon(R.drawable.ic_baseline_exit_to_app_24);
		builder.setMessage("Do you want to exit?")
		.setCancelable(false)
		.setPositiveButton("Yes",
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				MainScreen0.this.finish();
			}
		})
		.setNegativeButton("No",
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
}
