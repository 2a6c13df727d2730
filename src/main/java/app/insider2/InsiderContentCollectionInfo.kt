/*
 * Carries a nullable collection type, title and navigation position.
 */
package app.insider2

data class InsiderContentCollectionInfo(
    val type: String?,
    val title: String?,
    val navigationCollectionPosition: Int?,
)
