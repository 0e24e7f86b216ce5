package com.wellatro.youjingxi.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.IncomeDetailBean;
import com.wellatro.youjingxi.utils.DateUtils;
import com.wellatro.youjingxi.utils.UrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One day's income records of one source: the header shows the source, its amount and the day
 * (extras "bean" and "time", Unix seconds), the list that day's records of the source.
 */
public class IncomeDetailActivity extends ListScreenActivity {

    IncomeDetailBean bean;
    long time;

    @Override
    protected void processLogic() {
        bean = (IncomeDetailBean) getIntent().getSerializableExtra("bean");
        time = getIntent().getLongExtra("time", 0);
        LinearLayout llt_header = (LinearLayout) findViewById(R.id.llt_header);
        View header = row(null, llt_header, bean);
        // the day of the Unix seconds: "yyyy-MM-dd"
        ((TextView) header.findViewById(R.id.tv_sub)).setText(DateUtils.getStrTime(String.valueOf(time)).substring(0, 10));
        llt_header.addView(header);
        initList("收益明细", new IncomeAdapter(mContext, mList));
        loadList();
    }

    @Override
    void loadList() {
        Map<String, Object> map = new HashMap<>();
        map.put("date", time);
        map.put("froname", bean.froname);
        load("ExeUserIncomeDetail", UrlUtils.incomeDetail(), map, IncomeDetailBean.class);
    }

    /**
     * A row of item_screen_row without image: the source and its amount.
     */
    private View row(View view, ViewGroup parent, IncomeDetailBean bean) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_screen_row, parent, false);
            view.findViewById(R.id.iv_img).setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.froname);
        ((TextView) view.findViewById(R.id.tv_right)).setText(bean.balancemoney);
        return view;
    }

    class IncomeAdapter extends ArrayAdapter<IncomeDetailBean> {

        IncomeAdapter(Context context, List list) {
            super(context, R.layout.item_screen_row, list);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            return row(view, parent, getItem(position));
        }
    }
}
