package com.daltavio.mine;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.mine.ui.activity.AddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** M8: the address book lists the account's addresses from the server, one row each on screen. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void addressBookShowsEachOfTheAccountsAddresses() throws Exception {
        MineTestSupport.loginDemo();
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView list = addresses.findViewById(R.id.rvAddressList);
        MineTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);

        assertEquals(2, list.getAdapter().getItemCount());
        MineTestSupport.waitUntil(() -> list.getChildCount() >= 2);
        assertEquals(2, list.getChildCount());
    }
}
