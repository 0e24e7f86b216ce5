package com.wellatro.youjingxi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.CouponBean;

import java.util.List;

/**
 * Coupons (CouponBean) of one CouponActivity tab (state 1 usable, 2 used, 3 expired). Opened to pick
 * a box coupon (mine 0), a tap on a usable coupon hands it back: result 1 with the "coupon" extra.
 */
public class CouponListAdapter extends BaseListAdapter<BaseListAdapter.Row> {
    int state;
    int mine;

    public CouponListAdapter(Context context, List list, int state, int mine) {
        super(context, list, R.layout.item_record);
        this.state = state;
        this.mine = mine;
    }

    @Override
    void bind(Row holder, Object item) {
        CouponBean bean = (CouponBean) item;
        holder.tv_title.setText(bean.volumename);
        holder.tv_sub.setText("有效期至" + bean.endtime);
        holder.tv_right.setText(bean.ms_volumemoney + "元");
        if (mine == 0 && state == 1) {
            holder.itemView.setOnClickListener(v -> {
                Activity activity = (Activity) mContext;
                activity.setResult(1, new Intent().putExtra("coupon", bean));
                activity.finish();
            });
        }
    }
}
