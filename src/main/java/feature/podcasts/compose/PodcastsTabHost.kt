/*
 * Chooses podcast content by tab type. The legacy branch gets a view model, registers it as a
 * lifecycle observer, forwards its non-null reader effects while resumed and renders the legacy
 * content. The unified branch only renders its content.
 */
package feature.podcasts.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.navigation2.PodcastHomeViewModel
import app.navigation2.ReaderEffect
import kotlinx.coroutines.flow.filterNotNull
import podcast.PodcastsTabType

/**
 * Delegates content to legacy or new podcasts functionality by tab type.
 */
@Composable
fun PodcastsTabHost(
    tabType: PodcastsTabType,
    legacyViewModel: () -> PodcastHomeViewModel,
    onLegacyEvent: (ReaderEffect) -> Unit,
    legacyContent: @Composable (PodcastHomeViewModel) -> Unit,
    unifiedContent: @Composable () -> Unit,
) {
    when (tabType) {
        PodcastsTabType.LEGACY -> {
            // Invoked on every composition of this branch, so a new instance each time would
            // restart both keyed effects.
            val viewModel = legacyViewModel()
            PodcastsScreenLifecycleEffect(viewModel)
            LegacyPodcastsEvents(viewModel = viewModel, onLegacyEvent = onLegacyEvent)
            legacyContent(viewModel)
        }

        PodcastsTabType.UNIFIED -> unifiedContent()
    }
}

@Composable
private fun LegacyPodcastsEvents(
    viewModel: PodcastHomeViewModel,
    onLegacyEvent: (ReaderEffect) -> Unit,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Lets the running collector call the newest callback without restarting collection when the
    // caller passes a new lambda.
    val latestOnLegacyEvent by rememberUpdatedState(onLegacyEvent)
    LaunchedEffect(viewModel, lifecycle) {
        // Collection is cancelled when the lifecycle drops below resumed and starts again on the
        // next resume.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.readerEffects
                .filterNotNull()
                .collect { latestOnLegacyEvent(it) }
        }
    }
}

@Composable
fun PodcastsScreenLifecycleEffect(
    observer: DefaultLifecycleObserver,
) {
    val lifeCycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifeCycleOwner, observer) {
        lifeCycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the keys change or the composable leaves keeps one
        // registration per owner and observer.
        onDispose { lifeCycleOwner.lifecycle.removeObserver(observer) }
    }
}
