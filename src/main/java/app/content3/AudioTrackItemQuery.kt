/*
 * Reads rows of the audio_track_item table and turns each into an EmbeddedAudioTrackItemData that
 * holds the AudioTrackItemEntity and two history lists. The constructor's variant picks the query:
 * every row, every row ordered by `order`, or at most one row with is_active = 1. Each query runs
 * in two passes over one statement. The first pass collects audio_id and track_id keys into two
 * maps, one empty list per key, and hands the maps to the dao's history loaders. After reset, the
 * second pass builds the entities and attaches the list stored under each row's keys, and finally
 * closes the statement.
 */
package app.content3

import audio.entity.AudioTrackItemEntity
import audio.entity.EmbeddedAudioTrackItemData

/**
 * Holds the dao used to load related histories and the variant fixed at construction, and
 * implements Function1 so callers run a query by invoking the object with a connection. The same
 * instance can be invoked many times; it keeps no state between calls beyond these two fields.
 */
class AudioTrackItemQuery(val dao: HistoryDao2, val variant: Int) : Function1<wv.a_2, Any?> {
    // variant 0: all track items, 1: all track items sorted by `order`, else: the single active track item
    override fun invoke(connection: wv.a_2): Any? {
        // Only 0 and 1 are matched exactly, so any other value, such as 2 or -1, falls through to
        // the single active item query.
        return when (variant) {
            0 -> {
                // No ORDER BY is given here, so the list comes back in whatever order the database
                // yields the rows; use variant 1 when the `order` column must decide the sequence.
                val _stmt = connection.v1("SELECT * FROM audio_track_item")
                // The try lets the finally block close the statement even if reading a row,
                // building an entity or loading histories throws.
                try {
                    // Keyed by audio_id values. Only keys seen in the first pass get an entry,
                    // each starting as an empty ArrayList, and this map is passed to
                    // loadHistoriesByAudioUrl.
                    val oneToManyRelations = uk.e_2<String, ArrayList<Any>>(0)
                    // Keyed by track_id values, one empty list per distinct track_id, and passed
                    // to loadHistoriesByArticleTagId.
                    val oneToManyRelations_1 = uk.e_2<String, ArrayList<Any>>(0)
                    // Each column index is looked up by name once, before any loop, and reused for
                    // every row in both passes. The same 38 names are used in all three queries,
                    // and each maps to one argument of the AudioTrackItemEntity constructor.
                    val _columnIndexOfTrackId = vi.a_2.t(_stmt, "track_id")
                    val _columnIndexOfAudioContentType = vi.a_2.t(_stmt, "audio_content_type")
                    val _columnIndexOfOrder = vi.a_2.t(_stmt, "order")
                    val _columnIndexOfLastPlaybackPosition = vi.a_2.t(_stmt, "last_playback_position")
                    val _columnIndexOfIsActive = vi.a_2.t(_stmt, "is_active")
                    val _columnIndexOfListened = vi.a_2.t(_stmt, "listened")
                    val _columnIndexOfAssetId = vi.a_2.t(_stmt, "asset_id")
                    val _columnIndexOfAudioId = vi.a_2.t(_stmt, "audio_id")
                    val _columnIndexOfAudioUrl = vi.a_2.t(_stmt, "audio_url")
                    val _columnIndexOfTitle = vi.a_2.t(_stmt, "title")
                    val _columnIndexOfSectionTitle = vi.a_2.t(_stmt, "section_title")
                    val _columnIndexOfCollectionId = vi.a_2.t(_stmt, "collection_id")
                    val _columnIndexOfCollectionTitle = vi.a_2.t(_stmt, "collection_title")
                    val _columnIndexOfCollectionType = vi.a_2.t(_stmt, "collection_type")
                    val _columnIndexOfCollectionPosition = vi.a_2.t(_stmt, "collection_position")
                    val _columnIndexOfContentPosition = vi.a_2.t(_stmt, "content_position")
                    val _columnIndexOfSourcePosition = vi.a_2.t(_stmt, "source_position")
                    val _columnIndexOfContentTag = vi.a_2.t(_stmt, "content_tag")
                    val _columnIndexOfImageUrl = vi.a_2.t(_stmt, "image_url")
                    val _columnIndexOfDuration = vi.a_2.t(_stmt, "duration")
                    val _columnIndexOfDatePublished = vi.a_2.t(_stmt, "date_published")
                    val _columnIndexOfDateRevised = vi.a_2.t(_stmt, "date_revised")
                    val _columnIndexOfContentSource = vi.a_2.t(_stmt, "content_source")
                    val _columnIndexOfLeadFormat = vi.a_2.t(_stmt, "lead_format")
                    val _columnIndexOfEditionId = vi.a_2.t(_stmt, "edition_id")
                    val _columnIndexOfEditionDate = vi.a_2.t(_stmt, "edition_date")
                    val _columnIndexOfUpdatedAt = vi.a_2.t(_stmt, "updated_at")
                    val _columnIndexOfAudioQueueType = vi.a_2.t(_stmt, "audio_queue_type")
                    val _columnIndexOfQueueTypeOrigin = vi.a_2.t(_stmt, "queue_type_origin")
                    val _columnIndexOfRead = vi.a_2.t(_stmt, "read")
                    val _columnIndexOfIsAiGenerated = vi.a_2.t(_stmt, "is_ai_generated")
                    val _columnIndexOfIsPremiumPodcast = vi.a_2.t(_stmt, "is_premium_podcast")
                    val _columnIndexOfIsLive = vi.a_2.t(_stmt, "is_live")
                    val _columnIndexOfIsTrailer = vi.a_2.t(_stmt, "is_trailer")
                    val _columnIndexOfContentCategoryType = vi.a_2.t(_stmt, "content_category_type")
                    val _columnIndexOfSectionBrand = vi.a_2.t(_stmt, "section_brand")
                    val _columnIndexOfShowType = vi.a_2.t(_stmt, "show_type")
                    val _columnIndexOfNarrationArticleId = vi.a_2.t(_stmt, "narration_article_id")
                    // First pass: it only gathers keys and builds no entities, so the dao can fill
                    // the lists for all rows at once before any item is made.
                    while (_stmt.r1()) {
                        val _tmpKey: String?
                        if (_stmt.isNull(_columnIndexOfAudioId)) {
                            _tmpKey = null
                        } else {
                            _tmpKey = _stmt.U0(_columnIndexOfAudioId)
                        }
                        // Rows without an audio_id add nothing to the audio_id map; in the second
                        // pass they get their own empty list instead of a lookup.
                        if (_tmpKey != null) {
                            // The containsKey check means two rows with the same audio_id share
                            // one entry. Example: rows A and B both with audio_id "x" put one list
                            // under "x", and it is not replaced when B is seen.
                            if (!oneToManyRelations.containsKey(_tmpKey)) {
                                oneToManyRelations.put(_tmpKey, ArrayList())
                            }
                        }
                        val _tmpKey_1: String
                        // track_id is read without a null check, so every row adds a key to the
                        // second map.
                        _tmpKey_1 = _stmt.U0(_columnIndexOfTrackId)
                        // A repeated track_id keeps the list already stored, as with audio_id
                        // above.
                        if (!oneToManyRelations_1.containsKey(_tmpKey_1)) {
                            oneToManyRelations_1.put(_tmpKey_1, ArrayList())
                        }
                    }
                    // reset sits between the passes so the second loop can go over the same rows
                    // again; the maps must be complete before the dao calls below.
                    _stmt.reset()
                    // Despite the method name, the keys handed over are audio_id values, not
                    // audio_url values. The lists later attached to items are read back from this
                    // same map after the call returns.
                    this.dao.loadHistoriesByAudioUrl(connection, oneToManyRelations)
                    // Gets the track_id map. The second pass reads lists from it by track_id, so
                    // its keys must stay those put in during the first pass.
                    this.dao.loadHistoriesByArticleTagId(connection, oneToManyRelations_1)
                    // Built anew on each call and returned to the caller, so nothing here is
                    // shared between calls.
                    val _result = ArrayList<EmbeddedAudioTrackItemData>()
                    // Second pass: one EmbeddedAudioTrackItemData per row, added in the order the
                    // rows come back.
                    while (_stmt.r1()) {
                        val _tmpTrackId: String
                        _tmpTrackId = _stmt.U0(_columnIndexOfTrackId)
                        val _tmpAudioContentType: Int
                        // Integer columns are read as Long and narrowed with toInt, which keeps
                        // only the low 32 bits. Example: a stored 7 stays 7, but 4294967297
                        // becomes 1.
                        _tmpAudioContentType = _stmt.getLong(_columnIndexOfAudioContentType).toInt()
                        val _tmpOrder: Int
                        _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                        val _tmpLastPlaybackPosition: Long
                        // last_playback_position stays a Long with no narrowing.
                        _tmpLastPlaybackPosition = _stmt.getLong(_columnIndexOfLastPlaybackPosition)
                        val _tmpIsActive: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
                        // Booleans are stored as numbers, and any nonzero value after toInt counts
                        // as true. Example: 1 gives true, 0 gives false, 2 also gives true.
                        _tmpIsActive = _tmp != 0
                        val _tmpListened: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfListened).toInt()
                        _tmpListened = _tmp_1 != 0
                        val _tmpAssetId: String?
                        if (_stmt.isNull(_columnIndexOfAssetId)) {
                            _tmpAssetId = null
                        } else {
                            _tmpAssetId = _stmt.U0(_columnIndexOfAssetId)
                        }
                        val _tmpAudioId: String?
                        if (_stmt.isNull(_columnIndexOfAudioId)) {
                            _tmpAudioId = null
                        } else {
                            _tmpAudioId = _stmt.U0(_columnIndexOfAudioId)
                        }
                        val _tmpAudioUrl: String
                        // audio_url, title and the other non-null String fields are read without
                        // an isNull check, unlike the nullable ones above.
                        _tmpAudioUrl = _stmt.U0(_columnIndexOfAudioUrl)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.U0(_columnIndexOfTitle)
                        val _tmpSectionTitle: String
                        _tmpSectionTitle = _stmt.U0(_columnIndexOfSectionTitle)
                        val _tmpCollectionId: String
                        _tmpCollectionId = _stmt.U0(_columnIndexOfCollectionId)
                        val _tmpCollectionTitle: String
                        _tmpCollectionTitle = _stmt.U0(_columnIndexOfCollectionTitle)
                        val _tmpCollectionType: String
                        _tmpCollectionType = _stmt.U0(_columnIndexOfCollectionType)
                        val _tmpCollectionPosition: Int
                        // collection_position and content_position are non-null Ints, narrowed
                        // from Long like audio_content_type.
                        _tmpCollectionPosition = _stmt.getLong(_columnIndexOfCollectionPosition).toInt()
                        val _tmpContentPosition: Int
                        _tmpContentPosition = _stmt.getLong(_columnIndexOfContentPosition).toInt()
                        // source_position is the nullable Int: a NULL column gives null rather
                        // than 0, so callers can tell "unset" from position 0.
                        val _tmpSourcePosition: Int?
                        if (_stmt.isNull(_columnIndexOfSourcePosition)) {
                            _tmpSourcePosition = null
                        } else {
                            _tmpSourcePosition = _stmt.getLong(_columnIndexOfSourcePosition).toInt()
                        }
                        val _tmpContentTag: String
                        _tmpContentTag = _stmt.U0(_columnIndexOfContentTag)
                        val _tmpImageUrl: String?
                        if (_stmt.isNull(_columnIndexOfImageUrl)) {
                            _tmpImageUrl = null
                        } else {
                            _tmpImageUrl = _stmt.U0(_columnIndexOfImageUrl)
                        }
                        val _tmpDuration: Long
                        // duration is kept as a Long, with no toInt narrowing.
                        _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                        val _tmpDatePublished: String
                        _tmpDatePublished = _stmt.U0(_columnIndexOfDatePublished)
                        val _tmpDateRevised: String
                        _tmpDateRevised = _stmt.U0(_columnIndexOfDateRevised)
                        val _tmpContentSource: String?
                        if (_stmt.isNull(_columnIndexOfContentSource)) {
                            _tmpContentSource = null
                        } else {
                            _tmpContentSource = _stmt.U0(_columnIndexOfContentSource)
                        }
                        val _tmpLeadFormat: String
                        _tmpLeadFormat = _stmt.U0(_columnIndexOfLeadFormat)
                        val _tmpEditionId: String
                        _tmpEditionId = _stmt.U0(_columnIndexOfEditionId)
                        val _tmpEditionDate: String
                        _tmpEditionDate = _stmt.U0(_columnIndexOfEditionDate)
                        val _tmpUpdatedAt: Long
                        // updated_at is also kept as a Long, read straight from getLong.
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        val _tmpAudioQueueType: Int
                        _tmpAudioQueueType = _stmt.getLong(_columnIndexOfAudioQueueType).toInt()
                        // queue_type_origin is nullable while audio_queue_type just above is not,
                        // so only this one can come back as null.
                        val _tmpQueueTypeOrigin: Int?
                        if (_stmt.isNull(_columnIndexOfQueueTypeOrigin)) {
                            _tmpQueueTypeOrigin = null
                        } else {
                            _tmpQueueTypeOrigin = _stmt.getLong(_columnIndexOfQueueTypeOrigin).toInt()
                        }
                        val _tmpRead: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfRead).toInt()
                        // read, is_ai_generated, is_premium_podcast, is_live and is_trailer all
                        // use the same nonzero-is-true rule.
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
                        // content_category_type is non-null text; section_brand, show_type and
                        // narration_article_id after it are nullable.
                        _tmpContentCategoryType = _stmt.U0(_columnIndexOfContentCategoryType)
                        val _tmpSectionBrand: String?
                        if (_stmt.isNull(_columnIndexOfSectionBrand)) {
                            _tmpSectionBrand = null
                        } else {
                            _tmpSectionBrand = _stmt.U0(_columnIndexOfSectionBrand)
                        }
                        val _tmpShowType: String?
                        if (_stmt.isNull(_columnIndexOfShowType)) {
                            _tmpShowType = null
                        } else {
                            _tmpShowType = _stmt.U0(_columnIndexOfShowType)
                        }
                        val _tmpNarrationArticleId: String?
                        if (_stmt.isNull(_columnIndexOfNarrationArticleId)) {
                            _tmpNarrationArticleId = null
                        } else {
                            _tmpNarrationArticleId = _stmt.U0(_columnIndexOfNarrationArticleId)
                        }
                        val _tmpTrack: AudioTrackItemEntity
                        // Arguments are positional, so their order must match the
                        // AudioTrackItemEntity constructor parameters exactly. Adding or
                        // reordering a column means changing this call, the index lookup and the
                        // matching read together.
                        _tmpTrack = AudioTrackItemEntity(_tmpTrackId,_tmpAudioContentType,_tmpOrder,_tmpLastPlaybackPosition,_tmpIsActive,_tmpListened,_tmpAssetId,_tmpAudioId,_tmpAudioUrl,_tmpTitle,_tmpSectionTitle,_tmpCollectionId,_tmpCollectionTitle,_tmpCollectionType,_tmpCollectionPosition,_tmpContentPosition,_tmpSourcePosition,_tmpContentTag,_tmpImageUrl,_tmpDuration,_tmpDatePublished,_tmpDateRevised,_tmpContentSource,_tmpLeadFormat,_tmpEditionId,_tmpEditionDate,_tmpUpdatedAt,_tmpAudioQueueType,_tmpQueueTypeOrigin,_tmpRead,_tmpIsAiGenerated,_tmpIsPremiumPodcast,_tmpIsLive,_tmpIsTrailer,_tmpContentCategoryType,_tmpSectionBrand,_tmpShowType,_tmpNarrationArticleId)
                        val _tmpHistoriesList: ArrayList<Any>
                        // The audio_id column is checked again here rather than reusing
                        // _tmpAudioId, but the outcome is the same: a non-null value selects the
                        // list stored under it.
                        if (!_stmt.isNull(_columnIndexOfAudioId)) {
                            val _tmpKey_2: String
                            _tmpKey_2 = _stmt.U0(_columnIndexOfAudioId)
                            // The key was put in during the first pass, so this lookup finds an
                            // entry. Rows with the same audio_id get the list stored under that
                            // one key.
                            _tmpHistoriesList = oneToManyRelations.getValue(_tmpKey_2)
                        } else {
                            // A NULL audio_id gets a new empty list, not shared with any other
                            // row, and the dao never sees it.
                            _tmpHistoriesList = ArrayList()
                        }
                        val _tmpArticleTagHistoryList: ArrayList<Any>
                        val _tmpKey_3: String
                        _tmpKey_3 = _stmt.U0(_columnIndexOfTrackId)
                        // Every row's track_id was added in the first pass, so this lookup finds
                        // an entry even when the dao added no histories for it.
                        _tmpArticleTagHistoryList = oneToManyRelations_1.getValue(_tmpKey_3)
                        val _item: EmbeddedAudioTrackItemData
                        // The item pairs the entity with the list found by audio_id and the list
                        // found by track_id, in that order.
                        _item = EmbeddedAudioTrackItemData(_tmpTrack,_tmpHistoriesList,_tmpArticleTagHistoryList)
                        _result.add(_item)
                    }
                    // The list is the value of the try expression and so of this branch; it is
                    // empty when the table has no rows.
                    _result
                } finally {
                    // The statement is closed once the list is built or an error is thrown, never
                    // before the second pass ends.
                    _stmt.close()
                }
            }
            // The ordered variant is in its own method; apart from the ORDER BY and where the maps
            // are created, it matches branch 0.
            1 -> queryAllOrdered(connection)
            else -> {
                // Only rows whose is_active is exactly 1 match, and LIMIT 1 returns at most one.
                // If several rows match, which one is returned is left to the database, since no
                // ORDER BY is given.
                val _stmt_1 = connection.v1("SELECT * FROM audio_track_item WHERE is_active = 1 LIMIT 1")
                // As in branch 0, the finally below closes the statement even if a step in between
                // throws.
                try {
                    // These two maps work like the pair in branch 0 but hold at most one key each,
                    // since the query yields at most one row.
                    val oneToManyRelations_2 = uk.e_2<String, ArrayList<Any>>(0)
                    val oneToManyRelations_3 = uk.e_2<String, ArrayList<Any>>(0)
                    // Column indices are looked up again for this statement; the values from
                    // branch 0 are not reused.
                    val _columnIndexOfTrackId_1 = vi.a_2.t(_stmt_1, "track_id")
                    val _columnIndexOfAudioContentType_1 = vi.a_2.t(_stmt_1, "audio_content_type")
                    val _columnIndexOfOrder_1 = vi.a_2.t(_stmt_1, "order")
                    val _columnIndexOfLastPlaybackPosition_1 = vi.a_2.t(_stmt_1, "last_playback_position")
                    val _columnIndexOfIsActive_1 = vi.a_2.t(_stmt_1, "is_active")
                    val _columnIndexOfListened_1 = vi.a_2.t(_stmt_1, "listened")
                    val _columnIndexOfAssetId_1 = vi.a_2.t(_stmt_1, "asset_id")
                    val _columnIndexOfAudioId_1 = vi.a_2.t(_stmt_1, "audio_id")
                    val _columnIndexOfAudioUrl_1 = vi.a_2.t(_stmt_1, "audio_url")
                    val _columnIndexOfTitle_1 = vi.a_2.t(_stmt_1, "title")
                    val _columnIndexOfSectionTitle_1 = vi.a_2.t(_stmt_1, "section_title")
                    val _columnIndexOfCollectionId_1 = vi.a_2.t(_stmt_1, "collection_id")
                    val _columnIndexOfCollectionTitle_1 = vi.a_2.t(_stmt_1, "collection_title")
                    val _columnIndexOfCollectionType_1 = vi.a_2.t(_stmt_1, "collection_type")
                    val _columnIndexOfCollectionPosition_1 = vi.a_2.t(_stmt_1, "collection_position")
                    val _columnIndexOfContentPosition_1 = vi.a_2.t(_stmt_1, "content_position")
                    val _columnIndexOfSourcePosition_1 = vi.a_2.t(_stmt_1, "source_position")
                    val _columnIndexOfContentTag_1 = vi.a_2.t(_stmt_1, "content_tag")
                    val _columnIndexOfImageUrl_1 = vi.a_2.t(_stmt_1, "image_url")
                    val _columnIndexOfDuration_1 = vi.a_2.t(_stmt_1, "duration")
                    val _columnIndexOfDatePublished_1 = vi.a_2.t(_stmt_1, "date_published")
                    val _columnIndexOfDateRevised_1 = vi.a_2.t(_stmt_1, "date_revised")
                    val _columnIndexOfContentSource_1 = vi.a_2.t(_stmt_1, "content_source")
                    val _columnIndexOfLeadFormat_1 = vi.a_2.t(_stmt_1, "lead_format")
                    val _columnIndexOfEditionId_1 = vi.a_2.t(_stmt_1, "edition_id")
                    val _columnIndexOfEditionDate_1 = vi.a_2.t(_stmt_1, "edition_date")
                    val _columnIndexOfUpdatedAt_1 = vi.a_2.t(_stmt_1, "updated_at")
                    val _columnIndexOfAudioQueueType_1 = vi.a_2.t(_stmt_1, "audio_queue_type")
                    val _columnIndexOfQueueTypeOrigin_1 = vi.a_2.t(_stmt_1, "queue_type_origin")
                    val _columnIndexOfRead_1 = vi.a_2.t(_stmt_1, "read")
                    val _columnIndexOfIsAiGenerated_1 = vi.a_2.t(_stmt_1, "is_ai_generated")
                    val _columnIndexOfIsPremiumPodcast_1 = vi.a_2.t(_stmt_1, "is_premium_podcast")
                    val _columnIndexOfIsLive_1 = vi.a_2.t(_stmt_1, "is_live")
                    val _columnIndexOfIsTrailer_1 = vi.a_2.t(_stmt_1, "is_trailer")
                    val _columnIndexOfContentCategoryType_1 = vi.a_2.t(_stmt_1, "content_category_type")
                    val _columnIndexOfSectionBrand_1 = vi.a_2.t(_stmt_1, "section_brand")
                    val _columnIndexOfShowType_1 = vi.a_2.t(_stmt_1, "show_type")
                    val _columnIndexOfNarrationArticleId_1 = vi.a_2.t(_stmt_1, "narration_article_id")
                    // With LIMIT 1 this loop body runs at most once, but it keeps the same shape
                    // as the multi-row passes.
                    while (_stmt_1.r1()) {
                        val _tmpKey_4: String?
                        if (_stmt_1.isNull(_columnIndexOfAudioId_1)) {
                            _tmpKey_4 = null
                        } else {
                            _tmpKey_4 = _stmt_1.U0(_columnIndexOfAudioId_1)
                        }
                        // A NULL audio_id leaves the first map empty, and the item below then gets
                        // a fresh empty list.
                        if (_tmpKey_4 != null) {
                            if (!oneToManyRelations_2.containsKey(_tmpKey_4)) {
                                oneToManyRelations_2.put(_tmpKey_4, ArrayList())
                            }
                        }
                        val _tmpKey_5: String
                        _tmpKey_5 = _stmt_1.U0(_columnIndexOfTrackId_1)
                        // The track_id key goes in even though only one row is read, so the lookup
                        // after the dao calls finds an entry.
                        if (!oneToManyRelations_3.containsKey(_tmpKey_5)) {
                            oneToManyRelations_3.put(_tmpKey_5, ArrayList())
                        }
                    }
                    // The statement must be reset before the row is read again below, after the
                    // dao calls have filled the maps.
                    _stmt_1.reset()
                    // With no matching row, both maps are empty when handed to the dao, and the
                    // result below is null.
                    this.dao.loadHistoriesByAudioUrl(connection, oneToManyRelations_2)
                    // This second loader gets the track_id map, just as in branch 0.
                    this.dao.loadHistoriesByArticleTagId(connection, oneToManyRelations_3)
                    val _result_1: EmbeddedAudioTrackItemData?
                    if (_stmt_1.r1()) {
                        val _tmpTrackId_1: String
                        _tmpTrackId_1 = _stmt_1.U0(_columnIndexOfTrackId_1)
                        val _tmpAudioContentType_1: Int
                        // Same Long-to-Int narrowing as in branch 0, e.g. a stored 3 gives 3.
                        _tmpAudioContentType_1 = _stmt_1.getLong(_columnIndexOfAudioContentType_1).toInt()
                        val _tmpOrder_1: Int
                        _tmpOrder_1 = _stmt_1.getLong(_columnIndexOfOrder_1).toInt()
                        val _tmpLastPlaybackPosition_1: Long
                        _tmpLastPlaybackPosition_1 = _stmt_1.getLong(_columnIndexOfLastPlaybackPosition_1)
                        val _tmpIsActive_1: Boolean
                        val _tmp_7: Int
                        _tmp_7 = _stmt_1.getLong(_columnIndexOfIsActive_1).toInt()
                        // Reads is_active like the other flags; because of the WHERE clause it is
                        // true for any row returned here.
                        _tmpIsActive_1 = _tmp_7 != 0
                        val _tmpListened_1: Boolean
                        val _tmp_8: Int
                        _tmp_8 = _stmt_1.getLong(_columnIndexOfListened_1).toInt()
                        _tmpListened_1 = _tmp_8 != 0
                        val _tmpAssetId_1: String?
                        if (_stmt_1.isNull(_columnIndexOfAssetId_1)) {
                            _tmpAssetId_1 = null
                        } else {
                            _tmpAssetId_1 = _stmt_1.U0(_columnIndexOfAssetId_1)
                        }
                        val _tmpAudioId_1: String?
                        if (_stmt_1.isNull(_columnIndexOfAudioId_1)) {
                            _tmpAudioId_1 = null
                        } else {
                            _tmpAudioId_1 = _stmt_1.U0(_columnIndexOfAudioId_1)
                        }
                        val _tmpAudioUrl_1: String
                        _tmpAudioUrl_1 = _stmt_1.U0(_columnIndexOfAudioUrl_1)
                        val _tmpTitle_1: String
                        _tmpTitle_1 = _stmt_1.U0(_columnIndexOfTitle_1)
                        val _tmpSectionTitle_1: String
                        _tmpSectionTitle_1 = _stmt_1.U0(_columnIndexOfSectionTitle_1)
                        val _tmpCollectionId_1: String
                        _tmpCollectionId_1 = _stmt_1.U0(_columnIndexOfCollectionId_1)
                        val _tmpCollectionTitle_1: String
                        _tmpCollectionTitle_1 = _stmt_1.U0(_columnIndexOfCollectionTitle_1)
                        val _tmpCollectionType_1: String
                        _tmpCollectionType_1 = _stmt_1.U0(_columnIndexOfCollectionType_1)
                        val _tmpCollectionPosition_1: Int
                        _tmpCollectionPosition_1 = _stmt_1.getLong(_columnIndexOfCollectionPosition_1).toInt()
                        val _tmpContentPosition_1: Int
                        _tmpContentPosition_1 = _stmt_1.getLong(_columnIndexOfContentPosition_1).toInt()
                        val _tmpSourcePosition_1: Int?
                        if (_stmt_1.isNull(_columnIndexOfSourcePosition_1)) {
                            _tmpSourcePosition_1 = null
                        } else {
                            // Nullable Int pattern: NULL gives null, otherwise the narrowed value.
                            _tmpSourcePosition_1 = _stmt_1.getLong(_columnIndexOfSourcePosition_1).toInt()
                        }
                        val _tmpContentTag_1: String
                        _tmpContentTag_1 = _stmt_1.U0(_columnIndexOfContentTag_1)
                        val _tmpImageUrl_1: String?
                        if (_stmt_1.isNull(_columnIndexOfImageUrl_1)) {
                            _tmpImageUrl_1 = null
                        } else {
                            _tmpImageUrl_1 = _stmt_1.U0(_columnIndexOfImageUrl_1)
                        }
                        val _tmpDuration_1: Long
                        _tmpDuration_1 = _stmt_1.getLong(_columnIndexOfDuration_1)
                        val _tmpDatePublished_1: String
                        _tmpDatePublished_1 = _stmt_1.U0(_columnIndexOfDatePublished_1)
                        val _tmpDateRevised_1: String
                        _tmpDateRevised_1 = _stmt_1.U0(_columnIndexOfDateRevised_1)
                        val _tmpContentSource_1: String?
                        if (_stmt_1.isNull(_columnIndexOfContentSource_1)) {
                            _tmpContentSource_1 = null
                        } else {
                            _tmpContentSource_1 = _stmt_1.U0(_columnIndexOfContentSource_1)
                        }
                        val _tmpLeadFormat_1: String
                        _tmpLeadFormat_1 = _stmt_1.U0(_columnIndexOfLeadFormat_1)
                        val _tmpEditionId_1: String
                        _tmpEditionId_1 = _stmt_1.U0(_columnIndexOfEditionId_1)
                        val _tmpEditionDate_1: String
                        _tmpEditionDate_1 = _stmt_1.U0(_columnIndexOfEditionDate_1)
                        val _tmpUpdatedAt_1: Long
                        _tmpUpdatedAt_1 = _stmt_1.getLong(_columnIndexOfUpdatedAt_1)
                        val _tmpAudioQueueType_1: Int
                        // audio_queue_type is non-null, so it is read directly while
                        // queue_type_origin next to it is checked with isNull.
                        _tmpAudioQueueType_1 = _stmt_1.getLong(_columnIndexOfAudioQueueType_1).toInt()
                        val _tmpQueueTypeOrigin_1: Int?
                        if (_stmt_1.isNull(_columnIndexOfQueueTypeOrigin_1)) {
                            _tmpQueueTypeOrigin_1 = null
                        } else {
                            _tmpQueueTypeOrigin_1 = _stmt_1.getLong(_columnIndexOfQueueTypeOrigin_1).toInt()
                        }
                        val _tmpRead_1: Boolean
                        val _tmp_9: Int
                        _tmp_9 = _stmt_1.getLong(_columnIndexOfRead_1).toInt()
                        _tmpRead_1 = _tmp_9 != 0
                        val _tmpIsAiGenerated_1: Boolean
                        val _tmp_10: Int
                        _tmp_10 = _stmt_1.getLong(_columnIndexOfIsAiGenerated_1).toInt()
                        _tmpIsAiGenerated_1 = _tmp_10 != 0
                        val _tmpIsPremiumPodcast_1: Boolean
                        val _tmp_11: Int
                        _tmp_11 = _stmt_1.getLong(_columnIndexOfIsPremiumPodcast_1).toInt()
                        _tmpIsPremiumPodcast_1 = _tmp_11 != 0
                        val _tmpIsLive_1: Boolean
                        val _tmp_12: Int
                        _tmp_12 = _stmt_1.getLong(_columnIndexOfIsLive_1).toInt()
                        _tmpIsLive_1 = _tmp_12 != 0
                        val _tmpIsTrailer_1: Boolean
                        val _tmp_13: Int
                        _tmp_13 = _stmt_1.getLong(_columnIndexOfIsTrailer_1).toInt()
                        _tmpIsTrailer_1 = _tmp_13 != 0
                        val _tmpContentCategoryType_1: String
                        _tmpContentCategoryType_1 = _stmt_1.U0(_columnIndexOfContentCategoryType_1)
                        val _tmpSectionBrand_1: String?
                        if (_stmt_1.isNull(_columnIndexOfSectionBrand_1)) {
                            _tmpSectionBrand_1 = null
                        } else {
                            _tmpSectionBrand_1 = _stmt_1.U0(_columnIndexOfSectionBrand_1)
                        }
                        val _tmpShowType_1: String?
                        if (_stmt_1.isNull(_columnIndexOfShowType_1)) {
                            _tmpShowType_1 = null
                        } else {
                            _tmpShowType_1 = _stmt_1.U0(_columnIndexOfShowType_1)
                        }
                        val _tmpNarrationArticleId_1: String?
                        if (_stmt_1.isNull(_columnIndexOfNarrationArticleId_1)) {
                            _tmpNarrationArticleId_1 = null
                        } else {
                            _tmpNarrationArticleId_1 = _stmt_1.U0(_columnIndexOfNarrationArticleId_1)
                        }
                        val _tmpTrack_1: AudioTrackItemEntity
                        // Same 38 positional arguments as in branch 0; the two calls must be kept
                        // in step with the constructor.
                        _tmpTrack_1 = AudioTrackItemEntity(_tmpTrackId_1,_tmpAudioContentType_1,_tmpOrder_1,_tmpLastPlaybackPosition_1,_tmpIsActive_1,_tmpListened_1,_tmpAssetId_1,_tmpAudioId_1,_tmpAudioUrl_1,_tmpTitle_1,_tmpSectionTitle_1,_tmpCollectionId_1,_tmpCollectionTitle_1,_tmpCollectionType_1,_tmpCollectionPosition_1,_tmpContentPosition_1,_tmpSourcePosition_1,_tmpContentTag_1,_tmpImageUrl_1,_tmpDuration_1,_tmpDatePublished_1,_tmpDateRevised_1,_tmpContentSource_1,_tmpLeadFormat_1,_tmpEditionId_1,_tmpEditionDate_1,_tmpUpdatedAt_1,_tmpAudioQueueType_1,_tmpQueueTypeOrigin_1,_tmpRead_1,_tmpIsAiGenerated_1,_tmpIsPremiumPodcast_1,_tmpIsLive_1,_tmpIsTrailer_1,_tmpContentCategoryType_1,_tmpSectionBrand_1,_tmpShowType_1,_tmpNarrationArticleId_1)
                        val _tmpHistoriesList_1: ArrayList<Any>
                        if (!_stmt_1.isNull(_columnIndexOfAudioId_1)) {
                            val _tmpKey_6: String
                            _tmpKey_6 = _stmt_1.U0(_columnIndexOfAudioId_1)
                            // The only possible key here is the one added from this same row in
                            // the first pass.
                            _tmpHistoriesList_1 = oneToManyRelations_2.getValue(_tmpKey_6)
                        } else {
                            // With no audio_id, the item gets a new empty list.
                            _tmpHistoriesList_1 = ArrayList()
                        }
                        val _tmpArticleTagHistoryList_1: ArrayList<Any>
                        val _tmpKey_7: String
                        _tmpKey_7 = _stmt_1.U0(_columnIndexOfTrackId_1)
                        // The lookup uses this row's track_id, which the first pass put into the
                        // map.
                        _tmpArticleTagHistoryList_1 = oneToManyRelations_3.getValue(_tmpKey_7)
                        // Wraps the single entity with its two lists, in the same order as branch
                        // 0.
                        _result_1 = EmbeddedAudioTrackItemData(_tmpTrack_1,_tmpHistoriesList_1,_tmpArticleTagHistoryList_1)
                    } else {
                        // No row with is_active = 1 gives null, not an empty list, so callers of
                        // this variant must handle null.
                        _result_1 = null
                    }
                    // The nullable item is the value of the try expression and so of this branch.
                    _result_1
                } finally {
                    // Closes the statement whether the row was found, missing or an error was
                    // thrown.
                    _stmt_1.close()
                }
            }
        }
    }

    /**
     * Variant 1: every row ordered by `order`, built with the same two-pass scheme as variant 0.
     * It declares Any? to match invoke but returns an ArrayList, empty when the table is empty.
     */
    private fun queryAllOrdered(connection: wv.a_2): Any? {
        // `order` is in backticks because ORDER is an SQL keyword; without the quoting the
        // statement would not parse.
        val _stmt = connection.v1("SELECT * FROM audio_track_item ORDER BY `order`")
        try {
            // Here the indices are looked up before the maps are created; the order of these two
            // steps does not change the result.
            val _columnIndexOfTrackId = vi.a_2.t(_stmt, "track_id")
            val _columnIndexOfAudioContentType = vi.a_2.t(_stmt, "audio_content_type")
            val _columnIndexOfOrder = vi.a_2.t(_stmt, "order")
            val _columnIndexOfLastPlaybackPosition = vi.a_2.t(_stmt, "last_playback_position")
            val _columnIndexOfIsActive = vi.a_2.t(_stmt, "is_active")
            val _columnIndexOfListened = vi.a_2.t(_stmt, "listened")
            val _columnIndexOfAssetId = vi.a_2.t(_stmt, "asset_id")
            val _columnIndexOfAudioId = vi.a_2.t(_stmt, "audio_id")
            val _columnIndexOfAudioUrl = vi.a_2.t(_stmt, "audio_url")
            val _columnIndexOfTitle = vi.a_2.t(_stmt, "title")
            val _columnIndexOfSectionTitle = vi.a_2.t(_stmt, "section_title")
            val _columnIndexOfCollectionId = vi.a_2.t(_stmt, "collection_id")
            val _columnIndexOfCollectionTitle = vi.a_2.t(_stmt, "collection_title")
            val _columnIndexOfCollectionType = vi.a_2.t(_stmt, "collection_type")
            val _columnIndexOfCollectionPosition = vi.a_2.t(_stmt, "collection_position")
            val _columnIndexOfContentPosition = vi.a_2.t(_stmt, "content_position")
            val _columnIndexOfSourcePosition = vi.a_2.t(_stmt, "source_position")
            val _columnIndexOfContentTag = vi.a_2.t(_stmt, "content_tag")
            val _columnIndexOfImageUrl = vi.a_2.t(_stmt, "image_url")
            val _columnIndexOfDuration = vi.a_2.t(_stmt, "duration")
            val _columnIndexOfDatePublished = vi.a_2.t(_stmt, "date_published")
            val _columnIndexOfDateRevised = vi.a_2.t(_stmt, "date_revised")
            val _columnIndexOfContentSource = vi.a_2.t(_stmt, "content_source")
            val _columnIndexOfLeadFormat = vi.a_2.t(_stmt, "lead_format")
            val _columnIndexOfEditionId = vi.a_2.t(_stmt, "edition_id")
            val _columnIndexOfEditionDate = vi.a_2.t(_stmt, "edition_date")
            val _columnIndexOfUpdatedAt = vi.a_2.t(_stmt, "updated_at")
            val _columnIndexOfAudioQueueType = vi.a_2.t(_stmt, "audio_queue_type")
            val _columnIndexOfQueueTypeOrigin = vi.a_2.t(_stmt, "queue_type_origin")
            val _columnIndexOfRead = vi.a_2.t(_stmt, "read")
            val _columnIndexOfIsAiGenerated = vi.a_2.t(_stmt, "is_ai_generated")
            val _columnIndexOfIsPremiumPodcast = vi.a_2.t(_stmt, "is_premium_podcast")
            val _columnIndexOfIsLive = vi.a_2.t(_stmt, "is_live")
            val _columnIndexOfIsTrailer = vi.a_2.t(_stmt, "is_trailer")
            val _columnIndexOfContentCategoryType = vi.a_2.t(_stmt, "content_category_type")
            val _columnIndexOfSectionBrand = vi.a_2.t(_stmt, "section_brand")
            val _columnIndexOfShowType = vi.a_2.t(_stmt, "show_type")
            val _columnIndexOfNarrationArticleId = vi.a_2.t(_stmt, "narration_article_id")
            // Map from audio_id to a list, filled in the first pass and given to
            // loadHistoriesByAudioUrl.
            val oneToManyRelations = uk.e_2<String, ArrayList<Any>>(0)
            // Map from track_id to a list, given to loadHistoriesByArticleTagId.
            val oneToManyRelations_1 = uk.e_2<String, ArrayList<Any>>(0)
            // The first pass goes over the rows in `order` sequence, but since it only adds keys,
            // the sequence does not affect the maps.
            while (_stmt.r1()) {
                val _tmpKey: String?
                if (_stmt.isNull(_columnIndexOfAudioId)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _stmt.U0(_columnIndexOfAudioId)
                }
                // Rows with a NULL audio_id add no key here.
                if (_tmpKey != null) {
                    if (!oneToManyRelations.containsKey(_tmpKey)) {
                        oneToManyRelations.put(_tmpKey, ArrayList())
                    }
                }
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.U0(_columnIndexOfTrackId)
                // Every track_id gets a key, so the getValue below finds one for each row.
                if (!oneToManyRelations_1.containsKey(_tmpKey_1)) {
                    oneToManyRelations_1.put(_tmpKey_1, ArrayList())
                }
            }
            // The rows must be gone over again after the dao calls, so reset comes before the
            // second loop.
            _stmt.reset()
            // The dao receives the audio_id map before any item is built; the lists attached later
            // come from this map.
            this.dao.loadHistoriesByAudioUrl(connection, oneToManyRelations)
            this.dao.loadHistoriesByArticleTagId(connection, oneToManyRelations_1)
            // Items are added in the order the rows come back, so the list follows the `order`
            // column. Ties in `order` have no tie-break.
            val _result = ArrayList<EmbeddedAudioTrackItemData>()
            while (_stmt.r1()) {
                val _tmpTrackId: String
                _tmpTrackId = _stmt.U0(_columnIndexOfTrackId)
                val _tmpAudioContentType: Int
                // Narrowed with toInt like the other Int columns, e.g. 12 gives 12.
                _tmpAudioContentType = _stmt.getLong(_columnIndexOfAudioContentType).toInt()
                val _tmpOrder: Int
                _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                val _tmpLastPlaybackPosition: Long
                _tmpLastPlaybackPosition = _stmt.getLong(_columnIndexOfLastPlaybackPosition)
                val _tmpIsActive: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
                // Nonzero is true, e.g. 1 gives true.
                _tmpIsActive = _tmp != 0
                val _tmpListened: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfListened).toInt()
                _tmpListened = _tmp_1 != 0
                val _tmpAssetId: String?
                if (_stmt.isNull(_columnIndexOfAssetId)) {
                    _tmpAssetId = null
                } else {
                    _tmpAssetId = _stmt.U0(_columnIndexOfAssetId)
                }
                val _tmpAudioId: String?
                if (_stmt.isNull(_columnIndexOfAudioId)) {
                    _tmpAudioId = null
                } else {
                    _tmpAudioId = _stmt.U0(_columnIndexOfAudioId)
                }
                val _tmpAudioUrl: String
                _tmpAudioUrl = _stmt.U0(_columnIndexOfAudioUrl)
                val _tmpTitle: String
                _tmpTitle = _stmt.U0(_columnIndexOfTitle)
                val _tmpSectionTitle: String
                _tmpSectionTitle = _stmt.U0(_columnIndexOfSectionTitle)
                val _tmpCollectionId: String
                _tmpCollectionId = _stmt.U0(_columnIndexOfCollectionId)
                val _tmpCollectionTitle: String
                _tmpCollectionTitle = _stmt.U0(_columnIndexOfCollectionTitle)
                val _tmpCollectionType: String
                _tmpCollectionType = _stmt.U0(_columnIndexOfCollectionType)
                val _tmpCollectionPosition: Int
                _tmpCollectionPosition = _stmt.getLong(_columnIndexOfCollectionPosition).toInt()
                val _tmpContentPosition: Int
                _tmpContentPosition = _stmt.getLong(_columnIndexOfContentPosition).toInt()
                val _tmpSourcePosition: Int?
                if (_stmt.isNull(_columnIndexOfSourcePosition)) {
                    _tmpSourcePosition = null
                } else {
                    // A NULL source_position gives null; otherwise the value, e.g. 4 gives 4.
                    _tmpSourcePosition = _stmt.getLong(_columnIndexOfSourcePosition).toInt()
                }
                val _tmpContentTag: String
                _tmpContentTag = _stmt.U0(_columnIndexOfContentTag)
                val _tmpImageUrl: String?
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = _stmt.U0(_columnIndexOfImageUrl)
                }
                val _tmpDuration: Long
                _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                val _tmpDatePublished: String
                _tmpDatePublished = _stmt.U0(_columnIndexOfDatePublished)
                val _tmpDateRevised: String
                _tmpDateRevised = _stmt.U0(_columnIndexOfDateRevised)
                val _tmpContentSource: String?
                if (_stmt.isNull(_columnIndexOfContentSource)) {
                    _tmpContentSource = null
                } else {
                    _tmpContentSource = _stmt.U0(_columnIndexOfContentSource)
                }
                val _tmpLeadFormat: String
                _tmpLeadFormat = _stmt.U0(_columnIndexOfLeadFormat)
                val _tmpEditionId: String
                _tmpEditionId = _stmt.U0(_columnIndexOfEditionId)
                val _tmpEditionDate: String
                _tmpEditionDate = _stmt.U0(_columnIndexOfEditionDate)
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
                _tmpContentCategoryType = _stmt.U0(_columnIndexOfContentCategoryType)
                val _tmpSectionBrand: String?
                if (_stmt.isNull(_columnIndexOfSectionBrand)) {
                    _tmpSectionBrand = null
                } else {
                    _tmpSectionBrand = _stmt.U0(_columnIndexOfSectionBrand)
                }
                val _tmpShowType: String?
                if (_stmt.isNull(_columnIndexOfShowType)) {
                    _tmpShowType = null
                } else {
                    _tmpShowType = _stmt.U0(_columnIndexOfShowType)
                }
                val _tmpNarrationArticleId: String?
                if (_stmt.isNull(_columnIndexOfNarrationArticleId)) {
                    _tmpNarrationArticleId = null
                } else {
                    _tmpNarrationArticleId = _stmt.U0(_columnIndexOfNarrationArticleId)
                }
                val _tmpTrack: AudioTrackItemEntity
                // Keep these 38 positional arguments in the same order as the constructor and as
                // the other two branches.
                _tmpTrack = AudioTrackItemEntity(_tmpTrackId,_tmpAudioContentType,_tmpOrder,_tmpLastPlaybackPosition,_tmpIsActive,_tmpListened,_tmpAssetId,_tmpAudioId,_tmpAudioUrl,_tmpTitle,_tmpSectionTitle,_tmpCollectionId,_tmpCollectionTitle,_tmpCollectionType,_tmpCollectionPosition,_tmpContentPosition,_tmpSourcePosition,_tmpContentTag,_tmpImageUrl,_tmpDuration,_tmpDatePublished,_tmpDateRevised,_tmpContentSource,_tmpLeadFormat,_tmpEditionId,_tmpEditionDate,_tmpUpdatedAt,_tmpAudioQueueType,_tmpQueueTypeOrigin,_tmpRead,_tmpIsAiGenerated,_tmpIsPremiumPodcast,_tmpIsLive,_tmpIsTrailer,_tmpContentCategoryType,_tmpSectionBrand,_tmpShowType,_tmpNarrationArticleId)
                val _tmpHistoriesList: ArrayList<Any>
                if (!_stmt.isNull(_columnIndexOfAudioId)) {
                    val _tmpKey_2: String
                    _tmpKey_2 = _stmt.U0(_columnIndexOfAudioId)
                    // The key came from this row in the first pass. Rows with the same audio_id
                    // get the list stored under that one key.
                    _tmpHistoriesList = oneToManyRelations.getValue(_tmpKey_2)
                } else {
                    // A NULL audio_id gives the item its own new empty list.
                    _tmpHistoriesList = ArrayList()
                }
                val _tmpArticleTagHistoryList: ArrayList<Any>
                val _tmpKey_3: String
                _tmpKey_3 = _stmt.U0(_columnIndexOfTrackId)
                // Looked up by this row's track_id, which the first pass always put into the map.
                _tmpArticleTagHistoryList = oneToManyRelations_1.getValue(_tmpKey_3)
                val _item: EmbeddedAudioTrackItemData
                // Pairs the entity with its audio_id list and its track_id list, in that order.
                _item = EmbeddedAudioTrackItemData(_tmpTrack,_tmpHistoriesList,_tmpArticleTagHistoryList)
                _result.add(_item)
            }
            // Returned from inside the try, so the finally below still closes the statement before
            // the caller gets the list.
            return _result
        } finally {
            // Runs on normal return and on any exception from the queries, the dao calls or the
            // entity building.
            _stmt.close()
        }
    }
}
