package app.article.bodyitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.home.SelectionContainers
import app.textscale.TextScale
import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart

@Composable
fun BannerAd(part: AdBannerBodyPart, ratio: Dp, isSelectable: Boolean, textScale: TextScale) {
    // A banner at side-by-side position 1 is only shown when the body is selectable
    if (part.sideBySidePosition == 1 && !isSelectable) return

    // Ads sit outside the text selection even when the body is selectable.
    SelectionContainers.DisableSelection {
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
    val hasAdModel = adBanner.adModel?.adUnit != null
    // The fallback counts only when there is no ad unit, so adHeight stays 0 whenever a real ad is
    // passed. With no ad unit, a fallbackHeight of 0 or less renders nothing.
    val hasFallbackImage = !hasAdModel && adBanner.fallbackHeight > 0

    // Only show ad if we have either a real ad model OR a fallback image
    if (!hasAdModel && !hasFallbackImage) return

    BannerAdBodyItem(
        adModel = if (hasAdModel) adBanner.adModel else null, // Only pass adModel if we have it
        modifier = "home-article-embedded-ad-container",
        ratio = ratio,
        textScale = textScale,
        nexdAdData = null,
        adSize = null,
        adHeight = if (hasFallbackImage) adBanner.fallbackHeight.toFloat() else 0f
    )
}
