/*
 * Exercises the Mine tab of MainActivity and the jobs its menu rows do without leaving the screen:
 * copying codes, the inviter and contact dialogs, the agreement popups, logging out and deleting
 * the account. Each test signs in as a backend user and opens the tab. It finds dialogs and popups
 * through the shared helpers or Robolectric's shadows, then checks both the screen and the backend
 * rows or Hawk values the action changed.
 */
package com.wellatro.youjingxi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.orhanobut.hawk.Hawk;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.Ui;
import com.wellatro.youjingxi.activity.AboutActivity;
import com.wellatro.youjingxi.activity.CouponActivity;
import com.wellatro.youjingxi.activity.FriendListActivity;
import com.wellatro.youjingxi.activity.GreenStoneBuyActivity;
import com.wellatro.youjingxi.activity.GreenStonePromotionActivity;
import com.wellatro.youjingxi.activity.IncomeActivity;
import com.wellatro.youjingxi.activity.LoginFromPhoneNewActivity;
import com.wellatro.youjingxi.activity.MainActivity;
import com.wellatro.youjingxi.activity.MyBoxsActivity;
import com.wellatro.youjingxi.activity.MyInfoActivity;
import com.wellatro.youjingxi.activity.MyOrdersActivity;
import com.wellatro.youjingxi.activity.ShareActivity;
import com.wellatro.youjingxi.activity.WebViewActivity;
import com.wellatro.youjingxi.bean.UserInfoBean;
import com.wellatro.youjingxi.utils.UrlUtils;

import org.junit.Test;

import backend.Backend;

/** The Mine tab and its menu's jobs done in place: inviter, customer service, agreements,
 * about, log out, delete account. */
public class MineTest extends AccountTest {

    /**
     * Reads the next started activity right after the click, so the check fails if the tap starts
     * nothing or starts another screen. The returned intent lets callers check extras such as
     * currentIndex.
     */
    private Intent opens(MainActivity main, int id, Class<?> screen) {
        click(main, id);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void mineTabShowsProfileCountersAndMenu() {
        backend.table("giftCoupons").clear(); // no new-user coupons this time
        MainActivity main = mine("10001");
        assertTrue(screen(main).contains("小鲸"));
        // The counters show 10001's backend balances: 120 green stones, 30 blue stones and 2
        // coupons.
        assertEquals("120", text(main, R.id.tv_stone_green_num));
        assertEquals("30", text(main, R.id.tv_stone_blue_num));
        assertEquals("2", text(main, R.id.tv_coupon));
        ListView list = main.findViewById(R.id.lv_btn);
        // The menu has 15 rows, and its first row copies the uid itself as the invite code.
        assertEquals(15, list.getCount());
        assertEquals("复制邀请码", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        menu(main, "复制邀请码");
        assertEquals("10001", clipboard());
        assertEquals("邀请码已成功复制到粘贴板", toast());

        opens(main, R.id.llt_stone_green, GreenStoneBuyActivity.class);
        // Several entries open a screen on a chosen page or item: coupons with mine set to 1,
        // orders on index 1, boxes on index 3, and the promotion screen with id 7.
        assertEquals(1, opens(main, R.id.llt_coupon, CouponActivity.class).getIntExtra("mine", 0));
        assertEquals(1, opens(main, R.id.tv_order_fahuo, MyOrdersActivity.class).getIntExtra("currentIndex", 0));
        assertEquals(3, opens(main, R.id.llt_recycle, MyBoxsActivity.class).getIntExtra("currentIndex", 0));
        opens(main, R.id.iv_header, MyInfoActivity.class);
        opens(main, R.id.tv_share, ShareActivity.class);
        opens(main, R.id.tv_team, FriendListActivity.class);
        opens(main, R.id.tv_income, IncomeActivity.class);
        assertEquals("7", opens(main, R.id.tv_hb, GreenStonePromotionActivity.class).getStringExtra("id"));
        // The blue balance starts no activity; it switches MainActivity to tab 3 in place.
        click(main, R.id.llt_stone_blue);
        assertEquals(3, main.currentIndex);
    }

    @Test
    public void inviterIsBoundThenShownAndMyContactsAreSet() {
        // An empty bosuid makes the inviter row offer the binding dialog instead of the inviter's
        // details.
        user("10002").put("bosuid", "");
        MainActivity main = mine("10002");
        menu(main, "我的邀请人");
        Dialog bind = dialog();
        ((TextView) bind.findViewById(R.id.et_boss_id)).setText("10001");
        click(bind.findViewById(R.id.tv_commit));
        // Binding is done once the stored userinfo carries the new bosuid, and the backend row
        // must agree with it.
        idle(() -> "10001".equals(((UserInfoBean) Hawk.get("userinfo")).bosuid));
        assertEquals("您已成功绑定邀请人!", toast());
        assertEquals("10001", user("10002").getString("bosuid"));

        menu(main, "我的邀请人");
        Dialog info = dialog();
        assertEquals("小鲸", ((TextView) info.findViewById(R.id.tv_boss_name)).getText().toString());
        assertEquals("xiaojing01", ((TextView) info.findViewById(R.id.tv_boss_wx)).getText().toString());
        // The inviter has no QQ set, so that field shows the placeholder text.
        assertEquals("未设置", ((TextView) info.findViewById(R.id.tv_boss_qq)).getText().toString());
        click(info.findViewById(R.id.tv_wx_set));
        Dialog set = dialog();
        // The contacts dialog refuses an empty submit. A WeChat id alone is enough, and the
        // untouched QQ field is saved as 0.
        click(set.findViewById(R.id.tv_commit));
        assertEquals("请至少提交一种社交信息", toast());
        ((TextView) set.findViewById(R.id.et_wx_set)).setText("axi_wx");
        click(set.findViewById(R.id.tv_commit));
        idle(() -> "您的信息提交成功".equals(toast()));
        assertEquals("axi_wx", user("10002").getString("wechat"));
        assertEquals("0", user("10002").getString("qqcode"));
    }

    @Test
    public void aRefusedProfileIsAskedForOnceAndTheInviterWaitsForIt() {
        // Counts profile requests, each of which is refused as an expired login.
        int[] asked = {0};
        backend.on("ExeUserInfo", r -> {
            asked[0]++;
            throw new Backend.Refusal("登录已过期");
        });
        signIn("10002");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tab_mine);
        ListView menu = main.findViewById(R.id.lv_btn);
        idle(() -> menu.getAdapter() != null && asked[0] > 0);
        // After the first refusal, another second of idling must bring no new request, so the
        // refusal is not retried over and over.
        int times = asked[0];
        Ui.idleUntil(() -> false, 1000);
        assertEquals(times, asked[0]);
        menu(main, "我的邀请人");
        // Without a loaded profile, the inviter row must not offer the binding dialog; showing no
        // dialog at all also passes.
        assertTrue(dialog() == null || dialog().findViewById(R.id.et_boss_id) == null);
    }

    @Test
    public void customerServiceIdIsCopied() {
        MainActivity main = mine("10001");
        menu(main, "联系客服");
        Dialog dialog = dialog();
        assertEquals("yjx_kefu01", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The right-hand button copies the service WeChat id and also closes the dialog.
        click(dialog.findViewById(R.id.tv_right));
        assertEquals("yjx_kefu01", clipboard());
        assertEquals("客服微信号已复制到粘贴板", toast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void agreementsPopupAndPagesOpen() {
        MainActivity main = mine("10001");
        menu(main, "用户协议");
        // The agreement popup is found through the application shadow. Its first clickable span
        // opens the user agreement in WebViewActivity.
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        TextView text = popup.getContentView().findViewById(R.id.tv_privacy_agree);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UrlUtils.userXieyi(), next.getStringExtra("url"));
        assertTrue(screen(launch(WebViewActivity.class, next)).contains("用户协议"));
        click(popup.getContentView().findViewById(R.id.iv_close));
        assertFalse(popup.isShowing());

        menu(main, "魔盒规则");
        // The rules row opens a page on the backend's own address rather than a UrlUtils address.
        assertEquals(backend.url() + "page/magicBoxRule.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aboutShowsTheAppAndItsAgreements() {
        MainActivity main = mine("10001");
        menu(main, "关于我们");
        AboutActivity about = follow(main, AboutActivity.class);
        assertTrue(screen(about).contains("关于我们"));
        assertTrue(text(about, R.id.tv_version).startsWith("版本"));
        click(about, R.id.tv_privacy_xieyi);
        assertEquals(UrlUtils.privacyXieyi(), shadowOf(about).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * Taps the row, then confirms with the dialog's negative button, which carries the action for
     * these two rows.
     */
    private void confirm(MainActivity main, String row) {
        menu(main, row);
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
    }

    @Test
    public void logOutForgetsTheUser() {
        MainActivity main = mine("10001");
        confirm(main, "退出登录");
        // Logging out clears uid and token, finishes MainActivity and starts the login screen.
        assertNull(Hawk.get("uid"));
        assertNull(Hawk.get("token"));
        assertTrue(main.isFinishing());
        follow(main, LoginFromPhoneNewActivity.class);
    }

    @Test
    public void aDeletedAccountCannotLogInAgain() {
        MainActivity main = mine("10001");
        confirm(main, "注销账号");
        idle(() -> "用户注销成功".equals(toast()));
        // Deletion removes the backend row as well as the session. Logging in again with the old
        // phone and password 123456 is therefore refused, and the login screen stays open.
        assertNull(user("10001"));
        assertNull(Hawk.get("uid"));
        LoginFromPhoneNewActivity login = follow(main, LoginFromPhoneNewActivity.class);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.btn_login);
        idle(() -> "手机号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
    }
}
