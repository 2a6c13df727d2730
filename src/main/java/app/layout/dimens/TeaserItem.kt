/*
 * How an episode teaser lays itself out: where its toolbar sits (under the text and image, or in
 * the text column beside the image), the gaps between its texts and beside its image, the text
 * column's share of the row against the image's 1, and the headline's type scale.
 */
package app.layout.dimens

import androidx.compose.ui.unit.Dp
import app.typography.TypeScaleBase

enum class TeaserSubTypes {
    BUTTONS_ON_IMAGE,
    BUTTONS_BESIDE_IMAGE,
}

data class TeaserItem(
    val layout: TeaserSubTypes,
    val textSpacing: Dp,
    val horizontalSpacing: Dp,
    val textWeight: Float,
    val headlineTypeScale: TypeScaleBase,
)
