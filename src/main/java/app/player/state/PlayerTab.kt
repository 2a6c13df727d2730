package app.player.state

/**
 * The nested tabs of the large player: the play queue and the chapters of the playing item.
 */
enum class PlayerTab {
    Queue,
    Chapters,
}
