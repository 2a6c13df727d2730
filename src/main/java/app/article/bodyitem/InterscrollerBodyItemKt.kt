/*
 * Chooses how to render an interscroller article part: a part with a slot id goes to the
 * slot-based composable, otherwise the fallback item renders the whole part, and includeBorder is
 * used only on that fallback path.
 */
package app.article.bodyitem

import androidx.compose.runtime.Composable
import ads.compose.InterscrollerSlotComposable
import app.textscale.TextScale
import com.priraro.liskov.core.model.articlebody.part.NexdInterScrollerBodyPart

@Composable
fun InterscrollerBodyItem(
    part: NexdInterScrollerBodyPart,
    articleId: String,
    textScale: TextScale,
    includeBorder: Boolean,
) {
    val slotId = part.slot_id

    if (slotId != null) {
        InterscrollerSlotComposable(
            slotId = slotId,
            articleId = articleId,
            textScale = textScale,
        )
    } else {
        NexdInterscrollerItem(articleId, part, includeBorder, textScale)
    }
}
