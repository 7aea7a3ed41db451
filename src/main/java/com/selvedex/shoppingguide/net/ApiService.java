package com.selvedex.shoppingguide.net;

import com.selvedex.shoppingguide.page.index.category.bean.ResponseCategoryPro;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/** The API's routes; the query parameter "r" names the route. */
public interface ApiService {
    @GET(".")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap Map<String, String> params);
}
