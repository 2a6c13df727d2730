/*
 * Runs one FlowCollector in many roles: the integer caseId set at construction picks a branch in
 * emit, and the three untyped fields hold that branch's collaborators, cast back to their expected
 * types on every emission. Most branches act as an intermediate step that transforms or filters
 * each value and passes the result to a downstream collector kept in pendingActions. Others write
 * to UI state, start animations, navigate, share or track screens directly. Several branches keep
 * state across emissions in Ref objects, lists, sets or maps owned by the caller, so one instance
 * must receive its values in order. A value or field of the wrong type for the chosen case throws
 * ClassCastException.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.Preferences
import androidx.paging.NULL as PAGING_NULL
import androidx.paging.PagingData
import androidx.paging.map
import app.content.cache.BrirarixHistoryEntity
import app.download.DownloadEvent
import app.download.DownloadStoreImpl
import app.flow.ForwardingCollector
import app.home.HomeViewModel
import app.home.PagerSwipe
import app.home.selectedPage
import app.library.LibraryItem
import app.logging.Logger
import app.navigation.NavEvent
import app.navigation.NavigationState
import app.navigation.Navigator
import app.navigation.TriggerRule
import app.navigation.tracking.ScreenTracker
import app.pdfviewer.PdfViewerViewModel
import app.sync.model.ProgressHistory
import app.sync.model.toSyncedRecord
import app.ui.button.ButtonElevationAnimator
import app.ui.fab.FabElevationAnimator
import app.ui.list.ItemVisibilityInfo
import app.ui.slider.SliderChange
import app.video.VideoItemMapper
import app.video.carousel.CarouselEvent
import app.video.carousel.CarouselTab
import app.video.carousel.CarouselViewModel
import app.video.library.VideoLibraryViewModel
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInfo
import com.priraro.lamarr.R
import gift.DismissGiftShare
import gift.GiftShareEffect
import gift.GiftShareViewModel
import gift.ShareDialogShown
import gift.TriggerShareDialog
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.ReadonlyStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import videohome.VideoHomeViewModel

/**
 * Flow collector whose behaviour is selected by [caseId];
 * the other three fields hold the values captured for that case.
 */
class MultiCaseCollector : FlowCollector<Any?> {

    val caseId: Int // We use an ID to distinguish which case we're handling
    /**
     * Despite its name, this field holds whatever the chosen case casts it to: usually the
     * downstream FlowCollector, but also a Ref, a list, a CoroutineContext, a PagerState or a
     * ProduceStateScope.
     */
    val pendingActions: Any?
    val pendingRecordsIds: Any?
    val pendingAudioUrls: Any?

    constructor(caseId: Int, pendingActions: Any?, pendingRecordsIds: Any?, pendingAudioUrls: Any?) {
        // The general constructor stores all four values as given, so the caller must match caseId
        // to the field types that branch of emit expects.
        this.caseId = caseId
        this.pendingActions = pendingActions
        this.pendingRecordsIds = pendingRecordsIds
        this.pendingAudioUrls = pendingAudioUrls
    }

    /** Reacts to a PDF download event; [event]'s status is matched by ordinal. */
    suspend fun onPdfDownloadEvent(event: DownloadEvent) {
        // The three fields are reused here as the content id, a flag shared across events and the
        // view model. Once the flag is set by a terminal status, every later event returns at
        // once, so the PDF is opened or a failure is shown at most once per flag.
        val contentId = pendingAudioUrls as String
        val handled = pendingActions as Ref.BooleanRef
        val viewModel = pendingRecordsIds as PdfViewerViewModel
        val dispatcher = viewModel.mainDispatcher
        if (handled.element) {
            return
        }
        // Statuses are matched by ordinal position, so changing the order of the status enum
        // changes which branch runs. Ordinal 0 is ignored, and ordinals above 6 throw.
        when (event.status.ordinal) {
            0 -> return
            // Every view model call is wrapped in the view model's mainDispatcher, so the
            // collecting coroutine may run on any dispatcher.
            1, 3, 4 -> withContext(dispatcher) { viewModel.onDownloadProgress(event) }
            2 -> withContext(dispatcher) { viewModel.showDownloadPending() }
            5 -> {
                // Download finished: look up the stored file and open it
                handled.element = true
                val store = viewModel.pdfDownloads.store as DownloadStoreImpl
                // The path lookup runs on the store's ioDispatcher. A null result, meaning no
                // stored file for contentId, is reported to the user instead of being opened.
                val filePath = withContext(store.ioDispatcher) { store.findFilePath(contentId) }
                if (filePath == null) {
                    Logger.error("PdfViewerViewModel Download marked complete but file not found")
                    withContext(dispatcher) { viewModel.showFileMissing() }
                    return
                }
                Logger.info("PdfViewerViewModel Download complete, opening: $filePath")
                withContext(dispatcher) { viewModel.openPdf(filePath) }
            }
            6 -> {
                // A failure is terminal in the same way as completion, so later progress events
                // for the same flag are ignored.
                handled.element = true
                Logger.error("PdfViewerViewModel PDF download failed for $contentId")
                withContext(dispatcher) { viewModel.showDownloadFailed() }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override suspend fun emit(value: Any?) {
        // Any caseId outside 0 to 23 falls through to the last branch, which expects a Boolean
        // value.
        when (caseId) {
            0 -> { // brirarixHistories matching the pending ids or audio urls
                // Keeps a history when its id or articleTegId is in the pending id set, or when
                // its non-blank audioUrl is in the pending url set. For example, an entity with id
                // "x", articleTegId "y" and audio url "u" passes if the ids contain "y" alone. The
                // matches are converted with toSyncedRecord before being emitted.
                val histories = (value as List<BrirarixHistoryEntity>).filter {
                    (pendingRecordsIds as Set<String>).contains(it.id) ||
                            (pendingRecordsIds as Set<String>).contains(it.articleTegId) ||
                            (it.audioUrl?.isNotBlank() == true && it.audioUrl in (pendingAudioUrls as Set<String>))
                }
                (pendingActions as FlowCollector<Any?>).emit(histories.map { it.toSyncedRecord() })
            }

            1 -> {
                val downstream = pendingActions as FlowCollector<Any?>
                // Reads one preference key from each Preferences snapshot and emits the stored
                // value, or the default held in pendingAudioUrls when the key is absent.
                val stored = (value as Preferences)[pendingRecordsIds as Preferences.Key<Any>]
                downstream.emit(stored ?: pendingAudioUrls)
            }

            2 -> {
                // Keeps the list of interactions that are still active: each end event removes the
                // start event it refers to.
                val interaction = value as Interaction
                val interactions = pendingActions as ArrayList<Interaction>
                when (interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
                // The most recent interaction still active decides the elevation; an empty list
                // yields null.
                val lastInteraction = interactions.lastOrNull()
                val scope = pendingRecordsIds as CoroutineScope
                val animator = pendingAudioUrls as ButtonElevationAnimator
                // The animation is launched in the given scope, so emit returns without waiting
                // for it to finish.
                scope.launch { animator.animateTo(lastInteraction) }
            }

            3 -> {
                // The transform receives the current accumulator element and the new value, and
                // returns a Flow.
                val transform = pendingRecordsIds as suspend (Any?, Any?) -> Flow<Any?>
                val flow = transform((pendingAudioUrls as Ref.ObjectRef<Any?>).element, value)
                val accumulator = pendingAudioUrls as Ref.ObjectRef<Any?>
                val downstream = pendingActions as FlowCollector<Any?>
                // The inner flow is collected fully before this emit returns, with a
                // ForwardingCollector that shares the same accumulator Ref and downstream
                // collector.
                flow.collect(ForwardingCollector(accumulator, downstream))
            }

            4 -> {
                val effect = value as GiftShareEffect
                val context = pendingAudioUrls as Context
                // DismissGiftShare runs the dismiss callback. Any effect other than
                // TriggerShareDialog throws.
                if (effect == DismissGiftShare) {
                    (pendingActions as () -> Unit)()
                } else {
                    if (effect !is TriggerShareDialog) {
                        throw NoWhenBranchMatchedException()
                    }
                    (pendingRecordsIds as GiftShareViewModel).onEvent(ShareDialogShown)
                    val string = context.resources.getString(R.string.story_gift_share)
                    val title = effect.title
                    // Builds the share text as the localized prefix, a blank line, the title, then
                    // the link, each on its own line. With prefix "P", title "T" and link "L", the
                    // result is "P\n\nT\nL\n".
                    val text = string + "\n\n" + title + "\n" + effect.link + "\n"
                    val intent = Intent("android.intent.action.SEND")
                    intent.type = "text/plain"
                    intent.putExtra("android.intent.extra.SUBJECT", title)
                    intent.putExtra("android.intent.extra.TEXT", text)
                    // The chooser uses the title as its heading. startActivity is called on the
                    // given Context as it is.
                    val chooser = Intent.createChooser(intent, title)
                    context.startActivity(chooser)
                }
            }

            // Delegates to onPdfDownloadEvent, which reads its inputs from the same three fields.
            5 -> onPdfDownloadEvent(value as DownloadEvent)

            6 -> {
                val downstream = pendingActions as FlowCollector<Any?>
                val pagingData = value as PagingData<Any>
                val mapper = pendingRecordsIds as VideoItemMapper
                val viewModel = pendingAudioUrls as VideoHomeViewModel
                // Each PagingData emission is mapped lazily: mapper.map runs per item as pages
                // load, with the same view model passed every time.
                downstream.emit(pagingData.map { item -> mapper.map(item, viewModel) })
            }

            7 -> {
                val downstream = pendingActions as FlowCollector<Any?>
                val loader = pendingRecordsIds as HistoryRecordsLoader
                val ids = pendingAudioUrls as List<Any?>
                // The incoming value is ignored. Each emission triggers loader.load with the fixed
                // id list and forwards its result.
                downstream.emit(loader.load(ids))
            }

            8 -> {
                // Same active-interaction bookkeeping as case 2, but it drives a
                // FabElevationAnimator instead of a button animator.
                val interaction = value as Interaction
                val interactions = pendingActions as ArrayList<Interaction>
                when (interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
                val lastInteraction = interactions.lastOrNull()
                val scope = pendingRecordsIds as CoroutineScope
                val animator = pendingAudioUrls as FabElevationAnimator
                scope.launch { animator.animateTo(lastInteraction) }
            }

            9 -> {
                val navigationState = value as NavigationState
                // The route is looked up in the state's arguments under the current key. A missing
                // entry gives null, which never equals a screen route.
                val route = navigationState.arguments[navigationState.currentKey] as String?
                val onScreen = pendingActions as Ref.BooleanRef
                val wasOnScreen = onScreen.element
                val isOnScreen = route == (pendingRecordsIds as ScreenTracker).screen.route
                onScreen.element = isOnScreen
                // The callback runs only on a change. For example, with the flag starting false,
                // the states A, B, B, A with B as the tracked screen call it with true, then with
                // false.
                if (wasOnScreen != isOnScreen) {
                    (pendingAudioUrls as suspend (Boolean) -> Unit)(isOnScreen)
                }
            }

            10 -> {
                val event = value as NavEvent
                val rules = pendingActions as List<TriggerRule>
                val activeRules = pendingRecordsIds as LinkedHashSet<String>
                val tracker = pendingAudioUrls as ScreenTracker
                // Rules are checked in list order, and the end condition is tested before the
                // start condition. So one event that matches both the end and the start of an
                // active rule ends it and starts it again, and tracks it once more.
                for (rule in rules) {
                    val name = rule.name
                    if (activeRules.contains(name) && rule.endCondition.matches(event)) {
                        activeRules.remove(name)
                    }
                    if (!activeRules.contains(name) && rule.startCondition.matches(event)) {
                        // activeRules holds names, so two rules that share a name share one active
                        // entry.
                        activeRules.add(name)
                        // Tracking fires only when a rule becomes active, not for each event while
                        // it stays active.
                        tracker.track(null, rule.event.name)
                    }
                }
            }

            11 -> {
                val page = (value as Number).toInt()
                val carousel = pendingActions as CarouselViewModel
                // The view model is told the selected page first, then navigation goes to that
                // tab's route. The page must be a valid index into the current tab list.
                carousel.dispatch { carousel.onPageSelected(page) }
                val tabs = (pendingAudioUrls as State<List<CarouselTab>>).value
                (pendingRecordsIds as Navigator).navigate(tabs[page].route)
            }

            12 -> {
                when (val event = value as CarouselEvent) {
                    is CarouselEvent.Shown -> Unit
                    is CarouselEvent.TabSelected -> {
                        // Index 0 refreshes the home view model; every other index reloads the
                        // library view model. Each runs in its own view model's scope, so emit
                        // does not wait for it.
                        if (event.index == 0) {
                            val viewModel = pendingActions as VideoHomeViewModel
                            viewModel.scope.launch { viewModel.refresh() }
                        } else {
                            val libraryViewModel = pendingRecordsIds as VideoLibraryViewModel
                            libraryViewModel.scope.launch { libraryViewModel.reload() }
                        }
                    }
                    is CarouselEvent.Scrolled -> Unit
                    is CarouselEvent.Navigate -> (pendingAudioUrls as Navigator).navigate(event.route)
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            13 -> {
                val page = (value as Number).toInt()
                // PagerSwipe with the emitted page is sent only while the selected page held in
                // state differs from the pager's current page.
                if (selectedPage(pendingAudioUrls as State<*>) != (pendingActions as PagerState).currentPage) {
                    (pendingRecordsIds as HomeViewModel).onEvent(PagerSwipe(page))
                }
            }

            14 -> {
                // Both maps are built by the caller. The first is searched by item id and then by
                // article id, and the second by audio url.
                val progressById = pendingRecordsIds as LinkedHashMap<String?, ProgressHistory>
                val progressByAudioUrl = pendingAudioUrls as LinkedHashMap<String, ProgressHistory>
                val downstream = pendingActions as FlowCollector<Any?>
                val items = (value as List<LibraryItem>).map { item ->
                    // Match by id, then by article id, then by audio url
                    var history = progressById[item.id]
                    if (history == null) {
                        // Blank article ids and blank audio urls are skipped, so they never match
                        // an empty key.
                        history = item.articleId?.takeUnless { it.isBlank() }?.let { progressById[it] }
                        if (history == null) {
                            history = item.audioUrl?.takeUnless { it.isBlank() }?.let { progressByAudioUrl[it] }
                        }
                    }
                    // Stored progress wins only when it is strictly newer. For example, an item
                    // updated at 100 with a history updated at 150 and position 42 gets progress
                    // 42; if both times are 150, the item is kept as is.
                    if (history != null && history.updatedAt > item.updatedAt) {
                        item.copy(progress = history.position)
                    } else {
                        item
                    }
                }
                downstream.emit(items)
            }

            15 -> {
                val change = value as SliderChange
                // Slider changes are applied only when the list state holds more than one entry.
                // Then the dragging flag is set and the fraction is stored.
                if ((pendingActions as State<List<*>>).value.size > 1) {
                    (pendingRecordsIds as MutableState<Boolean>).value = true
                    (pendingAudioUrls as MutableFloatState).floatValue = change.fraction
                }
            }

            16 -> {
                val previousKey = pendingAudioUrls as Ref.ObjectRef<Any?>
                val distinct = pendingRecordsIds as DistinctFlowImpl<Any?>
                // The key of each value is compared with the key last emitted, not with the
                // previous value.
                val key = distinct.keySelector(value)
                val previous = previousKey.element
                // The NULL marker means no key has been stored yet, so the first value always
                // passes. Later values pass only when their key is not equivalent to the stored
                // one, and then that key is stored.
                if (previous === NULL || !distinct.areEquivalent(previous, key)) {
                    previousKey.element = key
                    (pendingActions as FlowCollector<Any?>).emit(value)
                }
            }

            17 -> {
                val matched = pendingRecordsIds as Ref.BooleanRef
                // Once the flag is set, every value is forwarded with no further predicate call.
                if (matched.element) {
                    (pendingActions as FlowCollector<Any?>).emit(value)
                    return
                }
                val predicate = pendingAudioUrls as suspend (Any?) -> Boolean
                // Values are dropped while the predicate holds. The first value that fails it sets
                // the flag and is emitted.
                if (!predicate(value)) {
                    matched.element = true
                    (pendingActions as FlowCollector<Any?>).emit(value)
                }
            }

            18 -> {
                val stateRef = pendingActions as Ref.ObjectRef<MutableStateFlow<Any?>?>
                val state = stateRef.element
                // After the first value, each value only updates the existing MutableStateFlow,
                // which does not notify collectors when the new value equals the old one.
                if (state != null) {
                    state.value = value
                } else {
                    val scope = pendingRecordsIds as CoroutineScope
                    val result = pendingAudioUrls as CompletableDeferred<StateFlow<Any?>>
                    val newState = MutableStateFlow(value)
                    // The first value creates the state, and the deferred is completed with a
                    // read-only view tied to the scope's Job. The Ref is set afterwards, so only
                    // this first value reaches this path.
                    result.complete(ReadonlyStateFlow(newState, scope.coroutineContext.job))
                    stateRef.element = newState
                }
            }

            19 -> {
                val accumulator = pendingRecordsIds as Ref.ObjectRef<Any?>
                val operation = pendingAudioUrls as suspend (Any?, Any?) -> Any?
                accumulator.element = operation(accumulator.element, value)
                (pendingActions as FlowCollector<Any?>).emit((pendingRecordsIds as Ref.ObjectRef<Any?>).element)
            }

            20 -> {
                // Runs the stored emit lambda with the value in the given context without
                // dispatching. pendingRecordsIds carries the thread context element data computed
                // once in the constructor.
                withContextUndispatched(
                    pendingActions as CoroutineContext,
                    value,
                    pendingRecordsIds as Any,
                    pendingAudioUrls as suspend (Any?) -> Unit
                )
            }

            21 -> {
                val downstream = pendingActions as FlowCollector<Any?>
                val response = value as ApolloResponse<*>
                // The rebuilt response carries the original request's uuid, so downstream can
                // match it to its request.
                val requestUuid = (pendingRecordsIds as ApolloRequest<*>).requestUuid
                val httpResponse = pendingAudioUrls as HttpResponse?
                val builder = response.newBuilder()
                builder.requestUuid(requestUuid)
                // An HttpInfo execution context is added only when an HttpResponse was captured.
                if (httpResponse != null) {
                    System.currentTimeMillis()
                    builder.addExecutionContext(HttpInfo())
                }
                downstream.emit(builder.build())
            }

            22 -> {
                val accumulator = pendingRecordsIds as Ref.ObjectRef<Any?>
                var next = value
                // The accumulator must start as the paging NULL marker for the first value to be
                // taken as is.
                val current = accumulator.element
                // The first value is taken as is; later ones are reduced with the previous result
                if (current !== PAGING_NULL) {
                    // For the values 1, 2 and 3 with addition, the emissions are 1, 3 and 6.
                    next = (pendingAudioUrls as suspend (Any?, Any?) -> Any?)(current, value)
                }
                accumulator.element = next
                (pendingActions as FlowCollector<Any?>).emit((pendingRecordsIds as Ref.ObjectRef<Any?>).element)
            }

            23 -> {
                // Same running fold as case 19; the accumulator's starting element is the initial
                // value passed to the first operation call.
                val accumulator = pendingRecordsIds as Ref.ObjectRef<Any?>
                val operation = pendingAudioUrls as suspend (Any?, Any?) -> Any?
                accumulator.element = operation(accumulator.element, value)
                (pendingActions as FlowCollector<Any?>).emit((pendingRecordsIds as Ref.ObjectRef<Any?>).element)
            }

            else -> {
                // The result is written into the produceState scope's value, and false is written
                // whenever the input is false, without calling the stored function.
                val enabled = value as Boolean
                // When enabled, the current function in state is called with the current layout
                // info and viewport value, and its result must be a Boolean.
                val info = pendingRecordsIds as ItemVisibilityInfo
                (pendingActions as ProduceStateScope<Boolean>).value = if (enabled) {
                    (pendingAudioUrls as State<(Any?, Any?) -> Any?>).value(info.layout.current(), info.viewport.value) as Boolean
                } else {
                    false
                }
            }
        }
    }

    /**
     * The parameters come in a different order from the general constructor, and caseId is passed
     * last. pendingAudioUrls must be Serializable or null.
     */
    constructor(pendingRecordsIds: Any?, pendingAudioUrls: Serializable?, pendingActions: FlowCollector<*>, caseId: Int) {
        this.caseId = caseId
        this.pendingRecordsIds = pendingRecordsIds
        this.pendingAudioUrls = pendingAudioUrls
        this.pendingActions = pendingActions
    }

    constructor(onScreen: Ref.BooleanRef, tracker: ScreenTracker, onChange: suspend (Boolean) -> Unit) {
        // Fixes the screen-visibility case. The initial value of the shared flag decides whether
        // the first navigation state triggers the callback.
        caseId = 9
        pendingActions = onScreen
        pendingRecordsIds = tracker
        pendingAudioUrls = onChange
    }

    constructor(matched: Ref.BooleanRef, downstream: FlowCollector<*>, predicate: suspend (Any?) -> Boolean) {
        // Fixes the drop-while case. The flag is shared through a Ref, so once it is set, the same
        // flag skips the predicate for later values.
        caseId = 17
        pendingRecordsIds = matched
        pendingActions = downstream
        pendingAudioUrls = predicate
    }

    constructor(accumulator: Ref.ObjectRef<*>, operation: suspend (Any?, Any?) -> Any?, downstream: FlowCollector<*>) {
        // Fixes the running-reduce case. The accumulator Ref's starting element controls whether
        // the first value is reduced.
        caseId = 22
        pendingRecordsIds = accumulator
        pendingAudioUrls = operation
        pendingActions = downstream
    }

    constructor(
        downstream: FlowCollector<*>,
        operation: Operation<*>,
        request: ApolloRequest<*>,
        httpResponse: HttpResponse?,
        startMillis: Long
    ) {
        // Fixes the Apollo response case and keeps the downstream collector, the request and the
        // optional HttpResponse.
        caseId = 21
        pendingActions = downstream
        pendingRecordsIds = request
        pendingAudioUrls = httpResponse
    }

    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) {
        // Fixes the undispatched-context case. The thread context elements are computed once here
        // and reused for every emission.
        caseId = 20
        pendingActions = emitContext
        pendingRecordsIds = threadContextElements(emitContext)
        // Wraps the downstream emit in a lambda, so case 20 can call it inside the switched
        // context.
        val emitRef: suspend (Any?) -> Unit = { downstream.emit(it) }
        pendingAudioUrls = emitRef
    }
}
