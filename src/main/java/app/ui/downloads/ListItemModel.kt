package app.ui.downloads

/**
 * What an episode's play control offers: play, pause while it plays, or play that the user may
 * not start (shown like play).
 */
enum class ListItemModel {
    PLAYABLE,
    PAUSABLE,
    PLAYABLE_DISALLOWED;

    companion object {
        /** An episode that is not playing. */
        val DEFAULT: ListItemModel = PLAYABLE
    }
}
