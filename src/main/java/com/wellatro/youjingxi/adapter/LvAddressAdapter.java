package com.wellatro.youjingxi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.AddressEditActivity;
import com.wellatro.youjingxi.bean.AddressBean;

import java.util.List;

/**
 * Shipping addresses (AddressBean): receiver and phone, then the full address. Row taps are handled by
 * AddressActivity's item click listener; a row's "编辑" opens AddressEditActivity to edit it.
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
        holder.tv_action.setVisibility(View.VISIBLE);
        holder.tv_action.setText("编辑");
        holder.tv_action.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, AddressEditActivity.class)
                .putExtra("flag", 1).putExtra("addressBean", bean)));
    }
}
