package com.amplitude.android.engagement.ui.debug;

import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

/**
 * Runnable that passes a compose view and its container to the debug overlay manager.
 * mode: 0 = DebugOverlayManager.b, any other value = DebugOverlayManager.a.
 */
public final class DebugOverlayRunnable implements Runnable {
    public final DebugOverlayManager manager;
    public final ComposeView composeView;
    public final ViewGroup container;
    public final int mode;

    public DebugOverlayRunnable(DebugOverlayManager manager, ComposeView composeView, ViewGroup container, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.composeView = composeView;
        this.container = container;
    }

    @Override
    public void run() {
        // Only mode 0 goes to b, and any other value, not just 1, goes to a. Both get the view and
        // container captured at construction.
        if (mode == 0) {
            DebugOverlayManager.b(manager, composeView, container);
        } else {
            DebugOverlayManager.a(manager, composeView, container);
        }
    }
}
