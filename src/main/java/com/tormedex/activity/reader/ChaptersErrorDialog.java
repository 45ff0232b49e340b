/*
 * Shows a dialog in the reader where the user picks one of four error kinds or types a description
 * for the current chapter, then turns that choice into a report. initView looks up the views and
 * must run before setListener and initData, because both use those fields. Pressing OK sends the
 * report through SendChapterErrorTask when the network is up, and otherwise writes it straight to
 * the local store via BookDbUtils. Either way the dialog closes, and closing always hides the soft
 * keyboard first.
 */
package com.tormedex.activity.reader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.AppResource;
import com.tormedex.bean.ChapterErrorBeanInfo;
import com.tormedex.utils.BookDbUtils;
import com.tormedex.utils.NetworkUtils;
import com.iss.base.BaseDialog;
import com.iss.view.common.ToastUtils;

public class ChaptersErrorDialog extends BaseDialog implements OnClickListener {

    /**
     * Package-private so SendChapterErrorTask can reach the activity as its Context.
     */
    ReaderActivity mContext;
    RadioButton radio_button_error1;
    RadioButton radio_button_error2;
    private RadioButton radio_button_error3;
    private RadioButton radio_button_error4;
    private TextView textview_show_title;
    private RadioGroup radiogroup;
    private Button button_ok;
    private Button button_no;
    private EditText edittext_error_text;
    private RelativeLayout layout_root;
    private String mChapterId;
    private String mBookId;
    private String mTitle;
    private String mChapterName;

    public ChaptersErrorDialog(ReaderActivity context, String bookId, String chapterId,
                               String title, String chapterName) {
        super(context, AppResource.style.dialog_menu);
        this.mBookId = bookId;
        this.mChapterId = chapterId;
        this.mContext = context;
        this.mTitle = title;
        this.mChapterName = chapterName;
        setContentView(LayoutInflater.from(this.mContext).inflate(AppResource.layout.dialog_chapter_error, null));
        setProperty(1, 1);
    }

    /**
     * Uses the EditText's window token, so initView must have set edittext_error_text before any
     * dismiss.
     */
    private void hideKeyboard(Activity context, View editText) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void dismiss() {
        hideKeyboard(this.mContext, this.edittext_error_text);
        super.dismiss();
    }

    @Override
    protected void initData() {
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // throwing.
        this.textview_show_title.setText("" + this.mTitle);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initView() {
        this.layout_root = (RelativeLayout) findViewById(AppResource.id.layout_root);
        this.textview_show_title = (TextView) findViewById(AppResource.id.textview_show_title);
        this.radiogroup = (RadioGroup) findViewById(AppResource.id.radiogroup);
        this.radio_button_error1 = (RadioButton) findViewById(AppResource.id.radio_button_error1);
        this.radio_button_error2 = (RadioButton) findViewById(AppResource.id.radio_button_error2);
        this.radio_button_error3 = (RadioButton) findViewById(AppResource.id.radio_button_error3);
        this.radio_button_error4 = (RadioButton) findViewById(AppResource.id.radio_button_error4);
        this.button_ok = (Button) findViewById(AppResource.id.button_ok);
        this.button_no = (Button) findViewById(AppResource.id.button_no);
        this.edittext_error_text = (EditText) findViewById(AppResource.id.edittext_error_text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResource.id.button_ok) {
            // A report is accepted if any radio button is checked or the text box is not empty.
            // Otherwise the code below prompts the user and still closes the dialog.
            if (this.radio_button_error1.isChecked() || this.radio_button_error2.isChecked() || this.radio_button_error4.isChecked() || !TextUtils.isEmpty(this.edittext_error_text.getText().toString()) || this.radio_button_error3.isChecked()) {
                // The first checked button in the order 1, 2, 3, 4 decides the code. With no
                // button checked but text entered, the code is "8". Example: typing only "typo"
                // gives code "8" with description "typo".
                String str = this.radio_button_error1.isChecked() ? "1" : this.radio_button_error2.isChecked() ? "2" : this.radio_button_error3.isChecked() ? "3" : this.radio_button_error4.isChecked() ? "4" : "8";
                if (NetworkUtils.isNetworkAvailable(this.mContext)) {
                    // The task gets the text even when it is empty, so errorDes may be an empty
                    // string here, while the offline path leaves it unset.
                    new SendChapterErrorTask(this, this.mChapterId).executeNew(this.mBookId, this.mChapterId, this.mChapterName, str, this.edittext_error_text.getText().toString());
                } else {
                    // Offline: keep the report locally
                    ChapterErrorBeanInfo info = new ChapterErrorBeanInfo();
                    if (!TextUtils.isEmpty(this.edittext_error_text.getText().toString())) {
                        info.errorDes = this.edittext_error_text.getText().toString();
                    }
                    info.bookId = this.mBookId;
                    info.chapterId = this.mChapterId;
                    info.chapterName = this.mChapterName;
                    info.errorCode = str;
                    BookDbUtils.saveChapterError(this.mContext, info);
                }
                // The same success toast is shown on both the online and offline paths, before the
                // task's result is known.
                ToastUtils.show(this.mContext, "发送错误反馈成功,我们将及时处理!", 0);
                dismiss();
                return;
            }
            ToastUtils.show(this.mContext, "亲,请选择或者输入您需要反馈的内容!", 0);
            dismiss();
            return;
        }
        if (id == AppResource.id.button_no) {
            dismiss();
        }
    }

    @Override
    protected void setListener() {
        // Tapping the background closes the dialog
        this.layout_root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ChaptersErrorDialog.this.dismiss();
            }
        });
        this.radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != ChaptersErrorDialog.this.radio_button_error1.getId()) {
                    ChaptersErrorDialog.this.radio_button_error2.getId();
                }
            }
        });
        this.button_ok.setOnClickListener(this);
        this.button_no.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
    }


}
