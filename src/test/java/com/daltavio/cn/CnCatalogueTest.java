package com.daltavio.cn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavio.Screens;
import com.daltavio.StandIn;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.activity.AllClassActivity;
import com.daltavio.cn.ui.activity.AppDetailedActivity;
import com.daltavio.cn.ui.activity.AppDetailedNewsActivity;
import com.daltavio.cn.ui.activity.ClassesAppListActivity;
import com.daltavio.cn.ui.activity.GameTopActivity;
import com.daltavio.cn.ui.activity.GuideActivity;
import com.daltavio.cn.model.CategorySoftManager;
import com.daltavio.cn.model.DownloadTaskManager;
import com.daltavio.cn.model.OptimizationManager;
import com.daltavio.cn.ui.activity.MainActivity;
import com.daltavio.cn.ui.activity.SearchActivity;
import com.daltavio.cn.ui.activity.SplashAdActivity;
import com.daltavio.cn.ui.activity.StrategyActivity;
import com.daltavio.cn.ui.activity.WelComeActivity;
import com.daltavio.cn.ui.adapter.AppListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's welcome and home, its catalogue and an app's detail, from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CnCatalogueTest {

    static String names(Activity a) {
        ListView list = a.findViewById(R.id.fragment_list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.append(((AppListAdapter) list.getAdapter()).getItem(i).getName()).append('\n');
        }
        return out.toString();
    }

    /** The first run goes from the welcome screen to the guide; the home's first tab lists the recommended apps. */
    @Test
    public void welcomeGuidesFirstRunAndHomeListsApps() throws Exception {
        WelComeActivity welcome = CnSupport.open("WelComeActivity");
        assertEquals(GuideActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = CnSupport.start(new Intent(welcome, MainActivity.class));
        CnSupport.waitUntil(() -> names(main).contains("天气助手"));
        assertTrue(names(main), names(main).contains("天气助手") && names(main).contains("消消乐"));
    }

    /** The home, once closed (e.g. by a turn of the phone), is no longer held and called by the managers of the downloads and updates. */
    @Test
    public void closedHomeIsReleasedByTheManagers() throws Exception {
        StandIn.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(DownloadTaskManager.getInstance().getListennerList().contains(main));

        controller.pause().stop().destroy();
        assertFalse(DownloadTaskManager.getInstance().getListennerList().contains(main));
        Field needUpdateListeners = OptimizationManager.class.getDeclaredField("mListenerList");
        needUpdateListeners.setAccessible(true);
        assertFalse(((List<?>) needUpdateListeners.get(OptimizationManager.getInstance())).contains(main));
        OptimizationManager.destroy(); // the home's update check bound it to this test's application: the next test is a new process
    }

    /** A tapped splash ad of a type the older version does not open (the life tab's "ziyou") still goes on to the home. */
    @Test
    public void tappedSplashAdOfOtherTypeGoesOnToHome() throws Exception {
        SharedPrefsHelper.putStringPref(RuntimeEnvironment.getApplication(), "Splash_objType", "ziyou");
        // as WelComeActivity opens it on a later run, with the stored ad's image
        SplashAdActivity ad = CnSupport.start(new Intent(RuntimeEnvironment.getApplication(), SplashAdActivity.class)
                .putExtra("imageUrl", "http://m.appmarket.example/xfolder/ad/start.png"));
        ad.findViewById(R.id.splash_ly).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    /** The game ranking lists the games the server ranks. */
    @Test
    public void gameRankingListsServerGames() throws Exception {
        GameTopActivity top = CnSupport.open("GameTopActivity");
        CnSupport.waitUntil(() -> names(top).contains("赛车大师"));
        assertEquals("消消乐\n赛车大师\n", names(top));
    }

    /** A class list opened by its banner shows that class's apps as rows under its title. */
    @Test
    public void classListShowsTheClassAppsOnScreen() throws Exception {
        ClassesAppListActivity classes = CnSupport.openBanner("{\"action\":\"jumpApp\",\"actionPars\":{\"androidClass\":"
                + "\"com.daltavio.cn.ui.activity.ClassesAppListActivity\",\"name\":\"休闲游戏\",\"classKey\":\"2221\"}}");
        CnSupport.waitUntil(() -> names(classes).contains("赛车大师"));
        View content = classes.findViewById(android.R.id.content);
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        String shown = Screens.texts(content);
        assertTrue(shown, shown.startsWith("休闲游戏\n") && shown.contains("消消乐") && shown.contains("赛车大师"));
    }

    /** A class list recreated by a turn of the phone shows one list of its apps, not a second over the first. */
    @Test
    public void classListTurnedShowsOneList() throws Exception {
        StandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassesAppListActivity.class)
                .putExtra("name", "休闲游戏").putExtra("classKey", "2221");
        ClassesAppListActivity classes = Robolectric.buildActivity(ClassesAppListActivity.class, intent).setup().recreate().get();
        CnSupport.waitUntil(() -> names(classes).contains("赛车大师"));
        assertEquals(1, ((ViewGroup) classes.findViewById(R.id.viewPager)).getChildCount());
    }

    /** The class screen's category at that position, tapped. */
    private static Activity openClass(int position) throws Exception {
        AllClassActivity classes = CnSupport.open("AllClassActivity");
        GridView grid = classes.findViewById(R.id.gl_app_class);
        grid.getAdapter().getView(position, null, grid).performClick();
        return CnSupport.start(shadowOf(classes).getNextStartedActivity());
    }

    /** The first class of the class page (聊天通讯) has no apps: its list shows the empty text. */
    @Test
    public void anEmptyClassShowsItsEmptyText() throws Exception {
        Activity chat = openClass(0);
        CnSupport.waitUntil(() -> chat.findViewById(R.id.content_container).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.content_container).getVisibility());
        assertEquals("网络异常，请检查网络后重试", ((TextView) chat.findViewById(R.id.empty_tv)).getText().toString());
    }

    /** A category of the class screen (banner 601) lists the apps of its class: 生活实用 the two, no other. */
    @Test
    public void categoryListsItsOwnApps() throws Exception {
        Activity category = openClass(4);
        View content = category.findViewById(android.R.id.content);
        CnSupport.waitUntil(() -> {
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            return Screens.texts(content).contains("出行导航");
        });
        String shown = Screens.texts(content);
        assertTrue(shown, shown.contains("天气助手") && !shown.contains("记账本") && !shown.contains("消消乐"));
    }

    /** The guides' banner opens StrategyActivity with its isgonglue extra, and it lists the guides alone. */
    @Test
    public void guidesBannerListsGuidesAlone() throws Exception {
        Activity guides = CnSupport.openBanner("{\"action\":\"jumpApp\",\"actionPars\":{\"androidClass\":"
                + "\"com.daltavio.cn.ui.activity.StrategyActivity\",\"isgonglue\":true}}");
        CnSupport.waitUntil(() -> Screens.texts(guides.getWindow().getDecorView()).contains("消消乐通关攻略"));
        String shown = Screens.texts(guides.getWindow().getDecorView());
        assertTrue(shown, shown.contains("消消乐高分攻略") && !shown.contains("评测"));
    }

    /** The guides recreated by a turn of the phone show one list of them, not a second over the first. */
    @Test
    public void guidesTurnedShowOneList() throws Exception {
        StandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrategyActivity.class).putExtra("isgonglue", true);
        StrategyActivity guides = Robolectric.buildActivity(StrategyActivity.class, intent).setup().recreate().get();
        CnSupport.waitUntil(() -> Screens.texts(guides.getWindow().getDecorView()).contains("消消乐通关攻略"));
        assertEquals(1, ((ViewGroup) guides.findViewById(R.id.fragment_container)).getChildCount());
    }

    /** An app's news recreated by a turn of the phone show one list of them, not a second over the first. */
    @Test
    public void appNewsTurnedShowOneList() throws Exception {
        StandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailedNewsActivity.class).putExtra("appid", "6001").putExtra("name", "消消乐");
        AppDetailedNewsActivity news = Robolectric.buildActivity(AppDetailedNewsActivity.class, intent).setup().recreate().get();
        CnSupport.waitUntil(() -> Screens.texts(news.getWindow().getDecorView()).contains("消消乐通关攻略"));
        assertEquals(1, ((ViewGroup) news.findViewById(R.id.fragment_container)).getChildCount());
    }

    /** An app's detail recreated by a turn of the phone shows one detail, not a second over the first. */
    @Test
    public void appDetailTurnedShowsOneDetail() throws Exception {
        StandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailedActivity.class).putExtra("softID", "6001").putExtra("appMark", "com.example.match3");
        AppDetailedActivity detail = Robolectric.buildActivity(AppDetailedActivity.class, intent).setup().recreate().get();
        CnSupport.waitUntil(() -> Screens.texts(detail.getWindow().getDecorView()).contains("5.0.3"));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.fragment_container)).getChildCount());
    }

    /** A tapped app opens its detail with the server's version, size and related apps. */
    @Test
    public void tappedAppShowsItsDetail() throws Exception {
        GameTopActivity top = CnSupport.open("GameTopActivity");
        CnSupport.waitUntil(() -> names(top).contains("消消乐"));
        ListView list = top.findViewById(R.id.fragment_list);
        list.getAdapter().getView(0, null, list).performClick();
        Intent opened = shadowOf(top).getNextStartedActivity();
        assertEquals(AppDetailedActivity.class.getName(), opened.getComponent().getClassName());

        AppDetailedActivity detail = CnSupport.start(opened);
        TextView info = detail.findViewById(R.id.detail_info);
        CnSupport.waitUntil(() -> info.getText().toString().contains("5.0.3"));
        assertEquals("版本：5.0.3  大小：45.0  下载：880000", info.getText().toString());
        assertEquals("消消乐", ((TextView) detail.findViewById(R.id.detail_name)).getText().toString());
    }

    /** The market's start fetches the hot words, the search page offers them, and a search lists the apps that match. */
    @Test
    public void searchOffersHotWordsAndFindsApps() throws Exception {
        MainActivity main = CnSupport.open("MainActivity");
        CnSupport.waitUntil(() -> !CategorySoftManager.getInstance().getHotKeyWordList().isEmpty());
        SearchActivity search = CnSupport.start(new Intent(main, SearchActivity.class));
        String offered = Screens.texts(search.getWindow().getDecorView());
        assertTrue(offered, offered.contains("赛车"));

        ((EditText) search.findViewById(R.id.et_search_input)).setText("消");
        search.findViewById(R.id.icon_search).performClick();
        CnSupport.waitUntil(() -> Screens.texts(search.getWindow().getDecorView()).contains("880000次下载"));
        String found = Screens.texts(search.getWindow().getDecorView());
        assertTrue(found, found.contains("消消乐") && !found.contains("天气助手"));
    }
}
