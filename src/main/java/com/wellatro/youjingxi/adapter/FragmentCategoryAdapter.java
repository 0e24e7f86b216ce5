/*
 * Binds ProductBean items to a RecyclerView as two columns of product cards showing an image,
 * name, price and how many people want the product. onCreateViewHolder inflates a card and
 * ButterKnife fills the holder's fields. onBindViewHolder writes the bean at the position into
 * those fields and sets the click that opens ProductDetailActivity with the product id. The list
 * is read directly on every call, so the caller must notify the adapter after changing it.
 */
package com.wellatro.youjingxi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.ProductDetailActivity;
import com.wellatro.youjingxi.bean.ProductBean;
import com.wellatro.youjingxi.utils.GlideUtil;
import com.wellatro.youjingxi.utils.StringUtil;

import java.util.List;

public class FragmentCategoryAdapter extends RecyclerView.Adapter<FragmentCategoryAdapter.ViewHolder> {
    Context mContext;
    List mList;
    int mScreenWidth;

    public FragmentCategoryAdapter(Context context, List list, int screenWidth) {
        mContext = context;
        mList = list;
        mScreenWidth = screenWidth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false gives the card the parent's layout
        // params but leaves attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gv_product_list, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductBean bean = (ProductBean) mList.get(position);
        // Two columns share the width minus 30 dp; for example, 1080 px with 30 dp as 90 px gives
        // (1080-90)/2 = 495 px.
        int imgWidth = (mScreenWidth - StringUtil.dip2px(mContext, 30)) / 2;
        GlideUtil.loadIntoWithWidth(mContext, bean.bigimgpath, R.mipmap.ic_default, holder.iv_product_img, imgWidth);
        holder.tv_product_name.setText(bean.productname);
        holder.tv_product_price.setText("￥" + bean.unitprice);
        holder.tv_want_num.setText(bean.salercount
                + "人想要");
        // Only the product id is passed, unlike AllProductAdapter, which adds boxfrmtype and
        // magicBoxFlag; the lambda replaces any listener left from a recycled holder.
        holder.llt_product.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            intent.putExtra("productid", bean.productid);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llt_product)
        LinearLayout llt_product;
        @BindView(R.id.iv_product_img)
        ImageView iv_product_img;
        @BindView(R.id.tv_product_name)
        TextView tv_product_name;
        @BindView(R.id.tv_product_price)
        TextView tv_product_price;
        @BindView(R.id.tv_want_num)
        TextView tv_want_num;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
