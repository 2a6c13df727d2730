/*
 * Implements many small callbacks as one Function1 that picks its behaviour from an integer kind
 * and works on three captured values plus the argument it is invoked with. The constructors put
 * their parameters into the first, second and third slots in a fixed order, and the kind number
 * decides how those slots are cast. Many branches are pure state reducers: they take a UI state
 * such as ExploreState, HomeUiState or BookmarksUiState and return a modified copy. Other branches
 * run SQL statements, feed scroll deltas, build text context menus, set semantics, publish or
 * retry metrics, extend a session timer, or set up disposable effects. Kind 9 creates a kind 14
 * instance, so those two branches must keep matching slot layouts.
 */
package app.continuation

import app.compose.MultiActionFunction0
import actions.StringResourceFunction
import app.trace.CallbackAdapter
import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.y4_2
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.changelist.b_2
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.v_2
import animation.AnimationRun
import animation.PlayerStateValue
import animation.TypedAnimation
import app.logging4.SubscriberRegistry
import app.articledetail.ArticleDetailUIState
import app.articledetail.ArticleDetailViewModel
import auth.AuthStatePair
import app.bookmark.BookmarksUiState
import app.bookmark.BookmarksViewModel
import bookmarks.CloseSnackbarAction
import media.MediaUtils
import com.bumptech.glide.d_2
import com.priraro.lamarr.R
import com.welredor.android.config.api.model.SdkConfiguration
import autoplay.AutoPlayDisposable
import autoplay.ConditionInvoker
import app.event.Chapter
import app.event.EventCardState
import app.event.InsiderSection
import app.event.VideoPlayerSettings
import app.bootstrap.AppUtils
import app.device.AppStateMonitor
import app.videohome.LambdaDispatcher
import durations.Durations
import sdk.error.SdkBaseException as ApiErrorException
import app.player.model.EventVideoTrack
import explore.ExploreState
import explore.ExploreViewModel
import explore.SearchResult
import explore.UiState
import feed.ArticleEvent
import app.content.feed.ArticleTeaser
import app.content.feed.InsiderEvent
import app.content.feed.ItemSelection
import app.content.feed.PodcastShowEvent
import app.content.feed.TopicEvent
import app.content.feed.VerticalVideoEvent
import app.video.LambdaDispatch
import app.home3.HomeActionRunnable
import app.home3.HomeViewModel
import app.feed.list.CollectionsSuccess
import app.feed.list.HomeUiState
import http.isRetryable
import input.InputChange
import app.insider2.CymeDexUiState
import app.insider2.CymeDexViewModel
import app.insider2.SuccessState
import app.insider.ui.InsiderSectionUiModel
import io.reactivex.Flowable
import app.entitlement.ui.ItemType
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import lazylist.ItemListScope
import lazylist.ItemListScopeImpl
import listitems.ListContentType
import loading.LabelItem
import loading.TextStates
import app.belmetor.util.BelmetorUtils
import material.SnackbarLength
import menu.ContextMenuBuilder
import menu.MenuState
import app.channels.DualQueueHolder
import metricmodel.Metric
import metricmodel.MetricContext
import app.metrics.MetricsDependencies
import app.metric.query.MetricFunction
import app.metric.query.MetricRepository
import app.metric.query.MetricsQueryAction
import panels.ContentRendererHolder
import app.compose.ui.ContentScope
import panels.ContentState
import app.compose.ui.ContentWrapper
import app.player2.PlayerUiState
import app.player2.PlayerViewModel
import app.player2.VideoPlayerUiState
import playerevents.PlayerEvent
import gifting.GiftingCoroutine
import playhead.PlayheadTimeUpdater
import playheadcore.PlayheadController
import retrofit2.HttpException
import screen.WindowEffectResult
import app.screens.ContentSource
import scrolling.QueueItem
import scrolling.ScrollAnimationOptions
import scrolling.ScrollAnimationState
import androidx.compose.foundation.gestures.ScrollConfig
import scrolling.ScrollHandler
import scrolling.ScrollSession
import search.SearchResultsPage
import selection.DurationContent
import selection.MenuClick
import selection.MenuClipboardAction
import selection.ScopedMenuAction
import selection.SelectionAnchor
import androidx.compose.foundation.text.selection.SelectionLayout
import selection.TextMenuController
import selection.addMenuItem
import semantics.SemanticsAction
import semantics.SemanticsKeys
import semantics.SemanticsScope
import semantics.setContentDescription
import semantics.setOnClick
import semantics.setPaneTitle
import semantics.setRole
import semantics.setStateDescription
import app.glance.session.ChannelCollector
import app.glance.session.FirebaseSink
import app.glance.session.ResetDelayCoroutine
import session.SessionTimeouts
import session.TimerHost
import app.snackbar.SnackBarAction
import app.snackbar.SnackBarState
import app.player.ui.PlayerSpeedItemsContent
import androidx.sqlite.SQLiteConnection as SqlConnection
import strings.AndroidStringResourceProvider
import app.textmenu.ContextMenuItem
import textmenu.TextMenuIcons
import textstate.MenuIconButtonComposables
import textstate.SelectionMask
import theme.findActivity
import app.datetime.DateFormatter
import app.candidate.CandidateManager
import units.ScreenDensity
import app.playerui.ArticleImageStyle
import app.playerui.YoutubePlayerHolder

/**
 * Each slot's type depends on kind, and each branch casts its slots on entry, so a slot of the
 * wrong type throws ClassCastException the first time that kind is invoked. Any kind outside 0 to
 * 28 falls into the bookmarks branch.
 */
class ArticleFragment(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?) : Function1<Any?, Any?> {

    /**
     * The options argument is not stored; scrollState, job and session fill the slots kind 4
     * reads.
     */
    constructor(scrollState: ScrollAnimationState, options: ScrollAnimationOptions, job: Job, session: ScrollSession) : this(4, scrollState, job, session)
    /**
     * The collector argument is dropped; kind 15 only needs the timer, the timeouts and the host.
     */
    constructor(timer: FirebaseSink, timeouts: SessionTimeouts, collector: ChannelCollector, host: TimerHost) : this(15, timer, timeouts, host)
    /**
     * The lists are swapped when stored, so eventsOnPage lands in third and microeventsOnPage in
     * second, matching the argument order kind 17 passes to copy.
     */
    constructor(viewModel: ArticleDetailViewModel, eventsOnPage: List<*>, microeventsOnPage: List<*>) : this(17, viewModel, microeventsOnPage, eventsOnPage)
    /**
     * The text goes into the first slot, ahead of both values, for branches that cast first as
     * String.
     */
    constructor(secondValue: Any?, thirdValue: Any?, text: String, kind: Int) : this(kind, text, secondValue, thirdValue)
    /**
     * The list goes into the third slot, as the SQL branch expects for its extra bind values.
     */
    constructor(list: List<*>, firstValue: Any?, secondValue: Any?, kind: Int) : this(kind, firstValue, secondValue, list)
    /**
     * The config argument is dropped; kind 5 needs only the two float refs and the handler.
     */
    constructor(offset: Ref.FloatRef, handler: ScrollHandler, velocity: Ref.FloatRef, config: ScrollConfig) : this(5, offset, handler, velocity)
    /**
     * The key is stored first and the manager second, the layout kind 3 reads.
     */
    constructor(manager: CandidateManager, key: String, item: QueueItem) : this(3, key, manager, item)

    /**
     * Every branch returns a value: Unit for side-effect branches, a new state copy for reducers,
     * or an object used as an effect result.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Runs one SQL statement on the connection passed as the argument: first is the SQL,
        // second is bound to parameter 1, and each list element is bound to the next index.
        0 -> {
            first as String
            second as String
            third as List<String>
            val sqlConnection = arg as SqlConnection
            val statement = sqlConnection.prepare(first)
            try {
                statement.bindText(1, second)
                // Bind indices are 1-based and slot 1 is taken, so a list of ["a", "b"] binds to
                // parameters 2 and 3.
                for (iv in third.withIndex()) {
                    statement.bindText(iv.index + 2, iv.value)
                }
                // The statement is stepped once and its result is ignored. The finally block
                // closes the statement even when binding or stepping throws.
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        // Reduces an ExploreState after a failed search page load. It clears the loading flag and
        // shows a short snackbar whose text is first, with a retry button wired to the view
        // model's retrySearch.
        1 -> {
            second as UiState
            third as ExploreViewModel
            first as String
            val state = arg as ExploreState
            val strings = third.stringResourceProvider as AndroidStringResourceProvider
            // The cast of second requires the current search state to be a SearchResult; any other
            // UiState throws here.
            state.copy(
                searchState = (second as SearchResult).copy(isLoadingNewPage = false),
                snackbarState = SnackBarState(
                    message = first,
                    duration = SnackbarLength.Short,
                    showSnackbar = true,
                    snackBarAction = SnackBarAction(
                        buttonTxt = strings.getStringResource(R.string.str_retry),
                        buttonDescription = strings.getStringResource(R.string.str_retry),
                        clickAction = third::retrySearch
                    ),
                    closeSnackbar = third::closeSnackbar
                )
            )
        }
        // Appends a newly loaded search page (third) to the existing results and advances the page
        // counter.
        2 -> {
            third as List<ItemSelection>
            first as SearchResultsPage?
            second as ExploreViewModel
            val state = arg as ExploreState
            state.copy(
                searchState = SearchResult(
                    items = (((state.searchState as? SearchResult)?.items ?: emptyList()) + third).distinctBy {
                        val (id, type) = when (it) {
                            is ArticleEvent -> it.teaser.tegId to "article:"
                            is TopicEvent -> it.teaser.id to "topic:"
                            is InsiderEvent -> it.teaser.id to "insiderEvent:"
                            is PodcastShowEvent -> it.teaser.id to "podcastShow:"
                            is VerticalVideoEvent -> it.teaser.id to "verticalVideo:"
                        }
                        "$type$id"
                    },
                    searchFeedbackResponse = ((state.searchState as? SearchResult)?.searchFeedbackResponse ?: emptyList()) +
                        (first?.searchFeedbackResponse ?: emptyList()),
                    hasMoreResults = first?.hasMoreResults ?: true,
                    isLoadingNewPage = false
                ),
                searchPage = state.searchPage + 1
            )
        }
        // DisposableEffect body that registers a ConditionInvoker for the queue item under the key
        // in the manager's visibilityChecks map, replacing any earlier entry for the same key.
        3 -> {
            second as CandidateManager
            first as String
            third as QueueItem
            arg as DisposableEffectScope
            val isScrolling = ConditionInvoker(third, 0)
            second.visibilityChecks[first] = isScrolling
            // The value built from the manager and key is returned as the effect's result.
            y4_2(2, second, first)
        }
        // Applies one animated scroll delta through the session's scroll logic and cancels the
        // animation job when less than the requested amount is consumed.
        4 -> {
            first as ScrollAnimationState
            second as Job
            third as ScrollSession
            val delta = arg as Float
            // The direction factor is applied on the way in and again on the way out, so
            // consumedDelta is in the same sign convention as delta.
            val direction = if (first.reverseDirection) 1f else -1f
            val scrollLogic = first.scrollLogic
            val convertedDelta = scrollLogic.toOffset(scrollLogic.reverseIfNeeded(delta * direction))
            val target = third.scrollLogic
            val consumedDelta = scrollLogic.offsetToFloat(
                scrollLogic.reverseOffsetIfNeeded(target.performScroll(target.outerScope, convertedDelta, 1))
            ) * direction
            // The magnitudes are compared, so direction does not matter. For example, a delta of
            // 10 with only 6 consumed means the content hit an edge, and the job is cancelled with
            // both numbers in the message.
            if (abs(consumedDelta) < abs(delta))
                second.cancel(CancellationException("Scroll animation cancelled because scroll was not consumed" + " ($consumedDelta < $delta)", null))
            Unit
        }
        // Per-frame step of a fling-style animation: first holds the last applied animation value
        // and third receives the current velocity.
        5 -> {
            first as Ref.FloatRef
            second as ScrollHandler
            third as Ref.FloatRef
            val animationRun = arg as AnimationRun
            // Only the change since the previous frame is scrolled. With a previous value of 100
            // and a current value of 110, delta is 10.
            val delta = (animationRun.valueState.value as Number).toFloat() - first.element
            val consumed = second.scrollBy(delta)
            // The last value is stored before the cancel check, so the ref stays in step with the
            // animation even on the final frame.
            first.element = (animationRun.valueState.value as Number).toFloat()
            third.element = ((animationRun.animation as TypedAnimation).velocityFromVector.invoke(animationRun.velocityVector) as Number).toFloat()
            // A gap of more than half a pixel stops the animation. For example, 10 requested and
            // 9.2 consumed gives 0.8, which cancels it; 9.6 consumed would not.
            if (abs(delta - consumed) > 0.5f) {
                animationRun.cancelAnimation()
            }
            Unit
        }
        // Consumes a pointer change when the selection layout handles it at that position for the
        // anchor, and records in the boolean ref that a change was handled.
        6 -> {
            first as SelectionLayout
            second as SelectionAnchor
            third as Ref.BooleanRef
            val change = arg as InputChange
            if (first.handlesChange(change.position, second)) {
                change.consume()
                third.element = true
            }
            Unit
        }
        // Adds the five text menu items to a context menu builder, each enabled by one bit of the
        // selection mask.
        7 -> {
            first as State<SelectionMask>
            second as TextMenuController
            third as MenuState
            val builder = arg as ContextMenuBuilder
            // Bits: 1 copy, 2 paste, 4 cut, 8 select all, 16 autofill. A flags value of 5 enables
            // cut and copy only. Each item gets a DurationContent with its own code, 5 to 9, bound
            // to the controller.
            val rawValue = first.value.flags
            builder.addMenuItem(third, MenuIconButtonComposables.Cut, (rawValue and 4) == 4, DurationContent(second, 5))
            builder.addMenuItem(third, MenuIconButtonComposables.Copy, (rawValue and 1) == 1, DurationContent(second, 6))
            builder.addMenuItem(third, MenuIconButtonComposables.Paste, (rawValue and 2) == 2, DurationContent(second, 7))
            builder.addMenuItem(third, MenuIconButtonComposables.SelectAll, (rawValue and 8) == 8, DurationContent(second, 8))
            builder.addMenuItem(third, MenuIconButtonComposables.Autofill, (rawValue and 16) == 16, DurationContent(second, 9))
            Unit
        }
        // Fills the platform text menu list held by the DualQueueHolder from the controller's
        // current abilities, using the framework's standard labels and action-mode drawables.
        8 -> {
            first as TextMenuController
            second as CoroutineScope
            third as Context
            val session = arg as DualQueueHolder
            // refresh is called before the items are read and again after they are added.
            session.refresh()
            val items = session.items

            val canCut = first.canCut()
            // Each click action is built whether or not its item is added; only the can-check
            // decides whether the item is added. Items are added in the order cut, copy, paste,
            // select all, autofill.
            val cutClick = MenuClick(ScopedMenuAction(second, MenuClipboardAction(first, null, 1), 0), null, 1)
            val cutResources = third.resources
            if (canCut) {
                items.add(
                    ContextMenuItem(
                        TextMenuIcons.Cut,
                        cutResources.getString(android.R.string.cut),
                        android.R.attr.actionModeCutDrawable,
                        cutClick
                    )
                )
            }

            val canCopy = first.canCopy()
            val copyClick = MenuClick(ScopedMenuAction(second, MenuClipboardAction(first, null, 2), 0), null, 1)
            val copyResources = third.resources
            if (canCopy) {
                items.add(
                    ContextMenuItem(
                        TextMenuIcons.Copy,
                        copyResources.getString(android.R.string.copy),
                        android.R.attr.actionModeCopyDrawable,
                        copyClick
                    )
                )
            }

            val canPaste = first.canPaste()
            val pasteClick = MenuClick(ScopedMenuAction(second, MenuClipboardAction(first, null, 3), 0), null, 1)
            val pasteResources = third.resources
            if (canPaste) {
                items.add(
                    ContextMenuItem(
                        TextMenuIcons.Paste,
                        pasteResources.getString(android.R.string.paste),
                        android.R.attr.actionModePasteDrawable,
                        pasteClick
                    )
                )
            }

            val canSelectAll = first.canSelectAll()
            val afterSelectAll = DurationContent(first, 10)
            val selectAll = DurationContent(first, 11)
            val selectAllResources = third.resources
            // Select all is the only item with a second action in MenuClick, built from code 10
            // next to the main action's code 11.
            val selectAllClick = MenuClick(selectAll, afterSelectAll, 1)
            if (canSelectAll) {
                items.add(
                    ContextMenuItem(
                        TextMenuIcons.SelectAll,
                        selectAllResources.getString(android.R.string.selectAll),
                        android.R.attr.actionModeSelectAllDrawable,
                        selectAllClick
                    )
                )
            }

            val canAutofill = first.canAutofill()
            val autofill = DurationContent(first, 12)
            val autofillResources = third.resources
            // Autofill passes 0 instead of a drawable attribute.
            val autofillClick = MenuClick(autofill, null, 1)
            if (canAutofill) {
                items.add(
                    ContextMenuItem(
                        TextMenuIcons.Autofill,
                        autofillResources.getString(android.R.string.autofill),
                        0,
                        autofillClick
                    )
                )
            }
            session.refresh()
            Unit
        }
        // Error handler for a metrics publish. Only an HttpException with a retryable status code
        // leads to any action, and every other throwable returns Unit.
        9 -> {
            first as MetricsDependencies
            second as MetricContext?
            third as List<Metric>?
            arg as Throwable
            if (arg is HttpException && arg.code().isRetryable()) {
                val dao = first.dao
                // On the retry path second and third are asserted non-null, so a null context or
                // metrics list throws here. The work runs as a kind 14 instance with the dao,
                // context and metrics in its slots.
                AppUtils.runInTransaction(dao.database, false, true, ArticleFragment(14, dao, second!!, third!!))
            }
            Unit
        }
        // Publishes a metrics list in batches whose size comes from the SDK configuration.
        10 -> {
            first as SdkConfiguration
            second as MetricsDependencies
            third as MetricContext
            val metrics = arg as List<*>
            // chunked needs a positive size and throws IllegalArgumentException otherwise. For
            // example, 25 metrics with n = 10 make batches of 10, 10 and 5, emitted one by one.
            val chunks = Flowable.fromIterable(metrics.chunked(first.n))
            // Each batch is logged as it is emitted, then handed on with a LambdaDispatch of kind
            // 20 holding the dependencies and context. The branch returns whatever that call
            // returns.
            BelmetorUtils.logOnEach(chunks, second.logger, "Attempting to publish metrics")
                .c(CallbackAdapter(LambdaDispatch(20, second, third), 17))
        }
        // Builds a ContentRendererHolder from the state passed in and the captured density, float
        // mapping and player state.
        11 -> ContentRendererHolder(arg as ContentState, first as ScreenDensity, second as Function1<Float, Float>, third as PlayerStateValue)
        // Semantics for a panel: sets the pane title and adds a Dismiss action in every state
        // except Closed.
        12 -> {
            first as String
            second as ContentRendererHolder
            third as CoroutineScope
            arg as SemanticsScope
            arg.setPaneTitle(first)
            if ((second.anchoredState.currentValueState as MutableState<*>).value != ContentState.Closed) {
                arg.set(SemanticsKeys.Dismiss, SemanticsAction(null, MultiActionFunction0(15, second, third)))
            }
            Unit
        }
        // Same as kind 12, but Dismiss is offered only while the wrapper's current value is Open,
        // so other states get no Dismiss action.
        13 -> {
            first as String
            second as ContentWrapper
            third as CoroutineScope
            arg as SemanticsScope
            arg.setPaneTitle(first)
            if ((second.anchoredState.currentValueState as MutableState<*>).value == ContentScope.Open) {
                arg.set(SemanticsKeys.Dismiss, SemanticsAction(null, MultiActionFunction0(14, second, third)))
            }
            Unit
        }
        // Transaction body run from kind 9. It stores the metrics, then runs a second step only
        // when a check keyed by the context id returns 0.
        14 -> {
            first as MetricRepository
            second as MetricContext
            third as List<Metric>
            arg as SqlConnection
            // The list is copied into a fresh array before it is passed into the transaction.
            val metricsCopy = third.toTypedArray().copyOf()
            val database = first.database
            // The Int casts require each transaction block to return an Int; a different result
            // type throws ClassCastException.
            AppUtils.runInTransaction(database, false, true, LambdaDispatcher(3, first, metricsCopy)) as Int
            // This call passes its two boolean flags the other way round from the calls before and
            // after it.
            if (AppUtils.runInTransaction(database, true, false, MetricsQueryAction(second.id, 0)) as Int == 0) {
                AppUtils.runInTransaction(database, false, true, MetricFunction(first, second, 1)) as Int
            }
            Unit
        }
        // Session timer step: while elapsed time is still below the timeout, pushes the recorded
        // start time forward by one timeout, then always launches the reset coroutine on the host.
        15 -> {
            first as FirebaseSink
            second as SessionTimeouts
            third as TimerHost
            if (Durations.compare(first.elapsed(), second.timeout) < 0) {
                val extraTime = second.timeout
                val startTime = first.startTime
                // Moves the recorded start time forward atomically.
                addTime@ while (true) {
                    // The start time must already be set, otherwise IllegalStateException is
                    // thrown.
                    val current = startTime.get()
                    val startedAt = current
                        ?: throw IllegalStateException("Start the timer with startTimer before calling addTime")
                    // A negative timeout is rejected with IllegalArgumentException before any
                    // update.
                    if (!Durations.isNonNegative(extraTime)) {
                        throw IllegalArgumentException("Cannot call addTime with a negative duration")
                    }
                    // For example, a start of 1000 ms with a 30 s timeout becomes 31000.
                    val updated: Long? = Durations.toMillis(extraTime) + startedAt
                    // The compare-and-set is retried while the reference still holds the value
                    // read. If another thread replaced it, the inner loop exits and the outer loop
                    // rereads and recomputes.
                    do {
                        if (startTime.compareAndSet(current, updated)) {
                            break@addTime
                        }
                    } while (startTime.get() === current)
                }
            }
            first.launch(block = ResetDelayCoroutine(third, null, 1))
            Unit
        }
        // Reduces the insider screen state: maps each raw section to a UI model, then marks
        // loading finished and sets the snackbar from second.
        16 -> {
            first as ArrayList<InsiderSection>
            second as SnackBarState?
            third as CymeDexViewModel
            arg as CymeDexUiState
            // String lookups for the cadence text and event mapping go through a
            // StringResourceFunction bound to the view model.
            val getStringResource = StringResourceFunction(third, 21)
            val entrypoint = ContentSource.VIDEO_INSIDER
            val sections = first.mapIndexed { index: Int, item: InsiderSection ->
                val sectionType = item.sectionType
                val subTitle = item.subTitle
                // Splits at the first space: "Weekly Tech Show" gives ["Weekly", "Tech Show"].
                // With no space both parts are the whole subtitle, because substringAfter falls
                // back to its second argument.
                val subTitleParts = if (subTitle != null) {
                    listOf(subTitle.substringBefore(" "), subTitle.substringAfter(" ", subTitle))
                } else {
                    null
                }
                val days = item.cadenceDays
                val time = item.cadenceTime
                // A cadence line is produced only when both days and time are present and
                // non-blank; otherwise it is null.
                val cadence = if (days != null && !days.isBlank() && time != null && !time.isBlank()) {
                    val dayText = MediaUtils.formatDays(days)
                    val gmtTime = DateFormatter.toGmtTime(time)
                    // Accepts "18:30" or "18.30". Missing or non-numeric parts become 0, so "18"
                    // is read as 18:00.
                    val parts = gmtTime.split(if (gmtTime.contains(":")) ":" else ".")
                    val hour = parts.firstOrNull()?.toIntOrNull() ?: 0
                    val minute = (if (parts.size > 1) parts[1].toIntOrNull() else null) ?: 0
                    // The cadence time is given in GMT and shown in the device's zone.
                    val gmtCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                    // Only hour and minute are set on today's GMT calendar; converting its instant
                    // to the default zone gives the local wall-clock time.
                    gmtCalendar.set(Calendar.HOUR_OF_DAY, hour)
                    gmtCalendar.set(Calendar.MINUTE, minute)
                    val localCalendar = Calendar.getInstance()
                    localCalendar.timeInMillis = gmtCalendar.timeInMillis
                    val localHour = localCalendar.get(Calendar.HOUR_OF_DAY)
                    val localMinute = localCalendar.get(Calendar.MINUTE)
                    // Converts to a 12-hour clock: local hour 0 shows as "12am", 12 as "12pm" and
                    // 19 as "7pm".
                    val hourText = when {
                        localHour == 0 -> "12"
                        localHour <= 12 -> localHour.toString()
                        else -> (localHour - 12).toString()
                    }
                    val amPm = if (localHour < 12) "am" else "pm"
                    // Minutes are shown only when non-zero and padded to two digits. For example,
                    // 18:05 GMT on a device at GMT+1 gives "7.05pm".
                    val timeText = if (localMinute == 0) {
                        hourText + amPm
                    } else {
                        hourText + "." + localMinute.toString().padStart(2, '0') + amPm
                    }
                    // Zone label preference: the formatter's abbreviation, then the zone's short
                    // display name, and only when that name itself starts with GMT an offset
                    // computed here.
                    val zone = TimeZone.getDefault()
                    var zoneText = "GMT"
                    val abbreviation = DateFormatter.timeZoneAbbreviation(Date(), zone)
                    if (abbreviation == null) {
                        val displayName = zone.getDisplayName(zone.inDaylightTime(Date()), TimeZone.SHORT)
                        if (displayName.startsWith("GMT")) {
                            val offset = zone.getOffset(System.currentTimeMillis())
                            // Offsets are in milliseconds. 19800000 gives 5 hours and 30 minutes;
                            // abs keeps the minutes positive for zones west of GMT.
                            val offsetHours = offset / 3600000
                            val offsetMinutes = abs(offset % 3600000 / 60000)
                            // A zero offset keeps the plain "GMT" label.
                            if (offsetHours != 0 || offsetMinutes != 0) {
                                zoneText = if (offsetMinutes == 0) {
                                    "GMT" + DateFormatter.formatOffsetHours(offsetHours)
                                } else {
                                    "GMT" + DateFormatter.formatOffsetHours(offsetHours) + ":" +
                                        (if (offsetMinutes < 10) "0$offsetMinutes" else offsetMinutes.toString())
                                }
                            }
                        } else {
                            zoneText = displayName
                        }
                    } else {
                        zoneText = abbreviation
                    }
                    // The cadence string fills its resource format with day text, time text and
                    // zone text, in that order.
                    getStringResource.invoke(R.string.show_cadence_format, arrayOf(dayText, timeText, zoneText)) as String?
                } else {
                    null
                }
                // Each event is mapped with its section index and its own index, plus the fixed
                // entrypoint and the section type.
                val events = item.events.mapIndexed { index2, event ->
                    d_2.J(event, getStringResource, entrypoint, sectionType, index, index2, 72)
                }
                InsiderSectionUiModel(
                    item.slug,
                    sectionType,
                    subTitle,
                    subTitleParts,
                    item.headline,
                    item.summary,
                    item.imageUrl,
                    cadence,
                    events,
                    item.showViewMore
                )
            }
            // The snackbar is replaced by second even when second is null.
            arg.copy(insiderSectionState = SuccessState(sections), isLoading = false, showInsiderSnackbar = second)
        }
        // Reducer that sets the two event lists and the view model's current article index; the
        // fourth argument is passed as null.
        17 -> {
            first as ArticleDetailViewModel
            second as List<*>
            third as List<*>
            val state = arg as ArticleDetailUIState
            state.copy(third, second, first.currentArticleIndex, null)
        }
        // DisposableEffect body that adds a lifecycle observer built from the two callbacks, then
        // returns a value built from the owner and that observer as the effect result.
        18 -> {
            first as LifecycleOwner
            second as Function0<*>
            third as Function0<*>
            arg as DisposableEffectScope
            val observer = v_2(3, second, third)
            first.lifecycle.addObserver(observer)
            y4_2(3, first, observer)
        }
        // Builds the new home state from the store's current value rather than the argument,
        // replacing the collections with second. Only the event card state is taken from the
        // argument and updated with third.
        19 -> {
            first as HomeViewModel
            second as ArrayList<*>
            third as EventCardState
            arg as HomeUiState
            (first.store().state.value as HomeUiState).copy(
                homeState = CollectionsSuccess(
                    collections = second,
                ),
                homeEventCardState = arg.homeEventCardState.copy(eventCardState = third)
            )
        }
        // Reducer that shows a short generic error snackbar on the home screen, with a retry
        // action bound to the view model, teaser and item type, and a close action.
        20 -> {
            first as HomeViewModel
            second as ArticleTeaser
            third as ItemType
            arg as HomeUiState
            SubscriberRegistry.logger.debug("Creating snackbar state")
            val strings = first.stringResourceProvider as AndroidStringResourceProvider
            arg.copy(
                snackbarState = SnackBarState(
                    message = strings.getStringResource(R.string.generic_error),
                    duration = SnackbarLength.Short,
                    showSnackbar = true,
                    snackBarAction = SnackBarAction(
                        buttonTxt = strings.getStringResource(R.string.str_retry),
                        buttonDescription = strings.getStringResource(R.string.str_retry),
                        clickAction = b_2(4, first, second, third)
                    ),
                    closeSnackbar = HomeActionRunnable(first, 7)
                )
            )
        }
        // Semantics for a clickable player element: sets the content description, role 0 and a
        // click action bound to the player state and the captured State.
        21 -> {
            first as String
            second as PlayerUiState
            third as State<*>
            arg as SemanticsScope
            arg.setContentDescription(first)
            arg.setRole(0)
            arg.setOnClick(null, MultiActionFunction0(26, second, third))
            Unit
        }
        // Player event listener that acts only while second is true: it hides the controls when
        // third is true and releases them otherwise.
        22 -> {
            first as PlayerUiState
            second as State<Boolean>
            third as State<Boolean>
            arg as PlayerEvent
            val controls = first.controls
            if (second.value) if (third.value) controls.hideControls() else controls.release()
            Unit
        }
        // Starts chapter tracking on the player view model's scope. The chapter list is empty
        // unless the current source is an EventVideoTrack.
        23 -> {
            second as PlayerViewModel
            third as Chapter
            first as String
            val state = arg as VideoPlayerUiState
            val chapterTrackingInfo = PlayerViewModel.buildChapterInfo(
                (state.source as? EventVideoTrack)?.chapters ?: emptyList(), third
            )
            val playbackState = state.playbackState
            // The playback state is read once here and passed to the coroutine as it was at launch
            // time.
            second.scope.launch(
                block = GiftingCoroutine(second, first, chapterTrackingInfo, playbackState, third, null, 1)
            )
            Unit
        }
        // Reducer that stores merch events and player settings and queries picture-in-picture
        // availability each time it runs.
        24 -> {
            first as PlayerViewModel
            second as ArrayList<*>
            third as VideoPlayerSettings
            val state = arg as VideoPlayerUiState
            state.copy(
                eventsForMerch = second,
                videoPlayerSettings = third,
                isPipSupported = (first.videoPlayerUseCases.appStateMonitor as AppStateMonitor).isPictureInPictureAvailable()
            )
        }
        // DisposableEffect body that starts the playhead controller when one is given and returns
        // an AutoPlayDisposable holding it, or null when none was given.
        25 -> {
            first as PlayheadTimeUpdater?
            second as ArticleImageStyle
            third as YoutubePlayerHolder
            arg as DisposableEffectScope
            var controller: PlayheadController? = null
            if (first != null) {
                val playhead = first as PlayheadController
                controller = playhead
                playhead.begin()
            }
            AutoPlayDisposable(2, second, third, controller)
        }
        // DisposableEffect body that sets keepScreenOn from third, but only while second is false
        // and an activity window exists.
        26 -> {
            first as Context
            second as State<Boolean>
            third as State<Boolean>
            arg as DisposableEffectScope
            val activity = first.findActivity()
            val window = activity?.window
            if (!second.value && window != null) {
                val decorView: View? = window.decorView
                if (decorView != null) decorView.keepScreenOn = third.value
            }
            // The result is built even when no window was found, in which case it holds null.
            WindowEffectResult(window, 0)
        }
        // Registers the speed items in a lazy list: one entry per element of third, with content
        // type and item content both built from that list and the two callbacks.
        27 -> {
            third as List<*>
            first as Function1<*, *>
            second as Function0<*>
            arg as ItemListScope
            val size = third.size
            val contentType = ListContentType(third, 5)
            val itemContent = composableLambdaInstance(
                2039820996,
                true,
                PlayerSpeedItemsContent(third, third, first, second)
            )
            (arg as ItemListScopeImpl).items(size, null, contentType, itemContent)
            Unit
        }
        // Semantics for a labelled item: the state description comes from the mutable state. The
        // content description joins first and the label and adds an ellipsis, so "Loading" and
        // "Videos" give "Loading Videos...".
        28 -> {
            first as String
            second as LabelItem
            third as MutableState<*>
            arg as SemanticsScope
            arg.setStateDescription(TextStates.describe(third))
            arg.setContentDescription(first + " " + second.label + "...")
            Unit
        }
        else -> {
            // Bookmarks reducer and the fallback for every other kind. It sets the migration flag
            // from the auth pair.
            first as AuthStatePair
            second as ApiErrorException?
            third as BookmarksViewModel
            val state = arg as BookmarksUiState
            // An error makes an indefinite migration-error snackbar; with no error the existing
            // snackbar state is kept unchanged.
            state.copy(
                initBookmarkMigration = first.shouldMigrate,
                snackbarState = second?.let {
                    (third.bookmarksSnackbar.stringProvider as AndroidStringResourceProvider)
                        .getStringResource(R.string.bookmark_migration_error_message).let {
                            SnackBarState(
                                message = it,
                                duration = SnackbarLength.Indefinite,
                                showSnackbar = true,
                                closeSnackbar = third.bookmarksSnackbar.closeAction as CloseSnackbarAction
                            )
                        }
                } ?: state.snackbarState
            )
        }
    }
}
