package feature.player.composables

import animation.AnimationSpecs
import animation.PlayerStateHolder
import content.ContentParams
import app.core9.VideoItemState
import geometry.Bounds
import app.ranges.ConstraintsFactory
import app.sync2.TransitionRunner
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

internal suspend fun settleAfterFling(
    variantState: PlayerStateHolder,
    animate: Boolean,
    limit: Float,
    onFinished: () -> Unit,
) {
    val safeLimit = limit

    if (animate) {
        // Ajuste inmediato a 0f, o al valor actual acotado entre 0f y el límite
        if (abs(variantState.value) < 1f) {
            variantState.snapTo(0f)
        } else {
            variantState.snapTo(
                ConstraintsFactory.clamp(
                    variantState.value,
                    0f,
                    safeLimit
                )
            )
        }
    } else {
        // Ajuste inmediato al límite (snap forward)
        variantState.snapTo(safeLimit)

        val dynamicAnimationSpec = AnimationSpecs.tween(160)

        // Anima de vuelta a 0f y después notifica el final
        variantState.animateTo(0f, dynamicAnimationSpec)
        // onFinished is called only on this branch, once the return to 0f has finished.
        onFinished()
    }
}

internal suspend fun scrollAndReveal(
    itemState: VideoItemState,
    delta: Float,
    reveal: Boolean,
    bounds: Bounds,
) {
    val defaultValue = ContentParams.defaultValue

    // Redondea los valores finitos alejándose de cero
    val roundedDelta = if (delta.isFinite()) {
        if (delta > 0f) ceil(delta) else floor(delta)
    } else {
        delta
    }

    TransitionRunner.scrollBy(itemState.scrollState, roundedDelta)

    if (reveal) {
        itemState.requesters.bringIntoViewRequester.bringIntoView(bounds)
    }
}
