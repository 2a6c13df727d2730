package marker

/**
 * The kinds of download the For You downloads screen switches between.
 */
enum class ContentType {
    EDITIONS,
    PODCASTS,
}
