/*
 * Builds a shop screen with an auto-advancing banner carousel and its dots, two single ad images,
 * a looping feed of reward records, category tabs and a paged two-column grid of boxes.
 * onCreateView binds the views, wires the listeners, sets up the layout managers and calls
 * refreshData, which fires independent POST requests whose success callbacks each update their own
 * views. adSpaceInfo, the page-change listener and startLoop/stopLoop share the carousel state:
 * mAdSpaceList, mCircles, selectDot, mRunnable and isLoop. The product grid's paging state (page,
 * oneid, mList and adapter) is shared by tab selection, load-more and magicBoxListInfo.
 */
package com.wellatro.youjingxi.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.CarActivity;
import com.wellatro.youjingxi.activity.FuliActivity;
import com.wellatro.youjingxi.activity.GreenStonePromotionActivity;
import com.wellatro.youjingxi.activity.MainActivity;
import com.wellatro.youjingxi.activity.RewardAllRecordActivity;
import com.wellatro.youjingxi.activity.WebViewActivity;
import com.wellatro.youjingxi.adapter.FragmentCategoryAdapterBack;
import com.wellatro.youjingxi.adapter.HomeOpenBoxRecordAdapter;
import com.wellatro.youjingxi.adapter.ImageAdapter;
import com.wellatro.youjingxi.bean.AdInfoBean;
import com.wellatro.youjingxi.bean.MagicBoxInfoBean;
import com.wellatro.youjingxi.bean.ProductCategoryBean;
import com.wellatro.youjingxi.bean.RewardUserBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.GlideUtil;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.AutoPollRecyclerView;
import com.wellatro.youjingxi.view.LooperLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the three views registered in setListener, and onClick tells them
 * apart by view id.
 */
public class FragmentShopBack extends Fragment implements View.OnClickListener {
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.llt_circle)
    LinearLayout llt_circle;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.iv_shop_title)
    ImageView iv_shop_title;
    @BindView(R.id.iv_shop_top_1)
    ImageView iv_shop_top_1;
    @BindView(R.id.iv_shop_top_2)
    ImageView iv_shop_top_2;
    @BindView(R.id.rv_open_box)
    AutoPollRecyclerView rv_open_box;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.llt_shop)
    LinearLayout llt_shop;
    /**
     * The 1-based page of the product grid. It is reset to 1 by refreshData and by tab selection,
     * and pre-incremented by load-more.
     */
    int page = 1;

    FragmentCategoryAdapterBack adapter;
    /**
     * The backing list handed to the grid adapter. Page 1 clears and refills it, and later pages
     * append to it, so the same list object stays shared with the adapter.
     */
    List mList = new ArrayList();
    HomeOpenBoxRecordAdapter homeOpenBoxRecordAdapter;
    /**
     * Replaced by each non-empty banner response. Its size sets the dot count and where the
     * auto-advance runnable wraps back to the first banner.
     */
    List mAdSpaceList = new ArrayList();
    ImageAdapter mImageAdapter;
    /**
     * Holds one dot per banner. It stays null until the first non-empty banner response reaches
     * initCircles.
     */
    ImageView[] mCircles;
    ArrayList<ImageView> mImageList = new ArrayList<>();
    /**
     * The banner index the runnable advances from. Both the runnable and onPageSelected write it,
     * so a swipe is followed from the swiped page.
     */
    int selectDot = 0;
    /**
     * Pairs startLoop with stopLoop so that startLoop schedules the runnable only when no loop is
     * marked as running.
     */
    boolean isLoop = false;
    /**
     * Delay in milliseconds between automatic banner advances, so 5000 means one step every five
     * seconds.
     */
    int interval = 5000;
    Handler mHandler = new Handler();
    Runnable mRunnable;
    int mPosition;
    String oneid;
    List productCategoryList = new ArrayList();
    /**
     * Pixel width measured once in initView. It sizes the ad images and is passed to the grid
     * adapter.
     */
    int mScreenWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so the root's layout attributes are not resolved against the
        // container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shop_back, null);
        // Binding must come before setListener and initView, because both dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        setListener();
        initView();
        refreshData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On being shown again, only the three ad requests are repeated. Categories, the product
        // list and the reward feed keep their state.
        if (!hidden) {
            adSpaceInfo();
            shopTopImg();///商城首页广告位事件信息
        }
    }

    /**
     * Shared by first load and pull-to-refresh. page is reset here, but the list is requested
     * again only through the tab listener or when oneid is still null in magicBoxCategory.
     */
    private void refreshData() {
        adSpaceInfo();
        shopTopImg();///商城首页广告位事件信息
        page = 1;
        magicBoxCategory();
        rewardAllRecord();///会员领奖轮询【全平台】
    }

    /**
     * 会员领奖轮询【全平台】
     */
    private void rewardAllRecord() {
        // Asks for page 1 with up to 30 records. On a non-empty result it installs a new adapter
        // and starts the scroll. An empty or failed result leaves the previous feed running.
        Map map = new HashMap<>();
        map.put("uid", Hawk.get("uid"));
        map.put("page", 1);
        map.put("rows", 30);
        map.put("boxid", 0);
        map.put("state", 1);
        map.put("method", "ExeBoxNotice");
        RequestParams params = StringUtil.convertParams2(map, getActivity());
        RestClient.post(UrlUtils.rewardUsers(), params, getActivity(), new LoadingResponseHandler(getActivity(), true, refreshLayout, "rewardAllRecord") {
            @Override
            protected void success(String result) {
                List<RewardUserBean> list = JSONObject.parseArray(StringUtil.convertResultData(result, "rewardAllRecord"), RewardUserBean.class);
                if (list != null && list.size() > 0) {
                    homeOpenBoxRecordAdapter = new HomeOpenBoxRecordAdapter(getActivity(), list);
                    rv_open_box.setAdapter(homeOpenBoxRecordAdapter);
                    rv_open_box.start();
                }
            }
        });
    }


    /**
     * 商城首页广告位事件信息
     */
    private void shopTopImg() {
        //商城首页广告位事件信息 类型：2
        Map map = new HashMap<>();
        map.put("uid", Hawk.get("uid"));
        map.put("type", 2);
        map.put("method", "ExeSystemGGImg");
        RequestParams params = StringUtil.convertParams2(map, getActivity());
        // Both requests hit the same endpoint and differ only in type, 2 or 3, so they can finish
        // in either order. The image width is the screen width minus dip2px of 20. For example, if
        // that returns 60 on a 1080-pixel screen, the width is 1020.
        RestClient.post(UrlUtils.adSpaceInfo(), params, getActivity(), new LoadingResponseHandler(getActivity(), true, null, "shopTopImg1") {
            @Override
            protected void success(String result) {
                List<AdInfoBean> list = JSONObject.parseArray(StringUtil.convertResultData(result, "shopTopImg1"), AdInfoBean.class);
                if (list != null && list.size() > 0) {
                    // Only the first ad of the list is shown, and the others are ignored.
                    AdInfoBean adInfoBean = list.get(0);
                    iv_shop_top_1.setVisibility(View.VISIBLE);
                    GlideUtil.loadIntoWithWidth(getActivity(), adInfoBean.imgurl, R.mipmap.ic_default, iv_shop_top_1, mScreenWidth - StringUtil.dip2px(getActivity(), 20));
                } else {
                    // An empty result hides the image, which also removes it as a click target.
                    iv_shop_top_1.setVisibility(View.GONE);
                }
            }
        });

        //商城首页广告位事件信息 类型：3
        Map map2 = new HashMap<>();
        map2.put("uid", Hawk.get("uid"));
        map2.put("type", 3);
        map2.put("method", "ExeSystemGGImg");
        RequestParams params2 = StringUtil.convertParams2(map2, getActivity());
        RestClient.post(UrlUtils.adSpaceInfo(), params2, getActivity(), new LoadingResponseHandler(getActivity(), true, null, "shopTopImg2") {
            @Override
            protected void success(String result) {
                List<AdInfoBean> list = JSONObject.parseArray(StringUtil.convertResultData(result, "shopTopImg2"), AdInfoBean.class);
                if (list != null && list.size() > 0) {
                    AdInfoBean adInfoBean = list.get(0);
                    iv_shop_top_2.setVisibility(View.VISIBLE);
                    GlideUtil.loadIntoWithWidth(getActivity(), adInfoBean.imgurl, R.mipmap.ic_default, iv_shop_top_2, mScreenWidth - StringUtil.dip2px(getActivity(), 20));
                } else {
                    iv_shop_top_2.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initView() {
        mScreenWidth = StringUtil.getScreenWidthOrHeight(getActivity()).widthPixels;
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Two items per row in the product grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        int left = StringUtil.dip2px(getActivity(), 10);
        recyclerview.setLayoutManager(layoutManager);
        // The reward feed uses the looping layout manager, so rv_open_box.start in rewardAllRecord
        // can keep scrolling past the last record.
        LooperLayoutManager layoutManager1 = new LooperLayoutManager();
        layoutManager1.setLooperEnable(true);
        rv_open_box.setLayoutManager(layoutManager1);
    }

    private void setListener() {
        iv_shop_top_1.setOnClickListener(this);
        iv_shop_top_2.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        // A page swiped to by hand moves the dot, and the auto-scroll goes on from it.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot = position;
                changeCirclesView(position);
            }
        });
        // The indicator is closed after 1000 ms whether or not the requests have returned.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshData();
            refreshLayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // Uses the currently selected category, and pre-increments page. For example, page 1
            // becomes 2 before the request.
            magicBoxListInfo(++page, oneid);
            refreshLayout.finishLoadmore(1000);
        });
    }

    /**
     * Scales only the alpha channel and keeps RGB as is. For example, 0xFF336699 with fraction 0.5
     * gives alpha (int)(255*0.5)=127, so the result is 0x7F336699.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }


    private void magicBoxCategory() {
        Map map = new HashMap<>();
        map.put("uid", Hawk.get("uid"));
        map.put("method", "ExeClasstoneBoxList");
        RequestParams params = StringUtil.convertParams2(map, getActivity());
        RestClient.post(UrlUtils.magicBoxCategory(), params, getActivity(), new LoadingResponseHandler(getActivity(), true, null, "magicBoxCategory") {
            @Override
            protected void success(String result) {
                // Clears the old categories and tabs before parsing, so a refresh does not
                // duplicate tabs.
                if (productCategoryList != null) {
                    productCategoryList.clear();
                }
                if (tabs.getChildCount() > 0) {
                    tabs.removeAllTabs();
                }
                // The field is replaced by the parsed list, which may be null, so every later use
                // checks for null first.
                productCategoryList = JSONObject.parseArray(StringUtil.convertResultData(result, "magicBoxCategory"), ProductCategoryBean.class);
                if (productCategoryList != null && productCategoryList.size() > 0) {
                    for (int i = 0; i < productCategoryList.size(); i++) {
                        ProductCategoryBean productCategoryBean = (ProductCategoryBean) productCategoryList.get(i);
                        XTabLayout.Tab tab = tabs.newTab();
                        tab.setTag(productCategoryBean);
                        tab.setText(productCategoryBean.onetitle);
                        tabs.addTab(tab);
                    }
                    // Selecting a tab stores its oneid, resets paging to 1 and reloads the grid
                    // from the first page.
                    tabs.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(XTabLayout.Tab tab) {
                            ProductCategoryBean productCategoryBean = (ProductCategoryBean) tab.getTag();
                            page = 1;
                            oneid = productCategoryBean.oneid;
                            magicBoxListInfo(page, oneid);
                        }

                        @Override
                        public void onTabUnselected(XTabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(XTabLayout.Tab tab) {

                        }
                    });
                }
                // Only the first successful load picks the first category automatically. Later
                // loads keep the earlier oneid.
                if (oneid == null && productCategoryList != null && productCategoryList.size() > 0) {
                    oneid = ((ProductCategoryBean) productCategoryList.get(0)).oneid;
                    magicBoxListInfo(page, oneid);
                }
            }
        });
    }


    /**
     * Requests `rows` 10 per page. boxname and boxclass are always sent as the string "0", and
     * oneid restricts the list to one category.
     */
    private void magicBoxListInfo(int index, String oneid) {
        Map map = new HashMap<>();
        map.put("uid", Hawk.get("uid"));
        map.put("page", index);
        map.put("rows", 10);
        map.put("boxname", "0");
        map.put("oneid", oneid);
        map.put("boxclass", "0");
        map.put("method", "ExeGetBoxProductList");
        RequestParams params = StringUtil.convertParams2(map, getActivity());
        // The handler gets refreshLayout as well as the loading flag, as rewardAllRecord's does.
        RestClient.post(UrlUtils.magicBoxListInfo(), params, getActivity(), new LoadingResponseHandler(getActivity(), true, refreshLayout, "magicBoxListInfo") {
            @Override
            protected void success(String result) {
                MagicBoxInfoBean magicBoxInfoBean = JSONObject.parseObject(StringUtil.convertResultData(result, "magicBoxListInfo"), MagicBoxInfoBean.class);
                // Page 1 replaces the list and builds a new adapter. Later pages append to mList
                // and notify it.
                if (index == 1) {
                    mList.clear();
                    if (magicBoxInfoBean != null && magicBoxInfoBean.boxlist != null && magicBoxInfoBean.boxlist.size() > 0) {
                        mList.addAll(magicBoxInfoBean.boxlist);
                        adapter = new FragmentCategoryAdapterBack(getActivity(), mList, mScreenWidth);
                        recyclerview.setAdapter(adapter);
                        recyclerview.setVisibility(View.VISIBLE);
                        tv_no.setVisibility(View.GONE);
                        // Load-more is enabled only when page 1 returned items, so an empty
                        // category cannot page further.
                        refreshLayout.setEnableLoadmore(true);
                    } else {
                        tv_no.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                        refreshLayout.setEnableLoadmore(false);
                    }
                } else {
                    if (magicBoxInfoBean != null && magicBoxInfoBean.boxlist != null) {
                        mList.addAll(magicBoxInfoBean.boxlist);
                        recyclerview.setVisibility(View.VISIBLE);
                        tv_no.setVisibility(View.GONE);
                        // the first page may have failed, leaving no adapter yet
                        if (adapter == null) {
                            adapter = new FragmentCategoryAdapterBack(getActivity(), mList, mScreenWidth);
                            recyclerview.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A later page with no boxlist keeps the current items and only shows the
                        // end-of-data toast.
                        tv_no.setVisibility(View.GONE);

                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 商城首页广告图片轮播
     */
    private void adSpaceInfo() {
        Map map = new HashMap<>();
        map.put("uid", Hawk.get("uid"));
        map.put("type", 1);
        map.put("method", "ExeSystemGGImg");
        RequestParams params = StringUtil.convertParams2(map, getActivity());
        RestClient.post(UrlUtils.adSpaceInfo(), params, getActivity(), new LoadingResponseHandler(getActivity(), true, null, "adSpaceInfo") {
            @Override
            protected void success(String result) {
                List list = JSONObject.parseArray(StringUtil.convertResultData(result, "adSpaceInfo"), AdInfoBean.class);
                // An empty or null response leaves the current carousel, its list and its loop.
                if (list != null && list.size() > 0) {
                    // Clears the old list object before the field is pointed at the new one.
                    mAdSpaceList.clear();
                    mAdSpaceList = list;
                    // stopLoop must run before mRunnable is replaced. removeCallbacks looks up the
                    // old instance, and once replaced, that runnable could no longer be removed
                    // and would keep reposting.
                    stopLoop();
                    selectDot = 0;
                    initViewPager();
                    mRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // With 3 banners, selectDot goes 0→1→2 with the paging animation, then
                            // 2→0 without it. The dots are updated and the runnable reschedules
                            // itself each time.
                            if (selectDot < mAdSpaceList.size() - 1) {
                                selectDot++;
                                viewpager.setCurrentItem(selectDot);
                            } else {
                                selectDot = 0;
                                viewpager.setCurrentItem(selectDot, false);
                            }
                            changeCirclesView(selectDot);
                            mHandler.postDelayed(this, interval);
                        }
                    };
                    // Posts the new runnable after one interval, since stopLoop above has cleared
                    // isLoop.
                    startLoop();
                }
            }
        });
    }

    /**
     * Rebuilds the dot row from scratch, with one checked dot for index 0 and the rest unchecked.
     * Each dot gets dip2px margins of 5 on both sides and 10 below.
     */
    private void initCircles() {
        llt_circle.removeAllViews();
        mCircles = new ImageView[mAdSpaceList.size()];
        for (int i = 0; i < mCircles.length; i++) {
            ImageView imageView = new ImageView(getActivity());

            if (i == 0) {
                imageView.setImageResource(R.mipmap.icon_circle_check);
            } else {
                imageView.setImageResource(R.mipmap.icon_circle_uncheck);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = StringUtil.dip2px(getActivity(), 5);
            params.rightMargin = StringUtil.dip2px(getActivity(), 5);
            params.bottomMargin = StringUtil.dip2px(getActivity(), 10);
            imageView.setLayoutParams(params);

            mCircles[i] = imageView;
            llt_circle.addView(imageView);
        }
    }

    /**
     * Marks pagerIndex as checked and all other dots unchecked. An index outside the array leaves
     * every dot unchecked, and mCircles must already be built.
     */
    private void changeCirclesView(int pagerIndex) {
        for (int i = 0; i < this.mCircles.length; i++) {
            ImageView imageView = this.mCircles[i];
            if (i == pagerIndex) {
                imageView.setImageResource(R.mipmap.icon_circle_check);
            } else {
                imageView.setImageResource(R.mipmap.icon_circle_uncheck);
            }

        }
    }

    /**
     * Creates a fresh ImageView per banner, each loaded at the screen width minus dip2px of 30. A
     * tap stops the loop, which stays stopped until startLoop runs again, for example from
     * onResume.
     */
    private void initViewPager() {
        mImageList = new ArrayList<>();
        for (int i = 0; i < mAdSpaceList.size(); i++) {
            AdInfoBean bannerBean = (AdInfoBean) mAdSpaceList.get(i);
            ImageView imageView = new ImageView(getActivity());
            imageView.setAdjustViewBounds(true);
            GlideUtil.loadIntoWithWidth(getActivity(), bannerBean.imgurl, R.mipmap.ic_default, imageView, mScreenWidth - StringUtil.dip2px(getActivity(), 30), viewpager);
            imageView.setOnClickListener(view -> {
                stopLoop();
                // btntype "appbt" routes by id: 1 opens the promotion screen with payid and
                // payreat, 2 opens CarActivity, and other ids do nothing. "web" opens the banner
                // url in WebViewActivity.
                if ("appbt".equals(bannerBean.btntype)) {
                    switch (bannerBean.id) {
                        case 1:
                            Intent intent = new Intent(getActivity(), GreenStonePromotionActivity.class);
                            intent.putExtra("id", bannerBean.payid);
                            intent.putExtra("payprice", bannerBean.payreat);
                            startActivity(intent);
                            break;
                        case 2:
                            startActivity(new Intent(getActivity(), CarActivity.class));
                            break;
                    }
                } else if ("web".equals(bannerBean.btntype)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", bannerBean.url);
                    startActivity(intent);
                }
            });
            mImageList.add(imageView);
        }
        mImageAdapter = new ImageAdapter(getActivity(), mImageList);
        // A new adapter replaces the old one, so a refreshed banner list fully replaces the pages.
        viewpager.setAdapter(mImageAdapter);
        viewpager.setCurrentItem(mPosition);
        // The dots are rebuilt after the pages so their count matches mAdSpaceList.
        initCircles();
    }


    public interface IData {
        void sendSelectParams(String id);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending advance, because the handler is tied to the main thread's looper and
        // would otherwise keep touching the destroyed pager.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause pair up, and isLoop keeps repeated resumes from posting the runnable
        // twice.
        startLoop();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopLoop();
    }

    /**
     * 开始轮播
     */
    private void startLoop() {
        // The null check covers calls before the views are bound.
        if (!isLoop && viewpager != null) {
            mHandler.postDelayed(mRunnable, interval);
            isLoop = true;
        }
    }

    /**
     * 停止轮播
     */
    public void stopLoop() {
        if (isLoop && viewpager != null) {
            mHandler.removeCallbacks(mRunnable);
            isLoop = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_top_1:
                startActivity(new Intent(getActivity(), FuliActivity.class));
                break;
            case R.id.iv_shop_top_2:
                ((MainActivity) getActivity()).setFragmentShow(1);
                break;
            case R.id.tv_more:
                startActivity(new Intent(getActivity(), RewardAllRecordActivity.class));
                break;
        }
    }

}
