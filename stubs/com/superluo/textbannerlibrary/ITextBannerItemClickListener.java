// Stand-in for TextBannerView's ITextBannerItemClickListener, written from the app's calls.
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
