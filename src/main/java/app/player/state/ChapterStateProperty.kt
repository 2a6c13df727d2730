package app.player.state

/**
 * Reference to [PlayerUiState.chapterState].
 */
object ChapterStateProperty {
    /**
     * One shared KProperty1 reference; read it with get on a PlayerUiState.
     */
    val instance = PlayerUiState::chapterState
}
