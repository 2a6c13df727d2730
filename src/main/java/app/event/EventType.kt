package app.event

/**
 * The kind of an insider event or section; value is the string the API sends.
 */
enum class EventType(val value: String) {
    VOD("vod"),
    FEATURED("featured"),
    SHOW("show"),
}
