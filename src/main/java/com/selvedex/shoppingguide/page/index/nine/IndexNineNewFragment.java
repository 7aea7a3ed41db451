/*
 * Fragment page with a top navigation list, a tab strip, a view pager, and loading and error
 * views. It exposes these views to IndexNineNewPresenter through the IndexNineView getters.
 * inflateLayout must run before initView. inflateLayout creates rootView and finds the swipe,
 * coordinator and app bar layouts. initView then builds the tab strip and fills the static
 * float-button fields. It also ties pull-to-refresh to the app bar offset, marks the fragment
 * prepared, and calls lazyLoad. Data loads once, when the fragment is both visible and prepared
 * and the pager still has no adapter. A pull-to-refresh then calls presenter.refresh.
 */
package com.selvedex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.selvedex.shoppingguide.page.index.nine.presenter.IndexNineNewPresenter;
import com.selvedex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.selvedex.shoppingguide.ui.widget.HackyViewPager;
import com.selvedex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.selvedex.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, IndexNineView,
        OnRefreshListener {

    /**
     * This instance's views, set in inflateLayout.
     */
    public SwipeToLoadLayout swipeLayout;

    /**
     * The bound fields are package-private so the generated ViewBinder can assign them. They are
     * null before bind runs and after onDestroyView.
     */
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    // tab布局
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    //viewpager布局
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    //进度条布局
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    // 错误布局
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    // 错误布局
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    // 错误布局
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    /**
     * This is the container that getErrorReloadLayout hands to the presenter.
     */
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    // tab
    private CustomTabLayout tabLayout;
    // 漂浮按钮布局
    private static RelativeLayout floatButtonLayout;
    // 漂浮按钮 数量模块布局
    private static LinearLayout floatBtnNumLayout;
    /**
     * These two fields are static, like the other float-button views. Each call to initView
     * overwrites them with views from that instance's rootView, so the most recent instance's
     * views are the ones shared.
     */
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    // 漂浮按钮 回到顶部模块布局
    private static LinearLayout floatBtnToTopLayout;
    /**
     * Both fields are set in inflateLayout. initView needs appBarLayout to already be non-null.
     */
    public CoordinatorLayout coordinatorLayout;
    public AppBarLayout appBarLayout;
    /**
     * Written by the offset listener in initView; 0 or above means the app bar is fully expanded.
     */
    public static int appBarOffset = 0;

    /**
     * The presenter is assigned in initPresenter. lazyLoad and onRefresh both dereference it.
     */
    IndexNinePresenter presenter;


    /**
     * This returns the view from the most recent initView, or null if no instance has run initView
     * yet.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    @Override public void onPrepareLoad() {
        super.onPrepareLoad();
    }

    @Override public void onClick(View v) {

    }

    /**
     * The tag is stored in the arguments Bundle under the key "tag".
     */
    public static IndexNineNewFragment newInstance(String tag) {
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void initPresenter() {
        presenter = new IndexNineNewPresenter(this);
    }

    /**
     * Data loads only when the fragment is both visible and prepared. It also loads only while the
     * pager has no adapter, so becoming visible again does not load twice. Any exception from this
     * check or from initData is caught and dropped, so the call returns normally and no data
     * appears.
     */
    @Override protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.initData(70002);
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * Each time the page becomes visible, a page-start event goes to StatAgent and the page is
     * recorded through PageStatUtil.
     */
    @Override protected void onVisible() {
        super.onVisible();
        StatAgent.onPageStart(getClass().getSimpleName() + "_九块九");
        PageStatUtil.recordPage(getContext(), "9块9");
    }

    @Override protected void onInvisible() {
        super.onInvisible();
        // onPageEnd is sent only if isPageStarted is set, so it never goes out unpaired with an
        // onPageStart.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }


    @Override public void onStart() {
        super.onStart();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    /**
     * The tab layout is null until initView finds it inside indicatorBase.
     */
    @Override public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override public ViewPager getViewPager() {
        return viewpager;
    }

    @Override public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * Relies on inflateLayout having already set swipeLayout and appBarLayout; if initView ran
     * first, those fields would be null.
     */
    @Override protected void initView() {
        // The tab layout is inflated with attachToRoot set to false and then added to
        // indicatorBase explicitly. That is why the next line finds custom_smart_text_tab through
        // indicatorBase.
        indicatorBase.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        // Refresh starts disabled. Only the offset listener below turns it on.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshEnabled(false);
        // These lookups go through this instance's rootView but store the results in static
        // fields, so every instance sees the same views.
        floatButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // 只有AppBar完全展开时才允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // AppBarLayout reports an offset of 0 when fully expanded and a negative offset as it
            // collapses. For example, i = -120 disables refresh, and returning to 0 enables it
            // again. The offset is also stored in the shared static appBarOffset.
            @Override public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                appBarOffset = i;
                if (appBarOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared is set only after every view is configured. If the fragment is not visible
        // yet, the lazyLoad call here does nothing.
        isPrepared = true;
        lazyLoad();
    }

    @Override public Activity getHostActivity() {
        return activity;
    }

    /**
     * The layout is inflated without attaching it to the container. The resulting rootView and the
     * three layouts found here are what initView relies on.
     */
    @Override protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls only the ButterKnife fields; the views set by hand keep their
        // references.
        ButterKnife.unbind(this);
    }

    /**
     * This is reached only through swipeLayout, and only while the offset listener has refresh
     * enabled.
     */
    @Override public void onRefresh() {
        presenter.refresh();
    }

    @Override public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeLayout;
    }

    /**
     * Like the other ButterKnife-bound getters, this returns null after onDestroyView.
     */
    @Override public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override public Button getErrorReloadButton() {
        return btnErrorReload;
    }


    // 除返回键外都返回true
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }
}
