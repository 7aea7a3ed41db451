package com.selvedex.shoppingguide.net;

import com.selvedex.shoppingguide.page.favorite.bean.ResponseCollect;
import com.selvedex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.selvedex.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.selvedex.shoppingguide.page.index.personal.bean.ResponseAppVersion;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/** The API's routes; the query parameter "r" names the route. */
public interface ApiService {
    @GET(".")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseCollect> getCollectList(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseCollect> deleteCollect(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseGetCouponTimes> getCouponTimes(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseAppVersion> getAppVersion(@QueryMap Map<String, String> params);
}
