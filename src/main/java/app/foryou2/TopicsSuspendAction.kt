/*
 * Runs one of several coroutine bodies for ForYouViewModel, with mode choosing the body. Each body
 * reads use cases from the view model and feeds its results back through reduceState,
 * setLoadState, sendEvent or the alert dialog manager. Mode 0 loads topics on the repository's
 * dispatcher, and modes 1 to 3 run a task dispatcher or observe account info and bookmarks. Mode 4
 * submits follow requests for the selected topics. The default mode checks the account and, if it
 * is valid, launches mode 4 as a separate coroutine.
 */
package app.foryou2

import androidx.lifecycle.viewModelScope
import com.priraro.lamarr.R
import analytics.info.ContentInfo2
import app.entitlement.ui.Failure
import app.entitlement.ui.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.main.ObserveBookmarksUseCase
import nh0.ShowActionType
import nh0.TopicAction
import oj0.FollowTopicsRequest
import app.feed.RepositoryCall
import app.ads2.ViewModelAction
import app.dispatch25.ViewModelCollector
import app.airship2.isNetworkFailure
import app.airship2.toNetworkException
import app.dialog.ErrorAlertDialogState
import app.dialog.TwoHorizontalButtonsDialog
import app.error.ContentType as ErrorSource

// One class for several of the view model's coroutine blocks; [mode] picks the block.
internal class TopicsSuspendAction(
  private val viewModel: ForYouViewModel,
  private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    when (mode) {
      0 -> {
        val repository = viewModel.forYouTopicUseCases.loadTopics.repository
        // withContext runs the repository call on the repository's own dispatcher, and only a
        // Failure result picks an extra reducer, by network or other error.
        val result = withContext(repository.dispatcher, RepositoryCall(repository, 25))
        if (result is Failure) {
          if (result.error.toNetworkException().isNetworkFailure()) {
            viewModel.reduceState(LoadingReducer(viewModel, 1))
          } else {
            viewModel.reduceState(LoadingReducer(viewModel, 2))
          }
        }
        // This reducer runs after every load, whether it failed or not.
        viewModel.reduceState(StateReducer(4))
      }

      1 -> {
        viewModel.forYouTopicUseCases.taskDispatcher.run()
      }

      2 -> {
        // launchIn returns at once, so this block ends while collection continues in
        // viewModelScope. distinctUntilChangedBy drops any emission whose key, derived by
        // StateReducer(7), equals the previous one.
        viewModel.forYouTopicUseCases.accountInfoUseCase.payload.accountInfo
          .distinctUntilChangedBy(StateReducer(7))
          .onEach(ViewModelAction(viewModel, 24))
          .launchIn(viewModel.viewModelScope)
      }

      3 -> {
        val useCase = viewModel.forYouTopicUseCases.observeBookmarks as ObserveBookmarksUseCase
        // collect suspends until the bookmarks flow completes, so this block stays active while
        // the flow keeps emitting.
        useCase.observe()
          .collect(ViewModelCollector(viewModel, 25))
      }

      4 -> {
        // Each selected id becomes a FOLLOW action, and the same ids joined by commas (for example
        // [a, b] gives "a,b") form ContentInfo2's topicsList.
        val topicDetails =
          viewModel.state.stateFlow.value.selectedTopicIds.map {
            TopicAction(it, ShowActionType.FOLLOW)
          }
        val topicIds = viewModel.state.stateFlow.value.selectedTopicIds.joinToString(",")
        val source = ContentInfo2(id = "", title = "", topicsList = topicIds, source = viewModel.sourceTitle)
        val payload = FollowTopicsRequest(topicActions = topicDetails, contentInfo = source, navigation = viewModel.createAnalyticsPayload(null, null))

        val result = viewModel.forYouTopicUseCases.diagnosticsStore.fetchTopics(payload)
        // On Success the initial-event flag is cleared and the stage moves to ONBOARDING_FETCH
        // after StateReducer(9) is applied.
        if (result is Success) {
          viewModel.initialEventSent = false
          viewModel.reduceState(StateReducer(9))
          viewModel.setLoadState(TopicsLoadStage.ONBOARDING_FETCH)
        }
        if (result is Failure) {
          viewModel.reduceState(StateReducer(10))
          val error = result.error.toNetworkException()
          // A network failure gets a network-specific title and message; any other error gets the
          // generic texts.
          val title = viewModel.stringResourceProvider.getStringResource(
            if (error.isNetworkFailure()) R.string.snackbar_network_error
            else R.string.error_dialog_title_generic,
          )
          val message = viewModel.stringResourceProvider.getStringResource(
            if (error.isNetworkFailure()) R.string.topic_following_network_error_dialog_message
            else R.string.topic_following_generic_error_dialog_message,
          )
          val displayError = error.toDisplayError(ErrorSource.MY_TOPIC)
          val confirmParam = ForYouTopicsCallbackAdapter(viewModel, 1)
          val k = viewModel.stringResourceProvider.getStringResource(R.string.error_dialog_action_close)
          val retryParam = ForYouTopicsCallbackAdapter(viewModel, 2)
          val u = viewModel.stringResourceProvider.getStringResource(R.string.error_dialog_action_retry)
          // The dialog receives its arguments in the order close label, adapter 2, retry label,
          // adapter 1, and dismissing it runs adapter 3.
          viewModel.alertDialogManager.show(
            ErrorAlertDialogState(
              displayError = displayError,
              message = message,
              title = title,
              dismissListener = ForYouTopicsCallbackAdapter(viewModel, 3),
              alternativeButtonsData = TwoHorizontalButtonsDialog(k, retryParam, u, confirmParam),
            ),
          )
        }
      }

      else -> {
        val isValid = viewModel.forYouTopicUseCases.accountStatusChecker.checkAccount()
        // An invalid account only sends the Default event. A valid one applies StateReducer(8)
        // first, then launches mode 4 without waiting for it to finish.
        if (!isValid) {
          viewModel.sendEvent(Default)
        } else {
          viewModel.reduceState(StateReducer(8))
          viewModel.viewModelScope.launch(block = TopicsSuspendAction(viewModel, 4))
        }
      }
    }
  }
}
