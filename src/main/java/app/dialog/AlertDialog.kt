/*
 * Holds the state for a plain alert dialog and passes its icon, texts, dismiss callback and button
 * to the ComposableWrapperV2 base.
 */
package app.dialog

import app.ui.theme.ErrorInfo

/**
 * With every default, the dialog is hidden and has an empty action button; DialogViewModel uses
 * this instance as its initial state.
 */
data class AlertDialog(
    override val showDialog: Boolean = false,
    override val icon: Int? = null,
    override val text: String? = null,
    override val title: String? = null,
    override val onDismissRequest: () -> Unit = {},
    override val alertDialogButton: AlertDialogButton = ActionButton("", null) {},
    override val testTag: String? = null,
    override val themeModifier: ErrorInfo? = null
) : ComposableWrapperV2(icon, text, title, onDismissRequest, alertDialogButton)
