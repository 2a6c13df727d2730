/*
 * Chooses the Podcasts tab body by AccountState. On the legacy path it obtains a view model,
 * registers it as a lifecycle observer while it stays in composition, forwards its events to a
 * callback only while the screen is at least STARTED, and then renders the legacy content with it.
 * The unified path renders its content without any of that wiring.
 */
package app.podcasts.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.podcast.PodcastsTabType
import app.navigation4.PodcastsHomeViewModel
import app.navigation4.UiEventBase2

/**
 * Tab host for Podcasts content.
 *
 * Shows the legacy or the unified content depending on [tabType].
 */
@Composable
fun PodcastsTabHost(
    tabType: PodcastsTabType,
    legacyViewModel: () -> PodcastsHomeViewModel,
    onLegacyEvent: (UiEventBase2) -> Unit,
    legacyContent: @Composable (PodcastsHomeViewModel) -> Unit,
    unifiedContent: @Composable () -> Unit
) {
    when (tabType) {
        PodcastsTabType.UNIFIED -> unifiedContent()
        PodcastsTabType.LEGACY -> {
            val viewModel = legacyViewModel()
            PodcastsScreenLifecycleEffect(observer = viewModel)
            LegacyPodcastsEvents(viewModel = viewModel, onLegacyEvent = onLegacyEvent)
            legacyContent(viewModel)
        }
    }
}

@Composable
private fun LegacyPodcastsEvents(
    viewModel: PodcastsHomeViewModel,
    onLegacyEvent: (UiEventBase2) -> Unit
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The running collector reads this holder, so it always calls the latest callback, and a new
    // lambda alone does not restart the effect.
    val currentOnEvent = androidx.compose.runtime.rememberUpdatedState(onLegacyEvent)
    LaunchedEffect(viewModel, lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.eventFlow.collect { currentOnEvent.value(it) }
        }
    }
}

@Composable
fun PodcastsScreenLifecycleEffect(
    observer: DefaultLifecycleObserver
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keying on both owner and observer means a new owner or view model removes the old
    // registration before the new one is added.
    DisposableEffect(lifecycleOwner, observer) {
        val registry = lifecycleOwner.lifecycle
        registry.addObserver(observer)
        onDispose {
            registry.removeObserver(observer)
        }
    }
}
