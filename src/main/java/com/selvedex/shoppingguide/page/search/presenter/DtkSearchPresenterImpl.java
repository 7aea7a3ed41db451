/*
 * Drives the search screen: it fills three tag blocks (history from SearchHistoryCache, hot and
 * category words from the network), attaches the edit field's listeners, and runs a search by
 * hiding the input and handing the word to a GoodsSearchProActivity host. Each load method calls
 * initEvents first, so the listeners are attached by whichever load runs first once the view has
 * an edit field. loadWords fetches on an IO thread and calls back on the main thread, with an
 * empty list on failure, so a block with nothing to show is hidden. Typing asks for suggestions,
 * and a reply is shown only if the field still holds the text it was asked for.
 */
package com.selvedex.shoppingguide.page.search.presenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.data.cache.SearchHistoryCache;
import com.selvedex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvedex.shoppingguide.net.ApiClient;
import com.selvedex.shoppingguide.net.ApiParamsUtil;
import com.selvedex.shoppingguide.page.search.DtkSearchView;
import com.selvedex.shoppingguide.page.search.GoodsSearchProActivity;
import com.selvedex.shoppingguide.util.common.LogUtil;
import com.selvedex.shoppingguide.util.helper.KeyboardUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    /**
     * Supplies every widget, the host activity and its intent; the presenter looks them up on each
     * use.
     */
    private final DtkSearchView view;
    /**
     * The field that already carries this presenter's listeners, compared by identity so repeated
     * loads do not add a second TextWatcher, since addTextChangedListener adds rather than
     * replaces.
     */
    private EditText wiredEditText;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void loadSearchHistory() {
        initEvents();
        // History comes from the cache synchronously, so this block is redrawn at once, unlike the
        // network-backed blocks.
        showTags(view.getHistoryFlowLayout(), view.getHistoryListLayout(), SearchHistoryCache.getHistory());
    }

    @Override
    public void loadHotWords() {
        initEvents();
        // Hot words are asked for with an empty keyword; the tags appear when the reply arrives on
        // the main thread.
        loadWords("search/hot-words", "", words -> showTags(view.getHotFlowLayout(), view.getHotListLayout(), words));
    }

    @Override
    public void loadCategoryWords() {
        initEvents();
        loadWords("search/category-words", "", words -> showTags(view.getCategoryFlowLayout(), view.getCategoryListLayout(), words));
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New keyword) {
        // A null keyword becomes a null word, which search ignores.
        search(keyword == null ? null : keyword.getName());
    }

    private void search(String word) {
        // Blank input does nothing at all: "  " trims to empty and returns before the keyboard or
        // suggestions are touched.
        if (word == null || word.trim().isEmpty()) {
            return;
        }
        // Keyboard and suggestion list are hidden before results show, whatever the host is.
        KeyboardUtils.hideSoftInput(view.getSearchEditText(), 0);
        view.getSearchWordLayout().setVisibility(View.GONE);
        Activity host = view.getHostActivity();
        // Only a GoodsSearchProActivity host shows results; after that the history tags are
        // redrawn from the cache.
        if (host instanceof GoodsSearchProActivity) {
            ((GoodsSearchProActivity) host).showResults(word);
            loadSearchHistory();
        }
    }

    /** Once per view. */
    private void initEvents() {
        final EditText edit = view.getSearchEditText();
        // With no field yet nothing is wired, and the next load tries again; a different field
        // instance is wired afresh.
        if (edit == null || edit == wiredEditText) {
            return;
        }
        wiredEditText = edit;
        // The hint comes from the launching intent's extra when it is a Goods_Search_Hot_New with
        // a name.
        Serializable from = view.getHostIntent().getSerializableExtra("intent_search_data_from");
        if (from instanceof Goods_Search_Hot_New && ((Goods_Search_Hot_New) from).getName() != null) {
            edit.setHint(((Goods_Search_Hot_New) from).getName());
        }
        edit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action runs a search and is consumed; other actions return false
            // so default handling goes on.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(edit.getText().toString());
                return true;
            }
            return false;
        });
        view.getRightIconLayout().setOnClickListener(v -> search(edit.getText().toString()));
        // After clearing, the reload gets an empty list, so showTags hides the history block.
        view.getClearHistoryLayout().setOnClickListener(v -> {
            SearchHistoryCache.clearHistory();
            loadSearchHistory();
        });
        // Items are the Strings the suggestion ArrayAdapter was built from, hence the cast.
        view.getSearchWordListView().setOnItemClickListener((parent, item, position, id) ->
                search((String) parent.getItemAtPosition(position)));
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Captured trimmed and final so the async callback can compare it with the field's
                // text later.
                final String typed = s.toString().trim();
                // Each edit hides the old suggestions first, so emptying the field leaves none
                // showing and no request is sent.
                view.getSearchWordLayout().setVisibility(View.GONE);
                if (!typed.isEmpty()) {
                    loadWords("search/suggest", typed, words -> {
                        // Stale replies are dropped: typing "sh" then "shoe" makes the late "sh"
                        // reply compare "sh" with "shoe" and do nothing; an empty reply also
                        // leaves the list hidden.
                        if (typed.equals(edit.getText().toString().trim()) && !words.isEmpty()) {
                            view.getSearchWordListView().setAdapter(new ArrayAdapter<>(edit.getContext(),
                                    android.R.layout.simple_list_item_1, words));
                            view.getSearchWordLayout().setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends route and keyword as the wrapped "r" and "keyword" params, built with the host
     * activity, and hands the names from the reply to done on the main thread.
     */
    private void loadWords(String route, String keyword, final Action1<List<String>> done) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamsUtil.wrapParam(route));
        map.put("keyword", ApiParamsUtil.wrapParam(keyword));
        // The request runs on the IO scheduler and the result is observed on the main thread, so
        // done may touch views.
        ApiClient.getApi("http://mapi.example/")
                .getSearchWords(ApiParamsUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    List<String> words = new ArrayList<>();
                    // A null result or null data gives an empty list rather than an error.
                    if (result != null && result.getData() != null) {
                        for (Goods_Search_Hot_New word : result.getData()) {
                            words.add(word.getName());
                        }
                    }
                    done.call(words);
                }, error -> {
                    // On failure the route and error are logged and done still gets an empty list,
                    // so callers hide their block.
                    LogUtil.error(route + "-->" + error);
                    done.call(new ArrayList<String>());
                });
    }

    /**
     * With no flow layout nothing changes, not even the block's visibility; otherwise block must
     * be non-null.
     */
    private void showTags(TagFlowLayout flow, View block, final List<String> words) {
        if (flow == null) {
            return;
        }
        // The block shows only when there is at least one word.
        block.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flow.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
        flow.setOnTagClickListener((tag, position, parent) -> {
            // The position indexes the same list the adapter was built from, so the tapped tag's
            // word is searched.
            search(words.get(position));
            return true;
        });
    }
}
