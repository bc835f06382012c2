package com.peachvalley.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.seldafen.app.BaseApplication;
import com.seldafen.http.HttpRequestUtil;

/**
 * Loads images through Volley's ImageLoader on the app's request queue, with a small memory cache.
 * Its requests carry the application's tag like every other, so onTerminate cancels them too.
 */
public final class ImageUtils {

    private static final int CACHED_IMAGES = 20;

    private static ImageLoader imageLoader;

    private ImageUtils() {}

    public static void initImageLoader(Context context) {
        final LruCache<String, Bitmap> cache = new LruCache<>(CACHED_IMAGES);
        imageLoader = new ImageLoader(HttpRequestUtil.getRequestQueue(context), new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        }) {
            @Override
            protected Request<Bitmap> makeImageRequest(String requestUrl, int maxWidth, int maxHeight,
                                                       ImageView.ScaleType scaleType, String cacheKey) {
                Request<Bitmap> request = super.makeImageRequest(requestUrl, maxWidth, maxHeight, scaleType, cacheKey);
                request.setTag(BaseApplication.getInstance());
                return request;
            }
        };
    }

    /**
     * Shows defaultRes for an empty url, while the image loads and when the load fails.
     */
    public static void setImage(String url, ImageView imageView, int defaultRes) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultRes);
            return;
        }
        imageLoader.get(url, ImageLoader.getImageListener(imageView, defaultRes, defaultRes));
    }
}
