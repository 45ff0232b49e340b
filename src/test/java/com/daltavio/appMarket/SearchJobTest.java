/*
 * Robolectric tests that sign in before each test through AppMarketSupport and then drive two
 * search screens. The first is the global search screen: its hot-word list is read row by row, and
 * its result list is read after text is typed. The second is the rebate search screen: a typed
 * query and a tap on search end on a SearchResultFragment page, whose empty view is checked. Each
 * assertion first waits on a view condition, because the lists are filled after setup returns.
 */
package com.daltavio.appMarket;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.ui.activity.GlobalSearchActivity;
import com.daltavio.appMarket.ui.activity.SearchActivity;
import com.daltavio.appMarket.ui.fragment.SearchResultFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * Search shows the hot words of the server and, for a typed word, the matching services of the category tree;
 * a rebate search that finds no goods says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Before
    public void setUp() {
        // Runs before each test so both screens start with a signed-in session.
        AppMarketSupport.signedIn();
    }

    @Test
    public void hotWordsThenTheServicesMatchingTheTypedWord() throws Exception {
        GlobalSearchActivity screen = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        RecyclerView hot = screen.findViewById(R.id.rv_hotSearch);
        AppMarketSupport.waitUntil(() -> AppMarketSupport.count(hot) > 0);
        assertEquals(Arrays.asList("话费充值", "视频会员", "电视盒子", "流量包"),
                AppMarketSupport.rowTexts(hot, R.id.tv_life_name));

        ((EditText) screen.findViewById(R.id.et_search_input)).setText("话费");
        RecyclerView results = screen.findViewById(R.id.rv_navSearch);
        // Setting the text alone switches the screen from hot words to results, since no search
        // button is pressed. The wait is therefore on the result list becoming visible, and the
        // hot-word layout is expected to be gone after that.
        AppMarketSupport.waitUntil(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_hotSearch).getVisibility());
        assertEquals(Arrays.asList("移动话费", "联通话费"), AppMarketSupport.rowTexts(results, R.id.tv_business));
    }

    @Test
    public void aRebateSearchWithoutGoodsSaysSo() throws Exception {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AppMarketSupport.waitUntil(() -> ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabCount() > 0);
        ((EditText) screen.findViewById(R.id.et_search_input)).setText("手机");
        screen.findViewById(R.id.tvSearch).performClick();

        // page() is called twice because the result fragment may not exist yet. The null check
        // keeps the second call from reading a view that is not there while the fragment is still
        // being added.
        AppMarketSupport.waitUntil(() -> page(screen) != null
                && page(screen).findViewById(R.id.fl_content_container).getVisibility() == View.VISIBLE);
        View page = page(screen);
        assertEquals(View.GONE, page.findViewById(R.id.ll_progress_container).getVisibility());
        assertEquals("暂无数据", AppMarketSupport.text(page, R.id.tv_empty));
    }

    /**
     * Returns the view of the first SearchResultFragment that already has a view, or null
     * otherwise. Fragments without a view are skipped, so callers can poll this until the page
     * appears.
     */
    private static View page(SearchActivity screen) {
        return screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchResultFragment && f.getView() != null).map(f -> f.getView()).findFirst().orElse(null);
    }
}
