/*
 * Holds one section's id, tegId, name, url and optional articles; toString prints it as
 * FindSection.
 */
package app.graphql

data class SectionResult(
    val id: String,
    val tegId: String?,
    val name: String?,
    val url: String?,
    val articles: Articles?
) {
    override fun toString(): String =
        "FindSection(id=$id, tegId=$tegId, name=$name, url=$url, articles=$articles)"
}
