/*
 * Shows a fixed menu of nine entries, each with an icon and a label, and opens the screen tied to
 * the tapped entry. ITEMS and SCREENS are parallel: an entry's Type number indexes SCREENS, so the
 * two arrays and the Type values must stay in the same order. Every launch passes the entry's
 * label as the "title" extra. The contact entry needs a logged-in user and otherwise goes to the
 * login screen, and the lottery entry also gets its page address from UrlConfig.
 */
package com.daltavio.cn.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.event.LoginSuccessedItem;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.ui.activity.CategorySoftListActivity;
import com.daltavio.cn.ui.activity.ConnecterActivity;
import com.daltavio.cn.ui.activity.DownloadTaskActivity;
import com.daltavio.cn.ui.activity.FZSShareActivity;
import com.daltavio.cn.ui.activity.LoginActivity;
import com.daltavio.cn.ui.activity.LotteryActivity;
import com.daltavio.cn.ui.activity.MenuFeedBackActivity;
import com.daltavio.cn.ui.activity.PromoteActivity;
import com.daltavio.cn.ui.activity.PromoteListActivity;
import com.daltavio.cn.ui.activity.SettingActivity;
import com.daltavio.cn.util.UrlConfig;

/**
 * The menu of the person centre; each entry opens a screen.
 */
public class PersonCenterAdapter extends RecyclerView.Adapter<PersonCenterAdapter.ItemHolder> {

    /**
     * Type values 0 to 8 follow array order, and a new entry needs a Type that is a valid SCREENS
     * index. For example, 设置 has Type 7, which opens SettingActivity.
     */
    private static final LoginSuccessedItem[] ITEMS = {
            new LoginSuccessedItem("我的下载", 0, R.drawable.tab_manage_btn, null),
            new LoginSuccessedItem("我的收藏", 1, R.drawable.tab_app_btn, null),
            new LoginSuccessedItem("推荐好友", 2, R.drawable.action_image, null),
            new LoginSuccessedItem("推荐记录", 3, R.drawable.action_image, null),
            new LoginSuccessedItem("幸运抽奖", 4, R.drawable.beer_icon_while, null),
            new LoginSuccessedItem("分享应用", 5, R.drawable.tab_game_btn, null),
            new LoginSuccessedItem("意见反馈", 6, R.drawable.fbs_warning_icon, null),
            new LoginSuccessedItem("设置", 7, R.drawable.fbs_network_warning_icon, null),
            new LoginSuccessedItem("联系方式", 8, R.drawable.action_image, null)};

    /**
     * Indexed by LoginSuccessedItem Type, not by list position, though both match here.
     */
    private static final Class<?>[] SCREENS = {DownloadTaskActivity.class, CategorySoftListActivity.class,
            PromoteActivity.class, PromoteListActivity.class, LotteryActivity.class,
            FZSShareActivity.class, MenuFeedBackActivity.class, SettingActivity.class,
            ConnecterActivity.class};

    private final Activity activity;

    public PersonCenterAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The menu length comes from ITEMS alone, so SCREENS must be at least as long.
        return ITEMS.length;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.cn_person_center_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final LoginSuccessedItem item = ITEMS[position];
        holder.icon.setImageResource(item.Image);
        holder.text.setText(item.Text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up at click time from the captured entry, so a reused holder opens the
                // screen of the entry it was last bound to.
                Class<?> screen = SCREENS[item.Type];
                // the contact form edits the logged-in user's award fields
                if (screen == ConnecterActivity.class && !LoginManager.GetInstance().isLogin()) {
                    screen = LoginActivity.class;
                }
                Intent intent = new Intent(activity, screen);
                intent.putExtra("title", item.Text);
                // Checks the original screen, so the lottery URL is added only for the lottery
                // entry, which is never swapped for login.
                if (SCREENS[item.Type] == LotteryActivity.class) {
                    intent.putExtra("pushUrl", UrlConfig.getLotteryUrl());
                }
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Holds the icon and label, looked up once per inflated row.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView text;

        ItemHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.person_item_icon);
            text = (TextView) view.findViewById(R.id.person_item_text);
        }
    }
}
