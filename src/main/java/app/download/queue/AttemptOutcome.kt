package app.download.queue

/** How a download's attempt ended: done, to be tried again, or with its error to be thrown. */
enum class AttemptOutcome {
    COMPLETED,
    RETRY_REQUESTED,
    THROW,
}
