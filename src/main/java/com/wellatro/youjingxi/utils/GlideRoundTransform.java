/*
 * Glide transformation that redraws each bitmap with rounded corners: transform picks the output
 * size and radius, and the static clip, shared with the circle subclass, paints the source through
 * a shader into a new bitmap of that size.
 */
package com.wellatro.youjingxi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Rounds the image's corners (radius 5dp). */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Pixels per dp, read once, so the 5dp radius becomes 5 * density pixels.
     */
    private final float density;

    public GlideRoundTransform(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        return clip(source, source.getWidth(), source.getHeight(), 5 * density);
    }

    /** The middle width x height of the source, with corners of the given radius. */
    static Bitmap clip(Bitmap source, int width, int height, float radius) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Centres the source on the result; a 300-tall source in a 200-tall result is shifted by
        // -50, cutting 50 from top and bottom.
        matrix.setTranslate((width - source.getWidth()) / 2f, (height - source.getHeight()) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The class name is the cache key, so all instances of one class count as the same
        // transform.
        return getClass().getName();
    }
}
