/*
 * Reuses FragmentOpenBoxRecord's paging, pull-to-refresh and empty-text handling for a list of
 * orders. It overrides only where state and adapter come from, and which server method, URL and
 * row class a load uses. The base onCreateView calls initList before setting the adapter, then
 * each page load goes through the base three-argument loadRecord with these values.
 */
package com.wellatro.youjingxi.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.ExchangeRecordBean;
import com.wellatro.youjingxi.bean.MyOrdersStatusBean;
import com.wellatro.youjingxi.utils.UrlUtils;

import java.util.List;

/**
 * One tab of MyOrdersActivity: the user's orders in the state of the "myOrdersStatusBean" argument
 * (-1 all, 0 待发货, 1 待收货, 2 已完成), page by page, as FragmentOpenBoxRecord lists boxes.
 */
public class FragmentMyOrderRecord extends FragmentOpenBoxRecord {

    @Override
    void initList() {
        // The arguments must hold a MyOrdersStatusBean under this key; otherwise getSerializable
        // returns null and this line throws NullPointerException. state is then sent with every
        // page request.
        state = ((MyOrdersStatusBean) getArguments().getSerializable("myOrdersStatusBean")).status;
        // The adapter wraps mList itself, so rows added to mList on a load become the rows shown.
        adapter = new OrderAdapter(getActivity(), mList);
    }

    @Override
    void loadRecord() {
        // Rows come back as ExchangeRecordBean, the type OrderAdapter reads.
        loadRecord("ExeGetUserOrderList", UrlUtils.userOrderList(), ExchangeRecordBean.class);
    }

    /**
     * Rows of ExchangeRecordBean: product image and name, price, order time.
     */
    class OrderAdapter extends ArrayAdapter<ExchangeRecordBean> {

        OrderAdapter(Context context, List list) {
            super(context, R.layout.item_screen_row, list);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // A recycled row is reused as is and only its four views are overwritten below; a
                // new row is inflated only when none is passed.
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_screen_row, parent, false);
            }
            ExchangeRecordBean bean = getItem(position);
            // Glide shows ic_default while the image loads and keeps it if the load fails.
            Glide.with(getContext()).load(bean.bigimgpath).placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default).into((ImageView) view.findViewById(R.id.iv_img));
            ((TextView) view.findViewById(R.id.tv_title)).setText(bean.productname);
            ((TextView) view.findViewById(R.id.tv_sub)).setText(bean.createtime);
            ((TextView) view.findViewById(R.id.tv_right)).setText("￥" + bean.unitprice);
            return view;
        }
    }
}
