/*
 * Gives the search words page's presenter its views: the hot, category and history tag groups with
 * their containers, the clear-history row, the search box with its background and right icon, and
 * the suggested-words list. It also gives the host activity and the intent that opened it.
 */
package com.selvedex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.selvedex.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The search page's views, handed to its presenter.
 */
public interface DtkSearchView {
    Activity getHostActivity();

    Intent getHostIntent();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTvBac();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    RelativeLayout getSearchWordLayout();

    ListView getSearchWordListView();
}
