/*
 * Runs the results page. It wires the list, the float buttons and the search controls in the
 * page's current view tree, then fetches goods for the held keyword twenty at a time and appends
 * each page. New words that are typed or picked go back through the host activity's showResults,
 * while searchKeyword starts a fresh search here. A request counter lets only the newest request
 * update the page, so a slow answer for an old word cannot overwrite a new one.
 */
package com.selvedex.shoppingguide.page.search.presenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvedex.shoppingguide.net.ApiClient;
import com.selvedex.shoppingguide.net.ApiParamsUtil;
import com.selvedex.shoppingguide.page.search.AllSearchView;
import com.selvedex.shoppingguide.page.search.GoodsSearchProActivity;
import com.selvedex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.selvedex.shoppingguide.util.FloatButtonHelper;
import com.selvedex.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The results page: the goods whose titles hold the keyword, in a 2-column grid, a page more at its end. */
public class AllSearchPresenterImpl implements AllSearchPresenter {
    private static final int PAGE_SIZE = 20;
    private final AllSearchView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /**
     * The view tree that initList last wired; loadPage finds its loading and error views here.
     */
    private View root;
    private RecyclerView recyclerView;
    private FloatButtonHelper floatButtonHelper;
    private String keyword;
    /**
     * Highest page shown so far; load-more asks for the one after it.
     */
    private int loadedPage;
    private boolean loading;
    /**
     * Counts the requests sent; each response compares its own number with this count to know
     * whether it is still the newest.
     */
    private int requests;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        initList();
        // Fetches only when a word is set, nothing is loading and the list is empty, so returning
        // to the page keeps earlier results.
        if (keyword != null && !loading && adapter.getItemCount() == 0) {
            loadPage(1);
        }
    }

    @Override
    public void searchGoods(Goods_Search_Hot_New keyword) {
        Activity host = view.getHostActivity();
        if (keyword != null && host instanceof GoodsSearchProActivity) {
            ((GoodsSearchProActivity) host).showResults(keyword.getName());
        }
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New keyword) {
        // Null, missing or blank names are ignored; otherwise a new search always restarts at page
        // 1, even while another search is loading.
        if (keyword == null || keyword.getName() == null || keyword.getName().trim().isEmpty()) {
            return;
        }
        this.keyword = keyword.getName().trim();
        initList();
        loadPage(1);
    }

    private void initList() {
        View current = view.getSearchEditText().getRootView();
        // If the same RecyclerView is still in the tree, wiring is already done; a recreated view
        // tree gets everything set up again on its new views.
        if (current.findViewById(R.id.swipe_target) == recyclerView) {
            return;
        }
        root = current;
        recyclerView = (RecyclerView) root.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        recyclerView.setAdapter(adapter);
        ((SwipeToLoadLayout) root.findViewById(R.id.swipeToLoadLayout)).setRefreshEnabled(false);
        floatButtonHelper = new FloatButtonHelper(recyclerView, (RelativeLayout) root.findViewById(R.id.relative_float_btn));
        floatButtonHelper.setOnLoadMore(() -> {
            if (!loading && keyword != null) {
                loadPage(loadedPage + 1);
            }
        });
        root.findViewById(R.id.btn_error_reload).setOnClickListener(v -> loadPage(1));
        // Both the icon and the keyboard's search key send the typed text through searchGoods, so
        // trimming and the empty check happen in the host.
        view.getRightIconLayout().setOnClickListener(v -> searchGoods(typedKeyword()));
        view.getSearchEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchGoods(typedKeyword());
                return true;
            }
            return false;
        });
    }

    private Goods_Search_Hot_New typedKeyword() {
        Goods_Search_Hot_New typed = new Goods_Search_Hot_New();
        typed.setName(view.getSearchEditText().getText().toString());
        return typed;
    }

    private void loadPage(final int page) {
        // For example, a page-1 search is request 1, and a new word sent before it answers is
        // request 2; when request 1 answers, its number differs from requests and it is dropped.
        final int request = ++requests;
        final View loadingView = root.findViewById(R.id.linear_loading);
        final View errorView = root.findViewById(R.id.linear_error_reload);
        loading = true;
        errorView.setVisibility(View.GONE);
        // Page 1 starts a new list: the old goods are cleared and the full-page loading view is
        // shown, while later pages are appended without it.
        if (page == 1) {
            adapter.setData(null);
            loadingView.setVisibility(View.VISIBLE);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamsUtil.wrapParam("search/goods"));
        map.put("keyword", ApiParamsUtil.wrapParam(keyword));
        map.put("page", page);
        map.put("size", PAGE_SIZE);
        ApiClient.getApi("http://mapi.example/")
                .getSearchGoods(ApiParamsUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (request == requests) {
                        loading = false;
                        // Recorded only on success, so the next load-more asks again for a later
                        // page that failed.
                        loadedPage = page;
                        loadingView.setVisibility(View.GONE);
                        floatButtonHelper.setTotal(result.getTotal());
                        adapter.addData(result.getData());
                    }
                }, error -> {
                    LogUtil.error("search/goods-->" + error);
                    if (request == requests) {
                        loading = false;
                        loadingView.setVisibility(View.GONE);
                        // Only a failed first page shows the error view; a failed later page keeps
                        // the goods already shown.
                        errorView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
