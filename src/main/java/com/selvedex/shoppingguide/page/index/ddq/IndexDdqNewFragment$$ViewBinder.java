/*
 * Binds the fragment's eight annotated view fields from a layout source and clears them again.
 * bind looks up each id as a required view, casts it to its field's type and assigns it. unbind
 * nulls the same eight fields, so both methods must stay in step with the fragment's @Bind fields
 * whenever one is added or removed.
 */
package com.selvedex.shoppingguide.page.index.ddq;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app660134.R;

public class IndexDdqNewFragment$$ViewBinder<T extends IndexDdqNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable is reused: each lookup overwrites it before its cast, and each
        // description string names the field so a missing required id fails with a message
        // pointing at that field.
        View view;
        view = finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'");
        // castView infers the target type from the assigned field, so a layout view of a different
        // class fails here at bind time rather than later at first use.
        target.relativeTabBac = finder.castView(view, R.id.relative_tab_bac,
                "field 'relativeTabBac'");
        view = finder.findRequiredView(source, R.id.recycler_indicator, "field 'recIndicator'");
        target.recIndicator = finder.castView(view, R.id.recycler_indicator,
                "field 'recIndicator'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
        view = finder.findRequiredView(source, R.id.image_error_reminder,
                "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder,
                "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder,
                "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field " +
                "'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_error_reload,
                "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload,
                "field 'linearErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops references to the destroyed view tree; any getter returning
        // these fields yields null after this runs.
        target.relativeTabBac = null;
        target.recIndicator = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
