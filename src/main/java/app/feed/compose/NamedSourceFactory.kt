/*
 * Repackages a sponsorship view's name and source into one SponsorshipViewed event and hands it to
 * listener.
 */
package app.feed.compose

import app.continuelistening.SponsorshipViewed
import app.foryou.SponsorshipSource

/*
 * Forwards a sponsorship view to the listener as [SponsorshipViewed].
 */
class NamedSourceFactory(
	val listener: (SponsorshipViewed) -> Unit,
) : Function2<String, SponsorshipSource, Unit> {
	override fun invoke(name: String, source: SponsorshipSource) {
		val viewed = SponsorshipViewed(
			name = name,
			source = source,
		)
		listener(viewed)
		return Unit
	}
}
