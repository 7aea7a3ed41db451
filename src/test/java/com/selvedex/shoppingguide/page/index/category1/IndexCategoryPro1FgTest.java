/*
 * Drives the category tab against DATA, which has one hot word and three categories. Tests wait
 * until the title row holds three views, then check the titles, the visible page's item view
 * types, taps on the search bar and on items, and reloading after a failed load.
 * HotSearchHolder.hotSearchList is static, so tearDown clears it to keep one test's hot words out
 * of the next.
 */
package com.selvedex.shoppingguide.page.index.category1;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvedex.shoppingguide.page.index.aindex.IndexActivity;
import com.selvedex.shoppingguide.page.index.home.presenter.HotSearchHolder;
import com.selvedex.shoppingguide.page.search.GoodsSearchProActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.ApiServer;

import static com.selvedex.shoppingguide.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest {
    /**
     * A has banner b and subs A1 (jump type 1, search for skirt) and A2 (a link); B has an empty
     * banner and one sub; the third has no name, banner c and one empty sub.
     */
    private static final String DATA = "{'hot_words':[{'name':'summer','assign':1}],'categories':[{'name':'A','banner':'b','sub_class':[{'name':'A1','jump_type':1,"
            + "'jump_value':'skirt'},{'name':'A2','jump_value':'http://h/x'}]},"
            + "{'name':'B','banner':'','sub_class':[{'name':'B1'}]},{'name':'','banner':'c','sub_class':[{}]}]}";
    private ApiServer server;
    private IndexActivity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        server = startServer(DATA);
    }

    @After
    public void tearDown() {
        HotSearchHolder.hotSearchList.clear();
        stopServer(server);
    }

    private void openTab() throws Exception {
        openTab(Robolectric.buildActivity(IndexActivity.class).setup().get());
    }

    private void openTab(IndexActivity started) {
        activity = started;
        activity.showTab(IndexActivity.TAB_CATEGORY);
        // The category tab's fragment is tagged tab1.
        root = activity.getSupportFragmentManager().findFragmentByTag("tab1").getView();
    }

    private void waitForTabs(int n) throws Exception {
        // Three views though only two titles show: the nameless category's title is empty, and
        // shownTexts skips empty texts.
        waitFor(() -> tabs().getChildCount() == n);
    }

    private ViewGroup tabs() {
        // Child 0 of the tab layout is taken as the row holding one view per title.
        return (ViewGroup) ((ViewGroup) root.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
    }

    private RecyclerView page() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Of the pager's page fragments only the shown one has the user-visible hint; its root
            // view is the RecyclerView.
            if (f instanceof CategoryLevel2Fragment && f.getUserVisibleHint()) {
                return (RecyclerView) f.getView();
            }
        }
        // Null when no page is visible, which makes types and shownTexts throw.
        return null;
    }

    private String types() {
        String types = "";
        for (int i = 0; i < page().getAdapter().getItemCount(); i++) {
            // Concatenates each item's view type; page A gives "4211", one item for the name, the
            // banner and each sub.
            types += page().getAdapter().getItemViewType(i);
        }
        return types;
    }

    private String searchWord() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), intent.getComponent().getClassName());
        // The search screen gets a Goods_Search_Hot_New under this extra key, and its name is the
        // searched word.
        return ((Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from")).getName();
    }

    @Test
    public void openingLoadsOneTabAndOnePagePerCategory() throws Exception {
        openTab();
        // Loading shows right after opening, before any idle delivers the reply.
        assertTrue(root.findViewById(R.id.linear_loading).isShown());
        waitForTabs(3);
        assertFalse(root.findViewById(R.id.linear_loading).isShown());
        // The third category's empty title is skipped, leaving A and B.
        assertEquals(Arrays.asList("A", "B"), shownTexts(tabs()));
        assertEquals(Arrays.asList("A", "A1", "A2"), shownTexts(page()));
    }

    @Test
    public void tabAndPageInStepAndItemsOfEachCategory() throws Exception {
        openTab();
        waitForTabs(3);
        ViewPager pager = (ViewPager) root.findViewById(R.id.vertical_viewpager_category_level1);
        // Starting at 2 makes every click move the pager, including the return to 0.
        for (int i : new int[]{2, 1, 0}) {
            tabs().getChildAt(i).performClick();
            idle();
            assertEquals(i, pager.getCurrentItem());
            // Picks the expected types by index: 0 gives 4211 (name, banner, A1, A2), 1 gives 41
            // (no banner), 2 gives 21 (no name).
            assertEquals("4211,41,21".split(",")[i], types());
        }
        // The reverse direction: moving the pager must check the matching title, which must be
        // Checkable.
        pager.setCurrentItem(2);
        idle();
        assertTrue(((Checkable) tabs().getChildAt(2)).isChecked());
    }

    @Test
    public void searchBarShowsHotWordAndOpensSearch() throws Exception {
        IndexActivity started = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Waits for hot words loaded at activity start, so the search bar has summer when the tab
        // is built.
        waitFor(() -> !HotSearchHolder.hotSearchList.isEmpty());
        openTab(started);
        View bar = root.findViewById(R.id.linear_title_search_bac);
        assertEquals(Arrays.asList("summer"), shownTexts(bar));
        bar.performClick();
        assertEquals("summer", searchWord());
    }

    @Test
    public void tappedItemsFollowTheirJumpFields() throws Exception {
        openTab();
        waitForTabs(3);
        // Position 2 is A1 after the name and banner; its jump type 1 opens search for skirt.
        page().findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("skirt", searchWord());
        idle();
        // Position 3 is A2, which has no jump type and an http value and opens as ACTION_VIEW.
        page().findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://h/x", link.getDataString());
    }

    @Test
    public void failedLoadShowsReloadAndReloadOrRefreshLoadsAgain() throws Exception {
        // Stopped before opening so the first load fails.
        server.stop();
        openTab();
        View error = root.findViewById(R.id.linear_error_reload);
        waitFor(error::isShown);
        // startServer also repoints the base URL, so the reload below reaches the new server.
        server = startServer(DATA);
        root.findViewById(R.id.btn_error_reload).performClick();
        waitForTabs(3);
        assertFalse(error.isShown());
        stopServer(server);
        // One category F with no subs, so the refresh must shrink the row to one title.
        server = startServer("{'hot_words':[{'name':'summer','assign':1}],'categories':[{'name':'F','sub_class':[]}]}");
        activity.reloadOnRefresh();
        waitForTabs(1);
    }
}
