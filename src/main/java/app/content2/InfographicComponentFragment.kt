/*
 * Infographic component with URL, title, size, alt text and optional fallback, all nullable.
 */
package app.content2

import app.billing3.Observable

data class InfographicComponentFragment(
    val url: String?,
    val title: String?,
    val width: Int?,
    val fallback: Fallback?,
    val altText: String?,
    val height: Int?
): Observable
