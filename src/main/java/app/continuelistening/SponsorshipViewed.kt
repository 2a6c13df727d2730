/*
 * A view event recording that a named sponsorship from a given source was viewed.
 */
package app.continuelistening

import app.foryou.SponsorshipSource

data class SponsorshipViewed(val name: String, val source: SponsorshipSource) : ViewEvent()
