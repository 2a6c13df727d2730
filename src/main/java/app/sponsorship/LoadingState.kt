/*
 * Represents a sponsorship whose content is still loading, keeping the sponsorship it belongs to.
 */
package app.sponsorship

import app.broadcast.Sponsorship

internal data class LoadingState(
    val sponsorship: Sponsorship
) : SponsorshipMarker {
    override fun toString(): String = "Loading(sponsorship=$sponsorship)"
}
