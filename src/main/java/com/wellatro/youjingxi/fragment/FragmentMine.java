/*
 * Shows the signed-in user's personal-center screen: a profile header, asset counters, order and
 * box shortcuts, and a list of buttons supplied by the server. refreshData starts three
 * independent POST requests for the profile, the assets and the button list. Their success
 * callbacks fill the views and cache the parsed beans in Hawk, and refreshData runs when the
 * fragment is unhidden and on pull-to-refresh. Fixed views route taps through onClick, while list
 * rows go through an item listener that dispatches on the button's type and id to activities,
 * dialogs or further requests. The userInfoBean field, filled by the profile request, is read by
 * the inviter and social-info dialogs, and a successful submit from those dialogs runs the profile
 * request again.
 */
package com.wellatro.youjingxi.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellatro.youjingxi.MagicShopApplication;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.AboutActivity;
import com.wellatro.youjingxi.activity.AddressActivity;
import com.wellatro.youjingxi.activity.CouponActivity;
import com.wellatro.youjingxi.activity.FriendListActivity;
import com.wellatro.youjingxi.activity.GreenStoneBuyActivity;
import com.wellatro.youjingxi.activity.GreenStonePromotionActivity;
import com.wellatro.youjingxi.activity.IncomeActivity;
import com.wellatro.youjingxi.activity.LoginFromPhoneNewActivity;
import com.wellatro.youjingxi.activity.MainActivity;
import com.wellatro.youjingxi.activity.MessageDetailActivity;
import com.wellatro.youjingxi.activity.MyBoxsActivity;
import com.wellatro.youjingxi.activity.MyInfoActivity;
import com.wellatro.youjingxi.activity.MyOrdersActivity;
import com.wellatro.youjingxi.activity.ShareActivity;
import com.wellatro.youjingxi.activity.SuggestActivity;
import com.wellatro.youjingxi.activity.WebViewActivity;
import com.wellatro.youjingxi.adapter.LvBtnAdapter;
import com.wellatro.youjingxi.bean.ButtonBean;
import com.wellatro.youjingxi.bean.SystemActiveStatusBean;
import com.wellatro.youjingxi.bean.UserInfoBean;
import com.wellatro.youjingxi.bean.ZichanBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.DialogUtil;
import com.wellatro.youjingxi.utils.GlideCircleTransform;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.ToastUtils;
import com.wellatro.youjingxi.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts views bound by ButterKnife and acts as the click listener for all fixed views; per-user
 * data comes only from network callbacks and Hawk, so no state here survives recreation except
 * what they write back.
 */
public class FragmentMine extends Fragment implements View.OnClickListener {
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.iv_modify)
    ImageView iv_modify;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_share_code)
    TextView tv_share_code;
    @BindView(R.id.tv_order_all)
    TextView tv_order_all;
    @BindView(R.id.tv_order_fahuo)
    TextView tv_order_fahuo;
    @BindView(R.id.tv_order_shouhuo)
    TextView tv_order_shouhuo;
    @BindView(R.id.tv_order_done)
    TextView tv_order_done;
    @BindView(R.id.tv_order_fukuan)
    TextView tv_order_fukuan;
    @BindView(R.id.tv_order_tuihuo)
    TextView tv_order_tuihuo;
    @BindView(R.id.tv_open_box)
    TextView tv_open_box;
    @BindView(R.id.lv_btn)
    ListView lv_btn;

    /**
     * Raw list of ButtonBean rows. The adapter holds this same list object, so loadBtns refills it
     * in place instead of replacing it.
     */
    List mList = new ArrayList();
    LvBtnAdapter adapter;

    @BindView(R.id.tv_stone_green_num)
    TextView tv_stone_green_num;
    @BindView(R.id.tv_stone_blue_num)
    TextView tv_stone_blue_num;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;

    @BindView(R.id.tv_tihuo)
    TextView tv_tihuo;
    @BindView(R.id.tv_shouhuo)
    TextView tv_shouhuo;
    @BindView(R.id.tv_done)
    TextView tv_done;
    @BindView(R.id.tv_recycle)
    TextView tv_recycle;
    @BindView(R.id.llt_stone_green)
    LinearLayout llt_stone_green;
    @BindView(R.id.llt_stone_blue)
    LinearLayout llt_stone_blue;
    @BindView(R.id.llt_coupon)
    LinearLayout llt_coupon;
    @BindView(R.id.tv_share)
    TextView tv_share;

    @BindView(R.id.llt_tihuo)
    LinearLayout llt_tihuo;
    @BindView(R.id.llt_shouhuo)
    LinearLayout llt_shouhuo;
    @BindView(R.id.llt_done)
    LinearLayout llt_done;
    @BindView(R.id.llt_recycle)
    LinearLayout llt_recycle;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.tv_team)
    TextView tv_team;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_hb)
    TextView tv_hb;

    /**
     * Null until the first profile response arrives. It is replaced, not merged, on every later
     * response.
     */
    UserInfoBean userInfoBean;
    /**
     * Screen width in pixels, set once by initView.
     */
    int mScreenWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout params are not applied against a
        // container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine, null);
        // Binding must come before setListener and initView, because both read the annotated
        // fields.
        ButterKnife.bind(this, view);
        setListener();
        initView();
        return view;
    }

    /**
     * Data is fetched here and on pull-to-refresh, not in onCreateView, so the screen stays empty
     * until the fragment is shown through a hide/show switch or refreshed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshData();
        }
    }

    /**
     * Registers this fragment for every fixed view, a refresh listener that reloads all three data
     * sets, and a row listener for the server-driven button list.
     */
    private void setListener() {
        llt_stone_green.setOnClickListener(this);
        llt_stone_blue.setOnClickListener(this);
        llt_coupon.setOnClickListener(this);
        iv_modify.setOnClickListener(this);
        iv_header.setOnClickListener(this);

        tv_order_all.setOnClickListener(this);
        tv_order_fahuo.setOnClickListener(this);
        tv_order_shouhuo.setOnClickListener(this);
        tv_order_done.setOnClickListener(this);
        tv_order_fukuan.setOnClickListener(this);
        tv_order_tuihuo.setOnClickListener(this);
        tv_open_box.setOnClickListener(this);

        llt_tihuo.setOnClickListener(this);
        llt_shouhuo.setOnClickListener(this);
        llt_done.setOnClickListener(this);
        llt_recycle.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_team.setOnClickListener(this);
        tv_income.setOnClickListener(this);
        tv_hb.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshData();
        });

        // Index i indexes mList directly, which matches the rows only because the adapter was
        // built on the same list.
        lv_btn.setOnItemClickListener((adapterView, view, i, l) -> {
            ButtonBean bean = (ButtonBean) mList.get(i);
            // Rows with btntype "appbt" are dispatched on btnid, rows with "webbt" open their
            // linkurl in WebViewActivity, and rows of any other type do nothing. Ids with empty
            // branches also do nothing.
            if ("appbt".equals(bean.btntype)) {
                if ("my_qq".equals(bean.btnid)) {
                    StringUtil.joinQQGroup(bean.qqkey,getActivity());
                } else if ("my_renzheng".equals(bean.btnid)) {

                } else if ("my_share".equals(bean.btnid)) {
                    Intent intent = new Intent(getActivity(), ShareActivity.class);
                    startActivity(intent);
                } else if ("my_exit".equals(bean.btnid)) {
                    showLogoutDialog();
                } else if ("my_share_code".equals(bean.btnid)) {
                    // Copies the uid stored in Hawk, which is the same value the header shows as
                    // the invite code.
                    StringUtil.copyToClipboard(getContext(), (String) Hawk.get("uid"), "邀请码已成功复制到粘贴板");
                } else if ("my_tx".equals(bean.btnid)) {

                } else if ("my_friends".equals(bean.btnid)) {

                } else if ("my_msg".equals(bean.btnid)) {
                    Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                    // fromtype 4 is passed to MessageDetailActivity; what it selects is decided
                    // there.
                    intent.putExtra("fromtype", 4);
                    startActivity(intent);
                } else if ("my_xieyi".equals(bean.btnid)) {
                    showXieyiPopWindow(getActivity());
                } else if ("my_address".equals(bean.btnid)) {
                    Intent intent = new Intent(getActivity(), AddressActivity.class);
                    startActivity(intent);
                } else if ("my_coupon".equals(bean.btnid)) {
                    Intent intent = new Intent(getActivity(), CouponActivity.class);
                    intent.putExtra("mine", 1);
                    startActivity(intent);
                } else if ("my_setup".equals(bean.btnid)) {
                    Intent intent = new Intent(getActivity(), MyInfoActivity.class);
                    // Request code 1 pairs with onActivityResult, which reloads the profile when
                    // the result code is also 1.
                    startActivityForResult(intent, 1);
                } else if ("my_kefu".equals(bean.btnid)) {
                    // The row's own qqcode field is what the dialog displays and copies.
                    showKeFuDialog(bean.qqcode);
                } else if ("my_suggestion".equals(bean.btnid)) {
                    Intent intent = new Intent(getActivity(), SuggestActivity.class);
                    startActivity(intent);
                } else if ("my_about".equals(bean.btnid)) {
                    Intent intent = new Intent(getActivity(), AboutActivity.class);
                    startActivity(intent);
                } else if ("my_delete".equals(bean.btnid)) {
                    showUserDelDialog();
                } else if ("my_boss".equals(bean.btnid) && userInfoBean != null) {
                    // A blank bosuid means no inviter is bound yet, so the bind dialog opens.
                    // Otherwise the bound inviter's details are shown. Before the profile has
                    // come, the tap does nothing.
                    if (StringUtil.isBlank(userInfoBean.bosuid))
                        showBossBindDialog();
                    else
                        showShifuDialog();
                }
            } else if ("webbt".equals(bean.btntype)) {
                // The URL is taken from the row as the server sent it, with no title extra.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", bean.linkurl);
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the inviter card from the bos* fields of the cached profile, showing a fixed
     * placeholder text when the inviter's WeChat or QQ is blank. It is reached only when
     * userInfoBean is non-null and bosuid is not blank.
     */
    private void showShifuDialog() {
        Dialog dialog = DialogUtil.initDialog(getActivity(), R.layout.dialog_shifu,true);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        ImageView iv_header = dialog.findViewById(R.id.iv_header);
        TextView tv_boss_id = dialog.findViewById(R.id.tv_boss_id);
        TextView tv_boss_name = dialog.findViewById(R.id.tv_boss_name);
        TextView tv_boss_wx = dialog.findViewById(R.id.tv_boss_wx);
        TextView tv_boss_qq = dialog.findViewById(R.id.tv_boss_qq);
        TextView tv_wx_set = dialog.findViewById(R.id.tv_wx_set);
        TextView tv_commit = dialog.findViewById(R.id.tv_commit);

        iv_close.setOnClickListener(v -> dialog.dismiss());
        // The circle transform crops the avatar, and the default header icon covers both loading
        // and a failed load.
        Glide.with(getActivity()).load(userInfoBean.bosheadimgurl).placeholder(R.mipmap.icon_header_default)
                .error(R.mipmap.icon_header_default).bitmapTransform(new GlideCircleTransform(getActivity()))
                .into(iv_header);
        tv_boss_id.setText(userInfoBean.bosuid);
        tv_boss_name.setText(userInfoBean.bosnickname);
        tv_boss_wx.setText(StringUtil.isBlank(userInfoBean.boswechat) ? "未设置" : userInfoBean.boswechat);
        tv_boss_qq.setText(StringUtil.isBlank(userInfoBean.bosqqcode) ? "未设置" : userInfoBean.bosqqcode);
        // Opens the social-info editor and closes this card; the editor reads userInfoBean again,
        // so it shows the latest cached values.
        tv_wx_set.setOnClickListener(v -> {
            showSetWXDialog();
            dialog.dismiss();
        });

    }

    /**
     * Builds the editor for the user's own WeChat and QQ, prefilled from the profile, where the
     * value "0" stands for "not set".
     */
    private void showSetWXDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wx_set, null);
        final Dialog dialog = builder.create();
        // The dialog is shown before its content is replaced, so the window exists when
        // setContentView, gravity and flags are applied.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditTexts inside this AlertDialog raise the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        EditText et_wx_set = dialog.findViewById(R.id.et_wx_set);
        EditText et_qq_set = dialog.findViewById(R.id.et_qq_set);
        TextView tv_commit = dialog.findViewById(R.id.tv_commit);

        iv_close.setOnClickListener(v -> dialog.dismiss());
        // "0" is the unset marker that socialInfoCommit sends for a blank field, so it is kept out
        // of the input instead of being shown as a value.
        if(!"0".equals(userInfoBean.wechat))
            et_wx_set.setText(userInfoBean.wechat);
        if(!"0".equals(userInfoBean.qqcode))
            et_qq_set.setText(userInfoBean.qqcode);
        tv_commit.setOnClickListener(v -> {
            String str_wx = et_wx_set.getText().toString().trim();
            String str_qq = et_qq_set.getText().toString().trim();
            // At least one field must be filled. For example, WeChat "abc" with QQ blank passes
            // and is sent as wechat "abc", qqcode "0".
            if(StringUtil.isBlank(str_wx) && StringUtil.isBlank(str_qq)){
                ToastUtils.showToast(getActivity(),"请至少提交一种社交信息");
                return;
            }
            // The dialog is closed right after the request starts, so it is gone even if the
            // request fails; the success callback's dismiss then acts on an already dismissed
            // dialog.
            socialInfoCommit(dialog,str_wx,str_qq);
            dialog.dismiss();
        });
    }

    /**
     * Posts the social info under method ExeUserNotSocia, sending headimgurl and nickname as "0"
     * and mapping blank inputs to "0". On success it toasts and reloads the profile so
     * userInfoBean carries the new values.
     */
    private void socialInfoCommit(Dialog dialog, String str_wx, String str_qq) {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("headimgurl", "0");
        map.put("nickname", "0");
        map.put("wechat", StringUtil.isBlank(str_wx)?"0":str_wx);
        map.put("qqcode", StringUtil.isBlank(str_qq)?"0":str_qq);
        map.put("method", "ExeUserNotSocia");
        RequestParams requestParams = StringUtil.convertParams2(map, getActivity());
        RestClient.post(UrlUtils.userInfoCommit(), requestParams, getActivity(), new LoadingResponseHandler(getActivity(), true, null, "socialInfoCommit") {
            @Override
            protected void success(String result) {
                ToastUtils.showToast(getActivity(), "您的信息提交成功");
                userinfo();
                dialog.dismiss();
            }
        });
    }

    /**
     * Lets the user enter an inviter id; blank input is ignored without feedback, and the dialog
     * stays open until bossBind succeeds or the close icon is tapped.
     */
    private void showBossBindDialog() {
        Dialog dialog = DialogUtil.initDialog(getActivity(), R.layout.dialog_boss_bind,true);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        EditText et_boss_id = dialog.findViewById(R.id.et_boss_id);
        TextView tv_commit = dialog.findViewById(R.id.tv_commit);

        iv_close.setOnClickListener(v -> dialog.dismiss());
        tv_commit.setOnClickListener(v -> {
            String boss_id = et_boss_id.getText().toString().trim();
            if (StringUtil.isBlank(boss_id))
                return;
            bossBind(boss_id, dialog, "ExeShareUserUid");
        });

    }

    /**
     * Posts the current uid, the entered id as childid, the stored token and the method name, and
     * uses the method name to pick the URL as well. On success the profile is reloaded, so a
     * filled bosuid makes the next my_boss tap open the inviter card instead of this form.
     */
    private void bossBind(String bossid, Dialog dialog, String method) {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("childid", bossid);
        map.put("method", method);
        map.put("token", Hawk.get("token"));
        RequestParams requestParams = StringUtil.convertParams2(map, getActivity());
        RestClient.post(UrlUtils.bossBind(method), requestParams, getActivity(), new LoadingResponseHandler(getActivity(), true, null, "bossBind") {
            @Override
            protected void success(String result) {
                dialog.dismiss();
                ToastUtils.showToast(getActivity(), "您已成功绑定邀请人!");
                userinfo();
            }
        });
    }

    /**
     * The confirming action is bound to the negative button and cancel to the positive one, so
     * swapping them changes which choice deletes the account.
     */
    private void showUserDelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("注销");
        builder.setMessage("您确定要注销吗？");
        builder.setNegativeButton("确定", (dialogInterface, i) -> {
            userDel();
        });
        builder.setPositiveButton("取消", (dialogInterface, i) -> {

        });
        builder.show();
    }

    /**
     * Only after the server reports success does it wipe all Hawk storage, call exitActivity on
     * the application, start the phone login screen and finish the host activity.
     */
    private void userDel() {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("method", "ExeAddUserDelete");
        RequestParams requestParams = StringUtil.convertParams2(map, getActivity());
        RestClient.post(UrlUtils.userDel(), requestParams, getActivity(), new LoadingResponseHandler(getActivity(), true, null, "userinfo") {
            @Override
            protected void success(String result) {
                ToastUtils.showToast(getActivity(), "用户注销成功");
                // Clearing Hawk first removes the uid, so any later refreshData sends the user to
                // login instead of issuing requests.
                Hawk.deleteAll();
                MagicShopApplication.instance.exitActivity();
                Intent intent = new Intent(getActivity(), LoginFromPhoneNewActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }


    /**
     * Shows the given code as large bold centered text, with a cancel button and a button that
     * copies the code to the clipboard and closes the dialog.
     */
    private void showKeFuDialog(String qqcode) {
        Dialog dialog = DialogUtil.initDialog(getActivity(), R.layout.dialog_gg,true);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        TextView tv_left = dialog.findViewById(R.id.tv_left);
        TextView tv_right = dialog.findViewById(R.id.tv_right);

        tv_title.setText("请通过微信添加客服");
        tv_content.setGravity(Gravity.CENTER);
        tv_content.setTextColor(getResources().getColor(R.color.black));
        tv_content.setTypeface(Typeface.DEFAULT_BOLD);
        tv_content.setTextSize(20f);
        tv_content.setText(qqcode);

        tv_left.setVisibility(View.VISIBLE);
        tv_left.setText("取消");
        tv_left.setOnClickListener(v -> dialog.dismiss());

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("一键复制");
        tv_right.setOnClickListener(v -> {
            StringUtil.copyToClipboard(getActivity(), qqcode, "客服微信号已复制到粘贴板");
            dialog.dismiss();
        });
    }

    /**
     * Shows the agreement sheet as a full-screen popup with its button row hidden and a close icon
     * shown. The two bracketed titles in the text are links to the user and privacy agreements.
     */
    private void showXieyiPopWindow(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_pay_xieyi, null);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A transparent background drawable is set before showing so the popup draws no frame of
        // its own around the inflated layout.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        // The anchor is a freshly inflated login layout, used only as the view passed to
        // showAtLocation.
        View rootview = LayoutInflater.from(context).inflate(R.layout.activity_login, null);
        popupWindow.showAtLocation(rootview, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setFocusable(true);
        inflate.setFocusable(true);
        inflate.setFocusableInTouchMode(true);
        // Returning false leaves every key event unconsumed, so the view's default key handling
        // still applies.
        inflate.setOnKeyListener((v, keyCode, event) -> {
            return false;
        });

        SpannableStringBuilder builder = new SpannableStringBuilder("您点击\"同意\"即表示您已阅读并同意更新后的《用户协议》及《隐私协议》");
        // Offsets are fixed character positions. 21 to 27 covers the first bracketed title
        // including both brackets, and 28 to 34 covers the second, ending at the string length 34.
        // Any edit to the sentence must move these offsets and the matching ones at 466.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_jihuo)), 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_jihuo)), 28, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlUtils.userXieyi());
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }

            // The empty override stops ClickableSpan from applying its default link color and
            // underline, so only the ForegroundColorSpan color shows.
            @Override
            public void updateDrawState(TextPaint ds) {

            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlUtils.privacyXieyi());
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {

            }
        };
        builder.setSpan(clickableSpan1, 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan2, 28, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv_privacy_agree = inflate.findViewById(R.id.tv_privacy_agree);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans; without it the
        // spans are drawn but never clicked.
        tv_privacy_agree.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_agree.setText(builder);
        inflate.findViewById(R.id.llt_button).setVisibility(View.GONE);
        inflate.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> popupWindow.dismiss());
    }

    /**
     * Logs out locally with no network request. The confirm action again sits on the negative
     * button, and it clears Hawk, closes activities through the application, opens the login
     * screen and finishes the host.
     */
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("退出登录");
        builder.setMessage("您确定要退出登录吗？");
        builder.setNegativeButton("确定", (dialogInterface, i) -> {
            Hawk.deleteAll();
            MagicShopApplication.instance.exitActivity();
            Intent intent = new Intent(getActivity(), LoginFromPhoneNewActivity.class);
            startActivity(intent);
            getActivity().finish();
        });
        builder.setPositiveButton("取消", (dialogInterface, i) -> {

        });
        builder.show();
    }

    /**
     * Fetches the profile with method ExeUserInfo. Its "userinfo" section is parsed into
     * userInfoBean, cached in Hawk under "userinfo", and drawn into the header.
     */
    private void userinfo() {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("method", "ExeUserInfo");
        RequestParams requestParams = StringUtil.convertParams2(map, getActivity());
        RestClient.post(UrlUtils.userInfo(), requestParams, getActivity(), new LoadingResponseHandler(getActivity(), true, null, "userinfo") {
            @Override
            protected void success(String result) {
                String userinfo = StringUtil.convertResultData(result, "userinfo");
                userInfoBean = JSONObject.parseObject(userinfo, UserInfoBean.class);
                Hawk.put("userinfo", userInfoBean);
                initUserView(userInfoBean);
            }
        });
    }

    /**
     * With no uid in Hawk it opens the login screen and sends nothing. Otherwise it fires three
     * requests that do not wait on each other and may complete in any order, each updating only
     * its own views.
     */
    public void refreshData() {
        if (Hawk.get("uid") == null) {
            startActivity(new Intent(getActivity(), LoginFromPhoneNewActivity.class));
            return;
        }
        userinfo();
        userZichan();
        loadBtns();
    }

    /**
     * Fetches asset totals with method ExeGetRmbAssets, caches the ZichanBean under "zichan" and
     * writes its fields into the counters. The last four counters sit under the tihuo, shouhuo,
     * done and recycle shortcuts that onClick maps to box tabs 0 to 3.
     */
    private void userZichan() {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("method", "ExeGetRmbAssets");
        RequestParams requestParams = StringUtil.convertParams2(map, getActivity());
        RestClient.post(UrlUtils.userZichan(), requestParams, getActivity(), new LoadingResponseHandler(getActivity(), true, null, "userZichan") {
            @Override
            protected void success(String result) {
                String data = StringUtil.convertResultData(result, "userZichan");
                ZichanBean zichanBean = JSONObject.parseObject(data, ZichanBean.class);
                Hawk.put("zichan", zichanBean);

                tv_stone_green_num.setText(zichanBean.balance_integral);
                tv_stone_blue_num.setText(zichanBean.balance_hit_integral);
                tv_coupon.setText(zichanBean.volumeSize);
                tv_tihuo.setText(zichanBean.stay_th);
                tv_shouhuo.setText(zichanBean.stay_sh);
                tv_done.setText(zichanBean.stay_wc);
                tv_recycle.setText(zichanBean.stay_hs);
            }
        });
    }

    private void initView() {
        mScreenWidth = StringUtil.getScreenWidthOrHeight(getActivity()).widthPixels;
    }

    /**
     * The avatar goes through the same circle transform and default icon as the inviter card, and
     * the invite code shown is the profile's uid.
     */
    private void initUserView(UserInfoBean userInfoBean) {
        // A null profile leaves the header as it is and is not asked for again, or each null
        // answer would ask once more.
        if (userInfoBean != null) {
            Glide.with(getActivity()).load(userInfoBean.headimgurl).placeholder(R.mipmap.icon_header_default)
                    .error(R.mipmap.icon_header_default).bitmapTransform(new GlideCircleTransform(getActivity()))
                    .into(iv_header);
            tv_name.setText(userInfoBean.nickname);
            tv_share_code.setText("我的邀请码:" + userInfoBean.uid);
        }
    }


    /**
     * Loads the user-center buttons for platform "android". Only this request passes refreshLayout
     * to its handler; the other two pass null.
     */
    public void loadBtns() {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("type", "android");
        map.put("istype", "usercenter");
        map.put("fromtype", 1);
        map.put("method", "ExeWebConfigure");
        RequestParams requestParams = StringUtil.convertParams2(map, getActivity());
        RestClient.post(UrlUtils.buttonList(), requestParams, getActivity(), new LoadingResponseHandler(getActivity(), false, refreshLayout, "loadBtns") {
            @Override
            protected void success(String result) {
                String btns = StringUtil.convertResultData(result);
                List list = JSONObject.parseArray(btns, ButtonBean.class);
                // A null parse leaves the previous rows on screen. Otherwise the shared list is
                // refilled, group flags are computed, and the adapter is created on the first load
                // and only notified after that.
                if (list != null) {
                    mList.clear();
                    mList.addAll(list);
                    lastGroupNum(list);
                    if (adapter == null) {
                        adapter = new LvBtnAdapter(FragmentMine.this, mList);
                        lv_btn.setAdapter(adapter);
                    } else
                        adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Marks the first and last row of each run of equal groupid so the adapter can style group
     * edges. Flags are only ever set to true, which suits the freshly parsed beans. For groupids
     * [1,1,2]: row 0 is first; row 2 differs from 1, so row 1 becomes last and row 2 first; row 2,
     * being final, is also last. An empty list sets nothing.
     */
    private void lastGroupNum(List list) {
        int previousGroupId = 0;
        for (int i = 0; i < list.size(); i++) {
            ButtonBean bean = (ButtonBean) list.get(i);
            // A single row is both first and last of its group; without this branch it would take
            // only the i == 0 path and never be marked last.
            if (list.size() == 1) {
                bean.isFirstGroupId = true;
                bean.isLastGroupId = true;
                continue;
            }
            if (i == 0) {
                bean.isFirstGroupId = true;
                previousGroupId = bean.groupid;
            } else if (i > 0 && i < list.size() - 1) {
                if (bean.groupid != previousGroupId) {
                    ((ButtonBean) list.get(i - 1)).isLastGroupId = true;
                    bean.isFirstGroupId = true;
                }
                previousGroupId = bean.groupid;
            } else if (i == list.size() - 1) {
                if (bean.groupid != previousGroupId) {
                    ((ButtonBean) list.get(i - 1)).isLastGroupId = true;
                    bean.isFirstGroupId = true;
                }
                bean.isLastGroupId = true;
            }
        }
    }


    /**
     * Maps fixed views to destinations. The order shortcuts all, tuihuo and fukuan open
     * MyOrdersActivity at tab 0, fahuo at 1, shouhuo at 2 and done at 3. The box shortcuts open
     * MyBoxsActivity at tabs 0 to 3, with tv_open_box sharing tab 0 with llt_tihuo.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llt_stone_green:
                Intent intent = new Intent(getActivity(), GreenStoneBuyActivity.class);
                startActivity(intent);
                break;
            case R.id.llt_stone_blue:
                ((MainActivity) getActivity()).setFragmentShow(3);
                break;
            case R.id.llt_coupon:
                Intent intent1 = new Intent(getActivity(), CouponActivity.class);
                // Same "mine" extra as the my_coupon list row, so both entry points open
                // CouponActivity in the same mode.
                intent1.putExtra("mine", 1);
                startActivity(intent1);
                break;
            case R.id.iv_modify:
            case R.id.iv_header:
                Intent intent2 = new Intent(getActivity(), MyInfoActivity.class);
                // Uses the same request code 1 as the my_setup row, so both return through
                // onActivityResult.
                startActivityForResult(intent2, 1);
                break;
            case R.id.tv_order_all:
            case R.id.tv_order_tuihuo:
            case R.id.tv_order_fukuan:
                Intent intent4 = new Intent(getActivity(), MyOrdersActivity.class);
                intent4.putExtra("currentIndex", 0);
                startActivity(intent4);
                break;
            case R.id.tv_order_fahuo:
                Intent intent7 = new Intent(getActivity(), MyOrdersActivity.class);
                intent7.putExtra("currentIndex", 1);
                startActivity(intent7);
                break;
            case R.id.tv_order_shouhuo:
                Intent intent5 = new Intent(getActivity(), MyOrdersActivity.class);
                intent5.putExtra("currentIndex", 2);
                startActivity(intent5);
                break;
            case R.id.tv_order_done:
                Intent intent6 = new Intent(getActivity(), MyOrdersActivity.class);
                intent6.putExtra("currentIndex", 3);
                startActivity(intent6);
                break;
            case R.id.tv_open_box:
            case R.id.llt_tihuo:
                Intent intent11 = new Intent(getActivity(), MyBoxsActivity.class);
                intent11.putExtra("currentIndex", 0);
                startActivity(intent11);
                break;
            case R.id.llt_shouhuo:
                Intent intent12 = new Intent(getActivity(), MyBoxsActivity.class);
                intent12.putExtra("currentIndex", 1);
                startActivity(intent12);
                break;
            case R.id.llt_done:
                Intent intent13 = new Intent(getActivity(), MyBoxsActivity.class);
                intent13.putExtra("currentIndex", 2);
                startActivity(intent13);
                break;
            case R.id.llt_recycle:
                Intent intent14 = new Intent(getActivity(), MyBoxsActivity.class);
                intent14.putExtra("currentIndex", 3);
                startActivity(intent14);
                break;
            case R.id.tv_share:
                Intent intent15 = new Intent(getActivity(), ShareActivity.class);
                startActivity(intent15);
                break;
            case R.id.tv_team:
                Intent intent16 = new Intent(getActivity(), FriendListActivity.class);
                startActivity(intent16);
                break;
            case R.id.tv_income:
                Intent intent17 = new Intent(getActivity(), IncomeActivity.class);
                startActivity(intent17);
                break;
            case R.id.tv_hb:
                // Reads the SystemActiveStatusBean cached under "active" and passes its payid and
                // payreat to the promotion screen as "id" and "payprice".
                SystemActiveStatusBean active = (SystemActiveStatusBean) Hawk.get("active");
                Intent intent18 = new Intent(getActivity(), GreenStonePromotionActivity.class);
                intent18.putExtra("id", active.payid);
                intent18.putExtra("payprice", active.payreat);
                startActivity(intent18);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1: request code 1 marks a launch of MyInfoActivity from this
        // fragment, and result code 1 triggers a profile reload, so the header and cached profile
        // pick up the edits.
        if (requestCode == 1 && resultCode == 1) {
            userinfo();
        }
    }


}
