/*
 * Bundles the empty state's drawable resource id and its three display strings.
 */
package downloadsui

data class ForYouDownloadsEmptyStateParams(
    val illustration: Int,
    val headline: String,
    val description: String,
    val actionLabel: String,
)
