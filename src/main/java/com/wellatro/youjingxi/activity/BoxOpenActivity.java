/*
 * Opens a fixed list of the products drawn by opening a box, read from the BoxPayBean extra
 * "boxPay". Each row shows image, name, price and the name of its box type. Pull-to-refresh and
 * load-more are turned off. The 收下 button sets result 1 and finishes the screen.
 */
package com.wellatro.youjingxi.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.BoxPayBean;
import com.wellatro.youjingxi.bean.MagicBoxDetailChildBean;
import com.wellatro.youjingxi.view.TopView;

import java.util.List;

import qiu.niorgai.StatusBarCompat;

/**
 * The products a box opening drew (extra "boxPay", one per shot). Accepting them returns result 1,
 * which makes the box screen reload; result 2 is never sent (FreeBoxActivity reads "greenStone" on 2).
 */
public class BoxOpenActivity extends BaseActivity {

    /**
     * Index = boxtype - 1, so the order of these names must follow the numbering used by
     * boxTypeName.
     */
    static final String[] BOX_TYPES = {"普通款", "隐藏款", "稀有款", "至尊款"};
    RefreshLayout refreshLayout;
    ListView lv_record;
    TextView tv_commit;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_screen_list);
        StatusBarCompat.translucentStatusBar(mContext);
    }

    @Override
    protected void findViewById() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        lv_record = (ListView) findViewById(R.id.lv_record);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, topbar_tv_title);
    }

    @Override
    protected void setListener() {
        tv_commit.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        topbar_tv_title.setText("开盒结果");
        // The drawn products arrive complete in the extra, so both pull gestures are off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        // The shared list layout's commit button is made visible here and relabelled 收下.
        tv_commit.setVisibility(View.VISIBLE);
        tv_commit.setText("收下");
        BoxPayBean boxPayBean = (BoxPayBean) getIntent().getSerializableExtra("boxPay");
        // The adapter shows the bean's boxlist directly, one row per product drawn.
        lv_record.setAdapter(new BoxAdapter(mContext, boxPayBean.boxlist));
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // Result 1 with no data tells the caller to reload.
                setResult(1);
                finish();
                break;
        }
    }

    /**
     * 1 普通款, 2 隐藏款, 3 稀有款, 4 至尊款; any other boxtype has no name.
     */
    public static String boxTypeName(int boxtype) {
        // Example: boxtype 3 gives BOX_TYPES[2], "稀有款"; 0 or 5 fail the range check and give "".
        return boxtype >= 1 && boxtype <= BOX_TYPES.length ? BOX_TYPES[boxtype - 1] : "";
    }

    /**
     * Rows of MagicBoxDetailChildBean: image, name, price and box type name.
     */
    public static class BoxAdapter extends ArrayAdapter<MagicBoxDetailChildBean> {

        /**
         * Takes a raw List, so the rows must hold MagicBoxDetailChildBean or getItem will fail
         * when cast.
         */
        public BoxAdapter(Context context, List list) {
            super(context, R.layout.item_screen_row, list);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // A new row is inflated only when the list has no recycled one to reuse.
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_screen_row, parent, false);
            }
            MagicBoxDetailChildBean bean = getItem(position);
            // Glide shows ic_default while the big image loads and also when it fails.
            Glide.with(getContext()).load(bean.bigimgpath).placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default).into((ImageView) view.findViewById(R.id.iv_img));
            ((TextView) view.findViewById(R.id.tv_title)).setText(bean.productname);
            ((TextView) view.findViewById(R.id.tv_sub)).setText("￥" + bean.unitprice);
            ((TextView) view.findViewById(R.id.tv_right)).setText(boxTypeName(bean.boxtype));
            return view;
        }
    }
}
