/*
 * Forwards every global layout pass of the given view, with a MutableState and a fixed integer
 * inset, to the Compose keyboard-visibility helper, so the state can track whether the keyboard is
 * shown.
 */
package com.amplitude.android.engagement.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.MutableState;

/**
 * GlobalLayoutListener for keyboard visibility.
 */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final MutableState state;
    /**
     * Set once at construction and passed unchanged on each layout pass.
     */
    public final int inset;

    public KeyboardVisibilityListener(View view, MutableState state, int inset) {
        this.view = view;
        this.state = state;
        this.inset = inset;
    }

    @Override
    public void onGlobalLayout() {
        WindowInsetsKt$rememberIsKeyboardVisible$1.a(view, state, inset);
    }
}
