/*
 * The single entry point that starts loading the ddq rounds.
 */
package com.selvedex.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {
    void loadData();
}
