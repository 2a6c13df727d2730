/*
 * Decides whether a screen name may be reported to a given ScreenChannel. isAllowed picks the
 * channel's exact-name set and prefix list, then checks whether the name is in allScreenNames. A
 * listed name passes only if the channel's set contains it. An unlisted name passes if it starts
 * with one of the channel's prefixes. Both channels currently hold identical sets and prefixes, so
 * they give the same answer for any name.
 */
package app.screens

/**
 * Screen access per analytics back end (Tealium, ElriFen): known names are matched exactly, and unknown names are matched
 * by prefix.
 */
object ScreenVisibility {

    /**
     * Names listed here are judged only by exact membership, and prefixes are ignored for them.
     * For example, "debug" is listed but in neither channel set, so it is rejected.
     */
    private val allScreenNames = setOf(
        "app_update", "article", "build_queue", "cross_entitlement",
        "cross_entitlement_onboarding", "debug", "deep_link", "editions",
        "espresso_article", "featured_podcast", "forYou", "for_you_all_topics",
        "for_you_bookmarks", "for_you_downloads", "for_you_downloads_editions",
        "for_you_downloads_podcasts", "for_you_feed", "for_you_following",
        "for_you_history", "for_you_newsletters", "for_you_topics", "game",
        "game_archive", "games", "home", "large_player", "manage_privacy",
        "menu", "notification_consent", "notification_preferences",
        "paywall_fulldigitalaccess", "paywall_fulldigitalaccess_direct_digital_upgrade",
        "paywall_fulldigitalaccess_direct_podcasts_upgrade",
        "paywall_fulldigitalaccess_iap_digital_upgrade", "paywall_insider",
        "paywall_onboarding_fulldigitalaccess", "paywall_onboarding_play",
        "paywall_onboarding_podcasts", "paywall_play", "paywall_play_direct_digital_upgrade",
        "paywall_play_direct_podcasts_upgrade", "paywall_play_iap_digital_upgrade",
        "paywall_podcasts", "paywall_podcasts_direct_digital_upgrade",
        "paywall_podcasts_direct_podcasts_upgrade", "paywall_podcasts_iap_digital_upgrade",
        "paywall_registered_fulldigitalaccess", "paywall_registered_play",
        "paywall_registered_podcasts", "paywall_v2", "pdf_viewer", "podcast",
        "podcast_show_page", "privacy_consent", "privacy_consent_loader",
        "registration_modal", "registration_onboarding", "rich_topic", "saved",
        "scene_restore", "settings", "settings_about", "splash", "topic",
        "vertical_video_player", "video", "video_insider", "video_insider_episode",
        "video_shorts", "webview", "weekly"
    )

    /**
     * Every entry also appears in allScreenNames, which is why exact matching applies. An entry
     * missing there would be judged by prefix instead.
     */
    private val primaryScreenNames = setOf(
        "article", "build_queue", "cross_entitlement_onboarding", "editions",
        "for_you_all_topics", "for_you_bookmarks", "for_you_downloads",
        "for_you_downloads_editions", "for_you_downloads_podcasts", "for_you_feed",
        "for_you_following", "for_you_history", "for_you_newsletters",
        "for_you_topics", "game", "game_archive", "games", "home", "large_player",
        "menu", "notification_preferences", "paywall_fulldigitalaccess",
        "paywall_onboarding_fulldigitalaccess", "paywall_play", "paywall_podcasts",
        "podcast", "podcast_show_page", "registration_modal", "registration_onboarding",
        "rich_topic", "saved", "settings", "topic", "video_insider",
        "video_insider_episode", "video_shorts", "webview", "weekly"
    )

    /**
     * Used only for names outside allScreenNames; matching is case-sensitive with no separator
     * check, so "topical" passes and "For_you_x" fails.
     */
    private val primaryPrefixes = listOf("for_you", "topic")

    /**
     * Same contents as the TEALIUM set but a separate object, so editing one leaves the other
     * unchanged.
     */
    private val secondaryScreenNames = setOf(
        "article", "build_queue", "cross_entitlement_onboarding", "editions",
        "for_you_all_topics", "for_you_bookmarks", "for_you_downloads",
        "for_you_downloads_editions", "for_you_downloads_podcasts", "for_you_feed",
        "for_you_following", "for_you_history", "for_you_newsletters",
        "for_you_topics", "game", "game_archive", "games", "home", "large_player",
        "menu", "notification_preferences", "paywall_fulldigitalaccess",
        "paywall_onboarding_fulldigitalaccess", "paywall_play", "paywall_podcasts",
        "podcast", "podcast_show_page", "registration_modal", "registration_onboarding",
        "rich_topic", "saved", "settings", "topic", "video_insider",
        "video_insider_episode", "video_shorts", "webview", "weekly"
    )

    private val secondaryPrefixes = listOf("for_you", "topic")


    fun isAllowed(screenName: String, destination: ScreenChannel): Boolean {
        val (allowedScreens, allowedPrefixes) = when (destination) {
            ScreenChannel.TEALIUM -> primaryScreenNames to primaryPrefixes
            ScreenChannel.ELRIFEN -> secondaryScreenNames to secondaryPrefixes
        }

        // This branch returns early, so a known name never reaches the prefix check. Unknown
        // "topic_sports" starts with "topic" and passes, while unknown "debugger" matches no
        // prefix and fails.
        if (screenName in allScreenNames) {
            return screenName in allowedScreens
        }

        // Unknown screen names are matched by prefix
        return allowedPrefixes.any { prefix ->
            screenName.startsWith(prefix, ignoreCase = false)
        }
    }
}
