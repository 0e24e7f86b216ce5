/*
 * Loads a URL into an ImageView through Glide, using one placeholder for both loading and errors.
 * One overload crops to a fixed size. The other decodes a bitmap at a set width and, once it
 * arrives, resizes the view and an optional parent to the height the image's aspect ratio gives.
 */
package com.wellatro.youjingxi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class GlideUtil {

    public static void loadIntoWithWidth(Context context, String url, int placeholder, ImageView imageView, int width) {
        // Passes no parent, so only the image view is resized.
        loadIntoWithWidth(context, url, placeholder, imageView, width, null);
    }

    /** Fills the given size, cropped to it. */
    public static void loadIntoWithWidth(Context context, String url, int placeholder, ImageView imageView, int width, int height) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .override(width, height).centerCrop().into(imageView);
    }

    /**
     * Loads the image at the given width (the image's own when 0) keeping its aspect ratio; the view, and
     * the parent (a pager) if one is given, take the height that comes out.
     */
    public static void loadIntoWithWidth(Context context, String url, int placeholder, ImageView imageView, int width, View parent) {
        // A width of 0 or less keeps the image's own width and skips all resizing.
        Glide.with(context).load(url).asBitmap().placeholder(placeholder).error(placeholder)
                .override(width > 0 ? width : Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        if (width > 0) {
                            // Integer math: width 360 for a 1080x720 image gives 360 * 720 / 1080
                            // = 240.
                            int height = width * resource.getHeight() / resource.getWidth();
                            setSize(view, width, height);
                            if (parent != null) {
                                // The parent keeps its current width and takes only the new
                                // height.
                                setSize(parent, parent.getLayoutParams().width, height);
                            }
                        }
                    }
                });
    }

    private static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without layout params gets new ones built from the requested size.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
