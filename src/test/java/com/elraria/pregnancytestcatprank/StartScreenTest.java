/*
 * Checks the launch path and the start screen. The splash shows its loaded interstitial and starts
 * MainActivity once. The Up and Down carousel brings up exactly one of Start, More games and Rate
 * at a time, and moves Start_ON with it. It also covers the store links, the looping music and its
 * on/off toggle, the click sound, the camera permission request, the banner load, the analytics
 * log and the app font. Apart from the permission test, results are read from ShadowLog tags or
 * from Robolectric shadows, not from screen content.
 */
package com.elraria.pregnancytestcatprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

public class StartScreenTest extends AppTest {

    @Test
    public void splashShowsTheLoadedInterstitialThenStartsMainActivityOnce() throws ClassNotFoundException {
        // The setup has already run a splash and started an activity, so the log and the list of
        // started activities are cleared before a second splash is run.
        ShadowLog.clear();
        shadowOf(activity).clearNextStartedActivities();
        Activity splash = AppHost.startLauncher().get();
        idle(5000);
        assertEquals(1, logged("Ads", "interstitial shown"));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second getNextStartedActivity returns null, which proves that MainActivity was started
        // only once and not again when the ad closed.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    /**
     * Exactly one of the three buttons shows; Menu carries its label, and the static Start_ON
     * holds its index 0, 1 or 2.
     */
    private void assertMenu(int visibleButton, int label, int startOn) {
        for (int button : new int[]{R.id.button_start, R.id.button_more_games, R.id.button_Rate})
            assertEquals(button == visibleButton, shows(button));
        assertEquals(activity.getString(label), ((TextView) view(R.id.Menu)).getText().toString());
        assertEquals(startOn, MainActivity.Start_ON);
    }

    @Test
    public void upAndDownStepTheCarouselOppositeWays() {
        assertMenu(R.id.button_start, R.string.start, 0);
        tap(R.id.Up);
        assertMenu(R.id.button_more_games, R.string.mg, 1);
        tap(R.id.Up);
        assertMenu(R.id.button_Rate, R.string.rt, 2);
        tap(R.id.Up);
        assertMenu(R.id.button_start, R.string.start, 0);
        tap(R.id.Down);
        assertMenu(R.id.button_Rate, R.string.rt, 2);
        tap(R.id.Down);
        assertMenu(R.id.button_more_games, R.string.mg, 1);
        tap(R.id.Down);
        assertMenu(R.id.button_start, R.string.start, 0);
    }

    @Test
    public void moreGamesOpensTheDevelopersStorePage() {
        tap(R.id.Up);
        tap(R.id.button_more_games);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().contains("developer?id="));
        // The More games tap is reported as one select_content event.
        assertEquals(1, logged("FirebaseAnalytics", "event select_content"));
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        tap(R.id.Down);
        tap(R.id.button_Rate);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith("details?id=" + activity.getPackageName()));
    }

    @Test
    public void musicLoopsPausesWithTheActivityAndFollowsTheToggle() {
        // mp is static; AppHost.prepare gives it an hour's length, so it plays for the whole test
        // without looping.
        assertTrue(MainActivity.mp.isLooping());
        assertTrue(MainActivity.mp.isPlaying());
        controller.pause();
        assertFalse(MainActivity.mp.isPlaying());
        controller.resume();
        assertTrue(MainActivity.mp.isPlaying());

        // Once the toggle is off, a pause and resume must not restart the music, and the off icon
        // carries over to the game screen, where toggling it on plays the music again.
        tap(R.id.sound);
        assertFalse(MainActivity.mp.isPlaying());
        assertEquals(R.drawable.off, shadowOf(view(R.id.sound).getBackground()).getCreatedFromResId());
        controller.pause().resume();
        assertFalse(MainActivity.mp.isPlaying());

        tap(R.id.button_start);
        assertEquals(R.drawable.off, shadowOf(view(R.id.sound).getBackground()).getCreatedFromResId());
        tap(R.id.sound);
        assertTrue(MainActivity.mp.isPlaying());
        assertEquals(R.drawable.on, shadowOf(view(R.id.sound).getBackground()).getCreatedFromResId());
    }

    @Test
    public void buttonsPlayTheClickSound() {
        tap(R.id.Up);
        // The shadow of the static SoundPool SP records which raw resources were played.
        assertTrue(shadowOf(MainActivity.SP).wasResourcePlayed(R.raw.click));
    }

    /** The host's answer to a permission request, as the system delivers it. */
    private void answerCamera(int requestCode, int result) {
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{android.Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result});
        // Robolectric routes permission answers through dispatchActivityResult under this key,
        // carrying the names and results as the extras built above.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK, answer);
    }

    @Test
    public void cameraIsAskedForAgainUntilGrantedOrRefusedForGood() {
        // The camera is requested as the activity starts, with no tap.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // "Don't ask again": the system would show no prompt, so none is asked for.
        answerCamera(request.requestCode, PackageManager.PERMISSION_DENIED);
        assertSame(request, shadowOf(activity).getLastRequestedPermission());

        // With a rationale to show, a denial leads to a fresh request, and isPermission stays
        // false.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA, true);
        answerCamera(request.requestCode, PackageManager.PERMISSION_DENIED);
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        assertFalse(activity.isPermission);

        // Recreated while that prompt shows, the activity asks while the request is open and gets
        // an empty answer at once: it asks nothing more, and the prompt's answer reaches it.
        activity = controller.recreate().get();
        // The answer to the original request code reaches the recreated activity and sets
        // isPermission.
        answerCamera(request.requestCode, PackageManager.PERMISSION_GRANTED);
        assertTrue(activity.isPermission);
    }

    @Test
    public void bannerLoadsAnAdRequest() {
        // The banner logs exactly one load, so it was loaded once at start.
        assertEquals(1, logged("Ads", "banner loadAd"));
    }

    @Test
    public void screensAndExitAreReported() {
        // Each screen is reported once as it shows. Stopping the activity logs exit_app with the
        // current screen's name, which here is GameScreen.
        assertEquals(1, logged("FirebaseAnalytics", "screen StartScreen"));
        tap(R.id.button_start);
        assertEquals(1, logged("FirebaseAnalytics", "event select_content"));
        assertEquals(1, logged("FirebaseAnalytics", "screen GameScreen"));
        controller.pause().stop();
        assertEquals(1, logged("FirebaseAnalytics", "event exit_app Bundle[{screen_name=GameScreen}]"));
    }

    @Test
    public void labelAndMessageUseTheAppFont() {
        assertNotNull(MainActivity.UI_Font);
        // The static UI_Font is set on Menu, and later on the game's message view, as the same
        // object.
        assertSame(MainActivity.UI_Font, ((TextView) view(R.id.Menu)).getTypeface());
        tap(R.id.button_start);
        assertSame(MainActivity.UI_Font, ((TextView) view(R.id.Text_message)).getTypeface());
    }
}
