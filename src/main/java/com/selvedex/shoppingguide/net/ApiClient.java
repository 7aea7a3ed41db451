package com.selvedex.shoppingguide.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service. The system property "api.base.url", when set, replaces the base URL
 * the callers give, so a run can point the app at another server (the stand-in on this machine).
 */
public class ApiClient {
    public static final String BASE_URL_PROPERTY = "api.base.url";

    public static String baseUrl(String givenBaseUrl) {
        return System.getProperty(BASE_URL_PROPERTY, givenBaseUrl);
    }

    public static ApiService getApi(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
