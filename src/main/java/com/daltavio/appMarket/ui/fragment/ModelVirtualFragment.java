package com.daltavio.appMarket.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chenenyu.router.Router;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.daltavio.appMarket.R;
import com.daltavio.appMarket.iview.GameAreaView;
import com.daltavio.appMarket.presenter.GamePresenter;
import com.daltavio.appMarket.ui.activity.Model.ModelVirtualDetailActivity;
import com.daltavio.appMarket.ui.activity.PromotionPaid.PromotionHomeActivity;
import com.daltavio.appMarket.ui.adapter.CouponListAdapter;
import com.daltavio.appMarket.ui.adapter.ProductLabelAdapter;
import com.daltavio.appMarket.ui.adapter.VirtualSkuAdapter;
import com.daltavio.base.BaseFragment;
import com.daltavio.base.entity.appMarket.Attrs;
import com.daltavio.base.entity.appMarket.BatchEstimateCommissionParamEntity;
import com.daltavio.base.entity.appMarket.BatchEstimateCommissionResultEntity;
import com.daltavio.base.entity.appMarket.GameListResult;
import com.daltavio.base.entity.appMarket.GetCouponEntity;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.entity.appMarket.GoodsDetailResult;
import com.daltavio.base.entity.appMarket.GoodsListCategory;
import com.daltavio.base.entity.appMarket.NewCouponEntity;
import com.daltavio.base.entity.appMarket.NoticeResultBean;
import com.daltavio.base.entity.appMarket.PayMethodList;
import com.daltavio.base.entity.appMarket.RewardPrarmBean;
import com.daltavio.base.entity.appMarket.Scheme;
import com.daltavio.base.entity.appMarket.Skus;
import com.daltavio.base.entity.appMarket.Value;
import com.daltavio.base.entity.mine.SkuRewardResult;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AmountView;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.utils.DialogUtils;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.SkuUtils;
import com.daltavio.base.utils.StringUtils;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.base.utils.sku.decoration.SpacingItemDecoration;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as both the hosted fragment and the GameAreaView callback target of the presenter it
 * creates, so every presenter result comes back through the overridden show and on methods below.
 */
public class ModelVirtualFragment extends BaseFragment<GameAreaView, GamePresenter> implements GameAreaView{
    /**
     * Overlay views for the load states: vProgress is shown while loading, vError by the three
     * error states, and vProgressAndEmpty is hidden once content arrives.
     */
    @BindView(R.id.ll_progress_and_empty)
    View vProgressAndEmpty;
    @BindView(R.id.iv_progress_warning)
    ImageView iv_progress_warning;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_extra_tips)
    TextView tv_extra_tips;
    @BindView(R.id.tv_check_network)
    TextView tv_check_network;
    @BindView(R.id.ll_layout_retry)
    View vProgress;
    @BindView(R.id.layout_errorview)
    View vError;

    /**
     * SKU grid; tapping a cell goes through VirtualSkuAdapter, which is given this fragment and
     * the SKU list.
     */
    @BindView(R.id.model_detail_recycleview)
    RecyclerView modelDetailRecycleview;
    /**
     * Quantity stepper; selectSku resets its value and bounds on every SKU change, and its
     * listener mirrors edits into buyNum.
     */
    @BindView(R.id.orderNumber)
    AmountView orderNumber;
    /**
     * Tag chips built from the product tag string split on commas.
     */
    @BindView(R.id.payTypeContent)
    RecyclerView payTypeContent;
    /**
     * Set in onCreateView and released in onDestroyView; bound views are only usable between those
     * two calls.
     */
    Unbinder unbinder;
    /**
     * Coupon-name chips; touches on the list are forwarded to couponLayout so the list opens the
     * same dialog.
     */
    @BindView(R.id.coupon_list)
    RecyclerView couponList;
    @BindView(R.id.coupon_order)
    AutoRelativeLayout couponLayout;
    @BindView(R.id.btn_retry)
    Button btnRetry;

    private ChipsLayoutManager payTypeLayoutManager;
    private ProductLabelAdapter payTypeAdapter;
    private String productExplain;
    private VirtualSkuAdapter detailAdapter;
    /**
     * Starts empty and is replaced by reference in showPage; the grid adapter is handed the new
     * list through setList.
     */
    private List<Skus> skuList = new ArrayList<>();
    private List<Attrs> attrList = new ArrayList<>();
    private List<Value> valueList = new ArrayList<>();
    /**
     * Purchase quantity read by the host; selectSku resets it to minNum, or to 1 when the bounds
     * are inconsistent.
     */
    private int buyNum = 1;
    private GoodsListCategory category;
    /**
     * Becomes true only in showContentState; each error or empty state sets it back to false.
     */
    private boolean loading = false;
    private List<GameListResult.DatasBean.GameAreaBean.AreaListBean> areaList = new ArrayList<>();
    /**
     * Quantity bounds with defaults 10 and 1, overwritten from the maxNum and minNum product
     * attributes in selectSku.
     */
    private int maxNum = 10;
    private int minNum = 1;
    private String accountHint;
    private String accountType;
    private String typeCode;
    private String noticeCode;
    private String shareNeedLogin;
    private String supplier;
    private List<String> titles = new ArrayList<>();
    @BindView(R.id.productInfo)
    TextView productInfo;

    @BindView(R.id.productContent)
    TextView productContent;

    @BindView(R.id.productPriceLayout)
    AutoLinearLayout productPriceLayout;

    @BindView(R.id.product_PurchasePrice)
    TextView product_PurchasePrice;
    @BindView(R.id.tv_goods_PriceDecimal)
    TextView tv_goods_PriceDecimal;

    @BindView(R.id.reward_layout)
    AutoRelativeLayout rewardLayout;

    @BindView(R.id.reward_sum)
    TextView rewardSum;

    @BindView(R.id.layout_reward)
    AutoLinearLayout layout_reward;

    @BindView(R.id.iv_reward)
    AutoImage iv_reward;
    @BindView(R.id.reward_tip_icon)
    AutoImage rewardTipIcon;

    @BindView(R.id.product_reward)
    TextView tv_product_reward;

    @BindView(R.id.webview_fragment)
    FrameLayout webviewFragment;
    @BindView(R.id.btu_reward_share)
    Button btuRewardShare;
    /**
     * Claimable coupons after filtering in showNewCoupon; the same list backs the chip labels and
     * the dialog adapter, and its order is the index space that receiveCoupon uses.
     */
    private List<NewCouponEntity.DatasBean.ReceiveDatasBean.DataListBean> receiveCoupons = new ArrayList<>();
    private List<NewCouponEntity.DatasBean.UseDatasBean> usedCoupons = new ArrayList<>();
    /**
     * Null until the coupon dialog is first opened; each opening replaces it along with
     * noCouponView and couponRecyclerView.
     */
    private CouponListAdapter couponAdapter;
    View noCouponView;
    RecyclerView couponRecyclerView;
    private KProgressHUD progressHud;
    /**
     * Last batch-commission reply, kept so that selectSku can redraw the commission text for a
     * newly chosen SKU without asking again.
     */
    private BatchEstimateCommissionResultEntity commissionResult;
    private String highestCommissionAmount;
    private ChipsLayoutManager couponLayoutManager;
    private ProductLabelAdapter couponLabelAdapter;
    /**
     * Argument keys shared by newInstance and initData.
     */
    private static final String DATA_KEY = "DATATAG";
    private static final String TITLE_KEY = "TITLE";
    private static final String INDEX_KEY = "INDEX";
    private GoodsDetail goodsDetail;
    /**
     * Payment method ids gathered from the goods detail in showPage, in the order they appear
     * there.
     */
    private ArrayList<String> paymentMethodIds = new ArrayList<>();
    private String noticeContent;
    private String answerCode;
    private String cbcWalletRemark;
    private String cmbRemark;
    /**
     * Index into skuList for the current SKU; it is first set from the arguments, and
     * getSelectedSku, getSchDiscFee and the commission lookups all read it.
     */
    private int selectedIndex = 0;

    /***网络请求时保存的积分数据**/
    private String rewardText;
    /**
     * One entry per SKU, rebuilt by buildRewardParams and sent as the body of the batch commission
     * request.
     */
    private List<RewardPrarmBean.SkuListBean> rewardSkuList;
    /**
     * Commission entries keyed by SKU id, filled from each successful batch reply; a later reply
     * overwrites entries that share a SKU id.
     */
    private HashMap<String, BatchEstimateCommissionResultEntity.DatasBean.CommissionListBean> commissionMap;

    /**
     * Fragments need a public no-argument constructor; data comes in through the arguments Bundle
     * built by newInstance.
     */
    public ModelVirtualFragment() {
        rewardText = "";
        rewardSkuList = new ArrayList<>();
        commissionMap = new HashMap<>();
    }

    /**
     * Returns coupon display names in the same order as receiveCoupons, so chip position i matches
     * coupon i; with no coupons it returns a zero-length array.
     */
    private String[] getCouponNames() {
        String[] names = new String[receiveCoupons.size()];
        for (int i = 0; i < receiveCoupons.size(); i++) {
            names[i] = receiveCoupons.get(i).getCouponNameDisplay();
        }
        return names;
    }

    /**
     * Sends the per-SKU list built by buildRewardParams, so that must run first; the reply comes
     * back through showEstimateCommission.
     */
    private void requestCommission() {
        BatchEstimateCommissionParamEntity entity = new BatchEstimateCommissionParamEntity();
        entity.setClientId("2");
        entity.setSkuList(rewardSkuList);
        mPresenter.estimateBatchCommission(entity);
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAnswerCode() {
        return answerCode;
    }

    /**
     * Returns null when selectedIndex is at or past the end of the list; for example, before the
     * goods detail loads, skuList is empty and index 0 gives null.
     */
    public Skus getSelectedSku() {
        if (this.skuList == null || this.selectedIndex >= this.skuList.size()) {
            return null;
        }
        return this.skuList.get(selectedIndex);
    }

    /**
     * Does nothing when the HUD was never created, so it can be called on every coupon-claim
     * outcome.
     */
    private void dismissProgress() {
        if (progressHud != null) {
            progressHud.dismiss();
        }
    }

    /**
     * Skipped until the goods detail has loaded; it runs after the load and again whenever the
     * coupon dialog is dismissed, so claims made in the dialog are checked again.
     */
    private void requestProductStatus() {
        if (goodsDetail != null) {
            mPresenter.validateCoupon(goodsDetail.getEntityTypeCode(), goodsDetail.getProductId());
        }
    }

    public String getSupplier() {
        return supplier;
    }

    /**
     * Clears first so that a reload via retry does not append a second copy; copies price, SKU id
     * and entity type code from each SKU in list order.
     */
    private void buildRewardParams(List<Skus> skusList) {
        rewardSkuList.clear();
        for (int i = 0; i < skusList.size(); i++) {
            RewardPrarmBean.SkuListBean skuListBean = new RewardPrarmBean.SkuListBean();
            skuListBean.setSalePrice(skusList.get(i).getSellingPrice());
            skuListBean.setSkuId(skusList.get(i).getSkuId());
            skuListBean.setEntityTypeCode(skusList.get(i).getEntityTypeCode());
            rewardSkuList.add(skuListBean);
        }
    }

    /**
     * Hides the container when the detail text is empty; otherwise it puts a web view fragment in
     * the container through the child fragment manager, which ties the nested fragment to this
     * fragment's lifecycle.
     */
    private void showProductDetail() {
        if (TextUtils.isEmpty(goodsDetail.getProductDetail())) {
            webviewFragment.setVisibility(View.GONE);
        } else {
            webviewFragment.setVisibility(View.VISIBLE);
            // replace rather than add means a second load swaps the old web view fragment out
            // instead of stacking a new one on top.
            GoodsWebviewFragment fragment = GoodsWebviewFragment.newInstance(goodsDetail.getProductDetail());
            //开启一个事务，通过调用beginTransaction()方法开启,
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            //向容器内添加或替换碎片，需要传入容器的id和待添加的碎片实例
            transaction.replace(R.id.webview_fragment, fragment);
            //提交事务，调用commit( )方法提交
            transaction.commit();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public List<GameListResult.DatasBean.GameAreaBean.AreaListBean> getAreaList() {
        return areaList;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getMinNum() {
        return minNum;
    }

    public GoodsListCategory getCategory() {
        return category;
    }

    public String getAccountHint() {
        return accountHint;
    }

    /**
     * The HUD is built once and reused; since it cannot be cancelled by the user, only
     * dismissProgress hides it, and a zero dim amount leaves the screen behind it undarkened.
     */
    private void showLoading() {
        if (progressHud == null) {
            progressHud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("正在请求..")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.0F);
        }
        progressHud.show();
    }

    @Override
    protected GamePresenter createPresenter() {
        return new GamePresenter();
    }

    private void gotoPromotionHome() {
        launchActivity(PromotionHomeActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.model_virtualfragment;
    }

    /**
     * The category goes in as a Serializable, so GoodsListCategory must implement Serializable;
     * initData reads all three values back.
     */
    public static ModelVirtualFragment newInstance(GoodsListCategory category, ArrayList<String> titles, int selectIndex) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_KEY, category);
        bundle.putStringArrayList(TITLE_KEY, titles);
        bundle.putInt(INDEX_KEY, selectIndex);
        final ModelVirtualFragment fragment = new ModelVirtualFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the arguments only when the data key is present; without it, category stays null and
     * that null is what initListeners passes to the presenter.
     */
    @Override
    protected void initData() {
        Bundle extras = getArguments();
        if (extras != null && extras.containsKey(DATA_KEY)) {
            this.category = (GoodsListCategory) extras.getSerializable(DATA_KEY);
            this.titles = extras.getStringArrayList(TITLE_KEY);
            this.selectedIndex = extras.getInt(INDEX_KEY);
        }

    }

    /**
     * Also serves as the retry action: it shows progress first, then starts the goods-list load,
     * whose outcome arrives through showPage, onError or onNodate.
     */
    @Override
    protected void initListeners() {
        showProgress();
        if (mPresenter != null) {
            mPresenter.loadGoodsList(category);
        }
    }


    @Override
    protected void initView(View view) {
        // The adapter starts with the empty initial list; showPage later hands it the loaded SKUs.
        detailAdapter = new VirtualSkuAdapter(this, skuList);
        modelDetailRecycleview.setAdapter(detailAdapter);
        modelDetailRecycleview.setLayoutManager(new GridLayoutManager(getContext(), 3));

        orderNumber.setGoodsAmount(buyNum);
        // Keeps buyNum in step with taps on the stepper between SKU changes.
        orderNumber.setOnAmountChangeListener((view1, amount) -> buyNum = amount);
        payTypeLayoutManager = ChipsLayoutManager.newBuilder(getActivity()).setOrientation(ChipsLayoutManager.HORIZONTAL).build();
        // Chip spacing of 10 units scaled to the screen width by AutoUtils; the coupon chips below
        // use the same spacing.
        payTypeContent.addItemDecoration(new SpacingItemDecoration(AutoUtils.getPercentWidthSize(10)));
        payTypeContent.setLayoutManager(payTypeLayoutManager);
        payTypeAdapter = new ProductLabelAdapter(getActivity(), false);
        payTypeAdapter.setBackgroundAndTextColor(R.drawable.selector_corner_lightyellow_whiteedg_button, R.color.black_titletext);
        payTypeAdapter.setTextSizeAndHeight(54, 30);
        payTypeLayoutManager.setScrollingEnabledContract(false);
        payTypeContent.setAdapter(payTypeAdapter);
        couponLayoutManager = ChipsLayoutManager.newBuilder(getActivity()).setOrientation(ChipsLayoutManager.HORIZONTAL).build();
        couponList.addItemDecoration(new SpacingItemDecoration(AutoUtils.getPercentWidthSize(10)));
        couponList.setLayoutManager(couponLayoutManager);
        couponLabelAdapter = new ProductLabelAdapter(getActivity(), false);
        couponLabelAdapter.setBackgroundAndTextColor(R.drawable.coupon_label_bg, R.color.white);
        couponLabelAdapter.setTextSizeAndHeight(54, 33);
        couponList.setAdapter(couponLabelAdapter);
        // The chip list would otherwise take the touch itself, so on ACTION_UP the touch is turned
        // into a click on couponLayout, which opens the coupon dialog.
        couponList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    couponLayout.performClick();
                }
                // Returning false lets the RecyclerView still handle the event normally.
                return false;
            }
        });
    }

    private void requestNotice(String noticeCode) {
        mPresenter.loadGameList(noticeCode);
    }

    /**
     * index must be a valid position in receiveCoupons; it comes from the dialog adapter's
     * listener, which is built on that same list.
     */
    private void receiveCoupon(int index) {
        // Any failure while reading the session chain is caught and logged, leaving the token
        // empty so the user is sent to the login route instead of claiming.
        String token = "";
        try {
            token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Throwable e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        if (TextUtils.isEmpty(token)) {
            Router.build("login").go(getActivity());
            return;
        }
        // The HUD shown here is hidden by showGetCoupon, by onGetCouponFailed, or right away below
        // when the coupon code is empty.
        showLoading();
        Map<String, String> parmas = new HashMap<>();
        parmas.put("authCode", "YDFZSSDK");
        parmas.put("authType", "FZS");
        parmas.put("clientId", "2");
        parmas.put("couponCode", receiveCoupons.get(index).getCouponCode());
        parmas.put("authToken", token);
        // An empty coupon code shows a long toast ("CouponCode is empty, claim failed") and skips
        // the request.
        if (TextUtils.isEmpty(receiveCoupons.get(index).getCouponCode())) {
            ToastHelper.getInstance().showLongToast("CouponCode为空，领取失败");
            dismissProgress();
        } else {
            mPresenter.getCoupon(receiveCoupons.get(index).getCouponCode(), token);
        }
    }

    /**
     * Only a SUCCESS result changes anything; a result with no receive groups hides the coupon
     * row, and any other result leaves the screen as it was.
     */
    @Override
    public void showNewCoupon(NewCouponEntity entity) {
        if (entity != null && "SUCCESS".equalsIgnoreCase(entity.getResult())) {
            if (entity.getDatas() != null && entity.getDatas().getReceiveDatas() != null && entity.getDatas().getReceiveDatas().size() > 0) {
                couponLayout.setVisibility(View.VISIBLE);
                // Only the first receive group is read; any further groups in the reply are
                // ignored.
                List<NewCouponEntity.DatasBean.ReceiveDatasBean.DataListBean> receiveCouponListDatasBeanList = entity.getDatas().getReceiveDatas().get(0).getDataList();
                List<NewCouponEntity.DatasBean.UseDatasBean> useCouponDatasBeanList = entity.getDatas().getUseDatas();
                if (receiveCouponListDatasBeanList != null && receiveCouponListDatasBeanList.size() > 0) {
                    //获取商品盒子中券（领取项）
                    receiveCoupons.clear();
                    for (int i = 0; i < receiveCouponListDatasBeanList.size(); i++) {
                        String canReceive = receiveCouponListDatasBeanList.get(i).getCanReceive();
                        // Keeps a coupon only when canReceive is "1" and its receive rate parses
                        // below 100; for example, "35.5" is kept and "100" is dropped. The rate
                        // must parse as a float.
                        if ("1".equals(canReceive) && Float.parseFloat(receiveCouponListDatasBeanList.get(i).getReveiveRate()) < 100) {
                            receiveCoupons.add(receiveCouponListDatasBeanList.get(i));
                        }
                    }
                    // Redraws the current SKU so the coupon chips pick up the new list; this needs
                    // skuList to be loaded already.
                    selectSku(selectedIndex);
                }
                // The used-coupon list is replaced only when the reply has entries; an empty or
                // missing list keeps the previous contents.
                if (useCouponDatasBeanList != null && useCouponDatasBeanList.size() > 0) {
                    usedCoupons.clear();
                    usedCoupons.addAll(useCouponDatasBeanList);
                }
                if (couponAdapter != null) {
                    couponAdapter.updateData(receiveCoupons, usedCoupons);
                }
                if (couponAdapter != null) {
                    couponAdapter.updateData(receiveCoupons, usedCoupons);
                }
            } else {
                couponLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Three cases: if any coupon is claimable, the list shows and the empty view hides; with 0
     * claimable and 2 used, both show; with neither, only the empty view shows. Either view may
     * still be null before the first dialog.
     */
    private void updateCouponVisibility(int receiveCouponCount, int useCouponCount) {
        if (receiveCouponCount > 0) {
            if (noCouponView != null) {
                noCouponView.setVisibility(View.GONE);
            }
            if (couponRecyclerView != null) {
                couponRecyclerView.setVisibility(View.VISIBLE);
            }
        } else if (useCouponCount > 0) {
            if (noCouponView != null) {
                noCouponView.setVisibility(View.VISIBLE);
            }
            if (couponRecyclerView != null) {
                couponRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            if (noCouponView != null) {
                noCouponView.setVisibility(View.VISIBLE);
            }
            if (couponRecyclerView != null) {
                couponRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the stored list by reference; the host reads it through getAreaList.
     */
    @Override
    public void showAreaList(List<GameListResult.DatasBean.GameAreaBean.AreaListBean> areaList) {
        this.areaList = areaList;


    }

    /**
     * Always hides the HUD first; on success it marks every claimable coupon whose code equals the
     * first returned code as claimed, then refreshes the dialog list.
     */
    @Override
    public void showGetCoupon(GetCouponEntity getCouponEntity) {
        dismissProgress();
        if (getCouponEntity != null && "SUCCESS".equals(getCouponEntity.getResult()) && getCouponEntity.getDatas() != null && getCouponEntity.getDatas().size() > 0) {
            for (int i = 0; i < receiveCoupons.size(); i++) {
                if (receiveCoupons.get(i).getCouponCode().equals(getCouponEntity.getDatas().get(0).getCouponCode())) {
                    receiveCoupons.get(i).setHasGetSuc(true);
                }
            }
            // couponAdapter is set at this point, because a claim can only start from the dialog,
            // which creates the adapter.
            couponAdapter.notifyDataSetChanged();
        } else if (getCouponEntity == null) {
            Toast.makeText(getActivity(), "网络异常，领取失败", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(getCouponEntity.getResultDesc())) {
            Toast.makeText(getActivity(), "网络异常，领取失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), getCouponEntity.getResultDesc(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The reply is stored even when it fails, so selectSku applies the same show gate later;
     * commission is displayed only when the reply succeeded, has entries and its show flag is "1".
     */
    @Override
    public void showEstimateCommission(BatchEstimateCommissionResultEntity result) {
        commissionResult = result;
        if (result != null && result.isSuccess() && result.getDatas() != null && result.getDatas().getCommissionList() != null && result.getDatas().getCommissionList().size() > 0 && "1".equalsIgnoreCase(result.getDatas().getShow())) {
            for (int i = 0; i < result.getDatas().getCommissionList().size(); i++) {
                commissionMap.put(result.getDatas().getCommissionList().get(i).getSkuId(), result.getDatas().getCommissionList().get(i));
            }
            highestCommissionAmount = result.getDatas().getHighestCommissionAmount();
            if (commissionMap != null && commissionMap.size() > 0) {
                // The SKU lookup relies on skuList being loaded; the batch request is only sent
                // from showPage after the SKUs arrive and one is selected.
                BatchEstimateCommissionResultEntity.DatasBean.CommissionListBean items = commissionMap.get(getSelectedSku().getSkuId());
                rewardLayout.setVisibility(View.VISIBLE);
                if (items != null && !TextUtils.isEmpty(items.getCommissionAmount()) && !"0".equalsIgnoreCase(items.getCommissionAmount())) {
                    String priceText = "(预估佣金¥" + items.getCommissionAmount() + ")";
                    SpannableStringBuilder builder = new SpannableStringBuilder(priceText);
                    ForegroundColorSpan greenSpan = new ForegroundColorSpan(this.getActivity().getResources().getColor(R.color.common_theme_red));
                    // Colours from index 5 up to but not including the closing bracket; for an
                    // amount of "12.5", the 11-character text is coloured over positions 5 to 10,
                    // which is the currency sign and the amount. An empty or "0" amount instead
                    // shows the "commission not supported yet" text.
                    builder.setSpan(greenSpan, 5, priceText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    rewardSum.setText(builder);
                } else {
                    rewardSum.setText("(暂不支持返佣)");
                }
            } else {
                rewardLayout.setVisibility(View.GONE);
                rewardSum.setText("(暂不支持返佣)");
            }
        } else {
            rewardLayout.setVisibility(View.GONE);
            rewardSum.setText("(暂不支持返佣)");
        }
    }

    /**
     * Reruns the whole goods load through initListeners.
     */
    @OnClick(R.id.btn_retry)
    public void retryBtn() {
        initListeners();
    }

    public String getProductExplain() {
        return productExplain;
    }

    public String getShareNeedLogin() {
        return shareNeedLogin;
    }

    public String getTypeCode() {
        return typeCode;
    }

    /**
     * Builds a fresh dialog on every call and repoints couponAdapter and the two views at it; the
     * adapter shares the receiveCoupons and usedCoupons lists, so later coupon replies reach it
     * through updateData.
     */
    public void showCouponDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.my_dialog);
        LinearLayout view = (AutoLinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.get_coupon_dialog, null);
        couponRecyclerView = view.findViewById(R.id.rv_coupon);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponAdapter = new CouponListAdapter(getActivity(), receiveCoupons, usedCoupons);
        couponRecyclerView.setAdapter(couponAdapter);
        couponAdapter.setListener(index -> {
            receiveCoupon(index);
        });
        noCouponView = view.findViewById(R.id.layout_no_coupon);
        updateCouponVisibility(receiveCoupons.size(), usedCoupons.size());
        view.findViewById(R.id.iv_close).setOnClickListener(v -> DialogUtils.dismissDialog(dialog));
        dialog.setContentView(view);
        AutoUtils.auto(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full screen width and two-thirds of the screen height; on a 1920-pixel-tall display that
        // gives 1280 pixels, with the window anchored to the bottom.
        lp.height = (int) ((float) getResources().getDisplayMetrics().heightPixels * 0.6666667F);
        lp.alpha = 9f; // 透明度
        window.setAttributes(lp);
        // Closing the dialog asks for coupon status again through requestProductStatus.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                requestProductStatus();
            }
        });

        DialogUtils.showDialog(dialog, getActivity());
    }

    /**
     * index must be valid for skuList and goodsDetail must be set. selectedIndex is written before
     * anything else because the commission lookup below goes through getSelectedSku, which would
     * otherwise return the previous SKU.
     */
    public void selectSku(int index) {
        //此处需要提前更新数据
        this.selectedIndex = index;

        // A SKU with no cached reward text triggers a reward request tagged with its index; the
        // 4444 reply writes the text back into that SKU, so selecting it again uses the cached
        // text and sends no request.
        if (TextUtils.isEmpty(skuList.get(index).getSkusaward())) {
            mPresenter.loadPriceCommission(skuList.get(index).getSkuId(), skuList.get(index).getSellingPrice() + "", index);
            layout_reward.setVisibility(View.GONE);
        } else {
            layout_reward.setVisibility(View.VISIBLE);
            tv_product_reward.setText(skuList.get(index).getSkusaward());
        }

        // Same gate as showEstimateCommission, applied to the stored reply, so switching SKUs
        // updates the commission without a new request.
        if (commissionResult != null && commissionResult.isSuccess() && commissionResult.getDatas() != null && commissionResult.getDatas().getCommissionList() != null && commissionResult.getDatas().getCommissionList().size() > 0 && "1".equalsIgnoreCase(commissionResult.getDatas().getShow())) {
            if (commissionMap != null && commissionMap.size() > 0) {
                BatchEstimateCommissionResultEntity.DatasBean.CommissionListBean commistionInfo = commissionMap.get(getSelectedSku().getSkuId());
                rewardLayout.setVisibility(View.VISIBLE);
                if (commistionInfo != null && !TextUtils.isEmpty(commistionInfo.getCommissionAmount()) && !"0".equalsIgnoreCase(commistionInfo.getCommissionAmount())) {
                    String priceText = "(预估佣金¥" + commistionInfo.getCommissionAmount() + ")";
                    SpannableStringBuilder builder = new SpannableStringBuilder(priceText);
                    ForegroundColorSpan greenSpan = new ForegroundColorSpan(this.getActivity().getResources().getColor(R.color.common_theme_red));
                    builder.setSpan(greenSpan, 5, priceText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    rewardSum.setText(builder);
                } else {
                    rewardSum.setText("(暂不支持返佣)");
                }
            } else {
                rewardSum.setText("(暂不支持返佣)");
                rewardLayout.setVisibility(View.GONE);
            }
        } else {
            rewardSum.setText("(暂不支持返佣)");
            rewardLayout.setVisibility(View.GONE);
        }


        // Splits the formatted price at the first dot: "29.9" shows "29." large and "9" in the
        // decimal view; "30" has no dot and shows whole with an empty decimal part. A dot at
        // position 0 also falls to the whole-price branch. The product name and SKU name are then
        // joined with no separator.
        String price = StringUtils.formatDoubleTrimmed(skuList.get(index).getSellingPrice());
        int start = price.indexOf(".");
        if (start > 0) {
            String tmp = price.substring(start + 1, price.length());
            tv_goods_PriceDecimal.setText(tmp);
            product_PurchasePrice.setText(price.substring(0, start + 1));
        } else {
            product_PurchasePrice.setText(price);
            tv_goods_PriceDecimal.setText("");
        }
        // 设置商品详情报明
        productInfo.setText(goodsDetail.getProductName()+skuList.get(index).getSkuName());

        // Reads each product attribute by code; when a code appears more than once, the last value
        // wins because each match overwrites the field.
        if (attrList != null) {
            for (int i = 0; i < attrList.size(); i++) {
                if ("productExplain".equals(attrList.get(i).getAttrCode())) {
                    //列表中展示
                    productContent.setText(attrList.get(i).getAttrValue());
                    productExplain = attrList.get(i).getAttrValue();
                }
                // A non-numeric or below-1 maxNum falls back to 10; for example, "abc" and "0"
                // both give 10.
                if ("maxNum".equals(attrList.get(i).getAttrCode())) {
                    try {
                        maxNum = Integer.valueOf(attrList.get(i).getAttrValue());
                    } catch (Exception e) {
                        maxNum = 10;
                    }
                    maxNum = maxNum < 1 ? 10 : maxNum;
                }
                if ("minNum".equals(attrList.get(i).getAttrCode())) {
                    try {
                        minNum = Integer.valueOf(attrList.get(i).getAttrValue());
                    } catch (Exception e) {
                        minNum = 1;
                    }
                    // minNum is clamped the same way, so a value such as "-2" or a bad string
                    // gives 1.
                    minNum = minNum < 1 ? 1 : minNum;
                }
                if ("accountHint".equals(attrList.get(i).getAttrCode())) {
                    accountHint = attrList.get(i).getAttrValue();
                }
                if ("accountType".equals(attrList.get(i).getAttrCode())) {
                    accountType = attrList.get(i).getAttrValue();
                }
                if ("typeCode".equals(attrList.get(i).getAttrCode())) {
                    typeCode = attrList.get(i).getAttrValue();
                }
                if ("shareNeedLogin".equals(attrList.get(i).getAttrCode())) {
                    shareNeedLogin = attrList.get(i).getAttrValue();
                }

                // A non-empty notice code sends a notice request on every SKU selection, not only
                // on the first load.
                if ("noticeCode".equals(attrList.get(i).getAttrCode())) {
                    noticeCode = attrList.get(i).getAttrValue();
                    if (!TextUtils.isEmpty(noticeCode)) {
                        requestNotice(noticeCode);
                    }
                }
                if ("answerCode".equals(attrList.get(i).getAttrCode())) {
                    answerCode = attrList.get(i).getAttrValue();
                    ((ModelVirtualDetailActivity) getActivity()).showTitleBarOpera();
                }

            }
        }
        ((ModelVirtualDetailActivity) getActivity()).showTitleBarOpera();


        //刷新数量选择器
        if (minNum <= maxNum) {
            // With consistent bounds, the stepper starts at minNum. With min 5 and max 3, the else
            // branch starts it at 1 with a floor of 1 and a cap of 3.
            orderNumber.setGoodsAmount(minNum);
            orderNumber.setGoods_storage(maxNum);
            orderNumber.setGoods_min_num(minNum);
            buyNum = minNum;
        } else {
            orderNumber.setGoodsAmount(1);
            orderNumber.setGoods_storage(maxNum);
            orderNumber.setGoods_min_num(1);
            buyNum = 1;
        }
        // Pushes the reset value out through the stepper's change path after the bounds are set.
        orderNumber.notifyAmountChanged();

        //供应商
        for (int i = 0; i < valueList.size(); i++) {
            // The supplier comes from the product values list; the last SUPPLIER entry wins.
            if ("SUPPLIER".equals(valueList.get(i).getAttributeCode())) {
                supplier = valueList.get(i).getAttributeValue();
            }
        }

        // A null or empty tag string hides the chip row; otherwise "a,b" becomes the two chips "a"
        // and "b".
        if (this.goodsDetail.getProductTag() != null && !"".equals(this.goodsDetail.getProductTag())) {
            payTypeContent.setVisibility(View.VISIBLE);
            String labels[] = this.goodsDetail.getProductTag().split(",");
            payTypeAdapter.setData(labels);
        } else {
            payTypeContent.setVisibility(View.GONE);
        }

        // The coupon row is shown only when at least one coupon is claimable, with one chip per
        // name from getCouponNames.
        if (receiveCoupons.size() > 0) {
            couponLayout.setVisibility(View.VISIBLE);
            couponLabelAdapter.setData(getCouponNames());
        } else {
            couponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The coupon row, the chip list and the right arrow all open the same dialog.
     */
    @OnClick(R.id.coupon_order)
    public void onCouponViewClicked() {
        showCouponDialog();
    }

    @OnClick(R.id.coupon_list)
    public void onCouponListViewClicked() {
        showCouponDialog();
    }

    @OnClick(R.id.coupon_right)
    public void onCouponRightClicked() {
        showCouponDialog();
    }

    /**
     * Unlike the network and data error states, this one hides the retry button and shows the
     * no-data icon and text.
     */
    public void showNoDataState() {
        loading = false;
        if (vProgress != null)
            vProgress.setVisibility(View.GONE);
        ((ModelVirtualDetailActivity) getActivity()).showTitleShare(false);
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_nodata));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            btnRetry.setVisibility(View.GONE);
        }
    }

    /**
     * Network error: warning icon, network texts and a visible retry button, which reruns
     * initListeners.
     */
    public void showNetworkError() {
        loading = false;
        if (vProgress != null)
            vProgress.setVisibility(View.GONE);
        ((ModelVirtualDetailActivity) getActivity()).showTitleShare(false);
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Besides hiding the overlay, it tells the host to reset its confirm button and to show the
     * share action.
     */
    public void showContentState() {
        loading = true;
        //刷新支付状态为不可点击
        ((ModelVirtualDetailActivity) getActivity()).reSetConfirmBtu();
        ((ModelVirtualDetailActivity) getActivity()).showTitleShare(true);
        if (vProgressAndEmpty != null)
            vProgressAndEmpty.setVisibility(View.GONE);
    }


    /**
     * 展示数据加载失败
     */
    public void showDataError() {
        loading = false;
        if (vProgress != null)
            vProgress.setVisibility(View.GONE);
        ((ModelVirtualDetailActivity) getActivity()).showTitleShare(false);
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_exception));
            tv_extra_tips.setText(getString(R.string.app_data_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The share action stays hidden while loading; it comes back only through showContentState.
     */
    public void showProgress() {
        if (vProgress != null) {
            vProgress.setVisibility(View.VISIBLE);
        }
        ((ModelVirtualDetailActivity) getActivity()).showTitleShare(false);
        if (vError != null) {
            vError.setVisibility(View.GONE);
        }
    }


    /**
     * 加载失败
     *
     * @param throwable 网络异常时为null
     */
    @Override
    public void onError(Throwable throwable, int action) {
        // Only action codes 3333 and 2222 change the page; a null throwable selects the network
        // state and a non-null one the data-error state, and any other action leaves the screen
        // unchanged.
        if (action == 3333 || action == 2222) {
            if (throwable != null)
                showDataError();
            else
                showNetworkError();
        }
    }

    /**
     * Same toast text as the null-reply case in showGetCoupon, and it also hides the HUD.
     */
    public void onGetCouponFailed() {
        Toast.makeText(getActivity(), "网络异常，领取失败", Toast.LENGTH_SHORT).show();
        dismissProgress();
    }

    @Override
    public void onNodate() {
        showNoDataState();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * The base class inflates the layout; ButterKnife binds the annotated fields and clicks
     * afterwards, so those fields are null before this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Releases the ButterKnife bindings once the base view teardown has run.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Opens a titleless tip dialog: the cancel button only closes it, and the other button closes
     * it and starts PromotionHomeActivity.
     */
    @OnClick(R.id.reward_tip_icon)
    public void onRewardViewClicked() {
        final Dialog dialog = new Dialog(getActivity(), R.style.myMarkDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.share_tip_dialog, null);
        dialog.setContentView(view);
        view.findViewById(R.id.tip_dialog_cancel_btn).setOnClickListener(v -> dialog.dismiss());

        view.findViewById(R.id.tip_dialog_login_btn).setOnClickListener(v -> {
            dialog.dismiss();
            gotoPromotionHome();
        });
        AutoUtils.autoSize(view);
        dialog.show();
    }

    @OnClick(R.id.btu_reward_share)
    public void onbtuRewardShareClicked() {
        // Any exception from the host cast or from shareClick is caught and dropped, so the tap
        // simply does nothing.
        try {
            ((ModelVirtualDetailActivity) getActivity()).shareClick();
        } catch (Exception e) {

        }
    }

    /**
     * 获取Commission失败
     */
    @Override
    public void onRetry() {
        // Hides the commission area when the presenter calls back through onRetry.
        rewardLayout.setVisibility(View.GONE);
    }

    public int getBuyNum() {
        return buyNum;
    }

    public String getCbcWalletRemark() {
        return cbcWalletRemark;
    }

    public String getCmbRemark() {
        return cmbRemark;
    }

    public String getNoticeContent() {
        return noticeContent;
    }


    public ArrayList<String> getPaymentMethodIds() {
        return paymentMethodIds;
    }

    /**
     * Requires the goods detail to be loaded.
     */
    public List<PayMethodList> getPayMethodList() {
        return goodsDetail.getPayMethodList();
    }

    public String getHighestCommissionAmount() {
        return highestCommissionAmount;
    }

    /**
     * Returns an empty string until the goods detail has loaded.
     */
    public String getProductId() {
        if (goodsDetail == null) {
            return "";
        }
        return goodsDetail.getProductId();
    }

    /**
     * Parses the selected SKU's scheme list as JSON and returns the discount fee of the first
     * scheme; no SKUs, bad JSON or a non-numeric fee is logged and returns 0, as does an empty
     * list.
     */
    public double getSchDiscFee() {
        try {
            List<Scheme> schemeList = JsonUtils.parseList(skuList.get(selectedIndex).getSchemeList(), Scheme.class);
            if (schemeList != null && !schemeList.isEmpty()) {
                return Double.parseDouble(schemeList.get(0).getSchDiscFee());
            }
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        return 0;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public GoodsDetail getGoodsDetail() {
        return goodsDetail;
    }

    /**
     * Price text handed over by the presenter through showMessage and read by the host through
     * getProductPrice.
     */
    private String productPrice;

    @Override
    public void showMessage(String productPrice) {
        this.productPrice = productPrice;
    }

    @Override
    public void onComplete() {
    }

    /**
     * method picks the reply type: 3333 is goods detail, 4444 is SKU reward, 5555 is notice
     * content. selectIndex is the SKU index that was sent with a reward request.
     */
    @Override
    public void showPage(Object result, int method, int selectIndex) {
        if (method == 3333) {
            //商品详情
            if (result instanceof GoodsDetailResult) {
                GoodsDetailResult data = (GoodsDetailResult) result;
                if (data != null && data.getDatas() != null) {
                    // A reply with no SKUs, or a null SKU list, shows the no-data state instead of
                    // content.
                    if (data.getDatas().getSkus() != null && data.getDatas().getSkus().size() > 0) {
                        showContentState();
                        // goodsDetail must be set before selectSku and showProductDetail run,
                        // because both read the product name, tag and detail text from it.
                        goodsDetail = data.getDatas();
                        skuList = goodsDetail.getSkus() == null ? new ArrayList<>() : goodsDetail.getSkus();
                        attrList = goodsDetail.getAttrs() == null ? new ArrayList<>() : goodsDetail.getAttrs();
                        valueList = goodsDetail.getValues() == null ? new ArrayList<>() : goodsDetail.getValues();
                        detailAdapter.setList(skuList);

                        // Records every payment method id and, for the two known methods, keeps
                        // the remark of one particular sub-method for the host to read.
                        for (PayMethodList methodList : goodsDetail.getPayMethodList()) {
                            paymentMethodIds.add(methodList.getPaymentMethodId());
                            if ("CBCPAY".equals(methodList.getPaymentMethodId())) {
                                for (PayMethodList.PaySubMethodList sub : methodList.getPaySubMethodList()) {
                                    if ("CBCPAY_WALLET".equals(sub.getPaymentSubMethodId())) {
                                        cbcWalletRemark = sub.getRemark();
                                    }
                                }
                            } else if ("CMBPAY".equals(methodList.getPaymentMethodId())) {
                                for (PayMethodList.PaySubMethodList sub : methodList.getPaySubMethodList()) {
                                    if ("CMBPAY_APP_JH".equals(sub.getPaymentSubMethodId())) {
                                        cmbRemark = sub.getRemark();
                                    }
                                }
                            }
                        }


                        /*构建积分请求参数*/
                        buildRewardParams(skuList);

                        // Order matters: reward parameters are built before requestCommission
                        // sends them, and selectSku runs before the coupon and commission replies,
                        // which both look up the selected SKU.
                        int index = SkuUtils.findDefaultSkuIndex(skuList);
                        selectSku(index);
                        //商品详情显示
                        showProductDetail();
                        requestProductStatus();
                        //获取批量佣金预估
                        requestCommission();
                    } else {
                        showNoDataState();
                    }
                } else if (data != null && data.isSuccess()) {
                    // A reply with no data is treated as empty when it is marked successful, and
                    // as a data error otherwise.
                    showNoDataState();
                } else {
                    showDataError();
                }

            } else {
                showDataError();
            }
        } else if (method == 4444) {
            //积分
            if (result instanceof SkuRewardResult) {
                // Only code "0000" is handled; any other code leaves the reward views as they
                // were.
                SkuRewardResult data = (SkuRewardResult) result;
                if (data != null && "0000".equals(data.getCode())) {
                    if (data.getData() != null) {
                        layout_reward.setVisibility(View.VISIBLE);
                        iv_reward.setVisibility(View.GONE);
                        String gv = data.getData().getGrowthValue();
                        String gc = data.getData().getGoldValue();
                        // Joins the two rewards with a full-width comma, skipping empty or "0"
                        // parts: growth "5" and honey "2" give both parts; growth "0" and honey
                        // "3" give only the honey part. With both zero, the text is empty, the
                        // icon is hidden and the layout stays visible.
                        rewardText = "";
                        if (!TextUtils.isEmpty(gv) && !"0".equals(gv)) {
                            iv_reward.setVisibility(View.VISIBLE);
                            rewardText = "成长值+" + gv;
                        }

                        if (!TextUtils.isEmpty(gc) && !"0".equals(gc)) {
                            iv_reward.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(rewardText)) {
                                rewardText = rewardText + "，";
                            }
                            rewardText = rewardText + "蜂蜜+" + gc;
                        }
                        // Caches the text on the SKU at the requested index, not the current one,
                        // so a late reply is saved against the right SKU even though the label
                        // shows it right away.
                        goodsDetail.getSkus().get(selectIndex).setSkusaward(rewardText);
                        skuList.get(selectIndex).setSkusaward(rewardText);
                        tv_product_reward.setText(rewardText);
                    } else {
                        iv_reward.setVisibility(View.GONE);
                        layout_reward.setVisibility(View.GONE);
                    }
                }

            }
        } else if (method == 5555) {
            // The notice reply is cast to a list without a type check; only the first item's
            // non-empty content is stored, after which the host refreshes its title-bar actions.
            List<NoticeResultBean> resultBeans = (List<NoticeResultBean>) result;
            if (resultBeans != null && resultBeans.size() > 0) {
                if (!TextUtils.isEmpty(resultBeans.get(0).getContent())) {
                    noticeContent = resultBeans.get(0).getContent();
                    ((ModelVirtualDetailActivity) getActivity()).showTitleBarOpera();
                }
            }
        }
    }
}
