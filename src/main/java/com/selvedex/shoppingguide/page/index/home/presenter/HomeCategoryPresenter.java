/*
 * The contract of one home category page: float buttons, list, header and loading.
 */
package com.selvedex.shoppingguide.page.index.home.presenter;

public interface HomeCategoryPresenter {
    void setCurrentPosition(int position);

    void initAdapter();

    void initHeader();

    void loadData(int code);
}
