package com.selvedex.shoppingguide.net;

import com.selvedex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.selvedex.shoppingguide.page.index.ddq.bean.ResponseDdqNew;
import com.selvedex.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.selvedex.shoppingguide.page.index.nine.bean.NineResponse;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/** The API's routes; the query parameter "r" names the route. */
public interface ApiService {
    @GET(".")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseDdqNew> getDdqRounds(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<NineResponse<NineIndexBean>> getNineIndex(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<NineResponse<NineIndexBean.Goods>> getNineGoods(@QueryMap Map<String, String> params);
}
