/*
 * Uses LogManger, the shared log singleton, and LogActivity, which lists its items. The first test
 * adds two items by hand and expects the list count to drop from 2 to 0 after the clear button.
 * The second turns logging on, makes one request through ApiCallHelper, and lays out the list. It
 * then matches the visible rows against the request line and the answer line. Both tests switch
 * logging off at the end, since the flag lives on the shared singleton.
 */
package com.daltavio.FBSMarket;

import android.os.Looper;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

import com.daltavio.StandIn;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.LogManger;
import com.daltavio.mine.R;
import com.daltavio.mine.ui.activity.LogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The debug log lists what was logged while logging is on (the app's requests and answers), and "clear" empties it. */
@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {

    @Test
    public void logIsListedAndCleared() {
        LogManger log = LogManger.Companion.getLogManger();
        log.setStart(true);
        log.addLogItem(log.getAutoIncrementId(), "--> GET /fzsactiveapi/nav/navtree/v2", TextUtils.TruncateAt.END, 0);
        log.addLogItem(log.getAutoIncrementId(), "<-- 200 OK", TextUtils.TruncateAt.END, 35);

        LogActivity activity = Robolectric.buildActivity(LogActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());

        activity.findViewById(R.id.clearBtn).performClick();
        // Idling the main looper runs any work the click posted before the count is taken again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        log.setStart(false);
    }

    @Test
    public void theAppsRequestsAndAnswersAreLogged() throws Exception {
        StandIn.start();
        LogManger log = LogManger.Companion.getLogManger();
        // Clearing first drops items left by earlier tests, so the rows come only from this
        // request.
        log.clear();
        log.setStart(true);
        List<Object> answers = new ArrayList<>();
        // Both the success and the failure callback add to answers, so the wait ends on either
        // outcome.
        ApiCallHelper.fetchPsdBindType("demo", "", "", answers::add, answers::add);
        Waits.until(() -> !answers.isEmpty());

        LogActivity activity = Robolectric.buildActivity(LogActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A RecyclerView binds no children until it is measured and laid out; without this,
        // getChildCount is 0 and rows stays empty.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.logTV)).getText().toString());
        }
        log.setStart(false);
        // rows.toString() is the failure message, so every row prints when none matches. The first
        // pattern expects digits, a space, then the GET line with staffCode=demo.
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.matches("\\d+ --> GET https://account.example/fzsuserapi/user/bandinfo\\?staffCode=demo.*")));
        // The answer row may start with a duration such as "35ms  ". (?s) lets the body match
        // across line breaks up to the email field.
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.matches("(?s)(\\d+ms  )?<-- 200 .*bandinfo.*\"email\":\"demo@mail.example\".*")));
    }
}
