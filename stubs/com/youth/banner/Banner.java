// Stand-in for youth banner 1.4's Banner, written from the app's calls:
// a ViewPager of images drawn by the ImageLoader, turning every delay ms, with circle indicators.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private int delayTime = 2000;
    private int bannerStyle;
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // Jumps from the last page back to the first by scrolling over all pages, unlike the
            // library, which adds wrap-around pages for a seamless loop.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, BannerConfig.CENTER));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    indicator.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
                }
            }
        });
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    /**
     * Takes a Gravity value directly, unlike the library, which takes its own BannerConfig
     * position constants and maps them to gravities.
     */
    public void setIndicatorGravity(int gravity) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = gravity;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void start() {
        removeCallbacks(turn);
        indicator.removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        // Only the circle style gets dots; any other style leaves the indicator empty, while the
        // library also offers number and title indicators.
        for (int i = 0; bannerStyle == BannerConfig.CIRCLE_INDICATOR && i < images.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFFFFFFFF);
            dot.setBackground(circle);
            dot.setAlpha(i == 0 ? 1f : 0.4f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            indicator.addView(dot, lp);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.displayImage(getContext(), images.get(position), imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.OnBannerClick(position);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (images.size() > 1) {
            postDelayed(turn, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
