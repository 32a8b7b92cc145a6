/*
 * Runs a screen where five checkboxes record which mods count as imported and where most buttons
 * run their action behind a Unity interstitial ad. Each such button checks connectivity, stores a
 * code in selectedAction and calls loadAndShowAd. Its load failure, show failure and show
 * completion callbacks all call navigateAfterAd, which switches on that code. Codes 5 to 9 open
 * the dialog built by configureDialog; its Import button adds five to the code and goes through
 * the ad again, and codes 10 to 14 then fill the dialog's progress bar and tick one checkbox.
 * selectedAction is the only link between these steps, so a tap that stores a new code while an ad
 * is still loading changes what the pending callback does.
 */
package com.evvonia.project;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

/**
 * Every listener below is an inner class or lambda, so each reads the current field values when it
 * runs, not the values they had when onCreate registered it.
 */
public class MainActivity extends AppCompatActivity {

				/**
				 * These checkboxes act both as progress markers and as gates: each button from
				 * uytertyio8u7ytfd onwards needs one of them ticked, and the all-five check
				 * unlocks the down button.
				 */
				private CheckBox modOneCheck;
				private CheckBox modTwoCheck;
				private CheckBox modThreeCheck;
        private CheckBox modFourCheck;
        private CheckBox modFiveCheck;
  
				/**
				 * Shown once per onCreate and not cancelable, so only its two buttons can close
				 * it.
				 */
				private Dialog promoDialog;
  
				/**
				 * configureDialog replaces this and the four fields after it on every call, so the
				 * delayed work in navigateAfterAd and configureDialog always acts on the most
				 * recently built dialog.
				 */
				private Dialog importDialog;
				private TextView dialogButton;
				private CheckBox finishCheck;
				private ProgressBar progressBar;
				/**
				 * Written by the background thread in fillProgressBar and reset to 0 each time
				 * that thread starts.
				 */
				private int progressValue;
  
				/**
				 * Used for both load and show; inside onUnityAdsAdLoaded a parameter of the same
				 * name hides it, so the show call qualifies it with MainActivity.this.
				 */
				private String placementId = "Interstitial_Android";
  
            		// Action to run once the interstitial has finished or failed to show or load
            		private int selectedAction;
  
				/**
				 * Hidden while the dialog shows its loading text and made visible by the 4000 ms
				 * delayed task in configureDialog.
				 */
				private View importContainer;
				private TextView loadingText;

		 @Override
protected void onCreate(Bundle savedInstanceState) {
										super.onCreate(savedInstanceState);
										// The layout must be set before any findViewById call
										// below, or every lookup returns null and the listener
										// setup fails.
										setContentView(R.layout.activity_main);
										
										modOneCheck = findViewById(R.id.vghyt5456); 
										modTwoCheck = findViewById(R.id.bwihgfxcevr);
                    modThreeCheck = findViewById(R.id.g87tomerthe);
                    modFourCheck = findViewById(R.id.ruinebdh);
                    modFiveCheck = findViewById(R.id.ruinebdh2);
                    
                    // Built and shown on every onCreate, including each time the activity is
                    // recreated.
                    promoDialog = new Dialog(MainActivity.this);
										promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
										promoDialog.setCancelable(false);
										promoDialog.setContentView(R.layout.dialog3);
                    
                    // The sdf32dsf button only closes the dialog and has no other effect.
                    promoDialog.findViewById(R.id.sdf32dsf).setOnClickListener(new OnClickListener() {
                                                                    public void onClick(View v) {
                                                                                        promoDialog.dismiss();
                                                                    }
                                            });
                    
                    // Closes the dialog and opens this app's own store listing, built from
                    // getPackageName so it follows whatever package the build uses.
                    promoDialog.findViewById(R.id.asdj2d).setOnClickListener(new OnClickListener() {
                                                                    public void onClick(View v) {
                                                                                        promoDialog.dismiss();
                                                                                  Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getPackageName()));
															  									// These flags open the listing as its own task and
															  									// keep it out of the history, so returning from it
															  									// lands back on this screen.
															  									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT|Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
															  							
															  							// The market URI needs a store app to handle it;
															  							// when no activity can, startActivity throws and the
															  							// catch opens the same listing over the web instead,
															  							// with no catch around that second attempt.
															  							try { startActivity(intent);
																								  } catch (Exception e) { startActivity(new Intent(Intent.ACTION_VIEW,
						                                                 Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
																								  }
                                                                    }
                                            });
										promoDialog.show();
										
										// Code 1: after the ad, or after a failed load or show,
										// navigateAfterAd opens MainScreen2 and closes this
										// screen.
										findViewById(R.id.FloatingActionButtonUp).setOnClickListener(v -> {
														    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
														    // getActiveNetworkInfo returns null when there is no
														    // default network, so the null check must come
														    // before isConnected.
														    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
														    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                                        selectedAction = 1;
																				loadAndShowAd();
														    } else {
														        // The message is HTML so it can be bold and
														        // coloured, and gravity TOP moves it from the
														        // default bottom position.
														        Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                                        toast.setGravity(Gravity.TOP, 0, 0);
														        toast.show();
														    }
										 });

										// Code 2 needs all five checkboxes ticked; with any one
										// unticked it shows a message and neither stores a code
										// nor loads an ad.
										findViewById(R.id.FloatingActionButtonDown).setOnClickListener(v -> {
														    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
														    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
														    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                                            if (modOneCheck.isChecked() && modTwoCheck.isChecked() && modThreeCheck.isChecked() && modFourCheck.isChecked() && modFiveCheck.isChecked()) {
                                                    selectedAction = 2;
																				    loadAndShowAd();
                                            } else {
                                              Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>First import mod</b></font>"), Toast.LENGTH_LONG);
                                              toast.setGravity(Gravity.TOP, 0, 0);
														            toast.show();
                                            }
														    } else {
														        Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                                        toast.setGravity(Gravity.TOP, 0, 0);
														        toast.show();
														    }
										 });

										// Starts the import chain with no ad: code 5 opens the
										// dialog directly, and its Import button turns 5 into 10,
										// so the first finished import ticks mod one.
										findViewById(R.id.nhgfertyuipi).setOnClickListener(v -> {
														    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
														    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
														    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                                        selectedAction = 5;
																				configureDialog();
														    } else {
														        Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                                        toast.setGravity(Gravity.TOP, 0, 0);
														        toast.show();
														    }
										 });
										
										// Needs mod one ticked. Worked through: code 6 goes
										// through an ad, navigateAfterAd opens the dialog, Import
										// turns 6 into 11, and the second ad's callback ticks mod
										// two, which unlocks the next button.
										findViewById(R.id.uytertyio8u7ytfd).setOnClickListener(v -> {
														    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
														    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
														    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                                            if (modOneCheck.isChecked()) {
                                                  selectedAction = 6;
																				          loadAndShowAd();
                                            } else {
                                              Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>First import mod</b></font>"), Toast.LENGTH_LONG);
                                              toast.setGravity(Gravity.TOP, 0, 0);
														            toast.show();
                                            }
														    } else {
														        Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                                        toast.setGravity(Gravity.TOP, 0, 0);
														        toast.show();
														    }
										 });
										
										// Needs mod two; code 7 opens the dialog after the ad, and
										// Import turns it into 12, which ticks mod three.
										findViewById(R.id.dffjkogy).setOnClickListener(v -> {
														    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
														    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
														    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                                            if (modTwoCheck.isChecked()) {
                                                    selectedAction = 7;
																				    loadAndShowAd();
                                            } else {
                                              Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>First import mod</b></font>"), Toast.LENGTH_LONG);
                                              toast.setGravity(Gravity.TOP, 0, 0);
														            toast.show();
                                            }
														    } else {
														        Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                                        toast.setGravity(Gravity.TOP, 0, 0);
														        toast.show();
														    }
										 });
										
										// Needs mod three; code 8 becomes 13 on Import, which
										// ticks mod four.
										findViewById(R.id.wetunbhr).setOnClickListener(v -> {
														    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
														    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
														    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                                            if (modThreeCheck.isChecked()) {
                                                    selectedAction = 8;
																				    loadAndShowAd();
                                            } else {
                                              Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>First import mod</b></font>"), Toast.LENGTH_LONG);
                                              toast.setGravity(Gravity.TOP, 0, 0);
														            toast.show();
                                            }
														    } else {
														        Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                                        toast.setGravity(Gravity.TOP, 0, 0);
														        toast.show();
														    }
										 });
										
										// Needs mod four; code 9 becomes 14 on Import, which ticks
										// mod five and so completes the set the down button checks
										// for.
										findViewById(R.id.wetunbhr2).setOnClickListener(v -> {
														    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
														    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
														    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                                            if (modFourCheck.isChecked()) {
                                                    selectedAction = 9;
																				    loadAndShowAd();
                                            } else {
                                              Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>First import mod</b></font>"), Toast.LENGTH_LONG);
                                              toast.setGravity(Gravity.TOP, 0, 0);
														            toast.show();
                                            }
														    } else {
														        Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                                        toast.setGravity(Gravity.TOP, 0, 0);
														        toast.show();
														    }
										 });
										
                    // Opens a store developer page with no connectivity check and no ad, and
                    // leaves selectedAction unchanged.
                    findViewById(R.id.a3489vtyuc).setOnClickListener(new OnClickListener() {
                                            public void onClick(View v) {
                                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
                                           }
                                     });
										
}
		
			/**
			 * Requests an ad for placementId and shows it as soon as it loads; a load failure, a
			 * show failure and a finished show all lead to navigateAfterAd, so the stored action
			 * still runs when no ad can be shown. selectedAction is read only when that callback
			 * fires, not when this method is called.
			 */
			private void loadAndShowAd() {
												UnityAds.load(placementId, new IUnityAdsLoadListener() {
																												@Override
																												public void onUnityAdsAdLoaded(String placementId) {
																																																			// Showing needs the activity as its host, which is
																																																			// why the outer instance is passed rather than the
																																																			// listener.
																																																			UnityAds.show(
																																																												  MainActivity.this,
																																																												  MainActivity.this.placementId,
																																																												  new UnityAdsShowOptions(),
																																																											 new IUnityAdsShowListener() {
																																																											         @Override
																																																											         public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
																																																																		navigateAfterAd();
																																																											         }
																																																											         // Start and click events need no handling; only the
																																																											         // end of the show moves the flow on.
																																																											         @Override
																																																													 public void onUnityAdsShowStart(String placementId) {
																																																									
																																																											         }
																																																											         @Override
																																																											         public void onUnityAdsShowClick(String placementId) {
																																																									
																																																											         }
																																																											         @Override
																																																											         public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
																																																																		navigateAfterAd();
																																																											         }
																																																											     }
																																																											  );
																												}

																												@Override
																												public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
																																																			navigateAfterAd();
																												}
																							  }
												);
	}
  
			/**
			 * Runs when an ad finishes or fails to show or load, so each action still completes when no ad
			 * can be shown. Values 1 and 2 leave this screen. Values 5 to 9 open the import
			 * dialog. Values 10 to 14 finish an import and tick the matching checkbox: 10 ticks
			 * mod one, 11 mod two, and so on up to 14 for mod five.
			 */
			private void navigateAfterAd() {
																						// Codes with no case here, such as 3 or 4, make the
																						// callback do nothing.
																						switch (selectedAction) {
																												case 1:
																														// overridePendingTransition must follow
																														// startActivity to apply its animations, and finish
																														// removes this screen so Back from MainScreen2 does
																														// not return here.
																														startActivity(new Intent(MainActivity.this, MainScreen2.class));
                                                              overridePendingTransition(R.anim.fab_up1, R.anim.fab_up2);
                                                              finish();
																																								break;
                                                            case 2:
																														// Same pattern as code 1, but opens MainActivity2
																														// with the down animation pair.
																														startActivity(new Intent(MainActivity.this, MainActivity2.class));
                                                              overridePendingTransition(R.anim.fab_down1, R.anim.fab_down2);
                                                              finish();
																																								break;
																												// Reached for 5 only when the import-one button is
																												// tapped directly, since that button skips the ad.
																												// Reached for 6 to 9 after their ad finishes or
																												// fails to show or load.
																												case 5: configureDialog();
																														break;
                                                            // Codes 6 to 9 rebuild the dialog just as code 5
                                                            // does; the code itself is left as is so the Import
                                                            // button can map it to 10 to 14.
                                                            case 6: configureDialog();
																														break;
                                                            case 7: configureDialog();
																														break;
                                                            case 8: configureDialog();
																														break;
                                                            case 9: configureDialog();
																														break;
																												// The fill takes at least 3000 ms, 300 steps of at
																												// least 10 ms each, and the delayed task runs 3200
																												// ms after it starts, 200 ms beyond that minimum.
																												case 10: fillProgressBar();
                                                          // A Handler built with no argument posts to the
                                                          // Looper of the thread that creates it.
                                                          new Handler().postDelayed(() -> {
                                                            // Swapping the listener stops a second tap on the
                                                            // button from reaching the Import switch, whose
                                                            // cases only cover codes 5 to 9; from here on the
                                                            // button just closes the dialog.
                                                            dialogButton.setText("Close");
                                                            modOneCheck.setChecked(true); 
                                                            // finishCheck belongs to the current dialog, while
                                                            // modOneCheck is on the screen and stays ticked
                                                            // after the dialog closes.
                                                            finishCheck.setChecked(true); 
                                                            dialogButton.setOnClickListener(new View.OnClickListener() {
                                                                                         @Override
                                                                                         public void onClick(View v) {
                                                                                                             importDialog.dismiss();
                                                                                         }
                                                                                          });
                                                          }, 3200);
																														break;
																												// Same steps as code 10 but ticks mod two; code 11
																												// comes only from code 6, whose button needed mod
																												// one, so mods are ticked in order.
																												case 11: fillProgressBar();
                                                          new Handler().postDelayed(() -> {
                                                            dialogButton.setText("Close");
                                                            modTwoCheck.setChecked(true); 
                                                            finishCheck.setChecked(true); 
                                                            dialogButton.setOnClickListener(new View.OnClickListener() {
                                                                                         @Override
                                                                                         public void onClick(View v) {
                                                                                                             importDialog.dismiss();
                                                                                         }
                                                                                          });
                                                          }, 3200);
																														break;
                                                            // Ticks mod three; reached from code 7, which needed
                                                            // mod two.
                                                            case 12: fillProgressBar();
                                                          new Handler().postDelayed(() -> {
                                                            dialogButton.setText("Close");
                                                            modThreeCheck.setChecked(true); 
                                                            finishCheck.setChecked(true); 
                                                            dialogButton.setOnClickListener(new View.OnClickListener() {
                                                                                         @Override
                                                                                         public void onClick(View v) {
                                                                                                             importDialog.dismiss();
                                                                                         }
                                                                                          });
                                                          }, 3200);
																														break;
                                                            // Ticks mod four; reached from code 8, which needed
                                                            // mod three.
                                                            case 13: fillProgressBar();
                                                          new Handler().postDelayed(() -> {
                                                            dialogButton.setText("Close");
                                                            modFourCheck.setChecked(true); 
                                                            finishCheck.setChecked(true); 
                                                            dialogButton.setOnClickListener(new View.OnClickListener() {
                                                                                         @Override
                                                                                         public void onClick(View v) {
                                                                                                             importDialog.dismiss();
                                                                                         }
                                                                                          });
                                                          }, 3200);
																														break;
                                                            // Ticks mod five; reached from code 9, which needed
                                                            // mod four, after which all five checkboxes are
                                                            // ticked.
                                                            case 14: fillProgressBar();
                                                          new Handler().postDelayed(() -> {
                                                            dialogButton.setText("Close");
                                                            modFiveCheck.setChecked(true); 
                                                            finishCheck.setChecked(true); 
                                                            dialogButton.setOnClickListener(new View.OnClickListener() {
                                                                                         @Override
                                                                                         public void onClick(View v) {
                                                                                                             importDialog.dismiss();
                                                                                         }
                                                                                          });
                                                          }, 3200);
																														break;
									}
	}
		
				/**
				 * Moves progressBar up one step every 10 ms on a new thread, so the screen keeps
				 * handling input while the bar fills.
				 */
				private void fillProgressBar() {
                    Thread downloadThread = new Thread() {
                        public void run() {
                            // Resetting here, inside the thread, makes every fill start from empty
                            // even when an earlier fill reached 300.
                            progressValue = 0;
                            // 300 steps: progressValue rises 1, 2 and so on up to 300, then the
                            // loop and the thread end.
                            while (progressValue < 300) {
                                try {
                                    // The increment comes before the sleep, so even when the sleep
                                    // throws and the catch logs it, the loop still moves on and
                                    // ends.
                                    progressValue++;
                                    progressBar.setProgress(progressValue);
                                    Thread.sleep(10);
                                } catch (Exception e) {
                                    // Log.e tags the entry "Exception" and records only the
                                    // message.
                                    Log.e("Exception", e.getMessage());
                                }
                            }
                        }
                    };
                    downloadThread.start();
        	}
  
				/**
				 * Builds a new, non-cancelable dialog each time and points the dialog fields at
				 * its views, so calls must come after the code in selectedAction is set. The
				 * dialog first shows Loading with the import area hidden, and after 4000 ms shows
				 * the import area.
				 */
				private void configureDialog() {
												importDialog = new Dialog(this);
												importDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
												importDialog.setCancelable(false);
												importDialog.setContentView(R.layout.dialog1);
												dialogButton = importDialog.findViewById(R.id.fd5vtewexwx);
												progressBar = importDialog.findViewById(R.id.ewxe8wew);
												finishCheck = importDialog.findViewById(R.id.vtryrvy34);
												importContainer = importDialog.findViewById(R.id.ecrwrg3w87rhcu);
												loadingText = importDialog.findViewById(R.id.er7g2378hrui);
												loadingText.setText("Loading...");
												dialogButton.setText("Import");
												importContainer.setVisibility(View.GONE);
												// The task reads the fields when it runs, so if
												// configureDialog runs again within 4 s it updates
												// the newer dialog's views.
												new Handler().postDelayed(() -> {
																												if (loadingText != null) {
																																						loadingText.setText("Import Mod");
																																						importContainer.setVisibility(View.VISIBLE);
																												}
																							  }, 4000);
												
												// Maps codes 5 to 9 onto 10 to 14 by adding five,
												// then goes through the ad again; once the code is
												// already 10 to 14, further taps match no case until
												// navigateAfterAd replaces this listener.
												dialogButton.setOnClickListener(new View.OnClickListener() {
																	@Override
																	public void onClick(View v) {
                                                                    switch (selectedAction) {
																																	case 5:
																																				selectedAction = 10;
                                                                                      loadAndShowAd();
                                                                                      break;
                                                                    case 6:
																																				selectedAction = 11;
                                                                                      loadAndShowAd();
                                                                                      break;
                                                                    case 7:
																																				selectedAction = 12;
                                                                                      loadAndShowAd();
                                                                                      break;
                                                                    case 8:
																																				selectedAction = 13;
                                                                                      loadAndShowAd();
                                                                                      break;
                                                                    case 9:
																																				selectedAction = 14;
                                                                                      loadAndShowAd();
                                                                                      break;
																																}
                                                  }
																});
                    // Shown last, after every view is set up and both listeners are attached.
                    importDialog.show();
		     }
  
  		@Override
		public void onBackPressed() {
                super.onBackPressed();
                startActivity(new Intent(MainActivity.this, MainScreen2.class));
                overridePendingTransition(R.anim.fab_up1, R.anim.fab_up2);
                finish();
		}
}
