package com.selvedex.shoppingguide.page.index.nine.bean;

public class NineResponse<T> {
    private T data;

    public T getData() {
        return data;
    }
}
