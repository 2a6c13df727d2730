/*
 * Mavericks view model for a topic fragment's follow state. On creation it stores the follow-topic
 * remote flag in state. ensureNetwork either shows the offline error dialog or hands the current
 * state to TopicFollowStateAction kind 0. showErrorDialog builds a dialog whose close and retry
 * buttons run TopicFollowDialogAction kinds 0 and 1. The analytics builders snapshot state with
 * awaitState, and the companion creates the view model through the hosting TopicFragment's
 * factory.
 */
package app.topic2

import android.os.Bundle

import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.topic.TopicFragment

import access.ActionAccessResolver
import analytics.FollowAnalyticsData
import analytics.TopicAnalyticsData
import app.dialog.AlertDialogManager
import dialog.DialogButtons
import dialog.ErrorDialogData
import errors.ErrorInfo
import errortracking.ErrorAnalyticsData
import errortracking.ErrorCode
import errortracking.ErrorOrigin
import errortracking.NetworkErrorType
import featureflag.FeatureFlagQuery
import featureflag.GetExperimentBooleanUseCase
import featureflag.GetFeatureFlagUseCase
import followbutton.ObserveFollowButtonUseCase
import followtopic.FollowTopicActionUseCase
import login.CheckIsLoggedInUseCase
import network.CheckIsNetworkAvailableUseCase
import app.coroutines11.StringResourceProvider
import app.navigation.state.ScreenManager
import tagging.ViewModelClassTag

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class TopicFollowViewModel(
    state: TopicFollowState,
    val followTopicActionUseCase: FollowTopicActionUseCase,
    getFeatureFlagUseCase: GetFeatureFlagUseCase,
    val observeFollowButtonUseCase: ObserveFollowButtonUseCase,
    val checkIsLoggedInUseCase: CheckIsLoggedInUseCase,
    val getExperimentBooleanUseCase: GetExperimentBooleanUseCase,
    val actionAccessResolver: ActionAccessResolver,
    val screenManager: ScreenManager,
    val alertDialogManager: AlertDialogManager,
    val stringResourceProvider: StringResourceProvider,
    val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase
) : MavericksViewModel<TopicFollowState>(state), androidx.lifecycle.h_2 {

    /**
     * Default MutableSharedFlow keeps no replay, so events emitted with no collector are dropped;
     * events exposes it read-only.
     */
    val eventChannel = MutableSharedFlow<Any>()
    val events = eventChannel.asSharedFlow()

    init {
        // The flag is read once during construction, and setState stores that value.
        val follow_topic = getFeatureFlagUseCase(
            FeatureFlagQuery(RemoteConfigKey.FOLLOW_TOPIC_ON_TOPIC_ENABLED, false, 6)
        )

        setState { copy(followTopicEnabled = follow_topic) }
    }

    // Shows the offline error dialog when there is no network, otherwise runs the follow action on the current state.
    suspend fun ensureNetwork() {
        // The offline path returns before any state action runs, so the follow action needs a
        // network.
        if (!checkIsNetworkAvailableUseCase()) {
            showErrorDialog(
                ErrorInfo(NetworkErrorType.NETWORK_OFFLINE.errorCode, null, null, null),
                R.string.error_dialog_title_no_internet,
                R.string.follow_topic_error_dialog_message_due_network_generic
            )
            return
        }
        withState(TopicFollowStateAction(this, 0))
    }

    suspend fun buildTopicAnalyticsEvent(): TopicAnalyticsData {
        val state = awaitState()
        val topic = state.topic
        // Missing topic fields become empty strings; screenType is always topic.
        return TopicAnalyticsData(
            contentId = topic?.id ?: "",
            sourceId = topic?.slug ?: "",
            screenLabelTopic = topic?.name ?: "",
            screenType = "topic",
            collectionName = state.contentCollection ?: ""
        )
    }

    suspend fun buildFollowAnalyticsEvent(): FollowAnalyticsData {
        val state = awaitState()
        // run gives direct access to the screen manager's lastDomain, previousPage and
        // screenTracker; missing positions become 0.
        return screenManager.run {
            val screen = screenTracker.currentScreen()
            FollowAnalyticsData(
                domainName = lastDomain,
                lastPage = previousPage,
                collectionPosition = state.collectionPosition ?: 0,
                contentPosition = state.contentPosition ?: 0,
                page = screen.name,
                pageElementPosition = screen.position
            )
        }
    }

    fun showErrorDialog(error: ErrorInfo?, titleRes: Int, messageRes: Int) {
        // A null error is recorded as INTERNAL_ERROR, so the analytics data always has an
        // ErrorInfo.
        val errData = error ?: ErrorInfo(ErrorCode.INTERNAL_ERROR, null, null, null)

        val analyticsData = ErrorAnalyticsData(
            ErrorOrigin.TOPIC,
            errData
        )

        val title = stringResourceProvider.getString(titleRes)
        val message = stringResourceProvider.getString(messageRes)
        // Close maps to TopicFollowDialogAction kind 0 and retry to kind 1; kind 2 is passed to
        // the dialog data separately.
        val buttons = DialogButtons(
            stringResourceProvider.getString(R.string.error_dialog_action_close),
            TopicFollowDialogAction(this, 0),
            stringResourceProvider.getString(R.string.error_dialog_action_retry),
            TopicFollowDialogAction(this, 1)
        )

        val dialogData = ErrorDialogData(
            analyticsData,
            message,
            title,
            TopicFollowDialogAction(this, 2),
            buttons,
            null,
            900
        )

        alertDialogManager.show(dialogData)
    }

    companion object : MavericksViewModelFactory<TopicFollowViewModel, TopicFollowState> {
        init {
            ViewModelClassTag(TopicFollowViewModel::class.java)
        }

        override fun create(viewModelContext: ViewModelContext, state: TopicFollowState): TopicFollowViewModel {
            // Both casts throw ClassCastException unless the view model is hosted by a
            // TopicFragment in a fragment context.
            val fragment = (viewModelContext as FragmentViewModelContext).fragment as TopicFragment
            return fragment.topicFollowViewModelFactory.create(state)
        }

        override fun initialState(viewModelContext: ViewModelContext): TopicFollowState {
            val context = viewModelContext as FragmentViewModelContext
            val fragment = context.fragment as? TopicFragment
            // A topic fragment supplies its own arguments; otherwise the context arguments are used.
            val args = if (fragment != null) {
                fragment.arguments
            } else {
                // A missing or non-Bundle args value makes this cast throw.
                context.args as Bundle
            }
            // getInt returns 0 for an absent key, so the positions are null only when there are no
            // arguments at all.
            return TopicFollowState(
                args?.getBoolean("home_tab_topic") ?: false,
                false,
                false,
                collectionPosition = args?.getInt("collection_position"),
                contentPosition = args?.getInt("content_position"),
                contentCollection = args?.getString("content_collection")
            )
        }
    }
}
