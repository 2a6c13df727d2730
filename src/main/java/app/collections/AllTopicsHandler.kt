/*
 * Groups the screen's UI callbacks for topic taps, retry, navigation, save/cancel, snackbar and
 * tabs.
 */
package app.collections

data class AllTopicsHandler(
    val onTopicSelected: (SelectedTopicItem) -> Unit,
    val onRetryClick: () -> Unit,
    val navigateBack: () -> Unit,
    val onSaveClick: () -> Unit,
    val onCancelClick: () -> Unit,
    val onSnackbarDissmised: () -> Unit,
    val onTabSelected: (Int) -> Unit,
)
