package com.elraria.pregnancytestcatprank;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Random;

/**
 * Starts MainActivity as a user does, from the launcher activity through the splash, and acts on
 * it as the user and the host do.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    @SuppressWarnings("unchecked")
    public void launch() throws ClassNotFoundException {
        // MainActivity's static state outlives an activity, as in one process; each test starts anew.
        MainActivity.Start_ON = 0;
        MainActivity.InterstitialCounter = 0;
        MainActivity.Sound_on = true;
        controller = (ActivityController<MainActivity>) AppHost.launch();
        activity = controller.get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger's touch: down, then up, then the looper runs what they posted. */
    void tap(int id) {
        View view = view(id);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(0);
    }

    void click(int id) {
        view(id).performClick();
        idle(0);
    }

    void back() {
        activity.onBackPressed();
        idle(0);
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    boolean shows(int id) {
        View view = view(id);
        return view != null && view.isShown();
    }

    Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    GameFragment openGame() {
        tap(R.id.button_start);
        return (GameFragment) fragment("game_Fragment");
    }

    /** Fixes a roll through the class's own Random: every nextInt gives value. */
    static Random rolling(int value) {
        return new Random() {
            @Override
            public int nextInt(int bound) {
                return value;
            }
        };
    }

    /** Runs the test to the kittens result and opens How many. */
    GameFragment openMass() {
        GameFragment game = openGame();
        game.rnd = rolling(0);
        tap(R.id.Test);
        idle(3000);
        tap(R.id.How_many);
        return game;
    }

    /** Counts the given number of kittens, up to the Gender button. */
    void reachGender(int count) {
        openMass().rnd = rolling(count - 1);
        tap(R.id.mass_yes);
        idle(3000);
    }

    /** Leaves the game by its Back button and closes the AppacheAds placeholder if one shows. */
    void exitGame() {
        tap(R.id.back);
        Fragment ad = fragment("tag");
        if (ad != null) {
            ((android.support.v4.app.DialogFragment) ad).getDialog().onBackPressed();
            idle(0);
        }
    }

    static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }
}
