package com.wellatro.youjingxi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.ButtonBean;

import java.util.List;

/**
 * Menu buttons (ButtonBean) of the "mine" page: icon and label. A gap opens each group of equal
 * groupid and the last button of a group has no divider below it. Taps are handled by
 * FragmentMine's item click listener.
 */
public class LvBtnAdapter extends BaseListAdapter<LvBtnAdapter.ViewHolder> {

    public LvBtnAdapter(Fragment fragment, List list) {
        super(fragment.getActivity(), list, R.layout.item_btn);
    }

    @Override
    ViewHolder holder(View view) {
        return new ViewHolder(view);
    }

    @Override
    void bind(ViewHolder holder, Object item) {
        ButtonBean bean = (ButtonBean) item;
        holder.view_gap.setVisibility(bean.isFirstGroupId ? View.VISIBLE : View.GONE);
        holder.view_line.setVisibility(bean.isLastGroupId ? View.GONE : View.VISIBLE);
        image(mContext, bean.imgpath, holder.iv_icon);
        holder.tv_name.setText(bean.btnname);
    }

    static class ViewHolder {
        View view_gap;
        ImageView iv_icon;
        TextView tv_name;
        View view_line;

        ViewHolder(View view) {
            view_gap = view.findViewById(R.id.view_gap);
            iv_icon = view.findViewById(R.id.iv_icon);
            tv_name = view.findViewById(R.id.tv_name);
            view_line = view.findViewById(R.id.view_line);
        }
    }
}
