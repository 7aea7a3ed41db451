/*
 * Exercises the home tab of IndexActivity under Robolectric against a stub ApiServer: the classify
 * pager with its pick page and one category page per cid, the hot-word search bar, the pop-up page
 * grid, the draggable float ad, list paging, sorting, refreshing, error reloads and the to-top
 * button. start builds the activity and waits until the pager has an adapter or the error layout
 * is shown, so every test starts from a loaded or a clearly failed state. Tests change
 * server.data() in place to vary later responses, and the last test holds IO work on an Rx
 * TestScheduler to control the order in which answers arrive. Static state on IndexActivity and
 * RxJavaHooks is reset around each test.
 */
package com.selvedex.shoppingguide.page.index.home;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import com.google.gson.JsonObject;
import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.TestSupport;
import com.selvedex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvedex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.selvedex.shoppingguide.page.index.aindex.IndexActivity;
import com.selvedex.shoppingguide.page.search.GoodsSearchProActivity;
import com.selvedex.shoppingguide.ui.adapter.GoodsListAdapter;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.time.Duration;
import java.util.Arrays;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.ApiServer;
import static android.os.Looper.getMainLooper;
import static com.selvedex.shoppingguide.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    ApiServer server;
    IndexActivity activity;
    IndexHomeFragment home;
    ViewPager pager;

    // cid 1: g1-g25 (sales i, cheapest g5)
    static String data() {
        // 28 goods: g26 to g28 fall under cid 2. Price is i % 5 + 1 + i / 100, e.g. g5 = 0 + 1 +
        // 0.05 = 1.05 and g24 = 4 + 1 + 0.24 = 5.24, so g5 is the cheapest and g24 the dearest in
        // cid 1, while sell_num = i puts g25 on top by sales.
        StringBuilder goods = new StringBuilder();
        for (int i = 1; i <= 28; i++) {
            goods.append(String.format("%s{\"title\":\"g%d\",\"price\":%s,\"coupon_value\":1,\"sell_num\":%d,\"cid\":%d}",
                    i > 1 ? "," : "", i, i % 5 + 1 + i / 100.0, i, i > 25 ? 2 : 1));
        }
        return "{\"classify\":[{\"cid\":1,\"name\":\"女装\"},{\"cid\":2,\"name\":\"男装\"}],\"float_ad\":{\"title\":\"ad\"},"
                + "\"hot_words\":[{\"name\":\"连衣裙\",\"assign\":1},{\"name\":\"零食\"}],\"goods\":[" + goods + "]}";
    }

    @Before
    public void setUp() throws Exception {
        // A static flag survives between tests, so it is cleared before each activity is built.
        IndexActivity.needJumpToClassify = false;
        server = TestSupport.startServer(data());
    }

    @After
    public void tearDown() {
        // Undoes the IO scheduler hook installed by the late-answer test so later tests run their
        // requests normally.
        RxJavaHooks.reset();
        TestSupport.stopServer(server);
    }

    void start(String cid) throws Exception {
        // The cid extra asks the activity to jump to that classify page once the data has loaded.
        activity = Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra(IndexActivity.EXTRA_CLASSIFY_CID, cid)).setup().get();
        home = (IndexHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("tab0");
        pager = IndexHomeFragment.viewPager;
        // Done once the pager has an adapter and no classify jump is pending, or once the error
        // layout shows because the load failed.
        waitFor(() -> pager.getAdapter() != null && !IndexActivity.needJumpToClassify || home.getErrorReloadLayout().isShown());
    }

    <T> T page(int i) {
        // The generic return lets callers assign the page to its own type without a cast.
        return (T) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
    }

    static String title(RecyclerView list, int i) {
        return ((GoodsListAdapter) list.getAdapter()).getData().get(i).getTitle();
    }

    static int count(RecyclerView list) {
        // -1 separates a list with no adapter yet from an empty one, so waits on a count cannot
        // pass early.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void classifyPager() throws Exception {
        start(null);
        // Page 0 is the pick page; pages 1 and 2 are the two classify entries in data order.
        assertTrue(page(0) instanceof HomePickFragment && page(2) instanceof HomeCategoryFragment);
        assertEquals(Arrays.asList("女装", "男装"), TestSupport.shownTexts(home.getTabLayout()));
        // The pick label must lose this colour when a classify tab is selected and regain it when
        // the pick entry is clicked.
        int highlight = home.getResources().getColor(R.color.color_goods_detail_name_lab);
        home.getTabLayout().getTabAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(home.getTabLayout().getTabAt(2).isSelected() && home.tv_tab_pick.getCurrentTextColor() != highlight);
        home.linear_tab_pick.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(highlight, home.tv_tab_pick.getCurrentTextColor());
    }

    @Test
    public void hotKeywordAndSearchBar() throws Exception {
        start(null);
        // The hot word marked assign 1 becomes the search bar hint.
        waitFor(() -> "连衣裙".equals(home.getSearchDescView().getText().toString()));
        home.linearTitleSearchBac.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
        // The search page receives the hint word as a Goods_Search_Hot_New extra.
        assertEquals("连衣裙", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
        home.linearTitleFoot.performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void popGridInPagerOrder() throws Exception {
        start(null);
        View pop = home.getView().findViewById(R.id.layout_today_pop);
        home.linearTodayDeploy.performClick();
        assertTrue(pop.isShown());
        GridView grid = home.getGridView();
        // The grid lists the same three titles as the pager, in pager order.
        assertEquals(3, grid.getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(pager.getAdapter().getPageTitle(i), grid.getItemAtPosition(i));
        }
        // Picking grid item 2 moves the pager to page 2 and must close the pop-up.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, pager.getCurrentItem());
        assertClosed(pop);
        home.linearTodayDeploy.performClick();
        // Back while the pop-up is open must be consumed, shown by onKeyDown returning true, and
        // must close it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertClosed(pop);
    }

    void assertClosed(View pop) {
        // Advances the main looper one second so delayed closing work has run before visibility is
        // checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pop.isShown());
    }

    @Test
    public void floatAd() throws Exception {
        start(null);
        View ad = home.getDragFloatView();
        waitFor(ad::isShown);
        float x = ad.getX();
        // A down event at (40, 40) followed by a move to (-20, -20) drags the ad 60 px left, so
        // its x must drop by 60 within half a pixel.
        for (int d : new int[]{0, -60}) {
            ad.dispatchTouchEvent(MotionEvent.obtain(0, 0, d == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 40 + d, 40 + d, 0));
        }
        assertEquals(x - 60, ad.getX(), 0.5);
        home.getFloatCloseLayout().performClick();
        assertFalse(ad.isShown());
    }

    @Test
    public void pickList() throws Exception {
        start(null);
        HomePickFragment pick = page(0);
        RecyclerView list = pick.getRecyclerView();
        // The pick list shows all 28 goods across both cids.
        waitFor(() -> count(list) == 28 && home.getDragFloatView().isShown());
        list.scrollBy(0, 900);
        assertEquals("28", IndexHomeFragment.getFloatBtnNumTotal().getText() + "");
        // After scrolling, the float counter shows the total 28 and a current position past 4.
        assertTrue(Integer.parseInt(IndexHomeFragment.getFloatBtnNumCurrent().getText() + "") > 4);
        IndexHomeFragment.getFloatToTopLayout().performClick();
        TestSupport.idle();
        assertEquals(0, pick.getLayoutManager().findFirstVisibleItemPosition());
        assertFalse(IndexHomeFragment.getFloatButtonLayout().isShown());
        // Removing the float ad and the first good from the live stub data makes the refresh
        // return 27 goods and hide the ad.
        server.data().remove("float_ad");
        server.data().getAsJsonArray("goods").remove(0);
        pick.getSwipeToLoadLayout().setRefreshing(true);
        waitFor(() -> count(list) == 27 && !pick.getSwipeToLoadLayout().isRefreshing() && !home.getDragFloatView().isShown());
    }

    @Test
    public void categorySortPagingRefresh() throws Exception {
        start(null);
        home.getTabLayout().getTabAt(1).performClick();
        HomeCategoryFragment cat = page(1);
        RecyclerView list = cat.getRecyclerView();
        // Category cid 1 has 25 goods, but the first page holds 20.
        waitFor(() -> count(list) == 20);
        // Indexed by sort order; entry 0 is unused because the loop starts at 1. Order 1 sorts by
        // sales, so g25 leads, and order 2 by price, so g5 at 1.05 leads.
        String[] firsts = {"g1", "g25", "g5"};
        for (int order = 1; order <= 2; order++) {
            cat.getOrderByView().getChildAt(order).performClick();
            String first = firsts[order];
            waitFor(() -> title(list, 0).equals(first) && !cat.getLoadingLayout().isShown());
        }
        // Reaching the last item loads the next page; still sorted by price, the 25th item is g24,
        // the dearest at 5.24.
        list.scrollToPosition(19);
        waitFor(() -> count(list) == 25);
        assertEquals("g24", title(list, 24));
        cat.getSwipeToLoadLayout().setRefreshing(true);
        // A pull refresh shows the swipe spinner instead of the loading layout, and it returns to
        // the first page of 20.
        assertFalse(cat.getLoadingLayout().isShown());
        waitFor(() -> count(list) == 20 && !cat.getSwipeToLoadLayout().isRefreshing());
    }

    @Test
    public void classifyJumpMatchesCid() throws Exception {
        start("2");
        // Cid "2" is the second classify entry and so page 2; an unknown cid "99" leaves the pager
        // on page 0.
        assertEquals(2, pager.getCurrentItem());
        start("99");
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void failedLoadsReload() throws Exception {
        // With the server down before start, the pager gets no adapter and the error layout is
        // shown.
        server.stop();
        start(null);
        assertNull(pager.getAdapter());
        server = TestSupport.startServer(data());
        home.btnErrorReload.performClick();
        waitFor(() -> pager.getAdapter() != null && !home.getErrorReloadLayout().isShown());
        HomePickFragment pick = page(0);
        // A second outage makes the pick refresh and the first load of the category page fail,
        // each showing its own reload layout; after a restart each retry button must restore its
        // list.
        server.stop();
        pick.getSwipeToLoadLayout().setRefreshing(true);
        home.getTabLayout().getTabAt(1).performClick();
        HomeCategoryFragment cat = page(1);
        waitFor(() -> pick.linearErrorReload.isShown() && cat.getReloadLayout().isShown() && !cat.getLoadingLayout().isShown());
        server = TestSupport.startServer(data());
        cat.getRetryButton().performClick();
        pick.btnErrorReload.performClick();
        waitFor(() -> count(cat.getRecyclerView()) == 20 && !cat.getReloadLayout().isShown() && !pick.linearErrorReload.isShown());
    }

    @Test
    public void pagesComeBackAfterThePagerDroppedThem() throws Exception {
        // Two extra classify entries give five pages, so jumping from page 0 to page 4 and back
        // moves beyond the pager's neighbouring pages; the page objects fetched before must still
        // get their lists when shown again.
        for (int cid = 3; cid <= 4; cid++) {
            JsonObject classify = new JsonObject();
            classify.addProperty("cid", cid);
            classify.addProperty("name", "c" + cid);
            server.data().getAsJsonArray("classify").add(classify);
        }
        start(null);
        HomePickFragment pick = page(0);
        HomeCategoryFragment cat = page(1);
        home.getTabLayout().getTabAt(4).performClick();
        home.linear_tab_pick.performClick();
        waitFor(() -> count(pick.getRecyclerView()) == 28);
        home.getTabLayout().getTabAt(4).performClick();
        home.getTabLayout().getTabAt(1).performClick();
        waitFor(() -> count(cat.getRecyclerView()) == 20);
    }

    @Test
    public void toTopScrollsTheShownPageWhenThePickAnswerComesLate() throws Exception {
        // Installed before the activity is built, so the IO work queued while the activity starts
        // is held until triggerActions runs it.
        TestScheduler held = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(s -> held);
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        pager = IndexHomeFragment.viewPager;
        // Releases held work only while the pager still lacks an adapter, so other held work can
        // stay queued.
        waitFor(() -> {
            if (pager.getAdapter() != null) {
                return true;
            }
            held.triggerActions();
            return false;
        });
        home = (IndexHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("tab0");
        home.getTabLayout().getTabAt(1).performClick();
        RecyclerView pickList = this.<HomePickFragment>page(0).getRecyclerView();
        HomeCategoryFragment cat = page(1);
        // Requests made after the reset run normally; the loop then releases whatever is still
        // held, so the held work finishes after the category page is already shown.
        RxJavaHooks.reset();
        waitFor(() -> {
            held.triggerActions();
            return count(pickList) == 28 && count(cat.getRecyclerView()) == 20;
        });
        cat.getRecyclerView().scrollBy(0, 900);
        // To-top must scroll the shown category list, not the pick list whose answer came late.
        IndexHomeFragment.getFloatToTopLayout().performClick();
        TestSupport.idle();
        assertEquals(0, cat.getLayoutManager().findFirstVisibleItemPosition());
    }
}
