/*
 * Dispatches four-argument callbacks by kind. Kind 0 receives the pan offset, start offset, scale
 * and duration. Only when the node can scroll does it launch ZoomSettleCoroutine, passing them in
 * the constructor's start, scale, pan order. Any other kind writes left, top, right and bottom
 * into a ViewStructure with zero scroll: (10, 20, 110, 70) gives width 100 and height 50.
 */
package app.layout.motion

import android.view.ViewStructure
import app.coroutines.CoroutineLauncher
import app.geometry.OffsetValue
import kotlin.jvm.internal.Lambda

class ZoomUpdateLambda(val target: Any?, val kind: Int) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
  override operator fun invoke(
    first: Any?,
    second: Any?,
    third: Any?,
    fourth: Any?
  ): Any? {
    when (kind) {
      0 -> {
        val panOffset = (first as OffsetValue).packedValue
        val startOffset = (second as OffsetValue).packedValue
        val scale = (third as Number).toFloat()
        val duration = (fourth as Number).toLong()
        val merger = target as ZoomableNode
        if (merger.canScroll) {
          CoroutineLauncher.launch(
            merger.coroutineScope,
            null,
            null,
            ZoomSettleCoroutine(merger, startOffset, scale, panOffset, duration, null),
            3
          )
        }
        return Unit
      }

      else -> {
        val left = (first as Number).toInt()
        val top = (second as Number).toInt()
        val right = (third as Number).toInt()
        val bottom = (fourth as Number).toInt()
        val stream = target as ViewStructure
        stream.setDimens(left, top, 0, 0, right - left, bottom - top)
        return Unit
      }
    }
  }
}
