/*
 * Drives a RecyclerView whose rows are a product's SKU cards followed by navigation image tiles,
 * in one position space split at skus.size(). Card binding styles the row from selectedPosition,
 * parses the SKU's scheme JSON to choose a member badge or a tag badge, and formats the price from
 * the SKU's selling and market prices and the user session. Tile binding offsets the position into
 * navChilds, loads the picture with Glide and navigates on tap. Tapping an unselected card moves
 * selectedPosition, asks the owning fragment to load that SKU, tells the optional listener, then
 * rebinds every row; setList and setItemList swap the lists and redraw.
 */
package com.daltavio.appMarket.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltavio.appMarket.R;
import com.daltavio.appMarket.ui.fragment.ProductHomeDetailsFragment;
import com.daltavio.base.entity.appMarket.Scheme;
import com.daltavio.base.entity.appMarket.Skus;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.SkuUtils;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.base.utils.Interface.ItemOnClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewProductHomeDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Assigned as passed by the constructor and setList; its size is the boundary, so positions 0
     * to size-1 are cards and the rest are tiles.
     */
    private List<Skus> skus = new ArrayList<>();
    private List<NavChildsEntity> navChilds = new ArrayList<>();
    /**
     * Index into skus of the highlighted card. It is set from SkuUtils.findDefaultSkuIndex when a
     * list arrives, by a tap, and to -1 by a payload bind, a value no position matches.
     */
    private int selectedPosition = 0;
    private ItemOnClickListener itemClickListener;
    /**
     * Read only in the equal-price branch of card binding, together with mobile.
     */
    private boolean mobileBound = false;
    /**
     * Compared with the session user's bound mobile through mobile.equals, so a null here throws
     * when that comparison runs; the card's catch block handles the throw.
     */
    private String mobile = "";
    /**
     * Only the ordinals serve as view-type ids: 0 for image tiles, 1 for SKU cards.
     */
    private enum ITEM_TYPE {
        ITEM_TYPE_IMAGE,
        ITEM_TYPE_GOODS
    }

    /**
     * Supplies the activity for inflation and Glide, resources for drawables and colors, and
     * loadSkuDetail, which a tap calls with the new index.
     */
    private ProductHomeDetailsFragment fragment;

    /**
     * selectedPosition is computed from the same list that is stored, so the highlight sits on the
     * default SKU before the first bind.
     */
    public NewProductHomeDetailsAdapter(ProductHomeDetailsFragment fragment, List<Skus> skus, boolean mobileBound, String mobile) {
        super();
        this.fragment = fragment;
        this.skus = skus;
        selectedPosition = SkuUtils.findDefaultSkuIndex(skus);
        this.mobileBound = mobileBound;
        this.mobile = mobile;
    }

    @Override
    public int getItemCount() {
        // Cards come first, then tiles: 3 skus and 2 nav children give 5 rows, with tiles at
        // positions 3 and 4.
        return skus.size() + navChilds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // position > size - 1 is the same test as position >= size; with 3 skus, position 3 is the
        // first tile, and with no skus every position is a tile.
        if(position > skus.size() -1){
            return ITEM_TYPE.ITEM_TYPE_IMAGE.ordinal();
        }else{
            return ITEM_TYPE.ITEM_TYPE_GOODS.ordinal();
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type gets its own holder class, and onBindViewHolder tells them apart with
        // instanceof, so the type and the binding path always agree.
        if(viewType == ITEM_TYPE.ITEM_TYPE_IMAGE.ordinal()){//图片
            View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_product_nav_new, parent, false);
            return new NavImageHolder(view);
        }else{//商品
            View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_product_gallery, parent, false);
            return new GoodsHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof NavImageHolder) {
            // Position minus skus.size() is the tile's navChilds index; position 4 with 3 skus
            // reads navChilds[1].
            String url = navChilds.get(position-skus.size()).getRectanglePic();
            // An empty URL shows the placeholder with no click listener and returns before any
            // image load.
            if (TextUtils.isEmpty(url)){
                // Glide.clear cancels any load still pending for this recycled view, so a late
                // image cannot replace the placeholder set next.
                Glide.clear(((NavImageHolder)holder).image);
                ((NavImageHolder)holder).image.setImageResource(R.drawable.default_image_gray_rectangle_bg);
                holder.itemView.setOnClickListener(null);
                return;
            }
            // The path passes through ApiUrls.toXFolderUrl before loading; the gray rectangle
            // covers both the wait and a failed load, and fitCenter keeps the whole picture inside
            // the view.
            Glide.with(fragment.getActivity())
                    .load(ApiUrls.toXFolderUrl(url))
                    .fitCenter()
                    .placeholder(R.drawable.default_image_gray_rectangle_bg)
                    .error(R.drawable.default_image_gray_rectangle_bg)
                    .into(((NavImageHolder)holder).image);
            // The lambda keeps the bound position and looks up navChilds only when tapped, so it
            // reads whichever list is current at that moment.
            holder.itemView.setOnClickListener(v -> {
                NavExtendParameterUtil.INSTANCE.navigate(fragment.getActivity(),navChilds.get(position-skus.size()));
            });

        } else {
            // Any Throwable in binding a card, such as a JSON, number-format, null or index
            // failure, is logged, and the card's price and click listener are cleared.
            try {
                // Each branch sets the frame, the tag background, the tag text color and the
                // market price selected state, so a recycled card never keeps the other style.
                if (position ==selectedPosition) {//根据selectedPosition 设置显示样式
                    holder.itemView.setBackground(fragment.getResources().getDrawable(R.drawable.btn_corner_yellow));
                    ((GoodsHolder) holder).detailsTag.setBackground(fragment.getResources().getDrawable(R.drawable.corner_red_bg));
                    ((GoodsHolder) holder).detailsTag.setTextColor(fragment.getResources().getColor(R.color.white));
                    ((GoodsHolder) holder).marketPrice.setSelected(true);
                } else {
                    holder.itemView.setBackground(fragment.getResources().getDrawable(R.drawable.btn_corner_gray_e));
                    ((GoodsHolder) holder).detailsTag.setBackground(fragment.getResources().getDrawable(R.drawable.corner_oriange_bg));
                    ((GoodsHolder) holder).detailsTag.setTextColor(fragment.getResources().getColor(R.color.product_detail_text_color));
                    ((GoodsHolder) holder).marketPrice.setSelected(false);
                }

                // A null or empty scheme string skips parsing and falls through to the plain tag
                // badge.
                if (!TextUtils.isEmpty(skus.get(position).getSchemeList())) {
                    List<Scheme> schemes = JsonUtils.parseList(skus.get(position).getSchemeList(), Scheme.class);
                    // This is an exact match, so only a type of "PLUS", "CA_P" or "FAMILY"
                    // matches. A null type does not match.
                    if (schemes != null && !schemes.isEmpty() && Arrays.asList("PLUS", "CA_P", "FAMILY").contains(schemes.get(0).getSchemeType())) {
                        ((GoodsHolder) holder).couponTip.setVisibility(View.VISIBLE);

                        // The member badge appears when the user is a plus member and the SKU has
                        // a plus price, or a family member and it has a family price; otherwise it
                        // is hidden. The bold gold style after these branches is applied in every
                        // case.
                        Skus item = skus.get(position);
                        LogUtils.d("mcdull", "===" + item.getPlusPrice());
                        if (UserSession.getInstance().isPlusUser() && !StringUtils.isEmpty(item.getPlusPrice())
                                && UserSession.getInstance().isFamilyPlusUser() && !StringUtils.isEmpty(item.getFamilyPrice())) {
                            ((GoodsHolder) holder).couponTip.setVisibility(View.VISIBLE);
                            // Reached only with both prices present; Double.parseDouble throws on
                            // a price that is not numeric, which sends the whole card to the catch
                            // block.
                            int i = Double.parseDouble(item.getPlusPrice()) > Double.parseDouble(item.getFamilyPrice()) ? 1 :
                                    Double.parseDouble(item.getPlusPrice()) == Double.parseDouble(item.getFamilyPrice()) ? 0 : -1;
                            if (i > 0) {
                                ((GoodsHolder) holder).couponTip.setText("会员");
                            } else {
                                ((GoodsHolder) holder).couponTip.setText("会员");
                            }
                        } else if (UserSession.getInstance().isPlusUser()
                                && !StringUtils.isEmpty(item.getPlusPrice())) {
                            ((GoodsHolder) holder).couponTip.setVisibility(View.VISIBLE);
                            ((GoodsHolder) holder).couponTip.setText("会员");
                        } else if (UserSession.getInstance().isFamilyPlusUser()
                                && !StringUtils.isEmpty(item.getFamilyPrice())) {
                            ((GoodsHolder) holder).couponTip.setVisibility(View.VISIBLE);
                            ((GoodsHolder) holder).couponTip.setText("会员");
                        } else {
                            ((GoodsHolder) holder).couponTip.setVisibility(View.GONE);
                        }
                        ((GoodsHolder) holder).couponTip.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        ((GoodsHolder) holder).couponTip.setTextColor(Color.parseColor("#f7d393"));
                        ((GoodsHolder) holder).couponTip.setBackgroundResource(R.drawable.plus_flag_shape_icon);
                    } else {
                        // A scheme of any other type shows the SKU's own tag, if it has one, as a
                        // plain white badge, the same as having no scheme.
                        if (TextUtils.isEmpty(skus.get(position).getTag())) {
                            ((GoodsHolder) holder).couponTip.setVisibility(View.GONE);
                        } else {
                            ((GoodsHolder) holder).couponTip.setVisibility(View.VISIBLE);
                            ((GoodsHolder) holder).couponTip.setText(skus.get(position).getTag());
                            ((GoodsHolder) holder).couponTip.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            ((GoodsHolder) holder).couponTip.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.white));
                            ((GoodsHolder) holder).couponTip.setBackgroundResource(R.drawable.coupon_tip_bg);
                        }
                    }
                } else {
                    // With no scheme string the tag alone decides: an empty tag hides the badge.
                    if (TextUtils.isEmpty(skus.get(position).getTag())) {
                        ((GoodsHolder) holder).couponTip.setVisibility(View.GONE);
                    } else {
                        ((GoodsHolder) holder).couponTip.setVisibility(View.VISIBLE);
                        ((GoodsHolder) holder).couponTip.setText(skus.get(position).getTag());
                        ((GoodsHolder) holder).couponTip.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        ((GoodsHolder) holder).couponTip.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.white));
                        ((GoodsHolder) holder).couponTip.setBackgroundResource(R.drawable.coupon_tip_bg);
                    }
                }

                // getSellingPrice returns a boxed number (doubleValue is called on it below), so
                // the comparison unboxes it and a null price throws into the catch block. Only a
                // selling price strictly below the market price counts as discounted.
                if (skus.get(position).getSellingPrice() < skus.get(position).getMarketPrice()) {
                    // Concatenation uses the number's toString; a price that prints as 12.5
                    // becomes ￥12.5.
                    String realPriceText = "￥" + skus.get(position).getSellingPrice();
                    SpannableStringBuilder priceBuilder = new SpannableStringBuilder(realPriceText);
                    // Size 36 (pixels) goes on the ￥ sign, chars 0 to 1, and, when there is a
                    // decimal point, on the text from the point to the end. For ￥12.5 that is ￥
                    // and .5, so 12 stays at the view's own size.
                    priceBuilder.setSpan(new AbsoluteSizeSpan(36), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if(realPriceText.contains(".")){
                        priceBuilder.setSpan(new AbsoluteSizeSpan(36), realPriceText.indexOf("."), realPriceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    ((GoodsHolder) holder).realPrice.setText(priceBuilder);
                    ((GoodsHolder) holder).realPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ((GoodsHolder) holder).marketPrice.setVisibility(View.VISIBLE);
                    ((GoodsHolder) holder).marketPrice.setText(skus.get(position).getMarketPrice() + "元");
                    ((GoodsHolder) holder).marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    ((GoodsHolder) holder).marketPrice.getPaint().setAntiAlias(true);
                    ((GoodsHolder) holder).marketPrice.getPaint().setStrokeWidth(0.7f);
                } else {
                    String realPriceText;
                    if (UserSession.getInstance().isLoggedIn()) {
                        // && stops at the first false test, so mobile.equals runs only for a
                        // logged-in user whose SKU has at least one scheme while mobileBound is
                        // true.
                        if (skus.get(position).getSchemeLists() > 0 && mobileBound
                                && mobile.equals(UserSession.getInstance().getUserEntity().getUserBindMobile())) {
                            realPriceText = "￥" + StringUtils.formatDoubleTrimmed(skus.get(position).getSellingPrice().doubleValue());
                        } else {
                            realPriceText = "￥" + StringUtils.formatDoubleTrimmed(skus.get(position).getSellingPrice().doubleValue());
                        }
                    } else {
                        realPriceText = "￥" + StringUtils.formatDoubleTrimmed(skus.get(position).getSellingPrice().doubleValue());
                    }
                    // Same sizing as the discounted case; when the trimmed text has no decimal
                    // point, only the ￥ sign is resized.
                    SpannableStringBuilder priceBuilder = new SpannableStringBuilder(realPriceText);
                    priceBuilder.setSpan(new AbsoluteSizeSpan(36), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if(realPriceText.contains(".")){
                        priceBuilder.setSpan(new AbsoluteSizeSpan(36), realPriceText.indexOf("."), realPriceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    ((GoodsHolder) holder).realPrice.setText(priceBuilder);
                    ((GoodsHolder) holder).realPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    ((GoodsHolder) holder).marketPrice.setVisibility(View.GONE);
                }
                ((GoodsHolder) holder).valuePrice.setText(skus.get(position).getSkuName());
                // An empty details tag hides the view; otherwise the text is shown as given.
                if (TextUtils.isEmpty(skus.get(position).getDetailsTag())){
                    ((GoodsHolder) holder).detailsTag.setVisibility(View.GONE);
                }else{
                    ((GoodsHolder) holder).detailsTag.setVisibility(View.VISIBLE);
                    ((GoodsHolder) holder).detailsTag.setText(skus.get(position).getDetailsTag());
                }


                // A tap on the selected card does nothing. Otherwise the order is: store the
                // index, let the fragment load that SKU, tell the listener, then rebind every row
                // so the old and new cards swap styles. The fragment and the listener both see the
                // new index.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedPosition != position) {
                            selectedPosition = position;
                            fragment.loadSkuDetail(selectedPosition);
                            if (itemClickListener != null) {
                                itemClickListener.onIndexChanged(selectedPosition);
                            }
                            notifyDataSetChanged();
                        }
                    }
                });
            } catch (Throwable tr) {
                // Clearing keeps a recycled card from showing the previous SKU's price, and
                // without a listener a card that failed to bind cannot change the selection.
                LogUtils.error(Log.getStackTraceString(tr));
                ((GoodsHolder) holder).realPrice.setText("");
                ((GoodsHolder) holder).marketPrice.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * May be null; the tap handler checks before calling it.
     */
    public void setItemClickListener(ItemOnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Tiles sit after the cards, so replacing them leaves card positions and the selection
     * unchanged.
     */
    public void setItemList(List<NavChildsEntity> navChilds){//设置图片数据
        this.navChilds = navChilds;
        notifyDataSetChanged();
    }

    /**
     * The selection returns to the new list's default index, dropping any earlier tap.
     */
    public void setList(List<Skus> skus) {//设置商品规格数据
        this.skus = skus;
        selectedPosition = SkuUtils.findDefaultSkuIndex(skus);
        notifyDataSetChanged();
    }


    /**
     * Returns -1 once a payload bind has run.
     */
    public int getSelectedPosition(){
        return selectedPosition;
    }

    class GoodsHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the SKU name, not a price; card binding fills it from getSkuName.
         */
        private TextView valuePrice;
        private TextView realPrice;
        private TextView marketPrice;
        private TextView couponTip;
        private TextView detailsTag;

        public GoodsHolder(View itemView) {
            super(itemView);
            // Scaling runs on the inflated view before the child lookups.
            AutoUtils.autoSize(itemView);
            valuePrice = (TextView) itemView.findViewById(R.id.value_price);
            realPrice = (TextView) itemView.findViewById(R.id.real_price);
            marketPrice = (TextView) itemView.findViewById(R.id.tvMarketPrice);
            couponTip = (TextView) itemView.findViewById(R.id.coupon_tip_tv);
            detailsTag = itemView.findViewById(R.id.tvDetailsTag);
        }
    }

    class NavImageHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        public NavImageHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivNavImage);
        }
    }

    /**
     * Changes only the value compared on the next card bind; nothing is redrawn here.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The superclass call runs the two-argument bind with the current selection. A non-empty
        // payload then sets selectedPosition to -1 and binds again, so the card ends in the
        // unselected style; an empty payload binds once.
        super.onBindViewHolder(holder, position, payloads);
        if (!payloads.isEmpty()){
            selectedPosition = -1;
            onBindViewHolder(holder, position);
        }
    }
}
