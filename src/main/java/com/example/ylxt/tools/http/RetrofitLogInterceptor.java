/*
 * An OkHttp interceptor that logs the method and url before passing the request on, then logs the
 * status code and body text of the response before returning that same response.
 */
package com.example.ylxt.tools.http;

import com.example.ylxt.tools.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and url and the body the server answered.
 */
public class RetrofitLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logger.e(request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // Skipped when the response has no body.
        if (response.body() != null) {
            Logger.e(response.code() + " " + HttpUtils.getResponseBody(response.body()));
        }
        return response;
    }
}
