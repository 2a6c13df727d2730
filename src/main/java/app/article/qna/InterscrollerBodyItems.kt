/*
 * Picks the renderer for an interscroller body part. A part with an ad id goes to
 * InterscrollerSlotComposable, and a part without one goes to NexdInterscrollerItem.
 */
package app.article.qna

import androidx.compose.runtime.Composable
import app.ads.compose.InterscrollerSlotComposable
import com.priraro.liskov.core.model.articlebody.part.NexdInterScrollerBodyPart
import app.textscale.TextScale

@Composable
fun InterscrollerBodyItem(
    part: NexdInterScrollerBodyPart,
    articleId: String,
    textScale: TextScale,
    bookmarkingEnabled: Boolean
) {
    // The run branch is taken when adId is null.
    part.adId?.let { adId ->
        InterscrollerSlotComposable(
            slotKey = adId,
            articleId = articleId,
            textScale = textScale
        )
    } ?: run {
        NexdInterscrollerItem(articleId, part, bookmarkingEnabled, textScale)
    }
}
