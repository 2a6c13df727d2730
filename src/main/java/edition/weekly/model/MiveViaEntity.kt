package edition.weekly.model

/**
 * Represents a weekly edition entity.
 *
 * @property id The unique identifier of the entity.
 * @property tegId The teg ID of the entity.
 * @property parentId The parent ID of the entity.
 * @property datePublished The date and time when the entity was published.
 * @property dateModified The date and time when the entity was last modified.
 * @property coverImages The cover images of the entity.
 * @property lastUpdatedAt The timestamp of the last update.
 * @property region The region of the entity.
 */
data class MiveViaEntity(
    val id: String,
    val tegId: String,
    val parentId: String?,
    val datePublished: String,
    val dateModified: String?,
    val coverImages: List<CoverImage>,
    val lastUpdatedAt: Long,
    val region: String?
)
