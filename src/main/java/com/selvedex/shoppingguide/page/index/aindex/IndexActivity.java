/*
 * Hosts the app's tabs in one content frame and switches them with one fragment transaction per
 * change. Each bottom-bar child is tagged with its position, which is also its tab index, so the
 * children's order in the layout must match the TAB_ constants. A launch extra can store a
 * classify id and raise a static flag. The back key is offered to the current tab first. Two
 * public helpers run an update check and refresh the other created tabs.
 */
package com.selvedex.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.data.cache.ClassifyCidCache;
import com.selvedex.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.selvedex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.selvedex.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.selvedex.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.selvedex.shoppingguide.page.index.home.IndexHomeFragment;
import com.selvedex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.selvedex.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.selvedex.shoppingguide.page.index.personal.presenter.AppUpdateChecker;

/**
 * The launcher: seven tabs behind a bottom bar, each created on its first selection and then
 * shown or hidden, so the tabs' visibility hooks run.
 */
public class IndexActivity extends AppCompatActivity implements View.OnClickListener {
    /** Launch extra with a classify id: the home tab then opens the page of that classify. */
    public static final String EXTRA_CLASSIFY_CID = "intent_classify_cid";
    /**
     * Each tab index is a slot in tabs, a bottom-bar child position and a valid argument of
     * showTab. The valid values are 0 to 6.
     */
    public static final int TAB_HOME = 0, TAB_CATEGORY = 1, TAB_DDQ = 2, TAB_NINE = 3, TAB_EDITOR = 4,
            TAB_FAVORITE = 5, TAB_PERSONAL = 6;
    /**
     * This flag is public and static, so other classes can read and reset it. onCreate sets it
     * true only when the launch carries a non-empty classify id, and nothing here clears it.
     */
    public static boolean needJumpToClassify = false;

    /**
     * Filled lazily: a slot stays null until its tab is first shown, and each created fragment is
     * then kept and reused.
     */
    private final Fragment[] tabs = new Fragment[7];
    private ViewGroup bottomBar;
    /**
     * Stays -1 until the first showTab, so there is no tab to hide and the back key is not routed
     * to a tab.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // The id is stored in ClassifyCidCache before showTab creates the home tab below.
        String cid = getIntent().getStringExtra(EXTRA_CLASSIFY_CID);
        if (!TextUtils.isEmpty(cid)) {
            ClassifyCidCache.setCid(cid);
            needJumpToClassify = true;
        }
        bottomBar = (ViewGroup) findViewById(R.id.linear_index_bottom_bar);
        // Tag i lets onClick map a click back to a tab index. The bar must therefore have at most
        // seven children, since a tag above 6 falls outside tabs.
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            bottomBar.getChildAt(i).setTag(i);
            bottomBar.getChildAt(i).setOnClickListener(this);
        }
        showTab(TAB_HOME);
    }

    /**
     * Maps an index to a new fragment. Any index not listed, TAB_HOME included, gets the home
     * fragment.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case TAB_CATEGORY:
                return IndexCategoryPro1Fg.newInstance();
            case TAB_DDQ:
                return IndexDdqNewFragment.newInstance("ddq");
            case TAB_NINE:
                return IndexNineNewFragment.newInstance("nine");
            case TAB_EDITOR:
                return IndexEditorSayFragment.newInstance("editor");
            case TAB_FAVORITE:
                return IndexCollectFragment.newInstance("favorite");
            case TAB_PERSONAL:
                return IndexPersonalFragment.newInstance("personal");
            default:
                return IndexHomeFragment.newInstance("home");
        }
    }

    public void showTab(int index) {
        // Reselecting the shown tab does nothing, so the tab is never re-added and no empty
        // transaction is committed.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding instead of removing keeps the fragment and its views alive between switches.
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            // Example: showTab(3) from home hides tabs[0], creates the nine fragment and adds it
            // as "tab3". It then sets currentTab to 3 and marks only child 3 as selected.
            transaction.add(R.id.frame_index_content, tabs[index], "tab" + index);
        } else {
            transaction.show(tabs[index]);
        }
        currentTab = index;
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            bottomBar.getChildAt(i).setSelected(i == index);
        }
        transaction.commit();
        // Runs the commit at once, so the tab is added or shown before showTab returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public void onClick(View v) {
        // The tag set in onCreate is an Integer, so this cast holds for bar children.
        showTab((Integer) v.getTag());
    }

    /** The app-update check that a pull-to-refresh of the home list runs. */
    public void updateOnRefresh() {
        // Passes this activity and two nulls to the checker.
        AppUpdateChecker.check(this, null, null);
    }

    /** Every other tab already created that can refresh reloads. */
    public void reloadOnRefresh() {
        // Slots still null fail the instanceof test, so tabs never shown are skipped. The home tab
        // is excluded by its index.
        for (int i = 0; i < tabs.length; i++) {
            if (i != TAB_HOME && tabs[i] instanceof OnRefreshListener) {
                ((OnRefreshListener) tabs[i]).onRefresh();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is routed, and only once a tab is shown. For the home, category, ddq,
        // nine and personal tabs, a true answer from that tab's static check consumes the key. The
        // editor and favorite tabs always fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentTab >= 0) {
            boolean handled;
            switch (currentTab) {
                case TAB_HOME:
                    handled = IndexHomeFragment.handleBackKey(keyCode, event);
                    break;
                case TAB_CATEGORY:
                    handled = IndexCategoryPro1Fg.isNotBackKey(keyCode, event);
                    break;
                case TAB_DDQ:
                    handled = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                    break;
                case TAB_NINE:
                    handled = IndexNineNewFragment.isNotBackKey(keyCode, event);
                    break;
                case TAB_PERSONAL:
                    handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                    break;
                default:
                    handled = false;
            }
            if (handled) {
                return true;
            }
        }
        // Unconsumed keys go to the default handling, where back finishes the activity.
        return super.onKeyDown(keyCode, event);
    }
}
