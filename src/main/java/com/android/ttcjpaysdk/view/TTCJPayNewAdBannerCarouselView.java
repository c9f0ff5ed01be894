/*
 * Shows a looping, optionally auto-advancing carousel of images fetched by URL. setNetImage must
 * be called first: for two or more URLs it pads the list with a copy of the last image in front
 * and the first at the end, builds the dot indicators and installs a ViewPager adapter over the
 * padded list. The page listener, the auto-play Runnable and touch handling share currentPosition,
 * the 1-based index of the real banner on screen. When the pager settles on a padding page it
 * jumps without animation to the real twin, so swiping seems endless. Images come from a bitmap
 * cache or from an OkHttp download decoded off the main thread.
 */
package com.android.ttcjpaysdk.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.ttcjpaysdk.network.HttpManager;
import com.android.ttcjpaysdk.utils.BitmapCacheUtils;
import com.android.ttcjpaysdk.utils.DisplayUtils;
import com.ss.android.ugc.livelite.R;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class TTCJPayNewAdBannerCarouselView extends FrameLayout {
    private OnItemClickListener itemClickListener;
    private OnItemShowListener itemShowListener;
    private LinearLayout dotContainer;
    /**
     * Padded list the adapter shows: three URLs A, B, C become C, A, B, C, A; a single URL is kept
     * unpadded.
     */
    public LinkedList<String> mNetImage;
    public ViewPager mViewPager;
    public int mRealBannerCount;
    /**
     * Index into the padded list of the real page shown, so 1 means the first real banner.
     * Auto-play increments it, and the page listener maps padding pages back into
     * 1..mRealBannerCount.
     */
    public int currentPosition = 1;
    /**
     * Created with the looper of the thread that constructs the view and used only for auto-play
     * steps, so removing all its callbacks cancels any pending advance.
     */
    private Handler handler = new Handler();
    public boolean isAutoPlay = true;
    private float downX;
    private float downY;
    private List<Integer> autoPlayTimes;
    /**
     * Clears the flag as well, so the idle-scroll handler will not restart auto-play until start
     * or setAutoPlay(true).
     */
    public void stop() {
        isAutoPlay = false;
        stopAutoPlay();
    }

    public void stopAutoPlay() {
        handler.removeCallbacksAndMessages(null);
    }

    public void start() {
        stop();
        isAutoPlay = true;
        // With a single banner there is nothing to cycle, so no step is scheduled.
        if (mRealBannerCount > 1 && isAutoPlay) {
            startAutoPlay();
        }
    }

    @SuppressLint("TTCJPostDelayLeakDetector")
    public void startAutoPlay() {
        // At most one step is pending, since earlier ones are removed before posting.
        stopAutoPlay();
        // The delay is read before the increment, so it is the display time of the banner now on
        // screen. Each step schedules one page change; the chain goes on because the resulting
        // scroll ends idle and that handler calls startAutoPlay again.
        int time = getCurrentAutoPlayTime();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPosition++;
                mViewPager.setCurrentItem(currentPosition);
            }
        }, time);
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.n2, this, true);
        mViewPager = view.findViewById(R.id.acn);
        dotContainer = view.findViewById(R.id.aco);
    }

    private void setupViewPager() {
        mViewPager.setAdapter(new ImagePagerAdapter());
        // A single banner starts at page 0; several start at page 1, the first real page after the
        // front padding.
        if (mRealBannerCount == 1) {
            mViewPager.setCurrentItem(0);
        } else {
            mViewPager.setCurrentItem(1);
        }
        // The first banner is reported as shown with position 1 in both cases.
        onItemShow(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any nonzero drag or animation offset cancels the pending step; it is rescheduled
                // once scrolling stops.
                if (positionOffset != 0 && positionOffsetPixels != 0) {
                    stopAutoPlay();
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mRealBannerCount == 1) {
                    currentPosition = 1;
                } else if (mRealBannerCount >= 2) {
                    // Maps padding pages to their real twins. With three banners (five pages),
                    // page 4 gives currentPosition 1 and page 0 gives 3, while pages 1 to 3 map to
                    // themselves.
                    if (position == mNetImage.size() - 1) {
                        currentPosition = 1;
                    } else if (position == 0) {
                        currentPosition = mRealBannerCount;
                    } else {
                        currentPosition = position;
                    }
                    // Dots are 0-based, hence the minus one.
                    updateDot(currentPosition - 1);
                }
                // Listeners get the raw pager position, which may be a padding page index.
                onItemShow(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {//viewpager是否处于静止状态；
                    // Jumping without animation swaps a padding page for its twin showing the same
                    // image; on a real page it changes nothing.
                    mViewPager.setCurrentItem(currentPosition, false);
                    if (mRealBannerCount > 1 && isAutoPlay) {
                        startAutoPlay();
                    }
                }
            }
        });
    }

    public int getCurrentAutoPlayTime() {
        // autoPlayTimes is indexed by the 0-based banner. With times [3000, 5000], currentPosition
        // 2 waits 5000 ms; a missing entry or a null list falls back to 2000 ms.
        if (autoPlayTimes != null && currentPosition - 1 >= 0 && currentPosition - 1 < autoPlayTimes.size()) {
            return autoPlayTimes.get(currentPosition - 1);
        }
        return 2000;
    }

    private void addDots() {
        // Dots are built only when there is more than one banner. The first starts with the
        // selected drawable, and each gets 5 dp margins on both sides.
        if (mRealBannerCount > 1) {
            for (int i = 0; i < mRealBannerCount; i++) {
                ImageView image = new ImageView(getContext());
                if (i == 0) {
                    image.setImageResource(R.drawable.oh);
                } else {
                    image.setImageResource(R.drawable.og);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(DisplayUtils.dipToPX(getContext(), 5), 0,
                        DisplayUtils.dipToPX(getContext(), 5), 0);

                dotContainer.addView(image, params);
            }
        }
    }

    public void setAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    public void setAutoPlayTimes(List<Integer> autoPlayTimes) {
        this.autoPlayTimes = autoPlayTimes;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public interface OnItemShowListener {
        void onItemShow(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemShowListener(OnItemShowListener listener) {
        this.itemShowListener = listener;
    }

    public void onItemShow(int pos) {
        if (itemShowListener != null) {
            itemShowListener.onItemShow(pos);
        }
    }

    public TTCJPayNewAdBannerCarouselView(Context context) {
        super(context);
        initViews();
    }

    public void updateDot(int nextPos) {
        // Out-of-range indexes are ignored; otherwise exactly one dot gets the selected drawable.
        if (nextPos >= 0 && nextPos < mRealBannerCount) {
            int mChildCount = dotContainer.getChildCount();
            for (int i = 0; i < mChildCount; i++) {
                ImageView image = (ImageView) dotContainer.getChildAt(i);
                if (nextPos == i) {
                    image.setImageResource(R.drawable.oh);
                } else {
                    image.setImageResource(R.drawable.og);
                }
            }
        }
    }

    /**
     * Set when the current gesture moved far enough to count as a swipe rather than a tap; reset
     * on each up event.
     */
    private volatile boolean touchMoved;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                // Keeps ancestors from intercepting the gesture so the pager gets horizontal
                // drags.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                downX = 0;
                downY = 0;
                // A tap reports currentPosition, the 1-based real banner index, not the raw pager
                // page.
                if (!touchMoved && itemClickListener != null) {
                    itemClickListener.onItemClick(currentPosition);
                }
                touchMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // More than 100 raw pixels on either axis since the down event turns the gesture
                // into a move.
                if (Math.abs(ev.getRawX() - downX) > 100 || Math.abs(ev.getRawY() - downY) > 100){
                    touchMoved = true;
                }
                break;
            default:
                break;
        }
        // Every event still reaches the children, so the pager scrolls whether or not a click is
        // reported.
        return super.dispatchTouchEvent(ev);
    }

    public void setNetImage(List<String> netImage) {
        // Null or empty input returns early and leaves any previous banners and adapter in place.
        if (netImage == null) {
            return;
        }
        if (netImage.size() == 0) {
            return;
        }
        mRealBannerCount = netImage.size();
        mNetImage = new LinkedList<>();
        if (mRealBannerCount == 1) {
            mNetImage.addAll(netImage);
            setupViewPager();
        } else if (mRealBannerCount >= 2) {
            mNetImage.addAll(netImage);
            // Padding must precede setupViewPager, which sizes the adapter from mNetImage.
            mNetImage.addFirst(netImage.get(netImage.size() - 1));
            mNetImage.addLast(netImage.get(0));
            addDots();
            setupViewPager();
        }
    }

    public void loadImage(final String url, final ImageView imageView) {
        // A cache hit is shown synchronously. Otherwise the URL is stored as the view's tag so the
        // later callback can check the view still wants this image.
        Bitmap bitmap = BitmapCacheUtils.getBitmapFromCache(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setTag(url);
            Request request = new Request.Builder().url(url).build();
            HttpManager.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                // A failed download leaves the view without an image.
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) {
                    final Bitmap bitmap;
                    try {
                        // Decoding runs on the OkHttp callback thread; the response is closed even
                        // if decoding throws.
                        bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    } finally {
                        response.close();
                    }
                    BitmapCacheUtils.addBitmapToCache(url, bitmap);
                    // View updates must happen on the main thread, so the bitmap is posted there.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //防止加载图片过慢，导致图片错位
                            if (url.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            });
        }
    }


    public class ImagePagerAdapter extends PagerAdapter {

        public ImagePagerAdapter() {
        }

        @Override
        public int getCount() {
            // Counts padding pages too, so the pager has mRealBannerCount + 2 pages for two or
            // more banners.
            return mNetImage.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh ImageView is built for each page instance and removed again in destroyItem.
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loadImage(mNetImage.get((position)), image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    public TTCJPayNewAdBannerCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TTCJPayNewAdBannerCarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(21)
    public TTCJPayNewAdBannerCarouselView(Context context, AttributeSet attrs,
                                          int defStyleAttr, int defStyleRes) {
        // Needs API 21 for the four-argument super constructor; like every constructor it inflates
        // the layout.
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }
}
