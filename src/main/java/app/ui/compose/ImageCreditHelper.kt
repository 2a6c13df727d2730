/*
 * Turns an image credit and its category into a localized caption, with the credit text inserted
 * into a category-specific string resource.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.priraro.lamarr.R
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType

/**
 * Helper function to get appropriate caption based on image credit type
 */
@Composable
fun getImageCreditText(credit: String, imageCreditType: ImageCreditType): String {
    // The when has no else branch, so it must cover every ImageCreditType; adding a new constant
    // breaks compilation until it gets a caption.
    return when (imageCreditType) {
        // Teaser, fallback and unknown credits all share the generic image caption.
        ImageCreditType.TEASER,
        ImageCreditType.FALLBACK,
        ImageCreditType.UNKNOWN -> {
            // stringResource reads from the current composition, which is why this helper must be
            // composable.
            stringResource(R.string.article_detail_image_caption_image, credit)
        }
        // Both cover variants share the cover caption.
        ImageCreditType.COVER,
        ImageCreditType.SQUARE_COVER -> {
            stringResource(R.string.article_detail_image_caption_cover, credit)
        }

        ImageCreditType.PHOTOGRAPH -> {
            stringResource(R.string.article_detail_image_caption_photograph, credit)
        }

        ImageCreditType.ILLUSTRATION -> {
            stringResource(R.string.article_detail_image_caption_illustration, credit)
        }

        ImageCreditType.MAP -> {
            stringResource(R.string.article_detail_image_caption_map, credit)
        }

        ImageCreditType.CHART -> {
            stringResource(R.string.article_detail_image_caption_chart, credit)
        }

        ImageCreditType.TABLE -> {
            stringResource(R.string.article_detail_image_caption_table, credit)
        }
    }
}
