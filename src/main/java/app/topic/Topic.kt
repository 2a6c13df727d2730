/*
 * Topic data: identity, text, brand, optional link and image, ordering flag, its list of result
 * items, optional introductions and fly title display setting.
 */
package app.topic

import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.topic.FlyTitleDisplay

public data class Topic(
  val id: String,
  val slug: String,
  val title: String,
  val description: String,
  val brand: ContentBrand,
  val url: String? = null,
  val imageUrl: String?,
  val reverseChron: Boolean?,
  val collections: List<ItemResult>,
  val introductions: List<Any>? = null,
  val flyTitleDisplay: FlyTitleDisplay,
)
