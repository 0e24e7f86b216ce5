/*
 * Shows a feedback screen where the user types a suggestion and submits it to the server. The
 * base-class hooks set the layout and status bar, fill the top bar and register the submit button.
 * A tap on that button reaches onClickEvent, which calls suggestionCommit to check the text and
 * post it. On success the screen closes.
 */
package com.wellatro.youjingxi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.ToastUtils;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.TopView;

import java.util.HashMap;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

//意见反馈
public class SuggestActivity extends BaseActivity {

    @BindView(R.id.et_suggestion)
    EditText et_suggestion;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_suggest);
        // Binding must come after setContentView so the @BindView fields are looked up in the
        // inflated layout; calling it earlier would leave et_suggestion and tv_commit unset.
        ButterKnife.bind(this);
        //透明状态栏
        StatusBarCompat.translucentStatusBar(mContext);
        //将状态栏设置为黑色字体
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
        // The activity itself is the listener, and onClickEvent below picks the action from the
        // clicked view's id.
        tv_commit.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        initView();
    }

    private void initView() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        topbar_tv_title.setText("意见反馈");
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                suggestionCommit();
                break;
        }
    }

    private void suggestionCommit() {
        // Trimming before the blank check rejects input made only of spaces, e.g. "   " becomes
        // "", shows the toast and sends no request.
        String suggestion = et_suggestion.getText().toString().trim();
        if (StringUtil.isBlank(suggestion)) {
            ToastUtils.showToast(mContext, "请填写意见反馈后提交");
            return;
        }
        Map map = new HashMap();
        // The user id comes from Hawk storage under the key "uid", so the request carries whatever
        // id was stored there.
        map.put("uid", Hawk.get("uid"));
        map.put("content", suggestion);
        map.put("method", "ExeAddUserSuggestion");
        // The plain map is turned into loopj RequestParams by StringUtil, which also receives the
        // context.
        RequestParams params = StringUtil.convertParams2(map, mContext);

        RestClient.post(UrlUtils.suggestionCommit(), params, this, new LoadingResponseHandler(this, true,
                null, "suggestionCommit") {
            @Override
            protected void success(String response) {
                ToastUtils.showToast(BaseActivity.mContext, "提交成功");
                // The screen closes only after the server reports success, so on any other outcome
                // the typed text stays in place for another try.
                SuggestActivity.this.finish();
            }
        });
    }
}
