/*
 * The favourites tab's presenter: one-time wiring, then loads keyed by a request code.
 */
package com.selvedex.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {
    void init();

    void requestData(int code);
}
