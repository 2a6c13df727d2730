/*
 * Wraps one untyped target object, set by a constructor, and each method casts that target to the
 * one type it needs: an ad loader, account manager, calendar, repository, transaction manager,
 * button view and others. A holder is useful only for the methods whose cast matches the object it
 * was built with, and a mismatched target makes the cast throw. The scheduling methods share the
 * Calendar target through addDays and atTime to build new calendars from a given Date. trackQuery
 * and finishTransaction share a TransactionManager target, collecting table names and callbacks
 * per transaction and notifying changed tables once the outermost transaction succeeds.
 */
package app.deeplink2

import account.AccountManager
import ads.AdLoaderClient
import analytics.AnalyticsMetadata
import android.os.Bundle
import apm.network.NetworkLog
import audio.AudioTrackUpdate
import app.queue.AudioTrackRepository
import audiotracks.AudioTrackUpdateBlock
import audiotracks.DefaultAudioTrackRepository
import app.articles.BookmarkRepository
import buttons.ButtonModel
import calendars.CalendarUtils
import chapters.ChapterFlow
import chapters.ChapterRepository
import checks.ArgumentChecks
import com.google.android.gms.internal.ads.f00_2
import com.google.android.gms.internal.ads.i81_2
import com.google.android.gms.internal.ads.y61
import com.google.android.gms.internal.measurement.a4_2
import com.welredor.android.EventProperties
import content.ArticleInfo
import dbflow.QueryFlows
import durations.TimeUnitKind
import entries.ArrayEntry
import entries.Entry
import entries.EntrySource
import androidx.media3.exoplayer.util.EventLogger
import events.EventPropertiesFactory
import events.EventPropertiesProvider
import eventtypes.EventScreen
import features.FeatureToggleStore
import futures.AdFuture
import helpers.ErrorFormatter
import helpers.PlayerButtonBinder
import icons.IconSpec
import jobs.SyncJobBlock
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import measurement.MeasurementService
import monitoring.ApmMonitor
import netlogs.NetworkLogStore
import packages.PackageManagerProvider
import playback.PlaybackState
import playback.PlayerControl
import playback.TableCollector
import playerstate.PlayerUiState
import queries.ChapterQuery
import schedule.Occurrence
import schedule.TimeRange
import scheduling.OccurrenceCalculator
import search.SearchResultsEvent
import searchmodel.SearchResultItem
import sql.Transaction
import sql.TransactionManager
import sync.SyncRequest
import tracking.AxisVelocityTracker
import velocity.VelocityFactory
import velocity.VelocityValues
import video.ChaptersRequest
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Each interface method works only when target is the matching object; getTitle and getUrl ignore
 * target entirely.
 */
class ProxyHolder : PlayerControl, i81_2, ArticleInfo, EntrySource, EventPropertiesProvider {
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    constructor(audioTrackRepository: AudioTrackRepository) {
        target = audioTrackRepository
    }

    constructor(accountManager: AccountManager) {
        target = accountManager
    }

    constructor(bookmarkRepository: BookmarkRepository) {
        target = bookmarkRepository
    }

    // The kind selects which default target is created.
    constructor(kind: Int) {
        // Kind 18 gives an access-ordered LinkedHashMap, whose iteration follows most recent
        // access rather than insertion; 27 gives event properties built from an empty map; any
        // other value, including negatives, gives f00_2(4).
        when (kind) {
            18 -> target = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            27 -> target = EventPropertiesFactory.create(emptyMap())
            else -> target = f00_2(4)
        }
    }

    constructor(timeZone: TimeZone) {
        // Every date method later reads this calendar's zone and settings when it turns a Date
        // into a Calendar.
        val instance = Calendar.getInstance(timeZone)
        target = instance
    }

    constructor()

    /**
     * Requests a banner with the loader's own config and an empty Bundle; a NullPointerException
     * anywhere in the load chain is passed to y61.k, and its result is returned instead.
     */
    override fun a(): AdFuture {
        val loader = target as AdLoaderClient
        return try {
            loader.loadAd(loader.config, null, "BANNER", null, null, Bundle()).response.future() as AdFuture
        } catch (e: NullPointerException) {
            y61.k(e)
        }
    }

    // Failures are only logged; the result is always null.
    fun flushNetworkLog(apmNetworkLog: NetworkLog): List<*>? {
        // The cast sits inside runCatching, so a wrong target is caught and logged like a flush
        // failure; flush runs only while ApmMonitor.current() is non-null.
        val error = runCatching {
            if (ApmMonitor.current() != null) {
                (target as NetworkLogStore).flush()
            }
        }.exceptionOrNull()
        // A caught error is formatted once, and the same message and throwable go to both log
        // calls.
        if (error != null) {
            val message = ErrorFormatter.format(null, error)
            com.bumptech.glide.c_2.g(message, 0, error)
            android.support.v4.media.session.b_2.t("BELMETOR-APM", message, error)
        }
        return null
    }

    fun getMaximumVelocity(maximumVelocity: Long): Long {
        val f0 = target as f00_2
        // Both packed components must be strictly greater than zero; a NaN component also fails,
        // since every comparison with NaN is false.
        if (!(VelocityValues.x(maximumVelocity) > 0.0f) || !(VelocityValues.y(maximumVelocity) > 0.0f)) {
            ArgumentChecks.fail(
                "maximumVelocity should be a positive value. You specified=" + VelocityValues.format(maximumVelocity)
            )
        }
        // Tracker c receives the x component and tracker d the y component, and the two results
        // are packed back into one Velocity value.
        return VelocityFactory.Velocity(
            (f0.c as AxisVelocityTracker).calculateVelocity(VelocityValues.x(maximumVelocity)),
            (f0.d as AxisVelocityTracker).calculateVelocity(VelocityValues.y(maximumVelocity))
        )
    }

    /**
     * Building the calendar through addDays with zero days applies the target calendar's settings
     * without shifting the date.
     */
    fun atTime(date: Date, hour: Int, minute: Int): Calendar {
        val calendar = addDays(date, 0)
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; hour 9 and minute 30
        // give 09:30:00.000 on the same day.
        calendar.set(11, hour)
        calendar.set(12, minute)
        calendar.set(13, 0)
        calendar.set(14, 0)
        return calendar
    }

    fun nextOccurrence(
        date: Date,
        timeRange: TimeRange
    ): Occurrence {
        val startHour = timeRange.startHour
        val startMinute = timeRange.startMinute
        // Seconds since midnight; 22:15 gives 22 * 3600 + 15 * 60 = 80100, and only this total
        // decides whether start and end count as equal.
        val startSeconds = (startHour * 3600) + (startMinute * 60)

        val endHour = timeRange.endHour
        val endMinute = timeRange.endMinute
        val endSeconds = (endHour * 3600) + (endMinute * 60)

        // Equal start and end times are treated as a one-second point. It counts as today when
        // that start is not before date. A date past it moves it to the next day.
        if (startSeconds == endSeconds) {
            val startDate = atTime(date, startHour, startMinute)
            if (!startDate.time.before(date)) {
                return Occurrence(
                    startDate,
                    a4_2.j0(1, TimeUnitKind.SECONDS)
                )
            }
            // Example: with start and end both 08:00, a date at 07:59 yields today at 08:00, while
            // a date at 08:00:30 yields tomorrow at 08:00.
            return Occurrence(
                atTime(addDays(date, 1).time, startHour, startMinute),
                a4_2.j0(1, TimeUnitKind.SECONDS)
            )
        }

        // Offsets -1, 0 and 1 are passed to OccurrenceCalculator in that order, and the first
        // resulting range that contains date is returned.
        val currentRange = OccurrenceCalculator.occurrenceAt(this, date, timeRange, -1)
        if (currentRange.contains(date)) {
            return currentRange
        }

        val nextRange = OccurrenceCalculator.occurrenceAt(this, date, timeRange, 0)
        // When the offset-0 range neither contains date nor starts after it, it is already over,
        // so the offset-1 range is used; otherwise the offset-0 range is returned.
        if (!nextRange.contains(date)) {
            if (nextRange.start.compareTo(date) < 0) {
                return OccurrenceCalculator.occurrenceAt(this, date, timeRange, 1)
            }
        }

        return nextRange
    }

    fun buildAnalyticsMetadata(): AnalyticsMetadata {
        val user = (target as AccountManager).currentUser()
        val accountType = user?.accountType
        // Only the exact strings B2B_GROUP and B2C map to a type; any other value, or a missing
        // user, gives an empty string.
        val type = if (accountType == "B2B_GROUP") "B2B" else if (accountType == "B2C") "B2C" else ""

        val uidVal = user?.subscription?.userId ?: ""
        // The list always holds exactly one id, and an empty or missing user id becomes anonymous.
        val uid = if (uidVal.length > 0) listOf(uidVal) else listOf("anonymous")

        val groups = user?.subscription?.groupIds ?: emptyList()

        return AnalyticsMetadata(uid, type, groups)
    }

    suspend fun submitSearchResults(event: SearchResultsEvent) {
        // Positions are one-based, so the first result gets order 1.
        val resultsWithPositions = event.results.mapIndexed { index, item ->
            SearchResultItem(item.title, item.url, item.id, index + 1)
        }

        // Each result becomes four labelled lines, and results are separated by a newline; no
        // results give an empty string.
        val tracked = resultsWithPositions
            .map { "Title: ${it.title}\nURL: ${it.url}\ncontent_id: ${it.id}\n" + "order: ${it.order}" }
            .joinToString("\n")

        (target as EventLogger).log(EventScreen.SEARCH, event.source, event.query, tracked)
    }

    /**
     * The index is not checked here, so an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun get(i: Int): Entry {
        @Suppress("UNCHECKED_CAST")
        return (target as Array<ArrayEntry>)[i]
    }

    override fun getProperties(): EventProperties {
        return target as EventProperties
    }

    /**
     * Returns a fixed text whatever the target holds.
     */
    override fun getTitle(): String {
        return "America's AI labs are under threat from cheap Chinese rivals"
    }

    override fun getUrl(): String {
        return "https://www.priraro.com/business/2026/07/21/americas-ai-labs-are-under-threat-from-cheap-chinese-rivals"
    }

    /**
     * Runs the track update on the repository's dispatcher.
     */
    suspend fun updateAudioTrack(position: AudioTrackUpdate) {
        // The update block gets the repository together with the track id and position, and the
        // call suspends until it finishes on the repository's dispatcher.
        val repository = target as DefaultAudioTrackRepository
        withContext(
            repository.dispatcher,
            AudioTrackUpdateBlock(repository, position.trackId, position.position, null, 0)
        )
    }

    suspend fun setFeatureEnabled(enabled: Boolean) {
        (target as FeatureToggleStore).setEnabled(enabled)
    }

    fun startSync(param: SyncRequest): Job? {
        // A request with no items launches nothing and returns null.
        if (param.items.isEmpty()) return null
        // The job runs in the request's own scope, so cancelling that scope also cancels the sync.
        return param.scope.launch(block = SyncJobBlock(9, this, param, null))
    }

    fun observeChapters(param: ChaptersRequest): ChapterFlow {
        val repository = target as ChapterRepository
        val videoId = param.videoId
        val dao = repository.chapterDao
        // The flow is created from the DAO's database with the chapters table name and a query
        // bound to the requested video id.
        val flow = QueryFlows.create(dao.database, false, arrayOf("chapters"), ChapterQuery(videoId, 23))
        return ChapterFlow(flow, 0)
    }

    fun nextWeekday(date: Date, weekdays: ArrayList<Int>): Date {
        // Field 7 is DAY_OF_WEEK, where Sunday is 1 and Saturday is 7, so the weekdays list must
        // use the same numbering.
        val currentDay = CalendarUtils.toCalendar(target as Calendar, date).get(7)
        val sortedDays = weekdays.sorted()
        // Takes the first listed day on or after today, otherwise wraps to the earliest listed
        // day, and with an empty list stays on today.
        val targetDay = sortedDays.firstOrNull { it >= currentDay } ?: sortedDays.firstOrNull() ?: currentDay
        val offset = if (targetDay >= currentDay) {
            targetDay - currentDay
        } else {
            // Wrapping into next week: on Friday (6) with days [2, 4], targetDay is 2 and the
            // offset is 2 + (7 - 6) = 3, which lands on Monday.
            targetDay + (7 - currentDay)
        }
        // An offset of zero returns the same Date instance that was passed in.
        if (offset > 0) {
            return addDays(date, offset).time
        }
        return date
    }

    override fun onStateChanged(state: PlaybackState?, playerStatus: PlaybackState) {
        PlayerButtonBinder.bindState(target as PlayerButtonView, null, state, playerStatus)
    }

    fun nextMatchingDate(
        date: Date,
        months: ArrayList<Int>?,
        days: List<Int>?
    ): Date {
        // When both lists are null or empty, nothing constrains the date and it is returned
        // unchanged at the end.
        if ((months != null && months.isNotEmpty()) || (days != null && days.isNotEmpty())) {
            var scheduledCalendar = CalendarUtils.toCalendar(target as Calendar, date)
            val currentDay = scheduledCalendar.get(5)
            // Field 5 is DAY_OF_MONTH and field 2 is MONTH, which Calendar counts from zero, and
            // listed months are compared against that value directly.
            val currentMonth = scheduledCalendar.get(2)
            val normalizedMonths: List<Int> = months?.sorted() ?: emptyList()
            val normalizedDays: List<Int> = days?.sorted() ?: emptyList()
            // Same choice as for weekdays: the first month on or after the current one, otherwise
            // the earliest listed month, otherwise the current month.
            val monthKey = normalizedMonths.firstOrNull { it >= currentMonth }
                ?: normalizedMonths.firstOrNull()
                ?: currentMonth
            val dateKey = normalizedDays.firstOrNull { it >= currentDay }
            // Inside the current month: with no days listed the date stands, and a listed day on
            // or after today moves forward by the difference, so day 10 with days [5, 15] moves 5
            // days to the 15th.
            if (monthKey == currentMonth) {
                if (normalizedDays.isEmpty() && dateKey == null) {
                    return date
                }
                if (dateKey != null) {
                    if (dateKey != currentDay) {
                        return addDays(date, dateKey - currentDay).time
                    }
                    return date
                }
            }
            // Otherwise the earliest listed day is used, or day 1 when no days are listed.
            val firstDay = normalizedDays.firstOrNull() ?: 1
            if (normalizedMonths.isEmpty()) {
                // With no months listed, only the day is resolved, and when no date is found the
                // calendar is moved one year ahead, since field 1 is YEAR.
                val candidate = CalendarUtils.dateFor(firstDay, null, scheduledCalendar, date)
                if (candidate == null) {
                    scheduledCalendar.add(1, 1)
                } else {
                    scheduledCalendar = candidate
                }
                return scheduledCalendar.time
            }
            // One candidate is built per listed month, and months that give no date are dropped.
            val candidateDates = normalizedMonths.mapNotNull { month ->
                CalendarUtils.dateFor(firstDay, month, scheduledCalendar, date)
            }
            // Earliest candidate; the first one wins on ties.
            val minCandidate = candidateDates.minOfOrNull { it.time }
            // When no month gives a date, the fallback is again one year ahead of the scheduled
            // calendar.
            if (minCandidate == null) {
                scheduledCalendar.add(1, 1)
                return scheduledCalendar.time
            }
            return minCandidate
        }
        return date
    }

    fun trackQuery(id: Int, tableProvider: Function1<TableCollector, Unit>) {
        val manager = target as TransactionManager
        // A non-null value means a transaction is open on the manager.
        val transaction = manager.current.get() as Transaction?
        if (transaction != null) {
            // Each query id is recorded once per transaction, so its tables are collected only the
            // first time that id is seen.
            if (transaction.queryIds.add(id)) {
                tableProvider.invoke(TableCollector(transaction, 23))
            }
            return
        }
        // Outside a transaction, tables go into a fresh set and are announced at once.
        val collection = LinkedHashSet<String>()
        tableProvider.invoke(TableCollector(collection, 24))
        val tables = collection.toTypedArray()
        manager.notifyTablesChanged(*tables)
    }

    fun finishTransaction(transaction: Transaction, parent: Transaction?, error: Throwable?, result: Any?) {
        val queryIds = transaction.queryIds
        val changedTables = transaction.changedTables
        val onCommit = transaction.onCommit
        val onRollback = transaction.onRollback
        if (parent == null) {
            // A root transaction commits only when it and every merged child succeeded.
            if (transaction.successful && transaction.childrenSuccessful) {
                if (changedTables.isNotEmpty()) {
                    val manager = target as TransactionManager
                    val tables = changedTables.toTypedArray()
                    manager.notifyTablesChanged(*tables)
                }
                // Changed tables and query ids are cleared before the commit callbacks run, and
                // the callbacks then run in the order they were added.
                changedTables.clear()
                queryIds.clear()
                for (function in onCommit) {
                    function.invoke()
                }
                onCommit.clear()
            } else {
                try {
                    // When a rollback callback throws, the remaining callbacks are skipped and the
                    // list is left uncleared.
                    for (function in onRollback) {
                        function.invoke()
                    }
                } catch (rollbackError: Throwable) {
                    if (error != null) {
                        // The new Throwable carries the original error and its cause in its
                        // message and keeps the rollback error as its cause.
                        throw Throwable(
                            "Exception while rolling back from an exception.\nOriginal exception: " +
                                error + "\nwith cause " + error.cause + "\n\nRollback exception: " + rollbackError,
                            rollbackError
                        )
                    }
                    throw rollbackError
                }
                onRollback.clear()
            }
        } else {
            // A nested transaction commits nothing itself: the parent's childrenSuccessful takes
            // this child's combined result, and its callbacks, ids and tables move up to the
            // parent for the root to handle.
            parent.childrenSuccessful = transaction.successful && transaction.childrenSuccessful
            parent.onCommit.addAll(onCommit)
            parent.onRollback.addAll(onRollback)
            parent.queryIds.addAll(queryIds)
            parent.changedTables.addAll(changedTables)
        }
        // Any error passed in is rethrown after the bookkeeping, for both root and nested
        // transactions.
        if (error != null) {
            throw error
        }
    }

    override fun setVisible(boolean: Boolean) {
        val uWidgetView = target as PlayerButtonView
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden button also gives up its layout space.
        val visibilityValue = if (boolean) 0 else 8
        uWidgetView.visibility = visibilityValue
    }

    fun dayRange(date: Date): Occurrence {
        val start = CalendarUtils.toCalendar(target as Calendar, date).time
        // The end lies one calendar day after date, through addDays.
        val end = addDays(date, 1).time
        return Occurrence(start, end)
    }

    override fun setEnabled(z: Boolean) {
        (target as PlayerButtonView).setEnabled(z)
    }

    fun addDays(date: Date, days: Int): Calendar {
        val calendar = CalendarUtils.newCalendar(target as Calendar, date)
        // Field 6 is DAY_OF_YEAR; Calendar.add carries over month and year boundaries, and a
        // negative count moves backwards.
        calendar.add(6, days)
        return calendar
    }

    // True when the installed Play Store is new enough for the Install Referrer check.
    fun isPlayStoreCompatible(): Boolean {
        val service = target as MeasurementService
        val versionCode = try {
            val packageManager = PackageManagerProvider.from(service.context)
            // With no package manager, the failure is logged and the check reports false.
            if (packageManager == null) {
                val logger = service.logger
                MeasurementService.ensureInitialized(logger)
                logger.error.report("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            packageManager.b(128, "com.android.vending").versionCode
        } catch (e: Exception) {
            val logger = service.logger
            MeasurementService.ensureInitialized(logger)
            logger.error.reportException(e, "Failed to retrieve Play Store version for Install Referrer")
            return false
        }
        return versionCode >= 80837300
    }

    override fun onUiStateChanged(state: PlayerUiState) {
        val viewHost = target as PlayerButtonView
        // The host's model must be a ButtonModel; its kind and config options choose the icon from
        // the new UI state.
        val listener = viewHost.host.model as ButtonModel
        val config = listener.config
        val options = config?.options
        val track = state.iconFor(listener.kind, options) as IconSpec?
        if (track != null) {
            val drawable = track.createDrawable(0, viewHost.context, viewHost.isEnabled)
            if (drawable != null) {
                viewHost.setImageDrawable(drawable)
            }
        }
    }
}
