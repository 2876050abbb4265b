// Stand-in for the AppacheAds SDK, which no registry here serves: only what this app calls.
package com.appache.appacheads;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A full-screen ad dialog as from a filled network: a load finishes on the main looper; a shown ad
 * is a plain placeholder, closed with Back, and the next show needs a new load.
 */
public class AdsDialog extends DialogFragment {
    private AppAcheAdsListener listener;
    private boolean loaded;

    public void setListener(AppAcheAdsListener listener) {
        this.listener = listener;
    }

    public void LoadAd(String adId, Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null)
                listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        loaded = false;
        super.show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView placeholder = new TextView(inflater.getContext());
        placeholder.setText("Ad");
        placeholder.setTextSize(48);
        placeholder.setPadding(64, 64, 64, 64);
        return placeholder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null)
            listener.onAdClosed();
    }
}
