/*
 * Shows a centered dialog that announces a reward amount, with the title and button text chosen by
 * reward type. The text and type travel through the arguments, so a recreated dialog shows the
 * same values. Both the action button and the close icon only dismiss the dialog.
 */
package com.daltavio.appMarket.ui.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.daltavio.appMarket.R;
import com.daltavio.appMarket.iview.FinishedOrderView;
import com.daltavio.appMarket.presenter.HongBaoDialogPresenter;
import com.daltavio.base.BaseSupportDialogFragment;
import com.zhy.autolayout.utils.AutoUtils;

public class HongbaoGoldDialog extends BaseSupportDialogFragment<FinishedOrderView, HongBaoDialogPresenter> {

    private String goldText = "";
    private String rewardType = "";

    public HongbaoGoldDialog() {
    }

    /**
     * Sets the fields and the arguments together; onCreateView then overwrites the fields from the
     * arguments.
     */
    public HongbaoGoldDialog(String goldText, String rewardType) {
        this.goldText = goldText;
        this.rewardType = rewardType;
        Bundle args = new Bundle();
        args.putString("goldText", goldText);
        args.putString("rewardType", rewardType);
        setArguments(args);
    }

    public static HongbaoGoldDialog newInstance(String goldText, String rewardType) {
        return new HongbaoGoldDialog(goldText, rewardType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Back presses and outside touches are disabled, so the two buttons below are the only way
        // to close the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        View view = inflater.inflate(R.layout.hongbao_gold_dialog, container, false);

        TextView tvGold = (TextView) view.findViewById(R.id.tvGold);
        Button btuCommit = (Button) view.findViewById(R.id.btuCommit);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        AutoUtils.autoSize(view);

        // A dialog the system recreates through the no-argument constructor reads the text and type
        // back from the arguments.
        if (getArguments() != null) {
            goldText = getArguments().getString("goldText");
            rewardType = getArguments().getString("rewardType");
        }
        tvGold.setText(goldText);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        // The type is compared ignoring case. "commission" gets the withdraw button and the cash
        // title, and "COIN" gets the view button and the honey title. Any other value, including
        // null or empty, gets the view button and the gold-coin title.
        if("COMMISSION".equalsIgnoreCase(rewardType)){
            btuCommit.setText("去提现");
            tvTitle.setText("恭喜，获得现金");
        }else if("COIN".equalsIgnoreCase(rewardType)){
            btuCommit.setText("去查看");
            tvTitle.setText("恭喜，获得蜂蜜");
        }else {
            btuCommit.setText("去查看");
            tvTitle.setText("恭喜，获得金币");
        }

        // Neither button navigates anywhere; both just close the dialog.
        btuCommit.setOnClickListener(v -> dismiss());
        ivClose.setOnClickListener(v -> dismiss());

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, once the window exists: centered, full width, with a transparent
        // background so only the layout's own shapes show.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        int transparent = ContextCompat.getColor(getActivity(), android.R.color.transparent);
        window.setBackgroundDrawable(new ColorDrawable(transparent));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hongbao_gold_dialog;
    }

    /**
     * Setup lives in onCreateView, so these base-class hooks do nothing here.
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

    @Override
    protected HongBaoDialogPresenter createPresenter() {
        return new HongBaoDialogPresenter(getContext());
    }
}
