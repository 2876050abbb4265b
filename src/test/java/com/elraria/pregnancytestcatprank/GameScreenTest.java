/*
 * Drives the game screen that the Start button opens: the test roll with its progress bar, the
 * kittens or no-kittens result, the kitten count, the gender dialog and its video, and the camera
 * preview. Each test fixes a roll before the tap that uses it, either GameFragment's rnd or
 * MainActivity's rand set to rolling, so the branch is known in advance. It then moves the main
 * looper on with idle to get past each timed step. The 3000 ms waits cover a full test run; the
 * 5000 ms waits cover the gender video.
 */
package com.elraria.pregnancytestcatprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

public class GameScreenTest extends AppTest {

    /**
     * The message view's text as a String, so it can be compared with getString of a resource or
     * with a resource plus a count.
     */
    private String message() {
        return ((TextView) view(R.id.Text_message)).getText().toString();
    }

    /**
     * Reads the drawable resource that Robolectric recorded when object_test's background was
     * created, which tells the result images apart.
     */
    private int objectTestImage() {
        return shadowOf(view(R.id.object_test).getBackground()).getCreatedFromResId();
    }

    @Test
    public void startOpensTheGameWithTheToast() {
        openGame();
        assertTrue(shows(R.id.Test));
        assertFalse(shows(R.id.button_start));
        // ShadowToast keeps the latest toast of the run, so this checks the toast that the game's
        // opening showed.
        assertEquals(activity.getString(R.string.oncat), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraPreviewRunsWhileTheGameIsResumed() {
        GameFragment game = openGame();
        Camera camera = game.mCamera;
        SurfaceHolder holder = ((SurfaceView) view(R.id.camera_id)).getHolder();
        // The fake holder only keeps the registered callbacks, so the test calls surfaceCreated on
        // each one itself to let the fragment start its preview on this holder.
        for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) view(R.id.camera_id)).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceCreated(holder);
        ShadowCamera shadow = shadowOf(camera);
        assertTrue(shadow.isPreviewing());
        assertSame(holder, shadow.getPreviewDisplay());
        assertEquals(90, shadow.getDisplayOrientation());
        assertEquals(Camera.Parameters.EFFECT_NONE, camera.getParameters().getColorEffect());

        // Pausing the activity pauses the fragment, which must release the camera and clear
        // mCamera; a later resume would otherwise hold a released camera.
        controller.pause();
        assertTrue(shadow.isReleased());
        assertNull(game.mCamera);
    }

    @Test
    public void testFillsTheBarThenShowsKittensForRollsUpToSix() {
        // rnd is set after the game opens and before Test is tapped, because the roll is taken on
        // that tap.
        openGame().rnd = rolling(6);
        tap(R.id.Test);
        assertFalse(shows(R.id.Test));
        // Halfway through the 3000 ms run the bar shows and is partly filled; by the end it is
        // hidden and the result shows.
        idle(1500);
        int progress = ((ProgressBar) view(R.id.progressBar)).getProgress();
        assertTrue(shows(R.id.progressBar) && progress > 0 && progress < 100);
        idle(1500);
        assertFalse(shows(R.id.progressBar));
        assertEquals(R.drawable.object_test3, objectTestImage());
        assertEquals(activity.getString(R.string.You_have_kitt), message());
        assertTrue(shows(R.id.How_many) && shows(R.id.How_many_text));
        assertFalse(shows(R.id.no_kittens));
    }

    @Test
    public void noKittensFromSevenOffersTryAgainOrExit() {
        // A roll of 7 gives the no-kittens result; the kittens test above uses a roll of 6.
        openGame().rnd = rolling(7);
        tap(R.id.Test);
        idle(3000);
        assertTrue(shows(R.id.no_kittens));
        assertEquals(R.drawable.object_test2, objectTestImage());
        assertFalse(shows(R.id.How_many));

        // Try again hides the panel and restarts the bar; rnd still gives 7, so the same result
        // returns after another 3000 ms.
        tap(R.id.try_yes);
        assertTrue(shows(R.id.progressBar));
        assertFalse(shows(R.id.no_kittens));
        idle(3000);
        assertTrue(shows(R.id.no_kittens));

        tap(R.id.try_no);
        assertTrue(shows(R.id.button_start));
    }

    @Test
    public void howManyCountsTheKittensThenOffersGender() {
        // reachGender(3) fixes the roll at 2, and the message ends in "3", so the count shown is
        // the roll plus one.
        reachGender(3);
        assertEquals(activity.getString(R.string.Numb_cats) + "3", message());
        assertTrue(shows(R.id.Gender_cats) && shows(R.id.Gender_cats_text));
        assertFalse(shows(R.id.How_many) || shows(R.id.mass) || shows(R.id.progressBar));
    }

    @Test
    public void massNoExits() {
        openMass();
        assertTrue(shows(R.id.mass_no));
        tap(R.id.mass_no);
        assertTrue(shows(R.id.button_start));
    }

    @Test
    public void genderVideoTellsBoyOrGirlFiveSecondsLater() {
        reachGender(1);
        tap(R.id.Gender_cats);
        // No closes the dialog without a video, which the empty UnityAds log proves.
        click(R.id.textViewNO);
        assertNull(fragment("fragment_dialog"));
        assertEquals(0, logged("UnityAds", "video shown"));

        activity.rand = rolling(0);
        tap(R.id.Gender_cats);
        click(R.id.textViewYES);
        assertEquals(1, logged("UnityAds", "video shown"));
        assertNull(fragment("fragment_dialog"));
        // The count stays in the message for 4000 ms after Yes; by 5000 ms a rand roll of 0 has
        // turned it into the male text.
        idle(4000);
        assertEquals(activity.getString(R.string.Numb_cats) + "1", message());
        idle(1000);
        assertEquals(activity.getString(R.string.male), message());
        assertFalse(shows(R.id.Gender_cats) || shows(R.id.object_test));
    }

    @Test
    public void leavingTheGameBeforeItsTimersEndKeepsTheAppRunning() {
        openMass();
        tap(R.id.mass_yes);
        // The game is left while the 3000 ms count timer runs, and later while the 5000 ms gender
        // timer runs; the start screen must still show once they are due.
        exitGame();
        idle(3000);
        assertTrue(shows(R.id.button_start));

        reachGender(1);
        tap(R.id.Gender_cats);
        click(R.id.textViewYES);
        exitGame();
        idle(5000);
        assertTrue(shows(R.id.button_start));
    }

    @Test
    public void genderDialogMapsItsButtonsAndIgnoresTheBackground() {
        reachGender(1);
        tap(R.id.Gender_cats);
        // A click on the dialog's own root view must not close it, since YES_COURSE still shows
        // afterwards; YES_COURSE then acts as Yes.
        fragment("fragment_dialog").getView().performClick();
        idle(0);
        assertTrue(shows(R.id.textViewYES_COURSE));
        click(R.id.textViewYES_COURSE);
        assertEquals(1, logged("UnityAds", "video shown"));
        assertNull(fragment("fragment_dialog"));
    }

    @Test
    public void eachCountHasItsText() throws ClassNotFoundException {
        int[] texts = {R.string.female, R.string.two_kitty, R.string.three_kitty, R.string.four_kitty, R.string.five_kitty};
        for (int count = 1; count <= 5; count++) {
            // Each round calls launch again, which resets MainActivity's static state and starts a
            // fresh activity. With rand fixed at 1, a count of 1 gives the female text and counts
            // 2 to 5 give their own texts.
            launch();
            activity.rand = rolling(1);
            reachGender(count);
            tap(R.id.Gender_cats);
            click(R.id.textViewYES);
            idle(5000);
            assertEquals(activity.getString(texts[count - 1]), message());
        }
    }
}
