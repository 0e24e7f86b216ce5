package com.wellatro.youjingxi.adapter;

import android.content.Context;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.AddressBean;

import java.util.List;

/**
 * Shipping addresses (AddressBean): receiver and phone, then the full address. Taps are handled by
 * AddressActivity's item click listener.
 */
public class LvAddressAdapter extends BaseListAdapter<BaseListAdapter.Row> {

    public LvAddressAdapter(Context context, List list) {
        super(context, list, R.layout.item_record);
    }

    @Override
    void bind(Row holder, Object item) {
        AddressBean bean = (AddressBean) item;
        holder.tv_title.setText(bean.receivername + "  " + bean.phone);
        holder.tv_sub.setText(bean.province + bean.city + bean.area + bean.address);
    }
}
