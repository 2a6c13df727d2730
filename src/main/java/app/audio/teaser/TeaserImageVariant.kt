package app.audio.teaser

import kotlin.math.abs

/**
 * The teaser image shape for an image's aspect ratio: ratios within 0.1 of 1 are square (0.95 and
 * 1.1 are, 1.11 is landscape); null, NaN and non-positive ratios are landscape. The first commit
 * has it as CoreUtils.resolveAspectRatio in app/error2/CoreUtils.kt (out: an R8 merge of unrelated
 * SDK helpers), returning this enum under another name; this is it for EpisodeCardMedia.
 */
fun resolveAspectRatio(aspectRatio: Float?): CtaFragment {
    if (aspectRatio != null && !aspectRatio.isNaN() && aspectRatio > 0 && aspectRatio >= 0.9f && aspectRatio <= 1.1f) {
        return CtaFragment.SQUARE
    }
    return CtaFragment.LANDSCAPE
}
