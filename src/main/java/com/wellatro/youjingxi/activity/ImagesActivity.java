/*
 * Full-screen image viewer: reads a list of image URLs and a start index from the launching Intent
 * and builds one zoomable PhotoView per URL, each loaded through Glide. It then pages through them
 * in a ViewPager via ImageAdapter. The back icon finishes the activity; page changes are only
 * logged.
 */
package com.wellatro.youjingxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bluemobi.dylan.photoview.library.PhotoView;

import com.bumptech.glide.Glide;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.adapter.ImageAdapter;
import com.wellatro.youjingxi.utils.Log;
import com.wellatro.youjingxi.view.TopView;

import java.util.ArrayList;
import java.util.List;

public class ImagesActivity extends BaseActivity {

    private static final String TAG = "ImagesActivity";

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.vp_images)
    ViewPager vp_images;

    /**
     * Read from the "imgurls" extra; initViewPager iterates it, so the launching Intent must
     * supply it.
     */
    List<String> mImageUrlList;

    /**
     * One PhotoView per URL in the same order, so a ViewPager index matches an index into
     * mImageUrlList.
     */
    ArrayList<PhotoView> mImageList;

    int mPosition;
    ImageAdapter mImageAdapter;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_images);
        ButterKnife.bind(this);
    }

    @Override
    protected TopView getTopViews() {
        // No shared top bar is used here; iv_back handles leaving the screen.
        return null;
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
    }


    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        mImageUrlList = intent.getStringArrayListExtra("imgurls");
        // Defaults to 0, the first image, when the extra is absent.
        mPosition = intent.getIntExtra("position", 0);
        initViewPager();
    }

    private void initViewPager() {
        mImageList = new ArrayList<>();
        for (int i = 0; i < mImageUrlList.size(); i++) {
            PhotoView photoView = new PhotoView(this);
            photoView.setAdjustViewBounds(true);
            // Caps each view's width to the pager's width as measured at this moment.
            photoView.setMaxWidth(vp_images.getWidth());
            Glide.with(this)
                    .load(mImageUrlList.get(i))
                    .asBitmap()
                    .placeholder(R.mipmap.ic_default)
                    .error(R.mipmap.ic_default)
                    .into(photoView);
            photoView.setEnabled(true);
            mImageList.add(photoView);
        }
        mImageAdapter = new ImageAdapter(this, mImageList);
        vp_images.setAdapter(mImageAdapter);
        // Set after the adapter so the index refers to pages that exist; e.g. position 2 with
        // three URLs opens the last image.
        vp_images.setCurrentItem(mPosition);
        vp_images.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("position===" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
