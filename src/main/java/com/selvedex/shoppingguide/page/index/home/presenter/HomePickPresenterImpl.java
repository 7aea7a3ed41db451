package com.selvedex.shoppingguide.page.index.home.presenter;

import com.selvedex.shoppingguide.page.index.home.HomeRecyclerViews;

public class HomePickPresenterImpl implements HomePickPresenter {
    private final HomeRecyclerViews view;

    public HomePickPresenterImpl(HomeRecyclerViews view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void loadData() {
    }
}
