/*
 * Shows one box with three requests that are sent on start and again on pull-to-refresh: the box
 * and its products (magicBoxDetail), a page of winners (rewardBoxRecord) and the stone balances
 * (userZichan); load-more fetches only the next page of winners. The parsed MagicBoxDetail is
 * state shared by the pager, the scrolling strip, the product detail, the all-products filter and
 * every pay request, which read boxid, boxfrmtype and boxlist from it; for that reason
 * onClickEvent ignores those actions until it has loaded. The pay sheet is kept in payPopWindow so
 * that a coupon picked in another screen can change it. Screens started under request code 2
 * report back through onActivityResult, which reloads the box and can chain into queryOrderInfo,
 * and that call opens BoxOpenActivity under code 2 again.
 */
package com.wellatro.youjingxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.gelitenight.waveview.library.WaveView;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.AES.AES;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.adapter.AllProductAdapter;
import com.wellatro.youjingxi.adapter.ImageAdapter;
import com.wellatro.youjingxi.adapter.MagicBoxAdapter;
import com.wellatro.youjingxi.adapter.RewardBoxRecordAdapter;
import com.wellatro.youjingxi.bean.BoxPayBean;
import com.wellatro.youjingxi.bean.CouponBean;
import com.wellatro.youjingxi.bean.GreenStoneBuyBean;
import com.wellatro.youjingxi.bean.MagicBoxAllDetail;
import com.wellatro.youjingxi.bean.MagicBoxDetail;
import com.wellatro.youjingxi.bean.MagicBoxDetailChildBean;
import com.wellatro.youjingxi.bean.MagicBoxPayInfoBean;
import com.wellatro.youjingxi.bean.RewardUserBean;
import com.wellatro.youjingxi.bean.ZichanBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.GlideUtil;
import com.wellatro.youjingxi.utils.PageUtil;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.ToastUtils;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.AutoPollRecyclerView;
import com.wellatro.youjingxi.view.CustomPopupWindow;
import com.wellatro.youjingxi.view.LooperLayoutManager;
import com.wellatro.youjingxi.view.TopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * 魔盒: one box (extras "boxid", "boxfrmtype") with its products, winners and the user's green and
 * blue balances. One shot and five shots open the box through the pay flow of FreeBoxActivity:
 * pay info (paytype 1 or 5), the pay sheet with its coupon, the box payment, then BoxOpenActivity
 * (or GreenStoneBuyActivity when the green stones are short).
 */
public class MagicBoxActivity extends BaseActivity {

    RefreshLayout refreshLayout;
    ViewPager viewpager;
    TextView tv_product_shape;
    TextView tv_product_name;
    TextView tv_product_price;
    AutoPollRecyclerView recyclerview;
    TextView tv_stone_green;
    TextView tv_stone_blue;
    TextView tv_boxs;
    RelativeLayout llt_one_shot;
    RelativeLayout llt_five_shot;
    TextView tv_one_shot;
    TextView tv_five_shot;
    TextView tv_product_detail;
    TextView tv_all_products;
    ListView lv_record;
    TextView tv_no;
    LinearLayout llt_magic_box;
    ImageView iv_lucky;
    TextView tv_qipao;
    TextView tv_open_box_num;
    WaveView wave_view;
    TextView tv_magic_value;
    LinearLayout llt_all_products;
    LinearLayout llt_shot;

    /**
     * Backgrounds by box type, indexed boxtype - 1, so type 1 maps to ic_shape_pt and type 4 to
     * ic_shape_zhizun; the tab table in showAllProductsPopWindow uses the same numbering.
     */
    static final int[] SHAPES = {R.mipmap.ic_shape_pt, R.mipmap.ic_shape_yincang, R.mipmap.ic_shape_xiyou, R.mipmap.ic_shape_zhizun};
    /**
     * The page of winners to fetch next; refresh puts it back to 1 and load-more adds one before
     * rewardBoxRecord runs.
     */
    int page = 1;
    int rows = 10;
    /**
     * The winner rows shown by adapter; PageUtil.showPage receives it together with the page
     * number on each answer.
     */
    List mList = new ArrayList();
    RewardBoxRecordAdapter adapter;
    /**
     * Null until the first detail answer; every product view and pay request reads its boxlist,
     * boxid and boxfrmtype.
     */
    MagicBoxDetail magicBoxDetail;
    /**
     * The open pay sheet, or null when none is shown; onActivityResult edits it only while it is
     * non-null.
     */
    CustomPopupWindow payPopWindow;
    /**
     * Index of the product page shown, kept across reloads so a refresh does not jump back to the
     * first product.
     */
    int currentItem;
    int mScreenWidth;
    String boxid;
    /**
     * Read from the extras with a default of 0, sent with the detail request and passed on
     * wherever the loaded box's own boxfrmtype is not used.
     */
    int boxfrmtype;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_magic_box);
        ButterKnife.bind(this);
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
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // A refresh starts the winners list over at page 1 and reloads the box and the
            // balances as well.
            page = 1;
            magicBoxDetail();
            rewardBoxRecord();
            userZichan();
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // Load-more requests only the next page of winners; the box and balances are left as
            // they are.
            page++;
            rewardBoxRecord();
        });
        tv_all_products.setOnClickListener(this);
        tv_product_detail.setOnClickListener(this);
        llt_one_shot.setOnClickListener(this);
        llt_five_shot.setOnClickListener(this);
        tv_boxs.setOnClickListener(this);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Keeps currentItem in step with swipes, so productDetail and a later reload use
                // the product that is on screen.
                currentItem = i;
                fillProductInfo(magicBoxDetail.boxlist.get(i));
            }
        });
    }

    @Override
    protected void processLogic() {
        boxid = getIntent().getStringExtra("boxid");
        boxfrmtype = getIntent().getIntExtra("boxfrmtype", 0);
        // Half of this width is the size given for each product image in initViewPager.
        mScreenWidth = StringUtil.getScreenWidthOrHeight(mContext).widthPixels;
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black);
        topbar_tv_title.setText("魔盒");
        LooperLayoutManager layoutManager = new LooperLayoutManager();
        // The strip of products loops rather than stopping at the last item.
        layoutManager.setLooperEnable(true);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new RewardBoxRecordAdapter(mContext, mList);
        lv_record.setAdapter(adapter);
        magicBoxDetail();
        rewardBoxRecord();
        userZichan();
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    /**
     * 盲盒详情: the product pages, the scrolling strip and the opening count.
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
            protected void success(String result) {
                magicBoxDetail = JSONObject.parseObject(StringUtil.convertResultData(result, "magicBoxDetail"), MagicBoxDetail.class);
                if (magicBoxDetail != null) {
                    // The pager, the scrolling strip and the open count are all rebuilt from the
                    // same boxlist.
                    initViewPager(magicBoxDetail.boxlist);
                    recyclerview.setAdapter(new MagicBoxAdapter(mContext, magicBoxDetail.boxlist));
                    recyclerview.start();
                    tv_open_box_num.setText("已开盒" + magicBoxDetail.opennumber + "次");
                }
            }
        });
    }

    /**
     * One page per product, in boxlist order; a tap opens the product. The page shown before a
     * reload stays shown.
     */
    private void initViewPager(List<MagicBoxDetailChildBean> boxlist) {
        ArrayList<ImageView> views = new ArrayList<>();
        for (int i = 0; i < boxlist.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);
            // Each image is loaded at half the screen width, with ic_default as the placeholder.
            GlideUtil.loadIntoWithWidth(mContext, boxlist.get(i).bigimgpath, R.mipmap.ic_default, imageView, mScreenWidth / 2);
            imageView.setOnClickListener(v -> productDetail());
            views.add(imageView);
        }
        viewpager.setAdapter(new ImageAdapter(mContext, views));
        // Restores the previously shown page; reading the index back afterwards takes the page
        // ViewPager actually shows. For example, index 5 with a new list of 3 products leaves page
        // 2, so the get(currentItem) below stays in range.
        viewpager.setCurrentItem(currentItem);
        currentItem = viewpager.getCurrentItem();
        // An empty boxlist gives an empty pager and leaves the product text as it was.
        if (boxlist.size() > 0) {
            fillProductInfo(boxlist.get(currentItem));
        }
    }

    private void fillProductInfo(MagicBoxDetailChildBean bean) {
        // A boxtype outside 1 to 4 passes resource 0, which removes the background instead of
        // indexing past SHAPES.
        tv_product_shape.setBackgroundResource(bean.boxtype >= 1 && bean.boxtype <= 4 ? SHAPES[bean.boxtype - 1] : 0);
        tv_product_shape.setText(BoxOpenActivity.boxTypeName(bean.boxtype));
        tv_product_name.setText(bean.productname);
        tv_product_price.setText("￥" + bean.unitprice);
    }

    /**
     * The product of the page shown, as a tap on a product of the all-products sheet opens it.
     */
    private void productDetail() {
        // An empty boxlist has no page to open, so the tap does nothing.
        if (magicBoxDetail.boxlist.size() > 0) {
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            intent.putExtra("productid", magicBoxDetail.boxlist.get(currentItem).productid);
            intent.putExtra("boxfrmtype", magicBoxDetail.boxfrmtype);
            // Tells the product screen that it was opened from a box.
            intent.putExtra("magicBoxFlag", 1);
            startActivity(intent);
        }
    }

    /**
     * The winners of this box, page by page.
     */
    private void rewardBoxRecord() {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("page", page);
        map.put("rows", rows);
        map.put("boxid", boxid);
        // The same ExeBoxNotice request filtered to this boxid; state is fixed at 1 here.
        map.put("state", 1);
        map.put("method", "ExeBoxNotice");
        RequestParams params = StringUtil.convertParams2(map, mContext);
        // The refresh layout is handed to the handler, unlike the other requests in this screen.
        RestClient.post(UrlUtils.rewardUsers(), params, mContext, new LoadingResponseHandler(mContext, true, refreshLayout, "rewardBoxRecord") {
            @Override
            protected void success(String result) {
                List list = JSONObject.parseArray(StringUtil.convertResultData(result, "rewardBoxRecord"), RewardUserBean.class);
                PageUtil.showPage(mContext, page, list, mList, adapter, lv_record, tv_no);
            }
        });
    }

    /**
     * The green (balance_integral) and blue (balance_hit_integral) stone balances.
     */
    private void userZichan() {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("method", "ExeGetRmbAssets");
        RequestParams params = StringUtil.convertParams2(map, mContext);
        // Loaded with false where the other requests pass true, so it runs beside the detail and
        // winner requests on the same refresh.
        RestClient.post(UrlUtils.userZichan(), params, mContext, new LoadingResponseHandler(mContext, false, null, "userZichan") {
            @Override
            protected void success(String result) {
                ZichanBean bean = JSONObject.parseObject(StringUtil.convertResultData(result, "userZichan"), ZichanBean.class);
                if (bean != null) {
                    tv_stone_green.setText(bean.balance_integral);
                    tv_stone_blue.setText(bean.balance_hit_integral);
                }
            }
        });
    }

    @Override
    protected void onClickEvent(View v) {
        // My boxes does not need the loaded box, so it is handled before the null check.
        if (v.getId() == R.id.tv_boxs) {
            startActivity(new Intent(mContext, MyBoxsActivity.class));
            return;
        }
        // every other action works on the loaded box
        if (magicBoxDetail == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_product_detail:
                productDetail();
                break;
            case R.id.tv_all_products:
                allProducts();
                break;
            case R.id.llt_one_shot:
                // 1 and 5 are the paytype values the server gets for one shot and five shots.
                magicBoxPayInfo(1);
                break;
            case R.id.llt_five_shot:
                magicBoxPayInfo(5);
                break;
        }
    }

    private void allProducts() {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("boxid", boxid);
        map.put("page", 1);
        // Asks for the first 100 products in one page; the sheet only uses this answer for the
        // four rates.
        map.put("row", 100);
        map.put("method", "ExeGetBoxProductByIDList");
        RequestParams params = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.allProducts(), params, mContext, new LoadingResponseHandler(mContext, true, null, "allProducts") {
            @Override
            protected void success(String result) {
                MagicBoxAllDetail bean = JSONObject.parseObject(StringUtil.convertResultData(result, "allProducts"), MagicBoxAllDetail.class);
                if (bean != null) {
                    showAllProductsPopWindow(bean);
                }
            }
        });
    }

    private CustomPopupWindow showPopWindow(int layoutResId) {
        // Every sheet in this screen opens at the bottom at full width, takes focus and closes on
        // an outside tap.
        return new CustomPopupWindow.Builder().setContext(mContext)
                                              .setContentView(layoutResId)
                                              .setwidth(WindowManager.LayoutParams.MATCH_PARENT)
                                              .setheight(WindowManager.LayoutParams.WRAP_CONTENT)
                                              .setFouse(true)
                                              .setOutSideCancel(true)
                                              .setAnimationStyle(R.style.PopupBottomAnimation)
                                              .builder()
                                              .showAtLocation(R.layout.activity_product_detail, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The rates of the four box types and the products, filtered by the tabs (all, 至尊, 稀有, 隐藏, 普通).
     */
    private void showAllProductsPopWindow(MagicBoxAllDetail bean) {
        CustomPopupWindow popupWindow = showPopWindow(R.layout.layout_all_product_popwindow_show);
        popupWindow.getItemView(R.id.iv_close).setOnClickListener(v -> popupWindow.dismiss());
        ((TextView) popupWindow.getItemView(R.id.tv_zhizun_rate)).setText("概率" + bean.boxzuntage + "%");
        ((TextView) popupWindow.getItemView(R.id.tv_xiyou_rate)).setText("概率" + bean.boxxytage + "%");
        ((TextView) popupWindow.getItemView(R.id.tv_yincang_rate)).setText("概率" + bean.boxyctage + "%");
        ((TextView) popupWindow.getItemView(R.id.tv_pt_rate)).setText("概率" + bean.boptctage + "%");
        GridView gridview = (GridView) popupWindow.getItemView(R.id.gridview);
        int[] tabIds = {R.id.tv_all, R.id.tv_zhizun, R.id.tv_xiyou, R.id.tv_yincang, R.id.tv_pt};
        // Box type for each tab in tabIds order, where 0 means no filter; these match the SHAPES
        // numbering, 4 being 至尊 and 1 普通.
        int[] boxtypes = {0, 4, 3, 2, 1};
        for (int i = 0; i < tabIds.length; i++) {
            // A copy made for each tab, so each click listener filters by its own tab's type.
            int boxtype = boxtypes[i];
            popupWindow.getItemView(tabIds[i]).setOnClickListener(v -> {
                for (int id : tabIds) {
                    TextView tab = (TextView) popupWindow.getItemView(id);
                    // Only the clicked tab is drawn red; the other four get the grey style back.
                    tab.setTextColor(getResources().getColor(tab == v ? R.color.red_f : R.color.colorTabButtonText));
                    tab.setBackgroundResource(tab == v ? R.drawable.bg_red_border_style : R.drawable.bg_gary_border_style2);
                }
                List<MagicBoxDetailChildBean> list = new ArrayList<>();
                // Filters the loaded box's boxlist rather than the list from the all-products
                // answer.
                for (MagicBoxDetailChildBean child : magicBoxDetail.boxlist) {
                    if (boxtype == 0 || child.boxtype == boxtype) {
                        list.add(child);
                    }
                }
                gridview.setAdapter(new AllProductAdapter(mContext, list, mScreenWidth, magicBoxDetail.boxfrmtype));
            });
        }
        // Selects the all tab at once, so the grid starts filled with every product.
        popupWindow.getItemView(R.id.tv_all).performClick();
    }

    /**
     * 获取盒子购买信息: paytype 1 one shot, 5 five shots.
     */
    private void magicBoxPayInfo(int paytype) {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        // Uses the loaded box's boxid and boxfrmtype, not the extras, as every pay step does.
        map.put("boxid", magicBoxDetail.boxid);
        map.put("paytype", paytype);
        map.put("boxfrmtype", magicBoxDetail.boxfrmtype);
        map.put("method", "ExeGetBoxVolume");
        RequestParams params = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.magicBoxPayInfo(), params, mContext, new LoadingResponseHandler(mContext, true, null, "magicBoxPayInfo") {
            @Override
            protected void success(String result) {
                MagicBoxPayInfoBean bean = JSONObject.parseObject(StringUtil.convertResultData(result, "magicBoxPayInfo"), MagicBoxPayInfoBean.class);
                if (bean != null) {
                    showPayPopWindow(paytype, bean);
                }
            }
        });
    }

    /**
     * 支付确定窗口. The coupon id rides on tv_coupon_price's tag and the amount on tv_pay; a coupon
     * picked in CouponActivity changes both (onActivityResult).
     */
    private void showPayPopWindow(int paytype, MagicBoxPayInfoBean bean) {
        // Kept in a field so that onActivityResult can update the coupon and amount on this sheet.
        payPopWindow = showPopWindow(R.layout.layout_magic_box_pay_popwindow_show);
        payPopWindow.getItemView(R.id.iv_close).setOnClickListener(v -> {
            payPopWindow.dismiss();
            // Clearing the field stops a coupon result that arrives later from editing a closed
            // sheet.
            payPopWindow = null;
        });
        Glide.with(mContext).load(bean.bigimgpath).placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default).into((ImageView) payPopWindow.getItemView(R.id.iv_magic_box_img));
        ((TextView) payPopWindow.getItemView(R.id.tv_magic_box_name)).setText(bean.boxname);
        ((TextView) payPopWindow.getItemView(R.id.tv_magic_box_price)).setText("" + bean.unitprice);
        payPopWindow.getItemView(R.id.rlt_coupon).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CouponActivity.class);
            intent.putExtra("boxid", magicBoxDetail.boxid);
            intent.putExtra("paytype", paytype);
            intent.putExtra("boxfrmtype", magicBoxDetail.boxfrmtype);
            // Request code 1 brings the chosen coupon back to onActivityResult.
            startActivityForResult(intent, 1);
        });
        TextView tv_coupon_name = (TextView) payPopWindow.getItemView(R.id.tv_coupon_name);
        // A defaultvolumeid of "0" hides the coupon name; INVISIBLE keeps its space in the row.
        tv_coupon_name.setVisibility("0".equals(bean.defaultvolumeid) ? View.INVISIBLE : View.VISIBLE);
        tv_coupon_name.setText(bean.defaultvolumename);
        TextView tv_coupon_price = (TextView) payPopWindow.getItemView(R.id.tv_coupon_price);
        tv_coupon_price.setText(bean.ms_defaultvolumemoney == 0 ? "无优惠券" : "" + bean.ms_defaultvolumemoney);
        // The chosen coupon id lives on this view's tag until the pay tap reads it.
        tv_coupon_price.setTag(bean.defaultvolumeid);
        TextView tv_magic_box_rule = (TextView) payPopWindow.getItemView(R.id.tv_magic_box_rule);
        tv_magic_box_rule.setText(Html.fromHtml("<font color=\"#484848\">同意</font><font color=\"#6D1BF5\">《有惊喜买家须知》</font>"));
        tv_magic_box_rule.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url", UrlUtils.magicBoxBuyRule());
            startActivity(intent);
        });
        CheckBox checkBox = (CheckBox) payPopWindow.getItemView(R.id.checkbox);
        TextView tv_pay = (TextView) payPopWindow.getItemView(R.id.tv_pay);
        // The amount shown here is the paymoney sent to the server, so a coupon change has to
        // rewrite it.
        tv_pay.setText("" + bean.paymoney);
        payPopWindow.getItemView(R.id.rlt_pay).setOnClickListener(v -> {
            // Payment is sent only while the terms box is checked; otherwise a toast asks for
            // agreement.
            if (checkBox.isChecked()) {
                // A null tag is sent as "0", the same value the default-coupon check treats as
                // none.
                String volumeid = tv_coupon_price.getTag() == null ? "0" : (String) tv_coupon_price.getTag();
                toPay(paytype, volumeid, tv_pay.getText().toString());
            } else {
                ToastUtils.showToast(mContext, "请同意有惊喜购买须知");
            }
        });
    }

    /**
     * 盲盒购买支付: 200 shows the products drawn, 301 (green stones short) opens the green stone
     * purchase; any answer closes the pay sheet.
     */
    private void toPay(int paytype, String volumeid, String paymoney) {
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
            protected void success(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                int code = jsonObject.getIntValue("code");
                // data is decrypted before the code is checked, so a 200 and a 301 can both read
                // their bean from it.
                String resultData = AES.Decrypt(StringUtil.aesReplaceResp(jsonObject.getString("data")));
                Intent intent;
                switch (code) {
                    case 200:
                        intent = new Intent(mContext, BoxOpenActivity.class);
                        intent.putExtra("boxPay", JSONObject.parseObject(resultData, BoxPayBean.class));
                        // Request code 2 brings the result back, which reloads the box and the
                        // balances.
                        startActivityForResult(intent, 2);
                        break;
                    case 301:
                        intent = new Intent(mContext, GreenStoneBuyActivity.class);
                        // type 1 is passed to GreenStoneBuyActivity together with the amounts from
                        // the 301 answer.
                        intent.putExtra("type", 1);
                        intent.putExtra("greenStone", JSONObject.parseObject(resultData, GreenStoneBuyBean.class));
                        startActivityForResult(intent, 2);
                        break;
                    default:
                        ToastUtils.showToast(mContext, jsonObject.getString("msg"));
                        break;
                }
                // Whatever the code, the sheet closes, so another try starts again from the pay
                // info.
                if (payPopWindow != null) {
                    payPopWindow.dismiss();
                    payPopWindow = null;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The coupon screen answers with result 1, carrying a CouponBean under "coupon".
        if (requestCode == 1 && resultCode == 1) {
            CouponBean bean = (CouponBean) data.getSerializableExtra("coupon");
            if (payPopWindow != null && bean != null) {
                payPopWindow.getItemView(R.id.tv_coupon_name).setVisibility(View.VISIBLE);
                ((TextView) payPopWindow.getItemView(R.id.tv_coupon_name)).setText(bean.volumename);
                TextView tv_coupon_price = (TextView) payPopWindow.getItemView(R.id.tv_coupon_price);
                tv_coupon_price.setText(bean.ms_volumemoney == 0 ? "无优惠券" : "" + bean.ms_volumemoney);
                tv_coupon_price.setTag(bean.volumeid);
                // The new amount is the box price minus the coupon money, read back from the
                // sheet's text. A price of 30.0 and a coupon of 5 give "25.0" in tv_pay, which
                // toPay then sends.
                double magicPrice = Double.valueOf(((TextView) payPopWindow.getItemView(R.id.tv_magic_box_price)).getText().toString());
                ((TextView) payPopWindow.getItemView(R.id.tv_pay)).setText("" + (magicPrice - bean.ms_volumemoney));
            }
        } else if (requestCode == 2 && resultCode >= 1 && resultCode <= 3) {
            // BoxOpenActivity answers 1, GreenStoneBuyActivity 1, 2 or 3: the box reloads. On 2 the
            // stones the payment lacked were bought, and that order's products are shown.
            magicBoxDetail();
            userZichan();
            if (resultCode == 2) {
                // The order number comes from the GreenStoneBuyBean returned in the result.
                queryOrderInfo(((GreenStoneBuyBean) data.getSerializableExtra("greenStone")).orderno);
            }
        }
    }

    /**
     * 通过订单号获取订单信息
     */
    private void queryOrderInfo(String orderno) {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("orderno", orderno);
        map.put("method", "ExeGetBoxPayInfo");
        RequestParams params = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.queryOrderInfo(), params, mContext, new LoadingResponseHandler(mContext, true, null, "queryOrderInfo") {
            @Override
            protected void success(String result) {
                // The answer has the same BoxPayBean shape that toPay passes on a 200.
                BoxPayBean boxPayBean = JSONObject.parseObject(StringUtil.convertResultData(result, "queryOrderInfo"), BoxPayBean.class);
                if (boxPayBean != null) {
                    Intent intent = new Intent(mContext, BoxOpenActivity.class);
                    intent.putExtra("boxPay", boxPayBean);
                    // Uses request code 2 again, so closing BoxOpenActivity reloads the box as
                    // after a direct payment.
                    startActivityForResult(intent, 2);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The scrolling strip stops while the screen is paused and starts again in onResume.
        recyclerview.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        recyclerview.start();
    }
}
