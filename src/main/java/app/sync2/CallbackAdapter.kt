package app.sync2

import app.feed.ui.FeedPair
import app.flow4.FocusTarget
import app.flow4.FocusTargets
import app.concurrent2.DragEvent
import app.concurrent2.PullRefreshAnimator

internal class CallbackAdapter(
    private val callback: Any?,
    private val mode: Int,
) : (Any?) -> Unit {
    /**
     * mode picks how p1 is cast and forwarded. Any mode other than 0, 1 or 2 takes the drag-event
     * path.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val w = p1 as FocusTarget
                // The x component sits in the high 32 bits of the packed position change.
                val p = java.lang.Float.intBitsToFloat((FocusTargets.positionChange(w, false) shr 32).toInt())
                (callback as (FocusTarget, Float) -> Unit)(w, p)
                // The flush comes after the callback, so the callback sees the target before it is
                // flushed.
                w.flush()
            }

            1 -> {
                val pair = p1 as FeedPair
                val rawA = pair.first
                val rawB = pair.second
                (callback as (Int?, Int?) -> Unit)(rawA, rawB)
            }

            2 -> {
                val interactionSource = p1 as String
                (callback as (String, String) -> Unit)(interactionSource, "featured")
            }

            else -> {
                val strategy = PullRefreshAnimator.callbacks
                val event = p1 as DragEvent
                val content = event.content.value
                // The region goes through the animator's strategy before it is forwarded. The
                // content is read at call time.
                val region = strategy.transform(event.region)
                (callback as (Any?, Any?) -> Unit)(content, region)
            }
        }
    }
}
