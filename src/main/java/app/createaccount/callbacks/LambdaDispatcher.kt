/*
 * Packs many unrelated two-argument callbacks into one function object, with the branch chosen by
 * the id given at construction. Each branch casts both arguments to the types its caller must
 * supply, so a mismatched call throws ClassCastException. The branches fall into a few groups:
 * Composer-and-Int calls to singleton composable content, index-and-item key selectors for lists,
 * Unit-returning handlers, and builders of article header previews.
 */
package app.createaccount.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.analytics.context.TrackingContext
import app.analytics.event.TrackingEvent
import app.articledetail.header.preview.ArticleHeaderPreviewParam
import app.collection.ui.EditionCollectionCoverSingletons
import app.composable.lambda.ArticleHeaderPreviewContent
import app.continuelistening.ContentKeyed
import app.debug.iaps.AuthDebugIapsScreenSingletons
import app.debug.iaps.AuthDebugIapsSingletons
import app.preview.PreviewComponent
import app.tags.TagSection
import app.teaser.ArticleTeaser
import feature.foryou.topics.AllTopicsListSingletons
import feature.foryou.topics.AllTopicsScreenSingletons
import feature.topic.compose.FollowTopicBottomSheetSingletons
import feature.topic.compose.TopicScreenSingletons

// Shared two-argument lambda; [id] selects which body runs.
class LambdaDispatcher(private val id: Int) : (Any?, Any?) -> Any? {

    /**
     * The result type depends on the branch: Unit, a key value, a PreviewComponent or the content
     * call's result. A caller can rely only on the type that its own id produces.
     */
    override fun invoke(first: Any?, second: Any?): Any? =
        when (id) {
            // Composable branches like this one pass the Composer and Int unchanged to a singleton
            // content lambda and return its result.
            0 -> InsiderCreateAccountSingletons.backButton(first as Composer, second as Int)

            // Key selector for ContentKeyed items. The index is only type-checked, and the key
            // comes from the item alone.
            1 -> {
                first as Int
                val item = second as ContentKeyed
                item.key()
            }

            2 -> EditionCollectionCoverSingletons.coverContent(first as Composer, second as Int)

            3 -> EditionCollectionCoverSingletons.dividerContent(first as Composer, second as Int)

            4 -> AuthDebugIapsSingletons.content(first as Composer, second as Int)

            // Both arguments are cast only as a type check and Unit is returned, so these ids take
            // a tracking event and context and do nothing else.
            5, 8, 10, 12, 18 -> {
                first as TrackingEvent
                second as TrackingContext
                Unit
            }

            // Same pattern for a Throwable and a no-argument function: the function is cast but
            // never invoked.
            6, 9, 11, 13 -> {
                first as Throwable
                second as () -> Unit
                Unit
            }

            7 -> AuthDebugIapsScreenSingletons.content(first as Composer, second as Int)

            14 -> FollowTopicBottomSheetSingletons.title(first as Composer, second as Int)

            15 -> FollowTopicBottomSheetSingletons.followButton(first as Composer, second as Int)

            16 -> FollowTopicBottomSheetSingletons.dismissButton(first as Composer, second as Int)

            17 -> TopicScreenSingletons.backButton(first as Composer, second as Int)

            // Keys an ArticleTeaser by its article id. For example, (4, teaser) returns
            // teaser.article.id, and the 4 is ignored.
            19 -> {
                first as Int
                val teaser = second as ArticleTeaser
                teaser.article.id
            }

            20 -> {
                first as String
                second as Boolean
                Unit
            }

            // Builds one article header preview. The list index is appended to a fixed prefix, so
            // index 2 gives a key ending in _0_null_2, and the parameter is wrapped with variant 1
            // of ArticleHeaderPreviewContent.
            21 -> {
                val index = first as Int
                val previewParam = second as ArticleHeaderPreviewParam
                val key = "com.example.newsapp.feature.article_detail.compose.components.header.header_renders.standard_StandardHeader1843Preview_null_ArticleHeader_Standard-1843_0_null_" +
                    index
                PreviewComponent(
                    key,
                    "Article Header",
                    "Standard - 1843",
                    composableLambdaInstance(366087708, true, ArticleHeaderPreviewContent(previewParam, 1)),
                )
            }

            // Same shape as id 21, with variant 2 and the Standard - Column label. Ids 23 to 25
            // continue with variants 3 to 5.
            22 -> {
                val index = first as Int
                val previewParam = second as ArticleHeaderPreviewParam
                val key = "com.example.newsapp.feature.article_detail.compose.components.header.header_renders.standard_StandardHeaderColumnPreview_null_ArticleHeader_Standard-Column_0_null_" +
                    index
                PreviewComponent(
                    key,
                    "Article Header",
                    "Standard - Column",
                    composableLambdaInstance(1024716636, true, ArticleHeaderPreviewContent(previewParam, 2)),
                )
            }

            // Each prefix differs, so keys for the same index still differ between variants.
            23 -> {
                val index = first as Int
                val previewParam = second as ArticleHeaderPreviewParam
                val key = "com.example.newsapp.feature.article_detail.compose.components.header.header_renders.standard_StandardHeaderInBriefPreview_null_ArticleHeader_Standard-InBrief_0_null_" +
                    index
                PreviewComponent(
                    key,
                    "Article Header",
                    "Standard - In Brief",
                    composableLambdaInstance(1735949972, true, ArticleHeaderPreviewContent(previewParam, 3)),
                )
            }

            24 -> {
                val index = first as Int
                val previewParam = second as ArticleHeaderPreviewParam
                val key = "com.example.newsapp.feature.article_detail.compose.components.header.header_renders.standard_StandardHeaderPreview_null_ArticleHeader_Standard_0_null_" +
                    index
                PreviewComponent(
                    key,
                    "Article Header",
                    "Standard",
                    composableLambdaInstance(-1157081932, true, ArticleHeaderPreviewContent(previewParam, 4)),
                )
            }

            25 -> {
                val index = first as Int
                val previewParam = second as ArticleHeaderPreviewParam
                val key = "com.example.newsapp.feature.article_detail.compose.components.header.header_renders.standard_StandardHeaderTWAPreview_null_ArticleHeader_Standard-TWA_0_null_" +
                    index
                PreviewComponent(
                    key,
                    "Article Header",
                    "Standard - TWA",
                    composableLambdaInstance(249381076, true, ArticleHeaderPreviewContent(previewParam, 5)),
                )
            }

            // Keys a TagSection by its id, again ignoring the index.
            26 -> {
                first as Int
                val tagSection = second as TagSection
                tagSection.id
            }

            27 -> AllTopicsScreenSingletons.topBar(first as Composer, second as Int)

            // This is the last explicit branch. Any other id, such as 29 or -1, falls through to
            // errorContent.
            28 -> AllTopicsListSingletons.loadingContent(first as Composer, second as Int)

            else -> AllTopicsListSingletons.errorContent(first as Composer, second as Int)
        }
}
