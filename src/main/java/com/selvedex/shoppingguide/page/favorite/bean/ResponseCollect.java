package com.selvedex.shoppingguide.page.favorite.bean;

import com.selvedex.shoppingguide.model.NormGoodsBean;

import java.util.List;

/** The user's favourite goods (answer of favorite/list and favorite/delete). */
public class ResponseCollect {
    private int status;
    private List<NormGoodsBean> data;

    public int getStatus() {
        return status;
    }

    public List<NormGoodsBean> getData() {
        return data;
    }
}
