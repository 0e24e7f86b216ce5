/*
 * Shows the user's green and blue coin balances, four box-status counts and a paged list of magic
 * box products, and sends taps on them to related screens. onCreateView binds the views, wires the
 * listeners and loads page 1 of the list. onHiddenChanged shows cached balances from Hawk and
 * reloads the box counts each time the fragment is shown again. Pull-to-refresh reruns userZichan,
 * boxsInfo and the list from page 1, while load-more raises page and appends. The page, mList and
 * adapter fields tie the list requests together, and returning from the buy screen with result
 * code 2 fetches the assets again.
 */
package com.wellatro.youjingxi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.ExchangeRecordActivity;
import com.wellatro.youjingxi.activity.GreenStoneBuyActivity;
import com.wellatro.youjingxi.activity.GreenStoneTradeRecordActivity;
import com.wellatro.youjingxi.activity.LoginFromPhoneNewActivity;
import com.wellatro.youjingxi.activity.MagicBoxActivity;
import com.wellatro.youjingxi.activity.MainActivity;
import com.wellatro.youjingxi.activity.MyBoxsActivity;
import com.wellatro.youjingxi.adapter.MagicAdapter;
import com.wellatro.youjingxi.bean.BoxsInfoBean;
import com.wellatro.youjingxi.bean.MagicBoxBean;
import com.wellatro.youjingxi.bean.MagicBoxInfoBean;
import com.wellatro.youjingxi.bean.ZichanBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host must be MainActivity, because onClick casts getActivity() to it for the exchange-mall
 * tap; any other host throws ClassCastException there.
 */
public class FragmentBoxs extends Fragment implements View.OnClickListener {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_stone_green_record)    TextView tv_stone_green_record;//绿币交易记录
    @BindView(R.id.tv_stone_green_num)    TextView tv_stone_green_num;//绿币数量
    @BindView(R.id.tv_open_box)    TextView tv_open_box;//开魔盒
    @BindView(R.id.tv_stone_green_buy)    TextView tv_stone_green_buy;//买卖兑换
    @BindView(R.id.tv_stone_blue_record)    TextView tv_stone_blue_record;//蓝币交易记录
    @BindView(R.id.tv_stone_blue_num)    TextView tv_stone_blue_num;//蓝币数量
    @BindView(R.id.tv_stone_blue_exchange)    TextView tv_stone_blue_exchange;//兑换商城

    @BindView(R.id.tv_tihuo)    TextView tv_tihuo;//提货盒子数量
    @BindView(R.id.tv_shouhuo)    TextView tv_shouhuo;//收货盒子数量
    @BindView(R.id.tv_done)    TextView tv_done;//完成盒子数量
    @BindView(R.id.tv_recycle)    TextView tv_recycle;//回收盒子数量

    @BindView(R.id.listview) ListView listView;
    @BindView(R.id.tv_no) TextView tv_no;

    @BindView(R.id.llt_tihuo)    LinearLayout llt_tihuo;//待提货
    @BindView(R.id.llt_shouhuo)    LinearLayout llt_shouhuo;//已收货
    @BindView(R.id.llt_done)    LinearLayout llt_done;//完成
    @BindView(R.id.llt_recycle)    LinearLayout llt_recycle;//回收


    /**
     * Page number for the next list request. It starts at 1, pull-to-refresh sets it back to 1 and
     * load-more raises it. The success handler reads the field when the reply arrives, not the
     * value that was sent, to choose between replacing and appending.
     */
    int page = 1;
    MagicAdapter adapter;
    /**
     * This list object is passed to every new MagicAdapter, and it is the one later appended to
     * before notifyDataSetChanged. The item click handler casts its entries to MagicBoxBean.
     */
    List mList = new ArrayList<MagicBoxBean>();
    /**
     * Page size, sent as rows with every list request.
     */
    int rows = 10;

    public FragmentBoxs() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout params on the root of fragment_boxs are
        // not resolved against the container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_boxs, null);
        // Binding must come before setListener, which uses the bound views straight away.
        ButterKnife.bind(this, view);
        setListener();
        // The first list load happens here only. onHiddenChanged does not reload the list, and
        // this reply also fills in the balances.
        magicBoxListInfo();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs only on show and hide changes, not on first creation. Cached balances appear
        // at once, and boxsInfo then fetches fresh box counts. A signed-out user is sent to log in.
        if (hidden == false) {
            // A null uid in Hawk is taken to mean no user is signed in.
            if (Hawk.get("uid") == null) {
                startActivity(new Intent(getActivity(), LoginFromPhoneNewActivity.class));
                return;
            }
            // Cached by userZichan. It is null until the first asset request succeeds, and then
            // only the fresh box counts get shown.
            ZichanBean bean = (ZichanBean) Hawk.get("zichan");
            if (bean != null) {
                tv_stone_green_num.setText(bean.balance_integral);
                tv_stone_blue_num.setText(bean.balance_hit_integral);
            }
            boxsInfo();
        }
    }

    /**
     * Every tappable view shares the single onClick handler, which tells them apart by view id.
     */
    private void setListener() {
        tv_open_box.setOnClickListener(this);
        tv_stone_green_record.setOnClickListener(this);
        tv_stone_green_buy.setOnClickListener(this);
        tv_stone_blue_record.setOnClickListener(this);
        tv_stone_blue_exchange.setOnClickListener(this);

        llt_tihuo.setOnClickListener(this);
        llt_shouhuo.setOnClickListener(this);
        llt_done.setOnClickListener(this);
        llt_recycle.setOnClickListener(this);


        // page must be reset before magicBoxListInfo runs, because that method reads page while it
        // builds the request.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            userZichan();
            boxsInfo();
            page = 1;
            magicBoxListInfo();
            // Ends the refresh animation after 1000 ms, whether or not the three requests have
            // returned yet.
            refreshLayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // Raised before the request, so after page 1 the first load-more asks for page 2.
            page++;
            magicBoxListInfo();
            refreshLayout.finishLoadmore(1000);
        });
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            if (mList != null) {
                // The row position indexes mList directly, and mList is the list the adapter
                // displays.
                MagicBoxBean bean = (MagicBoxBean) mList.get(i);
                Intent intent = new Intent(getActivity(), MagicBoxActivity.class);
                intent.putExtra("boxid", bean.boxid);
                startActivity(intent);
            }
        });
    }


    /**
     * 请求个人资产信息
     */
    private void userZichan() {
        // The uid comes from Hawk and is null when nobody is signed in; the request is sent either
        // way.
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("method","ExeGetRmbAssets");
        final RequestParams params = StringUtil.convertParams2(map, getActivity());
        RestClient.post(UrlUtils.userZichan(), params, getActivity(), new LoadingResponseHandler(getActivity(), true, null,"userZichan") {
            @Override
            protected void success(String s) {
                String data = StringUtil.convertResultData(s,"userZichan");
                ZichanBean bean = JSONObject.parseObject(data, ZichanBean.class);
                // Cached under "zichan", the key onHiddenChanged reads to show balances without
                // waiting on a request.
                Hawk.put("zichan", bean);
                // This reply sets both balances and all four box counts, so it covers what
                // boxsInfo sets as well.
                tv_stone_green_num.setText(bean.balance_integral);
                tv_stone_blue_num.setText(bean.balance_hit_integral);
                tv_tihuo.setText(bean.stay_th);
                tv_shouhuo.setText(bean.stay_sh);
                tv_done.setText(bean.stay_wc);
                tv_recycle.setText(bean.stay_hs);
            }
        });
    }

    /**
     * 请求我的盒子信息
     */
    private void boxsInfo() {
        // Updates only the four box-status counts; the balances are left as they are.
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("method","ExeGetRmbAssets");
        final RequestParams params = StringUtil.convertParams2(map, getActivity());
        RestClient.post(UrlUtils.BoxsInfo(), params, getActivity(), new LoadingResponseHandler(getActivity(), true, refreshLayout,"BoxsInfo") {
            @Override
            protected void success(String s) {
                String data = StringUtil.convertResultData(s,"BoxsInfo");
                BoxsInfoBean bean = JSONObject.parseObject(data, BoxsInfoBean.class);
                tv_tihuo.setText(bean.stay_th);
                tv_shouhuo.setText(bean.stay_sh);
                tv_done.setText(bean.stay_wc);
                tv_recycle.setText(bean.stay_hs);
            }
        });
    }


    /**
     * 魔盒产品列表信息
     */
    private void magicBoxListInfo() {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        // Read now, when the request is built. page may be changed again before the reply arrives.
        map.put("page", page);
        map.put("rows", rows);
        map.put("boxname","0");//盒子名称名称搜索(默认：0)
        map.put("boxclass","0");//盒子分类(默认：0)
        map.put("method","ExeGetBoxProductList");
        final RequestParams params = StringUtil.convertParams2(map, getActivity());
        RestClient.post(UrlUtils.magicBoxListInfo(), params, getActivity(), new LoadingResponseHandler(getActivity(), true, refreshLayout,"magicBoxListInfo") {
            @Override
            protected void success(String s) {
                String data = StringUtil.convertResultData(s,"magicBoxListInfo");
                MagicBoxInfoBean bean = JSONObject.parseObject(data, MagicBoxInfoBean.class);
                // A null bean leaves the balances and the list as they were.
                if (bean != null) {
                    // Each list reply also carries the balances, so every page load, load-more
                    // included, updates them.
                    tv_stone_green_num.setText(bean.balance_integral);
                    tv_stone_blue_num.setText(bean.balance_hit_integral);
                    // Page 1 replaces the list and builds a new adapter. Later pages append to
                    // mList and notify it.
                    if (page == 1) {
                        mList.clear();
                        if (bean.boxlist != null && bean.boxlist.size() > 0) {//有数据
                            mList.addAll(bean.boxlist);
                            adapter = new MagicAdapter(getActivity(), mList);
                            listView.setAdapter(adapter);
                            listView.setVisibility(View.VISIBLE);
                            tv_no.setVisibility(View.GONE);
                        } else {
                            // An empty or null first page shows the empty-state text in place of
                            // the list. mList has already been cleared, so the old rows are gone.
                            tv_no.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty but non-null later page still takes this branch. For example,
                        // if page 3 returns 0 items, nothing is added, the list stays visible and
                        // no toast appears.
                        if (bean.boxlist != null) {
                            mList.addAll(bean.boxlist);
                            listView.setVisibility(View.VISIBLE);
                            tv_no.setVisibility(View.GONE);
                            // the first page may have been empty or failed, leaving no adapter yet
                            if (adapter == null) {
                                adapter = new MagicAdapter(getActivity(), mList);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {//没有数据了
                            // Only a null boxlist reaches this toast. page is not rolled back, so
                            // the next load-more asks for the number after it.
                            tv_no.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The four status rows open MyBoxsActivity with currentIndex 0 to 3, in the same order as
        // the rows. tv_open_box falls through to the llt_tihuo case and so also opens index 0.
        switch (v.getId()) {
            case R.id.tv_stone_green_record://交易记录
                startActivity(new Intent(getActivity(), GreenStoneTradeRecordActivity.class));
                break;
            case R.id.tv_stone_green_buy://买卖绿币
                // Request code 1 is the one onActivityResult checks to reload the assets after
                // buying or selling.
                startActivityForResult(new Intent(getActivity(), GreenStoneBuyActivity.class), 1);
                break;
            case R.id.tv_stone_blue_record://蓝币交易记录
                startActivity(new Intent(getActivity(), ExchangeRecordActivity.class));
                break;
            case R.id.tv_stone_blue_exchange://兑换商城
                ((MainActivity) getActivity()).setFragmentShow(3);
                break;
            case R.id.tv_open_box://开魔盒盒子显示开启盒子列表
            case R.id.llt_tihuo://待提货
                Intent intent = new Intent(getActivity(), MyBoxsActivity.class);
                intent.putExtra("currentIndex", 0);
                startActivity(intent);
                break;
            case R.id.llt_shouhuo://已收货
                Intent intent1 = new Intent(getActivity(), MyBoxsActivity.class);
                intent1.putExtra("currentIndex", 1);
                startActivity(intent1);
                break;
            case R.id.llt_done://完成
                Intent intent2 = new Intent(getActivity(), MyBoxsActivity.class);
                intent2.putExtra("currentIndex", 2);
                startActivity(intent2);
                break;
            case R.id.llt_recycle://回收
                Intent intent3 = new Intent(getActivity(), MyBoxsActivity.class);
                intent3.putExtra("currentIndex", 3);
                startActivity(intent3);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request or result codes are ignored, so the balances stay cached until the next
        // refresh.
        if (requestCode == 1 && resultCode == 2){//控制积分重新更新
            userZichan();
        }
    }
}
