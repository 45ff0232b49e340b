/*
 * Three buttons drive the first step. requestCode asks RegisteredUtil for an SMS code and keeps
 * the returned mid, which verify needs along with the entered code. A successful verify writes the
 * phone and token to the activity's intent and switches PsdFindActivity to its second tab.
 * sendMail only reports whether the mail request succeeded, and each network call runs in its own
 * AsyncTask and reports through toasts.
 */
package com.daltavio.cn.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.login.RegisteredUtil;
import com.daltavio.cn.pojo.SmsTokenResult;
import com.daltavio.cn.respModel.RespData;
import com.daltavio.cn.ui.activity.PsdFindActivity;
import com.daltavio.cn.ui.base.BaseFragment;

/**
 * The first step of finding the password: the account's phone gets an SMS code, and the code is
 * checked; or a reset mail is sent to the account's e-mail address. The checked phone and its
 * token go to the activity's intent for the second step.
 */
public class PsdSearchFragment extends BaseFragment {

    /**
     * Passed unchanged as the last argument of the verify call.
     */
    private static final String SMS_APP_ID = "fzssj";

    private EditText phoneInput;
    private EditText codeInput;
    private EditText emailInput;
    /**
     * Set only by a successful requestCode; verify refuses to run while it is null, so the code
     * must be requested first, and a later request replaces it.
     */
    private String mid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cn_psd_search_fragment, container, false);
        phoneInput = (EditText) view.findViewById(R.id.psd_find_phone);
        codeInput = (EditText) view.findViewById(R.id.psd_find_code);
        emailInput = (EditText) view.findViewById(R.id.psd_find_email);
        view.findViewById(R.id.psd_find_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each input is trimmed before use, so surrounding spaces do not fail the phone
                // pattern or the empty checks.
                requestCode(phoneInput.getText().toString().trim());
            }
        });
        view.findViewById(R.id.psd_find_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify(phoneInput.getText().toString().trim(), codeInput.getText().toString().trim());
            }
        });
        view.findViewById(R.id.psd_find_by_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMail(emailInput.getText().toString().trim());
            }
        });
        return view;
    }

    private void requestCode(final String phone) {
        // Invalid numbers stop here, before any network call.
        if (!RegisteredUtil.patternPhoneNumber(phone)) {
            FBSApplication.getInstance().showToast("请输入正确的手机号码");
            return;
        }
        new AsyncTask<Void, Void, SmsTokenResult>() {
            @Override
            protected SmsTokenResult doInBackground(Void... params) {
                return RegisteredUtil.getSmsTokenPsdFind(phone);
            }

            @Override
            protected void onPostExecute(SmsTokenResult result) {
                if (result != null && result.success) {
                    mid = result.mid;
                    FBSApplication.getInstance().showToast("验证码已发送");
                } else {
                    FBSApplication.getInstance().showToast("验证码获取失败");
                }
            }
        }.execute();
    }

    private void verify(final String phone, final String code) {
        // Requires a successful requestCode earlier (mid set) and a non-empty trimmed code.
        if (mid == null || code.length() == 0) {
            FBSApplication.getInstance().showToast("请先获取并输入验证码");
            return;
        }
        new AsyncTask<Void, Void, SmsTokenResult>() {
            @Override
            protected SmsTokenResult doInBackground(Void... params) {
                return RegisteredUtil.getSmsTokenPsdFindVerify(phone, code, mid, SMS_APP_ID);
            }

            @Override
            protected void onPostExecute(SmsTokenResult result) {
                // The activity check is part of the success test, so a success that arrives after
                // the fragment is detached falls through to the error toast.
                if (result != null && result.success && getActivity() != null) {
                    // PsdResultFragment reads these extras from the same intent; the host must be
                    // a PsdFindActivity for the cast and tab switch.
                    getActivity().getIntent().putExtra("staffCode", phone);
                    // String.valueOf turns a null valueObject into the text "null".
                    getActivity().getIntent().putExtra("phoneToken", String.valueOf(result.valueObject));
                    ((PsdFindActivity) getActivity()).switchTab(PsdFindActivity.TAB_SECOND);
                } else {
                    FBSApplication.getInstance().showToast("验证码错误");
                }
            }
        }.execute();
    }

    private void sendMail(final String email) {
        // Only emptiness is checked here; the address format is not tested.
        if (email.length() == 0) {
            FBSApplication.getInstance().showToast("请输入邮箱");
            return;
        }
        new AsyncTask<Void, Void, RespData>() {
            @Override
            protected RespData doInBackground(Void... params) {
                return RegisteredUtil.psdFindByEmail(email);
            }

            @Override
            protected void onPostExecute(RespData result) {
                // A null result counts as failure.
                FBSApplication.getInstance().showToast(result != null && result.success ? "重置密码的邮件已发送" : "邮件发送失败");
            }
        }.execute();
    }
}
