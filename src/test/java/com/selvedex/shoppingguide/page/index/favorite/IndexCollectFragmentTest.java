/*
 * Exercises the favorites tab through the helpers inherited from TabTest: the signed-out login
 * gate, loading with all and invalid counts, manage mode with select and delete, pull refresh,
 * reloading on reshow and retrying after a failed load. Every test builds its stub data from the
 * GOODS prefix, and waitForCounts is the common sync point that polls until the adapter and the
 * count labels agree before anything else is asserted.
 */
package com.selvedex.shoppingguide.page.index.favorite;

import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selvedex.shoppingguide.TabTest;
import com.selvedex.shoppingguide.page.index.aindex.IndexActivity;
import com.selvedex.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Test;

import static com.dataoke.shoppingguide.app660134.R.id.*;
import static com.selvedex.shoppingguide.TestSupport.waitFor;
import static org.junit.Assert.*;

public class IndexCollectFragmentTest extends TabTest {
    /**
     * Deliberately unfinished JSON: three goods, id 2 marked invalid, and an open favorites entry
     * for token-alice that each test closes with its own id array; DATA favorites all three ids.
     */
    private static final String GOODS = "{'goods':[{'id':'1'},{'id':'2','invalid':1},{'id':'3'}],'favorites':{'token-alice':";
    private static final String DATA = GOODS + "['1','2','3']}}";

    {
        // Instance initializer, so the favorite tab is set as soon as the test object exists,
        // before any test method runs.
        tab = IndexActivity.TAB_FAVORITE;
    }

    private GoodsListAdapter adapter() {
        return (GoodsListAdapter) ((RecyclerView) v(swipe_target)).getAdapter();
    }

    /**
     * Polls until the adapter holds all items, the "all" label shows the same number and the error
     * layout is gone; only then is the invalid label checked. With DATA this gives 3 and 1, the
     * invalid one being id 2.
     */
    private void waitForCounts(int all, int invalid) throws Exception {
        waitFor(() -> adapter().getItemCount() == all && text(tv_collect_all_num).equals("" + all) && !v(linear_error_reload).isShown());
        assertEquals("" + invalid, text(tv_collect_invalid_num));
    }

    @Test
    public void signedOutGate() throws Exception {
        open(DATA, false);
        assertTrue(v(linear_not_login).isShown());
        assertTrue(started().endsWith("UserLoginActivity"));
        // Showing the tab again while still signed out must not start the login page a second
        // time.
        reshow();
        assertNull(started());
    }

    @Test
    public void signedInLoadsWithCounts() throws Exception {
        open(DATA, true);
        assertTrue(v(linear_loading).isShown() && text(custom_dialog_progress_message).equals("加载中…"));
        waitForCounts(3, 1);
        assertFalse(v(linear_loading).isShown() || v(linear_not_login).isShown());
    }

    @Test
    public void manageSelectAndDelete() throws Exception {
        open(DATA, true);
        waitForCounts(3, 1);
        click(linear_collect_manage);
        assertEquals("完成", text(tv_collect_manage));
        assertTrue(v(linear_all_cbx).isShown() && v(linear_invalid_cbx).isShown() && v(linear_collect_delete).isShown());
        assertTrue(v(swipe_target).findViewById(checkbox_goods_item).isShown());
        // The first click checks ids 1, 2 and 3, the second clears them, and the invalid checkbox
        // then checks only id 2.
        click(checkbox_collect_all);
        assertEquals("[1, 2, 3]", adapter().getCheckedIds().toString());
        click(checkbox_collect_all);
        click(checkbox_collect_invalid);
        assertEquals("[2]", adapter().getCheckedIds().toString());
        // Deleting id 2 leaves two favorites and no invalid one.
        click(linear_collect_delete);
        waitForCounts(2, 0);
        click(linear_collect_manage);
        assertEquals("管理", text(tv_collect_manage));
        assertFalse(v(linear_collect_delete).isShown());
    }

    @Test
    public void refreshAndShowReload() throws Exception {
        open(DATA, true);
        waitForCounts(3, 1);
        // Replacing the stub data and pulling to refresh must reload: favorites ['2'] gives one
        // item that is invalid, and the spinner must have stopped.
        serve(GOODS + "['2']}}");
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) v(swipeToLoadLayout);
        swipe.setRefreshing(true);
        waitForCounts(1, 1);
        assertFalse(swipe.isRefreshing());
        serve(GOODS + "['1','3']}}");
        // Reshowing the tab alone reloads: ['1','3'] gives two items and no invalid one.
        reshow();
        waitForCounts(2, 0);
    }

    @Test
    public void failedLoadReloads() throws Exception {
        // A null body makes the first load fail, so the error layout must appear before the reload
        // button is tried.
        open(null, true);
        waitFor(() -> v(linear_error_reload).isShown());
        serve(DATA);
        click(btn_error_reload);
        waitForCounts(3, 1);
    }
}
