/*
 * Handles values emitted by PlayerActivity's flows, with kind fixed at construction deciding how
 * each value is cast and handled. Dialog events drive a fragment tagged "Dialog", player states
 * refresh picture-in-picture data on the activity's pipParamsUpdater, and player events close the
 * activity, enter picture-in-picture or open app settings. A value of the wrong type for the kind
 * fails its cast, so each instance must be attached only to the flow that matches its kind.
 */
package app.player.state

import android.app.PictureInPictureParams
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.DialogFragment
import app.common.AppUtils
import app.dialog.AuthEvent
import app.dialog.HideDialogAction
import app.dialog.ShowDialogAction
import app.dialog.SnackBarDialogState
import app.pip.PipParamsBuilder
import app.player.ui2.ActionState
import app.system.openAppSettings
import com.priraro.liskov.feature.dialog.LiskovDialogFragment
import com.priraro.liskov.feature.player.unified.PlayerActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow callback of PlayerActivity:
 * - kind 0: dialog events (shows or dismisses the "Dialog" fragment);
 * - kind 1: player state (updates the picture-in-picture parameters);
 * - other: player events (picture-in-picture, closing, app settings).
 */
class PlayerEventCollector(
    private val activity: PlayerActivity,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val action = value as AuthEvent
                // Snackbar dialog states are passed over here, so only full dialogs create a
                // fragment.
                if (action is ShowDialogAction && action.state !is SnackBarDialogState) {
                    AppUtils.showDialogFragmentOnce(activity.supportFragmentManager)
                    LiskovDialogFragment().show(activity.supportFragmentManager, "Dialog")
                } else if (action is HideDialogAction) {
                    val fragmentManager = activity.supportFragmentManager
                    // With no fragment under the tag, the hide action does nothing. Otherwise the
                    // dialog is dismissed.
                    val fragment = fragmentManager.findFragmentByTag("Dialog")
                    if (fragment != null) {
                        (fragment as DialogFragment).dismiss()
                    }
                }
            }

            1 -> {
                // enterPiP is true only when the state's inner state is an ActionState.
                val enterPiP = (value as PlayerState).state is ActionState
                val updater = activity.pipParamsUpdater
                // The updater is touched only when the flag differs from its stored b or its g is
                // still null, and b is then overwritten, so repeated equal values cause no work.
                if (updater.b != enterPiP || updater.g == null) {
                    updater.b = enterPiP
                    val view = updater.e as View?
                    if (view != null) updater.h(view)
                    else updater.d(updater.f as Rect?, enterPiP)
                }
            }

            else -> {
                when (value as PlayerEvent) {
                    is ClosePlayer -> {
                        // Closing finishes the activity only while it is in picture-in-picture
                        // mode. In normal mode this event does nothing here.
                        if (activity.isInPictureInPictureMode) {
                            activity.finishWithTransition()
                        }
                    }

                    is EnterPictureInPicture -> {
                        // Entry is skipped entirely when the view model disallows it. Parameters
                        // are built once, kept on the updater and reused by later requests.
                        if (activity.getPlayerViewModel().isPipAllowed()) {
                            val updater = activity.pipParamsUpdater
                            var pipParams = updater.h as PictureInPictureParams?
                            if (pipParams == null) {
                                val builder = updater.d as PipParamsBuilder
                                pipParams = builder.buildParams(updater.f as Rect?, updater.b)
                                updater.h = pipParams
                            }
                            activity.enterPictureInPictureMode(pipParams)
                        }
                    }

                    is OpenAppSettings -> {
                        openAppSettings(activity)
                    }

                    else -> {}
                }
            }
        }
    }
}
