package com.app.miaoaiwan.common.config.http;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Base of the models: the server Api, and the JSON body that every POST carries. */
public class BaseModel {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    public Api getRxApi() {
        return DefaultRetrofitUtil.Companion.getInstance().getApi();
    }

    public RequestBody getRequestBody(Map<String, Object> map) {
        return RequestBody.create(JSON, GSON.toJson(map));
    }
}
