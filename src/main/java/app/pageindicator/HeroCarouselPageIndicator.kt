/*
 * Carries the colours, spacing, fill duration, interaction flag and timer callback for a
 * hero-carousel page indicator, passing only the two colours on to TimeRange.
 */
package app.pageindicator

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.Dimens

data class HeroCarouselPageIndicator(
    override val heroCarouselSelectedColor: Color,
    override val heroCarouselDefaultColor: Color,
    override val heroCarouselSpace: Dp = Dimens.heroCarouselSpace,
    val heroCarouselAnimationDurationInMillis: Int,
    val hasUserInteracted: Boolean,
    val onTimerElapsed: () -> Unit,
) : TimeRange(
    heroCarouselSelectedColor = heroCarouselSelectedColor,
    heroCarouselDefaultColor = heroCarouselDefaultColor,
)
