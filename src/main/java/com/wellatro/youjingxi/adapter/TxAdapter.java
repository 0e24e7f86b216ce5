package com.wellatro.youjingxi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.TixianBean;

import java.util.List;

/**
 * Withdrawal amounts (TixianBean.txmoney) of TixianActivity's grid, drawn unselected; the activity
 * restyles rlt_tx and tv_tx_num of the chosen cell.
 */
public class TxAdapter extends BaseListAdapter<TextView> {

    public TxAdapter(Context context, List list) {
        super(context, list, R.layout.item_tx);
    }

    @Override
    TextView holder(View view) {
        return view.findViewById(R.id.tv_tx_num);
    }

    @Override
    void bind(TextView tv_tx_num, Object item) {
        tv_tx_num.setText(((TixianBean) item).txmoney + "元");
    }
}
