/*
 * Builds the detail pane for one selected category as a flat list of rows shown in a grid.
 * updateData() stores the categories, letters and selected index and calls buildItems(), which
 * turns the selected category's children into rows: one header, then for the game-recharge type a
 * letter row followed by the children filed under it, otherwise just the children.
 * onAttachedToRecyclerView() makes header and letter rows span the whole grid, and
 * onBindViewHolder() fills each row by its type. scrollToLetter() jumps to the first row whose
 * letter matches.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daltavio.appMarket.R;
import com.daltavio.base.entity.base.LettersCategory;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 分类详情adapter
 */
public class CategoriesDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types returned by getItemViewType() and read from each LettersCategory in items;
     * onCreateViewHolder() treats any value other than head or letter as an item row.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_LETTER = 2;
    /**
     * Entity type code of the selected category that switches on the letter-grouped layout and the
     * hot-game grid.
     */
    public static final String GAME_RECHARGE_CODE = "GAME_RECHARGE";

    private Context context;
    private GridLayoutManager gridLayoutManager;

    private RecyclerView recyclerView;

    private List<LettersCategory> items = new ArrayList<>();

    private List<NavChildsEntity> navChilds = new ArrayList<>();

    /**
     * Children of the selected game-recharge category whose isHotGame is the string "true". It is
     * handed to a new hot-game adapter each time the header is bound.
     */
    private List<NavChildsEntity> hotGames = new ArrayList<>();

    private List<String> letters = new ArrayList<>();

    /**
     * Index into navChilds of the selected category. It must be a valid index whenever navChilds
     * is non-empty, since buildItems() and the header bind call navChilds.get(selectPosition).
     */
    private int selectPosition = 0;

    public CategoriesDetailAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * A null navChilds clears the stored categories and the rows, then refreshes.
     * A null letters list keeps the previous letters.
     */
    public void updateData(List<String> letters, List<NavChildsEntity> navChilds, int selectPosition) {
        this.selectPosition = selectPosition;
        this.navChilds.clear();
        if (navChilds != null) {
            this.navChilds.addAll(navChilds);
        }

        if (letters != null) {
            this.letters.clear();
            this.letters.addAll(letters);
        }

        // The argument list, not the stored copy, is passed, so a null argument makes buildItems()
        // leave items empty.
        buildItems(this.letters, navChilds);
        // While the list is computing layout, the refresh is posted to run after it.
        if (!recyclerView.isComputingLayout()) {
            // RecyclerView throws an IllegalStateException if it is told of a data change while it
            // computes layout.
            notifyDataSetChanged();
        } else {
            recyclerView.post(this::notifyDataSetChanged);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup is installed only when the adapter is attached, so the grid manager must be
        // set on the list before this adapter.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example with span count 3: the header and each letter row fill a whole line,
                    // and items sit three to a line beneath them.
                    return getItemViewType(position) == TYPE_HEAD || getItemViewType(position) == TYPE_LETTER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoriesViewHolder) {
            if (items.get(position) != null && items.get(position).getChildsEntity() != null) {
                ((CategoriesViewHolder) holder).tv_navName.setText(items.get(position).getChildsEntity().getNavName());
                Glide.with(context)
                        .load(ApiUrls.toXFolderUrl(items.get(position).getChildsEntity().getNavPictureUri()))
                        .fitCenter()
                        .placeholder(R.drawable.default_image_gray_corner_bigger_bg)
                        .error(R.drawable.default_image_gray_corner_bigger_bg)
                        .into(((CategoriesViewHolder) holder).iv_navIcon);

                holder.itemView.setOnClickListener(view -> {
                    NavExtendParameterUtil.INSTANCE.navigate(context, items.get(position).getChildsEntity());
                });
            }
        } else if (holder instanceof LetterViewHolder) {
            if (items.get(position) != null) {
                ((LetterViewHolder) holder).tv_letter.setText(items.get(position).getLetter());
            }
        } else {
            // Any holder that is neither an item nor a letter holder is the header, which
            // describes the selected category rather than a single row of items.
            if (navChilds.get(selectPosition) != null) {
                // The game-recharge type gets the "hot games" title and shows the hot-game grid;
                // any other type gets the "all goods" title and hides it.
                if (GAME_RECHARGE_CODE.equals(navChilds.get(selectPosition).getEntityTypeCode())) {
                    ((HeadViewHolder) holder).tv_categoryType.setText("热门游戏");
                    ((HeadViewHolder) holder).rv_hotGame.setVisibility(View.VISIBLE);
                } else {
                    ((HeadViewHolder) holder).tv_categoryType.setText("全部商品");
                    ((HeadViewHolder) holder).rv_hotGame.setVisibility(View.GONE);
                }
                // A fresh three-column adapter is built on each header bind from the current
                // hotGames. It copies the list, so the grid shows the hot games as they were at
                // this bind.
                CategoriesHotGameDetailAdapter categoriesHotGameDetailAdapter = new CategoriesHotGameDetailAdapter(context, hotGames);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                ((HeadViewHolder) holder).rv_hotGame.setLayoutManager(gridLayoutManager);
                ((HeadViewHolder) holder).rv_hotGame.setAdapter(categoriesHotGameDetailAdapter);
                // The banner is shown only when the category has a picture URI, though Glide is
                // asked to load it either way.
                if (!TextUtils.isEmpty(navChilds.get(selectPosition).getNavPictureUri())) {
                    ((HeadViewHolder) holder).iv_ad.setVisibility(View.VISIBLE);
                } else {
                    ((HeadViewHolder) holder).iv_ad.setVisibility(View.GONE);
                }
                Glide.with(context)
                        .load(ApiUrls.toXFolderUrl(navChilds.get(selectPosition).getNavPictureUri()))
                        .centerCrop()
                        .placeholder(R.drawable.default_image_gray_rectangle_bg)
                        .error(R.drawable.default_image_gray_rectangle_bg)
                        .into(((HeadViewHolder) holder).iv_ad);
                ((HeadViewHolder) holder).iv_ad.setOnClickListener(view -> {
                    NavExtendParameterUtil.INSTANCE.navigate(context, navChilds.get(selectPosition));
                });
            } else {
                ((HeadViewHolder) holder).iv_ad.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_categories_detail_head_item, parent, false);
            return new HeadViewHolder(view);
        } else if (viewType == TYPE_LETTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_categories_letter_head_item, parent, false);
            return new LetterViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_categories_detail_item, parent, false);
            return new CategoriesViewHolder(view);
        }
    }

    /**
     * Gives scrollToLetter() the grid manager to scroll. It is separate from the manager found in
     * onAttachedToRecyclerView().
     */
    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.gridLayoutManager = layoutManager;
    }


    private void buildItems(List<String> letters, List<NavChildsEntity> navChilds) {
        // Clearing first means an empty or null category list leaves no rows at all, not even the
        // header.
        items.clear();
        if (navChilds == null || navChilds.isEmpty() || navChilds.get(selectPosition) == null) {
            return;
        }
        LettersCategory letter;
        LettersCategory item;
        // The header always comes first, at position 0, and scrollToLetter() skips it by its type.
        letter = new LettersCategory("", TYPE_HEAD);
        items.add(letter);
        if (GAME_RECHARGE_CODE.equals(navChilds.get(selectPosition).getEntityTypeCode())) {
            if (letters != null) {
                // Example: letters [A, B] and children sorted A: X, B: Y and Z, C: W give head, A,
                // X, B, Y, Z; W has no letter row and is left out. Each child needs a non-null
                // sort letter, and letters must match in full, case-sensitively.
                for (String mLetter : letters) {
                    letter = new LettersCategory(mLetter, TYPE_LETTER);
                    items.add(letter);
                    for (NavChildsEntity entity : navChilds.get(selectPosition).getChilds()) {
                        if (entity.getSortLetters().equals(mLetter)) {
                            item = new LettersCategory(entity.getSortLetters(), TYPE_ITEM);
                            item.setEntityTypeCode(GAME_RECHARGE_CODE);
                            item.setChildsEntity(entity);
                            items.add(item);
                        }
                    }
                }
            }
            // Hot games are recomputed only here. For other category types hotGames keeps its last
            // contents, and the header hides the grid.
            hotGames.clear();
            for (NavChildsEntity entity : navChilds.get(selectPosition).getChilds()) {
                if ("true".equals(entity.getIsHotGame())) {
                    hotGames.add(entity);
                }
            }
        } else {
            // Other types list every child in the given order with no letter rows.
            for (NavChildsEntity entity : navChilds.get(selectPosition).getChilds()) {
                item = new LettersCategory(entity.getSortLetters(), TYPE_ITEM);
                item.setChildsEntity(entity);
                items.add(item);
            }
        }


    }

    /**
     * Scans rows from the top and scrolls the first non-header row whose letter starts with the
     * same character as the argument to the top of the list. In the grouped layout that row is the
     * letter row, because it comes before its items. Only the first character counts, so "Bravo"
     * matches a row with letter "B". Every non-header row needs a non-empty letter, because
     * substring(0, 1) is taken on it.
     */
    public void scrollToLetter(String letter) {
        if (TextUtils.isEmpty(letter)) {
            return;
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (items.get(i) == null || items.get(i).getType() == TYPE_HEAD) {
                continue;
            }
            if (TextUtils.equals(letter.substring(0, 1), items.get(i).getLetter().substring(0, 1))) {
                // Without a grid manager the loop runs to the end and nothing scrolls.
                if (gridLayoutManager != null) {
                    gridLayoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        }

    }

    /**
     * Item row showing the child's icon and name; CategoriesHotGameDetailAdapter uses the same
     * layout.
     */
    static class CategoriesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_navIcon)
        AutoImage iv_navIcon;
        @BindView(R.id.tv_navName)
        TextView tv_navName;


        public CategoriesViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ad)
        AutoImage iv_ad;
        @BindView(R.id.tv_categoryType)
        TextView tv_categoryType;
        @BindView(R.id.rv_hotGame)
        RecyclerView rv_hotGame;


        public HeadViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class LetterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_letter)
        TextView tv_letter;

        public LetterViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
