/*
 * Lists the friends the user invited, using ListScreenActivity's paging. processLogic sets the
 * title 我的团队 and the adapter. loadList then asks for the current page under the method
 * ExeGetUserFriendList.
 */
package com.wellatro.youjingxi.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.UserInfoBean;
import com.wellatro.youjingxi.utils.GlideCircleTransform;
import com.wellatro.youjingxi.utils.UrlUtils;

import java.util.HashMap;
import java.util.List;

/**
 * The friends the user invited (the team), page by page.
 */
public class FriendListActivity extends ListScreenActivity {

    @Override
    protected void processLogic() {
        initList("我的团队", new FriendAdapter(mContext, mList));
        loadList();
    }

    @Override
    void loadList() {
        // Passes no fields of its own; load adds uid, page, rows and method to the empty map.
        load("ExeGetUserFriendList", UrlUtils.friendList(), new HashMap<>(), UserInfoBean.class);
    }

    /**
     * Rows of UserInfoBean: head image, nickname and id.
     */
    class FriendAdapter extends ArrayAdapter<UserInfoBean> {

        /**
         * Raw List, filled by load with UserInfoBean rows parsed from the answer.
         */
        FriendAdapter(Context context, List list) {
            super(context, R.layout.item_screen_row, list);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // A new row is inflated only when there is no recycled view to reuse.
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_screen_row, parent, false);
            }
            UserInfoBean bean = getItem(position);
            // The head image is cropped to a circle, and icon_header_default is shown while it
            // loads and when it fails.
            Glide.with(getContext()).load(bean.headimgurl).placeholder(R.mipmap.icon_header_default).error(R.mipmap.icon_header_default).bitmapTransform(new GlideCircleTransform(getContext())).into((ImageView) view.findViewById(R.id.iv_img));
            ((TextView) view.findViewById(R.id.tv_title)).setText(bean.nickname);
            ((TextView) view.findViewById(R.id.tv_sub)).setText("ID：" + bean.uid);
            return view;
        }
    }
}
