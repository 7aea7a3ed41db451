package com.selvedex.shoppingguide.page.index.editor.presenter;

import com.selvedex.shoppingguide.page.index.editor.IndexEditorView;

public class IndexEditorPresenter implements IIndexEditorPresenter {
    private final IndexEditorView view;

    public IndexEditorPresenter(IndexEditorView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refresh() {
    }
}
