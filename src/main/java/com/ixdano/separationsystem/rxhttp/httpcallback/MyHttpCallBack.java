/*
 * Holds one IHttpCallBack in a public field, reachable directly or through the getter and setter.
 */
package com.ixdano.separationsystem.rxhttp.httpcallback;

public class MyHttpCallBack {
    public IHttpCallBack iHttpCallBack;

    public IHttpCallBack getiHttpCallBack() {
        return iHttpCallBack;
    }

    public void setiHttpCallBack(IHttpCallBack iHttpCallBack) {
        this.iHttpCallBack = iHttpCallBack;
    }
}
