/*
 * Immutable topic record; url and introductions default to null, while imageUrl and reverseChron
 * are nullable but must always be passed explicitly.
 */
package topic

import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.topic.FlyTitleDisplay

internal data class Topic(
    val id: String,
    val slug: String,
    val title: String,
    val description: String,
    val brand: ContentBrand,
    val url: String? = null,
    val imageUrl: String?,
    val reverseChron: Boolean?,
    val collections: List<Any>,
    val introductions: List<Any>? = null,
    val flyTitleDisplay: FlyTitleDisplay,
)
