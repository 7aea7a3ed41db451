package com.selvedex.shoppingguide.page.search.presenter;

import com.selvedex.shoppingguide.page.search.DtkSearchView;
import com.selvedex.shoppingguide.model.db.Goods_Search_Hot_New;

public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void loadSearchHistory() {
    }

    @Override
    public void loadHotWords() {
    }

    @Override
    public void loadCategoryWords() {
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New keyword) {
    }
}
