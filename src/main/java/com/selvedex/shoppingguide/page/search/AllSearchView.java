/*
 * Gives the results page's presenter the host activity, the search box and its background, the
 * keyword text and the right icon, which AllSearchPresenterImpl wires to start a search.
 */
package com.selvedex.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.selvedex.shoppingguide.ui.widget.CleanableEditText;

/**
 * The search results page's views, handed to its presenter.
 */
public interface AllSearchView {
    Activity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTvBac();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();
}
