package com.elraria.pregnancytestcatprank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * The start: runs the app in Robolectric, its host, from the launcher activity that the manifest
 * names, lets the splash run out, starts the activity it asks for and prints the start screen's
 * visible views. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppHost.class);
        for (Failure failure : result.getFailures())
            System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * What the host must know: media info for every sound that MediaPlayer.create opens. Each
     * loop of a looping sound doubles Robolectric's pending playback events, so the sound is given
     * an hour's length: the music then loops in no run.
     */
    public static void prepare() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600_000, 0));
    }

    /** Starts the launcher activity, as a launcher does. */
    public static ActivityController<? extends Activity> startLauncher() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(launch);
    }

    /** Starts the activity that the intent names, up to its first frame. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the splash through: its looper runs 5 s, then the activity it asked for starts. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        prepare();
        Activity splash = startLauncher().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return start(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void printStartScreen() throws ClassNotFoundException {
        Activity main = launch().get();
        System.out.println(main.getClass().getSimpleName() + ", started from the launcher activity:");
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            String line = view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId());
            if (view instanceof TextView)
                line += " \"" + ((TextView) view).getText() + "\"";
            System.out.println("  " + line);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
