/*
 * Identifies linked content by id, content type and canonical URL string.
 */
package app.graphql

import app.schema.ContentType2

data class Url(
    val id: String,
    val type: ContentType2,
    val canonicalUrl: String,
)
