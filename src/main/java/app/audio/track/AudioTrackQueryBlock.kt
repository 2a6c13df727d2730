/*
 * Runs one of two read queries against the audio_track_item table and maps each result row into an
 * AudioTrackItemEntity. The instance is a Function1 over SqlConnection, so a caller hands it a
 * connection and casts the Any? result. With queryKind 0 the result is the single next track by
 * order, or null. With any other queryKind it is an ArrayList of every track in one audio queue
 * type. Both branches prepare the SQL, bind argument to the single placeholder, resolve every
 * column position once, step through rows and close the statement in a finally block. The
 * recommender columns are folded into an optional AudioTrackPodcastRecommenderEntity, with the
 * label text passed through the converter from converters.
 */
package app.audio.track

import app.sqlite.SqlConnection
import audio.track.AudioTrackItemEntity
import audio.track.AudioTrackPodcastRecommenderEntity
import app.util2.d_2

/**
 * argument feeds the only ? of whichever query runs, so its meaning depends on queryKind: it is an
 * order threshold for kind 0 and an audio_queue_type value otherwise. converters is used only for
 * rows that carry at least one non-null recommender column. The instance holds no mutable state,
 * so the same block can be invoked again, and each call prepares and closes its own statement.
 */
class AudioTrackQueryBlock(val argument: Int, val converters: ComponentProvider, val queryKind: Int) : Function1<SqlConnection, Any?> {

    /**
     * Returns AudioTrackItemEntity? for queryKind 0 and ArrayList<AudioTrackItemEntity> for any
     * other value. Because the declared type is Any?, callers must cast to the type that matches
     * the kind they built. An exception raised after prepare propagates only once the statement
     * opened in that branch has been closed.
     */
    override fun invoke(connection: SqlConnection): Any? {
        // Only the value 0 is matched explicitly. Negative numbers, 1 and every other value fall
        // into the else branch, so there is no invalid-kind error.
        return when (queryKind) {
            0 -> {
                // The backticks are needed because order is an SQL keyword. The strict > together
                // with ORDER BY ASC LIMIT 1 picks the smallest order above argument. With stored
                // orders 3, 6 and 9 and argument 5, the row with order 6 is returned; with
                // argument 9 or higher nothing matches and the branch returns null.
                val statement = connection.prepare("SELECT * FROM audio_track_item WHERE `order` > ? ORDER BY `order` ASC LIMIT 1")
                // The try starts right after prepare so that the finally closes the statement on
                // every exit path, including the return of item from inside the try.
                try {
                    // Parameter indices are 1-based. argument is widened from Int to Long for
                    // binding, so no value is lost on the way into SQL.
                    statement.bindLong(1, argument.toLong())
                    // Each *Col value is obtained once from this statement and a column name,
                    // before any row is stepped. It is the position that the later getText,
                    // getLong, getDouble and isNull calls receive.
                    val trackIdCol = d_2.Q(statement, "track_id")
                    val audioContentTypeCol = d_2.Q(statement, "audio_content_type")
                    val orderCol = d_2.Q(statement, "order")
                    val lastPlaybackPositionCol = d_2.Q(statement, "last_playback_position")
                    val isActiveCol = d_2.Q(statement, "is_active")
                    val listenedCol = d_2.Q(statement, "listened")
                    val assetIdCol = d_2.Q(statement, "asset_id")
                    val audioIdCol = d_2.Q(statement, "audio_id")
                    val audioUrlCol = d_2.Q(statement, "audio_url")
                    val titleCol = d_2.Q(statement, "title")
                    val sectionTitleCol = d_2.Q(statement, "section_title")
                    val collectionIdCol = d_2.Q(statement, "collection_id")
                    val collectionTitleCol = d_2.Q(statement, "collection_title")
                    val collectionTypeCol = d_2.Q(statement, "collection_type")
                    val collectionPositionCol = d_2.Q(statement, "collection_position")
                    val contentPositionCol = d_2.Q(statement, "content_position")
                    val sourcePositionCol = d_2.Q(statement, "source_position")
                    val contentTagCol = d_2.Q(statement, "content_tag")
                    val imageUrlCol = d_2.Q(statement, "image_url")
                    val durationCol = d_2.Q(statement, "duration")
                    val datePublishedCol = d_2.Q(statement, "date_published")
                    val dateRevisedCol = d_2.Q(statement, "date_revised")
                    val contentSourceCol = d_2.Q(statement, "content_source")
                    val leadFormatCol = d_2.Q(statement, "lead_format")
                    val editionIdCol = d_2.Q(statement, "edition_id")
                    val editionDateCol = d_2.Q(statement, "edition_date")
                    val updatedAtCol = d_2.Q(statement, "updated_at")
                    val audioQueueTypeCol = d_2.Q(statement, "audio_queue_type")
                    val queueTypeOriginCol = d_2.Q(statement, "queue_type_origin")
                    val readCol = d_2.Q(statement, "read")
                    val isAiGeneratedCol = d_2.Q(statement, "is_ai_generated")
                    val isPremiumPodcastCol = d_2.Q(statement, "is_premium_podcast")
                    val isLiveCol = d_2.Q(statement, "is_live")
                    val isTrailerCol = d_2.Q(statement, "is_trailer")
                    val contentCategoryTypeCol = d_2.Q(statement, "content_category_type")
                    val sectionBrandCol = d_2.Q(statement, "section_brand")
                    val showTypeCol = d_2.Q(statement, "show_type")
                    val narrationArticleIdCol = d_2.Q(statement, "narration_article_id")
                    // The nine podcast_recommender_* columns hold the flattened fields of the
                    // embedded recommender entity. They are read together in the block further
                    // down, where their null pattern decides whether that entity exists at all.
                    val podcastRecommenderLinkedArticleIdCol = d_2.Q(statement, "podcast_recommender_linked_article_id")
                    val podcastRecommenderScoreCol = d_2.Q(statement, "podcast_recommender_score")
                    val podcastRecommenderEmbeddingScoreCol = d_2.Q(statement, "podcast_recommender_embedding_score")
                    val podcastRecommenderRankCol = d_2.Q(statement, "podcast_recommender_rank")
                    val podcastRecommenderShowTitleCol = d_2.Q(statement, "podcast_recommender_show_title")
                    val podcastRecommenderTimelinessTagCol = d_2.Q(statement, "podcast_recommender_timeliness_tag")
                    val podcastRecommenderDatedContentLabelsCol = d_2.Q(statement, "podcast_recommender_dated_content_labels")
                    val podcastRecommenderContentIdCol = d_2.Q(statement, "podcast_recommender_content_id")
                    val podcastRecommenderContentTypeCol = d_2.Q(statement, "podcast_recommender_content_type")
                    // step is called at most once here because LIMIT 1 allows no second row. A
                    // false result means no track has an order above argument, and item becomes
                    // null. Column reads happen only after step returns true, when the statement
                    // is positioned on a row.
                    val item = if (statement.step()) {
                        // The locals are declared first and assigned below, so each val is
                        // definitely assigned exactly once before the constructor call. Nullable
                        // types mark the columns that get an isNull check.
                        val trackId: String
                        val audioContentType: Int
                        val order: Int
                        val lastPlaybackPosition: Long
                        val isActive: Boolean
                        val listened: Boolean
                        val assetId: String?
                        val audioId: String?
                        val audioUrl: String
                        val title: String
                        val sectionTitle: String
                        val collectionId: String
                        val collectionTitle: String
                        val collectionType: String
                        val collectionPosition: Int
                        val contentPosition: Int
                        val sourcePosition: Int?
                        val contentTag: String
                        val imageUrl: String?
                        val duration: Long
                        val datePublished: String
                        val dateRevised: String
                        val contentSource: String?
                        val leadFormat: String
                        val editionId: String
                        val editionDate: String
                        val updatedAt: Long
                        val audioQueueType: Int
                        val queueTypeOrigin: Int?
                        val read: Boolean
                        val isAiGenerated: Boolean
                        val isPremiumPodcast: Boolean
                        val isLive: Boolean
                        val isTrailer: Boolean
                        val contentCategoryType: String
                        val sectionBrand: String?
                        val showType: String?
                        val narrationArticleId: String?
                        val podcastRecommender: AudioTrackPodcastRecommenderEntity?
                        trackId = statement.getText(trackIdCol)
                        // Integer columns come back as Long. toInt keeps only the low 32 bits, so
                        // a stored value outside the Int range does not come through unchanged.
                        audioContentType = statement.getLong(audioContentTypeCol).toInt()
                        order = statement.getLong(orderCol).toInt()
                        lastPlaybackPosition = statement.getLong(lastPlaybackPositionCol)
                        // Booleans are stored as integers and narrowed with toInt before the != 0
                        // test. A stored 2 reads as true. A stored 4294967296 truncates to 0 and
                        // reads as false. listened, read, isAiGenerated, isPremiumPodcast, isLive
                        // and isTrailer follow the same rule.
                        isActive = statement.getLong(isActiveCol).toInt() != 0
                        listened = statement.getLong(listenedCol).toInt() != 0
                        // Nullable columns are checked with isNull before the typed read, so SQL
                        // NULL becomes Kotlin null without going through the typed getter. Columns
                        // read without this check are the ones the entity receives as non-null.
                        assetId = if (statement.isNull(assetIdCol)) {
                            null
                        } else {
                            statement.getText(assetIdCol)
                        }
                        audioId = if (statement.isNull(audioIdCol)) {
                            null
                        } else {
                            statement.getText(audioIdCol)
                        }
                        // audioUrl, like title and the other plain getText reads, has no null
                        // check and feeds a non-null String parameter of the entity.
                        audioUrl = statement.getText(audioUrlCol)
                        title = statement.getText(titleCol)
                        sectionTitle = statement.getText(sectionTitleCol)
                        collectionId = statement.getText(collectionIdCol)
                        collectionTitle = statement.getText(collectionTitleCol)
                        collectionType = statement.getText(collectionTypeCol)
                        collectionPosition = statement.getLong(collectionPositionCol).toInt()
                        contentPosition = statement.getLong(contentPositionCol).toInt()
                        // sourcePosition combines the null check with an integer read, so a
                        // missing position and a position of 0 stay distinguishable.
                        sourcePosition = if (statement.isNull(sourcePositionCol)) {
                            null
                        } else {
                            statement.getLong(sourcePositionCol).toInt()
                        }
                        contentTag = statement.getText(contentTagCol)
                        imageUrl = if (statement.isNull(imageUrlCol)) {
                            null
                        } else {
                            statement.getText(imageUrlCol)
                        }
                        // duration and updatedAt are kept as full Long values with no toInt,
                        // unlike the position and type columns.
                        duration = statement.getLong(durationCol)
                        datePublished = statement.getText(datePublishedCol)
                        dateRevised = statement.getText(dateRevisedCol)
                        contentSource = if (statement.isNull(contentSourceCol)) {
                            null
                        } else {
                            statement.getText(contentSourceCol)
                        }
                        leadFormat = statement.getText(leadFormatCol)
                        editionId = statement.getText(editionIdCol)
                        editionDate = statement.getText(editionDateCol)
                        updatedAt = statement.getLong(updatedAtCol)
                        audioQueueType = statement.getLong(audioQueueTypeCol).toInt()
                        // Unlike audioQueueType, which the else branch filters on, the origin
                        // queue type may be NULL and then stays null in the entity.
                        queueTypeOrigin = if (statement.isNull(queueTypeOriginCol)) {
                            null
                        } else {
                            statement.getLong(queueTypeOriginCol).toInt()
                        }
                        read = statement.getLong(readCol).toInt() != 0
                        isAiGenerated = statement.getLong(isAiGeneratedCol).toInt() != 0
                        isPremiumPodcast = statement.getLong(isPremiumPodcastCol).toInt() != 0
                        isLive = statement.getLong(isLiveCol).toInt() != 0
                        isTrailer = statement.getLong(isTrailerCol).toInt() != 0
                        contentCategoryType = statement.getText(contentCategoryTypeCol)
                        sectionBrand = if (statement.isNull(sectionBrandCol)) {
                            null
                        } else {
                            statement.getText(sectionBrandCol)
                        }
                        showType = if (statement.isNull(showTypeCol)) {
                            null
                        } else {
                            statement.getText(showTypeCol)
                        }
                        narrationArticleId = if (statement.isNull(narrationArticleIdCol)) {
                            null
                        } else {
                            statement.getText(narrationArticleIdCol)
                        }
                        // The recommender is null only when all nine recommender columns are NULL.
                        // If any single one holds a value, the entity is built with the remaining
                        // fields null. For example, a row where only podcast_recommender_rank is 3
                        // yields an entity with rank 3 and every other field null.
                        if (statement.isNull(podcastRecommenderLinkedArticleIdCol) && statement.isNull(podcastRecommenderScoreCol) && statement.isNull(podcastRecommenderEmbeddingScoreCol) && statement.isNull(podcastRecommenderRankCol) && statement.isNull(podcastRecommenderShowTitleCol) && statement.isNull(podcastRecommenderTimelinessTagCol) && statement.isNull(podcastRecommenderDatedContentLabelsCol) && statement.isNull(podcastRecommenderContentIdCol) && statement.isNull(podcastRecommenderContentTypeCol)) {
                            podcastRecommender = null
                        } else {
                            val score: Double?
                            val embeddingScore: Double?
                            val rank: Int?
                            val showTitle: String?
                            val timelinessTag: String?
                            val contentId: String?
                            val type: String?
                            val linkedArticleId = if (statement.isNull(podcastRecommenderLinkedArticleIdCol)) {
                                null
                            } else {
                                statement.getText(podcastRecommenderLinkedArticleIdCol)
                            }
                            // The two scores are read with getDouble. rank is an integer narrowed
                            // with toInt, like the other position columns.
                            score = if (statement.isNull(podcastRecommenderScoreCol)) {
                                null
                            } else {
                                statement.getDouble(podcastRecommenderScoreCol)
                            }
                            embeddingScore = if (statement.isNull(podcastRecommenderEmbeddingScoreCol)) {
                                null
                            } else {
                                statement.getDouble(podcastRecommenderEmbeddingScoreCol)
                            }
                            rank = if (statement.isNull(podcastRecommenderRankCol)) {
                                null
                            } else {
                                statement.getLong(podcastRecommenderRankCol).toInt()
                            }
                            showTitle = if (statement.isNull(podcastRecommenderShowTitleCol)) {
                                null
                            } else {
                                statement.getText(podcastRecommenderShowTitleCol)
                            }
                            timelinessTag = if (statement.isNull(podcastRecommenderTimelinessTagCol)) {
                                null
                            } else {
                                statement.getText(podcastRecommenderTimelinessTagCol)
                            }
                            // The labels arrive as raw text or null. The null is passed on to
                            // toDatedContentLabels instead of being short-circuited here, so the
                            // converter alone decides what a missing value becomes.
                            val tmpDatedContentLabels = if (statement.isNull(podcastRecommenderDatedContentLabelsCol)) {
                                null
                            } else {
                                statement.getText(podcastRecommenderDatedContentLabelsCol)
                            }
                            // converters.converter() is called again for every row that carries
                            // recommender data; nothing is cached in this block.
                            val datedContentLabels = converters.converter().toDatedContentLabels(tmpDatedContentLabels)
                            contentId = if (statement.isNull(podcastRecommenderContentIdCol)) {
                                null
                            } else {
                                statement.getText(podcastRecommenderContentIdCol)
                            }
                            type = if (statement.isNull(podcastRecommenderContentTypeCol)) {
                                null
                            } else {
                                statement.getText(podcastRecommenderContentTypeCol)
                            }
                            // datedContentLabels goes last, even though it was read before
                            // contentId and type.
                            podcastRecommender = AudioTrackPodcastRecommenderEntity(score, embeddingScore, rank, linkedArticleId, showTitle, timelinessTag, contentId, type, datedContentLabels)
                        }
                        // The 39 values are passed by position, so adding or reordering a column
                        // means changing the declarations, the reads and this call together.
                        // podcastRecommender is always the final argument.
                        AudioTrackItemEntity(trackId, audioContentType, order, lastPlaybackPosition, isActive, listened, assetId, audioId, audioUrl, title, sectionTitle, collectionId, collectionTitle, collectionType, collectionPosition, contentPosition, sourcePosition, contentTag, imageUrl, duration, datePublished, dateRevised, contentSource, leadFormat, editionId, editionDate, updatedAt, audioQueueType, queueTypeOrigin, read, isAiGenerated, isPremiumPodcast, isLive, isTrailer, contentCategoryType, sectionBrand, showType, narrationArticleId, podcastRecommender)
                    } else {
                        null
                    }
                    // The return leaves invoke from inside try. The finally still runs and closes
                    // the statement before the caller receives item.
                    return item
                } finally {
                    // Closing here releases the prepared statement both on the success path and
                    // when a column read throws.
                    statement.close()
                }
            }
            else -> {
                // Rows are filtered by an exact audio_queue_type match and sorted by
                // content_position ascending. Rows with equal content_position have no defined
                // relative order because there is no secondary sort key.
                val statement = connection.prepare("SELECT * FROM audio_track_item WHERE audio_queue_type = ? ORDER BY content_position ASC")
                try {
                    // Here argument is compared with audio_queue_type, so the same constructor
                    // field carries a queue type instead of an order threshold.
                    statement.bindLong(1, argument.toLong())
                    // Positions are resolved against this statement once, before the loop, and
                    // every iteration reuses them.
                    val trackIdCol = d_2.Q(statement, "track_id")
                    val audioContentTypeCol = d_2.Q(statement, "audio_content_type")
                    val orderCol = d_2.Q(statement, "order")
                    val lastPlaybackPositionCol = d_2.Q(statement, "last_playback_position")
                    val isActiveCol = d_2.Q(statement, "is_active")
                    val listenedCol = d_2.Q(statement, "listened")
                    val assetIdCol = d_2.Q(statement, "asset_id")
                    val audioIdCol = d_2.Q(statement, "audio_id")
                    val audioUrlCol = d_2.Q(statement, "audio_url")
                    val titleCol = d_2.Q(statement, "title")
                    val sectionTitleCol = d_2.Q(statement, "section_title")
                    val collectionIdCol = d_2.Q(statement, "collection_id")
                    val collectionTitleCol = d_2.Q(statement, "collection_title")
                    val collectionTypeCol = d_2.Q(statement, "collection_type")
                    val collectionPositionCol = d_2.Q(statement, "collection_position")
                    val contentPositionCol = d_2.Q(statement, "content_position")
                    val sourcePositionCol = d_2.Q(statement, "source_position")
                    val contentTagCol = d_2.Q(statement, "content_tag")
                    val imageUrlCol = d_2.Q(statement, "image_url")
                    val durationCol = d_2.Q(statement, "duration")
                    val datePublishedCol = d_2.Q(statement, "date_published")
                    val dateRevisedCol = d_2.Q(statement, "date_revised")
                    val contentSourceCol = d_2.Q(statement, "content_source")
                    val leadFormatCol = d_2.Q(statement, "lead_format")
                    val editionIdCol = d_2.Q(statement, "edition_id")
                    val editionDateCol = d_2.Q(statement, "edition_date")
                    val updatedAtCol = d_2.Q(statement, "updated_at")
                    val audioQueueTypeCol = d_2.Q(statement, "audio_queue_type")
                    val queueTypeOriginCol = d_2.Q(statement, "queue_type_origin")
                    val readCol = d_2.Q(statement, "read")
                    val isAiGeneratedCol = d_2.Q(statement, "is_ai_generated")
                    val isPremiumPodcastCol = d_2.Q(statement, "is_premium_podcast")
                    val isLiveCol = d_2.Q(statement, "is_live")
                    val isTrailerCol = d_2.Q(statement, "is_trailer")
                    val contentCategoryTypeCol = d_2.Q(statement, "content_category_type")
                    val sectionBrandCol = d_2.Q(statement, "section_brand")
                    val showTypeCol = d_2.Q(statement, "show_type")
                    val narrationArticleIdCol = d_2.Q(statement, "narration_article_id")
                    val podcastRecommenderLinkedArticleIdCol = d_2.Q(statement, "podcast_recommender_linked_article_id")
                    val podcastRecommenderScoreCol = d_2.Q(statement, "podcast_recommender_score")
                    val podcastRecommenderEmbeddingScoreCol = d_2.Q(statement, "podcast_recommender_embedding_score")
                    val podcastRecommenderRankCol = d_2.Q(statement, "podcast_recommender_rank")
                    val podcastRecommenderShowTitleCol = d_2.Q(statement, "podcast_recommender_show_title")
                    val podcastRecommenderTimelinessTagCol = d_2.Q(statement, "podcast_recommender_timeliness_tag")
                    val podcastRecommenderDatedContentLabelsCol = d_2.Q(statement, "podcast_recommender_dated_content_labels")
                    val podcastRecommenderContentIdCol = d_2.Q(statement, "podcast_recommender_content_id")
                    val podcastRecommenderContentTypeCol = d_2.Q(statement, "podcast_recommender_content_type")
                    // The list starts empty and is returned as it is when no row matches. This
                    // branch therefore returns an empty ArrayList rather than null.
                    val collection = ArrayList<AudioTrackItemEntity>()
                    // Each step advances to the next matching row, and the loop ends when step
                    // returns false after the last row.
                    while (statement.step()) {
                        val trackId: String
                        val audioContentType: Int
                        val order: Int
                        val lastPlaybackPosition: Long
                        val isActive: Boolean
                        val listened: Boolean
                        val assetId: String?
                        val audioId: String?
                        val audioUrl: String
                        val title: String
                        val sectionTitle: String
                        val collectionId: String
                        val collectionTitle: String
                        val collectionType: String
                        val collectionPosition: Int
                        val contentPosition: Int
                        val sourcePosition: Int?
                        val contentTag: String
                        val imageUrl: String?
                        val duration: Long
                        val datePublished: String
                        val dateRevised: String
                        val contentSource: String?
                        val leadFormat: String
                        val editionId: String
                        val editionDate: String
                        val updatedAt: Long
                        val audioQueueType: Int
                        val queueTypeOrigin: Int?
                        val read: Boolean
                        val isAiGenerated: Boolean
                        val isPremiumPodcast: Boolean
                        val isLive: Boolean
                        val isTrailer: Boolean
                        val contentCategoryType: String
                        val sectionBrand: String?
                        val showType: String?
                        val narrationArticleId: String?
                        val podcastRecommender: AudioTrackPodcastRecommenderEntity?
                        trackId = statement.getText(trackIdCol)
                        audioContentType = statement.getLong(audioContentTypeCol).toInt()
                        order = statement.getLong(orderCol).toInt()
                        lastPlaybackPosition = statement.getLong(lastPlaybackPositionCol)
                        isActive = statement.getLong(isActiveCol).toInt() != 0
                        listened = statement.getLong(listenedCol).toInt() != 0
                        assetId = if (statement.isNull(assetIdCol)) {
                            null
                        } else {
                            statement.getText(assetIdCol)
                        }
                        audioId = if (statement.isNull(audioIdCol)) {
                            null
                        } else {
                            statement.getText(audioIdCol)
                        }
                        audioUrl = statement.getText(audioUrlCol)
                        title = statement.getText(titleCol)
                        sectionTitle = statement.getText(sectionTitleCol)
                        collectionId = statement.getText(collectionIdCol)
                        collectionTitle = statement.getText(collectionTitleCol)
                        collectionType = statement.getText(collectionTypeCol)
                        collectionPosition = statement.getLong(collectionPositionCol).toInt()
                        contentPosition = statement.getLong(contentPositionCol).toInt()
                        sourcePosition = if (statement.isNull(sourcePositionCol)) {
                            null
                        } else {
                            statement.getLong(sourcePositionCol).toInt()
                        }
                        contentTag = statement.getText(contentTagCol)
                        imageUrl = if (statement.isNull(imageUrlCol)) {
                            null
                        } else {
                            statement.getText(imageUrlCol)
                        }
                        duration = statement.getLong(durationCol)
                        datePublished = statement.getText(datePublishedCol)
                        dateRevised = statement.getText(dateRevisedCol)
                        contentSource = if (statement.isNull(contentSourceCol)) {
                            null
                        } else {
                            statement.getText(contentSourceCol)
                        }
                        leadFormat = statement.getText(leadFormatCol)
                        editionId = statement.getText(editionIdCol)
                        editionDate = statement.getText(editionDateCol)
                        updatedAt = statement.getLong(updatedAtCol)
                        audioQueueType = statement.getLong(audioQueueTypeCol).toInt()
                        queueTypeOrigin = if (statement.isNull(queueTypeOriginCol)) {
                            null
                        } else {
                            statement.getLong(queueTypeOriginCol).toInt()
                        }
                        read = statement.getLong(readCol).toInt() != 0
                        isAiGenerated = statement.getLong(isAiGeneratedCol).toInt() != 0
                        isPremiumPodcast = statement.getLong(isPremiumPodcastCol).toInt() != 0
                        isLive = statement.getLong(isLiveCol).toInt() != 0
                        isTrailer = statement.getLong(isTrailerCol).toInt() != 0
                        contentCategoryType = statement.getText(contentCategoryTypeCol)
                        sectionBrand = if (statement.isNull(sectionBrandCol)) {
                            null
                        } else {
                            statement.getText(sectionBrandCol)
                        }
                        showType = if (statement.isNull(showTypeCol)) {
                            null
                        } else {
                            statement.getText(showTypeCol)
                        }
                        narrationArticleId = if (statement.isNull(narrationArticleIdCol)) {
                            null
                        } else {
                            statement.getText(narrationArticleIdCol)
                        }
                        // This is the same all-NULL test as in the kind-0 branch: one non-null
                        // recommender column is enough for the row to get a recommender entity.
                        if (statement.isNull(podcastRecommenderLinkedArticleIdCol) && statement.isNull(podcastRecommenderScoreCol) && statement.isNull(podcastRecommenderEmbeddingScoreCol) && statement.isNull(podcastRecommenderRankCol) && statement.isNull(podcastRecommenderShowTitleCol) && statement.isNull(podcastRecommenderTimelinessTagCol) && statement.isNull(podcastRecommenderDatedContentLabelsCol) && statement.isNull(podcastRecommenderContentIdCol) && statement.isNull(podcastRecommenderContentTypeCol)) {
                            podcastRecommender = null
                        } else {
                            val score: Double?
                            val embeddingScore: Double?
                            val rank: Int?
                            val showTitle: String?
                            val timelinessTag: String?
                            val contentId: String?
                            val type: String?
                            val linkedArticleId = if (statement.isNull(podcastRecommenderLinkedArticleIdCol)) {
                                null
                            } else {
                                statement.getText(podcastRecommenderLinkedArticleIdCol)
                            }
                            score = if (statement.isNull(podcastRecommenderScoreCol)) {
                                null
                            } else {
                                statement.getDouble(podcastRecommenderScoreCol)
                            }
                            embeddingScore = if (statement.isNull(podcastRecommenderEmbeddingScoreCol)) {
                                null
                            } else {
                                statement.getDouble(podcastRecommenderEmbeddingScoreCol)
                            }
                            rank = if (statement.isNull(podcastRecommenderRankCol)) {
                                null
                            } else {
                                statement.getLong(podcastRecommenderRankCol).toInt()
                            }
                            showTitle = if (statement.isNull(podcastRecommenderShowTitleCol)) {
                                null
                            } else {
                                statement.getText(podcastRecommenderShowTitleCol)
                            }
                            timelinessTag = if (statement.isNull(podcastRecommenderTimelinessTagCol)) {
                                null
                            } else {
                                statement.getText(podcastRecommenderTimelinessTagCol)
                            }
                            val tmpDatedContentLabels = if (statement.isNull(podcastRecommenderDatedContentLabelsCol)) {
                                null
                            } else {
                                statement.getText(podcastRecommenderDatedContentLabelsCol)
                            }
                            // The converter runs once per row that has recommender data, so a
                            // queue with 50 such rows makes 50 conversion calls.
                            val datedContentLabels = converters.converter().toDatedContentLabels(tmpDatedContentLabels)
                            contentId = if (statement.isNull(podcastRecommenderContentIdCol)) {
                                null
                            } else {
                                statement.getText(podcastRecommenderContentIdCol)
                            }
                            type = if (statement.isNull(podcastRecommenderContentTypeCol)) {
                                null
                            } else {
                                statement.getText(podcastRecommenderContentTypeCol)
                            }
                            podcastRecommender = AudioTrackPodcastRecommenderEntity(score, embeddingScore, rank, linkedArticleId, showTitle, timelinessTag, contentId, type, datedContentLabels)
                        }
                        val item_1 = AudioTrackItemEntity(trackId, audioContentType, order, lastPlaybackPosition, isActive, listened, assetId, audioId, audioUrl, title, sectionTitle, collectionId, collectionTitle, collectionType, collectionPosition, contentPosition, sourcePosition, contentTag, imageUrl, duration, datePublished, dateRevised, contentSource, leadFormat, editionId, editionDate, updatedAt, audioQueueType, queueTypeOrigin, read, isAiGenerated, isPremiumPodcast, isLive, isTrailer, contentCategoryType, sectionBrand, showType, narrationArticleId, podcastRecommender)
                        // Items are appended in step order, which keeps the content_position order
                        // produced by the SQL.
                        collection.add(item_1)
                    }
                    // Returning from inside try still runs the finally, so the statement is closed
                    // before the list reaches the caller.
                    return collection
                } finally {
                    // This runs on every exit. If a read throws partway through the loop, the
                    // statement is still closed and the partly filled list is discarded.
                    statement.close()
                }
            }
        }
    }
}
