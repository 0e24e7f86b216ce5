/*
 * Shows one product. It loads the product from the server and fills the text views, an
 * auto-scrolling picture carousel with dots, an HTML description and the buy buttons. processLogic
 * reads the intent extras and calls productDetail, and pull-to-refresh calls the same method
 * again. On success the response becomes mBean, album_pics is split into image URLs, and the
 * carousel, its dots and its Runnable are rebuilt before the loop restarts. startLoop and stopLoop
 * share isLoop and mHandler, and onResume and onPause use them to run the carousel only while the
 * screen is visible.
 */
package com.wellatro.youjingxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.adapter.ImageAdapter;
import com.wellatro.youjingxi.bean.AttrBean;
import com.wellatro.youjingxi.bean.ProductDetailBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.GlideUtil;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.utils.WebViewSettingUtil;
import com.wellatro.youjingxi.view.TopView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * Description:商品详情页
 */

public class ProductDetailActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;

    @BindView(R.id.tv_product_price)
    TextView tv_product_price;
    @BindView(R.id.tv_product_sell_num)
    TextView tv_product_sell_num;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_buy_direct)
    TextView tv_buy_direct;
    @BindView(R.id.tv_buy_magic)
    TextView tv_buy_magic;
    @BindView(R.id.tv_product_attr)
    TextView tv_product_attr;


    /**
     * Set only by a result with request code 1 and result code 1.
     */
    String id;
    ProductDetailBean mBean;

    String productid;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.llt_circle)
    LinearLayout llt_circle;

    /**
     * Holds one ImageView per picture URL and is rebuilt on every load.
     */
    ArrayList<ImageView> mImageList = new ArrayList<>();
    ImageAdapter mImageAdapter;
    int mPosition;
    ImageView[] mCircles;

    /**
     * Used to size each loaded picture to the screen width less 30dp.
     */
    int mScreenWidth;
    /**
     * Holds the picture URLs split from album_pics; its length fixes the number of pages and dots.
     */
    String[] mAdSpaceList;
    /**
     * The carousel page index, shared by the auto-scroll runnable and the swipe listener so that
     * either one can continue from where the other left off.
     */
    int selectDot = 0;
    int boxfrmtype;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(mContext);
        StringUtil.changeToLightStatusBar(mContext);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, topbar_tv_title);
    }

    @Override
    protected void setListener() {
        // A pull-to-refresh repeats the whole load, carousel rebuild included.
        refreshLayout.setOnRefreshListener(refreshlayout -> productDetail());
        tv_buy_direct.setOnClickListener(this);
        tv_buy_magic.setOnClickListener(this);
        // A page swiped to by hand moves the dot, and the auto-scroll goes on from it.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot = position;
                changeCirclesView(position);
            }
        });
    }

    int magicBoxFlag;

    @Override
    protected void processLogic() {
        // Each missing extra falls back to 0, or to null for productid.
        magicBoxFlag = getIntent().getIntExtra("magicBoxFlag", 0);
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        topbar_tv_title.setText("商品详情");
        productid = getIntent().getStringExtra("productid");
        mScreenWidth = StringUtil.getScreenWidthOrHeight(mContext).widthPixels;
        boxfrmtype = getIntent().getIntExtra("boxfrmtype", 0);
        // The WebView settings are applied before productDetail can load the description into it.
        WebViewSettingUtil.initWebSettings(mContext, webview.getSettings());
        productDetail();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_buy_direct:
                // Passes the whole loaded bean, so this relies on a successful productDetail
                // response.
                Intent intent = new Intent(ProductDetailActivity.this, ProductOrderActivity.class);
                intent.putExtra("productBean", mBean);
                startActivity(intent);

                break;
            case R.id.tv_buy_magic://魔力购
                Intent intent1 = new Intent(ProductDetailActivity.this, MagicBoxActivity.class);
                // Reads boxid from the loaded bean, so it also needs a successful response first.
                intent1.putExtra("boxid", mBean.boxid);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair of request code 1 and result code 1 updates id; any other result is
        // ignored.
        if (requestCode == 1 && resultCode == 1) {
            id = data.getStringExtra("id");
        }
    }

    /**
     * 商品详情
     */
    private void productDetail() {
        Map<String, Object> paramsMap = new HashMap<>();
        // The uid comes from Hawk storage; "method" names the server operation this request calls.
        paramsMap.put("uid", Hawk.get("uid"));
        paramsMap.put("productid", productid);
        paramsMap.put("boxfrmtype", boxfrmtype);
        paramsMap.put("method", "ExeGetmaliProductByID");
        RequestParams params = StringUtil.convertParams2(paramsMap, mContext);
        RestClient.post(UrlUtils.productDetail(), params, mContext, new LoadingResponseHandler(mContext, true, refreshLayout, "productDetail") {
            @Override
            protected void success(String resultObject) {
                String data = StringUtil.convertResultData(resultObject, "productDetail");
                mBean = JSONObject.parseObject(data, ProductDetailBean.class);
                // If parsing yields null, no view is changed and the previous carousel keeps
                // running.
                if (mBean != null) {
                    tv_product_price.setText("￥" + mBean.unitprice);
                    tv_product_name.setText(mBean.productname);
                    tv_product_sell_num.setText("已售 " + mBean.sale);
                    tv_shop_name.setText(mBean.shopName);
                    // Joins each attribute as name plus value plus a space, so name "Size:" with
                    // value "L" gives "Size:L ". An empty list leaves the attribute text
                    // untouched.
                    if (mBean.attrList.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < mBean.attrList.size(); i++) {
                            AttrBean attrBean = mBean.attrList.get(i);
                            sb.append(attrBean.name + attrBean.at_value + " ");
                        }
                        tv_product_attr.setText(sb.toString());
                    }
                    // Splits on commas, so "a.jpg,b.jpg" gives two pages and two dots.
                    mAdSpaceList = mBean.album_pics.split(",");
                    if (null != mAdSpaceList && mAdSpaceList.length > 0) {
                        // Must run before mRunnable is replaced: removeCallbacks removes only the
                        // object passed in, so a still-posted old runnable could no longer be
                        // removed and would keep rescheduling itself.
                        stopLoop();
                        // Restarts at the first page so the new pager and the new dots begin
                        // together.
                        selectDot = 0;
                        initViewPager();
                        mRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // With three pictures selectDot steps 0, 1, 2. On the next run it
                                // returns to 0 without animation, so the pager does not visibly
                                // scroll back through every page.
                                if (selectDot < (mAdSpaceList.length -1)) {
                                    selectDot++;
                                    viewpager.setCurrentItem(selectDot);
                                } else {
                                    selectDot = 0;
                                    viewpager.setCurrentItem(selectDot, false);
                                }
                                changeCirclesView(selectDot);
                                // The runnable reschedules itself, which is what keeps the
                                // carousel moving until stopLoop removes it.
                                mHandler.postDelayed(this, interval);
                            }
                        };
                        startLoop();
                    }
                    String text = StringUtil.getHtmlData(mBean.detail_desc);
                    // Given as it is, so a '#' or '%' in the HTML is not read as URL syntax.
                    webview.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);

                    tv_buy_direct.setText("￥" + mBean.unitprice + "购买");
                    // A boxid of "0" hides the 魔力购 button and gives the direct-buy button the
                    // background rounded on both ends. Any other boxid shows both buttons, with
                    // the box price on the second.
                    if ("0".equals(mBean.boxid)) {
                        tv_buy_direct.setBackgroundResource(R.drawable.bg_red_left_top_and_right_bottom_corner_50px);
                        tv_buy_magic.setVisibility(View.GONE);
                    } else {
                        tv_buy_direct.setBackgroundResource(R.drawable.bg_red_top_left_corner_50px);
                        tv_buy_magic.setVisibility(View.VISIBLE);
                        tv_buy_magic.setText(mBean.boxunitprice + "魔力购");
                    }
                }
            }
        });
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }


    /**
     * Builds one dot per picture, with the first one checked, to match page 0. The 5dp side
     * margins and 10dp bottom margin are converted to pixels.
     */
    private void initCircles() {
        // Clears the old dots, so a refresh does not add a second row.
        llt_circle.removeAllViews();
        mCircles = new ImageView[mAdSpaceList.length];
        for (int i = 0; i < mCircles.length; i++) {
            ImageView imageView = new ImageView(mContext);
            if (i == 0) {
                //第一页默认选中
                imageView.setImageResource(R.mipmap.icon_circle_check);
            } else {
                imageView.setImageResource(R.mipmap.icon_circle_uncheck);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = StringUtil.dip2px(mContext, 5);
            layoutParams.rightMargin = StringUtil.dip2px(mContext, 5);
            layoutParams.bottomMargin = StringUtil.dip2px(mContext, 10);
            imageView.setLayoutParams(layoutParams);
            mCircles[i] = imageView;
            llt_circle.addView(imageView);
        }
    }

    /**
     * Checks only the dot at position and unchecks the rest. It needs mCircles to have been built
     * by initCircles.
     */
    private void changeCirclesView(int position) {
        for (int i = 0; i < mCircles.length; i++) {
            ImageView imageView = mCircles[i];
            if (i == position) {
                imageView.setImageResource(R.mipmap.icon_circle_check);
            } else {
                imageView.setImageResource(R.mipmap.icon_circle_uncheck);
            }
        }
    }


    /**
     * 初始化滚动图片
     */
    private void initViewPager() {
        mImageList = new ArrayList<>();
        for (int i = 0; i < mAdSpaceList.length; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);
            // The target width is the screen width minus 30dp.
            GlideUtil.loadIntoWithWidth(mContext, mAdSpaceList[i], R.mipmap.ic_default, imageView, mScreenWidth - StringUtil.dip2px(mContext, 30), viewpager);
            // Tapping a picture stops auto-scroll and shows the pictures full screen; onResume
            // starts it again on return.
            imageView.setOnClickListener(v -> {
                stopLoop();
                Intent intent = new Intent(mContext, ImagesActivity.class);
                intent.putStringArrayListExtra("imgurls", new ArrayList<>(Arrays.asList(mAdSpaceList)));
                // Passes the current page so the viewer opens on the same picture.
                intent.putExtra("position", viewpager.getCurrentItem());
                startActivity(intent);
            });
            mImageList.add(imageView);
        }
        mImageAdapter = new ImageAdapter(mContext, mImageList);
        viewpager.setAdapter(mImageAdapter);
        viewpager.setCurrentItem(mPosition);
        // The dots are built after the adapter, from the same URL array, so their count matches
        // the page count.
        initCircles();
    }


    /**
     * Created while the activity is being built on the main thread, so it uses the main looper and
     * the runnable can update views.
     */
    Handler mHandler = new Handler();
    Runnable mRunnable;

    @Override
    protected void onDestroy() {
        // Drops any pending post so the runnable cannot run after the activity is destroyed.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    /**
     * True while a carousel post is scheduled; interval is the delay in ms between page flips.
     */
    boolean isLoop = false;
    int interval = 5000;

    @Override
    public void onResume() {
        super.onResume();
        // Restarts scrolling on return, for example from the picture viewer, which stopped it.
        startLoop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops scrolling while the screen is not in the foreground.
        stopLoop();
    }

    /**
     * 开始循环
     */
    private void startLoop() {
        // The isLoop check stops a second post, which would otherwise make the pages flip twice as
        // often.
        if (!isLoop && viewpager != null) {
            mHandler.postDelayed(mRunnable, interval);
            isLoop = true;
        }
    }

    /**
     * 停止轮询
     */
    public void stopLoop() {
        // Does nothing unless a loop is running, and it clears isLoop so that startLoop can post
        // again.
        if (isLoop && viewpager != null) {
            mHandler.removeCallbacks(mRunnable);
            isLoop = false;
        }
    }

    @Override
    protected void findViewById() {

    }

}
