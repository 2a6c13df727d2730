/*
 * Handles MediaProjection stop events for one of two owners, chosen by kind. Kind 0 tears down a
 * ScreenshotCaptureService's projection state, and any other kind forwards the stop to a
 * ProjectionController.
 */
package screenshot;

import ai.belmetor.library.screenshot.ScreenshotCaptureService;

import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;

import projection.ProjectionController;

/**
 * A callback that is invoked when the media projection is stopped
 */
public final class ProjectionStopCallback extends MediaProjection.Callback {
    public final int kind;
    public final Object owner;

    public ProjectionStopCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onStop() {
        // The owner is cast according to kind, so a kind that does not match the owner's type
        // fails here with ClassCastException.
        switch (this.kind) {
            case 0:
                super.onStop();
                ScreenshotCaptureService service = (ScreenshotCaptureService) this.owner;
                VirtualDisplay virtualDisplay = service.b;
                // The null checks make a repeated stop harmless, because each field is released
                // once and then cleared.
                if (virtualDisplay != null) {
                    virtualDisplay.release();
                    service.b = null;
                }

                MediaProjection mediaProjection = service.a;
                if (mediaProjection != null) {
                    // Unregistering this callback before the reference is dropped keeps the
                    // released projection from calling back into it again.
                    mediaProjection.unregisterCallback(this);
                    service.a = null;
                }
                service.c = null;
                return;
            default:
                ProjectionController controller = (ProjectionController) this.owner;
                controller.onProjectionStopped();
                return;
        }
    }
}
