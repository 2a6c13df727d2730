/*
 * Runs one of many unrelated single-argument bodies, chosen by the index given at construction.
 * Each branch casts its argument to the type it needs, then does one of these: counts query
 * entries, configures or clears semantics, draws on a canvas, builds article state objects or
 * refreshes article events. Branches share no state. Case 12 creates a second instance with index
 * 13 to configure a nested receiver.
 */
package app.article.ui2

import app.article.layout.LazyGridStates
import app.article.ui3.ArticleContentEvent
import app.article.ui3.ArticleDetailLoadingState
import app.article.ui3.ArticleDetailNoInternetState
import app.article.ui3.ArticleDetailUnknownState
import app.article.ui3.DataLoaded
import app.article.ui3.WeeklyAdLoading
import app.article.ui3.ZingerArticleLoaded
import app.canvas.DrawHelpers
import app.draw.CanvasRenderer
import app.draw.Resource
import app.graphics.ColorKt2
import app.graphics.ColorValue
import app.list.ItemCallback
import app.model.article.Article
import app.player.ui.PlayerUiState as PlayerState
import app.query.CommonFunctions
import app.query.QueryStates
import app.query.QueryStatesImpl
import app.richtext.BookinfoBodyItemContent
import app.semantics.SemanticsClearHelper
import app.semantics.SemanticsHelper
import app.semantics.SemanticsScope
import app.sequence.BodyPartMapper
import app.transform.CanvasTransform
import app.ui.node.Closeable2
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.d4_2
import app.article.layout.r0_2
import ou.j0_2
import ou.v0

/** Single-argument lambdas merged into one class; [caseIndex] selects the body. */
class MultiLambda1(val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 to the type its body expects, so a caller passing the wrong type for
     * its index gets a ClassCastException. Any index above 28 falls to the last branch and must
     * receive a SemanticsScope.
     */
    override operator fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Returns how many entries pass the CommonFunctions.clear4 filter. The following map keeps
        // the count unchanged, so five entries with three passing yields 3.
        0 -> with((p1 as QueryStates as QueryStatesImpl).values) {
            (BodyPartMapper.toList(
                BodyPartMapper.map(
                    BodyPartMapper.filter(entries.asSequence(), CommonFunctions.clear4),
                    CommonFunctions.stringify3
                )
            ) as Collection<*>).size
        }
        1 -> { p1 as SemanticsScope; SemanticsHelper.configure(p1); }
        // Branches like this one only check the argument's type and ignore its value.
        2 -> { p1 as String; Unit }
        3 -> (p1 as BookinfoBodyItemContent).data.first
        // Negates the second component, so a value of 4 yields -4.
        4 -> -(p1 as BookinfoBodyItemContent).data.second
        // Rounded rectangle with a shadow layer, drawn behind the content.
        5 -> with(p1 as CanvasRenderer) {
            // The size is packed into one Long. The upper 32 bits hold the width's float bits and
            // the lower 32 bits hold the height's, which is why it is split with shr 32 and a
            // mask.
            val canvas = drawContext().canvas()
            val paintSet = d4_2.a()
            paintSet.paint.setColor(ColorKt2.toArgb_8_81llA(ColorValue.white))
            // Shadow uses blur 12, no horizontal offset, 2 downward, in black at 20% alpha.
            paintSet.paint.setShadowLayer(12f, 0f, 2f, ColorKt2.toArgb_8_81llA(ColorValue.withAlpha(0.2f, ColorValue.black)))
            // Covers the whole draw area, with both corner radii of 8 passed through toPx_0680j_4.
            canvas.drawRoundRect(
                0f,
                0f,
                Float.fromBits((size() shr 32).toInt()),
                Float.fromBits((size() and 0xFFFFFFFFL).toInt()),
                toPx_0680j_4(8f),
                toPx_0680j_4(8f),
                paintSet
            )
            Unit
        }
        // Returns null for any Int.
        6 -> { p1 as Int; null }
        7 -> { p1 as ItemCallback<*>; Unit }
        // Needs a list of at least two Numbers, otherwise it throws. Each Number is truncated by
        // toInt, so 3.9 becomes 3.
        8 -> run { p1 as List<*>; r0_2((p1[0] as Number).toInt(), (p1[1] as Number).toInt()) }
        9 -> { p1 as Int; emptyList<Any?>() }
        // Reads LazyGridStates.defaultState but discards it and always returns -1.
        10 -> { p1 as Int; LazyGridStates.defaultState; -1 }
        11 -> { p1 as PlayerState; Unit }
        12 -> with(p1 as j0_2) {
            b = true
            c = true
            // Passes case 13 as the nested block, so the entry for navigationHome gets a and b set
            // to true.
            b(R.id.navigationHome, MultiLambda1(13))
            Unit
        }
        13 -> with(p1 as v0) {
            a = true
            b = true
        }
        14 -> ArticleDetailUnknownState(null)
        15 -> WeeklyAdLoading()
        16 -> ArticleDetailNoInternetState
        17 -> ArticleDetailLoadingState
        // Only DataLoaded and ZingerArticleLoaded are copied, with the offline flag cleared, the
        // error removed and the current time stamped. Every other event is returned as is.
        18 -> when (val event = p1 as ArticleContentEvent) {
            is DataLoaded -> event.copy(
                isDownloadedOffline = false,
                errorMessage = null,
                updateTimestamp = System.currentTimeMillis()
            )
            is ZingerArticleLoaded -> event.copy(
                isDownloadedOffline = false,
                errorMessage = null,
                updateTimestamp = System.currentTimeMillis()
            )
            else -> event
        }
        19 -> ArticleDetailUnknownState("Unable to determine direction")
        20 -> WeeklyAdLoading()
        21 -> ArticleDetailUnknownState("Article not loaded")
        22 -> { p1 as SemanticsScope; Unit }
        // Clips to an unbounded rect, draws the content, then restores the canvas.
        23 -> {
            // The argument must be both a Resource and a Closeable2, or one of the two casts
            // throws.
            p1 as Resource
            with(p1 as Closeable2) {
                val context = drawContext()
                val canvasState = context.size()
                // The save pairs with the restore in the finally block, so the clip is undone even
                // if drawContent throws.
                context.canvas().save()
                try {
                    (context.transform as CanvasTransform).clipRect(-3.4028235E38f, 0.0f, Float.MAX_VALUE, Float.MAX_VALUE, 1)
                    drawContent()
                } finally {
                    // Restores using the size captured before the clip was applied.
                    DrawHelpers.restore(context, canvasState)
                }
            }
            Unit
        }
        // Cases 24 and 26 to 28 all clear the SemanticsScope in the same way.
        24 -> SemanticsClearHelper.clear(p1 as SemanticsScope)
        25 -> { p1 as Article; Unit }
        26 -> SemanticsClearHelper.clear(p1 as SemanticsScope)
        27 -> SemanticsClearHelper.clear(p1 as SemanticsScope)
        28 -> SemanticsClearHelper.clear(p1 as SemanticsScope)
        else -> SemanticsClearHelper.clear(p1 as SemanticsScope)
    }
}
