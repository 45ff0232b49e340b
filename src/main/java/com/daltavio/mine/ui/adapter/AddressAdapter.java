/*
 * Binds a list of address entries into rows that show the name, a partly masked phone number and
 * the region plus street. The row whose ID matches selectedAddressId gets a marker, and default
 * addresses get a leading icon. Taps go back to the hosting AddressActivity: a row tap selects the
 * address only when clickable is "1", and the edit button always opens the editor, passing whether
 * that row is the marked one. curAddressPosition is shared state: it is written during binding or
 * by setCurAddress, and read by the edit handler and getCurAddressPosition.
 */
package com.daltavio.mine.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.base.entity.base.AddressListData;
import com.daltavio.base.ui.widget.CenteredImageSpan;
import com.daltavio.mine.R;
import com.daltavio.mine.ui.activity.AddressActivity;
import com.daltavio.mine.ui.adapter.promote.AddressViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressViewHolder> {
    /**
     * The click handlers cast this to AddressActivity, so the adapter must be built with that
     * activity as its context.
     */
    private android.content.Context Context;
    private List<AddressListData.Datasitems> addressList = new ArrayList<>();
    /**
     * -1 means no row matching selectedAddressId has been bound yet; rows that do not match leave
     * it unchanged.
     */
    private int curAddressPosition = -1;
    private String clickable;
    private String selectedAddressId;

    public AddressAdapter(Context context, List<AddressListData.Datasitems> addressList, String clickable, String selectedAddressId){
        this.Context = context;
        this.addressList = addressList;
        this.clickable = clickable;
        this.selectedAddressId = selectedAddressId;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        AddressListData.Datasitems item = addressList.get(position);
        // A row tap selects the address only when clickable is "1", in any letter case; otherwise
        // no row listener is set here.
        if(!TextUtils.isEmpty(clickable) && "1".equalsIgnoreCase(clickable)) {
            holder.itemView.setOnClickListener(view -> {
                ((AddressActivity) Context).selectAddress(item);
            });
        }

        // Appending an empty string turns the ID into text, so it can be compared with
        // selectedAddressId ignoring case.
        String addressIdString = item.getAddressID() + "";
        //与选中地址ID相同的条目显示选中标记
        if(!TextUtils.isEmpty(selectedAddressId) && addressIdString.equalsIgnoreCase(selectedAddressId)) {
            holder.chooseFlag.setVisibility(View.VISIBLE);
            // Remembered so the edit button and getCurAddressPosition can tell which row carries
            // the marker.
            curAddressPosition = position;
        } else {
            holder.chooseFlag.setVisibility(View.GONE);
        }

        holder.nameView.setText(item.getName());
        // Keeps the first three characters and everything from index 7 on, and replaces indexes 3
        // to 6 with stars; for example, 12345678901 becomes 123****8901.
        String phone = item.getPhone().substring(0,3) + "****" + item.getPhone().substring(7,item.getPhone().length());
        holder.numView.setText(phone);
        if(item.getIsDefault() == 1) {
            // The leading space is a placeholder character that the icon span below draws over.
            SpannableString spanString = new SpannableString(" " + item.getRegionName() + item.getAddress());
            Drawable d = ContextCompat.getDrawable(Context, R.mipmap.default_icon);
            // A drawable needs bounds before a span can draw it; its minimum size is used.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            CenteredImageSpan span = new CenteredImageSpan(d);
            // The span covers only index 0, the placeholder space, so the address text after it is
            // untouched.
            spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.addressView.setText(spanString);
        } else {
            holder.addressView.setText(item.getRegionName() + item.getAddress());
        }
        holder.editButton.setOnClickListener(v -> {
            // The position is compared when the tap happens, so a later setCurAddress or a later
            // bind of the selected row changes the flag passed to the editor.
            if(curAddressPosition == position) {
                ((AddressActivity) Context).openEditAddress(item, true);
            } else {
                ((AddressActivity) Context).openEditAddress(item, false);
            }
        });
    }

    public int getCurAddressPosition(){
        return curAddressPosition;
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    /**
     * Moves the marked position without rebinding; chooseFlag visibility still follows
     * selectedAddressId.
     */
    public void setCurAddress(int postion) {
        this.curAddressPosition = postion;
    }

    /**
     * Replaces the list and redraws every row; curAddressPosition is not cleared here and moves
     * only when a matching row is bound again.
     */
    public void update(List<AddressListData.Datasitems> addressList){
        this.addressList = addressList;
        notifyDataSetChanged();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AddressViewHolder holder =new AddressViewHolder(LayoutInflater.from(Context).inflate(R.layout.listview_address_item,parent,false));
        return holder;
    }
}
