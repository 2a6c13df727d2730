/*
 * Supplies preview content for the podcast episode card. It builds a set of sample
 * PodcastEpisodeCardUiModel values covering several card variants. The first sample is rendered
 * through PodcastEpisodeCard with callbacks that do nothing. Any field a sample omits falls back
 * to the model's constructor default.
 */
package ui.compose.card

import androidx.compose.runtime.Composable
import app.model.article.PodcastEpisodeCardUiModel

/**
 * Marked internal, so only code in this module can call it.
 */
@Composable
internal fun PodcastEpisodeCardPreviewContent() {
    // The samples differ in deliberate ways. The second and third set type to "VIDEO", and the
    // third also sets articleLinkType to "INSIDER". The fourth passes null for seriesTitle and
    // location and gives no featuredTagline. The last five add a background/foreground colour pair
    // and isClaimed = true. Every sample shares the same label colour pair. sequenceOf takes its
    // elements as varargs, so all nine models are built before first() runs. first() then yields
    // the Kremlin episode, and copy() with no arguments returns an equal instance. To preview a
    // different variant, move it to the front of the list.
    val episode =
        sequenceOf(
            PodcastEpisodeCardUiModel(
                title = "The view from the Kremlin",
                imageUrl = "https://example.invalid/images/kremlin.jpg",
                featuredTagline = "Apr 17th 2024",
                seriesTitle = "Next Year in Moscow",
                location = "Russia",
                duration = "24:15",
                labelBackgroundColorHex = "#EBE9E0",
                labelTextColorHex = "#333333",
            ),
            PodcastEpisodeCardUiModel(
                title = "Sample Video Episode",
                imageUrl = "https://example.invalid/images/sample-video.jpg",
                type = "VIDEO",
                featuredTagline = "Apr 17th 2024",
                seriesTitle = "The Intelligence",
                duration = "16:17",
                labelBackgroundColorHex = "#EBE9E0",
                labelTextColorHex = "#333333",
            ),
            PodcastEpisodeCardUiModel(
                title = "Insider episode",
                imageUrl = "https://example.invalid/images/insider.jpg",
                type = "VIDEO",
                featuredTagline = "Apr 17th 2024",
                seriesTitle = "The Insider",
                articleLinkType = "INSIDER",
                duration = "45:00",
                labelBackgroundColorHex = "#EBE9E0",
                labelTextColorHex = "#333333",
            ),
            PodcastEpisodeCardUiModel(
                title = "A special episode",
                imageUrl = "https://example.invalid/images/special.jpg",
                seriesTitle = null,
                location = null,
                duration = "18:40",
                labelBackgroundColorHex = "#EBE9E0",
                labelTextColorHex = "#333333",
            ),
            PodcastEpisodeCardUiModel(
                title = "What next for the ceasefire?",
                imageUrl = "https://example.invalid/images/ceasefire.jpg",
                featuredTagline = "Apr 16th 2024",
                seriesTitle = "The Intelligence",
                location = "Global news",
                duration = "22:05",
                backgroundColorHex = "#EBEDFA",
                foregroundColorHex = "#121421",
                labelBackgroundColorHex = "#EBE9E0",
                labelTextColorHex = "#333333",
                isClaimed = true,
            ),
            PodcastEpisodeCardUiModel(
                title = "Beijing's new export push",
                imageUrl = "https://example.invalid/images/export-push.jpg",
                featuredTagline = "Apr 15th 2024",
                seriesTitle = "Drum Tower",
                location = "China",
                duration = "31:52",
                backgroundColorHex = "#FEF0E6",
                foregroundColorHex = "#211812",
                labelBackgroundColorHex = "#EBE9E0",
                labelTextColorHex = "#333333",
                isClaimed = true,
            ),
            PodcastEpisodeCardUiModel(
                title = "How AI is changing science",
                imageUrl = "https://example.invalid/images/ai-science.jpg",
                featuredTagline = "Apr 14th 2024",
                seriesTitle = "Babbage",
                location = "Artificial intelligence",
                duration = "45:30",
                backgroundColorHex = "#FEF8E6",
                foregroundColorHex = "#211D12",
                labelBackgroundColorHex = "#EBE9E0",
                labelTextColorHex = "#333333",
                isClaimed = true,
            ),
            PodcastEpisodeCardUiModel(
                title = "The fight over the budget",
                imageUrl = "https://example.invalid/images/budget.jpg",
                featuredTagline = "Apr 13th 2024",
                seriesTitle = "Check & balance",
                location = "United States",
                duration = "27:18",
                backgroundColorHex = "#FEE7E7",
                foregroundColorHex = "#211215",
                labelBackgroundColorHex = "#EBE9E0",
                labelTextColorHex = "#333333",
                isClaimed = true,
            ),
            PodcastEpisodeCardUiModel(
                title = "Are interest rates peaking?",
                imageUrl = "https://example.invalid/images/interest-rates.jpg",
                featuredTagline = "Apr 12th 2024",
                seriesTitle = "Money talks",
                location = "Business",
                duration = "38:47",
                backgroundColorHex = "#E9FCF8",
                foregroundColorHex = "#12211E",
                labelBackgroundColorHex = "#EBE9E0",
                labelTextColorHex = "#333333",
                isClaimed = true,
            ),
        ).first()
            .copy()
    // Both trailing arguments are empty lambdas, so any interaction the card routes through them
    // has no effect in the preview.
    PodcastEpisodeCard(episode, {}, {})
}
