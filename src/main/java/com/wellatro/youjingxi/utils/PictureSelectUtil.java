/*
 * Runs the pick flow as a chain: with(), then camera() or gallery(), optionally crop(), then
 * setCallback() and select(). select() attaches a ResultFragment holding this object and starts
 * the camera or gallery from it. The fragment's onActivityResult either starts a crop request or
 * removes itself and reports the Uri. The callback must be set before a successful result arrives,
 * and it is called only on success.
 */
package com.wellatro.youjingxi.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Picks an image from the camera or the gallery, cropped to a square if asked, and hands its Uri to the
 * callback. The results come to a fragment without a view that it adds to the screen, so the screen
 * needs no onActivityResult. With no app to crop, the picked image comes back as it is.
 */
public class PictureSelectUtil {
    /**
     * Request codes: PICK for the camera or gallery, CROP for the crop step that may follow.
     */
    private static final int PICK = 1, CROP = 2;

    private final FragmentActivity activity;
    /**
     * Both default to false, so without a call the gallery is used and nothing is cropped.
     */
    private boolean camera, crop;
    private OnCallback callback;

    public interface OnCallback {
        void onCallback(Uri uri);
    }

    private PictureSelectUtil(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PictureSelectUtil with(FragmentActivity activity) {
        return new PictureSelectUtil(activity);
    }

    public PictureSelectUtil camera() {
        camera = true;
        return this;
    }

    public PictureSelectUtil gallery() {
        camera = false;
        return this;
    }

    public PictureSelectUtil crop() {
        crop = true;
        return this;
    }

    public PictureSelectUtil setCallback(OnCallback callback) {
        this.callback = callback;
        return this;
    }

    public void select() {
        ResultFragment fragment = new ResultFragment();
        fragment.util = this;
        // commitNow attaches the fragment at once, so it can start an activity on the following
        // lines.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "PictureSelectUtil").commitNow();
        Intent intent;
        if (camera) {
            // The camera writes into this new gallery entry, and onActivityResult reads the
            // picture from output rather than from the result intent.
            fragment.output = newImage();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, fragment.output);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        fragment.startActivityForResult(intent, PICK);
    }

    /** A new picture in the gallery, for the camera or the crop to write. */
    private Uri newImage() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "pick_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static class ResultFragment extends Fragment {
        PictureSelectUtil util;
        Uri output;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only a gallery pick takes its Uri from the result intent; a camera shot or a crop
            // uses output, which after a crop holds the cropped image.
            Uri picked = requestCode == PICK && !util.camera ? (data == null ? null : data.getData()) : output;
            // Only a successful first step is cropped, so the crop's own result falls through to
            // the callback.
            if (resultCode == Activity.RESULT_OK && picked != null && requestCode == PICK && util.crop) {
                Intent crop = new Intent("com.android.camera.action.CROP").setDataAndType(picked, "image/*")
                        .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                        .putExtra("outputX", 300).putExtra("outputY", 300).putExtra("return-data", false)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                if (crop.resolveActivity(requireActivity().getPackageManager()) != null) {
                    // The crop writes to a fresh gallery entry, so the picked image itself is not
                    // overwritten.
                    output = util.newImage();
                    startActivityForResult(crop.putExtra(MediaStore.EXTRA_OUTPUT, output), CROP);
                    return;
                }
            }
            // The fragment is removed on every ending path, including a cancel;
            // commitAllowingStateLoss lets this run after the activity's state was saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode == Activity.RESULT_OK && picked != null) {
                util.callback.onCallback(picked);
            }
        }
    }
}
