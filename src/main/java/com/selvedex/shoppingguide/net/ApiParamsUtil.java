package com.selvedex.shoppingguide.net;

import android.content.Context;

import com.selvedex.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.Map;

/** Turns a screen's request parameters into the query the API takes. */
public class ApiParamsUtil {
    public static String wrapParam(String value) {
        return value == null ? "" : value.trim();
    }

    /** Adds the signed-in user's token, when there is one, to the given parameters. */
    public static Map<String, String> buildParams(Map<String, Object> params, Context context) {
        Map<String, String> query = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            query.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        if (LoginUtil.isLogin(context)) {
            query.put("token", LoginUtil.getToken(context));
        }
        return query;
    }
}
