/*
 * Written from its caller (app/article/ArticleDetailScreenRoute.kt, while a weekly ad page's ad
 * loads and the page has no slot for it yet): the weekly ad page's loader, the weekly
 * interstitial's loader (the ad's background with the loading indicator) over the whole page.
 */
package app.ads

import ads.compose.WeeklyInterstitialLoader
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun WeeklyAdLoader(modifier: Modifier = Modifier) {
    WeeklyInterstitialLoader(modifier.fillMaxSize())
}
