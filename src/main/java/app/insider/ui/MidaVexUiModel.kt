/*
 * Holds one show's display fields; cadence text may be null.
 */
package app.insider.ui

data class MidaVexUiModel(
    val showId: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val displayableCadenceInfo: String?,
)
