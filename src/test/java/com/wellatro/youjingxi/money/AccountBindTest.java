package com.wellatro.youjingxi.money;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.AccountBindActivity;
import com.wellatro.youjingxi.activity.IncomeActivity;
import com.wellatro.youjingxi.activity.TixianActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Alipay payout account, from the withdrawal screen: change it, refuse empty fields, unbind it. */
public class AccountBindTest extends MoneyTest {

    @Test
    public void theAccountIsChangedThenUnbound() {
        IncomeActivity income = follow(mine("10002", R.id.tv_income), IncomeActivity.class);
        click(income, R.id.tv_tx);
        TixianActivity tixian = follow(income, TixianActivity.class);
        click(tixian, R.id.rlt_alipay);
        AccountBindActivity bind = follow(tixian, AccountBindActivity.class);
        assertEquals("axi@example.com", ((TextView) bind.findViewById(R.id.et_alipay_account)).getText().toString());
        type(bind, R.id.et_alipay_name, "");
        click(bind, R.id.btn_alipay_bind);
        // An empty name is refused first.
        assertEquals("请输入姓名", toast());
        type(bind, R.id.et_alipay_name, "阿喜");
        // A single space counts as empty, so the account is refused.
        type(bind, R.id.et_alipay_account, " ");
        click(bind, R.id.btn_alipay_bind);
        assertEquals("请输入支付宝账户", toast());
        type(bind, R.id.et_alipay_account, "new@example.com");
        click(bind, R.id.btn_alipay_bind);
        idle(bind::isFinishing);
        assertEquals("绑定成功", toast());
        // The finished bind screen's result is handed back so the withdrawal screen reloads the
        // account.
        back(tixian, bind);
        idle(() -> screen(tixian).contains("new@example.com"));

        click(tixian, R.id.rlt_alipay);
        AccountBindActivity again = follow(tixian, AccountBindActivity.class);
        click(again, R.id.topbar_tv_right);
        idle(again::isFinishing);
        assertEquals("解除绑定成功", toast());
        // Unbinding sets the user's isbank flag to 0.
        assertEquals(0, user("10002").getIntValue("isbank"));
        back(tixian, again);
        idle(() -> screen(tixian).contains("绑定支付宝账户"));
    }

    @Test
    public void aWeChatAccountNeedsItsPaymentCode() {
        signIn("10002");
        AccountBindActivity bind = launch(AccountBindActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountBindActivity.class).putExtra("state", 2));
        type(bind, R.id.et_wx_name, "阿喜");
        type(bind, R.id.et_wx_account, "axi_wx");
        click(bind, R.id.btn_wx_bind);
        // A name and account are not enough without an uploaded payment code.
        assertEquals("请上传微信收款码", toast());
    }
}
