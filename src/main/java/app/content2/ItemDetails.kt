/*
 * Holds a required id with optional name, designation, title and image URL, all printed by
 * toString.
 */
package app.content2

data class ItemDetails(
    val id: String,
    val name: String?,
    val designation: String?,
    val title: String?,
    val imageUrl: String?,
) {
    override fun toString(): String =
        "Item(id=$id, name=$name, designation=$designation, title=$title, imageUrl=$imageUrl)"
}
