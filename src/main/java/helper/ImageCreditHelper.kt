/*
 * Chooses a caption string resource by the kind of credited image and formats the credit into it,
 * giving one caption per image.
 */
package helper

import androidx.compose.runtime.Composable
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType
import androidx.compose.ui.res.stringResource

/**
 * The when forms the expression body, so it must cover every ImageCreditType; a new constant needs
 * its own branch.
 */
@Composable
fun getImageCreditText(credit: String, imageCreditType: ImageCreditType) =
    when (imageCreditType) {
        // Teaser, fallback and unknown images share the generic image caption.
        ImageCreditType.TEASER, ImageCreditType.FALLBACK, ImageCreditType.UNKNOWN -> stringResource(
            id = R.string.article_detail_image_caption_image,
            credit
        )
        ImageCreditType.PHOTOGRAPH -> stringResource(
            id = R.string.article_detail_image_caption_photograph,
            credit
        )
        ImageCreditType.ILLUSTRATION -> stringResource(
            id = R.string.article_detail_image_caption_illustration,
            credit
        )
        ImageCreditType.MAP -> stringResource(id = R.string.article_detail_image_caption_map, credit)
        ImageCreditType.CHART -> stringResource(
            id = R.string.article_detail_image_caption_chart,
            credit
        )
        ImageCreditType.TABLE -> stringResource(
            id = R.string.article_detail_image_caption_table,
            credit
        )
        // Square and regular covers share one caption.
        ImageCreditType.SQUARE_COVER, ImageCreditType.COVER -> stringResource(
            id = R.string.article_detail_image_caption_cover,
            credit
        )
    }
