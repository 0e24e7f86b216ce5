/*
 * Shows a list of ProductBean items as a BaseAdapter grid of exchange cards with an image, name,
 * exchange price and the count already exchanged. getView recycles rows through a ViewHolder kept
 * in each view's tag and fills it from the bean at the position. Rows get no click handling here.
 */
package com.wellatro.youjingxi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.ProductBean;
import com.wellatro.youjingxi.utils.GlideUtil;
import com.wellatro.youjingxi.utils.StringUtil;

import java.util.List;

public class ExchangeAdapter extends BaseAdapter {
    Context mContext;
    List mList;
    int mScreenWidth;

    public ExchangeAdapter(Context context, List list, int screenWidth) {
        mContext = context;
        mList = list;
        mScreenWidth = screenWidth;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_gv_exchange, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Elements of the raw list must be ProductBean, or this cast throws ClassCastException.
        ProductBean bean = (ProductBean) mList.get(i);

        // Three columns share the width minus 40 dp, then another 10 dp is taken from each; for
        // example, 1080 px with 40 dp as 120 px and 10 dp as 30 px gives 960/3 - 30 = 290 px.
        int width = (mScreenWidth - StringUtil.dip2px(mContext, 40)) / 3 - StringUtil.dip2px(mContext, 10);
        GlideUtil.loadIntoWithWidth(mContext, bean.bigimgpath, R.mipmap.ic_default, holder.iv_product_img, width);
        holder.tv_product_name.setText(bean.productname);
        holder.tv_exchange_price.setText(bean.groupwork_price);
        // groupworknum is wrapped in a label that reads as the number of portions already
        // exchanged.
        holder.tv_has_exchange_num.setText("已兑换" + bean.groupworknum + "份");


        return view;
    }

    class ViewHolder {
        @BindView(R.id.iv_product_img)
        ImageView iv_product_img;
        @BindView(R.id.tv_product_name)
        TextView tv_product_name;
        @BindView(R.id.tv_exchange_price)
        TextView tv_exchange_price;
        @BindView(R.id.tv_has_exchange_num)
        TextView tv_has_exchange_num;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
