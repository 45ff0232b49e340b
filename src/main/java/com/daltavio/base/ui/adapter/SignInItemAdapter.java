/*
 * Renders the daily sign-in card of a vlayout page: a seven-day progress view, a sign-in button
 * and an optional tips line. Binding reads the first task in taskList, shows its sign-in count on
 * the progress view, and enables the button only when the task's result is not "1". A tap opens
 * the login route when no user is logged in; otherwise it passes the task's first action, tagged
 * with signInType, to the listener set through setSignInClickListener. markSignedIn switches the
 * next bind to a fixed signed-in look.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chenenyu.router.Router;
import com.daltavio.base.R;
import com.daltavio.base.R2;
import com.daltavio.base.entity.mine.GetTasksResult;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.SignInView;
import com.daltavio.base.utils.Interface.OnSignInClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Arrays;
import java.util.List;

//签到
public class SignInItemAdapter extends BaseNavAdapter {
    private Context context;
    private List<GetTasksResult.DatasBean.TaskListBean> taskList;
    private String tips = "";
    /**
     * Precondition: this must be set through setSignInClickListener before a logged-in user taps
     * the button, because the click handler calls it directly.
     */
    private OnSignInClickListener clickListener;
    /**
     * Seven fixed labels, passed to the progress view on every normal bind.
     */
    private List<String> dayLabels = Arrays.asList("第1天", "第2天", "第3天", "第4天", "第5天", "第6天", "第7天");
    /**
     * One-shot flag: markSignedIn sets it and the next bind consumes it.
     */
    private boolean signedIn = false;
    /**
     * Tag sent with the action so the listener can tell the call came from the sign-in card.
     */
    public static final String signInType = "SIGNINTYPE";

    public SignInItemAdapter(Context context, LayoutHelper layoutHelper, int count, List<GetTasksResult.DatasBean.TaskListBean> taskList, String tips) {
        super(context, layoutHelper, count);
        this.context = context;
        this.taskList = taskList;
        this.tips = tips;
    }

    /**
     * Forces a full rebind, and the next onBindViewHolder sees signedIn and draws the signed-in
     * state.
     */
    public void markSignedIn() {
        this.signedIn = true;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        try {
            if (this.signedIn) {
                // Cleared at once, so only the first bind after markSignedIn takes this branch;
                // later binds rebuild the card from taskList.
                this.signedIn = false;
                ((SignInItemHolder) viewHolder).sigin_progress.showSignedIn();
                ((SignInItemHolder) viewHolder).btn_signin.setText("已签到");
                ((SignInItemHolder) viewHolder).btn_signin.setEnabled(false);
                ((SignInItemHolder) viewHolder).btn_signin.setBackgroundResource(R.drawable.selector_corner_gray_enable_button);
            } else {
                ((SignInItemHolder) viewHolder).sigin_progress.setSignInData(dayLabels);
                // Only element 0 of taskList and element 0 of its action list are used; an empty
                // taskList leaves the button's text, state and background as inflated or last
                // bound.
                if (taskList != null && taskList.size() > 0) {
                    if (taskList.get(0).getActionList() != null && taskList.get(0).getActionList().size() > 0) {
                        ((SignInItemHolder) viewHolder).sigin_progress.setCurretn(taskList.get(0).getActionList().get(0).getSigninCount());
                    }

                    // With the literal on the left, a null task result falls into the else branch
                    // and the button is enabled.
                    if ("1".equals(taskList.get(0).getTaskResult())) {
                        ((SignInItemHolder) viewHolder).btn_signin.setText("已签到");
                        ((SignInItemHolder) viewHolder).btn_signin.setEnabled(false);
                        ((SignInItemHolder) viewHolder).btn_signin.setBackgroundResource(R.drawable.selector_corner_gray_enable_button);
                    } else {
                        ((SignInItemHolder) viewHolder).btn_signin.setText("签到");
                        ((SignInItemHolder) viewHolder).btn_signin.setEnabled(true);
                        ((SignInItemHolder) viewHolder).btn_signin.setBackgroundResource(R.drawable.selector_tasks_singin_button);
                    }
                }

                ((SignInItemHolder) viewHolder).btn_signin.setOnClickListener((V) -> {
                    // With no logged-in user, the tap opens the "login" route instead of signing
                    // in.
                    if (UserSession.getInstance().getUserEntity() != null) {
                        if (taskList != null && taskList.size() > 0) {
                            if (taskList.get(0).getActionList() != null && taskList.get(0).getActionList().size() > 0) {
                                // Passes the first action and the signInType tag; the two
                                // remaining arguments are left null.
                                clickListener.onActionSelected(taskList.get(0).getActionList().get(0), signInType, null, null);
                            }
                        }
                    } else {
                        Router.build("login").go(context);
                    }
                });

                // Null or empty tips hide the line with GONE, so it takes no space in the card.
                if (!TextUtils.isEmpty(tips)) {
                    ((SignInItemHolder) viewHolder).tv_signIn_tips.setText(tips);
                    ((SignInItemHolder) viewHolder).tv_signIn_tips.setVisibility(View.VISIBLE);
                } else {
                    ((SignInItemHolder) viewHolder).tv_signIn_tips.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            // Any runtime error during binding is logged with its stack trace, and the row stays
            // partly bound.
            LogUtils.e(Log.getStackTraceString(ex));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching; RecyclerView adds the row itself.
        SignInItemHolder signInItemHolder = new SignInItemHolder(LayoutInflater.from(context).inflate(R.layout.layout_signin_item, viewGroup, false));
        return signInItemHolder;
    }

    static class SignInItemHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.sigin_progress)
        SignInView sigin_progress;

        @BindView(R2.id.btn_signin)
        Button btn_signin;

        @BindView(R2.id.tv_signIn_tips)
        TextView tv_signIn_tips;

        public SignInItemHolder(View itemView) {
            super(itemView);
            // Here ButterKnife binds before AutoUtils.autoSize runs, the reverse of the order used
            // in NavTGZQGNDHItemAdapter's holder.
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    /**
     * Replaces any earlier listener; the button's click handler reads this field when tapped, not
     * when bound.
     */
    public void setSignInClickListener(OnSignInClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
