/*
 * Turns an image path into a full URL by prefixing ContactUtil.IMG_BASE_URL when needed.
 */
package com.ixdano.separationsystem.utils;

import com.ixdano.separationsystem.rxhttp.http.ContactUtil;

/**
 * 图片路径判断
 */
public class ImageUtil {

    public static String imgUrl(String url) {
        // Any url containing "http" anywhere is returned as is; for example, "a.jpg" becomes the
        // base URL followed by "a.jpg".
        if (!url.contains("http")) {
            url = ContactUtil.IMG_BASE_URL + url;
        }
        return url;
    }
}
