// Stand-in for Banner 1.x (com.youth.banner.Banner): a ViewPager of images with a title bar and dots, auto play, page taps.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final int DELAY = 2000;
    private final ViewPager pager;
    private final LinearLayout bar;
    private final TextView titleView, indicatorView;
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // From the last page this goes back to page 0 with the pager's normal animated scroll,
            // and the user cannot swipe past either end, unlike Banner 1.x, which pads its pager
            // with copies of the end pages so play and swipes loop forward seamlessly.
            if (images.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            postDelayed(this, DELAY);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bar = new LinearLayout(context);
        bar.setBackgroundColor(0x44000000);
        bar.setPadding(20, 8, 20, 8);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine();
        indicatorView = new TextView(context);
        indicatorView.setTextColor(Color.WHITE);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(indicatorView);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Nothing here pauses auto play while the banner is touched, so the timer keeps turning
        // pages during a drag, unlike Banner 1.x, which stops auto play on touch down and starts
        // it again on release.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    /** Only 5 (title and indicator) is asked for, which is how the bar is built. */
    public void setBannerStyle(int style) {
    }

    /** Only 7 (right) is asked for; the title fills the bar, so the dots are on the right. */
    public Banner setIndicatorGravity(int gravity) {
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public void update(List<?> imageUrls) {
        images = new ArrayList<>(imageUrls);
        start();
    }

    public Banner start() {
        final List<?> pages = images;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setOnClickListener(v -> {
                    if (listener != null) listener.OnBannerClick(position);
                });
                if (imageLoader != null) imageLoader.displayImage(getContext(), pages.get(position), iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showPage(0);
        startAutoPlay();
        return this;
    }

    private void showPage(int position) {
        titleView.setText(position < titles.size() ? titles.get(position) : "");
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < images.size(); i++) dots.append(i == position ? '●' : '○');
        indicatorView.setText(dots);
    }

    public void startAutoPlay() {
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, DELAY);
    }

    public void stopAutoPlay() {
        removeCallbacks(autoPlay);
    }
}
