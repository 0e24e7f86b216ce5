/*
 * Main box screen: a paged list of boxes (boxclass "0"), two balance labels, a promotion image and
 * a flipping bar of reward notices. onCreateView binds the views, wires the listeners and loads
 * page 1 of the list. The promotion image, the notices and the one-time welcome dialog are loaded
 * only in onHiddenChanged, so they depend on the host showing and hiding this fragment rather than
 * on its creation. Paging works as in FragmentFree: the listeners change page, and the shared
 * success callback replaces or extends mList. Clicks open the purchase, welfare, records or rule
 * screens, or switch MainActivity to fragment 3.
 */
package com.wellatro.youjingxi.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.FuliActivity;
import com.wellatro.youjingxi.activity.GreenStoneBuyActivity;
import com.wellatro.youjingxi.activity.MagicBoxActivity;
import com.wellatro.youjingxi.activity.MainActivity;
import com.wellatro.youjingxi.activity.RewardAllRecordActivity;
import com.wellatro.youjingxi.activity.WebViewActivity;
import com.wellatro.youjingxi.adapter.MagicAdapter;
import com.wellatro.youjingxi.bean.AdInfoBean;
import com.wellatro.youjingxi.bean.MagicBoxBean;
import com.wellatro.youjingxi.bean.MagicBoxInfoBean;
import com.wellatro.youjingxi.bean.RewardUserBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.DialogUtil;
import com.wellatro.youjingxi.utils.GlideCircleTransform;
import com.wellatro.youjingxi.utils.GlideRoundTransform;
import com.wellatro.youjingxi.utils.GlideUtil;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentMagic extends Fragment implements View.OnClickListener{

    /**
     * Flipper holding one bar per reward notice, rebuilt by rewardUsers.
     */
    @BindView(R.id.vf)
    ViewFlipper vf;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.iv_promotion)
    ImageView iv_promotion;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.tv_magic_rule)
    TextView tv_magic_rule;
    @BindView(R.id.tv_stone_green)
    TextView tv_stone_green;
    @BindView(R.id.tv_stone_blue)
    TextView tv_stone_blue;
    /**
     * Page number for the box list; reset to 1 on refresh and incremented on load-more before the
     * request.
     */
    int page=1;
    List mList= new ArrayList();
    int rows=10;
    MagicAdapter adapter;
    int mScreenWidth;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_magic,null);
        ButterKnife.bind(this,view);
        setListener();
        initView();
        magicBoxListInfo();
        return view;
    }

    /**
     * Runs when the host shows or hides this fragment. Each time it becomes visible, it refetches
     * the promotion image and the notices and starts flipping. The isFlipping checks keep a
     * running flipper from being restarted and a stopped one from being stopped twice.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            promotionImg();
            rewardUsers();
            if(!vf.isFlipping()){
                vf.startFlipping();
            }
            // The "welcome" key stays null until showWelcomeDailog stores "1", so the dialog
            // appears only on the first show after install or after that key is cleared.
            if(Hawk.get("welcome")==null){
                showWelcomeDailog();
            }
        }else{
            if(vf.isFlipping()){
                vf.stopFlipping();
            }
        }
    }

    /**
     * Fixed request: first page, 50 rows, boxid 0 and state 0. The result replaces the flipper's
     * bars.
     */
    private void rewardUsers(){
        Map map=new HashMap();
        map.put("page",1);
        map.put("rows",50);
        map.put("boxid",0);
        map.put("state",0);
        map.put("method","ExeBoxNotice");
        RequestParams params= StringUtil.convertParams2(map,getActivity());
        RestClient.post(UrlUtils.rewardUsers(),params, getActivity(),
                new LoadingResponseHandler(getActivity(),true,refreshLayout,"rewardUsers") {
                    @Override
                    protected void success(String result) {
                        List data=JSONObject.parseArray(StringUtil.convertResultData(result,"rewardUsers"), RewardUserBean.class);
                        // A null or empty result leaves the bars of the previous load in place.
                        if(data!=null&&data.size()>0){
                            // Each notice becomes one bar added to the flipper in response order,
                            // in place of the bars of the last load.
                            vf.removeAllViews();
                            for (int i = 0; i <data.size() ; i++) {
                                RewardUserBean bean= (RewardUserBean) data.get(i);
                                View view=LayoutInflater.from(getActivity()).inflate(R.layout.layout_reward_bar,null);
                                ImageView iv_header=view.findViewById(R.id.iv_header);
                                TextView tv_msg=view.findViewById(R.id.tv_msg);
                                ImageView iv_img=view.findViewById(R.id.iv_img);
                                // The header image is cut to a circle and the large image gets
                                // rounded corners. Both fall back to their default mipmaps while
                                // loading and on error.
                                Glide.with(getActivity()).load(bean.noticeheadimgur)
                                        .placeholder(R.mipmap.icon_header_default)
                                        .error(R.mipmap.icon_header_default)
                                        .bitmapTransform(new GlideCircleTransform(getActivity()))
                                        .into(iv_header);
                                tv_msg.setText(bean.noticeMsg);
                                Glide.with(getActivity()).load(bean.noticebigimgpath)
                                        .placeholder(R.mipmap.ic_default)
                                        .error(R.mipmap.ic_default)
                                        .bitmapTransform(new GlideRoundTransform(getActivity()))
                                        .into(iv_img);
                                vf.addView(view);
                            }
                        }
                    }
                });
    }

    private void initView(){
        mScreenWidth= StringUtil.getScreenWidthOrHeight(getActivity()).widthPixels;
    }

    /**
     * The "welcome" flag is written as soon as the dialog is built, not when it is dismissed, so
     * leaving without tapping play still counts as seen.
     */
    private void showWelcomeDailog(){
        Dialog dialog= DialogUtil.initDialog(getActivity(),R.layout.dialog_welcome,true);
        ImageView iv_play=dialog.findViewById(R.id.iv_play);
        iv_play.setOnClickListener(v->{
            dialog.dismiss();
        });
        Hawk.put("welcome","1");
    }

    /**
     * Same wiring as in FragmentFree, except that tapped rows open MagicBoxActivity.
     */
    private void setListener(){
        tv_stone_green.setOnClickListener(this);
        tv_stone_blue.setOnClickListener(this);
        iv_promotion.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        tv_magic_rule.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page=1;
            magicBoxListInfo();
            refreshlayout.finishRefresh(1*1000);
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            page+=1;
            magicBoxListInfo();
            refreshlayout.finishLoadmore(1*1000);
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if(mList!=null){
                MagicBoxBean bean= (MagicBoxBean) mList.get(position);
                Intent intent=new Intent(getActivity(),MagicBoxActivity.class);
                intent.putExtra("boxid",bean.boxid);
                startActivity(intent);
            }
        });
    }

    /**
     * Identical to the FragmentFree request except for boxclass "0".
     */
    private void magicBoxListInfo(){
        Map map=new HashMap();
        map.put("uid",Hawk.get("uid"));
        map.put("page",page);
        map.put("rows",rows);
        map.put("boxname","0");
        map.put("boxclass","0");
        map.put("method","ExeGetBoxProductList");
        RequestParams params= StringUtil.convertParams2(map,getActivity());
        RestClient.post(UrlUtils.magicBoxListInfo(),params, getActivity(),
                new LoadingResponseHandler(getActivity(),true,refreshLayout,"magicBoxListInfo") {
                    @Override
                    protected void success(String result) {
                        MagicBoxInfoBean bean= JSONObject.parseObject(StringUtil.convertResultData(result,"magicBoxListInfo"),MagicBoxInfoBean.class);
                        if(bean!=null){
                            // The two balances are shown exactly as returned, with no unit suffix,
                            // unlike the coin and item labels in FragmentFree.
                            tv_stone_green.setText(bean.balance_integral);
                            tv_stone_blue.setText(bean.balance_hit_integral);
                            // Page 1 clears and rebuilds the list, or shows the "no data" label
                            // when boxlist is null or empty.
                            if(page==1){
                                mList.clear();
                                if(bean.boxlist!=null&&bean.boxlist.size()>0){
                                    mList.addAll(bean.boxlist);
                                    adapter=new MagicAdapter(getActivity(),mList);
                                    listView.setAdapter(adapter);
                                    listView.setVisibility(View.VISIBLE);
                                    tv_no.setVisibility(View.GONE);
                                }else{
                                    tv_no.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                            }else{
                                // A null boxlist on a later page means no more data and shows a
                                // toast. An empty list appends nothing and only re-notifies the
                                // adapter.
                                if(bean.boxlist!=null){
                                    mList.addAll(bean.boxlist);
                                    listView.setVisibility(View.VISIBLE);
                                    tv_no.setVisibility(View.GONE);
                                    // the first page may have been empty, leaving no adapter yet
                                    if(adapter==null){
                                        adapter=new MagicAdapter(getActivity(),mList);
                                        listView.setAdapter(adapter);
                                    }else{
                                        adapter.notifyDataSetChanged();
                                    }
                                }else{
                                    tv_no.setVisibility(View.GONE);
                                    Toast.makeText(getActivity(),"没有更多数据了",Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Requests ad images of type 5 and shows only the first one. This handler gets no refresh
     * layout, unlike the list and notice requests.
     */
    private void promotionImg(){
        Map map=new HashMap();
        map.put("uid",Hawk.get("uid"));
        map.put("type",5);
        map.put("method","ExeSystemGGImg");
        RequestParams params= StringUtil.convertParams2(map,getActivity());
        RestClient.post(UrlUtils.adSpaceInfo(),params, getActivity(),
                new LoadingResponseHandler(getActivity(),true,null,"promotionImg") {
                    @Override
                    protected void success(String result) {
                        List data=JSONObject.parseArray(StringUtil.convertResultData(result,"promotionImg"),AdInfoBean.class);
                        if(data!=null&&data.size()>0){
                            AdInfoBean bean= (AdInfoBean) data.get(0);
                            iv_promotion.setVisibility(View.VISIBLE);
                            // The width is the screen width minus 30 dp: on a 1080-pixel screen
                            // where dip2px gives 90 for 30 dp, the image is loaded at 990 px.
                            // mScreenWidth comes from initView in onCreateView.
                            GlideUtil.loadIntoWithWidth(getActivity(),bean.imgurl,R.mipmap.ic_default,iv_promotion,mScreenWidth-StringUtil.dip2px(getActivity(),30));

                        }else{
                            // With no ad returned, the image view is removed from the layout
                            // entirely.
                            iv_promotion.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_promotion:
                startActivity(new Intent(getActivity(),FuliActivity.class));
                break;
            case R.id.tv_stone_green:
                startActivity(new Intent(getActivity(),GreenStoneBuyActivity.class));
                break;
            case R.id.tv_stone_blue:
                ((MainActivity)getActivity()).setFragmentShow(3);
                break;
            case R.id.tv_more:
                startActivity(new Intent(getActivity(), RewardAllRecordActivity.class));
                break;
            case R.id.tv_magic_rule:
                Intent intent=new Intent(getActivity(),WebViewActivity.class);
                intent.putExtra("url",UrlUtils.magicBoxRule());
                startActivity(intent);
                break;
        }
    }
}
