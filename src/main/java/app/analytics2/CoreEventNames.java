/*
 * Holds a fixed list of event-name strings as the single static constant of a class that cannot be
 * instantiated.
 */
package app.analytics2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class CoreEventNames {

    /**
     * The order follows the array literal and every element is a String. This set is shorter than
     * EventNames.eventNames and includes the media_* names, which do not appear there.
     */
    public static final List events = CollectionsKt.listOf((Object[])new String[]{"page_view", "audio_play_start", "audio_end", "audio_next_track", "article_read", "article_share", "article_bookmark", "search", "video_impression", "video_play", "media_impression", "media_play", "media_end", "media_next_track", "download_start", "download_complete", "weekly_play_all", "ad_impression", "purchase", "user_login", "user_registration", "fda_paywall_scroll", "podcast_paywall_scroll", "play_paywall_scroll", "start_registration", "start_login", "start_free_trial", "start_subscription", "article_gift_start", "article_gift_exceeded", "article_gift_sent", "article_gift_error", "article_gift_xe", "insider_follow_start", "insider_follow_success", "insider_unfollow_success", "add_to_calendar_start", "add_to_calendar_success"});
}
