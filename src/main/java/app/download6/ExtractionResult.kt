/*
 * Pairs a tegId with the list of URLs gathered for it.
 */
package app.download6

data class ExtractionResult(
    val tegId: String,
    val allUrls: List<String>
)
