/*
 * Bridges Android's layout-change callback to the static AirshipDebugState.handleLayoutChange,
 * carrying the owner it was given at construction so that the handler knows which instance to act
 * on.
 */
package app.layout4;

import android.view.View;

// One-shot listener: detaches itself on the first layout change and notifies the owner.
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final AirshipDebugState owner;

    public LayoutChangeListener(AirshipDebugState owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Every value of kind follows the same path, and the new and old bounds passed in are not
        // read.
        switch (kind) {
            case 0:
                // Removing itself before calling the handler means that a layout the handler
                // triggers cannot reach this listener again.
                view.removeOnLayoutChangeListener(this);
                AirshipDebugState.handleLayoutChange(owner);
                return;
            default:
                view.removeOnLayoutChangeListener(this);
                AirshipDebugState.handleLayoutChange(owner);
                return;
        }
    }
}
