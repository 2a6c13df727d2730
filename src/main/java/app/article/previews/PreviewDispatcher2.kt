/*
 * Implements one shared two-argument function object whose integer kind, fixed at construction,
 * picks the branch each call runs. Most kinds cast their arguments to a Composer and an Int and
 * forward them to a preview function. Kinds 0 and 1 build a BrowserComponent entry for an article
 * header, kind 8 filters and maps a topic list, and the rest cast, pair or drop their arguments.
 * Every branch casts its untyped arguments first, so wrong argument types raise a
 * ClassCastException.
 */
package app.article.previews

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.c_2
import app.article.footer.ComposableSwitch
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import app.identity.YourTopicsUICollection
import app.podcasts.feed.ContentItem
import app.queries.SequenceUtils
import app.renderable.RenderableArticle
import app.sync.previews.SyncStatePreviews
import app.topics.TopicPredicate
import app.topics.previews.TopicStatePreviews
import feature.topic.compose.TopicComposables
import feature.topic.compose.TopicScreenComposableSingletons
import weltatec.browser.BrowserComponent
import typescale.preview.ArticleFragmentPreviews
import typescale.preview.ComponentPreviewSingletons
import typescale.preview.TabPreviewSingletons
import typescale.preview.TextScale12PreviewSingletons
import typescale.preview.TypeScalePreviewSingletons
import typescale.preview.VideoPreviews

/**
 * Shared two-argument lambda; [kind] selects which preview, mapper or no-op callback it runs.
 */
class PreviewDispatcher2(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Any kind outside 0 to 28, negatives included, falls to the type scale preview in the else
     * branch.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val id = p1 as Int
            val article = p2 as RenderableArticle

            // The entry id is the fixed prefix with the numeric id appended, so id 3 yields a
            // string ending in _3; the body wraps the article in ComposableSwitch mode 6.
            BrowserComponent(
                id = "com.priraro.liskov.feature.article_detail.compose.components.header.header_renders.featured_FeatureHeaderPreview_null_ArticleHeader_Feature_0_null_" + id,
                group = "Article Header",
                name = "Feature",
                body = composableLambdaInstance(-1132231369, true, ComposableSwitch(article, 6)),
            )
        }
        1 -> {
            val id = p1 as Int
            val article = p2 as RenderableArticle

            // Same shape as kind 0 but with the TWA prefix, name and ComposableSwitch mode 7, so
            // both entries get distinct ids for one numeric id.
            BrowserComponent(
                id = "com.priraro.liskov.feature.article_detail.compose.components.header.header_renders.featured_FeatureHeaderTWAPreview_null_ArticleHeader_Feature-TWA_0_null_" + id,
                group = "Article Header",
                name = "Feature - TWA",
                body = composableLambdaInstance(-370983317, true, ComposableSwitch(article, 7)),
            )
        }
        // Kinds 2 to 7 pass the composer and Int unchanged to topic state previews.
        2 -> TopicStatePreviews.PreviewErrorBody_02(
            p1 as Composer,
            p2 as Int,
        )
        3 -> TopicStatePreviews.PreviewErrorTitle_02(
            p1 as Composer,
            p2 as Int,
        )
        4 -> TopicStatePreviews.PreviewLoadingGeneral(
            p1 as Composer,
            p2 as Int,
        )
        5 -> TopicStatePreviews.PreviewGenericError(
            p1 as Composer,
            p2 as Int,
        )
        6 -> TopicStatePreviews.PreviewLoadingError(
            p1 as Composer,
            p2 as Int,
        )
        7 -> TopicStatePreviews.PreviewEmptyTopic(
            p1 as Composer,
            p2 as Int,
        )
        8 -> {
            val id = p1 as Int
            val subs = p2 as YourTopicsUICollection
            val topics = subs.subscriptionTeaser.data.topics
            // Topics kept by TopicPredicate(3) are transformed by c_2, built from the collection,
            // the id and the value 14; that result is returned.
            SequenceUtils.map(
                SequenceUtils.filter(topics.asSequence(), TopicPredicate(3)),
                c_2(subs, id, 14),
            )
        }
        9 -> {
            // This cast only checks the first argument's type; its value is unused and the result
            // is the item's label.
            p1 as Int
            val item = p2 as ContentItem
            item.label
        }
        10 -> SyncStatePreviews.PreviewSyncedPendingState(
            p1 as Composer,
            p2 as Int,
        )
        11 -> SyncStatePreviews.PreviewSyncedErrorState(
            p1 as Composer,
            p2 as Int,
        )
        12 -> TopicComposables.TopicSelectorScreenContentPreview_stateHolder(
            p1 as Composer,
            p2 as Int,
        )
        // Kinds 13, 16, 18 and 20 only check for an ArticleTeaser and an ItemType, then return
        // Unit.
        13 -> (p1 as ArticleTeaser).let { _ ->
            p2 as ItemType
            Unit
        }
        // Kinds 14, 17, 19 and 21 check for a Throwable and a zero-argument function, never invoke
        // the function, and return Unit.
        14 -> (p1 as Throwable).let { _ ->
            p2 as Function0<*>
            Unit
        }
        15 -> TopicScreenComposableSingletons.TopicScreenContentPreview_stateHolder(
            p1 as Composer,
            p2 as Int,
        )
        16 -> (p1 as ArticleTeaser).let { _ ->
            p2 as ItemType
            Unit
        }
        17 -> (p1 as Throwable).let { _ ->
            p2 as Function0<*>
            Unit
        }
        18 -> (p1 as ArticleTeaser).let { _ ->
            p2 as ItemType
            Unit
        }
        19 -> (p1 as Throwable).let { _ ->
            p2 as Function0<*>
            Unit
        }
        20 -> (p1 as ArticleTeaser).let { _ ->
            p2 as ItemType
            Unit
        }
        21 -> (p1 as Throwable).let { _ ->
            p2 as Function0<*>
            Unit
        }
        // The pair's first value is dropped: given (a, b) and c, the result is (b, c).
        22 -> (p1 as Pair<*, *>).let { (_, second) ->
            second to p2
        }
        // Pairs the first argument, of any type, with the second cast to Int, so (x, 2) gives (x,
        // 2).
        23 -> {
            val index = p2 as Int

            p1 to index
        }
        // Kinds 24 to 28 forward to the type scale related previews.
        24 -> ArticleFragmentPreviews.ArticleFragmentPreview(
            p1 as Composer,
            p2 as Int,
        )
        25 -> VideoPreviews.VideoPreview(
            p1 as Composer,
            p2 as Int,
        )
        26 -> TextScale12PreviewSingletons.TextScale12Preview(
            p1 as Composer,
            p2 as Int,
        )
        27 -> ComponentPreviewSingletons.ComponentPreviews(
            p1 as Composer,
            p2 as Int,
        )
        28 -> TabPreviewSingletons.TabPreviews(
            p1 as Composer,
            p2 as Int,
        )
        else -> TypeScalePreviewSingletons.TypeScalePreview(
            p1 as Composer,
            p2 as Int,
        )
    }
}
