/*
 * Builds an AdSlot for a placement and sponsorship. In Compose previews it returns a fixed slot
 * whose callbacks do nothing. Otherwise it gets a SponsorshipAdViewModel keyed by placement,
 * sponsorship and the optional key, and passes the target to it. It then rebuilds the slot each
 * time the view model's marker flow emits.
 */
package sponsorship.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.broadcast.Sponsorship
import app.sponsorship.LegacySponsorship
import app.sponsorship.SponsorshipAdTarget
import app.sponsorship.SponsorshipAdViewModel
import app.sponsorship.SponsorshipData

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
                marker = LegacySponsorship(sponsorship),
                onViewable = {},
                onClick = {},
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
        viewModel.updateTarget(placement, sponsorship, target)
    }
    val markerState by viewModel.sponsorshipFlow.collectAsStateWithLifecycle()

    // Keyed on markerState, so each emitted marker produces a new AdSlot, while both callbacks
    // stay bound to the same view model.
    return remember(markerState, viewModel) {
        AdSlot(
            marker = markerState,
            onViewable = viewModel::onAdViewable,
            onClick = viewModel::onAdClick,
        )
    }
}
