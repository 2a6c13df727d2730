/*
 * A Runnable pair that refreshes the recording fab. Id 0 only posts an id 1 instance to the main
 * thread. Id 1 reads the current foreground activity, stores its height and window width on the
 * controller, and calls show with those values.
 */
package app.screenshot;

import android.app.Activity;
import android.view.Window;

import app.executor2.AppComponent;
import app.fragment.ForegroundTracker;

import com.google.android.gms.internal.measurement.j4;

public final /* synthetic */ class PositionUpdater implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ RecordingFabController target;

    public /* synthetic */ PositionUpdater(RecordingFabController recordingFabController, int i) {
        this.$r8$classId = i;
        this.target = recordingFabController;
    }

    @Override
    public final void run() {
        int i = this.$r8$classId;
        RecordingFabController recordingFabController = this.target;
        switch (i) {
            case 0:
                // Moves the real work onto the main thread when this runs elsewhere.
                AppComponent.runOnMainThread(new PositionUpdater(recordingFabController, 1));
                break;
            default:
                Activity foregroundActivity = ForegroundTracker.instance.getCurrentActivity();
                if (foregroundActivity != null) {
                    // screenHeight is stored first, and show then receives that same stored value.
                    recordingFabController.screenHeight = j4.n(foregroundActivity);
                    Window window = foregroundActivity.getWindow();
                    // An activity without a window gives width 0, which is still stored and passed
                    // to show.
                    int width = window != null ? window.getDecorView().getWidth() : 0;
                    recordingFabController.previousWidth = width;
                    recordingFabController.show(foregroundActivity, width, recordingFabController.screenHeight);
                    break;
                } else {
                    // With no foreground activity, the controller is left unchanged.
                    return;
                }
        }
    }
}
