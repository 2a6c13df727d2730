package app.sync.model

/**
 * The screen whose playlist items are synced: home, search or a show's page.
 */
enum class PlaybackSurface {
    HOME,
    SEARCH,
    SHOW_PAGE,
}
