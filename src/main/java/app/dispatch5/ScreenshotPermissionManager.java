/*
 * Singleton that drives screenshot capture; at class load it registers itself with DispatcherHub
 * as a consumer of capture results. storeProjectionResult keeps the projection permission intent.
 * requestScreenshot saves the listener and starts ScreenshotCaptureService with that intent as an
 * extra, and accept routes each CaptureResult to the saved listener.
 */
package app.dispatch5;

import ai.belmetor.library.screenshot.ScreenshotCaptureService;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import app.storage.CaptureResult;

import app.dispatch12.DispatcherHub;

import app.fragment.ForegroundTracker;

import io.talbelia.functions.Consumer;

public final class ScreenshotPermissionManager implements Consumer {
    public static final ScreenshotPermissionManager instance;
    public ScreenshotListener requestedUrl;
    public Intent projectionIntent;

    static {
        ScreenshotPermissionManager screenshotPermissionManager = new ScreenshotPermissionManager();
        DispatcherHub.getInstance().addConsumer(screenshotPermissionManager);
        instance = screenshotPermissionManager;
    }

    public final void storeProjectionResult(int resultCode, Intent intent, boolean z, ScreenshotListener listener) {
        // Only result code -1 (Activity.RESULT_OK) with a non-null intent is kept; anything else
        // stores null.
        if (resultCode != -1 || intent == null) {
            intent = null;
        }
        this.projectionIntent = intent;
        if (!z || listener == null) {
            return;
        }
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread;
        // the runnable fires after 500 ms.
        new Handler().postDelayed(new TaskRunnable(0, this, listener), 500L);
    }

    @Override
    public final void accept(Object obj) {
        CaptureResult captureResult = (CaptureResult) obj;
        ScreenshotListener screenshotListener = this.requestedUrl;
        if (screenshotListener == null) {
            return;
        }
        // Kind 0 delivers the bitmap and kind 1 the error; other kinds, or a null payload, reach
        // no callback.
        int i = captureResult.kind;
        if (i == 0) {
            Bitmap bitmap = captureResult.bitmap;
            if (bitmap != null) {
                screenshotListener.onBitmapReady(bitmap);
                return;
            }
            return;
        }
        if (i == 1) {
            Exception error = captureResult.error;
            if (error != null) {
                screenshotListener.onError(error);
            }
        }
    }

    public final void requestScreenshot(ScreenshotListener listener) {
        this.requestedUrl = listener;
        // Without a foreground context no service starts, though the listener stays saved.
        Context context = ForegroundTracker.instance.getContext();
        if (context != null) {
            Intent projectionIntent = this.projectionIntent;
            int serviceFlag = ScreenshotCaptureService.e;
            Intent intent = new Intent(context, ScreenshotCaptureService.class);
            intent.putExtra("instabug.intent.extra.MEDIA_PROJ_INTENT", projectionIntent);
            context.startService(intent);
        }
    }
}
