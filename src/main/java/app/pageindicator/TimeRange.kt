package app.pageindicator

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.Dimens

/**
 * The page indicator's data: the bar colours and the space between bars. PageIndicator draws
 * the HeroCarouselPageIndicator kind. Written from its callers (HeroCarouselPageIndicator,
 * PageIndicator); TimeRange.java is its decompiled form, the two colours as longs and the
 * spacing's default read from Dimens, which Kotlin's named, overridden Color/Dp members can't use.
 */
abstract class TimeRange(
    open val heroCarouselSelectedColor: Color,
    open val heroCarouselDefaultColor: Color,
    open val heroCarouselSpace: Dp = Dimens.heroCarouselSpace,
)
