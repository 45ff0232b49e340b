/*
 * Opens the account edit dialog for a saved mobile entry and checks that it shows the operator and
 * name it was given. It then changes the name, commits, and waits for the success listener to run
 * and the success toast to appear.
 */
package com.daltavio.base;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.daltavio.base.ui.fragement.AccountEditDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Editing a saved number of the number box. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountDialogsTest {

    @Test
    public void aSavedNumberIsRenamed() throws Exception {
        BaseSupport.signedIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AccountEditDialogFragment edit = AccountEditDialogFragment.Companion.newInstance(0, "A1", "13800138000", "我的手机",
                "", "", "", "mobile", "YD", "移动");
        List<String> saved = new ArrayList<>();
        edit.setOnAccountSetSuccessListener(() -> saved.add("ok"));
        edit.show(host.getSupportFragmentManager(), "edit");
        // Idling the main looper runs the pending fragment transaction, so getView returns the
        // dialog's view afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        View root = edit.getView();
        assertEquals("移动", ((TextView) root.findViewById(R.id.tvOperator)).getText().toString());
        EditText name = root.findViewById(R.id.edName);
        assertEquals("我的手机", name.getText().toString());

        name.setText("工作手机");
        root.findViewById(R.id.btnCommit).performClick();
        // The listener only records that it ran. The commit answer comes back on another thread,
        // so the loop pumps the looper until the list has an entry, and only then is the latest
        // toast checked.
        BaseSupport.waitUntil(() -> !saved.isEmpty());
        assertEquals("修改成功", BaseSupport.toast());
    }
}
