/*
 * Runs one of several coroutine bodies against the view model. The bodies fetch topics, run the
 * sync task, watch account state, collect bookmarks or follow the selected topics. The follow body
 * builds a FollowTopicsRequest from the screen manager's selected topic ids. On success it clears
 * pendingFollow and reloads with ONBOARDING_FETCH; on failure it shows an error dialog with close
 * and retry actions. The default body requires an account and marks the follow as in progress
 * before launching the follow body as a separate coroutine.
 */
package app.foryou2

import androidx.lifecycle.viewModelScope
import app.util4.AppUtils
import collectors.ViewModelCollector
import com.priraro.lamarr.R
import common.Failure
import common.Success
import app.error.ContentType
import app.dialog.ErrorDialogState
import app.dialog.TwoHorizontalButtonsState
import follow.FollowTopicsRequest
import app.launch.SuspendBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import topics.FollowAction
import topics.TopicAction
import tracking.TrackingData
import transforms.StateTransform
import viewstate.BookmarkLambda
import feature.foryou.topics.ViewStateReducer

/** Coroutine bodies run for [ForYouTopicsViewModel], selected by [caseIndex]. */
internal class ForYouSuspendLambda(
    private val viewModel: ForYouTopicsViewModel,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when(caseIndex){
            0 -> {
                // Only a Failure changes the error state; a successful result falls straight
                // through to the transform below.
                val result = viewModel.forYouTopicUseCases.fetchTopics.runSuspend()
                if (result is Failure) {
                    // The raw error is converted to an app error first; an offline error picks
                    // reducer case 4, and any other error picks case 5.
                    if (AppUtils.isOfflineError(AppUtils.toAppError(result.error))) {
                        viewModel.setState(ViewStateReducer(viewModel, 4))
                    } else {
                        viewModel.setState(ViewStateReducer(viewModel, 5))
                    }
                }
                // Applied after both success and failure, so it always runs once the fetch
                // returns.
                viewModel.setState(StateTransform(29))
            }
            1 -> {
                viewModel.forYouTopicUseCases.syncState.runStateTask()
            }
            2 -> {
                // Emissions are deduplicated by the status from ForYouCallbackLambda case 2, which
                // is null when there is no account, so SuspendBlock runs only when the status
                // changes. launchIn starts a separate collection, so this body returns at once.
                viewModel.forYouTopicUseCases.account.delegate.accountState
                    .distinctUntilChangedBy(ForYouCallbackLambda(2))
                    .onEach(SuspendBlock(viewModel, null, 13))
                    .launchIn(viewModel.viewModelScope)
            }
            3 -> {
                // Suspends for as long as the bookmarks flow keeps emitting or until the coroutine
                // is cancelled.
                viewModel.forYouTopicUseCases.bookmarksSource.bookmarksFlow().collect(ViewModelCollector(viewModel, 5))
            }
            4 -> {
                val followTopics = viewModel.forYouTopicUseCases.followTopics

                // Each selected id becomes a FOLLOW action, and the same ids are joined for
                // tracking, so ids a and b give "a,b".
                val requests = viewModel.screenManager.state.value.selectedTopicIds
                    .map { TopicAction(it, FollowAction.FOLLOW) }
                val topics = viewModel.screenManager.state.value.selectedTopicIds.joinToString(",")
                val source = viewModel.trackingSource()
                val trackingData = TrackingData("", "", topics = topics, source = source)
                val analyticsContext = viewModel.analyticsContext(null, null)
                val request = FollowTopicsRequest(requests, trackingData, analyticsContext)

                val result = followTopics.execute(request)
                // On success, ForYouCallbackLambda case 4 clears isFollowInProgress before the
                // onboarding reload starts.
                if (result is Success) {
                    viewModel.pendingFollow = false
                    viewModel.setState(ForYouCallbackLambda(4))
                    viewModel.load(LoadType.ONBOARDING_FETCH)
                }
                // Failure also clears isFollowInProgress, through case 5. The dialog title and
                // message are then chosen by whether the error is an offline error.
                if (result is Failure) {

                    val b = result.error
                    viewModel.setState(ForYouCallbackLambda(5))
                    val error = AppUtils.toAppError(b)
                    val title = viewModel.stringResourceProvider.getString(
                        if (AppUtils.isOfflineError(error)) R.string.snackbar_network_error else R.string.error_dialog_title_generic
                    )
                    val message = viewModel.stringResourceProvider.getString(
                        if (AppUtils.isOfflineError(error)) R.string.topic_following_network_error_dialog_message else R.string.topic_following_generic_error_dialog_message
                    )
                    // The error is wrapped as a MY_TOPIC feature error. BookmarkLambda cases 10
                    // and 9 are paired with the close and retry labels.
                    viewModel.alertDialogManager.show(ErrorDialogState(error.wrapFeatureError(ContentType.MY_TOPIC), message, title, BookmarkLambda(viewModel,11), TwoHorizontalButtonsState(viewModel.stringResourceProvider.getString(
                        R.string.error_dialog_action_close), BookmarkLambda(viewModel,10), viewModel.stringResourceProvider.getString(R.string.error_dialog_action_retry), BookmarkLambda(viewModel,9)), null))
                }
            }
            else ->{
                // Reached for every caseIndex outside 0 to 4.
                val hasAccount = viewModel.forYouTopicUseCases.accountCheck.hasAccount()

                if (!hasAccount) {
                    viewModel.sendEvent(AccountRequired)
                } else {
                    // Sets isFollowInProgress to true; the follow body resets it on Success or
                    // Failure.
                    viewModel.setState(ForYouCallbackLambda(3))
                    // Launched separately, so this body returns without waiting for the follow
                    // request to finish.
                    viewModel.viewModelScope.launch(block = ForYouSuspendLambda(viewModel, 4))
                }
            }
        }
    }
}
