/*
 * Renders an inter-scroller ad in an article body with text selection disabled, but only when the
 * body is not selectable. RenderNexdAdUI draws nothing for null ad data; otherwise it places the
 * ad between two spacers of the shared ad spacer height.
 */
package app.article.bodyitem

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import ads.compose.ads.NexdInterScrollerAdUI
import ads.model.NexdAdData
import app.home.SelectionContainers
import app.textscale.TextScale
import app.theme.Dimens
import com.priraro.liskov.core.model.articlebody.part.NexdInterScrollerBodyPart
import androidx.compose.ui.Modifier

@Composable
fun NexdInterscrollerItem(articleId: String, part: NexdInterScrollerBodyPart, isSelectable: Boolean, textScale: TextScale) {
    // A selectable body gets no inter-scroller ad.
    if (isSelectable) return
    SelectionContainers.DisableSelection{ RenderNexdAdUI(articleId, part.nexdAdData, textScale) }
}

@Composable
fun RenderNexdAdUI(
    articleId: String,
    nexdAdData: NexdAdData?,
    textScale: TextScale,
    modifier: Modifier = Modifier
) {
    nexdAdData?.let {
       val value = Dimens.adSpacerHeight;

        // The spacers use a fresh modifier; the caller's modifier only goes to the ad itself
        Spacer(Modifier.height(value))

        NexdInterScrollerAdUI(
            nexdAdType = articleId,
            nexdAdData = it,
            textScale = textScale,
            modifier = modifier
        )

        // Matching bottom spacer keeps equal gaps above and below the ad.
        Spacer(Modifier.height(value))
    }
}
