/*
 * Places an interscroller ad inside article body content only when text selection is off and the
 * part carries an ad slot. The ad is kept outside selection and padded above and below by the
 * standard vertical spacing.
 */
package app.article.qna

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.priraro.liskov.core.model.articlebody.part.NexdInterScrollerBodyPart
import app.ads.compose2.NexdInterScrollerAdUI
import app.ads.request.NexdAdRequest
import app.textscale.TextScale
import app.ui.theme.AppDimens

@Composable
fun NexdInterscrollerItem(
    articleId: String,
    part: NexdInterScrollerBodyPart,
    selectionEnabled: Boolean,
    textScale: TextScale,
) {
    if (selectionEnabled) {
        // Nothing is rendered while selection is enabled
    } else {
        // DisableSelection keeps the ad out of any surrounding selection container, so dragging a
        // selection across the body skips it.
        DisableSelection {
            RenderNexdAdUI(
                articleId = articleId,
                adSlot = part.adSlot,
                textScale = textScale,
            )
        }
    }
}

@Composable
fun RenderNexdAdUI(
    articleId: String,
    adSlot: NexdAdRequest?,
    textScale: TextScale,
    modifier: Modifier = Modifier,
) {
    // With no slot nothing is emitted, not even the spacers, so a missing ad leaves no gap in the
    // body.
    if (adSlot != null) {
        Spacer(modifier = Modifier.height(AppDimens.verticalSpacing))

        NexdInterScrollerAdUI(
            articleId = articleId,
            nexdAdRequest = adSlot,
            textScale = textScale,
            modifier = modifier
        )

        Spacer(modifier = Modifier.height(AppDimens.verticalSpacing))
    }
}
