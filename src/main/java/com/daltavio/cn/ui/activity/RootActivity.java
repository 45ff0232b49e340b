/*
 * Shows a device root status screen. Building the views hides the progress container and puts the
 * screen straight into the rooted state: success icon, result text and restart tip are shown, and
 * the root button is hidden. The "why" text opens a RootHelpDialog that is created once and told
 * the current rooted flag before each show. Its window is then resized through uiHandler to a
 * fraction of the display.
 */
package com.daltavio.cn.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.glomadrian.loadingballs.BallView;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.util.CallbackHandler;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.widget.RootHelpDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RootActivity extends BaseActivity {
    private LinearLayout backLayout;
    private BallView loadingBall;
    private TextView loadingText;
    private ImageView rootIcon;
    private Button rootButton;
    private TextView rootResultText;
    private TextView rootRestartTip;
    private TextView whyHadRoot;
    private View progressContainer;
    /**
     * root提示内容
     */
    private RootHelpDialog rootHelpDialog;
    /**
     * 判断当前手机是否已经root
     */
    private boolean isRooted = false;
    /**
     * root获取主界面
     */
    private View rootView;
    private ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * Resizes the root help dialog to the screen.
     */
    private CallbackHandler uiHandler = new CallbackHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Reads the current display size each time, so the dialog also fits after a rotation.
            DisplayMetrics dm = new DisplayMetrics();

            getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Width is 85% and height is 40% of the display, truncated to whole pixels. For
            // example, a 1080x1920 display gives 918x768.
            int width = (int) (dm.widthPixels * 0.85);
            int height = (int) (dm.heightPixels * 0.4);

            // The dialog is non-null here because the one send, in the "why" click listener,
            // happens after the dialog is created.
            WindowManager.LayoutParams params = rootHelpDialog.getWindow().getAttributes();

            params.width = width;
            params.height = height;
            rootHelpDialog.getWindow().setAttributes(params);

            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_activity);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.fbs_title_item_text);
        backLayout = (LinearLayout) findViewById(R.id.detailed_back_layout);
        loadingBall = (BallView) findViewById(R.id.loading_anim);
        loadingText = (TextView) findViewById(R.id.loading_anim_text);
        loadingText.setText("正在获取Root权限....");
        rootIcon = (ImageView) findViewById(R.id.root_icon);
        rootButton = (Button) findViewById(R.id.do_root_btn);
        rootResultText = (TextView) findViewById(R.id.root_result_tv);
        rootRestartTip = (TextView) findViewById(R.id.root_restart_tip);
        whyHadRoot = (TextView) findViewById(R.id.why_had_root);
        progressContainer = findViewById(R.id.progress_container);
        progressContainer.setVisibility(View.VISIBLE);
        rootView = findViewById(R.id.root_view);

        titleView.setText(R.string.root_title);
        // Passing true fades out and hides the progress container and shows the result view.
        // Passing false reverses this.
        setLoadingVisible(true);
        TypedValue outValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.activatableItemBackground, outValue, true);

        rootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RootActivity.this.finish();
            }
        });

        whyHadRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created lazily once and reused on later clicks.
                if (rootHelpDialog == null) {
                    rootHelpDialog = new RootHelpDialog(RootActivity.this,
                            R.style.myDialogTheme);
                }

                // A dialog that is already showing is left alone; otherwise it gets the fresh
                // rooted flag before it is shown.
                if (!rootHelpDialog.isShowing()) {
                    rootHelpDialog.setRooted(isRooted);
                    rootHelpDialog.show();
                }

                // The resize is queued through uiHandler rather than done inline after show.
                uiHandler.sendDelayed(0, 20L);
            }
        });

        isRooted = true;

        rootIcon.setImageResource(R.drawable.root_success_iocn);
        rootResultText.setText(getText(R.string.had_rooted));
        rootRestartTip.setVisibility(View.VISIBLE);
        rootRestartTip.setText(getResources().getString(R.string.root_suc_text));
        rootButton.setVisibility(View.GONE);
    }

    /**
     * The visible argument controls the result view, not the spinner. False also resets the
     * loading text before the progress container fades in.
     */
    private void setLoadingVisible(boolean visible) {
        if (visible) {
            progressContainer.startAnimation(AnimationUtils.loadAnimation(RootActivity.this, android.R.anim.fade_out));
            progressContainer.setVisibility(View.GONE);
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
            progressContainer.startAnimation(AnimationUtils.loadAnimation(RootActivity.this, android.R.anim.fade_in));
            progressContainer.setVisibility(View.VISIBLE);
            if (loadingText != null) {
                loadingText.setText("正在获取Root权限....");
            }
        }
    }
}
