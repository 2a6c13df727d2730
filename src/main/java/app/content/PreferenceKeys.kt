/*
 * Gathers the typed keys under which the app keeps small settings and flags in the preferences
 * DataStore, each pairing a stored name with a value type. Boolean keys hold one-off flags such as
 * migrations and dismissed banners, and Long keys hold timestamps. Int keys hold counters and
 * durations, String keys hold ids, cached payloads and option text, and one String set holds the
 * exposure history. The keys are passed to DataStoreRepository.observe, put and remove. Entries
 * are found by their name string, so changing a name makes earlier saved values unreachable, while
 * renaming only the Kotlin property keeps reading them.
 */
package app.content

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * Typed preference keys for the app DataStore entries.
 */
object PreferenceKeys {
    /** Whether bookmarks have been migrated. */
    val bookmarksMigrated = booleanPreferencesKey("bookmarks_migrated")

    /** Whether the bookmarks migration message has been dismissed. */
    val bookmarksMigrationMessageDismissed = booleanPreferencesKey("bookmarks_migration_message_dismissed")

    /** Flag for the initial bookmarks migration. */
    val bookmarksInitialMigration = booleanPreferencesKey("bookmarks_initial_migration")

    /** Bookmark counter. */
    val bookmarkCounter = intPreferencesKey("bookmark_counter")

    /** Whether the create-account banner on the feed has been dismissed. */
    val feedCreateAccountBannerDismissed = booleanPreferencesKey("feed_create_account_banner_dismissed")

    /** Timestamp of the last visit to the "For You" topics tab. */
    val forYouTopicsTabLastVisitTs = longPreferencesKey("for_you_topics_tab_last_visit_ts")

    /** Whether the "For You" topics have new articles. */
    val forYouTopicsHasNewArticles = booleanPreferencesKey("for_you_topics_has_new_articles")

    /** Timestamp of the last dismissal of the "For You" badge. */
    val forYouBadgeLastDismissalTs = longPreferencesKey("for_you_badge_last_dismissal_ts")

    /** Recorded Amplitude exposure event history. */
    val amplitudeExposureEventHistory = stringSetPreferencesKey("amplitude_exposure_event_history")

    /** Timestamp of when the auto-download prompt was last shown. */
    val lastAutoDownloadShownTs = longPreferencesKey("last_auto_download_shown_ts")

    /** Content id of the latest available PDF download. */
    val latestAvailablePdfDownloadContentId =
        stringPreferencesKey("latest_available_pdf_download_content_id")

    /** Type of the currently configured sleep timer option. */
    val sleepTimerOptionType = stringPreferencesKey("sleep_timer_option_type")

    /** Duration of the sleep timer option, in seconds. */
    val sleepTimerOptionDurationSeconds = intPreferencesKey("sleep_timer_option_duration_seconds")

    /** Display text of the current sleep timer option. */
    val sleepTimerOptionDisplayText = stringPreferencesKey("sleep_timer_option_display_text")

    /**
     * Long entry stored as sleep_timer_set_at_ms, beside the three sleep timer option keys above;
     * it is absent until first put, so observe falls back to the caller's default.
     */
    val sleepTimerSetAtMs = longPreferencesKey("sleep_timer_set_at_ms")

    /** Cached in-app purchase products. */
    val productsIapCache = stringPreferencesKey("products_iap_cache")

    /** The home type last seen by the home collections module. */
    val homeCollectionsLastHomeType = stringPreferencesKey("home_collections_last_home_type")
}
