/*
 * Completes a PixelCopy screenshot request. On a successful copy it can paint the activity's
 * application-type windows onto the copied bitmap and then hands the bitmap to the callback. On
 * failure it recycles the bitmap and passes an exception instead. In both outcomes a TaskRunner
 * built from extras is queued on BackgroundExecutor.
 */
package app.runnables;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.PixelCopy;
import android.view.View;
import android.view.WindowManager;

import app.diagnostics.util.RootViewEntry;
import app.diagnostics.util.RootViewFinder;
import app.util.BackgroundExecutor;
import common.BelmetorUtils;
import sr.monitoring.ResourceStrings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.FutureTask;

public final class ScreenshotCapture2 implements PixelCopy.OnPixelCopyFinishedListener {
    /**
     * Read only to look up root views, and only when overlay painting is on.
     */
    public final Activity activity;
    public final Bitmap bitmap;
    public final io.talbelia.internal.operators.single.a_2 callback;
    /**
     * Used only to build the TaskRunner that is queued after either outcome.
     */
    public final HashMap extras;

    public ScreenshotCapture2(Activity activity, Bitmap bitmap, io.talbelia.internal.operators.single.a_2 callback, HashMap extras) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.callback = callback;
        this.extras = extras;
    }

    @Override
    public final void onPixelCopyFinished(int i) {
        boolean isEnabled;
        String message;
        io.talbelia.internal.operators.single.a_2 callback = this.callback;
        HashMap extras = this.extras;
        Bitmap bitmap = this.bitmap;
        // PixelCopy reports 0 (PixelCopy.SUCCESS) when the copy into bitmap completed; every other
        // code takes the failure path below.
        if (i == 0) {
            // When this flag is off, or no root views are found, the bitmap is delivered exactly
            // as PixelCopy produced it.
            isEnabled = ResourceStrings.getInstance().drawOverlayWindows;
            if (isEnabled) {
                ArrayList root_views = RootViewFinder.findRootViews(this.activity, null);
                if (!root_views.isEmpty()) {
                    try {
                        Canvas canvas = new Canvas(bitmap);
                        // Find the topmost base application window (type 1, TYPE_BASE_APPLICATION), then draw the windows above it onto the copy from the bottom up
                        int start = 0;
                        for (int i2 = root_views.size() - 1; i2 >= 0; i2--) {
                            if (((RootViewEntry) root_views.get(i2)).layoutParams.type == 1) {
                                start = i2 + 1;
                                break;
                            }
                        }
                        for (int i2 = start; i2 < root_views.size(); i2++) {
                            RootViewEntry rootViewEntry = (RootViewEntry) root_views.get(i2);
                            WindowManager.LayoutParams layoutParams = rootViewEntry.layoutParams;
                            View view = rootViewEntry.view;
                            if (layoutParams.type == 2 || view.getClass().getName().equals("androidx.compose.material3.ModalBottomSheetWindow")) {
                                float f = rootViewEntry.layoutParams.dimAmount;
                                // The dim is black with alpha (int)(255 × dimAmount), so 0.6 gives
                                // 153 over the whole canvas. A dimAmount of 1.0 or more paints no
                                // dim.
                                if (f < 1.0f) {
                                    canvas.drawColor(Color.argb((int) (255.0f * f), 0, 0, 0));
                                }
                                // Zero-sized windows are not drawn, although their dim has already
                                // been painted.
                                if (!(view.getWidth() == 0 || view.getHeight() == 0)) {
                                    canvas.save();
                                    Rect rect = rootViewEntry.bounds;
                                    canvas.translate(rect.left, rect.top);
                                    com.amplitude.experiment.a_2 drawTask = new com.amplitude.experiment.a_2(10, rootViewEntry, canvas);
                                    int mode = BackgroundExecutor.mode;
                                    FutureTask task = new FutureTask<>(drawTask);
                                    BackgroundExecutor.execute(task);
                                    // get() blocks until the background task finishes, so the
                                    // canvas is restored only after that work is done. An
                                    // exception from it ends the whole loop.
                                    task.get();
                                    canvas.restore();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Failures are logged and swallowed. The bitmap, with whatever was painted
                        // so far, is still delivered below.
                        BelmetorUtils.logErrorWithThrowable("BELMETOR-Core", "Something went wrong while getting root views", e);
                    }
                }
            }
            BackgroundExecutor.execute(new TaskRunner(extras, 0));
            callback.c(bitmap);
            return;
        }
        // The bitmap is recycled before callback.a receives the exception. On this path the
        // TaskRunner is queued last, whereas on success it is queued before callback.c.
        bitmap.recycle();
        message = "Something went wrong while capturing screenshot using PixelCopy.request resultCode: " + i;
        BelmetorUtils.logWarning("BELMETOR-Core", message);
        callback.a(new Exception(message));
        BackgroundExecutor.execute(new TaskRunner(extras, 0));
    }
}
