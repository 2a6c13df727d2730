/*
 * Holds what the downloads list shows for one downloaded edition: headline, image, formatted and
 * raw publish dates, whether audio and print copies are downloaded, and an optional PDF content
 * id.
 */
package app.downloads.model

data class DownloadedEditionUiModel(
    val id: String,
    val tegId: String,
    val headline: String,
    val imageUrl: String,
    val datePublished: String,
    val datePublishedRaw: String,
    val hasArticlesAudioDownload: Boolean,
    val hasPrintDownload: Boolean,
    val pdfContentId: String?,
) {
    /**
     * Builds an audio-only entry: image and raw date left empty, articles audio marked downloaded,
     * print not downloaded, and no PDF content id.
     */
    constructor(
        id: String,
        tegId: String,
        headline: String,
        datePublished: String,
    ) : this(
        id = id,
        tegId = tegId,
        headline = headline,
        imageUrl = "",
        datePublished = datePublished,
        datePublishedRaw = "",
        hasArticlesAudioDownload = true,
        hasPrintDownload = false,
        pdfContentId = null,
    )
}
