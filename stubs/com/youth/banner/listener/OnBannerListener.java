// Stand-in for youth banner 1.4's OnBannerListener, written from the app's calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
