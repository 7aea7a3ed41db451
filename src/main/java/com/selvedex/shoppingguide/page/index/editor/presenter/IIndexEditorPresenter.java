/*
 * The editor tab's contract: set up the web view, then load or reload the page.
 */
package com.selvedex.shoppingguide.page.index.editor.presenter;

public interface IIndexEditorPresenter {
    void init();

    void loadData();

    void refresh();
}
