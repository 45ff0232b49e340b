/*
 * Runs a screen that backs the phone's contacts up to the cloud and restores them, showing counts
 * and the last backup and restore times. startTask runs three kinds of BackupTask (info load,
 * backup, restore) on a shared thread pool. It allows one of each kind at a time through the
 * infoLoading, backingUp and restoring flags and stamps each task with a millisecond id. The
 * info-load task writes its result into the views in onPostExecute. Backup and restore outcomes
 * come back as messages to the handler, which is handed to BackupContactManager in onCreate and
 * also gets the empty-restore message that BackupTask posts itself. The handler checks each
 * message's taskId against the stored id before it shows a success, retry or no-network dialog.
 */
package com.daltavio.cn.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.model.BackupContactManager;
import com.daltavio.cn.pojo.BackupRespData;
import com.daltavio.cn.util.ContactCounter;
import com.daltavio.cn.util.NetworkUtils;
import com.daltavio.cn.util.TimeFormatter;
import com.daltavio.cn.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.changeskin.SkinManager;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackupContactsActivity extends BaseActivity {


    public static final String TAG = BackupContactsActivity.class.getSimpleName();
    /**
     * Values of the "type" bundle entry that the handler switches on; a message with
     * MESSAGE_TYPE_OTHER matches no case, so it only dismisses the progress dialog.
     */
    public static final int MESSAGE_BACKUP_DONE = 1;
    public static final int MESSAGE_RESTORE_DONE = 2;
    public static final int MESSAGE_TYPE_OTHER = 3;
    /**
     * Task kinds passed to startTask and BackupTask; they are compared only with each other, never
     * with the message types above.
     */
    private static final int TASK_LOAD_INFO = 1001;
    private static final int TASK_BACKUP = 1002;
    private static final int TASK_RESTORE = 1003;
    public static boolean enabled = true;
    Dialog dialog;
    TextView phoneCountText;
    ProgressDialog progressDialog = null;
    /**
     * Pool shared by every BackupTask started through startTask, so an info load, a backup and a
     * restore can run side by side.
     */
    private Executor executor = Executors.newFixedThreadPool(3);
    /**
     * Id (start time in ms) of the newest info-load task, -1 before the first one; handleResult
     * updates the views only for the task whose id equals it.
     */
    private long infoLoadTime = -1;
    private boolean infoLoading = false;
    /**
     * Id of the backup last started, -1 until the first one; a backup-done message is acted on
     * only when its taskId equals this. startTask sets backingUp and the handler clears it on the
     * matching message.
     */
    long backupTaskId = -1;
    boolean backingUp = false;
    /**
     * Same pairing for restores, but restoring is cleared in BackupTask.handleResult when the
     * restore task ends, not in the handler.
     */
    long restoreTaskId = -1;
    boolean restoring = false;
    private TextView titleText;
    private TextView cloudCountText;
    private View cloudView;
    private View phoneView;
    private TextView cloudTimeText;
    private TextView phoneTimeText;
    private long pendingTime;
    /**
     * Built with no Looper argument, so it is bound to the thread that creates the activity, and
     * its messages run there where views can be touched. Every message first dismisses the
     * progress dialog, whatever its type or id.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Bundle bundle = msg.getData();
            // Defaults for a message without a bundle: result -1 matches no case, so only the
            // dismissal above happens.
            long taskId = -1;
            Boolean suc = false;
            // 消息类型
            int result = -1;
            if (bundle != null) {
                taskId = bundle.getLong("taskId", -1);
                suc = bundle.getBoolean("suc");
                result = bundle.getInt("type");
            }
            switch (result) {
                case MESSAGE_BACKUP_DONE:
                    // Drops messages that are not for the current backup. For example, after the
                    // activity is recreated backupTaskId is -1 again, so a done message for a
                    // backup started by the earlier screen is ignored.
                    if (backupTaskId == -1 || backupTaskId != taskId) {
                        break;
                    }
                    // Cleared before any dialog is built, so the retry button below can start a
                    // new backup.
                    backingUp = false;
                    if (suc) {
                        // Reloads the cloud count and times so the screen shows the backup just
                        // made; the result reaches handleResult.
                        startTask(TASK_LOAD_INFO);
                        dialog = new Dialog(BackupContactsActivity.this, R.style.DialogTranslucent);
                        View view = LayoutInflater.from(BackupContactsActivity.this).inflate(R.layout.dialog_style_white_no_title, null);
                        dialog.setContentView(view);
                        Button downlist_item_cancel = (Button) view.findViewById(R.id.downlist_item_cancel);

                        downlist_item_cancel.setVisibility(View.GONE);
                        TextView del_dialog_size = (TextView) view.findViewById(R.id.del_dialog_size);
                        TextView del_dialog_title = (TextView) view.findViewById(R.id.del_dialog_title);
                        del_dialog_title.setText("温馨提示");
                        del_dialog_size.setText("备份成功！\n您的手机通讯录已成功备份到云端！");
                        Button downlist_item_sure = (Button) view.findViewById(R.id.downlist_item_sure);
                        downlist_item_sure.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        ViewGroup.LayoutParams lp;
                        lp = view.getLayoutParams();
                        // The dialog view is 70% of the display width, e.g. 1080 px gives 1080 * 7
                        // / 10 = 756 px; every dialog in this class uses this sizing except
                        // createWideDialog.
                        lp.width = getWindowManager().getDefaultDisplay().getWidth() * 7 / 10;
                        view.setLayoutParams(lp);
                    } else if (NetworkUtils.isNetworkAvailable(BackupContactsActivity.this)) {
                        dialog = new Dialog(BackupContactsActivity.this, R.style.DialogTranslucent);
                        View view = LayoutInflater.from(BackupContactsActivity.this).inflate(R.layout.dialog_style_white_no_title, null);
                        dialog.setContentView(view);
                        Button downlist_item_cancel = (Button) view.findViewById(R.id.downlist_item_cancel);
                        downlist_item_cancel.setText("取消");
                        TextView del_dialog_size = (TextView) view.findViewById(R.id.del_dialog_size);
                        TextView del_dialog_title = (TextView) view.findViewById(R.id.del_dialog_title);
                        del_dialog_title.setText("温馨提示");
                        del_dialog_size.setText("备份失败，是否再备份一次");
                        Button downlist_item_sure = (Button) view.findViewById(R.id.downlist_item_sure);
                        downlist_item_sure.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Closes the prompt only when a new backup really started;
                                // startTask returns false while backingUp is still set.
                                if (startTask(TASK_BACKUP)) {
                                    dialog.dismiss();
                                    showProgressDialog(TASK_BACKUP, "正在备份中，请保持网络通畅...");
                                }
                            }
                        });
                        downlist_item_cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        ViewGroup.LayoutParams lp;
                        lp = view.getLayoutParams();
                        lp.width = getWindowManager().getDefaultDisplay().getWidth() * 7 / 10;
                        view.setLayoutParams(lp);
                    } else {
                        // No network: the confirm button is relabelled and opens the system Wi-Fi
                        // settings screen after closing the dialog.
                        dialog = new Dialog(BackupContactsActivity.this, R.style.DialogTranslucent);
                        View view = LayoutInflater.from(BackupContactsActivity.this).inflate(R.layout.dialog_style_white_no_title, null);
                        dialog.setContentView(view);
                        Button downlist_item_cancel = (Button) view.findViewById(R.id.downlist_item_cancel);
                        downlist_item_cancel.setText("取消");
                        TextView del_dialog_size = (TextView) view.findViewById(R.id.del_dialog_size);
                        TextView del_dialog_title = (TextView) view.findViewById(R.id.del_dialog_title);
                        del_dialog_title.setText("温馨提示");
                        del_dialog_size.setText("当前网络无连接，请检查您的设置");
                        Button downlist_item_sure = (Button) view.findViewById(R.id.downlist_item_sure);
                        downlist_item_sure.setText("去看看");
                        downlist_item_sure.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            }
                        });
                        downlist_item_cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        ViewGroup.LayoutParams lp;
                        lp = view.getLayoutParams();
                        lp.width = getWindowManager().getDefaultDisplay().getWidth() * 7 / 10;
                        view.setLayoutParams(lp);
                    }
                    break;
                case MESSAGE_RESTORE_DONE:
                    // Same id check as for backups, against restoreTaskId.
                    if (restoreTaskId == -1 || restoreTaskId != taskId) {
                        break;
                    }
                    if (suc) {
                        // Set only by the empty-cloud path in BackupTask.doTask; a message without
                        // the key reads as false. bundle is non-null here, because result can
                        // equal MESSAGE_RESTORE_DONE only when the bundle was read.
                        boolean emptyAddress = bundle.getBoolean("empty");
                        if (emptyAddress) {
                            dialog = new Dialog(BackupContactsActivity.this, R.style.DialogTranslucent);
                            View view = LayoutInflater.from(BackupContactsActivity.this).inflate(R.layout.dialog_style_white_no_title, null);
                            dialog.setContentView(view);
                            Button downlist_item_cancel = (Button) view.findViewById(R.id.downlist_item_cancel);

                            downlist_item_cancel.setVisibility(View.GONE);
                            TextView del_dialog_size = (TextView) view.findViewById(R.id.del_dialog_size);
                            TextView del_dialog_title = (TextView) view.findViewById(R.id.del_dialog_title);
                            del_dialog_title.setText("温馨提示");
                            del_dialog_size.setText("云端通讯录没有可恢复的联系人！");
                            Button downlist_item_sure = (Button) view.findViewById(R.id.downlist_item_sure);
                            downlist_item_sure.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            ViewGroup.LayoutParams lp;
                            lp = view.getLayoutParams();
                            lp.width = getWindowManager().getDefaultDisplay().getWidth() * 7 / 10;
                            view.setLayoutParams(lp);
                        } else {
                            // Cloud contacts were written to the phone, so the info is reloaded
                            // and the phone count is re-read below.
                            startTask(TASK_LOAD_INFO);
                            dialog = new Dialog(BackupContactsActivity.this, R.style.DialogTranslucent);
                            View view = LayoutInflater.from(BackupContactsActivity.this).inflate(R.layout.dialog_style_white_no_title, null);
                            dialog.setContentView(view);
                            Button downlist_item_cancel = (Button) view.findViewById(R.id.downlist_item_cancel);

                            downlist_item_cancel.setVisibility(View.GONE);
                            TextView del_dialog_size = (TextView) view.findViewById(R.id.del_dialog_size);
                            TextView del_dialog_title = (TextView) view.findViewById(R.id.del_dialog_title);
                            del_dialog_title.setText("温馨提示");
                            del_dialog_size.setText("恢复成功！\n已经成功把云端通讯录恢复到手机！");
                            Button downlist_item_sure = (Button) view.findViewById(R.id.downlist_item_sure);
                            downlist_item_sure.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            ViewGroup.LayoutParams lp;
                            lp = view.getLayoutParams();
                            lp.width = getWindowManager().getDefaultDisplay().getWidth() * 7 / 10;
                            view.setLayoutParams(lp);
                            phoneCountText.setText(ContactCounter.getInstance().getContactCount() + "");

                        }

                    } else if (NetworkUtils.isNetworkAvailable(BackupContactsActivity.this)) {
                        // Unlike the backup retry, the cancel button is hidden here. If restoring
                        // is still set when the confirm button is clicked, startTask returns false
                        // and the dialog stays open.
                        dialog = new Dialog(BackupContactsActivity.this, R.style.DialogTranslucent);
                        View view = LayoutInflater.from(BackupContactsActivity.this).inflate(R.layout.dialog_style_white_no_title, null);
                        dialog.setContentView(view);
                        Button downlist_item_cancel = (Button) view.findViewById(R.id.downlist_item_cancel);

                        downlist_item_cancel.setVisibility(View.GONE);
                        TextView del_dialog_size = (TextView) view.findViewById(R.id.del_dialog_size);
                        TextView del_dialog_title = (TextView) view.findViewById(R.id.del_dialog_title);
                        del_dialog_title.setText("温馨提示");
                        del_dialog_size.setText("恢复失败，是否再恢复一次?");
                        Button downlist_item_sure = (Button) view.findViewById(R.id.downlist_item_sure);
                        downlist_item_sure.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (startTask(TASK_RESTORE)) {
                                    dialog.dismiss();
                                    showProgressDialog(TASK_RESTORE, "正在恢复中，请保持网络通畅...");
                                }
                            }
                        });
                        dialog.show();
                        ViewGroup.LayoutParams lp;
                        lp = view.getLayoutParams();
                        lp.width = getWindowManager().getDefaultDisplay().getWidth() * 7 / 10;
                        view.setLayoutParams(lp);
                    } else {
                        dialog = new Dialog(BackupContactsActivity.this, R.style.DialogTranslucent);
                        View view = LayoutInflater.from(BackupContactsActivity.this).inflate(R.layout.dialog_style_white_no_title, null);
                        dialog.setContentView(view);
                        Button downlist_item_cancel = (Button) view.findViewById(R.id.downlist_item_cancel);
                        downlist_item_cancel.setText("取消");
                        TextView del_dialog_size = (TextView) view.findViewById(R.id.del_dialog_size);
                        TextView del_dialog_title = (TextView) view.findViewById(R.id.del_dialog_title);
                        del_dialog_title.setText("温馨提示");
                        del_dialog_size.setText("当前网络无连接，请检查您的设置");
                        Button downlist_item_sure = (Button) view.findViewById(R.id.downlist_item_sure);
                        downlist_item_sure.setText("去看看");
                        downlist_item_sure.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            }
                        });
                        downlist_item_cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        ViewGroup.LayoutParams lp;
                        lp = view.getLayoutParams();
                        lp.width = getWindowManager().getDefaultDisplay().getWidth() * 7 / 10;
                        view.setLayoutParams(lp);
                    }
                    break;
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView or Android throws; the window
        // background is then cleared.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fbs_settings_backup_fragment);
        initTitleBar();
        initViews();
        // Registers this screen's handler with the manager singleton before the first task starts;
        // onDestroy sets it back to null.
        BackupContactManager.getInstance().setHandler(handler);
        // onResume also calls startTask(TASK_LOAD_INFO) straight after this; if this load is still
        // running then, infoLoading turns that second call into a no-op.
        startTask(TASK_LOAD_INFO);
        // This is paired with SkinManager.getInstance().unregister(this) in onDestroy.
        SkinManager.getInstance().register(this);
    }

    /**
     * Sets the title text and makes the back area finish the activity.
     */
    private void initTitleBar() {
        titleText = (TextView) findViewById(R.id.fbs_title_item_text);
        titleText.setText("通讯录备份");
        LinearLayout detailed_back_layout = (LinearLayout) findViewById(R.id.detailed_back_layout);
        detailed_back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 初始化view
     */
    private void initViews() {
        PushAgent.getInstance(this).onAppStart();
        cloudView = findViewById(R.id.ryc_setting_backup_cloud);
        phoneView = findViewById(R.id.ryc_setting_backup_phone);
        // 最近备份时间
        cloudTimeText = (TextView) cloudView.findViewById(R.id.setting_backup_cloud_time);
        // 最近恢复时间
        phoneTimeText = (TextView) phoneView.findViewById(R.id.setting_backup_phone_time);
        phoneCountText = (TextView) findViewById(R.id.ryc_setting_backup_phone_count);
        cloudCountText = (TextView) findViewById(R.id.ryc_setting_backup_cloud_count);
        // Shown as a plain number; the backup prompt parses this text back with Integer.parseInt,
        // so it has to stay numeric.
        phoneCountText.setText(ContactCounter.getInstance().getContactCount() + "");

        // Tapping the cloud panel asks for confirmation before backing the phone up to the cloud,
        // with a warning that depends on the phone count shown.
        cloudView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog = new Dialog(BackupContactsActivity.this, R.style.DialogTranslucent);
                View view = LayoutInflater.from(BackupContactsActivity.this).inflate(R.layout.dialog_style_white_no_title, null);
                dialog.setContentView(view);

                Button downlist_item_cancel = (Button) view.findViewById(R.id.downlist_item_cancel);
                downlist_item_cancel.setText("取消");

                TextView del_dialog_size = (TextView) view.findViewById(R.id.del_dialog_size);
                TextView del_dialog_title = (TextView) view.findViewById(R.id.del_dialog_title);
                del_dialog_title.setText("温馨提示");
                // Read from the view rather than from ContactCounter, so it is the count last
                // displayed; 0 selects the warning that the cloud copy will be emptied.
                int count = Integer.parseInt(phoneCountText.getText().toString());
                if (count == 0) {
                    del_dialog_size.setText("当前手机联系人为空，若选择同步，将清空云端数据。");
                } else {
                    del_dialog_size.setText("您手机上的通信录将备份，覆盖星云管家云端内容。云端仅保存最近一次备份内容。");
                }
                Button downlist_item_sure = (Button) view.findViewById(R.id.downlist_item_sure);
                downlist_item_sure.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // A second backup while one is running is refused here with a toast, and
                        // no progress dialog is shown.
                        if (backingUp) {
                            FBSApplication.getInstance().showToast("当前备份任务尚未完成，请稍后再试!");
                            dialog.dismiss();

                        } else {
                            startTask(TASK_BACKUP);
                            dialog.dismiss();
                            showProgressDialog(TASK_BACKUP, "正在备份中，请保持网络通畅...");
                        }

                    }
                });
                downlist_item_cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                ViewGroup.LayoutParams lp;
                lp = view.getLayoutParams();
                lp.width = getWindowManager().getDefaultDisplay().getWidth() * 7 / 10;
                view.setLayoutParams(lp);


            }
        });

        // Tapping the phone panel asks for confirmation before restoring the cloud contacts to the
        // phone.
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog = new Dialog(BackupContactsActivity.this, R.style.DialogTranslucent);
                View view = LayoutInflater.from(BackupContactsActivity.this).inflate(R.layout.dialog_style_white_no_title, null);
                dialog.setContentView(view);

                Button downlist_item_cancel = (Button) view.findViewById(R.id.downlist_item_cancel);
                downlist_item_cancel.setText("取消");

                TextView del_dialog_size = (TextView) view.findViewById(R.id.del_dialog_size);
                TextView del_dialog_title = (TextView) view.findViewById(R.id.del_dialog_title);
                del_dialog_title.setText("温馨提示");
                del_dialog_size.setText("您将从云端把通讯录恢复到手机；恢复后，原手机通讯录内容将合并保留。");

                Button downlist_item_sure = (Button) view.findViewById(R.id.downlist_item_sure);
                downlist_item_sure.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Same guard as for backups, using restoring and a toast.
                        if (restoring) {
                            FBSApplication.getInstance().showToast("当前恢复任务尚未完成，请稍后再试!");
                            dialog.dismiss();
                        } else {
                            startTask(TASK_RESTORE);
                            dialog.dismiss();
                            showProgressDialog(TASK_RESTORE, "正在恢复中，请保持网络通畅...");
                        }

                    }
                });
                downlist_item_cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                ViewGroup.LayoutParams lp;
                lp = view.getLayoutParams();
                lp.width = getWindowManager().getDefaultDisplay().getWidth() * 7 / 10;
                view.setLayoutParams(lp);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handler held by the manager singleton. The pool is shut down afterwards, so
        // later executeOnExecutor calls are rejected and startTask falls back to execute.
        BackupContactManager.getInstance().setHandler(null);
        SkinManager.getInstance().unregister(this);
        ((ExecutorService) executor).shutdown();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the cloud info and the phone count each time the screen comes back to the
        // front.
        startTask(TASK_LOAD_INFO);
        phoneCountText.setText(ContactCounter.getInstance().getContactCount() + "");
        // Paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 分别处理三种异步操作
     *
     * @param taskType 任务类型
     * @return 是否启动了新任务
     */
    @SuppressWarnings("deprecation")
    private boolean startTask(int taskType) {
        // Each kind has its own busy flag. When it is set, no task is created and false is
        // returned. Otherwise the flag is set and the current time in ms becomes the task id,
        // which the handler or handleResult later compares with the stored field.
        BackupTask task = null;
        if (taskType == TASK_LOAD_INFO) {
            if (!infoLoading) {
                infoLoading = true;
                infoLoadTime = System.currentTimeMillis();
                task = new BackupTask(this, taskType, infoLoadTime);
            }
        } else if (taskType == TASK_BACKUP) {
            if (!backingUp) {
                backingUp = true;
                // The stored id and the task's id are the same value, so the done message carrying
                // it passes the check in the handler.
                backupTaskId = System.currentTimeMillis();
                task = new BackupTask(this, taskType, backupTaskId);
            }
        } else if (taskType == TASK_RESTORE) {
            if (!restoring) {
                restoring = true;
                restoreTaskId = System.currentTimeMillis();
                task = new BackupTask(this, taskType, restoreTaskId);
            }
        }

        boolean started = false;
        if (task != null) {
            started = true;
            try {
                // If executeOnExecutor throws anything, such as a rejection once onDestroy has
                // shut the pool down, the task runs through execute on AsyncTask's default
                // executor instead.
                task.executeOnExecutor(executor, 0);
            } catch (Throwable e) {
                task.execute(0);
            }
        }
        // true means a task was created, whether it went to the pool or to the fallback.
        return started;
    }

    /**
     * 显示进度条
     */
    public void showProgressDialog(final int type, String msg) {
        // Each call creates a new ProgressDialog and overwrites the field that the handler
        // dismisses.
        progressDialog = new ProgressDialog(this);
        // Back dismisses it, but a touch outside does not.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(msg);
        // Runs on every dismissal, including the handler's. If the matching flag is still set when
        // it runs, a notice says the task goes on in the background.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (type == TASK_BACKUP) {
                    if (backingUp) {
                        dialog = new Dialog(BackupContactsActivity.this, R.style.DialogTranslucent);
                        View view = LayoutInflater.from(BackupContactsActivity.this).inflate(R.layout.dialog_style_white_no_title, null);
                        dialog.setContentView(view);

                        Button downlist_item_cancel = (Button) view.findViewById(R.id.downlist_item_cancel);

                        downlist_item_cancel.setVisibility(View.GONE);
                        TextView del_dialog_size = (TextView) view.findViewById(R.id.del_dialog_size);
                        TextView del_dialog_title = (TextView) view.findViewById(R.id.del_dialog_title);
                        del_dialog_title.setText("温馨提示");
                        del_dialog_size.setText("当前备份将在后台进行");


                        Button downlist_item_sure = (Button) view.findViewById(R.id.downlist_item_sure);
                        downlist_item_sure.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        ViewGroup.LayoutParams lp;
                        lp = view.getLayoutParams();
                        lp.width = getWindowManager().getDefaultDisplay().getWidth() * 7 / 10;
                        view.setLayoutParams(lp);

                    }
                } else if (type == TASK_RESTORE) {
                    if (restoring) {
                        dialog = new Dialog(BackupContactsActivity.this, R.style.DialogTranslucent);
                        View view = LayoutInflater.from(BackupContactsActivity.this).inflate(R.layout.dialog_style_white_no_title, null);
                        dialog.setContentView(view);

                        Button downlist_item_cancel = (Button) view.findViewById(R.id.downlist_item_cancel);

                        downlist_item_cancel.setVisibility(View.GONE);
                        TextView del_dialog_size = (TextView) view.findViewById(R.id.del_dialog_size);
                        TextView del_dialog_title = (TextView) view.findViewById(R.id.del_dialog_title);
                        del_dialog_title.setText("温馨提示");
                        del_dialog_size.setText("当前还原将在后台进行");

                        Button downlist_item_sure = (Button) view.findViewById(R.id.downlist_item_sure);
                        downlist_item_sure.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        ViewGroup.LayoutParams lp;
                        lp = view.getLayoutParams();
                        lp.width = getWindowManager().getDefaultDisplay().getWidth() * 7 / 10;
                        view.setLayoutParams(lp);

                    }
                }
            }
        });
        progressDialog.show();

    }

    /**
     * Dialog适配
     */
    public Dialog createWideDialog(View view) {
        // Builds an empty translucent dialog and sets the given view to 90% of the display width,
        // e.g. 1080 px gives 972 px. It relies on the view already having layout params, and it
        // does not attach the view to the dialog.
        Dialog dialog = new Dialog(BackupContactsActivity.this, R.style.DialogTranslucent);
        ViewGroup.LayoutParams lp;
        lp = view.getLayoutParams();
        lp.width = getWindowManager().getDefaultDisplay().getWidth() * 9 / 10;
        view.setLayoutParams(lp);
        return dialog;
    }


    private void initEmpty() {}

    /**
     * Runs one task kind off the UI thread; as an inner class it reads and writes the activity's
     * flags and views. Only the info load returns data; backup and restore return null, and their
     * outcome reaches the handler as messages.
     */
    class BackupTask extends AsyncTask<Integer, Integer, BackupRespData> {
        Context context;
        private int taskType;
        private long taskId = 0;

        public BackupTask(Context context, int taskType, long taskId) {
            super();
            this.context = context;
            this.taskType = taskType;
            this.taskId = taskId;
        }

        /**
         * Waits 100 ms before working; an interrupt is printed and the task carries on.
         */
        protected BackupRespData doTask(Integer... params) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (taskType == TASK_LOAD_INFO) {
                // The returned info goes through onPostExecute to handleResult, which fills the
                // views.
                return BackupContactManager.getInstance().getLastBackupBaseInfo(true);
            } else if (taskType == TASK_BACKUP) {
                // Passes the task id on so the result can be matched against backupTaskId.
                BackupContactManager.getInstance().BackupPhoneToCloud(taskId);
            } else if (taskType == TASK_RESTORE) {
                // A cloud count of 0, as last shown, skips the manager. The task posts a
                // restore-done message with suc and empty set, which the handler turns into the
                // nothing-to-restore dialog.
                int count = Integer.parseInt(cloudCountText.getText().toString());
                if (count == 0) {

                    if (handler != null) {
                        android.os.Message msg = handler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", MESSAGE_RESTORE_DONE);
                        bundle.putBoolean("suc", true);
                        bundle.putBoolean("empty", true);
                        bundle.putLong("taskId", taskId);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                } else {
                    // Otherwise the manager restores under this task's id.
                    BackupContactManager.getInstance().RestoreCloudToPhone(taskId);
                }
            }
            return null;
        }


        @Override
        protected BackupRespData doInBackground(Integer... params) {
            return doTask(params);
        }


        @Override
        protected void onPostExecute(BackupRespData result) {
            // Runs on the UI thread, so handleResult may change views.
            handleResult(result);
        }

        protected void handleResult(BackupRespData result) {
            // Clears the busy flag for the finished kind; backingUp is left alone here because the
            // handler clears it on the backup-done message.
            if (taskType == TASK_LOAD_INFO) {
                infoLoading = false;
            } else if (taskType == TASK_BACKUP) {
            } else if (taskType == TASK_RESTORE) {
                restoring = false;
            }
            // Only the latest info-load task goes on from here. Backup and restore tasks carry
            // their own ids and return here, as does a load task whose id is no longer
            // infoLoadTime.
            if (taskId != infoLoadTime) {
                return;
            }
            if (result != null) {
                // A time of 0 means the account has never backed up; any other value is formatted.
                // lastSyncTime below is handled the same way.
                if (result.backupTime == 0) {
                    cloudTimeText.setText("该账户未曾备份过。");
                } else {
                    cloudTimeText.setText("最近备份时间：" + TimeFormatter.formatDateTime(result.backupTime));
                }
                if (result.lastSyncTime == 0) {
                    phoneTimeText.setText("该账户未曾同步服务器过。");
                } else {
                    phoneTimeText.setText("最近恢复时间："
                            + TimeFormatter.formatDateTime(result.lastSyncTime));
                }
                // The cloud count comes from the result, and the phone count is re-read from
                // ContactCounter at the same moment.
                cloudCountText.setText(result.itemsCount + "");
                phoneCountText.setText(ContactCounter.getInstance().getContactCount() + "");

            }

        }
    }
}
