package com.wellatro.youjingxi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.TixianBean;

import java.util.List;

/**
 * Green-stone packages (TixianBean) of GreenStoneBuyActivity's grid, drawn unselected (the activity
 * restyles rlt_item): stones, price and an extra label, which is huafei for a promotion package
 * (fromtype 6) while ishuafei is 0, zsprice for every package while ishuafei is 1, and hidden
 * when "0".
 */
public class RechargeAdapter extends BaseListAdapter<RechargeAdapter.ViewHolder> {
    int ishuafei;

    public RechargeAdapter(Context context, List<TixianBean> list, int ishuafei) {
        super(context, list, R.layout.item_recharge_grid);
        this.ishuafei = ishuafei;
    }

    @Override
    ViewHolder holder(View view) {
        return new ViewHolder(view);
    }

    @Override
    void bind(ViewHolder holder, Object item) {
        TixianBean bean = (TixianBean) item;
        holder.tv_num.setText(bean.msmoney + "个魔石");
        holder.tv_rmb.setText(bean.payrmb + "元");
        String extra = ishuafei == 1 ? bean.zsprice : ishuafei == 0 && bean.fromtype == 6 ? bean.huafei : "0";
        holder.tv_extra.setVisibility("0".equals(extra) ? View.GONE : View.VISIBLE);
        holder.tv_extra.setText(extra);
    }

    static class ViewHolder {
        TextView tv_num;
        TextView tv_rmb;
        TextView tv_extra;

        ViewHolder(View view) {
            tv_num = view.findViewById(R.id.tv_num);
            tv_rmb = view.findViewById(R.id.tv_rmb);
            tv_extra = view.findViewById(R.id.tv_extra);
        }
    }
}
