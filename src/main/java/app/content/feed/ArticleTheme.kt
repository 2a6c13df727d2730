/*
 * The visual theme of an article teaser. Some cards pick their text style by the theme's position
 * in this enum, so new entries go at the end.
 */
package app.content.feed

enum class ArticleTheme {
    STANDARD,
    VIDEO,
    IN_BRIEF,
    THE_WORLD_AHEAD,
    INTERACTIVE,
    COLUMN,
    AUDIO_ARTICLE,
    PODCAST,
    LEADER,
    BOOK_POEM,
    EIGHTEEN_FORTY_THREE,
    EIGHTEEN_43,
    SCI,
    BRI,
    SWA,
    DEF,
}
