/*
 * Holds an optional sponsorship ad together with its viewable and click callbacks.
 */
package sponsorship.compose

import app.sponsorship.SponsorshipMarker

class AdSlot(
    val ad: SponsorshipMarker?,
    val onAdViewable: () -> Unit,
    val onAdClick: (Any) -> Unit,
)
