package badging

/**
 * What the For You tab's badge shows, as coroutine.ForYouBadgingFunction works it out from the
 * badging config and the stored times: the "new" label while the reader has not opened the tab
 * (NO_TIMESTAMP), a dot while its topics have new articles and the badge was not dismissed lately
 * (FLAGGED), else nothing (NONE).
 */
enum class BadgingResult {
    NO_TIMESTAMP,
    FLAGGED,
    NONE,
}
