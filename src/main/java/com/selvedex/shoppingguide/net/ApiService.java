/*
 * Declares the API calls as Retrofit methods that return RxJava Observables. Every method sends a
 * GET to the base URL itself (path ".") and puts all of its arguments into the query. So the route
 * that runs depends only on the "r" value in the map, not on the method called. The method only
 * decides how Gson reads the answer.
 */
package com.selvedex.shoppingguide.net;

import com.selvedex.shoppingguide.model.NormGoodsBean;
import com.selvedex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvedex.shoppingguide.model.db.Today_Classify;
import com.selvedex.shoppingguide.page.favorite.bean.ResponseCollect;
import com.selvedex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.selvedex.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.selvedex.shoppingguide.page.index.home.bean.HomeGoodsPage;
import com.selvedex.shoppingguide.page.index.home.bean.HomePickGoods;
import com.selvedex.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.selvedex.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.selvedex.shoppingguide.page.index.personal.bean.ResponseAppVersion;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/** The API's routes; the query parameter "r" names the route. */
public interface ApiService {
    /**
     * This answer is read bare, not wrapped in ApiResponse, so success comes from its own status
     * field.
     */
    @GET(".")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<List<Goods_Search_Hot_New>>> getSearchWords(@QueryMap Map<String, String> params);

    /**
     * Goods lists come wrapped in ApiResponse, whose total counts all matches, for paging.
     */
    @GET(".")
    Observable<ApiResponse<List<NormGoodsBean>>> getSearchGoods(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<List<Today_Classify>>> getHomeClassify(@QueryMap Map<String, String> params);

    /**
     * The data is read as a map from string to string.
     */
    @GET(".")
    Observable<ApiResponse<Map<String, String>>> getHomeFloatAd(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<List<Goods_Search_Hot_New>>> getHomeHotWords(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<HomePickGoods>> getHomePickGoods(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<HomeGoodsPage>> getHomeCategoryGoods(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<DdqNewDataBean>> getDdqRounds(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<NineIndexBean>> getNineIndex(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<HomeGoodsPage>> getNineGoods(@QueryMap Map<String, String> params);

    /**
     * Both favourites calls share ResponseCollect. CollectPresenterImpl sends r=favorite/list
     * here, and r=favorite/delete with comma-joined ids to deleteCollect. After a successful
     * delete it loads the list again.
     */
    @GET(".")
    Observable<ResponseCollect> getCollectList(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseCollect> deleteCollect(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseGetCouponTimes> getCouponTimes(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseAppVersion> getAppVersion(@QueryMap Map<String, String> params);
}
