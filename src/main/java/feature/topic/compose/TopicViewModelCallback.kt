/*
 * Routes two-argument callbacks from a topic screen to a TopicViewModel, and the constructor's
 * mode picks the branch, so one class serves several callback slots. Each branch casts its
 * arguments to the types it needs and returns Unit; if the arguments do not match the mode, a
 * ClassCastException is thrown.
 */
package feature.topic.compose

import ads.AdResponse
import app.error.ContentType
import errors.toAppError
import app.ads.errors.ErrorEvent
import kotlinx.coroutines.launch
import app.logging.Logger
import app.firebase.ContinuationBlock
import transforms.applyTransform
import app.home2.HomeStateUpdater
import app.article.state.TopicViewModel

// Two-argument view-model callbacks; mode selects which one this instance handles.
public class TopicViewModelCallback(
    private val viewModel: TopicViewModel,
    private val mode: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (mode) {
            // Mode 0 expects a Throwable and a retry action. It shows an error banner built from
            // both, then tracks the same error tagged as topic content.
            0 -> {
                val throwable = first as Throwable
                @Suppress("UNCHECKED_CAST")
                val action = second as () -> Unit
                val banner = viewModel.buildErrorBanner(throwable, action)
                viewModel.updateState(HomeStateUpdater(banner, 4))
                val appError = toAppError(throwable)
                viewModel.tracker.track(ErrorEvent(appError.wrapFeatureError(ContentType.TOPIC)))
                Unit
            }
            // Mode 1 stores the ad response for the page in both page maps. It then applies the
            // response to initialUiState and publishes the result to uiState, so the two stay
            // equal.
            1 -> {
                val page = first as Int
                val adResponse = second as AdResponse
                viewModel.cachedAdSlots[page] = adResponse
                viewModel.updateState(androidx.compose.runtime.snapshots.e_2(viewModel, page, adResponse))
                viewModel.cachedArticles[page] = adResponse
                val updated = applyTransform(viewModel.initialUiState, ContinuationBlock(page, adResponse, null))
                viewModel.initialUiState = updated
                viewModel.uiState.value = updated
                Unit
            }
            else -> {
                val page = first as Int
                val list = second as List<*>
                Logger.debug("onPageLoaded $page :: ${list.size}")
                // The loading work runs on the view model's IO dispatcher.
                viewModel.scope.launch(viewModel.ioDispatcher, block = ContinuationBlock(viewModel, list, null, 12))
                Unit
            }
        }
    }
}
