/*
 * Ad stand-in: an ad row that carries its ad response instead of a slot key. Ads are not rebuilt,
 * so no response has an ad to show, and the row is empty.
 */
package app.ads2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ads.AdResponse

/** The ad of [adParameterUrl] (the row's ad response, null when none came): shows nothing. */
@Composable
fun AdContent(adParameterUrl: AdResponse?, modifier: Modifier = Modifier) {
}
