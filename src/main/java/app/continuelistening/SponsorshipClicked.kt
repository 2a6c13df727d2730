/*
 * A view event for a sponsorship click, carrying its name, its source and an optional link.
 */
package app.continuelistening

import app.foryou.SponsorshipSource

data class SponsorshipClicked(
    val link: String?,
    val name: String,
    val source: SponsorshipSource,
) : ViewEvent()
