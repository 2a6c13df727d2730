/*
 * Settles the holder to target when its value exceeds threshold or offset exceeds 2200, else back
 * to 0, calling onComplete only on the target path.
 */
package feature.player.composables

import animation.AnimationSpecs
import animation.PlayerStateHolder

internal suspend fun thresholdSnapAnimation(
    animatable: PlayerStateHolder,
    threshold: Float,
    offset: Float,
    target: Float,
    onComplete: () -> Unit,
) {
    // Either condition alone picks tween(140); for example, offset 2300 with value 0 still does.
    val dynamicAnimationSpec = if (animatable.value > threshold || offset > 2200f) {
        AnimationSpecs.tween(140)
    } else {
        AnimationSpecs.tween(160)
    }

    if (animatable.value > threshold || offset > 2200f) {
        animatable.animateTo(
            target = target,
            animationSpec = dynamicAnimationSpec
        )
        onComplete()
    } else {
        animatable.animateTo(
            target = 0f,
            animationSpec = dynamicAnimationSpec
        )
    }
}
