/*
 * Opens the FAQ screen for a category code and reads its expandable list through the adapter, not
 * through laid-out rows. loaded waits for at least one group, group builds the group view at a
 * position to read its label, and the test checks that there is one group and reads its question
 * and the answer in its first child.
 */
package com.daltavio.appMarket;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.daltavio.appMarket.ui.activity.CommonProblemActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The questions and answers of a FAQ category, from the messages the server keeps for it. */
@RunWith(RobolectricTestRunner.class)
public class CommonProblemJobTest {

    @Before
    public void setUp() {
        AppMarketSupport.signedIn();
    }

    /**
     * Waits until the adapter is set and holds a group, since both are filled after setup and an
     * early read would find a null adapter or no groups.
     */
    private static ExpandableListView loaded(Intent intent) throws Exception {
        CommonProblemActivity screen = Robolectric.buildActivity(CommonProblemActivity.class, intent).setup().get();
        ExpandableListView list = screen.findViewById(R.id.expandable_list);
        AppMarketSupport.waitUntil(() -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() > 0);
        return list;
    }

    /**
     * Asks the adapter for a new group view with no view to reuse, so the label comes from the
     * bound data although the list was never laid out.
     */
    private static String group(ExpandableListView list, int position) {
        return ((TextView) list.getExpandableListAdapter().getGroupView(position, false, null, list)
                .findViewById(R.id.label_group_indicator)).getText().toString();
    }

    @Test
    public void showsTheQuestionOfTheCategoryWithItsAnswer() throws Exception {
        // The screen asks for one message (msgNum 1) of the category.
        ExpandableListView list = loaded(new Intent().putExtra(CommonProblemActivity.CATE_CODE_KEY, "FZSAZ_PAY_FAQ"));
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        assertEquals("缴费后多久到账？", group(list, 0));
        // getChildView builds child 0 of group 0 directly, so the group need not be expanded to
        // read its answer.
        TextView answer = adapter.getChildView(0, 0, true, null, list).findViewById(R.id.label_expand_child);
        assertEquals("缴费机构确认后一般 2 小时内到账。", answer.getText().toString());
    }
}
