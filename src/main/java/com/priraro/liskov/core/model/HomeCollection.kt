/*
 * Describes one home-screen collection decoded from JSON, with default values filling in any field
 * the payload leaves out. Every field except items is a read-only value taken from the payload.
 * Because items is transient, JSON reading and writing skip it, and it is assigned after decoding.
 * itemValues recomputes the article list from items on every access.
 */
package com.priraro.liskov.core.model

import app.model.content.CollectionType
import com.priraro.liskov.core.model.home.CarouselCollectionType
import com.priraro.liskov.core.model.podcast.PodcastSponsor
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.home.collection.CollectionArticleItem
import app.home.collection.ContentFeedState

@JsonClass(generateAdapter = true)
data class HomeCollection(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "type")
    val type: CollectionType = CollectionType.STANDARD,
    @Json(name = "types")
    val types: List<String> = listOf(),
    @Json(name = "index")
    val index: Int = -1,
    @Json(name = "collectionCta")
    val collectionCta: CollectionCta? = null,
    @Json(name = "childSectionId")
    val childSectionId: String? = null,
    @Json(name = "childSectionSize")
    val childSectionSize: Int = 0,
    @Json(name = "childArticleIds")
    val childArticleIds: List<String> = listOf(),
    @Json(name = "editionId")
    val editionId: String? = null,
    @Json(name = "headline")
    val headline: String? = null,
    @Json(name = "publishedDate")
    val publishedDate: String? = null,
    @Json(name = "introduction")
    val introduction: String? = null,
    @Json(name = "image")
    val image: Image? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json
    val showImages: Boolean = false,
    @Json
    val carouselVariant: CarouselCollectionType = CarouselCollectionType.STANDARD,
    @Json(name = "flyTitleDisplay")
    val flyTitleDisplay: FlyTitleDisplay = FlyTitleDisplay.SHOW_SECTION_NAME,
    @Transient @Volatile
    var items: List<ContentFeedState> = listOf(),
    @Json(name = "collectionAudio")
    val collectionAudio: Audio? = null,
    @Json(name = "playlistId")
    val playlistId: String? = null,
    @Json(name = "podcastSponsors")
    val podcastSponsors: Map<String, PodcastSponsor> = mapOf(),
    @Json(name = "podcastShowSlugs")
    val podcastShowSlugs: Map<String, String> = mapOf()
) {
    // Articles carried by the article items of this collection
    val itemValues
        get() = items.filterIsInstance<CollectionArticleItem>().map { it.article }
}
