/*
 * Back-press callback that, on each press, invokes whatever Function0 the held State holds at that
 * moment, so the action can change without replacing the callback.
 */
package app.compose.backnav;

import androidx.compose.runtime.State;

import app.ui.window.OnBackPressedCallback;

import kotlin.jvm.functions.Function0;

public final class BackCallback extends OnBackPressedCallback {
    public final State enabledState;

    public BackCallback(boolean enabled, State enabledState) {
        super(enabled);
        this.enabledState = enabledState;
    }

    @Override // app.ui.window.OnBackPressedCallback
    public final void handleOnBackPressed() {
        ((Function0) this.enabledState.getValue()).invoke();
    }
}
