/*
 * Copies each touch-exploration state change reported by AccessibilityManager into a Compose
 * MutableState as a Boolean, so composables reading that state recompose on the change. Both
 * variants write the same value, so variant has no observable effect.
 */
package app.player2;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.runtime.MutableState;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int variant;
    /**
     * Receives a Boolean on every callback, so readers should treat it as holding Boolean values.
     */
    public final MutableState state;

    public TouchExplorationListener(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean z) {
        int i = this.variant;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                mutableState.setValue(Boolean.valueOf(z));
                return;
            default:
                mutableState.setValue(Boolean.valueOf(z));
                return;
        }
    }
}
