/*
 * Defines the three outcomes of an HTTP call: a success payload string, an error code string, or a
 * thrown failure.
 */
package com.ixdano.separationsystem.rxhttp.httpcallback;

public interface IHttpCallBack {
    void onSuccess(String data);

    void onError(String code);

    void onFailure(Throwable e);
}
