/*
 * Lists the user's delivery addresses and hands a chosen or edited one back to the caller. The
 * presenter's list arrives in onAddressList, which fills the adapter, switches between the empty,
 * list and network-error views, and refreshes selectedAddress. Edits made in AddAddressActivity
 * come back as ChooseState events, and each one triggers a reload. A choice leaves through two
 * channels: an EventBus ParamEvent carrying the address JSON, and an activity result under
 * RESULT_ADDRESS. Any exit other than selectAddress makes onDestroy broadcast an empty address
 * instead.
 */
package com.daltavio.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.base.AddressListData;
import com.daltavio.base.event.ParamEvent;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.constants.ChooseState;
import com.daltavio.mine.presenter.AddressListPresenter;
import com.daltavio.mine.ui.adapter.AddressAdapter;
import com.daltavio.mine.view.AddressListView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The router opens this screen by the name "addressBook".
 */
@Route("addressBook")
public class AddressActivity extends BaseActivity<AddressListView, AddressListPresenter> implements AddressListView {
    /**
     * Result code for every exit, so callers see one code however the screen closes.
     */
    public static final int RESULT_ADDRESS = 2001;
    /**
     * Serves as the Umeng page name in onResume and onPause.
     */
    public static final String TAG = AddressActivity.class.getSimpleName();
    @BindView(R2.id.toolbar_title_tv)
    TextView toolbar_title;
    @BindView(R2.id.toolbar_close_layout)
    AutoLinearLayout toolbar_close_layout;
    @BindView(R2.id.toolbar_close_tv)
    TextView toolbar_close_tv;
    private KProgressHUD progressHud; //加载中的动画
    @BindView(R2.id.lyNoAddress)
    View lyNoAddress;
    @BindView(R2.id.rvAddressList)
    RecyclerView rvAddressList;
    @BindView(R2.id.tvNoAddress)
    TextView tvNoAddress;
    @BindView(R2.id.btuAddAddress)
    Button btuAddAddress;
    /**
     * Built in initViews from the intent's fromID and addressID. Its current position, or -1 for
     * none, is the index toolbarBack reads from addressList.
     */
    private AddressAdapter adapter;
    /**
     * Replaced as a whole by each onAddressList response, and indexed by the adapter's current
     * position in toolbarBack.
     */
    private List<AddressListData.Datasitems> addressList = new ArrayList<>();

    /**
     * Both come from the launching intent and stay null when the extra is absent. A null addressId
     * keeps toolbarBack from returning addressJson and skips the refresh in onAddressList.
     */
    private String addressId, fromId;

    // 当前选中的地址
    private AddressListData.Datasitems selectedAddress;

    // 当前页面返回结果
    private boolean addressChanged = false;

    // 当前页面返回结果
    private boolean addressModified = false;

    // 页面销毁时是否发送空地址以清除已选地址
    private Boolean clearSelectionOnExit = true;

    /**
     * Serialises the address to JSON and broadcasts it under the "do_type_getAddress" key.
     * selectAddress sends the chosen address; onDestroy sends an empty one.
     */
    private void postAddress(AddressListData.Datasitems address) {
        EventBus.getDefault().post(new ParamEvent("do_type_getAddress", JsonUtils.toJson(address)));
    }

    @Override
    protected void initVariables() {
        // Has to run before initViews, which hands both values to the adapter.
        if (getIntent().hasExtra("addressID")) {
            addressId = getIntent().getStringExtra("addressID");
        }
        if (getIntent().hasExtra("fromID")) {
            fromId = getIntent().getStringExtra("fromID");
        }
    }

    @Override
    protected void initViews() {
        toolbar_title.setText("地址管理");
        toolbar_close_layout.setVisibility(View.INVISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvAddressList.setLayoutManager(layoutManager);

        adapter = new AddressAdapter(this, addressList, fromId, addressId);

        rvAddressList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Non-cancellable spinner with no dimming, dismissed by onAddressList or showLoading.
        progressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("正在加载..").setCancellable(false).setAnimationSpeed(2).setDimAmount(0.0f).show();
    }

    public void selectAddress(AddressListData.Datasitems address) {
            // Cleared first so that onDestroy, which runs after finish, does not follow the choice
            // with an empty address.
            clearSelectionOnExit = false;

            postAddress(address);
            // The same JSON also goes into the result intent under "addressJson", so a caller
            // waiting for a result gets it without the event.
            Intent intent = new Intent();
            String addressJson = JsonUtils.toJson(address);
            intent.putExtra("addressJson", addressJson);
        LogUtils.log("addressJson1:" + addressJson);
            setResult(RESULT_ADDRESS, intent);
            finish();
    }

    @OnClick(R2.id.btuAddAddress)
    public void addAddress() {
        // Unlike openEditAddress, this passes only a title, with no id or field values.
        Bundle bundle = new Bundle();
        bundle.putString("title", "新增地址");
        launchActivity(AddAddressActivity.class, bundle);
    }

    @BindView(R2.id.iv_progress_warning)
    ImageView iv_progress_warning;
    @BindView(R2.id.tv_empty)
    TextView tv_empty;
    @BindView(R2.id.tv_extra_tips)
    TextView tv_extra_tips;
    @BindView(R2.id.tv_check_network)
    TextView tv_check_network;
    @BindView(R2.id.btn_retry)
    Button btnRetry;
    @BindView(R2.id.fl_content_container)
    View vError;

    /**
     * Swaps in the error panel and hides the add button until hideNetworkError restores it. The
     * null check covers calls made after unbind has cleared the views.
     */
    public void showNetworkError()
    {
        if(vError!=null)
        {
            vError.setVisibility(View.VISIBLE);
            //设置图标
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            //设置空文字
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            //显示重试按钮
            btnRetry.setVisibility(View.VISIBLE);
        btuAddAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every non-null onAddressList response, so a later good response always brings the
     * add button back.
     */
    public void hideNetworkError()
    {
        if(vError!=null)
        {
            vError.setVisibility(View.GONE);
            btuAddAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
        // The answer comes back through this activity's AddressListView callbacks, such as
        // onAddressList.
        mPresenter.loadAddressList();
    }

    @Override
    public void showLoading() {
        // Dismisses the spinner. If the adapter holds no rows at all, the network-error panel
        // replaces the empty-address layout; a list that already has rows stays as it is.
        if (progressHud != null) {
            progressHud.dismiss();
        }
        if(adapter.getItemCount() == 0)
        {
            lyNoAddress.setVisibility(View.GONE);
            showNetworkError();
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back takes the same path as the toolbar button, so a result is set before
        // finishing.
        toolbarBack();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_address);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Skipped only after selectAddress. Every other exit, toolbarBack included, posts an empty
        // Datasitems.
        if (clearSelectionOnExit)
            postAddress(new AddressListData.Datasitems());
    }

    /**
     * If the edited address was the current choice, the adapter's selection is cleared and
     * addressModified is set, which lets onAddressList copy fields into selectedAddress. Every
     * event reloads the list, whether or not it concerns the chosen address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyAddressEvent(ChooseState chooseState) {
        if (chooseState.isCurChoose()) {
            if (adapter != null) {
                adapter.setCurAddress(-1);
            }
            addressModified = true;
        }
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //umeng 统计
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //umeng 统计
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @OnClick(R2.id.btn_retry)
    public void retryBtn()
    {
        // Shows a fresh spinner, which the next callback dismisses, then requests the list again.
        progressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("正在加载..").setCancellable(false).setAnimationSpeed(2).setDimAmount(0.0f).show();
        loadData();
    }

    @OnClick(R2.id.toolbar_back_layout)
    public void toolbarBack() {
        // The adapter's current position indexes addressList, with -1 meaning no highlighted row.
        // The size check keeps an empty list from being indexed.
        if (adapter != null && addressList != null && addressList.size() > 0 && adapter.getCurAddressPosition() != -1) {
            addressChanged = true;
            selectedAddress = addressList.get(adapter.getCurAddressPosition());
        }

        if (addressModified) {
            Intent intent = new Intent();
            setResult(RESULT_ADDRESS, intent);
            finish();
        }

        // addressJson is returned only when addressChanged is set, selectedAddress exists and the
        // screen was opened with an addressID. addressChanged comes from a highlighted row or from
        // onAddressList. Otherwise the result intent carries no extras.
        if (addressChanged && selectedAddress != null && addressId != null) {
            Intent intent = new Intent();
            intent.putExtra("addressJson",JsonUtils.toJson(selectedAddress));
            setResult(RESULT_ADDRESS, intent);
            finish();
        } else {
            Intent intent = new Intent();
            setResult(RESULT_ADDRESS, intent);
            finish();
        }
    }

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter(this);
    }

    @Override
    public void onAddressList(AddressListData data) {
        if (this.progressHud != null) {
            this.progressHud.dismiss();
        }
        // A null response only dismisses the spinner and leaves the list and panels untouched.
        if (data == null) {
            return;
        }
        // recordCount, not the list size, chooses between the empty layout and the list; the error
        // panel is hidden either way. With zero records the adapter's selection is reset to -1, so
        // toolbarBack cannot index a stale row.
        if (data.getRecordCount() == 0) {
            tvNoAddress.setText("暂无收货地址");
            lyNoAddress.setVisibility(View.VISIBLE);
            if (this.adapter != null) {
                adapter.setCurAddress(-1);
            }
            hideNetworkError();
        } else {
            lyNoAddress.setVisibility(View.GONE);
            hideNetworkError();
        }
        // If getDatas returns null, the adapter is not updated and addressList becomes null, which
        // the null check in toolbarBack covers.
        this.addressList = data.getDatas();
        if (addressList != null) {
            this.adapter.update(addressList);

            // The refresh runs only for the address the screen was opened with. addressId is
            // compared as text with case ignored: "12" matches an id of 12, because the id
            // concatenated with "" gives "12".
            if (selectedAddress != null && addressId != null && addressId.equalsIgnoreCase(selectedAddress.getAddressID() + "") && addressList.size() > 0) {
                for (AddressListData.Datasitems addr : addressList) {
                    // The matching row copies its name, phone, address and region into
                    // selectedAddress, the same object toolbarBack returns. After an edit of the
                    // chosen address (addressModified), any non-matching row with isDefault 1
                    // copies its fields too. The loop runs to the end, so the last qualifying
                    // row's values remain.
                    if (addr.getAddressID() == selectedAddress.getAddressID()) {
                        selectedAddress.setName(addr.getName());
                        selectedAddress.setPhone(addr.getPhone());
                        selectedAddress.setAddress(addr.getAddress());
                        selectedAddress.setRegion(addr.getRegion());
                        selectedAddress.setRegionName(addr.getRegionName());
                        addressChanged = true;
                    } else {
                        if (addressModified) {
                            if (addr.getIsDefault() == 1) {
                                selectedAddress.setName(addr.getName());
                                selectedAddress.setPhone(addr.getPhone());
                                selectedAddress.setAddress(addr.getAddress());
                                selectedAddress.setRegion(addr.getRegion());
                                selectedAddress.setRegionName(addr.getRegionName());
                            }
                            addressChanged = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Packs every field into string extras, turning numbers into text: an id of 12 becomes "12".
     * isDefault stays an int. The address is kept as selectedAddress so the reload after the edit
     * can refresh it in onAddressList.
     */
    public void openEditAddress(AddressListData.Datasitems address, boolean isCurChoose) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "编辑地址");
        bundle.putString("name", address.getName());
        bundle.putString("phone", address.getPhone());
        bundle.putString("regionName", address.getRegionName());
        bundle.putString("address", address.getAddress());
        bundle.putString("id", address.getAddressID() + "");
        bundle.putString("region", address.getRegion() + "");
        bundle.putString("staffCode", address.getStaffCode() + "");
        bundle.putInt("isDefault", address.getIsDefault());
        bundle.putBoolean("isCurChoose", isCurChoose);
        selectedAddress = address;
        launchActivity(AddAddressActivity.class, bundle);
    }
}
