package app.dialog

import app.mvi.UiAction
import app.mvi.UiEvent

/** A dialog the manager published, handed to the dialog host's view model. */
data class DialogAction(val dialog: ComposableWrapperV2) : UiAction

/** What the dialog host does next: show a dialog, or hide the one shown. */
sealed class DialogEvent : UiEvent

data class ShowDialogAction(val dialog: ComposableWrapperV2) : DialogEvent()

data object HideDialogAction : DialogEvent()
