/*
 * Shows a start menu with one action button visible at a time: start, more games or rate. The Up
 * and Down arrows cycle between the three buttons through the static index MainActivity.Start_ON,
 * where 0 is start, 1 is more games and 2 is rate. Each visible button hands the host activity a
 * code of 1, 2 or 3 through OnSelectedButtonListener and logs a Firebase select_content event. A
 * sound toggle flips the static MainActivity.Sound_on flag and pauses or starts the shared player
 * MainActivity.mp. Pressed buttons swap their background and play a click through MainActivity.SP.
 */
package com.elraria.pregnancytestcatprank;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

public class StartFragment extends Fragment {

    /**
     * Analytics handle set in onCreateView; the three action-button listeners use it later to log
     * which button was chosen.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_start, container, false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // Passing null as the class override keeps the default screen class and records only the
        // name "StartScreen".
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "StartScreen", null /* class override */);

        // The host activity is cast to the callback interface, so a host that does not implement
        // OnSelectedButtonListener makes this line throw ClassCastException. The same listener is
        // captured by every button handler below.
        final OnSelectedButtonListener listener = (OnSelectedButtonListener) getActivity();
        listener.onAnalytics("StartScreen");


        final ImageButton button_start = rootView.findViewById(R.id.button_start);
        final ImageButton button_more_games = rootView.findViewById(R.id.button_more_games);
        final ImageButton button_Rate = rootView.findViewById(R.id.button_Rate);
        final TextView Menu = rootView.findViewById(R.id.Menu);
        final ImageButton sound = rootView.findViewById(R.id.sound);
        final ImageButton Up = rootView.findViewById(R.id.Up);
        final ImageButton Down = rootView.findViewById(R.id.Down);

        // The title uses the typeface held statically by MainActivity, so all screens share one
        // loaded font.
        Menu.setTypeface(MainActivity.UI_Font);

        // The icon is read from the static flag each time the view is built, so a rebuilt fragment
        // shows the current sound state.
        if (MainActivity.Sound_on)
            sound.setBackgroundResource(R.drawable.on);
        else if (!MainActivity.Sound_on)
            sound.setBackgroundResource(R.drawable.off);
        sound.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP toggles the sound, so one tap flips the state once however many
                // MOVE events come before it.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        // The break inside this branch matters: without it, the next if would see
                        // Sound_on now false and switch the sound straight back on.
                        if (MainActivity.Sound_on) {
                            sound.setBackgroundResource(R.drawable.off);
                            MainActivity.Sound_on = false;
                            // The isPlaying checks mean pause is called only on a playing player
                            // and start only on one that is not playing.
                            if (MainActivity.mp.isPlaying()) {
                                MainActivity.mp.pause();
                            }
                            break;
                        }
                        if (!MainActivity.Sound_on) {
                            sound.setBackgroundResource(R.drawable.on);
                            MainActivity.Sound_on = true;
                            if (!MainActivity.mp.isPlaying()) {
                                MainActivity.mp.start();
                            }
                            break;
                        }
                }
                // Returning false lets the button's own touch handling run too. A clickable view
                // still takes the gesture that way, so this listener keeps receiving MOVE and UP.
                return false;
            }
        });
        Up.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The pressed image and click sound come on DOWN. The menu change waits for UP, so
                // holding the arrow does not move the selection.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Up.setBackgroundResource(R.drawable.btn_up1_1);
                        MainActivity.SP.play(MainActivity.ClickSoundID, 1, 1, 0, 0, 1);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        Up.setBackgroundResource(R.drawable.btn_up1_2);
                        // Up moves forward through the cycle 0→1→2→0. For example, with rate
                        // showing (2), a tap hides rate, shows start, sets the title to the start
                        // string and stores 0.
                        if (MainActivity.Start_ON == 0) {
                            button_start.setVisibility(View.INVISIBLE);
                            button_more_games.setVisibility(View.VISIBLE);
                            button_Rate.setVisibility(View.INVISIBLE);
                            // The title text follows the visible button, so Start_ON, button
                            // visibility and the Menu text must be updated together in every
                            // branch.
                            Menu.setText(R.string.mg);
                            MainActivity.Start_ON = 1;
                            break;
                        } else if (MainActivity.Start_ON == 1) {
                            button_start.setVisibility(View.INVISIBLE);
                            button_more_games.setVisibility(View.INVISIBLE);
                            button_Rate.setVisibility(View.VISIBLE);
                            Menu.setText(R.string.rt);
                            MainActivity.Start_ON = 2;
                            break;
                        } else if (MainActivity.Start_ON == 2) {
                            button_start.setVisibility(View.VISIBLE);
                            button_more_games.setVisibility(View.INVISIBLE);
                            button_Rate.setVisibility(View.INVISIBLE);
                            Menu.setText(R.string.start);
                            MainActivity.Start_ON = 0;
                        }
                        break;
                }
                return false;
            }
        });
        Down.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down walks the same cycle backwards, 0→2→1→0, so an Up followed by a Down
                // returns to the button shown before.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Down.setBackgroundResource(R.drawable.btn_down1_2);
                        MainActivity.SP.play(MainActivity.ClickSoundID, 1, 1, 0, 0, 1);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        Down.setBackgroundResource(R.drawable.btn_down1_1);
                        // For example, from start (0) a tap wraps to rate (2). From rate it goes
                        // to more games (1), and from more games back to start (0).
                        if (MainActivity.Start_ON == 0) {
                            button_start.setVisibility(View.INVISIBLE);
                            button_more_games.setVisibility(View.INVISIBLE);
                            button_Rate.setVisibility(View.VISIBLE);
                            Menu.setText(R.string.rt);
                            MainActivity.Start_ON = 2;
                            break;
                        } else if (MainActivity.Start_ON == 2) {
                            button_start.setVisibility(View.INVISIBLE);
                            button_more_games.setVisibility(View.VISIBLE);
                            button_Rate.setVisibility(View.INVISIBLE);
                            Menu.setText(R.string.mg);
                            MainActivity.Start_ON = 1;
                            break;
                        } else if (MainActivity.Start_ON == 1) {
                            button_start.setVisibility(View.VISIBLE);
                            button_more_games.setVisibility(View.INVISIBLE);
                            button_Rate.setVisibility(View.INVISIBLE);
                            Menu.setText(R.string.start);
                            MainActivity.Start_ON = 0;
                        }
                        break;
                }
                return false;
            }
        });

        // Each action button follows the same pattern: press image and click on DOWN, then on UP
        // restore the image, notify the host and log the choice.
        button_start.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        button_start.setBackgroundResource(R.drawable.btn_1_2);
                        MainActivity.SP.play(MainActivity.ClickSoundID, 1, 1, 0, 0, 1);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        button_start.setBackgroundResource(R.drawable.btn_1_1);
                        // Code 1 tells the host that start was chosen. Here the host is notified
                        // before the analytics event is logged, while the other two buttons log
                        // first.
                        listener.onStartFragmentSelected(1);
                        // Every button logs SELECT_CONTENT with an item id, an item name and the
                        // content type "button", so the three buttons differ only in the id and
                        // name strings.
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "start");
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "button_Start");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "button");
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                        break;
                }
                return false;
            }
        });

        button_more_games.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        button_more_games.setBackgroundResource(R.drawable.btn_1_2);
                        MainActivity.SP.play(MainActivity.ClickSoundID, 1, 1, 0, 0, 1);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        button_more_games.setBackgroundResource(R.drawable.btn_1_1);
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "more_games");
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "button_More_games");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "button");
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                        // Code 2 identifies more games to the host's onStartFragmentSelected.
                        listener.onStartFragmentSelected(2);
                        break;
                }
                return false;
            }
        });

        button_Rate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        button_Rate.setBackgroundResource(R.drawable.btn_1_2);
                        MainActivity.SP.play(MainActivity.ClickSoundID, 1, 1, 0, 0, 1);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        button_Rate.setBackgroundResource(R.drawable.btn_1_1);
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "rate");
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "button_Rate");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "button");
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                        // Code 3 identifies rate to the host's onStartFragmentSelected.
                        listener.onStartFragmentSelected(3);
                        break;
                }
                return false;
            }
        });
        // The view is returned with all listeners attached. They capture this fragment's button
        // references, so a later rebuild of the view gets a fresh set of listeners.
        return rootView;
    }
}
