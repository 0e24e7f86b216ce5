/*
 * Runs the app's main screen: it pairs layout-declared fragments with NativeTabButtons by shared
 * index, then on start schedules an announcement fetch, initialises UMConfigure, shows tab 0,
 * checks for an app upgrade and requests the system activity status. Server calls go through
 * RestClient.post with a LoadingResponseHandler whose success callback parses the body and, by its
 * fields, stores results in Hawk, toggles the iv_car entry or opens a dialog. Each resume with a
 * stored uid requests new-user coupons, and onNewIntent switches tabs from an "index" extra.
 * currentIndex tracks the visible tab and every switch updates it through setFragmentShowFirst.
 */
package com.wellatro.youjingxi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.umeng.commonsdk.UMConfigure;
import com.wellatro.youjingxi.MagicShopApplication;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.adapter.NewGiftAdapter;
import com.wellatro.youjingxi.bean.NewGiftBean;
import com.wellatro.youjingxi.bean.SystemActiveStatusBean;
import com.wellatro.youjingxi.bean.UserInfoBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.DialogUtil;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UpgradeAppHelper;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.NativeTabButton;
import com.wellatro.youjingxi.view.TopView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * Host screen with six tabs: home, mine, magic, the exchange mall, boxes and free. Each tab is
 * backed by a fragment declared in the layout. Switching tabs hides and shows fragments rather than
 * replacing them, so all stay alive.
 */
public class MainActivity extends BaseActivity {
  /**
   * Indexed like title, unCheckImage and checkImage; all must stay the same length as title, which
   * sizes both arrays.
   */
  public Fragment[] mFragments;
  MyHandler myHandler;
  /**
   * 底部按钮
   */
  NativeTabButton[] mTabButtons;
  int[] title = {R.string.tab_home, R.string.tab_mine, R.string.tab_magic, R.string.tab_exchange, R.string.tab_boxs, R.string.tab_free};
  int[] unCheckImage = {R.mipmap.ic_home, R.mipmap.ic_mine, R.mipmap.ic_magic, R.mipmap.ic_exchange, R.mipmap.ic_boxs, R.mipmap.ic_free};
  int[] checkImage = {R.mipmap.ic_home_sel, R.mipmap.ic_mine_sel, R.mipmap.ic_magic_sel, R.mipmap.ic_exchange_sel, R.mipmap.ic_boxs_sel, R.mipmap.ic_free_sel};
  /**
   * Index of the visible tab; starts at 0 so processLogic opens the home tab.
   */
  public int currentIndex = 0;
  /**
   * Time of the last back press that showed the exit toast; 0 means the first press always shows
   * it.
   */
  private long exitTime = 0;
  ImageView iv_car;
  /**
   * Read from Hawk under "userinfo" at the end of processLogic; null if nothing was stored.
   */
  UserInfoBean userInfoBean;

  @Override
  protected void loadViewLayout(Bundle savedInstanceState) {
    setContentView(R.layout.activity_main);
    StatusBarCompat.translucentStatusBar(mContext);
  }

  @Override
  protected void findViewById() {
    // Fragments are looked up, not created, so activity_main must contain fragment_shop,
    // fragment_mine, fragment_magic, fragment_exchange, fragment_boxs and fragment_free (indices 0
    // to 5).
    mFragments = new Fragment[title.length];
    mFragments[0] = getSupportFragmentManager().findFragmentById(R.id.fragment_shop);
    mFragments[1] = getSupportFragmentManager().findFragmentById(R.id.fragment_mine);
    mFragments[2] = getSupportFragmentManager().findFragmentById(R.id.fragment_magic);
    mFragments[3] = getSupportFragmentManager().findFragmentById(R.id.fragment_exchange);
    mFragments[4] = getSupportFragmentManager().findFragmentById(R.id.fragment_boxs);
    mFragments[5] = getSupportFragmentManager().findFragmentById(R.id.fragment_free);

    mTabButtons = new NativeTabButton[title.length];
    mTabButtons[0] = (NativeTabButton) findViewById(R.id.tab_home);
    mTabButtons[1] = (NativeTabButton) findViewById(R.id.tab_mine);
    mTabButtons[2] = (NativeTabButton) findViewById(R.id.tab_magic);
    mTabButtons[3] = (NativeTabButton) findViewById(R.id.tab_exchange);
    mTabButtons[4] = (NativeTabButton) findViewById(R.id.tab_boxs);
    mTabButtons[5] = (NativeTabButton) findViewById(R.id.tab_free);

    // Each button gets its label, index and both images from the parallel arrays at the same
    // position, so reordering one array without the others mismatches tabs.
    for (int i = 0; i < title.length; i++) {
      mTabButtons[i].setTitle(getResources().getString(title[i]));
      mTabButtons[i].setIndex(i);
      mTabButtons[i].setSelectedImage(getResources().getDrawable(checkImage[i]));
      mTabButtons[i].setUnselectedImage(getResources().getDrawable(unCheckImage[i]));
    }

    iv_car = (ImageView) findViewById(R.id.iv_car);
  }

  @Override
  protected void setListener() {
    iv_car.setOnClickListener(this);
  }

  @Override
  protected void processLogic() {
    myHandler = new MyHandler();
    // Message 0 fires after 100 ms and triggers systemGG through MyHandler.
    myHandler.sendEmptyMessageDelayed(0, 100);
    if (StringUtil.isBlank((String) Hawk.get("isFirst"))) {
      myHandler.sendEmptyMessageDelayed(3, 1000);
    }

    // The Umeng key is read from the meta-data entry named UMENG_APPKEY rather than hard-coded
    // here.
    String umengKey = StringUtil.getMetaValue(MainActivity.this, "UMENG_APPKEY");
    UMConfigure.init(mContext, umengKey, "1", UMConfigure.DEVICE_TYPE_PHONE, "");

    // Uses setFragmentShowFirst, not setFragmentShow, because currentIndex already equals 0 and
    // the guarded version would return without hiding the other fragments.
    setFragmentShowFirst(currentIndex);

    UpgradeAppHelper.checkAppVersion(mContext, true);

    systemActiveStatus();

    userInfoBean = (UserInfoBean) Hawk.get("userinfo");
  }

  private void systemActiveStatus() {
    Map<String, Object> clientParams = new HashMap<>();
    // A missing uid is sent as "0" so the status request still goes out before login.
    clientParams.put("uid", Hawk.get("uid") == null ? "0" : Hawk.get("uid"));
    clientParams.put("method", "ExeGetSysStatus");
    RequestParams requestParams = StringUtil.convertParams2(clientParams, mContext);

    RestClient.post(UrlUtils.systemActiveStatus(), requestParams, mContext,
            new LoadingResponseHandler(mContext, false, null, "systemActiveStatus") {
              @Override
              protected void success(String responseBody) {
                // The body is unwrapped by convertResultData before parsing; a null parse result
                // skips all UI changes.
                String json = StringUtil.convertResultData(responseBody, "systemActiveStatus");
                SystemActiveStatusBean systemActiveStatusBean = JSONObject.parseObject(json, SystemActiveStatusBean.class);
                if (systemActiveStatusBean != null) {
                  // The parsed status is cached in Hawk under "active" before any view is changed.
                  Hawk.put("active", systemActiveStatusBean);
                  // iv_car is shown only when qcisclose is 1; any other value hides it with GONE,
                  // and the gif is loaded only in the visible case.
                  iv_car.setVisibility(systemActiveStatusBean.qcisclose == 1 ? View.VISIBLE : View.GONE);
                  if (iv_car.getVisibility() == View.VISIBLE){
                    Glide.with(mContext)
                            .load(R.mipmap.iv_char)
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(iv_car);
                  }
                  // joinState 3 shows no dialog; any other value goes to
                  // showNewPlayerActiveDialog, which itself only reacts to 0, 1 and 2.
                  if (systemActiveStatusBean.joinState != 3) {
                    showNewPlayerActiveDialog(systemActiveStatusBean);
                  }
                }
              }
            });
  }

  private void showNewPlayerActiveDialog(SystemActiveStatusBean systemActiveStatusBean) {
    // joinState 0 and 2 share one layout section and differ only in the gif: 0 loads
    // ic_new_player_0 and 2 loads ic_new_player_1.
    if (systemActiveStatusBean.joinState == 0 || systemActiveStatusBean.joinState == 2) {
      Dialog dialog = DialogUtil.initDialog(mContext, R.layout.dialog_new_player_active, false);
      LinearLayout llt_0 = (LinearLayout) dialog.findViewById(R.id.llt_0);
      llt_0.setVisibility(View.VISIBLE);
      ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
      iv_close.setOnClickListener(v -> dialog.dismiss());
      ImageView iv_new_player = (ImageView) dialog.findViewById(R.id.iv_new_player);
      Glide.with(mContext)
              .load(systemActiveStatusBean.joinState == 0 ? R.mipmap.ic_new_player_0 : (systemActiveStatusBean.joinState == 2 ? R.mipmap.ic_new_player_1 : 0))
              .asGif()
              .diskCacheStrategy(DiskCacheStrategy.SOURCE)
              .into(iv_new_player);
      // Tapping the gif closes the dialog and opens MagicBoxActivity with the status bean's boxid
      // and boxfrmtype extras.
      iv_new_player.setOnClickListener(v -> {
        dialog.dismiss();
        if (systemActiveStatusBean.joinState == 0 || systemActiveStatusBean.joinState == 2) {
          Intent intent = new Intent(mContext, MagicBoxActivity.class);
          intent.putExtra("boxid", systemActiveStatusBean.boxid);
          intent.putExtra("boxfrmtype", systemActiveStatusBean.boxfrmtype);
          startActivity(intent);
        }
      });
    } else if (systemActiveStatusBean.joinState == 1) {
      Dialog dialog = DialogUtil.initDialog(mContext, R.layout.dialog_new_player_active, false);
      RelativeLayout rlt_1 = (RelativeLayout) dialog.findViewById(R.id.rlt_1);
      rlt_1.setVisibility(View.VISIBLE);
      TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
      tv_ok.setOnClickListener(v -> {
        dialog.dismiss();
        // Confirm opens GreenStonePromotionActivity with payid as "id" and payreat as "payprice".
        Intent intent = new Intent(mContext, GreenStonePromotionActivity.class);
        intent.putExtra("id", systemActiveStatusBean.payid);
        intent.putExtra("payprice", systemActiveStatusBean.payreat);
        startActivity(intent);
      });
      TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
      tv_cancel.setOnClickListener(v -> {
        dialog.dismiss();
      });
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Runs on every resume once a uid is stored, so the coupon dialog can reappear each time the
    // server returns a non-empty list.
    if (Hawk.get("uid") != null) {
      newBoyGift();
    }
  }

  private void newBoyGift() {
    Map<String, Object> clientParams = new HashMap<>();
    clientParams.put("uid", Hawk.get("uid") == null ? "0" : Hawk.get("uid"));
    clientParams.put("method", "ExeAddVolume");
    RequestParams requestParams = StringUtil.convertParams2(clientParams, mContext);

    RestClient.post(UrlUtils.newBoyGift(), requestParams, mContext,
            new LoadingResponseHandler(mContext, false, null, "newBoyGift") {
              @Override
              protected void success(String responseBody) {
                String json = StringUtil.convertResultData(responseBody, "newBoyGift");
                // The response is parsed as a list; null or empty means no coupons and no dialog.
                List<NewGiftBean> newGiftBeans = JSONObject.parseArray(json, NewGiftBean.class);
                if (newGiftBeans != null && newGiftBeans.size() > 0) {
                  showNewGiftDialog(newGiftBeans);
                }
              }
            });
  }

  private void showNewGiftDialog(List<NewGiftBean> newGiftBeans) {
    Dialog dialog = DialogUtil.initDialog(mContext, R.layout.dialog_new_gift, true);
    TextView tv_gift_title = (TextView) dialog.findViewById(R.id.tv_gift_title);
    // The headline amount comes only from the first list entry's totalvolumemoney; the adapter
    // below lists every entry.
    tv_gift_title.setText(Html.fromHtml("<font color=\"#FFFFFFFF\">恭喜获得价值</font><font color=\"#FBEDCC\">"
            + newGiftBeans.get(0).totalvolumemoney + "</font><font color=\"#FFFFFFFF\">元优惠券</font>"));
    ListView listview = (ListView) dialog.findViewById(R.id.listview);
    listview.setAdapter(new NewGiftAdapter(mContext, newGiftBeans));
    ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
    iv_close.setOnClickListener(v -> dialog.dismiss());
    ImageView tv_use = (ImageView) dialog.findViewById(R.id.tv_use);
    tv_use.setOnClickListener(v -> {
      dialog.dismiss();
      // Using the coupon jumps to tab 1, the mine tab, through the guarded switch, so nothing
      // changes if it is already showing.
      setFragmentShow(1);
    });
  }

  private void systemGG() {
    Map<String, Object> clientParams = new HashMap<>();
    // Unlike the other requests, uid is sent as stored, with no "0" default.
    clientParams.put("uid", Hawk.get("uid"));
    clientParams.put("type", 1);
    clientParams.put("method", "ExeSystemMsg");
    RequestParams requestParams = StringUtil.convertParams2(clientParams, mContext);

    RestClient.post(UrlUtils.systemGG(), requestParams, mContext,
            new LoadingResponseHandler(mContext, false, null, "systemGG") {
              @Override
              protected void success(String responseBody) {
                // Parses the raw body directly, not through convertResultData, and reads its "msg"
                // field; a blank message shows nothing.
                JSONObject jsonObject = JSONObject.parseObject(responseBody);
                String msg = jsonObject.getString("msg");
                if (!StringUtil.isBlank(msg)) {
                  showSystemGGDialog(msg);
                }
              }
            });
  }

  private void showSystemGGDialog(String s) {
    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Dialog);
    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_gg, null);
    final Dialog alertDialog = builder.create();

    // show() comes before setContentView because the built AlertDialog sets up its own content
    // when first shown, which would replace a view set earlier.
    alertDialog.show();
    alertDialog.getWindow().setContentView(view);
    alertDialog.getWindow().setGravity(Gravity.CENTER);
    TextView tv_title = (TextView) alertDialog.findViewById(R.id.tv_title);
    TextView tv_content = (TextView) alertDialog.findViewById(R.id.tv_content);
    TextView tv_left = (TextView) alertDialog.findViewById(R.id.tv_left);
    tv_title.setText("系统公告");
    tv_left.setVisibility(View.VISIBLE);
    tv_left.setText("我知道了");
    tv_left.setOnClickListener(v -> alertDialog.dismiss());
    tv_content.setText(s);
  }

  /**
   * Hides every fragment and deselects every button in one transaction, then shows only the chosen
   * one. commitAllowingStateLoss lets this run after the activity state is saved without throwing.
   * Unlike setFragmentShow, it does not skip the current index.
   */
  public void setFragmentShowFirst(int index) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    for (int i = 0; i < mFragments.length; i++) {
      transaction.hide(mFragments[i]);
      mTabButtons[i].setSelectedButton(false);
    }
    transaction.show(mFragments[index]).commitAllowingStateLoss();
    mTabButtons[index].setSelectedButton(true);
    currentIndex = index;
  }

  public void setFragmentShow(int index) {
    // Reselecting the current tab is a no-op. index must be 0 to 5, or the array access throws.
    if (currentIndex == index){
      return;
    }
    setFragmentShowFirst(index);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the key-down of back is handled; the event is consumed either way, so back never
    // finishes the activity directly.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 is 1500 ms
      // later and exits, while one at 12500 is 2500 ms later and shows the toast again.
      if ((System.currentTimeMillis() - exitTime) > 2000) {
        Toast.makeText(getApplicationContext(), "再按一次退出程序",
                Toast.LENGTH_SHORT).show();
        exitTime = System.currentTimeMillis();
      } else {
        // Exit goes through the application-wide exitActivity instead of finish().
        MagicShopApplication.instance.exitActivity();
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected TopView getTopViews() {
    // This screen supplies no TopView to BaseActivity.
    return null;
  }

  @Override
  protected void onDestroy() {
    if (myHandler != null) {
      myHandler.removeMessages(1);
      myHandler.removeMessages(2);
    }
    super.onDestroy();
  }

  @Override
  protected void onClickEvent(View v) {
    switch (v.getId()) {
      // iv_car is the only view that setListener gives this activity as click listener, so it is
      // the only case here.
      case R.id.iv_car:
        startActivity(new Intent(mContext, CarActivity.class));
        break;
    }
  }

  @Override
  protected BaseActivity getAct() {
    return this;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A missing "index" extra defaults to 0, the home tab; the status is then fetched again, which
    // can show the promotion dialog again.
    int index = intent.getIntExtra("index", 0);
    setFragmentShow(index);

    systemActiveStatus();
  }

  /**
   * Created in processLogic on the UI thread, so it uses that thread's looper. Message 0 fetches
   * the system announcement; the other codes fall through without any action.
   */
  class MyHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 0:
          systemGG();
          break;
        case 1:
          break;
        case 2:
          break;
        case 3:
          break;
      }
    }
  }
}
