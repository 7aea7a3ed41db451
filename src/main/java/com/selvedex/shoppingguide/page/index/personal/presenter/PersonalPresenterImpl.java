package com.selvedex.shoppingguide.page.index.personal.presenter;

import com.selvedex.shoppingguide.page.index.personal.IndexPersonalView;

public class PersonalPresenterImpl implements PersonalPresenter {
    private final IndexPersonalView view;

    public PersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void openPage(int code) {
    }

    @Override
    public void share() {
    }

    @Override
    public void checkOldUpdate() {
    }

    @Override
    public void checkProUpdate() {
    }

    @Override
    public void openTradePage(int code) {
    }
}
