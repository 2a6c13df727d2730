/*
 * Builds a vertical-video feed collection item from a plain id, title, optional description and
 * list of videos, creating its own default teaser instead of receiving one. Equality and hashing
 * use all four constructor values, comparing video lists element by element in order.
 */
package app.feed.events

import java.util.ArrayList

import app.model.article.FeaturedVideoData as Video

import app.model.content.CollectionType
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.DefaultCollectionTeaser

class RecommendedVideos(
    val collectionId: String,
    @get:JvmName("getCollectionTitle") val title: String,
    val description: String?,
    val videos: ArrayList<Video>
): CollectionItem() {

    val collectionKey: String = collectionId
    /**
     * Created once per item with the VERTICAL_VIDEO_COLLECTION type and an empty list, so the
     * teaser never carries the videos; they live only in the videos field.
     */
    val collectionTeaser: DefaultCollectionTeaser =
        DefaultCollectionTeaser(
            collectionId,
            title,
            CollectionType.VERTICAL_VIDEO_COLLECTION,
            listOf()
        )

    override fun getContent(): CollectionTeaser = collectionTeaser

    override fun getTitle(): String = collectionKey

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendedVideos) return false

        if (collectionId != other.collectionId) return false
        if (title != other.title) return false
        if (videos != other.videos) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds id and title in one step; for example, an id hash of 2 and a title hash of 5 give
        // 31 * 2 + 5 = 67 before videos and description are added.
        var result = 31 * collectionId.hashCode() + title.hashCode()
        result = 31 * result + videos.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RecommendedVideos(collectionId=$collectionId, title=$title, videos=$videos, description=$description)"
    }
}
