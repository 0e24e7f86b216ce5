/*
 * Covers StartActivity's first-run privacy popup. Agreeing stores isFirst as 1 and opens
 * MainActivity on the home tab, while refusing closes the screen and stores nothing. The popup's
 * two agreement links open WebViewActivity. After agreeing, a later launch must go straight to the
 * main screen without a new popup, and leaving for an agreement page and coming back must keep the
 * popup up.
 */
package com.wellatro.youjingxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.wellatro.youjingxi.AppTest;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.utils.UrlUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The launcher, the privacy popup and the way into the main screen. */
public class StartTest extends AppTest {

    /**
     * The popup appears after launch, so this waits until the application has recorded one.
     */
    private PopupWindow privacyPopup(StartActivity start) {
        idle(() -> shadowOf(start.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(start.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void agreeingOpensTheHomeTabAndIsRemembered() {
        StartActivity start = launch(StartActivity.class);
        PopupWindow popup = privacyPopup(start);
        click(popup.getContentView().findViewById(R.id.tv_yes));
        assertEquals("1", Hawk.get("isFirst"));
        assertTrue(start.isFinishing());
        MainActivity main = follow(start, MainActivity.class);
        assertEquals(0, main.currentIndex);
        assertFalse(main.mFragments[0].isHidden());
        assertTrue(main.mFragments[1].isHidden());

        StartActivity again = launch(StartActivity.class);
        idle(() -> again.isFinishing());
        // Passes only while the latest popup is still the one from the first launch, meaning the
        // second launch showed none.
        assertNull(shadowOf(again.getApplication()).getLatestPopupWindow() == popup ? null : "a second popup");
        follow(again, MainActivity.class);
    }

    @Test
    public void disagreeingClosesTheApp() {
        StartActivity start = launch(StartActivity.class);
        click(privacyPopup(start).getContentView().findViewById(R.id.tv_no));
        assertTrue(start.isFinishing());
        assertNull(Hawk.get("isFirst"));
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        StartActivity start = launch(StartActivity.class);
        TextView text = privacyPopup(start).getContentView().findViewById(R.id.tv_privacy_agree);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The first span opens the user agreement. The second opens the privacy policy page, whose
        // title is waited for once the page loads.
        assertEquals(2, links.length);
        links[0].onClick(text);
        Intent user = shadowOf(start).getNextStartedActivity();
        assertEquals(UrlUtils.userXieyi(), user.getStringExtra("url"));
        links[1].onClick(text);
        WebViewActivity page = launch(WebViewActivity.class, shadowOf(start).getNextStartedActivity());
        idle(() -> screen(page).contains("隐私政策"));
    }

    @Test
    public void comingBackFromAnAgreementPageStillAsks() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = controller.get();
        PopupWindow popup = privacyPopup(start);
        // Takes the activity through a full pause and resume, as when an agreement page is opened
        // and closed. The activity must neither finish nor start anything, and the popup must stay
        // shown.
        controller.pause().stop().restart().start().resume();
        idle();
        assertFalse(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(popup.isShowing());
    }
}
