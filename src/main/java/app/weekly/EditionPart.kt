/*
 * The two parts of a weekly edition that download separately: the articles with their audio, and
 * the PDF.
 */
package app.weekly

enum class EditionPart {
    ARTICLES_AUDIO,
    PDF,
}
