/*
 * Thin static wrappers over Glide that load a URL either straight into an ImageView, optionally
 * with extra request options, or as a Bitmap handed to a caller-supplied target.
 */
package com.framework.base.fw.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * @describe 图片帮助
 */
public class ImageHelper {

    public static void loadImageUrl(ImageView imageView, String url) {
        // The request is bound to the view's own context, so callers need not pass one.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadImageUrl(ImageView imageView, BaseRequestOptions<?> options, String url) {
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    public static void loadBitmap(Context context, String url, final SimpleTarget<Bitmap> callback) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(callback);
    }
}
