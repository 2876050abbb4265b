// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what this app calls.
package com.google.android.gms.ads;

import android.content.Context;

/** The SDK's start: the stand-in has nothing to set up. */
public final class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
