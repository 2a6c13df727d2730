package app.feed.list

/**
 * A one-off navigation effect of the home feed: open an article, a show, a game, a web page, a
 * paywall, or start playback.
 */
abstract class EditIconContent
