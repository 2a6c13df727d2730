/*
 * Backs the notification preference page by observing the preferences repository and turning each
 * result into grouped sections or an error in PreferenceUiState. UI actions are answered with
 * state updates, one-off PreferenceCentreEvents or calls into useCases. Loading goes through
 * loadPreferences, which keeps one collection in refreshJob and uses shouldRefresh to decide
 * whether a loading state is shown first. On each resume it records a page view and re-reads
 * whether the system allows the app's notifications.
 */
package bravovel

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.analytics.event.PageViewEvent
import app.continuation3.StickyFlagParam
import app.dialog.AlertDialog as AlertDialogState
import app.dialog.SingleButtonDialog
import app.mvi.BaseMviWithStateReducer
import app.mvi.ViewAction
import app.preference.model.PreferenceSection
import app.torlalia.compose.ActionRunner as DaoGroupHolder
import app.torlalia.compose.LoadingState
import app.torlalia.compose.NetworkError
import androidx.core.app.NotificationManagerCompat
import java.io.IOException
import zg0.ActionRequest
import zg0.Barrier
import zg0.RegistrationRequired as LoginRequiredBarrier
import zg0.PaywallActionType
import zg0.PaywallResult
import app.pdfviewer.base.PermissionGranted
import analytics.info.NavigationInfo
import app.screens.ContentSource
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TorlaLiaViewModel(
    val useCases: TorlaLiaUseCases,
    private val applicationContext: Context,
) : BaseMviWithStateReducer<PreferenceUiState, ViewAction, PreferenceCentreEvent>(), DefaultLifecycleObserver {

    /**
     * This is the one live collection of the repository flow. loadPreferences cancels it before
     * starting another, so two collections never feed onPreferences at once.
     */
    private var refreshJob: Job? = null
    /**
     * When true, the next load first puts the page back into LoadingState. loadPreferences clears
     * it, so later emissions update the page in place.
     */
    private var shouldRefresh = true

    /**
     * Both fields above must stay declared before this block. Kotlin runs initializers in source
     * order, and loadPreferences reads and writes them here.
     */
    init {
        loadPreferences()
        viewModelScope.launch {
            val registered = useCases.accountState.isLoggedIn()
            // Login changes are only observed while the user is not logged in.
            val preferences = if (!registered) useCases else null
            preferences?.let { queue ->
                queue.accountState.loginChanges.collect { loggedIn ->
                    // A signed-out reader sees the rows but can't change them, and is offered an
                    // account; signing in lifts both and loads the preferences again.
                    reduceState { copy(blockAnonymousUserAction = !loggedIn, showCreateAccountBannerInfo = !loggedIn) }
                    if (loggedIn) handleAction(PreferenceUiAction.Refresh)
                }
            }
        }
    }

    override fun getInitialState(): PreferenceUiState {
        return PreferenceUiState(collectionsState = LoadingState.instance)
    }

    override fun handleAction(action: ViewAction) {
        // Only PreferenceUiAction values are handled; any other ViewAction makes the cast throw
        // ClassCastException.
        when (val uiAction = action as PreferenceUiAction) {
            PreferenceUiAction.Refresh -> {
                this.shouldRefresh = true
                loadPreferences()
            }
            PreferenceUiAction.TurnOffAllNotifications -> {
                viewModelScope.launch {
                    // The flag result is compared with true, so false and null both take the
                    // login-only path below.
                    if (useCases.featureFlags.resolveSticky(
                            StickyFlagParam(RemoteConfigKey.UNIFIED_ACCESS_RESOLVER_ENABLED, false)
                        ) != true
                    ) {
                        // On this path only a logged-in user reaches notificationPreferences; a
                        // signed-out one gets the auth sheet instead.
                        if (checkNotificationsEnabled()) {
                            useCases.notificationPreferences()
                        }
                    } else {
                        val bodyDetection = PaywallActionType.FOLLOW_TOPIC
                        val details = ActionRequest()
                        val result = useCases.paywallAccessResolver.resolve(details)
                        // A PaywallResult does nothing. A Barrier shows the auth sheet only for
                        // LoginRequiredBarrier. Any other result calls notificationPreferences.
                        when (result) {
                            is PaywallResult -> return@launch
                            is Barrier -> {
                                if (result.barrier == LoginRequiredBarrier) {
                                    sendEvent(PreferenceCentreEvent.ShowAuthBottomSheet)
                                }
                            }

                            else -> {
                                useCases.notificationPreferences()
                                return@launch
                            }

                        }
                    }
                }
            }
            PreferenceUiAction.EnablePushNotifications -> sendEvent(PreferenceCentreEvent.OpenNotificationSetting)
            is PreferenceUiAction.PreferenceClicked -> {
                // Shows a one-button alert with the mandatory push title and message. The button
                // gets DaoGroupHolder(this, 0), and dismissal gets DaoGroupHolder(this, 1).
                val strings = useCases.strings
                val title = strings.getString(R.string.preference_center_mandatory_push_dialog_title)
                val message = strings.getString(R.string.preference_center_mandatory_push_dialog_message)
                useCases.dialogs.show(
                    AlertDialogState(
                        showDialog = true,
                        title = title,
                        text = message,
                        alertDialogButton = SingleButtonDialog(
                            strings.getString(R.string.ok),
                            null,
                            DaoGroupHolder(this, 0)
                        ),
                        onDismissRequest = DaoGroupHolder(this, 1)
                    )
                )
            }
            is PreferenceUiAction.CreateAccount -> {
                sendEvent(PreferenceCentreEvent.ShowAuthBottomSheet)
            }
            is OnPreferenceToggleChanged -> {
                // State is not touched here. Each change launches its own coroutine, with no
                // ordering enforced between overlapping updates.
                val topicId = uiAction.id
                val enabled = uiAction.isNotificationsEnable
                viewModelScope.launch {
                    useCases.topicPreferences.update(topicId, enabled)
                }
            }
            PreferenceUiAction.RequestNotificationPermission -> {
                viewModelScope.launch {
                    // Only a PermissionGranted result changes state. Any other result leaves
                    // isNotificationsEnabled as it was until onResume reads the system setting
                    // again.
                    val result = useCases.notificationPermission.request()
                    if (result is PermissionGranted) {
                        reduceState { copy(isNotificationsEnabled = true) }
                    }
                }
            }
        }
    }

    /**
     * Returns whether the user is logged in. When not, it also sends ShowAuthBottomSheet before
     * returning false.
     */
    suspend fun checkNotificationsEnabled(): Boolean {
        return if (useCases.accountState.isLoggedIn()) {
            true
        } else {
            sendEvent(PreferenceCentreEvent.ShowAuthBottomSheet)
            false
        }
    }

    /**
     * Example: on Refresh, shouldRefresh is true, so the page shows LoadingState and the flag
     * drops to false. Each result from observe then goes to onPreferences without a new loading
     * step.
     */
    private fun loadPreferences() {
        val currentJob = refreshJob
        if (currentJob != null && currentJob.isActive) {
            val refreshJob2 = refreshJob
            refreshJob2?.cancel()
        }
        refreshJob = viewModelScope.launch {
            if (shouldRefresh) {
                shouldRefresh = false
                reduceState { copy(collectionsState = LoadingState.instance) }
            }
            // collectLatest drops work for an older result once a newer one arrives.
            useCases.preferences.repository.observe()
                .collectLatest { result -> onPreferences(result) }
        }
    }

    /**
     * The fetched preferences become the page's sections, in the order channels, topics, shows
     * (empty groups left out); a failure shows its error page only while nothing has loaded yet.
     */
    private fun onPreferences(result: Result<preferences.NotificationPreferences>) {
        // Section titles come from string resources. If every group is empty, the result is
        // CollectionsSuccess with an empty list.
        result.onSuccess { preferences ->
            val strings = useCases.strings
            val sections = ArrayList<PreferenceSection>()
            if (preferences.channels.isNotEmpty()) {
                sections.add(PreferenceSection(strings.getString(R.string.preference_collection_header_title_channels), preferences.channels))
            }
            if (preferences.topics.isNotEmpty()) {
                sections.add(PreferenceSection(strings.getString(R.string.preference_collection_header_title_topics), preferences.topics))
            }
            if (preferences.shows.isNotEmpty()) {
                sections.add(PreferenceSection(strings.getString(R.string.preference_collection_header_title_shows), preferences.shows))
            }
            // areAllOptionalNotificationsOff is true when no item in preferences.all is both
            // checked and unrestricted. For example, it is true when only restricted items are
            // checked or when the list is empty.
            reduceState {
                copy(
                    collectionsState = CollectionsSuccess(sections),
                    areAllOptionalNotificationsOff = preferences.all.none { it.checked && !it.isRestricted },
                )
            }
        }
        result.onFailure { error ->
            if (state.value.collectionsState !is CollectionsSuccess) {
                reduceState {
                    // IOException and its subclasses show NetworkError; any other error shows
                    // GenericError with no code.
                    copy(collectionsState = if (error is IOException) NetworkError else GenericError(null))
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        val screenTracker = useCases.screenTracker
        val contentSource = ContentSource.FOR_YOU_ALL_TOPICS
        screenTracker.trackScreen("notification_preferences", "for_you")
        val position = screenTracker.positionProvider.current()
        val navigationInfo = NavigationInfo(
            screenTracker.screenName,
            screenTracker.screenType,
            null,
            null,
            position.sectionName,
            position.position
        )
        useCases.analytics.track(PageViewEvent(navigationInfo = navigationInfo), null)
        // Re-reading the system setting here picks up a change made in system settings while the
        // page was in the background.
        val notificationsEnabled = NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
        reduceState { copy(isNotificationsEnabled = notificationsEnabled) }
    }
}
