/*
 * Shows the home category screen: a vertical tab list of top-level categories beside a vertical
 * pager of sub-category pages, under a search bar that carries a hot keyword. inflateLayout finds
 * the tab layout and pager, marks the fragment prepared and calls lazyLoad, which fills the search
 * text and starts loadCategories while the pager has no adapter. loadCategories fetches the
 * category tree on an IO thread, then on the main thread builds one tab and one page per top-level
 * entry and hands them to setupTabs and updateSubCategories. A failed request shows a reload panel
 * whose button repeats the load. onDestroyView unbinds the views and cancels requests still in
 * flight.
 */
package com.selvedex.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.net.ApiClient;
import com.selvedex.shoppingguide.net.ApiParamsUtil;
import com.selvedex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvedex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.selvedex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.selvedex.shoppingguide.page.index.category1.adapter.CategoryLevel1TabAdapter;
import com.selvedex.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.selvedex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.selvedex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.selvedex.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.selvedex.shoppingguide.page.index.category1.widget.verticaltablayout.TabItemView;
import com.selvedex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.selvedex.shoppingguide.page.index.home.presenter.HotSearchHolder;
import com.selvedex.shoppingguide.page.search.GoodsSearchProActivity;
import com.selvedex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.selvedex.shoppingguide.util.common.DpUtil;
import com.selvedex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexCategoryPro1Fg extends BaseChildFragment
        implements View.OnClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener {
    /**
     * This instance's views and adapter; setupTabs and updateSubCategories act on them.
     */
    VerticalViewPager viewPager;
    VerticalTabLayout tabLayout;
    /**
     * Set by the generated ViewBinder and null again after onDestroyView unbinds.
     */
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Keyword shown in the search bar and sent to the search screen; initSearchKeyword picks it,
     * and the click handler swaps in a default when it has no name.
     */
    Goods_Search_Hot_New hotSearchKeyword;

    /**
     * Replaced by each loadCategories call; updateSubCategories passes new data to whichever
     * instance is current.
     */
    CategoryLevel2FgAdapter categoryAdapter;
    /**
     * Taken in inflateLayout before lazyLoad runs; the fragment manager, colour lookup and
     * startActivity all go through it.
     */
    FragmentActivity activity;
    /** The category requests in flight; onDestroyView cancels them. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The arguments bundle is empty and nothing in this class reads it.
     */
    public static IndexCategoryPro1Fg newInstance() {//首页-分类界面  Pro
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged() {
    }

    @Override
    protected void lazyLoad() {
        // isPrepared is set only in inflateLayout, so a call before the layout exists or while
        // hidden does nothing.
        if (isVisibleToUser && isPrepared) {
            initSearchKeyword();
            try {
                // loadCategories installs an adapter at once, so this is true only before the
                // first load; later visibility changes do not fetch again.
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Both analytics services get a start event under the same page label; onInvisible sends
        // the matching end events.
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        StatAgent.onPageStart(getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the page only when the base class marked it started; the catch covers a fragment
        // that is no longer attached, where getActivity returns null.
        if (isPageStarted) {
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        // Opens the search screen with the current keyword serialized into the extras under
        // intent_search_data_from.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle ();
                // A null keyword or a null or empty name is replaced by a generic keyword with
                // assign 1; it is kept in the field, so later clicks reuse it.
                if (hotSearchKeyword == null || hotSearchKeyword.getName() == null
                        || hotSearchKeyword.getName().equals("")) {
                    hotSearchKeyword = new Goods_Search_Hot_New();
                    hotSearchKeyword.setDescribe("搜索");
                    hotSearchKeyword.setName("搜索");
                    hotSearchKeyword.setType(0);
                    hotSearchKeyword.setAssign(1);
                    bundle.putSerializable ("intent_search_data_from",hotSearchKeyword);
                } else {
                    bundle.putSerializable ("intent_search_data_from",hotSearchKeyword);
                }
                intent.putExtras(bundle);
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + hotSearchKeyword.getDescribe());
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + hotSearchKeyword.getName());
                activity.startActivity(intent);
            }

        });
        // Must run after inflateLayout, since the listeners dereference tabLayout and viewPager.
        bindTabListeners();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // tabLayout and viewPager are not in the ViewBinder, so they are found here by id.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);//分类目录
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);//子分类列表

        activity = getActivity();
        // Set before lazyLoad so that a fragment already visible loads right away.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears only the @Bind fields, so an answer still in flight is cancelled
        // here; the next view's lazyLoad requests again.
        ButterKnife.unbind(this);
        subscriptions.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    ///////////////////////////////初始化搜索关键词//////////////////////////////////////////
    private void initSearchKeyword() {
        // Skipped while views are unbound. The last entry with assign 1 wins: for entries A (0), B
        // (1), C (1) the keyword is C; with none, it stays a blank object and the bar shows the
        // default text.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HotSearchHolder.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            hotSearchKeyword = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New gshn : hotSearchList) {
                if (gshn.getAssign() == 1) {
                    hotSearchKeyword = gshn;
                }
            }
            String name = hotSearchKeyword.getName();
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("搜索");
            }
        }

    }

    private void bindTabListeners() {
        // Tapping a tab moves the pager and swiping a page selects the tab, keeping both on one
        // index; this holds because tabs and pages come from the same loop in the same order.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabItemView tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(TabItemView tab, int position) {

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Every call installs a new adapter and adds a new request to subscriptions; the reload button
     * and onRefresh both come through here.
     */
    private void loadCategories() {
        // INVISIBLE hides the content but keeps its layout space while loading. An empty adapter
        // is installed before the request, so the adapter check in lazyLoad stays false
        // during the load.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel2Base> categoryLevel2BaseList = new ArrayList<>();
        categoryAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(),
                categoryLevel2BaseList);
        viewPager.setAdapter(categoryAdapter);
        // Pages are separated by an 80 dp white margin.
        viewPager.setPageMargin(DpUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        linearErrorReload.setVisibility(View.GONE);
        // The route goes in r and the type as 0; each value is wrapped, and the whole map is built
        // into the request parameters with the activity.
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamsUtil.wrapParam("home/agg-class"));
        map.put("type", ApiParamsUtil.wrapParam("0"));

        // The fetch runs on an IO thread and the callbacks on the main thread, because they change
        // views.
        subscriptions.add(ApiClient.getApi("http://mapi.example/")
                .getCategoryPro(ApiParamsUtil.buildParams(map,getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro result) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + result.getStatus());
                        if (result != null) {
                            List<ResponseCategoryPro.DataBean> dataBeen = result.getData();
                            List<CategoryLevel1> categoryLevel1List = new ArrayList<>();
                            List<CategoryLevel2Base> categoryLevel2BaseList = new ArrayList<>();
                            // Index i is the tab position; every item built in this pass stores it
                            // as parentPosition, so it maps back to tab i.
                            for (int i = 0; i < dataBeen.size(); i++) {
                                ResponseCategoryPro.DataBean dataBean = dataBeen.get(i);
                                CategoryLevel1 categoryLevel1 = new CategoryLevel1();
                                categoryLevel1.setC_id(dataBean.getCid());
                                categoryLevel1.setTitle(dataBean.getName());
                                categoryLevel1List.add(categoryLevel1);
                                String categoryTitle = dataBean.getName();
                                CategoryLevel2Base categoryLevel2Base = new CategoryLevel2Base();
                                List<CategoryLevel2> categoryLevel2List = new ArrayList<>();
                                // Items are added in a fixed order: a type 4 title item when the
                                // entry has a name, a type 2 banner item when it has a banner,
                                // then one type 1 item per sub-class. An entry with a name, a
                                // banner and three sub-classes gives five items.
                                if (!TextUtils.isEmpty(categoryTitle)) {
                                    // Without a name, the page keeps no id or name of its own.
                                    categoryLevel2Base.setC_id(dataBean.getCid());
                                    categoryLevel2Base.setC_name(categoryTitle);
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    categoryLevel2.setItem_type(4);
                                    categoryLevel2.setTitle(dataBean.getName());
                                    // Title and banner items use the parent entry's jump target,
                                    // while sub-class items use their own.
                                    categoryLevel2.setJump_type(dataBean.getJump_type());
                                    categoryLevel2.setJump_value(dataBean.getJump_value());
                                    categoryLevel2List.add(categoryLevel2);
                                }
                                String categoryBanner = dataBean.getBanner();
                                if (!TextUtils.isEmpty(categoryBanner)) {
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    categoryLevel2.setItem_type(2);
                                    categoryLevel2.setTitle(dataBean.getName());
                                    categoryLevel2.setPic(categoryBanner);
                                    categoryLevel2.setJump_type(dataBean.getJump_type());
                                    categoryLevel2.setJump_value(dataBean.getJump_value());
                                    categoryLevel2List.add(categoryLevel2);
                                }
                                final List<ResponseCategoryPro.DataBean.SubClassBean> childCategoryList = dataBean.getSub_class();
                                for (ResponseCategoryPro.DataBean.SubClassBean item : childCategoryList) {
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    categoryLevel2.setItem_type(1);
                                    categoryLevel2.setTitle(item.getName());
                                    categoryLevel2.setPic(item.getIcon());
                                    categoryLevel2.setJump_type(item.getJump_type());
                                    categoryLevel2.setJump_value(item.getJump_value());
                                    categoryLevel2List.add(categoryLevel2);
                                }
                                // Each top-level entry gets a page, even one with no items, so the
                                // page count matches the tab count.
                                categoryLevel2Base.setCategoryLevel2(categoryLevel2List);
                                categoryLevel2BaseList.add(categoryLevel2Base);
                            }
                            // The loading view is swapped for the content before tabs and pages
                            // are filled.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            setupTabs(categoryLevel1List);
                            updateSubCategories(categoryLevel2BaseList);
                        } else {
                            // A null response shows the reload panel instead of the content.
                            showErrorReload();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the empty adapter stays in place, so lazyLoad will not retry
                        // by itself; only the reload button or a refresh fetches again.
                        showErrorReload();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                }));
    }

    private void showErrorReload() {
        // Does nothing once views are unbound. The click listener is set again on each failure;
        // loadCategories hides the panel when it starts.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    public void setupTabs(List<CategoryLevel1> result) {
        // Tabs are 45 dp high; a new tab adapter replaces any earlier one with the fresh top-level
        // list.
        tabLayout.setTabHeight(DpUtil.dp2px(45.0f));
        CategoryLevel1TabAdapter categoryLevel1TabAdapter = new CategoryLevel1TabAdapter(activity, result);
        tabLayout.setTabAdapter(categoryLevel1TabAdapter);
    }

    /**
     * Returns false only for the back key and true for every other key code; event is never read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    public void updateSubCategories(List<CategoryLevel2Base> categoryLevel2BaseList) {
        // Does nothing until loadCategories has created the adapter.
        if (categoryAdapter != null) {
            categoryAdapter.setData(categoryLevel2BaseList);
        }
    }

    @Override
    public void onRefresh() {
        loadCategories();
    }

    @Override
    public void onClick(View v) {
    }
}
