package com.daltavio.appMarket;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.daltavio.appMarket.ui.activity.goods.GoodsDetailActivity;
import com.daltavio.appMarket.ui.activity.goods.GoodsListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** A11: the goods of a category, and the detail page (route GoodsDetailActivity) a goods row opens. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobTest {

    @Before
    public void setUp() {
        AppMarketBSupport.signedIn();
        Router.handleRouteTable(routes -> routes.put("GoodsDetailActivity", GoodsDetailActivity.class));
    }

    @Test
    public void aCategoryListsItsGoodsAndARowOpensItsDetail() throws Exception {
        Intent open = new Intent().putExtra(GoodsListActivity.CATEGORY_ID_KEY, "C100");
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, open).setup().get();
        RecyclerView goods = list.findViewById(R.id.recyclerView);
        AppMarketBSupport.waitUntil(() -> AppMarketASupport.count(goods) > 0);
        assertEquals(Arrays.asList("移动话费充值50 元", "联通话费充值30 元"), AppMarketASupport.rowTexts(goods, R.id.tv_goods_title));

        goods.getChildAt(0).performClick();
        Intent detailIntent = AppMarketBSupport.nextStarted(list);
        assertEquals(GoodsDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals("P10001", detailIntent.getStringExtra("productId"));

        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, detailIntent).setup().get();
        TextView name = detail.findViewById(R.id.tvGoodsName);
        AppMarketBSupport.waitUntil(() -> name.getText().length() > 0);
        assertEquals("移动话费充值", name.getText().toString());
    }
}
