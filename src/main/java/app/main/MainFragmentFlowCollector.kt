/*
 * Handles values emitted to a MainFragment, and the variant chosen at construction decides how
 * each value is cast and used. Dialog events drive the snackbar presenter. Deep-link signals drain
 * the view model's pending event. Navigation commands navigate, and a Boolean value triggers a
 * video-mode recheck. Each branch casts without checking, so a flow whose values do not match the
 * variant throws ClassCastException.
 */
package app.main

import android.os.Bundle
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainFragment
import app.dialog.DialogEvent
import app.dialog.ShowDialog
import app.dialog.SnackBarDialogState
import app.deeplink.DeepLinkEvent
import app.dispatch19.NavigateToDestination
import app.dispatch19.NavigationBarTabReselected
import app.dispatch19.NavigationCommand
import app.features.buildOptions
import app.snackbar.SnackBarStateHolder
import kotlinx.coroutines.flow.FlowCollector
import media.MediaUtils

class MainFragmentFlowCollector(
    private val fragment: MainFragment,
    private val variant: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                val dialogEvent = value as DialogEvent
                val snackBarPresenter = fragment.snackBarPresenter
                // Any event other than ShowDialog gives a null state, which falls to the else
                // branch and clears the snackbar.
                val dialogState = (dialogEvent as? ShowDialog)?.dialogState
                if (dialogState is SnackBarDialogState) {
                    // A SnackBarDialogState with showSnackBar false leaves the snackbar as it is.
                    if (dialogState.showSnackBar) {
                        (snackBarPresenter.secondary as ni1.x1).f(SnackBarStateHolder(dialogState.snackBarState))
                    }
                } else {
                    (snackBarPresenter.secondary as ni1.x1).f(null)
                }
            }

            1 -> {
                val deepLinkEvent = value as DeepLinkEvent
                val pendingEvent = fragment.mainViewModel.deepLinks.pendingEvent
                // The emitted value is ignored. This loop atomically swaps the pending event for
                // null, so concurrent emissions handle each pending event at most once.
                var snapshot1: DeepLinkEvent?
                do {
                    snapshot1 = pendingEvent.value
                } while (!pendingEvent.compareAndSet(snapshot1, null))
                val event = snapshot1
                if (event != null) {
                    fragment.handleDeepLink(event, false)
                }
            }

            2 -> {
                when (val navigationCommand = value as NavigationCommand) {
                    is NavigateToDestination -> {
                        val destinationId = navigationCommand.destinationId
                        val map = navigationCommand.mapArgs
                        // With no arguments the result is Bundle.EMPTY itself, so the check below
                        // never stores a tab selection for an argument-less command.
                        val navigateTo = if (map != null) MediaUtils.toNestedBundle(map) else Bundle.EMPTY
                        if (destinationId == R.id.navigationVideoHome && navigateTo != Bundle.EMPTY) {
                            fragment.k0().C().g0("extra_key_video_tab_selection", navigateTo)
                        }
                        val navController = fragment.navController
                        // Without a nav controller the command is dropped.
                        if (navController != null) {
                            navController.d(
                                destinationId,
                                navigateTo,
                                buildOptions(ActionLambda(0)),
                            )
                        }
                    }

                    is NavigationBarTabReselected -> Unit
                }
            }

            else -> {
                // Reached for variant 3 and any higher variant. The Boolean's value is never read.
                value as Boolean
                val navController = fragment.navController
                val entry = navController?.b?.h()
                // The video mode is updated only when the current back-stack entry is the video
                // home destination.
                if (entry != null && entry.b.c == R.id.navigationVideoHome) {
                    fragment.updateVideoMode(fragment.isVideoEntry(entry), false)
                }
            }
        }
    }
}
