/*
 * Drives a five-part unlock flow and then exports a bundled add-on file to another app. Each part
 * is ticked only after an interstitial ad attempt and a dialog. The int field step carries the
 * flow between callbacks: buttons set it to 1 or to 5 through 9, configureDialog's action maps 5
 * to 9 onto 10 to 14, and proceedAfterAd switches on it once the ad ends. Parts unlock in order,
 * because each part button after the first requires the previous checkbox to be ticked. The export
 * button needs all five boxes; it copies the asset through app storage into the cache directory
 * and shares it through a FileProvider URI.
 */
package com.evvonia.project;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Objects;

public class MainActivity2 extends AppCompatActivity {

	/**
	 * dialogCheckBox belongs to the dialog most recently built by configureDialog. The five part
	 * boxes live in the activity layout, are ticked by proceedAfterAd cases 10 to 14, and gate the
	 * part buttons and the export.
	 */
	private CheckBox dialogCheckBox, firstPartBox, secondPartBox, thirdPartBox, fourthPartBox, fifthPartBox;
	
	/**
	 * These dialog views are reassigned on every configureDialog call. The delayed runnables in
	 * proceedAfterAd read them when they run, not when they are posted, so they act on the latest
	 * dialog.
	 */
	private Dialog actionDialog;
	private TextView actionText, loadingText;
	private View activateLayout;
	private ProgressBar loadingBar;
	/**
	 * progress is written by the fillProgressBar worker thread. step is the flow state read by
	 * proceedAfterAd and by the dialog's action listener.
	 */
	private int progress, step;
	
	/**
	 * Used by both the load and the show call in loadAndShowAd.
	 */
	private String placementId = "Interstitial_Android";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
		
		firstPartBox = findViewById(R.id.we87ftgiudsjn);
		secondPartBox = findViewById(R.id.nchfureiu45);
		thirdPartBox = findViewById(R.id.heyu8t74tdf);
		fourthPartBox = findViewById(R.id.mnfhrye3u8945);
		fifthPartBox = findViewById(R.id.mnfhrye3u89452);
		
		// After the ad attempt, step 1 returns to MainActivity. When offline, only a toast is
		// shown and step is left unchanged.
		findViewById(R.id.FloatingActionButtonUp).setOnClickListener(v -> {
			ConnectivityManager cm =
			(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when there is no default network, and that case is
			// treated as offline.
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
				step = 1;
				loadAndShowAd();
			} else {
				Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 0, 0);
				toast.show();
			}
		});
		
		// The first part skips the ad: step 5 opens the dialog at once, and the dialog's action
		// later sets step 10, which ticks firstPartBox.
		findViewById(R.id.wr7tveughjn).setOnClickListener(v -> {
			ConnectivityManager cm =
			(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
				step = 5;
				configureDialog();
			} else {
				Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 0, 0);
				toast.show();
			}
		});
		
		// Step 6 needs part one ticked. After the ad, its dialog action sets step 11, which ticks
		// secondPartBox. The buttons below follow the same pattern: 7 to 12 for the third part and
		// 8 to 13 for the fourth.
		findViewById(R.id.dncgdewejghtyru).setOnClickListener(v -> {
			ConnectivityManager cm =
			(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
				if (firstPartBox.isChecked()) {
					step = 6;
					loadAndShowAd();
				} else {
					Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>First activate all parts</b></font>"), Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP, 0, 0);
					toast.show();
				}
			} else {
				Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 0, 0);
				toast.show();
			}
		});
		
		findViewById(R.id.dfhreueiyrdcsr43).setOnClickListener(v -> {
			ConnectivityManager cm =
			(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
				if (secondPartBox.isChecked()) {
					step = 7;
					loadAndShowAd();
				} else {
					Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>First activate all parts</b></font>"), Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP, 0, 0);
					toast.show();
				}
			} else {
				Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 0, 0);
				toast.show();
			}
		});
		
		findViewById(R.id.mndhey74854i).setOnClickListener(v -> {
			ConnectivityManager cm =
			(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
				if (thirdPartBox.isChecked()) {
					step = 8;
					loadAndShowAd();
				} else {
					Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>First activate all parts</b></font>"), Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP, 0, 0);
					toast.show();
				}
			} else {
				Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 0, 0);
				toast.show();
			}
		});
		
		// This is the last part. It requires fourthPartBox and ends at step 14, which ticks
		// fifthPartBox.
		findViewById(R.id.mndhey74854i2).setOnClickListener(v -> {
			ConnectivityManager cm =
			(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
				if (fourthPartBox.isChecked()) {
					step = 9;
					loadAndShowAd();
				} else {
					Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>First activate all parts</b></font>"), Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP, 0, 0);
					toast.show();
				}
			} else {
				Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 0, 0);
				toast.show();
			}
		});
		
		// The export needs all five parts and a connection. Unlike the part buttons, it shows no
		// ad and leaves step unchanged.
		findViewById(R.id.dfu63rgfh).setOnClickListener(v -> {
			ConnectivityManager cm =
			(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
				if (firstPartBox.isChecked() && secondPartBox.isChecked() && thirdPartBox.isChecked() && fourthPartBox.isChecked() && fifthPartBox.isChecked()) {
					File complementDir = new File(getCacheDir(), "complement");
					// Clears the cache directory before each export. When that directory already
					// existed, this also deletes the files-dir copy; the write below replaces it
					// in any case.
					prepareDirectory(complementDir);
					// The copy and launch run as a message posted to this thread's looper. They
					// start after the click handler returns and still run on the main thread.
					new Handler().post(() -> {
						File sendFileToMinecraft = new File(complementDir + "/complement.mcaddon");
						// After prepareDirectory the cache directory is empty or newly created, so
						// this branch normally runs. The asset is copied to the files dir first,
						// then from there to the cache dir. Copy errors are only printed, and the
						// exists check below decides whether anything is launched.
						if (!sendFileToMinecraft.exists()) {
							File filesDirCopy = new File(getFilesDir(), "complement.mcaddon");
							AssetManager assets = getAssets();
							InputStream fileToCopy = null;
							OutputStream outputStream = null;
							try {
								// The asset name comes from filesDirCopy, so the asset, the
								// files-dir copy and the cache copy all share the name
								// complement.mcaddon.
								fileToCopy = assets.open(filesDirCopy.getName());
								outputStream = openFileOutput(filesDirCopy.getName(), Context.MODE_PRIVATE);
								copyStream(fileToCopy, outputStream);
								fileToCopy.close();
								outputStream.flush();
								outputStream.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
							sendFileToMinecraft = new File(complementDir + "/" + filesDirCopy.getName());
							try {
								copyFile(filesDirCopy, sendFileToMinecraft);
							} catch (IOException ex) {
								ex.printStackTrace();
							}
						}
						if (sendFileToMinecraft.exists()) {
							// The authority is the package name plus .provider. It must match a
							// FileProvider declared in the manifest whose paths cover the cache
							// subdirectory complement. The read grant lets the receiving app open
							// the content URI.
							Intent importIntent = new Intent(Intent.ACTION_VIEW)
							.setDataAndType(FileProvider.getUriForFile(this, getPackageName()+".provider", sendFileToMinecraft), "application/mcaddon")
							.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							try {
								PackageManager packageManager = getPackageManager();
								// An empty list means no installed app accepts the
								// application/mcaddon type, so a toast is shown instead of
								// starting the intent. An exception while querying or starting
								// shows the same toast.
								List<ResolveInfo> list = packageManager.queryIntentActivities(importIntent, 0);
								if (list.size() > 0)
									startActivity(importIntent);
								else {
									Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>Minecraft not found.</b></font>"), Toast.LENGTH_LONG);
									toast.setGravity(Gravity.TOP, 0, 0);
									toast.show();
								}
							} catch (Exception e) {
								Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>Minecraft not found.</b></font>"), Toast.LENGTH_LONG);
								toast.setGravity(Gravity.TOP, 0, 0);
								toast.show();
							}
						}
					});
				} else {
					Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>First activate all parts</b></font>"), Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP, 0, 0);
					toast.show();
				}
			} else {
				Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 0, 0);
				toast.show();
			}
		});
		
		// Opens a store listing URL through ACTION_VIEW.
		findViewById(R.id.a3489vtyuc).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
			}
		});
	}
	
	/**
	 * Loads and shows one interstitial, then continues through proceedAfterAd on completion, show
	 * failure or load failure. Start and click do nothing.
	 */
	private void loadAndShowAd() {
		UnityAds.load(placementId, new IUnityAdsLoadListener() {
			@Override
			public void onUnityAdsAdLoaded(String loadedPlacementId) {
				UnityAds.show(MainActivity2.this, placementId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
					@Override
					public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
						proceedAfterAd();
					}
					
					@Override
					public void onUnityAdsShowStart(String placementId) {
						
					}
					
					@Override
					public void onUnityAdsShowClick(String placementId) {
						
					}
					
					@Override
					public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
						proceedAfterAd();
					}
				});
			}
			
			@Override
			public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
				proceedAfterAd();
			}
		});
	}
	
	/**
	 * Runs after an ad completes or fails to show or load. Steps 5 to 9 open the dialog, and steps
	 * 10 to 14 animate the bar and tick the matching part. Any other value does nothing.
	 */
	private void proceedAfterAd() {
		switch (step) {
			// Returns to MainActivity with the fab_up animations and finishes this activity, the
			// same as onBackPressed.
			case 1:
			startActivity(new Intent(MainActivity2.this, MainActivity.class));
			overridePendingTransition(R.anim.fab_up1, R.anim.fab_up2);
			MainActivity2.this.finish();
			break;
			// Cases 5 to 9 all rebuild the dialog and keep step as it is, so the dialog's action
			// later knows which part it serves.
			case 5:
			configureDialog();
			break;
			case 6:
			configureDialog();
			break;
			case 7:
			configureDialog();
			break;
			case 8:
			configureDialog();
			break;
			case 9:
			configureDialog();
			break;
			// Starts the roughly 3 s fill. At 3200 ms it relabels the action to Close, ticks part
			// one and the dialog box, and swaps the listener so the next tap dismisses the dialog
			// instead of showing another ad.
			case 10:
			fillProgressBar();
			new Handler().postDelayed(new Runnable() {
				public void run() {
					actionText.setText("Close");
					firstPartBox.setChecked(true);
					dialogCheckBox.setChecked(true);
					actionText.setOnClickListener(v -> actionDialog.dismiss());
				}}, 3200);
			break;
			// Cases 11 to 14 repeat case 10 for parts two to five.
			case 11:
			fillProgressBar();
			new Handler().postDelayed(new Runnable() {
				public void run() {
					actionText.setText("Close");
					secondPartBox.setChecked(true);
					dialogCheckBox.setChecked(true);
					actionText.setOnClickListener(v -> actionDialog.dismiss());
				}}, 3200);
			break;
			case 12:
			fillProgressBar();
			new Handler().postDelayed(new Runnable() {
				public void run() {
					actionText.setText("Close");
					thirdPartBox.setChecked(true);
					dialogCheckBox.setChecked(true);
					actionText.setOnClickListener(v -> actionDialog.dismiss());
				}}, 3200);
			break;
			case 13:
			fillProgressBar();
			new Handler().postDelayed(new Runnable() {
				public void run() {
					actionText.setText("Close");
					fourthPartBox.setChecked(true);
					dialogCheckBox.setChecked(true);
					actionText.setOnClickListener(v -> actionDialog.dismiss());
				}}, 3200);
			break;
			case 14:
			fillProgressBar();
			new Handler().postDelayed(new Runnable() {
				public void run() {
					actionText.setText("Close");
					fifthPartBox.setChecked(true);
					dialogCheckBox.setChecked(true);
					actionText.setOnClickListener(v -> actionDialog.dismiss());
				}}, 3200);
			break;
		}
	}
	
	/**
	 * For an existing directory, deletes each direct entry with File.delete, which leaves
	 * non-empty subdirectories in place. A missing directory is created along with its parents. If
	 * file.list() returns null, as it does for a path that is not a directory, requireNonNull
	 * throws NullPointerException.
	 */
	private void prepareDirectory(File file) {
		if(file.exists()) {
			if(Objects.requireNonNull(file.list()).length>0) 
			{
				// Entries are deleted one at a time, and a false result from delete is not
				// checked.
				for (String str : file.list()) 
				{
					new File(file, str).delete();
				}
			}
			File filesDirCopy = new File(getFilesDir(), "complement.mcaddon");
			if(filesDirCopy.exists()) 
			{
				filesDirCopy.delete();
			}
		} else {
			file.mkdirs();
		}
	}
	
	/**
	 * Runs on a new thread and counts progress from 1 to 300 with a 10 ms sleep per step. That
	 * takes about 3000 ms plus overhead, ending near the 3200 ms delay in proceedAfterAd. progress
	 * restarts at 0 on each call, and an interrupted sleep is logged while the loop continues.
	 */
	private void fillProgressBar() {
		Thread thread = new Thread(){
			@Override
			public void run() {
				progress = 0;
				while (progress < 300) {
					try {
						progress += 1;
						loadingBar.setProgress(progress);
						Thread.sleep(10);
					} catch (Exception e) {
						Log.e("Exception", e.getMessage());
					}
				}
			}
		};
		thread.start();
	}

	/**
	 * Copies chunks of up to 1024 bytes until read returns -1. Neither stream is closed here, so
	 * the caller closes both. An empty input writes nothing.
	 */
	private void copyStream(InputStream is, OutputStream os) throws IOException{

		byte[] buffer = new byte[1024];

		int len = 0;

		while((len= is.read(buffer))!=-1){
			os.write(buffer, 0, len);
		}
	}
	
	/**
	 * Builds a fresh, untitled, non-cancelable dialog on each call and rebinds the dialog fields
	 * to it. For 4000 ms only the Loading text shows, then the activate layout appears. A tap on
	 * the action text maps step 5 to 9 onto 10 to 14 and shows an ad. For any other step, such as
	 * 10 to 14 while the bar fills, the tap does nothing.
	 */
	private void configureDialog() {
		actionDialog = new Dialog(this);
		actionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		actionDialog.setCancelable(false);
		actionDialog.setContentView(R.layout.dialog1);
		actionText = actionDialog.findViewById(R.id.fd5vtewexwx);
		loadingBar = actionDialog.findViewById(R.id.ewxe8wew);
		dialogCheckBox = actionDialog.findViewById(R.id.vtryrvy34);
		activateLayout = actionDialog.findViewById(R.id.ecrwrg3w87rhcu);
		loadingText = actionDialog.findViewById(R.id.er7g2378hrui);
		loadingText.setText("Loading...");
		actionText.setText("Activate Mod");
		activateLayout.setVisibility(View.GONE);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (loadingText !=null){
					loadingText.setText("Activate");
					activateLayout.setVisibility(View.VISIBLE);
				}
			}
		}, 4000);
		actionText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				switch (step){
					case 5:
					step = 10;
					loadAndShowAd();
					break;
					case 6:
					step = 11;
					loadAndShowAd();
					break;
					case 7:
					step = 12;
					loadAndShowAd();
					break;
					case 8:
					step = 13;
					loadAndShowAd();
					break;
					case 9:
					step = 14;
					loadAndShowAd();
					break;
				}
			}
		});
		actionDialog.show();
	}
	
	/**
	 * Moves the whole input through file channels in one transferTo call from position 0.
	 * FileOutputStream truncates an existing output file before the transfer.
	 */
	public void copyFile(File inputFile, File outputFile) throws IOException {

		FileInputStream inStream = new FileInputStream(inputFile);

		FileOutputStream outStream = new FileOutputStream(outputFile);

		FileChannel inChannel = inStream.getChannel();

		FileChannel outChannel = outStream.getChannel();

		inChannel.transferTo(0, inChannel.size(), outChannel);

		inStream.close();

		outStream.close();
	}
	
	/**
	 * super.onBackPressed finishes this activity by default. MainActivity is then started with the
	 * same transition used in proceedAfterAd step 1.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startActivity(new Intent(MainActivity2.this, MainActivity.class));
		overridePendingTransition(R.anim.fab_up1, R.anim.fab_up2);
		MainActivity2.this.finish();
	}
}
