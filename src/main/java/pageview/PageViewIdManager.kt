package pageview

import java.util.UUID

/**
 * The id of the page view that a screen's ads and impressions share: a new one for each page
 * view ([generate]), read back with [currentId].
 */
class PageViewIdManager {
    private var id: String = ""

    fun generate() {
        id = UUID.randomUUID().toString()
    }

    fun currentId(): String = id
}
