/*
 * Binds the phone-login screen's thirteen widgets from a root view into
 * LoginFromPhoneNewActivity's fields by resource id, and clears those fields again in unbind. The
 * one-argument constructor takes the window's decor view as that root, so it must run after the
 * activity has set its content view, and unbind may succeed only once per binding.
 */
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellatro.youjingxi.R;

public class LoginFromPhoneNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; it is null afterwards, which is how a second unbind is
   * detected.
   */
  private LoginFromPhoneNewActivity target;

  public LoginFromPhoneNewActivity_ViewBinding(LoginFromPhoneNewActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the activity's content
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public LoginFromPhoneNewActivity_ViewBinding(LoginFromPhoneNewActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field name if source has no view
    // with that id, so the layout must contain all thirteen ids, each with a view compatible with
    // the given class.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_login_wel = Utils.findRequiredViewAsType(source, R.id.tv_login_wel, "field 'tv_login_wel'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.btn_login_phone_code = Utils.findRequiredViewAsType(source, R.id.btn_login_phone_code, "field 'btn_login_phone_code'", Button.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.btn_find_pwd = Utils.findRequiredViewAsType(source, R.id.btn_find_pwd, "field 'btn_find_pwd'", Button.class);
    target.llt_send_code = Utils.findRequiredViewAsType(source, R.id.llt_send_code, "field 'llt_send_code'", LinearLayout.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_send_code = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    target.btn_login_phone_no = Utils.findRequiredViewAsType(source, R.id.btn_login_phone_no, "field 'btn_login_phone_no'", Button.class);
    target.btn_login_when_phone_code = Utils.findRequiredViewAsType(source, R.id.btn_login_when_phone_code, "field 'btn_login_when_phone_code'", Button.class);
    target.btn_phone_reg = Utils.findRequiredViewAsType(source, R.id.btn_phone_reg, "field 'btn_phone_reg'", Button.class);
  }

  @Override
  public void unbind() {
    LoginFromPhoneNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind fails at the check above
    // instead of walking fields that are already null.
    this.target = null;

    // Nulling every bound field drops the activity's references to the views, so they are not kept
    // reachable through these fields after the screen is released.
    target.iv_back = null;
    target.tv_login_wel = null;
    target.et_phone = null;
    target.et_pwd = null;
    target.btn_login_phone_code = null;
    target.btn_login = null;
    target.btn_find_pwd = null;
    target.llt_send_code = null;
    target.et_code = null;
    target.tv_send_code = null;
    target.btn_login_phone_no = null;
    target.btn_login_when_phone_code = null;
    target.btn_phone_reg = null;
  }
}
