/*
 * Holds a link target's id, content type and canonical URL; toString prints it as Url.
 */
package app.graphql

import app.schema.ContentType2

data class UrlRef(
    val id: String,
    val type: ContentType2,
    val canonicalUrl: String
) {
    override fun toString(): String = "Url(id=$id, type=$type, canonicalUrl=$canonicalUrl)"
}
