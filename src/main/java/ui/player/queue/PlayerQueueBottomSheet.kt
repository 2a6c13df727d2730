/*
 * Shows the player queue as a bottom-sheet dialog whose content is built with Compose. The
 * interactionSource and showAsResume values come from saved state or arguments and are written
 * back in onSaveInstanceState, so they survive recreation. The host is taken from the parent
 * fragment on attach and cleared when the view or fragment is destroyed. On dismiss, the host's
 * player view model receives an event and the host drops its reference to this sheet. The Compose
 * content hands four QueueCallback objects to the queue sheet, and they act through the host.
 */
package ui.player.queue

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.player.ui.PlayerStateReducer
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import iz0.f_2
import ui.player.components.PlayerFixedQueueBottomSheet

class PlayerQueueBottomSheet : f_2() {
    var showAsResume = false
    var host: QueueSheetHost? = null
    var interactionSource: String = ""

    public override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        // The host is set only when the parent implements QueueSheetHost; otherwise it stays null
        // and callbacks and dismiss skip all host work.
        if (parent is QueueSheetHost) {
            host = parent
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments, so values restored after recreation win
        // over the ones the sheet was first created with.
        val args = savedInstanceState ?: arguments

        if (args != null) {
            // A missing key keeps the current value, which is the empty string by default.
            interactionSource = args.getString("interactionSource") ?: interactionSource
        }

        if (args != null) {
            // Whenever a bundle exists, this overwrites any value assigned before onCreate, and an
            // absent key gives false.
            showAsResume = args.getBoolean("showAsResume", false)
        }
    }

    public override fun t(): String {
        return "com.priraro.liskov.core.ui.views.PlayerQueueBottomSheetFragment"
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        return inflater.inflate(R.layout.view_player_queue_bottomsheet, container, false)
    }

    public override fun onViewCreated(view: View, savedInstance: Bundle?) {
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        composeView.setContent { contentOuter(this) }
    }


    public override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val host = host
        if (host != null) {
            // A non-null host must be a MainFragment, or this cast throws.
            val main = host as MainFragment
            main.playerViewModel.onEvent(PlayerStateReducer(2))
            main.queueBottomSheet = null
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read in onCreate.
        outState.putString("interactionSource", interactionSource)
        outState.putBoolean("showAsResume", showAsResume)
        super.onSaveInstanceState(outState)
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme).also {
            // The sheet opens fully expanded instead of peeking.
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    public override fun onResume() {
        super.onResume()
        val width = requireActivity().resources.configuration.screenWidthDp
        // Screens 500dp wide or narrower keep the default full-width layout.
        if (width <= 500) return
        // Converts 520dp to pixels with rounding, using the system display density; for example,
        // density 2.0 gives 1040.5, which truncates to 1040.
        val spToPx = (520 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        // A height of -1 is MATCH_PARENT, so only the width is capped.
        dialog?.window?.setLayout(spToPx, -1)
    }

    public override fun onDestroy() {
        super.onDestroy()
        host = null
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the host here means a dismiss after view teardown no longer notifies the host.
        host = null
    }

    companion object {
        @Composable
        private fun contentOuter(playerQueueBottomSheet: PlayerQueueBottomSheet) {


            LiskovTheme(
                content = {
                    contentInner(playerQueueBottomSheet)
                }
            )


        }

        @Composable
        private fun contentInner(playerQueueBottomSheet: PlayerQueueBottomSheet) {
            // Kinds 0 to 3 go to remove, action, presentPlaybackEndSheet and updateInNewSearch in
            // that order. Each remember is keyed on the fragment, so a callback is rebuilt only
            // for a new fragment instance.
            PlayerFixedQueueBottomSheet(
                showAsResume = playerQueueBottomSheet.showAsResume,
                remove = remember(playerQueueBottomSheet) { QueueCallback(playerQueueBottomSheet, 0) },
                action = remember(playerQueueBottomSheet) { QueueCallback(playerQueueBottomSheet, 1) },
                presentPlaybackEndSheet = remember(playerQueueBottomSheet) { QueueCallback(playerQueueBottomSheet, 2) },
                updateInNewSearch = remember(playerQueueBottomSheet) { QueueCallback(playerQueueBottomSheet, 3) },
            )
        }
    }
}
