/*
 * Implements many small callbacks as one Function1 whose behaviour is picked by the integer kind
 * given at construction, with captured holding the one object each callback closes over. Each call
 * to invoke casts captured and the argument to the types its branch expects, so a mismatched pair
 * fails with a ClassCastException rather than being ignored. Branches cover view creation,
 * disposable effects, Rx pipelines, analytics fan-out, slider and pager offsets, drawing, state
 * copies and consent forwarding. Some branches build further callbacks, such as kind 11 handing a
 * kind 12 CaseDispatcher to the draw context, so the two run in that order.
 */
package app.dispatch8

import analytics.AnalyticsRepository
import android.app.Dialog
import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.DisposableEffectScope
import animation.ComposeState
import app.bookmarks.BookmarkUiState
import app.player.ui2.ChannelItem
import chapters.ChapterListener
import app.mvi.ViewAction
import com.amplitude.core.events.BaseEvent
import com.priraro.liskov.feature.settings.displaysetting.DisplaySettingFragment
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.sourcepoint.cmplibrary.model.exposed.CCPAConsent
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.GlobalCmpConsent
import com.sourcepoint.cmplibrary.model.exposed.SPConsentsKt
import com.sourcepoint.cmplibrary.model.exposed.UsNatConsent
import components.SomeState
import config.AppInfo
import app.network4.ApiErrorHandler
import app.network4.NetworkConnectivityProvider
import destinations.SinkMarker
import display.SettingDisplayAction
import display.SettingDisplayUiState
import app.settings.display.SettingDisplayViewModel
import drawing.DrawCacheHolder
import drawing.DrawContext
import app.draw.Resource
import app.coroutine.DisposableCacheEffect
import app.state3.CoreEngine
import events.Event
import filters.Closeable2Holder
import forwarding.ServiceCallback
import functions.NodeDrawLambda
import geometry.Bounds
import graphics.ButtonContent
import graphics.CanvasRecorderFactory
import graphics.DrawCache
import graphics.PairFactory
import graphics.PlayPauseState
import handles.DefaultPlaybackHandle
import app.video.insider.IndexedFunction1
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.math.roundToInt
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import lambdas.CapturingFunction
import app.util10.AppUtils
import layers.RenderLayer
import listing.ArticleLambda
import listing.ListItemState
import listing.ListItemStateData
import app.logging.Logger
import material.ArticleLambdaHolder
import material.ButtonClickAction
import material.ComposeDialog
import material.DragState
import material.NestedDragState
import material.ProgressCaptured
import material.RestoreState
import material.ShapeLookup
import material.ShapeSet
import material.SliderButtonAction
import material.SliderController
import material.SliderState
import app.compose.SnackBarData
import material.SnackBarItem
import mvi.ActionHandler
import app.ui.node.LayoutNodeUtils
import optional.EmptyValue
import optional.ErrorHolder
import optional.MaybeSome
import pager.PagerState
import playback.PlaybackHandle
import properties.AppInfoProperties
import rx.DispatchLambda
import scrolling.ScrollConfig
import semantics.SemanticsScope
import app.player.ui.SemanticsUpdater
import shapes.ChildrenFactory
import sinks.AnalyticsEventSink
import app.handlers2.ContentSourceFormatter
import tracking.AnalyticsTracker
import unit.Dp
import unit.SemanticsHelper

// Function1 that runs one of several lambda bodies, chosen by an integer discriminator.
class CaseDispatcher(
    @JvmField val captured: Any?,
    @JvmField val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Fixes kind to 6, so invoking the result runs the page-snapping branch on the given pager
     * state.
     */
    constructor(pagerState: PagerState, scrollConfig: ScrollConfig) : this(pagerState, 6)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val state = captured as ContentFeedState
            val context = p1 as Context
            // Creates the view only on the first call and reuses it afterwards, so
            // onPlayerViewCreated runs once per state even if invoke runs on every recomposition.
            if (state.playerView == null) {
                state.playerView = FrameLayout(context)
                Logger.debug("new player view created")
                state.onPlayerViewCreated()
            }
            state.playerView!!
        }
        1 -> {
            val handler: ActionHandler = captured as ChapterListener
            handler.onAction(p1 as ViewAction)
        }
        2 -> {
            val handle = captured as PlaybackHandle?
            p1 as DisposableEffectScope
            // Stays null when no handle is captured, so the effect is still built, just around a
            // null value.
            var acquired: DefaultPlaybackHandle? = null
            if (handle != null) {
                acquired = handle as DefaultPlaybackHandle
                // Acquires before the effect is returned, so the handle is held for as long as the
                // effect is live.
                acquired.acquire()
            }
            DisposableCacheEffect(acquired, 9)
        }
        3 -> {
            val repository = captured as AnalyticsRepository
            p1 as DisposableEffectScope
            DisposableCacheEffect(repository, 10)
        }
        4 -> {
            val engine = captured as CoreEngine
            // An empty user id yields an Observable that completes at once, so downstream
            // subscribers get nothing until a value holder arrives.
            when (val maybeUserId = p1 as ErrorHolder) {
                is EmptyValue -> {
                    LogInstrumentation.d("CoreEngine", "userIdSubject is empty")
                    Observable.empty<Any>()
                }
                is MaybeSome -> {
                    val userId = maybeUserId.value as String
                    LogInstrumentation.d("CoreEngine", "userIdSubject has userId: $userId")
                    // Each event passes a side effect, a mapping that captures the current userId,
                    // and a second side effect; distinctUntilChanged then drops consecutive
                    // results that are equal.
                    engine.events.doOnNext(
                        DispatchLambda(IndexedFunction1(11), 13)
                    ).map(
                        DispatchLambda(CapturingFunction(userId, 7), 14)
                    ).doOnNext(
                        DispatchLambda(IndexedFunction1(13), 15)
                    ).distinctUntilChanged()
                }
            }
        }
        5 -> {
            val callback = captured as ServiceCallback
            val event = p1 as BaseEvent
            val tracker = callback.tracker
            val eventType = event.eventType
            // Event properties go in first and user properties second, so on a duplicate key the
            // user property value wins.
            val properties = buildMap<String, Any?> {
                putAll(event.eventProperties?.toMap() ?: emptyMap())
                putAll(event.userProperties?.toMap() ?: emptyMap())
            }
            val trackedEvent = Event(eventType, properties)
            val analyticsTracker = tracker as AnalyticsTracker
            val enabledSinks = ArrayList<Any?>()
            for (item in analyticsTracker.sinks as Iterable<*>) {
                val sink = item as AnalyticsEventSink
                // A sink must both be a SinkMarker and be enabled in the tracker; any other sink
                // is skipped for this event.
                if (sink is SinkMarker && analyticsTracker.isEnabled(sink)) {
                    enabledSinks.add(item)
                }
            }
            for (sink in enabledSinks as ArrayList<AnalyticsEventSink>) {
                // Rebuilt inside the loop so each sink gets its own fresh map; each later putAll
                // overrides earlier keys, so extraProperties has the last word and app info the
                // first.
                val sinkProperties = buildMap<String, Any?> {
                    val appInfo = analyticsTracker.appInfo as AppInfo
                    putAll(AppInfoProperties(appInfo.name, appInfo.version, appInfo.build).toMap())
                    putAll(analyticsTracker.baseProperties())
                    putAll(analyticsTracker.contextProperties())
                    putAll(analyticsTracker.sessionProperties())
                    putAll(analyticsTracker.userProperties())
                    putAll(analyticsTracker.extraProperties())
                }
                // Every enabled sink receives the same Event instance, paired with its own
                // property map.
                sink.track(trackedEvent, sinkProperties)
            }
        }
        6 -> {
            val pagerState = captured as PagerState
            val floatValue = p1 as Float
            val scroller = pagerState.scroller
            // Divides the scroll distance by the page size and rounds to whole pages; for example
            // 620 over a 400 page size is 1.55, which becomes 2. A zero page size gives 0, since
            // dividing by it would give an infinite or NaN value and roundToInt throws on NaN.
            val pageDelta = (
                if (scroller.pageSize() != 0) floatValue / scroller.pageSize() else 0.0f
            ).roundToInt()
            // coercePage keeps the target inside the scroller's valid page range when the delta
            // overshoots.
            val targetPage = scroller.coercePage(scroller.currentPage() + pageDelta)
            scroller.pageState.setIntValue(targetPage)
        }
        7 -> {
            val action = captured as ButtonClickAction
            val floatValue = p1 as Float
            val slider = (action as SliderButtonAction).slider as SliderState
            // Subtracts the drag amount and clamps to the range from minOffset to 0; for example
            // with minOffset -300, offset -100 and a drag of 250, -350 is clamped to -300.
            // coerceIn throws if minOffset is above 0.
            val offset = slider.offset.floatValue - floatValue
            slider.offset.floatValue = offset.coerceIn(slider.minOffset.floatValue, 0.0f)
            Unit
        }
        8 -> {
            val controller = captured as SliderController
            // Reads the animated value as any Number and converts it to Float before applying the
            // same clamp as kind 7.
            val floatValue = ((p1 as ComposeState).valueState.value as Number).toFloat()
            val slider = controller as SliderState
            slider.offset.floatValue = floatValue.coerceIn(slider.minOffset.floatValue, 0.0f)
            Unit
        }
        9 -> {
            val drag = captured as DragState
            val floatValue = p1 as Float
            val state = drag.scrollBehavior.state
            // Adds the drag amount to the current offset and leaves any limit to updateOffset;
            // kind 10 does the same for the nested drag state.
            state.updateOffset(state.offsetState.floatValue + floatValue)
        }
        10 -> {
            val drag = captured as NestedDragState
            val floatValue = p1 as Float
            val state = drag.scrollBehavior.state
            state.updateOffset(state.offsetState.floatValue + floatValue)
        }
        11 -> {
            val playPause = captured as PlayPauseState?
            val drawContext = p1 as DrawContext
            // Throws a NullPointerException if the draw context has no content provider or node,
            // because both are forced with !!.
            val layer = (drawContext.contentProvider!!.invoke() as ButtonContent).createLayer()
            val restoreState = RestoreState(8)
            val layoutDirection = drawContext.params.layoutDirection
            val size = SemanticsHelper.toIntSize(drawContext.params.size())
            val node = drawContext.node!!
            val density = node.canvasScope.drawContext.density()
            val contextLayoutDirection = node.canvasScope.drawContext.layoutDirection()
            // Bundles the node, context, density and both layout directions so the recording
            // lambda can draw with the same settings as the current pass.
            val holder = DrawCacheHolder(
                restoreState,
                node,
                drawContext,
                layoutDirection,
                density,
                contextLayoutDirection
            )
            val target = node.target
            // Records the node's drawing into the layer at the integer size of the draw area
            // before the layer is drawn.
            layer.record(
                node,
                node.layoutDirection,
                size,
                NodeDrawLambda(23, node, target, holder)
            )

            // Tints the layer only when a play/pause state is captured; otherwise the recorded
            // colours stay as they are.
            if (playPause != null) {
                layer.setTint(
                    PairFactory.create(playPause.value())
                )
            }
            // Drawing happens through a kind 12 dispatcher that captures the recorded layer and
            // passes it with the draw resource to AppUtils.drawLayer.
            drawContext.onDraw(CaseDispatcher(layer, 12))
        }
        12 -> (captured as RenderLayer).let { layer -> AppUtils.drawLayer(p1 as Resource, layer) }
        13 -> {
            val holder = captured as ArticleLambdaHolder
            val drawContext = p1 as DrawContext
            // Converts the holder's current height from Dp to pixels with the draw context's
            // density.
            val toPx = drawContext.toPx(holder.heightState.currentValue() as Dp)
            val outlinePath = CanvasRecorderFactory.create()
            val shape = holder.shape
            // Uses the holder's own shape when set; otherwise resolves one from the locally
            // provided shape set with ChildrenFactory.defaultShape.
            SharedHelpers.addOutline(
                outlinePath,
                (shape ?: ShapeLookup.resolve(
                    LayoutNodeUtils.currentValueOf(holder, ShapeLookup.localShapes) as ShapeSet,
                    ChildrenFactory.defaultShape
                )).createOutline(drawContext.params.size(), drawContext.params.layoutDirection, drawContext)
            )
            val rectPath = CanvasRecorderFactory.create()
            // The packed size holds two floats: the high 32 bits give the right edge and the low
            // 32 bits the bottom. The rect spans the full width and the bottom toPx pixels; for
            // example height 100 and toPx 20 give top 80, bottom 100.
            DrawCache.addRect(
                rectPath,
                Bounds(0.0f,
                    java.lang.Float.intBitsToFloat((drawContext.params.size() and 0xFFFFFFFFL).toInt()) - toPx,
                    java.lang.Float.intBitsToFloat((drawContext.params.size() shr 32).toInt()),
                    java.lang.Float.intBitsToFloat((drawContext.params.size() and 0xFFFFFFFFL).toInt())))
            val combinedPath = CanvasRecorderFactory.create()
            // Merges the bottom strip and the shape outline into one path, which ProgressCaptured
            // then draws together with the holder.
            combinedPath.combine(
                rectPath,
                outlinePath,
                1
            )

            val progressCaptured = ProgressCaptured(0, combinedPath, holder)
            drawContext.onDraw(progressCaptured)
        }
        14 -> {
            val dialog: Dialog = captured as ComposeDialog
            p1 as DisposableEffectScope
            // Shows the dialog as soon as the effect enters, before the disposable effect for it
            // is returned.
            dialog.show()
            DisposableCacheEffect(dialog, 12)
        }
        15 -> {
            val snackBarData = captured as SnackBarData
            val item = p1 as SnackBarItem
            // Matches a snackbar item by equality of its data with the captured data, so equal but
            // separate instances also match.
            item.data == snackBarData
        }
        16 -> {
            val e = captured as Exception
            val state = p1 as BookmarkUiState
            // Keeps the rest of the state, sets the error text from the exception's message and
            // clears pendingAction so no action stays pending after the failure.
            state.copy(
                errorMessage = ContentSourceFormatter.join(
                    "Failed to refresh: ",
                    e.message
                ),
                pendingAction = null
            )
        }
        17 -> {
            val listState = captured as ListItemState
            val state = p1 as ArticleLambda
            // Replaces only the item, taking it from the captured list state's value.
            state.copy(item = (listState as ListItemStateData).value)
        }
        18 -> {
            captured as TypeReference
            val projection = p1 as KTypeProjection
            val variance = projection.variance
            val type = projection.type
            // A null variance is the star projection and prints as "*"; otherwise the type is
            // printed and prefixed with "in" or "out", with no prefix for invariant.
            val string = if (variance == null) "*" else {
                // TypeReference types use asString(true), and any other KType falls back to
                // toString.
                val typeString = (type as? TypeReference)?.asString(true) ?: type.toString()
                when (variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in $typeString"
                    KVariance.OUT -> "out $typeString"
                }
            }
            string
        }
        19 -> {
            val channel = captured as ChannelItem
            val scope = p1 as SemanticsScope
            SemanticsUpdater.setLabel(scope, channel.label)
        }
        20 -> {
            val fragment = captured as DisplaySettingFragment
            val intValue = p1 as Int
            // Dispatches through the fragment's view model value on each call, so the selected
            // integer reaches the view model as a SettingDisplayAction.
            val viewModel = fragment.viewModel.value as SettingDisplayViewModel
            viewModel.dispatch(
                SettingDisplayAction(intValue)
            )
        }
        21 -> {
            val viewModel = captured as SettingDisplayViewModel
            p1 as SettingDisplayUiState
            // Ignores the incoming state and builds a new one from the setting stored in
            // preferences, so stored preferences always override the old state.
            val setting = viewModel.preferences.displaySetting()
            SettingDisplayUiState(setting)
        }
        22 -> {
            val state = captured as SomeState
            p1 as DisposableEffectScope
            DisposableCacheEffect(state, 13)
        }
        23 -> {
            val provider = captured as NetworkConnectivityProvider
            val e = p1 as Throwable
            // Logs the error only; nothing is emitted or rethrown from this handler.
            provider.logger.error("Error emitting connectivity status", e)
        }
        24 -> {
            val handler = captured as ApiErrorHandler
            p1 as Long
            // With BackpressureStrategy.ERROR, a subscriber that cannot keep up gets a
            // MissingBackpressureException instead of buffered or dropped items.
            val statuses = handler.monitor.statusUpdates.toFlowable(
                BackpressureStrategy.ERROR
            )
            val firstStage = io.reactivex.internal.operators.flowable.r_2(
                statuses,
                DispatchLambda(Closeable2Holder(12), 26),
                0
            )
            val secondStage = io.reactivex.internal.operators.flowable.d_2(
                firstStage,
                DispatchLambda(Closeable2Holder(13), 27),
                1
            )
            val scheduler: Scheduler = Schedulers.c
            val bufferSize = Flowable.bufferSize()
            // These checks throw before the last operator is built, when the scheduler is null or
            // the buffer size is not positive.
            ObjectHelper.requireNonNull(scheduler, "scheduler is null")
            ObjectHelper.verifyPositive(bufferSize, "bufferSize")
            io.reactivex.internal.operators.flowable.d0_2(secondStage, scheduler, bufferSize)
        }
        25 -> {
            val counter = captured as Ref.IntRef
            // Resets the shared counter in place, so any other code holding the same IntRef sees
            // 0.
            counter.element = 0
            Unit
        }
        // Kinds 26 to 28 and the fallback pass the captured consent object and the argument to the
        // matching SPConsentsKt function.
        26 -> SPConsentsKt.a(captured as CCPAConsent, p1 as tj1.v_2)
        27 -> SPConsentsKt.b(captured as GDPRConsent, p1 as tj1.v_2)
        28 -> SPConsentsKt.d(captured as UsNatConsent, p1 as tj1.v_2)
        else -> SPConsentsKt.c(captured as GlobalCmpConsent, p1 as tj1.v_2)
    }
}
