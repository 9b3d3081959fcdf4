// Stand-in for superluo's TextBannerView, written from the app's calls:
// shows the lines one after another; a tap reports the current line.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Sets the text at once, with no animation, unlike the library, which flips between lines with in
 * and out animations.
 */
public class TextBannerView extends TextView {

    private static final int INTERVAL = 3000;
    private List<String> mDatas;
    private int position;
    private ITextBannerItemClickListener listener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((position + 1) % mDatas.size());
            postDelayed(this, INTERVAL);
        }
    };

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && mDatas != null && !mDatas.isEmpty()) {
                    listener.onItemClick(mDatas.get(position), position);
                }
            }
        });
    }

    public void setDatas(List<String> datas) {
        mDatas = datas;
        removeCallbacks(next);
        show(0);
        if (datas.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.listener = listener;
    }

    private void show(int position) {
        this.position = position;
        setText(position < mDatas.size() ? mDatas.get(position) : "");
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
