/*
 * Carries a show's required id and title plus five nullable details.
 */
package ui.model

internal data class ShowCardUiModel(
    val id: String,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val releaseFrequency: String?,
    val slug: String?,
    val categoryId: String?
)
