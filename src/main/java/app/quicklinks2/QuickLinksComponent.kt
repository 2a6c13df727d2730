package app.quicklinks2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent links decode as an empty list, never null.
 */
@Serializable
@SerialName("com.priraro.liskov.core.model.quicklinks.QuickLinksComponent")
data class QuickLinksComponent(
    val id: String,
    val headline: String? = null,
    val links: List<QuickLink> = emptyList(),
)
