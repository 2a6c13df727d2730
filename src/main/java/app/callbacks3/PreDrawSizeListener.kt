/*
 * Measures an ImageViewTarget once, just before the view is next drawn, and hands the width and
 * height to the waiting SizeReadyCallback. It removes itself first so it cannot fire again. Each
 * side starts at the display's pixel size and is replaced by the target's own size or by a value
 * derived from the other side through the ConstraintHelper.
 */
package app.callbacks3

import android.util.Size
import android.view.ViewTreeObserver
import app.ui.AspectRatioLambda
import app.ui.ConstraintHelper
import decode.DecodeOption
import app.core9.TypedHolder
import request.SizeReadyCallback

class PreDrawSizeListener(
    val target: ImageViewTarget,
    val viewTreeObserver: ViewTreeObserver,
    val sizeReadyCallback: SizeReadyCallback,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val view = target.view
        // The observer captured at registration may no longer be alive; in that case the view's
        // current observer is used.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(this)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(this)
        }

        val context = view.context
        val requestOptions = target.imageRequestOptions
        val h = target.getTargetHeight()
        val w = target.getTargetWidth()

        // The display size is kept for any side that can be neither measured nor derived; on a
        // 1080x2400 screen that is 1080 or 2400.
        var finalWidth = view.context.resources.displayMetrics.widthPixels
        var finalHeight = view.context.resources.displayMetrics.heightPixels

        if (w != null) {
            finalWidth = w
        } else {
            val newTarget = (requestOptions.constraintHelper as ConstraintHelper?)?.let { target ->
                val size = target.store as TypedHolder?
                val decodeOption = size?.primary as DecodeOption?
                val aspectRatio = AspectRatioLambda(h, target, 1)
                ConstraintHelper.resolveSize(context, decodeOption, aspectRatio)
            }
            if (newTarget != null) {
                finalWidth = newTarget
            }
        }

        if (h != null) {
            finalHeight = h
        } else {
            val result = (requestOptions.constraintHelper as ConstraintHelper?)?.let { target ->
                val size = target.store as TypedHolder?
                val decodeOption = size?.secondary as DecodeOption?
                val aspectRatio = AspectRatioLambda(w, target, 0)
                ConstraintHelper.resolveSize(context, decodeOption, aspectRatio)
            }
            if (result != null) {
                finalHeight = result
            }
        }

        val size = Size(finalWidth, finalHeight)
        val width = size.width
        val height = size.height

        sizeReadyCallback.onSizeReady(width, height)
        // Returning true lets the current draw go ahead.
        return true
    }
}
