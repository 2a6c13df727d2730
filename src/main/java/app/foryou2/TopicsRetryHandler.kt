package app.foryou2

import app.coroutines11.StringResourceProvider
import app.snackbar.SnackBarState
import app.snackbar.SnackbarAction
import com.priraro.lamarr.R

/**
 * Loads the For You topics again ([retry]); its messages tell the reader that a fetch of the
 * topics' articles failed, offline or otherwise, with a retry action, while the topics already
 * shown stay.
 */
class TopicsRetryHandler(
    private val stringResourceProvider: StringResourceProvider,
    private val retry: () -> Unit,
) : () -> Unit {
    override fun invoke() = retry()

    fun offlineMessage(stage: TopicsLoadStage): SnackBarState = message(R.string.for_you_topics_offline_message)

    fun errorMessage(stage: TopicsLoadStage): SnackBarState = message(R.string.for_you_topics_error_message)

    private fun message(messageRes: Int) = SnackBarState(
        message = stringResourceProvider.getStringResource(messageRes),
        action = SnackbarAction(stringResourceProvider.getStringResource(R.string.error_dialog_action_retry), null, retry),
        closeClick = null,
    )
}
