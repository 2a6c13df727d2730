/*
 * Small view helpers: wrapping a painter in a shadow-caching drawable, reaching the pager's inner
 * list, and checking whether animations should run.
 */
package app.ui.helper

import android.animation.ValueAnimator
import android.os.Build
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.compose.ui.graphics.painter.Painter
import app.painter.ShadowCachePainter
import com.google.android.gms.internal.measurement.a4_2
import graphics.StrokeSpec

fun createPainterDrawable(
    painter: Painter,
    colorFilter: StrokeSpec?,
): ShadowCachePainter {
    return ShadowCachePainter(painter, colorFilter)
}

// The pager hosts its pages in a RecyclerView as its first child.
fun ViewPager2.findRecyclerView(): RecyclerView? =
    if (childCount != 0) a4_2.u(this) as? RecyclerView else null

fun areAnimationsEnabled () : Boolean {
    // Under Robolectric this always reports false, so tests see static UI; on a device it follows
    // the system animator setting.
    return if (!Build.FINGERPRINT.contains("robolectric", ignoreCase = true)) {
        return ValueAnimator.areAnimatorsEnabled()
    } else {
        false
    }
}
