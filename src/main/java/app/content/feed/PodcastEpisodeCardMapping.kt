package app.content.feed

/**
 * The episode card of a home podcast carousel, built from the collection's article teaser (the
 * home collection content's `p.T(teaser)`, written readable from that call and the card model).
 * Blank or missing artwork colours fall back to #EBE9E0 (light) and #333333 (dark); a missing
 * image URL becomes ""; the episode is playable only with a non-blank audio URL.
 */
fun ArticleTeaser.toPodcastEpisodeCardUiModel(): PodcastEpisodeCardUiModel {
    val colors = backgroundColor
    return PodcastEpisodeCardUiModel(
        episodeId = episodeId,
        episodeTitle = title,
        episodeImageUrl = imageUrl ?: "",
        imageRatio = imageRatio,
        episodeMediaType = mediaType,
        episodePublishedDate = datePublishedFormatted,
        showName = showName,
        showTopic = showTopic,
        showImageUrl = showImageUrl ?: "",
        showBrand = showBrand,
        playbackDuration = playbackDuration,
        showRemainingDuration = shouldShowRemainingDuration,
        playbackRemainingDurationFormatted = playbackRemainingDurationFormatted,
        playbackProgressPercentage = playbackProgressPercentage,
        lightBackgroundColor = colors?.light,
        darkBackgroundColor = colors?.dark,
        artworkLightBackgroundColor = colors?.lightSecondary?.takeUnless { it.isBlank() } ?: "#EBE9E0",
        artworkDarkBackgroundColor = colors?.darkSecondary?.takeUnless { it.isBlank() } ?: "#333333",
        hasBeenCompleted = hasBeenViewed,
        articleId = tegId,
        audioId = audio?.id,
        isPremiumPodcast = isPremiumPodcast,
        isPlayable = !audio?.url.isNullOrBlank(),
    )
}
