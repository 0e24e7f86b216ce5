package com.wellatro.youjingxi.wxapi;

/** Where WeChat answers a payment; WXEntryActivity passes the answer on as the "wxpay" broadcast. */
public class WXPayEntryActivity extends WXEntryActivity {
}
