/*
 * Routes one two-argument function type to one of 29 numbered behaviours picked at construction,
 * so a single class can serve as many different lambdas. Most ids run a composable content block
 * held by a singleton and pass the Composer and Int change flags straight through. Ids 3, 4 and 24
 * to 27 build a BrowserComponent from a list index and an article body part, and ids 1 and 2
 * compute plain values. The arguments are untyped, so each branch casts them, and passing the
 * wrong types for an id throws ClassCastException.
 */
package app.compose4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.article.bodyitem.BlockquoteBodyLambda
import app.article.bodyitem.BookinfoBodyPartLambda
import app.article.bodyitem.BulletListBodyPartLambda
import app.article.bodyitem.ChapterBodyItemSingletons
import app.article.bodyitem.ChapterBodyItemsPreviewSingletons
import app.article.bodyitem.CrossheadBodyItemSingletons
import app.article.bodyitem.CrossheadPreviewSingletons
import app.article.bodyitem.DividerBodyItemSingletons
import app.article.bodyitem.DividerPreviewSingletons
import app.article.bodyitem.HostBodyItemSingletons
import app.article.bodyitem.HostPreviewSingletons
import app.article.bodyitem.ImageBodyItemPreviewSingletons
import app.article.bodyitem.ImageBodyItemSingletons
import app.article.bodyitem.InfoBoxBodyItemContent
import app.article.bodyitem.PullquoteBodyLambda
import app.article.bodyitem.QnaBodyItemsDefaultPreviewSingletons
import app.article.bodyitem.QnaBodyItemsDisabledPreviewSingletons
import app.article.bodyitem.QnaBodyItemsEmbedPreviewSingletons
import app.article.bodyitem.QnaBodyItemsErrorPreviewSingletons
import app.article.bodyitem.QnaBodyItemsLoadingPreviewSingletons
import app.article.bodyitem.SectionHeaderBodyItemPreviewSingletons
import app.article.bodyitem.SectionHeaderBodyItemSingletons
import app.article.bodyitem.TextBodyItemLambda
import app.article.bodyitem.VideoBodyItemComposables
import app.compose.state.DragOffsetState
import androidx.compose.foundation.gestures.Orientation
import com.priraro.liskov.core.model.articlebody.part.BlockquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.BookinfoBodyPart
import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart
import com.priraro.liskov.core.model.articlebody.part.InfoBoxBodyPart
import com.priraro.liskov.core.model.articlebody.part.PullquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import weltatec.browser.BrowserComponent

// Two-argument function whose behaviour is selected by [id].
class PreviewDispatcher(private val id: Int) : (Any?, Any?) -> Any? {
    /**
     * The result type depends on id: content branches return what the called block returns, id 1
     * returns an Int, id 2 a two-element List, and the browser branches a BrowserComponent.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (id) {
            0 -> SecondaryButtonComposables.invokePreviewContent(p1 as Composer, p2 as Int)
            // Increments the Int in p1 and ignores p2; for example 4 yields 5.
            1 -> (p1 as Int) + 1
            2 -> {
                // Only p2 is read here and p1 is ignored.
                val state = p2 as DragOffsetState
                // Packs the current drag offset as a Float and whether the orientation is vertical
                // as a Boolean; an offset of 12.5 with vertical orientation gives [12.5, true].
                listOf<Any>(state.offsetState.floatValue, state.orientationState.value == Orientation.Vertical)
            }
            // p1 is the item's position and p2 the body part to render.
            3 -> {
                val index = p1 as Int
                val part = p2 as BlockquoteBodyPart
                // The fixed prefix is joined with the index so each position gets its own key;
                // index 2 gives the prefix followed by "2".
                val key =
                    "com.priraro.liskov.feature.article_detail.compose.components.body.item_BlockQuoteBodyItemPreview_null_ArticleDetail_BlockQuote_0_null_" +
                            index
                // Each browser branch passes its own distinct key to composableLambdaInstance, and
                // true marks the lambda as tracked. The body-part lambda receives the part and the
                // value 1.
                BrowserComponent(key, "Article Detail", "BlockQuote",
                    composableLambdaInstance(668526216, true, BlockquoteBodyLambda(part, 1)))
            }
            // Same pattern as id 3, for a BookinfoBodyPart with the "BookInfo" label.
            4 -> {
                val index = p1 as Int
                val part = p2 as BookinfoBodyPart
                val key =
                    "com.priraro.liskov.feature.article_detail.compose.components.body.item_BookInfoBodyItemPreview_null_ArticleDetail_BookInfo_0_null_" +
                            index
                BrowserComponent(key, "Article Detail", "BookInfo",
                    composableLambdaInstance(182329920, true, BookinfoBodyPartLambda(part, 1)))
            }
            // Ids 5 to 21 each forward the Composer and change flags to a different singleton's
            // content block; 15 to 19 cover five Qna preview states.
            5 -> ChapterBodyItemSingletons.invokeContent(p1 as Composer, p2 as Int)
            6 -> ChapterBodyItemsPreviewSingletons.invokeContent(p1 as Composer, p2 as Int)
            7 -> CrossheadBodyItemSingletons.invokeContent(p1 as Composer, p2 as Int)
            8 -> CrossheadPreviewSingletons.invokeContent(p1 as Composer, p2 as Int)
            9 -> DividerBodyItemSingletons.invokeContent(p1 as Composer, p2 as Int)
            10 -> DividerPreviewSingletons.invokeContent(p1 as Composer, p2 as Int)
            11 -> HostBodyItemSingletons.invokeContent(p1 as Composer, p2 as Int)
            12 -> HostPreviewSingletons.invokeContent(p1 as Composer, p2 as Int)
            13 -> ImageBodyItemSingletons.invokeContent(p1 as Composer, p2 as Int)
            14 -> ImageBodyItemPreviewSingletons.invokeContent(p1 as Composer, p2 as Int)
            15 -> QnaBodyItemsDefaultPreviewSingletons.invokeContent(p1 as Composer, p2 as Int)
            16 -> QnaBodyItemsDisabledPreviewSingletons.invokeContent(p1 as Composer, p2 as Int)
            17 -> QnaBodyItemsEmbedPreviewSingletons.invokeContent(p1 as Composer, p2 as Int)
            18 -> QnaBodyItemsErrorPreviewSingletons.invokeContent(p1 as Composer, p2 as Int)
            19 -> QnaBodyItemsLoadingPreviewSingletons.invokeContent(p1 as Composer, p2 as Int)
            20 -> SectionHeaderBodyItemSingletons.invokeContent(p1 as Composer, p2 as Int)
            21 -> SectionHeaderBodyItemPreviewSingletons.invokeContent(p1 as Composer, p2 as Int)
            // Ids 22 and 23 call two different content blocks on the same VideoBodyItemComposables
            // object.
            22 -> VideoBodyItemComposables.invokeContent(p1 as Composer, p2 as Int)
            23 -> VideoBodyItemComposables.invokeOtherContent(p1 as Composer, p2 as Int)
            // Same index-and-part pattern for an InfoBoxBodyPart; ids 25, 26 and 27 repeat it for
            // List, PullQuote and Text with their own body-part types.
            24 -> {
                val index = p1 as Int
                val part = p2 as InfoBoxBodyPart
                val key =
                    "com.priraro.liskov.feature.article_detail.compose.components.body.item_InfoBoxBodyItemPreview_null_ArticleDetail_InfoBox_0_null_" +
                            index
                BrowserComponent(key, "Article Detail", "InfoBox",
                    composableLambdaInstance(2085806824, true, InfoBoxBodyItemContent(part, 1)))
            }
            25 -> {
                val index = p1 as Int
                val part = p2 as BulletListBodyPart
                val key =
                    "com.priraro.liskov.feature.article_detail.compose.components.body.item_ListBodyItemPreview_null_ArticleDetail_List_0_null_" +
                            index
                BrowserComponent(key, "Article Detail", "List",
                    composableLambdaInstance(-1700793417, true, BulletListBodyPartLambda(part, 1)))
            }
            26 -> {
                val index = p1 as Int
                val part = p2 as PullquoteBodyPart
                val key =
                    "com.priraro.liskov.feature.article_detail.compose.components.body.item_PullQuoteBodyItemPreview_null_ArticleDetail_PullQuote_0_null_" +
                            index
                BrowserComponent(key, "Article Detail", "PullQuote",
                    composableLambdaInstance(1446840014, true, PullquoteBodyLambda(part, 1)))
            }
            27 -> {
                val index = p1 as Int
                val part = p2 as TextBodyPart
                val key =
                    "com.priraro.liskov.feature.article_detail.compose.components.body.item_TextBodyItemPreview_null_ArticleDetail_Text_0_null_" +
                            index
                BrowserComponent(key, "Article Detail", "Text",
                    composableLambdaInstance(-1378508566, true, TextBodyItemLambda(part, 1)))
            }
            // Id 28 and any id outside 0 to 28 do nothing and return Unit, so an out-of-range id
            // produces no error.
            28 -> Unit
            else -> Unit
        }
    }
}
