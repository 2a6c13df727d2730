/*
 * Maps one row of the audio_track_item table into an AudioTrackItemEntity, found either by track
 * id or by audio id. An instance is called as a function with a SqlConnection, and invoke picks
 * the query by mode. Each load method prepares its statement, binds key, resolves every column
 * index by name, steps once and builds the entity, and it closes the statement on every path.
 * Columns prefixed podcast_recommender_ are folded into a nested
 * AudioTrackPodcastRecommenderEntity, and the stored labels text passes through converters first.
 * The two load methods read the same columns the same way and differ only in their WHERE clause
 * and LIMIT.
 */
package app.audio.track

import app.util2.CursorUtil
import audio.track.AudioTrackItemEntity
import audio.track.AudioTrackPodcastRecommenderEntity
import androidx.sqlite.SQLiteConnection as SqlConnection
import wv.SqlStatement

/**
 * key is the only value bound into either query, so one instance serves one lookup. mode is fixed
 * when the instance is built, and converters is used only when the recommender labels column is
 * read. Because the class implements (Any?) -> Any?, callers get an untyped result and must cast
 * it back to AudioTrackItemEntity?.
 */
class AudioTrackLoader(val key: String, val converters: ComponentProvider, val mode: Int) : (Any?) -> Any? {
    /**
     * Only mode 0 selects the audio id lookup, and every other value, such as 1, 2 or -1, falls
     * through to the track id lookup. The argument must be a SqlConnection. Any other value,
     * including null, throws at the cast before a query is prepared.
     */
    override operator fun invoke(p0: Any?): Any? {
        when (mode) {
            0 -> {
                return loadByAudioId((p0 as SqlConnection))
            }

            else -> {
                return loadByTrackId((p0 as SqlConnection))
            }
        }
    }

    /**
     * Returns the single AudioTrackItemEntity whose track_id equals key, or null when no row
     * matches. The statement is opened, used and closed within this one call.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadByTrackId(_connection: SqlConnection): Any? {
        // LIMIT 1 caps the result at one row, which matches the single step below. Equality of
        // track_id against key is the whole filter.
        val _stmt: SqlStatement = _connection.prepare("SELECT * FROM audio_track_item WHERE track_id= ? LIMIT 1")
        // Everything after prepare runs inside try, so the finally block closes the statement on
        // every outcome: an entity returned, null returned, or a throw while binding, resolving a
        // column or reading a value.
        try {
            var _argIndex: Int = 1
            // Parameters are numbered from 1, so index 1 fills the only ? in the query, and key is
            // always bound as text.
            _stmt.bindText(_argIndex, key)
            // Indexes are looked up by column name rather than assumed from position, so the order
            // in which SELECT * returns columns does not matter. Each lookup throws if its column
            // is absent, which ends the call before any row is read.
            val _cursorIndexOfTrackId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "track_id")
            val _cursorIndexOfAudioContentType: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "audio_content_type")
            val _cursorIndexOfOrder: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "order")
            val _cursorIndexOfLastPlaybackPosition: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "last_playback_position")
            val _cursorIndexOfIsActive: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "is_active")
            val _cursorIndexOfListened: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "listened")
            val _cursorIndexOfAssetId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "asset_id")
            val _cursorIndexOfAudioId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "audio_id")
            val _cursorIndexOfAudioUrl: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "audio_url")
            val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "title")
            val _cursorIndexOfSectionTitle: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "section_title")
            val _cursorIndexOfCollectionId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "collection_id")
            val _cursorIndexOfCollectionTitle: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "collection_title")
            val _cursorIndexOfCollectionType: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "collection_type")
            val _cursorIndexOfCollectionPosition: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "collection_position")
            val _cursorIndexOfContentPosition: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "content_position")
            val _cursorIndexOfSourcePosition: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "source_position")
            val _cursorIndexOfContentTag: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "content_tag")
            val _cursorIndexOfImageUrl: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "image_url")
            val _cursorIndexOfDuration: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "duration")
            val _cursorIndexOfDatePublished: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "date_published")
            val _cursorIndexOfDateRevised: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "date_revised")
            val _cursorIndexOfContentSource: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "content_source")
            val _cursorIndexOfLeadFormat: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "lead_format")
            val _cursorIndexOfEditionId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "edition_id")
            val _cursorIndexOfEditionDate: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "edition_date")
            val _cursorIndexOfUpdatedAt: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "updated_at")
            val _cursorIndexOfAudioQueueType: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "audio_queue_type")
            val _cursorIndexOfQueueTypeOrigin: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "queue_type_origin")
            val _cursorIndexOfRead: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "read")
            val _cursorIndexOfIsAiGenerated: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "is_ai_generated")
            val _cursorIndexOfIsPremiumPodcast: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "is_premium_podcast")
            val _cursorIndexOfIsLive: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "is_live")
            val _cursorIndexOfIsTrailer: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "is_trailer")
            val _cursorIndexOfContentCategoryType: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "content_category_type")
            val _cursorIndexOfSectionBrand: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "section_brand")
            val _cursorIndexOfShowType: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "show_type")
            val _cursorIndexOfNarrationArticleId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "narration_article_id")
            // The next nine lookups cover the podcast_recommender_ columns, which are read only to
            // build the nested recommender entity further down.
            val _cursorIndexOfLinkedArticleId: Int =
                    CursorUtil.getColumnIndexOrThrow(_stmt, "podcast_recommender_linked_article_id")
            val _cursorIndexOfScore: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "podcast_recommender_score")
            val _cursorIndexOfEmbeddingScore: Int =
                    CursorUtil.getColumnIndexOrThrow(_stmt, "podcast_recommender_embedding_score")
            val _cursorIndexOfRank: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "podcast_recommender_rank")
            val _cursorIndexOfShowTitle: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "podcast_recommender_show_title")
            val _cursorIndexOfTimelinessTag: Int =
                    CursorUtil.getColumnIndexOrThrow(_stmt, "podcast_recommender_timeliness_tag")
            val _cursorIndexOfDatedContentLabels: Int =
                    CursorUtil.getColumnIndexOrThrow(_stmt, "podcast_recommender_dated_content_labels")
            val _cursorIndexOfContentId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "podcast_recommender_content_id")
            val _cursorIndexOfContentType: Int =
                    CursorUtil.getColumnIndexOrThrow(_stmt, "podcast_recommender_content_type")
            // step moves to the first result row and reports whether one exists. With LIMIT 1 it
            // is called only once, and false leads straight to a null result.
            val _result: AudioTrackItemEntity?
            if (_stmt.step()) {
                val _tmpTrackId: String
                // Fields declared non-null here, such as track_id, audio_url and title, are read
                // without an isNull check, so the mapping depends on the table never storing NULL
                // in those columns.
                _tmpTrackId = _stmt.getText(_cursorIndexOfTrackId)
                val _tmpAudioContentType: Int
                // Integer columns come back as Long and are narrowed with toInt, which keeps the
                // low 32 bits. A stored 5 stays 5, and a stored 4294967301 also becomes 5.
                _tmpAudioContentType = _stmt.getLong(_cursorIndexOfAudioContentType).toInt()
                val _tmpOrder: Int
                _tmpOrder = _stmt.getLong(_cursorIndexOfOrder).toInt()
                val _tmpLastPlaybackPosition: Long
                // last_playback_position is kept as a full Long with no narrowing, as are duration
                // and updated_at further down.
                _tmpLastPlaybackPosition = _stmt.getLong(_cursorIndexOfLastPlaybackPosition)
                val _tmpIsActive: Boolean
                // Flags are stored as integers, and any non-zero value reads as true, so 1 and 2
                // both give true and 0 gives false. The toInt runs before the comparison, so a
                // stored 4294967296 narrows to 0 and reads as false.
                _tmpIsActive = _stmt.getLong(_cursorIndexOfIsActive).toInt() != 0
                val _tmpListened: Boolean
                _tmpListened = _stmt.getLong(_cursorIndexOfListened).toInt() != 0
                // Nullable columns are tested with isNull before reading, so an SQL NULL reaches
                // the entity as Kotlin null and not as whatever getText would return. The same
                // pattern repeats for every String?, Int? and Double? field below.
                val _tmpAssetId: String?
                if (_stmt.isNull(_cursorIndexOfAssetId)) {
                    _tmpAssetId = null
                } else {
                    _tmpAssetId = _stmt.getText(_cursorIndexOfAssetId)
                }
                val _tmpAudioId: String?
                if (_stmt.isNull(_cursorIndexOfAudioId)) {
                    _tmpAudioId = null
                } else {
                    _tmpAudioId = _stmt.getText(_cursorIndexOfAudioId)
                }
                val _tmpAudioUrl: String
                _tmpAudioUrl = _stmt.getText(_cursorIndexOfAudioUrl)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
                val _tmpSectionTitle: String
                _tmpSectionTitle = _stmt.getText(_cursorIndexOfSectionTitle)
                val _tmpCollectionId: String
                _tmpCollectionId = _stmt.getText(_cursorIndexOfCollectionId)
                val _tmpCollectionTitle: String
                _tmpCollectionTitle = _stmt.getText(_cursorIndexOfCollectionTitle)
                val _tmpCollectionType: String
                _tmpCollectionType = _stmt.getText(_cursorIndexOfCollectionType)
                val _tmpCollectionPosition: Int
                _tmpCollectionPosition = _stmt.getLong(_cursorIndexOfCollectionPosition).toInt()
                val _tmpContentPosition: Int
                _tmpContentPosition = _stmt.getLong(_cursorIndexOfContentPosition).toInt()
                // source_position is the one position column that may be NULL. collection_position
                // and content_position above are read unconditionally.
                val _tmpSourcePosition: Int?
                if (_stmt.isNull(_cursorIndexOfSourcePosition)) {
                    _tmpSourcePosition = null
                } else {
                    _tmpSourcePosition = _stmt.getLong(_cursorIndexOfSourcePosition).toInt()
                }
                val _tmpContentTag: String
                _tmpContentTag = _stmt.getText(_cursorIndexOfContentTag)
                val _tmpImageUrl: String?
                if (_stmt.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl)
                }
                val _tmpDuration: Long
                _tmpDuration = _stmt.getLong(_cursorIndexOfDuration)
                val _tmpDatePublished: String
                // Both dates come back as raw text and are passed on unparsed, and no format is
                // checked here.
                _tmpDatePublished = _stmt.getText(_cursorIndexOfDatePublished)
                val _tmpDateRevised: String
                _tmpDateRevised = _stmt.getText(_cursorIndexOfDateRevised)
                val _tmpContentSource: String?
                if (_stmt.isNull(_cursorIndexOfContentSource)) {
                    _tmpContentSource = null
                } else {
                    _tmpContentSource = _stmt.getText(_cursorIndexOfContentSource)
                }
                val _tmpLeadFormat: String
                // lead_format, edition_id and edition_date are required text columns and are read
                // without a null check.
                _tmpLeadFormat = _stmt.getText(_cursorIndexOfLeadFormat)
                val _tmpEditionId: String
                _tmpEditionId = _stmt.getText(_cursorIndexOfEditionId)
                val _tmpEditionDate: String
                _tmpEditionDate = _stmt.getText(_cursorIndexOfEditionDate)
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt)
                val _tmpAudioQueueType: Int
                _tmpAudioQueueType = _stmt.getLong(_cursorIndexOfAudioQueueType).toInt()
                // queue_type_origin is optional while audio_queue_type above is not, so a row can
                // carry a queue type with no recorded origin.
                val _tmpQueueTypeOrigin: Int?
                if (_stmt.isNull(_cursorIndexOfQueueTypeOrigin)) {
                    _tmpQueueTypeOrigin = null
                } else {
                    _tmpQueueTypeOrigin = _stmt.getLong(_cursorIndexOfQueueTypeOrigin).toInt()
                }
                val _tmpRead: Boolean
                _tmpRead = _stmt.getLong(_cursorIndexOfRead).toInt() != 0
                val _tmpIsAiGenerated: Boolean
                _tmpIsAiGenerated = _stmt.getLong(_cursorIndexOfIsAiGenerated).toInt() != 0
                val _tmpIsPremiumPodcast: Boolean
                _tmpIsPremiumPodcast = _stmt.getLong(_cursorIndexOfIsPremiumPodcast).toInt() != 0
                val _tmpIsLive: Boolean
                _tmpIsLive = _stmt.getLong(_cursorIndexOfIsLive).toInt() != 0
                val _tmpIsTrailer: Boolean
                _tmpIsTrailer = _stmt.getLong(_cursorIndexOfIsTrailer).toInt() != 0
                val _tmpContentCategoryType: String
                _tmpContentCategoryType = _stmt.getText(_cursorIndexOfContentCategoryType)
                // section_brand, show_type and narration_article_id are each optional and may all
                // be null in the same row.
                val _tmpSectionBrand: String?
                if (_stmt.isNull(_cursorIndexOfSectionBrand)) {
                    _tmpSectionBrand = null
                } else {
                    _tmpSectionBrand = _stmt.getText(_cursorIndexOfSectionBrand)
                }
                val _tmpShowType: String?
                if (_stmt.isNull(_cursorIndexOfShowType)) {
                    _tmpShowType = null
                } else {
                    _tmpShowType = _stmt.getText(_cursorIndexOfShowType)
                }
                val _tmpNarrationArticleId: String?
                if (_stmt.isNull(_cursorIndexOfNarrationArticleId)) {
                    _tmpNarrationArticleId = null
                } else {
                    _tmpNarrationArticleId = _stmt.getText(_cursorIndexOfNarrationArticleId)
                }
                // The nested recommender is null only when all nine podcast_recommender_ columns
                // are NULL. If any one of them holds a value, for example only
                // podcast_recommender_score = 0.7, an entity is still built, with score 0.7 and
                // every other recommender field null.
                val _tmpPodcastRecommender: AudioTrackPodcastRecommenderEntity?
                if (_stmt.isNull(_cursorIndexOfLinkedArticleId) && _stmt.isNull(_cursorIndexOfScore) &&
                        _stmt.isNull(_cursorIndexOfEmbeddingScore) &&
                        _stmt.isNull(_cursorIndexOfRank) &&
                        _stmt.isNull(_cursorIndexOfShowTitle) &&
                        _stmt.isNull(_cursorIndexOfTimelinessTag) &&
                        _stmt.isNull(_cursorIndexOfDatedContentLabels) &&
                        _stmt.isNull(_cursorIndexOfContentId) && _stmt.isNull(_cursorIndexOfContentType)) {
                    _tmpPodcastRecommender = null
                } else {
                    val _tmpLinkedArticleId: String?
                    if (_stmt.isNull(_cursorIndexOfLinkedArticleId)) {
                        _tmpLinkedArticleId = null
                    } else {
                        _tmpLinkedArticleId = _stmt.getText(_cursorIndexOfLinkedArticleId)
                    }
                    val _tmpScore: Double?
                    if (_stmt.isNull(_cursorIndexOfScore)) {
                        _tmpScore = null
                    } else {
                        // Both scores are read as Double, while rank below goes through getLong
                        // and toInt like the other integer columns.
                        _tmpScore = _stmt.getDouble(_cursorIndexOfScore)
                    }
                    val _tmpEmbeddingScore: Double?
                    if (_stmt.isNull(_cursorIndexOfEmbeddingScore)) {
                        _tmpEmbeddingScore = null
                    } else {
                        _tmpEmbeddingScore = _stmt.getDouble(_cursorIndexOfEmbeddingScore)
                    }
                    val _tmpRank: Int?
                    if (_stmt.isNull(_cursorIndexOfRank)) {
                        _tmpRank = null
                    } else {
                        _tmpRank = _stmt.getLong(_cursorIndexOfRank).toInt()
                    }
                    val _tmpShowTitle: String?
                    if (_stmt.isNull(_cursorIndexOfShowTitle)) {
                        _tmpShowTitle = null
                    } else {
                        _tmpShowTitle = _stmt.getText(_cursorIndexOfShowTitle)
                    }
                    val _tmpTimelinessTag: String?
                    if (_stmt.isNull(_cursorIndexOfTimelinessTag)) {
                        _tmpTimelinessTag = null
                    } else {
                        _tmpTimelinessTag = _stmt.getText(_cursorIndexOfTimelinessTag)
                    }
                    // The labels column is first read as raw text into _tmp, which keeps the NULL
                    // check apart from the list conversion.
                    val _tmp: String?
                    if (_stmt.isNull(_cursorIndexOfDatedContentLabels)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_cursorIndexOfDatedContentLabels)
                    }
                    val _tmpDatedContentLabels: List<String>?
                    _tmpDatedContentLabels = converters.typeConverters().toStringList(_tmp)
                    val _tmpContentId: String?
                    if (_stmt.isNull(_cursorIndexOfContentId)) {
                        _tmpContentId = null
                    } else {
                        _tmpContentId = _stmt.getText(_cursorIndexOfContentId)
                    }
                    val _tmpContentType: String?
                    if (_stmt.isNull(_cursorIndexOfContentType)) {
                        _tmpContentType = null
                    } else {
                        _tmpContentType = _stmt.getText(_cursorIndexOfContentType)
                    }
                    // Arguments are passed by position in the constructor's order, which differs
                    // from the column order above: the two scores come first and the labels list
                    // comes last. Several neighbours share a type, such as the two Doubles or the
                    // String ids, so swapping them still compiles but mixes up fields.
                    _tmpPodcastRecommender = AudioTrackPodcastRecommenderEntity(_tmpScore, _tmpEmbeddingScore,
                            _tmpRank, _tmpLinkedArticleId, _tmpShowTitle, _tmpTimelinessTag,
                            _tmpContentId, _tmpContentType, _tmpDatedContentLabels)
                }
                // All 39 values go to AudioTrackItemEntity by position. Adjacent String fields
                // such as title and section title, or the run of Boolean flags, would swap
                // silently if this order and the constructor's drifted apart, so both load methods
                // must change along with the entity.
                _result =
                        AudioTrackItemEntity(_tmpTrackId, _tmpAudioContentType, _tmpOrder,
                                _tmpLastPlaybackPosition, _tmpIsActive, _tmpListened, _tmpAssetId,
                                _tmpAudioId, _tmpAudioUrl, _tmpTitle, _tmpSectionTitle,
                                _tmpCollectionId, _tmpCollectionTitle, _tmpCollectionType,
                                _tmpCollectionPosition, _tmpContentPosition, _tmpSourcePosition,
                                _tmpContentTag, _tmpImageUrl, _tmpDuration, _tmpDatePublished,
                                _tmpDateRevised, _tmpContentSource, _tmpLeadFormat, _tmpEditionId,
                                _tmpEditionDate, _tmpUpdatedAt, _tmpAudioQueueType,
                                _tmpQueueTypeOrigin, _tmpRead, _tmpIsAiGenerated,
                                _tmpIsPremiumPodcast, _tmpIsLive, _tmpIsTrailer,
                                _tmpContentCategoryType, _tmpSectionBrand, _tmpShowType,
                                _tmpNarrationArticleId, _tmpPodcastRecommender)
            } else {
                // No row matched key, so the caller receives null and not an exception.
                _result = null
            }
            // Returning from inside try still runs the finally block, so the statement is closed
            // after the entity is built and before the caller receives it.
            return _result
        } finally {
            // close runs exactly once per call on every path, because the statement was prepared
            // before try was entered. A throw from prepare itself leaves nothing to close.
            _stmt.close()
        }
    }

    /**
     * Returns the first row whose audio_id equals key as an AudioTrackItemEntity, or null when
     * none matches. Its column reading and entity building mirror loadByTrackId step for step, so
     * a change to the table or the entity has to be made in both methods.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadByAudioId(_connection: SqlConnection): Any? {
        // This query has no LIMIT, but step is called only once below. Only the first row returned
        // is mapped, and any further rows sharing the audio_id are left unread when the statement
        // closes.
        val _stmt: SqlStatement = _connection.prepare("SELECT * FROM audio_track_item WHERE audio_id = ?")
        try {
            var _argIndex: Int = 1
            // key is bound to audio_id here, while the same key string means a track id when mode
            // is not 0, so the caller must pair each key with the matching mode.
            _stmt.bindText(_argIndex, key)
            // Column indexes are resolved by name exactly as in loadByTrackId, and a missing
            // column throws before step runs.
            val _cursorIndexOfTrackId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "track_id")
            val _cursorIndexOfAudioContentType: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "audio_content_type")
            val _cursorIndexOfOrder: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "order")
            val _cursorIndexOfLastPlaybackPosition: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "last_playback_position")
            val _cursorIndexOfIsActive: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "is_active")
            val _cursorIndexOfListened: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "listened")
            val _cursorIndexOfAssetId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "asset_id")
            val _cursorIndexOfAudioId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "audio_id")
            val _cursorIndexOfAudioUrl: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "audio_url")
            val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "title")
            val _cursorIndexOfSectionTitle: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "section_title")
            val _cursorIndexOfCollectionId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "collection_id")
            val _cursorIndexOfCollectionTitle: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "collection_title")
            val _cursorIndexOfCollectionType: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "collection_type")
            val _cursorIndexOfCollectionPosition: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "collection_position")
            val _cursorIndexOfContentPosition: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "content_position")
            val _cursorIndexOfSourcePosition: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "source_position")
            val _cursorIndexOfContentTag: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "content_tag")
            val _cursorIndexOfImageUrl: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "image_url")
            val _cursorIndexOfDuration: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "duration")
            val _cursorIndexOfDatePublished: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "date_published")
            val _cursorIndexOfDateRevised: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "date_revised")
            val _cursorIndexOfContentSource: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "content_source")
            val _cursorIndexOfLeadFormat: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "lead_format")
            val _cursorIndexOfEditionId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "edition_id")
            val _cursorIndexOfEditionDate: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "edition_date")
            val _cursorIndexOfUpdatedAt: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "updated_at")
            val _cursorIndexOfAudioQueueType: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "audio_queue_type")
            val _cursorIndexOfQueueTypeOrigin: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "queue_type_origin")
            val _cursorIndexOfRead: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "read")
            val _cursorIndexOfIsAiGenerated: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "is_ai_generated")
            val _cursorIndexOfIsPremiumPodcast: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "is_premium_podcast")
            val _cursorIndexOfIsLive: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "is_live")
            val _cursorIndexOfIsTrailer: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "is_trailer")
            val _cursorIndexOfContentCategoryType: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "content_category_type")
            val _cursorIndexOfSectionBrand: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "section_brand")
            val _cursorIndexOfShowType: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "show_type")
            val _cursorIndexOfNarrationArticleId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "narration_article_id")
            // The podcast_recommender_ lookups again feed only the nested recommender entity.
            val _cursorIndexOfLinkedArticleId: Int =
                    CursorUtil.getColumnIndexOrThrow(_stmt, "podcast_recommender_linked_article_id")
            val _cursorIndexOfScore: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "podcast_recommender_score")
            val _cursorIndexOfEmbeddingScore: Int =
                    CursorUtil.getColumnIndexOrThrow(_stmt, "podcast_recommender_embedding_score")
            val _cursorIndexOfRank: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "podcast_recommender_rank")
            val _cursorIndexOfShowTitle: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "podcast_recommender_show_title")
            val _cursorIndexOfTimelinessTag: Int =
                    CursorUtil.getColumnIndexOrThrow(_stmt, "podcast_recommender_timeliness_tag")
            val _cursorIndexOfDatedContentLabels: Int =
                    CursorUtil.getColumnIndexOrThrow(_stmt, "podcast_recommender_dated_content_labels")
            val _cursorIndexOfContentId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "podcast_recommender_content_id")
            val _cursorIndexOfContentType: Int =
                    CursorUtil.getColumnIndexOrThrow(_stmt, "podcast_recommender_content_type")
            val _result: AudioTrackItemEntity?
            if (_stmt.step()) {
                val _tmpTrackId: String
                _tmpTrackId = _stmt.getText(_cursorIndexOfTrackId)
                val _tmpAudioContentType: Int
                // As in the other method, toInt keeps only the low 32 bits of each integer column.
                _tmpAudioContentType = _stmt.getLong(_cursorIndexOfAudioContentType).toInt()
                val _tmpOrder: Int
                _tmpOrder = _stmt.getLong(_cursorIndexOfOrder).toInt()
                val _tmpLastPlaybackPosition: Long
                _tmpLastPlaybackPosition = _stmt.getLong(_cursorIndexOfLastPlaybackPosition)
                val _tmpIsActive: Boolean
                // Non-zero reads as true, so a stored 1 gives true and a stored 0 gives false.
                _tmpIsActive = _stmt.getLong(_cursorIndexOfIsActive).toInt() != 0
                val _tmpListened: Boolean
                _tmpListened = _stmt.getLong(_cursorIndexOfListened).toInt() != 0
                val _tmpAssetId: String?
                if (_stmt.isNull(_cursorIndexOfAssetId)) {
                    _tmpAssetId = null
                } else {
                    _tmpAssetId = _stmt.getText(_cursorIndexOfAssetId)
                }
                val _tmpAudioId: String?
                if (_stmt.isNull(_cursorIndexOfAudioId)) {
                    _tmpAudioId = null
                } else {
                    _tmpAudioId = _stmt.getText(_cursorIndexOfAudioId)
                }
                val _tmpAudioUrl: String
                _tmpAudioUrl = _stmt.getText(_cursorIndexOfAudioUrl)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
                val _tmpSectionTitle: String
                _tmpSectionTitle = _stmt.getText(_cursorIndexOfSectionTitle)
                val _tmpCollectionId: String
                _tmpCollectionId = _stmt.getText(_cursorIndexOfCollectionId)
                val _tmpCollectionTitle: String
                _tmpCollectionTitle = _stmt.getText(_cursorIndexOfCollectionTitle)
                val _tmpCollectionType: String
                _tmpCollectionType = _stmt.getText(_cursorIndexOfCollectionType)
                val _tmpCollectionPosition: Int
                _tmpCollectionPosition = _stmt.getLong(_cursorIndexOfCollectionPosition).toInt()
                val _tmpContentPosition: Int
                _tmpContentPosition = _stmt.getLong(_cursorIndexOfContentPosition).toInt()
                val _tmpSourcePosition: Int?
                if (_stmt.isNull(_cursorIndexOfSourcePosition)) {
                    _tmpSourcePosition = null
                } else {
                    _tmpSourcePosition = _stmt.getLong(_cursorIndexOfSourcePosition).toInt()
                }
                val _tmpContentTag: String
                _tmpContentTag = _stmt.getText(_cursorIndexOfContentTag)
                val _tmpImageUrl: String?
                if (_stmt.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl)
                }
                val _tmpDuration: Long
                _tmpDuration = _stmt.getLong(_cursorIndexOfDuration)
                val _tmpDatePublished: String
                _tmpDatePublished = _stmt.getText(_cursorIndexOfDatePublished)
                val _tmpDateRevised: String
                _tmpDateRevised = _stmt.getText(_cursorIndexOfDateRevised)
                val _tmpContentSource: String?
                if (_stmt.isNull(_cursorIndexOfContentSource)) {
                    _tmpContentSource = null
                } else {
                    _tmpContentSource = _stmt.getText(_cursorIndexOfContentSource)
                }
                val _tmpLeadFormat: String
                _tmpLeadFormat = _stmt.getText(_cursorIndexOfLeadFormat)
                val _tmpEditionId: String
                _tmpEditionId = _stmt.getText(_cursorIndexOfEditionId)
                val _tmpEditionDate: String
                _tmpEditionDate = _stmt.getText(_cursorIndexOfEditionDate)
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt)
                val _tmpAudioQueueType: Int
                _tmpAudioQueueType = _stmt.getLong(_cursorIndexOfAudioQueueType).toInt()
                val _tmpQueueTypeOrigin: Int?
                if (_stmt.isNull(_cursorIndexOfQueueTypeOrigin)) {
                    _tmpQueueTypeOrigin = null
                } else {
                    _tmpQueueTypeOrigin = _stmt.getLong(_cursorIndexOfQueueTypeOrigin).toInt()
                }
                val _tmpRead: Boolean
                _tmpRead = _stmt.getLong(_cursorIndexOfRead).toInt() != 0
                val _tmpIsAiGenerated: Boolean
                _tmpIsAiGenerated = _stmt.getLong(_cursorIndexOfIsAiGenerated).toInt() != 0
                val _tmpIsPremiumPodcast: Boolean
                _tmpIsPremiumPodcast = _stmt.getLong(_cursorIndexOfIsPremiumPodcast).toInt() != 0
                val _tmpIsLive: Boolean
                _tmpIsLive = _stmt.getLong(_cursorIndexOfIsLive).toInt() != 0
                val _tmpIsTrailer: Boolean
                _tmpIsTrailer = _stmt.getLong(_cursorIndexOfIsTrailer).toInt() != 0
                val _tmpContentCategoryType: String
                _tmpContentCategoryType = _stmt.getText(_cursorIndexOfContentCategoryType)
                val _tmpSectionBrand: String?
                if (_stmt.isNull(_cursorIndexOfSectionBrand)) {
                    _tmpSectionBrand = null
                } else {
                    _tmpSectionBrand = _stmt.getText(_cursorIndexOfSectionBrand)
                }
                val _tmpShowType: String?
                if (_stmt.isNull(_cursorIndexOfShowType)) {
                    _tmpShowType = null
                } else {
                    _tmpShowType = _stmt.getText(_cursorIndexOfShowType)
                }
                val _tmpNarrationArticleId: String?
                if (_stmt.isNull(_cursorIndexOfNarrationArticleId)) {
                    _tmpNarrationArticleId = null
                } else {
                    _tmpNarrationArticleId = _stmt.getText(_cursorIndexOfNarrationArticleId)
                }
                // As in the track id path, the recommender entity is null only if all nine
                // recommender columns are NULL.
                val _tmpPodcastRecommender: AudioTrackPodcastRecommenderEntity?
                if (_stmt.isNull(_cursorIndexOfLinkedArticleId) && _stmt.isNull(_cursorIndexOfScore) &&
                        _stmt.isNull(_cursorIndexOfEmbeddingScore) &&
                        _stmt.isNull(_cursorIndexOfRank) &&
                        _stmt.isNull(_cursorIndexOfShowTitle) &&
                        _stmt.isNull(_cursorIndexOfTimelinessTag) &&
                        _stmt.isNull(_cursorIndexOfDatedContentLabels) &&
                        _stmt.isNull(_cursorIndexOfContentId) && _stmt.isNull(_cursorIndexOfContentType)) {
                    _tmpPodcastRecommender = null
                } else {
                    val _tmpLinkedArticleId: String?
                    if (_stmt.isNull(_cursorIndexOfLinkedArticleId)) {
                        _tmpLinkedArticleId = null
                    } else {
                        _tmpLinkedArticleId = _stmt.getText(_cursorIndexOfLinkedArticleId)
                    }
                    val _tmpScore: Double?
                    if (_stmt.isNull(_cursorIndexOfScore)) {
                        _tmpScore = null
                    } else {
                        // A score is read only when the column is present. A stored 0.0 stays 0.0
                        // and is not treated as missing.
                        _tmpScore = _stmt.getDouble(_cursorIndexOfScore)
                    }
                    val _tmpEmbeddingScore: Double?
                    if (_stmt.isNull(_cursorIndexOfEmbeddingScore)) {
                        _tmpEmbeddingScore = null
                    } else {
                        _tmpEmbeddingScore = _stmt.getDouble(_cursorIndexOfEmbeddingScore)
                    }
                    val _tmpRank: Int?
                    if (_stmt.isNull(_cursorIndexOfRank)) {
                        _tmpRank = null
                    } else {
                        _tmpRank = _stmt.getLong(_cursorIndexOfRank).toInt()
                    }
                    val _tmpShowTitle: String?
                    if (_stmt.isNull(_cursorIndexOfShowTitle)) {
                        _tmpShowTitle = null
                    } else {
                        _tmpShowTitle = _stmt.getText(_cursorIndexOfShowTitle)
                    }
                    val _tmpTimelinessTag: String?
                    if (_stmt.isNull(_cursorIndexOfTimelinessTag)) {
                        _tmpTimelinessTag = null
                    } else {
                        _tmpTimelinessTag = _stmt.getText(_cursorIndexOfTimelinessTag)
                    }
                    val _tmp: String?
                    if (_stmt.isNull(_cursorIndexOfDatedContentLabels)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_cursorIndexOfDatedContentLabels)
                    }
                    val _tmpDatedContentLabels: List<String>?
                    _tmpDatedContentLabels = converters.typeConverters().toStringList(_tmp)
                    val _tmpContentId: String?
                    if (_stmt.isNull(_cursorIndexOfContentId)) {
                        _tmpContentId = null
                    } else {
                        _tmpContentId = _stmt.getText(_cursorIndexOfContentId)
                    }
                    val _tmpContentType: String?
                    if (_stmt.isNull(_cursorIndexOfContentType)) {
                        _tmpContentType = null
                    } else {
                        _tmpContentType = _stmt.getText(_cursorIndexOfContentType)
                    }
                    // The recommender constructor takes the scores first and the labels list last,
                    // which is not the column order. Keep it in step with loadByTrackId.
                    _tmpPodcastRecommender = AudioTrackPodcastRecommenderEntity(_tmpScore, _tmpEmbeddingScore,
                            _tmpRank, _tmpLinkedArticleId, _tmpShowTitle, _tmpTimelinessTag,
                            _tmpContentId, _tmpContentType, _tmpDatedContentLabels)
                }
                // The entity is built from the same positional argument list as in loadByTrackId,
                // so both mappers yield equal entities for the same row.
                _result =
                        AudioTrackItemEntity(_tmpTrackId, _tmpAudioContentType, _tmpOrder,
                                _tmpLastPlaybackPosition, _tmpIsActive, _tmpListened, _tmpAssetId,
                                _tmpAudioId, _tmpAudioUrl, _tmpTitle, _tmpSectionTitle,
                                _tmpCollectionId, _tmpCollectionTitle, _tmpCollectionType,
                                _tmpCollectionPosition, _tmpContentPosition, _tmpSourcePosition,
                                _tmpContentTag, _tmpImageUrl, _tmpDuration, _tmpDatePublished,
                                _tmpDateRevised, _tmpContentSource, _tmpLeadFormat, _tmpEditionId,
                                _tmpEditionDate, _tmpUpdatedAt, _tmpAudioQueueType,
                                _tmpQueueTypeOrigin, _tmpRead, _tmpIsAiGenerated,
                                _tmpIsPremiumPodcast, _tmpIsLive, _tmpIsTrailer,
                                _tmpContentCategoryType, _tmpSectionBrand, _tmpShowType,
                                _tmpNarrationArticleId, _tmpPodcastRecommender)
            } else {
                // No matching row gives null.
                _result = null
            }
            return _result
        } finally {
            // The statement is closed on every path, including when a column lookup or a read
            // throws.
            _stmt.close()
        }
    }
}
