/*
 * Holds follow-button state for a topic screen as a Mavericks view model and drives the follow
 * action, analytics payloads and error dialogs. The companion factory builds the initial state
 * from fragment arguments, and the follow flag is read from remote config at construction. A
 * follow request first checks connectivity, then hands the current state to ViewModelStateHandler
 * in mode 0, which launches the sync task. Dialog buttons report back through a shared event flow
 * that the screen collects.
 */
package app.article.state

import android.os.Bundle
import androidx.annotation.StringRes
import access.ActionAccessResolver
import app.analytics.info.ContentInfo2
import app.analytics.info.NavigationInfo
import app.di.viewmodel.HiltMavericksViewModelFactory
import app.article.ui.StringResourceProvider
import app.dialog.AlertDialogManager
import app.dialog.ErrorDialogState
import app.dialog.TwoHorizontalButtonsState
import account.GetAccountFlowUseCase as AccountCheckUseCase
import app.error.ContentType
import app.error.DisplayError
import app.error.ErrorKind
import app.error.NetworkErrorKind
import app.follow.FollowTopicUseCase
import app.entitlement.ui.Failure
import app.snackbar.SnackBarState
import app.follow.FollowTopicUseCase as FollowStateFetcher
import app.topic2.TopicFollowEvent
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import topic.ui.TopicUiModel
import app.navigation.ScreenManager
import network.CheckIsNetworkAvailableUseCase
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import app.remoteconfig.GetStickyFlagUseCase
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.topic.TopicFragment
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import sdk.error.SdkBaseException

class TopicFollowViewModel(
    initialState: TopicFollowState,
    private val followTopicAction: FollowTopicUseCase,
    getFeatureFlagUseCase: GetFlagUseCase,
    private val observeFollowButton: FollowStateFetcher,
    private val checkIsLoggedIn: AccountCheckUseCase,
    private val getExperimentBoolean: GetStickyFlagUseCase,
    private val actionAccessResolver: ActionAccessResolver,
    private val screenManager: ScreenManager,
    private val alertDialogManager: AlertDialogManager,
    private val stringResourceProvider: StringResourceProvider,
    private val checkIsNetworkAvailable: CheckIsNetworkAvailableUseCase
) : MavericksViewModel<TopicFollowState>(initialState), androidx.lifecycle.DefaultLifecycleObserver {

    /**
     * The flow is created with no replay and no buffer, so an event emitted while nothing collects
     * is dropped rather than queued.
     */
    private val events = MutableSharedFlow<TopicFollowViewEvent>()
    val eventFlow = events.asSharedFlow()

    init {
        // The flag is read once here, so a later change to the remote value does not reach this
        // instance.
        val topicFollowEnabled = getFeatureFlagUseCase.getFlag(
            FlagParam(
                RemoteConfigKey.FOLLOW_TOPIC_ON_TOPIC_ENABLED
            )
        ) ?: false
        setState { copy(showFollow = topicFollowEnabled) }
    }

    internal companion object Factory : MavericksViewModelFactory<TopicFollowViewModel, TopicFollowState> {

        init {
            HiltMavericksViewModelFactory(TopicFollowViewModel::class.java)
        }

        override fun create(
            viewModelContext: ViewModelContext,
            state: TopicFollowState
        ): TopicFollowViewModel {
            // Throws a ClassCastException unless the context is fragment-based and the fragment is
            // a TopicFragment.
            return with((viewModelContext as FragmentViewModelContext)) {
                (fragment as TopicFragment).sessionFactory.createSession(state)
            }
        }

        override fun initialState(viewModelContext: ViewModelContext): TopicFollowState {
            (viewModelContext as FragmentViewModelContext).run {
                val fragment = fragment as? TopicFragment
                // The fragment's own arguments win; other hosts pass the bundle as context args
                val args = if (fragment != null) fragment.arguments else args as Bundle
                // Missing keys fall back to the Bundle defaults. With arguments present but no
                // positions, both positions become 0 rather than null; only absent arguments leave
                // them null and make isHomeTabTopic false.
                val isHomeTabTopic = args?.getBoolean("home_tab_topic")
                val pos = args?.getInt("collection_position")
                val cpos = args?.getInt("content_position")
                val collection = args?.getString("content_collection")
                return TopicFollowState(
                    isHomeTabTopic = isHomeTabTopic == true,
                    collectionPosition = pos,
                    contentPosition = cpos,
                    contentCollection = collection,
                )
            }
        }
    }

    internal fun showErrorDialog(error: SdkBaseException?, @StringRes titleId: Int, @StringRes messageId: Int) {
        // A null error is replaced by a generic internal-error exception, so the dialog always has
        // a DisplayError to show.
        val typedError = DisplayError(
            ContentType.TOPIC,
            error ?: SdkBaseException(ErrorKind.INTERNAL_ERROR, null, null, null)
        )
        // Close and outside dismissal both emit Dismiss; only the secondary button asks the screen
        // to reload.
        alertDialogManager.show(
            ErrorDialogState(
                displayError = typedError,
                text = stringResourceProvider.getString(messageId),
                title = stringResourceProvider.getString(titleId),
                alertDialogButton = TwoHorizontalButtonsState(
                    firstButtonText = stringResourceProvider.getString(R.string.error_dialog_action_close),
                    onFirstButtonClick = { viewModelScope.launch { events.emit(TopicFollowViewEvent.Dismiss) } },
                    secondButtonText = stringResourceProvider.getString(R.string.error_dialog_action_retry),
                    onSecondButtonClick = { viewModelScope.launch { events.emit(TopicFollowViewEvent.RetryLoadingScreen) } },
                ),
                onDismissRequest = { viewModelScope.launch { events.emit(TopicFollowViewEvent.Dismiss) } },
            )
        )
    }

    private suspend fun buildAnalyticsEvent(): ContentInfo2 {
        // Suspends until pending state updates settle, so the payload reflects the latest topic.
        val state = awaitState()
        val topic = state.topic
        // Absent topic fields or collection become empty strings, so the payload never carries
        // nulls, and contentType is always topic.
        return ContentInfo2(
            contentId = topic?.id ?: "",
            contentTitle = topic?.title ?: "",
            contentCollection = state.contentCollection ?: "",
            contentTag = topic?.slug ?: "",
            contentType = "topic",
        )
    }

    private suspend fun buildTopicViewData(): NavigationInfo {
        val state = awaitState()
        val tabState = screenManager.tabsScreenManager.build()
        // Null positions are reported as 0. For example, a topic opened without arguments gives
        // collectionPosition 0 and contentPosition 0.
        return NavigationInfo(
            collectionPosition = state.collectionPosition ?: 0,
            contentPosition = state.contentPosition ?: 0,
            contentSource = screenManager.mainDomain,
            previousPage = screenManager.previousPageName,
            navigationTabName = tabState.currentTabTitle,
            navigationTabPosition = tabState.currentTabPosition,
        )
    }

    private suspend fun checkNetworkThenFollow() {
        // When offline, the follow state is left unchanged and the error dialog carries the
        // NETWORK_OFFLINE code.
        if (!checkIsNetworkAvailable.invoke()) {
            showErrorDialog(
                SdkBaseException(NetworkErrorKind.NETWORK_OFFLINE.category, null, null, null),
                R.string.error_dialog_title_no_internet,
                R.string.follow_topic_error_dialog_message_due_network_generic,
            )
            return
        } else {
            // withState passes the current state to the handler, which launches the follow sync
            // with the inverse of isFollowing. Nothing is launched when the slug is null or empty.
            withState(ViewModelStateHandler(this, 0))
        }
    }

    /**
     * What the screen does for a follow that a signed-out reader asks for: offer the sign-in sheet.
     * No replay, so an event that nothing collects is dropped.
     */
    private val followEventFlow = MutableSharedFlow<TopicFollowEvent>(extraBufferCapacity = 1)
    val followEvents = followEventFlow.asSharedFlow()

    /** The topic page has loaded [topic]: the follow control is for it, and shows whether it is followed. */
    fun onTopicLoad(topic: TopicUiModel) {
        setState { copy(topic = topic) }
        withState(ViewModelStateHandler(this, 1))
    }

    /**
     * The reader tapped the follow control: a signed-out reader is offered sign-in (the first
     * commit's rule, app.topic2's followTopicCollector); else follows the topic, or unfollows it,
     * once online.
     */
    fun onFollow() {
        viewModelScope.launch {
            if (checkIsLoggedIn().first() == null) followEventFlow.emit(TopicFollowEvent.ShowTopicSelectionBottomSheet) else checkNetworkThenFollow()
        }
    }

    fun onSnackbarDismissed(result: SnackbarResult) {
        setState { copy(snackbarState = null) }
        // Its action asks the screen for For You's topics (the first commit's TopicActionRunnable kind 3).
        if (result == SnackbarResult.ActionPerformed) followEventFlow.tryEmit(TopicFollowEvent.NavigateToForYouTopicSelection)
    }

    /** Whether the reader follows the topic [slug], as the follow control shows it. */
    internal suspend fun loadFollowState(slug: String) {
        val following = followTopicAction.isFollowing(slug)
        setState { copy(isFollowing = following) }
    }

    /**
     * Follows (or, when not [follow], unfollows) the topic [slug]: a snackbar says so once the
     * follow service took it, and a refusal shows the generic follow error dialog (the first
     * commit's follow toggle).
     */
    internal suspend fun followTopic(slug: String, follow: Boolean) {
        setState { copy(isLoading = true) }
        val outcome = followTopicAction.execute(slug, follow)
        if (outcome is Failure) {
            showErrorDialog(outcome.exception as? SdkBaseException, R.string.error_dialog_title_generic, R.string.follow_topic_error_dialog_message_generic)
            setState { copy(isLoading = false) }
            return
        }
        val message = stringResourceProvider.getString(if (follow) R.string.follow_topic_success else R.string.unfollow_topic_success)
        val snackbar = SnackBarState(message, stringResourceProvider.getString(R.string.follow_topic_snack_bar_action), withDismissAction = true, closeClick = { setState { copy(snackbarState = null) } })
        setState { copy(isLoading = false, isFollowing = follow, snackbarState = snackbar) }
    }
}
