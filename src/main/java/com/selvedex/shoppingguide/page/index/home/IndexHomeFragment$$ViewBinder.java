/*
 * Implements ButterKnife's ViewBinder for IndexHomeFragment. bind looks up each view by id in
 * source, checks it against the type of the matching field and stores it. unbind sets those same
 * sixteen fields back to null. IndexHomeFragment calls ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, so the fields hold views only between those two calls.
 */
package com.selvedex.shoppingguide.page.index.home;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app660134.R;

/**
 * Sits in the fragment's package because it writes the fragment's package-private fields directly
 * through target.
 */
public class IndexHomeFragment$$ViewBinder<T extends IndexHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with a message naming the field when the id is missing from the
        // layout. castView fails the same way when the view's type does not match the field, so a
        // layout change that breaks a binding shows up at bind time.
        target.linearTitleSearchBac = finder.castView(finder.findRequiredView(source, R.id.linear_title_search_bac,
                "field 'linearTitleSearchBac'"), R.id.linear_title_search_bac, "field 'linearTitleSearchBac'");
        // The id and the field name need not match: tv_search_keyword fills tvTitleSearchDesc,
        // which the fragment returns from getSearchDescView.
        target.tvTitleSearchDesc = finder.castView(finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvTitleSearchDesc'"),
                R.id.tv_search_keyword, "field 'tvTitleSearchDesc'");
        target.linearTitleFoot = finder.castView(finder.findRequiredView(source, R.id.linear_title_foot, "field 'linearTitleFoot'"),
                R.id.linear_title_foot, "field 'linearTitleFoot'");
        target.linearTodayDeploy = finder.castView(finder.findRequiredView(source, R.id.linear_today_deploy, "field 'linearTodayDeploy'"),
                R.id.linear_today_deploy, "field 'linearTodayDeploy'");
        target.tab = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'tab'"),
                R.id.tab, "field 'tab'");
        target.linearTab = finder.castView(finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'"),
                R.id.linear_tab, "field 'linearTab'");
        target.linear_tab_pick = finder.castView(finder.findRequiredView(source,R.id.linear_tab_pick,"field 'linear_tab_pick'"),R.id.linear_tab_pick,"field 'linear_tab_pick'");
        target.tv_tab_pick = finder.castView(finder.findRequiredView(source, R.id.tv_tab_pick,"field 'tv_tab_pick'"),R.id.tv_tab_pick,"field 'tv_tab_pick'");
        target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.image_error_reminder,
                "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.tv_error_reminder,
                "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_error_reload,
                "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_error_reload,
                "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
        // The float ad ids fill dragFloatViewBase and imageFloatContent, which the fragment
        // returns from getDragFloatView and getFloatImageView.
        target.dragFloatViewBase = finder.castView(finder.findRequiredView(source, R.id.drag_float_view_index_ad,
                "field 'dragFloatViewBase'"), R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
        target.linearFloatClose = finder.castView(finder.findRequiredView(source, R.id.linear_float_close,
                "field 'linearFloatClose'"), R.id.linear_float_close, "field 'linearFloatClose'");
        target.imageFloatContent = finder.castView(finder.findRequiredView(source, R.id.image_float_index_ad,
                "field 'imageFloatContent'"), R.id.image_float_index_ad, "field 'imageFloatContent'");
        // No castView call here, because the field is a plain View and needs no narrower type.
        target.viewCutLineIndicator = finder.findRequiredView(source, R.id.view_cut_line_indicator, "field 'viewCutLineIndicator'");
    }

    /**
     * Drops every reference bind set, so the fragment keeps no views from a destroyed layout; the
     * static views the fragment finds in inflateLayout are not touched.
     */
    @Override
    public void unbind(T target) {
        target.linearTitleSearchBac = null;
        target.tvTitleSearchDesc = null;
        target.linearTitleFoot = null;
        target.linearTodayDeploy = null;
        target.tab = null;
        target.linearTab = null;
        target.linear_tab_pick = null;
        target.tv_tab_pick = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.dragFloatViewBase = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;
        target.viewCutLineIndicator = null;
    }
}
