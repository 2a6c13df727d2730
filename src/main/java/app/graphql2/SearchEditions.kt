/*
 * Wraps edges in a star-projected ArrayList, so elements read back as Any?.
 */
package app.graphql2

import java.util.ArrayList

data class SearchEditions(
	val edges: ArrayList<*>,
)
