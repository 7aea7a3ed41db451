package com.selvedex.shoppingguide.page.index.home.bean;

/** The answer envelope of the home routes: {"status":0,"data":...}. */
public class HomeResponse<T> {
    private T data;

    public T getData() {
        return data;
    }
}
