/*
 * Contract for the results page: load, pass a word to the host, or search it here.
 */
package com.selvedex.shoppingguide.page.search.presenter;

import com.selvedex.shoppingguide.model.db.Goods_Search_Hot_New;

public interface AllSearchPresenter {
    void loadData();

    void searchGoods(Goods_Search_Hot_New keyword);

    void searchKeyword(Goods_Search_Hot_New keyword);
}
