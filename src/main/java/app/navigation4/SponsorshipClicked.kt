/*
 * UI event for a sponsorship tap, where the link may be absent.
 */
package app.navigation4

import app.foryou.SponsorshipSource

data class SponsorshipClicked(
    val link: String?,
    val name: String,
    val source: SponsorshipSource,
) : UiEvent()
