/*
 * The card style an article teaser is drawn with.
 */
package app.model.article

enum class ArticleCardType {
    STANDARD,
    COLUMN,
    LEADER,
    ESSAY,
    FLASH,
    INTERACTIVE,
    IN_BRIEF,
    OBITUARIES,
    PODCAST,
    VIDEO,
    THE_WORLD_AHEAD,
    EIGHTEEN_FORTY_THREE,
}
