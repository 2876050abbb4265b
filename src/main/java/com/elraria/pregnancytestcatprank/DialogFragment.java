/*
 * Shows the three-button dialog layout and turns each tap into a number for the host activity.
 * onCreateView makes this fragment the click listener of the background layout and of all three
 * buttons. onClick maps the tapped view's id through translateIdToIndex and passes the number to
 * onDialogSelected on the activity, which must implement OnSelectedButtonListener or the cast
 * throws ClassCastException.
 */
package com.elraria.pregnancytestcatprank;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class DialogFragment extends Fragment implements View.OnClickListener{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_dialog, container, false);

        PercentRelativeLayout dialogLayout = rootView.findViewById(R.id.dialogLayout);
        // Taps on the background also reach onClick and arrive as -1, since dialogLayout has no
        // case in translateIdToIndex.
        dialogLayout.setOnClickListener(this);

        ImageButton imageViewNO = rootView.findViewById(R.id.textViewNO);
        ImageButton imageViewYES = rootView.findViewById(R.id.textViewYES);
        ImageButton textViewYES_COURSE = rootView.findViewById(R.id.textViewYES_COURSE);

        imageViewNO.setOnClickListener(this);
        imageViewYES.setOnClickListener(this);
        textViewYES_COURSE.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        int buttonIndex = translateIdToIndex(id);
        OnSelectedButtonListener listener = (OnSelectedButtonListener) getActivity();
        listener.onDialogSelected(buttonIndex);
    }

    /**
     * Maps textViewNO to 1, textViewYES to 2 and textViewYES_COURSE to 3; any other id, including
     * the background's, gives -1.
     */
    int translateIdToIndex(int id) {

        int index = -1;
        switch (id) {
            case R.id.textViewNO:
                index = 1;
                break;

            case R.id.textViewYES:
                index = 2;
                break;

            case R.id.textViewYES_COURSE:
                index = 3;
                break;
        }
        return index;
    }
}
