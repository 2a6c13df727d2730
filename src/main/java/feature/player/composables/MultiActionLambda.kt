/*
 * Runs one of many unrelated callbacks, chosen by the integer kind, on up to three captured
 * arguments plus the single value passed to invoke. Each branch casts the captured values and the
 * invoke argument to the types it expects, then either mutates state, draws, places layout
 * content, registers an observer or builds a reactive pipeline. Kind 19 builds a second instance
 * of this class with kind 20 and uses it as a step of its own pipeline. Instances hold no state
 * besides the three arguments, but some branches mutate objects those arguments point to, so
 * repeated calls can see each other's effects. The branch and cast order must match how each
 * instance was constructed, because a mismatched kind fails with a ClassCastException.
 */
package feature.player.composables

import android.view.View
import android.webkit.WebView

import androidx.compose.foundation.layout.o3_2
import androidx.compose.foundation.layout.y4_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt

import androidx.compose.foundation.gestures.Orientation
import com.welredor.android.EventProperties
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.event.api.model.ClientInfo

import navigation.Navigator
import navigation.SelectableOption

import lazylist.LazyListContent
import lazylist.LazyListReceiver
import lazylist.ListScrollPosition

import java.util.concurrent.TimeUnit

import material.ActionTarget
import material.CompletionHandler
import material.ResultMapper
import material.ScrollOffsetState
import material.SheetAnimateTask
import material.SheetController
import material.SheetOffsetHolder
import material.SheetOffsetState
import material.TabIndicatorDefaults
import material.TooltipLayoutDefaults
import material.TypeCallback

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.t0_2
import kotlin.jvm.internal.u0
import kotlin.jvm.internal.x0_2

import listing.ListAction
import listing.ListUiState
import listing.ListViewModel
import listing.SaveScrollAction

import enrichment.EnrichmentMerger
import enrichment.EventEnricher

import flows.SuspendFlow

import attachments.AttachmentRegistry

import previews.AttachmentPreview

import textinput.DeleteCommandFactory
import textinput.KeyAction
import textinput.KeyInputHandler
import textinput.TextFieldStateHolder

import layout.LookaheadAware
import layout.MeasureReceiver
import layout.MeasuredItem
import layout.PlacementReceiver

import rendering.ContentDrawHandle

import animation.AnimationRun
import animation.VectorConverter

import richtext.SpanAttributes
import richtext.SpanRange
import richtext.TextRangeValue

import styles.ListItemStyle
import listkeys.ItemKeyFactory
import keyfunctions.IndexedKeyFunction
import contenttypes.ItemTypeFunction
import pager.PageItem
import pager.PageSelected
import pager.PagerViewModel
import lifecycleaware.StateListener
import ranges.Ranges
import dimens.TooltipDimens
import tasks.TaskScope
import tasks.Tasks
import providers.ValueProvider
import geometry.SizeValue
import drawing.ContentDrawReceiver
import drawing.DrawScopeHandle
import rounding.Rounding
import transforms.ClipTransform
import drawutil.DrawRestorer
import alignment.HorizontalAlignment
import sessions.SessionController
import sessions.SessionOptions
import sessions.SessionRequest
import suspension.Resumable
import observers.EventObserver
import effects.DisposeAction
import actions.ActionLauncher
import semantics.LabeledAction
import semantics.SemanticsActions
import semantics.SemanticsReceiver
import scrolling.ScrollNode
import sheets.HideTask
import picker.PickerType
import sorting.LoadState
import sorting.SortOption
import listenerhosts.ListenerHost
import listeners.ViewCallbackListener
import services.ServiceRegistry
import callables.CallableTask
import storage.KeyValueStore
import filters.KeyFilter
import geo.GeoIspRequest
import fallbacks.ResultFallback
import watson.WatsonRequest
import rxfunctions.FunctionAdapter
import mapping.MapMerger
import lifecycleobservers.StateObserver
import app.ads.tracking.ImpressionTracker
import tracking.VisibilityTracker
import repository.ContentRepository
import requests.ContentRequest
import contentconfig.ContentConfig
import loaders.ContentLoad
import textfield.CommitText
import textfield.FieldValue
import textfield.InputSession
import textfield.OffsetTranslator
import graphics.ColorValue
import painting.TextPainter
import editing.EditProcessor
import textselection.PreparedSelection
import stacks.StackEntry
import errors.UnmatchedBranchException

/**
 * Function object whose [kind] selects which of several callbacks runs on the captured arguments.
 */
class MultiActionLambda(val kind: Int, val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?) :
    kotlin.jvm.functions.Function1<Any, Any?> {

    /**
     * Puts the function in thirdArg and keeps secondArg as given, so the order of the arguments
     * here does not match the primary constructor.
     */
    constructor(firstArg: Any?, function: Function1<*, *>, secondArg: Any?, kind: Int) :
        this(kind, firstArg, secondArg, function)

    /**
     * Always builds kind 25, where the function is the text callback in thirdArg and the two
     * states go to firstArg and secondArg in the order given.
     */
    constructor(function: Function1<*, *>, firstState: MutableState<*>, secondState: MutableState<*>) :
        this(25, firstState, secondState, function)

    /**
     * Always builds kind 16 and stores items first, the view model second and the selected option
     * third, which is the order that branch reads them back in.
     */
    constructor(viewModel: ListViewModel, selected: SortOption, items: List<*>) :
        this(16, items, viewModel, selected)

    /**
     * Always builds kind 3 with the registry in secondArg, between the two lists.
     */
    constructor(registry: AttachmentRegistry, firstList: List<*>, secondList: List<*>) :
        this(3, firstList, registry, secondList)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(context: Any): Any? {
        // Any kind outside 0 to 28, negative values included, falls to the key command branch at
        // the end.
        when (this.kind) {
            0 -> {
                val items = this.firstArg as List<Any?>
                val style = this.secondArg as ListItemStyle
                val onItem = this.thirdArg as Function1<Any?, Any?>
                val receiver = context as LazyListReceiver
                // The key function and the content type function both take the same items list, so
                // keys and types stay aligned with item positions.
                val keyFactory = ItemKeyFactory(10)
                val size = items.size
                val key = IndexedKeyFunction(9, keyFactory, items)
                val contentType = ItemTypeFunction(items, 8)
                // The item content is wrapped as a composable lambda with a fixed key, so the same
                // slot is reused on recomposition; it gets the list twice along with the style and
                // the click callback.
                val itemContent = ComposableLambdaKt.composableLambdaInstance(
                    2039820996, true,
                    ListItemContent(items, items, style, onItem)
                )
                (receiver as LazyListContent).items(size, key, contentType, itemContent)
                // The list of items is registered with the receiver as one block of size entries,
                // rather than item by item.
                return Unit
            }
            1 -> {
                val viewModel = this.firstArg as PagerViewModel
                val navigator = this.secondArg as Navigator
                val pages = this.thirdArg as State<*>
                val index = context as Int
                // The selection event is sent before navigation, so the view model sees the new
                // index before the route changes.
                viewModel.dispatch(PageSelected(index, viewModel, 0))
                // Pages are read from the State at call time, so the current list is used; an
                // index outside that list throws from the List lookup.
                navigator.navigate(((pages.value as List<*>)[index] as PageItem).route())
                return Unit
            }
            2 -> {
                val owner = this.firstArg as androidx.lifecycle.c0_2
                val listener = this.secondArg as StateListener
                val state = this.thirdArg as MutableState<*>
                // The observer is built from the listener and the mutable state, then handed to
                // the owner's lifecycle; the returned object holds the owner and the same observer
                // instance.
                val observer = androidx.lifecycle.v_2(4, listener, state)
                owner.lifecycle.a(observer)
                return y4_2(10, owner, observer)
            }
            3 -> {
                val registry = this.secondArg as AttachmentRegistry
                val firstList = this.firstArg as List<*>
                val secondList = this.thirdArg as List<*>
                // The pair passed in is forwarded untouched; the preview gets both lists and the
                // registry exactly as captured.
                val pair = context as Pair<*, *>
                return AttachmentPreview(registry, firstList, secondList, pair)
            }
            4 -> {
                val webView = this.firstArg as WebView
                val flagState = this.secondArg as MutableState<Any?>
                val canGoBackState = this.thirdArg as MutableState<Any?>
                val flag = context as Boolean
                // Stores the flag and then samples whether the web view can go back right now, so
                // both states reflect the moment of this call.
                flagState.value = flag
                canGoBackState.value = webView.canGoBack()
                return Unit
            }
            5 -> {
                val lastValue = this.firstArg as u0
                val offsetState = this.secondArg as ScrollOffsetState
                val lastVelocity = this.thirdArg as u0
                val animation = context as AnimationRun
                // delta is how far the animation moved since the previous call, taken from the
                // value saved in lastValue on that call.
                val delta = (animation.valueState.value as Number).toFloat() - lastValue.a
                val before = offsetState.offset.floatValue
                offsetState.updateOffset(before + delta)
                // consumed is how much the offset actually changed, which can be less than delta
                // when updateOffset limits the value.
                val consumed = Math.abs(before - offsetState.offset.floatValue)
                // The current value and velocity are written back so the next frame's delta starts
                // from here and the caller can read the final velocity after the run ends.
                lastValue.a = (animation.valueState.value as Number).toFloat()
                lastVelocity.a = ((animation.typeConverter as VectorConverter).convertFromVector
                    .invoke(animation.velocityVector) as Number).toFloat()
                // A gap above half a pixel between the requested and consumed movement means the
                // offset hit a limit, so the animation stops rather than running against it.
                if (Math.abs(delta - consumed) > 0.5f) {
                    animation.cancel()
                }
                return Unit
            }
            6 -> {
                val lastValue = this.firstArg as u0
                val holder = this.secondArg as SheetOffsetHolder
                val lastVelocity = this.thirdArg as u0
                val animation = context as AnimationRun
                // Same per-frame scheme as kind 5, but the offset is clamped here directly to the
                // range from minOffset to 0.
                val delta = (animation.valueState.value as Number).toFloat() - lastValue.a
                val sheet = holder as SheetOffsetState
                val before = sheet.offset.floatValue
                val offset = sheet.offset
                // Example: lastValue 10, current value 30, so delta 20; with minOffset -100 and
                // offset -10, the sum 10 is clamped to 0, so consumed is 10.
                offset.floatValue = Ranges.coerceIn(before + delta, sheet.minOffset.floatValue, 0.0f)
                val consumed = Math.abs(before - offset.floatValue)
                lastValue.a = (animation.valueState.value as Number).toFloat()
                lastVelocity.a = ((animation.typeConverter as VectorConverter).convertFromVector
                    .invoke(animation.velocityVector) as Number).toFloat()
                // In the example, the gap of 10 between delta 20 and consumed 10 exceeds 0.5, so
                // the animation is cancelled at the bound.
                if (Math.abs(delta - consumed) > 0.5f) {
                    animation.cancel()
                }
                return Unit
            }
            7 -> {
                val tooltip = this.firstArg as MeasuredItem
                val scope = this.secondArg as MeasureReceiver
                val anchor = this.thirdArg as MeasuredItem
                val placement = context as PlacementReceiver
                // The tooltip counts as wide only when its measured width is strictly greater than
                // the minimum width in pixels; wide and compact layouts use different offsets.
                val wide = tooltip.width > scope.roundToPx_0680j_4(TooltipDimens.minWidth)
                val horizontalOffset =
                    if (wide) TooltipLayoutDefaults.wideHorizontalOffset else TooltipLayoutDefaults.compactOffset
                val verticalOffset =
                    if (wide) TooltipLayoutDefaults.wideVerticalOffset else TooltipLayoutDefaults.compactOffset
                // The anchor is placed at the origin, and the tooltip is positioned relative to
                // it.
                PlacementReceiver.place(placement, anchor, 0, 0)
                // x is the smaller of the anchor width minus the horizontal offset and the
                // horizontal limit line minus the tooltip width. Example: anchor 200, offset 16,
                // limit 300, tooltip 150 gives min(184, 150) = 150.
                val x = Math.min(
                    anchor.width - scope.roundToPx_0680j_4(horizontalOffset),
                    placement.alignmentPosition(TooltipLayoutDefaults.horizontalLimitLine, Float.POSITIVE_INFINITY)
                        .toInt() - tooltip.width
                )
                // Starting from the negative tooltip height puts the tooltip above the anchor's
                // top edge.
                val negativeHeight = -tooltip.height
                // y is the larger of the offset minus tooltip height and the vertical limit line.
                // If the negative infinity default comes back, toInt clamps it to Int.MIN_VALUE
                // and the first term wins.
                val y = Math.max(
                    scope.roundToPx_0680j_4(verticalOffset) + negativeHeight,
                    placement.alignmentPosition(TooltipLayoutDefaults.verticalLimitLine, Float.NEGATIVE_INFINITY)
                        .toInt()
                )
                PlacementReceiver.place(placement, tooltip, x, y)
                return Unit
            }
            8 -> {
                val scope = this.firstArg as TaskScope
                val controller = this.secondArg as SheetController
                val onDone = this.thirdArg as Function0<*>
                val target = context as Float
                // The sheet animation toward the target runs as a launched task; the completion
                // handler gets the controller and onDone, so onDone runs only once the task
                // completes.
                Tasks.launch(scope, null, null, SheetAnimateTask(controller, target, null, 1), 3)
                    .onCompletion(CompletionHandler(controller, onDone, 1))
                return Unit
            }
            9 -> {
                val sizeProvider = this.firstArg as ValueProvider
                val padding = this.secondArg as o3_2
                val alignment = this.thirdArg as HorizontalAlignment
                val drawScope = context as ContentDrawReceiver
                // The size is one packed Long: its high 32 bits are the width's float bits and,
                // further down, its low 32 bits give the height.
                val packedSize = (sizeProvider.get() as SizeValue).packed
                val width = Float.fromBits((packedSize shr 32).toInt())
                // With zero or negative width there is nothing to clip, so the content is drawn
                // unclipped in the else branch.
                if (width > 0.0f) {
                    val extra = TabIndicatorDefaults.padding
                    val handle = drawScope as ContentDrawHandle
                    val extraPx = handle.toPx_0680j_4(extra)
                    val drawState = handle.drawState
                    // The start and end paddings are resolved for the current layout direction
                    // before being converted to pixels.
                    val leftPx = handle.toPx_0680j_4(padding.c(handle.layoutDirection))
                    val rightPx = handle.toPx_0680j_4(padding.b(handle.layoutDirection))
                    // The indicator width is aligned inside the draw width minus both paddings,
                    // then shifted by the start padding. If align returns 150 for width 100, the
                    // center is 200.
                    val start = alignment.align(
                        Rounding.round(width),
                        Rounding.round(Float.fromBits((drawState.size() shr 32).toInt()) - leftPx - rightPx),
                        handle.layoutDirection
                    ) + leftPx
                    val two = 2f
                    val halfWidth = width / two
                    val center = start + halfWidth
                    // The clip extends by extraPx on each side of the indicator and is clamped to
                    // 0 and the draw width; in the example, with extraPx 8, left is 142 and right
                    // is 258.
                    val rawLeft = center - halfWidth - extraPx
                    val left = if (rawLeft < 0.0f) 0.0f else rawLeft
                    val rawRight = center + halfWidth + extraPx
                    val maxRight = Float.fromBits((drawState.size() shr 32).toInt())
                    val right = if (rawRight > maxRight) maxRight else rawRight
                    val height = Float.fromBits((packedSize and 0xffffffffL).toInt())
                    // The vertical clip spans from minus half to plus half the height, centred on
                    // y = 0.
                    val top = -height / two
                    val bottom = height / two
                    val drawContext = drawState.drawContext
                    val previousSize = drawContext.currentSize()
                    // The canvas is saved before clipping, and the finally block restores it even
                    // if drawing the content throws, so the clip never leaks into later drawing.
                    drawContext.canvas().save()
                    try {
                        (drawContext.transform as ClipTransform).clipRect(left, top, right, bottom, 0)
                        handle.drawContent()
                    } finally {
                        DrawRestorer.restore(drawContext, previousSize)
                    }
                } else {
                    (drawScope as ContentDrawHandle).drawContent()
                }
                return Unit
            }
            10 -> {
                val controller = this.firstArg as SessionController
                val request = this.secondArg as SessionRequest
                val options = this.thirdArg as SessionOptions
                val continuation = context as Resumable
                // Whatever handle returns, including any value from the continuation machinery, is
                // passed straight back to the caller.
                return SessionController.handle(controller, request, options, continuation)
            }
            11 -> {
                val owner = this.firstArg as androidx.lifecycle.c0_2
                val onEvent = this.thirdArg as Function1<*, *>
                val onDispose = this.secondArg as Function0<*>
                // The event callback goes into the observer, while the onDispose function is kept
                // only in the returned action, along with owner and observer.
                val observer = EventObserver(onEvent, 3)
                owner.lifecycle.a(observer)
                return DisposeAction(3, onDispose, owner, observer)
            }
            12 -> {
                val label = this.firstArg as String
                val scope = this.secondArg as TaskScope
                val target = this.thirdArg as ActionTarget
                val receiver = context as SemanticsReceiver
                // Registers the label and a launcher bound to the scope and target as the primary
                // semantics action, replacing any earlier value set under that key.
                val launcher = ActionLauncher(scope, target, 2)
                receiver.set(SemanticsActions.primaryAction, LabeledAction(label, launcher))
                return Unit
            }
            13 -> {
                val measureScope: LookaheadAware = this.firstArg as MeasureReceiver
                val node = this.secondArg as ScrollNode
                val placeable = this.thirdArg as MeasuredItem
                val placement = context as PlacementReceiver
                // During lookahead, the offset comes from mapping the target state's value, so
                // lookahead layout sees the final position; otherwise the current animated offset
                // is used.
                val offset = if (measureScope.isLookingAhead()) {
                    node.state.offsetMapper().map((node.state.targetState as State<*>).value)
                } else {
                    node.state.currentOffset()
                }
                val orientation = node.orientation
                // Only one axis gets the offset: horizontal orientation moves x, vertical moves y,
                // and the other axis stays 0.
                val x = if (orientation == Orientation.Horizontal) offset else 0.0f
                val y = if (orientation != Orientation.Vertical) 0.0f else offset
                // The flag is true only for the duration of this placeWithLayer call and is reset
                // right after.
                placement.placingWithLookahead = true
                placement.placeWithLayer(placeable, Rounding.round(x), Rounding.round(y), 0.0f)
                placement.placingWithLookahead = false
                return Unit
            }
            14 -> {
                val scope = this.firstArg as TaskScope
                val controller = this.secondArg as SheetController
                val onResult = this.thirdArg as Function1<*, *>
                val type = context as PickerType
                Tasks.launch(scope, null, null, HideTask(controller, null, 20), 3)
                    .onCompletion(TypeCallback(12, onResult, type))
                return Unit
            }
            15 -> {
                val listPosition = this.firstArg as ListScrollPosition
                val savedPosition = this.secondArg as MutableState<Any?>
                val handler = this.thirdArg as State<*>
                val action = context as ListAction
                // A SaveScrollAction first records the index and pixel offset of the first visible
                // item as a pair, so the position is stored before the handler reacts to the
                // action.
                if (action is SaveScrollAction) {
                    savedPosition.value = listPosition.firstVisibleIndex() to listPosition.firstVisibleOffset()
                }
                (handler.value as Function1<Any?, Any?>).invoke(action)
                return Unit
            }
            16 -> {
                val viewModel = this.secondArg as ListViewModel
                val labels = viewModel.labels
                val selected = this.thirdArg as SortOption
                val items = this.firstArg as List<*>
                val state = context as ListUiState
                // Each option is rebuilt with its selected flag set when its id equals the chosen
                // option's id, so at most one id is marked unless ids repeat.
                val options = (state.options as Iterable<SelectableOption>).map {
                    SelectableOption.withSelected(it, it.id == selected.id)
                }
                val title = labels.title()
                val subtitle = labels.subtitle()
                // Returns a copy with both load flags cleared and the new items, options and
                // labels, leaving the other fields of the state as they were.
                return state.copy(
                    selected = selected,
                    loadState = LoadState(false, false),
                    options = options,
                    items = items,
                    title = title,
                    subtitle = subtitle
                )
            }
            17 -> {
                val host = this.firstArg as ListenerHost?
                val callback = this.thirdArg as Function1<*, *>
                val view = this.secondArg as View
                // With a null host no listener is created, and the returned object holds null for
                // both the listener and the host.
                var listener: ViewCallbackListener? = null
                if (host != null) {
                    val created = ViewCallbackListener(view, callback)
                    listener = created
                    // The view and callback go into a new listener on every call, so each call
                    // adds its own listener to the host.
                    host.addListener(created)
                }
                return y4_2(14, listener, host)
            }
            18 -> {
                val registry = this.firstArg as ServiceRegistry
                val supplier = this.secondArg as Function0<*>
                val key = this.thirdArg as String
                val timeout = context as Int
                val result: io.reactivex.i_2
                // A negative timeout skips the work entirely and returns a fixed result built
                // without the supplier or the registry.
                if (timeout < 0) {
                    result = io.reactivex.internal.operators.maybe.c_2.a
                } else {
                    // Otherwise the supplier runs as a task chained with removing every store
                    // entry that matches the key, bounded by a timeout of that many seconds on the
                    // given scheduler.
                    val task = CallableTask(supplier, 13)
                    val single: io.reactivex.y = io.reactivex.internal.operators.single.c_2(task, 0)
                        .c((registry.store as KeyValueStore).removeMatching(KeyFilter(key, 3)))
                    // The timeout is taken as whole seconds; 0 passes the negative check and is
                    // used as a zero-second timeout.
                    val seconds = timeout.toLong()
                    val unit = TimeUnit.SECONDS
                    val scheduler = io.reactivex.schedulers.e_2.b
                    io.reactivex.internal.functions.i_2.b(unit, "unit is null")
                    io.reactivex.internal.functions.i_2.b(scheduler, "scheduler is null")
                    val timed = io.reactivex.internal.operators.single.m(single, seconds, scheduler)
                    result = io.reactivex.internal.operators.maybe.b_2(timed, 1)
                }
                return result
            }
            19 -> {
                val properties = this.firstArg as EventProperties?
                val info = this.secondArg as ClientInfo
                val enricher = this.thirdArg as EventEnricher
                val configuration = context as SdkConfiguration
                val contextual = configuration.L
                val contextualEnabled = contextual.b || contextual.a
                val result: io.reactivex.y
                // With no properties and both flags of the configuration's contextual settings
                // off, enrichment is skipped and the result carries only the client info under
                // "client".
                if (properties == null && !contextualEnabled) {
                    result = io.reactivex.y.e(mapOf("client" to info))
                } else {
                    val registry = enricher.registry
                    // GeoIsp always runs; each named request is wrapped by registry.timed with its
                    // own ResultFallback code.
                    val geoIsp = registry.timed("GeoIsp", GeoIspRequest(registry, 8), ResultFallback(4))
                    // Watson and Contextual run only when the client info's a field is set;
                    // otherwise each is replaced by a fixed result built without a request.
                    val watson: io.reactivex.i_2 = if (info.a == null) {
                        io.reactivex.internal.operators.maybe.c_2.a
                    } else {
                        registry.timed("Watson", WatsonRequest(22, registry, info), ResultFallback(3))
                    }
                    val contextualData: io.reactivex.i_2 = if (info.a == null) {
                        io.reactivex.internal.operators.maybe.c_2.a
                    } else {
                        registry.timed(
                            "Contextual",
                            androidx.compose.runtime.composer.gapbuffer.changelist.b_2(20, registry, info, properties),
                            ResultFallback(5)
                        )
                    }
                    // The properties are wrapped lazily in a task; the merger then combines them
                    // with the GeoIsp and Watson results.
                    val propertiesTask = CallableTask(properties, 14)
                    val propertiesMaybe = io.reactivex.internal.operators.maybe.k_2(propertiesTask)
                    val merger = EnrichmentMerger(enricher, geoIsp, watson, 0)
                    val mergeFunction = FunctionAdapter(merger, 8)
                    val merged = io.reactivex.internal.operators.maybe.e_2(propertiesMaybe, mergeFunction, 1)
                    val emptyMap = io.reactivex.y.e(LinkedHashMap<Any?, Any?>())
                    // If the merge step yields nothing, an empty LinkedHashMap is used instead, so
                    // later steps always get a map.
                    val withDefault = io.reactivex.internal.operators.maybe.r_2(0, merged, emptyMap)
                    // A kind 20 instance carries the enricher, the contextual result and the
                    // configuration into the next step, where it receives the merged map.
                    val contextualStep = MultiActionLambda(20, enricher, contextualData, configuration)
                    val contextualFunction = FunctionAdapter(contextualStep, 15)
                    val withContextual =
                        io.reactivex.internal.operators.single.f_2(withDefault, contextualFunction, 0)
                    val clientMapper = ResultMapper(info, 19)
                    val clientFunction = FunctionAdapter(clientMapper, 16)
                    // The last step maps the result together with the client info through
                    // ResultMapper.
                    result = io.reactivex.internal.operators.single.f_2(withContextual, clientFunction, 1)
                }
                return result
            }
            20 -> {
                val enricher = this.firstArg as EventEnricher
                val contextualData = this.secondArg as io.reactivex.i_2
                val configuration = this.thirdArg as SdkConfiguration
                val enrichedMap = context as Map<*, *>
                // Only flag b of the contextual settings is passed to the map merger, while kind
                // 19 checks both a and b to decide whether to enrich at all.
                val contextualFlag = configuration.L.b
                val combiner = MapMerger(contextualFlag, enrichedMap, 8)
                val combineFunction = FunctionAdapter(combiner, 17)
                val combined = io.reactivex.internal.operators.maybe.e_2(contextualData, combineFunction, 2)
                val fallback = io.reactivex.y.e(enrichedMap)
                // If the contextual data yields nothing, the enriched map from the previous step
                // is passed on unchanged.
                return io.reactivex.internal.operators.maybe.r_2(0, combined, fallback)
            }
            21 -> {
                val owner = this.firstArg as androidx.lifecycle.c0_2
                val event = this.secondArg as androidx.lifecycle.s_2
                val state = this.thirdArg as State<*>
                // Same pattern as kind 2, with the lifecycle event and a read-only state passed to
                // the observer instead.
                val observer = androidx.lifecycle.v_2(5, event, state)
                owner.lifecycle.a(observer)
                return y4_2(15, owner, observer)
            }
            22 -> {
                val owner = this.firstArg as androidx.lifecycle.c0_2
                val tracker = this.secondArg as ImpressionTracker
                val callback = this.thirdArg as Function1<*, *>
                // The same fresh holder goes to both the observer and the returned action, so they
                // share one instance for this registration.
                val holder = x0_2(0)
                val observer = StateObserver(2, tracker, holder, callback)
                owner.lifecycle.a(observer)
                return DisposeAction(5, owner, observer, holder)
            }
            23 -> {
                val owner = this.firstArg as androidx.lifecycle.c0_2
                val tracker = this.secondArg as VisibilityTracker
                val callback = this.thirdArg as Function1<*, *>
                // Same as kind 22 but for the visibility tracker, with different observer and
                // action codes.
                val holder = x0_2(0)
                val observer = StateObserver(1, tracker, holder, callback)
                owner.lifecycle.a(observer)
                return DisposeAction(4, owner, observer, holder)
            }
            24 -> {
                val repository = this.firstArg as ContentRepository
                val request = this.secondArg as ContentRequest
                val config = this.thirdArg as ContentConfig
                // A new ContentLoad is built on every call, so each returned flow has its own load
                // object.
                val load = ContentLoad(repository, request, config, null)
                return SuspendFlow(load)
            }
            25 -> {
                val onTextChange = this.thirdArg as Function1<Any?, Any?>
                val valueState = this.firstArg as MutableState<Any?>
                val textState = this.secondArg as MutableState<Any?>
                val value = context as FieldValue
                // The full field value, selection included, is always stored, even when the text
                // has not changed.
                valueState.value = value
                // The comparison uses the previous text state, so a change that only moves the
                // cursor does not call onTextChange. Example: old "ab", new "ab" with a moved
                // cursor gives no callback.
                val unchanged = (textState.value as String?) == value.text.content
                val text = value.text
                textState.value = text.content
                if (!unchanged) {
                    onTextChange.invoke(text.content)
                }
                return Unit
            }
            26 -> {
                val holder = this.firstArg as TextFieldStateHolder
                val selection = (this.secondArg as FieldValue).selection
                val offsetMapping = this.thirdArg as OffsetTranslator
                val drawScope = context as DrawScopeHandle
                val layoutHolder = holder.layoutResult()
                // Without a layout result nothing is drawn at all, neither highlight nor text.
                if (layoutHolder != null) {
                    val canvas = drawScope.drawContext().canvas()
                    val previewRange = (holder.selectionPreviewRange.value as TextRangeValue).packed
                    val deletionRange = (holder.deletionPreviewRange.value as TextRangeValue).packed
                    val layout = layoutHolder.layout
                    val paint = holder.highlightPaint
                    val highlightColor = holder.highlightColor
                    // The highlights are mutually exclusive: the selection preview range wins,
                    // then the deletion preview, then the real selection. At most one range is
                    // highlighted per draw.
                    if (!TextRangeValue.isCollapsed(previewRange)) {
                        paint.setColor(highlightColor)
                        // Range ends are mapped through the offset translator into transformed
                        // text positions before building the path; a range that maps to an empty
                        // span is skipped.
                        val start = offsetMapping.toTransformed(TextRangeValue.min(previewRange))
                        val end = offsetMapping.toTransformed(TextRangeValue.max(previewRange))
                        if (start != end) {
                            canvas.drawPath(layout.rangePath(start, end), paint)
                        }
                    } else if (!TextRangeValue.isCollapsed(deletionRange)) {
                        val textColor = layout.input.style.color()
                        val colorValue = ColorValue(textColor)
                        var specifiedColor: ColorValue? = null
                        // 16 marks an unspecified color
                        if (textColor != 16L) {
                            specifiedColor = colorValue
                        }
                        val baseColor = if (specifiedColor != null) specifiedColor.value else ColorValue.DEFAULT
                        // The deletion preview uses the text color at one fifth of its alpha, or
                        // the default color when none is set. Example: alpha 1.0 gives 0.2.
                        paint.setColor(ColorValue.withAlpha(ColorValue.alpha(baseColor) * 0.2f, baseColor))
                        val start = offsetMapping.toTransformed(TextRangeValue.min(deletionRange))
                        val end = offsetMapping.toTransformed(TextRangeValue.max(deletionRange))
                        if (start != end) {
                            canvas.drawPath(layout.rangePath(start, end), paint)
                        }
                    } else if (!TextRangeValue.isCollapsed(selection)) {
                        paint.setColor(highlightColor)
                        val start = offsetMapping.toTransformed(TextRangeValue.min(selection))
                        val end = offsetMapping.toTransformed(TextRangeValue.max(selection))
                        if (start != end) {
                            canvas.drawPath(layout.rangePath(start, end), paint)
                        }
                    }
                    // Text is painted after the highlight, so the glyphs are drawn over the
                    // highlight path.
                    TextPainter.paint(canvas, layout)
                }
                return Unit
            }
            27 -> {
                val pending = this.firstArg as t0_2
                val target = this.secondArg as SpanRange
                val replacement = this.thirdArg as SpanAttributes?
                val range = context as SpanRange
                val result: SpanRange
                // pending carries state across calls, so this runs as a step over a sequence of
                // ranges. A range is replaced only when the range seen just before it equalled
                // target.
                if (pending.a) {
                    val item = range.item
                    val end = range.end
                    val start = range.start
                    // Even then, the range is replaced only if it holds attributes and has exactly
                    // target's start and end. A null replacement becomes attributes with every
                    // field empty.
                    result = if (item is SpanAttributes && start == target.start && end == target.end) {
                        SpanRange(
                            replacement ?: SpanAttributes(
                                0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                                null, 65535
                            ),
                            start, end
                        )
                    } else {
                        range
                    }
                } else {
                    result = range
                }
                // The flag is set again on every call, so only the range right after a match can
                // be replaced.
                pending.a = target == range
                return result
            }
            28 -> {
                val processor = this.firstArg as EditProcessor
                val onValueChange = this.thirdArg as Function1<Any?, Any?>
                val sessionRef = this.secondArg as x0_2
                val commands = context as List<*>
                val session = sessionRef.a as InputSession?
                val value = processor.apply(commands)
                if (session != null) {
                    session.updateState(null, value)
                }
                onValueChange.invoke(value)
                return Unit
            }
            else -> {
                val command = this.firstArg as KeyAction
                val keyInput = this.secondArg as KeyInputHandler
                val handled = this.thirdArg as t0_2
                val selection = context as PreparedSelection
                // Maps each key command's ordinal to a cursor move, selection change, clipboard
                // action or edit on the prepared selection. Ordinals 27 to 42 mostly reuse a plain
                // move and then extend the selection.
                when (command.ordinal) {
                    0 -> {
                        // The cached column is cleared for horizontal moves here, but left alone
                        // for the line moves of 10, 11, 29 and 30.
                        selection.columnState.cachedX = null
                        if (selection.text.content.length > 0) {
                            // A collapsed cursor moves one step. A selection collapses instead: to
                            // its start in left-to-right text, to its end otherwise. Example: left
                            // on 3..7 in LTR gives 3..3.
                            if (TextRangeValue.isCollapsed(selection.selection)) {
                                selection.moveLeft()
                            } else if (selection.isLtr()) {
                                val start = TextRangeValue.min(selection.selection)
                                selection.setSelection(start, start)
                            } else {
                                val end = TextRangeValue.max(selection.selection)
                                selection.setSelection(end, end)
                            }
                        }
                    }
                    1 -> {
                        selection.columnState.cachedX = null
                        if (selection.text.content.length > 0) {
                            // Mirror of the left move: in left-to-right text, a selection
                            // collapses to its end. Example: right on 3..7 gives 7..7.
                            if (TextRangeValue.isCollapsed(selection.selection)) {
                                selection.moveRight()
                            } else if (selection.isLtr()) {
                                val end = TextRangeValue.max(selection.selection)
                                selection.setSelection(end, end)
                            } else {
                                val start = TextRangeValue.min(selection.selection)
                                selection.setSelection(start, start)
                            }
                        }
                    }
                    2 -> selection.moveRightByWord()
                    3 -> selection.moveLeftByWord()
                    4 -> selection.moveToNextParagraph()
                    5 -> selection.moveToPrevParagraph()
                    6 -> selection.moveToLineStart()
                    7 -> selection.moveToLineEnd()
                    8 -> selection.moveToLineLeftSide()
                    9 -> selection.moveToLineRightSide()
                    10 -> {
                        if (selection.text.content.length > 0) {
                            val layout = selection.textLayout
                            if (layout != null) {
                                // Moves the cursor one line up from the layout; with empty text or
                                // no layout, nothing happens.
                                val offset = selection.lineOffset(layout, -1)
                                selection.setSelection(offset, offset)
                            }
                        }
                    }
                    11 -> {
                        if (selection.text.content.length > 0) {
                            val layout = selection.textLayout
                            if (layout != null) {
                                val offset = selection.lineOffset(layout, 1)
                                selection.setSelection(offset, offset)
                            }
                        }
                    }
                    // Ordinals 12 and 48 are handled here and do nothing, so they never reach the
                    // throwing else.
                    12, 48 -> {
                    }
                    13 -> {
                        if (selection.text.content.length > 0) {
                            val proxy = selection.layoutProxy
                            if (proxy != null) {
                                // A page move works like the line move, but needs the layout proxy
                                // rather than the text layout.
                                val offset = selection.pageOffset(proxy, -1)
                                selection.setSelection(offset, offset)
                            }
                        }
                    }
                    14 -> {
                        if (selection.text.content.length > 0) {
                            val proxy = selection.layoutProxy
                            if (proxy != null) {
                                val offset = selection.pageOffset(proxy, 1)
                                selection.setSelection(offset, offset)
                            }
                        }
                    }
                    15 -> {
                        selection.columnState.cachedX = null
                        if (selection.text.content.length > 0) {
                            // Jumps to the start of the text, and only when there is text.
                            selection.setSelection(0, 0)
                        }
                    }
                    16 -> selection.moveToEnd()
                    17 -> keyInput.selectionManager.copy(false)
                    18 -> keyInput.selectionManager.paste()
                    19 -> keyInput.selectionManager.cut()
                    20 -> {
                        // Each delete ordinal passes its own command factory code. The edits
                        // returned are applied only when not null, so a null result leaves the
                        // text unchanged.
                        val edits = selection.deleteIfSelectedOr(DeleteCommandFactory(4))
                        if (edits != null) {
                            keyInput.apply(edits)
                        }
                    }
                    21 -> {
                        val edits = selection.deleteIfSelectedOr(DeleteCommandFactory(5))
                        if (edits != null) {
                            keyInput.apply(edits)
                        }
                    }
                    22 -> {
                        val edits = selection.deleteIfSelectedOr(DeleteCommandFactory(6))
                        if (edits != null) {
                            keyInput.apply(edits)
                        }
                    }
                    23 -> {
                        val edits = selection.deleteIfSelectedOr(DeleteCommandFactory(7))
                        if (edits != null) {
                            keyInput.apply(edits)
                        }
                    }
                    24 -> {
                        val edits = selection.deleteIfSelectedOr(DeleteCommandFactory(8))
                        if (edits != null) {
                            keyInput.apply(edits)
                        }
                    }
                    25 -> {
                        val edits = selection.deleteIfSelectedOr(DeleteCommandFactory(9))
                        if (edits != null) {
                            keyInput.apply(edits)
                        }
                    }
                    26 -> {
                        selection.columnState.cachedX = null
                        val text = selection.text
                        if (text.content.length > 0) {
                            // Selects the whole text from 0 to its length, so with "hello" the
                            // selection becomes 0..5.
                            selection.setSelection(0, text.content.length)
                        }
                    }
                    27 -> {
                        selection.moveLeft()
                        // Each shift variant runs the matching plain move and then extends the
                        // selection, so the anchor stays put.
                        selection.extendSelection()
                    }
                    28 -> {
                        selection.moveRight()
                        selection.extendSelection()
                    }
                    29 -> {
                        if (selection.text.content.length > 0) {
                            val layout = selection.textLayout
                            if (layout != null) {
                                val offset = selection.lineOffset(layout, -1)
                                selection.setSelection(offset, offset)
                            }
                        }
                        // extendSelection runs even when the text is empty or the layout is
                        // missing and the move was skipped.
                        selection.extendSelection()
                    }
                    30 -> {
                        if (selection.text.content.length > 0) {
                            val layout = selection.textLayout
                            if (layout != null) {
                                val offset = selection.lineOffset(layout, 1)
                                selection.setSelection(offset, offset)
                            }
                        }
                        selection.extendSelection()
                    }
                    31 -> {
                        if (selection.text.content.length > 0) {
                            val proxy = selection.layoutProxy
                            if (proxy != null) {
                                val offset = selection.pageOffset(proxy, -1)
                                selection.setSelection(offset, offset)
                            }
                        }
                        selection.extendSelection()
                    }
                    32 -> {
                        if (selection.text.content.length > 0) {
                            val proxy = selection.layoutProxy
                            if (proxy != null) {
                                val offset = selection.pageOffset(proxy, 1)
                                selection.setSelection(offset, offset)
                            }
                        }
                        selection.extendSelection()
                    }
                    33 -> {
                        selection.columnState.cachedX = null
                        if (selection.text.content.length > 0) {
                            selection.setSelection(0, 0)
                        }
                        selection.extendSelection()
                    }
                    34 -> {
                        selection.moveToEnd()
                        selection.extendSelection()
                    }
                    35 -> {
                        selection.moveLeftByWord()
                        selection.extendSelection()
                    }
                    36 -> {
                        selection.moveRightByWord()
                        selection.extendSelection()
                    }
                    37 -> {
                        selection.moveToNextParagraph()
                        selection.extendSelection()
                    }
                    38 -> {
                        selection.moveToPrevParagraph()
                        selection.extendSelection()
                    }
                    39 -> {
                        selection.moveToLineStart()
                        selection.extendSelection()
                    }
                    40 -> {
                        selection.moveToLineEnd()
                        selection.extendSelection()
                    }
                    41 -> {
                        selection.moveToLineLeftSide()
                        selection.extendSelection()
                    }
                    42 -> {
                        selection.moveToLineRightSide()
                        selection.extendSelection()
                    }
                    43 -> {
                        selection.columnState.cachedX = null
                        if (selection.text.content.length > 0) {
                            val packed = selection.selection
                            // the low 32 bits hold the range end
                            val end = (packed and 0xffffffffL).toInt()
                            // Collapses the selection onto its end point, whatever the direction.
                            selection.setSelection(end, end)
                        }
                    }
                    44 -> {
                        // Multi-line fields insert a newline. Single-line fields run the IME
                        // action, and the runner's result is stored in handled for the caller.
                        if (!keyInput.singleLine) {
                            keyInput.apply(listOf(CommitText("\n", 1)))
                        } else {
                            val runner = keyInput.state.actionRunner
                            val imeAction = keyInput.imeAction
                            handled.a = runner.handler.actions.run(imeAction)
                        }
                    }
                    45 -> {
                        if (!keyInput.singleLine) {
                            keyInput.apply(listOf(CommitText("\t", 1)))
                        } else {
                            // A single-line field does not insert a tab and reports the key as not
                            // handled, so it can be processed elsewhere.
                            handled.a = false
                        }
                    }
                    46 -> {
                        val history = keyInput.undoManager
                        if (history != null) {
                            // The current state is recorded before undoing, so the undo steps back
                            // from the newest snapshot.
                            history.snapshot(
                                FieldValue.copyOf(selection.originalValue, selection.text, selection.selection, 4)
                            )
                        }
                        val manager = keyInput.undoManager
                        if (manager != null) {
                            var restored: FieldValue? = null
                            val top = manager.undoStack
                            if (top != null) {
                                // The undo stack is popped only when its top has an entry below
                                // it, so the last entry is never removed.
                                val next = top.next as StackEntry?
                                if (next != null) {
                                    manager.undoStack = next
                                    // The popped entry's text length comes off storedChars, and
                                    // the entry moves onto the redo stack.
                                    manager.storedChars -= (top.value as FieldValue).text.content.length
                                    val value = top.value as FieldValue
                                    val redo = manager.redoStack
                                    manager.redoStack = StackEntry(21, redo, false, value)
                                    // The entry now on top of the undo stack is the state that
                                    // gets restored. Example: stack D, B, A gives undo stack B, A
                                    // and restores B.
                                    restored = next.value as FieldValue
                                }
                            }
                            if (restored != null) {
                                keyInput.onValueChange.invoke(restored)
                            }
                        }
                    }
                    47 -> {
                        val manager = keyInput.undoManager
                        if (manager != null) {
                            var restored: FieldValue? = null
                            val top = manager.redoStack
                            if (top != null) {
                                // Redo pops the redo stack, pushes that entry onto the undo stack,
                                // adds its text length to storedChars and restores it; an empty
                                // redo stack does nothing.
                                manager.redoStack = top.next as StackEntry?
                                val value = top.value as FieldValue
                                val undo = manager.undoStack
                                manager.undoStack = StackEntry(21, undo, false, value)
                                val stored = manager.storedChars
                                manager.storedChars = value.text.content.length + stored
                                restored = top.value as FieldValue
                            }
                            if (restored != null) {
                                keyInput.onValueChange.invoke(restored)
                            }
                        }
                    }
                    else -> throw UnmatchedBranchException(0)
                }
                // The key branch always returns Unit; results reach the caller through the handled
                // flag and the callbacks.
                return Unit
            }
        }
    }
}
