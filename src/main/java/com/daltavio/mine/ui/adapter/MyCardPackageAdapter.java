/*
 * Shows the user's card packages in a RecyclerView, with one status string fixed at construction
 * that sets the button style, icon saturation and analytics event for every row. setData replaces
 * the list and redraws everything. onCreateViewHolder inflates a row whose holder binds its views
 * through ButterKnife. onBindViewHolder then loads the logo with Glide, fills the title and date
 * range, and wires both the button and the whole row to open the detail activity with the card and
 * the status. One ColorMatrix is shared by all rows, and each bind builds a new filter from its
 * current saturation.
 */
package com.daltavio.mine.ui.adapter;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltavio.base.entity.mine.MyCardPackage;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.ui.activity.MyCardDetailActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

    public class MyCardPackageAdapter extends RecyclerView.Adapter {
        /**
         * Owned by the adapter: setData copies items into it, so later edits to the caller's list
         * do not show here until setData is called again.
         */
        private List<MyCardPackage> cardPackages = new ArrayList<MyCardPackage>();
        /**
         * Shared by every row rather than created per bind; a bind updates its saturation only for
         * the three known statuses before a filter is built from it.
         */
        private ColorMatrix colorMatrix = new ColorMatrix();

        /**
         * Expected to be "notUsed", "Used" or "Expired"; it picks the row styling and click event,
         * and it is also sent to the detail screen as its title extra.
         */
        private String status;

        public MyCardPackageAdapter(String status) {
            this.status = status;
        }

        @Override
        public int getItemCount() {
            return cardPackages.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MyCardViewHolder viewHolder = (MyCardViewHolder) holder;
            // When the item is null, the icon, texts and button listener are not updated for this
            // row.
            final MyCardPackage mcp = cardPackages.get(position);
            if (mcp != null) {
                // Both listener callbacks return false, so Glide still shows the loaded image or
                // the error icon itself. The callbacks only change the background behind the logo:
                // gray when loading fails, white when it succeeds.
                Glide.with(holder.itemView.getContext())
                        .load(mcp.getLogoUrl())
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                viewHolder.layout_logobg.setBackgroundResource(R.drawable.btn_smallcorner_graybg);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                viewHolder.layout_logobg.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.white));
                                return false;
                            }
                        })
                        .centerCrop()
                        .placeholder(R.mipmap.cardlist_icon)
                        .error(R.mipmap.cardlist_icon)
                        .into(viewHolder.card_icon);

                //卡片标题
                viewHolder.card_detail.setText(mcp.getCardName());
                //卡片日期
                viewHolder.card_date.setText(mcp.getEffectiveDate() + "-" + mcp.getExpiryDate());

                //卡片查看详情或者立即使用
                viewHolder.card_gotoUse.setOnClickListener(view -> {
                    // The button and the whole row run the same steps: report the event for the
                    // current status, then open the detail screen for this card.
                    if ("notUsed".equals(MyCardPackageAdapter.this.status)) {
                        MobclickAgent.onEvent(holder.itemView.getContext(), StatEventKeys.myCardUseCardListClick);
                    } else if ("Used".equals(MyCardPackageAdapter.this.status)) {
                        MobclickAgent.onEvent(holder.itemView.getContext(), StatEventKeys.myCardShowDetailListClick);
                    } else if ("Expired".equals(MyCardPackageAdapter.this.status)) {
                        MobclickAgent.onEvent(holder.itemView.getContext(), StatEventKeys.myCardOverdueListClick);
                    }
                    Intent intent = new Intent(holder.itemView.getContext(), MyCardDetailActivity.class);
                    // Putting the card into the Intent compiles only because MyCardPackage is
                    // Serializable or Parcelable, so it travels to the detail screen as a copy.
                    intent.putExtra("myCardPackage", mcp);
                    intent.putExtra("myCardPackageTitle", MyCardPackageAdapter.this.status);
                    holder.itemView.getContext().startActivity(intent);
                });

            }

            // This row listener is set outside the null check, so it is replaced on every bind,
            // including for a null item.
            viewHolder.layout_item.setOnClickListener(view -> {
                if ("notUsed".equals(MyCardPackageAdapter.this.status)) {
                    MobclickAgent.onEvent(holder.itemView.getContext(), StatEventKeys.myCardUseCardListClick);
                } else if ("Used".equals(MyCardPackageAdapter.this.status)) {
                    MobclickAgent.onEvent(holder.itemView.getContext(), StatEventKeys.myCardShowDetailListClick);
                } else if ("Expired".equals(MyCardPackageAdapter.this.status)) {
                    MobclickAgent.onEvent(holder.itemView.getContext(), StatEventKeys.myCardOverdueListClick);
                }
                Intent intent = new Intent(holder.itemView.getContext(), MyCardDetailActivity.class);
                intent.putExtra("myCardPackage", mcp);
                intent.putExtra("myCardPackageTitle", MyCardPackageAdapter.this.status);
                holder.itemView.getContext().startActivity(intent);
            });

            // Example: "notUsed" shows an enabled green button labeled for use, with a full-color
            // icon. "Used" shows a gray button with the used label and a gray icon. "Expired"
            // hides the button and grays the icon. Any other status leaves the button and the
            // shared matrix as they were.
            if ("notUsed".equals(MyCardPackageAdapter.this.status)) {
                viewHolder.card_gotoUse.setVisibility(View.VISIBLE);
                viewHolder.card_gotoUse.setEnabled(true);
                viewHolder.card_gotoUse.setBackgroundResource(R.drawable.btn_selector_download);
                viewHolder.card_gotoUse.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.common_green));
                viewHolder.card_gotoUse.setText(holder.itemView.getContext().getString(R.string.cardPackage_gotoUse));

                // Saturation 1 leaves the colors unchanged, and 0 turns the icon grayscale.
                colorMatrix.setSaturation(1);
            } else if ("Used".equals(MyCardPackageAdapter.this.status)) {
                viewHolder.card_gotoUse.setVisibility(View.VISIBLE);
                viewHolder.card_gotoUse.setEnabled(true);
                viewHolder.card_gotoUse.setBackgroundResource(R.drawable.btn_selector_pressedgray);
                viewHolder.card_gotoUse.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.gray2));
                viewHolder.card_gotoUse.setText(holder.itemView.getContext().getString(R.string.cardPackage_Used));

                colorMatrix.setSaturation(0);
            } else if ("Expired".equals(MyCardPackageAdapter.this.status)) {
                viewHolder.card_gotoUse.setVisibility(View.GONE);

                colorMatrix.setSaturation(0);
            }
            // A new filter is built on every bind from the matrix as it stands after the status
            // branch, so this row gets the saturation just chosen.
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            viewHolder.card_icon.setColorFilter(colorFilter);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row to the list itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cardpackage_item, parent, false);
            return new MyCardViewHolder(view);
        }

        /**
         * An empty list clears the adapter. A null list throws at addAll after the old items were
         * already cleared.
         */
        public void setData(List<MyCardPackage> list) {
            this.cardPackages.clear();
            this.cardPackages.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Holds the six views of one row; ButterKnife fills the annotated fields from the R2 ids
         * when the holder is constructed.
         */
        static class MyCardViewHolder extends RecyclerView.ViewHolder {
            @BindView(R2.id.tv_card_icon)
            ImageView card_icon;
            @BindView(R2.id.tv_card_detail)
            TextView card_detail;
            @BindView(R2.id.tv_card_date)
            TextView card_date;
            @BindView(R2.id.btn_card_gotoUse)
            Button card_gotoUse;
            @BindView(R2.id.layout_item)
            AutoLinearLayout layout_item;
            @BindView(R2.id.layout_logobg)
            AutoLinearLayout layout_logobg;

            public MyCardViewHolder(View itemView) {
                super(itemView);

                // AutoUtils adjusts the row's dimensions first, and then the views are bound. The
                // Unbinder that bind returns is not kept, so these fields are never cleared.
                AutoUtils.auto(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
