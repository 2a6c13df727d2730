package mainscreen

/**
 * Actions dispatched to the main screen's view model.
 */
sealed interface MainAction {
    /** The main screen has started. */
    data object Start : MainAction
}
