package app.home.collection

/**
 * Who provides a game: a Puzzlr puzzle, or one of the publication's own interactive games.
 */
enum class GameType {
    PUZZLR,
    TEG_INTERACTIVE,
}
