/*
 * Displays a red-envelope task's progress, prize image, end countdown and a list of finished
 * orders in a full-width dialog anchored to the top. The scheme numbers and a GetHongBaoResultBean
 * travel through the arguments. onCreateView reads them back, derives the progress and the picture
 * from the first task and its first action, and then asks the presenter for finished orders. The
 * presenter answers through showFinishedOrder, which fills the adapter created earlier in
 * onCreateView, so the adapter exists before the request is made.
 */
package com.daltavio.appMarket.ui.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltavio.appMarket.R;
import com.daltavio.appMarket.entity.HongBaoInfoEntity;
import com.daltavio.appMarket.iview.FinishedOrderView;
import com.daltavio.appMarket.presenter.HongBaoDialogPresenter;
import com.daltavio.appMarket.ui.adapter.FinishedOrderAdapter;
import com.daltavio.base.BaseSupportDialogFragment;
import com.daltavio.base.entity.base.FinshedOrderResultEntity;
import com.daltavio.base.entity.base.GetHongBaoResultBean;
import com.daltavio.base.ui.widget.countdownview.CountdownView;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.DateUtils;
import com.daltavio.base.utils.JsonUtils;
import com.zhy.autolayout.utils.AutoUtils;

import org.jetbrains.annotations.NotNull;

import java.text.ParseException;

public class HongbaoDialog extends BaseSupportDialogFragment<FinishedOrderView, HongBaoDialogPresenter> implements FinishedOrderView{

    private GetHongBaoResultBean result;
    private String amount;
    private String rewardType;

    public HongbaoDialog() {
    }

    /**
     * Stores the values both in fields and in the arguments; the result bean is saved as a
     * Serializable so it survives recreation.
     */
    public HongbaoDialog(String amount,String rewardType,GetHongBaoResultBean result) {
        this.amount = amount;
        this.rewardType = rewardType;
        this.result = result;
        Bundle args = new Bundle();
        args.putString("amount", amount);
        args.putString("rewardType", rewardType);
        args.putSerializable("result", result);
        setArguments(args);
    }

    public static HongbaoDialog newInstance( String amount,String rewardType,GetHongBaoResultBean result) {
        return new HongbaoDialog( amount,rewardType,result);
    }

    private FinishedOrderAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        View view = inflater.inflate(R.layout.hongbao_dialog_view, container, false);

        // The bottom area is the only dismiss control, because back presses and outside touches
        // are disabled above.
        view.findViewById(R.id.lyBottom).setOnClickListener(v -> dismiss());

        ImageView hbIcon = (ImageView) view.findViewById(R.id.hbIcon);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBar);

        // 进度条仅用于展示，拦截触摸
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        TextView tvDay = (TextView) view.findViewById(R.id.tvDay);

        CountdownView mCvCountdownViewTest = (CountdownView) view.findViewById(R.id.countDownView);

        TextView tvProgress = (TextView) view.findViewById(R.id.tvProgress);
        TextView tvHbNavName = (TextView) view.findViewById(R.id.tvHbNavName);
        TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        TextView tvUnit = (TextView) view.findViewById(R.id.tvUnit);
        TextView tvDayDes = (TextView) view.findViewById(R.id.tvDayDes);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvMain);

        // Scales the inflated views for the current screen with the AutoLayout helper before any
        // values are filled in.
        AutoUtils.autoSize(view);

        // A dialog the system recreates through the no-argument constructor reads its scheme
        // numbers and result back from the arguments.
        if (getArguments() != null) {
            amount = getArguments().getString("amount");
            rewardType = getArguments().getString("rewardType");
            result = (GetHongBaoResultBean) getArguments().getSerializable("result");
        }

        adapter = new FinishedOrderAdapter(getActivity());

        // A grid with a single column lays the finished orders out as one vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),1));
        recyclerView.setAdapter(adapter);

        // The customs list field holds JSON that parses into the display settings: the prize
        // pictures, the amount, the unit and the total amount the action requires.
        HongBaoInfoEntity info = JsonUtils.fromJson(result.getDatas().getCustomsList(), HongBaoInfoEntity.class);
        // Progress is the user's paid total divided by the required total, times 100; for example,
        // "50" paid of "200" gives 0.25 × 100 = 25. Both strings must parse as numbers, and the
        // task list and the action list must each have at least one entry.
        double progress = Double.parseDouble(result.getDatas().getTaskList().get(0).getActionList().get(0).getUserTotalPayAmount()) / Double.parseDouble(info.getActionTotalAmount()) * 100;

        String pic;
        // The picture depends on the first task's lists. A non-empty voucher list always shows the
        // opened prize. With no vouchers, an empty received-reward list shows the no-prize
        // picture, and a non-empty one shows the prize-received picture.
        if (result.getDatas().getTaskList().get(0).getUserRewardReceiveList().isEmpty()){
            if (result.getDatas().getTaskList().get(0).getCVoucherList().isEmpty()){
                pic = info.getNoPrize();
            }else {
                pic = info.getOpenedPrize();
            }
        }else {
            if (result.getDatas().getTaskList().get(0).getCVoucherList().isEmpty()){
                pic = info.getPrizeReceived();
            }else {
                pic = info.getOpenedPrize();
            }
        }

        tvHbNavName.setText(result.getDatas().getSchemeName());
        tvPrice.setText(info.getAmount());
        tvUnit.setText(info.getUnit());
        Glide.with(getActivity()).load(ApiUrls.toXFolderUrl(pic))
                .placeholder(com.daltavio.base.R.drawable.default_image_gray_corner_bigger_bg)
                .error(com.daltavio.base.R.drawable.default_image_gray_corner_bigger_bg)
                .into(hbIcon);

        // Truncates the percentage toward zero, so 25.9 becomes 25.
        seekBar.setProgress(new Double(progress).intValue());
        if (result != null && result.getDatas() !=null){
            if (!TextUtils.isEmpty(result.getDatas().getDateEnd())){
                long longTime = 0L;
                try {
                    // The remaining time is the parsed end time minus now, in milliseconds; a
                    // parse failure leaves it at 0, which falls into the ended branch.
                    longTime = DateUtils.parseToMillis(result.getDatas().getDateEnd(), "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // With time left, the countdown starts and the day text and the red "后结束" label
                // are shown; otherwise the grey "已结束" label is set and no countdown runs.
                if (longTime > 0){
                    mCvCountdownViewTest.start(longTime);
                    tvDay.setText(DateUtils.formatDuration(longTime, 1));
                    tvDayDes.setText("后结束");
                    tvDayDes.setTextColor(Color.parseColor("#FF1314"));
                }else {
                    tvDayDes.setText("已结束");
                    tvDayDes.setTextColor(Color.parseColor("#999999"));
                }
            }
        }

        String userTotalPayAmount = result.getDatas().getTaskList().get(0).getActionList().get(0).getUserTotalPayAmount();
        String actionTotalAmount = info.getActionTotalAmount();
        // A null amount on either side prints as 0, giving text such as "订单进度 50/200 >".
        tvProgress.setText("订单进度 " + (userTotalPayAmount == null ? "0" : userTotalPayAmount ) + "/" + (actionTotalAmount == null ? "0" :actionTotalAmount  )  + " >");

        // Finished orders load asynchronously, and the list stays empty until showFinishedOrder
        // receives a successful response.
        mPresenter.getFinishedOrder(amount, rewardType);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, once the dialog window exists, to pin it to the top of the screen at
        // full width over a transparent background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        int transparent = ContextCompat.getColor(getActivity(), android.R.color.transparent);
        window.setBackgroundDrawable(new ColorDrawable(transparent));
    }

    /**
     * All setup happens in onCreateView, so these base-class hooks do nothing here.
     */
    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    private RecyclerView recyclerView;

    @Override
    protected HongBaoDialogPresenter createPresenter() {
        return new HongBaoDialogPresenter(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hongbao_dialog_view;
    }

    @Override
    public void showFinishedOrder(@NotNull FinshedOrderResultEntity datas) {
        // An unsuccessful response leaves the adapter's current data unchanged.
        if (datas.getSuccess()){
            adapter.setData(datas.getDatas());
        }
    }

    @Override
    public void hideProgress() {

    }
}
