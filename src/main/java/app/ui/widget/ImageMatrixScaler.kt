/*
 * Builds a crop-to-fill image matrix for an ImageView. It scales the drawable so that one axis
 * fills the padded view and the other overflows, then shifts the crop window by horizontal and
 * vertical biases taken from an ImagePosition. The view is held weakly, and updateMatrix does
 * nothing once the view is gone, has no drawable, or uses another scale type. Callers set
 * layoutWidth and layoutHeight, then call updateMatrix whenever the size, drawable or those values
 * change.
 */
package app.ui.widget

import android.graphics.Matrix
import android.graphics.RectF
import android.view.ViewGroup
import android.widget.ImageView
import layoutmodel.AlignmentMode
import layoutmodel.HorizontalAlignment
import layoutmodel.ImagePosition
import java.lang.ref.WeakReference

internal class ImageMatrixScaler(view: ImageView) {
    /**
     * Weak, so the scaler does not keep the view alive; each method returns early once it is
     * cleared.
     */
    private val viewRef = WeakReference(view)
    /**
     * A bias of 0 keeps the drawable's start or top edge, 1 keeps its end or bottom edge, and 0.5
     * centres the crop.
     */
    private var horizontalBias = 0.5f
    private var verticalBias = 0.5f
    /**
     * Only the MATCH_PARENT and WRAP_CONTENT pairings force an axis; any other values leave it to
     * the aspect comparison.
     */
    var layoutWidth = 0
    var layoutHeight = 0

    init {
        view.scaleType = ImageView.ScaleType.MATRIX
    }

    fun updateMatrix() {
        val imageView = viewRef.get() ?: return
        val drawable = imageView.drawable
        // Other scale types ignore imageMatrix.
        if (drawable == null || imageView.scaleType != ImageView.ScaleType.MATRIX) return

        val drawableW = drawable.intrinsicWidth
        val drawableH = drawable.intrinsicHeight
        val viewW = imageView.width - imageView.paddingLeft - imageView.paddingRight
        val viewH = imageView.height - imageView.paddingTop - imageView.paddingBottom

        // The parent's layout params can force the fitted axis; otherwise fit the axis that lets the image cover the view.
        val fitByWidth = layoutWidth == ViewGroup.LayoutParams.MATCH_PARENT && layoutHeight == ViewGroup.LayoutParams.WRAP_CONTENT ||
            !(layoutHeight == ViewGroup.LayoutParams.MATCH_PARENT && layoutWidth == ViewGroup.LayoutParams.WRAP_CONTENT) &&
            drawableW * viewH <= drawableH * viewW

        val scale = if (fitByWidth) {
            viewW.toFloat() / drawableW
        } else {
            viewH.toFloat() / drawableH
        }

        // This is the source window in drawable pixels; on the fitted axis it equals the drawable
        // size. For example, a 100x200 drawable in a 100x100 view fits by width at scale 1, so the
        // window is 100x100 and top = (200-100)*0.5 = 50.
        val scaledW = viewW.toFloat() / scale
        val scaledH = viewH.toFloat() / scale
        val left = (drawableW - scaledW) * horizontalBias
        val top = (drawableH - scaledH) * verticalBias

        val src = RectF(left, top, left + scaledW, top + scaledH)
        val dst = RectF(0f, 0f, viewW.toFloat(), viewH.toFloat())
        val matrix = Matrix()
        // The window already has the view's aspect, so FILL maps it onto the view without
        // distortion.
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL)
        imageView.imageMatrix = matrix
    }

    fun applyImagePosition(position: ImagePosition?) {
        val imageView = viewRef.get() ?: return
        imageView.scaleType = ImageView.ScaleType.MATRIX
        horizontalBias = when ((position)?.horizontal) {
            HorizontalAlignment.START -> 0.0f
            HorizontalAlignment.END -> 1.0f
            else -> 0.5f
        }
        verticalBias = when ((position)?.vertical) {
            AlignmentMode.TOP -> 0.0f
            AlignmentMode.BOTTOM -> 1.0f
            else -> 0.5f
        }
        updateMatrix()
    }
}
