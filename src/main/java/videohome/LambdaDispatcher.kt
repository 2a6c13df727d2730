/*
 * Packs many unrelated two-argument lambdas into one `Function2` class and picks the behaviour
 * with `index`, using `field` as the captured value. Each branch casts `field`, `first` and
 * `second` to the types it expects, so an index paired with the wrong captured object fails with a
 * `ClassCastException`. Many branches call a composable content function with a `Composer?` and an
 * `Int`. Others forward headers, build sheet anchors, build environments for `t61.t0_2.b`, launch
 * coroutines or write state. Any index that has no branch of its own falls into the final `else`
 * branch.
 */
package videohome

import androidx.compose.runtime.Composer
import androidx.lifecycle.lifecycleScope
import anchors.SheetAnchors
import com.priraro.liskov.feature.bookmark.BookmarkFragment
import com.priraro.liskov.feature.consent.NotificationConsentFragment
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import com.priraro.liskov.feature.insider.player.debug.VideoPlayerDebugFragment
import com.priraro.liskov.feature.player.PlayerFragment
import com.priraro.liskov.feature.settings.debug.subscriptiontype.SubscriptionTypeDebugFragment
import com.priraro.liskov.feature.video.home.VideoHomeFragment
import com.welredor.android.engine.model.LookalikeModel
import common.numberContent
import consent.PrivacyConsentState
import consentui.privacyConsentContent
import formatting.ResourceStringHolder
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import layout.SheetConstraints
import layout.SheetSize
import listdata.ListItemData
import listitem.ListItemState
import listitem.listItemContent
import listitem.listItemDataContent
import app.pdfviewer.PageWindow
import pdfui.PdfPageIndicator
import player.PlaybackHandler
import player.SeekHandler
import playback.PlaybackParams
import position.SeekPosition
import app.pullrefresh.PullRefreshState
import qna.qnaBodyItem
import qnamodel.QnaBody
import resources.StringResourceProviderImpl
import app.model.article.ArticleResult
import app.model.article.InsiderEventResult
import app.model.article.PodcastShowResult
import app.model.article.TopicResult
import searchui.ArticleCardWithSnippetPreviewContentRestart
import searchui.InsiderEventCardWithSnippetPreviewLambda
import searchui.PodcastShowCardWithSnippetPreviewContent
import searchui.topicCardWithSnippetPreviewContent
import selection.SelectableState
import selection.isSelectable
import app.compose.ExpandedValue
import app.compose.ModalSheetState
import app.broadcast.Speaker
import speakerui.speakerContent
import trigger.ActionTrigger
import app.coroutine4.WeeklyViewModel

internal class LambdaDispatcher(private val field: Any?, private val index: Int) : Function2<Any?, Any?, Any?> {
  public override fun invoke(first: Any?, second: Any?): Any? =
      when (index) {
    0 -> (field as VideoHomeFragment).videoHomeContent(first as Composer?, (second as Int))
    1 -> {
        val parentCall = field as jd1.f_2
        val headerName = first as String
        val headerValues = second as List<String>

        // Content-Length and Content-Type are skipped.
        if (headerName != "Content-Length" && headerName != "Content-Type") {
            // Header names are matched exactly and case-sensitively. Names found in `id1.k_2.a`
            // get one call per value. Every other name gets a single call with its values joined.
            if (headerName in id1.k_2.a) {
                headerValues.forEach { parentCall.invoke(headerName, it) }
            } else {
                parentCall.invoke(
                    headerName,
                    if (headerName == "Cookie") {
                        // For example, Cookie values `a=1` and `b=2` become `a=1; b=2`, while
                        // values `x` and `y` of any other header become `x,y`. An empty list
                        // produces an empty joined string, or no calls at all on the per-value
                        // path.
                        headerValues.joinToString("; ")
                    } else {
                        headerValues.joinToString(",")
                    },
                )
            }
        }
        Unit
    }
    2 ->
    (field as Int?).numberContent(first as Composer?, (second as Int))
    3 -> {
        val state = field as PullRefreshState
        val distance = first as Float
        // The pulled distance is written straight into the state's float holder, with no clamping
        // here.
        state.distancePulledState.floatValue = distance
        Unit
    }
    4 -> (field as ArticleResult).ArticleCardWithSnippetPreviewContentRestart(first as Composer?, (second as Int))
    5 -> (field as InsiderEventResult).InsiderEventCardWithSnippetPreviewLambda(first as Composer?, (second as Int))
    6 -> (field as PodcastShowResult).PodcastShowCardWithSnippetPreviewContent(first as Composer?, (second as Int))
    7 -> (field as TopicResult).topicCardWithSnippetPreviewContent(first as Composer?, (second as Int))
    8 -> (field as PageWindow).PdfPageIndicator(first as Composer?, (second as Int))
    9 -> (field as SubscriptionTypeDebugFragment).subscriptionTypeContent(first as Composer?, (second as Int))
    10 -> {
      val holder = field as ResourceStringHolder
      val resId = first as Int
      val args = second as Array<String>
      (holder.stringProvider as StringResourceProviderImpl).getString(resId, *args)
    }
    11 -> {
      val fragment = field as VideoPlayerDebugFragment
      val bookmarked = first as Boolean
      val trigger = second as ActionTrigger
      // The coroutine runs in the view's lifecycle scope, so it is cancelled when the fragment's
      // view is destroyed.
      fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.onBookmarkChange(bookmarked, trigger) }
      Unit
    }
    12 -> {
    val sheetState = field as ModalSheetState
    val size = first as SheetSize
    val fullHeight = (second as SheetConstraints).maxHeight

    // A `LinkedHashMap` keeps the anchors in insertion order: Hidden, then PartiallyExpanded, then
    // Expanded.
    val anchors = LinkedHashMap<ExpandedValue, Float>()
    anchors[ExpandedValue.Hidden] = fullHeight
    // Take a full height of 1000. Content 700 tall gives Hidden 1000, PartiallyExpanded 500 and
    // Expanded 300. Content 400 tall gives no partial anchor and Expanded 600. Content 1200 tall
    // gives Expanded `max(0, -200) = 0`. Content 0 tall leaves only Hidden. A sheet with
    // `skipPartiallyExpanded` set never gets a partial anchor.
    if (size.height > fullHeight / 2 && !sheetState.skipPartiallyExpanded) {
        anchors[ExpandedValue.PartiallyExpanded] = fullHeight / 2f
    }
    if (size.height != 0) {
        anchors[ExpandedValue.Expanded] = max(0f, fullHeight - size.height)
    }
    val sheetAnchors = SheetAnchors(anchors)

    // The sheet keeps its current value if that value still has an anchor. Otherwise it falls back
    // from PartiallyExpanded to Expanded to Hidden, and from Expanded to Hidden.
    val newTarget =
        when (sheetState.currentState.currentValue.value) {
            ExpandedValue.Hidden -> ExpandedValue.Hidden
            ExpandedValue.Expanded ->
                if (anchors.containsKey(ExpandedValue.Expanded)) ExpandedValue.Expanded else ExpandedValue.Hidden
            ExpandedValue.PartiallyExpanded ->
                when {
                    anchors.containsKey(ExpandedValue.PartiallyExpanded) -> ExpandedValue.PartiallyExpanded
                    anchors.containsKey(ExpandedValue.Expanded) -> ExpandedValue.Expanded
                    else -> ExpandedValue.Hidden
                }
        }
    // The result is a `Pair` of the new anchors and the target value.
    sheetAnchors to newTarget
}
    13 -> (field as BookmarkFragment).bookmarkFragmentContent(first as Composer?, (second as Int))
    14 -> (field as PlayerFragment).playerContent(first as Composer?, (second as Int))
    15 -> {
      val maps = field as ArrayList<Map<String, Int>>
      val engine = first as t61.t0_2
      val userState = second as t61.i1
      engine.b(userState) {
        // The maps are merged left to right, so later maps override earlier keys. For example,
        // `{a=1}` then `{a=2,b=3}` gives `{a=2,b=3}`. An empty list gives an empty map.
        maps.fold<Map<String, Int>, Map<String, Int>>(mapOf(), { accumulated, next ->
            accumulated.plus(next)
        })
      }
    }
    16 -> {
      val update = field as p51.e_2
      val engine = first as t61.t0_2
      val userState = second as t61.i1
      val segments = update.b
          .mapValues { entry -> entry.value.map { it to true }.toMap() }
          .toMutableMap()
      segments["1p"] = update.d.map { it to true }.toMap()
      // Each model maps its `a` to a one-entry map from `1p` to its `c`. A duplicate `a` keeps the
      // last model.
      val traits = update.c.a.map { model: LookalikeModel -> model.a to mapOf("1p" to model.c) }.toMap()
      val environment = t61.a_2(null, segments, traits, 3)
      engine.b(userState) { environment }
    }
    17 -> {
      val update = field as p51.d_2
      val engine = first as t61.t0_2
      val userState = second as t61.i1
      val environment = t61.a_2(update.b, null, null, 14)
      engine.b(userState) { environment }
    }
    18 -> (field as Speaker).speakerContent(first as Composer?, (second as Int))
    19 -> {
      val state = field as SelectableState
      val value = second as Long
      // The value is returned only when `isSelectable` accepts it, and null otherwise. `first` is
      // ignored.
      if (isSelectable(state, value)) value else null
    }
    20 -> {
      val scope = field as CoroutineScope
      val params = first as PlaybackParams
      val handler = second as PlaybackHandler
      // `UNDISPATCHED` starts the handler on the calling thread right away, and only moves to the
      // scope's dispatcher at its first suspension.
      scope.launch(start = CoroutineStart.UNDISPATCHED) { handler.handle(params) }
      Unit
    }
    21 -> {
      (field as SeekHandler).seek(second as SeekPosition)
      Unit
    }
    22 -> (field as ListItemState).listItemContent(first as Composer?, (second as Int))
    23 -> (field as ListItemData).listItemDataContent(first as Composer?, (second as Int))
    24 -> (field as NotificationConsentFragment).renderContent(first as Composer?, (second as Int))
    25 -> (field as PrivacyConsentState).privacyConsentContent(first as Composer?, (second as Int))
    26 -> {
      val viewModel = field as WeeklyViewModel
      val x = first as Int
      val y = second as Int
      viewModel.x = x
      viewModel.y = y
      Unit
    }
    27 -> {
      val tracker = field as r51.o0_2
      val count = second as Int
      // Only a positive count acts. A count of zero or less does nothing.
      if (count > 0) {
        c.a_2.i0(tracker.e) { null }
        tracker.a()
      }
      Unit
    }
    28 -> (field as QnaBody).qnaBodyItem(first as Composer?, (second as Int))
    else -> {
      // The final branch receives every index above 28.
      val fragment = field as EventDetailFragment
      val bookmarked = first as Boolean
      val trigger = second as ActionTrigger
      // The pending message is cleared before the launch, and only when `bookmarked` is true.
      if (bookmarked) {
        fragment.pendingMessage.value = null
      }
      fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.onBookmarkChange(bookmarked, trigger) }
      Unit
    }
  }
}
