/*
 * Holds many small, unrelated callbacks in one Function1 class, chosen by id. context holds the
 * captured object, and each branch casts it to the type it expects. Each id must be paired with
 * the right context type, or that branch's cast throws ClassCastException. The branches resume
 * continuations, build flows, set up graphics layers, clean up after hit tests and copy files.
 * They also filter session replays, count calls and deliver snapshots to subscribers.
 */
package app.lambda

import ai.belmetor.crashv2.postmortem.DefaultProcessPostmortemAgent
import ai.belmetor.library.core.plugin.f_2
import app.allshows.AllShowsFlowErrorHandler
import android.os.CancellationSignal
import android.os.Handler
import androidx.compose.ui.platform.InspectorInfo
import banner.BannerFlowMapper
import cache.CacheSettings
import app.dispatch2.TaskDispatcher2
import app.json.codec.JsonFunction
import com.amplitude.experiment.a_2
import com.google.android.gms.internal.ads.cr_2
import api.NorlaVoConfig
import app.article4.ContentSuspendLambda
import coroutines.CancellableContinuation
import coroutines.CoroutineLauncher
import app.crash4.BaseReportEvent
import app.diagnostics4.SessionInfo
import graphics.DrawContext
import effects.GraphicsLayerStyle
import app.executor2.AppComponent
import app.feed.SuspendBlock
import flow.BlockFlow
import kotlinx.coroutines.flow.Flow
import flow.FlowAdapter
import futures.ObservedFuture
import geometry.Bounds
import graphics.TransformOrigins
import graphicslayer.GraphicsLayerScope
import graphicslayer.GraphicsLayerWriter
import hittest.HitNode
import hittest.HitTestResult
import app.dispatch11.ComponentHost
import ids.IdCounter
import inapp.InAppDisplayEvent
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.lambdas2.BoundLambda
import listeners.PlayerListener
import app.liveupdate.ContentDispatcher
import app.di3.ServiceLocator
import app.di3.StringWrapperConstructor
import app.files.HubLog
import modifier.ConvivaConnector
import app.logging2.SessionAnalytics
import app.logging2.StoreTask
import node.DrawScope
import node.LayoutNode
import node.TraversalResult
import org.json.JSONObject
import app.collections3.LoadType
import app.collections3.PagingStateHolder
import app.collections3.Snapshot2
import app.collections3.Subscribers
import app.dispatch24.PlayerHandle
import norlavo.SessionMetadata
import norlavo.NorlaVoController
import norlavo.NorlaVoSyncer
import sessiondata.SessionDataBuilder
import sessiondata.SessionDataResult
import app.session.metrics.Session
import shadow.ShadowStyle
import sync.SyncResult
import tabs.TabPosition
import tasks.TaskRunnable
import tokens.PrimaryToken
import tokens.SecondaryToken
import tokens.TertiaryToken
import transition.AnimatedContentScope
import transition.AnimatedContentTarget
import app.density.Density
import webplayer.WebPlayerBridge

public class MultiActionLambda(@JvmField public val context: Any?, @JvmField public val id: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Builds an id-21 instance whose context is the map alone, used by branch 21 to look up
     * session metadata.
     */
    public constructor(map: LinkedHashMap<Any?, Any?>, syncer: NorlaVoSyncer) : this(
        map,
        21
    ) {
    }

    /**
     * Builds an id-9 instance around a two-argument function. Branch 9 combines that function with
     * the call's argument into a flow.
     */
    public constructor(function: Function2<Any?, Any?, Any?>) : this(function, 9) {
    }

    public override operator fun invoke(p1: Any?): Any? {
        when (this.id) {
            0 -> {
                val density: Density = p1 as Density
                (this.context as LayoutNode).applyDensity(density)
                return Unit
            }

            1 -> {
                val bounds: Bounds = p1 as Bounds
                val node: ConvivaConnector = this.context as ConvivaConnector
                // The coroutine is launched only while the node is attached, so bounds that arrive
                // after detach are dropped.
                if (node.isAttached) {
                    CoroutineLauncher.launch(
                        node.coroutineScope,
                        null,
                        null,
                        SuspendBlock(28, node, bounds, null),
                        3
                    )
                }

                return Unit
            }

            2 -> {
                val event: InAppDisplayEvent = p1 as InAppDisplayEvent
                val host: ComponentHost = this.context as ComponentHost
                // Resumes a waiting continuation with the event. When none is stored, the event is
                // discarded.
                val continuation = host.quinary as CancellableContinuation<Any?>?
                if (continuation != null) {
                    continuation.resumeWith(Result.success(event))
                }

                return Unit
            }

            3 -> {
                val traceInput: InputStream = p1 as InputStream
                val file: File = this.context as File
                // FileOutputStream truncates any existing file. use closes the output even when
                // copying fails, but the input stream is left open here. The copy uses an
                // 8192-byte buffer.
                FileOutputStream(file).use { output ->
                    traceInput.copyTo(output, 8192)
                }
                return Unit
            }

            4 -> {
                // The value goes into the shared ref, and the caller reads it after the callback
                // returns.
                val result: SessionInfo = p1 as SessionInfo
                (this.context as Ref.ObjectRef<Any?>).element = result.value()
                return Unit
            }

            5 -> {
                // The pair only needs to pass the type check. Each call adds one to the shared
                // counter.
                p1 as Pair<*, *>
                val counter: Ref.IntRef = this.context as Ref.IntRef
                counter.element += 1
                return Unit
            }

            6 -> {
                val event: BaseReportEvent = p1 as BaseReportEvent
                // The agent's precedence for the event type is returned as the result.
                return (this.context as DefaultProcessPostmortemAgent).precedence(event.eventType)
            }

            7 -> {
                // The scope is ignored, and the captured target is always returned.
                p1 as AnimatedContentScope
                return this.context as AnimatedContentTarget
            }

            8 -> {
                val event: InAppDisplayEvent = p1 as InAppDisplayEvent
                val dispatcher: ContentDispatcher = this.context as ContentDispatcher
                val continuation = dispatcher.continuation as CancellableContinuation<Any?>?
                if (continuation != null) {
                    continuation.resumeWith(Result.success(event))
                }

                return Unit
            }

            9 -> return BlockFlow(
                ContentSuspendLambda(
                    this.context as Function2<Any?, Any?, Any?>,
                    p1,
                    null
                )
            )

            10 -> {
                // The context must be another MultiActionLambda that returns a Flow for p1, such
                // as an id-9 instance. That flow is then mapped and wrapped with an error handler.
                val upstream = (this.context as MultiActionLambda).invoke(p1) as Flow<*>
                val mapper = BannerFlowMapper(upstream, 24)
                val errorHandler = AllShowsFlowErrorHandler(3, 1, null)
                return FlowAdapter(mapper, errorHandler)
            }

            11 -> {
                // Cancels the future without interrupting it, whatever throwable arrives, null
                // included.
                p1 as Throwable?
                (this.context as ObservedFuture).cancel(false)
                return Unit
            }

            12 -> {
                val event: InAppDisplayEvent = p1 as InAppDisplayEvent
                // Unlike branches 2, 8 and 19, this one also checks isActive. A continuation that
                // was already resumed or cancelled is left alone.
                val continuation = (this.context as cr_2).h as CancellableContinuation<Any?>?
                if (continuation != null && continuation.isActive) {
                    continuation.resumeWith(Result.success(event))
                }

                return Unit
            }

            // Identity check: only the very same token object prints as "(this)". Equal but
            // distinct objects use toString, and null prints "null".
            13 -> return if (p1 === this.context as PrimaryToken) {
                "(this)"
            } else {
                p1.toString()
            }

            14 -> return if (p1 === this.context as SecondaryToken) {
                "(this)"
            } else {
                p1.toString()
            }

            15 -> return if (p1 === this.context as TertiaryToken) {
                "(this)"
            } else {
                p1.toString()
            }

            16 -> {
                val result: HitTestResult = p1 as HitTestResult
                // Detached nodes skip their whole subtree. For attached nodes, the captured node
                // is removed from the next chain and both chain references are cleared before
                // traversal continues.
                return if (!result.node.isAttached) TraversalResult.SkipSubtreeAndContinueTraversal else {
                    val chain = result.nextChain
                    if (chain != null) {
                        chain.removeNode(this.context as HitNode)
                    }

                    result.nextChain = null
                    result.currentChain = null
                    TraversalResult.ContinueTraversal
                }
            }

            17 -> {
                val scope: GraphicsLayerScope = p1 as GraphicsLayerScope
                val style: GraphicsLayerStyle = this.context as GraphicsLayerStyle
                // NaN means unset, so each property is written only when set. A missing pivot axis
                // defaults to 0.5. For example, pivotX NaN with pivotY 0 gives an origin of (0.5,
                // 0).
                if (!style.pivotX.isNaN() || !style.pivotY.isNaN()) {
                    val origin = TransformOrigins.of(
                        if (style.pivotX.isNaN()) 0.5F else style.pivotX,
                        if (!style.pivotY.isNaN()) style.pivotY else 0.5F
                    )
                    (scope as GraphicsLayerWriter).setTransformOrigin(origin)
                }

                if (!style.rotationZ.isNaN()) {
                    (scope as GraphicsLayerWriter).setRotationZ(style.rotationZ)
                }

                if (!style.rotationX.isNaN()) {
                    (scope as GraphicsLayerWriter).setRotationX(style.rotationX)
                }

                if (!style.rotationY.isNaN()) {
                    (scope as GraphicsLayerWriter).setRotationY(style.rotationY)
                }

                if (!style.translationX.isNaN()) {
                    (scope as GraphicsLayerWriter).setTranslationX(style.translationX)
                }

                if (!style.translationY.isNaN()) {
                    (scope as GraphicsLayerWriter).setTranslationY(style.translationY)
                }

                if (!style.shadowElevation.isNaN()) {
                    (scope as GraphicsLayerWriter).setShadowElevation(style.shadowElevation)
                }

                // Scale is written as a pair. If only scaleX is set, say to 2, scaleY is written
                // as 1.
                if (!style.scaleX.isNaN() || !style.scaleY.isNaN()) {
                    val scaleX = if (style.scaleX.isNaN()) 1.0F else style.scaleX
                    val writer = scope as GraphicsLayerWriter
                    writer.setScaleX(scaleX)
                    writer.setScaleY(if (!style.scaleY.isNaN()) style.scaleY else 1.0F)
                }

                if (!style.alpha.isNaN()) {
                    (scope as GraphicsLayerWriter).setAlpha(style.alpha)
                }

                return Unit
            }

            18 -> {
                val handle: PlayerHandle = p1 as PlayerHandle
                val listener: PlayerListener = this.context as PlayerListener
                (handle as WebPlayerBridge).listeners.add(listener)
                return Unit
            }

            19 -> {
                val event: InAppDisplayEvent = p1 as InAppDisplayEvent
                val host: ComponentHost = this.context as ComponentHost
                val continuation = host.quinary as CancellableContinuation<Any?>?
                if (continuation != null) {
                    continuation.resumeWith(Result.success(event))
                }

                return Unit
            }

            20 -> {
                // Reports this modifier to the inspector under the tabIndicatorOffset name, with
                // the tab position as its value.
                val info: InspectorInfo = p1 as InspectorInfo
                info.name = "tabIndicatorOffset"
                info.value = this.context as TabPosition
                return Unit
            }

            21 -> {
                val session: Session = p1 as Session
                // True only when metadata exists and its status is not RUNNING. A session id
                // missing from the map yields false.
                val metadata = (this.context as LinkedHashMap<Any?, Any?>)[session.id] as SessionMetadata?
                return !(metadata == null || metadata.status == "RUNNING")
            }

            22 -> {
                val session: Session = p1 as Session
                val syncer: NorlaVoSyncer = this.context as NorlaVoSyncer
                val sessionId = session.id
                val ratingDialogDetection = session.ratingDialogDetection
                if (ratingDialogDetection != null) {
                    // The JSONObject constructor throws JSONException on malformed text, and
                    // nothing here catches it. Missing dmus or kdmus keys read as 0.
                    val json = JSONObject(ratingDialogDetection)
                    val dmus = json.optLong("dmus", 0L)
                    val unit: TimeUnit = TimeUnit.MICROSECONDS
                    val durationSeconds: Long = unit.toSeconds(dmus)
                    val keyDurationSeconds: Long = unit.toSeconds(json.optLong("kdmus", 0L))
                    if (durationSeconds > 0L) {
                        // Truncation to whole seconds decides the level. For example, kdmus
                        // 2,500,000 becomes 2 seconds, giving 0, while 1,999,999 becomes 1, giving
                        // -1.
                        val level = if (keyDurationSeconds < 2L) -1 else if (keyDurationSeconds == 2L) 0 else 1
                    }
                }

                val appData = session.appData
                val appVersion = appData.appVersion ?: ""
                val device = appData.device
                val os = appData.os
                TimeUnit.MICROSECONDS.toSeconds(session.durationInMicro)
                val builder = SessionDataBuilder()
                builder.payload = null
                val controllers = f_2.getFeaturesSessionDataControllers()
                val futures = ArrayList<Future<*>>()
                for (dataController in controllers) {
                    // One task is submitted per controller, and null futures are left out of the
                    // wait list.
                    val future = AppComponent.submit(a_2(14, dataController, session))
                    if (future != null) {
                        futures.add(future)
                    }
                }

                // get() blocks on each task in submission order. A failed task surfaces here as
                // ExecutionException and aborts this branch.
                val results = futures.map { it.get() as SessionDataResult? }
                // Each non-null result overwrites the payload when network logs are both available
                // and allowed, so the last qualifying result wins.
                for (result in results) {
                    if (result != null) {
                        val config = ServiceLocator.getReplayConfig() as NorlaVoConfig
                        if (config.networkLogsAvailable && config.networkLogsAllowed) {
                            builder.payload = result.value
                        }
                    }
                }

                val metadata = TaskDispatcher2(builder)
                // When the user callback rejects the session, its files, metadata and cached entry
                // are deleted. An analytics record is then queued on the store's executor.
                if (!syncer.sessionSyncListener.accept(metadata)) {
                    HubLog.log(
                        2,
                        "the Session Replay with ID $sessionId is rejected by the user callback",
                        "BELMETOR-SR"
                    )
                    val directory = StringWrapperConstructor.invoke(sessionId)
                    syncer.filesDirectory.delete(directory as JsonFunction)
                    syncer.metadataHandler.delete(sessionId)
                    CacheSettings.kind.clear(sessionId)
                    val store = syncer.analyticsDataStore
                    val data = SessionAnalytics(sessionId, 14334)
                    store.executor.execute(
                        "sr-monitoring-store-exec",
                        StoreTask(store, data, 0)
                    )
                }

                return Unit
            }

            23 -> {
                val result: SyncResult = p1 as SyncResult
                val controller: NorlaVoController = this.context as NorlaVoController
                // The result is handed to the ordered executor, not handled on the calling thread.
                controller.orderedExecutor.execute("SR-ordered-exec", TaskRunnable(6, controller, false, result))
                return Unit
            }

            24 -> {
                p1 as String
                // Returns the value before incrementing it, so the first call yields the counter's
                // starting value. The string is ignored.
                return ((this.context as IdCounter).counter as AtomicInteger).getAndIncrement()
            }

            25 -> {
                // The bound lambda draws before drawContent, so the node's content is drawn on top
                // of it.
                val drawContext: DrawContext = p1 as DrawContext
                (this.context as BoundLambda).invoke(drawContext)
                (drawContext as DrawScope).drawContent()
                return Unit
            }

            26 -> {
                val scope: GraphicsLayerScope = p1 as GraphicsLayerScope
                val style: ShadowStyle = this.context as ShadowStyle
                val writer = scope as GraphicsLayerWriter
                // Elevation is converted to pixels with the writer's density. The colors, radius
                // and alpha are passed through unchanged.
                writer.setShadowElevation(writer.toPx(style.elevation))
                writer.setAmbientColor(style.ambientColor)
                writer.setSpotColor(style.spotColor)
                writer.setShadowRadius(style.blurRadius)
                writer.setShadowAlpha(style.alpha)
                return Unit
            }

            27 -> {
                // The signal is cancelled only when a throwable arrives. A null throwable leaves
                // it alone.
                if (p1 as Throwable? != null) {
                    (this.context as CancellationSignal).cancel()
                }

                return Unit
            }

            // Load types are compared by identity.
            28 -> return (p1 as PagingStateHolder).loadType === this.context as LoadType
            else -> {
                val snapshot: Snapshot2 = p1 as Snapshot2
                val subscribers: Subscribers = this.context as Subscribers
                // On this path, any pending post is removed and its payload replaced before
                // posting again. Rapid snapshots therefore collapse into one delivery of the
                // newest.
                if (subscribers.isMainThread.value as Boolean) {
                    val handler: Handler = subscribers.mainHandler.value as Handler
                    val pendingTask = subscribers.pendingTask
                    handler.removeCallbacks(pendingTask)
                    (pendingTask.payload as AtomicReference<Any?>).set(snapshot)
                    handler.post(pendingTask)
                } else {
                    // Otherwise listeners are called directly on the calling thread.
                    // CopyOnWriteArrayList iterates a snapshot, so listeners added during delivery
                    // miss this snapshot.
                    for (listener in subscribers.listeners as CopyOnWriteArrayList<Function1<Any?, Any?>>) {
                        listener.invoke(snapshot)
                    }
                }

                return Unit
            }
        }
    }
}
