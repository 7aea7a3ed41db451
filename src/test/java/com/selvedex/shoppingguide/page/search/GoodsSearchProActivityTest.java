/*
 * Robolectric tests of the goods search page, reached the way a user reaches it from the home
 * page. setUp starts a local stub API server with one hot word, one category and 26 goods. open()
 * builds the home activity, waits for the hot word to reach its search bar, taps the bar and
 * builds the search activity from the intent that tap started. The helpers find views inside the
 * fragment tagged "dtk", which holds the search box and the hot, category and history tag rows,
 * and inside the fragment tagged "all", which holds the results list. tearDown resets RxJava hooks
 * and stops the server, so a test may swap a scheduler without affecting the next one.
 */
package com.selvedex.shoppingguide.page.search;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.TestSupport;
import com.selvedex.shoppingguide.data.cache.SearchHistoryCache;
import com.selvedex.shoppingguide.page.index.aindex.IndexActivity;
import com.selvedex.shoppingguide.page.index.home.IndexHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Opens the search page from the home search bar, with the bar's hot word. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchProActivityTest {
    private ApiServer server;
    private GoodsSearchProActivity activity;

    @Before
    public void setUp() throws Exception {
        // Builds 26 goods: id t titled 纯棉T恤, then ids 0 to 24 titled 连衣裙0 to 连衣裙24. Only the first
        // title contains "T", so the tests expect one suggestion and one result for it. The 25 连衣裙
        // goods fill two pages at the server's default page size of 20: 20 first, then 5.
        StringBuilder goods = new StringBuilder("{\"id\":\"t\",\"title\":\"纯棉T恤\"}");
        for (int i = 0; i < 25; i++) {
            goods.append(",{\"id\":\"").append(i).append("\",\"title\":\"连衣裙").append(i).append("\"}");
        }
        // The hot word 连衣裙 feeds both the home search bar and the hot tag row, and the category's
        // one sub_class T恤 is the one category tag the first test expects.
        server = TestSupport.startServer("{\"hot_words\":[{\"name\":\"连衣裙\",\"assign\":1}],\"categories\":[{\"cid\":1,\"name\":\"女装\","
                + "\"sub_class\":[{\"name\":\"T恤\"}]}],\"goods\":[" + goods + "]}");
    }

    @After
    public void tearDown() {
        // Undoes the IO scheduler swap made in the last test; without it, later tests would queue
        // their requests on a scheduler nobody triggers.
        RxJavaHooks.reset();
        TestSupport.stopServer(server);
    }

    private void open() throws Exception {
        final IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        final TextView bar = (TextView) index.findViewById(R.id.tv_search_keyword);
        // The bar must show the hot word before the tap, so the started intent carries it; the
        // search box hint asserted later depends on this.
        TestSupport.waitFor(() -> "连衣裙".equals(bar.getText().toString()));
        index.findViewById(R.id.linear_title_search_bac).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        activity = Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup().get();
    }

    private View view(String page, int id) {
        // findFragmentByTag gives null for a tag that is not added, and getView is null before the
        // fragment's view exists; either case ends here in a NullPointerException rather than a
        // failed assertion.
        return activity.getSupportFragmentManager().findFragmentByTag(page).getView().findViewById(id);
    }

    private String tag(int flowId, int index) {
        // Expects each child of the tag row to be a TextView.
        return ((TextView) ((ViewGroup) view("dtk", flowId)).getChildAt(index)).getText().toString();
    }

    private boolean results(String keyword, int count) {
        // All three checks must hold together, so waiting on this passes only after the "all"
        // fragment is visible, its box shows the keyword and the list holds exactly count items.
        return activity.getSupportFragmentManager().findFragmentByTag("all").isVisible()
                && keyword.equals(((EditText) view("all", R.id.edt_search_keyword)).getText().toString())
                && ((RecyclerView) view("all", R.id.swipe_target)).getAdapter().getItemCount() == count;
    }

    private void type(String page, String text) {
        EditText edit = (EditText) view(page, R.id.edt_search_keyword);
        edit.setText(text);
        // Triggers the same path as the keyboard's search key, without tapping any button.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idle();
    }

    @Test
    public void opensWithHintWordsAndHistoryThatClears() throws Exception {
        // History is seeded before open(), so the page has it when it is built.
        SearchHistoryCache.addHistory("T恤");
        open();
        assertEquals("连衣裙", ((EditText) view("dtk", R.id.edt_search_keyword)).getHint().toString());
        TestSupport.waitFor(() -> ((ViewGroup) view("dtk", R.id.flowlayout_search_category)).getChildCount() == 1
                && ((ViewGroup) view("dtk", R.id.flowlayout_search_hot)).getChildCount() == 1);
        assertEquals("连衣裙", tag(R.id.flowlayout_search_hot, 0));
        assertEquals("T恤", tag(R.id.flowlayout_search_category, 0));
        assertEquals("T恤", tag(R.id.flowlayout_search_history, 0));
        view("dtk", R.id.linear_clear_history).performClick();
        assertEquals(0, ((ViewGroup) view("dtk", R.id.flowlayout_search_history)).getChildCount());
        assertFalse(view("dtk", R.id.linear_history_list).isShown());
    }

    @Test
    public void typingShowsSuggestionsAndTappingOneSearchesIt() throws Exception {
        open();
        ((EditText) view("dtk", R.id.edt_search_keyword)).setText("T");
        TestSupport.waitFor(() -> view("dtk", R.id.layout_search_word_relative).isShown());
        ListView list = (ListView) view("dtk", R.id.list_relative_search_word);
        assertEquals(1, list.getAdapter().getCount());
        // Tapping the one suggestion searches its full title 纯棉T恤, not the typed "T", which is why
        // results() is checked against the title.
        list.performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> results("纯棉T恤", 1));
    }

    @Test
    public void tagSearchShowsMatchingGoodsPageByPage() throws Exception {
        open();
        TestSupport.waitFor(() -> ((ViewGroup) view("dtk", R.id.flowlayout_search_hot)).getChildCount() == 1);
        ((ViewGroup) view("dtk", R.id.flowlayout_search_hot)).getChildAt(0).performClick();
        // First page only: 20 of the 25 matching goods.
        TestSupport.waitFor(() -> results("连衣裙", 20));
        ((RecyclerView) view("all", R.id.swipe_target)).scrollBy(0, 100000);
        TestSupport.waitFor(() -> results("连衣裙", 25));
        // Exactly one entry: the tag tap records 连衣裙 once, and loading another page adds nothing.
        assertEquals(Arrays.asList("连衣裙"), SearchHistoryCache.getHistory());
    }

    @Test
    public void clipboardTextIsOfferedAndAcceptingSearchesIt() throws Exception {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "T恤"));
        open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Accepting searches the clipboard text T恤, which matches one good.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> results("T恤", 1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backArrowHidesKeyboardAndCloses() throws Exception {
        open();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first, so the check below proves the back arrow hid it.
        manager.showSoftInput(view("dtk", R.id.edt_search_keyword), 0);
        view("dtk", R.id.linear_left_back).performClick();
        assertFalse(shadowOf(manager).isSoftInputVisible());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyIsNewestFirstWithoutDuplicates() throws Exception {
        open();
        // Three searches in the order 连衣裙, T恤, 连衣裙. The last two are typed in the results
        // fragment's own box.
        type("dtk", "连衣裙");
        type("all", "T恤");
        type("all", "连衣裙");
        // Waits for the last search to finish before reopening, so its history entry is in place.
        TestSupport.waitFor(() -> results("连衣裙", 20));
        open();
        // Expected history is [连衣裙, T恤]: the repeated word moves to the front instead of being
        // added again, which gives 2 entries, not 3.
        assertEquals("连衣裙", tag(R.id.flowlayout_search_history, 0));
        assertEquals("T恤", tag(R.id.flowlayout_search_history, 1));
        assertEquals(2, ((ViewGroup) view("dtk", R.id.flowlayout_search_history)).getChildCount());
    }

    @Test
    public void emptyWordIsNotSearched() throws Exception {
        open();
        // Spaces only; neither the keyboard action nor the search icon below may search or record
        // it.
        type("dtk", "  ");
        view("dtk", R.id.linear_right_icon_search).performClick();
        TestSupport.idle();
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("all").isVisible());
        assertTrue(SearchHistoryCache.getHistory().isEmpty());
    }

    @Test
    public void clipboardTextIsOfferedOnceAndDecliningCloses() throws Exception {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "T恤"));
        open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Declining the dialog must neither search nor leave the dialog showing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("all").isVisible());
        activity.finish();
        open();
        // The latest dialog is still the same object after reopening, so the same clipboard text
        // was not offered a second time.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pagesKeepTheirHostWhenHomeAnswersComeAfterTheSearchPageOpened() throws Exception {
        TestScheduler held = new TestScheduler();
        // Every IO-scheduled request from the home page is held in this scheduler and none runs
        // yet.
        RxJavaHooks.setOnIOScheduler(s -> held);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The bar is tapped before any home answer has arrived.
        index.findViewById(R.id.linear_title_search_bac).performClick();
        // Reset before the search page is built, so its own requests run normally.
        RxJavaHooks.reset();
        activity = Robolectric.buildActivity(GoodsSearchProActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        // Releases the held home answers only now, after the search page exists.
        held.triggerActions();
        // The home view pager getting an adapter shows that the late home answers were handled.
        TestSupport.waitFor(() -> IndexHomeFragment.viewPager.getAdapter() != null
                && ((ViewGroup) view("dtk", R.id.flowlayout_search_hot)).getChildCount() == 1);
        ((ViewGroup) view("dtk", R.id.flowlayout_search_hot)).getChildAt(0).performClick();
        TestSupport.waitFor(() -> results("连衣裙", 20));
        view("all", R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
        // Back from the results closes only the search page; the home activity stays open.
        assertFalse(index.isFinishing());
    }
}
