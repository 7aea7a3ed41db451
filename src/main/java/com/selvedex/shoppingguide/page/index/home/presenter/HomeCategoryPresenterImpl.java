package com.selvedex.shoppingguide.page.index.home.presenter;

import com.selvedex.shoppingguide.page.index.home.HomeListViews;

public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {
    private final HomeListViews view;

    public HomeCategoryPresenterImpl(HomeListViews view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void initAdapter() {
    }

    @Override
    public void initHeader() {
    }

    @Override
    public void loadData(int code) {
    }
}
