package app.explore.navigation

/**
 * A one-off navigation effect that the explore screen emits: open an article, a topic, a
 * deeplink, a paywall or a web page.
 */
public abstract class BookInfoComponents
