package com.daltavio.appMarket;

import android.app.Application;
import android.content.Intent;

import com.daltavio.appMarket.ui.activity.SettleDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** A24: the settlement of a rewarded task: its rewards joined, its state in words. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RedPacketJobsTest {

    @Before
    public void setUp() {
        AppMarketBSupport.signedIn();
    }

    @Test
    public void settleDetailJoinsTheRewardsAndNamesTheState() {
        String task = "{\"taskId\":\"T1001\",\"taskName\":\"下载并注册应用\",\"createTime\":\"2024-05-01 10:00:00\","
                + "\"auditStatus\":\"2\",\"auditTime\":\"2024-05-02 10:00:00\",\"rewardConfigList\":["
                + "{\"combiList\":[{\"rdetailList\":[{\"rdetailNum\":\"10\",\"rdetailRemark\":\"元\"}]}]},"
                + "{\"combiList\":[{\"rdetailList\":[{\"rdetailNum\":\"5\",\"rdetailRemark\":\"积分\"}]}]}]}";
        SettleDetailActivity detail = Robolectric.buildActivity(SettleDetailActivity.class,
                new Intent().putExtra("detail_item", task)).setup().get();

        assertEquals("下载并注册应用", AppMarketBSupport.text(detail, R.id.tvTaskName));
        assertEquals("10元 + 5积分", AppMarketBSupport.text(detail, R.id.tvTaskReward).trim());
        assertEquals("已结算", AppMarketBSupport.text(detail, R.id.tvTaskStatus));
        assertEquals("2024-05-02 10:00:00", AppMarketBSupport.text(detail, R.id.tvTaskSettleTime));
    }

    @Test
    public void aRewardListThatCannotBeReadShowsNoReward() {
        String task = "{\"taskId\":\"T1002\",\"taskName\":\"关注公众号\",\"auditStatus\":\"9\",\"rewardConfigList\":[{\"combiList\":[]}]}";
        SettleDetailActivity detail = Robolectric.buildActivity(SettleDetailActivity.class,
                new Intent().putExtra("detail_item", task)).setup().get();

        assertEquals("0 元", AppMarketBSupport.text(detail, R.id.tvTaskReward));
        assertEquals("9", AppMarketBSupport.text(detail, R.id.tvTaskStatus));
    }
}
