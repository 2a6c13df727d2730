/*
 * The kind of an article; isTwib marks the kinds that belong to the weekly-in-brief product.
 * HOME is the plain kind that article pages and their previews use when no other kind applies.
 */
package app.content.article

enum class ArticleType(val isTwib: Boolean = false) {
    HOME,
    ARTICLE,
    STANDARD,
    GAME,
    COLUMN,
    LEADER,
    IN_BRIEF,
    THE_WORLD_AHEAD,
    EIGHTEEN_FORTY_THREE,
    TWIB_ZINGER(isTwib = true),
    TWIB_CHUNK(isTwib = true),
    TWIB_GOBBET(isTwib = true),
    PLUS_SUNDAY,
    EDITORS_LETTER;

    val isEditorsLetter: Boolean get() = this == EDITORS_LETTER
}
