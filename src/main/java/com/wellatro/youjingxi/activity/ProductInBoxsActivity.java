/*
 * Shows one product's image, name and price above a paged list of the blind boxes that contain it,
 * and opens MagicBoxActivity for a tapped box. processLogic reads the product id from the intent
 * and requests the first page. Pull-to-refresh resets page to 1, and load-more increments it,
 * before each calls productionInBoxs again. Each response overwrites the header views, then
 * replaces mList for page 1 or appends to it for later pages. The adapter and the item click
 * handler both index into that same mList.
 */
package com.wellatro.youjingxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.adapter.MagicAdapter;
import com.wellatro.youjingxi.bean.MagicBoxBean;
import com.wellatro.youjingxi.bean.MagicBoxInfoBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.TopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * 商品所在盲盒页面
 */
public class ProductInBoxsActivity extends BaseActivity {


  @BindView(R.id.tv_product_name)
  TextView tv_product_name;
  @BindView(R.id.tv_product_price)
  TextView tv_product_price;
  @BindView(R.id.listview)
  ListView listView;
  @BindView(R.id.refreshLayout)
  RefreshLayout refreshLayout;
  @BindView(R.id.iv_product_img)
  ImageView iv_product_img;
  @BindView(R.id.tv_no)
  TextView tv_no;

  /**
   * Taken from the "productid" intent extra and sent unchanged with every page request.
   */
  String productid;

  /**
   * Holds the last parsed response; until one with a box list arrives, the item click handler
   * ignores taps.
   */
  MagicBoxInfoBean magicBoxInfoBean;
  MagicAdapter adapter;

  /**
   * One-based page number sent to the server; only refresh resets it to 1 and only load-more
   * advances it.
   */
  int page = 1;
  /**
   * Holds every box loaded so far across pages, shared by reference with the adapter so that
   * notifyDataSetChanged shows appended items.
   */
  List mList = new ArrayList();
  /**
   * Page size sent with every request.
   */
  int rows = 10;


  @Override
  protected void loadViewLayout(Bundle savedInstanceState) {
    setContentView(R.layout.activity_product_in_boxs);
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
    // The indicator closes after a fixed 1000 ms delay rather than when the request completes.
    refreshLayout.setOnRefreshListener(refreshlayout -> {
      page = 1;
      productionInBoxs();
      refreshLayout.finishRefresh(1000);
    });
    refreshLayout.setOnLoadmoreListener(refreshlayout -> {

      // The page is advanced before the request so that productionInBoxs sends the next page
      // number.
      page++;
      productionInBoxs();
      refreshLayout.finishLoadmore(1000);
    });

    listView.setOnItemClickListener((adapterView, view, i, l) -> {
      if (magicBoxInfoBean != null) {
        if (magicBoxInfoBean.boxlist != null) {
          // the list shows all loaded pages, so index into the accumulated list
          MagicBoxBean bean = (MagicBoxBean) mList.get(i);
          Intent intent = new Intent(mContext, MagicBoxActivity.class);
          intent.putExtra("boxid", bean.boxid);
          startActivity(intent);
        }
      }
    });
  }

  @Override
  protected void processLogic() {
    // Must be read before productionInBoxs runs, because that method puts productid into the
    // request map.
    productid = getIntent().getStringExtra("productid");
    initView();
    productionInBoxs();
  }

  @Override
  protected void onClickEvent(View v) {

  }

  private void initView() {
    topbar_iv_back.setImageResource(R.mipmap.ic_back_black);
    topbar_tv_title.setText("商品所在盲盒");
  }

  private void productionInBoxs() {
    Map<String, Object> map = new HashMap<>();
    map.put("uid", Hawk.get("uid"));
    map.put("page", page);
    map.put("rows", rows);
    map.put("productid", productid);
    map.put("method", "ExeGetBoxProductByIDBoxList");
    RequestParams params = StringUtil.convertParams2(map, mContext);

    RestClient.post(UrlUtils.productionInBoxs(), params, mContext,
        new LoadingResponseHandler(mContext, true, refreshLayout, "productionInBoxs") {
          @Override
          protected void success(String result) {
            // The payload is parsed into one MagicBoxInfoBean that carries both the product fields
            // for the header and the boxlist for this page.
            String data = StringUtil.convertResultData(result, "productionInBoxs");
            MagicBoxInfoBean bean = JSONObject.parseObject(data, MagicBoxInfoBean.class);
            if (bean != null) {
              magicBoxInfoBean = bean;

              Glide.with(mContext).load(magicBoxInfoBean.bigimgpath).placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default).into(iv_product_img);
              tv_product_name.setText(magicBoxInfoBean.productname);
              tv_product_price.setText("￥" + magicBoxInfoBean.unitprice);


              // Page 1 rebuilds the list and adapter from scratch, so a refresh drops earlier
              // pages; a missing or empty boxlist shows tv_no instead of the list.
              if (page == 1) {
                mList.clear();
                if (magicBoxInfoBean.boxlist != null && magicBoxInfoBean.boxlist.size() > 0) {
                  mList.addAll(magicBoxInfoBean.boxlist);
                  adapter = new MagicAdapter(mContext, mList);
                  listView.setAdapter(adapter);
                  listView.setVisibility(View.VISIBLE);
                  tv_no.setVisibility(View.GONE);
                } else {
                  tv_no.setVisibility(View.VISIBLE);
                  listView.setVisibility(View.GONE);
                }
              } else {
                // On a later page, a null boxlist means no more data: the list is kept and a toast
                // is shown. An empty but non-null list is appended with no visible change.
                if (magicBoxInfoBean.boxlist != null) {
                  mList.addAll(magicBoxInfoBean.boxlist);
                  listView.setVisibility(View.VISIBLE);
                  tv_no.setVisibility(View.GONE);
                  // the first page may have been empty or failed, leaving no adapter yet
                  if (adapter == null) {
                    adapter = new MagicAdapter(mContext, mList);
                    listView.setAdapter(adapter);
                  } else {
                    adapter.notifyDataSetChanged();
                  }
                } else {
                  tv_no.setVisibility(View.GONE);
                  Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
              }
            }
          }
        });
  }
}
