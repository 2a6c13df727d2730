/*
 * Has the same fields as Url1: an id, a content type and a canonical URL.
 */
package app.graphql

import app.schema.ContentType2

data class Url2(
    val id: String,
    val type: ContentType2,
    val canonicalUrl: String
)
