package mainscreen

import java.io.Serializable

/**
 * What the main screen shows. Serializable, as the view model keeps the last one in its
 * SavedStateHandle under "last_main_ui_state" to survive process death.
 */
sealed interface MainUiState : Serializable {
    /** Nothing decided yet: the screen has just started. */
    data object Initial : MainUiState
}
