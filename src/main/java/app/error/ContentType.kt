/*
 * The feature or screen an error happened in; its code opens a display code ("A", code, "-", ...).
 * The code is the constant's own name.
 */
package app.error

enum class ContentType {
    FEED,
    EDITION,
    TOPIC,
    MY_TOPIC,
    ARTICLE_DETAIL,
    EMBED,
    QNA_EMBED,
    PDF_VIEWER,
    PODCAST,
    PODCAST_EPISODE,
    AUDIO_PLAYBACK,
    VIDEO_PLAYBACK,
    VIDEO_COLLECTION,
    VIDEO_HOME_FEED,
    INSIDER_HUB,
    INSIDER_VIDEO,
    EVENT_DETAIL,
    GAME,
    PAYWALL,
    LOGIN,
    CONSENT,
    ADVERTISEMENT,
    DOWNLOAD,
    ELRIFEN,
    SOURCE_NOT_AVAILABLE,
    INTERNAL_ERROR;

    val code: String get() = name
}
