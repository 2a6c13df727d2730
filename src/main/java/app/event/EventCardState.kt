package app.event

/**
 * How the featured Insider event card shows its event, as remote config chooses: with its trailer
 * playing over it, or as a bare thumbnail without metadata, trailers or sponsorship. Null, where a
 * caller takes one, means the full card.
 */
enum class EventCardState {
    TRAILER,
    THUMBNAIL,
}
