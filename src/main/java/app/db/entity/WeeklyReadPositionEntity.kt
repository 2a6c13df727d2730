/*
 * Holds one edition's saved reading position and when it was last updated.
 */
package app.db.entity

data class WeeklyReadPositionEntity(
    val editionId: String,
    val scrollPosition: Int,
    val offset: Int,
    val sectionTabIndex: Int,
    val updatedAt: Long,
)
