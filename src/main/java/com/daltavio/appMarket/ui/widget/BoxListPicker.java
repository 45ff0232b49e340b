/*
 * Single-choice picker that inflates a wheel layout into itself and shows a list of strings on it.
 * setBoxListInfo must be called with a non-empty list before the other methods, since only it
 * looks up the wheel and starts it on the first item. After that, wheel selections update
 * selectedItem, and setSeleteBox moves the wheel to a given string.
 */
package com.daltavio.appMarket.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.daltavio.appMarket.R;

import java.util.ArrayList;

public class BoxListPicker extends LinearLayout {

    private com.daltavio.base.ui.widget.WheelView wheelView;
    protected String selectedItem;
    private int selectedIndex = -1;
    private ArrayList<String> items = new ArrayList<>();

    public BoxListPicker(Context context) {
        this(context, null);
    }

    public BoxListPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads the text straight from the wheel, not from selectedItem.
     */
    public String getSeleteBox() {
        return wheelView.getSelectedText();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated children are added to this layout, so wvBoxInfo can be found with
        // findViewById later.
        LayoutInflater.from(getContext()).inflate(R.layout.box_info_picker, this);

    }

    public void setBoxListInfo(ArrayList<String> seleteBoxs) {
        items.clear();
        // A null or empty list clears items and returns before the wheel is touched, so the wheel
        // keeps what it showed before.
        if (seleteBoxs == null || seleteBoxs.size() <= 0) return;
        items.addAll(seleteBoxs);
        wheelView = (com.daltavio.base.ui.widget.WheelView) findViewById(R.id.wvBoxInfo);
        wheelView.setData(items);
        wheelView.setDefault(0);
        selectedItem = items.get(0);
        wheelView.setOnSelectListener(new com.daltavio.base.ui.widget.WheelView.OnItemChangeListener() {
            @Override
            public void onItemSelected(int id, String text) {
                if (TextUtils.isEmpty(text)) {
                    return;
                }

                // Repeated events for the same index are dropped; selectedIndex starts at -1 and
                // setDefault does not change it, so the first selection with a real index passes.
                if (selectedIndex == id) {
                    return;
                }

                selectedIndex = id;

                if (TextUtils.isEmpty(wheelView.getSelectedText())) return;
                selectedItem = items.get(id);
            }

            @Override
            public void onItemChanged(int id, String text) {
            }
        });
    }

    public void setSeleteBox(String seleteText) {
        // indexOf matches with equals and gives -1 for null or unknown text, in which case nothing
        // changes.
        int seleteIndex = items.indexOf(seleteText);
        if (seleteIndex == -1) {
            return;
        }
        wheelView.setDefault(seleteIndex);
        selectedItem = items.get(seleteIndex);
    }
}
