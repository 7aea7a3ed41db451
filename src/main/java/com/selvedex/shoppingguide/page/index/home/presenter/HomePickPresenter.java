/*
 * The contract of the home pick page: float buttons and loading.
 */
package com.selvedex.shoppingguide.page.index.home.presenter;

public interface HomePickPresenter {
    void setCurrentPosition(int position);

    void loadData();
}
