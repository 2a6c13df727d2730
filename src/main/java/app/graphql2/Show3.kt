/*
 * Pairs a __typename with show data typed EditionInfo; toString labels it Show.
 */
package app.graphql2

import app.adapters.EditionInfo

data class Show3(
	val __typename: String,
	val podcastShowFragment: EditionInfo,
) {
	override fun toString(): String =
		"Show(__typename=${__typename}, podcastShowFragment=$podcastShowFragment)"
}
