/*
 * A smooth scroller whose snap preference is the given span count.
 */
package app.ui.helper

import android.content.Context
import recycler.SmoothScroller

class SpanCountView(context: Context, private val spanCount: Int) : SmoothScroller(context) {
    override fun snapPreference(): Int = spanCount
}
