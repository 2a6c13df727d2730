/*
 * Observable data holder with a nullable id, title and episodes.
 */
package app.content2

import app.billing3.Observable

data class EspressoAudioFragment(
  val id: String?,
  val title: String?,
  val episodes: Episodes?,
) : Observable
