package com.ixdano.separationsystem.rxhttp.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit 单例: 返回原始字符串 (scalars) 和 RxJava 的 Observable
 */
public class Network {
    private static MyAppApi myAppApi;

    /**
     * Built once with the BASE_URL of that moment. Every endpoint is a full @Url, so the base only
     * has to be a valid URL.
     */
    public static synchronized MyAppApi getMyApi() {
        if (myAppApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(ContactUtil.BASE_URL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            myAppApi = retrofit.create(MyAppApi.class);
        }
        return myAppApi;
    }
}
