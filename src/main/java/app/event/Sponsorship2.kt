/*
 * Holds a sponsorship's id, name, logo URL and statement, plus an optional target URL.
 */
package app.event

data class Sponsorship2(
    val id: String,
    val name: String,
    val logoUrl: String,
    val statement: String,
    val targetUrl: String?,
) {
    /**
     * Prints under the name Sponsorship rather than Sponsorship2, listing every field.
     */
    override fun toString(): String =
        "Sponsorship(id=$id, name=$name, logoUrl=$logoUrl, statement=$statement, targetUrl=$targetUrl)"
}
