/*
 * Shows two grids of category tiles, one for apps and one for games, each filled by a
 * ClassGridAdapter from parallel arrays of icons, names and ids. Tapping a tile passes its id and
 * name to openClassList, which logs an analytics event and starts NewClassesAppListActivity with
 * them. The skin manager is registered in onCreate and unregistered in onDestroy.
 */
package com.daltavio.cn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.widget.MyGridView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.changeskin.SkinManager;

public class AllClassActivity extends BaseActivity {

    private TextView titleText;
    private View backLayout;
    private MyGridView appGrid;
    private MyGridView gameGrid;
    private ClassGridAdapter appAdapter;
    private ClassGridAdapter gameAdapter;

    //应用分类图标
    private int[] appIcons = new int[]{R.drawable.class_app_chat, R.drawable.class_app_voide,
            R.drawable.class_app_net, R.drawable.class_app_systemsafe,
            R.drawable.class_app_life, R.drawable.class_app_map,
            R.drawable.class_app_bizhi, R.drawable.class_app_book,
            R.drawable.class_app_shopping, R.drawable.class_app_study_work};
    //游戏分类图标
    private int[] gameIcons = new int[]{
            R.drawable.class_game_parttime, R.drawable.class_game_motion,
            R.drawable.class_game_fancy, R.drawable.class_game_sports,
            R.drawable.class_game_roleadverture, R.drawable.class_game_tactics,
            R.drawable.class_game_flyshoot, R.drawable.class_game_card,
            R.drawable.class_game_jingyin};
    //应用分类名称
    public static final String[] classNames = new String[]{
            "", "",
            "", "",
            "", "",
            "", "",
            "", ""};

    //应用分类id: the first ten of NecessaryListActivity's ids, which name the same categories in the icons' order
    private int[] extraIcons = java.util.Arrays.copyOf(NecessaryListActivity.categoryIds, 10);
    //游戏分类名称
    private String[] gameNames = new String[]{
            "", "", "",
            "", "", "",
            "", "", ""};
    //分类id
    private int[] gameTypes = new int[]{14, 15, 16, 17, 18, 19, 20, 21, 22};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.class_fragment);
        appGrid = (MyGridView) findViewById(R.id.gl_app_class);
        gameGrid = (MyGridView) findViewById(R.id.gl_game_class);
        // Each adapter's three arrays are read at the same position, so they must match in order.
        // The app grid pairs ten names with ten icons and the first ten copied ids; the game grid
        // pairs nine names, nine icons and the ids 14 to 22.
        appAdapter = new ClassGridAdapter(appIcons, classNames, extraIcons);
        gameAdapter = new ClassGridAdapter(gameIcons, gameNames, gameTypes);
        appGrid.setAdapter(appAdapter);
        gameGrid.setAdapter(gameAdapter);
        titleText = (TextView) findViewById(R.id.fbs_title_item_text);
        titleText.setText("");
        backLayout = findViewById(R.id.detailed_back_layout);
        backLayout.setOnClickListener(this::onBackClick);
        SkinManager.getInstance().register(this);
    }

    private void onBackClick(View v) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().unregister(this);
    }

    /**
     * Sends the category id as the int extra "type" and its label as the string extra "name", with
     * FLAG_ACTIVITY_NEW_TASK set on the intent.
     */
    public void openClassList(int type, String classname) {
        MobclickAgent.onEvent(this, "CLASS_LIST_ITEM");
        Intent intent = new Intent(this, NewClassesAppListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("name", classname);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    class GridItemHolder {
        private TextView nameView;
        private ImageView iconView;
        private ImageView arrowView;
        int position;
    }

    /**
     * Adapts the parallel arrays to a grid: position i shows names[i] and icons[i], and a tap on
     * it opens types[i].
     */
    class ClassGridAdapter extends BaseAdapter {

        private int[] icons;
        private String[] names;
        private int[] types;
        private LayoutInflater inflater;

        public ClassGridAdapter(int[] icons, String[] names, int[] types) {
            this.icons = icons;
            this.names = names;
            this.types = types;
            inflater = LayoutInflater.from(AllClassActivity.this);

        }

        @Override
        public int getCount() {
            // The count follows names, so icons and types must be at least as long, or getView and
            // onItemClick throw ArrayIndexOutOfBoundsException.
            return names.length;
        }

        @Override
        public Object getItem(int pos) {
            return names[pos];
        }

        @Override
        public long getItemId(int arg0) {
            // Every item reports id 0; nothing here looks items up by id.
            return 0;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {
            GridItemHolder item;
            // Child views are found and cached in a GridItemHolder tag only when a view is first
            // inflated; a recycled convertView reuses its holder.
            if (convertView == null) {
                item = new GridItemHolder();
                convertView = inflater.inflate(R.layout.class_gridview_item, null);
                item.nameView = (TextView) convertView.findViewById(R.id.bt_class_item);
                item.iconView = (ImageView) convertView.findViewById(R.id.im_class_item_icon);
                item.arrowView = (ImageView) convertView.findViewById(R.id.arrow_tight);
                convertView.setTag(item);
                convertView.setOnClickListener(v -> onItemClick(pos, v));
            } else {
                item = (GridItemHolder) convertView.getTag();
            }
            item.nameView.setText(names[pos]);
            item.iconView.setImageResource(icons[pos]);
            item.position = pos;
            convertView.setClickable(true);
            item.arrowView.setVisibility(View.GONE);
            return convertView;
        }

        /**
         * Turns the tapped position into its id and name and hands them to the activity's
         * openClassList.
         */
        final void onItemClick(int i, View view) {
            openClassList(types[i], names[i]);
        }
    }
}
