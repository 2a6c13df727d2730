/*
 * Animates the holder to target with a tween(140) spec, calling onComplete only after the
 * suspending animateTo returns.
 */
package feature.player.composables

import animation.AnimationSpecs
import animation.PlayerStateHolder

internal suspend fun settleAnimation(
    animatable: PlayerStateHolder,
    target: Float,
    onComplete: () -> Unit,
) {
    val dynamicAnimationSpec = AnimationSpecs.tween(140)
    animatable.animateTo(
        target = target,
        animationSpec = dynamicAnimationSpec
    )
    onComplete()
}
