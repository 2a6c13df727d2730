/*
 * A web-page event that carries a URL and is equal to, and hashes like, any other LoadWebPage with
 * the same URL string.
 */
package app.coroutine10

internal class LoadWebPage(
    val url: String,
) : WebPageEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LoadWebPage) {
            return false
        }
        if (this.url != other.url) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = this.url.hashCode()

    override fun toString(): String = "LoadWebPage(url=${this.url})"
}
