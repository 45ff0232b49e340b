/*
 * Shows a grid of keys from a string array and passes taps to a listener. The constructors inflate
 * nothing; setupGrid, called directly or by setKeyboardKeys when no grid exists yet, inflates the
 * layout and binds the adapter. The adapter picks one of three item layouts by position, not by
 * key text: position 9 is a disabled blank cell and position 11 uses the delete layout. Taps on
 * any other cell send the position and the key text at that position.
 */
package com.daltavio.base.ui.widget.passwordview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavio.base.R;
import com.daltavio.base.utils.ViewUtils;

public class Keyboard extends RelativeLayout {
    private Context context;
    private GridView keyboardGrid;
    /**
     * Twelve default keys; index 9 is blank and index 11 is the delete label, matching the
     * positions the adapter treats specially.
     */
    private String[] keys = new String[]{
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "X"
    };

    private BaseAdapter adapter = new BaseAdapter() {
        // delete key id
        private static final int DELETE_KEY_ID = 11;
        // no key id
        private static final int EMPTY_KEY_ID = 9;

        @Override
        public int getCount() {
            // return the amount of keys
            return keys.length;
        }

        @Override
        public Object getItem(int i) {
            return keys[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        // Must cover every value getItemViewType returns, 0, 1 and 2, so the grid reuses recycled
        // cells only for their own kind.
        @Override
        public int getViewTypeCount() {
            // number of xml files for item layout
            return 3;
        }

        // getItemId returns the index itself, so the type follows position: with the default keys,
        // position 9 gives 1 and position 11 gives 2.
        @Override
        public int getItemViewType(int position) {
            // viewType will be 1 for empty, 2 for delete or 0 for anything else
            long id = getItemId(position);
            if (EMPTY_KEY_ID == id) {
                return 1;
            } else if (DELETE_KEY_ID == id) {
                return 2;
            }
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            KeyHolder keyHolder;
            if (convertView == null) {

                if (getItemViewType(position) == 1) {
                    convertView = LayoutInflater
                            .from(context)
                            .inflate(R.layout.item_grid_keyboard_empty, parent, false);

                } else if (getItemViewType(position) == 2) {
                    convertView = LayoutInflater
                            .from(context)
                            .inflate(R.layout.item_grid_keyboard_delete, parent, false);

                } else {
                    convertView = LayoutInflater
                            .from(context)
                            .inflate(R.layout.item_grid_keyboard, parent, false);

                    // The holder stores itself in the view's tag, which is where the text-key
                    // branch below reads it for new and recycled views alike.
                    keyHolder = new KeyHolder(convertView);
                }
            }

            // Blank cells are greyed and made non-interactive on every bind.
            if (1 == getItemViewType(position)) {
                convertView.setBackgroundColor(Color.parseColor("#dddddd"));
                convertView.setEnabled(false);
                convertView.setClickable(false);
            }

            // Attached again on every bind so a recycled view reports its current position; the
            // listener field is read at tap time, so one set later still receives taps.
            if (1 != getItemViewType(position)) {
                convertView.setOnClickListener(view -> {
                    if (keyListener != null) {
                        if (position >= 0) {
                            keyListener.onKeyClick(position, keys[position]);
                        }
                    }
                });
            }

            if (getItemViewType(position) == 0) {
                // fill view with the key's text
                keyHolder = (KeyHolder) convertView.getTag();
                keyHolder.keyText.setText(keys[position]);
                ViewUtils.setMiddleBoldText(keyHolder.keyText);
            }

            return convertView;
        }
    };

    private OnKeyClickListener keyListener;

    /**
     * Replaces the key array by reference. An existing grid is just redrawn; otherwise this call
     * performs the first setupGrid. Positions 9 and 11 keep their special layouts whatever the new
     * array holds there.
     */
    public void setKeyboardKeys(String[] customKeys) {
        keys = customKeys;
        if (keyboardGrid != null) {
            adapter.notifyDataSetChanged();
        } else {
            setupGrid();
        }
    }

    public interface OnKeyClickListener {
        void onKeyClick(int position, String value);
    }

    public void setOnClickKeyboardListener(OnKeyClickListener keyListener) {
        this.keyListener = keyListener;
    }

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Keyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Inflates the keyboard layout as a child of this view, finds the grid in it and binds the
     * adapter, which reads the current keys array.
     */
    public void setupGrid() {

        // inflate view
        View view = inflate(context, R.layout.layout_keyboard, this);
        // get keyboard gridview
        keyboardGrid = view.findViewById(R.id.gv_keyboard);

        keyboardGrid.setAdapter(adapter);
    }

    /**
     * A holder to hold the {@link View}
     */
    static class KeyHolder {
        // label of the key
        private TextView keyText;

        public KeyHolder(View itemView) {
            keyText = itemView.findViewById(R.id.tv_keyboard_keys);
            itemView.setTag(this); // set to tag of view

        }
    }
}
