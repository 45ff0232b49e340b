/*
 * Drives a RecyclerView of a product's SKU cards followed by navigation picture tiles, where a
 * tile's index is the position minus skus.size(). Card binding frames the selected card in yellow,
 * picks a member or tag badge from the SKU's scheme JSON and the session's membership, and writes
 * either a discounted price beside a struck-through market price or a labelled price with red,
 * bold digits. Tapping an unselected card stores the index, has the fragment load that SKU, tells
 * the optional listener and rebinds all rows. setList resets the selection to the default SKU;
 * setItemList only swaps tiles.
 */
package com.daltavio.appMarket.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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

public class ProductHomeDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as passed; its size splits positions into cards below it and tiles from it on.
     */
    private List<Skus> skus = new ArrayList<>();
    private List<NavChildsEntity> navChilds = new ArrayList<>();
    /**
     * Index of the highlighted card in skus; a payload bind sets it to -1, which matches no card.
     */
    private int selectedPosition = 0;
    private ItemOnClickListener itemClickListener;
    private boolean mobileBound = false;
    /**
     * Compared with mobile.equals in the price label choice. That runs only when the user is
     * logged in, the SKU has schemes and mobileBound is true; a null there throws into the catch
     * block.
     */
    private String mobile = "";
    /**
     * The ordinals are the view-type ids: 0 for picture tiles, 1 for cards.
     */
    private enum ITEM_TYPE {
        ITEM_TYPE_IMAGE,
        ITEM_TYPE_GOODS
    }

    /**
     * Gives the activity or context for inflation and Glide, resources for drawables and colors,
     * and loadSkuDetail for taps.
     */
    private ProductHomeDetailsFragment fragment;

    /**
     * The stored list and the default selection come from the same argument, so the first bind
     * already highlights the default SKU.
     */
    public ProductHomeDetailsAdapter(ProductHomeDetailsFragment fragment, List<Skus> skus, boolean mobileBound, String mobile) {
        super();
        this.fragment = fragment;
        this.skus = skus;
        selectedPosition = SkuUtils.findDefaultSkuIndex(skus);
        this.mobileBound = mobileBound;
        this.mobile = mobile;
    }

    @Override
    public int getItemCount() {
        // Cards first, tiles after: 2 skus and 4 nav children give 6 rows, with tiles at positions
        // 2 to 5.
        return skus.size() + navChilds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past skus.size() are tiles; an empty skus list makes every row a tile.
        if(position > skus.size() -1){
            return ITEM_TYPE.ITEM_TYPE_IMAGE.ordinal();
        }else{
            return ITEM_TYPE.ITEM_TYPE_GOODS.ordinal();
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type gets its own holder class, which onBindViewHolder tells apart with
        // instanceof.
        if(viewType == ITEM_TYPE.ITEM_TYPE_IMAGE.ordinal()){//图片
            View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_prouct_nav_pic, parent, false);
            return new NavImageHolder(view);
        }else{//商品
            View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_prouct_zoo_main, parent, false);
            return new GoodsHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof NavImageHolder) {
            // The picture comes from getNavPictureUri; position 3 with 2 skus reads navChilds[1].
            String url = navChilds.get(position-skus.size()).getNavPictureUri();
            // An empty URI clears the old image and click listener and returns before loading.
            if (TextUtils.isEmpty(url)){
                Glide.clear(((NavImageHolder)holder).image);
                holder.itemView.setOnClickListener(null);
                return;
            }
            // Loads through ApiUrls.toXFolderUrl, with the gray rectangle shown while waiting and
            // on failure; fitCenter keeps the whole picture inside the view.
            Glide.with(fragment.getContext())
                    .load(ApiUrls.toXFolderUrl(url))
                    .fitCenter()
                    .placeholder(R.drawable.default_image_gray_rectangle_bg)
                    .error(R.drawable.default_image_gray_rectangle_bg)
                    .into(((NavImageHolder)holder).image);
            // The lambda reads navChilds at tap time, using the position captured at bind time.
            holder.itemView.setOnClickListener(v -> {
                NavExtendParameterUtil.INSTANCE.navigate(fragment.getActivity(),navChilds.get(position-skus.size()));
            });

        } else {
            try {
                // Only the frame follows the selection. Both branches set it, so a recycled card
                // never keeps the other frame.
                if (position ==selectedPosition) {//根据selectedPosition 设置显示样式
                    holder.itemView.setBackground(fragment.getResources().getDrawable(R.drawable.btn_corner_yellow));
                } else {
                    holder.itemView.setBackground(fragment.getResources().getDrawable(R.drawable.btn_corner_gray));
                }

                LogUtils.d("mcdull", skus.get(position).getSchemeList());
                // A null or empty scheme string skips parsing and goes straight to the tag badge.
                if (!TextUtils.isEmpty(skus.get(position).getSchemeList())) {
                    List<Scheme> schemes = JsonUtils.parseList(skus.get(position).getSchemeList(), Scheme.class);

                    // Exact match against "PLUS", "CA_P" or "FAMILY". Any other type, null
                    // included, takes the tag badge branch.
                    if (schemes != null && !schemes.isEmpty() && Arrays.asList("PLUS", "CA_P", "FAMILY").contains(schemes.get(0).getSchemeType())) {

                        // The member badge shows for a plus member when the SKU has a plus price,
                        // or for a family member when it has a family price, and is hidden
                        // otherwise. Its bold gold style is set in every case.
                        Skus item = skus.get(position);
                        LogUtils.d("mcdull", "===" + item.getPlusPrice());
                        if (UserSession.getInstance().isPlusUser() && !StringUtils.isEmpty(item.getPlusPrice())
                                && UserSession.getInstance().isFamilyPlusUser() && !StringUtils.isEmpty(item.getFamilyPrice())) {
                            ((GoodsHolder) holder).couponTip.setVisibility(View.VISIBLE);
                            // Reached only with both prices present; a non-numeric price makes
                            // parseDouble throw into the catch block.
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
                        // When the tag is not empty, it shows as a plain white badge; an empty tag
                        // hides the badge.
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
                    // With no scheme string the same tag rule applies.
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

                // Only a selling price strictly lower than the market price counts as discounted.
                // The boxed selling price is unboxed here, so a null throws into the catch block.
                // A selling price that prints as 9.9 is shown bold as 9.9元.
                if (skus.get(position).getSellingPrice() < skus.get(position).getMarketPrice()) {
                    ((GoodsHolder) holder).realPrice.setText(skus.get(position).getSellingPrice() + "元");
                    ((GoodsHolder) holder).realPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ((GoodsHolder) holder).marketPrice.setVisibility(View.VISIBLE);
                    ((GoodsHolder) holder).marketPrice.setText(skus.get(position).getMarketPrice() + "元");
                    ((GoodsHolder) holder).marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    ((GoodsHolder) holder).marketPrice.getPaint().setAntiAlias(true);
                    ((GoodsHolder) holder).marketPrice.getPaint().setStrokeWidth(0.7f);
                } else {
                    String realPriceText;
                    // The 券后 label needs a logged-in user, at least one scheme on the SKU,
                    // mobileBound, and a session bound mobile equal to mobile; every other case
                    // uses 售价.
                    if (UserSession.getInstance().isLoggedIn()) {
                        if (skus.get(position).getSchemeLists() > 0 && mobileBound
                            && mobile.equals(UserSession.getInstance().getUserEntity().getUserBindMobile())) {
                            realPriceText = "券后" + StringUtils.formatDoubleTrimmed(skus.get(position).getSellingPrice().doubleValue()) + "元";
                        } else {
                            realPriceText = "售价" + StringUtils.formatDoubleTrimmed(skus.get(position).getSellingPrice().doubleValue()) + "元";
                        }
                    } else {
                        realPriceText = "售价" + StringUtils.formatDoubleTrimmed(skus.get(position).getSellingPrice().doubleValue()) + "元";
                    }
                    SpannableStringBuilder priceBuilder = new SpannableStringBuilder(realPriceText);
                    // Both spans run from index 2 to the last char, leaving the two-char label and
                    // the 元 suffix plain. A label plus 12.5 plus 元 is 7 chars, so chars 2 to 5,
                    // the digits 12.5, turn red and bold. Both labels must stay two chars long for
                    // this to line up.
                    priceBuilder.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.common_theme_red)), 2, realPriceText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceBuilder.setSpan(new StyleSpan(Typeface.BOLD), 2, realPriceText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((GoodsHolder) holder).realPrice.setText(priceBuilder);
                    ((GoodsHolder) holder).realPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    ((GoodsHolder) holder).marketPrice.setVisibility(View.GONE);
                }
                String valueText = StringUtils.formatDoubleTrimmed(skus.get(position).getSellingPrice().doubleValue())+"元";
                SpannableStringBuilder priceBuilderdvd = new SpannableStringBuilder(valueText);

                ((GoodsHolder) holder).valuePrice.setText(skus.get(position).getSkuName());
                // A non-empty details tag is wrapped in parentheses; an empty one hides the view.
                if (TextUtils.isEmpty(skus.get(position).getDetailsTag())){
                    ((GoodsHolder) holder).detailsTag.setVisibility(View.GONE);
                }else{
                    ((GoodsHolder) holder).detailsTag.setVisibility(View.VISIBLE);
                    ((GoodsHolder) holder).detailsTag.setText("("+skus.get(position).getDetailsTag()+")");
                }

                // Taps on the selected card are ignored. Otherwise the handler sets the index,
                // loads that SKU through the fragment, notifies the listener and rebinds all rows
                // so the yellow frame moves.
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
                // Only logs: views and the click listener keep whatever was set before the throw,
                // including values left from the card's previous binding.
                LogUtils.error(Log.getStackTraceString(tr));
            }
        }
    }

    /**
     * Null is allowed; the tap handler checks before calling.
     */
    public void setItemClickListener(ItemOnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Card positions do not move, since the tiles come after them.
     */
    public void setItemList(List<NavChildsEntity> navChilds){//设置图片数据
        this.navChilds = navChilds;
        notifyDataSetChanged();
    }

    /**
     * Resets the selection to the new list's default index.
     */
    public void setList(List<Skus> skus) {//设置商品规格数据
        this.skus = skus;
        selectedPosition = SkuUtils.findDefaultSkuIndex(skus);
        notifyDataSetChanged();
    }


    /**
     * Can be -1 once a payload bind has run.
     */
    public int getSelectedPosition(){
        return selectedPosition;
    }

    class GoodsHolder extends RecyclerView.ViewHolder {

        /**
         * Filled with the SKU name, not a price.
         */
        private TextView valuePrice;
        private TextView realPrice;
        private TextView marketPrice;
        private TextView couponTip;
        private TextView detailsTag;

        public GoodsHolder(View itemView) {
            super(itemView);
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
     * Takes effect at the next card bind; no redraw is requested.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The superclass call binds once with the current selection. A non-empty payload then sets
        // selectedPosition to -1 and binds again, leaving the card with the gray frame.
        super.onBindViewHolder(holder, position, payloads);
        if (!payloads.isEmpty()){
            selectedPosition = -1;
            onBindViewHolder(holder, position);
        }
    }
}
