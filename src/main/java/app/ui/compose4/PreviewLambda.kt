/*
 * Sends calls on one two-argument function type to one of many bodies, chosen by an integer id
 * fixed at construction. Most ids pass a Composer and an Int on to a preview or content function.
 * A few ids instead cast their arguments to domain types and then return Unit, build data, or
 * return a model's content. Any id that is not matched, including negative ones, reaches the final
 * else branch.
 */
package app.ui.compose4

import androidx.compose.runtime.Composer
import app.glance.session.ChannelCollector
import app.glance.session.SessionHost
import app.insider.ui.EventUiModel
import app.insider.ui.InsiderSectionUiModel
import app.insider2.ComposableSingletons
import app.insider2.InsiderPreviews
import app.feed.list.HomeTopAppBarKt
import app.layout.PdfViewerSingletons
import app.compose.dispatch.DispatchCallbacks
import app.compose.dispatch.DispatchEffects
import app.compose.dispatch.DispatchHosts
import app.compose.dispatch.DispatchPreviews
import app.compose.dispatch.DispatchStates
import ai.summary.SummaryPreviews
import search.compose.SearchBarPreviews
import search.compose.SearchPreviews
import workdata.DataBuilder

/**
 * The id picks the branch on every call, and it is immutable, so one instance always takes the
 * same branch.
 */
class PreviewLambda(val id: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Each branch casts both arguments before use, so a null or mistyped argument throws
     * ClassCastException instead of running the body.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (id) {
        0 -> FenviRenPreviews.exampleContentPreview(p1 as Composer, p2 as Int)
        1 -> FenviRenPreviews.fenviRenPreview(p1 as Composer, p2 as Int)
        2 -> SummaryPreviews.summaryPreview(p1 as Composer, p2 as Int)
        3 -> SearchPreviews.searchPreview(p1 as Composer, p2 as Int)
        4 -> SearchBarPreviews.searchBarDefaultContent(p1 as Composer, p2 as Int)
        5 -> SearchBarPreviews.searchBarWithLocationContent(p1 as Composer, p2 as Int)
        6 -> HomeTopAppBarKt.defaultLambdaContent(p1 as Composer, p2 as Int)
        7 -> PdfViewerSingletons.backIconContent(p1 as Composer, p2 as Int)
        8 -> {
            p1 as SessionHost
            val channel = p2 as ChannelCollector
            // Reads the collector's value, stores it under "KEY" and returns whatever build()
            // yields; the SessionHost is only cast and is not used.
            val dataBuilder = DataBuilder()
            dataBuilder.put("KEY", channel.value)
            dataBuilder.build()
        }
        9 -> ComposableSingletons.loadingState(p1 as Composer, p2 as Int)
        10 -> ComposableSingletons.networkOffline(p1 as Composer, p2 as Int)
        11 -> ComposableSingletons.genericError(p1 as Composer, p2 as Int)
        12 -> ComposableSingletons.cymeDexPreview(p1 as Composer, p2 as Int)
        13 -> {
            // This branch only type-checks its arguments and returns Unit, as ids 15 to 18 and 20
            // also do.
            p1 as EventUiModel
            p2 as Int
            Unit
        }
        14 -> InsiderPreviews.insiderPreview(p1 as Composer, p2 as Int)
        15 -> {
            p1 as Boolean
            p2 as Int
            Unit
        }
        16 -> {
            p1 as String
            p2 as String
            Unit
        }
        17 -> {
            p1 as Boolean
            p2 as Int
            Unit
        }
        18 -> {
            p1 as Boolean
            p2 as Int
            Unit
        }
        19 -> {
            p1 as Int
            val show = p2 as InsiderSectionUiModel
            // Returns the model's content; the Int argument is cast but otherwise ignored.
            show.content
        }
        20 -> {
            p1 as String
            p2 as String
            Unit
        }
        21 -> DispatchPreviews.stopPreview(p1 as Composer, p2 as Int)
        22 -> DispatchPreviews.seekPreview(p1 as Composer, p2 as Int)
        23 -> DispatchPreviews.resumePreview(p1 as Composer, p2 as Int)
        24 -> DispatchPreviews.pausePreview(p1 as Composer, p2 as Int)
        25 -> DispatchPreviews.playPreview(p1 as Composer, p2 as Int)
        26 -> DispatchCallbacks.onTapPreview(p1 as Composer, p2 as Int)
        27 -> DispatchStates.loadingPreview(p1 as Composer, p2 as Int)
        28 -> DispatchEffects.errorPreview(p1 as Composer, p2 as Int)
        else -> DispatchHosts.emptyPreview(p1 as Composer, p2 as Int)
    }

}
