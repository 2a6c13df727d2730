/*
 * Routes a two-argument call to one of many fixed bodies, chosen by the integer kind given at
 * construction. Most kinds cast the arguments to a Composer and an Int and forward them to a
 * composable content function. Other kinds build an item span, save a scroll position as a list,
 * or fold playback progress into player UI state. Every branch casts its arguments without
 * checking, so a kind paired with the wrong argument types throws ClassCastException.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import app.article.layout.DaoHolderN
import app.article.layout.ItemSpan
import app.article.layout.PlaceholderPainter
import app.article.ui3.GiftIconButtonPreviews
import app.player.ui.InsiderVideoPlayerSingletons
import app.player.ui.VideoPlayerComposables
import app.player2.VideoPlayerUiState
import app.playback4.PlaybackProgress
import app.coroutines6.AsyncState
import app.pdfviewer.compose.PdfViewerSingletons
import app.richtext.RichTextComposables
import app.richtext.ComposableHolder
import cymedex.CymeDexComposables
import search.components.ComposableSingletons
import app.player.sections.SectionState
import app.logging.Logger3
import com.google.android.gms.internal.measurement.i5_2

/**
 * kind is fixed for the life of the instance and selects the branch on every invoke.
 */
internal class DispatchFunction2(

  private val kind: Int,
) : Function2<Any, Any, Any> {
  override fun invoke(p1: Any, p2: Any): Any  =  when (kind) {
        // Kinds 0–15, 20–26 and 28 forward the (Composer, Int) pair to a content function. So does
        // any kind not listed.
        0 -> PreviewContent.headerContent(p1 as Composer, p2 as Int) 
        1 -> PreviewContent.titleContent(p1 as Composer, p2 as Int) 
        2 -> PreviewContent.iconContent(p1 as Composer, p2 as Int) 
        3 -> PreviewContent.actionContent(p1 as Composer, p2 as Int) 
        4 -> PreviewContent.placeholderContent(p1 as Composer, p2 as Int) 
        5 -> FeaturedPodcast.content(p1 as Composer, p2 as Int) 
        6 -> ContentFeedState.content(p1 as Composer, p2 as Int) 
        7 -> AudioClickLambda.content(p1 as Composer, p2 as Int) 
        8 -> BannerAdComponents.content(p1 as Composer, p2 as Int) 
        9 -> CollectionsListBuilder.content(p1 as Composer, p2 as Int) 
        10 -> BackIconButtonPreviews.content(p1 as Composer, p2 as Int) 
        11 -> AuthDebugIapsScreenKt.content(p1 as Composer, p2 as Int) 
        12 -> BlockquoteBodyItemContent.content(p1 as Composer, p2 as Int) 
        13 -> BlockquoteBodyItemContent.previewContent(p1 as Composer, p2 as Int) 
        14 -> ComposableHolder.content(p1 as Composer, p2 as Int) 
        15 -> RichTextComposables.content(p1 as Composer, p2 as Int) 
        // Both arguments are cast only to check their types; neither is used to build the span.
        16 -> {
            p1 as DaoHolderN
            p2 as Int
            ItemSpan(i5_2.a(1))
        }
        // Kinds 17–19 behave the same. They save a PlaceholderPainter as [firstVisibleIndex,
        // firstVisibleOffset]; for example, index 3 at offset 120 saves as [3, 120].
        17 -> {
            p1 as SaverScope
            val painter = p2 as PlaceholderPainter
            listOf(painter.firstVisibleIndex(), painter.firstVisibleOffset())
        }
        18 -> {
            p1 as SaverScope
            val painter = p2 as PlaceholderPainter
            listOf(painter.firstVisibleIndex(), painter.firstVisibleOffset())
        }
        19 -> {
            p1 as SaverScope
            val painter = p2 as PlaceholderPainter
            listOf(painter.firstVisibleIndex(), painter.firstVisibleOffset())
        }
        20 -> GiftIconButtonPreviews.preview(p1 as Composer, p2 as Int) 
        21 -> GiftIconButtonPreviews.alternatePreview(p1 as Composer, p2 as Int) 
        22 -> ComposableSingletons.invokeWithDescription(p1 as Composer, p2 as Int) 
        23 -> ComposableSingletons.invokeWithoutDescription(p1 as Composer, p2 as Int) 
        24 -> InsiderVideoPlayerSingletons.invokeLambda618264803(p1 as Composer, p2 as Int) 
        25 -> InsiderVideoPlayerSingletons.invokeLambda1679223701(p1 as Composer, p2 as Int) 
        26 -> VideoPlayerComposables.content(p1 as Composer, p2 as Int) 
        // Kind 27 acts as a reducer: it takes the current VideoPlayerUiState and an AsyncState,
        // and returns the new state.
        27 -> {
        var pv = p1 as VideoPlayerUiState
        // Invoking the AsyncState reads its current value. A null progress leaves the state
        // unchanged.
        val playbackProgress = (p2 as AsyncState<*>)() as PlaybackProgress?
        if (playbackProgress != null) {
            val newProgress = playbackProgress.position
            Logger3.log("observePlaybackProgress: $playbackProgress")
            pv = pv.copy(
                playerProgressState = pv.playerProgressState.copy(
                    position = newProgress,
                    duration = playbackProgress.duration,
                )
            )
            (pv.activeVideoTrack as? SectionState)?.let { vts ->
                val lastActiveIndex = vts.chapters.indexOfLast { it.isActive }
                // Finds the last chapter that starts at or before the position, clamping -1 to 0.
                // With starts 0, 60 and 120 and a position of 90, index 1 is chosen. A position
                // before every start still activates chapter 0.
                val progressedIndex = vts.chapters.indexOfLast { it.startTime <= newProgress }
                    .let { if (it < 0) 0 else it }
                // Chapters are rebuilt only when the active index moves. When no chapter is active
                // yet, lastActiveIndex is -1, so the first update always rebuilds.
                if (progressedIndex != lastActiveIndex) {
                    pv = pv.copy(
                        activeVideoTrack = vts.copy(
                            chapters = vts.chapters.mapIndexed { i, c ->
                                c.withActive(i == progressedIndex)
                            }
                        )
                    )
                }
            }
        }
        // Position and duration are updated whenever progress is present, even if the chapters are
        // not.
        pv
    } 
        // Kind 28 shows the PDF viewer back icon. Any kind outside 0–28 falls through to the
        // loading-state content.
        28 -> PdfViewerSingletons.backIconContent(p1 as Composer, p2 as Int) 
        else -> CymeDexComposables.loadingStateContent(p1 as Composer, p2 as Int) 
    }

    
}
