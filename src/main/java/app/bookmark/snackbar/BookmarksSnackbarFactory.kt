package app.bookmark.snackbar

import app.coroutines11.StringResourceProvider
import app.snackbar.LiskovSnackBarState
import app.snackbar.SnackbarAction
import com.priraro.lamarr.R

/** The saved articles screen's failure snackbar: closing, retrying, and its dismissal. */
class BookmarksSnackbarFactory(private val stringResourceProvider: StringResourceProvider) {
    fun createSnackbarState(onClose: () -> Unit, onRetry: () -> Unit, onDismissed: (Any?) -> Unit): LiskovSnackBarState {
        val retry = stringResourceProvider.getStringResource(R.string.str_retry)
        return LiskovSnackBarState(
            message = stringResourceProvider.getStringResource(R.string.something_went_wrong),
            actionLabel = retry,
            action = SnackbarAction(retry, null) { onRetry(); onDismissed(null) },
            closeClick = onClose,
        )
    }
}
