/*
 * Creates Retrofit service proxies for the main API, using Gson for bodies and RxJava Observables
 * for results. A shared OkHttp builder, with a disk cache and timeouts, is passed to OkHttpHelper.
 * On the plain path OkHttpHelper adds interceptors; on the progress path it adds a progress
 * listener. The plain path builds its Retrofit once and reuses it, while the progress path builds
 * a fresh client and Retrofit on every call.
 */
package com.lorleria.catstreet.httpservice.net;

import com.lorleria.catstreet.config.StaticVariable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientUtils {

    /**
     * The cache directory comes from StaticVariable.CacheFilePath; the cache in it is capped at 10
     * * 1024 * 1024 = 10,485,760 bytes.
     */
    private static File httpCacheDirectory = new File(StaticVariable.CacheFilePath);

    //缓存文件大小
    private static Cache cache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);

    /**
     * Each timeout is 60 * 1000 ms, which is 60 seconds.
     */
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
    private static Retrofit normalRetrofit;
    public static Retrofit.Builder builder =  new Retrofit.Builder()
              .baseUrl("http://api.backend.example:8345/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    public static <S> S createService(Class<S> serviceClass) {
        // The first call fixes the plain Retrofit, so later changes to the shared builder never
        // reach this path.
        if (normalRetrofit == null) {
            normalRetrofit = builder.baseUrl("http://api.backend.example:8345/api/")
                        .client(OkHttpHelper.addInterceptor(httpClient).build())
                    .build();
        }
        return normalRetrofit.create(serviceClass);
    }


    public static <S> S createService(Class<S> serviceClass, OnProgressResponseListener onProgressResponseListener) {
        // Each call sets a new client on the shared public builder, which keeps that client until
        // the next client call on it.
        return builder
                .client(OkHttpHelper.addProgressClient(httpClient, onProgressResponseListener).build())
                .build()
                .create(serviceClass);
    }

}
