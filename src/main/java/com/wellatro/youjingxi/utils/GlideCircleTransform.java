/*
 * Turns each loaded bitmap into a circle by giving the shared clip a square side and a radius of
 * half that side.
 */
package com.wellatro.youjingxi.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/** Crops the image to a circle (for avatars). */
public class GlideCircleTransform extends GlideRoundTransform {

    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // A 200x300 source gives its middle 200x200 with radius 100.
        return clip(source, size, size, size / 2f);
    }
}
