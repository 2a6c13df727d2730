/*
 * Handles the end of a media projection in one of two ways, chosen by variant. Variant 0 treats
 * owner as the ScreenshotCaptureService and tears down its capture state; any other variant
 * forwards the stop to a ProjectionOwner.
 */
package app.dispatch5;

import ai.belmetor.library.screenshot.ScreenshotCaptureService;

import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;

import app.projection.ProjectionOwner;

public final class ProjectionStopCallback extends MediaProjection.Callback {
    public final int variant;
    public final Object owner;

    public ProjectionStopCallback(Object owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override // android.media.projection.MediaProjection.Callback
    public final void onStop() {
        // owner must match the cast for its variant, or onStop throws ClassCastException.
        switch (this.variant) {
            case 0:
                super.onStop();
                ScreenshotCaptureService screenshotCaptureService = (ScreenshotCaptureService) this.owner;
                VirtualDisplay virtualDisplay = screenshotCaptureService.b;
                if (virtualDisplay != null) {
                    virtualDisplay.release();
                    // Nulling each field after it is released means a second onStop finds nothing
                    // left to release.
                    screenshotCaptureService.b = null;
                }
                MediaProjection mediaProjection = screenshotCaptureService.a;
                if (mediaProjection != null) {
                    mediaProjection.unregisterCallback(this);
                    screenshotCaptureService.a = null;
                }
                // Clearing c makes later frames no-ops in ImageAvailableListener.
                screenshotCaptureService.c = null;
                return;
            default:
                ((ProjectionOwner) this.owner).onProjectionStopped();
                return;
        }
    }
}
