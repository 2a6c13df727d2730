/*
 * What a download request fetches: a weekly edition as a zip archive, an edition as a PDF, or a
 * podcast episode.
 */
package app.task2

enum class EditionType {
    EDITION_ZIP,
    EDITION_PDF,
    PODCAST_EPISODE,
}
