// Stand-in for OkGo (com.lzy.okgo.request.base.BodyRequest): a request with a body (JSON, form or multipart).
package com.lzy.okgo.request.base;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private String json;
    private boolean isMultipart;

    protected BodyRequest(String url, String method) {
        super(url, method);
    }

    public R upJson(JSONObject json) {
        this.json = json.toString();
        return (R) this;
    }

    public R upJson(JSONArray json) {
        this.json = json.toString();
        return (R) this;
    }

    /** Sends the params as multipart/form-data even without files. */
    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    @Override
    protected RequestBody createBody() {
        // A JSON body wins and the params are not sent at all; the library can splice them into
        // the url with isSpliceUrl(true), which this stub does not offer.
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (!isMultipart && params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : params.fileParamsMap.entrySet()) {
            String type = URLConnection.guessContentTypeFromName(e.getValue().getName());
            multipart.addFormDataPart(e.getKey(), e.getValue().getName(),
                    RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), e.getValue()));
        }
        return multipart.build();
    }
}
