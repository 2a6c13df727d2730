/*
 * Gathers factory functions that each capture their arguments and return a suspend lambda, most
 * with a CoroutineScope receiver, for a caller to run later in its own coroutine. Calling a
 * factory does no work. The work happens only when the returned block is invoked, so its
 * cancellation and lifetime belong to whichever scope runs it. The blocks cover unrelated jobs:
 * calendar inserts, repository lookups, state latching, startup and content launches, a list diff,
 * keyed map updates, cache and file cleanup, and date mapping. They share no state inside this
 * object, and each touches only what it captured.
 */
package app.background.jobs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.glance.session.SessionWorker
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import app.model.article.Article
import articles.ArticleActionTask
import articles.ArticleActions
import builders.addEntry
import calendarmodel.CalendarEventResult
import calendarmodel.SelectedCalendar
import calendarselect.pickPreferredCalendar
import com.urbanairship.UALog
import com.urbanairship.automation.limits.storage.FrequencyLimitDatabase_Impl
import content.ContentItem
import dateformats.DateFormatFactory
import dateformats.DisplayDateFormat
import dateformats.IsoDateFormat
import app.dateformat.DateFormatter
import app.util.time.DateParser
import downloads.DownloadCleaner
import downloads.ZipCleaner
import editions.WeeklyEdition
import editions.WeeklyEditionResponse
import editionsdata.WeeklyEditionsMapper
import effects.BufferedEffectChannel
import entries.HeaderEntry
import entries.ItemEntry
import errorcodes.CalendarError
import errorcodes.ErrorInfo
import exceptions.CalendarException
import flows.ValueFlow
import java.io.File
import java.util.Collections
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import listing.SectionBuilder
import logging.AppLog
import mappers.toModel
import messages.ErrorMessage
import observers.StateCollector
import screen.ScreenAppeared
import screen.ScreenViewModel
import settings.MutableSettings
import settings.SettingsChange
import startup.StartupCoordinator
import startup.StartupTask
import storage.ItemRepository
import storage.StateFlowWrapper
import tasks.ContentTask
import viewmodels.EventViewModel
import visibility.VisibilityState

object MultiTaskLambda {

    /**
     * Lookup misses come back as a failure Result, but a failed event or reminder insert is thrown
     * as CalendarException. Callers must therefore handle both a failure Result and an exception.
     */
    fun insertCalendarEvent(
        repository: CalendarRepository,
        event: CalendarEventDetails,
    ): suspend CoroutineScope.() -> Result<CalendarEventResult> = {
        val dataSource = repository.dataSource
        val calendars = dataSource.getWritableCalendars()
        if (calendars.isEmpty()) {
            // An empty writable-calendar list is reported as a failure Result, not thrown.
            AppLog.debug("CalendarRepo \u00b7 no writable calendars")
            Result.failure(CalendarException(CalendarError.CALENDAR_WRITABLE_NOT_FOUND))
        } else {
            val calendar = pickPreferredCalendar(calendars)
            // pickPreferredCalendar can still yield null for a non-empty list, and that case gets
            // its own error code.
            if (calendar == null) {
                Result.failure(CalendarException(CalendarError.PREFERRED_CALENDAR_NOT_FOUND))
            } else {
                // runCatching catches every Throwable, including cancellation, which is why the
                // error is inspected by type next.
                val insertResult = runCatching {
                    dataSource.insertEvent(
                        calendar.id,
                        event.startMillis,
                        event.endMillis,
                        event.title,
                        event.description,
                    )
                }
                val insertError = insertResult.exceptionOrNull()
                if (insertError != null) {
                    // Rethrowing cancellation unchanged keeps the coroutine cancellable. Wrapping
                    // it would make a cancelled job look like a failed insert.
                    if (insertError is CancellationException) {
                        throw insertError
                    }
                    // Any other insert error surfaces as a thrown CalendarException with
                    // INSERT_FAILED rather than as a failure Result.
                    throw CalendarException(CalendarError.INSERT_FAILED)
                }
                // The map only runs on success here, because every failure has already thrown
                // above.
                insertResult.map { eventId ->
                    // Reminder fires ten minutes before the event
                    val reminderResult = runCatching { dataSource.insertReminder(10, eventId) }
                    // A reminder failure throws before rememberCalendar, so the calendar is
                    // remembered only when both the event and the reminder inserts succeed.
                    if (reminderResult.exceptionOrNull() != null) {
                        throw CalendarException(CalendarError.INSERT_REMAINDER_FAILED)
                    }
                    repository.rememberCalendar(calendar)
                    CalendarEventResult(
                        eventId,
                        SelectedCalendar(calendar.id, calendar.name, calendar.accountName),
                    )
                }
            }
        }
    }

    /**
     * Calls listener.b with the keys and only logs an Exception instead of letting it escape. A
     * throwing listener therefore does not fail the coroutine running this block.
     */
    fun notifyDataRemoved(listener: y71.u, keys: Set<String>): suspend CoroutineScope.() -> Unit = {
        try {
            listener.b(keys)
        } catch (e: Exception) {
            u71.k_2.e("Tealium-1.5.5", "Exception handling onDataRemoved($keys): ${e.message}")
        }
    }

    /**
     * Same pattern as notifyDataRemoved, but the call goes through owner.b.b.
     */
    fun notifyModuleDataRemoved(owner: a81.n_2, keys: Set<String>): suspend CoroutineScope.() -> Unit = {
        try {
            owner.b.b(keys)
        } catch (e: Exception) {
            u71.k_2.e("Tealium-1.5.5", "Exception handling onDataRemoved($keys): ${e.message}")
        }
    }

    /**
     * Removes duplicate ids first, then queries in chunks of at most 100 ids and appends results
     * in chunk order. For example, 250 distinct ids make three queries of 100, 100 and 50. An
     * empty list runs no query and returns an empty list.
     */
    fun loadInChunks(ids: ArrayList<String>, repository: ItemRepository): suspend CoroutineScope.() -> List<Any> = {
        buildList<Any> {
            for (chunk in ids.distinct().chunked(100)) {
                addAll(repository.dao.query(emptyList(), chunk).map { it.toModel() })
            }
        }
    }

    /**
     * Returns null when getById finds nothing, and toModel is skipped in that case.
     */
    fun loadById(repository: ItemRepository, id: String): suspend CoroutineScope.() -> Any? = {
        repository.dao.getById(id)?.toModel()
    }

    /**
     * Unlike loadInChunks, this issues one query with the ids as given, without de-duplication or
     * chunking.
     */
    fun loadByIds(repository: ItemRepository, ids: List<String>): suspend CoroutineScope.() -> List<Any> = {
        repository.dao.getByIds(ids).map { it.toModel() }
    }

    fun applySettingsChange(change: SettingsChange): suspend (MutableSettings) -> Unit = { settings ->
        settings.update(change)
    }

    /**
     * Only ever sets target to true. Once source has been seen true, target stays true even if
     * source later turns false, and nothing here resets it.
     */
    fun latchFlag(source: State<Boolean>, target: MutableState<Boolean>): suspend CoroutineScope.() -> Unit = {
        if (source.value && !target.value) {
            target.value = true
        }
    }

    /**
     * Observes the lifecycle only at INITIALIZED or above. DESTROYED, the only state below it,
     * cancels the running coroutine's context instead.
     */
    fun registerLifecycleScope(lifecycleScope: LifecycleCoroutineScopeImpl): suspend CoroutineScope.() -> Unit = {
        val lifecycle = lifecycleScope.lifecycle
        if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
            lifecycle.addObserver(lifecycleScope)
        } else {
            this.coroutineContext.cancel(null)
        }
    }

    /**
     * Reads through two State layers, and every state other than NOT_VISIBLE counts as visible.
     */
    fun invokeIfVisible(
        onVisible: () -> Unit,
        visibility: State<MutableState<VisibilityState>>,
    ): suspend CoroutineScope.() -> Unit = {
        if (visibility.value.value != VisibilityState.NOT_VISIBLE) {
            onVisible()
        }
    }

    /**
     * Launches three StartupTask coroutines, with indices 0, 1 and 2, in the receiver scope. They
     * run concurrently with no ordering between them.
     */
    fun startAll(coordinator: StartupCoordinator): suspend CoroutineScope.() -> Unit = {
        launch(block = StartupTask(coordinator, null, 0))
        launch(block = StartupTask(coordinator, null, 1))
        launch(block = StartupTask(coordinator, null, 2))
    }

    fun notifyAppeared(viewModel: ScreenViewModel, condition: State<Boolean>): suspend CoroutineScope.() -> Unit = {
        if (condition.value) {
            viewModel.onEvent(ScreenAppeared)
        }
    }

    // Myers diff between the two lists, turned into a patch of change/delete/insert deltas
    fun computeDiff(original: ArrayList<Any>, revised: List<Any>): suspend CoroutineScope.() -> kw0.e_2 = diff@{
        // The d loop below runs the edit count upward, so the first complete path found uses the
        // fewest edits.
        Objects.requireNonNull(revised, "revised must not be null")
        val originalSize = original.size
        val revisedSize = revised.size
        // No diff needs more than originalSize + revisedSize edits, so max bounds d. The array
        // holds one slot per diagonal k from -max to max, shifted by middle. For example, sizes 3
        // and 2 give max 6, size 13 and middle 6.
        val max = originalSize + revisedSize + 1
        val size = max * 2 + 1
        val middle = size / 2
        val diagonal = arrayOfNulls<com.google.android.gms.internal.ads.ft1>(size)
        // Seed node on diagonal +1. For d = 0 and k = 0 the else branch reads diagonal[kplus], so
        // the first path extends from this seed.
        diagonal[middle + 1] = com.google.android.gms.internal.ads.ft1(0, -1, true, true, null)
        for (d in 0 until max) {
            val lowest = -d
            var k = lowest
            while (k <= d) {
                val kmiddle = middle + k
                val kplus = kmiddle + 1
                val kminus = kmiddle - 1
                val prev: com.google.android.gms.internal.ads.ft1
                var i: Int
                // The lowest diagonal always comes down from k+1, where i keeps its value (an
                // insertion). The highest diagonal always comes from k-1, where i advances by one
                // (a deletion). Between them, the neighbour whose c is at least as large is taken.
                if (k != lowest && (k == d || diagonal[kminus]!!.c >= diagonal[kplus]!!.c)) {
                    prev = diagonal[kminus]!!
                    i = prev.c + 1
                } else {
                    prev = diagonal[kplus]!!
                    i = prev.c
                }
                // Slot k-1 holds the other parity and is read neither later in this round nor in
                // the next, so it is dropped.
                diagonal[kminus] = null
                var j = i - k
                var node = com.google.android.gms.internal.ads.ft1(i, j, false, false, prev)
                // Follows the snake: i and j advance together while the items compare equal with
                // equals.
                while (i < originalSize && j < revisedSize && original[i].equals(revised[j])) {
                    i++
                    j++
                }
                // Only a non-empty run of matches gets an extra node, built with true as the third
                // argument and chained on top of the edit node.
                if (i != node.c) {
                    node = com.google.android.gms.internal.ads.ft1(i, j, true, false, node)
                }
                diagonal[kmiddle] = node
                // Both lists are consumed, so the chain from node back to the seed is a shortest
                // edit path. Walking it backward yields one change per edit node.
                if (i >= originalSize && j >= revisedSize) {
                    val changes = ArrayList<iw0.a_2>()
                    var path: com.google.android.gms.internal.ads.ft1? = node
                    // A trailing snake is stepped over because matches produce no change.
                    if (node.b) {
                        path = node.f as com.google.android.gms.internal.ads.ft1?
                    }
                    val change = kw0.c_2.CHANGE
                    val delete = kw0.c_2.DELETE
                    val insert = kw0.c_2.INSERT
                    while (path != null) {
                        val prevNode = path.f as com.google.android.gms.internal.ads.ft1? ?: break
                        val prevJ = prevNode.e
                        // A predecessor whose e is negative ends the walk, and the seed was built
                        // with -1.
                        if (prevJ < 0) {
                            break
                        }
                        if (path.b) {
                            throw IllegalStateException("bad diffpath: found snake when looking for diff")
                        }
                        val pathI = path.c
                        val pathJ = path.e
                        val prevI = prevNode.c
                        // An unmoved c with a moved e is an insertion, the reverse is a deletion,
                        // and both moving is a change. For example, prev (2,1) to path (2,3) gives
                        // an INSERT over revised 1 until 3.
                        if (prevI == pathI && prevJ != pathJ) {
                            changes.add(iw0.a_2(insert, prevI, pathI, prevJ, pathJ))
                        } else if (prevI != pathI && prevJ == pathJ) {
                            changes.add(iw0.a_2(delete, prevI, pathI, prevJ, pathJ))
                        } else {
                            changes.add(iw0.a_2(change, prevI, pathI, prevJ, pathJ))
                        }
                        // A snake predecessor is jumped over, so the next step again compares two
                        // edit nodes.
                        path = if (prevNode.b) {
                            prevNode.f as com.google.android.gms.internal.ads.ft1?
                        } else {
                            prevNode
                        }
                    }
                    // changes holds edits from the end of the lists backward, and they are
                    // appended to patch.a in that same order.
                    val patch = kw0.e_2(changes.size)
                    for (item in changes) {
                        val startOriginal = item.b
                        val endRevised = item.e
                        // Each side is copied into a new ArrayList, so later changes to original
                        // or revised do not alter the patch. A DELETE gets an empty revised slice,
                        // and an INSERT an empty original slice.
                        val source = kw0.b_2(startOriginal, ArrayList(original.subList(startOriginal, item.c)))
                        val startRevised = item.d
                        val target = kw0.b_2(startRevised, ArrayList(revised.subList(startRevised, endRevised)))
                        val deltas = patch.a
                        when (item.a.ordinal) {
                            0 -> deltas.add(kw0.a_2(change, source, target, 0))
                            1 -> deltas.add(kw0.a_2(delete, source, target, 1))
                            2 -> deltas.add(kw0.a_2(insert, source, target, 2))
                        }
                    }
                    return@diff patch
                }
                k += 2
            }
            // The slot at d-1 on the high side has a parity that no later round reads, so it is
            // cleared.
            diagonal[middle + d - 1] = null
        }
        throw IllegalStateException("could not find a diff path")
    }

    fun neverReturns(owner: StateCollector): suspend CoroutineScope.() -> Nothing = {
        throw NullPointerException()
    }

    /**
     * Exactly one header goes before the items, so an empty list still adds the header alone.
     */
    fun addEntries(builder: SectionBuilder): suspend (List<Any?>) -> Unit = { items ->
        builder.addEntry(HeaderEntry(0))
        for (item in items) {
            builder.addEntry(ItemEntry(item, 0))
        }
    }

    /**
     * Launches in the captured scope, not the receiver, so the task is not a child of this block.
     */
    fun launchContentTask(scope: CoroutineScope, content: ContentItem): suspend CoroutineScope.() -> Unit = {
        scope.launch(block = ContentTask(content, null, 0))
    }

    /**
     * Takes the current value and returns the rebuilt one with queryId removed from the D() map. A
     * queryId not in the map leaves its entries as they were.
     */
    fun removeAdQualityData(queryId: String): suspend (com.google.android.gms.internal.ads.dw0) -> com.google.android.gms.internal.ads.dw0 = { data ->
        val builder: com.google.android.gms.internal.ads.bn1 = data.r() as com.google.android.gms.internal.ads.aw0_2
        val adQualityMap = com.google.android.gms.internal.ads.bp1(
            Collections.unmodifiableMap((builder.b as com.google.android.gms.internal.ads.dw0).A())
        )
        builder.b()
        (builder.b as com.google.android.gms.internal.ads.dw0).D().remove(queryId)
        builder.d() as com.google.android.gms.internal.ads.dw0
    }

    /**
     * Entries are keyed by value.C(), so putting a value whose key already exists replaces the
     * earlier entry.
     */
    fun putAdQualityData(value: com.google.android.gms.internal.ads.zv0_2): suspend (com.google.android.gms.internal.ads.dw0) -> com.google.android.gms.internal.ads.dw0 = { data ->
        val builder: com.google.android.gms.internal.ads.bn1 = data.r() as com.google.android.gms.internal.ads.aw0_2
        val adQualityMap = com.google.android.gms.internal.ads.bp1(
            Collections.unmodifiableMap((builder.b as com.google.android.gms.internal.ads.dw0).A())
        )
        val queryId = value.C()
        builder.b()
        (builder.b as com.google.android.gms.internal.ads.dw0).D().put(queryId, value)
        builder.d() as com.google.android.gms.internal.ads.dw0
    }

    /**
     * The cast throws ClassCastException if effects is any other type.
     */
    fun showError(viewModel: EventViewModel, error: ErrorInfo): suspend CoroutineScope.() -> Unit = {
        (viewModel.effects as BufferedEffectChannel).send(ErrorMessage(error))
    }

    fun deleteConstraints(dao: da1.c_2, ids: ArrayList<String>): suspend CoroutineScope.() -> Unit = {
        val database: gv.a0_2 = dao.b as FrequencyLimitDatabase_Impl
        database.b()
        val builder = StringBuilder()
        builder.append("DELETE FROM constraints WHERE (constraintId IN (")
        fx.e_2.d(builder, ids.size)
        val statement: yv.j_2 = database.e(builder.append("))").toString())
        var index = 1
        for (id in ids) {
            // Binding starts at index 1, the first SQL parameter position, and follows the order
            // of ids.
            statement.q(index, id)
            index++
        }
        database.c()
        try {
            statement.c()
            database.C()
        } finally {
            // j() runs whether or not executing the statement or C() throws.
            database.j()
        }
    }

    fun removeCachedAsset(cache: db1.f_2, identifier: String): suspend CoroutineScope.() -> Unit = {
        val lock = cache.f
        lock.lock()
        val job: Job?
        try {
            // The Job is removed while holding the lock, but cancelled only after unlocking, so
            // its cancellation never runs under the lock. The entry is gone even if the file
            // deletion below fails.
            job = cache.e.remove(identifier) as Job?
        } finally {
            lock.unlock()
        }
        job?.cancel(null)
        try {
            val store = cache.b
            com.bumptech.glide.d_2.j(File(store.b as File, identifier))
        } catch (e: Exception) {
            // A deletion failure is logged, not thrown, so this block still completes.
            UALog.e(e, db1.e_2.c)
        }
    }

    fun attach(owner: dc1.u): suspend (dc1.q0_2) -> Unit = { target ->
        owner.x0().b(target)
    }

    /**
     * Each disabled source is replaced by a ValueFlow holding an empty success Result or an empty
     * set. combine therefore always gets three inputs. Set results are also included when
     * conditions.a is true, and a null conditions counts as false.
     */
    fun combineSources(viewModel: dc1.w1_2): suspend (dc1.g1) -> Flow<Any?> = { state ->
        val source = viewModel.e
        val config = state.a
        val conditions = config.d
        val conditionsMet = conditions?.a ?: false
        val includeSetResults = config.e || conditionsMet
        val includeMapResults = config.f
        val includeSet = config.g
        val setResultFlow: Flow<Any?> = if (includeSetResults) {
            viewModel.d.t
        } else {
            ValueFlow(Result.success(emptySet<Any>()), 13)
        }
        val mapResultFlow: Flow<Any?> = if (includeMapResults) {
            source.p
        } else {
            ValueFlow(Result.success(emptyMap<Any, Any>()), 13)
        }
        val setFlow: Flow<Any?> = if (includeSet) {
            StateFlowWrapper(source.o, 16)
        } else {
            ValueFlow(emptySet<Any>(), 13)
        }
        combine(setResultFlow, mapResultFlow, setFlow, dc1.q1(state, viewModel, conditionsMet, null))
    }

    /**
     * formattedDate is computed apart from the recency check, so a parse failure only forces
     * isRecent to false and reports the error. The edition is still mapped.
     */
    fun mapMiveVia(mapper: WeeklyEditionsMapper): suspend (WeeklyEditionResponse) -> WeeklyEdition = { edition ->
        val timestamp = edition.timestamp
        val images = edition.images
        val name = edition.name
        val inputFormat = IsoDateFormat
        val formattedDate = DateFormatter.format(timestamp, listOf(DisplayDateFormat, inputFormat), true)
        val isRecent = try {
            // An empty timestamp goes to the catch below, where it is logged, reported and treated
            // as not recent.
            if (timestamp.length == 0) {
                throw IllegalStateException("Invalid input or output format")
            }
            var date = DateParser.parse(timestamp, inputFormat)
            if (date == null) {
                // The fallback parse reads the timestamp as GMT.
                val format = DateFormatFactory.create(inputFormat)
                format.timeZone = TimeZone.getTimeZone("GMT")
                date = format.parse(timestamp)
                if (date == null) {
                    throw IllegalStateException("Invalid input or output format")
                }
            }
            // Recent means at most 24 hours old: 23 hours ago is true and 25 hours ago is false. A
            // future timestamp gives a negative difference and also counts as recent.
            System.currentTimeMillis() - date.time <= TimeUnit.DAYS.toMillis(1L)
        } catch (e: Exception) {
            AppLog.error(e, "Error mapping weekly editions [$name | $timestamp]")
            val reporter = mapper.errorReporter
            reporter.report(Exception("Error mapping weekly editions [$name | $timestamp]", e))
            false
        }
        val id = edition.id.replace("/content/", "")
        val imageUrl = images.firstOrNull()?.url ?: ""
        val thumbnailUrl = images.firstOrNull()?.thumbnailUrl ?: ""
        WeeklyEdition(edition.name, id, edition.title, imageUrl, thumbnailUrl, formattedDate, isRecent)
    }

    /**
     * Launches in actions.scope rather than the receiver, so the action is not a child of this
     * block.
     */
    fun openArticle(actions: ArticleActions, article: Article): suspend CoroutineScope.() -> Unit = {
        actions.scope.launch(block = ArticleActionTask(actions, article, null, 1))
    }

    /**
     * Yields null when sessions.a has no entry for worker.k.
     */
    fun findSession(worker: SessionWorker): suspend (er.n_2) -> er.h_2? = { sessions ->
        sessions.a[worker.k] as er.h_2?
    }

    fun deleteDownloadedFiles(paths: List<String>, cleaner: DownloadCleaner): suspend CoroutineScope.() -> Unit = {
        var count = 0
        for (path in paths) {
            // The total counts only paths for which deleteFile returned true, so paths it did not
            // delete are left out of the count.
            if (cleaner.fileHelper.deleteFile(path)) {
                AppLog.debug("Delete downloaded file: ".concat(path))
                count++
            }
        }
        AppLog.debug("Download Files deleted, total $count files")
    }

    fun deleteZipFiles(paths: ArrayList<String>, cleaner: ZipCleaner): suspend CoroutineScope.() -> Unit = {
        var count = 0
        for (path in paths) {
            // Same counting as deleteDownloadedFiles: only paths where deleteFile returned true
            // are counted.
            if (cleaner.fileHelper.deleteFile(path)) {
                AppLog.debug("Delete zip file: ".concat(path))
                count++
            }
        }
        AppLog.debug("Zip files deleted, total $count zip files")
    }

    fun evaluateJavascript(dispatcher: g81.d_2, script: String): suspend CoroutineScope.() -> Unit = {
        try {
            // Every Throwable, including cancellation, is caught and only its message logged. A
            // null localizedMessage logs an empty string.
            dispatcher.e.n().evaluateJavascript(script, null)
        } catch (t: Throwable) {
            u71.k_2.k("Tealium-TagManagementDispatcher-1.2.1", t.localizedMessage ?: "")
        }
    }

    /**
     * Sorts by ga1.h_2.c, breaking ties with ga1.h_2.d, and compares the first element with item
     * using equals. An empty set gives false.
     */
    fun isFirstInOrder(item: ga1.b_2): suspend (Set<ga1.b_2>) -> Boolean = { items ->
        items.sortedWith(compareBy(ga1.h_2.c, ga1.h_2.d)).firstOrNull() == item
    }
}
