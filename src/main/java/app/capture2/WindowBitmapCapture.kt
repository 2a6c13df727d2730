/*
 * Prepares a blank bitmap sized to the activity's top-level window content. a measures the decor
 * root view and picks a pixel format by comparing an estimated byte size with available RAM. It
 * then creates the bitmap and passes it to emitter.c. Errors go to emitter.a: a missing decor
 * view, or a creation failure from bad dimensions or low memory. apply_2 wraps a window and
 * handler pair, with the activity, into a TaggedAction passed to b_2. Nothing here draws pixels
 * into the bitmap.
 */
package app.capture2

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.util.Pair
import android.view.Window
import app.runtime.TaggedAction
import app.util3.TextHelpers
import io.talbelia.internal.operators.single.a_2
import io.talbelia.internal.operators.single.b_2
import io.talbelia.m

class WindowBitmapCapture(private val activity: Activity) :
    m<Bitmap>,
    io.talbelia.functions.b_2<Pair<Window,
        Handler>,
        b_2<Bitmap>> {

    override fun apply_2(t: Pair<Window, Handler>): b_2<Bitmap> {
        return b_2(TaggedAction(23, t, activity))
    }

    override fun a(emitter: a_2<Bitmap>) {
        // peekDecorView does not create the decor, so a window not yet laid out gives null; any
        // throwable during measuring also becomes null.
        val decorView = try {
            val rootView = activity.window?.peekDecorView()?.rootView
            rootView?.let {
                // The Rect's origin is the view's offset in its window, so width() and height()
                // still equal the view's own size.
                val pos = IntArray(2).apply { rootView.getLocationInWindow(this) }
                Rect(pos[0], pos[1], pos[0] + rootView.width, pos[1] + rootView.height)
            }
        } catch (t: Throwable) {
            null
        }

        if (decorView == null) {
            emitter.a(
                CaptureException(
                    "Activity is not visual or Top level window decor has not been created yet."
                )
            )
        } else {
            val width = decorView.width()
            val height = decorView.height()

            // Four bytes per pixel matches ARGB_8888. For 1080×1920 this gives 8,294,400 bytes.
            // Converting width to Long first keeps the product from overflowing Int.
            val screenBitmapByteSize = width.toLong() * height * Float.SIZE_BYTES

            try {
                // Check availability of RAM before creating bitmap.
                val manager =
                    activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val memoryInfo = ActivityManager.MemoryInfo()
                manager.getMemoryInfo(memoryInfo)

                // availMem is the device-wide free memory reported by ActivityManager, not this
                // process's remaining heap.
                val bitmapConfig = if (screenBitmapByteSize < memoryInfo.availMem) {
                    /* Enough RAM available => use ARGB_8888 because it keeps the best color quality */
                    Bitmap.Config.ARGB_8888
                } else {
                    /* Not enough RAM => use RGB_565, which needs only half the memory */
                    Bitmap.Config.RGB_565
                }

                emitter.c(Bitmap.createBitmap(width, height, bitmapConfig))
            } catch (e: IllegalArgumentException) {
                TextHelpers.logError(e, StringBuilder("Something went wrong while capturing "), "BELMETOR-Core", e)
                emitter.a(e)
            } catch (e: OutOfMemoryError) {
                TextHelpers.logError(e, StringBuilder("Something went wrong while capturing "), "BELMETOR-Core", e)
                emitter.a(e)
            }
        }
    }
}
