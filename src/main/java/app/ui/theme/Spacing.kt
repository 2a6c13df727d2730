/*
 * The design system's spacing steps, from none to huge, and the named gaps that screens lay their
 * rows out with. Composables read them directly, as Spacing.medium, without a composition local.
 */
package app.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Spacing {
    val none: Dp = 0.dp
    val tiny: Dp = 2.dp
    val xSmall: Dp = 4.dp
    val small: Dp = 8.dp
    val medium: Dp = 16.dp
    val large: Dp = 24.dp
    val extraLarge: Dp = 32.dp
    val huge: Dp = 48.dp
    val xLarge: Dp = extraLarge
    val xxLarge: Dp = 40.dp
    val xxSmall: Dp = 2.dp

    /** Top gap of a list's empty-state message, smaller on a compact layout. */
    val emptyStateTop: Dp = large
    val emptyStateCompactTop: Dp = medium

    /** Vertical padding of a settings or list row. */
    val itemVertical: Dp = medium
    /** Gap between a row's label column and the control at its end. */
    val labelEnd: Dp = medium
    val itemGap: Dp = small
    val rowGap: Dp = small
    val separatorHeight: Dp = 1.dp
    val headerHeight: Dp = 56.dp
    val screenHorizontal: Dp = medium
    val buttonHorizontal: Dp = medium
    val descriptionTop: Dp = small
    val descriptionBottom: Dp = medium
}

/** The gap beside an episode teaser's text column when the teaser has no image. */
val teaserNoImageSpacing: Dp = 0.dp

/** The registration wall's gaps: above a section's text, above its button, around its divider. */
val SectionSpacing: Dp = 16.dp
val ButtonSpacing: Dp = 24.dp
val DividerSpacing: Dp = 24.dp
