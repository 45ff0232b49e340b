/*
 * Holds the views of one address row: name, number, address text, an edit icon and a selection
 * flag. It looks them up once per inflated row, so binding code only sets their contents.
 */
package com.daltavio.mine.ui.adapter.promote;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.mine.R;
import com.zhy.autolayout.utils.AutoUtils;

public class AddressViewHolder extends RecyclerView.ViewHolder{
    public TextView nameView,numView;
    public TextView addressView;
    public ImageView editButton,chooseFlag;

    public AddressViewHolder(View itemView) {
        super(itemView);
        // AutoLayout scaling is applied to the row before the lookups, as the other holders here
        // also do.
        AutoUtils.auto(itemView);

        nameView = (TextView)itemView.findViewById(R.id.tvAddressName);
        numView = (TextView)itemView.findViewById(R.id.tvAddressNum);
        addressView = (TextView)itemView.findViewById(R.id.tvAddress);
        editButton = (ImageView)itemView.findViewById(R.id.btuAddressEdit);
        chooseFlag = (ImageView)itemView.findViewById(R.id.ivChooseAdFlag);
    }
}
