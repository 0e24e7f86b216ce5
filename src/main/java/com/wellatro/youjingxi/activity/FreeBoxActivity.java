/*
 * Shows one blind box's free-draw screen: a single box-detail request fills the term, the draw
 * time, a product pager, an auto-scrolling strip and a code grid, and two notice requests for the
 * same box fill a paged record list (state 1) and a set of floating reward cards (state 0). A
 * MyHandler cycle slides those cards across the screen one after another. Popups show every
 * product of the box with a tier filter, a product's details, and a payment sheet. Payment goes
 * volume info, pay sheet, optional coupon picker result, pay request, then an open-box or
 * green-stone screen whose result reloads the detail. magicBoxDetail, page, currentItem and
 * payPopWindow are shared by these request callbacks, listeners and onActivityResult.
 */
package com.wellatro.youjingxi.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.bumptech.glide.Glide;
import com.github.penfeizhou.animation.loader.ResourceStreamLoader;
import com.github.penfeizhou.animation.webp.WebPDrawable;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.AES.AES;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.adapter.AllProductAdapter;
import com.wellatro.youjingxi.adapter.MagicBoxAdapter;
import com.wellatro.youjingxi.adapter.MyCodeAdapter;
import com.wellatro.youjingxi.adapter.RewardBoxRecordAdapter;
import com.wellatro.youjingxi.bean.AttrBean;
import com.wellatro.youjingxi.bean.BoxPayBean;
import com.wellatro.youjingxi.bean.CouponBean;
import com.wellatro.youjingxi.bean.GreenStoneBuyBean;
import com.wellatro.youjingxi.bean.MagicBoxAllDetail;
import com.wellatro.youjingxi.bean.MagicBoxDetail;
import com.wellatro.youjingxi.bean.MagicBoxDetailChildBean;
import com.wellatro.youjingxi.bean.MagicBoxPayInfoBean;
import com.wellatro.youjingxi.bean.ProductDetailBean;
import com.wellatro.youjingxi.bean.RewardUserBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.DateUtils;
import com.wellatro.youjingxi.utils.GlideCircleTransform;
import com.wellatro.youjingxi.utils.GlideRoundTransform;
import com.wellatro.youjingxi.utils.GlideUtil;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.ToastUtils;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.utils.WebViewSettingUtil;
import com.wellatro.youjingxi.view.AutoPollRecyclerView;
import com.wellatro.youjingxi.view.CustomPopupWindow;
import com.wellatro.youjingxi.view.GridViewInScrollView;
import com.wellatro.youjingxi.view.LooperLayoutManager;
import com.wellatro.youjingxi.view.TopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import qiu.niorgai.StatusBarCompat;

/**
 * Screen for one box, picked by the "boxid" and "boxfrmtype" intent extras; lifecycle hooks come
 * from BaseActivity and are filled in below.
 */
public class FreeBoxActivity extends BaseActivity{

    @BindView(R.id.tv_term)
    TextView tv_term;
    @BindView(R.id.recyclerview)
    AutoPollRecyclerView  recyclerview;
    @BindView(R.id.lv_record)
    ListView                 lv_record;
    @BindView(R.id.tv_product_detail)
    TextView tv_product_detail;
    @BindView(R.id.tv_qg_rule)
    TextView tv_qg_rule;
    @BindView(R.id.tv_open_reward_time)
    TextView tv_open_reward_time;
    @BindView(R.id.tv_qg)
    TextView tv_qg;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_product_shape)
    TextView  tv_product_shape;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.tv_product_price)
    TextView tv_product_price;
    @BindView(R.id.tv_all_products)
    TextView tv_all_products;
    @BindView(R.id.tv_open_box_num)
    TextView tv_open_box_num;
    @BindView(R.id.view_circle)
    View view_circle;
    @BindView(R.id.iv_hand)
    ImageView iv_hand;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.gv_code)
    GridViewInScrollView gv_code;
    @BindView(R.id.llt_all_products)
      LinearLayout   llt_all_products;

    /**
     * Page number shared by both notice requests: refresh sets it to 1 and load-more adds 1, so
     * the record list and the card list always ask for the same page.
     */
    int page = 1;
    /**
     * Backing list of the state-1 record list; the adapter is built over this same list, so
     * entries added later show after notifyDataSetChanged.
     */
    List mList                    = new ArrayList();
    /**
     * Page size of the state-1 record request; the card request uses 30 instead.
     */
    int  rows                     = 10;
    /**
     * Floating reward cards, one per mListForHigh entry in the same order; every card here has
     * already been added to the content view.
     */
    List<View> viewList = new ArrayList<>();
    RewardBoxRecordAdapter adapter;
    MagicBoxAdapter    magicBoxAdapter;
    /**
     * Stays null until the first detail request succeeds; the pager listener, popups and payment
     * requests all read it.
     */
    MagicBoxDetail     magicBoxDetail;
    /**
     * Non-null only while the pay sheet is open; closing it or any pay response sets it back to
     * null, and the coupon result is applied only while it is set.
     */
    CustomPopupWindow  payPopWindow;
    /**
     * Screen width in pixels, set in initView; it positions the cards, sizes their slide and is
     * passed to the product grid adapter.
     */
    int              mScreenWidth;
    MyHandler myHandler;
    MyPagerAdapter     mMyPagerAdapter;
    /**
     * Index of the pager page the user is on; it picks the boxlist entry for the detail button and
     * is restored when the pager is rebuilt.
     */
    int         currentItem;
    List<View>         mViews;
    /**
     * Accumulated state-0 notices; each reload rebuilds the floating cards from the whole list.
     */
    List               mListForHigh      = new ArrayList();
    /**
     * Box id from the intent, sent by the detail, product-list and notice requests.
     */
    String boxid;
    /**
     * Box source type from the intent, 0 when the extra is absent; it is only sent with the detail
     * request, while payment uses the value the server returned in magicBoxDetail.
     */
    int boxfrmtype;
    MyCodeAdapter myCodeAdapter;


    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        // The layout must be set before binding, since ButterKnife looks the annotated views up in
        // the inflated content view.
        setContentView(R.layout.activity_free_box);
        ButterKnife.bind(this);
        // The status bar is made translucent first, then switched to dark icons over a light
        // background.
        StatusBarCompat.translucentStatusBar(mContext);
        StringUtil.changeToLightStatusBar(mContext);
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, topbar_tv_title);
    }

    @Override
    protected void setListener() {
        // Pull-to-refresh goes back to page 1 and reloads everything; the detail request ignores
        // page and is simply sent again.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            magicBoxDetail();
            rewardBoxRecord();
            rewardBoxRecordForHigh();
        });
        // Load-more advances the shared page for both notice requests; the detail is fetched again
        // too, which rebuilds the pager and the code grid.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            page++;
            magicBoxDetail();
            rewardBoxRecord();
            rewardBoxRecordForHigh();
        });
        tv_all_products.setOnClickListener(this);
        tv_product_detail.setOnClickListener(this);
        // Both callbacks keep currentItem current; onPageScrolled passes the left page of a drag,
        // onPageSelected the page that settled.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(final int i, final float v, final int i1) {
                currentItem = i;
            }

            @Override public void onPageSelected(final int i) {
                currentItem = i;
                // Pages exist only after the detail has loaded, and each page index matches its
                // boxlist index because both come from the same list.
                MagicBoxDetailChildBean bean = magicBoxDetail.boxlist.get(currentItem);
                fillProductInfo(bean);
            }

            @Override public void onPageScrollStateChanged(final int i) {
            }
        });
        tv_qg.setOnClickListener(this);
    }

    /**
     * Asks for up to 100 products of this box in one page and opens the all-products popup from
     * the reply.
     */
    private void allProducts() {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("boxid", boxid);
        map.put("page", 1);
        // A single page of 100 rows; nothing requests a second page.
        map.put("row", 100);
        map.put("method", "ExeGetBoxProductByIDList");
        RequestParams params = StringUtil.convertParams2(map, mContext);
        // Only the four rate fields of this response are read. The grid is filled from
        // magicBoxDetail.boxlist, so the popup opens only once the detail request has succeeded.
        RestClient.post(UrlUtils.allProducts(), params, mContext, new LoadingResponseHandler(mContext, true, null, "allProducts") {
            @Override
            protected void success(final String result) {
                String resultData = StringUtil.convertResultData(result, "allProducts");
                MagicBoxAllDetail bean = JSONObject.parseObject(resultData, MagicBoxAllDetail.class);
                if (bean != null && magicBoxDetail != null) {
                    showAllProductsPopWindow(bean);
                }
            }
        });
    }

    /**
     * Bottom popup with one rate line per tier from the product-list reply and a grid of the box's
     * products. Five tabs reuse one grid: each tap restyles the tabs and gives the grid a new
     * adapter over either the whole boxlist or only the entries of one boxtype (tv_zhizun 4,
     * tv_xiyou 3, tv_yincang 2, tv_pt 1).
     */
    private void showAllProductsPopWindow(final MagicBoxAllDetail magicBoxAllDetail) {
        CustomPopupWindow customPopupWindow = new CustomPopupWindow.Builder().setContext(mContext)
                                                                             .setContentView(R.layout.layout_all_product_popwindow_show)
                                                                             .setwidth(WindowManager.LayoutParams.MATCH_PARENT)
                                                                             .setheight(WindowManager.LayoutParams.WRAP_CONTENT)
                                                                             .setFouse(true)
                                                                             .setOutSideCancel(true)
                                                                             .setAnimationStyle(R.style.PopupBottomAnimation)
                                                                             .builder()
                                                                             .showAtLocation(R.layout.activity_product_detail, Gravity.BOTTOM, 0, 0);
        ImageView iv_close = (ImageView) customPopupWindow.getItemView(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            customPopupWindow.dismiss();
        });
        TextView tv_zhizun_rate = (TextView) customPopupWindow.getItemView(R.id.tv_zhizun_rate);
        // Each rate line is the word for rate followed by the server value and a percent sign,
        // e.g. a value of 5 shows as 概率5%.
        tv_zhizun_rate.setText("概率" + magicBoxAllDetail.boxzuntage + "%");
        TextView tv_xiyou_rate = (TextView) customPopupWindow.getItemView(R.id.tv_xiyou_rate);
        tv_xiyou_rate.setText("概率" + magicBoxAllDetail.boxxytage + "%");
        TextView tv_yincang_rate = (TextView) customPopupWindow.getItemView(R.id.tv_yincang_rate);
        tv_yincang_rate.setText("概率" + magicBoxAllDetail.boxyctage + "%");
        TextView tv_pt_rate = (TextView) customPopupWindow.getItemView(R.id.tv_pt_rate);
        tv_pt_rate.setText("概率" + magicBoxAllDetail.boptctage + "%");
        GridView gridview = (GridView) customPopupWindow.getItemView(R.id.gridview);
        // The grid starts on the unfiltered list, matching the tv_all tab.
        gridview.setAdapter(new AllProductAdapter(mContext, magicBoxDetail.boxlist, mScreenWidth, magicBoxDetail.boxfrmtype));
        TextView tv_all = (TextView) customPopupWindow.getItemView(R.id.tv_all);
        TextView tv_zhizun = (TextView) customPopupWindow.getItemView(R.id.tv_zhizun);
        TextView tv_xiyou = (TextView) customPopupWindow.getItemView(R.id.tv_xiyou);
        TextView tv_yincang = (TextView) customPopupWindow.getItemView(R.id.tv_yincang);
        TextView tv_pt = (TextView) customPopupWindow.getItemView(R.id.tv_pt);
        // The tabs are grouped so changeStyle can restyle all five at once from the tapped id.
        TextView[] tvs = new TextView[] { tv_all, tv_zhizun, tv_xiyou, tv_yincang, tv_pt };
        tv_all.setOnClickListener(v -> {
            changeStyle(tvs, R.id.tv_all);
            gridview.setAdapter(new AllProductAdapter(mContext, magicBoxDetail.boxlist, mScreenWidth, magicBoxDetail.boxfrmtype));
        });
        tv_zhizun.setOnClickListener(v -> {
            changeStyle(tvs, R.id.tv_zhizun);
            List listFromBoxtype = getListFromBoxtype(magicBoxDetail.boxlist, 4);
            gridview.setAdapter(new AllProductAdapter(mContext, listFromBoxtype, mScreenWidth, magicBoxDetail.boxfrmtype));
        });
        tv_xiyou.setOnClickListener(v -> {
            changeStyle(tvs, R.id.tv_xiyou);
            List listFromBoxtype = getListFromBoxtype(magicBoxDetail.boxlist, 3);
            gridview.setAdapter(new AllProductAdapter(mContext, listFromBoxtype, mScreenWidth, magicBoxDetail.boxfrmtype));
        });
        tv_yincang.setOnClickListener(v -> {
            changeStyle(tvs, R.id.tv_yincang);
            List listFromBoxtype = getListFromBoxtype(magicBoxDetail.boxlist, 2);
            gridview.setAdapter(new AllProductAdapter(mContext, listFromBoxtype, mScreenWidth, magicBoxDetail.boxfrmtype));
        });
        tv_pt.setOnClickListener(v -> {
            changeStyle(tvs, R.id.tv_pt);
            List listFromBoxtype = getListFromBoxtype(magicBoxDetail.boxlist, 1);
            gridview.setAdapter(new AllProductAdapter(mContext, listFromBoxtype, mScreenWidth, magicBoxDetail.boxfrmtype));
        });
    }

    /**
     * Returns a new list holding the entries whose boxtype equals the given code, in their
     * original order; with no match the list is empty and the grid shows nothing. For types
     * [1,4,1,3] and code 1, entries 0 and 2 are kept.
     */
    private List getListFromBoxtype(List<MagicBoxDetailChildBean> boxlist, int boxtype) {
        List<MagicBoxDetailChildBean> list = new ArrayList<>();
        for(int i = 0; i < boxlist.size(); i++) {
            MagicBoxDetailChildBean bean = boxlist.get(i);
            if(bean.boxtype == boxtype) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Marks the tab whose id equals resId with red text and a red border and resets every other
     * tab to the grey style; an id that matches none leaves all tabs grey.
     */
    private void changeStyle(TextView[] tvs, int resId) {
        for(int i = 0; i < tvs.length; i++) {
            TextView tv = tvs[i];
            if(tv.getId() == resId) {
                tv.setTextColor(getResources().getColor(R.color.red_f));
                tv.setBackgroundResource(R.drawable.bg_red_border_style);
            } else {
                tv.setTextColor(getResources().getColor(R.color.colorTabButtonText));
                tv.setBackgroundResource(R.drawable.bg_gary_border_style2);
            }
        }
    }

    /**
     * Runs after the views are bound: reads the intent, sets up the views, starts the three loads
     * and schedules the guide.
     */
    @Override
    protected void processLogic() {
        myHandler = new MyHandler();
        boxid = getIntent().getStringExtra("boxid");
        boxfrmtype = getIntent().getIntExtra("boxfrmtype", 0);
        // initView must come first, since the card layout needs mScreenWidth and the strip needs
        // its layout manager before the detail sets its adapter.
        initView();
        magicBoxDetail();
        rewardBoxRecord();
        rewardBoxRecordForHigh();
        // Message 3 shows the newbie guide one second later, after the first layout pass, so the
        // highlighted views have a size.
        myHandler.sendEmptyMessageDelayed(3, 1000);
    }

    /**
     * Two-page guide: first it highlights the all-products row, then the scrolling strip, each
     * with its hint layout above the view. The label is the key the guide library keeps this guide
     * under.
     */
    private void initGuide() {
        NewbieGuide.with(mContext)
                   .setLabel("newPlayerGuide")
                   .addGuidePage(GuidePage.newInstance()
                                          .addHighLight(llt_all_products, HighLight.Shape.RECTANGLE, 0, 10,
                                                  new RelativeGuide(R.layout.guide_all_products, Gravity.TOP)))
                   .addGuidePage(GuidePage.newInstance().addHighLight(recyclerview, HighLight.Shape.RECTANGLE, 0, 10,
                           new RelativeGuide(R.layout.guide_recyclerview, Gravity.TOP)))
                   .show();
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    /**
     * Loads one page of state-1 notices into the record list. Page 1 replaces the list and shows
     * either the list or the empty hint; later pages append. A later page that parses to null
     * shows a "no more data" toast, while an empty but non-null page appends nothing and shows no
     * toast.
     */
    private void rewardBoxRecord() {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("page", page);
        map.put("rows", rows);
        map.put("boxid", boxid);
        map.put("state", 1);
        map.put("method", "ExeBoxNotice");
        RequestParams params = StringUtil.convertParams2(map, mContext);

        RestClient.post(UrlUtils.rewardUsers(), params, mContext, new LoadingResponseHandler(mContext, true, refreshLayout, "rewardBoxRecord") {
            @Override protected void success(String result) {
                String rewardBoxRecord = StringUtil.convertResultData(result, "rewardBoxRecord");
                List list = JSONObject.parseArray(rewardBoxRecord, RewardUserBean.class);
                if(page == 1) {
                    mList.clear();
                    if(list != null && list.size() > 0) {
                        mList.addAll(list);
                        // A new adapter is built on each first page, though it wraps the same
                        // mList object.
                        adapter = new RewardBoxRecordAdapter(mContext, mList);
                        lv_record.setAdapter(adapter);
                        lv_record.setVisibility(View.VISIBLE);
                        tv_no.setVisibility(View.GONE);
                    } else {
                        tv_no.setVisibility(View.VISIBLE);
                        lv_record.setVisibility(View.GONE);
                    }
                } else {
                    if(list != null) {
                        mList.addAll(list);
                        lv_record.setVisibility(View.VISIBLE);
                        tv_no.setVisibility(View.GONE);
                        // the first page may have been empty, so no adapter exists yet
                        if(adapter == null) {
                            adapter = new RewardBoxRecordAdapter(mContext, mList);
                            lv_record.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        tv_no.setVisibility(View.GONE);
                        Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Loads one page of state-0 notices (30 rows, same page number as the record list) into
     * mListForHigh, then, if any exist, throws away all floating cards, builds one hidden card per
     * entry and restarts the card cycle.
     */
    private void rewardBoxRecordForHigh() {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("page", page);
        map.put("rows", 30);
        map.put("boxid", boxid);
        map.put("state", 0);
        map.put("method", "ExeBoxNotice");
        RequestParams params = StringUtil.convertParams2(map, mContext);

        // This request reuses the "rewardBoxRecord" tag, and its result data is read with that
        // same key.
        RestClient.post(UrlUtils.rewardUsers(), params, mContext, new LoadingResponseHandler(mContext, true, refreshLayout, "rewardBoxRecord") {
            @Override protected void success(String result) {
                String rewardBoxRecord = StringUtil.convertResultData(result, "rewardBoxRecord");
                List list = JSONObject.parseArray(rewardBoxRecord, RewardUserBean.class);
                if(page == 1) {
                    mListForHigh.clear();
                    if(list != null && list.size() > 0) {
                        mListForHigh.addAll(list);
                    }
                } else {
                    if(list != null) {
                        mListForHigh.addAll(list);
                    }
                }
                if(mListForHigh != null && mListForHigh.size() > 0) {
                    // Pending card messages are dropped first so the old cycle cannot index into
                    // viewList while it is being rebuilt.
                    myHandler.removeMessages(1);
                    // The cards added earlier by initRewardBoxAnim leave the content view before
                    // the list is cleared.
                    for(View card : viewList) {
                        ((ViewGroup) card.getParent()).removeView(card);
                    }
                    viewList.clear();
                    for(int i = 0; i < mListForHigh.size(); i++) {
                        RewardUserBean bean = (RewardUserBean) mListForHigh.get(i);
                        viewList.add(initRewardBoxAnim(bean));
                    }
                    // The cycle starts at the last card and counts down; with 3 cards it shows 2,
                    // 1, 0, then wraps back to 2.
                    int        position   = viewList.size() - 1;
                    Message    message    = Message.obtain();
                    message.what = 1;
                    message.arg1 = position;
                    myHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 初始化奖盒动画
     */
    private View initRewardBoxAnim(RewardUserBean rewardUserBean) {
        // Inflates one reward card, paints it for its tier and content, and adds it, hidden,
        // straight onto the activity's content view so it floats above the layout. The caller
        // keeps it in viewList, and the handler later shows and slides it.
        View view_reward = LayoutInflater.from(mContext).inflate(R.layout.item_reward_card, null);
        LinearLayout llt_reward = view_reward.findViewById(R.id.llt_reward);
        ImageView iv_header = view_reward.findViewById(R.id.iv_header);//头像
        TextView tv_msg = view_reward.findViewById(R.id.tv_msg);//消息
        ImageView iv_img = view_reward.findViewById(R.id.iv_img);//内容

        int notboxtype = rewardUserBean.notboxtype;

        int bg_res = 0;
        // notboxtype 1 to 4 each pick a card background; any other value leaves bg_res at 0, and a
        // resource of 0 removes the background.
        switch(notboxtype) {
            case 1:
                bg_res = R.mipmap.bg_reward_pt;
                break;
            case 2:
                bg_res = R.mipmap.bg_reward_yincang;
                break;
            case 3:
                bg_res = R.mipmap.bg_reward_xiyou;
                break;
            case 4:
                bg_res = R.mipmap.bg_reward_zhizun;
                break;
        }
        llt_reward.setBackgroundResource(bg_res);
        // The avatar is drawn as a circle and the prize image with rounded corners; either falls
        // back to a default image while loading or on error.
        Glide.with(mContext).load(rewardUserBean.noticeheadimgur).placeholder(R.mipmap.icon_header_default).error(R.mipmap.icon_header_default).bitmapTransform(new GlideCircleTransform(mContext)).into(iv_header);
        tv_msg.setText(rewardUserBean.noticeMsg);
        Glide.with(mContext).load(rewardUserBean.noticebigimgpath).placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default).bitmapTransform(new GlideRoundTransform(mContext)).into(iv_img);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The card is anchored screen width minus 600 px from the left, e.g. 480 px on a 1080 px
        // screen; the slide animation then moves it from there.
        params.leftMargin = mScreenWidth - 600;
        Random random    = new Random();
        // nextInt(100) gives 0 to 99 px, added below an 80 dp offset, so cards do not all run
        // along the same line.
        int    topMargin = random.nextInt(100);
        params.topMargin = StringUtil.dip2px(mContext, 80) + topMargin;
        // Hidden until the handler picks it; it is added right away so it is measured before its
        // turn comes.
        view_reward.setVisibility(View.GONE);
        addContentView(view_reward, params);
        return view_reward;
    }

    /**
     * 沿X轴平移的动画
     */
    private void startTranslationXYAnimation(View view, int duration) {
        // Shows the card and slides it once from just off the right edge to beyond the left edge
        // over duration ms. translationX runs from screen width + 30 to -(card width + screen
        // width), relative to the card's left margin: on a 1080 px screen with a 480 px margin and
        // a 500 px card, its left edge moves from 1590 px to -1100 px. When the animation ends the
        // card stays visible but off screen, ready to be slid again when its turn returns.
        view.setVisibility(View.VISIBLE);
        int[] outLocation = new int[2];
        view.getLocationOnScreen(outLocation);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "TranslationX", mScreenWidth + 30, -view.getWidth() - mScreenWidth);
        objectAnimator.setDuration(duration);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator);
        animatorSet.start();
        // Every callback is empty, so the animation's end triggers nothing.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override public void onAnimationEnd(final Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Builds one page view per boxlist entry, each image bobbing with the shared float animation,
     * then installs a new adapter, restores currentItem and sets a transformer that shrinks and
     * fades side pages.
     */
    private void initViewPager(List<MagicBoxDetailChildBean> boxlist) {
        mViews = new ArrayList<>();
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_float_up_and_down);
        for(int i = 0; i < boxlist.size(); i++) {
            MagicBoxDetailChildBean bean = boxlist.get(i);
            if(i == 0) {
                // The labels under the pager are first filled from entry 0.
                fillProductInfo(bean);
            }
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_view, null);
            ImageView iv_img = view.findViewById(R.id.iv_img);
            iv_img.startAnimation(anim);
            // Images are sized to the smaller side of the pager; before the pager is laid out both
            // sides are 0.
            int width = viewpager.getWidth() > viewpager.getHeight() ? viewpager.getHeight() : viewpager.getWidth();
            GlideUtil.loadIntoWithWidth(mContext, bean.bigimgpath, R.mipmap.ic_default, iv_img, width);
            ImageView iv_gif = view.findViewById(R.id.iv_gif);
            mViews.add(view);
        }
        mMyPagerAdapter = new MyPagerAdapter(mViews);
        viewpager.setAdapter(mMyPagerAdapter);//给ViewPager设置适配器
        // Keeps up to three pages on each side attached, so near neighbours are not rebuilt while
        // swiping.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setPageMargin(10);
        // currentItem survives a reload, so a refresh shows the same page index again.
        viewpager.setCurrentItem(currentItem);//设置当前项显示的那个界面
        viewpager.setPageTransformer(true, new ViewPager.PageTransformer() {
            private static final float MIN_SCALE = 0.7f;
            private static final float MIN_ALPHA = 0.5f;

            @Override
            public void transformPage(View view, float position) {
                if(position < -1) { // [-Infinity,-1)
                    // 当前页滑出屏幕
                    // 缩小，透明
                    view.setAlpha(MIN_ALPHA); // 设置透明度
                    view.setScaleX(MIN_SCALE);
                    view.setScaleY(MIN_SCALE);
                } else if(position <= 1) { // [-1,1]
                    // 开始滑动，改变当前页和下一页的状态
                    // 调整透明度
                    float max = Math.max(MIN_SCALE, 1 - Math.abs(position));
                    float alpha = (max - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA) + MIN_ALPHA;
                    // Scale goes straight from 1 at the centre to 0.7 at an offset of 1, e.g. 0.85
                    // at 0.5; the left branch's 1 + 0.3 × position gives the same value for
                    // negative offsets.
                    float scale = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);
                    if(position < 0) {
                        view.setScaleX(1 + 0.3f * position);
                        view.setScaleY(1 + 0.3f * position);
                    } else {
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    view.setAlpha(alpha);
                } else { // (1,+Infinity]
                    // 这页滑入屏幕，缩小，透明
                    view.setAlpha(MIN_ALPHA);
                    view.setScaleX(MIN_SCALE);
                    view.setScaleY(MIN_SCALE);
                }
            }
        });
    }

    /**
     * 填充商品信息
     */
    private void fillProductInfo(MagicBoxDetailChildBean bean) {
        int    resId;
        String str;
        switch(bean.boxtype) {
            case 1:
                resId = R.mipmap.ic_shape_pt;
                str = "普通款";
                break;
            case 2:
                resId = R.mipmap.ic_shape_yincang;
                str = "隐藏款";
                break;
            case 3:
                resId = R.mipmap.ic_shape_xiyou;
                str = "稀有款";
                break;
            case 4:
                resId = R.mipmap.ic_shape_zhizun;
                str = "至尊款";
                break;
            // An unknown boxtype clears the badge background and text.
            default:
                resId = 0;
                str = "";
                break;
        }
        tv_product_shape.setBackgroundResource(resId);
        tv_product_shape.setText(str);
        tv_product_name.setText(bean.productname);
        // Price is shown with a yuan sign in front, e.g. unitprice 59 shows as ￥59.
        tv_product_price.setText("￥" + bean.unitprice);
    }


    /**
     * One-time view setup: caches the screen width, sets the top bar, gives the strip a looping
     * layout manager so it can scroll without end, starts the rotating circle and plays the
     * animated WebP hand from resources.
     */
    private void initView() {
        mScreenWidth = StringUtil.getScreenWidthOrHeight(mContext).widthPixels;
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black);
        topbar_tv_title.setText("免费抽盲盒");
        LooperLayoutManager layoutManager = new LooperLayoutManager();
        layoutManager.setLooperEnable(true);
        recyclerview.setLayoutManager(layoutManager);
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_lucky);
        view_circle.startAnimation(anim);
        ResourceStreamLoader streamLoader = new ResourceStreamLoader(this, R.mipmap.icon_yellow_hand);
        WebPDrawable         drawable     = new WebPDrawable(streamLoader);
        iv_hand.setImageDrawable(drawable);
    }

    /**
     * 盲盒详情
     */
    private void magicBoxDetail() {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("boxid", boxid);
        map.put("boxfrmtype", boxfrmtype);
        map.put("method", "ExeGetBoxProductByID");
        RequestParams params = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.magicBoxDetail(), params, mContext, new LoadingResponseHandler(mContext, true, null, "magicBoxDetail") {
            @Override
            protected void success(final String result) {
                String resultData = StringUtil.convertResultData(result, "magicBoxDetail");
                magicBoxDetail = JSONObject.parseObject(resultData, MagicBoxDetail.class);
                if(magicBoxDetail != null) {
                    tv_term.setText("第" + magicBoxDetail.trmid + "期");
                    long   endtime  = magicBoxDetail.endtime;
                    // endtime is divided by 1000 and passed as a string of whole seconds, e.g.
                    // 90500 becomes "90".
                    String strTime  = DateUtils.getStrTime(String.valueOf(endtime / 1000));
                    String showTime = strTime + "开奖";
                    tv_open_reward_time.setText(showTime);
                    initViewPager(magicBoxDetail.boxlist);
                    magicBoxAdapter = new MagicBoxAdapter(mContext, magicBoxDetail.boxlist);
                    recyclerview.setAdapter(magicBoxAdapter);
                    // The strip starts scrolling as soon as it has data; onPause and onResume stop
                    // and restart it.
                    recyclerview.start();
                    tv_open_box_num.setText("已开盒" + magicBoxDetail.opennumber + "次");
                    myCodeAdapter = new MyCodeAdapter(mContext, magicBoxDetail.codelist);
                    gv_code.setAdapter(myCodeAdapter);
                }
            }
        });
    }

    @Override
    protected void onClickEvent(View v) {
        // Handles the clicks registered in setListener; the pager pages have their own listener.
        switch(v.getId()) {
            case R.id.tv_product_detail:
                //商品详情
                checkProductDetail(currentItem);
                break;
            case R.id.tv_all_products:
                allProducts();
                break;
            case R.id.tv_qg:
                // This screen always asks for volume info with paytype 1.
                magicBoxPayInfo(1);
                break;
        }
    }

    /**
     * Opens the detail popup for the given pager index, only once the detail has loaded with at
     * least one entry.
     */
    private void checkProductDetail(int currentItem) {
        if(magicBoxDetail != null && magicBoxDetail.boxlist.size() > 0) {
            MagicBoxDetailChildBean bean = magicBoxDetail.boxlist.get(currentItem);
            productDetail(bean);
        }
    }

    /**
     * 获取盒子购买信息
     */
    private void magicBoxPayInfo(int paytype) {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("boxid", magicBoxDetail.boxid);
        map.put("paytype", paytype);
        map.put("boxfrmtype", magicBoxDetail.boxfrmtype);
        map.put("method", "ExeGetBoxVolume");
        RequestParams params = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.magicBoxPayInfo(), params, mContext, new LoadingResponseHandler(mContext, true, null, "magicBoxDetail") {
            @Override
            protected void success(final String result) {
                String               resultData        = StringUtil.convertResultData(result, "magicBoxDetail");
                MagicBoxPayInfoBean  magicBoxPayInfoBean = JSONObject.parseObject(resultData, MagicBoxPayInfoBean.class);
                if(magicBoxPayInfoBean != null) {
                    showPayPopWindow(paytype, magicBoxPayInfoBean);
                }
            }
        });
    }

    /**
     * 支付确定窗口
     */
    private void showPayPopWindow(int paytype, MagicBoxPayInfoBean magicBoxPayInfoBean) {
        payPopWindow = new CustomPopupWindow.Builder().setContext(mContext)
                                                      .setContentView(R.layout.layout_magic_box_pay_popwindow_show)
                                                      .setwidth(WindowManager.LayoutParams.MATCH_PARENT)
                                                      .setheight(WindowManager.LayoutParams.WRAP_CONTENT)
                                                      .setFouse(true)
                                                      .setOutSideCancel(true)
                                                      .setAnimationStyle(R.style.PopupBottomAnimation)
                                                      .builder()
                                                      .showAtLocation(R.layout.activity_product_detail, Gravity.BOTTOM, 0, 0);
        ImageView iv_close = (ImageView) payPopWindow.getItemView(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            payPopWindow.dismiss();
            payPopWindow = null;
        });
        ImageView iv_magic_box_img = (ImageView) payPopWindow.getItemView(R.id.iv_magic_box_img);
        Glide.with(mContext).load(magicBoxPayInfoBean.bigimgpath).placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default).into(iv_magic_box_img);
        TextView tv_magic_box_name = (TextView) payPopWindow.getItemView(R.id.tv_magic_box_name);
        tv_magic_box_name.setText(magicBoxPayInfoBean.boxname);
        TextView tv_magic_box_price = (TextView) payPopWindow.getItemView(R.id.tv_magic_box_price);
        tv_magic_box_price.setText("" + magicBoxPayInfoBean.unitprice);
        RelativeLayout rlt_coupon = (RelativeLayout) payPopWindow.getItemView(R.id.rlt_coupon);
        rlt_coupon.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CouponActivity.class);
            intent.putExtra("boxid", magicBoxDetail.boxid);
            intent.putExtra("paytype", paytype);
            intent.putExtra("boxfrmtype", magicBoxDetail.boxfrmtype);
            startActivityForResult(intent, 1);
        });
        TextView tv_coupon_name = (TextView) payPopWindow.getItemView(R.id.tv_coupon_name);//优惠券名称
        // A default volume id of "0" means no default coupon, so the name is hidden but keeps its
        // space.
        if("0".equals(magicBoxPayInfoBean.defaultvolumeid)) {
            tv_coupon_name.setVisibility(View.INVISIBLE);
        } else {
            tv_coupon_name.setVisibility(View.VISIBLE);
            tv_coupon_name.setText(magicBoxPayInfoBean.defaultvolumename);
        }
        TextView tv_coupon_price = (TextView) payPopWindow.getItemView(R.id.tv_coupon_price);//优惠券金额
        tv_coupon_price.setText(magicBoxPayInfoBean.ms_defaultvolumemoney == 0 ? "无优惠券" : "" + magicBoxPayInfoBean.ms_defaultvolumemoney);
        // The tag carries the chosen coupon id from here or from onActivityResult to the pay
        // button.
        tv_coupon_price.setTag(magicBoxPayInfoBean.defaultvolumeid);
        TextView tv_magic_box_rule = (TextView) payPopWindow.getItemView(R.id.tv_magic_box_rule);
        // Two coloured spans: "agree" in grey and the buyer-notice title in purple.
        tv_magic_box_rule.setText(Html.fromHtml("<font color=\"#484848\">同意</font><font color=\"#6D1BF5\">《有惊喜买家须知》</font>"));
        tv_magic_box_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", UrlUtils.magicBoxBuyRule());
                startActivity(intent);
            }
        });
        CheckBox checkBox = (CheckBox) payPopWindow.getItemView(R.id.checkbox);
        TextView tv_pay   = (TextView) payPopWindow.getItemView(R.id.tv_pay);
        tv_pay.setText("" + magicBoxPayInfoBean.paymoney);
        RelativeLayout rlt_pay = (RelativeLayout) payPopWindow.getItemView(R.id.rlt_pay);
        rlt_pay.setOnClickListener(v -> {
            // Payment goes ahead only with the agreement box checked; otherwise a toast asks the
            // user to agree.
            if(checkBox.isChecked()) {
                String volumeid = "0";
                // With no tag the coupon id stays "0".
                if(tv_coupon_price.getTag() != null) {
                    volumeid = (String) tv_coupon_price.getTag();
                }
                // The amount sent is the pay label's text, e.g. "15.0" after a 5.0 coupon on a
                // 20.0 box.
                String paymoney = tv_pay.getText().toString();
                toPay(paytype, volumeid, paymoney, magicBoxPayInfoBean);
            } else {
                ToastUtils.showToast(mContext, "请同意有惊喜购买须知");
            }
        });
    }

    /**
     * 盲盒购买支付
     */
    private void toPay(int paytype, String volumeid, String paymoney, MagicBoxPayInfoBean magicBoxPayInfoBean) {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("boxid", magicBoxDetail.boxid);
        map.put("paytype", paytype);
        map.put("volumeid", volumeid);
        map.put("paymoney", paymoney);
        map.put("boxfrmtype", magicBoxDetail.boxfrmtype);
        map.put("method", "ExeWriteBoxPay");
        RequestParams params = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.toPay(), params, mContext, new LoadingResponseHandler(mContext, true, null, "toPay") {
            @Override
            protected void success(final String result) {
                JSONObject jsonObject  = JSONObject.parseObject(result);
                int        code        = jsonObject.getInteger("code");
                String     msg         = jsonObject.getString("msg");
                // The data field is decrypted with the AES helper before the code is checked, so
                // this runs for every reply code.
                String     resultData  = AES.Decrypt(StringUtil.aesReplaceResp(jsonObject.getString("data")));
                Intent     intent;
                switch(code) {
                    case 200:
                        //处理获得东西
                        BoxPayBean boxPayBean = JSONObject.parseObject(resultData, BoxPayBean.class);
                        intent = new Intent(mContext, BoxOpenActivity.class);
                        intent.putExtra("boxPay", boxPayBean);
                        startActivityForResult(intent, 2);
                        break;
                    case 301:
                        GreenStoneBuyBean greenStoneBuyBean = JSONObject.parseObject(resultData, GreenStoneBuyBean.class);
                        intent = new Intent(mContext, GreenStoneBuyActivity.class);
                        // Type 1 is passed to the green-stone screen together with the parsed
                        // purchase info.
                        intent.putExtra("type", 1);
                        intent.putExtra("greenStone", greenStoneBuyBean);
                        startActivityForResult(intent, 2);
                        break;
                    default:
                        ToastUtils.showToast(mContext, msg);
                        break;
                }
                // The pay sheet closes after any handled reply, whatever its code.
                if(payPopWindow != null) {
                    payPopWindow.dismiss();
                    payPopWindow = null;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Auto-scrolling stops while the screen is not in front and resumes in onResume.
        recyclerview.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        recyclerview.start();
    }

    /**
     * Loads one product's full detail by product id and opens the detail popup, passing the box
     * entry along for its tier badge.
     */
    private void productDetail(MagicBoxDetailChildBean bean) {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("productid", bean.productid);
        map.put("method", "ExeGetmaliProductByID");
        RequestParams params = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.productDetail(), params, mContext, new LoadingResponseHandler(mContext, true, null, "productDetail") {
            @Override protected void success(String result) {
                String             resultData = StringUtil.convertResultData(result, "productDetail");
                ProductDetailBean  productDetailBean = JSONObject.parseObject(resultData, ProductDetailBean.class);
                if(productDetailBean != null) {
                    showProductDetailPopWindow(bean, productDetailBean);
                }
            }
        });
    }

    /**
     * Bottom popup for one product: name, attributes, price, tier badge from the box entry, HTML
     * description in a WebView, and a link to the boxes that contain the product.
     */
    private void showProductDetailPopWindow(MagicBoxDetailChildBean box, ProductDetailBean bean) {
        CustomPopupWindow customPopupWindow = new CustomPopupWindow.Builder().setContext(mContext)
                                                                             .setContentView(R.layout.layout_product_detail_popwindow_show)
                                                                             .setwidth(WindowManager.LayoutParams.MATCH_PARENT)
                                                                             .setheight(WindowManager.LayoutParams.WRAP_CONTENT)
                                                                             .setFouse(true)
                                                                             .setOutSideCancel(true)
                                                                             .setAnimationStyle(R.style.PopupBottomAnimation)
                                                                             .builder()
                                                                             .showAtLocation(R.layout.activity_product_detail, Gravity.BOTTOM, 0, 0);
        ImageView iv_close = (ImageView) customPopupWindow.getItemView(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            customPopupWindow.dismiss();
        });
        TextView tv_product_name = (TextView) customPopupWindow.getItemView(R.id.tv_product_name);
        tv_product_name.setText(bean.productname);
        TextView tv_product_attr = (TextView) customPopupWindow.getItemView(R.id.tv_product_attr);
        // Attributes are joined as name then value, each followed by a space, e.g. A/1 and B/2
        // give "A1 B2 "; with none the label keeps its layout text.
        if(bean.attrList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < bean.attrList.size(); i++) {
                AttrBean attrBean = bean.attrList.get(i);
                sb.append(attrBean.name + attrBean.at_value + " ");
            }
            tv_product_attr.setText(sb.toString());
        }
        TextView tv_product_price = (TextView) customPopupWindow.getItemView(R.id.tv_product_price);
        tv_product_price.setText(bean.unitprice);
        TextView  tv_shape  = (TextView) customPopupWindow.getItemView(R.id.tv_shape);
        int       shapeRes;
        String    str;
        // Same tier codes as fillProductInfo, but these use the bg_shape backgrounds.
        switch(box.boxtype) {
            case 1:
                shapeRes = R.mipmap.bg_shape_pt;
                str = "普通款";
                break;
            case 2:
                shapeRes = R.mipmap.bg_shape_yincang;
                str = "隐藏款";
                break;
            case 3:
                shapeRes = R.mipmap.bg_shape_xiyou;
                str = "稀有款";
                break;
            case 4:
                shapeRes = R.mipmap.bg_shape_zhizun;
                str = "至尊款";
                break;
            default:
                shapeRes = 0;
                str = "";
                break;
        }
        tv_shape.setBackgroundResource(shapeRes);
        tv_shape.setText(str);
        WebView webView = (WebView) customPopupWindow.getItemView(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        WebViewSettingUtil.initWebSettings(mContext,webSettings);
        String html = StringUtil.getHtmlData(bean.detail_desc);
        // Given as it is, so a '#' or '%' in the HTML is not read as URL syntax.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        TextView tv_product_in_box = (TextView) customPopupWindow.getItemView(R.id.tv_product_in_box);//盒内商品
        // The in-box link opens ProductInBoxsActivity for this product id and closes the popup.
        tv_product_in_box.setOnClickListener(v->{
            Intent intent = new Intent(mContext,ProductInBoxsActivity.class);
            intent.putExtra("productid",bean.productid);
            startActivity(intent);
            customPopupWindow.dismiss();
        });
    }

    /**
     * Request 1 is the coupon picker, result 1 meaning a coupon was chosen. Request 2 is the
     * open-box or green-stone screen: result 2 carries a green-stone order to look up, while
     * results 1 and 3 only reload the detail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && resultCode == 1) {
            // A coupon that comes back after the pay sheet has closed is dropped.
            if(payPopWindow != null) {
                CouponBean bean = (CouponBean) data.getSerializableExtra("coupon");
                if(bean != null) {
                    TextView tv_coupon_name = (TextView) payPopWindow.getItemView(R.id.tv_coupon_name);
                    tv_coupon_name.setVisibility(View.VISIBLE);
                    tv_coupon_name.setText(bean.volumename);
                    TextView tv_coupon_price = (TextView) payPopWindow.getItemView(R.id.tv_coupon_price);//优惠券金额
                    tv_coupon_price.setText(bean.ms_volumemoney == 0 ? "无优惠券" : "" + bean.ms_volumemoney);
                    tv_coupon_price.setTag(bean.volumeid);
                    TextView tv_magic_box_price = (TextView) payPopWindow.getItemView(R.id.tv_magic_box_price);
                    // The new amount is the box price shown on the sheet minus the coupon value,
                    // worked as a double: 20.0 − 5.0 shows "15.0".
                    double magicPrice = Double.valueOf(tv_magic_box_price.getText().toString());
                    TextView tv_pay = (TextView) payPopWindow.getItemView(R.id.tv_pay);//支付价格金额
                    tv_pay.setText("" + (magicPrice - bean.ms_volumemoney));
                }
            }
        } else if(requestCode == 2 && resultCode == 2) {
            // The detail is reloaded, then the returned order number is looked up to show what the
            // order won.
            magicBoxDetail();
            GreenStoneBuyBean greenStoneBuyBean = (GreenStoneBuyBean) data.getSerializableExtra("greenStone");
            String orderno = greenStoneBuyBean.orderno;
            queryOrderInfo(orderno);
        } else if(requestCode == 2 && resultCode == 3) {
            magicBoxDetail();
        } else if(requestCode == 2 && resultCode == 1) {
            magicBoxDetail();
        }
    }

    /**
     * 通过订单号获取订单信息
     */
    private void queryOrderInfo(String oderno) {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("orderno", oderno);
        map.put("method", "ExeGetBoxPayInfo");
        RequestParams params = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.queryOrderInfo(), params, mContext, new LoadingResponseHandler(mContext, true, null, "QueryOrderInfo") {
            @Override protected void success(String result) {
                String      resultData = StringUtil.convertResultData(result, "QueryOrderInfo");
                BoxPayBean  boxPayBean = JSONObject.parseObject(resultData, BoxPayBean.class);
                Intent      intent;
                if(boxPayBean != null) {
                    //处理获得东西
                    intent = new Intent(mContext, BoxOpenActivity.class);
                    intent.putExtra("boxPay", boxPayBean);
                    startActivityForResult(intent, 2);
                }
            }
        });
    }

    /**
     * Pager adapter over the prebuilt page views: instantiateItem attaches the view at that index
     * and returns the view itself as the page key, which isViewFromObject checks by identity.
     */
    class MyPagerAdapter extends PagerAdapter {

        private List<View> list;

        public MyPagerAdapter(List<View> list) {
            this.list = list;//页面集合
        }

        @Override
        public int getCount() {//返回布局数
            return list != null ? list.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {//判断view和object的对应关系
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {//销毁视图
            container.removeView(list.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {//切换时实例化视图
            container.addView(list.get(position));
            // A tap on a page opens the detail of the boxlist entry at the same index, since pages
            // and boxlist entries come from the same list in the same order.
            list.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if(magicBoxDetail != null && magicBoxDetail.boxlist.size() > 0) {
                        MagicBoxDetailChildBean bean = magicBoxDetail.boxlist.get(position);
                        productDetail(bean);
                    }
                }
            });
            return list.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        // The card cycle reposts itself, so it stops with the screen.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Created in processLogic on the main thread, so its messages run on the UI thread. Message 1
     * runs the card cycle, message 3 shows the guide.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1) {
                // arg1 is the index of the card to slide now.
                int position      = msg.arg1;
                // When the countdown passes 0 it wraps to the last card, so the cycle repeats
                // without end.
                if(position == -1) {
                    position = viewList.size() - 1;
                }
                View view = viewList.get(position);
                // Each card slides for 12 s and a new one starts every 2 s, so about six cards are
                // on the move at once; with 30 cards a full round takes 60 s.
                startTranslationXYAnimation(view, 12000);
                Message message = Message.obtain();
                message.what = 1;
                message.arg1 = position - 1;
                // The next card is one index lower, 2 s later; removeMessages(1) in
                // rewardBoxRecordForHigh and onDestroy are what stop the chain.
                myHandler.sendMessageDelayed(message, 2000);
            } else if(msg.what == 3) {
                initGuide();
            }
        }
    }

}
