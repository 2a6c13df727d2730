/*
 * A queue section header holding its track ids and a selection flag, which is changed only by
 * copying through withSelection.
 */
package app.buildqueue

data class SectionHeader(
    val id: String,
    val title: String,
    val isSelected: Boolean,
    val trackListIds: List<String>,
) : SectionItem() {
    fun withSelection(selected: Boolean): SectionHeader = copy(isSelected = selected)
}
