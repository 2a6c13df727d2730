/*
 * Holds three nullable lists; here null is distinct from an empty list.
 */
package app.graphql2

data class FindMasthead(
	val featured: List<*>?,
	val sections: List<*>?,
	val quickNav: List<*>?,
)
