/*
 * Relays each global layout pass of a view to a Compose inset helper, which gets the view and a
 * MutableState to update, so Compose UI can follow keyboard or system bar changes to the layout.
 */
package com.amplitude.android.engagement.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.MutableState;

/**
 * GlobalLayoutListener that calls layout-dependent functions.
 * mode: 0 = keyboard overlap, 1 = system bar insets.
 */
public final class InsetsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final MutableState state;
    public final int mode;

    /**
     * Argument order sets the mode: view first gives system bar insets (1), state first gives
     * keyboard overlap (0).
     */
    public InsetsLayoutListener(View view, MutableState state) {
        this.mode = 1;
        this.view = view;
        this.state = state;
    }

    public InsetsLayoutListener(MutableState state, View view) {
        this.mode = 0;
        this.state = state;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        if (mode == 0) {
            WindowInsetsKt$rememberKeyboardOverlapBottomPx$1.a(view, state);
        } else {
            WindowInsetsKt$rememberSystemBarInsets$1.a(view, state);
        }
    }
}
