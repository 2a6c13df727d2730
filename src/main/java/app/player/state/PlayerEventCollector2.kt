/*
 * Collects one of three flows for PlayerActivity, with the branch chosen by kind. Kind 0 shows or
 * dismisses a dialog fragment tagged "Dialog", and kind 1 keeps picture-in-picture parameters in
 * step with whether the player is playing. Any other kind handles stop and PIP requests. The value
 * is cast without a check to the type the kind expects, so kind must match the flow's element
 * type.
 */
package app.player.state

import androidx.fragment.app.DialogFragment
import app.dialog.DialogEvent
import app.dialog.DialogHelper
import app.dialog.SnackBarDialogState
import app.dialog.DismissDialog
import app.dialog.ShowDialog
import app.pip.PipHelper
import app.player.ui.PlayingState
import com.priraro.liskov.feature.dialog.LiskovDialogFragment
import com.priraro.liskov.feature.player.unified.PlayerActivity
import kotlinx.coroutines.flow.FlowCollector

class PlayerEventCollector2(
    private val kind: Int,
    private val activity: PlayerActivity
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as DialogEvent
                when (event) {
                    is ShowDialog -> {
                        val dialogState = event.dialogState
                        // Snackbar dialog states show no fragment here.
                        if (dialogState is SnackBarDialogState) {
                            // no-op
                        } else {
                            val fragmentManager = activity.supportFragmentManager
                            DialogHelper.clearExisting(fragmentManager)
                            // The tag "Dialog" is the same one the DismissDialog branch looks up.
                            LiskovDialogFragment().show(activity.supportFragmentManager, "Dialog")
                        }
                    }
                    is DismissDialog -> {
                        val fragmentManager = activity.supportFragmentManager
                        val fragment = fragmentManager.findFragmentByTag("Dialog")
                        // The fragment is dismissed even if the activity state is already saved,
                        // and whatever holds the tag is assumed to be a DialogFragment.
                        if (fragment != null) {
                            (fragment as DialogFragment).dismissAllowingStateLoss()
                        }
                    }
                    else -> Unit
                }
            }
            1 -> {
                val state = value as PlayerUiState
                val isPipReady = state.playerStatus is PlayingState
                val pipParamsUpdater = activity.pipParamsUpdater
                // The flag is a Boolean here. For example, a second PlayingState emission in a
                // row, with pending already set, does nothing.
                if (pipParamsUpdater.aspectRatio != isPipReady || pipParamsUpdater.pending == null) {
                    pipParamsUpdater.aspectRatio = isPipReady
                    val view = pipParamsUpdater.view
                    // With a view attached the updater refreshes from it; otherwise it rebuilds
                    // from the stored rect and the new flag.
                    if (view != null) {
                        pipParamsUpdater.refresh(view)
                    } else {
                        pipParamsUpdater.rebuild(pipParamsUpdater.rect, isPipReady)
                    }
                }
            }
            else -> {
                val status = value as PlayerStatus
                when (status) {
                    is StopTrigger -> {
                        // PIP is exited only when it is currently active.
                        if (activity.isInPictureInPictureMode) {
                            activity.exitPip()
                        }
                    }
                    is PipRequest -> {
                        if (activity.viewModel.isPipAvailable()) {
                            val updater = activity.pipParamsUpdater
                            // Cached params are reused. If there are none, they are built from the
                            // updater's rect and flag and then stored for later requests.
                            val params = updater.params
                                ?: run {
                                    val built = updater.builder.buildParams(updater.rect, updater.aspectRatio)
                                    updater.params = built
                                    built
                                }
                            activity.enterPictureInPictureMode(params)
                        }
                    }
                    is PipDismiss -> {
                        PipHelper.handleDismiss(activity)
                    }
                    else -> Unit
                }
            }
        }
    }
}
