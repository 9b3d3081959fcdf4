/*
 * Retrofit service interface behind the network layer. Each method takes a full URL through @Url,
 * so Retrofit ignores its configured base URL for these calls. The authorization token goes in a
 * header, and responses arrive as rx Observables of the raw string body.
 */
package com.ixdano.separationsystem.rxhttp.http;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * okhttp 接口文件
 */

public interface MyAppApi {
    /**
     * Sends the map as form-encoded fields, so values must already be plain strings.
     */
    @FormUrlEncoded
    @POST
    Observable<String> requestPost(@Url String url, @Header("authorization") String token, @FieldMap Map<String, String> bodyMap);


    /**
     * Appends each map entry to the URL as a query parameter.
     */
    @GET
    Observable<String> requestGet(@Url String url, @Header("authorization") String token, @QueryMap Map<String, String> QueryMap);

    /**
     * Returns the raw body so the caller can stream image bytes; it sends no token.
     */
    @GET
    Observable<ResponseBody> downloadPicFromNet(@Url String url);

    /**
     * Sends a prebuilt body such as the multipart one from NetWorkRequest.createBody.
     */
    @POST
    Observable<String> postFile(@Url String url, @Header("authorization") String token, @Body RequestBody RequestBody);


}
