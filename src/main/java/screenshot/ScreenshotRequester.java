/*
 * Holds one process-wide screenshot requester that remembers the screen-capture result intent and
 * passes capture events on to a ScreenshotListener. onResult stores the intent, requestScreenshot
 * records the listener and starts ScreenshotCaptureService with that intent, and accept, fed by
 * CaptureEventBus, reports the outcome. The listener and intent live in shared mutable fields, so
 * a later request replaces the earlier listener and reuses the last stored intent.
 */
package screenshot;

import ai.belmetor.library.screenshot.ScreenshotCaptureService;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.lifecycle4.CaptureEventBus;

import app.lifecycle5.ActivityTracker;

import com.google.android.gms.internal.ads.qv1;

import events.ArticleLambda;

import io.talbelia.functions.Consumer;

/**
 * Request screenshot asynchronously so that it be used through out android sdk without having to take result from
 * an activity result.
 */
public final class ScreenshotRequester implements Consumer {

    /**
     * instance of the singleton.
     */
    public static final ScreenshotRequester instance;

    // Screenshot listener
    public ScreenshotListener listener;
    // The result intent of activity result
    public Intent resultIntent;

    // here, we are initializing the  singleton
    static {
        // The instance is created before it subscribes, so the bus receives the finished
        // singleton, and the subscription happens only once, when the class first loads.
        instance = new ScreenshotRequester();
        // register the singleton to receive the capture events
        CaptureEventBus.getSharedInstance().subscribe(instance);
    }

    /**
     * Called when the screenshot capture activity got a result to holds the screenshot result intent.
     *
     * @param resultCode       The capture result code
     * @param screenshotIntent The screenshot intent
     */
    public final void onResult(int resultCode, Intent screenshotIntent, boolean requestDelayed, ScreenshotListener listener) {
        // Any result other than RESULT_OK with a non-null intent clears the stored intent, so a
        // denied request is never reused.
        if (resultCode == Activity.RESULT_OK && screenshotIntent != null) {
            resultIntent = screenshotIntent;

        } else {
            resultIntent = null;
        }
        if (requestDelayed && listener != null) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one; the posted task runs 500 ms later.
            new Handler().postDelayed(new qv1(7, this, false, listener), 500);
        }
    }

    /**
     * Called when the screenshot capture service broadcast the success/failure of the capture
     *
     * @param event The capture result
     */
    @Override
    public final void accept(Object event) {
        ArticleLambda captureEvent = ((ArticleLambda) event);
        ScreenshotListener listener = this.listener;
        if (listener != null) {
            // Status 1 reports an error and status 0 a bitmap; any other status, or a null
            // payload, is ignored. The listener stays set afterwards, so it also receives later
            // events.
            switch (captureEvent.status) {
                case 1:
                    if (captureEvent.exception != null) {
                        listener.onError(captureEvent.exception);
                    }
                    break;
                case 0:
                    if (captureEvent.bitmap != null) {
                        listener.onSuccess(captureEvent.bitmap);
                    }
                    break;
            }
        }
    }

    /**
     * Launches screenshot capture service intent and set the screenshot listener to be invoked
     * when the {@link ScreenshotCaptureService} got the bitmap screenshot
     *
     * @param listener The listener that will be invoked when the screenshot is captured
     *                 or  when error occurred during capturing the screenshot
     */
    public final void requestScreenshot(ScreenshotListener listener) {
        // The listener is stored even when no context is available, and in that case no service is
        // started.
        this.listener = listener;
        Context context = ActivityTracker.instance.getCurrentContext();
        if (context != null) {
            Intent capturedScreenshotIntent = resultIntent;
            int i = ScreenshotCaptureService.e;
            Intent intent = new Intent(context, ScreenshotCaptureService.class);
            intent.putExtra("instabug.intent.extra.MEDIA_PROJ_INTENT", capturedScreenshotIntent);
            context.startService(intent);
        }
    }
}
