/*
 * Contract for loading the nine tab and refreshing it on pull.
 */
package com.selvedex.shoppingguide.page.index.nine.presenter;

public interface IndexNinePresenter {
    void initData(int code);

    void refresh();
}
