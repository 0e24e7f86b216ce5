/*
 * Feeds a list of MagicBoxDetailChildBean items into a BaseAdapter grid, with one card per item
 * showing an image, name, price and tier badge. getView reuses a recycled row when the framework
 * passes one, keeping its ViewHolder in the view's tag, then fills the holder from the bean at
 * that position. Tapping a card opens ProductDetailActivity for that product, carrying the
 * boxfrmtype given to the constructor.
 */
package com.wellatro.youjingxi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.ProductDetailActivity;
import com.wellatro.youjingxi.bean.MagicBoxDetailChildBean;
import com.wellatro.youjingxi.utils.GlideUtil;
import com.wellatro.youjingxi.utils.StringUtil;

import java.util.List;

public class AllProductAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Raw list whose elements getView casts to MagicBoxDetailChildBean; an element of another type
     * fails when its row is drawn.
     */
    List mList;
    int mScreenWidth;
    int boxfrmtype;

    public AllProductAdapter(Context context, List list, int screenWidth,int boxfrmtype) {
        mContext = context;
        mList = list;
        mScreenWidth = screenWidth;
        this.boxfrmtype = boxfrmtype;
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
        // With no view to recycle, one is inflated and its holder kept in the tag, so later reuse
        // skips the view lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_gv_all_product, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        MagicBoxDetailChildBean bean = (MagicBoxDetailChildBean) mList.get(i);


        // Two columns share the width minus 45 dp, rounded down; for example, 1080 px with 45 dp
        // as 135 px gives (1080-135)/2 = 472 px.
        int width = (mScreenWidth - StringUtil.dip2px(mContext, 45)) / 2;
        GlideUtil.loadIntoWithWidth(mContext,bean.bigimgpath, R.mipmap.ic_default,holder.iv_product_img,width);
        holder.tv_product_name.setText(bean.productname);
        holder.tv_product_price.setText("￥" + bean.unitprice);

        int bgResId = 0;
        String shapeName = "";
        // Any boxtype other than 1 to 4 keeps resource 0 and an empty label;
        // setBackgroundResource(0) removes the background, so a recycled row shows no stale badge.
        switch (bean.boxtype) {
            case 1://普通款
                bgResId = R.mipmap.ic_shape_pt_;
                shapeName = "普通款";
                break;
            case 2://隐藏款
                bgResId = R.mipmap.ic_shape_yincang_;
                shapeName = "隐藏款";
                break;
            case 3://稀有款
                bgResId = R.mipmap.ic_shape_xiyou_;
                shapeName = "稀有款";
                break;
            case 4://至尊款
                bgResId = R.mipmap.ic_shape_zhizun_;
                shapeName = "至尊款";
                break;
        }
        holder.tv_product_shape.setBackgroundResource(bgResId);
        holder.tv_product_shape.setText(shapeName);

        // Set on every bind, replacing the recycled row's old listener; it captures this row's
        // bean, and boxfrmtype is used only here, as an extra.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("productid",bean.productid);
                intent.putExtra("boxfrmtype",boxfrmtype);
                intent.putExtra("magicBoxFlag",1);
                mContext.startActivity(intent);
            }
        });

        return view;
    }

    class ViewHolder {
        @BindView(R.id.iv_product_img)
        ImageView iv_product_img;
        @BindView(R.id.tv_product_name)
        TextView tv_product_name;
        @BindView(R.id.tv_product_price)
        TextView tv_product_price;
        @BindView(R.id.tv_product_shape)
        TextView tv_product_shape;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
