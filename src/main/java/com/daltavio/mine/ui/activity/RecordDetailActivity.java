/*
 * Screen that loads and lists the detail records for one referred user, whose summary arrives as
 * intent extras. initListeners builds recordData from those extras, wires the retry, back and list
 * views, and shows the loading state. loadData then sends a signed request through the presenter,
 * which answers in onRecordDetail. On success the new records are appended to the list shared with
 * the adapter, and their counts are summed back into recordData; otherwise an empty or error
 * layout is shown.
 */
package com.daltavio.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.mine.PromoteRecordDataEntity;
import com.daltavio.base.entity.mine.RecordDetailParamEntity;
import com.daltavio.base.entity.mine.RecordDetailResultEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.fzslib.JniNative;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.view.RecordDetailView;
import com.daltavio.mine.presenter.RecordDetailPresenter;
import com.daltavio.mine.ui.adapter.promote.PromoteRecordAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RecordDetailActivity extends BaseActivity<RecordDetailView, RecordDetailPresenter>
        implements RecordDetailView {

    public static final String TAG = RecordDetailActivity.class.getSimpleName();
    @BindView(R2.id.progress_container)
    View vProgressContainer;
    @BindView(R2.id.loading_anim_text)
    TextView tvDetailLoading;
    @BindView(R2.id.content_container)
    View vNodataLayout;
    @BindView(R2.id.empty_tv)
    TextView tvDetailError;
    @BindView(R2.id.progress_warning_icon)
    ImageView ivErrorIcon;
    @BindView(R2.id.retry_btu)
    Button btnDetailRetry;
    @BindView(R2.id.app_list)
    RecyclerView rvDetailListView;
    @BindView(R2.id.detailed_back_layout)
    View vBackView;
    @BindView(R2.id.title)
    View vTitleView;
    @BindView(R2.id.open_setting)
    View vSettingView;
    @BindView(R2.id.fbs_title_item_text_right)
    TextView HotstopSetting;
    @BindView(R2.id.fbs_title_item_text)
    TextView tvDetailTitle;

    /**
     * Request code, sent as the code field and also folded into the hash string built in loadData.
     */
    private final String recordCode = "B60002";
    private LinearLayoutManager layoutManager;
    private PromoteRecordAdapter adapter;
    /**
     * Summary of the user, built from intent extras; its user id keys each request, and
     * updateTotals overwrites its two counts with sums over records.
     */
    private PromoteRecordDataEntity recordData;
    /**
     * This is the same list instance the adapter reads, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private List<PromoteRecordDataEntity> records = new ArrayList<>();

    /**
     * Sums the available and new-install counts of every loaded record into recordData; for
     * example, records with 3 and 5 available give "8". Each count string must parse as an int or
     * Integer.valueOf throws NumberFormatException, and initListeners must already have set
     * recordData.
     */
    private void updateTotals() {
        // 累算数量
        int import_all = 0;
        int unimport_all = 0;
        for (PromoteRecordDataEntity recordData : records) {
            import_all += Integer.valueOf(recordData.getAvailableRecord());
            unimport_all += Integer.valueOf(recordData.getNewInstallAcount());
        }

        recordData.setAvailableRecord(import_all + "");
        recordData.setNewInstallAcount(unimport_all + "");
    }

    @Override
    protected RecordDetailPresenter createPresenter() {
        return new RecordDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        // A missing extra leaves null in that field of recordData; user_id matters most, since it
        // goes into every request.
        Intent intent = getIntent();
        String createDate = intent.getStringExtra("createTime");
        String mobile = intent.getStringExtra("count");
        String recordUsername = intent.getStringExtra("username");
        String userId = intent.getStringExtra("user_id");
        String newInstallAcount = intent.getStringExtra("first");
        String availableRecord = intent.getStringExtra("avaril");
        String weixinNumber = intent.getStringExtra("weixin");
        recordData = new PromoteRecordDataEntity();
        recordData.setCreateDate(createDate);
        recordData.setMobile(mobile);
        recordData.setRecordUsername(recordUsername);
        recordData.setUserId(userId);
        recordData.setNewInstallAcount(newInstallAcount);
        recordData.setAvailableRecord(availableRecord);
        recordData.setWeixinNumber(weixinNumber);
        // Retry shows the progress view again and repeats the request.
        btnDetailRetry.setOnClickListener((view) -> {
            setLoadingDown(false);
            loadData();
        });

        vNodataLayout.setOnClickListener(view -> {
            // Taps on the empty layout reload only in the error state; the no-details state hides
            // the retry button, so taps there do nothing.
            if (btnDetailRetry.getVisibility() == View.VISIBLE) {
                setLoadingDown(false);
                loadData();
            }
        });

        HotstopSetting.setVisibility(View.VISIBLE);
        HotstopSetting.setText("热点设置");
        tvDetailTitle.setText("推荐详情");
        vBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vSettingView.setOnClickListener((view) -> {
        });
        layoutManager = new LinearLayoutManager(this);
        rvDetailListView.setLayoutManager(layoutManager);
        adapter = new PromoteRecordAdapter(this, records);
        rvDetailListView.setAdapter(adapter);

        // The progress view shows at once; the base screen runs loadData once initListeners is done.
        setLoadingDown(false);
    }


    @Override
    public void loadData() {
        // Builds the signed request: the params value is the native getMD5 digest of
        // "USER_ID=<id>", while the params entity carries the plain user id.
        RecordDetailParamEntity paramEntity = new RecordDetailParamEntity();
        String params = "USER_ID=" + recordData.getUserId();
        params = JniNative.getInstance().getMD5(params);
        String token;
        // The token falls back to an empty string when there is no session user, no value object,
        // or a blank token, so the request is still sent, with an empty token.
        if (UserSession.getInstance().getUserEntity() != null &&
                UserSession.getInstance().getUserEntity().getValueObject() != null &&
                !TextUtils.isEmpty(UserSession.getInstance().getUserEntity().getValueObject().getAuthToken())) {
            token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } else {
            token = "";
        }
        // The field order and text here decide the hash, so they must match the code, desc and
        // token set on the entity below; the digest is upper-cased before use.
        String encrypt = "code=" + recordCode + "&desc=有效渠道会员&params=" + params + "&token=" + token;
        String hash = JniNative.getInstance().getMD5(encrypt).toUpperCase();
        RecordDetailParamEntity.ParamsEntity paramsEntity = new RecordDetailParamEntity.ParamsEntity();
        paramsEntity.setUSER_ID(recordData.getUserId());
        paramEntity.setCode(recordCode);
        paramEntity.setDesc("有效渠道会员");
        paramEntity.setHash(hash);
        paramEntity.setToken(token);
        paramEntity.setParams(paramsEntity);
        mPresenter.loadRecordDetail(paramEntity);
    }

    /**
     * 显示或隐藏正在加载效果
     *
     * @param clean true 时隐藏加载效果
     */
    private void setLoadingDown(boolean clean) {
        // Hiding returns early when the view is already gone, so the fade-out is not replayed.
        if (clean) {
            if (vProgressContainer.getVisibility() == View.GONE) {
                return;
            }
            vProgressContainer.setVisibility(View.GONE);
            vProgressContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
        } else {
            // Showing progress hides both the list and the empty layout, so only the progress view
            // shows until a response arrives.
            rvDetailListView.setVisibility(View.GONE);
            vNodataLayout.setVisibility(View.GONE);

            vProgressContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            vProgressContainer.setVisibility(View.VISIBLE);

            if (tvDetailLoading != null) {
                tvDetailLoading.setText("正在加载...");
            }
        }
    }

    public PromoteRecordDataEntity getRecordData() {
        return recordData;
    }

    @Override
    public void onRecordDetail(RecordDetailResultEntity entity) {
        // Progress is hidden first on every response, whatever its outcome.
        setLoadingDown(true);
        if (entity != null && entity.getResult() != null && "SUCCESS".equals(entity.getResult())
                && entity.getRecordDataList() != null && entity.getRecordDataList().size() > 0) {
            // Results are appended, not replaced, so the totals and the list cover every record
            // received so far.
            records.addAll(entity.getRecordDataList());
            updateTotals(); //更新总数
            adapter.notifyDataSetChanged();
            rvDetailListView.setVisibility(View.VISIBLE);
            vNodataLayout.setVisibility(View.GONE);
        } else {
            // With nothing loaded yet, a SUCCESS result with no rows shows the no-details message,
            // while any other result just reveals the empty layout with its text and retry button
            // as they stand.
            if (records.size() < 1) {
                if (entity!=null&& entity.getResult()!=null&&"SUCCESS".equals(entity.getResult())){
                    tvDetailError.setText("暂时没有详情数据");
                    ivErrorIcon.setBackgroundResource(R.drawable.fbs_warning_icon);
                    btnDetailRetry.setVisibility(View.GONE);
                    rvDetailListView.setVisibility(View.GONE);
                    vNodataLayout.setVisibility(View.VISIBLE);
                }else{
                    rvDetailListView.setVisibility(View.GONE);
                    vNodataLayout.setVisibility(View.VISIBLE);
                }
            } else {
                rvDetailListView.setVisibility(View.VISIBLE);
                vNodataLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics page end is logged before the session pause, matching the
        // start-then-resume order in onResume.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }
}
