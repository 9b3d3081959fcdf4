/*
 * Wraps the three MyAppApi calls (GET, form POST, multipart upload) in a single callback flow.
 * Each method first removes the SignMap.Tag entry from the parameter map, then builds the
 * Observable and subscribes through addObservable. addObservable runs the request on a new thread
 * and delivers results on the Android main thread. Each response body goes to
 * IHttpCallBack.onSuccess and each error to onFailure. An HTTP error also shows a toast, and a 401
 * clears the web cookies, logs the user out, empties the stored user_id and restarts the app at
 * LoginActivity. The three subscribers repeat the same logic, so a change to error handling has to
 * be made in all of them.
 */
package com.ixdano.separationsystem.rxhttp.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixdano.separationsystem.activity.login.LoginActivity;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.utils.LoginUtil;
import com.ixdano.separationsystem.utils.ShareUtil;
import com.ixdano.separationsystem.utils.ToastUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description: 网络Get, Post, File(文件上传) 请求封装
 */

public class NetWorkRequest {


    /**
     * Get 请求, 401 时清除登录状态并跳到登录界面
     */
    public static Subscription requestGET(final Context context, String myApi, Map<String, String> map, String authorization, final IHttpCallBack myHttpCallBack) {
        // The map must be mutable and non-null, because the tag is read and then removed here so
        // it is never sent as a request parameter. With a map from SignMap.sign("home"), tag is
        // "home" and the remaining keys go out as query parameters.
        final String tag = map.get(SignMap.Tag);
        map.remove(SignMap.Tag);

        // Network.getMyApi() supplies the Retrofit service, and the endpoint string is used as the
        // whole URL.
        Observable<String> rrr = Network.getMyApi()
                .requestGet(myApi, authorization, map);
        // The returned Subscription lets the caller unsubscribe, which stops the callbacks below
        // from firing.
        return addObservable(tag, rrr, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                myHttpCallBack.onError("");
            }


            @Override
            public void onError(Throwable e) {
                // onFailure runs for every error before any checks, so network or parsing errors
                // that are not HttpException still reach the callback, only without the toast.
                myHttpCallBack.onFailure(e);

                if (e instanceof HttpException) {
                    HttpException exception = (HttpException) e;
                    // HttpException carries the Retrofit response, so the status code can be read
                    // even though the body was not parsed.
                    int code = exception.response().code();
                    String msg = exception.message();
                    ToastUtil.showToast(context, msg);
                    // Only 401 forces a logout; other HTTP codes end after the toast.
                    if (code == 401) {
                        // createInstance has to run before CookieSyncManager.getInstance(), or
                        // sync() would have no instance to use.
                        CookieSyncManager.createInstance(context);
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeAllCookie();
                        CookieSyncManager.getInstance().sync();
                        LoginUtil.Logout(context);
                        // Empties the stored user id in addition to LoginUtil.Logout.
                        new ShareUtil(context).SetContent("user_id", "");
                        Intent intent = new Intent();
                        // NEW_TASK is needed because the context may not be an Activity, and
                        // CLEAR_TASK drops the current back stack so the user cannot navigate back
                        // into logged-in screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setClass(context, LoginActivity.class);//跳到登录界面
                        context.startActivity(intent);
                        // Broadcasts an exit signal after LoginActivity starts so that any open
                        // screens listening for it can close.
                        BroadcastUtil.sendExit(context);
                    }
                }
            }

            @Override
            public void onNext(String s) {
                // The raw response string is passed on unparsed, and the caller decodes it.
                myHttpCallBack.onSuccess(s);

            }
        });
    }

    /**
     * Post 请求, 401 时清除登录状态并跳到登录界面
     */
    public static Subscription requestPOST(final Context context, String myApi, Map<String, String> map, String authorization, final IHttpCallBack myHttpCallBack) {

        // Same tag stripping as requestGET, and the same mutable-map requirement.
        final String tag = map.get(SignMap.Tag);
        map.remove(SignMap.Tag);
        // The remaining entries are form-encoded into the POST body.
        Observable<String> rrr = Network.getMyApi()
                .requestPost(myApi, authorization, map);
        Subscription subscription = addObservable(tag, rrr,
                new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        myHttpCallBack.onError("");
                    }


                    @Override
                    public void onError(Throwable e) {
                        // The error path mirrors requestGET: the callback runs first, then the
                        // toast, then the full logout and restart on 401.
                        myHttpCallBack.onFailure(e);
                        if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            int code = exception.response().code();
                            String msg = exception.message();
                            ToastUtil.showToast(context, msg);
                            if (code == 401) {
                                CookieSyncManager.createInstance(context);
                                CookieManager cookieManager = CookieManager.getInstance();
                                cookieManager.removeAllCookie();
                                CookieSyncManager.getInstance().sync();
                                LoginUtil.Logout(context);
                                new ShareUtil(context).SetContent("user_id", "");
                                Intent intent = new Intent();
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.setClass(context, LoginActivity.class);//跳到登录界面
                                context.startActivity(intent);
                                BroadcastUtil.sendExit(context);
                            }
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // Runs on the main thread, because addObservable observes there.
                        myHttpCallBack.onSuccess(s);

                    }
                });


        return subscription;


    }

    /**
     * 文件上传请求, 401 时清除登录状态并跳到登录界面
     */
    public static Subscription requestFile(final Context context, String myApi, Map<String, String> map, final String authorization, Map<String, String> file, final IHttpCallBack myHttpCallBack) {
        // The tag is removed from the plain fields only; the file map is passed to createBody
        // untouched.
        final String tag = map.get(SignMap.Tag);
        map.remove(SignMap.Tag);
        // createBody combines the file map and the text fields into one multipart form body.
        Observable<String> rrr = Network.getMyApi()
                .postFile(myApi, authorization, createBody(map, file));
        Subscription subscription = addObservable(tag, rrr, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                myHttpCallBack.onError("");
            }

            @Override
            public void onError(Throwable e) {
                // The error handling duplicates requestGET, including the 401 logout and redirect
                // to LoginActivity.
                myHttpCallBack.onFailure(e);
                if (e instanceof HttpException) {
                    HttpException exception = (HttpException) e;
                    int code = exception.response().code();
                    String msg = exception.message();
                    ToastUtil.showToast(context, msg);
                    if (code == 401) {
                        CookieSyncManager.createInstance(context);
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeAllCookie();
                        CookieSyncManager.getInstance().sync();
                        LoginUtil.Logout(context);
                        new ShareUtil(context).SetContent("user_id", "");
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setClass(context, LoginActivity.class);//跳到登录界面
                        context.startActivity(intent);
                        BroadcastUtil.sendExit(context);
                    }
                }
            }

            @Override

            public void onNext(String result) {
                myHttpCallBack.onSuccess(result);

            }

        });

        return subscription;


    }


    /**
     * subscribeOn(newThread) starts a fresh thread for each request, and observeOn(mainThread)
     * lets the subscriber touch views and show toasts.
     */
    public static <M> Subscription addObservable(String tag, Observable<M> observable, Subscriber<M> subscriber) {
        Subscription s =
                observable.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);

        return s;


    }


    /**
     * Builds a multipart/form-data body. Entries from files whose key is one of the known image
     * names are sent as file parts. Every other file entry and every params entry becomes a plain
     * text part. Either map may be null.
     */
    public static RequestBody createBody(Map<String, String> params, Map<String, String> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        if (files != null) {
            for (Map.Entry<String, String> entry : files.entrySet()) {

                ArrayList<Object> stringArrayList = new ArrayList<>();
                // Accepts indexed keys pictures[0] through pictures[8]; "pictures[3]" is sent as a
                // file, but "pictures[9]" falls through to a text part.
                for (int i = 0; i < 9; i++) {
                    stringArrayList.add("pictures[" + i + "]");
                }
                stringArrayList.add("picture");
                stringArrayList.add("user_picture");
                stringArrayList.add("id_front");
                stringArrayList.add("id_back");
                stringArrayList.add("img");
                stringArrayList.add("wechat_qrcode");
                if (stringArrayList.contains(entry.getKey())) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue(), RequestBody.create(MediaType.parse("image/*"),
                            new File(entry.getValue())));
                } else {
                    // A non-image key in the file map is sent as text, so its value, the path
                    // string, is what the server receives.
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }

                Log.e("myLog", "-----多少张图片呢");
            }//用来上传图片文件和图片数据
        }

        // Text fields are added after all file parts, in the map's iteration order.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }


}
