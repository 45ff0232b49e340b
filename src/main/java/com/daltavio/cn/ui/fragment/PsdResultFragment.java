/*
 * Checks the new password and its confirmation, then sends the password on a background thread to
 * RegisteredUtil.registerPsdFind. It sends it with the staffCode and phoneToken extras that
 * PsdSearchFragment put on the activity's intent. A successful reply shows a toast and finishes
 * the activity; any other reply, null included, shows a failure toast.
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
import com.daltavio.cn.respModel.RespData;
import com.daltavio.cn.ui.base.BaseFragment;

/**
 * The second step of finding the password: the new password for the phone checked in the first
 * step.
 */
public class PsdResultFragment extends BaseFragment {

    private EditText passwordInput;
    private EditText confirmInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cn_psd_result_fragment, container, false);
        passwordInput = (EditText) view.findViewById(R.id.psd_find_new_password);
        confirmInput = (EditText) view.findViewById(R.id.psd_find_confirm_password);
        view.findViewById(R.id.psd_find_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }

    private void submit() {
        final String password = passwordInput.getText().toString();
        // Length is checked first, so a 5-character input such as "abc12" is rejected without
        // calling isValidPsd; longer input must also pass isValidPsd.
        if (password.length() < 6 || !RegisteredUtil.isValidPsd(password)) {
            FBSApplication.getInstance().showToast("密码须为6位以上的数字或字母");
            return;
        }
        // The confirmation must match exactly, and neither field is trimmed.
        if (!password.equals(confirmInput.getText().toString())) {
            FBSApplication.getInstance().showToast("两次输入的密码不一致");
            return;
        }
        // Both extras are null unless the first step's verify succeeded on this same activity;
        // they are sent as they are.
        final String staffCode = getActivity().getIntent().getStringExtra("staffCode");
        final String phoneToken = getActivity().getIntent().getStringExtra("phoneToken");
        new AsyncTask<Void, Void, RespData>() {
            @Override
            protected RespData doInBackground(Void... params) {
                return RegisteredUtil.registerPsdFind(staffCode, password, phoneToken);
            }

            @Override
            protected void onPostExecute(RespData result) {
                if (result != null && result.success) {
                    FBSApplication.getInstance().showToast("密码已重置，请用新密码登录");
                    // The toast shows even when the fragment is detached; only finishing needs the
                    // activity.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    FBSApplication.getInstance().showToast("密码重置失败");
                }
            }
        }.execute();
    }
}
