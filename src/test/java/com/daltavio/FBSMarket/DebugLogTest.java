package com.daltavio.FBSMarket;

import android.os.Looper;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.base.utils.LogManger;
import com.daltavio.mine.R;
import com.daltavio.mine.ui.activity.LogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** S8: the debug log lists what was logged while logging is on, and "clear" empties it. */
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
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
