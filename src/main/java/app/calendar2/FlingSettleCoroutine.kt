/*
 * Settles the scroll toward the target in startValue, one pass per loop. If the event is not
 * direct and the remaining distance is at least threshold, a single threshold-sized step is
 * scrolled and added to the animation state right away, and the rest is animated with a tween
 * whose length comes from the remaining distance. During that tween, MultiCaseLambda case 0
 * consumes new drag events and can set the shared running flag. Otherwise the whole distance is
 * scrolled at once. After each pass more events are collected, and the loop repeats while running
 * is set.
 */
package app.calendar2

import animation.AnimationSpecs
import animation.AnimationState
import animation.Animations
import animation.Easings
import kotlin.jvm.internal.Ref
import mathutil.Rounding

/**
 * Moves the scroll position toward the target held in [startValue]. Distances of at least
 * [threshold] are first stepped by [threshold] and then animated; the loop repeats while
 * further drag events keep arriving.
 */
class FlingSettleCoroutine(
   val startValue: Ref.FloatRef,
   val stateRef: Ref.ObjectRef<AnimationState>,
   val velocityRef: Ref.ObjectRef<DragEvent>,
   val threshold: Float,
   val dragNode: DragScrollNode,
   val stepSize: Float,
   val scrollState: ScrollDriver,
) : suspend (DragScope) -> Unit {
   override suspend fun invoke(controller: DragScope) {
      val running = Ref.BooleanRef()
      running.element = true
      while (running.element) {
         running.element = false
         // The remaining distance is the target minus the animation's current value.
         val velocity = startValue.element - (stateRef.element.valueState.value as Number).toFloat()
         if (!velocityRef.element.isDirect && !(Math.abs(velocity) < threshold)) {
            // The step keeps the distance's sign: with threshold 40 and distance -130, the step is
            // -40.
            val interval = Math.signum(velocity) * threshold
            dragNode.dispatchScroll(controller, interval)

            val previous = stateRef.element
            stateRef.element = Animations.copyWith(previous, (previous.valueState.value as Number).toFloat() + interval)

            // The tween length is the remaining distance divided by stepSize and rounded, for
            // example 90 / 2 gives 45, capped at 100.
            var shortDurationSteps = Rounding.toNearestInt(
               Math.abs(startValue.element - (stateRef.element.valueState.value as Number).toFloat()) / stepSize
            )
            if (shortDurationSteps > 100) {
               shortDurationSteps = 100
            }

            val animation = stateRef.element
            val target = startValue.element
            // running is shared with this frame callback, so a significant event that arrives
            // mid-animation starts another pass.
            val onFrame = MultiCaseLambda(dragNode, velocityRef, startValue, scrollState, running, 0)
            val lastValue = Ref.FloatRef()
            lastValue.element = (animation.valueState.value as Number).toFloat()
            Animations.animateTo(
               animation,
               target,
               AnimationSpecs.tween(shortDurationSteps, easing = Easings.standard),
               true,
               AnimationStepLambda(lastValue, dragNode, controller, onFrame, 0)
            )

            // If no frame restarted the loop, events are collected for the rest of a 50 window,
            // for example 50 - 45 = 5.
            if (!running.element) {
               running.element = DragScrollNode.collectEvents(
                  dragNode, velocityRef, startValue, scrollState, stateRef, 50L - shortDurationSteps
               )
            }
         } else {
            // A direct event or a distance below threshold is scrolled in one call without
            // animating.
            dragNode.dispatchScroll(controller, velocity)
            running.element = DragScrollNode.collectEvents(
               dragNode, velocityRef, startValue, scrollState, stateRef, 50L
            )
         }
      }
   }
}
