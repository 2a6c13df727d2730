/*
 * Holds optional icons, icon sizes, padding, tint, layout direction and a content description for
 * a text view's four compound-drawable sides. Each side can be given as a resource id or as a
 * Drawable, and every field defaults to null, false or an empty string.
 */
package ui.text

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

data class VectorTextViewParams(
    @DrawableRes val drawableStartRes: Int? = null,
    @DrawableRes val drawableEndRes: Int? = null,
    @DrawableRes val drawableBottomRes: Int? = null,
    @DrawableRes val drawableTopRes: Int? = null,
    val drawableStart: Drawable? = null,
    val drawableEnd: Drawable? = null,
    val drawableBottom: Drawable? = null,
    val drawableTop: Drawable? = null,
    val isRtlLayout: Boolean = false,
    val contentDescription: String = "",
    val compoundDrawablePadding: Dimension? = null,
    val iconWidth: Dimension? = null,
    val iconHeight: Dimension? = null,
    @DimenRes val compoundDrawablePaddingRes: Int? = null,
    @ColorInt val tintColor: Int? = null,
    @DimenRes val widthRes: Int? = null,
    @DimenRes val heightRes: Int? = null,
    @DimenRes val squareSizeRes: Int? = null
)
