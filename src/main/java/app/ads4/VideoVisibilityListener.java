/*
 * Starts video playback once an ad view is at least half visible on screen. On each global layout
 * pass, it compares the view's visible height with its full height. When the ratio reaches 50
 * percent, it calls play on the controller's player under the controller's lock, then unregisters
 * itself, even if no player is set. A zero height, or any exception other than a RemoteException
 * from play, leaves the listener registered for the next pass.
 */
package app.ads4;

import android.graphics.Rect;
import android.os.RemoteException;
import android.view.ViewTreeObserver;

import app.telemetry2.ArrowIconContent;

import videolog.VideoLogger;

import videocontrol.VideoController;

import adviews.AdView;

public final class VideoVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VideoController controller;
    public final AdView videoView;

    public VideoVisibilityListener(AdView adView, VideoController videoController) {
        this.videoView = adView;
        this.controller = videoController;
    }

    @Override
    public final void onGlobalLayout() {
        try {
            AdView videoView = this.videoView;
            Rect rect = new Rect();
            // With a height of 100 and a visible rect 50 tall, the ratio is 50 percent, which
            // passes. A rect 49 tall gives 49 percent, and the check waits for a later layout.
            float height = videoView.getHeight();
            // A height of zero or less would make the ratio meaningless through division by zero,
            // so such passes are skipped.
            if (!(height <= 0.0f)) {
                videoView.getGlobalVisibleRect(rect);
                if ((((float) rect.height()) / height) * 100 >= 50.0f) {
                    VideoController videoController = this.controller;
                    // Holding the controller's lock across the null check and play keeps the two
                    // steps together for any other code that takes the same lock.
                    synchronized (videoController.lock) {
                        ArrowIconContent arrowIconContent = videoController.player;
                        if (arrowIconContent != null) {
                            try {
                                // play() declares no checked exception; this keeps the handler below valid
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                arrowIconContent.play();
                            } catch (RemoteException e) {
                                VideoLogger.error("Unable to call play on video controller.", e);
                            }
                        }
                    }
                    // Removal happens whether or not a player was set. A view that reaches the
                    // threshold before its player exists will not trigger play again through this
                    // listener.
                    this.videoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        } catch (Exception e2) {
        }
    }
}
