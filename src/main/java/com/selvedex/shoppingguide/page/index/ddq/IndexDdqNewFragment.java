/*
 * Fragment that shows a tabbed pager with loading and error views, handing data loading to a
 * presenter it creates in initPresenter and exposing its views to that presenter through
 * IndexDdqView getters. inflateLayout inflates the layout and stores the floating buttons and
 * collapsing header in static fields, which static getters expose. initView then registers an
 * offset listener on the static app bar and marks the fragment prepared. Loading starts in
 * lazyLoad once the fragment is both prepared and visible, and only while the pager has no
 * adapter. Visibility changes also start and end page statistics.
 */
package com.selvedex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.selvedex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.selvedex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.selvedex.shoppingguide.ui.widget.HackyViewPager;
import com.selvedex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.selvedex.shoppingguide.util.PageStatUtil;
import com.selvedex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    //    折叠头部布局
    public static CoordinatorLayout coordinatorLayout;
    //    头部appbarlayout
    public static AppBarLayout appBarLayout;
    //    头部折叠偏移量
    public static int verticalOffset = 0;
    //    浮动按钮数字布局
    private static LinearLayout linearFloatNum;
    //    当前显示条目显示
    private static TextView tvFloatCurrent;
    //    总条目数文本
    private static TextView tvFloatTotal;
    //    浮动回到顶部按钮
    private static RelativeLayout relativeFloatBtn;
    //    列表回到顶部按钮
    private static LinearLayout linearToTop;
    /**
     * Created in initPresenter; if it is still null when lazyLoad runs, the resulting exception is
     * caught and logged instead of loading.
     */
    private IndexDdqPresenter presenter;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearToTop() {
        return linearToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getLinearFloatNum() {
        return linearFloatNum;
    }

    /**
     * True for every key code except back; the event argument is not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The tag is kept in the arguments bundle under key "tag", which survives the fragment being
     * re-created.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Loads only once both flags hold; initView sets isPrepared and then calls this, so
        // whichever of view readiness or visibility comes second starts the load.
        if (isVisibleToUser && isPrepared) {
            // Any exception from the load is logged and swallowed; if the adapter was not set, a
            // later lazyLoad call passes the null check again and retries.
            try {
                //                处于可见状态以及没有数据时加载数据
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception ex) {
                LogUtil.log("IndexFragments-error-->" + ex.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible a page view is started in both statistics SDKs
        // and recorded through PageStatUtil under the same page name.
        StatService.onPageStart(getActivity(), "\u549a\u549a\u62a2");
        StatAgent.onPageStart(getClass().getSimpleName() + "_\u549a\u549a\u62a2");
        PageStatUtil.recordPage(getContext(), "\u549a\u549a\u62a2");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the page only when isPageStarted is set, so hiding without a preceding start sends
        // no unmatched end.
        if (isPageStarted) {
            StatService.onPageEnd(getActivity(), "\u549a\u549a\u62a2");
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        // appBarLayout here is the static field set in inflateLayout, so that must have run first;
        // the lambda parameters shadow both statics, hence the offset is written through the class
        // name.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> IndexDdqNewFragment.verticalOffset = verticalOffset);
        // Must be set before lazyLoad, or its guard skips the load.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container, since the fragment framework attaches the returned view; each
        // new instance overwrites the static view fields below with its own views.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        //浮动按钮
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        //折叠头部区域
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and nulls the @Bind fields, so getters like
        // getViewPagerView return null afterward and lazyLoad's viewpager check skips loading.
        ButterKnife.unbind(this);
    }

    @Override
    public RelativeLayout getTabBacLayout() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPagerView() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Returns the child manager, so fragments added through it are nested in this one and
        // follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

}
