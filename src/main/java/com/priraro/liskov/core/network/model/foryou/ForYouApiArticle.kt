/*
 * Describes one article as it arrives from the For You API. The @Json annotations map each
 * snake_case JSON key to a Kotlin property. Because generateAdapter is true, Moshi codegen builds
 * the JSON adapter for this class. id is the only property that cannot be null, so every other
 * field may be missing or null in a response.
 */
package com.priraro.liskov.core.network.model.foryou

import com.priraro.liskov.core.model.foryou.ForYouApiContentBrand
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouApiArticle(
    @Json(name = "id") val id: String,
    @Json(name = "teg_id") val tegId: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "headline") val headline: String?,
    @Json(name = "print_headline") val printHeadline: String?,
    @Json(name = "rubric") val rubric: String?,
    @Json(name = "fly_title") val flyTitle: String?,
    @Json(name = "fly_title_suffix") val flyTitleSuffix: String?,
    @Json(name = "identity") val identity: String?,
    @Json(name = "podcast") val podcast: ForYouApiPodcast?,
    @Json(name = "date_published") val datePublished: String?,
    @Json(name = "date_modified") val dateModified: String?,
    @Json(name = "date_first_published") val dateFirstPublished: String?,
    @Json(name = "date_revised") val dateRevised: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "teaser_image") val teaserImage: ForYouApiImage?,
    @Json(name = "lead_component") val leadImage: ForYouApiImage?,
    @Json(name = "estimated_read_time") val estimatedReadTime: Double?,
    @Json(name = "byline") val byline: String?,
    @Json(name = "dateline") val dateline: String?,
    @Json(name = "brand") val brand: ForYouApiContentBrand?,
    @Json(name = "content_identity") val contentIdentity: ForYouApiContentIdentity?,
    @Json(name = "narration") val narration: ForYouApiNarration?,
    @Json(name = "section") val section: ForYouApiSection?,
    @Json(name = "user_metadata") val userMetadata: ForYouApiUserMetadata?,
    @Json(name = "tags") val tags: List<ForYouApiArticleTag>?,
    @Json(name = "word_count") val wordCount: Int?,
    @Json(name = "recommender_metadata") val recommenderMetadata: ForYouApiRecommenderMetadata?,
    @Json(name = "piy_tag") val piyTags: List<ForYouApiPiyTag>? = null,
)
