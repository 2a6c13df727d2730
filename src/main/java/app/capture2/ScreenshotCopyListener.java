/*
 * Handles the end of a PixelCopy request for an activity screenshot. On a non-zero result code the
 * bitmap is recycled, a message is built, and an Exception is passed to callback.a. On success, if
 * captureOverlays is enabled, dialog windows and Compose modal bottom sheet windows above the last
 * base application window are painted onto the copied bitmap, bottom up, and the bitmap is passed
 * to callback.c. Each window is drawn by a FutureTask that runs through AppComponent.execute and
 * is awaited before the next window starts, so the draws into the shared canvas stay in order.
 * Both outcomes execute an ActionRunnable built from the overlayViews map.
 */
package app.capture2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.PixelCopy;
import android.view.View;
import android.view.WindowManager;

import app.util3.TextHelpers;

import app.screenshot3.ScreenshotCapture;
import app.screenshot3.ViewRootInfo;

import app.executor2.AppComponent;

import app.tasks2.ActionRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.FutureTask;

public final class ScreenshotCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Activity activity;
    public final Bitmap bitmap;
    public final io.talbelia.internal.operators.single.a_2 callback;
    /**
     * Map handed to the ActionRunnable (code 28) that runs on both the failure and the success
     * path.
     */
    public final HashMap overlayViews;

    public ScreenshotCopyListener(Activity activity, Bitmap bitmap, io.talbelia.internal.operators.single.a_2 screenshotCallback, HashMap hashMap) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.callback = screenshotCallback;
        this.overlayViews = hashMap;
    }

    @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
    public final void onPixelCopyFinished(int resultCode) {
        io.talbelia.internal.operators.single.a_2 screenshotCallback = this.callback;
        HashMap hashMap = this.overlayViews;
        Bitmap bitmap = this.bitmap;
        // PixelCopy.SUCCESS is 0. Any other code means the bitmap has no usable pixels, so it is
        // recycled and must not be touched after this.
        if (resultCode != 0) {
            bitmap.recycle();
            String str = "Something went wrong while capturing screenshot using PixelCopy.request resultCode: " + resultCode;
            android.support.v4.media.session.b_2.P("BELMETOR-Core", str);
            screenshotCallback.a(new Exception(str));
            // The runnable also runs on this early-return path, so the map is handled whatever the
            // outcome.
            AppComponent.execute(new ActionRunnable(hashMap, 28));
            return;
        }
        // Overlay drawing is optional. When it is off, the bitmap holds only what PixelCopy
        // copied.
        if (TextHelpers.defaultConfig().captureOverlays) {
            ArrayList<ViewRootInfo> viewRootArrayList = ScreenshotCapture.collectViewRoots(this.activity, null);
            if (!viewRootArrayList.isEmpty()) {
                try {
                    Canvas canvas = new Canvas(bitmap);
                    // Finds the last base application window (type 1) and draws only the entries
                    // after it, from the bottom up, so higher windows land over lower ones.
                    int start = 0;
                    // Scans from the top entry down. If no entry has type 1, start stays 0 and
                    // every entry is a candidate.
                    for (int size = viewRootArrayList.size() - 1; size >= 0; size--) {
                        if (viewRootArrayList.get(size).layoutParams.type == 1) {
                            start = size + 1;
                            break;
                        }
                    }
                    for (int size = start; size < viewRootArrayList.size(); size++) {
                        ViewRootInfo viewRootInfo = viewRootArrayList.get(size);
                        WindowManager.LayoutParams layoutParams = viewRootInfo.layoutParams;
                        View view = viewRootInfo.view;
                        int type = layoutParams.type;
                        // Type 2 is TYPE_APPLICATION, which dialogs use. Other window types after
                        // the base window are not painted.
                        if (type == 2 || view.getClass().getName().equals("androidx.compose.material3.ModalBottomSheetWindow")) {
                            float f = layoutParams.dimAmount;
                            // A window dims what is below it by drawing black at alpha (int)(255 ×
                            // dimAmount); for example, 0.6 gives 153. A dimAmount of 1.0 or more
                            // draws no scrim at all.
                            if (f < 1.0f) {
                                canvas.drawColor(Color.argb((int) (255.0f * f), 0, 0, 0));
                            }
                            // A zero-sized view is skipped, but its scrim has already been drawn
                            // above.
                            if (view.getWidth() != 0 && view.getHeight() != 0) {
                                canvas.save();
                                Rect rect = viewRootInfo.bounds;
                                // Shifts the canvas origin to the window's on-screen position, so
                                // the view draws where it appears.
                                canvas.translate(rect.left, rect.top);
                                // Builds a callable from code 9, the window info and the canvas,
                                // and wraps it in a FutureTask.
                                com.amplitude.experiment.a_2 switchCallable = new com.amplitude.experiment.a_2(9, viewRootInfo, canvas);
                                int poolSize = AppComponent.poolSize;
                                FutureTask futureTask = new FutureTask(switchCallable);
                                AppComponent.execute(futureTask);
                                // Blocks until that window's task finishes. A failure inside the
                                // task comes out here as an exception, which stops the loop and is
                                // handled by the catch below.
                                futureTask.get();
                                canvas.restore();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Overlay errors only go to b_2.t with the tag. The bitmap, which may be only
                    // partly painted, still reaches callback.c below.
                    android.support.v4.media.session.b_2.t("BELMETOR-Core", "Something went wrong while getting root views", e);
                }
            }
        }
        AppComponent.execute(new ActionRunnable(hashMap, 28));
        screenshotCallback.c(bitmap);
    }
}
