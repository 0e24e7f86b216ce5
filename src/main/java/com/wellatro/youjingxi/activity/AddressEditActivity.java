/*
 * Collects the six address fields and requires each of them to be non-blank. It then posts them,
 * together with the "uid" from Hawk, to the address-save URL under the method ExeAddMallddress.
 * The response is decoded with StringUtil.convertResultData and parsed into an AddressBean. That
 * bean's fields become the result extras before the screen closes.
 */
package com.wellatro.youjingxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.AddressBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.ToastUtils;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.TopView;

import java.util.HashMap;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * Adds a shipping address ("flag" 0) or edits the "addressBean" extra ("flag" 1). The saved address
 * goes back as result 1 with the String extras id, name, phone, province, city, area and address.
 */
public class AddressEditActivity extends BaseActivity {

    EditText et_name;
    EditText et_phone;
    EditText et_province;
    EditText et_city;
    EditText et_area;
    EditText et_address;
    TextView tv_commit;
    /**
     * Read from the "flag" extra and 0 when the extra is absent. 0 means add and 1 means edit.
     */
    int flag;
    /**
     * Only set in edit mode, and whether it is set decides whether the request carries an "id".
     */
    AddressBean addressBean;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_edit);
        StatusBarCompat.translucentStatusBar(mContext);
        StringUtil.changeToLightStatusBar(mContext);
    }

    @Override
    protected void findViewById() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_province = (EditText) findViewById(R.id.et_province);
        et_city = (EditText) findViewById(R.id.et_city);
        et_area = (EditText) findViewById(R.id.et_area);
        et_address = (EditText) findViewById(R.id.et_address);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, topbar_tv_title);
    }

    @Override
    protected void setListener() {
        tv_commit.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        flag = getIntent().getIntExtra("flag", 0);
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        // Any flag other than 0 gets the edit title, but only flag 1 fills the form.
        topbar_tv_title.setText(flag == 0 ? "添加收货地址" : "编辑收货地址");
        if (flag == 1) {
            addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
            et_name.setText(addressBean.receivername);
            et_phone.setText(addressBean.phone);
            et_province.setText(addressBean.province);
            et_city.setText(addressBean.city);
            et_area.setText(addressBean.area);
            et_address.setText(addressBean.address);
        }
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                saveAddress();
                break;
        }
    }

    private void saveAddress() {
        // Checks the fields in this order and stops at the first blank one with a single toast, so
        // nothing is sent until all six are filled.
        EditText[] fields = {et_name, et_phone, et_province, et_city, et_area, et_address};
        for (EditText field : fields) {
            // isBlank looks at the untrimmed text, while the values sent below are trimmed.
            if (StringUtil.isBlank(field.getText().toString())) {
                ToastUtils.showToast(mContext, "请填写完整的收货地址");
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Hawk.get("uid"));
        if (addressBean != null) {
            // Only an edit sends the existing address's id along with the new values.
            map.put("id", addressBean.id);
        }
        map.put("receivername", et_name.getText().toString().trim());
        map.put("phone", et_phone.getText().toString().trim());
        map.put("province", et_province.getText().toString().trim());
        map.put("city", et_city.getText().toString().trim());
        map.put("area", et_area.getText().toString().trim());
        map.put("address", et_address.getText().toString().trim());
        map.put("method", "ExeAddMallddress");
        // StringUtil.convertParams2 turns the map into the RequestParams that RestClient posts.
        RequestParams params = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.addressSave(), params, mContext, new LoadingResponseHandler(mContext, true, null, "addressSave") {
            @Override
            protected void success(String response) {
                // The "addressSave" tag is passed both to the handler and to convertResultData for
                // the same request.
                AddressBean bean = JSONObject.parseObject(StringUtil.convertResultData(response, "addressSave"), AddressBean.class);
                // If the parsed bean is null, the screen stays open and no result is set.
                if (bean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("id", bean.id);
                    intent.putExtra("name", bean.receivername);
                    intent.putExtra("phone", bean.phone);
                    intent.putExtra("province", bean.province);
                    intent.putExtra("city", bean.city);
                    intent.putExtra("area", bean.area);
                    intent.putExtra("address", bean.address);
                    // Result code 1 carries the saved values, taken from the server's answer
                    // rather than from the form.
                    setResult(1, intent);
                    finish();
                }
            }
        });
    }
}
