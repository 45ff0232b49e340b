package com.daltavio.mine;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.daltavio.mine.ui.activity.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** M9: an order's detail shows its number, goods and price from the server. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Test
    public void orderDetailShowsTheOrder() throws Exception {
        MineTestSupport.loginDemo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("orderId", "O202405010001");
        intent.putExtra("businessType", "1");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        MineTestSupport.waitUntil(() -> MineTestSupport.text(detail, R.id.tv_order_number).length() > 0);

        assertEquals("订单编号：202405010001", MineTestSupport.text(detail, R.id.tv_order_number));
        assertEquals("话费充值 50 元", MineTestSupport.text(detail, R.id.tv_goods_name));
    }
}
