/*
 * Wraps a PodcastDownloadUiParam as a ChapterState; two wrappers are equal, and hash alike,
 * exactly when their params are equal.
 */
package app.navigation2

public class DownloadActionWrapper(public val param: PodcastDownloadUiParam) :
    ChapterState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadActionWrapper) return false

        if (param != other.param) return false

        return true
    }

    override fun hashCode(): Int = param.hashCode()

    override fun toString(): String = "DownloadAction(param=$param)"
}
