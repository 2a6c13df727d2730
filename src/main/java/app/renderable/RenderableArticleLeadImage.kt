/*
 * Bundles a lead image's URL, ratio, credit and credit type; only the caption JSON string may be
 * null.
 */
package app.renderable

import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType

data class RenderableArticleLeadImage(
    val url: String,
    val ratio: Float,
    val credit: String,
    val imageCaptionTextJson: String?,
    val imageCreditType: ImageCreditType,
)
