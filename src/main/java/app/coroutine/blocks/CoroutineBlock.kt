/*
 * Runs one of many small jobs, chosen by caseIndex, as a single suspend function value. Each
 * instance fixes caseIndex, an optional receiver and a captured value when it is built. invoke
 * then picks the subject, which is either the invocation argument or the stored receiver, and
 * passes it to invokeSuspend, which uses caseIndex again to pick a branch. Each branch casts the
 * subject and the captured value to the types it expects, and a mismatch fails with a cast
 * exception. Most branches work through side effects on view models, storage, work scheduling,
 * navigation or Compose state and return Unit; a few return a mapped or computed value.
 */
package app.coroutine.blocks

import android.content.Context
import android.database.Cursor
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.glance.session.SessionWorker
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import articleactions.ArticleActionBlock
import articleactions.ArticleActionDone
import articleactions.ArticleActionHandler
import articles.Article
import articleview.ArticleScreenState
import base.StateViewModel
import chapters.ChaptersViewModel
import chapterstate.ChaptersUpdate
import cleanup.DownloadCleaner
import cleanup.ZipCleaner
import com.priraro.liskov.sync.worker.ArticleDetailPrefetchWorker
import com.google.android.gms.internal.ads.ew0
import com.google.android.gms.internal.ads.fw0_2
import com.google.android.gms.internal.ads.in1
import com.google.android.gms.internal.ads.ip1
import com.google.android.gms.internal.ads.iw0_2
import content.ContentItem
import contentconfig.ContentSettings
import contexts.ContextExtensions
import cursors.PayloadCursors
import app.dates.DateFormats
import dateformat.DatePattern
import dateformat.DayPattern
import dateformat.TimestampPattern
import app.datetime.DateFormatter
import app.datetime.DateParser
import device.DeviceInfo
import dns.HostLookup
import editions.WeeklyEdition
import editions.WeeklyEditionDto
import entries.PendingEntry
import eventcontext.EventContextProvider
import events.PayloadRepository
import inputs.ValidatedInputView
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Collections
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Log
import mapping.ContentMapper
import navactions.NavigationTask
import navevents.NavigateBack
import navevents.NavigateTo
import navevents.NavigationEvent
import navigation.NavigationController
import navigation.NavigationDirection
import pager.ArticlePagerViewModel
import pager.ScrollToArticle
import pager.ShowArticle
import pager.VideoPlayerController
import playerevents.PlaybackEvent
import prefetch.ArticlePrefetchScheduler
import requests.RequestTracker
import results.LoadResult
import screen.ErrorReducer
import screen.ResultReducer
import screen.ScreenViewModel
import selection.Choice
import serialization.WorkDataSerializer
import session.SessionLockScope
import stages.ActiveStage
import stages.Stage
import taglog.TagLogger
import tagmanagement.TagDispatcher
import textsize.TextSizeViewModel
import tracking.TrackingSource
import ui.VisibilityProvider
import work.UniqueWorkPolicy
import work.WorkData
import work.WorkRequestBuilder

/**
 * A suspend function value that takes one argument. Its behaviour is fixed by the three values set
 * in the constructor, so one instance always runs the same branch.
 */
class CoroutineBlock : suspend (Any?) -> Any? {

    /**
     * Selects both the subject that invoke passes on and the branch that invokeSuspend runs. Any
     * value above 28 falls through to the final list-comparison branch.
     */
    private val caseIndex: Int
    /**
     * The subject for the receiver-based indices. The two-argument constructor leaves it null, so
     * those instances suit only the indices whose subject comes from the invocation argument.
     */
    private var receiver: Any?
    private val captured: Any?

    constructor(caseIndex: Int, receiver: Any?, captured: Any?) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.captured = captured
    }

    /**
     * Argument order differs from the three-argument constructor: captured comes first and
     * caseIndex second.
     */
    constructor(captured: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.receiver = null
        this.captured = captured
    }

    // Blocks built without a receiver work on the argument they are invoked with.
    override suspend operator fun invoke(p1: Any?): Any? {

        // Indices 0, 1, 3, 4, 6, 10, 11, 16, 21, 23, 25 and 28 pass the invocation argument on;
        // every other index, including the else branch, passes the stored receiver. invokeSuspend
        // is a plain function, so invoke finishes without suspending.
        when (caseIndex) {
            0 -> {
                return invokeSuspend(p1)
            }
            1 -> {
                return invokeSuspend(p1)
            }
            2 -> {
                return invokeSuspend(receiver)
            }
            3 -> {
                return invokeSuspend(p1)
            }
            4 -> {
                return invokeSuspend(p1)
            }
            5 -> {
                return invokeSuspend(receiver)
            }
            6 -> {
                return invokeSuspend(p1)
            }
            7 -> {
                return invokeSuspend(receiver)
            }
            8 -> {
                return invokeSuspend(receiver)
            }
            9 -> {
                return invokeSuspend(receiver)
            }
            10 -> {
                return invokeSuspend(p1)
            }
            11 -> {
                return invokeSuspend(p1)
            }
            12 -> {
                return invokeSuspend(receiver)
            }
            13 -> {
                return invokeSuspend(receiver)
            }
            14 -> {
                return invokeSuspend(receiver)
            }
            15 -> {
                return invokeSuspend(receiver)
            }
            16 -> {
                return invokeSuspend(p1)
            }
            17 -> {
                return invokeSuspend(receiver)
            }
            18 -> {
                return invokeSuspend(receiver)
            }
            19 -> {
                return invokeSuspend(receiver)
            }
            20 -> {
                return invokeSuspend(receiver)
            }
            21 -> {
                return invokeSuspend(p1)
            }
            22 -> {
                return invokeSuspend(receiver)
            }
            23 -> {
                return invokeSuspend(p1)
            }
            24 -> {
                return invokeSuspend(receiver)
            }
            25 -> {
                return invokeSuspend(p1)
            }
            26 -> {
                return invokeSuspend(receiver)
            }
            27 -> {
                return invokeSuspend(receiver)
            }
            28 -> {
                return invokeSuspend(p1)
            }
            else -> {
                return invokeSuspend(receiver)
            }
        }
    }

/**
 * Branches 0, 3, 10, 11, 16, 18, 21 and 28 return a computed value; the rest return Unit after
 * their side effects.
 */
fun invokeSuspend(subject: Any?): Any? {
    when (caseIndex) {
        0 -> {
            val edition = subject as WeeklyEditionDto
            val timestamp = edition.timestamp
            val images = edition.images
            val name = edition.name
            // The day pattern is listed before the timestamp pattern; the trailing true is passed
            // through to DateFormatter unchanged.
            val formattedDate: String = DateFormatter.format(
                timestamp,
                listOf<DatePattern>(
                    DayPattern,
                    TimestampPattern,
                ),
                true,
            )
            // True when the edition's timestamp is at most one day old. For example, a timestamp
            // 12 hours ago gives 43,200,000 ms, which is within 86,400,000, so the flag is true. A
            // timestamp in the future gives a negative difference and also counts as true.
            val isMiveVia: Boolean =
                try {
                    // An empty timestamp is turned into an exception so that it takes the same
                    // logging and reporting path as a timestamp that cannot be parsed.
                    if (timestamp.isEmpty()) {
                        throw IllegalStateException("Invalid input or output format")
                    }

                    // If DateParser returns null, the same pattern is parsed again with a GMT
                    // formatter before giving up.
                    val date: Date = DateParser.parse(timestamp, TimestampPattern)
                        ?: run {
                            val format = DateFormats.forPattern(TimestampPattern)
                                .apply { timeZone = TimeZone.getTimeZone("GMT") }
                            format.parse(timestamp) ?: throw IllegalStateException(
                                "Invalid input or output format"
                            )
                        }

                    System.currentTimeMillis() - date.time <= TimeUnit.DAYS.toMillis(1L)
                } catch (e: Exception) {
                    // A failure is both logged and reported with the original cause attached. The
                    // flag becomes false, but the edition is still built.
                    Log.error(e, "Error mapping weekly editions [$name | $timestamp]")

                    val cause = e
                    (captured as MiveViaMapper).errorReporter
                        .report(Exception("Error mapping weekly editions [$name | $timestamp]", cause))

                    false
                }
            // Every "/content/" segment is stripped from the id. An edition with no images gets
            // empty strings for the image URL and the caption.
            return WeeklyEdition(
                edition.name,
                edition.id.replace("/content/", ""),
                edition.title,
                images.firstOrNull()?.url ?: "",
                images.firstOrNull()?.caption ?: "",
                formattedDate,
                isMiveVia,
            )
        }
        1 -> {
            val scope = subject as CoroutineScope
            val lifecycleScope = captured as LifecycleCoroutineScopeImpl
            lifecycleScope.lifecycle
                .run {
                    // Every lifecycle state except DESTROYED compares at or above INITIALIZED. So
                    // the scope only starts observing a live lifecycle, and it cancels its own
                    // coroutines if the lifecycle is already destroyed.
                    if (currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                        addObserver(lifecycleScope)
                    } else {
                        scope.coroutineContext.cancel()
                    }
                }
            return Unit
        }
        2 -> {
            // Runs the captured string as script in the dispatcher's web view and ignores the
            // result. Any Throwable is logged with its message and then swallowed.
            try {
                (subject as TagDispatcher).webViewLoader.webView.evaluateJavascript(captured as String, null)
            } catch (t: Throwable) {
                TagLogger.log("Tealium-TagManagementDispatcher-1.2.1", t.localizedMessage)
            }
            return Unit
        }
        3 -> {
            // Sorts ascending by priority, then by order, and checks whether the captured choice
            // comes first. For example, with (1,5), (1,2) and (0,9), the (0,9) choice wins. An
            // empty set gives null and therefore false.
            return (subject as Set<Choice>).sortedWith(compareBy(Choice::priority, Choice::order)).firstOrNull() ==
                captured as Choice
        }
        4 -> {
            (captured as ValidatedInputView).setError(subject as String)
            return Unit
        }
        5 -> {
            val handler = subject as ArticleActionHandler
            val article = captured as Article
            // Launches the article action in the handler's scope and returns at once, without
            // waiting for it to finish.
            handler.scope.launch(block = ArticleActionBlock(handler, article, null, 1))
            return Unit
        }
        6 -> {
            throw NullPointerException()
        }
        7 -> {
            Log.debug("Prefetch: Executing worker...")
            val map = LinkedHashMap<String, Any?>()
            // The ids travel to the worker as an array under the "param-teg-ids" key.
            map["param-teg-ids"] = (subject as List<String>).toTypedArray()
            val workData = WorkData(map)
            WorkDataSerializer.serialize(workData)
            val builder = WorkRequestBuilder(ArticleDetailPrefetchWorker::class.java, 0)
            builder.prepare()
            val request = builder.setInputData(workData).build()
            (captured as ArticlePrefetchScheduler).workManager
                .beginUniqueWork("ArticleDetailsPrefetch", UniqueWorkPolicy.APPEND_OR_REPLACE, request)
                .enqueue()
            return Unit
        }
        8 -> {
            val cleaner = captured as DownloadCleaner
            var deletedCount = 0
            // Only deletions that report success are counted. For example, with three paths where
            // one file is already gone, the log reports a total of 2.
            for (filePath in subject as List<String>) {
                if (cleaner.fileStore.delete(filePath)) {
                    Log.debug("Delete downloaded file: $filePath")
                    deletedCount++
                }
            }
            Log.debug("Download Files deleted, total $deletedCount files")
            return Unit
        }
        9 -> {
            val cleaner = captured as ZipCleaner
            var i = 0
            // The subject must be an ArrayList; any other List implementation fails the cast.
            // Counting works the same way as in the download cleanup branch.
            for (filePath in subject as ArrayList<String>) {
                if (cleaner.fileStore.delete(filePath)) {
                    Log.debug("Delete zip file: $filePath")
                    i++
                }
            }
            Log.debug("Zip files deleted, total $i zip files")
            return Unit
        }
        10 -> {
            // Calls r() on the subject, clears the captured key from the map returned by D(), and
            // returns the result of d() cast back to the subject's type.
            val builder: in1 = (subject as iw0_2).r() as fw0_2
            val unmodifiableMap = Collections.unmodifiableMap((builder.b as iw0_2).A())
            val mapView = ip1(unmodifiableMap)
            val key = captured as String
            builder.b()
            (builder.b as iw0_2).D().remove(key)
            return builder.d() as iw0_2
        }
        11 -> {
            // Follows the same sequence as the branch above, except that the captured entry is
            // stored under the key returned by its own C() instead of a key being removed.
            val builder: in1 = (subject as iw0_2).r() as fw0_2
            val unmodifiableMap = Collections.unmodifiableMap((builder.b as iw0_2).A())
            val mapView = ip1(unmodifiableMap)
            val selected = captured as ew0
            val key = selected.C()
            builder.b()
            (builder.b as iw0_2).D().put(key, selected)
            return builder.d() as iw0_2
        }
        12 -> {
            val viewModel = subject as ScreenViewModel
            // Both state updates go through updateState with a reducer object, one built from the
            // captured error and one from the captured load result.
            viewModel.updateState(ErrorReducer(viewModel, captured as Throwable, 1))
            return Unit
        }
        13 -> {
            val viewModel: StateViewModel = subject as ScreenViewModel
            viewModel.updateState(ResultReducer(captured as LoadResult, 0))
            return Unit
        }
        14 -> {
            val settings = (subject as TextSizeViewModel).settings
            val size = (captured as TextSize).value
            // Stores the captured size's value as an int under the "setting_text_size" key.
            settings.store.putInt(size, "setting_text_size")
            return Unit
        }
        15 -> {
            // Only an ArticleActionDone event triggers the screen's onDone callback; any other
            // event is ignored.
            if (subject is ArticleActionDone) {
                (captured as ArticleScreenState).onDone.invoke()
            }
            return Unit
        }
        16 -> {
            // Returns the entry of the sessions map that is keyed by the worker's k.
            return (subject as SessionLockScope).sessions[(captured as SessionWorker).k]
        }
        17 -> {
            val lookup = subject as HostLookup
            val resolver = lookup.resolver
            val host = captured as String
            var address: String? = null
            try {
                // A resolved address is cached in the resolver only when it is non-empty, and the
                // callback receives whatever was resolved.
                val byName = InetAddress.getByName(host)
                val hostAddress = byName?.hostAddress
                if (hostAddress != null && hostAddress.length != 0) {
                    resolver.addresses[host] = hostAddress
                }
                address = hostAddress
            } catch (e: UnknownHostException) {
                Log.debug("unable to get host address. $e")
            }

            lookup.onResolved(address)
            return Unit
        }
        18 -> {
            val repository = subject as PayloadRepository
            val payloads =
                if (repository.accessChecker.canAccess(
                        repository.accessScope,
                        repository.accessKey,
                    )
                ) {
                    val database = repository.database
                    val subsetOfTypes = captured as Collection<String>?
                    var cursor: Cursor? = null
                    val set =
                        try {
                            cursor =
                                if (subsetOfTypes == null) {
                                    database.f1(
                                        "payloads",
                                        null,
                                        null,
                                    )
                                } else {
                                    val repeat = subsetOfTypes.size
                                    val string =
                                        StringBuilder()
                                            .run {
                                                // Builds one placeholder per type, separated by
                                                // commas. For example, three types give "?, ?, ?",
                                                // and the clause becomes "type IN ( ?, ?, ? )" with
                                                // the types bound as arguments.
                                                for (i in 0..<repeat) {
                                                    append("?")
                                                    if (i + 1 != repeat) {
                                                        append(", ")
                                                    }
                                                }
                                                toString()
                                            }
                                    database.f1(
                                        "payloads",
                                        "type IN ( $string )",
                                        subsetOfTypes.toTypedArray(),
                                    )
                                }
                            if (cursor != null) PayloadCursors.readAll(cursor) else Collections.EMPTY_SET
                        } catch (e: Throwable) {
                            cursor?.close()
                            throw e
                        }
                    cursor?.close()
                    set
                } else {
                    emptySet()
                }
            return payloads
        }
        19 -> {
            val analytics = (subject as VideoPlayerController).analytics
            // Builds the tracking context for the playback source before sending the event, so the
            // event carries that context.
            val trackingContext = (captured as EventContextProvider).contextFor(TrackingSource.YOUTUBE_PLAYBACK)
            analytics.track(PlaybackEvent(trackingContext))
            return Unit
        }
        20 -> {
            val viewModel = subject as ArticlePagerViewModel
            val event = captured as ShowArticle
            // Finds the first article whose id, with "/content/" removed, equals the event's id.
            // For example, "/content/b" matches "b" at index 1. If nothing matches, neither the
            // index nor the scroll changes.
            viewModel.articles
                .indexOfFirst { article ->
                    article.id
                        .replace("/content/", "") == event.articleId
                }
                .takeIf { it != -1 }
                ?.let { index ->
                    viewModel.currentIndex = index
                    // The current index is set before the scroll event is emitted, so anything
                    // reacting to the event sees the updated index.
                    viewModel.emit(ScrollToArticle(index))
                }
            return Unit
        }
        21 -> {
            // The third mapping argument is always an empty string here.
            return ContentMapper.map(subject as ContentItem, captured as ContentSettings, "")
        }
        22 -> {
            (subject as (Boolean) -> Any?)((captured as VisibilityProvider).isVisible())
            return Unit
        }
        23 -> {
            val chapters = subject as List<*>
            (captured as ChaptersViewModel).update(ChaptersUpdate(chapters, 8))
            return Unit
        }
        24 -> {
            val intState = captured as MutableIntState
            val floatState = subject as MutableFloatState
            // Sets 2 at or above 1.0, 0 at or below 0.0, and 1 in between. For example, 0.4 gives
            // 1. NaN fails both comparisons and also gives 1.
            intState.intValue =
                if (floatState.floatValue >= 1.0f) {
                    2
                } else if (floatState.floatValue <= 0.0f) {
                    0
                } else {
                    1
                }
            return Unit
        }
        25 -> {
            val controller = captured as NavigationController
            val event = subject as NavigationEvent
            controller.apply {
                // NavigateTo navigates directly, NavigateBack posts a back task to the action
                // queue, and any other event is ignored.
                if (event is NavigateTo) {
                    navigate(event.destination)
                } else if (event is NavigateBack) {
                    actions.post(NavigationTask(7, NavigationDirection.BACK, controller))
                }
            }
            return Unit
        }
        26 -> {
            val holder = (subject as RequestTracker).pending
            val key = captured as String
            // The check and the clear happen under the holder's lock, so the entry is reset only
            // if it still belongs to this key. A pending entry for another key is left alone.
            synchronized(holder.lock) {
                val entry = holder.entry
                if (entry != null && (entry as PendingEntry).key == key) {
                    holder.entry = null
                    holder.startedAt = 0L
                }
            }
            return Unit
        }
        27 -> {
            val context = subject as Context
            // The orientation request is made only on devices that are not tablets and only while
            // the captured state is true.
            if (!DeviceInfo.isTablet(context)) {
                if ((captured as State<Boolean>).value) {
                    ContextExtensions.findActivity(context)
                        ?.setRequestedOrientation(4)
                }
            }
            return Unit
        }
        28 -> {
            val stage = subject as Stage
            // True only when the stage is an ActiveStage whose order does not exceed the captured
            // stage's order. For example, orders 3 against 5 give true, 6 against 5 gives false,
            // and an inactive stage gives false.
            return !(stage !is ActiveStage || stage.order > (captured as Stage).order)
        }
        else -> {
            val list = subject as List<*>
            val state = captured as MutableState<List<*>>
            val current = state.value
            // The state is replaced only when the size differs or some pair of elements at the
            // same position is unequal. For example, [a, b] against [a, c] is replaced, while
            // equal contents leave the current list in place.
            if (list.size != current.size) {
                state.value = list
            } else {
                val zipped = list zip current
                // Two empty lists of equal size produce no pairs, so the state is left unchanged.
                if (zipped.isNotEmpty())
                {
                    for (pair in zipped) {
                        if (pair.first != pair.second) {
                            state.value = list
                            break
                        }
                    }
                }
            }
            return Unit
        }
    }
}
}
