/*
 * Lets the user edit their social profile: avatar, nickname, QQ and WeChat. processLogic fills the
 * form from the UserInfoBean cached in Hawk under userinfo. Tapping the avatar opens a bottom
 * popup whose camera and gallery buttons run PictureSelectUtil with cropping. uploadImage then
 * compresses and uploads the chosen image and stores the returned URL in headimgurl. Tapping
 * commit sends that URL together with the trimmed text fields, and on success reports result code
 * 1 and closes the screen.
 */
package com.wellatro.youjingxi.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.UserInfoBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.FileUtil;
import com.wellatro.youjingxi.utils.GlideCircleTransform;
import com.wellatro.youjingxi.utils.Log;
import com.wellatro.youjingxi.utils.PictureSelectUtil;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.ToastUtils;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.CustomPopupWindow;
import com.wellatro.youjingxi.view.TopView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class MyInfoActivity extends BaseActivity {
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_qq)
    EditText et_qq;
    @BindView(R.id.et_wx)
    EditText et_wx;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    /**
     * Cached profile used only to prefill the form. It can be null, in which case initView leaves
     * the fields empty.
     */
    UserInfoBean bean;
    /**
     * Set only after a successful upload in this session. The commit sends this field, so an
     * avatar shown from the cached profile is not sent again as a URL.
     */
    String headimgurl;
    String TAG = "MyInfoActivity";

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(mContext);
        StringUtil.changeToLightStatusBar(mContext);
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, topbar_tv_title);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {
        // Both views use this activity as their click listener, and onClickEvent switches on these
        // two view ids to tell them apart.
        iv_header.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        bean = (UserInfoBean) Hawk.get("userinfo");
        initView();
    }

    private void initView() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        topbar_tv_title.setText("我的社交信息");
        topbar_tv_title.setTextColor(getResources().getColor(R.color.black));
        if (bean != null) {
            Glide.with(mContext).load(bean.headimgurl).placeholder(R.mipmap.icon_header_default)
                    .error(R.mipmap.icon_header_default)
                    .bitmapTransform(new GlideCircleTransform(mContext)).into(iv_header);
            et_name.setText(bean.nickname);
            et_qq.setText(bean.qqcode);
            et_wx.setText(bean.wechat);
        }

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_header:
                showAddPhotoPopWindow(iv_header);
                break;
            case R.id.btn_commit:
                userInfoCommit();
                break;
        }
    }

    private void userInfoCommit() {
        String name = et_name.getText().toString().trim();
        String wx = et_wx.getText().toString().trim();
        String qq = et_qq.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Hawk.get("uid"));
        // Each blank value is sent as the string 0 rather than left out. An emptied QQ box
        // therefore sends qqcode 0, and with no new upload in this session headimgurl goes out as
        // 0 whenever StringUtil.isBlank treats it as blank.
        map.put("headimgurl", StringUtil.isBlank(headimgurl) ? "0" : headimgurl);
        map.put("nickname", StringUtil.isBlank(name) ? "0" : name);
        map.put("wechat", StringUtil.isBlank(wx) ? "0" : wx);
        map.put("qqcode", StringUtil.isBlank(qq) ? "0" : qq);
        map.put("method", "ExeUserNotSocia");
        RequestParams params = StringUtil.convertParams2(map,mContext);
        RestClient.post(UrlUtils.userInfoCommit(), params, mContext, new LoadingResponseHandler(mContext, true, null, "userInfoCommit") {
            @Override
            protected void success(String result) {
                ToastUtils.showToast(mContext, "修改信息成功");
                // Result code 1 lets the calling screen tell a saved profile apart from a plain
                // back press.
                setResult(1);
                finish();
            }
        });

    }

    private void showAddPhotoPopWindow(ImageView iv_img) {
        // The popup is anchored at the bottom of the activity_my_info layout and closes on a tap
        // outside it. Each of its three buttons dismisses it before doing anything else.
        CustomPopupWindow mCustomPopWindow = new CustomPopupWindow.Builder()
                .setContext(mContext)
                .setContentView(R.layout.item_popupwindows)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .setAnimationStyle(R.style.PopupBottomAnimation)
                .builder()
                .showAtLocation(R.layout.activity_my_info, Gravity.BOTTOM, 0, 0);//设置layout在PopupWindow中显示的位置
        Button btn_photograph = (Button) mCustomPopWindow.getItemView(R.id.item_popupwindows_camera);
        Button btn_xiangche = (Button) mCustomPopWindow.getItemView(R.id.item_popupwindows_Photo);
        Button btn_cancel = (Button) mCustomPopWindow.getItemView(R.id.item_popupwindows_cancel);
        btn_photograph.setOnClickListener(v -> {
            mCustomPopWindow.dismiss();
            // Both the camera and the gallery paths crop the picture and pass the resulting Uri to
            // uploadImage with the same avatar view.
            PictureSelectUtil.with(mContext)
                    .camera().crop().setCallback(new PictureSelectUtil.OnCallback() {
                @Override
                public void onCallback(Uri uri) {
                    uploadImage(uri, iv_img);
                }
            }).select();
        });
        btn_xiangche.setOnClickListener(v -> {
            mCustomPopWindow.dismiss();
            PictureSelectUtil.with(this)
                    .gallery().crop().setCallback(new PictureSelectUtil.OnCallback() {
                @Override
                public void onCallback(Uri uri) {
                    uploadImage(uri, iv_img);
                }
            }).select();
        });
        btn_cancel.setOnClickListener(v -> mCustomPopWindow.dismiss());
    }

    final void uploadImage(Uri uri, ImageView iv_pic) {
        // The Uri is turned into a file path first, because both the compression and the multipart
        // upload work on a File.
        File file = new File(FileUtil.getFileAbsolutePath(mContext, uri));
        // The compression is given a target of 100 * 1024, that is 102400. A null result skips the
        // upload entirely, so nothing changes on screen.
        file = FileUtil.compressBmpFileToTargetSize(file, 100 * 1024);
        if (file != null) {
            RequestParams params = new RequestParams();
            try {
                params.put("file", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            RestClient.post(UrlUtils.uploadImages(), params,this,
                    new LoadingResponseHandler(this, true, null,"uploadImage") {
                @Override
                protected void success(String result) {
                    // The new URL is read from the data field of the raw response and kept for the
                    // later commit. It is then loaded into the avatar with the same circle crop
                    // and placeholder used for the cached avatar.
                    headimgurl = JSONObject.parseObject(result).getString("data");
                    Log.d(TAG,"headimgurl==>" + headimgurl);
                    Glide.with(mContext).load(headimgurl).placeholder(R.mipmap.icon_header_default)
                            .error(R.mipmap.icon_header_default)
                            .bitmapTransform(new GlideCircleTransform(mContext)).into(iv_pic);
                }
            });
        }
    }
}
