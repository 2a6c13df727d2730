/*
 * Runs a zoom settle animation as a suspend lambda. invoke builds a fresh copy bound to the
 * caller's continuation and starts invokeSuspend, which runs a ZoomAnimationTask on the node's
 * state inside coroutineScope. label is 0 before that call and 1 once it has suspended, so a
 * resume rethrows any failure and then returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.layout.motion

import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ZoomSettleCoroutine(
  val node: ZoomableNode,
  val startOffset: Long,
  val scale: Float,
  val panOffset: Long,
  val duration: Long,
  completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
  var label: Int = 0

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    return ZoomSettleCoroutine(
      node, startOffset, scale, panOffset, duration, completion as Continuation<Any?>
    )
  }

  override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
    return (this.create(p1, p2) as ZoomSettleCoroutine).invokeSuspend(
      Result.success(Unit)
    )
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    val suspended = COROUTINE_SUSPENDED
    when (this.label) {
      0 -> {
        result.getOrThrow()
        val state = this.node.state
        // label is set before the call, so a resume after suspension lands in branch 1 rather than
        // starting the animation again.
        this.label = 1
        if (CoroutineLauncher.coroutineScope(
            ZoomAnimationTask(
              state,
              this.scale,
              this.panOffset,
              this.startOffset,
              this.duration,
              null
            ),
            this
          ) === suspended
        ) {
          return suspended
        }
      }

      1 -> result.getOrThrow()
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }
}
