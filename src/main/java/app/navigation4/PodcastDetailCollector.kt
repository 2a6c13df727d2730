/*
 * Feeds the podcast detail screen's theme and navigation status into the audio player view model
 * while the fragment's view is started. The fallback case passes case 0 to repeatOnLifecycle,
 * which starts case 0 each time the view lifecycle reaches STARTED and cancels it when the
 * lifecycle drops below that state. Case 0 combines the insider-theme flow with a flow built from
 * the back-stack entry ids and the slug, then collects the results into a PlayerStateCollector.
 */
package app.navigation4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import app.audio.PlayerStateCollector
import app.navigation.destination.CurrentDestinationFlow
import app.navigation.flow.EntryIdsFlow
import app.podcast.flow.InsiderThemeFlow
import com.priraro.liskov.feature.podcasts.PodcastDetailFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal class PodcastDetailCollector(
    val fragment: PodcastDetailFragment,
    val navController: NavController,
    val slug: String,
    val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val themeState = fragment.detailViewModel.state
                val isInsiderTheme = InsiderThemeFlow(themeState, 2)
                val currentEntryIds = EntryIdsFlow(navController.currentBackStack, 16)
                val isCurrentDestination = CurrentDestinationFlow(9, currentEntryIds, slug)
                // Repeated theme values are dropped before combining, so a new combined value
                // comes only from a real theme change or an emission on the destination side.
                val distinctInsiderTheme = isInsiderTheme.distinctUntilChanged()
                val combined = combine(distinctInsiderTheme, isCurrentDestination, PodcastDetailTransform(4, null))
                val audioPlayerViewModel = fragment.playerViewModel
                combined.collect(PlayerStateCollector(audioPlayerViewModel, 9))
            }
            else -> {
                val lifecycleOwner = fragment.viewLifecycleOwner
                lifecycleOwner.repeatOnLifecycle(
                    Lifecycle.State.STARTED,
                    PodcastDetailCollector(fragment, navController, slug, 0),
                )
            }
        }
    }
}
