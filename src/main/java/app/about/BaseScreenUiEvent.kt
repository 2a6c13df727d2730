package app.about

/** The About page's one-off events besides ShowMessage, which its fragment carries out. */
object BaseScreenUiEvent {
    /** Opens the debug menu. */
    data object DebugEvent : UiActionBase()
}

/** Leaves the page. */
data object BackEvent : UiActionBase()
