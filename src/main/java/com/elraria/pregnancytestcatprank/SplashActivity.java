/*
 * Shows a splash that tries to display a full-screen AdMob ad before opening MainActivity. If the
 * ad loads first, it is shown and MainActivity starts once the ad is closed; if five seconds pass
 * first, MainActivity starts without the ad. The Started flag lets only one of these two paths
 * run.
 */
package com.elraria.pregnancytestcatprank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity {

    /**
     * Set by whichever path wins, either the ad loading or the delay ending, so the other path
     * does nothing.
     */
    boolean Started;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Полноэкранный режим
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("785A6CA12CDE9989AFA355BDC7445FC1")
                .addTestDevice("F3544E5D304F35BE4593053D0D831B30")
                .addTestDevice("8C442236EE3BAC50B7828975069A90B0")
                .addTestDevice("6BD21AA41A0A49C8FE2797D7259749BE")
                .addTestDevice("98952C649F4AA6888023638C20C48A91")
                .addTestDevice("ABE51A241F9ACF9EE5F8D6F7DE695725")
                .addTestDevice("6F4E4C8FC793B953671D6B0D72282DAA")
                .addTestDevice("177F4FED2B88D5D2DD36CFD879F40B03")
                .addTestDevice("EFFD65729E1B91A5F4488B83E2EBD776")
                .addTestDevice("3FE531B12A176E0CEAB835D285A60E09")
                .addTestDevice("764C0C2721EDF67EF94C897591F339DF")
                .build();

        // Полноэкранный баннер AdsMOB
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.AdMob_banner_full));
        // The listener is set just after the load starts; it is the only thing that shows the ad
        // or opens MainActivity through the ad path.
        mInterstitialAd.loadAd(adRequest);



        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // If the delay already started MainActivity, a late ad is ignored.
                if (!Started) {
                    Started = true;
                    mInterstitialAd.show();
                }
            }
            @Override
            public void onAdClosed() {
                // Opens MainActivity only after the ad is dismissed, so the user never sees both
                // at once.
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        Handler DelayedStart = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Runs only if no ad loaded in time, and marks the start so a later ad load does
                // nothing.
                if (!Started) {
                    Started = true;
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        // Five-second limit on waiting for the ad before the app continues without it.
        DelayedStart.postDelayed(r, 5000);
    }


}
