/*
 * Shows a full-width home-screen ad image in a dialog that opens a navigation target when it is
 * tapped. newInstance packs the image path and a JSON navigation description into the arguments.
 * onCreate unpacks them and registers with the default EventBus, and onDestroy unregisters.
 * onCreateView loads the image and wires the close and image taps. An EnabledEvent posted on the
 * bus with enabled true closes the dialog from elsewhere, and showing and dismissing both tolerate
 * a state that has already been saved.
 */
package com.daltavio.appMarket.ui.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.daltavio.appMarket.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.event.EnabledEvent;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeAdDialogFragment extends DialogFragment {

    private static final String AD_URL_KEY = "adURL";
    private static final String JSON_STR_KEY = "jsonStr";
    private ImageView adImageView;

    private ImageView closeView;

    private String adUrl;
    private NavChildsEntity navEntity;

    /**
     * Keeps both values in the arguments bundle rather than in fields, so a rebuilt fragment still
     * has them; onCreate reads them back.
     */
    @SuppressWarnings("NullableProblems")
    public static HomeAdDialogFragment newInstance(String adUrl, String jsonStr) {
        Bundle args = new Bundle();
        args.putString(AD_URL_KEY, adUrl);
        args.putString(JSON_STR_KEY, jsonStr);
        HomeAdDialogFragment fragment = new HomeAdDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSharePasswordEvent(EnabledEvent enabledEvent) {
        // Only an event whose enabled flag is true closes the dialog; a false or null event is
        // ignored.
        if (enabledEvent != null && enabledEvent.getEnabled()) {
            LogUtils.debug("topic", "关闭HomeADDialog弹框");
            this.dismissAllowingStateLoss();
        }
    }

    /* 防止onSaveInstanceState 崩溃*/
    @Override
    public void dismiss() {
        this.dismissAllowingStateLoss();
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            try {
                adUrl = getArguments().getString(AD_URL_KEY);
                String navEntityJsonStr = getArguments().getString(JSON_STR_KEY);
                // An empty or missing JSON string leaves navEntity null, and a malformed one is
                // caught below; in both cases tapping the image does nothing.
                if (!TextUtils.isEmpty(navEntityJsonStr)) {
                    navEntity = new Gson().fromJson(navEntityJsonStr, NavChildsEntity.class);
                }
            } catch (Exception e) {
                LogUtils.error(Log.getStackTraceString(e));
            }
        }
        // This registration pairs with the unregister in onDestroy and lets the subscriber method
        // receive events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_ad_dialog, container, false);
        // Clears the window background and padding and stretches the window to full width, so only
        // the inflated layout is visible.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        adImageView = (ImageView) view.findViewById(R.id.ivHomeADDialog);
        closeView = (ImageView) view.findViewById(R.id.ivHomeADClose);
        closeView.setOnClickListener(v -> dismiss());

        // ApiUrls turns the stored path into a full URL before Glide loads it, center-cropped,
        // into the image view.
        Glide.with(getActivity()).load(ApiUrls.toXFolderUrl(adUrl)).centerCrop().into(adImageView);
        adImageView.setOnClickListener(v -> {
            try {
                if (null != navEntity) {
                    HashMap<String, String> eventAttributes = new HashMap<>();
                    eventAttributes.put(StatEventKeys.businessNameKey, navEntity.getNavName());
                    MobclickAgent.onEvent(getContext(), StatEventKeys.v680Hdtc, eventAttributes);
                    // The dialog closes only when navigation reports success; otherwise it stays
                    // open, even though the analytics event has already been sent.
                    boolean jumpStatus = NavExtendParameterUtil.INSTANCE.navigateByEntity(getActivity(), navEntity);
                    if (jumpStatus) {
                        dismiss();
                    }
                }
            } catch (Exception e) {
                LogUtils.error(Log.getStackTraceString(e));
            }
        });
        // Back presses and outside touches are ignored, so the dialog closes only through the
        // close button, a successful tap or the bus event.
        setCancelable(false);
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        try {
            // If this instance is already attached, a separate transaction removes it before it is
            // added again under the new tag.
            if (this.isAdded()) {
                manager.beginTransaction().remove(this).commit();
            }
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        ft.add(this, tag);
        // Commits with state loss allowed, so showing the dialog after the host has saved its
        // state does not throw.
        ft.commitAllowingStateLoss();
        ft.show(this);
    }
}
