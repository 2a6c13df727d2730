/*
 * What an image request is made from: the image's URL and the drawables shown while it loads,
 * when it fails and when the URL is null. A null drawable leaves the request without one.
 */
package imagestate

import androidx.annotation.DrawableRes

data class ImageRequestArgs(
    val url: String?,
    @DrawableRes val placeholder: Int? = null,
    @DrawableRes val error: Int? = null,
    @DrawableRes val fallback: Int? = null,
)
