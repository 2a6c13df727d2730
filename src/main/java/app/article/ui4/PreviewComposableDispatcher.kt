/*
 * Routes one two-argument function type to one of many preview entry points, chosen by an integer
 * fixed at construction. Most kinds pass a Composer and an Int to an object's content or
 * alternateContent. Kind 5 puts a Pair into a mutable map, and kinds 7 and 8 build a PreviewItem
 * for a body part at a given index. Arguments must match the casts of the chosen kind, or the call
 * throws.
 */
package app.article.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.article.qna.BlockquoteBodyItemLambda
import app.article.qna.BodyItemPreviews11
import app.article.qna.BodyItemPreviews12
import app.article.qna.BodyItemPreviews13
import app.article.qna.BodyItemPreviews14
import app.article.qna.BodyItemPreviews15
import app.article.qna.BodyItemPreviews16
import app.article.qna.BodyItemPreviews17
import app.article.qna.BodyItemPreviews18
import app.article.qna.BodyItemPreviews20
import app.article.qna.BodyItemPreviews21
import app.article.qna.BodyItemPreviews22
import app.article.qna.BodyItemPreviews23
import app.article.qna.BodyItemPreviews24
import app.article.qna.BodyItemPreviews25
import app.article.qna.BodyItemPreviews26
import app.article.qna.BodyItemPreviews27
import app.article.qna.BodyItemPreviews28
import app.article.qna.BodyItemPreviews29
import app.article.qna.BodyItemPreviews9
import app.article.qna.BookinfoBodyItemLambda
import com.priraro.liskov.core.model.articlebody.part.BlockquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.BookinfoBodyPart
import morepreviews.PreviewSingletons6
import preview.PreviewItem
import previews.PreviewSingletons1
import previews.PreviewSingletons3

/**
 * Shared two-argument lambda; [kind] selects which preview content or helper it runs.
 */
class PreviewComposableDispatcher(val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        // Any kind above 28, and any negative kind, falls through to the else branch and renders
        // BodyItemPreviews29.
        return when (kind) {
            // For the Composer kinds the second argument must be a non-null Int, since casting
            // null to Int throws NullPointerException.
            0 -> CaptionPreviews.content(first as Composer, second as Int)
            1 -> PreviewSingletons1.content(first as Composer, second as Int)
            2 -> PreviewSingletons1.alternateContent(first as Composer, second as Int)
            // Unlike PreviewSingletons1 at kinds 1 and 2, this object uses kind 3 for its
            // alternate entry and kind 4 for its main one.
            3 -> PreviewSingletons3.alternateContent(first as Composer, second as Int)
            4 -> PreviewSingletons3.content(first as Composer, second as Int)
            5 -> {
                val map = first as MutableMap<Any?, Any?>?
                val pair = second as Pair<*, *>
                // A null map throws at the !! operator. An existing key has its value replaced,
                // and the branch returns Unit rather than the previous value.
                map!!.put(pair.first, pair.second)
                Unit
            }
            6 -> PreviewSingletons6.content(first as Composer, second as Int)
            7 -> {
                val index = first as Int
                val part = second as BlockquoteBodyPart
                // The index is appended to a fixed prefix, so each blockquote previewed at a
                // distinct index gets a distinct id, for example index 3 makes the id end in
                // _null_3.
                val id = "com.priraro.liskov.feature.article_detail.compose.components.body.item_BlockQuoteBodyItemPreview_null_ArticleDetail_BlockQuote_0_null_" +
                    index
                // The part is captured in BlockquoteBodyItemLambda with argument 1 and wrapped by
                // composableLambdaInstance with a fixed key and tracking on. The item is grouped
                // under the Article Detail and BlockQuote labels.
                PreviewItem(
                    id, "Article Detail", "BlockQuote",
                    composableLambdaInstance(668526216, true, BlockquoteBodyItemLambda(part, 1))
                )
            }
            // Mirrors kind 7 for BookinfoBodyPart, with its own id prefix, lambda key and BookInfo
            // label.
            8 -> {
                val index = first as Int
                val part = second as BookinfoBodyPart
                val id = "com.priraro.liskov.feature.article_detail.compose.components.body.item_BookInfoBodyItemPreview_null_ArticleDetail_BookInfo_0_null_" +
                    index
                PreviewItem(
                    id, "Article Detail", "BookInfo",
                    composableLambdaInstance(182329920, true, BookinfoBodyItemLambda(part, 1))
                )
            }
            // The order of the pairs is not uniform: kind 9 is alternateContent and 10 is content,
            // while 18 is content and 19 is alternateContent.
            9 -> BodyItemPreviews9.alternateContent(first as Composer, second as Int)
            10 -> BodyItemPreviews9.content(first as Composer, second as Int)
            11 -> BodyItemPreviews11.content(first as Composer, second as Int)
            12 -> BodyItemPreviews12.content(first as Composer, second as Int)
            13 -> BodyItemPreviews13.content(first as Composer, second as Int)
            14 -> BodyItemPreviews14.content(first as Composer, second as Int)
            15 -> BodyItemPreviews15.content(first as Composer, second as Int)
            16 -> BodyItemPreviews16.content(first as Composer, second as Int)
            17 -> BodyItemPreviews17.content(first as Composer, second as Int)
            18 -> BodyItemPreviews18.content(first as Composer, second as Int)
            19 -> BodyItemPreviews18.alternateContent(first as Composer, second as Int)
            20 -> BodyItemPreviews20.content(first as Composer, second as Int)
            21 -> BodyItemPreviews21.content(first as Composer, second as Int)
            22 -> BodyItemPreviews22.content(first as Composer, second as Int)
            23 -> BodyItemPreviews23.content(first as Composer, second as Int)
            24 -> BodyItemPreviews24.content(first as Composer, second as Int)
            25 -> BodyItemPreviews25.content(first as Composer, second as Int)
            26 -> BodyItemPreviews26.content(first as Composer, second as Int)
            27 -> BodyItemPreviews27.content(first as Composer, second as Int)
            28 -> BodyItemPreviews28.content(first as Composer, second as Int)
            else -> BodyItemPreviews29.content(first as Composer, second as Int)
        }
    }
}
