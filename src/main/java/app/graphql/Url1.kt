/*
 * Holds an id, a content type and a canonical URL for one item.
 */
package app.graphql

import app.schema.ContentType2

data class Url1(
    val id: String,
    val type: ContentType2,
    val canonicalUrl: String
)
