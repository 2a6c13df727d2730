// CombinedContext is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package paywall.compose

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.article.footer.ComposableSwitch
import app.elrifen.debug.ElriFenDebugScreenComposables
import app.collection.teaser.CollectionArticle
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import app.factories2.AltImpl
import app.factories2.DefaultImpl
import app.glance.Modifier2
import app.identity.TagSectionAllTopicsUiCollection
import app.podcasts.components.skeletonContent
import app.renderable.RenderableArticle
import foryou.topics.compose.TopicsComposeSingletons
import glance.layout.Alignment
import glance.layout.LayoutHolder
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import weltatec.browser.BrowserComponent
import ui.collection.containers.coverLabelThreeContent
import ui.collection.containers.coverLabelTwoContent
import ui.collection.containers.coverOverlayContent
import ui.collection.containers.dividerColumnContent

/**
 * Maps an integer index, fixed at construction, to one of many two-argument bodies, so that one
 * class can back many different lambdas. Each branch casts the arguments to the types it expects,
 * so an argument of the wrong type throws ClassCastException. Any index other than 0 to 28,
 * negative ones included, falls through to TopicsComposeSingletons.emptyTopBarBody.
 * PaywallTextViewSingletons wraps index 0 in a composable lambda.
 */
internal class LambdaDispatcher(val index: Int) : Function2<Any, Any, Any> {
  override fun invoke(p1: Any, p2: Any): Any = when (index) {
      // Indices 0 to 3 pass a Composer and its changed flags on to paywall composable bodies. Each
      // call returns Unit, which becomes the result of invoke.
      0 -> PaywallTextViewSingletons.content(p1 as Composer, p2 as Int) as Unit
      1 -> PaywallTopBarSingletons.emptyTopBar(p1 as Composer, p2 as Int) as Unit
      2 -> PaywallTopBarSingletons.backIcon(p1 as Composer, p2 as Int) as Unit
      3 -> PaywallTopBarSingletons.topBar(p1 as Composer, p2 as Int) as Unit
      // Indices 4 to 10 are setters: the first argument is the receiver, the second is the new
      // value, and the result is Unit. Indices 6 and 9 make the same modifier assignment, and so
      // do 7 and 10.
      4 -> {
        val p2 = p2 as Long
        p1 as AltImpl
        p1.duration = p2
        Unit
        }
      5 -> {
        val p2 = p2 as Alignment
        p1 as AltImpl
        p1.alignment = p2
        Unit
        }
      6 -> {
        val p2 = p2 as Modifier2
        p1 as DefaultImpl
        p1.modifier = p2
        Unit
        }
      7 -> {
        val p2 = p2 as LayoutHolder
        p1 as DefaultImpl
        // Only the size is copied onto the receiver, not the LayoutHolder itself.
        p1.layoutSize = p2.size
        Unit
        }
      8 -> {
        val p2 = p2 as Bundle
        p1 as DefaultImpl
        p1.extras = p2
        Unit
        }
      9 -> {
        val p2 = p2 as Modifier2
        p1 as DefaultImpl
        p1.modifier = p2
        Unit
        }
      10 -> {
        val p2 = p2 as LayoutHolder
        p1 as DefaultImpl
        p1.layoutSize = p2.size
        Unit
        }
      // Indices 11 to 17 call more composable content with the same Composer and changed pair as
      // indices 0 to 3.
      11 -> skeletonContent(p1 as Composer, p2 as Int) as Unit
      12 -> ElriFenDebugScreenComposables.informationTitleContent(p1 as Composer, p2 as Int) as Unit
      13 -> ElriFenDebugScreenComposables.navigationIconContent(p1 as Composer, p2 as Int) as Unit
      14 -> coverOverlayContent(p1 as Composer, p2 as Int) as Unit
      15 -> coverLabelTwoContent(p1 as Composer, p2 as Int) as Unit
      16 -> coverLabelThreeContent(p1 as Composer, p2 as Int) as Unit
      17 -> dividerColumnContent(p1 as Composer, p2 as Int) as Unit
      18 -> {
        p1 as ArticleTeaser
        val p2 = p2 as ItemType
        Unit
        }
      19 -> {
        val p1 = p1 as Int
        val p2 = p2 as CollectionArticle
        // The Int first argument is not read, so the result is the teaser's tegId and depends only
        // on the CollectionArticle.
        p2.articleTeaser.tegId
        }
      20 -> {
        p1 as String
        val p2 = p2 as Boolean
        Unit
        }
      21 -> {
        val p1 = p1 as String
        val p2 = p2 as Element
        // Folded from an empty string, this builds a comma-separated list of context elements: ""
        // with element A gives "A", and then "A" with element B gives "A, B".
        if (p1.isEmpty()) p2.toString() else "$p1, $p2"
        }
      22 -> {
        val p1 = p1 as CoroutineContext
        val p2 = p2 as Element
        // Merges element p2 into context p1 so that any ContinuationInterceptor ends up outermost.
        // Any element with p2's key is removed first, so p2 replaces it instead of appearing
        // twice.
        val minusKey = p1.minusKey(p2.key)
        if (minusKey === EmptyCoroutineContext) {
          // Nothing else was left in the context, so p2 alone is the merged context.
          p2
        } else {
          val interceptor = minusKey[ContinuationInterceptor]
          if (interceptor == null) {
            CombinedContext(minusKey, p2)
          } else {
            // For example, if p1 holds a Job and a dispatcher and p2 is a name, minusKey keeps
            // both, the interceptor is the dispatcher and left is the Job. The result nests the
            // Job, then the name, then the dispatcher.
            val left = minusKey.minusKey(ContinuationInterceptor)
            if (left === EmptyCoroutineContext) {
              // The interceptor was the only other element, so p2 goes on the left and the
              // interceptor stays on the right.
              CombinedContext(p2, interceptor)
            } else {
              CombinedContext(CombinedContext(left, p2), interceptor)
            }
          }
        }
        }
      23 -> {
        val p1 = p1 as Int
        val p2 = p2 as RenderableArticle
        // Indices 23 to 27 each build a BrowserComponent for one article header style. It takes an
        // id string ending in the Int first argument, the group "Article Header", a display name
        // and a composable lambda wrapping ComposableSwitch over the RenderableArticle, with a
        // second argument from 9 to 13.
        BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.header.header_renders.standard_StandardHeader1843Preview_null_ArticleHeader_Standard-1843_0_null_$p1", "Article Header", "Standard - 1843", composableLambdaInstance(366087708,true,ComposableSwitch(p2, 9)))
        }
      24 -> {
        val p1 = p1 as Int
        val p2 = p2 as RenderableArticle
        BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.header.header_renders.standard_StandardHeaderColumnPreview_null_ArticleHeader_Standard-Column_0_null_$p1", "Article Header", "Standard - Column", composableLambdaInstance(1024716636,true,ComposableSwitch(p2, 10)))
        }
      25 -> {
        val p1 = p1 as Int
        val p2 = p2 as RenderableArticle
        BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.header.header_renders.standard_StandardHeaderInBriefPreview_null_ArticleHeader_Standard-InBrief_0_null_$p1", "Article Header", "Standard - In Brief", composableLambdaInstance(1735949972,true,ComposableSwitch(p2, 11)))
        }
      26 -> {
        val p1 = p1 as Int
        val p2 = p2 as RenderableArticle
        BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.header.header_renders.standard_StandardHeaderPreview_null_ArticleHeader_Standard_0_null_$p1", "Article Header", "Standard", composableLambdaInstance(-1157081932,true,ComposableSwitch(p2, 12)))
        }
      27 -> {
        val p1 = p1 as Int
        val p2 = p2 as RenderableArticle
        // Joining with + gives the same id shape as the string templates in the branches above.
        BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.header.header_renders.standard_StandardHeaderTWAPreview_null_ArticleHeader_Standard-TWA_0_null_" + p1, "Article Header", "Standard - TWA", composableLambdaInstance(249381076,true,ComposableSwitch(p2, 13)))
        }
      28 -> {
        val p1 = p1 as Int
        val p2 = p2 as TagSectionAllTopicsUiCollection
        // The Int first argument is not read, so the result is only the collection's id.
        p2.id
        }
      else -> TopicsComposeSingletons.emptyTopBarBody(p1 as Composer, p2 as Int) as Unit
    }
}
