/*
 * Seeds the backend with drawn boxes and orders for two users. It then checks that MyBoxsActivity
 * and MyOrdersActivity, opened from the Mine tab, show only user 10001's rows, each under the tab
 * for its state. Each list lives in a fragment of mFragmentList, and the fragment's view is read
 * once the expected text arrives.
 */
package com.wellatro.youjingxi.box;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.MainActivity;
import com.wellatro.youjingxi.activity.MyBoxsActivity;
import com.wellatro.youjingxi.activity.MyOrdersActivity;

import org.junit.Test;

/** My boxes and my orders, opened from the Mine tab, one list per state. */
public class MyBoxsAndOrdersTest extends BoxTest {

    @Test
    public void myBoxesShowWhatWasDrawnByState() {
        signIn("10001");
        // User 10001 gets two boxes, one in state 1 and one in state 2, and user 10002 gets one
        // box that must never show.
        add("userBoxes", "10001", "boxid", "1", "productid", "4", "productname", "智能手表", "unitprice", "399", "boxtype", 3, "state", 1);
        add("userBoxes", "10001", "boxid", "1", "productid", "1", "productname", "小鲸公仔", "unitprice", "39", "boxtype", 1, "state", 2);
        add("userBoxes", "10002", "boxid", "1", "productid", "5", "productname", "游戏主机", "unitprice", "2999", "boxtype", 4, "state", 1);
        MainActivity main = launch(MainActivity.class);
        click(tab(main, R.id.tab_mine, 1).findViewById(R.id.tv_open_box));
        MyBoxsActivity boxes = follow(main, MyBoxsActivity.class);
        // The first fragment holds the state-1 boxes.
        View waiting = boxes.mFragmentList.get(0).requireView();
        idle(() -> texts(waiting).contains("智能手表"));
        // Box type 3 shows as 稀有款, while the state-2 box and the other user's box stay out of this
        // list.
        assertTrue(texts(waiting).contains("稀有款") && !texts(waiting).contains("游戏主机") && !texts(waiting).contains("小鲸公仔"));
        clickText(boxes.findViewById(R.id.tabs), "已回收");
        // The state-2 box appears under the 已回收 tab, which is fragment 3.
        View recycled = boxes.mFragmentList.get(3).requireView();
        idle(() -> texts(recycled).contains("小鲸公仔"));
    }

    @Test
    public void myOrdersShowTheOrdersByState() {
        signIn("10001");
        String[] names = {"保温杯", "蓝牙耳机", "香薰礼盒"};
        for (int state = 1; state <= 3; state++) { // paid: 1 to ship, 2 shipped, 3 done
            add("orders", "10001", "orderno", "70000" + state, "state", state, "productid", "" + state, "productname", names[state - 1],
                    "unitprice", "59", "createtime", "2024-05-0" + state + " 10:00:00");
        }
        // An order in state 2 for user 10002, which must not appear.
        add("orders", "10002", "orderno", "700009", "state", 2, "productname", "游戏主机", "unitprice", "2999", "createtime", "2024-05-04 10:00:00");
        MainActivity main = launch(MainActivity.class);
        click(tab(main, R.id.tab_mine, 1).findViewById(R.id.tv_order_shouhuo));
        MyOrdersActivity orders = follow(main, MyOrdersActivity.class);
        // Fragment 2 shows state 2 only, so just 蓝牙耳机 appears.
        View shipping = orders.mFragmentList.get(2).requireView();
        idle(() -> texts(shipping).contains("蓝牙耳机"));
        assertTrue(!texts(shipping).contains("保温杯") && !texts(shipping).contains("游戏主机"));
        clickText(orders.findViewById(R.id.tabs), "全部");
        // Fragment 0, the 全部 tab, shows the orders of all three states for 10001 and still leaves
        // out the other user's order.
        View all = orders.mFragmentList.get(0).requireView();
        idle(() -> texts(all).contains("保温杯") && texts(all).contains("蓝牙耳机") && texts(all).contains("香薰礼盒"));
        assertTrue(!texts(all).contains("游戏主机"));
    }
}
