// Stand-in for OkGo (com.lzy.okgo.model.HttpParams): the request's parameters, files kept apart.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    /** A File is sent as a file part, anything else as its text; null values are left out. */
    public void put(String key, Object value) {
        if (value instanceof File) {
            fileParamsMap.put(key, (File) value);
        } else if (value != null) {
            urlParamsMap.put(key, String.valueOf(value));
        }
    }

    public void put(HttpParams params) {
        urlParamsMap.putAll(params.urlParamsMap);
        fileParamsMap.putAll(params.fileParamsMap);
    }
}
