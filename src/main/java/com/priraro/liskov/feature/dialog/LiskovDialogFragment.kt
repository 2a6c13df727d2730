/*
 * Shows an alert dialog drawn in Compose, with its content taken from the activity-scoped
 * DialogViewModel. This means whatever screen fills that shared view model decides what appears.
 * The window background is made transparent when the dialog is created, and the window is sized to
 * wrap its content each time the fragment resumes.
 */
package com.priraro.liskov.feature.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import app.dialog.DialogViewModel
import app.dialog.LiskovAlertDialogRoute
import app.signin.state.InjectableFragment
import app.ui.theme.LiskovTheme

class LiskovDialogFragment : InjectableFragment(1) {
    /**
     * Activity-scoped, so it is the same instance that other screens in the activity write dialog
     * data to.
     */
    private val alertViewModel by activityViewModels<DialogViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // Makes the window background transparent, so only the composable's own surface and shape
        // are visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    @Composable
    private fun renderAlertDialog() {
        LiskovAlertDialogRoute(
            viewModel = alertViewModel,
        )
    }

    @Composable
    private fun renderDialogThemed() {
        LiskovTheme {
            renderAlertDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { renderDialogThemed() }
        }

    override fun onResume() {
        super.onResume()
        // Applied on every resume so the window keeps wrapping its content. If the dialog or its
        // window is null, the call is skipped.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Returns a hard-coded fully qualified name, so this string must change if the class is moved
     * or renamed.
     */
    override fun fragmentClassName(): String = "com.priraro.liskov.feature.dialog.LiskovDialogFragment"
}
