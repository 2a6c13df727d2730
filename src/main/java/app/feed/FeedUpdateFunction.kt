/*
 * Kind 0 wraps a job-title string in an event, submits it to the owner and returns Unit. Any other
 * kind turns a ForYouFeedUiState into one that has left job-title editing and shows a short,
 * dismissible success snackbar.
 */
package app.feed

import app.coroutines11.ResourceFormatter
import app.lambdas2.SnackbarDuration
import app.snackbar.SnackBarState
import com.priraro.lamarr.R

class FeedUpdateFunction(
    private val owner: HeartIconContent,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val title = p1 as String
                owner.submit(EditQueueCheckboxKt(title))
                Unit
            }
            else -> {
                val it = p1 as ForYouFeedUiState
                it.copy(
                    jobTitleUiState = JobTitleUiState(editingJobTitle = false),
                    snackbarState = SnackBarState(
                        message = (owner.adRequestHandler.b as ResourceFormatter).getStringResource(R.string.feed_job_title_saved_success),
                        snackBarDuration = (SnackbarDuration.Short),
                        withDismissAction = true,
                        snackBarRequestUrl = null,
                        buttons = owner.adRequestHandler.c as FeedSnackbarHandler
                    )
                )
            }
        }
    }
}
