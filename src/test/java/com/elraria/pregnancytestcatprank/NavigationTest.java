/*
 * Checks how the user moves between the start screen and the game, and what the Back key does
 * there. It covers the full-screen ads shown on the way and the rating dialog that exits bring up.
 * Interstitials alternate between the Google InterstitialAd, which logs "interstitial shown" and
 * posts its close, and the AppacheAds dialog under the tag "tag", which stays until Back. The exit
 * count persists in shared preferences, so a relaunch keeps it.
 */
package com.elraria.pregnancytestcatprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.appache.appacheads.AdsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class NavigationTest extends AppTest {

    /**
     * Each round opens the game and leaves it by its Back button, closing an AppacheAds
     * placeholder if one came up; every round adds one to the saved exit count.
     */
    private void exits(int count) {
        for (int i = 0; i < count; i++) {
            openGame();
            exitGame();
        }
    }

    private boolean ratingShows() {
        return shows(R.id.textViewLATER);
    }

    @Test
    public void backClosesAnOpenDialogBeforeLeavingTheScreen() {
        reachGender(2);
        tap(R.id.Gender_cats);
        // Back first closes the open gender dialog, then leaves the game, then closes the rating
        // dialog; only the next Back finishes the activity.
        back();
        assertNull(fragment("fragment_dialog"));
        assertTrue(shows(R.id.back));

        back();
        assertTrue(shows(R.id.button_start));

        exits(4);
        assertTrue(ratingShows());
        back();
        assertFalse(ratingShows());
        assertFalse(activity.isFinishing());

        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialsTakeTurnsOnEveryOtherSwitchAndTheSwitchWaitsForTheClose() {
        // Clearing the log counts only this test's interstitials and drops any shown before the
        // test began.
        ShadowLog.clear();
        openGame();
        assertEquals(0, logged("Ads", "interstitial shown"));

        // Called without idle: the interstitial shows at once, but the switch to the start screen
        // waits for its close, which the ad posts to the main looper and idle(0) then runs.
        activity.onBackPressed();
        assertEquals(1, logged("Ads", "interstitial shown"));
        assertTrue(shows(R.id.Test));
        idle(0);
        assertTrue(shows(R.id.button_start));

        openGame();
        back();
        // The second switch is AppacheAds' turn: its placeholder shows and the game stays until
        // Back dismisses it and onAdClosed fires.
        assertNotNull(fragment("tag"));
        assertTrue(shows(R.id.Test));
        exitGame();
        assertNull(fragment("tag"));
        assertTrue(shows(R.id.button_start));

        openGame();
        back();
        // The third switch is Google's turn again, so the count reaches 2.
        assertEquals(2, logged("Ads", "interstitial shown"));
    }

    @Test
    public void withNoInterstitialLoadedTheSwitchHappensAtOnce() {
        openGame();
        exitGame();
        openGame();
        // AppacheAds, whose turn it is, has no ad loaded, as when its network has not filled.
        activity.appacheADS = new AdsDialog();
        // A new AdsDialog has never loaded, so isLoaded is false and Back goes straight to the
        // start screen.
        back();
        assertTrue(shows(R.id.button_start));
    }

    @Test
    public void startAfterAStoreVisitShowsTheInterstitialFirst() {
        tap(R.id.Up);
        tap(R.id.button_more_games);
        // Down brings the carousel back to Start after the store page was opened from More games.
        tap(R.id.Down);
        ShadowLog.clear();
        openGame();
        assertEquals(1, logged("Ads", "interstitial shown"));
        assertTrue(shows(R.id.Test));
    }

    @Test
    public void theFourthExitOpensTheRatingDialogOverTheStartScreen() {
        exits(3);
        assertFalse(ratingShows());
        // The exit count is saved under mCountShowRaiting and reads 3 after three exits, one short
        // of the dialog.
        assertEquals(3, activity.getSharedPreferences(MainActivity.APP_PREFERENCES, Context.MODE_PRIVATE).getInt("mCountShowRaiting", 0));
        exits(1);
        assertTrue(ratingShows());
        assertTrue(shows(R.id.button_start));
    }

    @Test
    public void ratingDialogButtonsAndNeverAcrossARestart() throws ClassNotFoundException {
        exits(4);
        // Yes opens this app's own store page and closes the dialog.
        click(R.id.textViewYES);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=" + activity.getPackageName()));
        assertFalse(ratingShows());

        // The saved count is past three, so after a restart every exit asks again.
        launch();
        exits(1);
        click(R.id.textViewLATER);
        assertFalse(ratingShows());

        launch();
        exits(1);
        // Unlike the gender dialog, a click on the rating dialog's background closes it.
        fragment("fragment_dialog_raiting").getView().performClick();
        idle(0);
        assertFalse(ratingShows());

        launch();
        exits(1);
        click(R.id.textViewNO);
        assertFalse(ratingShows());

        // After No, a relaunch and an exit no longer bring the dialog up, so the refusal outlives
        // the restart.
        launch();
        exits(1);
        assertFalse(ratingShows());
    }
}
