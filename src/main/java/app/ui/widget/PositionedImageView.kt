/*
 * A ShapeableImageView that hands image placement to ImageMatrixScaler. It recomputes the matrix
 * whenever the size, drawable, image position or parent layout params change.
 */
package app.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView
import layoutmodel.ImagePosition

internal class PositionedImageView(context: Context) : ShapeableImageView(context, null, 0) {
    private val scaler = ImageMatrixScaler(this)

    init {
        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scaler.updateMatrix()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        scaler.updateMatrix()
    }

    fun setImagePosition(position: ImagePosition?) = scaler.applyImagePosition(position)

    fun setParentLayoutParams(params: ViewGroup.LayoutParams?) {
        // Null params become 0, which is neither MATCH_PARENT (-1) nor WRAP_CONTENT (-2), so the
        // fitted axis falls back to the aspect comparison.
        scaler.layoutWidth = params?.width ?: 0
        scaler.layoutHeight = params?.height ?: 0
        scaler.updateMatrix()
    }
}
