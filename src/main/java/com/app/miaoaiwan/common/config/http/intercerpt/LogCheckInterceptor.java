/*
 * Logs each request and its answer at debug level under one tag, timing the call from sending
 * until the answer's headers arrive.
 */
package com.app.miaoaiwan.common.config.http.intercerpt;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/** Debug log of every exchange as sent on the wire: request line, headers and body, then the answer. */
public class LogCheckInterceptor implements Interceptor {
    private static final String TAG = "LogCheck";
    private static final long MAX_BODY = 1024L * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Buffer body = new Buffer();
        // The body is written into a separate buffer for logging; the request itself is passed on
        // as is.
        if (request.body() != null) request.body().writeTo(body);
        Log.d(TAG, "--> " + request.method() + " " + request.url() + "\n" + request.headers() + body.readUtf8());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1_000_000;
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms)\n"
                + response.peekBody(MAX_BODY).string());
        return response;
    }
}
