/*
 * Resolves the launcher intent and starts the backend replacement in try-with-resources, so the
 * backend closes on any exit. start then builds the activity under Robolectric. After idling, show
 * prints the activity's texts, saves a screenshot and returns the privacy popup if it is up. run
 * uses that return to decide whether to tap "agree". The tap only records the next intent, so run
 * starts that activity itself, then idles and shows it the same way.
 */
package com.wellatro.youjingxi;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

/**
 * "Runs the app" as a new user: starts the backend replacement, launches the manifest's launcher activity
 * under Robolectric, prints what each screen shows and saves a screenshot of it; on the privacy popup it taps
 * "agree" (-Dapp.agree=false stops there) and follows to the next screen. Not a test: surefire's normal run
 * skips it (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /**
     * The screenshot counter is shared across show calls, so the files are numbered
     * app-screen-1.png, app-screen-2.png, and so on.
     */
    private int shots;

    @Test
    public void run() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        // The system properties default to 3 seconds of idling and port 8090.
        long seconds = Long.getLong("app.seconds", 3);
        try (Backend backend = Backend.start(Integer.getInteger("app.port", 8090))) {
            System.out.println("=== backend replacement at " + backend.url());
            Activity activity = start(launch);
            // The condition is never true, so idling runs the whole time (3000 ms by default) and
            // lets the backend's answers arrive and be applied.
            Ui.idleUntil(() -> false, seconds * 1000);
            PopupWindow popup = show(activity);
            if (popup != null && Boolean.parseBoolean(System.getProperty("app.agree", "true"))) {
                View yes = popup.getContentView().findViewById(R.id.tv_yes);
                if (yes != null) {
                    System.out.println("=== tap: " + ((android.widget.TextView) yes).getText());
                    yes.performClick();
                    // Robolectric does not start the next activity by itself; the shadow only
                    // records the intent the tap sent.
                    Intent next = shadowOf(activity).getNextStartedActivity();
                    if (next != null) {
                        Activity main = start(next);
                        Ui.idleUntil(() -> false, seconds * 1000);
                        show(main);
                    }
                }
            }
        }
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible, so the
        // views are laid out before anything is read.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Prints the activity's texts and those of a popup and dialogs over it, saves a screenshot; returns the popup if showing. */
    private PopupWindow show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getName() + " (" + root.getWidth() + "x" + root.getHeight() + ") ===");
        Ui.visibleTexts(root).forEach(t -> System.out.println("  " + t));
        // The latest popup is tracked application-wide and may already be dismissed, so it is
        // checked with isShowing.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("  --- popup ---");
            Ui.visibleTexts(popup.getContentView()).forEach(t -> System.out.println("  " + t));
        } else {
            // A dismissed popup is returned as null, so run taps nothing.
            popup = null;
        }
        // The list also holds dialogs that are no longer showing, hence the check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("  --- dialog ---");
                Ui.visibleTexts(dialog.getWindow().getDecorView()).forEach(t -> System.out.println("  " + t));
            }
        }
        // A width of 0 means nothing was laid out, and a bitmap of width 0 cannot be created.
        if (root.getWidth() > 0) {
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // A white fill keeps transparent areas from turning black in the PNG.
            bmp.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(bmp);
            root.draw(canvas);
            if (popup != null) {
                // The popup content is drawn at the canvas origin, not at its position on screen.
                popup.getContentView().draw(canvas);
            }
            // The path is relative to the working directory, normally the module root, so the file
            // lands in its build folder.
            File shot = new File("target/app-screen-" + (++shots) + ".png");
            try (FileOutputStream out = new FileOutputStream(shot)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("=== screenshot: " + shot.getAbsolutePath());
        }
        return popup;
    }
}
