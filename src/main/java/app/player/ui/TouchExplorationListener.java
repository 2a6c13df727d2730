/*
 * Mirrors the platform touch-exploration setting into a Compose MutableState as a Boolean, so
 * composables that read the state recompose when accessibility touch exploration is switched on or
 * off.
 */
package app.player.ui;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.runtime.MutableState;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int id;
    public final MutableState state;

    public TouchExplorationListener(MutableState state, int id) {
        this.id = id;
        this.state = state;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        switch (this.id) {
            case 0:
                this.state.setValue(Boolean.valueOf(enabled));
                break;
            default:
                this.state.setValue(Boolean.valueOf(enabled));
                break;
        }
    }
}
