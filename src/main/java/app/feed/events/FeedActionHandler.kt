/*
 * Single-argument callback for the job title flow. Depending on kind, it saves a title, starts a
 * job title search, or builds the feed state shown after a save.
 */
package app.feed.events

import androidx.lifecycle.viewModelScope
import app.prefetch2.SearchParams
import com.priraro.lamarr.R
import app.compose.mf_2
import snackbar.SnackbarState

// kind selects which job title action is handled
class FeedActionHandler(private val handler: FeedViewModel, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                handler.onEvent(
                    OnJobTitleSave(
                        title = p1 as String
                    )
                )
                Unit
            }

            1 -> {
                // The list in p1 is searched in the view model scope, so the search lasts as long
                // as the view model. Whatever launchSearch returns is passed back to the caller
                // unchanged.
                handler.feedUseCases.searchUseCase.launchSearch(
                    SearchParams(
                        p1 as List<*>,
                        handler.viewModelScope,
                    )
                )
            }

            else -> {
                // Any kind other than 0 or 1 treats p1 as the current feed state. It returns a
                // copy with the job title state reset to its defaults and a short, dismissable
                // success snackbar that reuses the existing snackbar callback.
                val state = p1 as ForYouFeedUiState
                state.copy(
                    jobTitleUiState = JobTitleUiState(),
                    snackbarState = handler.snackbarState.let {
                        SnackbarState(
                            message = it.stringProvider.getString(R.string.feed_job_title_saved_success),
                            duration = mf_2.Short,
                            withDismissAction = true,
                            actionLabel = null,
                            callback = it.callback
                        )
                    }
                )
            }
        }
    }
}
