package app.feed

/**
 * A collection shown in the feed under a crosshead; collectionId keys it in the lazy list.
 */
abstract class CrossheadBodyItem {
    abstract val collectionTeaser: Any

    abstract val collectionId: String
}
