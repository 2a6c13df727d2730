/*
 * Reads rows of the audio_track_item table through a prepared statement and maps each row to an
 * AudioTrackItemEntity, in some modes wrapped with related audio and external-link lists in an
 * EmbeddedAudioTrackItemData. An instance is fixed to one mode when it is built, and each call
 * with a SqlConnection runs only that mode's query, so the shape of its result never changes
 * between calls. The relation modes read the rows twice: a first pass gathers keys into maps, the
 * dao loaders run on those maps, and then a reset and a second pass build the results from the
 * rows and the same maps. Every branch closes its statement in a finally block.
 */
package app.audio.track

import app.util2.CursorUtil
import audio.track.AudioTrackItemEntity
import audio.track.AudioTrackPodcastRecommenderEntity
import audio.track.EmbeddedAudioTrackItemData
import collection.IdMap
import db.SqlConnection

/**
 * Holds the two inputs every query needs: dao supplies the type converters and the relation
 * loaders, and mode picks the branch. Because the class implements (SqlConnection) -> Any?, the
 * caller passes a connection and must cast the result to match the mode. Modes 0 and the else
 * branch give List<AudioTrackItemEntity>, 1 and 3 give List<EmbeddedAudioTrackItemData>, 2 gives
 * AudioTrackItemEntity?, and 4 gives EmbeddedAudioTrackItemData?. Both properties are val, so an
 * instance cannot change mode after it is built.
 */
class AudioTrackItemQueries(val dao: ArticleLinkDao, val mode: Int) : (SqlConnection) -> Any? {
    /**
     * The when expression is the function's only return value. Each branch yields the last
     * expression of its try block, and the finally block runs after that value is computed, so
     * closing the statement never replaces the result. A mode value outside 0 to 4, such as 7 or
     * -1, falls to the last branch rather than failing.
     */
    override fun invoke(_connection: SqlConnection) = when(mode) {
// Mode 0 returns one entity per audio_id group and attaches no relations.
0 -> {
        // In SQLite, bare columns selected next to a single MAX aggregate are taken from the row
        // that holds the maximum. So for each audio_id this returns the row with the largest
        // updated_at. All rows whose audio_id is NULL fall into one group, so at most one of them
        // comes back. The extra MAX(updated_at) result column is never read, because every lookup
        // below asks for a plain column name.
        val _sql = "SELECT *, MAX(updated_at) FROM audio_track_item GROUP BY audio_id"
        // The SQL is compiled once here. Every read in this branch goes through this one
        // statement, and it is closed in the finally block on both the normal and the exception
        // path.
        val _stmt = _connection.prepare(_sql)
        try {
            // Column positions are looked up by name once, before the first step, and reused for
            // every row. Because the lookup is by name, the mapping follows the names the query
            // returns and does not depend on where a column sits in the table.
            val _columnIndexOfTrackId = CursorUtil.getColumnIndex(_stmt, "track_id")
            val _columnIndexOfAudioContentType = CursorUtil.getColumnIndex(_stmt, "audio_content_type")
            // The column is literally named order. The lookup takes the plain name, but SQL text
            // that refers to it must quote it with backticks, as mode 3 does, because ORDER is an
            // SQL keyword.
            val _columnIndexOfOrder = CursorUtil.getColumnIndex(_stmt, "order")
            val _columnIndexOfLastPlaybackPosition = CursorUtil.getColumnIndex(_stmt, "last_playback_position")
            val _columnIndexOfIsActive = CursorUtil.getColumnIndex(_stmt, "is_active")
            val _columnIndexOfListened = CursorUtil.getColumnIndex(_stmt, "listened")
            val _columnIndexOfAssetId = CursorUtil.getColumnIndex(_stmt, "asset_id")
            val _columnIndexOfAudioId = CursorUtil.getColumnIndex(_stmt, "audio_id")
            val _columnIndexOfAudioUrl = CursorUtil.getColumnIndex(_stmt, "audio_url")
            val _columnIndexOfTitle = CursorUtil.getColumnIndex(_stmt, "title")
            val _columnIndexOfSectionTitle = CursorUtil.getColumnIndex(_stmt, "section_title")
            val _columnIndexOfCollectionId = CursorUtil.getColumnIndex(_stmt, "collection_id")
            val _columnIndexOfCollectionTitle = CursorUtil.getColumnIndex(_stmt, "collection_title")
            val _columnIndexOfCollectionType = CursorUtil.getColumnIndex(_stmt, "collection_type")
            val _columnIndexOfCollectionPosition = CursorUtil.getColumnIndex(_stmt, "collection_position")
            val _columnIndexOfContentPosition = CursorUtil.getColumnIndex(_stmt, "content_position")
            val _columnIndexOfSourcePosition = CursorUtil.getColumnIndex(_stmt, "source_position")
            val _columnIndexOfContentTag = CursorUtil.getColumnIndex(_stmt, "content_tag")
            val _columnIndexOfImageUrl = CursorUtil.getColumnIndex(_stmt, "image_url")
            val _columnIndexOfDuration = CursorUtil.getColumnIndex(_stmt, "duration")
            val _columnIndexOfDatePublished = CursorUtil.getColumnIndex(_stmt, "date_published")
            val _columnIndexOfDateRevised = CursorUtil.getColumnIndex(_stmt, "date_revised")
            val _columnIndexOfContentSource = CursorUtil.getColumnIndex(_stmt, "content_source")
            val _columnIndexOfLeadFormat = CursorUtil.getColumnIndex(_stmt, "lead_format")
            val _columnIndexOfEditionId = CursorUtil.getColumnIndex(_stmt, "edition_id")
            val _columnIndexOfEditionDate = CursorUtil.getColumnIndex(_stmt, "edition_date")
            val _columnIndexOfUpdatedAt = CursorUtil.getColumnIndex(_stmt, "updated_at")
            val _columnIndexOfAudioQueueType = CursorUtil.getColumnIndex(_stmt, "audio_queue_type")
            val _columnIndexOfQueueTypeOrigin = CursorUtil.getColumnIndex(_stmt, "queue_type_origin")
            val _columnIndexOfRead = CursorUtil.getColumnIndex(_stmt, "read")
            val _columnIndexOfIsAiGenerated = CursorUtil.getColumnIndex(_stmt, "is_ai_generated")
            val _columnIndexOfIsPremiumPodcast = CursorUtil.getColumnIndex(_stmt, "is_premium_podcast")
            val _columnIndexOfIsLive = CursorUtil.getColumnIndex(_stmt, "is_live")
            val _columnIndexOfIsTrailer = CursorUtil.getColumnIndex(_stmt, "is_trailer")
            val _columnIndexOfContentCategoryType = CursorUtil.getColumnIndex(_stmt, "content_category_type")
            val _columnIndexOfSectionBrand = CursorUtil.getColumnIndex(_stmt, "section_brand")
            val _columnIndexOfShowType = CursorUtil.getColumnIndex(_stmt, "show_type")
            val _columnIndexOfNarrationArticleId = CursorUtil.getColumnIndex(_stmt, "narration_article_id")
            // The nine podcast_recommender_ columns are the flattened fields of one embedded
            // AudioTrackPodcastRecommenderEntity. They are all looked up here because the all-null
            // test further down checks every one of them.
            val _columnIndexOfPodcastRecommenderLinkedArticleId =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_linked_article_id")
            val _columnIndexOfPodcastRecommenderScore =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_score")
            val _columnIndexOfPodcastRecommenderEmbeddingScore =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_embedding_score")
            val _columnIndexOfPodcastRecommenderRank =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_rank")
            val _columnIndexOfPodcastRecommenderShowTitle =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_show_title")
            val _columnIndexOfPodcastRecommenderTimelinessTag =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_timeliness_tag")
            val _columnIndexOfPodcastRecommenderDatedContentLabels =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_dated_content_labels")
            val _columnIndexOfPodcastRecommenderContentId =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_content_id")
            val _columnIndexOfPodcastRecommenderContentType =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_content_type")
            // The list starts empty. If the query matches no rows the loop body never runs and an
            // empty list is returned, never null.
            val _result = mutableListOf<AudioTrackItemEntity>()
            // step moves to the next row and returns false once the rows run out, which ends the
            // loop. One entity is built and added per step.
            while (_stmt.step()) {
                val _item: AudioTrackItemEntity
                val _tmpTrackId: String
                // track_id is typed String and read without an isNull check, so the entity's
                // non-null track id depends on this column always holding a value.
                _tmpTrackId = _stmt.getText(_columnIndexOfTrackId)
                val _tmpAudioContentType: Int
                // Integer columns come back as Long and are narrowed with toInt, which keeps only
                // the low 32 bits. For example, 5L becomes 5, but 4294967297L would become 1. A
                // value stored in these columns has to fit in an Int to read back unchanged.
                _tmpAudioContentType = _stmt.getLong(_columnIndexOfAudioContentType).toInt()
                val _tmpOrder: Int
                _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                val _tmpLastPlaybackPosition: Long
                // last_playback_position is kept as a Long with no narrowing, so a stored value
                // above Int.MAX_VALUE reads back in full.
                _tmpLastPlaybackPosition = _stmt.getLong(_columnIndexOfLastPlaybackPosition)
                val _tmpIsActive: Boolean
                val _tmp: Int
                // Booleans are stored as integers and any non-zero value maps to true. A stored 1
                // or 2 both read as true, and only 0 reads as false.
                _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
                _tmpIsActive = _tmp != 0
                val _tmpListened: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfListened).toInt()
                _tmpListened = _tmp_1 != 0
                // Each nullable column is tested with isNull before it is read, so a SQL NULL
                // becomes a Kotlin null rather than being read with getText.
                val _tmpAssetId: String?
                if (_stmt.isNull(_columnIndexOfAssetId)) {
                    _tmpAssetId = null
                } else {
                    _tmpAssetId = _stmt.getText(_columnIndexOfAssetId)
                }
                // audio_id is nullable here, and it is also the GROUP BY key of this mode's query.
                // A row with a NULL audio_id therefore maps to an entity whose audioId is null.
                val _tmpAudioId: String?
                if (_stmt.isNull(_columnIndexOfAudioId)) {
                    _tmpAudioId = null
                } else {
                    _tmpAudioId = _stmt.getText(_columnIndexOfAudioId)
                }
                // audio_url, title, section_title and the collection text columns that follow are
                // all read without a null test, matching their non-null String types in the
                // entity.
                val _tmpAudioUrl: String
                _tmpAudioUrl = _stmt.getText(_columnIndexOfAudioUrl)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpSectionTitle: String
                _tmpSectionTitle = _stmt.getText(_columnIndexOfSectionTitle)
                val _tmpCollectionId: String
                _tmpCollectionId = _stmt.getText(_columnIndexOfCollectionId)
                val _tmpCollectionTitle: String
                _tmpCollectionTitle = _stmt.getText(_columnIndexOfCollectionTitle)
                val _tmpCollectionType: String
                _tmpCollectionType = _stmt.getText(_columnIndexOfCollectionType)
                val _tmpCollectionPosition: Int
                // collection_position and content_position are non-null integers, narrowed the
                // same way as audio_content_type.
                _tmpCollectionPosition = _stmt.getLong(_columnIndexOfCollectionPosition).toInt()
                val _tmpContentPosition: Int
                _tmpContentPosition = _stmt.getLong(_columnIndexOfContentPosition).toInt()
                // source_position is the only nullable position. A NULL stays null instead of
                // turning into 0, so callers can tell the two cases apart.
                val _tmpSourcePosition: Int?
                if (_stmt.isNull(_columnIndexOfSourcePosition)) {
                    _tmpSourcePosition = null
                } else {
                    _tmpSourcePosition = _stmt.getLong(_columnIndexOfSourcePosition).toInt()
                }
                val _tmpContentTag: String
                _tmpContentTag = _stmt.getText(_columnIndexOfContentTag)
                val _tmpImageUrl: String?
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                }
                val _tmpDuration: Long
                // duration is kept as a full Long, unlike the Int columns around it.
                _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                val _tmpDatePublished: String
                // Both dates are carried as the stored text. No parsing or conversion happens
                // here, so their format is whatever was written.
                _tmpDatePublished = _stmt.getText(_columnIndexOfDatePublished)
                val _tmpDateRevised: String
                _tmpDateRevised = _stmt.getText(_columnIndexOfDateRevised)
                val _tmpContentSource: String?
                if (_stmt.isNull(_columnIndexOfContentSource)) {
                    _tmpContentSource = null
                } else {
                    _tmpContentSource = _stmt.getText(_columnIndexOfContentSource)
                }
                val _tmpLeadFormat: String
                _tmpLeadFormat = _stmt.getText(_columnIndexOfLeadFormat)
                val _tmpEditionId: String
                _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
                val _tmpEditionDate: String
                _tmpEditionDate = _stmt.getText(_columnIndexOfEditionDate)
                val _tmpUpdatedAt: Long
                // updated_at is read as a Long. In this mode it is also the value MAX picked to
                // choose the row within its audio_id group.
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                val _tmpAudioQueueType: Int
                _tmpAudioQueueType = _stmt.getLong(_columnIndexOfAudioQueueType).toInt()
                // queue_type_origin can be NULL while audio_queue_type cannot. A missing origin
                // becomes null, not 0.
                val _tmpQueueTypeOrigin: Int?
                if (_stmt.isNull(_columnIndexOfQueueTypeOrigin)) {
                    _tmpQueueTypeOrigin = null
                } else {
                    _tmpQueueTypeOrigin = _stmt.getLong(_columnIndexOfQueueTypeOrigin).toInt()
                }
                val _tmpRead: Boolean
                val _tmp_2: Int
                // read, is_ai_generated, is_premium_podcast, is_live and is_trailer all follow the
                // same rule: any non-zero stored value maps to true.
                _tmp_2 = _stmt.getLong(_columnIndexOfRead).toInt()
                _tmpRead = _tmp_2 != 0
                val _tmpIsAiGenerated: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsAiGenerated).toInt()
                _tmpIsAiGenerated = _tmp_3 != 0
                val _tmpIsPremiumPodcast: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfIsPremiumPodcast).toInt()
                _tmpIsPremiumPodcast = _tmp_4 != 0
                val _tmpIsLive: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfIsLive).toInt()
                _tmpIsLive = _tmp_5 != 0
                val _tmpIsTrailer: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsTrailer).toInt()
                _tmpIsTrailer = _tmp_6 != 0
                val _tmpContentCategoryType: String
                // content_category_type is a required string, while section_brand, show_type and
                // narration_article_id below are each nullable and tested first.
                _tmpContentCategoryType = _stmt.getText(_columnIndexOfContentCategoryType)
                val _tmpSectionBrand: String?
                if (_stmt.isNull(_columnIndexOfSectionBrand)) {
                    _tmpSectionBrand = null
                } else {
                    _tmpSectionBrand = _stmt.getText(_columnIndexOfSectionBrand)
                }
                val _tmpShowType: String?
                if (_stmt.isNull(_columnIndexOfShowType)) {
                    _tmpShowType = null
                } else {
                    _tmpShowType = _stmt.getText(_columnIndexOfShowType)
                }
                val _tmpNarrationArticleId: String?
                if (_stmt.isNull(_columnIndexOfNarrationArticleId)) {
                    _tmpNarrationArticleId = null
                } else {
                    _tmpNarrationArticleId = _stmt.getText(_columnIndexOfNarrationArticleId)
                }
                // The embedded recommender is null only when all nine of its columns are NULL;
                // otherwise an object is built. For example, a row whose only non-null recommender
                // column is podcast_recommender_rank = 3 yields an
                // AudioTrackPodcastRecommenderEntity with rank 3 and the other eight fields null.
                val _tmpPodcastRecommender: AudioTrackPodcastRecommenderEntity?
                if (_stmt.isNull(_columnIndexOfPodcastRecommenderLinkedArticleId) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderScore) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderEmbeddingScore) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderRank) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderShowTitle) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderTimelinessTag) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderDatedContentLabels) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderContentId) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderContentType)) {
                    _tmpPodcastRecommender = null
                } else {
                    // Reaching this branch only guarantees that one of the nine columns is
                    // non-null, so each field is still tested on its own.
                    val _tmpLinkedArticleId: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderLinkedArticleId)) {
                        _tmpLinkedArticleId = null
                    } else {
                        _tmpLinkedArticleId = _stmt.getText(_columnIndexOfPodcastRecommenderLinkedArticleId)
                    }
                    val _tmpScore: Double?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderScore)) {
                        _tmpScore = null
                    } else {
                        // Scores are read with getDouble, and a NULL score stays null rather than
                        // becoming 0.0.
                        _tmpScore = _stmt.getDouble(_columnIndexOfPodcastRecommenderScore)
                    }
                    val _tmpEmbeddingScore: Double?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderEmbeddingScore)) {
                        _tmpEmbeddingScore = null
                    } else {
                        _tmpEmbeddingScore =
                                _stmt.getDouble(_columnIndexOfPodcastRecommenderEmbeddingScore)
                    }
                    val _tmpRank: Int?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderRank)) {
                        _tmpRank = null
                    } else {
                        // rank is narrowed from Long to Int the same way as the other integer
                        // columns.
                        _tmpRank =
                                _stmt.getLong(_columnIndexOfPodcastRecommenderRank).toInt()
                    }
                    val _tmpShowTitle: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderShowTitle)) {
                        _tmpShowTitle = null
                    } else {
                        _tmpShowTitle = _stmt.getText(_columnIndexOfPodcastRecommenderShowTitle)
                    }
                    val _tmpTimelinessTag: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderTimelinessTag)) {
                        _tmpTimelinessTag = null
                    } else {
                        _tmpTimelinessTag = _stmt.getText(_columnIndexOfPodcastRecommenderTimelinessTag)
                    }
                    val _tmp_7: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderDatedContentLabels)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getText(_columnIndexOfPodcastRecommenderDatedContentLabels)
                    }
                    // The dated content labels text, which may be null, goes through brandFromName
                    // on the dao's type converters. The entity receives whatever that converter
                    // returns, not the raw column text.
                    val _tmpDatedContentLabels = dao.typeConverters().brandFromName(_tmp_7)
                    val _tmpContentId: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderContentId)) {
                        _tmpContentId = null
                    } else {
                        _tmpContentId = _stmt.getText(_columnIndexOfPodcastRecommenderContentId)
                    }
                    val _tmpContentType: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderContentType)) {
                        _tmpContentType = null
                    } else {
                        _tmpContentType = _stmt.getText(_columnIndexOfPodcastRecommenderContentType)
                    }
                    // The constructor arguments are positional, and their order differs from the
                    // order the columns were read. Score, embedding score and rank come first, the
                    // linked article id is fourth, and the converted labels come last. Changing
                    // this order or the constructor's without matching the other swaps fields that
                    // share a type without any compiler error.
                    _tmpPodcastRecommender = AudioTrackPodcastRecommenderEntity(_tmpScore,
                            _tmpEmbeddingScore,
                            _tmpRank,
                            _tmpLinkedArticleId,
                            _tmpShowTitle,
                            _tmpTimelinessTag,
                            _tmpContentId,
                            _tmpContentType,
                            _tmpDatedContentLabels)
                }
                // The constructor takes thirty-nine positional arguments, in the same order the
                // columns are read, ending with the recommender. A new table column needs a read
                // above and an argument in the matching slot here, and in the four other places
                // that build this entity.
                _item =
                        AudioTrackItemEntity(_tmpTrackId,_tmpAudioContentType,_tmpOrder,_tmpLastPlaybackPosition,_tmpIsActive,_tmpListened,_tmpAssetId,_tmpAudioId,_tmpAudioUrl,_tmpTitle,_tmpSectionTitle,_tmpCollectionId,_tmpCollectionTitle,_tmpCollectionType,_tmpCollectionPosition,_tmpContentPosition,_tmpSourcePosition,_tmpContentTag,_tmpImageUrl,_tmpDuration,_tmpDatePublished,_tmpDateRevised,_tmpContentSource,_tmpLeadFormat,_tmpEditionId,_tmpEditionDate,_tmpUpdatedAt,_tmpAudioQueueType,_tmpQueueTypeOrigin,_tmpRead,_tmpIsAiGenerated,_tmpIsPremiumPodcast,_tmpIsLive,_tmpIsTrailer,_tmpContentCategoryType,_tmpSectionBrand,_tmpShowType,_tmpNarrationArticleId,_tmpPodcastRecommender)
                // Items are added in the order step returns the grouped rows. The query has no
                // ORDER BY, so that order is not fixed.
                _result.add(_item)
            }
            // The list becomes the try block's value, and the statement is closed by the finally
            // block before the caller receives it.
            _result
        } finally {
            // Closing in finally frees the statement even if a read or a constructor throws
            // partway through the rows. In that case the exception reaches the caller and no
            // partial list is returned.
            _stmt.close()
        }
    }
    // Mode 1 returns every row, each paired with its related audio entities and external links.
    1 -> {
        // There is no WHERE, GROUP BY or ORDER BY here, so every row comes back, in whatever order
        // the database returns them.
        val _sql = "SELECT * FROM audio_track_item"
        val _stmt = _connection.prepare(_sql)
        try {
            // The same column lookups as mode 0 are repeated here. track_id and audio_id do double
            // duty: they feed the entity and serve as the relation keys.
            val _columnIndexOfTrackId = CursorUtil.getColumnIndex(_stmt, "track_id")
            val _columnIndexOfAudioContentType = CursorUtil.getColumnIndex(_stmt, "audio_content_type")
            val _columnIndexOfOrder = CursorUtil.getColumnIndex(_stmt, "order")
            val _columnIndexOfLastPlaybackPosition = CursorUtil.getColumnIndex(_stmt, "last_playback_position")
            val _columnIndexOfIsActive = CursorUtil.getColumnIndex(_stmt, "is_active")
            val _columnIndexOfListened = CursorUtil.getColumnIndex(_stmt, "listened")
            val _columnIndexOfAssetId = CursorUtil.getColumnIndex(_stmt, "asset_id")
            val _columnIndexOfAudioId = CursorUtil.getColumnIndex(_stmt, "audio_id")
            val _columnIndexOfAudioUrl = CursorUtil.getColumnIndex(_stmt, "audio_url")
            val _columnIndexOfTitle = CursorUtil.getColumnIndex(_stmt, "title")
            val _columnIndexOfSectionTitle = CursorUtil.getColumnIndex(_stmt, "section_title")
            val _columnIndexOfCollectionId = CursorUtil.getColumnIndex(_stmt, "collection_id")
            val _columnIndexOfCollectionTitle = CursorUtil.getColumnIndex(_stmt, "collection_title")
            val _columnIndexOfCollectionType = CursorUtil.getColumnIndex(_stmt, "collection_type")
            val _columnIndexOfCollectionPosition = CursorUtil.getColumnIndex(_stmt, "collection_position")
            val _columnIndexOfContentPosition = CursorUtil.getColumnIndex(_stmt, "content_position")
            val _columnIndexOfSourcePosition = CursorUtil.getColumnIndex(_stmt, "source_position")
            val _columnIndexOfContentTag = CursorUtil.getColumnIndex(_stmt, "content_tag")
            val _columnIndexOfImageUrl = CursorUtil.getColumnIndex(_stmt, "image_url")
            val _columnIndexOfDuration = CursorUtil.getColumnIndex(_stmt, "duration")
            val _columnIndexOfDatePublished = CursorUtil.getColumnIndex(_stmt, "date_published")
            val _columnIndexOfDateRevised = CursorUtil.getColumnIndex(_stmt, "date_revised")
            val _columnIndexOfContentSource = CursorUtil.getColumnIndex(_stmt, "content_source")
            val _columnIndexOfLeadFormat = CursorUtil.getColumnIndex(_stmt, "lead_format")
            val _columnIndexOfEditionId = CursorUtil.getColumnIndex(_stmt, "edition_id")
            val _columnIndexOfEditionDate = CursorUtil.getColumnIndex(_stmt, "edition_date")
            val _columnIndexOfUpdatedAt = CursorUtil.getColumnIndex(_stmt, "updated_at")
            val _columnIndexOfAudioQueueType = CursorUtil.getColumnIndex(_stmt, "audio_queue_type")
            val _columnIndexOfQueueTypeOrigin = CursorUtil.getColumnIndex(_stmt, "queue_type_origin")
            val _columnIndexOfRead = CursorUtil.getColumnIndex(_stmt, "read")
            val _columnIndexOfIsAiGenerated = CursorUtil.getColumnIndex(_stmt, "is_ai_generated")
            val _columnIndexOfIsPremiumPodcast = CursorUtil.getColumnIndex(_stmt, "is_premium_podcast")
            val _columnIndexOfIsLive = CursorUtil.getColumnIndex(_stmt, "is_live")
            val _columnIndexOfIsTrailer = CursorUtil.getColumnIndex(_stmt, "is_trailer")
            val _columnIndexOfContentCategoryType = CursorUtil.getColumnIndex(_stmt, "content_category_type")
            val _columnIndexOfSectionBrand = CursorUtil.getColumnIndex(_stmt, "section_brand")
            val _columnIndexOfShowType = CursorUtil.getColumnIndex(_stmt, "show_type")
            val _columnIndexOfNarrationArticleId = CursorUtil.getColumnIndex(_stmt, "narration_article_id")
            val _columnIndexOfPodcastRecommenderLinkedArticleId =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_linked_article_id")
            val _columnIndexOfPodcastRecommenderScore =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_score")
            val _columnIndexOfPodcastRecommenderEmbeddingScore =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_embedding_score")
            val _columnIndexOfPodcastRecommenderRank =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_rank")
            val _columnIndexOfPodcastRecommenderShowTitle =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_show_title")
            val _columnIndexOfPodcastRecommenderTimelinessTag =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_timeliness_tag")
            val _columnIndexOfPodcastRecommenderDatedContentLabels =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_dated_content_labels")
            val _columnIndexOfPodcastRecommenderContentId =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_content_id")
            val _columnIndexOfPodcastRecommenderContentType =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_content_type")
            // This map is keyed by audio_id. The first pass gives each key an empty mutable list,
            // and dao.loadAudioTracks later receives the whole map. The 0 passed to IdMap is its
            // starting size and does not limit how many keys it can hold.
            val _audioIdCollectionAudioTracks = IdMap<MutableList<AudioEntity>>(0)
            // The same pattern keyed by track_id feeds dao.loadAudioTrackExternalLinks.
            val _trackIdCollectionAudioTrackExternalLinks =
                    IdMap<MutableList<AudioTrackExternalLinkEntity>>(0)
            // First pass collects the relation keys so the related rows can be loaded before mapping.
            while (_stmt.step()) {
                // A NULL audio_id adds no key, so such a row never reaches the audio loader.
                val _key: String?
                if (_stmt.isNull(_columnIndexOfAudioId)) {
                    _key = null
                } else {
                    _key = _stmt.getText(_columnIndexOfAudioId)
                }
                if (_key != null) {
                    // The containsKey check gives each distinct audio_id one list. If two rows
                    // both have audio_id "a", the map keeps a single entry, and both rows later
                    // receive that same list instance.
                    if (!_audioIdCollectionAudioTracks.containsKey(_key)) {
                        _audioIdCollectionAudioTracks.put(_key, mutableListOf<AudioEntity>())
                    }
                }
                val _key_1: String
                // Every row adds its track_id, so the second pass can look up an external-link
                // list for any row it steps to.
                _key_1 = _stmt.getText(_columnIndexOfTrackId)
                if (!_trackIdCollectionAudioTrackExternalLinks.containsKey(_key_1)) {
                    _trackIdCollectionAudioTrackExternalLinks.put(_key_1, mutableListOf<AudioTrackExternalLinkEntity>())
                }
            }
            // reset rewinds the statement, so the mapping loop below steps through the same rows
            // again from the first one. Without it, the second loop would see no rows and the
            // result would be empty.
            _stmt.reset()
            // Both loaders run after the key pass and before mapping, and they use the same
            // connection. The lists placed in the results are the very lists these calls received
            // in the maps. If the calls were moved after the mapping loop, every relation list
            // would still be the empty one created in the first pass.
            dao.loadAudioTracks(_connection, _audioIdCollectionAudioTracks)
            dao.loadAudioTrackExternalLinks(_connection, _trackIdCollectionAudioTrackExternalLinks)
            // Holds one EmbeddedAudioTrackItemData per row, in the same row order the first pass
            // saw.
            val _result = mutableListOf<EmbeddedAudioTrackItemData>()
            while (_stmt.step()) {
                val _item: EmbeddedAudioTrackItemData
                // The base entity is built column by column exactly as in mode 0, and its
                // relations are attached afterwards.
                val _tmpEntity: AudioTrackItemEntity
                val _tmpTrackId: String
                _tmpTrackId = _stmt.getText(_columnIndexOfTrackId)
                val _tmpAudioContentType: Int
                _tmpAudioContentType = _stmt.getLong(_columnIndexOfAudioContentType).toInt()
                val _tmpOrder: Int
                _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                val _tmpLastPlaybackPosition: Long
                // The playback position keeps its full Long range here too. Only the columns typed
                // Int are narrowed.
                _tmpLastPlaybackPosition = _stmt.getLong(_columnIndexOfLastPlaybackPosition)
                val _tmpIsActive: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
                _tmpIsActive = _tmp != 0
                val _tmpListened: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfListened).toInt()
                _tmpListened = _tmp_1 != 0
                val _tmpAssetId: String?
                if (_stmt.isNull(_columnIndexOfAssetId)) {
                    _tmpAssetId = null
                } else {
                    _tmpAssetId = _stmt.getText(_columnIndexOfAssetId)
                }
                val _tmpAudioId: String?
                if (_stmt.isNull(_columnIndexOfAudioId)) {
                    _tmpAudioId = null
                } else {
                    // audio_id is read into the entity here, and it is read again below as the
                    // lookup key for the audio list.
                    _tmpAudioId = _stmt.getText(_columnIndexOfAudioId)
                }
                val _tmpAudioUrl: String
                _tmpAudioUrl = _stmt.getText(_columnIndexOfAudioUrl)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpSectionTitle: String
                _tmpSectionTitle = _stmt.getText(_columnIndexOfSectionTitle)
                val _tmpCollectionId: String
                _tmpCollectionId = _stmt.getText(_columnIndexOfCollectionId)
                val _tmpCollectionTitle: String
                _tmpCollectionTitle = _stmt.getText(_columnIndexOfCollectionTitle)
                val _tmpCollectionType: String
                _tmpCollectionType = _stmt.getText(_columnIndexOfCollectionType)
                val _tmpCollectionPosition: Int
                _tmpCollectionPosition = _stmt.getLong(_columnIndexOfCollectionPosition).toInt()
                val _tmpContentPosition: Int
                _tmpContentPosition = _stmt.getLong(_columnIndexOfContentPosition).toInt()
                val _tmpSourcePosition: Int?
                if (_stmt.isNull(_columnIndexOfSourcePosition)) {
                    _tmpSourcePosition = null
                } else {
                    _tmpSourcePosition = _stmt.getLong(_columnIndexOfSourcePosition).toInt()
                }
                val _tmpContentTag: String
                _tmpContentTag = _stmt.getText(_columnIndexOfContentTag)
                val _tmpImageUrl: String?
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                }
                val _tmpDuration: Long
                // The duration is stored in the entity unchanged, with no unit conversion.
                _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                val _tmpDatePublished: String
                _tmpDatePublished = _stmt.getText(_columnIndexOfDatePublished)
                val _tmpDateRevised: String
                _tmpDateRevised = _stmt.getText(_columnIndexOfDateRevised)
                val _tmpContentSource: String?
                if (_stmt.isNull(_columnIndexOfContentSource)) {
                    _tmpContentSource = null
                } else {
                    _tmpContentSource = _stmt.getText(_columnIndexOfContentSource)
                }
                val _tmpLeadFormat: String
                _tmpLeadFormat = _stmt.getText(_columnIndexOfLeadFormat)
                val _tmpEditionId: String
                _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
                val _tmpEditionDate: String
                _tmpEditionDate = _stmt.getText(_columnIndexOfEditionDate)
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                val _tmpAudioQueueType: Int
                _tmpAudioQueueType = _stmt.getLong(_columnIndexOfAudioQueueType).toInt()
                val _tmpQueueTypeOrigin: Int?
                if (_stmt.isNull(_columnIndexOfQueueTypeOrigin)) {
                    _tmpQueueTypeOrigin = null
                } else {
                    // The narrowed origin is stored as an Int. A stored 4294967298 would read back
                    // as 2.
                    _tmpQueueTypeOrigin = _stmt.getLong(_columnIndexOfQueueTypeOrigin).toInt()
                }
                val _tmpRead: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfRead).toInt()
                _tmpRead = _tmp_2 != 0
                val _tmpIsAiGenerated: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsAiGenerated).toInt()
                _tmpIsAiGenerated = _tmp_3 != 0
                val _tmpIsPremiumPodcast: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfIsPremiumPodcast).toInt()
                _tmpIsPremiumPodcast = _tmp_4 != 0
                val _tmpIsLive: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfIsLive).toInt()
                _tmpIsLive = _tmp_5 != 0
                val _tmpIsTrailer: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsTrailer).toInt()
                _tmpIsTrailer = _tmp_6 != 0
                val _tmpContentCategoryType: String
                _tmpContentCategoryType = _stmt.getText(_columnIndexOfContentCategoryType)
                val _tmpSectionBrand: String?
                if (_stmt.isNull(_columnIndexOfSectionBrand)) {
                    _tmpSectionBrand = null
                } else {
                    _tmpSectionBrand = _stmt.getText(_columnIndexOfSectionBrand)
                }
                val _tmpShowType: String?
                if (_stmt.isNull(_columnIndexOfShowType)) {
                    _tmpShowType = null
                } else {
                    _tmpShowType = _stmt.getText(_columnIndexOfShowType)
                }
                val _tmpNarrationArticleId: String?
                if (_stmt.isNull(_columnIndexOfNarrationArticleId)) {
                    _tmpNarrationArticleId = null
                } else {
                    _tmpNarrationArticleId = _stmt.getText(_columnIndexOfNarrationArticleId)
                }
                // The nine isNull calls are joined with &&, so evaluation stops at the first
                // non-null column. When that happens, the branch below builds the recommender with
                // every field tested again separately.
                val _tmpPodcastRecommender: AudioTrackPodcastRecommenderEntity?
                if (_stmt.isNull(_columnIndexOfPodcastRecommenderLinkedArticleId) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderScore) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderEmbeddingScore) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderRank) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderShowTitle) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderTimelinessTag) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderDatedContentLabels) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderContentId) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderContentType)) {
                    _tmpPodcastRecommender = null
                } else {
                    val _tmpLinkedArticleId: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderLinkedArticleId)) {
                        _tmpLinkedArticleId = null
                    } else {
                        _tmpLinkedArticleId = _stmt.getText(_columnIndexOfPodcastRecommenderLinkedArticleId)
                    }
                    val _tmpScore: Double?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderScore)) {
                        _tmpScore = null
                    } else {
                        _tmpScore = _stmt.getDouble(_columnIndexOfPodcastRecommenderScore)
                    }
                    val _tmpEmbeddingScore: Double?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderEmbeddingScore)) {
                        _tmpEmbeddingScore = null
                    } else {
                        _tmpEmbeddingScore =
                                _stmt.getDouble(_columnIndexOfPodcastRecommenderEmbeddingScore)
                    }
                    val _tmpRank: Int?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderRank)) {
                        _tmpRank = null
                    } else {
                        _tmpRank =
                                _stmt.getLong(_columnIndexOfPodcastRecommenderRank).toInt()
                    }
                    val _tmpShowTitle: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderShowTitle)) {
                        _tmpShowTitle = null
                    } else {
                        _tmpShowTitle = _stmt.getText(_columnIndexOfPodcastRecommenderShowTitle)
                    }
                    val _tmpTimelinessTag: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderTimelinessTag)) {
                        _tmpTimelinessTag = null
                    } else {
                        _tmpTimelinessTag = _stmt.getText(_columnIndexOfPodcastRecommenderTimelinessTag)
                    }
                    val _tmp_7: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderDatedContentLabels)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getText(_columnIndexOfPodcastRecommenderDatedContentLabels)
                    }
                    // The converter receives null whenever the labels column is NULL, even when
                    // other recommender columns are set. How that null is handled belongs to
                    // brandFromName.
                    val _tmpDatedContentLabels = dao.typeConverters().brandFromName(_tmp_7)
                    val _tmpContentId: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderContentId)) {
                        _tmpContentId = null
                    } else {
                        _tmpContentId = _stmt.getText(_columnIndexOfPodcastRecommenderContentId)
                    }
                    val _tmpContentType: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderContentType)) {
                        _tmpContentType = null
                    } else {
                        _tmpContentType = _stmt.getText(_columnIndexOfPodcastRecommenderContentType)
                    }
                    // The argument order here is the same as in mode 0: score, embedding score,
                    // rank, linked article id, show title, timeliness tag, content id, content
                    // type, and the converted labels.
                    _tmpPodcastRecommender = AudioTrackPodcastRecommenderEntity(_tmpScore,
                            _tmpEmbeddingScore,
                            _tmpRank,
                            _tmpLinkedArticleId,
                            _tmpShowTitle,
                            _tmpTimelinessTag,
                            _tmpContentId,
                            _tmpContentType,
                            _tmpDatedContentLabels)
                }
                _tmpEntity =
                        AudioTrackItemEntity(_tmpTrackId,_tmpAudioContentType,_tmpOrder,_tmpLastPlaybackPosition,_tmpIsActive,_tmpListened,_tmpAssetId,_tmpAudioId,_tmpAudioUrl,_tmpTitle,_tmpSectionTitle,_tmpCollectionId,_tmpCollectionTitle,_tmpCollectionType,_tmpCollectionPosition,_tmpContentPosition,_tmpSourcePosition,_tmpContentTag,_tmpImageUrl,_tmpDuration,_tmpDatePublished,_tmpDateRevised,_tmpContentSource,_tmpLeadFormat,_tmpEditionId,_tmpEditionDate,_tmpUpdatedAt,_tmpAudioQueueType,_tmpQueueTypeOrigin,_tmpRead,_tmpIsAiGenerated,_tmpIsPremiumPodcast,_tmpIsLive,_tmpIsTrailer,_tmpContentCategoryType,_tmpSectionBrand,_tmpShowType,_tmpNarrationArticleId,_tmpPodcastRecommender)
                // The audio list is chosen from the current row's audio_id column, read again
                // here, not from the entity just built.
                val _tmpAudioTracksCollection: List<AudioEntity>
                val _tmpKey_1: String?
                if (_stmt.isNull(_columnIndexOfAudioId)) {
                    _tmpKey_1 = null
                } else {
                    _tmpKey_1 = _stmt.getText(_columnIndexOfAudioId)
                }
                // Any non-null audio_id was added as a key in the first pass, so getValue asks
                // only for keys that are present. A NULL audio_id skips the map and gets a new
                // empty list instead.
                if (_tmpKey_1 != null) {
                    _tmpAudioTracksCollection = _audioIdCollectionAudioTracks.getValue(_tmpKey_1)
                } else {
                    _tmpAudioTracksCollection = mutableListOf<AudioEntity>()
                }
                val _tmpTrackExternalLinksCollection: List<AudioTrackExternalLinkEntity>
                val _tmpKey_2: String
                // track_id is read a third time for this row, now as the key for the external-link
                // list that the first pass created for it.
                _tmpKey_2 = _stmt.getText(_columnIndexOfTrackId)
                _tmpTrackExternalLinksCollection =
                        _trackIdCollectionAudioTrackExternalLinks.getValue(_tmpKey_2)
                // The entity and its two lists form one item. Rows that share an audio_id or a
                // track_id share the same list instances, so mutating one row's list changes what
                // the other rows see.
                _item =
                        EmbeddedAudioTrackItemData(_tmpEntity,_tmpAudioTracksCollection,_tmpTrackExternalLinksCollection)
                _result.add(_item)
            }
            // An empty table gives an empty list. Both loaders still run, but on empty maps.
            _result
        } finally {
            _stmt.close()
        }
    }
    // Mode 2 returns the single active row as a plain entity with no relations, or null if none
    // exists.
    2 -> {
        // LIMIT 1 with no ORDER BY means that when several rows have is_active = 1, the query does
        // not decide which one is returned. The filter compares to exactly 1, so a row stored with
        // 2 does not match, even though the mapping below would read that value as true.
        val _sql = "SELECT * FROM audio_track_item WHERE is_active = 1  LIMIT 1"
        val _stmt = _connection.prepare(_sql)
        try {
            // All forty-eight lookups are still made even though at most one row is read, because
            // the mapping code is the same as in the list modes.
            val _columnIndexOfTrackId = CursorUtil.getColumnIndex(_stmt, "track_id")
            val _columnIndexOfAudioContentType = CursorUtil.getColumnIndex(_stmt, "audio_content_type")
            val _columnIndexOfOrder = CursorUtil.getColumnIndex(_stmt, "order")
            val _columnIndexOfLastPlaybackPosition = CursorUtil.getColumnIndex(_stmt, "last_playback_position")
            val _columnIndexOfIsActive = CursorUtil.getColumnIndex(_stmt, "is_active")
            val _columnIndexOfListened = CursorUtil.getColumnIndex(_stmt, "listened")
            val _columnIndexOfAssetId = CursorUtil.getColumnIndex(_stmt, "asset_id")
            val _columnIndexOfAudioId = CursorUtil.getColumnIndex(_stmt, "audio_id")
            val _columnIndexOfAudioUrl = CursorUtil.getColumnIndex(_stmt, "audio_url")
            val _columnIndexOfTitle = CursorUtil.getColumnIndex(_stmt, "title")
            val _columnIndexOfSectionTitle = CursorUtil.getColumnIndex(_stmt, "section_title")
            val _columnIndexOfCollectionId = CursorUtil.getColumnIndex(_stmt, "collection_id")
            val _columnIndexOfCollectionTitle = CursorUtil.getColumnIndex(_stmt, "collection_title")
            val _columnIndexOfCollectionType = CursorUtil.getColumnIndex(_stmt, "collection_type")
            val _columnIndexOfCollectionPosition = CursorUtil.getColumnIndex(_stmt, "collection_position")
            val _columnIndexOfContentPosition = CursorUtil.getColumnIndex(_stmt, "content_position")
            val _columnIndexOfSourcePosition = CursorUtil.getColumnIndex(_stmt, "source_position")
            val _columnIndexOfContentTag = CursorUtil.getColumnIndex(_stmt, "content_tag")
            val _columnIndexOfImageUrl = CursorUtil.getColumnIndex(_stmt, "image_url")
            val _columnIndexOfDuration = CursorUtil.getColumnIndex(_stmt, "duration")
            val _columnIndexOfDatePublished = CursorUtil.getColumnIndex(_stmt, "date_published")
            val _columnIndexOfDateRevised = CursorUtil.getColumnIndex(_stmt, "date_revised")
            val _columnIndexOfContentSource = CursorUtil.getColumnIndex(_stmt, "content_source")
            val _columnIndexOfLeadFormat = CursorUtil.getColumnIndex(_stmt, "lead_format")
            val _columnIndexOfEditionId = CursorUtil.getColumnIndex(_stmt, "edition_id")
            val _columnIndexOfEditionDate = CursorUtil.getColumnIndex(_stmt, "edition_date")
            val _columnIndexOfUpdatedAt = CursorUtil.getColumnIndex(_stmt, "updated_at")
            val _columnIndexOfAudioQueueType = CursorUtil.getColumnIndex(_stmt, "audio_queue_type")
            val _columnIndexOfQueueTypeOrigin = CursorUtil.getColumnIndex(_stmt, "queue_type_origin")
            val _columnIndexOfRead = CursorUtil.getColumnIndex(_stmt, "read")
            val _columnIndexOfIsAiGenerated = CursorUtil.getColumnIndex(_stmt, "is_ai_generated")
            val _columnIndexOfIsPremiumPodcast = CursorUtil.getColumnIndex(_stmt, "is_premium_podcast")
            val _columnIndexOfIsLive = CursorUtil.getColumnIndex(_stmt, "is_live")
            val _columnIndexOfIsTrailer = CursorUtil.getColumnIndex(_stmt, "is_trailer")
            val _columnIndexOfContentCategoryType = CursorUtil.getColumnIndex(_stmt, "content_category_type")
            val _columnIndexOfSectionBrand = CursorUtil.getColumnIndex(_stmt, "section_brand")
            val _columnIndexOfShowType = CursorUtil.getColumnIndex(_stmt, "show_type")
            val _columnIndexOfNarrationArticleId = CursorUtil.getColumnIndex(_stmt, "narration_article_id")
            val _columnIndexOfPodcastRecommenderLinkedArticleId =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_linked_article_id")
            val _columnIndexOfPodcastRecommenderScore =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_score")
            val _columnIndexOfPodcastRecommenderEmbeddingScore =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_embedding_score")
            val _columnIndexOfPodcastRecommenderRank =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_rank")
            val _columnIndexOfPodcastRecommenderShowTitle =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_show_title")
            val _columnIndexOfPodcastRecommenderTimelinessTag =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_timeliness_tag")
            val _columnIndexOfPodcastRecommenderDatedContentLabels =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_dated_content_labels")
            val _columnIndexOfPodcastRecommenderContentId =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_content_id")
            val _columnIndexOfPodcastRecommenderContentType =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_content_type")
            // The result is nullable and is assigned on both paths of the if, so it is null
            // exactly when step finds no row.
            val _result: AudioTrackItemEntity?
            if (_stmt.step()) {
                val _tmpTrackId: String
                _tmpTrackId = _stmt.getText(_columnIndexOfTrackId)
                val _tmpAudioContentType: Int
                _tmpAudioContentType = _stmt.getLong(_columnIndexOfAudioContentType).toInt()
                val _tmpOrder: Int
                _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                val _tmpLastPlaybackPosition: Long
                _tmpLastPlaybackPosition = _stmt.getLong(_columnIndexOfLastPlaybackPosition)
                val _tmpIsActive: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
                // Any row returned here has is_active equal to 1 because of the WHERE clause, so
                // this flag always reads as true in this mode.
                _tmpIsActive = _tmp != 0
                val _tmpListened: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfListened).toInt()
                _tmpListened = _tmp_1 != 0
                val _tmpAssetId: String?
                if (_stmt.isNull(_columnIndexOfAssetId)) {
                    _tmpAssetId = null
                } else {
                    _tmpAssetId = _stmt.getText(_columnIndexOfAssetId)
                }
                val _tmpAudioId: String?
                if (_stmt.isNull(_columnIndexOfAudioId)) {
                    _tmpAudioId = null
                } else {
                    _tmpAudioId = _stmt.getText(_columnIndexOfAudioId)
                }
                val _tmpAudioUrl: String
                _tmpAudioUrl = _stmt.getText(_columnIndexOfAudioUrl)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpSectionTitle: String
                _tmpSectionTitle = _stmt.getText(_columnIndexOfSectionTitle)
                val _tmpCollectionId: String
                _tmpCollectionId = _stmt.getText(_columnIndexOfCollectionId)
                val _tmpCollectionTitle: String
                _tmpCollectionTitle = _stmt.getText(_columnIndexOfCollectionTitle)
                val _tmpCollectionType: String
                _tmpCollectionType = _stmt.getText(_columnIndexOfCollectionType)
                val _tmpCollectionPosition: Int
                _tmpCollectionPosition = _stmt.getLong(_columnIndexOfCollectionPosition).toInt()
                val _tmpContentPosition: Int
                _tmpContentPosition = _stmt.getLong(_columnIndexOfContentPosition).toInt()
                val _tmpSourcePosition: Int?
                if (_stmt.isNull(_columnIndexOfSourcePosition)) {
                    _tmpSourcePosition = null
                } else {
                    _tmpSourcePosition = _stmt.getLong(_columnIndexOfSourcePosition).toInt()
                }
                val _tmpContentTag: String
                _tmpContentTag = _stmt.getText(_columnIndexOfContentTag)
                val _tmpImageUrl: String?
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                }
                val _tmpDuration: Long
                // duration and the other reads in this block follow the same typing and null rules
                // as the list modes.
                _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                val _tmpDatePublished: String
                _tmpDatePublished = _stmt.getText(_columnIndexOfDatePublished)
                val _tmpDateRevised: String
                _tmpDateRevised = _stmt.getText(_columnIndexOfDateRevised)
                val _tmpContentSource: String?
                if (_stmt.isNull(_columnIndexOfContentSource)) {
                    _tmpContentSource = null
                } else {
                    _tmpContentSource = _stmt.getText(_columnIndexOfContentSource)
                }
                val _tmpLeadFormat: String
                _tmpLeadFormat = _stmt.getText(_columnIndexOfLeadFormat)
                val _tmpEditionId: String
                _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
                val _tmpEditionDate: String
                _tmpEditionDate = _stmt.getText(_columnIndexOfEditionDate)
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                val _tmpAudioQueueType: Int
                _tmpAudioQueueType = _stmt.getLong(_columnIndexOfAudioQueueType).toInt()
                val _tmpQueueTypeOrigin: Int?
                if (_stmt.isNull(_columnIndexOfQueueTypeOrigin)) {
                    _tmpQueueTypeOrigin = null
                } else {
                    _tmpQueueTypeOrigin = _stmt.getLong(_columnIndexOfQueueTypeOrigin).toInt()
                }
                val _tmpRead: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfRead).toInt()
                _tmpRead = _tmp_2 != 0
                val _tmpIsAiGenerated: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsAiGenerated).toInt()
                _tmpIsAiGenerated = _tmp_3 != 0
                val _tmpIsPremiumPodcast: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfIsPremiumPodcast).toInt()
                _tmpIsPremiumPodcast = _tmp_4 != 0
                val _tmpIsLive: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfIsLive).toInt()
                _tmpIsLive = _tmp_5 != 0
                val _tmpIsTrailer: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsTrailer).toInt()
                _tmpIsTrailer = _tmp_6 != 0
                val _tmpContentCategoryType: String
                _tmpContentCategoryType = _stmt.getText(_columnIndexOfContentCategoryType)
                val _tmpSectionBrand: String?
                if (_stmt.isNull(_columnIndexOfSectionBrand)) {
                    _tmpSectionBrand = null
                } else {
                    _tmpSectionBrand = _stmt.getText(_columnIndexOfSectionBrand)
                }
                val _tmpShowType: String?
                if (_stmt.isNull(_columnIndexOfShowType)) {
                    _tmpShowType = null
                } else {
                    _tmpShowType = _stmt.getText(_columnIndexOfShowType)
                }
                val _tmpNarrationArticleId: String?
                if (_stmt.isNull(_columnIndexOfNarrationArticleId)) {
                    _tmpNarrationArticleId = null
                } else {
                    _tmpNarrationArticleId = _stmt.getText(_columnIndexOfNarrationArticleId)
                }
                // The all-null rule applies here too. A single active row with no recommender data
                // gives an entity whose recommender is null.
                val _tmpPodcastRecommender: AudioTrackPodcastRecommenderEntity?
                if (_stmt.isNull(_columnIndexOfPodcastRecommenderLinkedArticleId) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderScore) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderEmbeddingScore) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderRank) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderShowTitle) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderTimelinessTag) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderDatedContentLabels) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderContentId) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderContentType)) {
                    _tmpPodcastRecommender = null
                } else {
                    val _tmpLinkedArticleId: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderLinkedArticleId)) {
                        _tmpLinkedArticleId = null
                    } else {
                        _tmpLinkedArticleId = _stmt.getText(_columnIndexOfPodcastRecommenderLinkedArticleId)
                    }
                    val _tmpScore: Double?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderScore)) {
                        _tmpScore = null
                    } else {
                        _tmpScore = _stmt.getDouble(_columnIndexOfPodcastRecommenderScore)
                    }
                    val _tmpEmbeddingScore: Double?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderEmbeddingScore)) {
                        _tmpEmbeddingScore = null
                    } else {
                        _tmpEmbeddingScore =
                                _stmt.getDouble(_columnIndexOfPodcastRecommenderEmbeddingScore)
                    }
                    val _tmpRank: Int?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderRank)) {
                        _tmpRank = null
                    } else {
                        _tmpRank =
                                _stmt.getLong(_columnIndexOfPodcastRecommenderRank).toInt()
                    }
                    val _tmpShowTitle: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderShowTitle)) {
                        _tmpShowTitle = null
                    } else {
                        _tmpShowTitle = _stmt.getText(_columnIndexOfPodcastRecommenderShowTitle)
                    }
                    val _tmpTimelinessTag: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderTimelinessTag)) {
                        _tmpTimelinessTag = null
                    } else {
                        _tmpTimelinessTag = _stmt.getText(_columnIndexOfPodcastRecommenderTimelinessTag)
                    }
                    val _tmp_7: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderDatedContentLabels)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getText(_columnIndexOfPodcastRecommenderDatedContentLabels)
                    }
                    // Label conversion goes through the dao on every mapped row. In this mode that
                    // happens at most once per call.
                    val _tmpDatedContentLabels = dao.typeConverters().brandFromName(_tmp_7)
                    val _tmpContentId: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderContentId)) {
                        _tmpContentId = null
                    } else {
                        _tmpContentId = _stmt.getText(_columnIndexOfPodcastRecommenderContentId)
                    }
                    val _tmpContentType: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderContentType)) {
                        _tmpContentType = null
                    } else {
                        _tmpContentType = _stmt.getText(_columnIndexOfPodcastRecommenderContentType)
                    }
                    _tmpPodcastRecommender = AudioTrackPodcastRecommenderEntity(_tmpScore,
                            _tmpEmbeddingScore,
                            _tmpRank,
                            _tmpLinkedArticleId,
                            _tmpShowTitle,
                            _tmpTimelinessTag,
                            _tmpContentId,
                            _tmpContentType,
                            _tmpDatedContentLabels)
                }
                // The entity is built with the same thirty-nine-argument order as the other
                // branches.
                _result =
                        AudioTrackItemEntity(_tmpTrackId,_tmpAudioContentType,_tmpOrder,_tmpLastPlaybackPosition,_tmpIsActive,_tmpListened,_tmpAssetId,_tmpAudioId,_tmpAudioUrl,_tmpTitle,_tmpSectionTitle,_tmpCollectionId,_tmpCollectionTitle,_tmpCollectionType,_tmpCollectionPosition,_tmpContentPosition,_tmpSourcePosition,_tmpContentTag,_tmpImageUrl,_tmpDuration,_tmpDatePublished,_tmpDateRevised,_tmpContentSource,_tmpLeadFormat,_tmpEditionId,_tmpEditionDate,_tmpUpdatedAt,_tmpAudioQueueType,_tmpQueueTypeOrigin,_tmpRead,_tmpIsAiGenerated,_tmpIsPremiumPodcast,_tmpIsLive,_tmpIsTrailer,_tmpContentCategoryType,_tmpSectionBrand,_tmpShowType,_tmpNarrationArticleId,_tmpPodcastRecommender)
            } else {
                // With no active row the mode returns null, not an empty or default entity.
                _result = null
            }
            // The nullable entity is the try block's value, and the finally block closes the
            // statement before it is returned.
            _result
        } finally {
            _stmt.close()
        }
    }
    // Mode 3 matches mode 1 except that its rows are sorted by the order column.
    3 -> {
        // Backticks quote order because ORDER is an SQL keyword. The sort is ascending by default,
        // so an order of 0 comes before 5. Rows with equal order values have no tie-break.
        val _sql = "SELECT * FROM audio_track_item ORDER BY `order`"
        val _stmt = _connection.prepare(_sql)
        try {
            val _columnIndexOfTrackId = CursorUtil.getColumnIndex(_stmt, "track_id")
            val _columnIndexOfAudioContentType = CursorUtil.getColumnIndex(_stmt, "audio_content_type")
            val _columnIndexOfOrder = CursorUtil.getColumnIndex(_stmt, "order")
            val _columnIndexOfLastPlaybackPosition = CursorUtil.getColumnIndex(_stmt, "last_playback_position")
            val _columnIndexOfIsActive = CursorUtil.getColumnIndex(_stmt, "is_active")
            val _columnIndexOfListened = CursorUtil.getColumnIndex(_stmt, "listened")
            val _columnIndexOfAssetId = CursorUtil.getColumnIndex(_stmt, "asset_id")
            val _columnIndexOfAudioId = CursorUtil.getColumnIndex(_stmt, "audio_id")
            val _columnIndexOfAudioUrl = CursorUtil.getColumnIndex(_stmt, "audio_url")
            val _columnIndexOfTitle = CursorUtil.getColumnIndex(_stmt, "title")
            val _columnIndexOfSectionTitle = CursorUtil.getColumnIndex(_stmt, "section_title")
            val _columnIndexOfCollectionId = CursorUtil.getColumnIndex(_stmt, "collection_id")
            val _columnIndexOfCollectionTitle = CursorUtil.getColumnIndex(_stmt, "collection_title")
            val _columnIndexOfCollectionType = CursorUtil.getColumnIndex(_stmt, "collection_type")
            val _columnIndexOfCollectionPosition = CursorUtil.getColumnIndex(_stmt, "collection_position")
            val _columnIndexOfContentPosition = CursorUtil.getColumnIndex(_stmt, "content_position")
            val _columnIndexOfSourcePosition = CursorUtil.getColumnIndex(_stmt, "source_position")
            val _columnIndexOfContentTag = CursorUtil.getColumnIndex(_stmt, "content_tag")
            val _columnIndexOfImageUrl = CursorUtil.getColumnIndex(_stmt, "image_url")
            val _columnIndexOfDuration = CursorUtil.getColumnIndex(_stmt, "duration")
            val _columnIndexOfDatePublished = CursorUtil.getColumnIndex(_stmt, "date_published")
            val _columnIndexOfDateRevised = CursorUtil.getColumnIndex(_stmt, "date_revised")
            val _columnIndexOfContentSource = CursorUtil.getColumnIndex(_stmt, "content_source")
            val _columnIndexOfLeadFormat = CursorUtil.getColumnIndex(_stmt, "lead_format")
            val _columnIndexOfEditionId = CursorUtil.getColumnIndex(_stmt, "edition_id")
            val _columnIndexOfEditionDate = CursorUtil.getColumnIndex(_stmt, "edition_date")
            val _columnIndexOfUpdatedAt = CursorUtil.getColumnIndex(_stmt, "updated_at")
            val _columnIndexOfAudioQueueType = CursorUtil.getColumnIndex(_stmt, "audio_queue_type")
            val _columnIndexOfQueueTypeOrigin = CursorUtil.getColumnIndex(_stmt, "queue_type_origin")
            val _columnIndexOfRead = CursorUtil.getColumnIndex(_stmt, "read")
            val _columnIndexOfIsAiGenerated = CursorUtil.getColumnIndex(_stmt, "is_ai_generated")
            val _columnIndexOfIsPremiumPodcast = CursorUtil.getColumnIndex(_stmt, "is_premium_podcast")
            val _columnIndexOfIsLive = CursorUtil.getColumnIndex(_stmt, "is_live")
            val _columnIndexOfIsTrailer = CursorUtil.getColumnIndex(_stmt, "is_trailer")
            val _columnIndexOfContentCategoryType = CursorUtil.getColumnIndex(_stmt, "content_category_type")
            val _columnIndexOfSectionBrand = CursorUtil.getColumnIndex(_stmt, "section_brand")
            val _columnIndexOfShowType = CursorUtil.getColumnIndex(_stmt, "show_type")
            val _columnIndexOfNarrationArticleId = CursorUtil.getColumnIndex(_stmt, "narration_article_id")
            val _columnIndexOfPodcastRecommenderLinkedArticleId =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_linked_article_id")
            val _columnIndexOfPodcastRecommenderScore =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_score")
            val _columnIndexOfPodcastRecommenderEmbeddingScore =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_embedding_score")
            val _columnIndexOfPodcastRecommenderRank =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_rank")
            val _columnIndexOfPodcastRecommenderShowTitle =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_show_title")
            val _columnIndexOfPodcastRecommenderTimelinessTag =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_timeliness_tag")
            val _columnIndexOfPodcastRecommenderDatedContentLabels =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_dated_content_labels")
            val _columnIndexOfPodcastRecommenderContentId =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_content_id")
            val _columnIndexOfPodcastRecommenderContentType =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_content_type")
            // These key maps work as in mode 1. Sorting affects only the order of the results, not
            // which keys are collected.
            val _audioIdCollectionAudioTracks = IdMap<MutableList<AudioEntity>>(0)
            val _trackIdCollectionAudioTrackExternalLinks =
                    IdMap<MutableList<AudioTrackExternalLinkEntity>>(0)
            // First pass collects the relation keys so the related rows can be loaded before mapping.
            while (_stmt.step()) {
                // Rows with a NULL audio_id are left out of the audio key map, whatever their
                // position in the sort.
                val _key: String?
                if (_stmt.isNull(_columnIndexOfAudioId)) {
                    _key = null
                } else {
                    _key = _stmt.getText(_columnIndexOfAudioId)
                }
                if (_key != null) {
                    if (!_audioIdCollectionAudioTracks.containsKey(_key)) {
                        _audioIdCollectionAudioTracks.put(_key, mutableListOf<AudioEntity>())
                    }
                }
                val _key_1: String
                _key_1 = _stmt.getText(_columnIndexOfTrackId)
                // A repeated track_id keeps its first list, and every row with that id receives
                // the same list in the second pass.
                if (!_trackIdCollectionAudioTrackExternalLinks.containsKey(_key_1)) {
                    _trackIdCollectionAudioTrackExternalLinks.put(_key_1, mutableListOf<AudioTrackExternalLinkEntity>())
                }
            }
            // After the reset, stepping replays the same sorted row sequence, so the mapping loop
            // sees the rows in order-column order.
            _stmt.reset()
            // Relation loading has to finish before the second pass, because each item is handed
            // its list at the moment it is built.
            dao.loadAudioTracks(_connection, _audioIdCollectionAudioTracks)
            dao.loadAudioTrackExternalLinks(_connection, _trackIdCollectionAudioTrackExternalLinks)
            val _result = mutableListOf<EmbeddedAudioTrackItemData>()
            // Items are added in ascending order value, which is the sequence callers get back.
            while (_stmt.step()) {
                val _item: EmbeddedAudioTrackItemData
                val _tmpEntity: AudioTrackItemEntity
                val _tmpTrackId: String
                _tmpTrackId = _stmt.getText(_columnIndexOfTrackId)
                val _tmpAudioContentType: Int
                _tmpAudioContentType = _stmt.getLong(_columnIndexOfAudioContentType).toInt()
                val _tmpOrder: Int
                // The order column is narrowed to Int like the other integer columns. Values
                // beyond the Int range would read back differently from how they sort in SQL.
                _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                val _tmpLastPlaybackPosition: Long
                _tmpLastPlaybackPosition = _stmt.getLong(_columnIndexOfLastPlaybackPosition)
                val _tmpIsActive: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
                _tmpIsActive = _tmp != 0
                val _tmpListened: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfListened).toInt()
                _tmpListened = _tmp_1 != 0
                val _tmpAssetId: String?
                if (_stmt.isNull(_columnIndexOfAssetId)) {
                    _tmpAssetId = null
                } else {
                    _tmpAssetId = _stmt.getText(_columnIndexOfAssetId)
                }
                val _tmpAudioId: String?
                if (_stmt.isNull(_columnIndexOfAudioId)) {
                    _tmpAudioId = null
                } else {
                    _tmpAudioId = _stmt.getText(_columnIndexOfAudioId)
                }
                val _tmpAudioUrl: String
                _tmpAudioUrl = _stmt.getText(_columnIndexOfAudioUrl)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpSectionTitle: String
                _tmpSectionTitle = _stmt.getText(_columnIndexOfSectionTitle)
                val _tmpCollectionId: String
                _tmpCollectionId = _stmt.getText(_columnIndexOfCollectionId)
                val _tmpCollectionTitle: String
                _tmpCollectionTitle = _stmt.getText(_columnIndexOfCollectionTitle)
                val _tmpCollectionType: String
                _tmpCollectionType = _stmt.getText(_columnIndexOfCollectionType)
                val _tmpCollectionPosition: Int
                _tmpCollectionPosition = _stmt.getLong(_columnIndexOfCollectionPosition).toInt()
                val _tmpContentPosition: Int
                _tmpContentPosition = _stmt.getLong(_columnIndexOfContentPosition).toInt()
                val _tmpSourcePosition: Int?
                if (_stmt.isNull(_columnIndexOfSourcePosition)) {
                    _tmpSourcePosition = null
                } else {
                    _tmpSourcePosition = _stmt.getLong(_columnIndexOfSourcePosition).toInt()
                }
                val _tmpContentTag: String
                _tmpContentTag = _stmt.getText(_columnIndexOfContentTag)
                val _tmpImageUrl: String?
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                }
                val _tmpDuration: Long
                _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                val _tmpDatePublished: String
                _tmpDatePublished = _stmt.getText(_columnIndexOfDatePublished)
                val _tmpDateRevised: String
                _tmpDateRevised = _stmt.getText(_columnIndexOfDateRevised)
                val _tmpContentSource: String?
                if (_stmt.isNull(_columnIndexOfContentSource)) {
                    _tmpContentSource = null
                } else {
                    _tmpContentSource = _stmt.getText(_columnIndexOfContentSource)
                }
                val _tmpLeadFormat: String
                _tmpLeadFormat = _stmt.getText(_columnIndexOfLeadFormat)
                val _tmpEditionId: String
                _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
                val _tmpEditionDate: String
                _tmpEditionDate = _stmt.getText(_columnIndexOfEditionDate)
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                val _tmpAudioQueueType: Int
                _tmpAudioQueueType = _stmt.getLong(_columnIndexOfAudioQueueType).toInt()
                val _tmpQueueTypeOrigin: Int?
                if (_stmt.isNull(_columnIndexOfQueueTypeOrigin)) {
                    _tmpQueueTypeOrigin = null
                } else {
                    _tmpQueueTypeOrigin = _stmt.getLong(_columnIndexOfQueueTypeOrigin).toInt()
                }
                val _tmpRead: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfRead).toInt()
                _tmpRead = _tmp_2 != 0
                val _tmpIsAiGenerated: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsAiGenerated).toInt()
                _tmpIsAiGenerated = _tmp_3 != 0
                val _tmpIsPremiumPodcast: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfIsPremiumPodcast).toInt()
                _tmpIsPremiumPodcast = _tmp_4 != 0
                val _tmpIsLive: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfIsLive).toInt()
                _tmpIsLive = _tmp_5 != 0
                val _tmpIsTrailer: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsTrailer).toInt()
                _tmpIsTrailer = _tmp_6 != 0
                val _tmpContentCategoryType: String
                _tmpContentCategoryType = _stmt.getText(_columnIndexOfContentCategoryType)
                val _tmpSectionBrand: String?
                if (_stmt.isNull(_columnIndexOfSectionBrand)) {
                    _tmpSectionBrand = null
                } else {
                    _tmpSectionBrand = _stmt.getText(_columnIndexOfSectionBrand)
                }
                val _tmpShowType: String?
                if (_stmt.isNull(_columnIndexOfShowType)) {
                    _tmpShowType = null
                } else {
                    _tmpShowType = _stmt.getText(_columnIndexOfShowType)
                }
                val _tmpNarrationArticleId: String?
                if (_stmt.isNull(_columnIndexOfNarrationArticleId)) {
                    _tmpNarrationArticleId = null
                } else {
                    _tmpNarrationArticleId = _stmt.getText(_columnIndexOfNarrationArticleId)
                }
                // The recommender follows the same all-null rule as the other branches, checked
                // per row in sorted order.
                val _tmpPodcastRecommender: AudioTrackPodcastRecommenderEntity?
                if (_stmt.isNull(_columnIndexOfPodcastRecommenderLinkedArticleId) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderScore) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderEmbeddingScore) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderRank) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderShowTitle) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderTimelinessTag) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderDatedContentLabels) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderContentId) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderContentType)) {
                    _tmpPodcastRecommender = null
                } else {
                    val _tmpLinkedArticleId: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderLinkedArticleId)) {
                        _tmpLinkedArticleId = null
                    } else {
                        _tmpLinkedArticleId = _stmt.getText(_columnIndexOfPodcastRecommenderLinkedArticleId)
                    }
                    val _tmpScore: Double?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderScore)) {
                        _tmpScore = null
                    } else {
                        _tmpScore = _stmt.getDouble(_columnIndexOfPodcastRecommenderScore)
                    }
                    val _tmpEmbeddingScore: Double?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderEmbeddingScore)) {
                        _tmpEmbeddingScore = null
                    } else {
                        _tmpEmbeddingScore =
                                _stmt.getDouble(_columnIndexOfPodcastRecommenderEmbeddingScore)
                    }
                    val _tmpRank: Int?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderRank)) {
                        _tmpRank = null
                    } else {
                        _tmpRank =
                                _stmt.getLong(_columnIndexOfPodcastRecommenderRank).toInt()
                    }
                    val _tmpShowTitle: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderShowTitle)) {
                        _tmpShowTitle = null
                    } else {
                        _tmpShowTitle = _stmt.getText(_columnIndexOfPodcastRecommenderShowTitle)
                    }
                    val _tmpTimelinessTag: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderTimelinessTag)) {
                        _tmpTimelinessTag = null
                    } else {
                        _tmpTimelinessTag = _stmt.getText(_columnIndexOfPodcastRecommenderTimelinessTag)
                    }
                    val _tmp_7: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderDatedContentLabels)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getText(_columnIndexOfPodcastRecommenderDatedContentLabels)
                    }
                    // The labels column goes through the same brandFromName converter as in every
                    // other branch.
                    val _tmpDatedContentLabels = dao.typeConverters().brandFromName(_tmp_7)
                    val _tmpContentId: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderContentId)) {
                        _tmpContentId = null
                    } else {
                        _tmpContentId = _stmt.getText(_columnIndexOfPodcastRecommenderContentId)
                    }
                    val _tmpContentType: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderContentType)) {
                        _tmpContentType = null
                    } else {
                        _tmpContentType = _stmt.getText(_columnIndexOfPodcastRecommenderContentType)
                    }
                    _tmpPodcastRecommender = AudioTrackPodcastRecommenderEntity(_tmpScore,
                            _tmpEmbeddingScore,
                            _tmpRank,
                            _tmpLinkedArticleId,
                            _tmpShowTitle,
                            _tmpTimelinessTag,
                            _tmpContentId,
                            _tmpContentType,
                            _tmpDatedContentLabels)
                }
                // The entity built here uses the same argument order as in modes 0, 1, 2 and 4.
                _tmpEntity =
                        AudioTrackItemEntity(_tmpTrackId,_tmpAudioContentType,_tmpOrder,_tmpLastPlaybackPosition,_tmpIsActive,_tmpListened,_tmpAssetId,_tmpAudioId,_tmpAudioUrl,_tmpTitle,_tmpSectionTitle,_tmpCollectionId,_tmpCollectionTitle,_tmpCollectionType,_tmpCollectionPosition,_tmpContentPosition,_tmpSourcePosition,_tmpContentTag,_tmpImageUrl,_tmpDuration,_tmpDatePublished,_tmpDateRevised,_tmpContentSource,_tmpLeadFormat,_tmpEditionId,_tmpEditionDate,_tmpUpdatedAt,_tmpAudioQueueType,_tmpQueueTypeOrigin,_tmpRead,_tmpIsAiGenerated,_tmpIsPremiumPodcast,_tmpIsLive,_tmpIsTrailer,_tmpContentCategoryType,_tmpSectionBrand,_tmpShowType,_tmpNarrationArticleId,_tmpPodcastRecommender)
                val _tmpAudioTracksCollection: List<AudioEntity>
                val _tmpKey_1: String?
                if (_stmt.isNull(_columnIndexOfAudioId)) {
                    _tmpKey_1 = null
                } else {
                    _tmpKey_1 = _stmt.getText(_columnIndexOfAudioId)
                }
                // The null audio_id rule matches mode 1: the row gets a new empty list, and the
                // map is not consulted.
                if (_tmpKey_1 != null) {
                    _tmpAudioTracksCollection = _audioIdCollectionAudioTracks.getValue(_tmpKey_1)
                } else {
                    _tmpAudioTracksCollection = mutableListOf<AudioEntity>()
                }
                val _tmpTrackExternalLinksCollection: List<AudioTrackExternalLinkEntity>
                val _tmpKey_2: String
                _tmpKey_2 = _stmt.getText(_columnIndexOfTrackId)
                // Every track_id was added in the first pass, so this lookup always asks for a key
                // that is present.
                _tmpTrackExternalLinksCollection =
                        _trackIdCollectionAudioTrackExternalLinks.getValue(_tmpKey_2)
                _item =
                        EmbeddedAudioTrackItemData(_tmpEntity,_tmpAudioTracksCollection,_tmpTrackExternalLinksCollection)
                // The result keeps the sorted row order, with each item carrying its relation
                // lists.
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }
    // Mode 4 combines mode 2's single active row with mode 1's relation loading, and returns the
    // embedded item or null.
    4 -> {
        // This is the same filter and limit as mode 2, so the same rule applies: when several rows
        // are active, the query does not decide which one is picked.
        val _sql = "SELECT * FROM audio_track_item WHERE is_active = 1 LIMIT 1"
        val _stmt = _connection.prepare(_sql)
        try {
            val _columnIndexOfTrackId = CursorUtil.getColumnIndex(_stmt, "track_id")
            val _columnIndexOfAudioContentType = CursorUtil.getColumnIndex(_stmt, "audio_content_type")
            val _columnIndexOfOrder = CursorUtil.getColumnIndex(_stmt, "order")
            val _columnIndexOfLastPlaybackPosition = CursorUtil.getColumnIndex(_stmt, "last_playback_position")
            val _columnIndexOfIsActive = CursorUtil.getColumnIndex(_stmt, "is_active")
            val _columnIndexOfListened = CursorUtil.getColumnIndex(_stmt, "listened")
            val _columnIndexOfAssetId = CursorUtil.getColumnIndex(_stmt, "asset_id")
            val _columnIndexOfAudioId = CursorUtil.getColumnIndex(_stmt, "audio_id")
            val _columnIndexOfAudioUrl = CursorUtil.getColumnIndex(_stmt, "audio_url")
            val _columnIndexOfTitle = CursorUtil.getColumnIndex(_stmt, "title")
            val _columnIndexOfSectionTitle = CursorUtil.getColumnIndex(_stmt, "section_title")
            val _columnIndexOfCollectionId = CursorUtil.getColumnIndex(_stmt, "collection_id")
            val _columnIndexOfCollectionTitle = CursorUtil.getColumnIndex(_stmt, "collection_title")
            val _columnIndexOfCollectionType = CursorUtil.getColumnIndex(_stmt, "collection_type")
            val _columnIndexOfCollectionPosition = CursorUtil.getColumnIndex(_stmt, "collection_position")
            val _columnIndexOfContentPosition = CursorUtil.getColumnIndex(_stmt, "content_position")
            val _columnIndexOfSourcePosition = CursorUtil.getColumnIndex(_stmt, "source_position")
            val _columnIndexOfContentTag = CursorUtil.getColumnIndex(_stmt, "content_tag")
            val _columnIndexOfImageUrl = CursorUtil.getColumnIndex(_stmt, "image_url")
            val _columnIndexOfDuration = CursorUtil.getColumnIndex(_stmt, "duration")
            val _columnIndexOfDatePublished = CursorUtil.getColumnIndex(_stmt, "date_published")
            val _columnIndexOfDateRevised = CursorUtil.getColumnIndex(_stmt, "date_revised")
            val _columnIndexOfContentSource = CursorUtil.getColumnIndex(_stmt, "content_source")
            val _columnIndexOfLeadFormat = CursorUtil.getColumnIndex(_stmt, "lead_format")
            val _columnIndexOfEditionId = CursorUtil.getColumnIndex(_stmt, "edition_id")
            val _columnIndexOfEditionDate = CursorUtil.getColumnIndex(_stmt, "edition_date")
            val _columnIndexOfUpdatedAt = CursorUtil.getColumnIndex(_stmt, "updated_at")
            val _columnIndexOfAudioQueueType = CursorUtil.getColumnIndex(_stmt, "audio_queue_type")
            val _columnIndexOfQueueTypeOrigin = CursorUtil.getColumnIndex(_stmt, "queue_type_origin")
            val _columnIndexOfRead = CursorUtil.getColumnIndex(_stmt, "read")
            val _columnIndexOfIsAiGenerated = CursorUtil.getColumnIndex(_stmt, "is_ai_generated")
            val _columnIndexOfIsPremiumPodcast = CursorUtil.getColumnIndex(_stmt, "is_premium_podcast")
            val _columnIndexOfIsLive = CursorUtil.getColumnIndex(_stmt, "is_live")
            val _columnIndexOfIsTrailer = CursorUtil.getColumnIndex(_stmt, "is_trailer")
            val _columnIndexOfContentCategoryType = CursorUtil.getColumnIndex(_stmt, "content_category_type")
            val _columnIndexOfSectionBrand = CursorUtil.getColumnIndex(_stmt, "section_brand")
            val _columnIndexOfShowType = CursorUtil.getColumnIndex(_stmt, "show_type")
            val _columnIndexOfNarrationArticleId = CursorUtil.getColumnIndex(_stmt, "narration_article_id")
            val _columnIndexOfPodcastRecommenderLinkedArticleId =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_linked_article_id")
            val _columnIndexOfPodcastRecommenderScore =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_score")
            val _columnIndexOfPodcastRecommenderEmbeddingScore =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_embedding_score")
            val _columnIndexOfPodcastRecommenderRank =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_rank")
            val _columnIndexOfPodcastRecommenderShowTitle =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_show_title")
            val _columnIndexOfPodcastRecommenderTimelinessTag =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_timeliness_tag")
            val _columnIndexOfPodcastRecommenderDatedContentLabels =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_dated_content_labels")
            val _columnIndexOfPodcastRecommenderContentId =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_content_id")
            val _columnIndexOfPodcastRecommenderContentType =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_content_type")
            // The key maps are built even though at most one row is read. With no active row both
            // maps stay empty, and the loaders are still called with empty maps.
            val _audioIdCollectionAudioTracks = IdMap<MutableList<AudioEntity>>(0)
            val _trackIdCollectionAudioTrackExternalLinks =
                    IdMap<MutableList<AudioTrackExternalLinkEntity>>(0)
            // First pass collects the relation keys so the related rows can be loaded before mapping.
            while (_stmt.step()) {
                val _key: String?
                if (_stmt.isNull(_columnIndexOfAudioId)) {
                    _key = null
                } else {
                    _key = _stmt.getText(_columnIndexOfAudioId)
                }
                if (_key != null) {
                    if (!_audioIdCollectionAudioTracks.containsKey(_key)) {
                        _audioIdCollectionAudioTracks.put(_key, mutableListOf<AudioEntity>())
                    }
                }
                val _key_1: String
                _key_1 = _stmt.getText(_columnIndexOfTrackId)
                if (!_trackIdCollectionAudioTrackExternalLinks.containsKey(_key_1)) {
                    _trackIdCollectionAudioTrackExternalLinks.put(_key_1, mutableListOf<AudioTrackExternalLinkEntity>())
                }
            }
            // reset lets the single step below read again the row that the key pass has already
            // stepped through.
            _stmt.reset()
            // The loaders run before the step that builds the result, so the lists of the one
            // returned item are the ones they received.
            dao.loadAudioTracks(_connection, _audioIdCollectionAudioTracks)
            dao.loadAudioTrackExternalLinks(_connection, _trackIdCollectionAudioTrackExternalLinks)
            // Stays null when no active row exists; otherwise it holds the embedded item built
            // from the one row.
            val _result: EmbeddedAudioTrackItemData?
            if (_stmt.step()) {
                val _tmpEntity: AudioTrackItemEntity
                val _tmpTrackId: String
                _tmpTrackId = _stmt.getText(_columnIndexOfTrackId)
                val _tmpAudioContentType: Int
                _tmpAudioContentType = _stmt.getLong(_columnIndexOfAudioContentType).toInt()
                val _tmpOrder: Int
                _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                val _tmpLastPlaybackPosition: Long
                _tmpLastPlaybackPosition = _stmt.getLong(_columnIndexOfLastPlaybackPosition)
                val _tmpIsActive: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
                // Because of the WHERE clause, isActive on the returned entity is always true in
                // this mode.
                _tmpIsActive = _tmp != 0
                val _tmpListened: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfListened).toInt()
                _tmpListened = _tmp_1 != 0
                val _tmpAssetId: String?
                if (_stmt.isNull(_columnIndexOfAssetId)) {
                    _tmpAssetId = null
                } else {
                    _tmpAssetId = _stmt.getText(_columnIndexOfAssetId)
                }
                val _tmpAudioId: String?
                if (_stmt.isNull(_columnIndexOfAudioId)) {
                    _tmpAudioId = null
                } else {
                    _tmpAudioId = _stmt.getText(_columnIndexOfAudioId)
                }
                val _tmpAudioUrl: String
                _tmpAudioUrl = _stmt.getText(_columnIndexOfAudioUrl)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpSectionTitle: String
                _tmpSectionTitle = _stmt.getText(_columnIndexOfSectionTitle)
                val _tmpCollectionId: String
                _tmpCollectionId = _stmt.getText(_columnIndexOfCollectionId)
                val _tmpCollectionTitle: String
                _tmpCollectionTitle = _stmt.getText(_columnIndexOfCollectionTitle)
                val _tmpCollectionType: String
                _tmpCollectionType = _stmt.getText(_columnIndexOfCollectionType)
                val _tmpCollectionPosition: Int
                _tmpCollectionPosition = _stmt.getLong(_columnIndexOfCollectionPosition).toInt()
                val _tmpContentPosition: Int
                _tmpContentPosition = _stmt.getLong(_columnIndexOfContentPosition).toInt()
                val _tmpSourcePosition: Int?
                if (_stmt.isNull(_columnIndexOfSourcePosition)) {
                    _tmpSourcePosition = null
                } else {
                    _tmpSourcePosition = _stmt.getLong(_columnIndexOfSourcePosition).toInt()
                }
                val _tmpContentTag: String
                _tmpContentTag = _stmt.getText(_columnIndexOfContentTag)
                val _tmpImageUrl: String?
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                }
                val _tmpDuration: Long
                _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                val _tmpDatePublished: String
                _tmpDatePublished = _stmt.getText(_columnIndexOfDatePublished)
                val _tmpDateRevised: String
                _tmpDateRevised = _stmt.getText(_columnIndexOfDateRevised)
                val _tmpContentSource: String?
                if (_stmt.isNull(_columnIndexOfContentSource)) {
                    _tmpContentSource = null
                } else {
                    _tmpContentSource = _stmt.getText(_columnIndexOfContentSource)
                }
                val _tmpLeadFormat: String
                _tmpLeadFormat = _stmt.getText(_columnIndexOfLeadFormat)
                val _tmpEditionId: String
                _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
                val _tmpEditionDate: String
                _tmpEditionDate = _stmt.getText(_columnIndexOfEditionDate)
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                val _tmpAudioQueueType: Int
                _tmpAudioQueueType = _stmt.getLong(_columnIndexOfAudioQueueType).toInt()
                val _tmpQueueTypeOrigin: Int?
                if (_stmt.isNull(_columnIndexOfQueueTypeOrigin)) {
                    _tmpQueueTypeOrigin = null
                } else {
                    _tmpQueueTypeOrigin = _stmt.getLong(_columnIndexOfQueueTypeOrigin).toInt()
                }
                val _tmpRead: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfRead).toInt()
                _tmpRead = _tmp_2 != 0
                val _tmpIsAiGenerated: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsAiGenerated).toInt()
                _tmpIsAiGenerated = _tmp_3 != 0
                val _tmpIsPremiumPodcast: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfIsPremiumPodcast).toInt()
                _tmpIsPremiumPodcast = _tmp_4 != 0
                val _tmpIsLive: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfIsLive).toInt()
                _tmpIsLive = _tmp_5 != 0
                val _tmpIsTrailer: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsTrailer).toInt()
                _tmpIsTrailer = _tmp_6 != 0
                val _tmpContentCategoryType: String
                _tmpContentCategoryType = _stmt.getText(_columnIndexOfContentCategoryType)
                val _tmpSectionBrand: String?
                if (_stmt.isNull(_columnIndexOfSectionBrand)) {
                    _tmpSectionBrand = null
                } else {
                    _tmpSectionBrand = _stmt.getText(_columnIndexOfSectionBrand)
                }
                val _tmpShowType: String?
                if (_stmt.isNull(_columnIndexOfShowType)) {
                    _tmpShowType = null
                } else {
                    _tmpShowType = _stmt.getText(_columnIndexOfShowType)
                }
                val _tmpNarrationArticleId: String?
                if (_stmt.isNull(_columnIndexOfNarrationArticleId)) {
                    _tmpNarrationArticleId = null
                } else {
                    _tmpNarrationArticleId = _stmt.getText(_columnIndexOfNarrationArticleId)
                }
                // The recommender check and build here are the same as in the other branches.
                val _tmpPodcastRecommender: AudioTrackPodcastRecommenderEntity?
                if (_stmt.isNull(_columnIndexOfPodcastRecommenderLinkedArticleId) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderScore) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderEmbeddingScore) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderRank) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderShowTitle) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderTimelinessTag) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderDatedContentLabels) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderContentId) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderContentType)) {
                    _tmpPodcastRecommender = null
                } else {
                    val _tmpLinkedArticleId: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderLinkedArticleId)) {
                        _tmpLinkedArticleId = null
                    } else {
                        _tmpLinkedArticleId = _stmt.getText(_columnIndexOfPodcastRecommenderLinkedArticleId)
                    }
                    val _tmpScore: Double?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderScore)) {
                        _tmpScore = null
                    } else {
                        _tmpScore = _stmt.getDouble(_columnIndexOfPodcastRecommenderScore)
                    }
                    val _tmpEmbeddingScore: Double?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderEmbeddingScore)) {
                        _tmpEmbeddingScore = null
                    } else {
                        _tmpEmbeddingScore =
                                _stmt.getDouble(_columnIndexOfPodcastRecommenderEmbeddingScore)
                    }
                    val _tmpRank: Int?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderRank)) {
                        _tmpRank = null
                    } else {
                        _tmpRank =
                                _stmt.getLong(_columnIndexOfPodcastRecommenderRank).toInt()
                    }
                    val _tmpShowTitle: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderShowTitle)) {
                        _tmpShowTitle = null
                    } else {
                        _tmpShowTitle = _stmt.getText(_columnIndexOfPodcastRecommenderShowTitle)
                    }
                    val _tmpTimelinessTag: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderTimelinessTag)) {
                        _tmpTimelinessTag = null
                    } else {
                        _tmpTimelinessTag = _stmt.getText(_columnIndexOfPodcastRecommenderTimelinessTag)
                    }
                    val _tmp_7: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderDatedContentLabels)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getText(_columnIndexOfPodcastRecommenderDatedContentLabels)
                    }
                    // The labels column is converted here as in every other branch.
                    val _tmpDatedContentLabels = dao.typeConverters().brandFromName(_tmp_7)
                    val _tmpContentId: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderContentId)) {
                        _tmpContentId = null
                    } else {
                        _tmpContentId = _stmt.getText(_columnIndexOfPodcastRecommenderContentId)
                    }
                    val _tmpContentType: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderContentType)) {
                        _tmpContentType = null
                    } else {
                        _tmpContentType = _stmt.getText(_columnIndexOfPodcastRecommenderContentType)
                    }
                    _tmpPodcastRecommender = AudioTrackPodcastRecommenderEntity(_tmpScore,
                            _tmpEmbeddingScore,
                            _tmpRank,
                            _tmpLinkedArticleId,
                            _tmpShowTitle,
                            _tmpTimelinessTag,
                            _tmpContentId,
                            _tmpContentType,
                            _tmpDatedContentLabels)
                }
                _tmpEntity =
                        AudioTrackItemEntity(_tmpTrackId,_tmpAudioContentType,_tmpOrder,_tmpLastPlaybackPosition,_tmpIsActive,_tmpListened,_tmpAssetId,_tmpAudioId,_tmpAudioUrl,_tmpTitle,_tmpSectionTitle,_tmpCollectionId,_tmpCollectionTitle,_tmpCollectionType,_tmpCollectionPosition,_tmpContentPosition,_tmpSourcePosition,_tmpContentTag,_tmpImageUrl,_tmpDuration,_tmpDatePublished,_tmpDateRevised,_tmpContentSource,_tmpLeadFormat,_tmpEditionId,_tmpEditionDate,_tmpUpdatedAt,_tmpAudioQueueType,_tmpQueueTypeOrigin,_tmpRead,_tmpIsAiGenerated,_tmpIsPremiumPodcast,_tmpIsLive,_tmpIsTrailer,_tmpContentCategoryType,_tmpSectionBrand,_tmpShowType,_tmpNarrationArticleId,_tmpPodcastRecommender)
                val _tmpAudioTracksCollection: List<AudioEntity>
                val _tmpKey_1: String?
                if (_stmt.isNull(_columnIndexOfAudioId)) {
                    _tmpKey_1 = null
                } else {
                    _tmpKey_1 = _stmt.getText(_columnIndexOfAudioId)
                }
                // If the active row has a NULL audio_id, its audio list is a new empty list and
                // the loaders never saw a key for it.
                if (_tmpKey_1 != null) {
                    _tmpAudioTracksCollection = _audioIdCollectionAudioTracks.getValue(_tmpKey_1)
                } else {
                    _tmpAudioTracksCollection = mutableListOf<AudioEntity>()
                }
                val _tmpTrackExternalLinksCollection: List<AudioTrackExternalLinkEntity>
                val _tmpKey_2: String
                _tmpKey_2 = _stmt.getText(_columnIndexOfTrackId)
                // The track_id key added in the first pass guarantees that this lookup finds an
                // entry.
                _tmpTrackExternalLinksCollection =
                        _trackIdCollectionAudioTrackExternalLinks.getValue(_tmpKey_2)
                // The single active row becomes the result, carrying both relation lists.
                _result =
                        EmbeddedAudioTrackItemData(_tmpEntity,_tmpAudioTracksCollection,_tmpTrackExternalLinksCollection)
            } else {
                // With no active row the mode returns null, even though both loaders were still
                // called.
                _result = null
            }
            // The nullable item is the try block's value, and the statement is closed in finally
            // before it reaches the caller.
            _result
        } finally {
            _stmt.close()
        }
    }
    else -> {
        // Any mode outside 0 to 4 uses the same query as mode 1 but maps rows to plain entities.
        // No relations are loaded, and unlike mode 0 nothing is grouped.
        val _sql = "SELECT * FROM audio_track_item"
        val _stmt = _connection.prepare(_sql)
        try {
            // The lookups repeat those of mode 0. Only the SQL differs, so the two branches give
            // entities with the same fields.
            val _columnIndexOfTrackId = CursorUtil.getColumnIndex(_stmt, "track_id")
            val _columnIndexOfAudioContentType = CursorUtil.getColumnIndex(_stmt, "audio_content_type")
            val _columnIndexOfOrder = CursorUtil.getColumnIndex(_stmt, "order")
            val _columnIndexOfLastPlaybackPosition = CursorUtil.getColumnIndex(_stmt, "last_playback_position")
            val _columnIndexOfIsActive = CursorUtil.getColumnIndex(_stmt, "is_active")
            val _columnIndexOfListened = CursorUtil.getColumnIndex(_stmt, "listened")
            val _columnIndexOfAssetId = CursorUtil.getColumnIndex(_stmt, "asset_id")
            val _columnIndexOfAudioId = CursorUtil.getColumnIndex(_stmt, "audio_id")
            val _columnIndexOfAudioUrl = CursorUtil.getColumnIndex(_stmt, "audio_url")
            val _columnIndexOfTitle = CursorUtil.getColumnIndex(_stmt, "title")
            val _columnIndexOfSectionTitle = CursorUtil.getColumnIndex(_stmt, "section_title")
            val _columnIndexOfCollectionId = CursorUtil.getColumnIndex(_stmt, "collection_id")
            val _columnIndexOfCollectionTitle = CursorUtil.getColumnIndex(_stmt, "collection_title")
            val _columnIndexOfCollectionType = CursorUtil.getColumnIndex(_stmt, "collection_type")
            val _columnIndexOfCollectionPosition = CursorUtil.getColumnIndex(_stmt, "collection_position")
            val _columnIndexOfContentPosition = CursorUtil.getColumnIndex(_stmt, "content_position")
            val _columnIndexOfSourcePosition = CursorUtil.getColumnIndex(_stmt, "source_position")
            val _columnIndexOfContentTag = CursorUtil.getColumnIndex(_stmt, "content_tag")
            val _columnIndexOfImageUrl = CursorUtil.getColumnIndex(_stmt, "image_url")
            val _columnIndexOfDuration = CursorUtil.getColumnIndex(_stmt, "duration")
            val _columnIndexOfDatePublished = CursorUtil.getColumnIndex(_stmt, "date_published")
            val _columnIndexOfDateRevised = CursorUtil.getColumnIndex(_stmt, "date_revised")
            val _columnIndexOfContentSource = CursorUtil.getColumnIndex(_stmt, "content_source")
            val _columnIndexOfLeadFormat = CursorUtil.getColumnIndex(_stmt, "lead_format")
            val _columnIndexOfEditionId = CursorUtil.getColumnIndex(_stmt, "edition_id")
            val _columnIndexOfEditionDate = CursorUtil.getColumnIndex(_stmt, "edition_date")
            val _columnIndexOfUpdatedAt = CursorUtil.getColumnIndex(_stmt, "updated_at")
            val _columnIndexOfAudioQueueType = CursorUtil.getColumnIndex(_stmt, "audio_queue_type")
            val _columnIndexOfQueueTypeOrigin = CursorUtil.getColumnIndex(_stmt, "queue_type_origin")
            val _columnIndexOfRead = CursorUtil.getColumnIndex(_stmt, "read")
            val _columnIndexOfIsAiGenerated = CursorUtil.getColumnIndex(_stmt, "is_ai_generated")
            val _columnIndexOfIsPremiumPodcast = CursorUtil.getColumnIndex(_stmt, "is_premium_podcast")
            val _columnIndexOfIsLive = CursorUtil.getColumnIndex(_stmt, "is_live")
            val _columnIndexOfIsTrailer = CursorUtil.getColumnIndex(_stmt, "is_trailer")
            val _columnIndexOfContentCategoryType = CursorUtil.getColumnIndex(_stmt, "content_category_type")
            val _columnIndexOfSectionBrand = CursorUtil.getColumnIndex(_stmt, "section_brand")
            val _columnIndexOfShowType = CursorUtil.getColumnIndex(_stmt, "show_type")
            val _columnIndexOfNarrationArticleId = CursorUtil.getColumnIndex(_stmt, "narration_article_id")
            val _columnIndexOfPodcastRecommenderLinkedArticleId =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_linked_article_id")
            val _columnIndexOfPodcastRecommenderScore =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_score")
            val _columnIndexOfPodcastRecommenderEmbeddingScore =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_embedding_score")
            val _columnIndexOfPodcastRecommenderRank =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_rank")
            val _columnIndexOfPodcastRecommenderShowTitle =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_show_title")
            val _columnIndexOfPodcastRecommenderTimelinessTag =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_timeliness_tag")
            val _columnIndexOfPodcastRecommenderDatedContentLabels =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_dated_content_labels")
            val _columnIndexOfPodcastRecommenderContentId =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_content_id")
            val _columnIndexOfPodcastRecommenderContentType =
                    CursorUtil.getColumnIndex(_stmt, "podcast_recommender_content_type")
            // The list starts empty, and an empty table returns it empty.
            val _result = mutableListOf<AudioTrackItemEntity>()
            // There is one step per row with no first pass, because this branch needs no relation
            // keys.
            while (_stmt.step()) {
                val _item: AudioTrackItemEntity
                val _tmpTrackId: String
                // track_id is read once, only for the entity, since no relation lookup follows in
                // this branch.
                _tmpTrackId = _stmt.getText(_columnIndexOfTrackId)
                val _tmpAudioContentType: Int
                _tmpAudioContentType = _stmt.getLong(_columnIndexOfAudioContentType).toInt()
                val _tmpOrder: Int
                _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                val _tmpLastPlaybackPosition: Long
                _tmpLastPlaybackPosition = _stmt.getLong(_columnIndexOfLastPlaybackPosition)
                val _tmpIsActive: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
                _tmpIsActive = _tmp != 0
                val _tmpListened: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfListened).toInt()
                // listened follows the same integer-to-boolean rule as the other flag columns.
                _tmpListened = _tmp_1 != 0
                val _tmpAssetId: String?
                if (_stmt.isNull(_columnIndexOfAssetId)) {
                    _tmpAssetId = null
                } else {
                    _tmpAssetId = _stmt.getText(_columnIndexOfAssetId)
                }
                val _tmpAudioId: String?
                if (_stmt.isNull(_columnIndexOfAudioId)) {
                    _tmpAudioId = null
                } else {
                    _tmpAudioId = _stmt.getText(_columnIndexOfAudioId)
                }
                val _tmpAudioUrl: String
                _tmpAudioUrl = _stmt.getText(_columnIndexOfAudioUrl)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpSectionTitle: String
                _tmpSectionTitle = _stmt.getText(_columnIndexOfSectionTitle)
                val _tmpCollectionId: String
                _tmpCollectionId = _stmt.getText(_columnIndexOfCollectionId)
                val _tmpCollectionTitle: String
                _tmpCollectionTitle = _stmt.getText(_columnIndexOfCollectionTitle)
                val _tmpCollectionType: String
                _tmpCollectionType = _stmt.getText(_columnIndexOfCollectionType)
                val _tmpCollectionPosition: Int
                _tmpCollectionPosition = _stmt.getLong(_columnIndexOfCollectionPosition).toInt()
                val _tmpContentPosition: Int
                _tmpContentPosition = _stmt.getLong(_columnIndexOfContentPosition).toInt()
                val _tmpSourcePosition: Int?
                if (_stmt.isNull(_columnIndexOfSourcePosition)) {
                    _tmpSourcePosition = null
                } else {
                    _tmpSourcePosition = _stmt.getLong(_columnIndexOfSourcePosition).toInt()
                }
                val _tmpContentTag: String
                _tmpContentTag = _stmt.getText(_columnIndexOfContentTag)
                val _tmpImageUrl: String?
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                }
                val _tmpDuration: Long
                // duration is kept as a Long, as in every branch.
                _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                val _tmpDatePublished: String
                _tmpDatePublished = _stmt.getText(_columnIndexOfDatePublished)
                val _tmpDateRevised: String
                _tmpDateRevised = _stmt.getText(_columnIndexOfDateRevised)
                val _tmpContentSource: String?
                if (_stmt.isNull(_columnIndexOfContentSource)) {
                    _tmpContentSource = null
                } else {
                    _tmpContentSource = _stmt.getText(_columnIndexOfContentSource)
                }
                val _tmpLeadFormat: String
                _tmpLeadFormat = _stmt.getText(_columnIndexOfLeadFormat)
                val _tmpEditionId: String
                _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
                val _tmpEditionDate: String
                _tmpEditionDate = _stmt.getText(_columnIndexOfEditionDate)
                val _tmpUpdatedAt: Long
                // updated_at is only mapped here, not used for choosing rows as it is in mode 0,
                // so every row appears even when several share an audio_id.
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                val _tmpAudioQueueType: Int
                _tmpAudioQueueType = _stmt.getLong(_columnIndexOfAudioQueueType).toInt()
                val _tmpQueueTypeOrigin: Int?
                if (_stmt.isNull(_columnIndexOfQueueTypeOrigin)) {
                    _tmpQueueTypeOrigin = null
                } else {
                    _tmpQueueTypeOrigin = _stmt.getLong(_columnIndexOfQueueTypeOrigin).toInt()
                }
                val _tmpRead: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfRead).toInt()
                _tmpRead = _tmp_2 != 0
                val _tmpIsAiGenerated: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsAiGenerated).toInt()
                _tmpIsAiGenerated = _tmp_3 != 0
                val _tmpIsPremiumPodcast: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfIsPremiumPodcast).toInt()
                _tmpIsPremiumPodcast = _tmp_4 != 0
                val _tmpIsLive: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfIsLive).toInt()
                _tmpIsLive = _tmp_5 != 0
                val _tmpIsTrailer: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsTrailer).toInt()
                _tmpIsTrailer = _tmp_6 != 0
                val _tmpContentCategoryType: String
                _tmpContentCategoryType = _stmt.getText(_columnIndexOfContentCategoryType)
                val _tmpSectionBrand: String?
                if (_stmt.isNull(_columnIndexOfSectionBrand)) {
                    _tmpSectionBrand = null
                } else {
                    _tmpSectionBrand = _stmt.getText(_columnIndexOfSectionBrand)
                }
                val _tmpShowType: String?
                if (_stmt.isNull(_columnIndexOfShowType)) {
                    _tmpShowType = null
                } else {
                    _tmpShowType = _stmt.getText(_columnIndexOfShowType)
                }
                val _tmpNarrationArticleId: String?
                if (_stmt.isNull(_columnIndexOfNarrationArticleId)) {
                    _tmpNarrationArticleId = null
                } else {
                    _tmpNarrationArticleId = _stmt.getText(_columnIndexOfNarrationArticleId)
                }
                // The recommender rule is the same as elsewhere: the object is null only when all
                // nine columns are NULL.
                val _tmpPodcastRecommender: AudioTrackPodcastRecommenderEntity?
                if (_stmt.isNull(_columnIndexOfPodcastRecommenderLinkedArticleId) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderScore) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderEmbeddingScore) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderRank) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderShowTitle) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderTimelinessTag) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderDatedContentLabels) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderContentId) &&
                        _stmt.isNull(_columnIndexOfPodcastRecommenderContentType)) {
                    _tmpPodcastRecommender = null
                } else {
                    val _tmpLinkedArticleId: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderLinkedArticleId)) {
                        _tmpLinkedArticleId = null
                    } else {
                        _tmpLinkedArticleId = _stmt.getText(_columnIndexOfPodcastRecommenderLinkedArticleId)
                    }
                    val _tmpScore: Double?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderScore)) {
                        _tmpScore = null
                    } else {
                        _tmpScore = _stmt.getDouble(_columnIndexOfPodcastRecommenderScore)
                    }
                    val _tmpEmbeddingScore: Double?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderEmbeddingScore)) {
                        _tmpEmbeddingScore = null
                    } else {
                        _tmpEmbeddingScore =
                                _stmt.getDouble(_columnIndexOfPodcastRecommenderEmbeddingScore)
                    }
                    val _tmpRank: Int?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderRank)) {
                        _tmpRank = null
                    } else {
                        _tmpRank =
                                _stmt.getLong(_columnIndexOfPodcastRecommenderRank).toInt()
                    }
                    val _tmpShowTitle: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderShowTitle)) {
                        _tmpShowTitle = null
                    } else {
                        _tmpShowTitle = _stmt.getText(_columnIndexOfPodcastRecommenderShowTitle)
                    }
                    val _tmpTimelinessTag: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderTimelinessTag)) {
                        _tmpTimelinessTag = null
                    } else {
                        _tmpTimelinessTag = _stmt.getText(_columnIndexOfPodcastRecommenderTimelinessTag)
                    }
                    val _tmp_7: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderDatedContentLabels)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getText(_columnIndexOfPodcastRecommenderDatedContentLabels)
                    }
                    // The labels column is converted through the dao, as in every other branch.
                    val _tmpDatedContentLabels = dao.typeConverters().brandFromName(_tmp_7)
                    val _tmpContentId: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderContentId)) {
                        _tmpContentId = null
                    } else {
                        _tmpContentId = _stmt.getText(_columnIndexOfPodcastRecommenderContentId)
                    }
                    val _tmpContentType: String?
                    if (_stmt.isNull(_columnIndexOfPodcastRecommenderContentType)) {
                        _tmpContentType = null
                    } else {
                        _tmpContentType = _stmt.getText(_columnIndexOfPodcastRecommenderContentType)
                    }
                    _tmpPodcastRecommender = AudioTrackPodcastRecommenderEntity(_tmpScore,
                            _tmpEmbeddingScore,
                            _tmpRank,
                            _tmpLinkedArticleId,
                            _tmpShowTitle,
                            _tmpTimelinessTag,
                            _tmpContentId,
                            _tmpContentType,
                            _tmpDatedContentLabels)
                }
                // The entity is built with the same argument order as in mode 0.
                _item =
                        AudioTrackItemEntity(_tmpTrackId,_tmpAudioContentType,_tmpOrder,_tmpLastPlaybackPosition,_tmpIsActive,_tmpListened,_tmpAssetId,_tmpAudioId,_tmpAudioUrl,_tmpTitle,_tmpSectionTitle,_tmpCollectionId,_tmpCollectionTitle,_tmpCollectionType,_tmpCollectionPosition,_tmpContentPosition,_tmpSourcePosition,_tmpContentTag,_tmpImageUrl,_tmpDuration,_tmpDatePublished,_tmpDateRevised,_tmpContentSource,_tmpLeadFormat,_tmpEditionId,_tmpEditionDate,_tmpUpdatedAt,_tmpAudioQueueType,_tmpQueueTypeOrigin,_tmpRead,_tmpIsAiGenerated,_tmpIsPremiumPodcast,_tmpIsLive,_tmpIsTrailer,_tmpContentCategoryType,_tmpSectionBrand,_tmpShowType,_tmpNarrationArticleId,_tmpPodcastRecommender)
                // Each row becomes one entity, added in the order the database returns rows.
                _result.add(_item)
            }
            // The plain entity list is returned as the branch value.
            _result
        } finally {
            // The statement is closed on every path out of this branch, including when a read
            // throws.
            _stmt.close()
        }
    }
    }
}
