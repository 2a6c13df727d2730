/*
 * Holds one filter chip's id, its label and whether it is the default.
 */
package ui.model

internal data class FilterChipUiModel(
    val id: String,
    val label: String,
    val isDefault: Boolean
)
