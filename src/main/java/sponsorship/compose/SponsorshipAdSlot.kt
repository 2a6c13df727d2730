/*
 * Builds an AdSlot for a placement and sponsorship. In Compose previews it returns a fixed slot
 * whose callbacks do nothing. Otherwise it gets a SponsorshipAdViewModel keyed by placement,
 * sponsorship and the optional key, and asks it for the placement's sponsorship with the target. It
 * then rebuilds the slot each time the view model's ad state emits.
 */
package sponsorship.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.viewmodel.compose.viewModel as hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.broadcast.Sponsorship
import app.sponsorship.Legacy
import app.sponsorship.SponsorshipAdTarget
import app.sponsorship.InsiderSponsorshipAdViewModel as SponsorshipAdViewModel
import app.sponsorship.slots.SponsorshipPlacement as SponsorshipData

@Composable
fun rememberSponsorshipAdSlot(
    placement: SponsorshipData,
    sponsorship: Sponsorship,
    target: SponsorshipAdTarget? = null,
    key: String? = null,
): AdSlot {
    // Inspection mode creates no view model: the slot wraps the sponsorship in a LegacySponsorship
    // and is re-created only when sponsorship changes.
    if (LocalInspectionMode.current) {
        return remember(sponsorship) {
            AdSlot(
                ad = Legacy(sponsorship),
                onAdViewable = {},
                onAdClick = {},
            )
        }
    }
    return rememberViewModelSponsorshipAdSlot(placement, sponsorship, target, key)
}

@Composable
private fun rememberViewModelSponsorshipAdSlot(
    placement: SponsorshipData,
    sponsorship: Sponsorship,
    target: SponsorshipAdTarget?,
    key: String?,
    existingViewModel: SponsorshipAdViewModel? = null,
): AdSlot {
    // Key example: placement id "p1", sponsorship id "s9" and no key give "sponsorship_ad_p1_s9".
    // listOfNotNull drops a null key, and distinct keys give distinct view models for the same
    // pair.
    val viewModel: SponsorshipAdViewModel = existingViewModel
        ?: hiltViewModel<SponsorshipAdViewModel>(
            key = listOfNotNull(
                "sponsorship_ad",
                placement.id,
                sponsorship.id,
                key,
            ).joinToString(separator = "_"),
        )
    // This re-runs only when viewModel or target changes. A change of placement or sponsorship id
    // changes the key instead, and so reaches a different view model.
    LaunchedEffect(viewModel, target) {
        viewModel.requestSponsorship(placement, sponsorship, target)
    }
    val markerState by viewModel.adState.collectAsStateWithLifecycle()

    // Keyed on markerState, so each emitted marker produces a new AdSlot. The view model tracks
    // the ad's states itself (its AdTracker), so the slot's callbacks do nothing.
    return remember(markerState, viewModel) {
        AdSlot(
            ad = markerState,
            onAdViewable = {},
            onAdClick = {},
        )
    }
}
