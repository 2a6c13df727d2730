package edition.weekly.model

/**
 * Represents a composite class for managing remote keys of a weekly edition.
 *
 * @property id The unique identifier for the weekly edition.
 * @property prevPage The previous page number.
 * @property nextPage The next page number.
 */
data class MiveViaRemoteKeys(
    val id: String,
    val prevPage: Int?,
    val nextPage: Int?
)
