package app.article.bodyitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.ui.unit.dp
import app.textscale.TextScale
import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart

@Composable
fun BannerAd(part: AdBannerBodyPart, ratio: Dp, isSelectable: Boolean, textScale: TextScale) {
    // A banner at side-by-side position 1 is only shown when the body is selectable
    if (part.adPosition == 1 && !isSelectable) return

    // Ads sit outside the text selection even when the body is selectable.
    DisableSelection {
        LoadAdUI(
            part,
            textScale,
            ratio
        )
    }

}

@Composable
private fun LoadAdUI(adBanner: AdBannerBodyPart, textScale: TextScale, ratio: Dp) {
    // Check if we have either an ad model or a fallback image
    val hasAdModel = adBanner.advertisement?.adView != null
    // The fallback counts only when there is no ad unit, so adHeight stays 0 whenever a real ad is
    // passed. With no ad unit, a fallbackHeight of 0 or less renders nothing.
    val hasFallbackImage = !hasAdModel && adBanner.reservedHeight > 0

    // Only show ad if we have either a real ad model OR a fallback image
    if (!hasAdModel && !hasFallbackImage) return

    BannerAdBodyItem(
        adResponse = if (hasAdModel) adBanner.advertisement else null, // Only pass adModel if we have it
        tag = "home-article-embedded-ad-container",
        width = ratio,
        textScale = textScale,
        heightForInstreamLoadingAd = if (hasFallbackImage) adBanner.reservedHeight.dp else 0.dp
    )
}
