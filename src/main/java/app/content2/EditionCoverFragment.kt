/*
 * Cover image of an edition: source, URL, alt text, size, credit, component type and an untyped
 * modified date.
 */
package app.content2

import app.billing3.Observable
import app.schema.ComponentType

data class EditionCoverFragment(
    val sourceId: String?,
    val url: String?,
    val altText: String?,
    val type: ComponentType,
    val dateModified: Any?,
    val width: Int?,
    val height: Int?,
    val credit: String?
): Observable
