/*
 * Reacts to a new frame from an ImageReader by stopping the capture service's media projection. It
 * then hands the reader, with the stored width and height, to an AdTracker run through
 * AppComponent.execute.
 */
package app.dispatch5;

import ai.belmetor.library.screenshot.ScreenshotCaptureService;

import android.media.ImageReader;
import android.media.projection.MediaProjection;

import app.executor2.AppComponent;

public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
    public final ScreenshotCaptureService service;
    public final int width;
    public final int height;

    public ImageAvailableListener(ScreenshotCaptureService service, int width, int height) {
        this.service = service;
        this.width = width;
        this.height = height;
    }

    @Override // android.media.ImageReader.OnImageAvailableListener
    public final void onImageAvailable(ImageReader imageReader) {
        ScreenshotCaptureService service = this.service;
        // Frames that arrive once the service's c field is null, as after the stop callback clears
        // it, are ignored.
        if (service.c == null) {
            return;
        }
        MediaProjection mediaProjection = service.a;
        if (mediaProjection != null) {
            mediaProjection.stop();
        }
        AppComponent.execute(new AdTracker(this.width, this.height, imageReader));
    }
}
