/*
 * Carries the id and tegId fields that the latest-edition query selects.
 */
package app.graphql

data class FindLatestEdition(
  val id: String,
  val tegId: String
)
