/*
 * Lets the user confirm an order for one product, passed in as a serialized ProductDetailBean,
 * choose or create a delivery address, pick a payment channel and pay. processLogic fills the
 * product views, registers a receiver for "wxpay" broadcasts and loads the address list, whose
 * first entry becomes the default address. The order button fetches the available channels and
 * shows a bottom popup limited to them; that popup's pay button calls makeOrder with the selected
 * classtype. makeOrder then opens a browser URL, starts WeChat Pay or starts Alipay. WeChat
 * results come back through WXPayResultBroadCast and Alipay results through MyHandler, and both
 * open PaySuccessActivity on success.
 */
package com.wellatro.youjingxi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.alipay.AliPayCommon;
import com.wellatro.youjingxi.bean.AddressBean;
import com.wellatro.youjingxi.bean.AttrBean;
import com.wellatro.youjingxi.bean.PayOrTXBean;
import com.wellatro.youjingxi.bean.ProductDetailBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.GlideRoundTransform;
import com.wellatro.youjingxi.utils.Log;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.ToastUtils;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.CustomPopupWindow;
import com.wellatro.youjingxi.view.TopView;
import com.wellatro.youjingxi.wxapi.WXPayCommon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRadioGroup;

import org.json.JSONException;

import qiu.niorgai.StatusBarCompat;

/**
 * 商品下单页面
 */
public class ProductOrderActivity extends BaseActivity {

  @BindView(R.id.iv_product_img)
  ImageView iv_product_img;
  @BindView(R.id.tv_product_name)
  TextView tv_product_name;
  @BindView(R.id.tv_product_attr)
  TextView tv_product_attr;
  @BindView(R.id.tv_product_total_money)
  TextView tv_product_total_money;
  @BindView(R.id.et_buy_num)
  TextView et_buy_num;
  @BindView(R.id.tv_product_actually_paid)
  TextView tv_product_actually_paid;
  @BindView(R.id.tv_make_order)
  TextView tv_make_order;

  @BindView(R.id.rlt_address)
  RelativeLayout rlt_address;
  @BindView(R.id.llt_address)
  LinearLayout llt_address;
  @BindView(R.id.tv_name)
  TextView tv_name;
  @BindView(R.id.tv_phone)
  TextView tv_phone;
  @BindView(R.id.tv_address)
  TextView tv_address;
  @BindView(R.id.iv_address)
  ImageView iv_address;
  @BindView(R.id.tv_address_no)
  TextView tv_address_no;

  @BindView(R.id.et_remark)
  EditText et_remark;

  /**
   * Comes from the "productBean" intent extra; initView, makeOrder and the popup read its id,
   * name, image, attributes and unit price from it.
   */
  ProductDetailBean productBean;
  /**
   * Holds the AddressBean list from the address request; only its first element is used.
   */
  List addressList;
  /**
   * Id of the shipping address. A blank value makes the order button open the address editor
   * instead of fetching payment channels.
   */
  String id;
  /**
   * Holds the selected payment channel, set by the popup's radio group: 1 for WeChat Pay, 2 for
   * Alipay. It stays 0 until a channel is checked, and while it is 0 the pay button does nothing.
   */
  int classtype;
  /**
   * Created together with the activity so that the same instance is registered in processLogic and
   * unregistered in onDestroy.
   */
  WXPayResultBroadCast wxPayResultBroadCast = new WXPayResultBroadCast();
  MyHandler myHandler;

  /**
   * Holds the channels returned by payOrTixianInfo; the classtype of each entry decides which
   * popup rows become visible.
   */
  List payChannelList;

  @Override
  protected void loadViewLayout(Bundle savedInstanceState) {
    setContentView(R.layout.activity_product_order);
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
    iv_address.setOnClickListener(this);
    tv_address_no.setOnClickListener(this);
    tv_make_order.setOnClickListener(this);
  }

  @Override
  protected void processLogic() {
    productBean = (ProductDetailBean) getIntent().getSerializableExtra("productBean");
    myHandler = new MyHandler();

    // Listens for "wxpay" broadcasts, which carry the errCode and payMessage extras read by
    // WXPayResultBroadCast.
    IntentFilter filter = new IntentFilter();
    filter.addAction("wxpay");
    registerReceiver(wxPayResultBroadCast, filter);

    initView();
    addressInfo();
  }

  @Override
  protected void onClickEvent(View v) {
    switch (v.getId()) {
      case R.id.iv_address:
        Intent intent = new Intent(mContext, AddressActivity.class);
        intent.putExtra("flag", 1);
        // Request code 2 pairs with result code 2 in onActivityResult, which reads an
        // "addressBean" extra.
        startActivityForResult(intent, 2);
        break;
      case R.id.tv_address_no:
        Intent intent1 = new Intent(mContext, AddressEditActivity.class);
        intent1.putExtra("flag", 0);
        // Request code 1 with result code 1 means a new address was saved and returned as separate
        // string extras.
        startActivityForResult(intent1, 1);
        break;
      case R.id.tv_make_order:
        if (StringUtil.isBlank(id)) {
          ToastUtils.showToast(mContext, "您还没有收货地址，请填写收货地址");
          Intent intent2 = new Intent(mContext, AddressEditActivity.class);
          intent2.putExtra("flag", 0);
          startActivityForResult(intent2, 1);
        } else {
          payOrTixianInfo();
        }
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // Balances the registerReceiver call made in processLogic.
    unregisterReceiver(wxPayResultBroadCast);
    super.onDestroy();
  }

  private void initView() {
    topbar_iv_back.setImageResource(R.mipmap.ic_back_black);
    topbar_tv_title.setText("提交订单");
    Glide.with(mContext).load(productBean.bigimgpath)
        .placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default)
        .bitmapTransform(new GlideRoundTransform(mContext)).into(iv_product_img);
    tv_product_name.setText(productBean.productname);
    // Each attribute is appended as name plus value followed by a space, so "size" and "L" become
    // "sizeL ".
    if (productBean.attrList.size() > 0) {
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < productBean.attrList.size(); i++) {
        AttrBean bean = productBean.attrList.get(i);
        builder.append(bean.name + bean.at_value + " ");
      }
      tv_product_attr.setText(builder.toString());
    }
    // Both the total and the amount paid show the unit price, matching the fixed quantity of one
    // that makeOrder sends.
    tv_product_total_money.setText("￥" + productBean.unitprice);
    tv_product_actually_paid.setText("￥" + productBean.unitprice);
  }

  private void addressInfo() {
    Map<String, Object> map = new HashMap<>();
    map.put("uid", Hawk.get("uid"));
    // Asks for up to 100 addresses in a single page.
    map.put("page", 1);
    map.put("rows", 100);
    map.put("method", "ExeGetMallddressList");
    RequestParams params = StringUtil.convertParams2(map, mContext);

    RestClient.post(UrlUtils.addressInfo(), params, mContext,
        new LoadingResponseHandler(mContext, true, null, "addressInfo") {
          @Override
          protected void success(String result) {
            String data = StringUtil.convertResultData(result, "addressInfo");
            addressList = JSONObject.parseArray(data, AddressBean.class);

            if (addressList != null && addressList.size() != 0) {
              tv_address_no.setVisibility(View.GONE);
              rlt_address.setVisibility(View.VISIBLE);

              // The first returned address becomes the default shipping address, and its id is
              // kept for makeOrder.
              AddressBean bean = (AddressBean) addressList.get(0);
              id = bean.id;
              tv_name.setText(bean.receivername);
              tv_phone.setText(bean.phone);
              tv_address.setText(bean.province + bean.city + bean.area + bean.address);
            } else {
              tv_address_no.setVisibility(View.VISIBLE);
              rlt_address.setVisibility(View.GONE);
            }
          }
        });
  }

  /**
   * Creates the unpaid order on the server. On success it closes the popup and routes the response
   * by classtype.
   */
  private void makeOrder(CustomPopupWindow popupWindow) {
    Map<String, Object> map = new HashMap<>();
    map.put("uid", Hawk.get("uid"));
    map.put("product_id", productBean.productid);
    map.put("remark", et_remark.getText().toString().trim());
    map.put("address_id", id);
    // The quantity is always sent as "1", whatever the et_buy_num view shows.
    map.put("pnumber", "1");
    map.put("classtype", classtype);
    map.put("method", "ExeUnpayOrders");
    RequestParams params = StringUtil.convertParams2(map, mContext);

    RestClient.post(UrlUtils.makeOrder(), params, ProductOrderActivity.this,
        new LoadingResponseHandler(ProductOrderActivity.this, true, null, "makeOrder") {
          @Override
          protected void success(String result) {
            popupWindow.dismiss();
            StringUtil.convertResultData(result, "makeOrder");
            // classtype 3 starts no payment: it returns result code 1 to the caller and closes.
            if (classtype == 3) {
              setResult(1);
              finish();

            } else if (classtype == 1) {
              // The payload is parsed into a PayOrTXBean whose type picks the flow. "web" opens
              // data as a URL in a browser, and "wxpay" parses data as JSON parameters for
              // WXPayCommon.
              PayOrTXBean bean = JSONObject.parseObject(StringUtil.convertResultData(result, "makeOrder"), PayOrTXBean.class);
              if ("web".equals(bean.type)) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(bean.data);
                intent.setData(content_url);
                startActivity(intent);
              } else if ("wxpay".equals(bean.type)) {  //微信支付
                try {
                  org.json.JSONObject json_wx = new org.json.JSONObject(bean.data);
                  WXPayCommon.getInstance(mContext).startPay(json_wx);
                } catch (JSONException e) {
                  // A malformed WeChat payload is only logged, so no payment starts even though
                  // the popup is already closed.
                  e.printStackTrace();
                }
              }
            } else if (classtype == 2) {   //支付宝支付
              // For Alipay, any type other than "web" passes data to AliPayCommon as the order
              // string, and AliPayCommon reports back through myHandler.
              PayOrTXBean bean = JSONObject.parseObject(StringUtil.convertResultData(result, "makeOrder"), PayOrTXBean.class);
              if ("web".equals(bean.type)) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(bean.data);
                intent.setData(content_url);
                startActivity(intent);
              } else {
                new AliPayCommon(myHandler, mContext, bean.data).pay();
              }
            }
          }
        });
  }

  /**
   * Fetches the payment channels for state 2 and opens the payment popup once they arrive.
   */
  private void payOrTixianInfo() {
    Map<String, Object> map = new HashMap<>();
    map.put("uid", Hawk.get("uid"));
    map.put("state", 2);
    map.put("method", "ExeGetChannelRmbType");
    RequestParams params = StringUtil.convertParams2(map, mContext);

    RestClient.post(UrlUtils.payOrTixianInfo(), params, mContext,
        new LoadingResponseHandler(mContext, true, null, "payOrTixianInfo") {
          @Override
          protected void success(String result) {
            String data = StringUtil.convertResultData(result, "payOrTixianInfo");
            payChannelList = JSONObject.parseArray(data, PayOrTXBean.class);
            showOrderPayPopWindow(payChannelList);
          }
        });
  }

  private void showOrderPayPopWindow(List payChannelList) {

    // The popup is focusable and closes on a touch outside it; its content view supplies every
    // view looked up below.
    CustomPopupWindow popupWindow = new CustomPopupWindow.Builder()
        .setContext(mContext)
        .setContentView(R.layout.layout_order_pay_popwindow_show)
        .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
        .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
        .setFouse(true)
        .setOutSideCancel(true)
        .setAnimationStyle(R.style.PopupBottomAnimation)
        .builder()
        .showAtLocation(R.layout.activity_product_detail, Gravity.BOTTOM, 0, 0);

    ImageView iv_close = (ImageView) popupWindow.getItemView(R.id.iv_close);
    iv_close.setOnClickListener(v -> {
      popupWindow.dismiss();
    });
    TextView tv_pay_money = (TextView) popupWindow.getItemView(R.id.tv_pay_money);
    tv_pay_money.setText("￥" + productBean.unitprice);

    RelativeLayout rlt_alipay = (RelativeLayout) popupWindow.getItemView(R.id.rlt_alipay);
    RelativeLayout rlt_wxpay = (RelativeLayout) popupWindow.getItemView(R.id.rlt_wxpay);
    XRadioGroup llt_pay_channel = (XRadioGroup) popupWindow.getItemView(R.id.llt_pay_channel);
    RadioButton rb_alipay = (RadioButton) popupWindow.getItemView(R.id.rb_alipay);
    // Tapping anywhere on a row checks its radio button, which fires the group listener that sets
    // classtype.
    rlt_alipay.setOnClickListener(v -> {
      rb_alipay.setChecked(true);
    });

    RadioButton rb_wx = (RadioButton) popupWindow.getItemView(R.id.rb_wx);
    rlt_wxpay.setOnClickListener(v -> {
      rb_wx.setChecked(true);
    });

    llt_pay_channel.setOnCheckedChangeListener((group, checkedId) -> {
      switch (checkedId) {
        case R.id.rb_alipay://支付宝支付
          classtype = 2;
          break;
        case R.id.rb_wx://微信支付
          classtype = 1;
          break;
      }
    });

    // Reveals only the rows for channels present in the response; a classtype other than 1 or 2 is
    // ignored.
    for (int i = 0; i < payChannelList.size(); i++) {
      PayOrTXBean bean = (PayOrTXBean) payChannelList.get(i);
      switch (bean.classtype) {
        case 2://支付宝支付
          rlt_alipay.setVisibility(View.VISIBLE);
          break;
        case 1://微信支付
          rlt_wxpay.setVisibility(View.VISIBLE);
          break;
      }
    }

    TextView tv_pay = (TextView) popupWindow.getItemView(R.id.tv_pay);
    tv_pay.setOnClickListener(v -> {
      // Paying requires at least one channel and a checked radio button; otherwise the tap does
      // nothing.
      if (payChannelList.size() > 0 && classtype > 0) {
        makeOrder(popupWindow);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 is shared by the address editor and PaySuccessActivity, so the result code
    // decides: 1 means a saved address, 2 means a completed purchase.
    if (requestCode == 1 && resultCode == 1) {
      // A newly saved address also replaces the no-address prompt with the address block.
      tv_address_no.setVisibility(View.GONE);
      rlt_address.setVisibility(View.VISIBLE);
      id = data.getStringExtra("id");
      String name = data.getStringExtra("name");
      String phone = data.getStringExtra("phone");
      String address = data.getStringExtra("province") + data.getStringExtra("city") + data.getStringExtra("area") + data.getStringExtra("address");

      tv_name.setText(name);
      tv_phone.setText(phone);
      tv_address.setText(address);
    } else if (requestCode == 2 && resultCode == 2) {
      AddressBean addressBean = (AddressBean) data.getSerializableExtra("addressBean");
      id = addressBean.id;
      tv_name.setText(addressBean.receivername);
      tv_phone.setText(addressBean.phone);
      tv_address.setText(addressBean.province + addressBean.city + addressBean.area + addressBean.address);
    } else if (requestCode == 1 && resultCode == 2) {
      ToastUtils.showToast(mContext, "商品购买成功，请到我的 我的订单 中查看!");
    }
  }

  /**
   * Turns the WeChat Pay result code into navigation or a toast; codes other than success, error
   * and cancel do nothing.
   */
  class WXPayResultBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

      int errCode = intent.getIntExtra("errCode", -1);
      String payMessage = intent.getStringExtra("payMessage");

      Log.d("wxPaySuccess", payMessage);

      switch (errCode) {
        case BaseResp.ErrCode.ERR_OK: //成功
          // Request code 1 routes the later result through onActivityResult, where result code 2
          // shows the purchase message.
          startActivityForResult(new Intent(mContext, PaySuccessActivity.class), 1);
          break;

        case BaseResp.ErrCode.ERR_COMM: //错误
          ToastUtils.showToast(mContext, "支付失败");
          break;

        case BaseResp.ErrCode.ERR_USER_CANCEL: //取消
          ToastUtils.showToast(mContext, "支付取消");
          break;
      }
    }
  }

  /**
   * Handles the Alipay result posted with what 200, whose obj is a semicolon-separated string.
   */
  class MyHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 200) {

        String s = (String) msg.obj;
        // The string must contain at least one semicolon. The first field holds the status and the
        // second holds the memo.
        String statusCode = s.split(";")[0];
        String memo = s.split(";")[1];
        // Drops the first six characters and the last one of the memo, so a 10-character memo
        // yields its characters 6 through 8.
        String resultString = memo.substring(6, memo.length() - 1);
        // A status containing 9000 counts as paid and opens PaySuccessActivity; any other status
        // shows the extracted memo text.
        if (statusCode.contains("9000")) {
          startActivityForResult(new Intent(mContext, PaySuccessActivity.class), 1);
        } else {
          ToastUtils.showToast(mContext, resultString);
        }

        // The order screen closes after every 200 message, whether or not the payment succeeded.
        finish();
      }
    }
  }
}
