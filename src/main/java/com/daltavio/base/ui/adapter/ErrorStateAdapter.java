/*
 * Renders a single error or empty-state card inside the virtual-layout list, which the host
 * switches between network-error, no-data and content modes. onCreateViewHolder stores the
 * inflated holder in errorHolder, and every show/hide method acts on that one holder. Each of
 * those methods returns early while errorHolder is still null, so calls made before the row is
 * first created change nothing on screen. setNetworkError only stores a flag. The chosen mode is
 * applied in onBindViewHolder through updateState, which also wires the retry button to the
 * registered RetryListener and the check-network text to the system settings screen.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;
import com.daltavio.base.log.LogUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class ErrorStateAdapter extends BaseNavAdapter {
    /**
     * Used for inflation, for string lookups and for starting the settings activity.
     */
    private Context context;

    /**
     * Holds only the most recently created holder, so if the row is created more than once,
     * earlier holders no longer receive show/hide calls.
     */
    private ErrorViewHolder errorHolder;
    /**
     * Defaults to true, so a bind before any setNetworkError call shows the network-error layout.
     */
    private boolean networkError = true; //网络是否有问题

    public ErrorStateAdapter(Context context, LayoutHelper layoutHelper, int count) {
        super(context, layoutHelper, count);
        this.context = context;
    }

    /**
     * Chooses the mode from networkError. It is called only from onBindViewHolder, so a flag
     * change appears at the next bind unless a show method is called directly.
     */
    private void updateState() {
        if (networkError) {
            showNetworkError();
        } else {
            showEmpty();
        }
    }

    /**
     * Hides the progress container and fills the content container with the network icon, message,
     * extra tip and retry button. Each container is null-checked, but the views inside
     * contentContainer are used without checks.
     */
    public void showNetworkError() {
        if (errorHolder == null) {
            return;
        }

        //主内容隐藏
        if (errorHolder.progressContainer != null) {
            errorHolder.progressContainer.setVisibility(View.GONE);
        }

        if (errorHolder.contentContainer != null) {
            errorHolder.contentContainer.setVisibility(View.VISIBLE);
            //提示信息
            errorHolder.warningIcon.setImageResource(R.mipmap.common_network_warning_icon);
            errorHolder.emptyText.setText(context.getString(R.string.app_network_exception));
            errorHolder.extraTipsText.setVisibility(View.VISIBLE);
            // Fixed literal tip, shown only in network-error mode. showEmpty hides this view
            // again.
            errorHolder.extraTipsText.setText("\u6ca1\u7f51\u7684\u65e5\u5b50\uff0c\u597d\u7a7a\u865a\uff01");
            //按钮
            errorHolder.retryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as showNetworkError with the no-data icon and message. The extra tip is hidden so
     * that a tip left from an earlier network-error state does not stay visible.
     */
    public void showEmpty() {
        if (errorHolder == null) {
            return;
        }

        //主内容隐藏
        if (errorHolder.progressContainer != null) {
            errorHolder.progressContainer.setVisibility(View.GONE);
        }

        if (errorHolder.contentContainer != null) {
            errorHolder.contentContainer.setVisibility(View.VISIBLE);
            //提示信息
            errorHolder.warningIcon.setImageResource(R.mipmap.common_nodata_warning_icon);
            errorHolder.emptyText.setText(context.getString(R.string.app_data_null_exception));
            errorHolder.extraTipsText.setVisibility(View.GONE);
            //按钮
            errorHolder.retryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows progressContainer and hides contentContainer. The icon, texts and button inside
     * contentContainer keep whatever they were last set to.
     */
    public void showContent() {
        if (errorHolder == null) {
            return;
        }

        //主内容显示
        if (errorHolder.progressContainer != null) {
            errorHolder.progressContainer.setVisibility(View.VISIBLE);
        }
        if (errorHolder.contentContainer != null) {
            errorHolder.contentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        LogUtils.log("onBindViewHolder:" + getItemCount());
        // updateState works on errorHolder, not on the holder argument; the two are the same only
        // when this holder was the last one created.
        updateState();

        ((ErrorViewHolder) holder).retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.OnBtnRetry();
                }
            }
        });

        ((ErrorViewHolder) holder).checkNetworkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the generic system settings screen using the context given to the
                // constructor, which therefore must be able to start an activity.
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.log("onCreateViewHolder");
        // Each newly created holder overwrites errorHolder, and it is kept for later show/hide
        // calls.
        errorHolder = new ErrorViewHolder(LayoutInflater.from(context).inflate(R.layout.redeem_mall_error_adapter_layout, parent, false));
        return errorHolder;
    }

    //事件回调===================
    private ErrorStateAdapter.RetryListener retryListener;

    /**
     * Passing null clears the callback, and the retry click then does nothing.
     */
    public void setOnBtnRetryListener(ErrorStateAdapter.RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public interface RetryListener {
        void OnBtnRetry();
    }
    //============================

    public void setNetworkError(boolean networkError) {
        this.networkError = networkError;
    }

    /**
     * Hides only progressLayout and leaves progressContainer and contentContainer as they are. It
     * has no effect before the holder exists.
     */
    public void hideProgress() {
        if (errorHolder == null) {
            return;
        }

        //进度隐藏
        if (errorHolder.progressLayout != null) {
            errorHolder.progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view once at creation so the show methods can toggle them without repeated
     * findViewById calls.
     */
    class ErrorViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        View progressContainer, contentContainer;
        View progressLayout;
        ImageView warningIcon;
        TextView emptyText;
        TextView extraTipsText;
        Button retryButton;
        TextView checkNetworkText;

        public ErrorViewHolder(View itemView) {
            super(itemView);
            // Rescales the inflated view for the screen before the child views are looked up.
            AutoUtils.autoSize(itemView);
            rootView = itemView;
            progressContainer = itemView.findViewById(R.id.ll_progress_container);
            contentContainer = itemView.findViewById(R.id.fl_content_container);
            progressLayout = itemView.findViewById(R.id.layout_progess);
            warningIcon = (ImageView) itemView.findViewById(R.id.iv_progress_warning);
            emptyText = (TextView) itemView.findViewById(R.id.tv_empty);
            extraTipsText = (TextView) itemView.findViewById(R.id.tv_extra_tips);
            retryButton = (Button) itemView.findViewById(R.id.btn_retry);
            checkNetworkText = (TextView) itemView.findViewById(R.id.tv_check_network);
        }
    }
}
