/*
 * Handles the system-brightness toggle: checking it switches the reader to system brightness, and
 * unchecking it leaves system mode and reapplies the brightness stored in SettingHelper.
 */
package com.tormedex.activity.reader;

import android.widget.CompoundButton;

import com.tormedex.utils.SettingHelper;

class ReaderSettingAdialog$3 implements CompoundButton.OnCheckedChangeListener {
    final /* synthetic */ ReaderSettingAdialog this$0;

    ReaderSettingAdialog$3(ReaderSettingAdialog settingMnue) {
        this.this$0 = settingMnue;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            this.this$0.mContext.applySysBrightness(1);
        } else {
            this.this$0.mContext.applySysBrightness(0);
            // Leaving system mode on its own would not restore a level, so the saved slider value
            // is read back and applied as the user brightness.
            int brightn1 = SettingHelper.getInstance(this.this$0.mContext).getBrightness();
            this.this$0.mContext.applyUserBrightness(brightn1);
        }

    }
}
