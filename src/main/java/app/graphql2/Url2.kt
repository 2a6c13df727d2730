/*
 * Holds a link target: its id, schema type and canonical URL string.
 */
package app.graphql2

import app.content2.SchemaTypes

data class Url2 (
  val id: String,
  val type: SchemaTypes,
  val canonicalUrl: String,
) {
  override fun toString(): String = "Url(id=$id, type=$type, canonicalUrl=$canonicalUrl)"
}
