/*
 * Stand-in for the Unity Ads SDK, an ad service that is not served here. It holds only the
 * members this app calls and behaves as the service does when ads are served: initialize
 * completes, load reports the ad loaded, show reports it completed, each call back posted to the
 * main thread. A test may set failNextShow to have the next show fail, as an ad that can't play does.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {

    public enum UnityAdsInitializationError {}

    public enum UnityAdsLoadError {}

    public enum UnityAdsShowError { INTERNAL_ERROR }

    public enum UnityAdsShowCompletionState { COMPLETED }

    /** Set by a test alone: the next show reports a failure instead of completing. */
    public static boolean failNextShow;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UnityAds() {}

    public static void initialize(Context context, String gameId, boolean testMode,
            IUnityAdsInitializationListener listener) {
        MAIN.post(listener::onInitializationComplete);
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        MAIN.post(() -> listener.onUnityAdsAdLoaded(placementId));
    }

    /**
     * Unlike the SDK, which plays a full-screen ad over the activity, nothing is shown here: start
     * and completion arrive together when the main looper runs, and no click is ever reported.
     */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions options,
            IUnityAdsShowListener listener) {
        boolean fail = failNextShow;
        failNextShow = false;
        MAIN.post(() -> {
            if (fail) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.INTERNAL_ERROR, "The ad could not be shown.");
                return;
            }
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }
}
