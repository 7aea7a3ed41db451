/*
 * Actions of the search screen: load the history, hot and category tags, and search one chosen
 * word.
 */
package com.selvedex.shoppingguide.page.search.presenter;

import com.selvedex.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {
    void loadSearchHistory();

    void loadHotWords();

    void loadCategoryWords();

    void searchKeyword(Goods_Search_Hot_New keyword);
}
