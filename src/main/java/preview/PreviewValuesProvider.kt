/*
 * Supplies preview values chosen by variant: 0 yields name-to-Dp pairs for each spacing token, and
 * any other value yields eight topic models, one with a long label for testing text that does not
 * fit.
 */
package preview

import app.density.Dp
import app.identity.ForYouTopicUiModel
import app.theme.Dimens
import app.tooling.ValueProvider

/**
 * Any variant other than 0, including negative values, falls through to the topic list.
 */
class PreviewValuesProvider(
    val variant: Int
) : ValueProvider {

    /**
     * The getter builds a fresh sequence on each read, so repeated reads never share iteration
     * state.
     */
    override val values: Sequence<Any>
        get() = when (variant) {
        // Each pair couples a display name with its Dimens value wrapped in Dp, the Pair<String,
        // Dp> shape that SpacingScaleMPreview accepts.
        0 -> sequenceOf(
            "None" to Dp(Dimens.none),
            "XS4" to Dp(Dimens.xs4),
            "XS3" to Dp(Dimens.xs3),
            "XS2" to Dp(Dimens.xs2),
            "XS" to Dp(Dimens.xs),
            "S" to Dp(Dimens.s),
            "M" to Dp(Dimens.m),
            "L" to Dp(Dimens.l),
            "XL" to Dp(Dimens.xl),
            "XL2" to Dp(Dimens.xl2),
            "XL3" to Dp(Dimens.xl3),
            "XL4" to Dp(Dimens.xl4),
            "XL5" to Dp(Dimens.xl5),
        )
        else -> listOf(
            ForYouTopicUiModel(id = "1", label = "Business"),
            ForYouTopicUiModel(id = "2", label = "Artificial intelligence"),
            ForYouTopicUiModel(
                id = "3",
                label = "This is very long topic name for test preview text"
            ),
            ForYouTopicUiModel(id = "4", label = "Science"),
            ForYouTopicUiModel(id = "5", label = "Education"),
            ForYouTopicUiModel(id = "6", label = "Entertainment"),
            ForYouTopicUiModel(id = "7", label = "Sports"),
            ForYouTopicUiModel(id = "8", label = "Politics")
        ).asSequence()
    }
}
