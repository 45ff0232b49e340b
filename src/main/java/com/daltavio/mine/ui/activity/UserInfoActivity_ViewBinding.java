/*
 * Wires the views of the user-info screen into the fields of a UserInfoActivity and routes clicks
 * on six of them to its handler methods, then undoes all of it on unbind. The constructor finds
 * each view by id, casts it where the field needs a concrete type, and keeps the clickable views
 * in its own fields. unbind uses those saved views to detach the listeners after it has nulled the
 * activity's fields. Construction must happen after the activity's layout is inflated, and unbind
 * may run only once.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.mine.R;
import com.zhy.autolayout.AutoLinearLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bound views; nulled by unbind, so a null here means the bindings were
     * already cleared.
     */
    private UserInfoActivity target;

    /**
     * Retry button kept only so unbind can detach its click listener; the same view is also stored
     * in target.btnRetry.
     */
    private View retryButton;

    /**
     * Nickname row, held for listener removal in unbind.
     */
    private View nickNameLayout;

    /**
     * Sex row, held for listener removal in unbind.
     */
    private View sexLayout;

    /**
     * Birthday row; it has a click handler but no field on the activity, so this is the only
     * reference to it.
     */
    private View birthdayLayout;

    /**
     * Address row; like the birthday row it is bound for clicks only.
     */
    private View addressLayout;

    /**
     * Toolbar back area, bound for clicks only.
     */
    private View backLayout;


    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Looks views up from the window's decor view, so the activity's content view must already
        // be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;

        target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");

        target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");

        target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");

        target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);


        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);


        target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);


        target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);


        // This view backs both a field and a click method, so it is looked up once, cast for the
        // field, and saved for unbind.
        view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");


        target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);

        retryButton = view;


        // The debouncing listener drops repeat clicks that arrive before it re-enables, so a fast
        // double tap calls retryBtn once; the listener captures target, which is why unbind must
        // remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryBtn();
            }
        });


        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);


        target.toolbar_close_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_close_layout, "field 'toolbar_close_layout'", AutoLinearLayout.class);


        target.ivUserinfoPhoto = Utils.findRequiredViewAsType(source, R.id.UserinfoActivity_ivPhoto, "field 'ivUserinfoPhoto'", ImageView.class);


        target.tvUserInfoName = Utils.findRequiredViewAsType(source, R.id.UserinfoActivity_tvUserName, "field 'tvUserInfoName'", TextView.class);


        view = Utils.findRequiredView(source, R.id.UserinfoActivity_rlNickNameLayout, "field 'rlUserInfoNickNameLayout' and method 'onNickNameClick'");


        target.rlUserInfoNickNameLayout = Utils.castView(view, R.id.UserinfoActivity_rlNickNameLayout, "field 'rlUserInfoNickNameLayout'", RelativeLayout.class);

        nickNameLayout = view;


        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNickNameClick();
            }
        });


        target.tvUserInfoNickName = Utils.findRequiredViewAsType(source, R.id.UserinfoActivity_tvNickName, "field 'tvUserInfoNickName'", TextView.class);


        view = Utils.findRequiredView(source, R.id.UserinfoActivity_rlSex, "field 'rlUserinfoSexLayout' and method 'onSexLayClick'");


        target.rlUserinfoSexLayout = Utils.castView(view, R.id.UserinfoActivity_rlSex, "field 'rlUserinfoSexLayout'", RelativeLayout.class);

        sexLayout = view;


        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSexLayClick();
            }
        });


        target.tvUserinfoSex = Utils.findRequiredViewAsType(source, R.id.UserinfoActivity_tvSex, "field 'tvUserinfoSex'", TextView.class);


        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);


        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);


        target.customProgressBar = Utils.findRequiredViewAsType(source, R.id.customProgressBar, "field 'customProgressBar'", ProgressBar.class);


        target.tv_Progress = Utils.findRequiredViewAsType(source, R.id.tv_Progress, "field 'tv_Progress'", TextView.class);


        // Birthday row is found only for its click handler, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.layout_birthday, "method 'getBirthDay'");

        birthdayLayout = view;


        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getBirthDay();
            }
        });


        view = Utils.findRequiredView(source, R.id.layout_address, "method 'getProvince'");

        addressLayout = view;


        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getProvince();
            }
        });


        view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");

        backLayout = view;


        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toolbarBack();
            }
        });


    }

    /**
     * Must be called at most once; a second call throws because target was cleared on the first.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes any later call fail at the null check instead
        // of touching released views.
        this.target = null;


        target.vProgressAndEmpty = null;


        target.vProgress = null;


        target.vError = null;


        target.iv_progress_warning = null;


        target.tv_empty = null;


        target.tv_extra_tips = null;


        target.tv_check_network = null;


        target.btnRetry = null;


        target.toolbar_title = null;


        target.toolbar_close_layout = null;


        target.ivUserinfoPhoto = null;


        target.tvUserInfoName = null;


        target.rlUserInfoNickNameLayout = null;


        target.tvUserInfoNickName = null;


        target.rlUserinfoSexLayout = null;


        target.tvUserinfoSex = null;


        target.tv_address = null;


        target.tv_birthday = null;


        target.customProgressBar = null;


        target.tv_Progress = null;


        // Listeners are removed because each anonymous listener still references the activity;
        // nulling only the fields would leave the views holding it.
        retryButton.setOnClickListener(null);

        retryButton = null;


        nickNameLayout.setOnClickListener(null);

        nickNameLayout = null;


        sexLayout.setOnClickListener(null);

        sexLayout = null;


        birthdayLayout.setOnClickListener(null);

        birthdayLayout = null;


        addressLayout.setOnClickListener(null);

        addressLayout = null;


        backLayout.setOnClickListener(null);

        backLayout = null;


    }
}
