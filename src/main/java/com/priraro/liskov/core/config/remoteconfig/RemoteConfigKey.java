package com.priraro.liskov.core.config.remoteconfig;

import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.NotNull;

/**
 * Moshi generates no adapter for this enum, so its built-in enum handling applies: JSON carries
 * constant names such as ADS_HOME_CONFIG, not the id strings.
 */
@JsonClass(generateAdapter = false)
public enum RemoteConfigKey {
	/**
	 * Constant names and ids often differ (ADS_HOME_CONFIG holds "ads_home_enabled",
	 * WELREDOR_CONFIG holds "welredor_enabled"), so trace a key by its id string, not by the
	 * constant name.
	 */
	USE_UNIFIED_GATEWAY_API("use_unified_gateway_api"),
	ANALYTICS_TEALIUM("analytics_tealium_enabled"),
	ANALYTICS_GA("analytics_ga_enabled"),
	PODCAST_EXCLUSIONS("podcast_exclusions"),
	PODCAST_CONFIGURATION_TAB("podcast_tab_configuration"),
	ERROR_CODE_UI("error_code_ui_enabled"),
	PLAYER_CONFIG("player_config"),
	CONVIVA_CONFIG("conviva_config"),
	VIDEO_ENABLED("video_enabled"),
	VIDEO_CONFIG("video_config"),
	ADS_HOME_CONFIG("ads_home_enabled"),
	PAYWALL_CONTENT("paywall_content"),
	DOWNLOAD_CONFIG("download_config"),
	ADS_ARTICLE_CONFIG("ads_articles_enabled"),
	ADS_TWIB_CONFIG("ads_twib_enabled"),
	ADS_WEEKLY_INTERSTITIALS_ARTICLE_CONFIG("ads_weekly_interstitials_enabled"),
	ADS_WEEKLY_FORCED_SWIPE_CONFIG("ads_weekly_swiping_enabled"),
	ARTICLES_OFFSCREEN_PAGE_LIMIT_CONFIG("articles_offscreen_page_limit"),
	ADS_TEST_DEVICE_CONFIG("google_device_ad_ids"),
	SETTINGS_CONFIG("settings_config"),
	UPDATE_REQUEST("app_update"),
	TOPICS_ENABLED("topics_enabled"),
	EMBEDS_ENABLED("interactive_article_embed_enabled"),
	YOUTUBE_ERROR_ENABLED("youtube_embed_error_enabled"),
	HOME_EMBEDS_COLLECTION_IDS("home_embeds_content_ids"),
	AUTH_CONFIG("auth_config"),
	IAP_CONFIG("iap_config"),
	WELREDOR_CONFIG("welredor_enabled"),
	LISTENED_STATUS("listened_status_enabled"),
	DOUBLE_VERIFY_ENABLED("dv_enabled"),
	TWIB_BSC_CONTENT("twib_bsc_content"),
	AUTO_DOWNLOADS("automatic_downloads_enabled"),
	CLEAR_QUEUE_ENABLED("clear_queue_enabled"),
	BUILD_QUEUE_ENABLED("build_queue_enabled"),
	DOWNLOADS_HMAC_ENABLED("downloads_hmac_enabled"),
	DOWNLOADS_RECONCILE_ENABLED("downloads_reconcile_enabled"),
	DOWNLOADS_RECONCILE_ENABLED_PREVIOUS_EDITIONS("downloads_reconcile_enabled_previous_editions"),
	DOWNLOADS_ENABLED("downloads_enabled"),
	DOWNLOADS_CLEANUP_ENABLED("downloads_cleanup_enabled"),
	PODCAST_DOWNLOADS_ENABLED("podcast_downloads_enabled"),
	ENG_NATIVE_ARTICLE_GIFTING_ENABLED("eng_native_article_gifting_enabled"),
	TWIB_GIFTING_ENABLED("twib_gifting_enabled"),
	ENG_TOOLTIPS_ENABLED("eng_tooltips_enabled"),
	STORAGE_USAGE_REPORTING("disk_usage_reporting"),
	AUTO_STOP_DOWNLOAD_WORKER("auto_stop_download_worker_enabled"),
	AUDIO_OFFLOAD_ENABLED("audio_offload_enabled"),
	UNEXPECTED_AUDIO_STOP_DETECTOR_ENABLED("unexpected_audio_stop_detector_enabled"),
	AUDIO_PLAYER_WAKELOCK_ENABLED("audio_player_wakelock_enabled"),
	AUDIO_UI_DESYNC_ENABLED("audio_ui_desync_enabled"),
	WEEKLY_PLAY_ALL_ENABLED("weekly_play_all_enabled"),
	ADS_VIDEO_ENABLED("ads_video_enabled"),
	AD_SIZES("ad_sizes"),
	CP2_HOME_MIGRATION_ENABLED("eng_cp2_home_migration_enabled"),
	CP2_WEEKLY_MIGRATION_ENABLED("eng_cp2_weekly_migration_enabled"),
	CP2_ARTICLE_MIGRATION_ENABLED("eng_cp2_article_migration_enabled"),
	CP2_TWIB_MIGRATION_ENABLED("eng_cp2_twib_migration_enabled"),
	DYNAMIC_TWIB_POSITION_ENABLED("dynamic_twib_position_enabled"),
	FEATURED_PODCASTS_ENABLED("featured_podcast_enabled"),
	FEATURED_PODCAST_DATA_CONFIG("featured_podcast"),
	MAX_ADS_COUNT("max_ads_count"),
	MULTIPLE_ADS_ENABLED("multiple_ads_enabled"),
	ANALYTICS_BRIGHTCOVE("analytics_brightcove_enabled"),
	EDIT_CUSTOM_QUEUE_ENABLED("edit_custom_queue_enabled"),
	ELRIFEN_ENABLED("elrifen_enabled"),
	COMPACT_PLAYER_AUTO_SHOWN_ENABLED("eng_compact_player_auto_shown_enabled"),
	CURATED_MENU_ENABLED("curated_menu_enabled"),
	INTERSCROLLER_ADS_ENABLED("interscroller_ads_enabled"),
	INTERSCROLLER_MIN_ARTICLE_BODY_COUNT("interscroller_min_article_body_count"),
	SWIPE_TO_DELETE_ENABLED("swipe_delete_custom_queue_enabled"),
	PAGERADAPTER_MEMORYLEAK_FIX("eng_pageradapter_memory_leak_fix"),
	NEWSLETTERS_ENABLED("newsletters_enabled"),
	ANALYTICS_AIRSHIP_ENABLED("analytics_airship_enabled"),
	ADS_HOME_PLACEMENT("ads_home_placement"),
	NATIVE_TOPICS_ENABLED("native_topics_enabled"),
	AD_SPACING_CONFIG("ad_spacing_configuration"),
	QUEUE_DOWNLOADS_ICON_ENABLED("queue_downloads_icon_enabled"),
	PREVIOUS_TRACK_ENABLED("previous_track_enabled"),
	BRIRARIX_AUDIO_ENABLED("brirarix_audio_enabled"),
	REGISTERED_USER_ACCESS_ENABLED("registered_user_access_enabled"),
	FEATURED_VIDEO_HOME_ENABLED("featured_video_home_enabled"),
	ADS_TOPICS_ENABLED("ads_topics_enabled"),
	ADS_SIMPLE_TOPICS_PLACEMENT("ads_simple_topics_placement"),
	HERO_CAROUSEL_TIMER("hero_carousel_timer"),
	ENG_DOWNLOAD_WORKER_BG_CHECK_ENABLED("eng_download_worker_bg_check_enabled"),
	/**
	 * Declaration order sets ordinal(), so inserting a constant mid-list shifts the ordinal of
	 * every later constant, while appending at the end leaves them unchanged.
	 */
	COLLECTION_TITLES_CENTRED_ENABLED("collection_titles_centred_enabled");

	/**
	 * Set once per constant at construction and never reassigned afterwards.
	 */
	@NotNull private final String id;

	RemoteConfigKey(String id) {
		this.id = id;
	}

	/**
	 * This returns the stored string, not name(). Renaming a constant leaves this value unchanged,
	 * while editing the string changes what every caller of getId receives.
	 */
	public final String getId() {
		return id;
	}
}
