/*
 * Repackages a sponsorship click's link, name and source into one SponsorshipClicked event,
 * passing a null link on as a null redirectUrl, and hands it to listener.
 */
package app.feed.compose

import app.continuelistening.SponsorshipClicked
import app.foryou.SponsorshipSource

/*
 * Forwards a sponsorship click to the listener as [SponsorshipClicked].
 */
class NamedSourceMapper(
	val listener: (SponsorshipClicked) -> Unit,
) : Function3<String?, String, SponsorshipSource, Unit> {
	override fun invoke(link: String?, name: String, source: SponsorshipSource) {
		val clicked = SponsorshipClicked(
			source = source,
			link = link,
			name = name,
		)
		listener(clicked)
		return Unit
	}
}
