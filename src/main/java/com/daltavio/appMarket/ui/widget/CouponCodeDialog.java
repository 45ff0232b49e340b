/*
 * Bottom dialog fragment where the user enters a coupon code and has it checked against one
 * product. Product data (sku, type id, capacity, fee) arrives through newInstance or a constructor
 * and is restored from the arguments in initData. Committing builds a single-product request and
 * hands it to the presenter; the answer comes back through the CouponView callbacks showCoupon or
 * onEmpty. Success posts EventBus events and closes the dialog; failure shows a message in
 * tipsView. The view slides up when created and slides down before the close icon dismisses it.
 */
package com.daltavio.appMarket.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.daltavio.appMarket.R;
import com.daltavio.appMarket.holder.CouponResult;
import com.daltavio.appMarket.holder.EnableState;
import com.daltavio.appMarket.holder.RefreshState2;
import com.daltavio.appMarket.presenter.CouponUsePresenter;
import com.daltavio.appMarket.iview.CouponView;
import com.daltavio.base.BaseSupportDialogFragment;
import com.daltavio.base.entity.appMarket.ProductListEntity;
import com.daltavio.base.entity.appMarket.Skus;
import com.daltavio.base.entity.appMarket.UseCouponNoPrarmBean;
import com.daltavio.base.entity.base.CouponEntity;
import com.daltavio.base.entity.base.CouponItem;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.utils.KeyboardUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠码对话框
 */
public class CouponCodeDialog extends BaseSupportDialogFragment<CouponView, CouponUsePresenter> implements CouponView {

    private CouponItem couponItem; //优惠卡对象
    /**
     * Holds the last non-empty text typed; clearing the field does not reset it. showCoupon copies
     * it, trimmed, into the returned coupon item.
     */
    private String couponCode = ""; //优惠码
    private boolean couponApplied = false; //可用优惠码是否已经使用过
    private Skus skus; //Skus对象
    private String productTypeId;  //productTypeId
    private String capacity; //容量
    private String skuFee; //skuFee
    /**
     * Created on the first showProgress and reused afterwards; null until then.
     */
    private KProgressHUD progressHud; //进度条对象
    private TextView tipsView; //提示TextView
    private Context context;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, so it is
        // done first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.act_coupon_code, container, false);
        AutoUtils.autoSize(view);

        //输入框
        final EditText editText = (EditText) view.findViewById(R.id.et_code);
        //提示TextView
        tipsView = (TextView) view.findViewById(R.id.tv_code_tips);
        //使用按钮
        final Button btnCommit = (Button) view.findViewById(R.id.btuCommitCode);
        //关闭IMG
        ImageView imgClose = (ImageView) view.findViewById(R.id.iv_close);
        //使用按钮设置透明度与禁止点击
        btnCommit.setAlpha(0.3f);
        // The button stays disabled until the text watcher below sees non-empty input.
        btnCommit.setEnabled(false);
        //使用按钮点击事件
        btnCommit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //显示进度条
                showProgress();
                try {
                    //获取Token
                    UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
                } catch (Exception e) {
                }

                //Sku 商品对象
                ProductListEntity built = new ProductListEntity();
                // Builds a single product entry from the sku given to newInstance (read back from
                // the arguments in initData after a recreation). skus must be non-null here, or the
                // click throws.
                built.setSkuId(CouponCodeDialog.this.skus.getSkuId());
                built.setProductId(CouponCodeDialog.this.skus.getProductId());
                built.setIsPromotion("0");
                built.setCapacity(capacity);
                built.setPrice(CouponCodeDialog.this.skus.getSellingPrice() + "");
                built.setProductTypeId(productTypeId);
                built.setSkuFee(skuFee);
                List<ProductListEntity> productList = new ArrayList<ProductListEntity>();
                productList.add(built);

                //请求对象
                UseCouponNoPrarmBean useCouponNoPrarmBean = new UseCouponNoPrarmBean();
                useCouponNoPrarmBean.setClientId("2");
                // The order fee equals the one product's skuFee, since the order holds only this
                // product.
                useCouponNoPrarmBean.setOrderFee(skuFee);
                useCouponNoPrarmBean.setProductList(productList);

                // The code is read from the field at click time and trimmed, so surrounding spaces
                // never reach the request; couponCode is not used for the request.
                useCouponNoPrarmBean.setCouponNo(editText.getText().toString().trim());
                // The presenter answers through this class's CouponView methods, showCoupon or
                // onEmpty, and both hide the progress HUD shown above.
                mPresenter.useCoupon(useCouponNoPrarmBean);
                //隐藏软键盘
                KeyboardUtils.hideKeyboard(v);
            }
        });

        //关闭按钮点击事件
        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed only when the slide-out animation ends, about 400 ms
                // later.
                slideOut(view);
                KeyboardUtils.hideKeyboard(v);
            }
        });


        //从底部向上开始入场动画
        slideIn(view);

        //输入框输入监听
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text leaves couponCode unchanged; e.g. typing "AB12" and deleting it all
                // keeps "AB12", but the button is then disabled, so nothing is submitted until new
                // text replaces it.
                if (!s.toString().isEmpty()) {
                    couponCode = s.toString();
                }
                //根据输入框内容，设置按钮文字透明度与禁止点击
                if (s.toString().length() > 0) {
                    btnCommit.setAlpha(1f);
                    btnCommit.setEnabled(true);
                } else {
                    btnCommit.setAlpha(0.3f);
                    btnCommit.setEnabled(false);
                }
            }
        });

        return view;
    }

    /**
     * 设置对话框布局
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity and full width place the dialog along the bottom edge, where slideIn and
        // slideOut move it vertically by its own height.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度按照父容器来确定
        window.setAttributes(params);
        //透明背景
        int mBgColor = ContextCompat.getColor(getActivity(), android.R.color.transparent);
        window.setBackgroundDrawable(new ColorDrawable(mBgColor));
    }

    @Override
    public void onEmpty() {
        hideProgress();
        couponApplied = false;
        tipsView.setText("网络异常，请稍后重试！");
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_coupon_code;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // A dialog the system recreates through the no-argument constructor reads what newInstance
        // gave it back from the arguments.
        if (skus == null && getArguments() != null) {
            // Constructor-supplied values take precedence: the arguments are read only while skus
            // is still null. The keys match those newInstance writes.
            skus = (Skus) getArguments().getSerializable("skus");
            productTypeId = getArguments().getString("productTypeId");
            capacity = getArguments().getString("capacity");
            skuFee = getArguments().getString("skuFee");
        }
    }


    /**
     * 初始化监听
     */
    @Override
    protected void initListeners() {

    }

    /**
     * 向下退出动画
     */
    private void slideOut(View view) {
        // Moves the view down from its place by its own full height (Y from 0 to 1 of itself) over
        // 400 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(400);
        // Fill-after keeps the view at the end position instead of snapping back, until dismiss
        // runs in onAnimationEnd.
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * 从底部向上开始入场动画
     */
    private void slideIn(View view) {
        // Starts one full height below its place and rises to 0; fill-after holds the final
        // position.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }

    /**
     * 显示进度条
     */
    private void showProgress() {
        // The HUD is built lazily from the host activity, cannot be cancelled by the user and does
        // not dim the screen, so it closes only through hideProgress.
        if (progressHud == null) {
            progressHud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("正在请求..").setCancellable(false).setAnimationSpeed(2).setDimAmount(0.0f);
        }
        progressHud.show();
    }

    /**
     * 隐藏进度条
     */
    private void hideProgress() {
        // Null when showProgress has never run.
        if (progressHud != null) {
            progressHud.dismiss();
        }
    }

    /**
     * 创建Presenter对象
     */
    @Override
    protected CouponUsePresenter createPresenter() {
        return new CouponUsePresenter(getActivity());
    }

    /**
     * 无参构造方法
     */
    public CouponCodeDialog() {

    }

    /**
     * 构造方法
     */
    @SuppressLint("ValidFragment")
    public CouponCodeDialog(Skus skus, String productTypeId, String memorySize, String skuFee) {
        // Sets the fields directly but no arguments; used alone it leaves initData nothing to
        // restore if the fragment is recreated through the no-argument constructor.
        this.skus = skus;
        this.productTypeId = productTypeId;
        this.capacity = memorySize;
        this.skuFee = skuFee;
    }

    /**
     * Fills the fields through the constructor and also stores them in the arguments, so a
     * recreated instance gets them back in initData; memorySize is stored under the key
     * "capacity".
     */
    public static CouponCodeDialog newInstance(Skus mSkus, String productTypeId, String memorySize, String skuFee) {
        CouponCodeDialog mCouponCodeDialog = new CouponCodeDialog(mSkus, productTypeId, memorySize, skuFee);
        Bundle args = new Bundle();
        args.putSerializable("skus", mSkus);
        args.putString("productTypeId", productTypeId);
        args.putString("capacity", memorySize);
        args.putString("skuFee", skuFee);
        mCouponCodeDialog.setArguments(args);
        return mCouponCodeDialog;
    }

    /**
     * 构造方法
     */
    @SuppressLint("ValidFragment")
    public CouponCodeDialog(Skus skus, String productTypeId, String capacity, String skuFee, Context context) {
        // Same as the four-argument constructor plus a stored context; it sets no arguments
        // either.
        this.skus = skus;
        this.productTypeId = productTypeId;
        this.capacity = capacity;
        this.skuFee = skuFee;
        this.context = context;
    }

    /**
     * 显示优惠码
     */
    @Override
    public void showCoupon(CouponEntity couponEntity) {
        hideProgress();
        // The result is compared ignoring case, so "success" also counts; a null result takes the
        // else branch.
        if ("SUCCESS".equalsIgnoreCase(couponEntity.getResult())) {
            couponApplied = true;
            couponItem = couponEntity.getDatas();
            // The item gets the watcher's last value, trimmed; e.g. " AB12 " becomes "AB12".
            couponItem.setCouponNo(couponCode.trim());
            // Three events go out in this order, each constructed with true, before the dialog
            // closes: the coupon result carrying the item, then RefreshState2, then EnableState.
            EventBus.getDefault().post(new CouponResult(true, couponItem));
            EventBus.getDefault().post(new RefreshState2(true));
            EventBus.getDefault().post(new EnableState(true));
            dismiss();
        } else {
            couponApplied = false;
            // On any other result the entity's description is shown and the dialog stays open.
            tipsView.setText(couponEntity.getResultDesc());
        }
    }
}
