/*
 * Builds one static list of event-name strings by appending the shared
 * CommonEventNames.commonEvents to a long inline list of names. The class is abstract and has no
 * other members, so the list is reached only through its static field. The combined list is built
 * once, when the class is first initialized.
 */
package app.analytics2;

import java.util.Collection;
import java.util.List;

import app.analytics.CommonEventNames;
import kotlin.collections.CollectionsKt;

public abstract class EventNames {

    /**
     * CollectionsKt.plus returns a new list with the inline names first and the common names
     * after, in their own order. It does not remove duplicates, so a name found in both lists
     * appears twice. Entries are used verbatim, including the one that starts with a dollar sign.
     * The result is a copy of commonEvents taken at initialization time.
     */
    public static final List eventNames = CollectionsKt.plus((Collection) CollectionsKt.listOf((Object[])new String[]{"page_view", "audio_play_start", "audio_pause", "audio_resume", "audio_listened", "audio_end", "audio_rewind", "audio_fast_forward", "audio_scrub", "audio_previous_track", "audio_next_track", "audio_sleep_timer_set", "video_play", "video_play_60", "video_pause", "video_resume", "video_complete", "video_end", "video_rewind", "video_fast_forward", "video_scrub", "video_to_live", "video_change_player", "video_speed_change", "video_mute", "video_unmute", "video_captions_on", "video_captions_off", "video_info_click", "video_impression", "download_start", "download_complete", "download_cancelled", "download_delete", "download_delete_all", "queue_audio_add_end", "queue_audio_add_next", "article_share", "article_bookmark", "article_unbookmark", "queue_edit", "queue_build_start", "queue_build_complete", "search", "weekly_play_all", "article_read", "user_login", "user_registration", "view_item_list", "upgrade_button_clicked", "purchase", "subscribe_now_clicked", "fda_paywall_scroll", "podcast_paywall_scroll", "play_paywall_scroll", "embed_impression", "start_registration", "start_login", "start_free_trial", "start_subscription", "ad_success", "ad_impression", "article_gift_start", "article_gift_exceeded", "article_gift_sent", "article_gift_error", "article_gift_xe", "click_faq", "insider_follow_start", "insider_follow_success", "insider_unfollow_success", "banner", "banner_home_view", "$exposure", "sponsorship_click", "sponsorship_impression", "article_summary", "article_summary_feedback", "article_tag", "add_to_calendar_start", "add_to_calendar_success", "follow_topic", "unfollow_topic", "cancel_topics", "article_summary_tooltip_viewed", "follow_topics_selection_start", "follow_topics_selection_complete", "subscriptions_gifting_learn_more", "subscriptions_gifting", "subscriptions_gifting_go_to_our_website", "video_show_chapters", "video_select_chapter", "game_started", "game_completed", "game_share", "game_archive", "game_instructions_opened", "for_you_article_impression", "for_you_feed_loaded", "pdf_reader_closed", "epaper_edition_opened", "epaper_digital_article_open", "epaper_article_reading_progress", "epaper_view_print_edition_clicked", "epaper_download_clicked", "custom_utm"}), (Iterable)CommonEventNames.commonEvents);
}
