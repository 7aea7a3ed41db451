/*
 * Runs the search screen that shows hot words, category words and search history, and can start a
 * keyword search. ButterKnife fills the view fields in onCreateView and clears them in
 * onDestroyView. The DtkSearchPresenter gets this fragment as its DtkSearchView, whose getters
 * return those views and the host intent. initView wires the back button and marks the view
 * prepared. lazyLoad then loads hot and category words once, while onResume reloads the history
 * every time. onStart and onInvisible start and end the StatAgent page named by TAG.
 */
package com.selvedex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvedex.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.selvedex.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.selvedex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selvedex.shoppingguide.ui.widget.CleanableEditText;
import com.selvedex.shoppingguide.util.helper.KeyboardUtils;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener, OnItemClickListener, DtkSearchView {

    /**
     * Used as the page name passed to StatAgent.onPageStart.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * Set by lazyLoad after the first load and never cleared in this class, so hot and category
     * words load at most once per fragment instance, even if its view is rebuilt.
     */
    private boolean isLoaded = false; /*已经加载过了*/
    private DtkSearchPresenter presenter;

    /**
     * Stores the category under the argument key category_tag before returning the fragment.
     */
    public static DtkSearchFragment newInstance(String category) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", category);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume with no guard, so the history is reloaded each time, unlike the
        // once-only hot and category words. It relies on initPresenter having already set
        // presenter.
        presenter.loadSearchHistory();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Only the stat page end happens here; unlike the all-search screen, there is no resume
        // flag to clear.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // All three conditions must hold: visible, prepared by initView, and not yet loaded. The
        // first call that meets them loads both word sets and sets isLoaded, so later calls do
        // nothing.
        if (isVisibleToUser && isPrepared && !isLoaded) {
            presenter.loadHotWords();
            presenter.loadCategoryWords();
            isLoaded = true;
        }
    }

    @Override
    protected void initView() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard only while the edit box is still bound, then finishes the
                // host activity either way.
                if (edtSearchKeyword != null) {
                    KeyboardUtils.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // Marking the fragment prepared before calling lazyLoad lets one that is already visible
        // load its words right away.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment to the presenter as its DtkSearchView.
        presenter = new DtkSearchPresenterImpl(this);
    }

    /*
     * 获取搜索的关键词
     */
    public String getSearchKeyword() {
        // Returns the trimmed text, or an empty string once the edit box has been unbound.
        if (edtSearchKeyword != null) {
            return edtSearchKeyword.getText().toString().trim();
        }
        return "";
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Intent getHostIntent() {
        // Hands the presenter the intent the host activity was started with, so it needs an
        // attached activity.
        return activity.getIntent();
    }

    /**
     * This getter and the other view getters hand the presenter the bound views, and they return
     * null after onDestroyView.
     */
    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getSearchWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getSearchWordListView() {
        return list_relative_search_word;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onStart() {
        super.onStart();
        StatAgent.onPageStart(TAG);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout without attaching it to the container and stores the result in
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base class creates the view fills the @Bind fields from that view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base class tears down the view nulls all nineteen view fields.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Non-empty input goes into both the edit box and the label, the cursor moves to the end, and
     * presenter.searchKeyword runs with an act 1 item whose name and description are the keyword.
     * For example, bag puts the cursor at 3. Null or empty input does nothing. The view fields are
     * used without checks, so the views must be bound.
     */
    public void setKeyword(String keyword) {
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New goods_search_hot = new Goods_Search_Hot_New();
            goods_search_hot.setAct(1);
            goods_search_hot.setName(keyword);
            goods_search_hot.setDescribe(keyword);

            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());

            presenter.searchKeyword(goods_search_hot);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
