/*
 * Fills the manage list with apk files from OptimizationManager's apk scan, passing itself as the
 * scan's listener. load() shows any paths already returned right away. When the scan finishes,
 * OnScanerFinish builds a row for each path with the file's icon, name and size, keyed by the
 * path. The install button hands that path to AppControls, and the listener is removed in
 * onDestroy.
 */
package com.daltavio.cn.ui.fragment;

import com.daltavio.cn.event.ScanerListener;
import com.daltavio.cn.model.AppControls;
import com.daltavio.cn.model.OptimizationManager;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.util.FileUtils;
import com.daltavio.cn.util.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The apk files found on the phone; the button installs one.
 */
public class ManageTab2Fragment extends ManageListFragment implements ScanerListener {

    @Override
    protected String buttonText() {
        return "安装";
    }

    @Override
    protected void onButton(Entry entry) {
        FBSSoftInfo info = new FBSSoftInfo();
        info.setLocalPath(entry.key);
        AppControls.Install(info);
    }

    @Override
    protected void load() {
        // This fragment is passed as the scan listener, which release() removes later; a null or
        // empty return leaves the list for OnScanerFinish to fill.
        List<String> found = OptimizationManager.getInstance().getApkList(this, true);
        if (found != null && !found.isEmpty()) {
            OnScanerFinish(found);
        }
    }

    @Override
    public void OnScaningPath(String path) {
    }

    @Override
    public void OnScanerAdd(String path) {
    }

    @Override
    public void OnScanerFinish(List<String> listPath) {
        if (getActivity() == null) {
            return;
        }
        List<Entry> entries = new ArrayList<Entry>();
        // The loop walks a copy of the caller's list, not the list itself.
        for (String path : new ArrayList<String>(listPath)) {
            File file = new File(path);
            entries.add(new Entry(NetworkUtils.getIconFromPath(getActivity(), path), file.getName(),
                    FileUtils.formatSize(file.length()), path));
        }
        show(entries);
    }

    /** Stops listening to the scan; safe to call more than once. */
    public void release() {
        OptimizationManager.getInstance().removeScanerListener(this);
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
