/*
 * Binds box products into BaseListAdapter.Row holders for a RecyclerView, so the same
 * item_image_record cells that MagicAdapter uses serve here too. Each bind loads the picture and
 * sets the name, a kind badge drawn on tv_sub, and the price with a ￥ prefix.
 */
package com.wellatro.youjingxi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.MagicBoxDetailChildBean;

import java.util.List;

/**
 * Products of a box (MagicBoxDetailChildBean) in FreeBoxActivity's auto-scrolling strip: picture,
 * name, kind badge (boxtype 1 普通款, 2 隐藏款, 3 稀有款, 4 至尊款) and price. The looping layout
 * manager wraps the list around.
 */
public class MagicBoxAdapter extends RecyclerView.Adapter<BaseListAdapter.Row> {
    /**
     * SHAPES and NAMES are parallel: entry k holds the badge background and the label for boxtype
     * k + 1.
     */
    static final int[] SHAPES = {R.mipmap.ic_shape_pt_, R.mipmap.ic_shape_yincang_, R.mipmap.ic_shape_xiyou_, R.mipmap.ic_shape_zhizun_};
    static final String[] NAMES = {"普通款", "隐藏款", "稀有款", "至尊款"};
    Context mContext;
    List<MagicBoxDetailChildBean> mList;

    public MagicBoxAdapter(Context context, List<MagicBoxDetailChildBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public BaseListAdapter.Row onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BaseListAdapter.Row(LayoutInflater.from(mContext).inflate(R.layout.item_image_record, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BaseListAdapter.Row holder, int position) {
        MagicBoxDetailChildBean bean = mList.get(position);
        BaseListAdapter.image(mContext, bean.bigimgpath, holder.iv_img);
        holder.tv_title.setText(bean.productname);
        // boxtype must be 1 to 4. For example, boxtype 3 reads index 2 of both arrays, and any
        // value outside that range throws ArrayIndexOutOfBoundsException.
        holder.tv_sub.setBackgroundResource(SHAPES[bean.boxtype - 1]);
        holder.tv_sub.setText(NAMES[bean.boxtype - 1]);
        holder.tv_right.setText("￥" + bean.unitprice);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
