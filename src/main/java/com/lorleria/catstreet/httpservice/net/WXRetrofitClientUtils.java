/*
 * Creates Retrofit service proxies for a second base URL, in the same way as RetrofitClientUtils.
 * The plain path builds one Retrofit on first use and reuses it. The progress path builds a new
 * OkHttp client and Retrofit from the shared builders on each call.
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

public class WXRetrofitClientUtils {

    private static File httpCacheDirectory = new File(StaticVariable.CacheFilePath);
    //缓存文件大小
    private static Cache cache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);
    /**
     * Shorter 30-second timeouts than the main API client; the cache settings are the same.
     */
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(30, TimeUnit.SECONDS)//连接超时
            .readTimeout(30, TimeUnit.SECONDS)//读超时
            .writeTimeout(30, TimeUnit.SECONDS);//写超时

    private static Retrofit normalRetrofit;
    /**
     * The converter and call adapter are added in the other order, but each kind is registered
     * once, so lookup is unaffected.
     */
    public static Retrofit.Builder builder =  new Retrofit.Builder()
                    .baseUrl("https://api.weixin.qq.com/sns/")
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create());

    public static <S> S createService(Class<S> serviceClass) {
        // Built on first use only; every later call gets a proxy from this same Retrofit.
        if (normalRetrofit == null) {
            normalRetrofit = builder.baseUrl("https://api.weixin.qq.com/sns/")
                    .client(OkHttpHelper.addInterceptor(httpClient).build())
                    .build();
        }
        return normalRetrofit.create(serviceClass);
    }


    public static <S> S createService(Class<S> serviceClass, OnProgressResponseListener onProgressResponseListener) {
        // Overwrites the client held by the public shared builder each time it runs.
        return builder
                .client(OkHttpHelper.addProgressClient(httpClient, onProgressResponseListener).build())
                .build()
                .create(serviceClass);
    }

}
