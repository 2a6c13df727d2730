/*
 * Rewrites publisher image URLs into a CDN resize URL with a chosen width, quality 80 and
 * automatic format. Empty URLs, URLs with no known media prefix or not on the publisher site, and
 * unparsable URLs come back unchanged.
 */
package app.math

import logging.DebugLog
import java.net.URI
import java.net.URISyntaxException
import kotlin.math.ceil

object ImageUrlResizer {

    private val mediaPrefixes = arrayOf(
        "media-assets/",
        "sites/default/files/",
        "content-assets/"
    )

    /**
     * Must stay ascending, since the width search takes the first entry larger than the parent.
     */
    val widths = listOf(256, 360, 384, 480, 600, 834, 960, 1096, 1280, 1424)

    fun resizeImageUrl(imageUrl: String, parentWidth: Int, scaleWidth: Float, width: Int): String {
        if (imageUrl.isEmpty()) {
            return imageUrl
        }

        val segmentIndex = mediaPrefixes.indexOfFirst { imageUrl.contains(it) }

        if (segmentIndex == -1 || !imageUrl.startsWith("https://www.publisher.example/")) {
            return imageUrl
        }

        try {
            val uri = URI(imageUrl)

            // A missing host is still resized; only a foreign host is rejected
            if (uri.host?.endsWith("publisher.example") == false) {
                return imageUrl
            }

            // Unspecified width: smallest standard width above the parent width
            val newWidth = if (width == Int.MAX_VALUE) {
                // E.g. parentWidth 500 gives 600, while 1424 or more falls back to 1424.
                widths.find { it > parentWidth } ?: widths.last()
            } else {
                width
            }

            // Scale is rounded up first: width 600 at scale 2.5 becomes 600·3 = 1800.
            val imageParams =
                "cdn-cgi/image/width=${(newWidth * ceil(scaleWidth)).toInt()},quality=80,format=auto"
            // Only the path is carried over, so any query or fragment on the original URL is
            // dropped.
            val newUrl = "https://www.publisher.example/$imageParams${uri.path}"
            DebugLog.log("Resized new url $newUrl at scale: $scaleWidth")
            return newUrl
        } catch (ex: URISyntaxException) {
            DebugLog.log("Invalid image url")
        }

        return imageUrl

    }
}
