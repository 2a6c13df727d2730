package download

/**
 * What a download holds: an article, an edition's PDF or ZIP, or a podcast episode.
 */
enum class DownloadType {
    ARTICLE,
    EDITION_PDF,
    EDITION_ZIP,
    PODCAST_EPISODE,
}
