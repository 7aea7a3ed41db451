/*
 * Hosts the home screen. inflateLayout stores the pager, the category pop-up and the float-button
 * views in static fields, and ButterKnife fills the title, tab and error fields in onCreateView.
 * initView then wires the listeners and asks the HotSearchHolder presenter, created in
 * initPresenter, to load tabs, the float ad and the search keyword. The category pop-up is opened
 * and closed only through togglePop, which keeps deployState in step with what is shown. Static
 * helpers such as refreshAll, checkTodayPop and handleBackKey let other classes drive the screen
 * through this shared static state, so they need inflateLayout and initPresenter to have run
 * first.
 */
package com.selvedex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvedex.shoppingguide.data.cache.ClassifyCidCache;
import com.selvedex.shoppingguide.model.db.Today_Classify;
import com.selvedex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.selvedex.shoppingguide.page.index.aindex.IndexActivity;
import com.selvedex.shoppingguide.page.index.home.presenter.HotSearchHolder;
import com.selvedex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.selvedex.shoppingguide.ui.widget.DragFloatView;
import com.selvedex.shoppingguide.ui.widget.HackyViewPager;
import com.selvedex.shoppingguide.ui.widget.MyGridView;
import com.selvedex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.selvedex.shoppingguide.util.PageStatUtil;
import com.selvedex.shoppingguide.util.common.DpUtil;
import com.selvedex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

/**
 * Home screen fragment with the classify pager, the category pop-up grid and the float buttons.
 * Most views are static so static helpers can reach them without an instance. They hold whatever
 * the latest inflateLayout found and are null before it runs.
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, HomeFragmentViews {
    /**
     * Public and static so other classes can reach the pager; each page change made in this class
     * goes through setCurrentItem with smooth scrolling.
     */
    public static HackyViewPager viewPager;
    private static LinearLayout floatToTopLayout;
    private static RelativeLayout floatButtonLayout;
    private static View cutLineView;
    private static LinearLayout todayPopLayout;
    private static ImageView todayDeployIcon;
    private static MyGridView todayDeployGrid;
    /**
     * deployAnimation must be non-null whenever togglePop reaches a branch that resets it. The
     * deploy button listener loads it before calling togglePop(true), and the hide branch only
     * runs after the pop was shown that way.
     */
    private static Animation deployAnimation, popAnimation, popDismissAnimation;
    private static TextView todayChoseType;
    private static View popCloseView;
    // 0：分类弹窗收起，1：分类弹窗展开
    private static int deployState;
    private static LinearLayout titleTodayNewLayout;
    /**
     * Shared by every static helper. initPresenter replaces it, so the helpers talk to the
     * presenter of the most recently initialised instance.
     */
    private static HotSearchHolder presenter;
    private static TextView floatBtnNumCurrent, floatBtnNumTotal;
    private static LinearLayout floatBtnNumLayout;
    /**
     * Set only by checkTodayPop and cleared in onDestroyView; true means the last check found a
     * pop layout and a pending classify jump.
     */
    public static boolean todayPopEnabled = false;
    private CustomTabLayout tabLayout;
    /**
     * Gets true from onVisible and false from onInvisible; while it is null, nothing is sent.
     */
    private VisibilityListener visibilityListener;
    @Bind(com.dataoke.shoppingguide.app660134.R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(com.dataoke.shoppingguide.app660134.R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(com.dataoke.shoppingguide.app660134.R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(com.dataoke.shoppingguide.app660134.R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(com.dataoke.shoppingguide.app660134.R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(com.dataoke.shoppingguide.app660134.R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(com.dataoke.shoppingguide.app660134.R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(com.dataoke.shoppingguide.app660134.R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(com.dataoke.shoppingguide.app660134.R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(com.dataoke.shoppingguide.app660134.R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(com.dataoke.shoppingguide.app660134.R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(com.dataoke.shoppingguide.app660134.R.id.tab)
    FrameLayout tab;
    @Bind(com.dataoke.shoppingguide.app660134.R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(com.dataoke.shoppingguide.app660134.R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(com.dataoke.shoppingguide.app660134.R.id.tv_tab_pick)
    TextView tv_tab_pick;
    @Bind(com.dataoke.shoppingguide.app660134.R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    /**
     * These static getters hand out the views from inflateLayout to code that has no fragment
     * instance; they are not part of HomeFragmentViews.
     */
    public static View getCutLineView() {
        return cutLineView;
    }

    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * Only asks the shared presenter to reload the float ad, so initPresenter must have run first.
     */
    public static void updateFloatButton() {
        presenter.loadFloatAd();
    }

    /**
     * Reloads, through the shared presenter, the data initView requested at start-up, leaving out
     * initEvents.
     */
    public static void refreshAll() {
        presenter.loadClassifyTabs();
        presenter.loadFloatAd();
        presenter.loadFloatAd();
        presenter.loadSearchKeyword();
    }

    // 推送跳转时，切换到缓存的分类 id 对应的页面
    public static void checkTodayPop() {
        // Needs both a pop layout from inflateLayout and a pending jump flag. Otherwise nothing
        // else happens and todayPopEnabled ends false.
        todayPopEnabled = todayPopLayout != null && IndexActivity.needJumpToClassify;
        if (todayPopEnabled) {
            togglePop(false);
            List<Today_Classify> todayClassifyList = HotSearchHolder.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());
            int currentPage = 0;
            // The loop has no break, so with duplicate cids the last match wins. For example,
            // entries with cids 5, 9, 5 and cached cid "5" give page 3. With no match, or an empty
            // list, the pager goes to page 0.
            if(todayClassifyList!=null&&todayClassifyList.size()>0){
                String cid = ClassifyCidCache.getCid();
                // Appending "" turns each cid into text so it can be compared with the string held
                // by ClassifyCidCache.
                for(int i = 0;i<todayClassifyList.size();i++){
                    if((todayClassifyList.get(i).getCid()+"").equals(cid)){
                        // Page 0 is the pick page, so entry i is page i + 1.
                        currentPage = i + 1;
                    }
                }
            }
            LogUtil.log("push-currentPage-->"+currentPage);
            // Clearing the flag before moving the pager makes the jump happen once per flag; a
            // later call sets todayPopEnabled to false and does nothing else.
            IndexActivity.needJumpToClassify = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Closes the pop first so the category grid does not stay open over the newly chosen page,
     * then scrolls to it with animation.
     */
    private void switchToPage(int page) {
        togglePop(false);
        viewPager.setCurrentItem(page, true);
    }

    /**
     * Only the back key gets special treatment. If the category pop is on screen, it is closed and
     * the key is reported as handled; otherwise false lets the caller run its own back handling.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (todayPopLayout.isShown()) {
                    togglePop(false);
                } else {
                    handled = false;
                }
                break;
        }
        return handled;
    }

    @Override
    public void initPresenter() {
        // Each call builds a new presenter over this instance and replaces the static one that all
        // static helpers use.
        presenter = new HotSearchHolder(this);
    }

    /**
     * Nothing is loaded lazily here; loading starts from initView instead.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Starts page statistics under the class name plus the home label, records the page visit,
     * then tells the listener the fragment became visible.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        StatAgent.onPageStart(getClass().getSimpleName() + "_首页");
        PageStatUtil.recordPage(getContext(), "首页");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    /**
     * The listener is told first; StatAgent.onPageEnd is skipped while isPrepared is false.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (isPrepared) {
            StatAgent.onPageEnd();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    /**
     * Runs each time the pop is opened, so the presenter re-initialises the grid and the item
     * listener is replaced. A tapped position goes to the pager unchanged as the page index, and
     * the float buttons are hidden.
     */
    private void bindPopItemClick() {
        presenter.initPopGrid();
        todayDeployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                switchToPage(position);
                floatButtonLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Returns the child fragment manager, so fragments added through it belong to this fragment
     * rather than to the host activity.
     */
    @Override
    public FragmentManager getSupportFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public View getCutLineIndicatorView() {
        return viewCutLineIndicator;
    }

    /**
     * Returns the static grid found in inflateLayout, not a ButterKnife field.
     */
    @Override
    public MyGridView getGridView() {
        return todayDeployGrid;
    }

    @Override
    public ImageView getFloatImageView() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public TextView getSearchDescView() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    /**
     * The ButterKnife fields are filled here from the view the base class returns; they stay null
     * until then and are nulled again in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    /**
     * Unbinds the ButterKnife fields but leaves the static views in place. The cached cid goes
     * back to "-1" and todayPopEnabled to false, so neither carries over into a recreated view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        ClassifyCidCache.setCid("-1");
        todayPopEnabled = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    /**
     * The tag is stored in the arguments under "tag"; arguments set this way are kept when the
     * system recreates the fragment.
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Uses the bound tab field and the static views from inflateLayout, so both bindings must
        // be done before initView.
        View view = LayoutInflater.from(getActivity()).inflate(com.dataoke.shoppingguide.app660134.R.layout.layout_indicator_custom_tab_new, tab, false);
        tab.addView(view);
        tabLayout = (CustomTabLayout) tab.findViewById(com.dataoke.shoppingguide.app660134.R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14F, 14F);
        // 28 dp converted to pixels and negated becomes the tab strip's scroll offset.
        int offset = -DpUtil.dp2px(28D);
        tabLayout.setScrollOffset(offset);
        presenter.loadClassifyTabs();
        presenter.loadFloatAd();
        presenter.loadSearchKeyword();
        presenter.initEvents();
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);
        // Starts closed, so the first tap on the deploy button opens the pop.
        deployState = 0;
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });

        todayPopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });

        // Loads deployAnimation before togglePop, which resets it. In state 0 it binds the grid
        // and opens the pop; in state 1 it closes the pop and also makes the pager non-focusable.
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deployAnimation = AnimationUtils.loadAnimation(activity, com.dataoke.shoppingguide.app660134.R.anim.anim_rorate_deploy_0_180);
                todayDeployIcon.setAnimation(deployAnimation);
                if (deployState == 0) {
                    bindPopItemClick();
                    togglePop(true);
                } else if (deployState == 1) {
                    togglePop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        // Only page selection is handled: the pick tab text takes one colour on page 0 and another
        // on every other page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(com.dataoke.shoppingguide.app660134.R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(com.dataoke.shoppingguide.app660134.R.color.color_big_title));
                }
            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the tab strip back to its start before the pager moves to page 0, the
                // pick page.
                tabLayout.scrollTo(0, 0);
                switchToPage(0);
            }
        });
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.dataoke.shoppingguide.app660134.R.layout.fragment_index_home, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(com.dataoke.shoppingguide.app660134.R.id.viewpager);
        todayPopLayout = (LinearLayout) rootView.findViewById(com.dataoke.shoppingguide.app660134.R.id.layout_today_pop);
        todayDeployIcon = (ImageView) rootView.findViewById(com.dataoke.shoppingguide.app660134.R.id.img_today_deploy);
        todayDeployGrid = (MyGridView) rootView.findViewById(com.dataoke.shoppingguide.app660134.R.id.grid_today_deploy_pop);
        todayChoseType = (TextView) rootView.findViewById(com.dataoke.shoppingguide.app660134.R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(com.dataoke.shoppingguide.app660134.R.id.view_pop_close);
        floatBtnNumCurrent = (TextView) rootView.findViewById(com.dataoke.shoppingguide.app660134.R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(com.dataoke.shoppingguide.app660134.R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(com.dataoke.shoppingguide.app660134.R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(com.dataoke.shoppingguide.app660134.R.id.linear_float_btn_to_top);
        floatButtonLayout = (RelativeLayout) rootView.findViewById(com.dataoke.shoppingguide.app660134.R.id.relative_float_btn);
        titleTodayNewLayout = (LinearLayout) rootView.findViewById(com.dataoke.shoppingguide.app660134.R.id.linear_title_today_new);
        cutLineView = rootView.findViewById(com.dataoke.shoppingguide.app660134.R.id.view_cut_line);
    }

    /**
     * Dispatches the two title clicks registered in initView by view id; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.dataoke.shoppingguide.app660134.R.id.linear_title_search_bac:
                onSearchClick();
                break;
            case com.dataoke.shoppingguide.app660134.R.id.linear_title_foot:
                onFootClick();
                break;
        }
    }

    /**
     * Records a statistics event and closes the pop before the presenter opens search, so the pop
     * is not left open on return.
     */
    private void onSearchClick() {
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        togglePop(false);
        presenter.toSearch();
    }

    /**
     * Same order as the search click: statistics event, close the pop, then start the browsing
     * footprint screen.
     */
    private void onFootClick() {
        StatAgent.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        togglePop(false);
        Intent footIntent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(footIntent);
    }

    /**
     * The show branch always runs; the hide branch runs only while the pop layout is shown, so
     * closing an already closed pop does nothing. Opening rotates the icon from 0 to 180, shows
     * the layout and the chosen-type label, animates the grid in, sets deployState to 1 and hides
     * the float buttons.
     */
    private static void togglePop(boolean isShow) {
        if (isShow) {
            deployAnimation.reset();
            deployAnimation = AnimationUtils.loadAnimation(activity, com.dataoke.shoppingguide.app660134.R.anim.anim_rorate_deploy_0_180);
            todayDeployIcon.startAnimation(deployAnimation);
            todayPopLayout.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(activity, com.dataoke.shoppingguide.app660134.R.anim.anim_pop_rdgp_show);
            todayDeployGrid.startAnimation(popAnimation);
            todayChoseType.setVisibility(View.VISIBLE);
            deployState = 1;
            floatButtonLayout.setVisibility(View.GONE);
        } else if (todayPopLayout.isShown()) {
            deployAnimation.reset();
            deployAnimation = AnimationUtils.loadAnimation(activity, com.dataoke.shoppingguide.app660134.R.anim.anim_rorate_deploy_180_360);
            todayDeployIcon.startAnimation(deployAnimation);
            popAnimation = AnimationUtils.loadAnimation(activity, com.dataoke.shoppingguide.app660134.R.anim.anim_pop_rdgp_dismiss);
            todayDeployGrid.startAnimation(popAnimation);
            popDismissAnimation = AnimationUtils.loadAnimation(activity, com.dataoke.shoppingguide.app660134.R.anim.anim_pop_layout_dismiss);
            popAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    todayChoseType.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    popCloseView.setClickable(true);
                    todayPopLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            deployState = 0;
        }
    }

    /**
     * Reports visibility changes of the fragment to whoever is stored in visibilityListener.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }
}
