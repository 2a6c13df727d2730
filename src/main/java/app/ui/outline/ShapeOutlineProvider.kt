/*
 * Supplies a view's outline from one of two sources, chosen by chipOffset: 0 means chip is a Chip
 * whose chipDrawable gives the outline, and any other value means chip is a FloatArray of corner radii spread
 * over the whole view.
 */
package app.ui.outline

import android.graphics.Outline
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.chip.Chip

class ShapeOutlineProvider(private val chip: Any, private val chipOffset: Int) :
    ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        when (chipOffset) {
            0 -> {
                (chip as Chip).run {
                    // If chipDrawable is null, the outline is not shaped and its alpha is set to 0.
                    chipDrawable?.getOutline(outline)
                        ?: outline.setAlpha(0.0f)
                }
            }

            else -> {
                // Path.addRoundRect reads this array as x and y radius pairs for the four corners,
                // so it must hold eight values.
                val chip = chip as FloatArray
                // The bounds use view-local coordinates starting at 0,0, with the view's width and
                // height as right and bottom.
                val bounds = Rect(
                    /* left = */ 0,
                    /* top = */ 0,
                    /* right = */ view.right - view.left,
                    /* bottom = */ view.bottom - view.top
                )
                // Outline.setPath is only available from API 30, so earlier versions fall back to
                // a single-radius rounded rectangle.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    outline.setPath(
                        Path().apply {
                            addRoundRect(
                                /* rect = */ RectF(bounds),
                                /* radii = */ chip,
                                /* dir = */ Path.Direction.CW
                            )
                        }
                    )
                } else {
                    // One radius must serve all corners, so the largest is used. For example,
                    // radii 8,8,8,8,0,0,0,0 round all four corners by 8.
                    val maxRadius = chip.max()
                    outline.setRoundRect(
                        /* rect = */ bounds,
                        /* radius = */ maxRadius
                    )
                }
            }
        }
    }
}
