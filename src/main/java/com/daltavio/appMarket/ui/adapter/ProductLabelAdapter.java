/*
 * Shows an array of label strings as small disabled chips, one TextView per label. Each bind picks
 * the chip's style, either a random pair from the two parallel style tables or the single pair
 * given to setBackgroundAndTextColor. Optional text size, padding and full height come from
 * setters and are applied on every bind. Only setData refreshes the list, so these setters should
 * run before it; chips that are already visible keep their old look until they are bound again.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltavio.appMarket.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.security.SecureRandom;

public class ProductLabelAdapter extends RecyclerView.Adapter<ProductLabelAdapter.ProductLabelViewHolder> {
    private Context context;

    /**
     * Null until setData runs; getItemCount then returns 0, so onBindViewHolder never indexes it.
     */
    private String[] labels;
    /**
     * Resource ids for the fixed style; both stay 0 unless setBackgroundAndTextColor is called,
     * and bind passes them on as they are.
     */
    private int textColorRes;
    private int backgroundRes;

    /**
     * Index-aligned with backgrounds: entry i of each array forms one style, so both arrays must
     * keep the same length and order.
     */
    private int[] textColors = {R.color.label_blue,
            R.color.label_green,
            R.color.label_purple,
            R.color.label_red,
            R.color.label_light_blue};
    private int[] backgrounds = {R.drawable.selector_corner_label_blue_button,
            R.drawable.selector_corner_label_green_button,
            R.drawable.selector_corner_label_purple_button,
            R.drawable.selector_corner_label_red_button,
            R.drawable.selector_corner_label_light_blue_button};
    /**
     * Used only to pick a style index when randomStyle is true.
     */
    private SecureRandom random = new SecureRandom();
    private boolean randomStyle = false;
    /**
     * The -1 defaults mean "not set": bind applies height only when heightFlag > 0, text size only
     * when textSize > 0, and padding only when paddingHorizontal >= 0.
     */
    private int heightFlag = -1;
    private int textSize = -1;
    private int paddingHorizontal = -1;
    private int paddingVertical = -1;

    public ProductLabelAdapter(Context context) {
        this.context = context;
    }

    public ProductLabelAdapter(Context context, boolean randomStyle) {
        this.context = context;
        this.randomStyle = randomStyle;
    }

    @NonNull
    @Override
    public ProductLabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_product_label,
                        parent,
                        false);
        return new ProductLabelViewHolder(view);
    }

    /**
     * 设置背景和字体色
     *
     * @param backgroundRes 背景selector
     * @param textColorRes  文字颜色
     */
    public void setBackgroundAndTextColor(@DrawableRes int backgroundRes, @ColorRes int textColorRes) {
        this.backgroundRes = backgroundRes;
        this.textColorRes = textColorRes;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductLabelViewHolder holder, int position) {
        holder.tv_label.setText(labels[position]);
        if (randomStyle) {
            // The bound of 5 matches the length of both style arrays; for example, 2 gives
            // label_purple text on the purple selector. A new index is drawn on every bind, so a
            // chip can change colour when it is bound again.
            int anInt = random.nextInt(5);
            holder.tv_label.setBackgroundResource(backgrounds[anInt]);
            holder.tv_label.setTextColor(context.getResources().getColor(textColors[anInt]));
        } else {
            holder.tv_label.setBackgroundResource(backgroundRes);
            holder.tv_label.setTextColor(context.getResources().getColor(textColorRes));
        }
        // textSize is scaled to the screen width by AutoUtils and set in pixels, and a fixed
        // padding of 26/8 px comes with it.
        if(textSize>0){
            holder.tv_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(textSize));
            holder.tv_label.setPadding(26,8,26,8);
        }
        // Runs after the text-size branch, so padding from setLabelPadding replaces the fixed
        // 26/8. A horizontal value of 0 still applies, because the test is >= 0.
        if(paddingHorizontal>=0){
            holder.tv_label.setPadding(paddingHorizontal,paddingVertical,paddingHorizontal,paddingVertical);
        }
        // Any positive flag makes the chip fill its parent's height; beyond being positive, the
        // flag's value is not used.
        if(heightFlag>0){
            ViewGroup.LayoutParams layoutParams = holder.tv_label.getLayoutParams();
            layoutParams.height=ViewGroup.LayoutParams.MATCH_PARENT;
            holder.tv_label.setLayoutParams(layoutParams);
        }
        // Set on every bind so that no chip reacts to taps, whatever state a recycled view was in.
        holder.tv_label.setClickable(false);
        holder.tv_label.setEnabled(false);
    }
    /**
     * The new values take effect on the next bind; call this before setData, which is what redraws
     * the rows.
     */
    public void setTextSizeAndHeight(int heightFlag,int textSize){
        this.heightFlag=heightFlag;
        this.textSize=textSize;
    }
    /**
     * Left/right and top/bottom padding of each chip, in pixels.
     */
    public void setLabelPadding(int horizontal,int vertical){
        this.paddingHorizontal=horizontal;
        this.paddingVertical=vertical;
    }
    @Override
    public int getItemCount() {
        return labels != null ? labels.length : 0;
    }

    /**
     * Replaces the whole array and redraws every row; passing null leaves the list empty.
     */
    public void setData(String[] labels) {
        this.labels = labels;
        notifyDataSetChanged();
    }

    static class ProductLabelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_label)
        TextView tv_label;


        public ProductLabelViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
            // Clicks are also turned off on the row view itself, not only on the chip text.
            itemView.setClickable(false);
        }
    }
}
