/*
 * The article screen's arguments for an article opened inside a collection, as the first commit
 * builds them: app/content2/ReportingHelper.kt's companion buildArticleCollectionParams (left out:
 * R8 merged it into a class of unrelated pieces that can't be compiled), which the first commit's
 * collection screens call as ArticleArgs.build (app/dispatch16/NavigationEventCollector.kt, the
 * topic and For You lists). Written from it: the same keys and defaults. Its two recommender
 * metadata arguments are not here: their types stand nowhere and no caller passes one.
 */
package articles

import android.os.Bundle
import androidx.core.os.bundleOf
import app.model.content.CollectionType
import com.priraro.liskov.core.model.article.SymeZaData

object ArticleArgs {
    /**
     * Builds the navigation arguments for opening an article inside a collection. Nullable
     * arguments are still written under their keys with null values, so a reader sees the key
     * even when no value was given.
     */
    @JvmStatic
    fun build(
        childPosition: Int = 0,
        parentPosition: Int = 0,
        articleIndex: Int? = null,
        articleType: String = "article",
        symeZaData: SymeZaData,
        collectionId: String? = null,
        collectionType: CollectionType,
        collectionTypeAnalytics: String? = null,
        collectionTitle: String? = null,
        navigationTopicTitle: String? = null,
        navigationTopicPosition: Int? = null,
        playlistBehaviorType: String,
        pagerSessionId: String?,
        editionDataPublished: String? = null,
        showPagination: Boolean = false,
        offScreenPageLimit: Int = 1,
        topicTagId: String? = null,
    ): Bundle = bundleOf(
        "param_collection_type" to collectionType.value,
        "param_collection_type_analytics" to collectionTypeAnalytics,
        "param_playlist_behavior_type" to playlistBehaviorType,
        "param_collection_id" to collectionId,
        "param_article_load_data" to symeZaData,
        "param_collection_title" to collectionTitle,
        "param_navigation_topic_title" to navigationTopicTitle,
        "param_navigation_topic_position" to navigationTopicPosition,
        "param_collection_ad_article_type" to articleType,
        "param_collection_child_position" to childPosition,
        "param_collection_parent_position" to parentPosition,
        "param_pager_session_id" to pagerSessionId,
        "param_show_pagination" to showPagination,
        "param_article_index" to articleIndex,
        "param_edition_data_published" to editionDataPublished,
        "is_article_flow_from_home" to true,
        "off_screen_page_limit" to offScreenPageLimit,
        "param_topic_tag_id" to topicTagId,
        "param_content_tag_collection" to "save"
    )
}
