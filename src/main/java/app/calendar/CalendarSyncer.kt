package app.calendar

import android.accounts.Account
import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import app.calendar2.CalendarEventStore
import app.calendar2.CalendarRow
import app.insider4.EventRepository
import app.insider4.InsiderRepository
import app.io.ViewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Syncs calendar changes (notify/sync/write) and user "interest" state.
 *
 * - Events are written through the local [CalendarEventStore] on the IO dispatcher.
 * - For accounts bound to the Android Calendar provider, a sync can be forced.
 * - When a user marks "interested", the state is pushed to the backend if logged in.
 */
class CalendarSyncer(
    private val calendarDataSource: CalendarEventStore,
    private val eventRepository: EventRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val appScope: ViewModelScope,
) {

    /**
     * Send the "interested" flag to the backend if the user is logged in.
     * No-op when not logged in.
     *
     * @throws Throwable Rethrows API failure bubbled by repository.
     */
    private suspend fun sendInterestedState(params: CalendarActionParams) {
        // Logged-out users skip the backend call entirely, so nothing is logged as a failure and
        // nothing is thrown.
        if (!params.isUserLoggedIn) {
            Timber.i("User not logged in so don't call the API - do nothing")
            return
        }

        // Requires eventRepository to be an InsiderRepository; any other implementation makes this
        // cast throw ClassCastException.
        val result = (eventRepository as InsiderRepository).fetchEventSnapshot(
            eventId = params.eventId,
            timeZone = params.timeZone,
        )

        if (result.isSuccess) {
            Timber.i("API-SUCCESS ---> Interested state sent to the server")
            return
        }

        // A failure is logged and then rethrown, so when launched from updateInterest it ends up
        // in the app scope's job.
        result.exceptionOrNull()?.let { err ->
            Timber.e(err, "API-FAILURE ---> Interested state not sent to the server")
            throw err
        }
    }

    /** Insert an event on the IO dispatcher; failures are returned in the [Result]. */
    suspend fun insertEvent(params: InsertParams): Result<Uri?> {
        val callBlock: suspend CoroutineScope.() -> Result<Uri?> = {
            runCatching {
                calendarDataSource.insertEvent(
                    startMillis = params.startMillis,
                    endMillis = params.endMillis,
                    title = params.title,
                    description = params.description,
                    allDay = params.allDay,
                    defaultReminderMinutes = params.defaultReminderMinutes,
                )
            }
        }

        // Exceptions from the store come back as a failed Result rather than propagating to the
        // caller.
        return withContext(ioDispatcher, callBlock)
    }

    /**
     * Force a provider sync for the device calendar account (best effort).
     *
     * Suppresses errors but logs to help with field diagnostics.
     */
    fun requestSync(row: CalendarRow) {
        val accountName = row.accountName
        val accountType = row.accountType
        val context = calendarDataSource.context
        val contentResolver = context.contentResolver

        runCatching {
            // 1) Notify provider that events have changed.
            contentResolver.notifyChange(CalendarContract.Events.CONTENT_URI, null)

            // 2) Enable & trigger sync for this account if available.
            val shouldForceSync = accountName.isNotBlank() && !accountType.isNullOrBlank()
            // This leaves only the runCatching block: the change notification has already been
            // sent, and onFailure does not run.
            if (!shouldForceSync) return@runCatching

            val account = Account(accountName, accountType)
            // An exception from any of these calls is caught by runCatching and only logged, and
            // requestSync below is then skipped.
            ContentResolver.setIsSyncable(account, CalendarContract.AUTHORITY, 1)
            ContentResolver.setSyncAutomatically(account, CalendarContract.AUTHORITY, true)

            val bundle = Bundle().apply {
                putBoolean(
                    ContentResolver.SYNC_EXTRAS_MANUAL,
                    true
                )
                putBoolean("expedited", true) // request expedited sync if available
            }
            ContentResolver.requestSync(account, CalendarContract.AUTHORITY, bundle)
        }.onFailure { t ->
            Timber.w(t, "Calendar · notify/sync failed")
        }
    }

    /**
     * Update “interested” state: fire-and-forget send to backend on the app scope,
     * then report the event tracking response.
     *
     * @return The repository's tracking response for the event.
     */
    suspend fun updateInterest(params: CalendarActionParams): Boolean {
        // Fire-and-forget: the tracking call below does not wait for this send, and its result
        // never reflects whether the send succeeded.
        appScope.launch {
            sendInterestedState(params)
        }

        val eventId = params.eventId
        // Same InsiderRepository cast requirement as in sendInterestedState.
        return (eventRepository as InsiderRepository).sendEventTrackingResponse(eventId)
    }
}
