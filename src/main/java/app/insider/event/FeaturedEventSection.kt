/*
 * Lays out a featured event card in a centered column and, on wider windows, frames it with
 * dividers. The width class is computed from the current configuration. Medium and Expanded widths
 * add a full-width divider above and below the card, and give the card horizontal padding and left
 * and right borders. Narrower widths show the bare card at full width. All callbacks and flags
 * pass through to FeaturedEventCard unchanged.
 */
package app.insider.event

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.eventmodel.ChapterEvent
import app.ui.helpers.leftRightBorder
import app.ui.theme.computeWindowSizeClass
import app.broadcast.VideoLayoutOptions
import app.ui.theme.AppTheme as Theme

/**
 * The caller's modifier is applied to the outer column, not the card, so outside sizing and
 * placement affect the whole section, dividers included.
 */
@Composable
fun FeaturedEventSection(
    event: ChapterEvent,
    onEventClick: () -> Unit,
    addToCalendarClick: (ChapterEvent) -> Unit,
    onSponsorshipBannerClick: (String, String?) -> Unit,
    onSponsorshipBannerVisible: (String) -> Unit,
    modifier: Modifier = Modifier,
    isSponsored: Boolean = false,
    isFeatured: Boolean = false,
    videoLayoutOptions: VideoLayoutOptions? = null
) {
    val widthSizeClass = computeWindowSizeClass(
        LocalConfiguration.current
    ).width
    // Reading LocalConfiguration.current makes a configuration change, such as rotation, recompose
    // this, so dividers appear or disappear as the width class changes.
    val addColumnDividers = widthSizeClass == WindowWidthSizeClass.Medium || widthSizeClass ==
            WindowWidthSizeClass.Expanded
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (addColumnDividers) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = Theme.dimen.layout.dividerThickness,
                color = Theme.colors.outline.divider
            )
        }
        FeaturedEventCard(
            event,
            Modifier.fillMaxWidth().then(
                if (addColumnDividers) {
                    // Padding comes before the border in the chain, so the border modifier acts on
                    // the area inside the horizontal padding.
                    Modifier.padding(horizontal = Theme.dimen.layout.horizontalPadding).then(
                        Modifier.leftRightBorder(
                            Theme.dimen.layout.dividerThickness,
                            Theme.colors.outline.divider
                        )
                    )
                } else {
                    Modifier
                }
            ),
            onEventClick,
            isSponsored = isSponsored,
            isFeatured = isFeatured,
            addToCalendarClick = addToCalendarClick,
            onSponsorshipBannerClick = onSponsorshipBannerClick,
            onSponsorshipBannerVisible = onSponsorshipBannerVisible,
            videoLayoutOptions = videoLayoutOptions
        )
        // This bottom divider mirrors the top one, so the card is enclosed on wide layouts.
        if (addColumnDividers) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = Theme.dimen.layout.dividerThickness,
                color = Theme.colors.outline.divider
            )
        }
    }
}
