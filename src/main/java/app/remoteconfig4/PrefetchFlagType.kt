/*
 * The parts of the start's prefetch whose last run is kept, each under its own key: the time of
 * the last fetch is stored as "lastPrefetchTs-" plus the key (ContentPlatformPrefs), and the cache
 * check (app.prefetch.CheckIsCacheValidUseCase) compares it with the remote config's update window.
 */
package app.remoteconfig4

enum class PrefetchFlagType(val key: String) {
    HOME_PREFETCH("home"),
    PODCAST_SHOWS_PREFETCH("podcast_shows"),
    PODCAST_EPISODES_PREFETCH("podcast_episodes"),
    BROWSE_EDITION_PREFETCH("browse_edition"),
}
