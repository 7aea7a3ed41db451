package com.selvedex.shoppingguide.page.index.nine.presenter;

import com.selvedex.shoppingguide.page.index.nine.IndexNineView;

public class IndexNineNewPresenter implements IndexNinePresenter {
    private final IndexNineView view;

    public IndexNineNewPresenter(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void initData(int code) {
    }

    @Override
    public void refresh() {
    }
}
