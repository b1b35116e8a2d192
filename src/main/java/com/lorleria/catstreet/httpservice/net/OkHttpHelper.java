/*
 * Adds interceptors to OkHttp builders. One logs each call's method, address, status and time. The
 * other wraps a request body so that upload progress reaches a listener as bytes are written. The
 * progress version works on a new builder made from the given one, so the caller has to use the
 * returned builder for progress to be reported.
 */
package com.lorleria.catstreet.httpservice.net;

import com.lorleria.catstreet.util.LogUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * OkHttpClient 的拦截器配置
 */
public class OkHttpHelper {

    private static final String TAG = "OkHttp";

    /**
     * 日志拦截器：打印请求地址、返回码和耗时
     */
    public static OkHttpClient.Builder addInterceptor(OkHttpClient.Builder builder) {
        // This is an application interceptor, so it runs once per call even when redirects or
        // retries happen beneath it.
        return builder.addInterceptor(chain -> {
            Request request = chain.request();
            // The elapsed time covers the whole rest of the chain; a start at 1000 and an end at
            // 1250 logs 250ms.
            long start = System.currentTimeMillis();
            LogUtils.i(TAG, "--> " + request.method() + " " + request.url());
            // If proceed throws, no response line is logged and the exception goes on to the
            // caller.
            Response response = chain.proceed(request);
            LogUtils.i(TAG, "<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
            return response;
        });
    }

    /**
     * 上传进度：请求体写出时通过 listener 回调已写字节数和总字节数。
     * 在 builder 的副本上添加，多次调用不会叠加拦截器
     */
    public static OkHttpClient.Builder addProgressClient(OkHttpClient.Builder builder, OnProgressResponseListener listener) {
        // build().newBuilder() copies the configuration, so the interceptor added below lands only
        // on the copy.
        OkHttpClient.Builder progressBuilder = builder.build().newBuilder();
        // A network interceptor sees the body that is actually sent, after the application
        // interceptors have run.
        progressBuilder.networkInterceptors().add(chain -> {
            Request request = chain.request();
            // GET and other requests without a body pass through unchanged.
            if (request.body() == null) {
                return chain.proceed(request);
            }
            Request progressRequest = request.newBuilder()
                    .method(request.method(), new CountingRequestBody(request.body(), listener))
                    .build();
            return chain.proceed(progressRequest);
        });
        return progressBuilder;
    }

    /**
     * 统计写出字节数的请求体
     */
    private static class CountingRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final OnProgressResponseListener listener;

        CountingRequestBody(RequestBody delegate, OnProgressResponseListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // total is -1 when the delegate does not know its length; the done flag then never
            // becomes true.
            final long total = contentLength();
            Sink countingSink = new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // Bytes are written first and counted second, so progress reports only bytes
                    // already passed on.
                    super.write(source, byteCount);
                    written += byteCount;
                    if (listener != null) {
                        // For a 300-byte body written as 200 and then 100 bytes, the listener gets
                        // (200, 300, false) and then (300, 300, true); the last argument is always
                        // 0.
                        listener.onResponseProgress(written, total, written == total, 0);
                    }
                }
            };
            BufferedSink bufferedSink = Okio.buffer(countingSink);
            delegate.writeTo(bufferedSink);
            // Flushing pushes the last buffered bytes through countingSink, so the final progress
            // call happens before writeTo returns.
            bufferedSink.flush();
        }
    }
}
