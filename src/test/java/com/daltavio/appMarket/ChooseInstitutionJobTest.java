/*
 * Opens the institution picker with a city given as a JSON extra and a project id, and checks the
 * listed names in order. Clicking a row must finish the screen with RESULT_OK and put the picked
 * institution under the institution extra, as a string that holds its id. open builds the screen
 * from the same two extras each time, so only the city varies.
 */
package com.daltavio.appMarket;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.ui.activity.ChooseInstitutionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The utility payment institutions of a city, as the server lists them (account-number ones only). */
@RunWith(RobolectricTestRunner.class)
public class ChooseInstitutionJobTest {

    /**
     * The city is passed as a JSON string holding city and province ids and names, not as a
     * parcelable.
     */
    private static final String NANJING = "{\"cityId\":\"3201\",\"cityName\":\"南京\",\"provinceId\":\"32\",\"provinceName\":\"江苏\"}";

    @Before
    public void setUp() {
        AppMarketSupport.signedIn();
    }

    private static ChooseInstitutionActivity open(String city) {
        // Both extras go on a fresh Intent, and the screen is built and set up from it in one
        // chain.
        Intent intent = new Intent().putExtra("city_info", city).putExtra("projectId", "WATER");
        return Robolectric.buildActivity(ChooseInstitutionActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheInstitutionsWithAnAccountNumberAndReturnsThePickedOne() throws Exception {
        ChooseInstitutionActivity screen = open(NANJING);
        RecyclerView list = screen.findViewById(R.id.rv_search_result);
        AppMarketSupport.waitUntil(() -> AppMarketSupport.count(list) > 0);

        assertEquals(Arrays.asList("南京供电户号", "南京水务户号"), AppMarketSupport.rowTexts(list, R.id.tvName));

        // Child 1 is the second row, so the result must carry that row's institution, NJ-WATER,
        // and not the first row's.
        list.getChildAt(1).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getStringExtra("institution").contains("NJ-WATER"));
    }
}
