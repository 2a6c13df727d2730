/*
 * Holds the UI callbacks that AllTopicsEvents invokes for modal and close events.
 */
package app.collections

data class AllTopicsEventCallbacks(
    val dismissSnackbar: () -> Unit,
    val modalClose: () -> Unit,
    val modalOpen: () -> Unit,
    val modalLoading: () -> Unit,
    val closeScreen: () -> Unit,
)
