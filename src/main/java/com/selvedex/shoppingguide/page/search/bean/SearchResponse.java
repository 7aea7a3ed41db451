package com.selvedex.shoppingguide.page.search.bean;

/** An answer of the search routes: the data and, for the goods search, the number of all matches. */
public class SearchResponse<T> {
    private int total;
    private T data;

    public int getTotal() {
        return total;
    }

    public T getData() {
        return data;
    }
}
