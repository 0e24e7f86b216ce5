package com.wellatro.youjingxi.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup that can hand Back to a listener: a focusable popup's own window dismisses it on Back, while
 * the Back key is tracked; that one dismiss goes to the listener instead (which may dismiss it itself).
 */
public class CustomPopupWin extends PopupWindow {
    private OnBackPressListener onBackPressListener;
    private boolean backPressing;

    public interface OnBackPressListener {
        void onBackPress();
    }

    public CustomPopupWin(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void setOnBackPressListener(OnBackPressListener listener) {
        onBackPressListener = listener;
    }

    @Override
    public void dismiss() {
        KeyEvent.DispatcherState keys = getContentView().getKeyDispatcherState();
        if (onBackPressListener != null && !backPressing && keys != null
                && keys.isTracking(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))) {
            backPressing = true;
            onBackPressListener.onBackPress();
            backPressing = false;
            return;
        }
        super.dismiss();
    }
}
