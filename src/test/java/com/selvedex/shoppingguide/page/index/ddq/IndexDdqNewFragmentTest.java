/*
 * Builds three rounds relative to now: one an hour ahead, one two hours ago, and one a minute ago
 * listing six goods ids with repeats. Tests expect the rounds ordered by start time with the pager
 * on the latest started round, indicator and pager moving each other, float buttons counting ids,
 * and reload after a failed load.
 */
package com.selvedex.shoppingguide.page.index.ddq;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.TestSupport;
import com.selvedex.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import stubserver.ApiServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {
    /**
     * In seconds to match start_time; time multiplies by 1000 for Date.
     */
    private final long now = System.currentTimeMillis() / 1000;
    /**
     * Goods 3 has no title, so it adds no text to a list.
     */
    private final String json = "{'goods':[{'id':'1','title':'G1'},{'id':'2','title':'G2'},{'id':'3'}],'ddq_rounds':["
            + "{'start_time':" + (now + 3600) + ",'goods_ids':['3']},{'start_time':" + (now - 7200) + ",'goods_ids':['1']},"
            + "{'start_time':" + (now - 60) + ",'goods_ids':['1','2','3','1','2','3']}]}";
    private ApiServer server;
    private IndexDdqNewFragment ddq;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer(json);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer(server);
    }

    private void open() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.showTab(2);
        ddq = (IndexDdqNewFragment) activity.getSupportFragmentManager().findFragmentByTag("tab2");
    }

    private void loaded() throws Exception {
        // The pager gets an adapter only once the rounds have loaded.
        TestSupport.waitFor(() -> ddq.getViewPagerView().getAdapter() != null);
    }

    private RecyclerView shownList() {
        // The child fragment with the user-visible hint is the shown round; its view is the
        // RecyclerView.
        return (RecyclerView) ddq.getChildFragmentManager().getFragments().stream()
                .filter(Fragment::getUserVisibleHint).findFirst().get().getView();
    }

    private String time(long seconds) {
        // HH:mm in the default time zone, as the indicator is expected to show it.
        return new SimpleDateFormat("HH:mm").format(new Date(seconds * 1000));
    }

    @Test
    public void loadsRoundsAtTheCurrentOne() throws Exception {
        open();
        assertTrue(ddq.getLinearLoading().isShown());
        loaded();
        // Ordered by start, the rounds are now-7200, now-60 and now+3600; index 1, the latest
        // started, is current.
        assertEquals(1, ddq.getViewPagerView().getCurrentItem());
        // Each round's time is followed by its state label.
        assertEquals(Arrays.asList(time(now - 7200), "已开抢", time(now - 60), "抢购中", time(now + 3600), "即将开始"),
                TestSupport.shownTexts(ddq.getIndicatorView()));
        // G2 appears only in the current round, so it proves that round's list is shown.
        assertTrue(TestSupport.shownTexts(shownList()).contains("G2"));
    }

    @Test
    public void indicatorAndPagerMoveEachOther() throws Exception {
        open();
        loaded();
        ddq.getIndicatorView().getChildAt(2).performClick();
        TestSupport.idle();
        assertEquals(2, ddq.getViewPagerView().getCurrentItem());
        ddq.getViewPagerView().setCurrentItem(0);
        TestSupport.idle();
        assertTrue(ddq.getIndicatorView().findViewHolderForAdapterPosition(0).itemView.isSelected());
    }

    @Test
    public void floatButtonsShowTotalAndGoToTop() throws Exception {
        open();
        loaded();
        RecyclerView list = shownList();
        // Scrolling 2000 px moves the list off the top, which brings up the float buttons.
        list.scrollBy(0, 2000);
        TestSupport.idle();
        View floatBtn = IndexDdqNewFragment.getRelativeFloatBtn();
        assertTrue(floatBtn.isShown());
        // Six, one per id listed in the round, repeats included, not three distinct goods.
        assertEquals("6", ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        // Tapping the float layout scrolls the list back to the top.
        floatBtn.performClick();
        TestSupport.idle();
        assertFalse(list.canScrollVertically(-1));
    }

    @Test
    public void failedLoadShowsReload() throws Exception {
        // Stopped before opening so the first load fails and shows the reload view.
        server.stop();
        open();
        TestSupport.waitFor(() -> ddq.getLinearErrorReload().isShown());
        server = TestSupport.startServer(json);
        ddq.getBtnErrorReload().performClick();
        loaded();
        assertFalse(ddq.getLinearErrorReload().isShown());
    }
}
