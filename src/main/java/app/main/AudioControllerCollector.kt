/*
 * Runs MainFragment's collections and its reaction to audio UI controller states, chosen by kind.
 * Kinds 0, 3 and the default feed dialogs, navigation commands and video tab state into
 * MainFragmentEmitter kinds 0, 2 and 3. Kind 2 runs kind 1, the open-post collection, under the
 * view lifecycle owner's repeatOnLifecycle. Only kind 4 reads the passed value.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.priraro.liskov.feature.main.MainFragment
import flowutil.ForwardingCollector

/**
 * The collections started by [MainFragment] and its reaction to audio UI controller
 * states; [kind] selects which one runs.
 */
class AudioControllerCollector(private val fragment: MainFragment, private val kind: Int) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (kind) {
        0 -> {
            val infoDialog = fragment.appViewModel.dialogsState
            val audioResult = fragment.lifecycle
            infoDialog.flowWithLifecycle(audioResult).collect(MainFragmentEmitter(fragment, 0))
        }
        1 -> {
            // This flow is collected without flowWithLifecycle; kind 2 is the branch that starts
            // it under the view lifecycle.
            fragment.homeViewModel.openPostRequests
                .collect(ForwardingCollector(MainFragmentEmitter(fragment, 1), 29))
        }
        2 -> {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, AudioControllerCollector(fragment, 1))
        }
        3 -> {
            val appLinks = fragment.navigationViewModel.navigationCommands
            appLinks.flowWithLifecycle(fragment.lifecycle).collect(MainFragmentEmitter(fragment, 2))
        }
        4 -> {
            // 0 hides the player, 1 collapses an expanded sheet or shows the player, 2 shows it.
            val state = (value as Number).toInt()
            ol1.d_2.a.a("Audio UI Controller state: $state")
            val findFirstVisibleItemPosition = fragment.navController
            // The video destination is worked out first from navController.b.h(), even for states
            // other than 0, 1 and 2, which change nothing.
            val videoDestination = fragment.isVideoDestination(findFirstVisibleItemPosition?.b?.h())
            if (state == 0) fragment.updatePlayerVisibility(false, false, videoDestination) else if (state == 1) {

                // When bottomSheetBehavior.L is 3 the sheet gets H(4) instead of a visibility
                // update; the slide offset is reset to 0 either way.
                if (fragment.bottomSheetBehavior.L == 3) fragment.bottomSheetBehavior.H(4) else fragment.updatePlayerVisibility(true, false, videoDestination)
                fragment.setPlayerSlideOffset(0.0f)
            } else if (state == 2) {
                fragment.updatePlayerVisibility(true, false, videoDestination)
                vy.k_2.n(fragment.playerViewModel, MainFragmentCallback(fragment, 3))
            }
        }
        else -> {
            val mergedBannerFlow = fragment.navigationViewModel.videoTabState()
            si1.u.q(DerivedFlow(mergedBannerFlow, 0)).collect(MainFragmentEmitter(fragment, 3))
        }
        }
    }
}
