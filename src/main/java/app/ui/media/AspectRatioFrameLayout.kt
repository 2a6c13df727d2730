/*
 * Gives a wrap_content height a 16:9 ratio of the measured width, and otherwise measures as a
 * normal FrameLayout; being abstract, it is used through subclasses.
 */
package app.ui.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class AspectRatioFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    // With a wrap_content height the view takes a 16:9 height from its width
    public final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Integer division rounds down: a 1080 px width gives 1080 * 9 / 16 = 607 px of
            // height.
            super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec((View.MeasureSpec.getSize(widthMeasureSpec) * 9) / 16, View.MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
