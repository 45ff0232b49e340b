/*
 * Robolectric tests for the rebate goods flow. jdGoods builds a goods entity from JSON and wraps
 * it, with its platform key, in the "taokeDetail" intent extra, which both the detail screen and
 * the share screen read. One test goes from the detail screen's name, price and commission,
 * through the share tap, to the share screen, checking the shortUrl extra that the detail screen
 * puts on the intent it starts. The other two tests start the share screen directly with a ready
 * shortUrl: one for a "jd" goods and one for a "wph" goods with no other-price field.
 */
package com.daltavio.appMarket;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.ui.activity.TaokeGoodDetailActivity;
import com.daltavio.appMarket.ui.activity.TaokeShareActivity;
import com.daltavio.base.entity.base.JdListEntity;
import com.daltavio.base.entity.base.TaokeConvertEntity;
import com.daltavio.base.entity.base.WphListEntity;
import com.daltavio.base.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A rebate goods page shows the goods, asks the server for its promotion link and shares it. */
@RunWith(RobolectricTestRunner.class)
public class TaokeJobTest {

    @Before
    public void setUp() {
        AppMarketSupport.signedIn();
    }

    /**
     * couponUrl is empty and couponFinalPrice equals totalFinalPrice, so the detail screen is
     * expected to show 89.9 rather than the 109.0 in priceInfo. materialUrl is the only part
     * callers change.
     */
    private static Intent jdGoods(String materialUrl) {
        JdListEntity goods = JsonUtils.fromJson("{\"skuName\":\"京东蓝牙耳机\",\"materialUrl\":\"" + materialUrl + "\","
                + "\"couponUrl\":\"\",\"userCommission\":3.5,\"totalFinalPrice\":89.9,\"couponFinalPrice\":89.9,"
                + "\"priceInfo\":{\"price\":109.0}}", JdListEntity.class);
        return new Intent().putExtra("taokeDetail", new TaokeConvertEntity("jd", goods));
    }

    @Test
    public void showsTheGoodsAndSharesTheLinkTheServerGives() throws Exception {
        TaokeGoodDetailActivity detail = Robolectric.buildActivity(TaokeGoodDetailActivity.class, jdGoods("item.jd.example/1001")).setup().get();
        assertEquals("京东蓝牙耳机", AppMarketSupport.text(detail, R.id.tvGoodsName));
        assertEquals("¥89.9", AppMarketSupport.text(detail, R.id.tvPrice));
        assertEquals("预计返3.5元", AppMarketSupport.text(detail, R.id.tvCommission));

        detail.findViewById(R.id.btnShare).performClick();
        // The share screen starts some time after the click, so the test waits for a started
        // intent to appear instead of reading it right away.
        AppMarketSupport.waitUntil(() -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        Intent share = AppMarketSupport.nextStarted(detail);
        assertEquals(TaokeShareActivity.class.getName(), share.getComponent().getClassName());
        // The expected shortUrl is the materialUrl passed to jdGoods behind a fixed https prefix,
        // so changing that argument changes this expectation too.
        assertEquals("https://u.jd.example/item.jd.example/1001", share.getStringExtra("shortUrl"));

        TaokeShareActivity shareScreen = Robolectric.buildActivity(TaokeShareActivity.class, share).setup().get();
        assertEquals("京东蓝牙耳机", ((TextView) shareScreen.findViewById(R.id.tvProductNamete)).getText().toString());
    }

    @Test
    public void aJdGoodsWithoutImagesIsSharedAtOnce() {
        Intent share = jdGoods("item.jd.example/1001").putExtra("shortUrl", "https://u.jd.example/item.jd.example/1001");
        TaokeShareActivity shareScreen = Robolectric.buildActivity(TaokeShareActivity.class, share).setup().get();
        RecyclerView items = shareScreen.findViewById(R.id.rvShare);
        // The share target is found by its label rather than its position, so reordering the
        // targets keeps the test valid. If the label were missing, indexOf would give -1 and
        // getChildAt would give null.
        items.getChildAt(AppMarketSupport.rowTexts(items, R.id.tv_name).indexOf("微信好友")).performClick();
        // the share goes to WeChat, which this phone lacks
        assertEquals("分享失败:您没有安装该客户端", AppMarketSupport.toast());
    }

    @Test
    public void aVipshopGoodsWithoutAVipPriceIsShared() {
        WphListEntity goods = JsonUtils.fromJson("{\"goodsId\":\"4003\",\"goodsName\":\"真丝围巾\","
                + "\"goodsMainPicture\":\"https://www.mallsite.example/xfolder/img/wph4003.png\",\"commission\":\"6.00\","
                + "\"total_final_price\":\"99.00\"}", WphListEntity.class);
        Intent share = new Intent().putExtra("taokeDetail", new TaokeConvertEntity("wph", goods))
                .putExtra("shortUrl", "https://t.vip.example/4003");

        TaokeShareActivity shareScreen = Robolectric.buildActivity(TaokeShareActivity.class, share).setup().get();
        assertEquals("真丝围巾", ((TextView) shareScreen.findViewById(R.id.tvProductNamete)).getText().toString());
        // The goods JSON carries no other-price field, so the other-price text is expected to be
        // empty while the screen still opens with the name.
        assertEquals("", ((TextView) shareScreen.findViewById(R.id.tv_other_price)).getText().toString());
    }
}
