/*
 * Allocates a blank bitmap the size of an activity's root view and delivers it through a reactive
 * single emitter, sending an error instead when the view or memory is not available. The function
 * a measures the bounds, picks a pixel format and reports through emitter.c on success or
 * emitter.a on failure. The function apply_2 maps a Pair into a new single built around a
 * SubscribeAction for the same activity.
 */
package app.runnables

import android.app.Activity
import android.app.ActivityManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Pair
import android.view.View
import android.view.Window
import errors.CaptureError
import io.talbelia.internal.operators.single.a_2
import io.talbelia.m
import logging.ErrorLogger
import subscriptions.SubscribeAction

public class ScreenshotCapture(public val activity: Activity) : m<Bitmap>, io.talbelia.functions.b_2<Any, Any> {

    override fun a(emitter: a_2<Bitmap>) {
        val act = activity
        // Any exception thrown while reading the window or view is caught here and becomes null
        // bounds, so it follows the same error path as a missing view.
        val resultContentViewBounds = runCatching {
            val window: Window? = act.window
            val decorView: View? = if (window != null) window.peekDecorView() else null
            val rootView: View? = if (decorView != null) decorView.rootView else null
            if (rootView != null) {
                val location = IntArray(2)
                rootView.getLocationInWindow(location)
                Rect(location[0], location[1], rootView.width + location[0], rootView.height + location[1])
            } else {
                null
            }
        }
        val bounds: Rect? = resultContentViewBounds.getOrNull()
        if (bounds == null) {
            // Reached when the activity has no window, the decor view has not been created yet, or
            // there is no root view.
            emitter.a(CaptureError("Activity is not visual or Top level window decor has not been created yet.", 17))
            return
        }
        val width = bounds.width()
        val height = bounds.height()
        // Bytes needed for an ARGB_8888 bitmap; fall back to RGB_565 when memory is short.
        val size = width.toLong() * height * 4L
        try {
            val manager = act.getSystemService("activity") as ActivityManager
            val info = ActivityManager.MemoryInfo()
            manager.getMemoryInfo(info)
            // For a 1080 by 2400 view, size is 10,368,000 bytes; ARGB_8888 is used only if
            // available memory exceeds that, otherwise RGB_565 halves it.
            val bitmap: Bitmap = if (size < info.availMem) {
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            }
            emitter.c(bitmap)
        } catch (exception: IllegalArgumentException) {
            ErrorLogger.logFailure(exception, StringBuilder("Something went wrong while capturing "), "BELMETOR-Core", exception)
            emitter.a(exception)
        } catch (error: OutOfMemoryError) {
            ErrorLogger.logFailure(error, StringBuilder("Something went wrong while capturing "), "BELMETOR-Core", error)
            emitter.a(error)
        }
    }

    override fun apply_2(o: Any): Any {
        // Any input that is not a Pair makes this cast throw.
        val params = o as Pair<*, *>
        val subscribe = SubscribeAction(22, params, activity)
        return io.talbelia.internal.operators.single.b_2(subscribe)
    }
}
