/*
 * Robolectric tests of the address book that sign in through MineTestSupport, then build the list
 * and edit screens and read the rows the RecyclerView shows once the server's answer arrives. One
 * test adds an address as a second account and checks that each account sees only its own entries.
 * Another saves the default address without changes and checks its row still leads with the
 * default icon's space. namesListed builds a fresh list screen and collects the names on all its
 * rows.
 */
package com.daltavio.mine;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.mine.ui.activity.AddAddressActivity;
import com.daltavio.mine.ui.activity.AddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The address book lists the account's addresses from the server, one row each on screen. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void addressBookShowsEachOfTheAccountsAddresses() throws Exception {
        MineTestSupport.loginDemo();
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView list = addresses.findViewById(R.id.rvAddressList);
        // The list fills asynchronously, so the test waits until an adapter is set and holds at
        // least two items before checking the exact count.
        MineTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);

        assertEquals(2, list.getAdapter().getItemCount());
        // Rows are attached after the adapter fills, so the attached child count is waited for
        // separately before it is checked.
        MineTestSupport.waitUntil(() -> list.getChildCount() >= 2);
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void anAddressAddedByOneAccountIsListedForThatAccountAlone() throws Exception {
        // This test signs in as a second account, so the address it adds must not show up in the
        // demo account's list below.
        MineTestSupport.login("tester", "654321");
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        MineTestSupport.type(add, R.id.personal_item_contact_name, "李四（学校）");
        MineTestSupport.type(add, R.id.personal_item_contact_mobile, "13900139000");
        MineTestSupport.type(add, R.id.personal_item_contact_addr, "学院路5号");
        MineTestSupport.click(add, R.id.personal_item_contact_content_province);
        // Clicking the province field opens a picker dialog, and its OK button is pressed straight
        // away, accepting the picker's current selection.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvProvinceOk).performClick();
        ShadowToast.reset();
        MineTestSupport.click(add, R.id.btuSaveAddress);
        MineTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("新增收货地址成功", MineTestSupport.toast());
        // The expected list holds the tester account's existing entry followed by the one just
        // added.
        assertEquals(Arrays.asList("李四", "李四（学校）"), namesListed());

        // Switching back to the demo account must give only its own two names, without the tester
        // account's new address.
        MineTestSupport.loginDemo();
        assertEquals(Arrays.asList("张三", "张三（公司）"), namesListed());
    }

    @Test
    public void savingTheDefaultAddressUnchangedKeepsItTheDefault() throws Exception {
        MineTestSupport.loginDemo();
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView list = addresses.findViewById(R.id.rvAddressList);
        MineTestSupport.waitUntil(() -> list.getChildCount() >= 2);
        assertEquals("张三", MineTestSupport.text(list.getChildAt(0), R.id.tvAddressName));
        // The edit button of the first row starts the edit screen, and the intent it started is
        // passed to buildActivity so the edit screen gets that address.
        list.getChildAt(0).findViewById(R.id.btuAddressEdit).performClick();
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(addresses).getNextStartedActivity()).setup().get();
        // Saving with no field changed; the edit screen finishing is taken as the sign that the
        // save was answered.
        MineTestSupport.click(edit, R.id.btuSaveAddress);
        MineTestSupport.waitUntil(edit::isFinishing);

        // A new list screen is built so the rows come from a fresh load after the save.
        RecyclerView after = Robolectric.buildActivity(AddressActivity.class).setup().get().findViewById(R.id.rvAddressList);
        MineTestSupport.waitUntil(() -> after.getChildCount() >= 2);
        // The default address's row leads with the place of its default icon.
        assertEquals(" 广东省 深圳市 南山区科技园1号", MineTestSupport.text(after.getChildAt(0), R.id.tvAddress));
    }

    /** The names on the rows of the signed-in account's address book. */
    private static List<String> namesListed() throws InterruptedException {
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView list = addresses.findViewById(R.id.rvAddressList);
        // The wait needs at least one item and every item attached as a row, so the loop below
        // reads all names; it cannot finish for an account with no addresses.
        MineTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.getChildCount() == list.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(MineTestSupport.text(list.getChildAt(i), R.id.tvAddressName));
        }
        return names;
    }
}
