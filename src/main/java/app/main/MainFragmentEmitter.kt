/*
 * Collects flow values for MainFragment, with kind selecting how each is handled. Will-play events
 * feed willPlayEvents, open-post requests consume the pending post, navigation commands drive the
 * nav controller, and a boolean signal re-evaluates video mode. The casts assume each kind
 * receives its matching value type and throw otherwise.
 */
package app.main

import android.os.Bundle
import appstate.AppEvent
import appstate.AppStateEvent
import appstate.WillPlayUiState
import bundles.toBundle
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import navigation.NavigateTo
import navigation.NavigationCommand
import navigation.NavigationNone
import playback.PlaybackRequest
import posts.Post

/**
 * Flow collectors used by [MainFragment]; [kind] selects how an emitted value is handled.
 */
class MainFragmentEmitter(private val fragment: MainFragment, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
        0 -> {
            val event = value as AppEvent
            val willPlayEvents = fragment.willPlayEvents
            // Only an AppStateEvent carrying a WillPlayUiState counts. With autoPlay false nothing
            // is sent, and any other event sends null through willPlayEvents.b.
            val willPlayUiState = (event as? AppStateEvent)?.state as? WillPlayUiState
            if (willPlayUiState != null) {
                if (willPlayUiState.autoPlay) {
                    (willPlayEvents.b as si1.v1).f(PlaybackRequest(willPlayUiState.media))
                }
            } else {
                (willPlayEvents.b as si1.v1).f(null)
            }
        }
        1 -> {
            // Takes the pending post out of the state, leaving null behind.
            @Suppress("UNCHECKED_CAST")
            val ulayout = fragment.homeViewModel.pendingPost.b as MutableStateFlow<Post?>
            // An emission with no pending post does nothing, and a later emission cannot reopen
            // the same post.
            val post = ulayout.getAndUpdate { null }

            if (post != null) {
                fragment.openPost(post, false)
            }
        }
        2 -> {
            val it = value as NavigationCommand
            if (it is NavigateTo) {
                val popUpTo = it.destinationId
                val entries = it.arguments
                // Missing arguments become Bundle.EMPTY, which fails the check below, so the video
                // tab selection is passed on only when arguments are present.
                val popUpToOptions = if (entries != null) entries.toBundle() else Bundle.EMPTY
                if (popUpTo == R.id.navigationVideoHome && popUpToOptions != Bundle.EMPTY) {
                    fragment.k0().C().g0("extra_key_video_tab_selection", popUpToOptions)
                }
                val navDirection = fragment.navController
                // With no nav controller the command is dropped.
                if (navDirection != null) {
                    zy.a_2.y(navDirection, popUpTo, popUpToOptions)
                }
            } else if (it !is NavigationNone) {
                // Any command other than NavigateTo or NavigationNone throws.
                throw NoWhenBranchMatchedException()
            }
        }
        else -> {
            value as Boolean

            val findFirstVisibleItemPosition = fragment.navController?.b?.h()
            if (findFirstVisibleItemPosition != null && findFirstVisibleItemPosition.b.c == R.id.navigationVideoHome) {
                fragment.setVideoMode(fragment.isVideoDestination(findFirstVisibleItemPosition), false)
            }
        }
        }
    }
}
