/*
 * Follows the address list opened from the order screen. It adds an address, including one refused
 * for missing fields, edits that address, refreshes after a backend change, and finally picks an
 * address whose details return to the order. Lists and edit screens hand control back through
 * followForResult, resume and returnResult from ShopTest and this class.
 */
package com.wellatro.youjingxi.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.AddressActivity;
import com.wellatro.youjingxi.activity.AddressEditActivity;
import com.wellatro.youjingxi.activity.ProductOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;

/** The address list from the order screen: adding, editing and choosing an address. */
public class AddressTest extends ShopTest {

    /** Back on the screen after another closed: it pauses and resumes. */
    private void resume(Activity activity) {
        // Finishing the edit screen does not by itself run the list's lifecycle, so the list is
        // paused and resumed here. Only after this does the list show the saved row.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    /**
     * Fills every field with a fixed phone and region, submits, and waits until the edit screen
     * closes.
     */
    private void save(AddressEditActivity edit, String name, String address) {
        type(edit, R.id.et_name, name);
        type(edit, R.id.et_phone, "13900000003");
        type(edit, R.id.et_province, "浙江省");
        type(edit, R.id.et_city, "杭州市");
        type(edit, R.id.et_area, "西湖区");
        type(edit, R.id.et_address, address);
        click(edit, R.id.tv_commit);
        idle(edit::isFinishing);
    }

    @Test
    public void addressesAreAddedEditedAndChosenForTheOrder() {
        addAddress("10002");
        ProductOrderActivity order = orderScreen("10002");
        idle(() -> screen(order).contains("阿喜"));
        click(order, R.id.iv_address);
        AddressActivity list = followForResult(order, AddressActivity.class);
        assertTrue(screen(list).contains("选择收货地址 | 添加新地址 | 阿喜  13800000002 | 广东省深圳市南山区科技园1栋 | 编辑"));

        click(list, R.id.topbar_tv_right);
        AddressEditActivity add = follow(list, AddressEditActivity.class);
        type(add, R.id.et_name, "王小明");
        // With only a name filled in, submitting is refused with a toast and the screen stays
        // open. That is why save can reuse the same screen.
        click(add, R.id.tv_commit);
        assertEquals("请填写完整的收货地址", toast());
        save(add, "王小明", "文三路1号");
        resume(list);
        assertTrue(screen(list).contains("王小明  13900000003 | 浙江省杭州市西湖区文三路1号 | 编辑"));

        ListView rows = list.findViewById(R.id.lv_address);
        // Row 0 is the address seeded by addAddress, so row 1 is the one just added. Its tv_action
        // is the 编辑 link.
        click(rows.getChildAt(1).findViewById(R.id.tv_action));
        AddressEditActivity edit = follow(list, AddressEditActivity.class);
        assertTrue(screen(edit).contains("编辑收货地址"));
        save(edit, "王小红", "文三路2号");
        resume(list);
        // Editing changes the row in place: user 10002 still has 2 addresses.
        assertEquals(2, backend.where("addresses", "uid", "10002").size());
        assertTrue(screen(list).contains("王小红  13900000003 | 浙江省杭州市西湖区文三路2号"));

        // The row is changed in the backend directly, so only a refresh pull can show it. The wait
        // for translationY 0 makes sure the refresh bar has closed before a row is tapped.
        backend.find("addresses", "id", "90").put("receivername", "阿喜妈");
        pull(list.findViewById(R.id.refreshLayout), true);
        idle(() -> screen(list).contains("阿喜妈") && rows.getTranslationY() == 0);

        clickRow(rows, "王小红");
        // Choosing a row finishes the list with that address as its result. returnResult delivers
        // it to the order screen.
        returnResult(order, list);
        assertTrue(screen(order).contains("王小红 | 13900000003 | 浙江省杭州市西湖区文三路2号"));
    }
}
