/*
 * Observable data holder with a nullable ComponentType and a nullable ItemDetails list.
 */
package app.content2

import app.billing3.Observable
import app.schema.ComponentType

data class SpeakerComponentFragment(
  val type: ComponentType?,
  val items: List<ItemDetails>?,
) : Observable
