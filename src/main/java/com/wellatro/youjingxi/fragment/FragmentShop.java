/*
 * Builds a shop screen with three parts: an auto-scrolling banner carousel with dot indicators,
 * two single-image promo slots, and a tabbed product grid that loads in pages. Once the views are
 * bound and the screen width is measured, refreshData sends POST requests for the banners (type
 * 1), the promo slots (types 2 and 3) and the category list. The category response builds the
 * tabs, and then either a tab selection or the first-load fallback fetches product pages for one
 * oneid. The fields page, oneid, mList, mAdSpaceList, selectDot and isLoop are shared across these
 * callbacks. The carousel runnable is posted on mHandler and is started and stopped by onResume,
 * onPause and each banner reload.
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
import com.wellatro.youjingxi.activity.WebViewActivity;
import com.wellatro.youjingxi.adapter.FragmentCategoryAdapter;
import com.wellatro.youjingxi.adapter.ImageAdapter;
import com.wellatro.youjingxi.bean.AdInfoBean;
import com.wellatro.youjingxi.bean.ProductBean;
import com.wellatro.youjingxi.bean.ProductCategoryBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.GlideUtil;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the two promo images, which setListener registers.
 */
public class FragmentShop extends Fragment implements View.OnClickListener{


    @BindView(R.id.iv_shop_title)
    ImageView iv_shop_title;
    @BindView(R.id.iv_shop_top_1)
    ImageView iv_shop_top_1;
    @BindView(R.id.iv_shop_top_2)
    ImageView iv_shop_top_2;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.llt_circle)
    LinearLayout llt_circle;
    @BindView(R.id.llt_shop)
    LinearLayout llt_shop;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    XTabLayout tabs;

    /**
     * Set in initView before any request is sent, so the response callbacks can size their images
     * from it.
     */
    int mScreenWidth;
    /**
     * Current 1-based product page, shared by pull-to-refresh, tab switches and load-more;
     * load-more increments it before requesting.
     */
    int page = 1;
    /**
     * Holds the accumulated products; the adapter is built on this same list, so appending and
     * notifying updates the grid.
     */
    List mList = new ArrayList();
    /**
     * Replaced by each non-empty banner response; the pager pages, the dots and the runnable's
     * wrap point all follow its size.
     */
    List mAdSpaceList = new ArrayList();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shop, null);
        // Binding must come first because setListener and initView touch the bound views; initView
        // then sets mScreenWidth before refreshData sends requests whose callbacks use it.
        ButterKnife.bind(this, view);
        setListener();
        initView();
        refreshData();
        return view;
    }


    public interface IData{
        void sendSelectParams(String sort);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Banners are fetched again each time the fragment is shown after being hidden.
        if(!hidden){
            adSpaceInfo();
        }
    }

    private void refreshData() {
        adSpaceInfo();
        shopTopImg();
        // page is reset before productCategory, but oneid keeps its earlier value, so the
        // first-category fallback in that callback is skipped on a pull-to-refresh.
        page = 1;
        productCategory();
    }

    /**
     * Sends two independent requests, type 2 for the first slot and type 3 for the second. Each
     * hides its view when the result is null or empty, and otherwise loads only the first entry at
     * the screen width minus 20 dp. For example, on a 1080 px screen where 20 dp comes to 60 px,
     * the image is sized to 1020 px.
     */
    private void shopTopImg() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Hawk.get("uid"));
        map.put("type", 2);
        map.put("method", "ExeSystemGGImg");
        RequestParams params = StringUtil.convertParams2(map,getActivity());
        RestClient.post(UrlUtils.adSpaceInfo(), params, getActivity(),new LoadingResponseHandler(getActivity(), true, null, "shopTopImg1") {
            @Override
            protected void success(String result) {
                List<AdInfoBean> infoList = JSONObject.parseArray(StringUtil.convertResultData(result,"shopTopImg1"),AdInfoBean.class);
                if(infoList == null || infoList.size()<=0){
                    iv_shop_top_1.setVisibility(View.GONE);

                    return;
                }
                AdInfoBean bean = infoList.get(0);
                iv_shop_top_1.setVisibility(View.VISIBLE);
                GlideUtil.loadIntoWithWidth(getActivity(),bean.imgurl,R.mipmap.ic_default, iv_shop_top_1,  mScreenWidth - StringUtil.dip2px(getActivity(),20));
            }
        });

        Map<String, Object> map2 = new HashMap<>();
        map2.put("uid", Hawk.get("uid"));
        map2.put("type", 3);
        map2.put("method", "ExeSystemGGImg");
        RequestParams params2 = StringUtil.convertParams2(map2,getActivity());
        RestClient.post(UrlUtils.adSpaceInfo(), params2, getActivity(),new LoadingResponseHandler(getActivity(), true, null, "shopTopImg2") {
            @Override
            protected void success(String result) {
                List<AdInfoBean> infoList = JSONObject.parseArray(StringUtil.convertResultData(result,"shopTopImg2"),AdInfoBean.class);
                if(infoList == null || infoList.size()<=0){
                    iv_shop_top_2.setVisibility(View.GONE);
                    return;
                }
                AdInfoBean bean = infoList.get(0);
                iv_shop_top_2.setVisibility(View.VISIBLE);

                GlideUtil.loadIntoWithWidth(getActivity(),bean.imgurl,R.mipmap.ic_default, iv_shop_top_2, mScreenWidth -  StringUtil.dip2px(getActivity(),20));
            }
        });
    }

    private void initView() {
        mScreenWidth = StringUtil.getScreenWidthOrHeight(getActivity()).widthPixels;
        initRecyclerView();

    }

    private void initRecyclerView() {
        // Sets a two-column grid, which the product adapter fills.
        GridLayoutManager mgr =  new GridLayoutManager(getActivity(),2);
        StringUtil.dip2px(getActivity(), 10);
        recyclerview.setLayoutManager(mgr);
    }


    private void setListener() {
        iv_shop_top_1.setOnClickListener(this);
        iv_shop_top_2.setOnClickListener(this);
        // A page swiped to by hand moves the dot, and the auto-scroll goes on from it.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeping selectDot in step lets the runnable advance from whichever page the user
                // swiped to.
                selectDot = position;
                changeCirclesView(position);
            }
        });

        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshData();
            // The header closes after one second whether or not the four requests have finished.
            refreshLayout.finishRefresh(1000);
        });

        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // Fetches the next page for the category that is currently selected.
            productListInfo(++page, oneid);
            refreshLayout.finishLoadmore(1000);
        });

    }



    /**
     * Scales only the alpha channel and keeps red, green and blue. For example, alpha 255 with
     * fraction 0.5f gives 127.5, which the int cast truncates to 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Id of the selected category. It stays null until the first category response, which uses it
     * to tell a first load from a refresh.
     */
    String oneid;
    List productCategoryList = new ArrayList();
    private void productCategory() {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", Hawk.get("uid"));
        map.put("method", "ExeGetClasstone");
        RequestParams params = StringUtil.convertParams2(map,getActivity());
        RestClient.post(UrlUtils.productCategory(), params, getActivity(),new LoadingResponseHandler(getActivity(), true, null, "productCategory") {
            @Override
            protected void success(String result) {
                // The old list is emptied before the field is pointed at the new parse result.
                if (productCategoryList != null) {
                    productCategoryList.clear();
                }

                // Removing the existing tabs keeps a refresh from adding a second copy of each
                // category.
                if(tabs.getChildCount()>0){
                    tabs.removeAllTabs();
                }

                productCategoryList = JSONObject.parseArray(StringUtil.convertResultData(result,"productCategory"),ProductCategoryBean.class);
                if(productCategoryList!=null && productCategoryList.size()>0){
                    for (int i = 0; i < productCategoryList.size(); i++) {
                        ProductCategoryBean bean = (ProductCategoryBean) productCategoryList.get(i);
                        XTabLayout.Tab tab= tabs.newTab();
                        // The bean is stored on the tab so the selection listener can read its
                        // oneid.
                        tab.setTag(bean);
                        tab.setText(bean.onetitle);
                        tabs.addTab(tab);
                    }

                    tabs.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(XTabLayout.Tab tab) {
                            ProductCategoryBean tag = (ProductCategoryBean) tab.getTag();
                            // Switching category starts again at page 1, which makes
                            // productListInfo replace the grid instead of appending to it.
                            page = 1;
                            oneid = tag.oneid;
                            productListInfo(page, oneid);
                        }

                        @Override
                        public void onTabUnselected(XTabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(XTabLayout.Tab tab) {

                        }
                    });


                }
                // Runs only on the first load, when no category has been chosen yet: it selects
                // the first category and loads its products.
                if(oneid == null && productCategoryList != null && productCategoryList.size() > 0){
                    oneid = ((ProductCategoryBean) productCategoryList.get(0)).oneid;
                    productListInfo(page, oneid);
                }
            }
        });
    }


    FragmentCategoryAdapter adapter;
    /**
     * The page parameter shadows the field, so the callback's page == 1 check uses the page this
     * request asked for, not whatever the field holds when the response arrives. Each request asks
     * for 10 rows.
     */
    private void productListInfo(int page, String oneid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Hawk.get("uid"));
        map.put("page", page);
        map.put("rows", 10);
        map.put("oneid", oneid);
        map.put("productname", "0");
        map.put("method", "ExeGetmaliProductList");
        RequestParams params = StringUtil.convertParams2(map,getActivity());
        RestClient.post(UrlUtils.productListInfo(), params, getActivity(),new LoadingResponseHandler(getActivity(), true, refreshLayout, "productListInfo") {
            @Override
            protected void success(String result) {

                List<ProductBean> list = JSONObject.parseArray(StringUtil.convertResultData(result,"productListInfo"), ProductBean.class);
                // Page 1 clears the grid and builds a new adapter. An empty or null first page
                // shows the empty text and turns off load-more, so no further pages can be asked
                // for.
                if(page == 1){
                    mList.clear();
                    if(list!=null && list.size()>0){
                        mList.addAll(list);
                        adapter = new FragmentCategoryAdapter(getActivity(),mList,mScreenWidth);
                        recyclerview.setAdapter(adapter);
                        recyclerview.setVisibility(View.VISIBLE);
                        tv_no.setVisibility(View.GONE);
                        refreshLayout.setEnableLoadmore(true);
                    }else {
                        tv_no.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                        refreshLayout.setEnableLoadmore(false);
                    }
                }else {
                    // A later page appends its items; an empty but non-null list appends nothing
                    // and still refreshes. A null list leaves the grid as it is and shows a
                    // no-more-data toast.
                    if(list!=null){
                        mList.addAll(list);
                        recyclerview.setVisibility(View.VISIBLE);
                        tv_no.setVisibility(View.GONE);
                        // the first page may have failed, leaving no adapter yet
                        if (adapter == null) {
                            adapter = new FragmentCategoryAdapter(getActivity(),mList,mScreenWidth);
                            recyclerview.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        tv_no.setVisibility(View.GONE);
                        Toast.makeText(getActivity(),"没有更多数据了",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Loads the carousel banners (type 1) and rebuilds the pager, the dots and the auto-scroll
     * runnable.
     */
    private void adSpaceInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Hawk.get("uid"));
        map.put("type", 1);
        map.put("method", "ExeSystemGGImg");
        RequestParams params = StringUtil.convertParams2(map,getActivity());
        RestClient.post(UrlUtils.adSpaceInfo(), params, getActivity(),new LoadingResponseHandler(getActivity(), true, null, "adSpaceInfo") {
            @Override
            protected void success(String result) {
                List list = JSONObject.parseArray(StringUtil.convertResultData(result,"adSpaceInfo"),AdInfoBean.class);
                // An empty or null banner response leaves the current carousel, its list and its
                // loop running.
                if(list!=null && list.size()>0){
                    mAdSpaceList.clear();
                    mAdSpaceList = list;
                    // The loop is stopped while mRunnable still refers to the old runnable, so the
                    // old one is removed from the handler before it is replaced. If it were not
                    // removed, two runnables would advance the pager.
                    stopLoop();
                    selectDot = 0;
                    initViewPager();
                    mRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // With 3 banners, selectDot goes 0→1→2 with animation and then jumps
                            // back to 0 without a scroll animation. The dots are then updated and
                            // the runnable reposts itself after interval milliseconds.
                            if (selectDot < mAdSpaceList.size() - 1) {
                                selectDot = selectDot + 1;
                                viewpager.setCurrentItem(selectDot);
                            } else {
                                selectDot = 0;
                                viewpager.setCurrentItem(selectDot,false);
                            }
                            changeCirclesView(selectDot);
                            mHandler.postDelayed(this, interval);
                        }
                    };
                    startLoop();
                }

            }
        });

    }


    /**
     * One dot per banner, kept in the same order as the pager pages so that an index serves for
     * both.
     */
    ImageView[] mCircles;
    private void initCircles() {
        llt_circle.removeAllViews();
        mCircles = new ImageView[mAdSpaceList.size()];
        for (int i = 0; i < mCircles.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            // The first dot starts checked, which matches the pager being reset to the first page
            // on each reload.
            if (i == 0) {
                imageView.setImageResource(R.mipmap.icon_circle_check);
            } else {
                imageView.setImageResource(R.mipmap.icon_circle_uncheck);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = StringUtil.dip2px(getActivity(),5);
            params.rightMargin = StringUtil.dip2px(getActivity(),5);
            params.bottomMargin = StringUtil.dip2px(getActivity(),10);
            imageView.setLayoutParams(params);

            mCircles[i] = imageView;
            llt_circle.addView(imageView);
        }
    }

    private void changeCirclesView(int position) {
        // Checks only the dot at position and unchecks all the others; a position outside the
        // range leaves every dot unchecked.
        for (int i = 0; i < mCircles.length; i++) {
            ImageView view = mCircles[i];
            if (i == position)
                view.setImageResource(R.mipmap.icon_circle_check);
            else
                view.setImageResource(R.mipmap.icon_circle_uncheck);
        }
    }
    ImageAdapter mImageAdapter;
    int mPosition;

    ArrayList<ImageView> mImageList = new ArrayList<>();
    int selectDot = 0;

    private void initViewPager() {
        // A new list is built on each reload, so the new adapter never shares views with the
        // previous one.
        mImageList = new ArrayList<>();
        for (int i = 0; i < mAdSpaceList.size(); i++) {
            AdInfoBean bean = (AdInfoBean) mAdSpaceList.get(i);
            ImageView imageView = new ImageView(getActivity());
            imageView.setAdjustViewBounds(true);
            // Banner images are sized to the screen width minus 30 dp.
            GlideUtil.loadIntoWithWidth(getActivity(),bean.imgurl,R.mipmap.ic_default,imageView,  mScreenWidth - StringUtil.dip2px(getActivity(), 30),viewpager);
            imageView.setOnClickListener(v -> {
                // Any tap stops the auto-scroll, even a tap on a banner whose type or id starts
                // nothing; onResume starts it again after a launched screen closes.
                stopLoop();
                // For "appbt", id 1 opens the promotion screen with the banner's payid and
                // payreat, and id 2 opens the car screen. "web" opens the banner's url in a web
                // view.
                if("appbt".equals(bean.btntype)){
                    switch (bean.id){
                        case 1:
                            Intent intent = new Intent(getActivity(), GreenStonePromotionActivity.class);
                            intent.putExtra("id", bean.payid);
                            intent.putExtra("payprice", bean.payreat);
                            startActivity(intent);
                            break;
                        case 2:
                            startActivity(new Intent(getActivity(), CarActivity.class));
                            break;
                    }


                }else if("web".equals(bean.btntype)){//web 打开网页
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", bean.url);
                    startActivity(intent);
                }
            });
            mImageList.add(imageView);
        }
        ///初始化mAdapter
        mImageAdapter = new ImageAdapter(getActivity(), mImageList);
        //绑定mAdapter
        viewpager.setAdapter(mImageAdapter);

        //设置默认选中的条目
        viewpager.setCurrentItem(mPosition);
        // Called after the new adapter is set so the dot count matches the new banner list.
        initCircles();
    }

    /**
     * Guards against posting the runnable twice, since both onResume and each banner reload call
     * startLoop.
     */
    boolean isLoop = false;

    /**
     * Delay between carousel advances, in milliseconds.
     */
    int interval = 5000;
    Handler mHandler = new Handler();
    Runnable mRunnable;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any pending tick so the runnable does not touch the pager after the view is
        // destroyed.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        startLoop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the auto-scroll while the fragment is not in the foreground; onResume restarts it.
        stopLoop();
    }

    private void startLoop() {
        // Posts the runnable only when no loop is recorded as running and the pager is bound.
        if (!isLoop && viewpager != null) {
            mHandler.postDelayed(mRunnable, interval);
            isLoop = true;
        }
    }

    public void stopLoop() {
        // Removes the runnable only when a loop is recorded as running, so it has no effect when
        // nothing was started.
        if (isLoop && viewpager != null) {
            mHandler.removeCallbacks(mRunnable);
            isLoop = false;
        }
    }

    @Override
    public void onClick(View v) {
        // The first promo image opens FuliActivity. The second casts the host to MainActivity and
        // asks it to show the fragment at index 1.
        switch (v.getId()){
            case R.id.iv_shop_top_1:
                startActivity(new Intent(getActivity(), FuliActivity.class));
                break;
            case R.id.iv_shop_top_2:
                ((MainActivity)getActivity()).setFragmentShow(1);
                break;
        }
    }
}
