/*
 * Contract for the personal tab: the user row, the saving total, linked pages, sharing and update
 * checks.
 */
package com.selvedex.shoppingguide.page.index.personal.presenter;

public interface PersonalPresenter {
    void initData();

    void loadData();

    void refreshData();

    void openPage(int code);

    void share();

    void checkOldUpdate();

    void checkProUpdate();

    void openTradePage(int code);
}
