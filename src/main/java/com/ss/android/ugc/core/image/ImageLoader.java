/*
 * Binds remote images to ImageViews. A bind first checks an in-memory LRU weak cache and an
 * optional extra cache by image key; on a miss it queues a task on MultiAsyncLoader. On a loader
 * thread, loadImage resolves file paths through BaseImageManager, downloads when the network and
 * policy allow, then decodes and scales a bitmap. onImageLoaded applies the result only to views
 * whose tag still equals the key, then caches it. Download progress is posted to a main-looper
 * WeakHandler that sets the level of a centered progress drawable. Views with loads in flight are
 * tracked in a weak map, and pause, resume and stop drive the loader and caches.
 */
package com.ss.android.ugc.core.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.bytedance.common.utility.BitmapUtils;
import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.IDownloadPublisher;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.NetworkUtils.NetworkType;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.ugc.core.load.ICache;
import com.ss.android.ugc.core.load.LRUWeakCache;
import com.ss.android.ugc.core.load.MultiAsyncLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.util.Collection;
import java.util.LinkedList;
import java.util.WeakHashMap;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

public class ImageLoader implements WeakHandler.IHandler {

  /**
   * Shared by each method's PatchProxy guard. When PatchProxy.isSupport reports a redirect for the
   * method, the call is forwarded through accessDispatch and the body after the guard is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  static final Bitmap STUB_BM = Bitmap.createBitmap(1, 1, Config.RGB_565);

  /**
   * Progress indicator shown while an image loads. It wraps one drawable, keeps it at its
   * intrinsic size centered in its own bounds, and shows it only once its level is above zero.
   */
  private static class SimpleClipDrawable extends Drawable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null; then the intrinsic sizes report 0, level changes return false and nothing is
     * drawn.
     */
    final Drawable mDrawable;

    SimpleClipDrawable(Drawable d) {
      mDrawable = d;
    }

    @Override
    public int getIntrinsicWidth() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2437, new Class[0],
          Integer.TYPE)) {
        return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
            false, 2437, new Class[0], Integer.TYPE)).intValue();
      } else {
        return mDrawable != null ? mDrawable.getIntrinsicWidth() : 0;
      }
    }

    @Override
    public int getIntrinsicHeight() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2438, new Class[0],
          Integer.TYPE)) {
        return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
            false, 2438, new Class[0], Integer.TYPE)).intValue();
      } else {
        return mDrawable != null ? mDrawable.getIntrinsicHeight() : 0;
      }
    }

    /**
     * Centers the wrapped drawable instead of stretching it. For bounds (0,0,200,100) and a 40x20
     * drawable, left = (200-40)/2 = 80 and top = (100-20)/2 = 40, so it is placed at
     * (80,40,120,60). If either size is not positive, the previous bounds are kept.
     */
    @Override
    public void onBoundsChange(Rect bounds) {
      if (PatchProxy.isSupport(new Object[]{bounds}, this, changeQuickRedirect, false, 2440,
          new Class[]{Rect.class}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{bounds}, this, changeQuickRedirect, false, 2440,
            new Class[]{Rect.class}, Void.TYPE);
        return;
      }
      if (mDrawable != null) {
        int w = mDrawable.getIntrinsicWidth();
        int h = mDrawable.getIntrinsicHeight();
        int tw = bounds.width();
        int th = bounds.height();
        if (tw > 0 && th > 0 && w > 0 && h > 0) {
          int left = (tw - w) / 2 + bounds.left;
          int top = (th - h) / 2 + bounds.top;
          mDrawable.setBounds(left, top, left + w, top + h);
        }
      }
    }

    /**
     * Forwards the level to the wrapped drawable and redraws, because draw depends on that level.
     */
    @Override
    public boolean onLevelChange(int level) {
      if (PatchProxy.isSupport(new Object[]{level}, this, changeQuickRedirect, false, 2439,
          new Class[]{Integer.TYPE}, Boolean.TYPE)) {
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{level}, this, changeQuickRedirect,
            false, 2439, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
      }
      if (mDrawable != null) {
        mDrawable.setLevel(level);
        invalidateSelf();
        return true;
      } else {
        return false;
      }
    }

    @Override
    public void draw(Canvas canvas) {
      if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 2441,
          new Class[]{Canvas.class}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 2441,
            new Class[]{Canvas.class}, Void.TYPE);
        return;
      }
      // Level 0 means no progress yet, so a freshly bound view shows nothing until handleMsg
      // raises the level.
      if (mDrawable != null && mDrawable.getLevel() > 0) {
        mDrawable.draw(canvas);
      }
    }

    /**
     * Alpha and color filters are ignored; the wrapped drawable keeps its own.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
      return PixelFormat.TRANSLUCENT;
    }
  }

  /**
   * Loader result. It holds either a file path (for GIF and video entries) or a decoded bitmap.
   * isBm is set only by the bitmap constructor.
   */
  private static class ResultData {

    public String path;
    public boolean isBm;
    public Bitmap bm;

    ResultData(String path) {
      this.path = path;
    }

    ResultData(Bitmap bm) {
      this.isBm = true;
      this.bm = bm;
    }
  }

  protected final int mMaxWidth;
  final int mMaxHeight;
  final Object mDummyObj = new Object();
  /**
   * Pool of progress drawables taken off recycled views. bindImage reuses the most recently added
   * one before inflating a new one from mClipProgressRes.
   */
  final LinkedList<SimpleClipDrawable> mScrapList = new LinkedList<>();
  final Resources mRes;
  /**
   * Used as a weak set of views with a pending load; each value is mDummyObj. handleMsg walks it
   * to deliver progress, and entries go away when a view is recycled, finishes loading, is
   * garbage-collected, or stop clears the map.
   */
  final WeakHashMap<ImageView, Object> mMap = new WeakHashMap<>();
  final TaskInfo mTaskInfo;
  final BaseImageManager mImageMgr;
  /**
   * Resource id of the progress drawable. Zero or less turns the progress drawable and its pooling
   * off.
   */
  final int mClipProgressRes;
  final IDownloadPublisher<String> mPublisher;
  ICache<String, Bitmap> mExtraCache = null;
  final WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);
  LRUWeakCache<String, Bitmap> mCache;
  LoadImagePolicy mPolicy;
  final Context mContext;

  MultiAsyncLoader.LoaderProxy<String, ImageInfo, Boolean, ImageView, ResultData> mProxy;
  MultiAsyncLoader<String, ImageInfo, Boolean, ImageView, ResultData> mLoader;

  /**
   * False after stop. The bind methods, handleMsg and onImageLoaded then do nothing until resume
   * sets it again.
   */
  boolean mAlive;
  boolean mActive;
  final boolean mFitWidth;
  private boolean mDownloadProgressEnabled;

  /**
   * When this returns true, loadImage returns the file path for entries flagged as GIF instead of
   * decoding them, and onImageLoaded hands them to onGifLoaded.
   */
  public boolean checkGif() {
    return false;
  }

  /**
   * Same as checkGif, for entries flagged as video, which are routed to onVideoLoaded.
   */
  public boolean checkVideo() {
    return false;
  }

  public boolean onProgressChangedHook() {
    return false;
  }

  public void invalidate() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2431, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2431,
          new Class[0], Void.TYPE);
      return;
    }
    if (mLoader != null) {
      mLoader.invalidate();
    }
  }

  public void pause() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2429, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2429,
          new Class[0], Void.TYPE);
      return;
    }
    // Pauses the loader queue and trims the memory cache with shrink(8); cached bitmaps already
    // bound to views stay on screen.
    mActive = false;
    mLoader.pause();
    mCache.shrink(8);
  }

  public void resume() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2428, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2428,
          new Class[0], Void.TYPE);
      return;
    }
    // Also revives a stopped loader, because mAlive is set back to true here.
    mAlive = true;
    mActive = true;
    mLoader.resume();
  }

  public void stop() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2430, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2430,
          new Class[0], Void.TYPE);
      return;
    }
    // Clearing mAlive first makes any result or progress message that arrives during or after the
    // teardown a no-op.
    mAlive = false;
    mMap.clear();
    mLoader.stop();
    mCache.clear();
    if (mTaskInfo != null) {
      // The same TaskInfo is passed to every Downloader call, so cancelling it reaches downloads
      // in flight.
      mTaskInfo.setCanceled();
    }
  }

  public void setDownloadProgressEnabled(boolean downloadProgressEnabled) {
    this.mDownloadProgressEnabled = downloadProgressEnabled;
  }

  public void setExtraCache(ICache<String, Bitmap> cache) {
    mExtraCache = cache;
  }

  /**
   * Defaults to no progress drawable and width fitting, so maxWidth must be positive.
   */
  public ImageLoader(Context context, TaskInfo taskInfo, int mem_cache_size, int threadCount,
      int queueSize, BaseImageManager imgMgr, int maxWidth, int maxHeight) {
    this(context, taskInfo, mem_cache_size, threadCount, queueSize, imgMgr, maxWidth, maxHeight, 0,
        true);
  }

  public ImageLoader(Context context, TaskInfo taskInfo, int mem_cache_size, int threadCount,
      int queueSize, BaseImageManager imgMgr, int maxWidth, int maxHeight, int clipProgressRes) {
    this(context, taskInfo, mem_cache_size, threadCount, queueSize, imgMgr, maxWidth, maxHeight,
        clipProgressRes, true);
  }

  public ImageLoader(Context context, TaskInfo taskInfo, int mem_cache_size, int threadCount,
      int queueSize, BaseImageManager imgMgr, int maxWidth, int maxHeight, int clipProgressRes,
      boolean fitWidth) {
    // Keeps the application context rather than the caller's, since the loader and its threads can
    // outlive a screen.
    mContext = context.getApplicationContext();
    mRes = mContext.getResources();
    mMaxWidth = maxWidth;
    mMaxHeight = maxHeight;
    mTaskInfo = taskInfo;
    mImageMgr = imgMgr;
    mPolicy = LoadImagePolicy.ALWAYS;
    mClipProgressRes = clipProgressRes;
    mFitWidth = fitWidth;
    // fitWidth scales by width and needs maxWidth above zero. Otherwise scaling is by height and
    // needs maxHeight above zero. Either check throws before any loader is created.
    if (mFitWidth && mMaxWidth <= 0) {
      throw new IllegalArgumentException("fitWidth but maxWidth is not positive");
    }
    if (!mFitWidth && mMaxHeight <= 0) {
      throw new IllegalArgumentException("fitHeight but maxHeight is not positive");
    }
    // Called from the download path with a progress value and the image key. It forwards both to
    // the main-thread handler as message 100, so view updates happen in handleMsg. Calls with a
    // null key are dropped.
    mPublisher = new IDownloadPublisher<String>() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void publishProgress(int progress, String imageKey) {
        if (PatchProxy.isSupport(new Object[]{progress, imageKey}, this, changeQuickRedirect, false, 2432,
            new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{progress, imageKey}, this, changeQuickRedirect, false,
              2432, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
          return;
        }
        if (imageKey != null) {
          Message m = mHandler.obtainMessage(100);
          m.arg1 = progress;
          m.obj = imageKey;
          mHandler.sendMessage(m);
        }
      }
    };
    mCache = new LRUWeakCache<>(mem_cache_size);
    // Bridges MultiAsyncLoader to this class. doInBackground produces the ResultData through
    // loadImage, and onLoaded passes it with the views waiting on that key to onImageLoaded.
    mProxy = new MultiAsyncLoader.LoaderProxy<String, ImageInfo, Boolean, ImageView, ResultData>() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public ResultData doInBackground(String imageKey, ImageInfo imageInfo, Boolean downloadIfNecess) {
        if (PatchProxy.isSupport(new Object[]{imageKey, imageInfo, downloadIfNecess}, this,
            changeQuickRedirect, false, 2433,
            new Class[]{String.class, ImageInfo.class, Boolean.class}, ResultData.class)) {
          return (ResultData) PatchProxy.accessDispatch(
              new Object[]{imageKey, imageInfo, downloadIfNecess}, this, changeQuickRedirect, false, 2433,
              new Class[]{String.class, ImageInfo.class, Boolean.class}, ResultData.class);
        }
        return loadImage(imageKey, imageInfo, downloadIfNecess);
      }

      @Override
      public void onLoaded(String imageKey, ImageInfo imageInfo, Boolean downloadIfNecessary,
          Collection<ImageView> keys,
          ResultData data) {
        if (PatchProxy.isSupport(
            new Object[]{imageKey, imageInfo, downloadIfNecessary, keys, data}, this, changeQuickRedirect,
            false, 2434, new Class[]{String.class, ImageInfo.class, Boolean.class, Collection.class,
                ResultData.class},
            Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{imageKey, imageInfo, downloadIfNecessary, keys, data},
              this, changeQuickRedirect, false, 2434,
              new Class[]{String.class, ImageInfo.class, Boolean.class, Collection.class,
                  ResultData.class},
              Void.TYPE);
          return;
        }
        onImageLoaded(imageKey, imageInfo, keys, data);
      }
    };
    // Created last, after mCache and mProxy exist, because the loader is built around mProxy.
    mLoader = new MultiAsyncLoader<>(threadCount, queueSize, mProxy);
    mAlive = true;
    mActive = true;
  }

  public void setPolicy(LoadImagePolicy policy) {
    // A null policy falls back to ALWAYS, so loadImage's policy check always has a value.
    mPolicy = policy == null ? LoadImagePolicy.ALWAYS : policy;
  }

  /**
   * Looks up the MD5 hex digest of imageKey, not the raw key, in the memory cache and then in the
   * extra cache. Returns null when neither holds it or the digest is null.
   */
  public Bitmap getCachedBitmap(String imageKey) {
    if (PatchProxy.isSupport(new Object[]{imageKey}, this, changeQuickRedirect, false, 2415,
        new Class[]{String.class}, Bitmap.class)) {
      return (Bitmap) PatchProxy.accessDispatch(new Object[]{imageKey}, this, changeQuickRedirect,
          false, 2415, new Class[]{String.class}, Bitmap.class);
    }
    Bitmap bm = null;
    String key = DigestUtils.md5Hex(imageKey);
    if (key != null) {
      bm = mCache.get(key);
      if (bm == null && mExtraCache != null) {
        bm = mExtraCache.get(key);
      }
    }
    return bm;
  }

  /**
   * Detaches a view from this loader. Removing it from mMap stops progress updates for it. If it
   * shows a pooled progress drawable, that drawable goes back to mScrapList and the view is
   * cleared. A second call finds no such drawable, so the pool gets no duplicates.
   */
  public void recycleDrawable(ImageView view) {
    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2422,
        new Class[]{ImageView.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2422,
          new Class[]{ImageView.class}, Void.TYPE);
      return;
    }
    if (view != null) {
      mMap.remove(view);
      if (mClipProgressRes > 0) {
        Drawable d = view.getDrawable();
        if (d instanceof SimpleClipDrawable) {
          SimpleClipDrawable clip = (SimpleClipDrawable) d;
          mScrapList.add(clip);
          view.setImageDrawable(null);
        }
      }
    }
  }

  /**
   * Uses the view's tag as the task key. A view whose tag is not a String has nothing cancelled.
   */
  public void tryCancelLoad(ImageView view) {
    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2417,
        new Class[]{ImageView.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2417,
          new Class[]{ImageView.class}, Void.TYPE);
      return;
    }
    if (view != null) {
      Object tag = view.getTag();
      String key = tag instanceof String ? (String) tag : null;
      if (key != null) {
        mLoader.cancelTask(key, view);
      }
    }
  }

  @Override
  public void handleMsg(Message msg) {
    if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 2423,
        new Class[]{Message.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 2423,
          new Class[]{Message.class}, Void.TYPE);
      return;
    }
    // Only message 100 from mPublisher is handled. The key must be a non-empty String.
    if (mAlive && msg.what == 100) {
      String key = msg.obj instanceof String ? (String) msg.obj : null;
      if (!StringUtils.isEmpty(key)) {
        int progress = msg.arg1;
        // Progress is clamped to 0..99 and scaled by 100 into a drawable level. For example, 150
        // becomes 99 and level 9900, and -5 becomes level 0. The top of the range is never reached
        // here; the progress drawable is replaced when the image arrives.
        if (progress < 0) {
          progress = 0;
        }
        if (progress > 99) {
          progress = 99;
        }
        int level = progress * 100;
        for (ImageView v : mMap.keySet()) {
          if (v != null) {
            // The hook runs for every tracked view, whatever its tag. Only views whose tag equals
            // the key get their progress drawable's level changed.
            onProgressChangedHook(v, key, progress);
            if (key.equals(v.getTag())) {
              Drawable d = v.getDrawable();
              if (d instanceof SimpleClipDrawable) {
                d.setLevel(level);
              }
            }
          }
        }
      }
    }
  }

  public void onProgressChangedHook(ImageView v, String key, int progress) {
  }

  /**
   * Cache-only bind: it never starts a load and never adds the view to mMap. The tag is always
   * set, even to null. The background level becomes 1 for a null key and 2 on a cache hit. Returns
   * true only when a cached bitmap was shown.
   */
  public boolean tryBindImage(ImageView view, String imageKey) {
    if (PatchProxy.isSupport(new Object[]{view, imageKey}, this, changeQuickRedirect, false, 2416,
        new Class[]{ImageView.class, String.class}, Boolean.TYPE)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, imageKey}, this,
          changeQuickRedirect, false, 2416, new Class[]{ImageView.class, String.class},
          Boolean.TYPE)).booleanValue();
    }
    recycleDrawable(view);
    view.setTag(imageKey);
    Bitmap bm;
    Drawable bg = view.getBackground();
    boolean hasCache = false;
    if (imageKey == null) {
      if (bg != null) {
        bg.setLevel(1);
      }
    } else {
      bm = mCache.get(imageKey);
      if (bm == null && mExtraCache != null) {
        bm = mExtraCache.get(imageKey);
      }
      if (bm != null) {
        view.setImageBitmap(bm);
        if (bg != null) {
          bg.setLevel(2);
        }
        hasCache = true;
      }
    }
    return hasCache;
  }

  public void onImageLoadedHook(String imageKey, ImageView view, boolean hasKey) {
  }

  public void onGifLoaded(String key, ImageView v, String path) {
  }

  public void onVideoLoaded(String key, ImageView v, String path) {
  }

  /**
   * Queues a load that may always download, since true is passed as the loader's download flag
   * whatever forceDownload is. forceDownload only decides whether the tag is set to the key.
   * onImageLoaded delivers only to views whose tag equals the key, so without it the tag must
   * already match. A null info or key reports onGifLoaded with a null path at once.
   */
  public void bindGif(ImageView v, ImageInfo ii, boolean forceDownload) {
    if (PatchProxy.isSupport(new Object[]{v, ii, new Byte(forceDownload ? (byte) 1 : (byte) 0)},
        this, changeQuickRedirect, false, 2418,
        new Class[]{ImageView.class, ImageInfo.class, Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{v, ii, new Byte(forceDownload ? (byte) 1 : (byte) 0)},
          this, changeQuickRedirect, false, 2418,
          new Class[]{ImageView.class, ImageInfo.class, Boolean.TYPE}, Void.TYPE);
      return;
    }
    if (mAlive && v != null) {
      recycleDrawable(v);
      String key = ii == null ? null : ii.getmKey();
      if (key == null) {
        onGifLoaded(key, v, null);
      } else {
        if (forceDownload) {
          v.setTag(key);
        }
        mMap.put(v, mDummyObj);
        mLoader.loadData(key, ii, Boolean.valueOf(true), v);
      }
    }
  }

  /**
   * Convenience form: builds an ImageInfo from the two keys and binds without forcing a download.
   */
  public void bindImage(ImageView v, String key, String extraKey) {
    if (PatchProxy.isSupport(new Object[]{v, key, extraKey}, this, changeQuickRedirect, false, 2420,
        new Class[]{ImageView.class, String.class, String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{v, key, extraKey}, this, changeQuickRedirect, false,
          2420, new Class[]{ImageView.class, String.class, String.class}, Void.TYPE);
      return;
    }
    bindImage(v, new ImageInfo(key, extraKey), false);
  }

  /**
   * Same flow as bindGif for video entries: the download flag is always true, and forceDownload
   * only sets the tag. A missing key reports onVideoLoaded with a null path.
   */
  public void bindVideo(ImageView v, ImageInfo ii, boolean forceDownload) {
    if (PatchProxy.isSupport(new Object[]{v, ii, new Byte(forceDownload ? (byte) 1 : (byte) 0)},
        this, changeQuickRedirect, false, 2419,
        new Class[]{ImageView.class, ImageInfo.class, Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{v, ii, new Byte(forceDownload ? (byte) 1 : (byte) 0)},
          this, changeQuickRedirect, false, 2419,
          new Class[]{ImageView.class, ImageInfo.class, Boolean.TYPE}, Void.TYPE);
      return;
    }
    if (mAlive && v != null) {
      recycleDrawable(v);
      String key = ii == null ? null : ii.getmKey();
      if (key == null) {
        onVideoLoaded(key, v, null);
      } else {
        if (forceDownload) {
          v.setTag(key);
        }
        mMap.put(v, mDummyObj);
        mLoader.loadData(key, ii, Boolean.valueOf(true), v);
      }
    }
  }

  /**
   * Main bind path. The background level encodes state: 0 while loading, 1 for no image, 2 once a
   * bitmap is shown. The tag is always replaced with the key, so a result for a key this view was
   * bound to earlier is ignored later. A cache hit shows the bitmap at once; a miss shows a
   * progress drawable if enabled and queues the load.
   */
  public void bindImage(ImageView v, ImageInfo ii, boolean forceDownload) {
    if (PatchProxy.isSupport(new Object[]{v, ii, new Byte(forceDownload ? (byte) 1 : (byte) 0)},
        this, changeQuickRedirect, false, 2421,
        new Class[]{ImageView.class, ImageInfo.class, Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{v, ii, new Byte(forceDownload ? (byte) 1 : (byte) 0)},
          this, changeQuickRedirect, false, 2421,
          new Class[]{ImageView.class, ImageInfo.class, Boolean.TYPE}, Void.TYPE);
      return;
    }
    if (mAlive && v != null) {
      recycleDrawable(v);
      String key = ii == null ? null : ii.getmKey();
      v.setTag(key);
      Drawable bg = v.getBackground();
      if (key == null) {
        if (bg != null) {
          bg.setLevel(1);
        }
        onImageLoadedHook(null, v, false);
      } else {
        Bitmap bm = mCache.get(key);
        if (bm == null && mExtraCache != null) {
          bm = mExtraCache.get(key);
        }
        if (bm != null) {
          v.setImageBitmap(bm);
          if (bg != null) {
            bg.setLevel(2);
          }
          onImageLoadedHook(key, v, true);
        } else {
          if (bg != null) {
            bg.setLevel(0);
          }
          if (mClipProgressRes > 0) {
            SimpleClipDrawable clip = null;
            if (!mScrapList.isEmpty()) {
              // Takes from the end of the pool and only falls back to inflating the resource when
              // the pool is empty.
              clip = mScrapList.removeLast();
            }
            if (clip == null) {
              Drawable d = mRes.getDrawable(mClipProgressRes);
              clip = new SimpleClipDrawable(d);
            }
            v.setImageDrawable(clip);
            // Starts hidden, because SimpleClipDrawable draws only above level 0.
            clip.setLevel(0);
          }
          mMap.put(v, mDummyObj);
          // forceDownload becomes loadImage's downloadIfNecess, which lets a download go ahead on
          // any connected network regardless of policy.
          mLoader.loadData(key, ii, Boolean.valueOf(forceDownload), v);
        }
      }
    }
  }

  /**
   * Runs on a loader thread. Returns a ResultData holding a path or a bitmap, or null when the
   * file is missing after the download step or anything throws.
   */
  ResultData loadImage(String imageKey, ImageInfo imageInfo, boolean downloadIfNecess) {
    if (PatchProxy.isSupport(new Object[]{imageKey, imageInfo, new Byte(downloadIfNecess ? (byte) 1
        : (byte) 0)}, this, changeQuickRedirect, false, 2424,
        new Class[]{String.class, ImageInfo.class, Boolean.TYPE}, ResultData.class)) {
      return (ResultData) PatchProxy.accessDispatch(new Object[]{imageKey, imageInfo,
          new Byte(downloadIfNecess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2424,
          new Class[]{String.class, ImageInfo.class, Boolean.TYPE}, ResultData.class);
    }
    try {
      String path = mImageMgr.getImagePath(imageKey);
      String internalPath = mImageMgr.getInternalImagePath(imageKey);
      // Paths are held in StringBuffers so the video redirect handler can swap in the extra key's
      // locations while the download runs. They are read back after the download.
      StringBuffer strPath = new StringBuffer(path);
      StringBuffer strInternalPath = new StringBuffer(internalPath);
      boolean pathIsFile = new File(path).isFile();
      boolean internalPathIsFile = new File(internalPath).isFile();
      boolean fileExists = pathIsFile || internalPathIsFile;
      NetworkType networkType = NetworkUtils.getNetworkType(mContext);
      // Downloads only when no file exists and one of these holds: the caller asked for it, Wi-Fi
      // is active, or the policy is ALWAYS. No network blocks it in every case. Example: file
      // missing, caller flag false, mobile network, policy not ALWAYS gives no download,
      // downloadSuc stays false, and null is returned.
      boolean needDownload = !fileExists && (downloadIfNecess || networkType == NetworkType.WIFI
          || mPolicy == LoadImagePolicy.ALWAYS);
      needDownload = needDownload && networkType != NetworkType.NONE;
      boolean downloadSuc = fileExists;
      if (!fileExists && needDownload) {
        String dir = mImageMgr.getImageDir(imageKey);
        String internalDir = mImageMgr.getInternalImageDir(imageKey);
        String savePath = mImageMgr.getImageName(imageKey);
        StringBuffer strDir = new StringBuffer(dir);
        StringBuffer strInternalDir = new StringBuffer(internalDir);
        StringBuffer strSavePath = new StringBuffer(savePath);
        final String extraKey = imageInfo.getExtraKey();
        final String extraPath = mImageMgr.getImagePath(extraKey);
        final String extraInternalPath = mImageMgr.getInternalImagePath(extraKey);
        final String extraDir = mImageMgr.getImageDir(extraKey);
        final String extraInternalDir = mImageMgr.getInternalImageDir(extraKey);
        final String extraSavePath = mImageMgr.getImageName(extraKey);
        IDownloadPublisher<String> publisher = mDownloadProgressEnabled ? mPublisher : null;
        if (imageInfo.ismIsVideo()) {
          downloadSuc = Downloader.downloadVideo(mContext, -1, imageInfo.getmUri(),
              imageInfo.getmUrlList(), strDir, strInternalDir,
              strSavePath, publisher, imageKey, mTaskInfo, new RedirectHandler() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
                  if (PatchProxy.isSupport(new Object[]{response, context}, this,
                      changeQuickRedirect, false, 2435,
                      new Class[]{HttpResponse.class, HttpContext.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{response, context},
                        this, changeQuickRedirect, false, 2435,
                        new Class[]{HttpResponse.class, HttpContext.class}, Boolean.TYPE))
                        .booleanValue();
                  } else {
                    // Follows a redirect whenever a non-empty location header is present,
                    // regardless of status code.
                    boolean needRedirect = false;
                    Header h = response.getFirstHeader("location");
                    if (h != null && !StringUtils.isEmpty(h.getValue())) {
                      needRedirect = true;
                    }
                    return needRedirect;
                  }
                }

                @Override
                public URI getLocationURI(HttpResponse response, HttpContext context)
                    throws ProtocolException {
                  if (PatchProxy.isSupport(new Object[]{response, context}, this,
                      changeQuickRedirect, false, 2436,
                      new Class[]{HttpResponse.class, HttpContext.class}, URI.class)) {
                    return (URI) PatchProxy.accessDispatch(new Object[]{response, context}, this,
                        changeQuickRedirect, false, 2436,
                        new Class[]{HttpResponse.class, HttpContext.class}, URI.class);
                  } else {
                    // On a 307 with a non-empty extra key, every directory, name and path buffer
                    // is rewritten to the extra key's values. The video is then saved under the
                    // extra key, and the later file check reads from there.
                    final int temporaryRedirect = 307;
                    if (temporaryRedirect == response.getStatusLine().getStatusCode()
                        && !StringUtils.isEmpty(extraKey)) {
                      strDir.setLength(0);
                      strDir.append(extraDir);

                      strInternalDir.setLength(0);
                      strInternalDir.append(extraInternalDir);

                      strSavePath.setLength(0);
                      strSavePath.append(extraSavePath);

                      strPath.setLength(0);
                      strPath.append(extraPath);

                      strInternalPath.setLength(0);
                      strInternalPath.append(extraInternalPath);
                    }
                    Header locationHeader = response.getFirstHeader("location");
                    // A missing location header yields an empty URI instead of throwing.
                    return locationHeader == null ? URI.create("") : URI.create(locationHeader.getValue());
                  }
                }
              });

        } else {
          downloadSuc = Downloader.downloadImage(mContext, -1, imageInfo.getmUri(),
              imageInfo.getmUrlList(), dir, internalDir,
              savePath, publisher, imageKey, mTaskInfo);
        }
      }
      // Reads the buffers back, so any redirect rewrite made during a video download is applied
      // here.
      path = strPath.toString();
      internalPath = strInternalPath.toString();
      if (downloadSuc) {
        File file = new File(path);
        // Prefers the external path. Once chosen, internalPath holds whichever path is used below,
        // and null is returned if neither is a file.
        if (!file.isFile()) {
          file = new File(internalPath);
        } else {
          internalPath = path;
        }
        if (!file.isFile()) {
          return null;
        } else if (checkGif() && imageInfo.ismIsGif()) {
          return new ResultData(internalPath);
        } else if (checkVideo() && imageInfo.ismIsVideo()) {
          return new ResultData(internalPath);
        } else {
          int maxWidth = mMaxWidth;
          int maxHeight = mMaxHeight;
          // A fixed display size replaces the loader's bounds with the image's own width and
          // height.
          if (imageInfo != null && imageInfo.isFixedDisplaySize()) {
            maxWidth = imageInfo.getmWidth();
            maxHeight = imageInfo.getmHeight();
          }
          // A null bitmap here makes compress throw, and the catch below turns that into a null
          // result.
          Bitmap bitmap = loadBitmap(mFitWidth, maxWidth, maxHeight, internalPath,
              imageInfo.ismNeedAlpha());
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          // Re-encodes the scaled bitmap: PNG when alpha is needed, otherwise JPEG at quality 80.
          // The source is recycled, and the bytes are decoded again as a purgeable bitmap in
          // ARGB_8888 or RGB_565.
          bitmap.compress(
              imageInfo.ismNeedAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80,
              baos);
          bitmap.recycle();
          byte[] data = baos.toByteArray();
          baos.close();
          Options ops = new Options();
          ops.inPurgeable = true;
          ops.inPreferredConfig = imageInfo.ismNeedAlpha() ? Bitmap.Config.ARGB_8888 : Config.RGB_565;

          bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, ops);

          return new ResultData(bitmap);
        }
      }
    } catch (Throwable t) {
    }
    return null;
  }

  /**
   * Same as the five-argument form without preferring alpha.
   */
  public Bitmap loadBitmap(boolean fitWidth, int maxWidth, int maxHeight, String path) {
    if (PatchProxy.isSupport(
        new Object[]{new Byte(fitWidth ? (byte) 1 : (byte) 0), new Integer(maxWidth),
            new Integer(maxHeight), path}, this, changeQuickRedirect, false, 2425,
        new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Bitmap.class)) {
      return (Bitmap) PatchProxy.accessDispatch(
          new Object[]{new Byte(fitWidth ? (byte) 1 : (byte) 0), new Integer(maxWidth),
              new Integer(maxHeight), path}, this, changeQuickRedirect, false, 2425,
          new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Bitmap.class);
    } else {
      return loadBitmap(fitWidth, maxWidth, maxHeight, path, false);
    }
  }

  public Bitmap loadBitmap(boolean fitWidth, int maxWidth, int maxHeight, String path,
      boolean preferAlpha) {
    if (PatchProxy.isSupport(new Object[]{new Byte(fitWidth ? (byte) 1 : (byte) 0),
            new Integer(maxWidth), new Integer(maxHeight), path, new Byte(preferAlpha ? (byte) 1
            : (byte) 0)}, this, changeQuickRedirect, false, 2426,
        new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, String.class, Boolean.TYPE},
        Bitmap.class)) {
      return (Bitmap) PatchProxy.accessDispatch(
          new Object[]{new Byte(fitWidth ? (byte) 1 : (byte) 0), new Integer(maxWidth),
              new Integer(maxHeight), path, new Byte(preferAlpha ? (byte) 1 : (byte) 0)}, this,
          changeQuickRedirect, false, 2426,
          new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, String.class, Boolean.TYPE},
          Bitmap.class);
    } else {
      Bitmap bm = null;
      try {
        // Width fitting. With no positive maxHeight it only scales to maxWidth. Otherwise an image
        // that would end up taller than maxHeight is cropped from the top to the
        // maxWidth:maxHeight ratio. Example: a 400x1000 bitmap with maxWidth 200 and maxHeight 300
        // gives targetHeight 500, which exceeds 300, so the top 400x600 region is kept.
        if (fitWidth) {
          if (maxHeight <= 0) {
            bm = BitmapUtils.loadBitmap(maxWidth, path, preferAlpha);
          } else {
            bm = BitmapUtils.getBitmapFromSD(path, maxWidth, preferAlpha);
            if (bm == null) {
              bm = null;
            } else {
              int w = bm.getWidth();
              int h = bm.getHeight();
              int targetWidth = maxWidth;
              int targetHeight = (int) (1.f * h * targetWidth / w);
              if (targetHeight > maxHeight) {
                bm = Bitmap
                    .createBitmap(bm, 0, 0, w, (int) (1.f * w * maxHeight / targetWidth));
              }
            }
          }
        } else {
          // Height fitting. When maxWidth is positive and the scaled width would exceed it, the
          // bitmap is cropped around its horizontal center. Example: a 1200x400 bitmap with
          // maxHeight 200 and maxWidth 300 gives targetWidth 600, which exceeds 300, so a 600-wide
          // strip starting at x = 300 is kept.
          bm = BitmapUtils
              .getBitmapFromSD(path, 1000, maxHeight, preferAlpha ? Config.ARGB_8888 : null);
          if (maxWidth > 0 && bm != null) {
            int w = bm.getWidth();
            int h = bm.getHeight();
            int targetHeight = maxHeight;
            int targetWidth = (int) (1.f * w * targetHeight / h);
            if (targetWidth > maxWidth) {
              int width = (int) (1.f * h * maxWidth / targetHeight);
              bm = Bitmap.createBitmap(bm, (w - width) / 2, 0, width, h);
            }
          }
        }
      } catch (Exception e) {
      }
      // May be null when decoding fails or an exception is swallowed; a crop that throws leaves
      // the uncropped bitmap.
      return bm;
    }
  }

  void onImageLoaded(String imageKey, ImageInfo imageInfo, Collection<ImageView> keys,
      ResultData resultData) {
    if (PatchProxy.isSupport(new Object[]{imageKey, imageInfo, keys, resultData}, this, changeQuickRedirect,
        false, 2427,
        new Class[]{String.class, ImageInfo.class, Collection.class, ResultData.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{imageKey, imageInfo, keys, resultData}, this, changeQuickRedirect, false, 2427,
          new Class[]{String.class, ImageInfo.class, Collection.class, ResultData.class}, Void.TYPE);
      return;
    }
    // Results arriving after stop, or without a key or view list, are dropped.
    if (!mAlive || imageKey == null || keys == null) {
      return;
    }
    Bitmap bitmap = null;
    String internalPath = null;
    boolean store = false;
    if (resultData != null) {
      bitmap = resultData.bm;
      internalPath = resultData.path;
    }
    // GIF and video entries bypass bitmap binding and caching when their check methods are
    // enabled.
    boolean isGif = checkGif() && imageInfo.ismIsGif();
    boolean isVideo = checkVideo() && imageInfo.ismIsVideo();
    for (ImageView img : keys) {
      // Views rebound to another key since the request no longer carry this key as tag and are
      // skipped.
      if (imageKey.equals(img.getTag())) {
        if (isGif) {
          onGifLoaded(imageKey, img, internalPath);
          continue;
        } else if (isVideo) {
          onVideoLoaded(imageKey, img, internalPath);
          continue;
        }
        Drawable bg = img.getBackground();
        recycleDrawable(img);
        if (bitmap != null) {
          img.setImageBitmap(bitmap);
          if (bg != null) {
            bg.setLevel(2);
          }
        } else {
          // A null result clears the view and marks the background as having no image.
          img.setImageDrawable(null);
          if (bg != null) {
            bg.setLevel(1);
          }
        }
        if (bitmap != null) {
          img.setImageBitmap(bitmap);
        }
        onImageLoadedHook(imageKey, img, bitmap != null);
        mMap.remove(img);
        // Marks that at least one view still wanted this key. The bitmap is cached only then, so
        // results nobody shows stay out of the caches.
        store = true;
      }
    }
    // Cached under the raw key, which is what the bind methods look up.
    if (!isGif && store && bitmap != null) {
      mCache.put(imageKey, bitmap);
      if (mExtraCache != null) {
        mExtraCache.put(imageKey, bitmap);
      }
    }
  }
}
