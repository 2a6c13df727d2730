/*
 * Ad stand-ins: the topic list's ad slots, plain and tracked. Ads are not rebuilt (the ad SDK's
 * stand-in answers every load with "no fill"), so a slot keeps no space and shows nothing.
 */
package app.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.bugs2.AdSlotSize

/** The ad slot [slotUnitId] at [adSlotSize], inset by [padding]: no ad fills it, so it is empty. */
@Composable
fun AdSlotComposable(
    slotUnitId: String,
    modifier: Modifier = Modifier,
    padding: Dp,
    adSlotSize: AdSlotSize,
) {
}

/**
 * The ad slot [slotUnitId] whose impressions are counted under [key], for the page [contentName]
 * at [slotPosition]: no ad fills it, so there is nothing to count and it is empty.
 */
@Composable
fun TrackedAdSlotComposable(
    slotUnitId: String,
    modifier: Modifier = Modifier,
    padding: Dp,
    adSlotSize: AdSlotSize,
    key: String,
    contentName: String,
    slotPosition: Int,
) {
}
