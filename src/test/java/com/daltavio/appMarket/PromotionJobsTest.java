/*
 * Opens MyTeamListActivity with the team name, team number and invitee count as extras, then waits
 * for the members adapter to fill. It checks the header texts against the extras, expects two
 * members, and reads the first row's name after a manual layout.
 */
package com.daltavio.appMarket;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.ui.activity.MyTeamListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The promoter's team, from the members the server keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromotionJobsTest {

    @Before
    public void setUp() {
        AppMarketSupport.signedIn();
    }

    @Test
    public void myTeamListsItsMembers() throws Exception {
        // The header values come from these extras, and InviteesNum is passed as a string.
        Intent open = new Intent().putExtra("teamName", "演示团队").putExtra("teamNo", "TM8000").putExtra("InviteesNum", "6");
        MyTeamListActivity team = Robolectric.buildActivity(MyTeamListActivity.class, open).setup().get();
        RecyclerView members = team.findViewById(R.id.rvTeamMembers);
        // The adapter is expected to be set by setup, so only its item count is polled.
        AppMarketSupport.waitUntil(() -> members.getAdapter().getItemCount() > 0);

        assertEquals("演示团队", AppMarketSupport.text(team, R.id.tvTeamName));
        assertEquals("TM8000", AppMarketSupport.text(team, R.id.tvTeamNo));
        assertEquals(2, members.getAdapter().getItemCount());
        // measure(0, 0) is UNSPECIFIED in both directions. The 1080 by 1920 layout then creates
        // the rows, so getChildAt(0) exists.
        members.measure(0, 0);
        members.layout(0, 0, 1080, 1920);
        assertEquals("李四", AppMarketSupport.text(members.getChildAt(0), R.id.tvMemberName));
    }
}
