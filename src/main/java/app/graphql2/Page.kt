/*
 * Holds a page's type, its id and its mutable, ordered list of components.
 */
package app.graphql2

import app.content2.PageType

data class Page(
  val type: PageType,
  val id: String,
  val components: ArrayList<Component2>
) {
  override fun toString(): String = "FindPage(type=$type, id=$id, components=$components)"
}
