/*
 * Shows one product category of the home page as a two-column, pull-to-refresh grid whose loading
 * and paging are driven by a presenter. The category id and name come from the fragment arguments,
 * then the fields are bound and the grid is set up. Once the page is both prepared and visible,
 * the presenter is asked to build the adapter and header and to load the first page. Through the
 * view interface the presenter gets this fragment's recycler, layout manager, refresh, order-by,
 * reload and loading views, plus floating-button views owned by IndexHomeFragment. Each visibility
 * change is reported to statistics calls keyed by the category name.
 */
package com.selvedex.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.selvedex.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.selvedex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selvedex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.selvedex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.selvedex.shoppingguide.util.PageStatUtil;
import com.selvedex.shoppingguide.util.common.LogUtil;
import com.selvedex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class HomeCategoryFragment
		extends BaseFragment
		implements
		OnRefreshListener,
		OnItemClickListener,
		HomeListViews {
	@Bind(R.id.swipe_target)
	BetterRecyclerView recyclerGoodsList;
	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout  mSwipeToLoadLayout;
	@Bind(R.id.order_view_today_category)
	GoodsListOrderByView orderView;
	@Bind(R.id.image_error_reminder)
	ImageView imageErrorReminder;
	@Bind(R.id.tv_error_reminder)
	TextView tvErrorReminder;
	@Bind(R.id.btn_error_reload)
	Button btnErrorReload;
	@Bind(R.id.linear_error_reload)
	LinearLayout linearErrorReload;
	@Bind(R.id.linear_loading)
	LinearLayout linearLoading;

	/**
	 * Created in initPresenter with this fragment as its view. lazyLoad and onRefresh dereference
	 * it, so it must exist before either runs.
	 */
	private HomeCategoryPresenter presenter;
	/**
	 * Both default to the empty string and keep that value when the argument is missing or empty.
	 */
	private String                categoryId = "";
	private String                categoryName = "";
	private GridLayoutManager              layoutManager;


	/**
	 * Stores both values as strings. For example, newInstance("Shoes", 12) stores "12" and
	 * "Shoes", and because of the concatenation a null name becomes the text "null".
	 */
	public static HomeCategoryFragment newInstance(String categoryName,int categoryId)
	{
		Bundle bundle = new Bundle();
		bundle.putString("category_id", categoryId+"");
		bundle.putString("category_name", categoryName+"");
		HomeCategoryFragment fragment = new HomeCategoryFragment();
		fragment.setArguments(bundle);

		return fragment;
	}


	@Override public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}


	@Override public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Fills the @Bind fields from the returned root; they are null before this call and again
		// after onDestroyView.
		ButterKnife.bind(this, view);

		return view;
	}


	@Override protected void inflateLayout(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);

		// getArguments() is non-null only when arguments were set, as newInstance does. A fragment
		// built without them fails here.
		String tempID = getArguments().getString("category_id");
		if (!TextUtils.isEmpty(tempID)) {
			categoryId = tempID;
		}
		String tempName = getArguments().getString("category_name");
		if (!TextUtils.isEmpty(tempName)) {
			categoryName = tempName;
		}

		LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
		LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);
	}


	@Override protected void onVisible() {
		super.onVisible();
		// Starts page tracking in three places, all keyed by the category name; onInvisible ends
		// the first two.
		StatAgent.onPageStart("首页列表_" + categoryName);
		StatService.onPageStart(activity.getApplicationContext(), categoryName);
		PageStatUtil.recordPage(getActivity(), categoryName);
	}

	@Override protected void onInvisible()
	{
		super.onInvisible();
		// Ends tracking only when the base class's isPageStarted flag is set.
		if (isPageStarted) {
			StatAgent.onPageEnd();
			StatService.onPageEnd(activity.getApplicationContext(), categoryName);
		}
	}


	// Loads only once the page is visible and its views are ready
	@Override protected void lazyLoad()
	{
		if (!isVisibleToUser || !isPrepared) {
			return;
		}
		// Position 1 is set on every pass. On a later visit it is replaced by the first visible
		// grid item, for example 14 after scrolling, or -1 when no item is laid out.
		presenter.setCurrentPosition(1);
		// A missing adapter means nothing has loaded yet. The adapter, the header and then the
		// first page are requested in that order, and 70002 is the argument passed for this first
		// load.
		if (recyclerGoodsList.getAdapter() == null) {
			presenter.initAdapter();
			presenter.initHeader();
			presenter.loadData(70002);
		} else {
			presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
		}
	}


	@Override protected void initView()
	{
		recyclerGoodsList.setHasFixedSize(true);
		layoutManager = new GridLayoutManager(getActivity(), 2);
		recyclerGoodsList.setLayoutManager(layoutManager);
		recyclerGoodsList.addItemDecoration(
				new SpaceItemDecoration(getActivity().getApplicationContext(),
						10005,
						5));

		mSwipeToLoadLayout.setOnRefreshListener(this);

		// Set only after the layout manager exists, because the else branch of lazyLoad reads it.
		isPrepared = true;
		lazyLoad();
	}

	@Override public void initPresenter()
	{
		presenter = new HomeCategoryPresenterImpl(this);
	}


	@Override public void onPause()
	{
		super.onPause();
	}


	@Override public void onResume()
	{
		super.onResume();
	}


	@Override public void onDestroyView()
	{
		super.onDestroyView();

		// After this the view getters below return null until the view is recreated and bound
		// again.
		ButterKnife.unbind(this);
	}


	@Override public void onRefresh()
	{
		// A pull-to-refresh loads with 70001, while the first load in lazyLoad passes 70002.
		presenter.loadData(70001);
	}


	@Override public Activity getHostActivity()
	{
		return activity;
	}


	@Override public BetterRecyclerView getRecyclerView()
	{
		return recyclerGoodsList;
	}

	@Override public String getCategoryId()
	{
		return categoryId;
	}


	@Override public GridLayoutManager getLayoutManager()
	{
		return layoutManager;
	}


	@Override public com.aspsine.swipetoloadlayout.SwipeToLoadLayout getSwipeToLoadLayout()
	{
		return mSwipeToLoadLayout;
	}


	@Override public void onItemClick(int position)
	{
	}


	/**
	 * These views are IndexHomeFragment's static ones, not from this fragment's layout.
	 */
	@Override public RelativeLayout getFloatLayout()
	{
		return IndexHomeFragment.getFloatButtonLayout();
	}

	@Override public LinearLayout getFloatBtnNumLayout()
	{
		return IndexHomeFragment.getFloatBtnNumLayout();
	}

	@Override public LinearLayout getFloatToTopLayout()
	{
		return IndexHomeFragment.getFloatToTopLayout();
	}


	/**
	 * The reload and loading views come from this fragment's own layout, unlike the floating
	 * views, so they become null after onDestroyView.
	 */
	@Override public LinearLayout getReloadLayout()
	{
		return linearErrorReload;
	}

	@Override public LinearLayout getLoadingLayout()
	{
		return linearLoading;
	}

	@Override public TextView getFloatBtnNumCurrent()
	{
		return IndexHomeFragment.getFloatBtnNumCurrent();
	}

	@Override public TextView getFloatBtnNumTotal()
	{
		return IndexHomeFragment.getFloatBtnNumTotal();
	}

	@Override public GoodsListOrderByView getOrderByView()
	{
		return orderView;
	}

	@Override public Button getRetryButton()
	{
		return btnErrorReload;
	}

	@Override public View getCutLineView()
	{
		return IndexHomeFragment.getCutLineView();
	}
}
