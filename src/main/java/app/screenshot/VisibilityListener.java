/*
 * Connects two callbacks to a RecordingFabController. onStateChanged stores a flag, moves the fab,
 * and reattaches the sub-buttons. accept enables or disables the pause button from a Boolean.
 */
package app.screenshot;

import android.app.Activity;
import android.view.View;

import ai.belmetor.bug.invocation.invoker.d$e;

import app.error2.StateChangeListener;

import io.talbelia.functions.a_2;

public final class VisibilityListener implements a_2, StateChangeListener {
    public final RecordingFabController controller;

    public VisibilityListener(RecordingFabController recordingFabController) {
        this.controller = recordingFabController;
    }

    @Override
    public void onStateChanged(boolean state) {
        RecordingFabController controller = this.controller;
        // Stored before any repositioning, so controller methods called below see the new value.
        controller.repositionOnKeyboard = state;
        if (state) {
            Activity activity = controller.activityRef != null ? (Activity) controller.activityRef.get() : null;
            if (activity != null && controller.floatingFab != null) {
                d$e fab = controller.floatingFab;
                // When the flag is true, the fab's y moves to the visible height. A fab already at
                // topBound stays there, and x is kept from its current screen location.
                int currentY = controller.getVisibleHeight(activity);
                int[] coords = new int[2];
                fab.getLocationOnScreen(coords);
                if (coords[1] == controller.topBound) {
                    currentY = controller.topBound;
                }
                fab.r(coords[0], currentY);
            }
        } else {
            // When the flag is false, the controller computes the position itself.
            controller.updateFabPosition();
        }

        // Reattachment runs after either branch, so the sub-buttons follow the fab's new position.
        if (controller.subButtonsShown) {
            controller.reattachViews();
        }
    }

    @Override
    public void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        RecordingFabController recordingFabController = this.controller;
        View view = recordingFabController.pauseButton;
        if (view != null) {
            // A null argument would throw NullPointerException when unboxed.
            view.setEnabled(bool.booleanValue());
        }
    }
}
