/*
 * Shows the manage tools as a grid of titles; a tap opens the screen at the same position and
 * passes its title as the "title" extra. The speed-up entry runs on a worker thread instead. It
 * counts running processes, calls clearMemory, counts again and opens SuperCleanActivity with the
 * results as extras, switching back to the main thread to start it.
 */
package com.daltavio.cn.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.model.OptimizationManager;
import com.daltavio.cn.ui.activity.BackupContactsActivity;
import com.daltavio.cn.ui.activity.CapacityActivity;
import com.daltavio.cn.ui.activity.DownloadTaskActivity;
import com.daltavio.cn.ui.activity.PersonCenterActivity;
import com.daltavio.cn.ui.activity.RootActivity;
import com.daltavio.cn.ui.activity.SettingActivity;
import com.daltavio.cn.ui.activity.SoftMoveLocationActivity;
import com.daltavio.cn.ui.activity.SoftPckManageActivity;
import com.daltavio.cn.ui.activity.SoftUninstallActivity;
import com.daltavio.cn.ui.activity.SoftUpdateActivity;
import com.daltavio.cn.ui.activity.SuperCleanActivity;
import com.daltavio.cn.ui.base.BaseFragment;
import com.daltavio.cn.util.FileUtils;
import com.daltavio.cn.util.TimeFormatter;

/**
 * The manage tab: the phone tools and the account and settings screens.
 */
public class ManageFragment extends BaseFragment {

    /**
     * TITLES and SCREENS are parallel arrays of 11 entries each, and the grid position indexes
     * both. Adding, removing or reordering an entry in one needs the same change in the other, or
     * a tap opens the wrong screen or throws.
     */
    private static final String[] TITLES = {"应用更新", "应用卸载", "安装包管理", "应用搬家", "空间清理", "一键加速",
            "一键Root", "通讯录备份", "下载管理", "个人中心", "设置"};

    private static final Class<?>[] SCREENS = {SoftUpdateActivity.class, SoftUninstallActivity.class,
            SoftPckManageActivity.class, SoftMoveLocationActivity.class, CapacityActivity.class, SuperCleanActivity.class,
            RootActivity.class, BackupContactsActivity.class, DownloadTaskActivity.class, PersonCenterActivity.class,
            SettingActivity.class};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cn_manage_fragment, container, false);
        GridView grid = (GridView) view.findViewById(R.id.manage_grid);
        // The adapter writes each TITLES string into the manage_item_title text view of its cell.
        grid.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.cn_manage_item, R.id.manage_item_title, TITLES));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                final Intent intent = new Intent(getActivity(), SCREENS[position]);
                intent.putExtra("title", TITLES[position]);
                // Only the SuperCleanActivity entry, position 5, takes the path below; every other
                // tap starts its screen right away with just the title extra.
                if (SCREENS[position] != SuperCleanActivity.class) {
                    startActivity(intent);
                    return;
                }
                // 一键加速: stops the background processes (clearMemory waits, so off the main thread) and
                // shows what it closed and freed; no file is cleaned.
                final Activity activity = getActivity();
                new Thread() {
                    @Override
                    public void run() {
                        OptimizationManager manager = OptimizationManager.getInstance();
                        int processes = manager.getRunningProcess().size();
                        long before = TimeFormatter.getAvailableMemory(activity);
                        long after = (long) manager.clearMemory(null);
                        // The closed count is the count before minus the count after, e.g. 30
                        // running before and 22 after gives "8".
                        intent.putExtra("close_number", String.valueOf(processes - manager.getRunningProcess().size()));
                        // Math.max clamps the difference at zero, so formatSize is never given a
                        // negative size.
                        intent.putExtra("close_size", FileUtils.formatSize(Math.max(0, after - before)));
                        // The two clean extras are still filled, with zero, so the result screen
                        // receives all four values.
                        intent.putExtra("clean_number", "0");
                        intent.putExtra("clean_size", FileUtils.formatSize(0));
                        // startActivity has to run on the main thread, so the started intent is
                        // posted back through runOnUiThread.
                        activity.runOnUiThread(() -> activity.startActivity(intent));
                    }
                }.start();
            }
        });
        return view;
    }
}
