/*
 * Shows a checklist of software fetched in the background and lets the user batch-install the
 * checked entries. onCreate wires the views and listeners, then registers a SoftListLoader. Each
 * delivered list goes through showSoftList, which refills softInfos (the list the adapter draws)
 * and checks every entry when the list is new. selectedSofts, keyed by soft ID, is shared by the
 * row and checkbox listeners and read by the install button, which passes it to
 * DownloadTaskManager and returns to MainActivity. The retry controls force the loader to fetch
 * again behind the progress panel, and onResume does the same whenever no rows are shown.
 */
package com.daltavio.cn.ui.activity;

import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.glomadrian.loadingballs.BallView;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.data.SoftListFetcher;
import com.daltavio.cn.util.DensityUtils;
import com.daltavio.cn.model.DownloadTaskManager;
import com.daltavio.cn.pojo.FBSSoftInfo;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.widget.DashedLineView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CapacityActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

    /**
     * Identifies the loader; initLoader in onCreate and getLoader in reloadData must use the same
     * value.
     */
    private static final int LOADER_ID = 5555;

    /**
     * Rows the adapter shows, refilled in place by showSoftList; the same list object is also
     * handed to the loader as its first cached list.
     */
    private List<FBSSoftInfo> softInfos = new ArrayList<FBSSoftInfo>();

    private static class ViewHolder {
        private ImageView icon;
        private TextView nameView, descView, extraView, countView;
        private DashedLineView divider;
        private CheckBox checkBox;
    }

    private ListView softListView;

    private View progressContainer, contentContainer;

    private TextView loadingText;

    private BallView loadingBall;

    private View bottomView;

    private Button retryButton, batchInstallButton;

    /**
     * Checked entries keyed by soft ID, in the order they were checked, so a duplicate ID keeps
     * one entry. The row and checkbox listeners change it, each new list clears and refills it,
     * and the install button passes it whole to DownloadTaskManager.
     */
    private LinkedHashMap<String, FBSSoftInfo> selectedSofts =
                    new LinkedHashMap<String, FBSSoftInfo>();

    private LinearLayout backLayout;

    private LinearLayout changeLayout;

    private CapacityActivity.SoftListAdapter softListAdapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capacity);

        softListView = (ListView) findViewById(android.R.id.list);
        softListView.setDrawSelectorOnTop(true);
        softListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
        // The top padding is 8 raw pixels, not scaled by density.
        softListView.setPadding(0, 8, 0, 0);
        TextView title_text = (TextView) findViewById(R.id.fbs_title_item_text);
        backLayout = (LinearLayout) this.findViewById(R.id.detailed_back_layout);
        changeLayout = (LinearLayout) this.findViewById(R.id.capacity_change_layout);

        progressContainer = findViewById(R.id.progress_container);
        progressContainer.setVisibility(View.VISIBLE);
        loadingBall = (BallView) findViewById(R.id.loading);
        loadingText = (TextView) findViewById(R.id.loading_anim_text);
        loadingText.setText(DensityUtils.getLoadingText() + "");

        bottomView = findViewById(R.id.capacity_bottom);
        contentContainer = findViewById(R.id.content_container);
        retryButton = (Button) findViewById(R.id.retry_btu);
        batchInstallButton = (Button) findViewById(R.id.batch_install);

        batchInstallButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With nothing checked the user only gets a toast; no tasks are queued and the
                // screen stays open.
                if (selectedSofts.size() <= 0) {
                    FBSApplication.getInstance().showToast("请至少选择一个应用");
                    return;
                }
                DownloadTaskManager.getInstance()
                                .addTaskList(selectedSofts);
                // Once tasks are queued, this activity finishes and opens MainActivity.
                goBack();

            }
        });

        backLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                goBack();

            }
        });
        changeLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                retry();

            }
        });
        title_text.setText(R.string.capacity_title);

        // Resolves the theme attribute, following references, to the drawable resource used as the
        // row selector.
        TypedValue attr = new TypedValue();
        getTheme().resolveAttribute(R.attr.activatableItemBackground, attr, true);

        softListView.setSelector(attr.resourceId);
        softListAdapter = new SoftListAdapter();
        softListAdapter.setListView(softListView);
        softListView.setAdapter(softListAdapter);

        retryButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the install bar while a new fetch runs; showSoftList shows it again when
                // rows arrive.
                bottomView.setVisibility(View.GONE);
                retry();
            }
        });

        // On first creation the loader's cache is softInfos, which is still empty here, so
        // starting it redelivers an empty list instead of fetching; the fetch comes from onResume,
        // which finds no rows.
        getLoaderManager().initLoader(LOADER_ID, null, this);

        // 获取Push实例
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Loader<List<FBSSoftInfo>> onCreateLoader(int arg0, Bundle arg1) {
        return new SoftListLoader(this, softInfos);
    }

    /**
     * Example: softInfos holds A,B and the loader redelivers an equal copy A,B, so redelivered is
     * true and the rows are redrawn with the current checks kept. A new list C,D replaces the rows
     * and checks both.
     */
    public void showSoftList(Loader<List<FBSSoftInfo>> loader, List<FBSSoftInfo> data) {
        showProgress(true);
        // This comparison must run before the clear below, after which softInfos is empty;
        // List.equals compares element by element.
        boolean redelivered = softInfos.equals(data);
        softInfos.clear();

        if (data != null && data.size() > 0) {
            softInfos.addAll(data);
            softListAdapter.notifyDataSetChanged();
            bottomView.setVisibility(View.VISIBLE);
            softListView.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            // The list shown again after a restart keeps the user's selection.
            if (redelivered) {
                return;
            }
            // A new list starts with every entry checked.
            selectedSofts.clear();
            for (FBSSoftInfo softInfo : data) {
                selectedSofts.put(softInfo.getSoftId(), softInfo);
            }
        } else {
            // softInfos was just cleared, so a null or empty result always lands here and shows
            // the content container instead of the list.
            if (softInfos.size() <= 0) {
                bottomView.setVisibility(View.GONE);
                softListView.setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The casts depend on SoftListLoader delivering a List<FBSSoftInfo>.
        showSoftList((Loader<List<FBSSoftInfo>>) loader, (List<FBSSoftInfo>) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Draws softInfos with one checkable row per entry. Whether a position is enabled, and what
     * item and id it has, all depend on its view type, so a position at or past the list size
     * would count as a loading row.
     */
    public class SoftListAdapter extends BaseAdapter {
        private static final int TYPE_ITEM = 0;

        private static final int TYPE_LOADING = 1;

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return getItemViewType(position) == TYPE_ITEM;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public int getCount() {
            return softInfos.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position < softInfos.size() ? TYPE_ITEM : TYPE_LOADING;
        }

        @Override
        public Object getItem(int position) {
            final int tmpType = getItemViewType(position);
            return tmpType == TYPE_ITEM ? softInfos.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Ids are list positions, so an id belongs to a row's position, not to the entry shown
            // there.
            return getItemViewType(position) == TYPE_ITEM ? position : -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == TYPE_LOADING) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(
                            R.layout.list_item_stream_status, parent, false);
                }

                View progressView = convertView.findViewById(android.R.id.progress);
                progressView.setVisibility(View.VISIBLE);

                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(R.string.loading);
            } else {
                final ViewHolder holder;
                final FBSSoftInfo softInfo = (FBSSoftInfo) getItem(position);
                // A newly inflated row stores its holder as its tag and a recycled row reuses it,
                // so the view lookups run once per inflated view.
                if (null == convertView) {
                    convertView = getLayoutInflater().inflate(
                            R.layout.capacity_app_item, parent, false);
                    holder = new ViewHolder();
                    convertView.setTag(holder);
                    // The icon view is a SimpleDraweeView, which loads the Uri passed to
                    // setImageURI; an entry without an icon URL passes a null Uri.
                    holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.app_list_item_icon);
                    holder.nameView = (TextView) convertView.findViewById(R.id.main_download_list_item_name);
                    holder.descView = (TextView) convertView.findViewById(R.id.main_download_list_item_dec);
                    holder.checkBox = (CheckBox) convertView.findViewById(R.id.app_select_btn);
                    holder.countView = (TextView) convertView.findViewById(R.id.main_download_list_item_count);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.nameView.setText(softInfo.getName());
                // The description line shows the file size and the count line shows the download
                // count.
                holder.descView.setText(softInfo.getFileSize());
                holder.countView.setText(softInfo.getDownloadCount());
                String imgUrl = null;
                if (softInfo.getOnline_ICON() != null) {
                    imgUrl = softInfo.getOnline_ICON();
                }
                holder.icon.setImageURI(imgUrl != null ? Uri.parse(imgUrl) : null);
                // The check state is set from selectedSofts on every bind, because a recycled row
                // still carries the previous entry's state.
                if (selectedSofts.containsKey(softInfo.getSoftId())) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
                final CheckBox checkBox = holder.checkBox;
                // The listeners are replaced on every bind so that they close over this row's
                // softInfo; otherwise a recycled view would act on an old entry.
                holder.checkBox.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The checkbox has already toggled itself when its click listener runs, so
                        // its new state decides whether to add or remove the entry.
                        if (checkBox.isChecked()) {
                            selectedSofts.put(softInfo.getSoftId(), softInfo);
                        } else {
                            if (selectedSofts.containsKey(softInfo.getSoftId())) {
                                selectedSofts.remove(softInfo.getSoftId());
                            }
                        }

                    }
                });
                // Tapping the row toggles both the map and the box. setChecked does not fire the
                // checkbox's click listener, so the map is updated here directly.
                convertView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (checkBox.isChecked()) {
                            if (selectedSofts.containsKey(softInfo.getSoftId())) {
                                selectedSofts.remove(softInfo.getSoftId());
                            }
                            checkBox.setChecked(false);
                        } else {
                            selectedSofts.put(softInfo.getSoftId(), softInfo);
                            checkBox.setChecked(true);
                        }

                    }
                });
            }
            return convertView;
        }

        private ListView listView;

        public void setListView(ListView listView) {
            this.listView = listView;
        }

        /**
         * Rebinds only the visible row whose item is the same object as info. Example: with
         * positions 5 to 9 on screen and a match at 7, child 2 is rebound in place; items off
         * screen are left for normal binding.
         */
        public void refreshItem(FBSSoftInfo info) {
            if (listView != null) {
                int firstItemIndex = listView.getFirstVisiblePosition();
                int lastItemIndex = listView.getLastVisiblePosition();

                for (int i = firstItemIndex; i <= lastItemIndex; i++) {
                    if (info == listView.getItemAtPosition(i)) {
                        View convertView = listView.getChildAt(i - firstItemIndex);
                        getView(i, convertView, listView);
                        break;
                    }
                }
            }
        }

    }

    /**
     * Caches the last list and delivers copies of it. A start with a cached list only redelivers
     * that list; a fetch through SoftListFetcher on the worker thread happens only on forceLoad or
     * on a start after reset.
     */
    private static class SoftListLoader extends AsyncTaskLoader {
        private SoftListFetcher fetcher;

        /**
         * loading is true from init or the start of a fetch until delivery or stop.
         */
        private boolean retainData, cancelled, loading;

        /**
         * Starts as the activity's softInfos object, then holds each delivered list; it is null
         * only after a reset.
         */
        private List<FBSSoftInfo> data;

        private Context appContext;

        @SuppressWarnings("unchecked")
        @Override
        public void deliverResult(Object listData) {
            deliverSoftList((List<FBSSoftInfo>) listData);
        }

        @Override
        public Object loadInBackground() {
            return loadSoftList();
        }

        public SoftListLoader(Context context, List<FBSSoftInfo> data) {
            super(context);
            init(data);
        }

        private void init(List<FBSSoftInfo> ld) {
            cancelled = false;
            retainData = true;
            loading = true;
            data = ld;
            fetcher = new SoftListFetcher();
        }

        /**
         * Runs on the background thread through loadInBackground; deliverSoftList turns a null
         * result into an empty list.
         */
        public List<FBSSoftInfo> loadSoftList() {
            loading = true;
            fetcher.startFetch();
            return cancelled ? null : fetcher.getSoftList();
        }

        public void deliverSoftList(List<FBSSoftInfo> ld) {
            loading = false;
            // A null result is cached as an empty list, so the next start redelivers an empty list
            // instead of fetching.
            if (ld != null) {
                data = ld;
            } else {
                data = new ArrayList<FBSSoftInfo>();
            }
            // When the loader is stopped the list is only cached, and the next onStartLoading
            // delivers it. Each delivery is a new copy, so the list showSoftList receives is never
            // softInfos itself, which it clears before copying from the received list.
            if (isStarted()) {
                super.deliverResult(data == null ? new ArrayList<FBSSoftInfo>() : new ArrayList<FBSSoftInfo>(data));
            }
        }

        @Override
        protected void onStartLoading() {
            // Any cached list, even an empty one, is redelivered without a fetch.
            if (data != null) {
                deliverSoftList(data);
                return;
            }

            forceLoad();
        }

        @Override
        protected void onStopLoading() {
            loading = false;
            // Cancels any background load that is running.
            cancelLoad();
        }

        @Override
        protected void onReset() {
            super.onReset();
            onStopLoading();
            // Clearing the cache makes the next start call forceLoad.
            data = null;
        }

        public boolean isLoading() {
            return loading;
        }

        public boolean isRetainingData() {
            return retainData;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        /**
         * reset clears the cache, so startLoading then fetches.
         */
        public void reload() {
            reset();
            startLoading();
        }
    }


    /**
     * Shows the progress panel, then forces a fetch whose result returns through onLoadFinished;
     * if no loader is registered, only the panel changes.
     */
    private void reloadData() {
        showProgress(false);
        Loader loader = getLoaderManager().getLoader(LOADER_ID);
        if (loader != null) {
            loader.forceLoad();
        }
    }

    private void retry() {
        reloadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down finishes and opens MainActivity, and super still handles the key
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * true fades out and hides the progress panel; false hides the list and the content container,
     * fades the panel in and refreshes its text.
     */
    private void showProgress(boolean show) {
        if (show) {
            progressContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
            progressContainer.setVisibility(View.GONE);
        } else {
            softListView.setVisibility(View.GONE);
            contentContainer.setVisibility(View.GONE);
            // 展现动画
            progressContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            progressContainer.setVisibility(View.VISIBLE);
            if (loadingText != null) {
                loadingText.setText(DensityUtils.getLoadingText() + "");
            }
        }
    }


    private void goBack() {
        this.finish();
        startActivity(new Intent(this, MainActivity.class));
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Each resume with no rows shows the progress panel and fetches again.
        if (softInfos == null || softInfos.size() <= 0) {
            showProgress(false);
            reloadData();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void updateInstallCount(int num) {
        batchInstallButton.setText("安装(" + num + ")");
    }
}
