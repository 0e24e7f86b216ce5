/*
 * Runs the withdrawal screen. On start it shows the payout-account state from the cached user
 * info, then requests the balance, a description and the selectable amounts, plus a channel list.
 * Tapping a grid item stores it in choiseBean and restyles the grid; submitting posts that amount
 * and finishes with result 1, or opens AccountBindActivity first when isbank is 0, whose result 1
 * triggers userInfo. MyHandler runs delayed main-thread work keyed by msg.what: 0 refetches tips,
 * 1 steps through tips every 3 seconds, 2 preselects a grid item, and 3 starts the three-request
 * authorisation chain in wxTixianAuth.
 */
package com.wellatro.youjingxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.adapter.TxAdapter;
import com.wellatro.youjingxi.bean.PayOrTXBean;
import com.wellatro.youjingxi.bean.TXTipBean;
import com.wellatro.youjingxi.bean.TixianBean;
import com.wellatro.youjingxi.bean.TixianInfoBean;
import com.wellatro.youjingxi.bean.UserInfoBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.ToastUtils;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.GridViewInScrollView;
import com.wellatro.youjingxi.view.TopView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class TixianActivity extends BaseActivity {

    @BindView(R.id.llt_parent)
    LinearLayout llt_parent;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.btn_tx)
    Button btn_tx;
    @BindView(R.id.tv_tx_desc)
    TextView tv_tx_desc;
    @BindView(R.id.gv_tx)
    GridViewInScrollView gv_tx;
    @BindView(R.id.tv_banlance)
    TextView tv_banlance;

    @BindView(R.id.rlt_alipay)
    RelativeLayout rlt_alipay;
    @BindView(R.id.tv_alipay)
    TextView tv_alipay;

    /**
     * Seeded from Hawk "userinfo" in initView and replaced by userInfo(); txCommit decides between
     * binding and submitting from its isbank field.
     */
    UserInfoBean userInfoBean;

    TixianInfoBean tixianInfoBean;
    /**
     * Amount options from the last txInfo response, in the same order as the grid adapter, so a
     * grid position indexes straight into it.
     */
    List mList;
    TxAdapter adapter;
    /**
     * Stays null until the user taps an item or a preselection message arrives; txCommit refuses
     * to submit while it is null.
     */
    public TixianBean choiseBean;

    /**
     * Set in processLogic, so it always points to the most recently created instance, and cleared
     * when that instance is destroyed.
     */
    public static TixianActivity tixianActivityInstance;

    /**
     * Replaced on each successful txTip; message 1 reads it at mTxIndex.
     */
    List mTxList;  //定时更换提现提示需要
    /**
     * Created in processLogic before any request runs, because txInfo's success posts to it.
     */
    public MyHandler myHandler;
    /**
     * Next position in mTxList for message 1; wraps back to 0 after the last element.
     */
    int mTxIndex;

    String TAG=TixianActivity.class.getSimpleName();

    /**
     * Parsed from the payOrTixianInfo response as PayOrTXBean elements.
     */
    List payChannelList;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tixian);
        // Binding must follow setContentView so the annotated views already exist in the inflated
        // layout.
        ButterKnife.bind(this);
        StringUtil.setStatusBarFullTransparent(mContext);


    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, topbar_tv_title, topbar_tv_right);
    }

    @Override
    protected void setListener() {
        // Both pull gestures are turned off, so the refresh layout only wraps the content here.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
        rlt_alipay.setOnClickListener(this);
        btn_tx.setOnClickListener(this);



        gv_tx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                choiseBean = (TixianBean) mList.get(position);
                // Restyles the child at every index: the tapped one gets white text on the blue
                // gradient and all others go back to grey, so exactly one item looks selected.
                for(int i=0;i<mList.size();i++){
                    View itemView=gv_tx.getChildAt(i);
                    TextView tv_num=itemView.findViewById(R.id.tv_tx_num);
                    RelativeLayout rlt_tx=itemView.findViewById(R.id.rlt_tx);
                    if(i==position){
                        tv_num.setTextColor(getResources().getColor(R.color.white));
                        rlt_tx.setBackgroundResource(R.drawable.bg_blue_gradient_50dp);
                    }else{
                        tv_num.setTextColor(getResources().getColor(R.color.colorTabButtonText));
                        rlt_tx.setBackgroundResource(R.drawable.bg_gary_50dp);
                    }
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        // The order matters: the instance and handler must exist before the requests start, and
        // initView reads the cached user before txInfo fills the grid.
        tixianActivityInstance = this;
        myHandler=new MyHandler();
        initView();

        txInfo();
        payOrTixianInfo();

    }

    private void payOrTixianInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", Hawk.get("uid"));
        // Sends state 1 with the method name; the parsed result is kept in payChannelList.
        map.put("state", 1);
        map.put("method", "ExeGetChannelRmbType");

        RequestParams params = StringUtil.convertParams2(map,mContext);
        RestClient.post(UrlUtils.payOrTixianInfo(), params, mContext, new LoadingResponseHandler(mContext,true,null,"payOrTixianInfo") {
            @Override
            protected void success(String result) {
                String data = StringUtil.convertResultData(result,"payOrTixianInfo");
                payChannelList=JSONObject.parseArray(data, PayOrTXBean.class);


            }
        });
    }

    private void txTip() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", Hawk.get("uid"));
        RequestParams params = StringUtil.convertParams(map);
        RestClient.post(UrlUtils.txTip(), params, mContext, new LoadingResponseHandler(mContext,false,null,"txTip") {
            @Override
            protected void success(String result) {
                // Clearing pending 0 and 1 first keeps a single refresh timer and a single
                // rotation chain; without it each refresh would add another 3-second chain.
                myHandler.removeMessages(0);
                myHandler.removeMessages(1);
                String data = StringUtil.convertResultData(result,"txTip");
                mTxList=JSONObject.parseArray(data, TXTipBean.class);
                // An empty or null result stops both loops, since their pending messages were just
                // removed.
                if(mTxList== null ||  mTxList.size()==0){return;}
                // Schedules the next refetch in 60 seconds and starts the rotation at once.
                myHandler.sendEmptyMessageDelayed(0, 60*1000);
                myHandler.sendEmptyMessage(1);

            }
        });
    }


    private void wxTixianAuth(Message msg) {
        // msg.obj must be a String; it builds the first URL, whose JSON reply carries access_token
        // and openid.
        RestClient.get(UrlUtils.wxLoginURL1((String) msg.obj), mContext, new LoadingResponseHandler(mContext,true,null,"wxTixianAuth") {
            @Override
            protected void success(String result) {
                try {
                    org.json.JSONObject acc = new org.json.JSONObject(result);
                    // The second request is built from the first reply's access_token and openid,
                    // and its reply gives openid, nickname, headimgurl and unionid.
                    RestClient.get(UrlUtils.wxLoginURL2(acc.getString("access_token"), acc.getString("openid")), mContext, new LoadingResponseHandler(mContext,true,null,"wxTixianAuth") {
                        @Override
                        protected void success(String result) {
                            try {
                                org.json.JSONObject obj = new org.json.JSONObject(result);
                                String openid = obj.getString("openid");
                                String nickname = obj.getString("nickname");
                                String headimgurl=obj.getString("headimgurl");
                                String unionid=obj.getString("unionid");

                                Map<String, Object> map = new HashMap<String, Object>();
                                // sex is always sent as 0, and type as "android", together with
                                // the stored uid.
                                map.put("sex", 0);
                                map.put("openid", openid);
                                map.put("unionid", unionid);
                                map.put("nickname", nickname);
                                map.put("headimgurl", headimgurl);
                                map.put("uid", Hawk.get("uid"));
                                map.put("type", "android");

                                RequestParams params = StringUtil.convertParams(map);
                                RestClient.post(UrlUtils.wxTixianAuth(), params, mContext, new LoadingResponseHandler(mContext,true,null,"wxTixianAuth") {
                                    @Override
                                    protected void success(String result) {
                                        // After the server accepts the details, the user info is
                                        // reloaded so the account label updates.
                                        userInfo();
                                    }
                                });


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void userInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", Hawk.get("uid"));
        map.put("method", "ExeUserInfo");
        RequestParams params = StringUtil.convertParams2(map,mContext);
        RestClient.post(UrlUtils.userInfo(), params, mContext, new LoadingResponseHandler(mContext,true,null) {

            @Override
            protected void success(String result) {
                // The reply is cached back into Hawk "userinfo", so a later initView or txCommit
                // reads the refreshed isbank and account.
                String jsonStr= StringUtil.convertResultData(result,"userinfo");
                userInfoBean = JSONObject.parseObject(jsonStr,UserInfoBean.class);
                Hawk.put("userinfo",userInfoBean);
                if(userInfoBean.isbank==0){
                    tv_alipay.setText("绑定支付宝账户");
                }else{
                    tv_alipay.setText(userInfoBean.account);
                }

            }
        });
    }


    /**
     * 获取提现余额、说明及可选金额列表
     */
    private void txInfo() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", Hawk.get("uid"));
        map.put("method", "ExeGetTxRmbList");
        RequestParams params = StringUtil.convertParams2(map,mContext);
        RestClient.post(UrlUtils.txInfo(), params, mContext, new LoadingResponseHandler(mContext,true,null,"txInfo") {

            @Override
            protected void success(String result) {
                // The balance is shown as "￥" followed by thingprice, and remake fills the
                // description text.
                String jsonStr= StringUtil.convertResultData(result);
                tixianInfoBean = JSONObject.parseObject(jsonStr,TixianInfoBean.class);

                if(tixianInfoBean!=null){
                    tv_banlance.setText("￥"+tixianInfoBean.thingprice+"");
                    tv_tx_desc.setText(tixianInfoBean.remake);
                    mList=tixianInfoBean.list;

                    // With no amounts, no adapter is set and no preselection is posted, so
                    // choiseBean stays null.
                    if (mList == null || mList.size() == 0) {return;}
                    adapter = new TxAdapter(mContext,mList);
                    gv_tx.setAdapter(adapter);


                    //默认选中 fromtype 为 2 的金额

                    for(int i=0;i<mList.size();i++){
                        TixianBean bean = (TixianBean) mList.get(i);
                        if(bean.fromtype==2){

                            Message message = Message.obtain();
                            message.what=2;
                            message.arg1 = i;
                            myHandler.sendMessageDelayed(message, 800); //等列表项创建后再选中
                        }
                    }
                }
            }
        });
    }


    private void initView() {
        topbar_iv_back.setImageResource(R.mipmap.icon_back);
        topbar_tv_right.setText("提现记录");
        topbar_tv_right.setTextColor(getResources().getColor(R.color.white));
        topbar_tv_title.setText("提现");
        topbar_tv_title.setTextColor(getResources().getColor(R.color.white));

        // The cached user is dereferenced directly, so a "userinfo" entry must exist in Hawk
        // before this screen opens.
        userInfoBean = (UserInfoBean) Hawk.get("userinfo");
        if (userInfoBean.isbank == 0) {
            tv_alipay.setText("未绑定支付宝账户 去绑定");
        } else {
            tv_alipay.setText(userInfoBean.account);
        }

    }

    @Override
    protected void onClickEvent(View paramView) {
        switch (paramView.getId()){
            case R.id.rlt_alipay:
                // Request code 1 is shared with txCommit, and onActivityResult refreshes only for
                // that code.
                startActivityForResult(new Intent(mContext, AccountBindActivity.class), 1);
                break;
            case R.id.topbar_tv_right:
                startActivity(new Intent(mContext,TixianDetailActivity.class));
                break;
            case R.id.btn_tx:
                txCommit();
                break;
        }
    }

    private void txCommit() {

        // With no bound account (isbank 0), submitting goes to account binding instead of sending
        // a request.
        if (userInfoBean.isbank == 0) {
            startActivityForResult(new Intent(mContext, AccountBindActivity.class), 1);
        } else {

            if(choiseBean==null){
                ToastUtils.showToast(mContext,"请选择提现金额");
                return;
            }

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("uid", Hawk.get("uid"));
            map.put("txmoney", choiseBean.txmoney);  //金额
            // istype is always 2; the chosen amount's txmoney and id are sent with the stored uid.
            map.put("istype", 2);
            map.put("id", choiseBean.id);
            map.put("method", "ExeRmbWithdraw");
            RequestParams params = StringUtil.convertParams2(map,mContext);
            RestClient.post(UrlUtils.txCommit(), params, mContext, new LoadingResponseHandler(mContext,true,null,"txCommit") {
                @Override
                protected void success(String result) {
                    ToastUtils.showToast(mContext, "申请提现成功");
                    // Result 1 tells the caller that a withdrawal was submitted before this screen
                    // closes.
                    setResult(1);
                    finish();
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 returning result 1 reloads the user info; any other outcome keeps the
        // current label.
        if (requestCode == 1 && resultCode == 1) {
            userInfo();
        }

    }

    @Override
    protected void onDestroy() {
        if (tixianActivityInstance == this) {
            tixianActivityInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected BaseActivity getAct() {
        return TixianActivity.this;
    }

    //处理定时器
    public class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Dispatches on msg.what: 0 refetches tips, 1 rotates them, 2 preselects the grid item
            // at arg1, 3 runs the authorisation chain.
            super.handleMessage(msg);
            if(msg.what==0){
                txTip();
            }else if(msg.what==1){
                if(mTxList== null ||  mTxList.size()==0){return;}
                TXTipBean bean = (TXTipBean) mTxList.get(mTxIndex);
                // Advances while at least one element remains after the current one, otherwise
                // wraps: with 3 tips the index goes 0, 1, 2, then 3-2=1 is not >1, so it returns
                // to 0.
                mTxIndex=(mTxList.size()-mTxIndex)>1? (mTxIndex+1):0;

                // Reschedules itself every 3 seconds; the chain ends only when txTip removes it or
                // finds an empty list.
                myHandler.sendEmptyMessageDelayed(1, 3000);


            }else if(msg.what==2){

                // arg1 is the grid position posted by txInfo; the matching child gets the same
                // selected style as a tap.
                choiseBean = (TixianBean) mList.get(msg.arg1);

                View itemView=gv_tx.getChildAt(msg.arg1);
                RelativeLayout rlt_tx=itemView.findViewById(R.id.rlt_tx);
                rlt_tx.setBackgroundResource(R.drawable.bg_blue_gradient_50dp);
                TextView tv_num = itemView.findViewById(R.id.tv_tx_num);
                tv_num.setTextColor(getResources().getColor(R.color.white));

            }else if(msg.what==3){
                wxTixianAuth(msg);
            }
        }
    }
}
