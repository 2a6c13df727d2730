/*
 * Builds a set of sample podcast-episode models and renders one of them with PodcastEpisodeCard,
 * passing click handlers that do nothing. The samples differ in which optional fields they set.
 * They cover a category label, a video marker, a format marker combined with video, a missing
 * podcast title and category, a missing publication date, and custom card colours enabled
 * alongside the defaults. Only the first element of the sequence reaches the card.
 */
package ui.compose.card

import androidx.compose.runtime.Composable

import app.content.feed.PodcastEpisodeCardUiModel

/**
 * Marked internal, so it can be called only from within the same module. It takes no parameters;
 * all the data it shows is built inside.
 */
@Composable
internal fun PodcastEpisodeCardPreviewContent() {
    // sequenceOf receives its arguments already evaluated, so all nine models are constructed even
    // though only first() is read. Every sample carries the same default card colour and default
    // inversion colour. The last five samples also set displayColor to true and give their own
    // cardColor and cardInversionColor pair.
    val samples = sequenceOf(
        PodcastEpisodeCardUiModel(
            podcastTitle = "Next Year in Moscow",
            category = "Russia",
            title = "The view from the Kremlin",
            duration = "24:15",
            datePublished = "Apr 17th 2024",
            coverArtUrl = "https://example.invalid/images/kremlin.jpg",
            defaultCardColor = "#EBE9E0",
            defaultCardInversionColor = "#333333"
        ),
        PodcastEpisodeCardUiModel(
            podcastTitle = "The Intelligence",
            video = "VIDEO",
            title = "Sample Video Episode",
            duration = "16:17",
            datePublished = "Apr 17th 2024",
            coverArtUrl = "https://example.invalid/images/sample-video.jpg",
            defaultCardColor = "#EBE9E0",
            defaultCardInversionColor = "#333333"
        ),
        PodcastEpisodeCardUiModel(
            podcastTitle = "The Insider",
            format = "INSIDER",
            title = "Insider episode",
            duration = "45:00",
            datePublished = "Apr 17th 2024",
            coverArtUrl = "https://example.invalid/images/insider.jpg",
            video = "VIDEO",
            defaultCardColor = "#EBE9E0",
            defaultCardInversionColor = "#333333"
        ),
        PodcastEpisodeCardUiModel(
            podcastTitle = null,
            category = null,
            title = "A special episode",
            duration = "18:40",
            coverArtUrl = "https://example.invalid/images/special.jpg",
            defaultCardColor = "#EBE9E0",
            defaultCardInversionColor = "#333333"
        ),
        PodcastEpisodeCardUiModel(
            podcastTitle = "The Intelligence",
            category = "Global news",
            title = "What next for the ceasefire?",
            duration = "22:05",
            datePublished = "Apr 16th 2024",
            coverArtUrl = "https://example.invalid/images/ceasefire.jpg",
            displayColor = true,
            cardColor = "#EBEDFA",
            cardInversionColor = "#121421",
            defaultCardColor = "#EBE9E0",
            defaultCardInversionColor = "#333333"
        ),
        PodcastEpisodeCardUiModel(
            podcastTitle = "Drum Tower",
            category = "China",
            title = "Beijing's new export push",
            duration = "31:52",
            datePublished = "Apr 15th 2024",
            coverArtUrl = "https://example.invalid/images/export-push.jpg",
            displayColor = true,
            cardColor = "#FEF0E6",
            cardInversionColor = "#211812",
            defaultCardColor = "#EBE9E0",
            defaultCardInversionColor = "#333333"
        ),
        PodcastEpisodeCardUiModel(
            podcastTitle = "Babbage",
            category = "Artificial intelligence",
            title = "How AI is changing science",
            duration = "45:30",
            datePublished = "Apr 14th 2024",
            coverArtUrl = "https://example.invalid/images/ai-science.jpg",
            displayColor = true,
            cardColor = "#FEF8E6",
            cardInversionColor = "#211D12",
            defaultCardColor = "#EBE9E0",
            defaultCardInversionColor = "#333333"
        ),
        PodcastEpisodeCardUiModel(
            podcastTitle = "Check & balance",
            category = "United States",
            title = "The fight over the budget",
            duration = "27:18",
            datePublished = "Apr 13th 2024",
            coverArtUrl = "https://example.invalid/images/budget.jpg",
            displayColor = true,
            cardColor = "#FEE7E7",
            cardInversionColor = "#211215",
            defaultCardColor = "#EBE9E0",
            defaultCardInversionColor = "#333333"
        ),
        PodcastEpisodeCardUiModel(
            podcastTitle = "Money talks",
            category = "Business",
            title = "Are interest rates peaking?",
            duration = "38:47",
            datePublished = "Apr 12th 2024",
            coverArtUrl = "https://example.invalid/images/interest-rates.jpg",
            displayColor = true,
            cardColor = "#E9FCF8",
            cardInversionColor = "#12211E",
            defaultCardColor = "#EBE9E0",
            defaultCardInversionColor = "#333333"
        )
    )

    // copy() with no arguments yields a model with the same field values as the first sample: a
    // category, a duration, a date and no colour override. The episode and download callbacks are
    // empty, so tapping the card in this content has no effect.
    PodcastEpisodeCard(
        episode = samples.first().copy(),
        onEpisodeClick = {},
        onDownloadClick = {}
    )
}
