/*
 * Drives the insider calendar screen as a Mavericks view model: it holds the feature flag, the
 * followed-show flag and the current snackbar in state, shows dialogs through AlertDialogManager,
 * and pushes one-off actions such as opening settings or an article to the UI through a shared
 * flow. Following starts at toggleFollowShow, which reads the current state and either unfollows
 * or runs followAction, branching to a denial dialog, a push-permission request, or a direct
 * follow. Follow and unfollow each check the network first, send a FollowShowRequest, and show a
 * snackbar only on success. The snackbar slot is shared: each new snackbar replaces the last, and
 * it is cleared by its own callback or on pause. Because isFollowedShow changes only through
 * updateFollowState, callers must report follow changes back for the toggle to choose the right
 * branch.
 */
package app.insider.calendar

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsRepository
import app.analytics.info.ContentInfo
import app.analytics.info.NavigationInfo
import app.analytics.tracking.ChapterEvent
import app.article.ui.StringResourceProvider
import app.calendar.CalendarTrackingEvent
import app.calendar.CalendarUseCases
import app.calendar.NetworkResult
import app.data.DataResult
import app.dateformat.DateFormatter
import app.dateformat.EventDateFormat
import app.di.viewmodel.HiltMavericksViewModelFactory
import app.dialog.ActionButton
import app.dialog.AlertDialogManager
import app.dialog.AlertDialogState
import app.dialog.ErrorDialogState
import app.dialog.TwoHorizontalButtonsState
import app.error.ContentType
import app.error.DisplayError
import app.error.NetworkErrorKind
import app.error.model.ErrorCode
import app.follow.notifications.NotificationUseCases
import app.follow.request.FollowShowRequest
import app.follow.status.FollowActionResult
import app.follow.status.PermissionResult
import app.navigation.ScreenManager
import app.remoteconfig.FlagParam
import app.ui.theme.ErrorInfo
import app.ui.theme.SnackbarAction
import app.ui.theme.SnackbarState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.compose.mf_2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date

/**
 * Implementing DefaultLifecycleObserver means the onPause override runs only while this instance
 * is registered as an observer on some lifecycle.
 */
class InsiderCalendarViewModel(
    uiState: InsiderCalendarUiState,
    private val calendarUseCases: CalendarUseCases,
    private val followShowButtonUseCases: NotificationUseCases,
    private val stringResourceProvider: StringResourceProvider,
    private val alertDialogManager: AlertDialogManager,
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
) : MavericksViewModel<InsiderCalendarUiState>(uiState), DefaultLifecycleObserver {

    /**
     * A MutableSharedFlow with no replay and no buffer drops actions emitted while nothing
     * collects, and emit suspends until any active collectors take the value.
     */
    private val eventChannel = MutableSharedFlow<EventDetailAction>()
    val actionEvent: SharedFlow<EventDetailAction> = eventChannel.asSharedFlow()

    init {
        // The remote flag is read once at construction, so later config changes do not reach an
        // existing instance.
        val isFeatureAvailable =
            calendarUseCases.isFeatureAvailable(FlagParam(RemoteConfigKey.INSIDER_CALENDER_FEATURE_ENABLED))
        setState { copy(isFeatureAvailable = isFeatureAvailable) }
    }

    /**
     * This is the only writer of isFollowedShow, and followShow and unfollowShow never update it,
     * so toggleFollowShow trusts whatever value was last passed in here.
     */
    fun updateFollowState(followed: Boolean) {
        setState { copy(isFollowedShow = followed) }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Clearing on pause keeps a stale snackbar from reappearing when the screen resumes.
        setState { copy(snackbarState = null) }
    }

    fun addToCalendar(event: ChapterEvent, index: Int?) {
        val chapter = buildChapterInfo(event, "featured")
        // A zero-based index becomes a one-based placement: index 2 gives contentItemLocation 3,
        // and a null index gives 1; gridPage is null, so no second-level location is set.
        val chapterDetails =
            buildEventDetails(1 + (index ?: 0), null)
        calendarUseCases.trackEvent(CalendarTrackingEvent("add_to_calendar_start", chapter, chapterDetails))
    }

    fun showSnackbar(message: String) {
        // With no action, the only way this snackbar leaves state is its onActionPerformed
        // callback or a pause.
        val msg = SnackbarState(
            message = message,
            duration = mf_2.Short,
            isDismissable = true,
            action = null,
            onActionPerformed = { setState { copy(snackbarState = null) } },
        )
        setState { copy(snackbarState = msg) }
    }

    fun sendEffect(effect: EventDetailAction) {
        // Launching here lets non-suspending callbacks, such as dialog buttons, emit actions.
        viewModelScope.launch { eventChannel.emit(effect) }
    }

    private fun showNotificationDeniedDialog() {
        // Both the dismiss listener and "not now" close the dialog, while the settings button only
        // emits OpenSettings for the collecting UI to act on.
        alertDialogManager.show(
            AlertDialogState(
                message = stringResourceProvider.getString(R.string.text_follow_push_notification_denied_desc),
                title = stringResourceProvider.getString(R.string.text_push_notification_denied_title),
                onDismissListener = { alertDialogManager.dismiss() },
                primaryButton = TwoHorizontalButtonsState(
                    primaryButtonTitle = stringResourceProvider.getString(R.string.text_not_now),
                    onPrimaryButtonClick = { alertDialogManager.dismiss() },
                    secondaryButtonTitle = stringResourceProvider.getString(R.string.settings),
                    onSecondaryButtonClick = { sendEffect(EventDetailAction.OpenSettings) },
                ),
                errorInfo = ErrorInfo.INSIDER,
            ),
        )
    }

    private fun showNoInternetDialog(errorInfo: ErrorInfo?, message: String) {
        // The error code carries only the NETWORK_OFFLINE kind, with its other fields null, and
        // errorInfo is passed through unchanged, so it may be null.
        alertDialogManager.show(
            ErrorDialogState(
                error = DisplayError(
                    code = ErrorCode(NetworkErrorKind.NETWORK_OFFLINE.code, null, null, null),
                    screen = ContentType.INSIDER_HUB,
                ),
                title = stringResourceProvider.getString(R.string.error_dialog_title_no_internet),
                message = message,
                onDismissListener = { alertDialogManager.dismiss() },
                primaryButton = ActionButton(
                    text = stringResourceProvider.getString(R.string.error_dialog_action_close),
                    action = { alertDialogManager.dismiss() },
                ),
                errorInfo = errorInfo,
            ),
        )
    }

    private fun showPermissionDeniedSnackbar() {
        // Unlike showSnackbar, this carries a settings action that emits OpenSettings through the
        // shared flow.
        val snackbar = SnackbarState(
            message = stringResourceProvider.getString(R.string.text_follow_permission_denied),
            duration = mf_2.Short,
            isDismissable = true,
            action = SnackbarAction(
                label = stringResourceProvider.getString(R.string.settings),
                labelContentDescription = stringResourceProvider.getString(R.string.settings),
                onSnackbarAction = { sendEffect(EventDetailAction.OpenSettings) },
            ),
            onActionPerformed = { setState { copy(snackbarState = null) } },
        )
        setState { copy(snackbarState = snackbar) }
    }

    /**
     * Every string field is empty except the title, which sits in the position that
     * buildChapterInfo fills with the show name.
     */
    internal fun emptyCalendarItem(title: String): ContentInfo =
        ContentInfo("", "", title, "", "", "", null, null, "", "", null, null, "", "", "", "")

    private fun buildChapterInfo(event: ChapterEvent, collectionName: String): ContentInfo {
        // Date treats startTime as epoch milliseconds before EventDateFormat formats it.
        val date = DateFormatter.getDateFormat(EventDateFormat).format(Date(event.startTime))
        // The arguments are positional: event id, title, show name and formatted date come first,
        // and the collection name comes last, with nulls in between.
        return ContentInfo(
            event.id,
            event.title,
            event.show.name,
            date,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            collectionName,
        )
    }

    /*
    Analytics Action Event Functions
     */

    fun buildCalendarDetails(placement: Int): NavigationInfo =
        NavigationInfo(
            domainLocation = screenManager.tabsScreenManager,
            sectionLocation = screenManager.pageName,
            contentItemLocation = placement,
        )

    /**
     * Both branches use domain and previousPageName, unlike buildCalendarDetails, which uses
     * tabsScreenManager and pageName; they differ only in whether secondLevelSectionLocation is
     * set.
     */
    fun buildEventDetails(id: Int, gridPage: Int?): NavigationInfo =
        if (gridPage != null) {
            NavigationInfo(
                domainLocation = screenManager.domain,
                sectionLocation = screenManager.previousPageName,
                secondLevelSectionLocation = gridPage,
                contentItemLocation = id,
            )
        } else {
            NavigationInfo(
                domainLocation = screenManager.domain,
                sectionLocation = screenManager.previousPageName,
                contentItemLocation = id,
            )
        }

    internal suspend fun checkNetworkAvailability(): Boolean {
        // The return value is true only for Idle; Error shows the no-internet dialog, and Success
        // emits OpenArticle with the result url, both returning false.
        when (val result = calendarUseCases.checkNetworkAvailability()) {
            NetworkResult.Idle ->
                return true

            is NetworkResult.Error -> {
                showNoInternetDialog(
                    errorInfo = null,
                    message = stringResourceProvider.getString(R.string.video_network_error_dialog_message),
                )
                return false
            }

            is NetworkResult.Success -> {
                sendEffect(EventDetailAction.OpenArticle(result.url))
                return false
            }
        }
    }

    private suspend fun processFollowResult(
        id: String,
        item: ContentInfo,
        details: NavigationInfo,
    ) {
        // This runs after followAction returns Ok: a denied permission shows the settings
        // snackbar, and a granted one subscribes and then follows.
        when (followShowButtonUseCases.enablePushNotifications()) {
            is PermissionResult.Denied -> showPermissionDeniedSnackbar()
            is PermissionResult.Granted -> enableNotificationsAndFollow(id, item, details)
        }
    }

    private suspend fun enableNotificationsAndFollow(
        id: String,
        item: ContentInfo,
        details: NavigationInfo,
    ) {
        // Subscribing happens before followShow, and followShow launches its own coroutine, so
        // this returns before the follow request finishes.
        followShowButtonUseCases.subscribeToNotifications()
        followShow(id, item, details)
    }

    private suspend fun launchFollowRequest(
        id: String,
        item: ContentInfo,
        details: NavigationInfo,
    ) {
        // The try covers followAction and the permission and subscription calls, which are logged
        // and swallowed; work inside followShow's separately launched coroutine is outside this
        // catch.
        try {
            when (followShowButtonUseCases.followAction()) {
                is FollowActionResult.Denied -> {
                    showNotificationDeniedDialog()
                }

                is FollowActionResult.Ok -> {
                    processFollowResult(id, item, details)
                }

                is FollowActionResult.Enabled -> {
                    followShow(id, item, details)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun followShow(showName: String, item: ContentInfo, details: NavigationInfo) {
        viewModelScope.launch {
            // On the offline path the dialog uses ErrorInfo.INSIDER and the generic network
            // message, unlike the video message used by checkNetworkAvailability.
            if (!followShowButtonUseCases.checkIsNetworkAvailable()) {
                showNoInternetDialog(
                    errorInfo = ErrorInfo.INSIDER,
                    message = stringResourceProvider.getString(R.string.error_dialog_message_due_network_generic),
                )
                return@launch
            }
            // The true flag marks a follow request, and any result other than DataResult.Success
            // leaves the UI unchanged.
            val result = followShowButtonUseCases.followShowAction(FollowShowRequest(showName, true, item, details))
            if (result is DataResult.Success) {
                val snackbar = SnackbarState(
                    message = stringResourceProvider.getString(R.string.text_insider_follow_success),
                    duration = mf_2.Short,
                    isDismissable = true,
                    action = null,
                    onActionPerformed = { setState { copy(snackbarState = null) } },
                )
                setState { copy(snackbarState = snackbar) }
            }
        }
    }

    private fun unfollowShow(showName: String, item: ContentInfo, details: NavigationInfo) {
        viewModelScope.launch {
            if (!followShowButtonUseCases.checkIsNetworkAvailable()) {
                showNoInternetDialog(
                    errorInfo = ErrorInfo.INSIDER,
                    message = stringResourceProvider.getString(R.string.error_dialog_message_due_network_generic),
                )
                return@launch
            }
            // Same flow as followShow with false for unfollow, but it skips followAction and the
            // permission checks entirely.
            val result = followShowButtonUseCases.followShowAction(FollowShowRequest(showName, false, item, details))
            if (result is DataResult.Success) {
                val snackbar = SnackbarState(
                    message = stringResourceProvider.getString(R.string.text_insider_unfollow_success),
                    duration = mf_2.Short,
                    isDismissable = true,
                    action = null,
                    onActionPerformed = { setState { copy(snackbarState = null) } },
                )
                setState { copy(snackbarState = snackbar) }
            }
        }
    }

    fun toggleFollowShow(event: ChapterEvent, contentCollectionName: String = "featured") {
        // The placement is always 1 here, and awaitState returns state after any queued setState
        // calls, so a just-reported follow change is seen.
        viewModelScope.launch {
            val item = buildChapterInfo(event, contentCollectionName)
            val details = buildEventDetails(1, null)
            // For example, after updateFollowState(true) this branch unfollows, and otherwise it
            // goes through followAction.
            if (awaitState().isFollowedShow) {
                unfollowShow(event.show.name, item, details)
            } else {
                launchFollowRequest(event.show.name, item, details)
            }
        }
    }

    /**
     * The companion delegates Mavericks view model creation to HiltMavericksViewModelFactory,
     * which supplies the constructor dependencies.
     */
    companion object :
        MavericksViewModelFactory<InsiderCalendarViewModel, InsiderCalendarUiState> by HiltMavericksViewModelFactory<InsiderCalendarViewModel, InsiderCalendarUiState>(
            InsiderCalendarViewModel::class.java,
        )
}
