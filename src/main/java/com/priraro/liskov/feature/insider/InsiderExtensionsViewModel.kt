/*
 * The Insider calendar extensions of a screen (video home, home tabs, event detail): it reads the
 * calendar feature flag once, shows the calendar-access dialog when permission is missing, the
 * no-calendar dialog when no calendar app answers, and opens the app's system settings page so the
 * user can grant calendar access there.
 */
package com.priraro.liskov.feature.insider

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.provider.Settings
import androidx.compose.material3.SnackbarResult
import app.flow5.FollowRepository
import app.follow.FollowTarget
import app.dialog.AlertDialogManager
import app.article.ui.StringResourceProvider
import app.follow.api.FollowType
import app.insider.ui.EventUiModel
import androidx.lifecycle.DefaultLifecycleObserver
import app.insider.calendar.InsiderCalendarUiState
import app.insider.calendar.ScreenEffect
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import app.di.viewmodel.HiltMavericksViewModelFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

class InsiderExtensionsViewModel(
    initialState: InsiderCalendarUiState,
    private val context: Context,
    getFlagUseCase: GetFlagUseCase,
    private val followRepository: FollowRepository,
    /** The app's dialog host and strings, through which the video tab's sign-in handler shows its dialog. */
    val alertDialogManager: AlertDialogManager,
    val stringResourceProvider: StringResourceProvider,
) : MavericksViewModel<InsiderCalendarUiState>(initialState), DefaultLifecycleObserver {

    /**
     * One-off effects for the screen's fragment to carry out (the paywall, a message in the
     * snackbar, the notification settings); the event detail collects them while it shows.
     */
    private val actionFlow = MutableSharedFlow<ScreenEffect>()
    val actions: SharedFlow<ScreenEffect> = actionFlow

    init {
        // Read once: a later remote config change does not reach this instance.
        val isEnabled = getFlagUseCase.getFlag(FlagParam(RemoteConfigKey.INSIDER_CALENDER_FEATURE_ENABLED)) == true
        setState { copy(calendarState = calendarState.copy(isEnabled = isEnabled)) }
    }

    /** The calendar permission request came back: a refusal shows the calendar-access dialog. */
    fun onCalendarPermissionResult(granted: Boolean) {
        setState { copy(calendarState = calendarState.copy(showPermissionDialog = !granted)) }
    }

    /** No calendar app took the new event. */
    fun openDefaultCalendarNotPresentDialog() {
        setState { copy(calendarState = calendarState.copy(showNotPresentDialog = true)) }
    }

    fun dismissCalendarPermissionDialog() {
        setState { copy(calendarState = calendarState.copy(showPermissionDialog = false)) }
    }

    fun dismissCalendarNotPresentDialog() {
        setState { copy(calendarState = calendarState.copy(showNotPresentDialog = false)) }
    }

    /**
     * Closes the calendar-access dialog and opens the app's details page in the system settings,
     * where calendar access can be granted.
     */
    fun openCalendarSettings() {
        dismissCalendarPermissionDialog()
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null),
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Adds [event] to the user's calendar through the calendar app (its title, start and length);
     * when no calendar app takes it, the no-calendar dialog shows.
     */
    fun addToCalendar(event: EventUiModel) {
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, event.title)
            .putExtra(CalendarContract.Events.DESCRIPTION, event.description)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.startTimeInMs)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            openDefaultCalendarNotPresentDialog()
        }
    }

    /** Shows [message] in the Insider page's snackbar. */
    fun showSnackbar(message: String) {
        setState { copy(snackbarState = app.snackbar.LiskovSnackBarState(message = message, closeClick = null)) }
    }

    /** The snackbar went (timed out, dismissed or its action taken). */
    fun onSnackBarDismissed(result: SnackbarResult) {
        setState { copy(snackbarState = null) }
    }

    /**
     * The follow button of a show of the Insider page (app.insider2.ActionTypeHandler hands it
     * on): follows or unfollows the show [topicId] through the follow repository (the follow
     * service, then the app database's follow table). The page keeps its follow state.
     */
    fun followTopicClicked(topicId: String, followTarget: FollowTarget, position: Int, name: String) {
        viewModelScope.launch {
            if (followTarget == FollowTarget.FOLLOW) followRepository.followItem(topicId, FollowType.SHOW)
            else followRepository.unfollowItem(topicId, FollowType.SHOW)
        }
    }


    companion object : MavericksViewModelFactory<InsiderExtensionsViewModel, InsiderCalendarUiState> by
        HiltMavericksViewModelFactory<InsiderExtensionsViewModel, InsiderCalendarUiState>(InsiderExtensionsViewModel::class.java)
}
