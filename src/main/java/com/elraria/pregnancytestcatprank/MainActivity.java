/*
 * Runs a full-screen prank app that plays looping background music, shows a banner ad, and swaps a
 * start screen and a game screen in one container while dialogs sit in a second container.
 * Navigation goes through showADS or showGoogleADS. Each stores the target in mNextFragment and
 * then either shows an interstitial, whose close callback finishes the switch, or switches at once
 * through fragmentTransaction. InterstitialCounter is the shared gate: most button paths raise it,
 * an ad can only appear while it is above zero, and showing one resets it to zero. Rating and
 * unlock flags persist in preferences and are loaded in onCreate before the UI is built. Sound,
 * counters and flags are static fields, so they outlive a single activity instance.
 */
package com.elraria.pregnancytestcatprank;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appache.appacheads.AdsDialog;
import com.appache.appacheads.AppAcheAdsListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class MainActivity extends AppCompatActivity implements OnSelectedButtonListener  {
    /**
     * Several methods reassign this, so the preferences file it points to depends on which of them
     * ran last.
     */
    private SharedPreferences sPref;

    public static final String APP_PREFERENCES = "mysettings";
    FragmentManager fragmentManager;
    private InterstitialAd mInterstitialAd;
    AdsDialog appacheADS;
    /**
     * Becomes true only once the camera permission is known to be granted, either at the first
     * check or in the permission result.
     */
    boolean isPermission = false;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the camera request.
     */
    final int MY_PERMISSIONS_REQUEST_CAMERA = 10;

    static Typeface UI_Font;
    /**
     * Persisted count of game exits, used to decide when the rating dialog appears.
     */
    static int Rate_count = 0;
    static int Start_ON = 0;
    static int numb_act = 0;

    /**
     * Chooses which ad network showADS tries next; showADS flips it after each ad attempt so the
     * two networks alternate.
     */
    private boolean isGoogleAds = true;

    //Sound
    static boolean Sound_on = true;
    static MediaPlayer mp;
    static SoundPool SP;
    static int ClickSoundID, Massage1Sound, Massage2Sound, Massage3Sound, Massage4Sound;
    /**
     * Rate stays true until the user picks "never" in the rating dialog, and only then is the
     * dialog suppressed.
     */
    static boolean Massage1Choosen = false, Massage2Choosen = false, Rate, Massage2Unlocked = false;
    /**
     * Counts actions since the last interstitial; an ad may only show while it is above zero.
     */
    static int InterstitialCounter = 0;
    /**
     * Read when the video timer finishes: 1 picks a random gender message, 2 to 5 pick the
     * two_kitty to five_kitty messages, and any other value leaves the text unchanged.
     */
    static int percenter = 0; // Определяем процентность
    static int variant = 0;
    Random rand = new Random();

    //Analytic
    private String page;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Target screen key ("startFragment" or "gameFragment") that fragmentTransaction reads; it
     * must be set before any path reaches that method.
     */
    private String mNextFragment;
    /**
     * The gender video's timer, cancelled by fragmentTransaction when the game screen is left.
     */
    private CountDownTimer mVideoTimer;

    public MainActivity() {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Полноэкранный режим
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // Both loaders read the activity's own preferences file; sPref is switched to the named
        // file further down, where the rating counter is read.
        LoadRate();
        LoadLocked();   // Загрузка параметоров замочка
        //Load font
        UI_Font = Typeface.createFromAsset(getAssets(), "fonts/HappyFox.ttf");

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());

        //Sound play
        // The player of an earlier instance, as before a recreation, is released before it is
        // replaced.
        if (mp != null)
            mp.release();
        // The static player is replaced on every creation, and it loops, so the music runs until
        // onPause pauses it.
        mp = MediaPlayer.create(this, R.raw.fon);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
            }
        });
        mp.setLooping(true); //повторяем звук
        if (Sound_on)
            mp.start();
        // Unity ads are started here so the video option in the dialog can later check isReady.
        UnityAds.initialize(this, getString(R.string.Unity_ID), null);   // Unity ADS

        //Загружаем счётчик показов рейтинга
        sPref = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // A missing key yields 0, so a first launch starts the exit count from zero.
        Rate_count = sPref.getInt("mCountShowRaiting", 0);

        //Баннер AdMob
        MobileAds.initialize(getApplicationContext(), getString(R.string.AdMob_banner_bottom));
        AdView mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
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
        mAdView.loadAd(adRequest);

        // Полноэкранный баннер AdsMOB
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getString(R.string.AdMob_banner_full));

        // Navigation waits for the ad: the screen switch to mNextFragment only happens after the
        // interstitial closes, and the next ad is requested first so one is ready for the
        // following attempt.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();
                fragmentTransaction();  // onAdClosed
            }
        });
                // First interstitial load, so isLoaded can be true by the first navigation.
                requestNewInterstitial();

        // Объявлем AppacheADS
        appacheADS = new AdsDialog();
        // Mirrors the AdMob listener: closing this dialog reloads it and completes the pending
        // screen switch. Load failures do nothing here because showADS falls back on isLoaded.
        appacheADS.setListener(new AppAcheAdsListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                requestNewAppacheADS();
                fragmentTransaction();  // onAdClosed
            }

            @Override
            public void onFailed() {
            }
        });
        requestNewAppacheADS();

        //Sound
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Newer APIs take audio attributes through the builder; older ones use the legacy
            // constructor. Both paths allow two sounds at once.
            SoundPool.Builder SPBuilder = new SoundPool.Builder();
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            SPBuilder.setAudioAttributes(attributes);
            SPBuilder.setMaxStreams(2);
            SP = SPBuilder.build();
        } else
            SP = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        // The click sound ID is stored statically and reused by every SP.play call in this class.
        ClickSoundID = SP.load(this, R.raw.click, 1);

        // Uses add rather than replace because the container is empty at first creation.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        StartFragment startFragment = new StartFragment();
        fragmentTransaction.add(R.id.layout, startFragment, "start_fragment");
        fragmentTransaction.commit();   // StartFragment

        // Permission is checked after the start screen is committed, so the UI appears behind any
        // system prompt.
        CheckPermissionsAndStart();  // Старт с проверкой пермишенов

    }


    // Старт с проверкой пермишенов
    public void CheckPermissionsAndStart() {
        // When the permission is missing, the answer arrives asynchronously in
        // onRequestPermissionsResult; otherwise the flag is set at once.
        if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
        } else {
            this.isPermission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("3201", requestCode + " reqCode");
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                // An empty result, a cancelled request or one made while another is open, asks
                // nothing more. A denial asks again only while the system still shows the prompt,
                // not after "don't ask again".
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.isPermission = true;
                } else if (grantResults.length > 0 && ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
                    CheckPermissionsAndStart();
                }
            }
        }
    }


    //region ОТКРЫТИЕ СЦЕНЫ ИНТЕРСТИТИАЛЫ
    private void requestNewAppacheADS() {
        // Loads the dialog ad in the background; show is only called later if isLoaded reports it
        // ready.
        appacheADS.LoadAd(getString(R.string.appacheADS), getApplicationContext());
    }

    /**
     * Example: with the counter at 0, the call raises it to 1 and switches at once. On the next
     * call, with isGoogleAds true and an AdMob ad loaded, that ad shows, the counter resets to 0
     * and isGoogleAds turns false, so the call after that one tries the other network first.
     */
    public void showADS(String nextFragment) {
        mNextFragment = nextFragment;

        if (InterstitialCounter > 0) {
            if (isGoogleAds && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                if (appacheADS.isLoaded())
                    appacheADS.show(getSupportFragmentManager(), "tag");
                else
                    fragmentTransaction();
                // Forcing false before the flip below makes the flip yield true, so AdMob is tried
                // first next time whichever branch ran here.
                isGoogleAds = false;
            }
            // Reset happens on every attempt, even when no ad was available and the switch
            // happened directly.
            InterstitialCounter = 0;
            // Чередуем Google и AppacheADS
            isGoogleAds = !isGoogleAds;
        } else {
            InterstitialCounter++;
            fragmentTransaction();
        }
    }


    /**
     * Uses only AdMob; if no ad is loaded the counter still grows and the switch happens at once,
     * so an ad can show on the first call after any other counted action.
     */
    public void showGoogleADS(String nextFragment) {
        mNextFragment = nextFragment;

        if (mInterstitialAd.isLoaded() && (InterstitialCounter > 0)) {
            mInterstitialAd.show();
            InterstitialCounter = 0;
        } else {
            InterstitialCounter++;
            fragmentTransaction();
        }
    }

    /**
     * Builds the same request as the banner and starts loading; the listener's onAdClosed calls
     * this again after each display.
     */
    private void requestNewInterstitial() {
        AdRequest adRequestI = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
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
        mInterstitialAd.loadAd(adRequestI);
    }

    /**
     * Cancels any pending video timer first, because its callback looks up views of the game
     * screen that this transaction may remove.
     */
    private void fragmentTransaction() {
        if (mVideoTimer != null)
            mVideoTimer.cancel();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (mNextFragment) {
            case "startFragment":
                StartFragment startFragment = new StartFragment();
                fragmentTransaction.replace(R.id.layout, startFragment, "start_Fragment");
                break;
            case "gameFragment":
                GameFragment gameFragment = new GameFragment();
                fragmentTransaction.replace(R.id.layout, gameFragment, "game_Fragment");
                Toast.makeText(this, getString(R.string.oncat), Toast.LENGTH_SHORT).show();
                break;
        }
        // Allowing state loss lets the switch run from ad callbacks that may fire after the
        // activity has saved its state, where a plain commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }
//endregion

    @Override
    public void onStartFragmentSelected(int buttonIndex) {
        // Only case 3 uses this intent; case 2 builds its own.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        switch (buttonIndex) {
            case 1: //OK
                showGoogleADS("gameFragment");
                break;
            case 2: //Мои приложения
                // Leaving for the store still counts toward the next interstitial, as does case 3.
                InterstitialCounter++;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                startActivity(browserIntent);
                break;
            case 3: //Оценить
                InterstitialCounter++;
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
                break;
        }
    }




    // region ОТКРЫТИЕ ФРАГМЕНТОВ ДИАЛОГОВ
    @Override
    public void onGameFragment(int buttonIndex) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (buttonIndex) {
            case 0:
                InterstitialCounter++;

                // The count is saved to preferences on every exit, so progress toward the rating
                // dialog survives restarts.
                if (Rate_count >= 0) {
                    Rate_count++; // Считаем выходы до показа рейтинга
                    SharedPreferences.Editor e = sPref.edit();
                    e.putInt("mCountShowRaiting", Rate_count);
                    e.apply();
                }

                // Example: with 3 saved exits, the next exit makes the count 4, and if Rate is
                // still true the dialog is added and the in-memory count goes back to 0.
                if (Rate_count > 3 && Rate) {
                    Rate_count = 0;
                    DialogRaitingFragment dialogRaitingFragment = new DialogRaitingFragment();
                    fragmentTransaction.add(R.id.dialogLayout, dialogRaitingFragment, "fragment_dialog_raiting");
                    fragmentTransaction.commit();
                }
                // Reuses the back logic, which from the game screen goes through showADS back to
                // the start screen.
                onBackPressed();
                break;
            case 1:
                InterstitialCounter++;
                // Adds the dialog over the game in the dialog container, under the tag that
                // onDialogSelected and onBackPressed look up.
                DialogFragment dialogFragment = new DialogFragment();
                fragmentTransaction.add(R.id.dialogLayout, dialogFragment, "fragment_dialog");
                fragmentTransaction.commit();
                break;
        }
    }

    @Override
    public void onDialogSelected(int buttonIndex) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (buttonIndex) {
            case 2: //video
            case 3: //videoGOOD
                SP.play(ClickSoundID, 1, 1, 0, 0, 1);
                // Without a ready video nothing is shown and the dialog stays open, with only a
                // toast shown.
                if (UnityAds.isInitialized() & UnityAds.isReady()) {
                    UnityAds.show(this);
                    // Fires once, five seconds after the video starts, with no action on each
                    // tick; it is stored so fragmentTransaction can cancel it.
                    mVideoTimer = new CountDownTimer(5000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            // These views are looked up when the timer finishes. They are still
                            // in the layout then, because leaving the game screen cancels the timer.
                            TextView Text_message = MainActivity.this.findViewById(R.id.Text_message);
                            ImageButton Gender_cats = MainActivity.this.findViewById(R.id.Gender_cats);
                            TextView Gender_cats_text = MainActivity.this.findViewById(R.id.Gender_cats_text);
                            ImageView object_test = MainActivity.this.findViewById(R.id.object_test);
                            Gender_cats_text.setVisibility(View.INVISIBLE);
                            Gender_cats.setVisibility(View.INVISIBLE);
                            object_test.setVisibility(View.INVISIBLE);
                            // Example: with percenter 1, nextInt(2)+1 yields 1 or 2, and 1 selects
                            // the male message while 2 selects the female one.
                            if (percenter == 1) {
                                variant = rand.nextInt(2) + 1;//Определяем пол котика
                                if (variant == 1) {
                                    Text_message.setText(R.string.male);
                                } else
                                    Text_message.setText(R.string.female);
                            } else if (percenter == 2) {
                                Text_message.setText(R.string.two_kitty);
                            } else if (percenter == 3) {
                                Text_message.setText(R.string.three_kitty);
                            } else if (percenter == 4) {
                                Text_message.setText(R.string.four_kitty);
                            } else if (percenter == 5) {
                                Text_message.setText(R.string.five_kitty);
                            }
                        }
                    }.start();
                    // The dialog is closed right after the video starts, while the timer keeps
                    // running.
                    fragmentTransaction.remove(fragmentManager.findFragmentByTag("fragment_dialog"));
                    fragmentTransaction.commit();
                } else {
                    Toast.makeText(this, getString(R.string.load), Toast.LENGTH_SHORT).show();
                }
                break;
            case 1: //exit
                SP.play(ClickSoundID, 1, 1, 0, 0, 1);
                // Exit closes the dialog and does nothing else.
                fragmentTransaction.remove(fragmentManager.findFragmentByTag("fragment_dialog")); // Close
                fragmentTransaction.commit();
                break;
        }
    }

    /**
     * A missing key reads as false, so the item stays locked until save_locked_massage2 has run
     * once.
     */
    void LoadLocked() {
        sPref = getPreferences(MODE_PRIVATE);
        Massage2Unlocked = sPref.getBoolean("locked_massage2", false);    //Проверяем, открыт ли замочек
    }

    /**
     * Writes the unlock flag as true only; no method here sets it back to false.
     */
    void save_locked_massage2() {
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean("locked_massage2", true);
        ed.apply();
    }

    /**
     * Every choice, including an unknown index, ends by removing the rating dialog. Only "never"
     * changes stored state.
     */
    @Override
    public void onDialogRatingSelected(int buttonIndex) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (buttonIndex) {
            case 1: //rate
                SP.play(ClickSoundID, 1, 1, 0, 0, 1);
                Intent Rate_intent = new Intent(Intent.ACTION_VIEW);
                Rate_intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(Rate_intent);
                break;
            case 2: //never
                SP.play(ClickSoundID, 1, 1, 0, 0, 1);
                // The flag is saved as false under locked_rate, which LoadRate reads at the next
                // start, so the dialog stays hidden across restarts.
                Rate = false;
                sPref = getPreferences(MODE_PRIVATE);
                SharedPreferences.Editor ed = sPref.edit();
                ed.putBoolean("locked_rate", false);
                ed.apply();
                break;
            case 3: //later
                SP.play(ClickSoundID, 1, 1, 0, 0, 1);
                break;
        }
        fragmentTransaction.remove(fragmentManager.findFragmentByTag("fragment_dialog_raiting")); // Close - Raiting
        fragmentTransaction.commit();
    }


    /**
     * A missing key reads as true, so the rating dialog is allowed until the user declines it.
     */
    void LoadRate() {
        sPref = getPreferences(MODE_PRIVATE);
        Rate = sPref.getBoolean("locked_rate", true);
    }
//endregion

    // region АНАЛИТИКА - ЗАПИСЬ ПЕРЕДАННОГО ИМЕНИ ЭКРАНА В page
    @Override
    public void onAnalytics(String page) {
        // Stores the latest screen name so onStop can send it with the exit event.
        this.page = page;
    }
    //endregion

    //region СОБЫТИЯ АКИВИТИ
    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the music only if sound is enabled, undoing the pause from onPause.
        if ((mp.isPlaying() == false) && (Sound_on == true)) {
            mp.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses rather than stops, so onResume can resume from the same point.
        if (mp.isPlaying())
            mp.pause();
    }

    @Override
    public void onBackPressed() {
        // Clicks on every back press, including the call from onGameFragment.
        SP.play(ClickSoundID, 1, 1, 0, 0, 1);
        // Order matters: the open dialog closes first, then the rating dialog, then the game
        // returns to the start screen through the ad gate, and only from the start screen does the
        // app exit.
        DialogFragment dialogFragment = (DialogFragment) fragmentManager.findFragmentByTag("fragment_dialog");
        if (dialogFragment != null && dialogFragment.isVisible()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(dialogFragment);
            fragmentTransaction.commit();
        } else {
            DialogRaitingFragment dialogRaitingFragment = (DialogRaitingFragment) fragmentManager.findFragmentByTag("fragment_dialog_raiting");
            if (dialogRaitingFragment != null && dialogRaitingFragment.isVisible()) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(dialogRaitingFragment);
                fragmentTransaction.commit();
            } else {
                GameFragment gameFragment = (GameFragment) fragmentManager.findFragmentByTag("game_Fragment");
                if (gameFragment != null && gameFragment.isVisible()) {
                    //Показываем интестициалы при выходе из игры
                    showADS("startFragment");
                } else
                    super.onBackPressed();  // выход
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Bundle params = new Bundle();
        // The page value is null if onAnalytics was never called before the activity stopped.
        params.putString("screen_name", page);
        mFirebaseAnalytics.logEvent("exit_app", params);
    }
    //endregion
}
