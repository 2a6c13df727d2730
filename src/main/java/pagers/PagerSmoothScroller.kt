package pagers

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Scrolls a pager's list to its target page in [durationMillis], however far that page is: the
 * time per pixel is set so that one page width takes the whole duration.
 */
class PagerSmoothScroller(context: Context, private val durationMillis: Int) : LinearSmoothScroller(context) {

    override fun calculateTimeForScrolling(dx: Int): Int {
        val width = layoutManager?.width?.takeIf { it > 0 } ?: return durationMillis
        return (durationMillis.toLong() * minOf(dx, width) / width).toInt().coerceAtLeast(1)
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
        durationMillis.toFloat() / (layoutManager?.width?.takeIf { it > 0 } ?: displayMetrics.widthPixels)

    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
}

/** The list that a ViewPager2 shows its pages in: its first child. */
fun findRecyclerView(pager: ViewPager2): RecyclerView? = pager.getChildAt(0) as? RecyclerView
