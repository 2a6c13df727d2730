/*
 * Turns a decode option into a pixel dimension and builds a Compose state for one embedded id. The
 * state is fed by a shared flow of embedded views that runs in a LaunchedEffect. Every emitted
 * value is handed to a collector built from that state, the current context, the id and the view
 * manager.
 */
package app.embedded.view

import ai.belmetor.bug.s_2
import androidx.compose.foundation.t0_2
import app.embedded.EmbeddedViewManager
import app.embedded.impl.EmbeddedViewInfo
import app.embedded.impl.EmbeddedViewManagerImpl
import app.layout.DecodeOption
import app.dispatch25.MultiCollector
import app.videohome.SuspendWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext
import ni1.v_2
import java.util.Comparator

/**
 * Kind 0 gives (-2, false), and kind 1 with a function gives a computed size flagged true. Any
 * other kind, or kind 1 without a function, falls through to (-1, false).
 */
fun resolveEmbeddedSize(option: DecodeOption, function: (() -> Int)?): EmbeddedDimension {
    val kind = s_2.e(option.type)
    var dimension: EmbeddedDimension? = null
    if (kind != 0) {
        dimension = null
        if (kind == 1 && function != null) {
            val intValue = function()
            // Math.rint rounds half to even. For example, a fraction of 0.5 times 301 gives 150.5,
            // which becomes 150.
            dimension = EmbeddedDimension(Math.rint((option.fraction() * intValue).toDouble()).toFloat().toInt(), true)
        }
    } else {
        dimension = EmbeddedDimension(-2, false)
    }
    if (dimension == null) {
        return EmbeddedDimension(-1, false)
    }
    return dimension
}

@Composable
fun rememberAirshipEmbeddedViewState(
    embeddedId: String,
    comparator: Comparator<EmbeddedViewInfo>? = null,
): AirshipEmbeddedViewState =
    rememberAirshipEmbeddedViewState(embeddedId, comparator, EmbeddedViewManagerImpl)

/**
 * The state returned here reflects the views only while this composition is active, because the
 * collection runs in its LaunchedEffect and scope.
 */
@Composable
fun rememberAirshipEmbeddedViewState(
    embeddedId: String,
    comparator: Comparator<EmbeddedViewInfo>?,
    embeddedViewManager: EmbeddedViewManager,
): AirshipEmbeddedViewState {
    val context = LocalContext.current
    // Created once per embeddedId and kept across recompositions; it is rebuilt when embeddedId changes.
    val state = remember(embeddedId) { AirshipEmbeddedViewState(embeddedId) }
    val coroutineScope = rememberCoroutineScope()
    // Restarts and resubscribes whenever embeddedId or comparator changes, cancelling the previous
    // collection.
    LaunchedEffect(embeddedId, comparator) {
        withContext(Dispatchers.Default) {
            val embeddedViews = EmbeddedViewManagerImpl.embeddedViews
            val viewsForId = SuspendWrapper(embeddedViews, comparator, embeddedId, 2)
            // WhileSubscribed stops the upstream when nothing collects. A replay of 1 gives a late
            // subscriber the latest value.
            val sharedViews = v_2.q(SuspendWrapper(viewsForId, comparator, embeddedId, 3))
                .shareIn(coroutineScope, SharingStarted.WhileSubscribed(), 1)
            val collector = MultiCollector(state, 3)
            // Suspends for the life of the effect, so nothing after it runs until the effect is
            // cancelled.
            sharedViews.collect(t0_2(collector, context, embeddedId, embeddedViewManager, 6))
        }
    }
    return state
}
