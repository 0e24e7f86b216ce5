package com.wellatro.youjingxi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.wellatro.youjingxi.bean.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** Base of the job tests: a fresh backend replacement and a fresh store for each test, and steps a user takes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        Hawk.deleteAll();
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    /** Makes the backend's operation answer with a server error; returns it, to be put back with backend.on. */
    protected Backend.Operation down(String name) {
        Backend.Operation operation = backend.operation(name);
        backend.on(name, r -> {
            throw new IllegalStateException(name + " is down");
        });
        return operation;
    }

    /** Adds the row to the table a page's worth of times and once more (pages hold 10 rows). */
    protected void moreThanAPage(String table, Object row) {
        for (int i = 0; i < 11; i++) {
            backend.table(table).add(row);
        }
    }

    /** The state the app keeps after the user with this uid signed in and agreed to the privacy terms. */
    protected void signIn(String uid) {
        JSONObject user = backend.find("users", "uid", uid);
        Hawk.put("isFirst", "1");
        Hawk.put("uid", uid);
        Hawk.put("token", user.getString("token"));
        Hawk.put("userinfo", JSONObject.parseObject(user.toJSONString(), UserInfoBean.class));
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that `from` started last (checking its class) and returns it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no activity", next);
        assertTrue("started " + next.getComponent(), next.getComponent().getClassName().equals(cls.getName()));
        return launch(cls, next);
    }

    /** Runs what the main looper has, waiting for the backend's answers, until the condition holds (or 10 s). */
    protected void idle(BooleanSupplier until) {
        assertTrue("timed out", Ui.idleUntil(until, 10_000));
    }

    /** Runs what the main looper has and what answers arrive within a short while. */
    protected void idle() {
        Ui.idleUntil(() -> false, 300);
    }

    protected void click(View view) {
        assertTrue(view + " is not shown", view.isShown());
        view.performClick();
        idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the row of the list whose text contains the given words. */
    protected void clickRow(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.visibleTexts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                idle();
                return;
            }
        }
        throw new AssertionError("no row with " + text + " in " + Ui.visibleTexts(list));
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected JSONObject user(String uid) {
        return backend.find("users", "uid", uid);
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The content of the popup window shown last. */
    protected View popup(Activity activity) {
        return shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Scrolls the refresh layout's content to its top (or end), pulls it down (refresh) or up (load more) past its bar, and lets go. */
    protected void pull(ViewGroup layout, boolean down) {
        View content = layout.getChildAt(0);
        for (int i = 0; i < 50 && content.canScrollVertically(down ? -1 : 1); i++) {
            content.scrollBy(0, down ? -1000 : 1000);
        }
        float y = layout.getHeight() / 2f, step = (down ? 1 : -1) * 150 * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        float[] ys = {y, y + step / 6, y + step / 6 + step, y + step / 6 + step};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], layout.getWidth() / 2f, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** The texts shown in the activity's window. */
    protected String screen(Activity activity) {
        return String.join(" | ", Ui.visibleTexts(activity.getWindow().getDecorView()));
    }
}
