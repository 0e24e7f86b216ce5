package com.wellatro.youjingxi.box;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.wellatro.youjingxi.AppTest;
import com.wellatro.youjingxi.Ui;
import com.wellatro.youjingxi.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Steps of the box jobs' tests. */
abstract class BoxTest extends AppTest {

    /** Taps the main screen's tab button and returns the view of its fragment. */
    View tab(MainActivity main, int button, int index) {
        click(main, button);
        return main.mFragments[index].requireView();
    }

    String shown(View root) {
        return String.join(" | ", Ui.visibleTexts(root));
    }

    /** The texts of the visible text views under root, on screen or not (a pager's page scrolled to without drawing). */
    String texts(View root) {
        if (root.getVisibility() != View.VISIBLE) {
            return "";
        }
        String out = root instanceof TextView ? ((TextView) root).getText() + " | " : "";
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out += texts(((ViewGroup) root).getChildAt(i));
            }
        }
        return out;
    }

    /** Taps the text view under root that shows exactly this text. */
    void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            click(root);
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** The dialog shown last that holds the view. */
    Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** A row for the user in one of the backend's tables. */
    void add(String table, String uid, Object... fields) {
        JSONObject row = new JSONObject();
        row.put("uid", uid);
        for (int i = 0; i < fields.length; i += 2) {
            row.put((String) fields[i], fields[i + 1]);
        }
        backend.table(table).add(row);
    }
}
