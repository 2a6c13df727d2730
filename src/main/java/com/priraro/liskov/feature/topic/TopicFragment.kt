/*
 * Hosts the topic screen as a Compose view driven by four view models. Mavericks scopes the topic
 * and follow view models to this fragment and shares the player view model with the activity,
 * while Jetpack shares the navigation bar view model. All four are handed to TopicRoute inside the
 * app theme and a snackbar provider. The topic view model observes the fragment lifecycle from
 * view creation until view destruction.
 */
package com.priraro.liskov.feature.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import app.collections.BaseComposeFragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import app.article.state.TopicFollowViewModelFactory as SessionFactory
import app.article.state.TopicViewModelFactory as SyncProvider
import app.dispatch19.HomeNavViewModel as NavigationBarViewModel
import javax.inject.Inject
import app.player.ui2.PlayerViewModel
import compose.provider.SnackbarProvider
import app.ui.theme.LiskovTheme
import app.article.state.TopicFollowViewModel
import app.article.state.TopicViewModel
import feature.topic.compose.TopicRoute

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
class TopicFragment : BaseComposeFragment(21), MavericksView {

    @Inject
    lateinit var tracker: SyncProvider

    @Inject
    lateinit var sessionFactory: SessionFactory

    private val topicViewModel: TopicViewModel by fragmentViewModel()

    private val topicFollowViewModel: TopicFollowViewModel by fragmentViewModel()

    /**
     * This view model is scoped to the activity, so every fragment of that activity sees the same
     * player state.
     */
    private val playerViewModel: PlayerViewModel by activityViewModel()

    private val sessionViewModel: NavigationBarViewModel by activityViewModels()

    @Composable
    private fun content(
        fragment: TopicFragment,
        view: ComposeView,
    ) {
        // The size class is computed from the activity window, and only its width class is passed
        // on.
        val windowSize = calculateWindowSizeClass(activity = fragment.requireActivity())

        LiskovTheme {
            SnackbarProvider {
                TopicRoute(
                    topicId = windowSize.widthSizeClass,
                    topicViewModel = fragment.topicViewModel,
                    topicFollowViewModel = fragment.topicFollowViewModel,
                    playerViewModel = fragment.playerViewModel,
                    navController = androidx.navigation.Navigation.findNavController(view),
                    lazyListState = rememberLazyListState(),
                    accountState = fragment.sessionViewModel.navigationBarEvents
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The observer is added here and removed in onDestroyView, so the topic view model gets
        // lifecycle events only while the fragment has a view. It observes the fragment's own
        // lifecycle, not the view lifecycle.
        lifecycle.addObserver(topicViewModel)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                content(this@TopicFragment, this)
            }
        }
    }

    override fun onDestroyView() {
        lifecycle.removeObserver(topicViewModel)
        super.onDestroyView()
    }

    /**
     * Mavericks state changes need no work here, because the composition reads the view models
     * directly and updates the screen itself.
     */
    override fun invalidate() {
        //ignore
    }

    override fun getScreenName(): String =
        TopicFragment::class.java.name
}
