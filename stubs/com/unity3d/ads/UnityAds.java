// Stand-in for the Unity Ads SDK, which no registry here serves: only what this app calls.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

/** A video is ready once the SDK is initialized; a shown video plays nothing. */
public final class UnityAds {
    private static boolean initialized;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady() {
        return initialized;
    }

    public static void show(Activity activity) {
        Log.i("UnityAds", "video shown");
    }
}
