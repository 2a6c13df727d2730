/*
 * Moves a graphics layer along one axis, using a PaywallDebugViewModel's color state converted
 * through ColorState. The mode picks both the axis and where the state is read from.
 */
package app.compose.motion

import app.color.ColorState
import app.graphics.GraphicsLayerWriter
import kotlin.jvm.functions.Function1

class GraphicsLayerLambda(
    private val owner: PaywallDebugViewModel,
    private val mode: Int,
) : Function1<app.graphics.GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: app.graphics.GraphicsLayerScope) {
        // Modes 0 and 2 set translationY, and mode 1 and every other value set translationX. Modes
        // 0 and 1 read owner.state(), while the rest read colorStateHolder.value.rawValue. Each
        // branch throws if the scope is not a GraphicsLayerWriter.
        when (mode) {
            0 -> (graphicsLayer as GraphicsLayerWriter)
                .translationY(ColorState.toTranslationY(owner.state()))
            1 -> (graphicsLayer as GraphicsLayerWriter)
                .translationX(ColorState.toTranslationX(owner.state()))
            2 -> (graphicsLayer as GraphicsLayerWriter)
                .translationY(ColorState.toTranslationY(owner.colorStateHolder.value.rawValue))
            else -> (graphicsLayer as GraphicsLayerWriter)
                .translationX(ColorState.toTranslationX(owner.colorStateHolder.value.rawValue))
        }
    }
}
