// Stand-in for OkGo (com.lzy.okgo.request.GetRequest): GET, params in the query.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.RequestBody;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url, "GET");
    }

    @Override
    protected RequestBody createBody() {
        return null;
    }
}
