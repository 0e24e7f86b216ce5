/*
 * Fetches a list of records from the server once and shows it in a list that scrolls by itself,
 * with the first record's remakes text shown above the list. processLogic calls carRecord, whose
 * success callback fills mList, builds the adapter and starts the automatic scrolling. onDestroy
 * stops that scrolling. The back icon is the only click handled, and it closes the screen.
 */
package com.wellatro.youjingxi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.adapter.AutoPollAdapter;
import com.wellatro.youjingxi.bean.CarRcordBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.AutoPollRecyclerView;
import com.wellatro.youjingxi.view.TopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class CarActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_car_rule)
    TextView tv_car_rule;
    @BindView(R.id.recyclerview)
    AutoPollRecyclerView recyclerview;

    /**
     * Raw list handed to AutoPollAdapter; a successful response clears it and refills it in place.
     */
    List mList = new ArrayList();
    AutoPollAdapter adapter;

    @Override
    protected void findViewById() {

    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car);
        // Binding must follow setContentView so the ids resolve, and must run before setListener
        // uses iv_back.
        ButterKnife.bind(this);
        //使状态栏半透明
        StatusBarCompat.translucentStatusBar(mContext);
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    protected TopView getTopViews() {
        return null;
    }

    @Override
    protected void processLogic() {
        initView();
        carRecord();
    }

    private void carRecord() {
        Map<String, Object> allParamsMaps = new HashMap<>();
        // Falls back to the string "0" when Hawk holds no uid, so the request always carries a uid
        // value.
        allParamsMaps.put("uid", Hawk.get("uid") == null ? "0" : Hawk.get("uid"));
        allParamsMaps.put("method", "ExeGetBoxTitle");

        RequestParams params = StringUtil.convertParams2(allParamsMaps, mContext);
        String url = UrlUtils.carRecord();
        RestClient.post(url, params, CarActivity.this,new LoadingResponseHandler(CarActivity.this, true, null, "carRecord") {
                @Override
                protected void success(String responseMsg) {
                    // Extracts the payload with the same "carRecord" tag that is passed to the
                    // handler above.
                    String data = StringUtil.convertResultData(responseMsg, "carRecord");
                    List<CarRcordBean> list = JSONObject.parseArray(data, CarRcordBean.class);

                    mList.clear();
                    if (list != null)
                        mList.addAll(list);
                    // On a null or empty result nothing below runs: the rule text keeps its layout
                    // value and scrolling never starts.
                    if (mList != null && mList.size() > 0){
                        CarRcordBean bean = (CarRcordBean) mList.get(0);
                        tv_car_rule.setText(bean.remakes);
                        adapter = new AutoPollAdapter(mList);
                        // A divider decoration is added on every success; the only caller is
                        // processLogic, which calls carRecord once per screen.
                        recyclerview.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
                        recyclerview.setAdapter(adapter);
                        //开始自动滚动
                        recyclerview.start();
                    }

                }
            }
        );
    }

    private void initView() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止滚动
        if (recyclerview != null)
            recyclerview.stop();
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }
}
