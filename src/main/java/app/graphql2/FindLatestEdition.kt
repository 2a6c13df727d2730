/*
 * Holds the id and tegId returned for the latest edition.
 */
package app.graphql2

data class FindLatestEdition(
    val id: String,
    val tegId: String,
)
