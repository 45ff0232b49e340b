/*
 * A fragment that shows a fixed placeholder label. newInstance builds it and stores a section
 * number in its argument bundle. onCreateView inflates the layout and sets the label text.
 */
package com.daltavio.FBSMarket.ui.placeholder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daltavio.FBSMarket.R;

/**
 *  占位
 * PlaceholderFragment
 */

public class PlaceholderFragment extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static PlaceholderFragment newInstance(int sectionNumber) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        // Arguments set before the fragment is attached are kept by the framework and restored
        // when it re-creates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. The container only supplies the layout parameters.
        View rootView = inflater.inflate(R.layout.placehold_fragment_main, container, false);
        TextView textView = (TextView) rootView.findViewById(R.id.section_label);
        textView.setText("占位");
        return rootView;
    }
}
