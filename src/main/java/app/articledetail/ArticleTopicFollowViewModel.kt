package app.articledetail

import account.CheckIsLoggedInUseCase
import android.net.Uri
import app.article2.ArticleDetail
import app.article.ui.StringResourceProvider
import app.di.viewmodel.HiltMavericksViewModelFactory
import app.dialog.ActionButton
import app.dialog.AlertDialogManager
import app.dialog.ErrorDialogState
import app.entitlement.ui.Failure
import app.error.ContentType
import app.error.DisplayError
import app.error.ErrorKind
import app.follow.FollowTopicUseCase
import app.remoteconfig3.ConfigService
import app.topics.ArticleTopicEvents
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import sdk.error.SdkBaseException

/**
 * The follow buttons of an article page's topics (its tags): whether they show (the follow-topic
 * flag), which topics the reader follows (the follow table) and which wait for the follow service.
 * A tap while signed out asks for the sign-in sheet; signed in, it follows the topic, or unfollows
 * a followed one, through the follow repository; a refused follow shows the follow error dialog.
 */
class ArticleTopicFollowViewModel(
    initialState: ArticleTopicFollowState,
    private val followTopicUseCase: FollowTopicUseCase,
    private val checkIsLoggedIn: CheckIsLoggedInUseCase,
    configService: ConfigService,
    private val alertDialogManager: AlertDialogManager,
    private val stringResourceProvider: StringResourceProvider,
) : MavericksViewModel<ArticleTopicFollowState>(initialState) {

    private val events = MutableSharedFlow<ArticleTopicEvents>()
    val eventFlow: SharedFlow<ArticleTopicEvents> = events.asSharedFlow()

    init {
        val enabled = configService.isEnabled(RemoteConfigKey.FOLLOW_TOPIC_ON_TOPIC_ENABLED)
        setState { copy(showFollow = enabled) }
    }

    /**
     * The page's article: its topics' follow states are read from the follow table, by each tag's
     * slug (its address's last segment), which the follow buttons follow and look up.
     */
    fun onArticleLoaded(article: ArticleDetail) {
        setState { copy(article = article) }
        viewModelScope.launch {
            val following = article.articleDetailData.tags.mapNotNull { tag -> tag.url?.let { Uri.parse(it).lastPathSegment } }
                .associateWith { followTopicUseCase.isFollowing(it) }
            setState { copy(isFollowing = following) }
        }
    }

    fun onFollowTagClicked(topicId: String) {
        viewModelScope.launch {
            if (!checkIsLoggedIn.isLoggedIn()) {
                events.emit(ArticleTopicEvents.LandingEvents.OpenBottomSheet)
                return@launch
            }
            val state = awaitState()
            if (state.isLoading[topicId] == true) return@launch
            val follow = state.isFollowing[topicId] != true
            setState { copy(isLoading = isLoading + (topicId to true)) }
            // The button keeps its state when the follow service refuses, and the generic follow
            // error dialog says so (the first commit's article topic follow).
            val outcome = followTopicUseCase.execute(topicId, follow)
            val done = outcome !is Failure
            if (outcome is Failure) showErrorDialog(outcome.exception as? SdkBaseException)
            setState {
                copy(isLoading = isLoading - topicId, isFollowing = if (done) isFollowing + (topicId to follow) else isFollowing)
            }
        }
    }

    private fun showErrorDialog(error: SdkBaseException?) {
        alertDialogManager.show(
            ErrorDialogState(
                displayError = DisplayError(ContentType.ARTICLE_DETAIL, error ?: SdkBaseException(ErrorKind.INTERNAL_ERROR, null, null, null)),
                text = stringResourceProvider.getString(R.string.follow_topic_error_dialog_message_generic),
                title = stringResourceProvider.getString(R.string.error_dialog_title_generic),
                onDismissRequest = alertDialogManager::dismiss,
                alertDialogButton = ActionButton(stringResourceProvider.getString(R.string.error_dialog_action_close), null, alertDialogManager::dismiss),
            )
        )
    }

    companion object : MavericksViewModelFactory<ArticleTopicFollowViewModel, ArticleTopicFollowState> by HiltMavericksViewModelFactory(
        ArticleTopicFollowViewModel::class.java,
    )
}
