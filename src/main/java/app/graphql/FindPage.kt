/*
 * Holds a found page's type, id and its untyped component list.
 */
package app.graphql

import app.schema.PageType2
import java.util.ArrayList

data class FindPage(
  val type: PageType2,
  val id: String,
  val components: ArrayList<*>
)
