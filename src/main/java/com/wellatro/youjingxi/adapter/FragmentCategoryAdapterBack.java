/*
 * Binds MagicBoxBean items to a RecyclerView as box cards: a large cover with two small preview
 * images, then the name, price in 魔石, item count, draw count and price range. onBindViewHolder
 * first sizes the image container from the screen width, then loads the three images at matching
 * pixel sizes and fills the texts. Tapping a card opens MagicBoxActivity with the box id.
 */
package com.wellatro.youjingxi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.MagicBoxActivity;
import com.wellatro.youjingxi.bean.MagicBoxBean;
import com.wellatro.youjingxi.utils.GlideUtil;
import com.wellatro.youjingxi.utils.StringUtil;

import java.util.List;

public class FragmentCategoryAdapterBack extends RecyclerView.Adapter<FragmentCategoryAdapterBack.ViewHolder> {
    Context mContext;
    List mList;
    int mScreenWidth;

    public FragmentCategoryAdapterBack(Context context, List list, int screenWidth) {
        mContext = context;
        mList = list;
        mScreenWidth = screenWidth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gv_product_list_back, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MagicBoxBean bean = (MagicBoxBean) mList.get(position);

        // Each card takes half the width minus 20 dp. littleSize leaves 15 dp of gaps across three
        // tiles, and greatSize spans two small tiles plus a 5 dp gap. With 1080 px and 3 px per
        // dp: totalWidth = (1080-60)/2 = 510, littleSize = (510-45)/3 = 155, greatSize = 155*2+15
        // = 325.
        int totalWidth = (mScreenWidth - StringUtil.dip2px(mContext, 20)) / 2;
        int littleSize = (totalWidth - StringUtil.dip2px(mContext, 15)) / 3;
        int greatSize = littleSize * 2 + StringUtil.dip2px(mContext, 5);

        // Set in code because the size depends on the runtime screen width, which the layout file
        // cannot know; the container becomes totalWidth wide and greatSize tall.
        ViewGroup.LayoutParams layoutParams = holder.rlt_product_img.getLayoutParams();
        layoutParams.width = totalWidth;
        layoutParams.height = greatSize;
        holder.rlt_product_img.setLayoutParams(layoutParams);



        // split drops trailing empty entries, so "a," counts as one; a missing second entry leaves
        // the default image.
        String[] imgs = bean.imglist.split(",");
        // The cover uses bigimgpath and gets both a width and a height (310 by 325 in the
        // example), while the previews take the first two imglist entries at littleSize width.
        GlideUtil.loadIntoWithWidth(mContext, bean.bigimgpath, R.mipmap.ic_default, holder.iv_product_img_0, littleSize * 2, greatSize);
        GlideUtil.loadIntoWithWidth(mContext, imgs[0], R.mipmap.ic_default, holder.iv_product_img_1, littleSize);
        GlideUtil.loadIntoWithWidth(mContext, imgs.length > 1 ? imgs[1] : null, R.mipmap.ic_default, holder.iv_product_img_2, littleSize);

        holder.tv_join_num.setText(bean.opennumber + "人已抽");
        // Joins minmoney and maxmoney with a tilde and ends with 元, for example 10~99元.
        holder.tv_price_right.setText(bean.minmoney + "~" + bean.maxmoney + "元");
        holder.tv_product_name.setText(bean.boxname);
        holder.tv_product_price.setText(bean.unitprice + "魔石");
        holder.tv_want_num.setText("共" + bean.boxnumber + "款商品");
        // The lambda captures this position's bean, so a recycled holder always opens the box it
        // now shows.
        holder.llt_product.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MagicBoxActivity.class);
            intent.putExtra("boxid", bean.boxid);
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
        @BindView(R.id.iv_product_img_0)
        ImageView iv_product_img_0;
        @BindView(R.id.iv_product_img_1)
        ImageView iv_product_img_1;
        @BindView(R.id.iv_product_img_2)
        ImageView iv_product_img_2;
        @BindView(R.id.tv_product_name)
        TextView tv_product_name;
        @BindView(R.id.tv_product_price)
        TextView tv_product_price;
        @BindView(R.id.tv_want_num)
        TextView tv_want_num;
        @BindView(R.id.tv_price_right)
        TextView tv_price_right;
        @BindView(R.id.tv_join_num)
        TextView tv_join_num;
        @BindView(R.id.rlt_product_img)
        RelativeLayout rlt_product_img;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
