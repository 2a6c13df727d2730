package mainscreen

/**
 * The main screen's state in its view model's store.
 */
data class MainState(val uiState: MainUiState)
