/*
 * ButterKnife binder for IndexNineNewFragment. bind looks up eight required views by id in the
 * source and assigns them to the fragment's bound fields. unbind nulls those same eight fields.
 * The target fields must be reachable from this class, which is why the fragment declares them
 * package-private in the same package.
 */
package com.selvedex.shoppingguide.page.index.nine;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app660134.R;

/**
 * ButterKnife Fragment ViewBinder
 */

public class IndexNineNewFragment$$ViewBinder<T extends IndexNineNewFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * For each field, findRequiredView fetches the view by id and fails if it is missing. castView
     * then converts it to the field's declared type. The quoted field name only labels the error
     * message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Here the layout id includes "top" but the field name does not. The field is still filled
        // from R.id.recycler_nine_new_top_navigation.
        target.recyclerNineNewNavigation = finder.castView(finder.findRequiredView(source, R.id.recycler_nine_new_top_navigation, "field 'recyclerNineNewNavigation'"), R.id.recycler_nine_new_top_navigation, "field 'recyclerNineNewNavigation'");
        target.indicatorBase = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'indicatorBase'"), R.id.tab, "field 'indicatorBase'");
        target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
    }

    /**
     * Clears only these eight fields; the fields set by hand in inflateLayout and initView are
     * untouched.
     */
    @Override
    public void unbind(T target) {
        // After this runs, any getter on the fragment that returns one of these fields yields
        // null.
        target.recyclerNineNewNavigation = null;
        target.indicatorBase = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
