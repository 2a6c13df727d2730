/*
 * Holds a speaker's required name and an optional designation, title, image URL and bio.
 */
package app.event

data class Speaker2(
    val name: String,
    val designation: String?,
    val title: String?,
    val imageUrl: String?,
    val bio: String?,
) {
    /**
     * Prints under the name Speaker rather than Speaker2, with all five fields.
     */
    override fun toString(): String =
        "Speaker(name=$name, designation=$designation, title=$title, imageUrl=$imageUrl, bio=$bio)"
}
