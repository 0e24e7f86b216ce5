/*
 * Runs the screen that binds one payout account of the kind picked by the intent's "state" extra
 * (1 Alipay, 2 WeChat, 3 bank card) and edits or removes it. processLogic reads state, the stored
 * user info and an optional record id, then initView shows the matching form and prefills it. If
 * an id was passed, accountBindInfo then loads the saved record and overwrites the form. The bind
 * buttons check their form's fields in order and post them, and unbinding posts uid and state;
 * each of these calls sets result code 1 and finishes on success. state, isBind and uploadImageUrl
 * are the fields these methods share.
 */
package com.wellatro.youjingxi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.AccountBindInfoBean;
import com.wellatro.youjingxi.bean.UserInfoBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.ToastUtils;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.TopView;

import java.util.HashMap;
import java.util.Map;

public class AccountBindActivity extends BaseActivity {
    /**
     * Each kind of account has its own name, account and extra fields, so only the form that
     * initView makes visible is read when its bind button is pressed.
     */
    @BindView(R.id.et_alipay_name)
    EditText et_alipay_name;
    @BindView(R.id.et_wx_name)
    EditText et_wx_name;
    @BindView(R.id.et_bank_name)
    EditText et_bank_name;

    @BindView(R.id.et_alipay_account)
    EditText et_alipay_account;
    @BindView(R.id.et_wx_account)
    EditText et_wx_account;
    @BindView(R.id.et_bank_account)
    EditText et_bank_account;
    @BindView(R.id.et_bank_bankname)
    EditText et_bank_bankname;
    @BindView(R.id.et_bank_address)
    EditText et_bank_address;

    /**
     * The upload images show the QR code for the Alipay and WeChat forms, and the close icons
     * clear it through onClickEvent.
     */
    @BindView(R.id.iv_alipay_upload)
    ImageView iv_alipay_upload;
    @BindView(R.id.iv_alipay_close)
    ImageView iv_alipay_close;
    @BindView(R.id.iv_wx_upload)
    ImageView iv_wx_upload;
    @BindView(R.id.iv_wx_close)
    ImageView iv_wx_close;

    /**
     * Not bound by ButterKnife: initView sets it to the Alipay or WeChat upload image for states 1
     * and 2 and leaves it null for state 3.
     */
    ImageView uploadImageView;
    @BindView(R.id.tv_alipay_upload)
    TextView tv_alipay_upload;
    @BindView(R.id.tv_wx_upload)
    TextView tv_wx_upload;

    @BindView(R.id.btn_wx_bind)
    Button btn_wx_bind;
    @BindView(R.id.btn_alipay_bind)
    Button btn_alipay_bind;
    @BindView(R.id.btn_bank_bind)
    Button btn_bank_bind;
    @BindView(R.id.llt_bind_wx)
    LinearLayout llt_bind_wx;
    @BindView(R.id.llt_bind_bank)
    LinearLayout llt_bind_bank;
    @BindView(R.id.llt_bind_alipay)
    LinearLayout llt_bind_alipay;


    /**
     * Record id from the launching intent; a non-null id makes processLogic fetch the saved record
     * to fill the form.
     */
    String id;
    /**
     * Chooses the visible layout, the title, which fields accountBindInfo fills, and the state
     * sent by accountUnBind, bindBank and bindWX.
     */
    int state;//状态 1：支付宝 2：微信 3：银行卡
    int isBind;//0 未绑定 1已绑定
    UserInfoBean userInfoBean;
    /**
     * QR code URL for the Alipay or WeChat form: set from the loaded record, set to null by either
     * close icon, required by bindWX and posted as "qrcode".
     */
    String uploadImageUrl;

    @Override
    protected void loadViewLayout(Bundle paramBundle) {
        // The content view must be set before ButterKnife.bind, because the binding looks its
        // views up in this layout.
        setContentView(R.layout.activity_account_bind);
        ButterKnife.bind(this);
        StringUtil.setStatusBarFullTransparent(mContext);
        StringUtil.changeToLightStatusBar(mContext);
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, topbar_tv_title, topbar_tv_right);
    }

    @Override
    protected void setListener() {
        btn_alipay_bind.setOnClickListener(this);
        btn_wx_bind.setOnClickListener(this);
        btn_bank_bind.setOnClickListener(this);
        iv_alipay_upload.setOnClickListener(this);
        tv_alipay_upload.setOnClickListener(this);
        iv_alipay_close.setOnClickListener(this);
        tv_wx_upload.setOnClickListener(this);
        iv_wx_close.setOnClickListener(this);
        iv_wx_upload.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // state is read before initView and accountBindInfo, which both switch on it; a missing
        // extra gives 1, the Alipay form.
        state = getIntent().getIntExtra("state", 1);
        userInfoBean = Hawk.get("userinfo");
        // Only the literal "0" counts as unbound. A null, empty or any other account value gives
        // 1; for example, account "0" gives isBind 0, and the buttons keep their layout labels.
        isBind = "0".equals(userInfoBean.account) ? 0 : 1;
        id = getIntent().getStringExtra("id");
        // initView prefills from stored user info first, so the server values that accountBindInfo
        // writes later overwrite them.
        initView();
        // An account opened by its id loads the saved record into its form.
        if (id != null) {
            accountBindInfo();
        }
    }

    /**
     * Posts uid, id and state, then copies the returned record into the form that matches state.
     */
    private void accountBindInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", Hawk.get("uid"));
        params.put("id", id);
        params.put("state", state);
        RequestParams requestParams = StringUtil.convertParams(params);
        RestClient.post(UrlUtils.accountBindInfo(), requestParams, mContext, new LoadingResponseHandler(mContext, true, null, "accountBindInfo") {
            @Override
            protected void success(String response) {
                // The handler's tag "accountBindInfo" is also passed here when the response data
                // is extracted.
                String result = StringUtil.convertResultData(response, "accountBindInfo");
                AccountBindInfoBean accountBindInfoBean = JSONObject.parseObject(result, AccountBindInfoBean.class);
                // A state outside 1 to 3 matches no case, so nothing is filled.
                switch (state) {
                    case 1:
                        iv_alipay_close.setVisibility(View.VISIBLE);
                        // Keeping the saved QR code URL lets bindWX pass its upload check when the
                        // user resubmits without a new image.
                        uploadImageUrl=accountBindInfoBean.qrcode;
                        et_alipay_name.setText(accountBindInfoBean.subacctname);
                        et_alipay_account.setText(accountBindInfoBean.subacctno);
                        // ic_upload shows while the image loads and again if the load fails, so an
                        // empty or bad qrcode still shows the upload prompt.
                        Glide.with(mContext).load(accountBindInfoBean.qrcode).placeholder(R.mipmap.ic_upload).error(R.mipmap.ic_upload).into(iv_alipay_upload);
                        break;
                    case 2:
                        iv_wx_close.setVisibility(View.VISIBLE);
                        uploadImageUrl=accountBindInfoBean.qrcode;
                        et_wx_name.setText(accountBindInfoBean.subacctname);
                        et_wx_account.setText(accountBindInfoBean.subacctno);
                        Glide.with(mContext).load(accountBindInfoBean.qrcode).placeholder(R.mipmap.ic_upload).error(R.mipmap.ic_upload).into(iv_wx_upload);
                        break;
                    // The bank form has no image or close icon; its branch field gets
                    // bank_branch_name.
                    case 3:
                        et_bank_name.setText(accountBindInfoBean.subacctname);
                        et_bank_account.setText(accountBindInfoBean.subacctno);
                        et_bank_bankname.setText(accountBindInfoBean.bankname);
                        et_bank_address.setText(accountBindInfoBean.bank_branch_name);
                        break;
                }

            }
        });
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    //根据类型加载不同layout
    private void initView() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        String title = "";
        // For states 1 to 3, exactly one of the three layouts is set VISIBLE and the other two
        // GONE; any other state leaves all three as the layout file sets them.
        switch (state) {
            case 1:
                llt_bind_alipay.setVisibility(View.VISIBLE);
                llt_bind_wx.setVisibility(View.GONE);
                llt_bind_bank.setVisibility(View.GONE);
                uploadImageView = iv_alipay_upload;
                title = "绑定支付宝";
                // The Alipay form also prefills from the stored user info when the account is not
                // "0"; the other two forms get no stored values here.
                if (isBind!=0) {
                    et_alipay_name.setText(userInfoBean.accountName);
                    et_alipay_account.setText(userInfoBean.account);
                }
                break;
            case 2:
                llt_bind_alipay.setVisibility(View.GONE);
                llt_bind_wx.setVisibility(View.VISIBLE);
                llt_bind_bank.setVisibility(View.GONE);
                uploadImageView = iv_wx_upload;
                title = "绑定微信";
                break;
            case 3:
                llt_bind_alipay.setVisibility(View.GONE);
                llt_bind_wx.setVisibility(View.GONE);
                llt_bind_bank.setVisibility(View.VISIBLE);
                title = "绑定银行卡";
                break;
        }
        // When bound, all three buttons read "修改绑定" and the top-right text reads "解除绑定". The
        // stored Alipay name and account are read again from Hawk and written to the Alipay
        // fields, whatever the state.
        if (isBind == 1) {
            btn_alipay_bind.setText("修改绑定");
            btn_wx_bind.setText("修改绑定");
            btn_bank_bind.setText("修改绑定");
            topbar_tv_right.setText("解除绑定");
            UserInfoBean userInfoBean2 = Hawk.get("userinfo");
            et_alipay_name.setText(userInfoBean2.accountName);
            et_alipay_account.setText(userInfoBean2.account);
        }
        // A state outside 1 to 3 leaves the title empty.
        topbar_tv_title.setText(title);

    }

    /**
     * Handles clicks by view id. The close icons clear both the shown image and uploadImageUrl, so
     * bindWX refuses to submit until the URL is set again.
     */
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_alipay_bind:
                bindAlipay();
                break;
            case R.id.btn_wx_bind:
                bindWX();
                break;
            case R.id.btn_bank_bind:
                bindBank();
                break;
            case R.id.topbar_tv_right:
                //解除绑定
                accountUnBind();
                break;


            case R.id.iv_alipay_close:
                iv_alipay_upload.setImageDrawable(null);
                uploadImageUrl = null;
                break;
            case R.id.iv_wx_close:
                iv_wx_upload.setImageDrawable(null);
                uploadImageUrl = null;
                break;
        }

    }

    /**
     * Sends only uid and state, so the server side must pick the account by kind; on success it
     * sets result 1 and closes so the caller can refresh.
     */
    private void accountUnBind() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", Hawk.get("uid"));
        params.put("state", state);
        RequestParams requestParams = StringUtil.convertParams(params);
        RestClient.post(UrlUtils.accountUnBind(), requestParams, mContext, new LoadingResponseHandler(mContext, true, null, "accountUnBind") {
            @Override
            protected void success(String response) {
                ToastUtils.showToast(mContext, "解除绑定成功");
                setResult(1);
                finish();
            }
        });
    }

    /**
     * Checks name, account and bank name in that order and stops at the first blank one with its
     * own toast. For example, name "A" with an empty account shows "请输入银行账户" and sends nothing.
     * The branch field is not checked and is posted even when empty.
     */
    private void bindBank() {
        String name = et_bank_name.getText().toString().trim();
        String account = et_bank_account.getText().toString().trim();
        String bankName = et_bank_bankname.getText().toString().trim();
        String bankAddress = et_bank_address.getText().toString().trim();
        if (StringUtil.isBlank(name)) {
            ToastUtils.showToast(mContext, "请输入姓名");
            return;
        }
        if (StringUtil.isBlank(account)) {
            ToastUtils.showToast(mContext, "请输入银行账户");
            return;
        }
        if (StringUtil.isBlank(bankName)) {
            ToastUtils.showToast(mContext, "请输入开户行");
            return;
        }
        // Uses the same bindAccount endpoint as bindWX; state 3 in the parameters tells the two
        // kinds apart.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", Hawk.get("uid"));
        params.put("state", state);
        params.put("subacctname", name);
        params.put("subacctno", account);
        params.put("bankname", bankName);
        params.put("bank_branch_name", bankAddress);
        RequestParams requestParams = StringUtil.convertParams(params);
        RestClient.post(UrlUtils.bindAccount(), requestParams, mContext, new LoadingResponseHandler(mContext, true, null, "bindBank") {
            @Override
            protected void success(String response) {
                ToastUtils.showToast(mContext, "绑定成功");
                setResult(1);
                AccountBindActivity.this.finish();
            }
        });
    }

    /**
     * Requires name, account and then a QR code URL; the URL can only come from a loaded record
     * here, since both close icons null it.
     */
    private void bindWX() {
        String name = et_wx_name.getText().toString().trim();
        String account = et_wx_account.getText().toString().trim();
        if (StringUtil.isBlank(name)) {
            ToastUtils.showToast(mContext, "请输入姓名");
            return;
        }
        if (StringUtil.isBlank(account)) {
            ToastUtils.showToast(mContext, "请输入微信账户");
            return;
        }
        if (StringUtil.isBlank(uploadImageUrl)) {
            ToastUtils.showToast(mContext, "请上传微信收款码");
            return;
        }
        // Posts the current uploadImageUrl as "qrcode" along with state 2 and the typed name and
        // account.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", Hawk.get("uid"));
        params.put("state", state);
        params.put("subacctname", name);
        params.put("subacctno", account);
        params.put("qrcode", uploadImageUrl);
        RequestParams requestParams = StringUtil.convertParams(params);
        RestClient.post(UrlUtils.bindAccount(), requestParams, mContext, new LoadingResponseHandler(mContext, true, null, "bindWX") {
            @Override
            protected void success(String response) {
                ToastUtils.showToast(mContext, "绑定成功");
                setResult(1);
                AccountBindActivity.this.finish();
            }
        });

    }

    /**
     * Unlike the bank and WeChat paths, this posts to its own endpoint through convertParams2 with
     * a method name, sends no state, and uses the keys accountName and account.
     */
    private void bindAlipay() {
        String alipayName = et_alipay_name.getText().toString().trim();
        String alipayAccount = et_alipay_account.getText().toString().trim();
        if (StringUtil.isBlank(alipayName)) {
            ToastUtils.showToast(mContext, "请输入姓名");
            return;
        }
        if (StringUtil.isBlank(alipayAccount)) {
            ToastUtils.showToast(mContext, "请输入支付宝账户");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", Hawk.get("uid"));
        params.put("accountName", alipayName);
        params.put("account", alipayAccount);
        params.put("method", "ExeRmbbankcar");
        RequestParams requestParams = StringUtil.convertParams2(params, mContext);
        RestClient.post(UrlUtils.alipayAccountBind(), requestParams, mContext, new LoadingResponseHandler(mContext, true, null, "bindAlipay") {
            @Override
            protected void success(String response) {
                // Like the other bind paths, success sets result code 1 and closes the screen.
                ToastUtils.showToast(mContext, "绑定成功");
                setResult(1);
                AccountBindActivity.this.finish();
            }
        });
    }


}
