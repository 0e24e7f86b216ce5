/*
 * Shows ad space type 4 as a list of full-width images. Pull-down reloads the list and load-more
 * is turned off. A tap on an "appbt" offer opens a screen by its id: 1 opens
 * GreenStonePromotionActivity with payid and payreat, 2 opens CarActivity. A "web" offer opens its
 * url in WebViewActivity, and any other id or btntype does nothing.
 */
package com.wellatro.youjingxi.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.AdInfoBean;
import com.wellatro.youjingxi.utils.GlideUtil;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 福利: the welfare offers (ad space type 4) as images. A tap does what a home banner tap does.
 */
public class FuliActivity extends ListScreenActivity {

    /**
     * Screen width in pixels, measured in processLogic before the adapter first draws, and passed
     * to each image load.
     */
    int mScreenWidth;

    @Override
    protected void setListener() {
        // Replaces ListScreenActivity's listeners; page is never raised here, so a refresh needs
        // no reset to 1.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> loadList());
        lv_record.setOnItemClickListener((adapterView, view, i, l) -> {
            // The tapped position indexes mList, which load fills with AdInfoBean rows.
            AdInfoBean bean = (AdInfoBean) mList.get(i);
            if ("appbt".equals(bean.btntype)) {
                switch (bean.id) {
                    case 1:
                        Intent intent = new Intent(mContext, GreenStonePromotionActivity.class);
                        intent.putExtra("id", bean.payid);
                        intent.putExtra("payprice", bean.payreat);
                        startActivity(intent);
                        break;
                    case 2:
                        startActivity(new Intent(mContext, CarActivity.class));
                        break;
                }
            } else if ("web".equals(bean.btntype)) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", bean.url);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic() {
        mScreenWidth = StringUtil.getScreenWidthOrHeight(mContext).widthPixels;
        initList("福利", new FuliAdapter(mContext, mList));
        loadList();
    }

    @Override
    void loadList() {
        Map<String, Object> map = new HashMap<>();
        // Asks for ad space type 4; load adds uid, page, rows and method to this map.
        map.put("type", 4);
        load("ExeSystemGGImg", UrlUtils.adSpaceInfo(), map, AdInfoBean.class);
    }

    /**
     * One full-width image per offer.
     */
    class FuliAdapter extends ArrayAdapter<AdInfoBean> {

        FuliAdapter(Context context, List list) {
            // Resource 0 because getView builds its own ImageView and never inflates a layout.
            super(context, 0, list);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Reuses the recycled ImageView when there is one, otherwise creates a new one.
            ImageView imageView = view == null ? new ImageView(getContext()) : (ImageView) view;
            // Lets the image's height follow its aspect ratio once its width is fixed.
            imageView.setAdjustViewBounds(true);
            GlideUtil.loadIntoWithWidth(getContext(), getItem(position).imgurl, R.mipmap.ic_default, imageView, mScreenWidth);
            return imageView;
        }
    }
}
