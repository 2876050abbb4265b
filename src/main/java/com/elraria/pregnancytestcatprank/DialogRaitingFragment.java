/*
 * Shows the three-button rating dialog and turns each tap into a number for the host activity.
 * onCreateView makes this fragment the click listener of the background layout and of all three
 * buttons. onClick maps the tapped view's id through translateIdToIndex and passes the number to
 * onDialogRatingSelected on the activity, which must implement OnSelectedButtonListener or the
 * cast throws ClassCastException.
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

public class DialogRaitingFragment extends Fragment implements View.OnClickListener{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_dialog_raiting, container, false);

        PercentRelativeLayout dialogLayout = rootView.findViewById(R.id.dialogLayout);
        // Background taps reach onClick too and are reported as -1, because dialogLayout has no
        // case below.
        dialogLayout.setOnClickListener(this);

        ImageButton textViewNO = rootView.findViewById(R.id.textViewNO);
        ImageButton textViewYES = rootView.findViewById(R.id.textViewYES);
        ImageButton textViewLATER = rootView.findViewById(R.id.textViewLATER);


        textViewNO.setOnClickListener(this);
        textViewYES.setOnClickListener(this);
        textViewLATER.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        int buttonIndex = translateIdToIndex(id);
        OnSelectedButtonListener listener = (OnSelectedButtonListener) getActivity();
        listener.onDialogRatingSelected(buttonIndex);

    }

    /**
     * Here textViewYES gives 1 and textViewNO gives 2, the reverse of DialogFragment's numbering.
     * textViewLATER gives 3 and any other id gives -1.
     */
    int translateIdToIndex(int id) {

        int index = -1;
        switch (id) {
            case R.id.textViewNO:
                index = 2;
                break;

            case R.id.textViewYES:
                index = 1;
                break;

            case R.id.textViewLATER:
                index = 3;
                break;
        }
        return index;
    }

}
