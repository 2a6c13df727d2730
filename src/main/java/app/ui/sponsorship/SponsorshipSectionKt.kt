/*
 * Draws one sponsorship block as a centered column: a full-width hairline divider, a medium gap,
 * the sponsorship banner inset by the horizontal margin, and another medium gap. The caller's
 * modifier is applied to the column only. The divider and banner get fresh modifiers, so they
 * always span the column's full width. Both callbacks and the page index pass straight through to
 * the banner.
 */
package app.ui.sponsorship

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.AppTheme
import app.broadcast.Sponsorship

@Composable
public fun SponsorshipSection(
    pageIndex: Int,
    sponsorship: Sponsorship,
    onSponsorshipBannerClick: (String, String) -> Unit,
    onSponsorshipBannerVisible: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(1f),
            thickness = AppTheme.dimen.spacing.scale.hairline,
            color = AppTheme.colors.stroke.divider,
        )
        Spacer(modifier = Modifier.height(AppTheme.dimen.spacing.scale.medium))
        // The four sponsorship fields are read out and handed to the banner as separate values, so
        // the banner never receives the Sponsorship object itself.
        val id = sponsorship.id
        val title = sponsorship.statement
        val logoUrl = sponsorship.logoUrl
        val targetUrl = sponsorship.targetUrl
        SponsorshipBanner(
            layout = pageIndex,
            name = id,
            disclaimer = title,
            logoUrl = logoUrl,
            link = targetUrl,
            onClick = { name, link -> onSponsorshipBannerClick(name, link.orEmpty()) },
            onBannerVisible = onSponsorshipBannerVisible,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = AppTheme.dimen.spacing.horizontalMargin()),
        )
        Spacer(modifier = Modifier.height(AppTheme.dimen.spacing.scale.medium))
    }
}
