/*
 * Initializes Unity Ads at launch and moves to MainScreen0 once initialization succeeds. On
 * failure, or when no network is connected, it shows an Internet Problem message and a retry
 * button that calls initializeAds again.
 */
package com.evvonia.project;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

public class MainScreen0Check extends AppCompatActivity {
	
	/**
	 * Passed to UnityAds.initialize, where false requests live ads rather than test ads.
	 */
	private boolean testMode = false;
	
	private Button retryButton;
	private TextView statusText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_screen0_check);
		statusText = findViewById(R.id.dgshfugoshfklnv);
		retryButton = findViewById(R.id.gfegegfdww);
		retryButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				initializeAds();
			}
		});
		// The retry button stays hidden until an initialization attempt fails or the device is
		// found to be offline.
		retryButton.setVisibility(View.GONE);
		// Consent metadata is committed before initializeAds initializes the SDK: GDPR consent
		// true, privacy consent false.
		MetaData gdprMetaData = new MetaData(this);
		//set the user's consent status
		gdprMetaData.set("gdpr.consent", true);
		gdprMetaData.commit();
		
		MetaData privacyMetaData = new MetaData(this);
		privacyMetaData.set("privacy.consent", false);
		privacyMetaData.commit();
		initializeAds();
	}
	
	/**
	 * When online, starts SDK initialization with the game id from the app_name_uni string
	 * resource; on success it starts MainScreen0 and finishes this activity. When offline, Loading
	 * is shown for 1000 ms before the problem message and the retry button appear.
	 */
	private void initializeAds() {
		ConnectivityManager cm =
		(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			statusText.setText("Loading...");
			UnityAds.initialize(this, this.getResources().getString(R.string.app_name_uni), testMode, new IUnityAdsInitializationListener() {
				@Override
				public void onInitializationComplete() {
					startActivity(new Intent(MainScreen0Check.this, MainScreen0.class));
					MainScreen0Check.this.finish();
				}

				@Override
				public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
					statusText.setText("Internet\nProblem");
					retryButton.setVisibility(View.VISIBLE);
				}
			});
		} else {
			statusText.setText("Loading...");
			new Handler().postDelayed(new Runnable() {
				public void run() {
					statusText.setText("Internet\nProblem");
					retryButton.setVisibility(View.VISIBLE);
				}
			}, 1000);
		}
	}
}
