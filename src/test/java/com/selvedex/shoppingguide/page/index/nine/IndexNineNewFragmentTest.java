/*
 * Exercises the nine tab of IndexActivity under Robolectric against a stub ApiServer: the loading
 * state, navigation entries and their jump types, category tabs, paged goods with the float
 * counter and to-top button, refresh enabled only while the app bar is expanded, and the reload
 * after a failed load. open shows tab 3 and fetches its fragment under the tag "tab3", and loaded
 * waits until the category pager has an adapter, which every test then relies on.
 */
package com.selvedex.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app660134.R;
import com.google.gson.JsonParser;
import com.selvedex.shoppingguide.TestSupport;
import com.selvedex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvedex.shoppingguide.page.index.aindex.IndexActivity;
import com.selvedex.shoppingguide.page.search.GoodsSearchProActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import stubserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {
    private ApiServer server;
    private IndexNineNewFragment nine;

    private static String json() {
        // One good priced 20 plus twelve priced 9.9, all cid 1; the list below ends at 12, so the
        // good priced 20 is not among the listed goods.
        StringBuilder goods = new StringBuilder("{'id':'x','price':20,'cid':1}");
        for (int i = 0; i < 12; i++) {
            goods.append(",{'id':'").append(i).append("','price':9.9,'cid':1}");
        }
        // jump_type 1 must open search with jump_value as the keyword, and jump_type 2 must open
        // jump_value as a URL.
        return "{'goods':[" + goods + "],'nine_navigation':[{'name':'Find','jump_type':1,'jump_value':'kw'},"
                + "{'name':'Site','jump_type':2,'jump_value':'http://127.0.0.1/x'}],"
                + "'nine_categories':[{'cid':0,'name':'All'},{'cid':2,'name':'C2'}]}";
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer(json());
    }

    @After
    public void tearDown() {
        TestSupport.stopServer(server);
    }

    private void open() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.showTab(3);
        nine = (IndexNineNewFragment) activity.getSupportFragmentManager().findFragmentByTag("tab3");
    }

    private void loaded() throws Exception {
        TestSupport.waitFor(() -> nine.getViewPager().getAdapter() != null);
    }

    @Test
    public void loadsNavigationCategoriesAndPagedGoods() throws Exception {
        open();
        assertTrue(nine.getLoadingLayout().isShown());
        loaded();
        assertEquals("C2", nine.getTabLayout().getTabAt(1).getText().toString());
        // The child fragment whose user-visible hint is set is the page currently shown.
        RecyclerView shown = (RecyclerView) nine.getChildFragmentManager().getFragments().stream()
                .filter(Fragment::getUserVisibleHint).findFirst().get().getView();
        // The first page holds 10 goods; scrolling far past the end loads the remaining 2.
        TestSupport.waitFor(() -> shown.getAdapter().getItemCount() == 10);
        shown.scrollBy(0, 100000);
        TestSupport.waitFor(() -> shown.getAdapter().getItemCount() == 12);
        assertEquals("12", ((TextView) IndexNineNewFragment.getFloatBtnNumLayout()
                .findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        IndexNineNewFragment.getFloatBtnToTopLayout().performClick();
        TestSupport.idle();
        // Being unable to scroll up means the list is back at its top.
        assertFalse(shown.canScrollVertically(-1));
    }

    @Test
    public void navigationFollowsJumpFields() throws Exception {
        open();
        loaded();
        nine.getNavigationRecycler().getChildAt(0).performClick();
        Intent search = shadowOf(nine.getActivity()).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("kw", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
        nine.getNavigationRecycler().getChildAt(1).performClick();
        Intent view = shadowOf(nine.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/x", view.getDataString());
    }

    @Test
    public void refreshOnlyWhenExpandedReloadsAndEnds() throws Exception {
        open();
        loaded();
        // false for the second argument skips the animation, so after idle the collapsed state is
        // final and refresh must be disabled.
        nine.appBarLayout.setExpanded(false, false);
        TestSupport.idle();
        assertFalse(nine.getSwipeToLoadLayout().isRefreshEnabled());
        nine.appBarLayout.setExpanded(true, false);
        TestSupport.idle();
        assertTrue(nine.getSwipeToLoadLayout().isRefreshEnabled());
        // A third navigation entry is added to the live stub data, so the navigation list reaching
        // 3 shows that the refresh really reloaded.
        server.data().getAsJsonArray("nine_navigation").add(new JsonParser().parse("{'name':'New'}"));
        nine.getSwipeToLoadLayout().setRefreshing(true);
        TestSupport.waitFor(() -> nine.getNavigationRecycler().getAdapter().getItemCount() == 3);
        assertFalse(nine.getSwipeToLoadLayout().isRefreshing());
    }

    @Test
    public void failedLoadShowsReload() throws Exception {
        // Stopping the server before open makes the first load fail and show the error layout.
        server.stop();
        open();
        TestSupport.waitFor(() -> nine.getErrorReloadLayout().isShown());
        server = TestSupport.startServer(json());
        nine.getErrorReloadButton().performClick();
        loaded();
        assertFalse(nine.getErrorReloadLayout().isShown());
    }
}
