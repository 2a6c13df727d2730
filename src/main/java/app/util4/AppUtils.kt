/*
 * The podcasts home page's state: loading, the loaded categories, no connection or an error. The
 * home view model keeps one in PodcastUIState.podcastsState and the podcasts screen draws by it.
 */
package app.util4

abstract class AppUtils
