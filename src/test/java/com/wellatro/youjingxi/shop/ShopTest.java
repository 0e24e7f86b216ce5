package com.wellatro.youjingxi.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.wellatro.youjingxi.AppTest;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.Ui;
import com.wellatro.youjingxi.activity.MainActivity;
import com.wellatro.youjingxi.activity.ProductDetailActivity;
import com.wellatro.youjingxi.activity.ProductOrderActivity;
import com.wellatro.youjingxi.activity.StartActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the shop tests share: the main screen as the launcher opens it, dialogs, popups and pulls. */
abstract class ShopTest extends AppTest {

    MainActivity main(String uid) {
        signIn(uid);
        StartActivity start = launch(StartActivity.class);
        idle(start::isFinishing);
        return follow(start, MainActivity.class);
    }

    /** The intent of the activity that `from` started last, of that class (for screens of other areas). */
    Intent started(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A saved address of the user, in 广东省深圳市南山区科技园1栋. */
    void addAddress(String uid) {
        backend.table("addresses").add(JSONObject.parseObject("{\"id\":\"90\",\"uid\":\"" + uid + "\",\"receivername\":\"阿喜\","
                + "\"phone\":\"13800000002\",\"province\":\"广东省\",\"city\":\"深圳市\",\"area\":\"南山区\",\"address\":\"科技园1栋\"}"));
    }

    /** The order screen of the home grid's first product. */
    ProductOrderActivity orderScreen(String uid) {
        MainActivity main = main(uid);
        RecyclerView grid = main.mFragments[0].requireView().findViewById(R.id.recyclerview);
        idle(() -> grid.getAdapter() != null);
        click(grid.getChildAt(0).findViewById(R.id.llt_product));
        ProductDetailActivity detail = follow(main, ProductDetailActivity.class);
        idle(() -> screen(detail).contains("购买"));
        click(detail, R.id.tv_buy_direct);
        return follow(detail, ProductOrderActivity.class);
    }

    /** Starts the activity that `from` started for a result last (checking its class) and returns it. */
    <T extends Activity> T followForResult(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return launch(cls, next);
    }

    /** Hands the result that the finished activity set back to the activity that started it. */
    void returnResult(Activity from, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    /** The view of that id in a dialog on screen, once one shows it. */
    View inDialog(int id) {
        idle(() -> shown(id) != null);
        return shown(id);
    }

    /** The view of that id in a dialog on screen, or null. */
    View shown(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null && dialog.findViewById(id).isShown()) {
                return dialog.findViewById(id);
            }
        }
        return null;
    }

    View inPopup(int id) {
        idle(() -> popup() != null && popup().isShowing());
        return popup().getContentView().findViewById(id);
    }

    /** The pager's page at the position, made current. */
    View page(ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    String texts(View view) {
        return String.join(" | ", Ui.visibleTexts(view.getRootView()));
    }

    PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
