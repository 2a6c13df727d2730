/*
 * Two suspending visibility steps: show sets show.value true once visibleState holds, calling
 * alphaState.c first only when animate is set; hide acts only when alphaState.e() is 1.0f and both
 * flags are false.
 */
package app.layout

import androidx.compose.runtime.MutableState

private class AnimatedVisibilityEffect(
    val alphaState: xk.b_2,
    val visibleState: Boolean,
    val animate: Boolean,
    val show: MutableState<Boolean>
) {
    suspend fun hide(onHidden: () -> Unit) {
        if (alphaState.e() == 1.0f && !visibleState && !animate) {
            onHidden()
            alphaState.f(0.0f)
        }
    }

    suspend fun show() {
        if (visibleState && !show.value) {
            if (animate) {
                val spring = xk.j_2.b(1.0f, 50.0f)
                alphaState.c(1.0f, spring)
            }
            show.value = true
        }
    }
}
