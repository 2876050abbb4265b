/*
 * Shows the live camera preview behind a staged test screen and walks the user through its steps
 * by switching view visibility. onCreateView wires touch handlers: Test and try_yes each run a
 * three-second timer that ends in a random outcome, How_many reveals the mass panel, and mass_yes
 * runs another timer that shows a count. Back, mass_no, try_no and Gender_cats report to the host
 * through OnSelectedButtonListener.onGameFragment. The timers share the progress field and write
 * their roll to MainActivity's static percenter. The camera is opened in onResume and released in
 * onPause, and surfaceCreated attaches it to whichever surface is current.
 */
package com.elraria.pregnancytestcatprank;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.Random;

import static com.elraria.pregnancytestcatprank.MainActivity.ClickSoundID;
import static com.elraria.pregnancytestcatprank.MainActivity.SP;
import static com.elraria.pregnancytestcatprank.MainActivity.Sound_on;
import static com.elraria.pregnancytestcatprank.MainActivity.UI_Font;
import static com.elraria.pregnancytestcatprank.MainActivity.mp;
import static com.elraria.pregnancytestcatprank.MainActivity.percenter;

/**
 * Registers itself both for the preview surface's lifecycle and as the camera's preview callback.
 */
public class GameFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Tick count shown by progressBar. Every timer adds one per tick and its onFinish puts it back
     * to 0, so each run starts the bar from empty.
     */
    int progress = 0;
    /**
     * The open camera between onResume and onPause, null otherwise; surfaceCreated dereferences it
     * without a check.
     */
    Camera mCamera;
    /**
     * Source of every test outcome and kitten count rolled in the timers' onFinish methods.
     */
    Random rnd = new Random();
    /**
     * The count's timer, cancelled in onDestroyView so that it never finishes on a detached
     * fragment.
     */
    CountDownTimer mCountTimer;
    /**
     * The surface while it exists, so that onResume can attach a new camera to a surface that
     * outlived the pause.
     */
    SurfaceHolder mHolder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_game, container, false);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // Labels this screen "GameScreen" in Firebase Analytics, and the next lines also pass the
        // same name to the host.
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "GameScreen", null);

        // The host activity must implement OnSelectedButtonListener, otherwise this cast throws
        // ClassCastException. The final local is captured by every navigation handler below.
        final OnSelectedButtonListener listener = (OnSelectedButtonListener) getActivity();
        listener.onAnalytics("GameScreen");

        //Obtain id on interface layout
        final SurfaceView preview = rootView.findViewById(R.id.camera_id);
        // Registering this fragment as the holder's callback is how surfaceCreated and
        // surfaceDestroyed keep mHolder in step with the surface.
        SurfaceHolder surfaceHolder = preview.getHolder();
        surfaceHolder.addCallback(this);
        // Push buffers are the surface type the old camera API needs for preview on early Android
        // releases; later releases set it themselves.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        final ImageButton Back = rootView.findViewById(R.id.back);
        final ImageButton Test = rootView.findViewById(R.id.Test);
        final ImageButton mass_no = rootView.findViewById(R.id.mass_no);
        final ImageButton mass_yes = rootView.findViewById(R.id.mass_yes);
        final ImageButton try_no = rootView.findViewById(R.id.try_no);
        final ImageButton try_yes = rootView.findViewById(R.id.try_yes);
        final ImageButton How_many = rootView.findViewById(R.id.How_many);
        final ImageButton Gender_cats = rootView.findViewById(R.id.Gender_cats);
        final TextView How_many_text = rootView.findViewById(R.id.How_many_text);
        final TextView Gender_cats_text = rootView.findViewById(R.id.Gender_cats_text);
        final ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
        final TextView Text_message = rootView.findViewById(R.id.Text_message);
        final ImageView bg = rootView.findViewById(R.id.bg);
        final ImageView object_test = rootView.findViewById(R.id.object_test);
        final ImageButton sound = rootView.findViewById(R.id.sound);
        final PercentRelativeLayout mass = rootView.findViewById(R.id.mass);
        final PercentRelativeLayout no_kittens = rootView.findViewById(R.id.no_kittens);

        Text_message.setTypeface(UI_Font);
        // The bar stays hidden until a timer starts, and each onFinish hides it again.
        progressBar.setVisibility(View.INVISIBLE);

        // Picks the toggle's picture from the shared Sound_on flag, so it matches the state
        // another screen may have left.
        if (Sound_on){
            sound.setBackgroundResource(R.drawable.on);
        } else if (!Sound_on){
            sound.setBackgroundResource(R.drawable.off);
        }

// Обработчик включения / выключение звука
        sound.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_UP, flipping Sound_on and the picture together. The
                // isPlaying checks make it call pause only while mp plays and start only while it
                // does not.
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        if (Sound_on){
                            sound.setBackgroundResource(R.drawable.off);
                            Sound_on = false;
                            if (mp.isPlaying()){
                                mp.pause();
                            }
                        } else if (!Sound_on) {
                            sound.setBackgroundResource(R.drawable.on);
                            Sound_on = true;
                            if (!mp.isPlaying()){
                                mp.start();
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the button's own touch handling; because the
                // button is clickable, that handling keeps the gesture, so ACTION_UP still arrives
                // here.
                return false;
            }
        });

// Нажатие на рисунок
        Test.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    // On press this passes ClickSoundID to SP.play and swaps in the pressed
                    // picture btn_2_2; on release btn_2_1 comes back.
                    case MotionEvent.ACTION_DOWN:
                        SP.play(ClickSoundID, 1, 1, 0, 0, 1);
                        Test.setBackgroundResource(R.drawable.btn_2_2);
                        break;
                    case MotionEvent.ACTION_UP:
                        Test.setBackgroundResource(R.drawable.btn_2_1);
                        // Hides the button and the test picture while the bar runs, so the test
                        // cannot be started a second time from this button.
                        progressBar.setVisibility(View.VISIBLE);
                        Test.setVisibility(View.INVISIBLE);
                        object_test.setVisibility(View.INVISIBLE);

                        // Three seconds at a 30 ms interval gives roughly 100 ticks, so progress
                        // climbs from 0 to about 100 before onFinish.
                        new CountDownTimer(3000, 30) {
                            public void onTick(long millisUntilFinished) {
                                progress++;
                                progressBar.setProgress(progress);
                            }

                            public void onFinish() {

                                // nextInt(10) gives 0 to 9. The values 0 to 6, seven of ten, lead
                                // to the kittens branch and 7 to 9 to the no_kittens panel. For
                                // example, a roll of 6 shows object_test3 and the How_many button,
                                // while a roll of 7 shows object_test2.
                                percenter = rnd.nextInt(10);
                                progress=0;
                                progressBar.setProgress(progress);
                                progressBar.setVisibility(View.INVISIBLE);

                                if (percenter<=6){
                                    object_test.setVisibility(View.VISIBLE);
                                    object_test.setBackgroundResource(R.drawable.object_test3);
                                    Text_message.setVisibility(View.VISIBLE);
                                    Text_message.setText(R.string.You_have_kitt);
                                    How_many_text.setVisibility(View.VISIBLE);
                                    How_many.setVisibility(View.VISIBLE);
                                } else {
                                    object_test.setVisibility(View.VISIBLE);
                                    object_test.setBackgroundResource(R.drawable.object_test2);
                                    // The text is set while hidden, so the no-kittens message is
                                    // in place but only the no_kittens panel shows.
                                    Text_message.setVisibility(View.INVISIBLE);
                                    Text_message.setText(R.string.You_haveno_kitt);
                                    no_kittens.setVisibility(View.VISIBLE);
                                }
                            }
                        }.start();
                        break;
                }
                return false;
            }
        });

// Кнопка назад
        Back.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        // Code 0 is what Back, mass_no and try_no send, and Gender_cats sends 1;
                        // the host decides what each code does.
                        listener.onGameFragment(0);
                        break;
                }
                return false;
            }
        });
// Кнопка определения количества котят
        How_many.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        SP.play(ClickSoundID, 1, 1, 0, 0, 1);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only reveals the mass panel; its mass_yes and mass_no buttons take the
                        // next step.
                        mass.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });
// Кнопка определения пола котят
        Gender_cats.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        SP.play(ClickSoundID, 1, 1, 0, 0, 1);
                        break;
                    case MotionEvent.ACTION_UP:
                        listener.onGameFragment(1);
                        break;
                }
                return false;
            }
        });
// Кнопка НЕТ котят
        mass_no.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        // Hides the no_kittens panel and reports 0 to the host, just as Back does.
                        no_kittens.setVisibility(View.INVISIBLE);
                        listener.onGameFragment(0);
                        break;
                }
                return false;
            }
        });

// Кнопка ДА котята есть
        mass_yes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        object_test.setVisibility(View.INVISIBLE);
                        mass.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.VISIBLE);

                        // Stored in mCountTimer so that onDestroyView can cancel it.
                        mCountTimer = new CountDownTimer(3000, 30) {
                            public void onTick(long millisUntilFinished) {
                                progress++;
                                progressBar.setProgress(progress);
                            }
                            public void onFinish() {
                                // nextInt(5)+1 yields 1 to 5, so the count shown is never 0. A
                                // roll of 3 sets the message to the Numb_cats string followed by
                                // "3".
                                percenter = rnd.nextInt(5)+1;
                                progress=0;
                                progressBar.setProgress(progress);
                                progressBar.setVisibility(View.INVISIBLE);
                                object_test.setVisibility(View.VISIBLE);
                                bg.setVisibility(View.VISIBLE);
                                // getString needs the fragment to be attached, which it is: the
                                // timer is cancelled when the view goes.
                                Text_message.setText(getString(R.string.Numb_cats)+ Integer.toString(percenter));
                                // Swaps the How_many step for the Gender_cats step, whose button
                                // leads to the host with code 1.
                                How_many_text.setVisibility(View.INVISIBLE);
                                How_many.setVisibility(View.INVISIBLE);
                                Gender_cats_text.setVisibility(View.VISIBLE);
                                How_many_text.setVisibility(View.INVISIBLE);
                                Gender_cats.setVisibility(View.VISIBLE);
                            }
                        }.start();

                        break;
                }
                return false;
            }
        });
// Кнопка НЕТ котят
        try_no.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        // Same exit as mass_no: hide the no_kittens panel and send 0.
                        no_kittens.setVisibility(View.INVISIBLE);
                        listener.onGameFragment(0);
                        break;
                }
                return false;
            }
        });
// Кнопка ДА котята есть
        try_yes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        // Reruns the Test roll from the no-kittens panel, hiding it and the test
                        // picture while the bar runs.
                        object_test.setVisibility(View.INVISIBLE);
                        no_kittens.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.VISIBLE);

                        new CountDownTimer(3000, 30) {
                            public void onTick(long millisUntilFinished) {
                                progress++;
                                progressBar.setProgress(progress);
                            }
                            public void onFinish() {
                                // Same 0 to 9 roll and 0 to 6 threshold as the Test handler, so a
                                // retry again gives kittens seven times in ten.
                                percenter = rnd.nextInt(10);
                                progress=0;
                                progressBar.setProgress(progress);
                                progressBar.setVisibility(View.INVISIBLE);
                                if (percenter<=6){
                                    object_test.setVisibility(View.VISIBLE);
                                    object_test.setBackgroundResource(R.drawable.object_test3);
                                    Text_message.setVisibility(View.VISIBLE);
                                    Text_message.setText(R.string.You_have_kitt);
                                    How_many_text.setVisibility(View.VISIBLE);
                                    How_many.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    object_test.setVisibility(View.VISIBLE);
                                    object_test.setBackgroundResource(R.drawable.object_test2);
                                    Text_message.setVisibility(View.INVISIBLE);
                                    Text_message.setText(R.string.You_haveno_kitt);
                                    no_kittens.setVisibility(View.VISIBLE);
                                }
                            }
                        }.start();

                        break;
                }
                return false;
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // surfaceCreated uses mCamera without a null check. The camera therefore has to be opened
        // here, before the surface appears, or attached here to a surface that is still there.
        mCamera = Camera.open();
        if (mHolder != null)
            surfaceCreated(mHolder);
    }

    @Override
    public void onPause() {
        super.onPause();
            // Clearing the preview callback before stopPreview and release keeps frames from
            // reaching this fragment once the camera is gone. Nulling mCamera lets onStop see that
            // the release already happened.
            if (mCamera != null){
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases only a camera still held. After onPause has run, mCamera is null and this does
        // nothing, which avoids a second release.
        if (mCamera != null){
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the count timer is held in a field. It is null if mass_yes was never pressed, hence
        // the check.
        if (mCountTimer != null)
            mCountTimer.cancel();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;

        // setPreviewDisplay has to come before startPreview. If it throws, the error is only
        // printed and the rest of the setup still runs.
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Rotates the preview by 90 degrees for portrait display.
        mCamera.setDisplayOrientation(90);
        // Parameters are read, changed and written back as a whole; EFFECT_NONE turns off any
        // colour effect left set on the camera.
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setColorEffect(Camera.Parameters.EFFECT_NONE);
        mCamera.setParameters(parameters);
        // The preview starts only after the display, callback, orientation and parameters are set.
        mCamera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that onResume does not attach a new camera to a surface that no longer
        // exists.
        mHolder = null;

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

    }
}
