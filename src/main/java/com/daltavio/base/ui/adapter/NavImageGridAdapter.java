/*
 * Shows one image-grid row per child of the nav entity. Each row's layout is picked by that
 * child's css code, which selects one of four styles with five, three, two or one image slots.
 * getItemViewType maps the code to a view type and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder then fills the slots in order from the row child's own children,
 * loading each image with Glide and attaching a click that reports an analytics event and
 * navigates. A row whose child has no sub-children gets every slot reset instead.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

public class NavImageGridAdapter extends RecyclerView.Adapter<NavImageGridAdapter.ImageGridViewHolder>{

    private Context context;
    private NavChildsEntity navEntity;

    /**
     * Style codes are compared case-insensitively, so a css value of "3ztp" still selects the
     * three-image layout.
     */
    private static final String STYLE_5ZTP = "5ZTP";
    private static final String STYLE_3ZTP = "3ZTP";
    private static final String STYLE_2ZTP = "2ZTP";
    private static final String STYLE_1ZTP = "1ZTP";

    /**
     * Each view type number equals the number of image slots in its layout, so type 3 binds the
     * three image3Slot fields.
     */
    private static final int VIEW_TYPE_5 = 5;
    private static final int VIEW_TYPE_3 = 3;
    private static final int VIEW_TYPE_2 = 2;
    private static final int VIEW_TYPE_1 = 1;




    public NavImageGridAdapter(Context context, NavChildsEntity navEntity) {
        this.context = context;
        this.navEntity = navEntity;
    }

    @Override
    public int getItemCount() {
        // A missing entity or child list gives zero rows, so no bind or view type lookup runs.
        return navEntity != null && navEntity.getChilds() != null ? navEntity.getChilds().size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Returns -1 when there are no children or the css matches no style. A null css also ends
        // up here, because equalsIgnoreCase(null) is false.
        if (navEntity != null && navEntity.getChilds() != null && navEntity.getChilds().size() > 0) {

            String css = navEntity.getChilds().get(position).getCss();

            if (STYLE_5ZTP.equalsIgnoreCase(css)) {
                return VIEW_TYPE_5;
            } else if (STYLE_3ZTP.equalsIgnoreCase(css)) {
                return VIEW_TYPE_3;
            } else if (STYLE_2ZTP.equalsIgnoreCase(css)) {
                return VIEW_TYPE_2;
            }else if (STYLE_1ZTP.equalsIgnoreCase(css)) {
                return VIEW_TYPE_1;
            }

        }

        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageGridViewHolder holder, int position) {

        try {

            if (navEntity == null || navEntity.getChilds() == null || navEntity.getChilds().size() <= 0) {
                return;
            }

            // The view type is recomputed from the data instead of read from the holder. It
            // therefore matches the layout only while the child's css has not changed since the
            // holder was created.
            int viewType = getItemViewType(position);
            NavChildsEntity navChildsEntity = navEntity.getChilds().get(position);

            // A row whose child has no children of its own gets its slots reset to the placeholder
            // image with no click listener.
            if (navChildsEntity == null || navChildsEntity.getChilds() == null || navChildsEntity.getChilds().size() <= 0) {
                clearSlots(holder);
                return;
            }

            // A type of -1 matches no branch, so that row is left as it was, apart from the
            // empty-children reset above.
            if (VIEW_TYPE_5 == viewType) {

                // Slot i takes sub-child i. A sixth sub-child reaches the else branch, which
                // returns and ends the whole bind. With fewer sub-children than slots, the
                // remaining slots are not touched here.
                for (int i = 0; i < navChildsEntity.getChilds().size(); i++) {

                    NavChildsEntity subChild = navChildsEntity.getChilds().get(i);
                    String imageUrl = ApiUrls.toXFolderUrl(subChild.getNavPictureUri());
                    ImageView subImage;

                    if (i == 0) {
                        subImage = holder.image5Slot1;
                    } else if (i == 1) {
                        subImage = holder.image5Slot2;
                    } else if (i == 2) {
                        subImage = holder.image5Slot3;
                    } else if (i == 3) {
                        subImage = holder.image5Slot4;
                    } else if (i == 4) {
                        subImage = holder.image5Slot5;
                    } else {
                        return;
                    }

                    // The same gray drawable is used while loading and on failure, so a broken URL
                    // looks the same as an image still loading.
                    Glide.with(context)
                            .load(imageUrl)
                            .placeholder(R.drawable.default_image_gray_rectangle_bg)
                            .error(R.drawable.default_image_gray_rectangle_bg)
                            .into(subImage);

                    bindClick(subImage, subChild);

                }

            } else if (VIEW_TYPE_3 == viewType) {

                for (int i = 0; i < navChildsEntity.getChilds().size(); i++) {

                    NavChildsEntity subChild = navChildsEntity.getChilds().get(i);
                    String imageUrl = ApiUrls.toXFolderUrl(subChild.getNavPictureUri());
                    ImageView subImage;

                    if (i == 0) {
                        subImage = holder.image3Slot1;
                    } else if (i == 1) {
                        subImage = holder.image3Slot2;
                    } else if (i == 2) {
                        subImage = holder.image3Slot3;
                    } else {
                        // With a fourth sub-child, the bind ends here after the three slots are
                        // filled.
                        return;
                    }

                    Glide.with(context)
                            .load(imageUrl)
                            .placeholder(R.drawable.default_image_gray_rectangle_bg)
                            .error(R.drawable.default_image_gray_rectangle_bg)
                            .into(subImage);

                    bindClick(subImage, subChild);

                }

            } else if (VIEW_TYPE_2 == viewType) {

                for (int i = 0; i < navChildsEntity.getChilds().size(); i++) {

                    NavChildsEntity subChild = navChildsEntity.getChilds().get(i);
                    String imageUrl = ApiUrls.toXFolderUrl(subChild.getNavPictureUri());
                    ImageView subImage;

                    if (i == 0) {
                        subImage = holder.image2Slot1;
                    } else if (i == 1) {
                        subImage = holder.image2Slot2;
                    } else {
                        // With a third sub-child, the bind ends here after both slots are filled.
                        return;
                    }

                    Glide.with(context)
                            .load(imageUrl)
                            .placeholder(R.drawable.default_image_gray_rectangle_bg)
                            .error(R.drawable.default_image_gray_rectangle_bg)
                            .into(subImage);

                    bindClick(subImage, subChild);

                }

            } else if (VIEW_TYPE_1 == viewType) {

                // The one-image style uses only the first sub-child and ignores any others.
                NavChildsEntity subChild = navChildsEntity.getChilds().get(0);
                String imageUrl = ApiUrls.toXFolderUrl(subChild.getNavPictureUri());
                ImageView subImage = holder.image1Slot1;

                Glide.with(context)
                        .load(imageUrl)
                        .placeholder(R.drawable.default_image_gray_rectangle_bg)
                        .error(R.drawable.default_image_gray_rectangle_bg)
                        .into(subImage);

                bindClick(subImage, subChild);

            }

        } catch (Exception e) {

        }

    }

    @NonNull
    @Override
    public ImageGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {

        // A view type of -1 falls through to the one-image layout. onBindViewHolder then binds
        // nothing into it unless the row has no sub-children.
        if (VIEW_TYPE_5 == viewType) {
            return new ImageGridViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_tpdh_5ztp_item, parent, false));
        } else if (VIEW_TYPE_3 == viewType) {
            return new ImageGridViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_tpdh_3ztp_item, parent, false));
        } else if (VIEW_TYPE_2 == viewType) {
            return new ImageGridViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_tpdh_2ztp_item, parent, false));
        } else if (VIEW_TYPE_1 == viewType) {
            return new ImageGridViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_tpdh_1ztp_item, parent, false));
        } else {
            // 默认
            return new ImageGridViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_tpdh_1ztp_item, parent, false));
        }
    }

    /**
     * Lists the slots of all four layouts because the holder has a field for every one. Fields
     * whose ids are missing from the inflated layout are null and skipped. Loading a null model
     * makes Glide drop any earlier request on the slot and show the gray drawable. Removing the
     * listener stops a recycled slot from still navigating to its old target.
     */
    private void clearSlots(ImageGridViewHolder holder) {
        ImageView[] slots = {holder.image5Slot1, holder.image5Slot2, holder.image5Slot3, holder.image5Slot4,
                holder.image5Slot5, holder.image3Slot1, holder.image3Slot2, holder.image3Slot3,
                holder.image2Slot1, holder.image2Slot2, holder.image1Slot1};
        for (ImageView slot : slots) {
            if (slot != null) {
                Glide.with(context)
                        .load((String) null)
                        .placeholder(R.drawable.default_image_gray_rectangle_bg)
                        .error(R.drawable.default_image_gray_rectangle_bg)
                        .into(slot);
                slot.setOnClickListener(null);
            }
        }
    }

    /**
     * The entity is captured when the row is bound, so a click reports and opens that sub-child.
     * Binding the slot again replaces the listener. The event is recorded under the sub-child's
     * nav name before navigation starts.
     */
    private void bindClick(ImageView imageView,final NavChildsEntity entity) {

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //上报事件
                HashMap<String, String> evenHashMap = new HashMap<>();
                evenHashMap.put(StatEventKeys.businessNameKey, entity.getNavName());
                MobclickAgent.onEvent(context, StatEventKeys.v550RecommendTpdhClick, evenHashMap);

                NavExtendParameterUtil.INSTANCE.navigate(context, entity);

            }
        });

    }

    /**
     * Looks up every slot id of every style in whatever layout was inflated. findViewById returns
     * null for ids that layout lacks, so only one group of fields is non-null.
     */
    static class ImageGridViewHolder extends RecyclerView.ViewHolder {

        ImageView image5Slot1;
        ImageView image5Slot2;
        ImageView image5Slot3;
        ImageView image5Slot4;
        ImageView image5Slot5;

        ImageView image3Slot1;
        ImageView image3Slot2;
        ImageView image3Slot3;

        ImageView image2Slot1;
        ImageView image2Slot2;

        ImageView image1Slot1;

        public ImageGridViewHolder(View itemView) {
            super(itemView);

            AutoUtils.autoSize(itemView);

            image5Slot1 = itemView.findViewById(R.id.iv_5ztp_1);
            image5Slot2 = itemView.findViewById(R.id.iv_5ztp_2);
            image5Slot3 = itemView.findViewById(R.id.iv_5ztp_3);
            image5Slot4 = itemView.findViewById(R.id.iv_5ztp_4);
            image5Slot5 = itemView.findViewById(R.id.iv_5ztp_5);

            image3Slot1 = itemView.findViewById(R.id.iv_3ztp_1);
            image3Slot2 = itemView.findViewById(R.id.iv_3ztp_2);
            image3Slot3 = itemView.findViewById(R.id.iv_3ztp_3);

            image2Slot1 = itemView.findViewById(R.id.iv_2ztp_1);
            image2Slot2 = itemView.findViewById(R.id.iv_2ztp_2);

            image1Slot1 = itemView.findViewById(R.id.iv_1ztp_1);

        }

    }

}
