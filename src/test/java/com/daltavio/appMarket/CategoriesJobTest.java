/*
 * Opens the categories screen signed in and waits for its top category list to fill. It then
 * checks the row labels in order and checks that the child list beside it already has rows.
 */
package com.daltavio.appMarket;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.ui.activity.CategoriesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The categories screen lists the first level of the category tree the server sends. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesJobTest {

    @Before
    public void setUp() {
        AppMarketSupport.signedIn();
    }

    @Test
    public void listsTheTopCategoriesAndShowsTheChildrenOfTheSelectedOne() throws Exception {
        CategoriesActivity screen = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        RecyclerView categories = screen.findViewById(R.id.rv_categroy);
        // The rows arrive after setup, so the count is polled first; asserting the labels straight
        // away could see an empty list.
        AppMarketSupport.waitUntil(() -> AppMarketSupport.count(categories) > 0);

        assertEquals(Arrays.asList("充值缴费", "智能硬件"), AppMarketSupport.rowTexts(categories, R.id.tv_category));

        // No separate wait is made for the child list: the test needs it to hold rows as soon as
        // the top list does.
        RecyclerView children = screen.findViewById(R.id.rv_navChildList);
        assertTrue(AppMarketSupport.count(children) > 0);
    }
}
