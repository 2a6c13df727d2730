/*
 * Written: the weekly interstitial's loader, which the first commit's
 * ads/weeklyinterstitial/WeeklyInterstitialDemo.kt (and ads/compose/WeeklyAdSlot.kt) show while the
 * ad loads: the ad's background with the app's loading indicator in its middle.
 */
package ads.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.loading.MediumLoadingIndicator
import app.ui.theme.AppTheme

@Composable
fun WeeklyInterstitialLoader(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.background(AppTheme.colors.advertisement.background, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        MediumLoadingIndicator()
    }
}
