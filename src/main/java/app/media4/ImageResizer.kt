/*
 * Rewrites an image URL on the expected host into a CDN resizing path that carries width, quality
 * and format, and returns every other URL unchanged. The width comes from the caller or is picked
 * from a fixed ladder, then multiplied by the rounded-up device scale.
 */
package app.media4

import app.logging.Logger3
import java.net.URI
import java.net.URISyntaxException
import kotlin.math.ceil

/**
 * uriHostバリデーション済みのimageUrlから画像サイズのみ変更したURLを返す
 */
object ImageResizer {
    /**
     * At least one of these fragments must appear somewhere in the URL for it to be resized; the
     * check matches a substring, not a prefix.
     */
    @JvmField
    val MEDIA_PREFIXES = arrayOf(
        "media-assets/",
        "sites/default/files/",
        "content-assets/"
    )

    /**
     * Kept in ascending order because the find in resizeImageUrl relies on it to return the
     * smallest width above desiredWidth.
     */
    @JvmField
    val RESIZE_WIDTHS = listOf(256, 360, 384, 480, 600, 834, 960, 1096, 1280, 1424)

    /**
     * [width]=MAX_INTのとき、desiredWidthより大きく最小のRESIZE_WIDTHSの値を用いる(なければ最大値)
     * 指定があるときは、[width]をそのまま用いる
     * いずれの場合も幅にはdeviceScaleRateの切り上げ値を掛ける
     */
    @JvmStatic
    fun resizeImageUrl(
        imageUrl: String,
        desiredWidth: Int,
        deviceScaleRate: Float,
        width: Int
    ): String {
        if (imageUrl.isEmpty() ||
            MEDIA_PREFIXES.find { imageUrl.contains(it) } == null ||
            !imageUrl.startsWith("https://www.publisher.example/")
        ) {
            return imageUrl
        }
        val currentImageUri = try {
            URI(imageUrl)
        } catch (e: URISyntaxException) {
            Logger3.log("Invalid image url")
            return imageUrl
        }
        val currentImageUriHost = currentImageUri.host
        if (currentImageUriHost != null && !currentImageUriHost.endsWith("publisher.example")) {
            return imageUrl
        }
        val resizedWidth = if (width != Int.MAX_VALUE) {
            width
        } else {
            // For example, desiredWidth 500 picks 600, and desiredWidth 1500 finds nothing larger,
            // so it falls back to 1424.
            RESIZE_WIDTHS.find { it > desiredWidth } ?: RESIZE_WIDTHS.last()
        }
        // The scale is rounded up before multiplying, so 2.5 becomes 3 and width 600 becomes 1800;
        // a scale of 0 gives width 0.
        val scaledWidth = (resizedWidth * ceil(deviceScaleRate)).toInt()
        val cdnUrl = "cdn-cgi/image/width=$scaledWidth,quality=80,format=auto"
        val resizedImageUrl =
            "https://www.publisher.example/$cdnUrl${currentImageUri.path}"
        Logger3.log("Resized new url $resizedImageUrl at scale: $deviceScaleRate")
        return resizedImageUrl
    }
}
