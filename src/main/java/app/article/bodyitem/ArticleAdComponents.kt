/*
 * Chooses how an ad body part is drawn. A part with a non-empty slot key goes to a slot
 * composable, which is tracked or untracked according to isTracked. A part without one falls back
 * to BannerAd.
 */
package app.article.bodyitem

import ads.compose.AdSlotComposable
import ads.compose.TrackedAdSlotComposable
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.textscale.TextScale
import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart

/**
 * Renders the ad slot of [part], or a [BannerAd] when the part has no slot id.
 */
@Composable
fun ArticleAdBodyItem(
    part: AdBannerBodyPart,
    width: Dp,
    hidden: Boolean,
    textScale: TextScale,
    modifier: Modifier = Modifier,
    isTracked: Boolean = false,
) {

    if (part.gen2SlotKey.isNotEmpty()) {
        // An interscroller fallback part draws nothing while hidden is false, so it only appears
        // when the item is hidden.
        if (part.isInterscrollerFallback && !hidden) return
        // Dp.Unspecified leaves the caller's modifier unchanged so the slot keeps its own width;
        // any other value fixes the slot to that width.
        val fwidMod = modifier.then(if (width != Dp.Unspecified) Modifier.width(width) else Modifier)
        if (isTracked) {
            // The tracked slot gets a container hint built from the ad position; for example,
            // position 3 gives "article_banner_pos_3", passed along with the page type and the
            // position itself.
            TrackedAdSlotComposable(
                part.gen2SlotKey,
                fwidMod,
                adSlotSpec = 0.dp,
                blankPlaceholder = true,
                adSizeCategory = textScale,
                adContainerHint = "article_banner_pos_${part.adPosition}",
                pageType = "article",
                position = part.adPosition,
            )
        } else {
            AdSlotComposable(
                part.gen2SlotKey,
                fwidMod,
                horizontalPadding = 0.dp,
                showDivider = true,
                textScale = textScale,
            )
        }
    } else {
        // The fallback takes the same width, hidden and textScale values, but not the caller's
        // modifier.
        BannerAd(part, width, hidden, textScale)
    }
}
