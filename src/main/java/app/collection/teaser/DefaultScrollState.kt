/*
 * Runs one slow animated scroll of a Compose ScrollState to its end, launched on the caller's
 * coroutine scope.
 */
package app.collection.teaser

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

data class DefaultScrollState(
    val idDefault: String,
    private val scrollStateDefault: ScrollState
) : ScrollStateHolder(idDefault, scrollStateDefault) {

    override fun startScrolling(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            // Skips the call while another scroll is moving, so an ongoing drag or animation is
            // not overridden.
            if (scrollStateDefault.isScrollInProgress) {
                return@launch
            }
            scrollStateDefault.animateScrollTo(scrollStateDefault.maxValue, spring(stiffness = Spring.StiffnessVeryLow))
        }
    }
}
