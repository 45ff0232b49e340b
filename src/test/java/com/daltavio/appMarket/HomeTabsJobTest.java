/*
 * Hosts each home tab fragment in an empty FragmentActivity through host, waits for texts that
 * come from the loaded navigation, and then asserts on the sections that were built. Two tests
 * pass a new navigation straight to the fragment's callback to check that an entry without
 * children still leaves the tab showing its other sections or its title. The last two recreate the
 * host activity to check that a page rebuilt after rotation keeps its arguments. setUp signs in
 * before each test, and the TV test signs out and back in by itself.
 */
package com.daltavio.appMarket;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.ui.fragment.HomeTaokeFragment;
import com.daltavio.Screens;
import com.daltavio.appMarket.ui.activity.CategoriesActivity;
import com.daltavio.appMarket.ui.activity.TravelActivity;
import com.daltavio.appMarket.ui.fragment.BoutiqueFragment;
import com.daltavio.appMarket.ui.fragment.BoxHomeFragment;
import com.daltavio.appMarket.ui.fragment.CardServiceNewFragment;
import com.daltavio.appMarket.ui.fragment.DPFLServiceNavFragment;
import com.daltavio.appMarket.ui.fragment.LifeOnlineFragment;
import com.daltavio.appMarket.ui.fragment.MallFragment;
import com.daltavio.appMarket.ui.fragment.PlusGoldMemberFragment;
import com.daltavio.base.entity.appMarket.GoodsListCategory;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The life tab builds one section per entry of its navigation (banners, news, goods, travel, entries,
 * countdowns, categories, recommendations), whose travel and entry blocks open their screens, and its goods
 * page lists the goods of its source; the boutique tab shows the sections of its navigation and the
 * goods of its first tab; the mall tab is built from
 * the sections of its navigation (search box first); the TV tab shows the box offers of its
 * navigation, and the box of a user who signs in while it shows; the gold page of the PLUS tab offers the
 * membership to a non-member with the hint of its navigation and its buy bar.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsJobTest {

    @Before
    public void setUp() {
        AppMarketSupport.signedIn();
    }

    /**
     * commitNow makes the fragment's view exist when host returns, so callers can use requireView
     * straight away.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void theLifeTabShowsTheSectionsOfItsNavigation() throws Exception {
        // A 16000dp tall screen lets every section be laid out together, so texts from the last
        // sections are on screen and Screens.find can reach their views.
        RuntimeEnvironment.setQualifiers("w360dp-h16000dp");
        LifeOnlineFragment life = new LifeOnlineFragment();
        FragmentActivity activity = host(life);
        RecyclerView sections = life.requireView().findViewById(R.id.rvLifeMain);
        AppMarketSupport.waitUntil(() -> Screens.texts(sections).contains("自营精选"));

        // Ten is the section count this navigation yields; the loop then checks texts drawn from
        // across those sections.
        assertEquals(10, sections.getAdapter().getItemCount());
        String shown = Screens.texts(sections);
        for (String text : Arrays.asList("话费充值", "移动话费充值", "出行玩乐", "长隆欢乐世界门票", "充值缴费", "限时秒杀",
                "¥95.00", "家用电热水壶 1.7L", "整点抢", "自营精选")) {
            assertTrue(text, shown.contains(text));
        }
        // tvMore is found by its id name among the sections, and its click must start the travel
        // screen.
        Screens.find(sections, "tvMore").performClick();
        assertEquals(TravelActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so each of the two checks sees
        // only the start caused by its own click.
        Screens.find(sections, "tv_flrk_more").performClick();
        assertEquals(CategoriesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShopCategoryEntryWithoutChildrenKeepsTheLifeTab() throws Exception {
        RuntimeEnvironment.setQualifiers("w360dp-h9000dp");
        LifeOnlineFragment life = new LifeOnlineFragment();
        host(life);
        RecyclerView sections = life.requireView().findViewById(R.id.rvLifeMain);
        AppMarketSupport.waitUntil(() -> Screens.texts(sections).contains("自营精选"));

        // a new navigation whose shop category entry has no categories: the other entries still make their sections
        life.onDataLoaded(JsonUtils.fromJson("{\"datas\":[{\"css\":\"tabFLRK\",\"childs\":[{\"navName\":\"充值缴费\","
                + "\"childs\":[{\"navName\":\"话费充值\"}]}]},{\"css\":\"tabDPFL\",\"childs\":[]}]}", NaviBarListEntity.class), 1110);
        // Only the tabFLRK section is left, so the count drops to one: the empty tabDPFL entry
        // adds no section and does not stop the other entry.
        AppMarketSupport.waitUntil(() -> sections.getAdapter().getItemCount() == 1);
        assertEquals(1, sections.getAdapter().getItemCount());
        assertTrue(Screens.texts(sections).contains("充值缴费"));
    }

    @Test
    public void theGoodsPageListsTheGoodsOfItsSource() throws Exception {
        // The page is given category C100 through its companion factory, and its goods are read by
        // tvName in the order the list holds them.
        HomeTaokeFragment page = HomeTaokeFragment.Companion.newInstance("fzs", "LifeOnlineFragment", "1", "C100", null);
        host(page);
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        // rowTexts is polled until it is non-empty, since the goods arrive after the view is
        // created.
        AppMarketSupport.waitUntil(() -> !AppMarketSupport.rowTexts(list, R.id.tvName).isEmpty());
        assertEquals(Arrays.asList("移动话费充值", "联通话费充值"), AppMarketSupport.rowTexts(list, R.id.tvName));
    }

    @Test
    public void theBoutiqueTabShowsItsSectionsAndTheGoodsOfItsFirstTab() throws Exception {
        RuntimeEnvironment.setQualifiers("w360dp-h9000dp");
        BoutiqueFragment boutique = new BoutiqueFragment();
        host(boutique);
        RecyclerView sections = boutique.requireView().findViewById(R.id.rvBoutique);
        AppMarketSupport.waitUntil(() -> Screens.texts(sections).contains("移动话费充值"));
        String shown = Screens.texts(sections);
        for (String text : Arrays.asList("视频会员", "月卡低至15元", "电视盒子", "话费", "会员", "硬件", "移动话费充值")) {
            assertTrue(text, shown.contains(text));
        }
    }

    @Test
    public void aFeaturedSectionWithoutEntriesKeepsTheBoutiqueTab() throws Exception {
        RuntimeEnvironment.setQualifiers("w360dp-h9000dp");
        BoutiqueFragment boutique = new BoutiqueFragment();
        host(boutique);
        RecyclerView sections = boutique.requireView().findViewById(R.id.rvBoutique);
        AppMarketSupport.waitUntil(() -> Screens.texts(sections).contains("移动话费充值"));

        // a new navigation whose featured section has no entries: the section still shows its title
        boutique.onSuccess(JsonUtils.fromJson("{\"datas\":[{\"css\":\"JPTJ\",\"navName\":\"本周精选\"}]}", NaviBarListEntity.class));
        AppMarketSupport.waitUntil(() -> Screens.texts(sections).contains("本周精选"));
        assertEquals(2, sections.getAdapter().getItemCount());
        assertTrue(Screens.texts(sections).contains("本周精选"));
    }

    @Test
    public void theMallShowsTheSearchHintOfItsNavigation() throws Exception {
        MallFragment mall = new MallFragment();
        host(mall);
        TextView hint = mall.requireView().findViewById(R.id.tvSearchHint);
        // The hint comes from the loaded navigation, so it stays empty until the load completes.
        AppMarketSupport.waitUntil(() -> hint.getText().length() > 0);
        assertEquals("搜索全网优惠商品", hint.getText().toString());
    }

    @Test
    public void theGoldPlusPageOffersTheMembership() throws Exception {
        PlusGoldMemberFragment gold = PlusGoldMemberFragment.Companion.newInstance("PlusGroupFragment");
        host(gold);
        RecyclerView list = gold.requireView().findViewById(R.id.rvGoldPlus);
        AppMarketSupport.waitUntil(() -> Screens.texts(list).contains("开通黄金会员"));
        assertTrue(Screens.texts(list).contains("开通黄金会员，预计每年可省"));
        TextView buy = gold.requireView().findViewById(R.id.tvBuy);
        // isShown holds only when the buy bar and every parent of it are visible, so a hidden
        // container fails the check.
        assertTrue(buy.isShown());
        assertEquals("立即购买", buy.getText().toString());
    }

    @Test
    public void theTvTabShowsTheBoxOffersAndTheBoxOfTheUserWhoSignsIn() throws Exception {
        // Signing out first makes the tab load without a box, so it shows 未绑定盒子.
        UserSession.getInstance().logout();
        BoxHomeFragment box = new BoxHomeFragment();
        host(box);
        RecyclerView list = box.requireView().findViewById(R.id.rvBoxHome);
        AppMarketSupport.waitUntil(() -> Screens.texts(list).contains("流量包特惠"));
        assertEquals("未绑定盒子", AppMarketSupport.text(box.requireView(), R.id.tvBoxName));

        AppMarketSupport.signedIn();
        // as sign-in stores the account and tells the screens
        UserSession.getInstance().saveUserEntity(UserSession.getInstance().getUserEntity(), true);
        // The wait is on the session's last end time, which must be set by the time the box name
        // is read on the next line.
        AppMarketSupport.waitUntil(() -> UserSession.getInstance().getLastPgEndTime().length() > 0);
        assertEquals("盒子 SN7F21000001", AppMarketSupport.text(box.requireView(), R.id.tvBoxName));
        assertEquals("2027-06-30", UserSession.getInstance().getLastPgEndTime());

        // another account signs in (a sign-out tells no screen): carol has no box
        AppMarketSupport.signedIn(AppMarketSupport.CAROL_USER);
        // The same save as above tells the tab about the newly signed-in account, so its box name
        // must revert.
        UserSession.getInstance().saveUserEntity(UserSession.getInstance().getUserEntity(), true);
        AppMarketSupport.waitUntil(() -> "未绑定盒子".equals(AppMarketSupport.text(box.requireView(), R.id.tvBoxName)));
        assertEquals("未绑定盒子", AppMarketSupport.text(box.requireView(), R.id.tvBoxName));
    }

    @Test
    public void aCardServicePageTurnedWithThePhoneStillListsItsEntries() throws Exception {
        // Two child entries make the page's list two items long, both before and after recreation.
        NavChildsEntity entries = JsonUtils.fromJson("{\"navName\":\"充值缴费\",\"childs\":[{\"navName\":\"话费充值\"},{\"navName\":\"流量充值\"}]}", NavChildsEntity.class);
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, CardServiceNewFragment.Companion.newInstance(entries)).commitNow();

        // recreate destroys and rebuilds the activity, and the fragment returns from saved state;
        // its count is read at once, with no wait.
        FragmentActivity turned = host.recreate().get();
        assertEquals(2, ((RecyclerView) turned.findViewById(R.id.rvCardService)).getAdapter().getItemCount());
    }

    @Test
    public void aShopCategoryPageTurnedWithThePhoneStillListsItsGoods() throws Exception {
        GoodsListCategory kettles = JsonUtils.fromJson("{\"categoryId\":\"C400\",\"categoryName\":\"家电\"}", GoodsListCategory.class);
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The callback passed in does nothing; only the category matters for this check.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, DPFLServiceNavFragment.Companion.newInstance(kettles, () -> { })).commitNow();

        FragmentActivity turned = host.recreate().get();
        RecyclerView goods = turned.findViewById(R.id.rvDPService);
        // Unlike the card service page, this page loads its goods, so the count is waited for
        // after recreation.
        AppMarketSupport.waitUntil(() -> goods.getAdapter().getItemCount() > 0);
        assertTrue(AppMarketSupport.rowTexts(goods, R.id.tvTitle).contains("家用电热水壶 1.7L"));
    }
}
