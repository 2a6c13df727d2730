package app.article.bodyitem

import app.ads.compose.AdSlotComposable
import app.ads.compose.TrackedAdSlotComposable
import app.bugs2.AdSlotSize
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

    // Parts without a slot id fall back to BannerAd, which receives hidden itself; the
    // onlyWhenHidden check applies only to slot-backed parts.
    if (part.gen2SlotKey.isNotEmpty()) {
        if (part.isInterscrollerFallback && !hidden) return
        // With Dp.Unspecified the width is left to the caller's modifier.
        val fwidMod = modifier.then(if (width != Dp.Unspecified) Modifier.width(width) else Modifier)
        if (isTracked) {
            // Tracking labels derive from position: position "top" gives adPosition
            // "article_banner_pos_top".
            TrackedAdSlotComposable(
                part.gen2SlotKey,
                fwidMod,
                padding = 0.dp,
                adSlotSize = AdSlotSize(part.reservedHeight.dp),
                key = "article_banner_pos_${part.adPosition}",
                contentName = "article",
                slotPosition = part.adPosition,
            )
        } else {
            AdSlotComposable(
                part.gen2SlotKey,
                fwidMod,
                padding = 0.dp,
                adSlotSize = AdSlotSize(part.reservedHeight.dp),
            )
        }
    } else {
        BannerAd(part, width, hidden, textScale)
    }
}
