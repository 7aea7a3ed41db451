package com.selvedex.shoppingguide.page.search.presenter;

import com.selvedex.shoppingguide.page.search.AllSearchView;
import com.selvedex.shoppingguide.model.db.Goods_Search_Hot_New;

public class AllSearchPresenterImpl implements AllSearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void searchGoods(Goods_Search_Hot_New keyword) {
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New keyword) {
    }
}
