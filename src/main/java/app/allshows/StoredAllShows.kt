/*
 * Pairs a fetched portfolio with its fetch time in milliseconds, used for staleness checks.
 */
package app.allshows

import podcast.ShowListPortfolio

internal data class StoredAllShows(
  val portfolio: ShowListPortfolio,
  val updatedAt: Long,
)
