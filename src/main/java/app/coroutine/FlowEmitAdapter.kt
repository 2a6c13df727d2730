/*
 * Adapts one upstream source to a downstream collector, with the pairing picked by an integer kind
 * given at construction. In most branches emit casts delegate and payload to the types that kind
 * expects and wraps downstream in a collector built from the payload and a fixed selector number.
 * It then hands that collector to the delegate, so values pass from delegate through the wrapper
 * to downstream. Construction does no checks: a kind paired with the wrong delegate or payload
 * fails with ClassCastException only when emit runs.
 */
package app.coroutine

import kotlinx.coroutines.flow.Flow
import app.flow.FlowAdapter
import kotlinx.coroutines.flow.FlowCollector
import app.flow.FlowOperator
import app.flow.CombineOps
import app.flow.internal.CrashSession
import app.flow.internal.FlowCombiner
import app.pageview.ArticleCardTitles
import app.videohome.SuspendWrapper
import app.tags.ContentSyncRepository
import app.chapters.CollectionHolder
import app.chapters.ChapterState
import app.chapters.FilledIconContentB
import app.chapters.ChannelStep
import app.dispatch3.MediaRequestQueue
import app.podcast.ExperimentFlagHolder
import app.podcast.StateCombiner
import insider.event.EventDetailViewModel
import insider.event.StateCollector
import app.queue.ActionQueue
import app.core3.ComponentHolder
import app.core3.AppServiceHub
import app.components.AppComponentQueue
import app.feed.foryou.ForYouFeedRepository
import app.collection.teaser.CollectionTeaserInfo
import app.events.FlowMapper
import app.foryou.downloads.ForYouDownloadsViewModel
import analytics4.AnalyticsTracker
import app.flow6.AllShowsCache
import app.podcasts.data.PodcastsLocalDataSource
import app.init.RustEngineAbTestDecider
import app.statesync.StateSyncRepository
import app.misc.ActionHandler
import bookmark.compose.ActionCollector
import app.coroutines.ValueTrackingCollector
import app.coroutine.blocks.WeeklyEditionsDependencies
import app.filter.CrossFilterCollector
import app.hub.ServiceHubCollector
import app.stream.Emitter
import app.flags.FlagHolder
import com.google.firebase.messaging.r_2
import welredor.log.ForwardingFlow

/**
 * delegate and payload are typed Any because each kind needs different types; kind alone decides
 * how they are read.
 */
class FlowEmitAdapter(
    private val kind: Int,
    private val delegate: Any,
    private val payload: Any,
) : Flow<Any> {
    override suspend fun emit(downstream: FlowCollector<Any?>) {
        // Kinds 0 to 28 have their own branches. Any other value, negative ones included, takes
        // the final branch, which expects an Emitter delegate and a PodcastsLocalDataSource
        // payload.
        when (kind) {
            // The first FlowStepCollector argument differs for each kind, so kinds 0, 2 and 3
            // build differently configured collectors even though the class is the same.
            0 -> (delegate as EmitDispatcher).emit(FlowStepCollector(0, downstream, payload as ArticleCardTitles))

            1 -> {
                (delegate as FlowOperator<Any?>).emit(
                    AudioPlayerAction(downstream, payload as r_2, 1),
                )
            }

            2 -> (delegate as Flow<Any?>).emit(FlowStepCollector(1, downstream, payload as WeeklyEditionsDependencies))
            3 -> (delegate as Flow<Any?>).emit(FlowStepCollector(2, downstream, payload as ComponentHolder))
            // Here the payload is a plain String, and the selector 2 comes last in the argument
            // list.
            4 -> (delegate as EmitDispatcher).emit(CrossFilterCollector(downstream, payload as String, 2))
            5 -> (delegate as Flow<Any?>).emit(FlowStepCollector(14, downstream, payload as CollectionTeaserInfo))
            6 -> (delegate as Flow<Any?>).emit(FlowStepCollector(17, downstream, payload as ContentSyncRepository))

            // Kinds 7 and 8 differ only in the selector given to ChannelStep, 0 versus 1.
            7 -> {
                (delegate as EmitDispatcher).emit(ChannelStep(downstream, payload as ChapterState, 0))
            }

            8 -> {
                (delegate as EmitDispatcher).emit(ChannelStep(downstream, payload as ChapterState, 1))
            }

            9 -> (delegate as Flow<Any?>).emit(FlowStepCollector(22, downstream, payload as MediaRequestQueue))
            10 -> (delegate as Flow<Any?>).emit(FlowStepCollector(24, downstream, payload as CollectionHolder))
            11 -> (delegate as Flow<Any?>).emit(FlowStepCollector(26, downstream, payload as FilledIconContentB))
            12 -> {
                (delegate as Flow<Any?>).emit(AudioPlayerAction(downstream, payload as ActionHandler, 28))
            }

            13 -> {
                (delegate as SuspendWrapper).emit(ValueTrackingCollector(downstream, payload as kotlin.jvm.internal.x0_2, 1))
            }

            14 -> (delegate as FlowAdapter).emit(FlowStepCollector(29, downstream, payload as StateSyncRepository))
            15 -> (delegate as Flow<Any?>).emit(ActionCollector(2, downstream, payload as RustEngineAbTestDecider))
            16 -> (delegate as Emitter).emit(ActionCollector(5, downstream, payload as ForYouFeedRepository))
            17 -> (delegate as Flow<Any?>).emit(ActionCollector(6, downstream, payload as ExperimentFlagHolder))
            18 -> (delegate as Flow<Any?>).emit(ActionCollector(9, downstream, payload as FlagHolder))

            19 -> {
                // Unlike the other kinds, the delegate is an array of flows combined by
                // FlowCombiner, with a SuspendLambda built from the StateCombiner payload.
                // Downstream is passed in directly rather than wrapped.
                FlowCombiner.combine(
                    CombineOps.arrayFactory,
                    SuspendLambda(
                        null,
                        payload as StateCombiner,
                        12,
                    ),
                    downstream,
                    delegate as Array<Flow<Any?>>,
                )
            }

            20 -> (delegate as CrashSession).emit(ActionCollector(11, downstream, payload as ForYouDownloadsViewModel))
            // Same payload type as kind 20, but wrapped in FlowMapper and read from a plain Flow
            // delegate.
            21 -> (delegate as Flow<Any?>).emit(FlowMapper(downstream, payload as ForYouDownloadsViewModel))
            22 -> (delegate as Flow<Any?>).emit(ActionCollector(12, downstream, payload as AnalyticsTracker))
            23 -> (delegate as SuspendWrapper).emit(ActionCollector(14, downstream, payload as AppComponentQueue))
            24 -> (delegate as Emitter).emit(ActionCollector(17, downstream, payload as AllShowsCache))
            25 -> (delegate as Flow<Any?>).emit(StateCollector(downstream, payload as EventDetailViewModel, 0))
            // The delegate is itself a FlowEmitAdapter, so collecting this adapter runs the
            // delegate's own kind branch. Kinds 25 and 26 otherwise differ only in the selector, 0
            // versus 1.
            26 -> (delegate as FlowEmitAdapter).emit(StateCollector(downstream, payload as EventDetailViewModel, 1))
            27 -> (delegate as Flow<Any?>).emit(ActionCollector(21, downstream, payload as ActionQueue))
            28 -> (delegate as ForwardingFlow).emit(ServiceHubCollector(downstream, payload as AppServiceHub))
            else -> (delegate as Emitter).emit(ActionCollector(22, downstream, payload as PodcastsLocalDataSource))
        }
    }
}
