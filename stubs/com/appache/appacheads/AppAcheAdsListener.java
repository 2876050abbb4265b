// Stand-in for the AppacheAds SDK, which no registry here serves: only what this app calls.
package com.appache.appacheads;

/** Told when an ad has loaded, when a shown ad was closed, and when a load failed. */
public interface AppAcheAdsListener {
    void onAdLoaded();

    void onAdClosed();

    void onFailed();
}
