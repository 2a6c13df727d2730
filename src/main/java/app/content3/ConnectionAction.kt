/*
 * Runs one of a fixed set of SQLite statements against a connection and turns the result into app
 * entities. The statement is chosen by the integer kind given at construction. Each call casts its
 * argument to a connection, prepares a new statement, binds any parameters, steps through the
 * rows, maps columns by name into entity constructors, and closes the statement in a finally
 * block. A branch returns one entity or null, a list, a single Long or null, or Unit for deletes
 * and the update. The only state is the kind, so one instance can be invoked any number of times.
 */
package app.content3

import audio.entity.AudioPlaylistInfoEntity
import audio.entity.AudioTrackItemEntity
import app.db.entity.FeaturedPodcast
import app.db.entity.HomeCollection2
import app.db.entity.MenuGroupEntity
import app.db.entity.BrirarixHistoryEntity
import semantics.SemanticsScope
import androidx.room.util.columnIndexOf
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlStatement

/**
 * Runs one of the fixed database queries selected by [queryKind] against the connection passed to [invoke].
 */
class ConnectionAction(@JvmField val queryKind: Int) : (Any?) -> Any? {
    /**
     * The when has one expression per kind, and its last value becomes the result, so callers
     * receive Any? and must cast it to what that branch produces. Every database branch casts
     * input to the connection before preparing anything, so a null or differently typed argument
     * throws at the cast and no statement is opened.
     */
    override fun invoke(input: Any?): Any? = when (queryKind) {
                        // Kind 0 returns the single active track as AudioTrackItemEntity, or null
                        // when no row has is_active = 1. LIMIT 1 caps the query at one row, and
                        // the code steps only once in any case.
                        0 -> {
            val _sql: String = "SELECT * FROM audio_track_item WHERE is_active = 1  LIMIT 1"
            // prepare runs before the try, so a failed prepare leaves nothing to close. Once the
            // statement exists, the finally block closes it whether the mapping below succeeds or
            // throws.
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
              // Column positions are looked up by name once, before stepping, so the mapping does
              // not depend on the table's column order. Every read below reuses these indexes.
              val _columnIndexOfTrackId: Int = columnIndexOf(_stmt, "track_id")
              val _columnIndexOfAudioContentType: Int = columnIndexOf(_stmt, "audio_content_type")
              // The lookup uses the bare name order. Backtick quoting of this keyword is needed
              // only inside SQL text, as in kind 2.
              val _columnIndexOfOrder: Int = columnIndexOf(_stmt, "order")
              val _columnIndexOfLastPlaybackPosition: Int = columnIndexOf(_stmt, "last_playback_position")
              val _columnIndexOfIsActive: Int = columnIndexOf(_stmt, "is_active")
              val _columnIndexOfListened: Int = columnIndexOf(_stmt, "listened")
              val _columnIndexOfAssetId: Int = columnIndexOf(_stmt, "asset_id")
              val _columnIndexOfAudioId: Int = columnIndexOf(_stmt, "audio_id")
              val _columnIndexOfAudioUrl: Int = columnIndexOf(_stmt, "audio_url")
              val _columnIndexOfTitle: Int = columnIndexOf(_stmt, "title")
              val _columnIndexOfSectionTitle: Int = columnIndexOf(_stmt, "section_title")
              val _columnIndexOfCollectionId: Int = columnIndexOf(_stmt, "collection_id")
              val _columnIndexOfCollectionTitle: Int = columnIndexOf(_stmt, "collection_title")
              val _columnIndexOfCollectionType: Int = columnIndexOf(_stmt, "collection_type")
              val _columnIndexOfCollectionPosition: Int = columnIndexOf(_stmt, "collection_position")
              val _columnIndexOfContentPosition: Int = columnIndexOf(_stmt, "content_position")
              val _columnIndexOfSourcePosition: Int = columnIndexOf(_stmt, "source_position")
              val _columnIndexOfContentTag: Int = columnIndexOf(_stmt, "content_tag")
              val _columnIndexOfImageUrl: Int = columnIndexOf(_stmt, "image_url")
              val _columnIndexOfDuration: Int = columnIndexOf(_stmt, "duration")
              val _columnIndexOfDatePublished: Int = columnIndexOf(_stmt, "date_published")
              val _columnIndexOfDateRevised: Int = columnIndexOf(_stmt, "date_revised")
              val _columnIndexOfContentSource: Int = columnIndexOf(_stmt, "content_source")
              val _columnIndexOfLeadFormat: Int = columnIndexOf(_stmt, "lead_format")
              val _columnIndexOfEditionId: Int = columnIndexOf(_stmt, "edition_id")
              val _columnIndexOfEditionDate: Int = columnIndexOf(_stmt, "edition_date")
              val _columnIndexOfUpdatedAt: Int = columnIndexOf(_stmt, "updated_at")
              val _columnIndexOfAudioQueueType: Int = columnIndexOf(_stmt, "audio_queue_type")
              val _columnIndexOfQueueTypeOrigin: Int = columnIndexOf(_stmt, "queue_type_origin")
              val _columnIndexOfRead: Int = columnIndexOf(_stmt, "read")
              val _columnIndexOfIsAiGenerated: Int = columnIndexOf(_stmt, "is_ai_generated")
              val _columnIndexOfIsPremiumPodcast: Int = columnIndexOf(_stmt, "is_premium_podcast")
              val _columnIndexOfIsLive: Int = columnIndexOf(_stmt, "is_live")
              val _columnIndexOfIsTrailer: Int = columnIndexOf(_stmt, "is_trailer")
              val _columnIndexOfContentCategoryType: Int = columnIndexOf(_stmt, "content_category_type")
              val _columnIndexOfSectionBrand: Int = columnIndexOf(_stmt, "section_brand")
              val _columnIndexOfShowType: Int = columnIndexOf(_stmt, "show_type")
              val _columnIndexOfNarrationArticleId: Int = columnIndexOf(_stmt, "narration_article_id")
              // _result is a val that each arm of the following if assigns exactly once, which
              // Kotlin checks as definite assignment.
              val _result: AudioTrackItemEntity?
              if (_stmt.step()) {
                val _tmpTrackId: String
                _tmpTrackId = _stmt.getText(_columnIndexOfTrackId)
                val _tmpAudioContentType: Int
                // Integer columns come back as Long. toInt keeps the low 32 bits, so a stored
                // value outside the Int range would wrap instead of failing.
                _tmpAudioContentType = _stmt.getLong(_columnIndexOfAudioContentType).toInt()
                val _tmpOrder: Int
                _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                val _tmpLastPlaybackPosition: Long
                _tmpLastPlaybackPosition = _stmt.getLong(_columnIndexOfLastPlaybackPosition)
                val _tmpIsActive: Boolean
                val _tmp: Int
                // SQLite has no boolean type, so the flag is stored as an integer and any non-zero
                // value maps to true. For example, 1 or 2 give true and 0 gives false.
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
                val _tmp_2: Long?
                if (_stmt.isNull(_columnIndexOfSourcePosition)) {
                  _tmp_2 = null
                } else {
                  _tmp_2 = _stmt.getLong(_columnIndexOfSourcePosition)
                }
                _tmpSourcePosition = _tmp_2?.toInt()
                val _tmpContentTag: String
                _tmpContentTag = _stmt.getText(_columnIndexOfContentTag)
                val _tmpImageUrl: String?
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                  _tmpImageUrl = null
                } else {
                  _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                }
                // Duration and updated_at are kept as Long and are not narrowed, unlike the
                // position and type columns.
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
                // queue_type_origin gets the same nullable Long-to-Int treatment as
                // source_position, so NULL and a value both survive the narrowing.
                val _tmpQueueTypeOrigin: Int?
                val _tmp_3: Long?
                if (_stmt.isNull(_columnIndexOfQueueTypeOrigin)) {
                  _tmp_3 = null
                } else {
                  _tmp_3 = _stmt.getLong(_columnIndexOfQueueTypeOrigin)
                }
                _tmpQueueTypeOrigin = _tmp_3?.toInt()
                val _tmpRead: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfRead).toInt()
                _tmpRead = _tmp_4 != 0
                val _tmpIsAiGenerated: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfIsAiGenerated).toInt()
                _tmpIsAiGenerated = _tmp_5 != 0
                val _tmpIsPremiumPodcast: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsPremiumPodcast).toInt()
                _tmpIsPremiumPodcast = _tmp_6 != 0
                val _tmpIsLive: Boolean
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfIsLive).toInt()
                _tmpIsLive = _tmp_7 != 0
                val _tmpIsTrailer: Boolean
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfIsTrailer).toInt()
                _tmpIsTrailer = _tmp_8 != 0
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
                // Arguments are passed by position, so they must stay in the constructor's
                // parameter order. Swapping two of the many String columns here would compile and
                // silently store values in the wrong fields.
                _result = AudioTrackItemEntity(_tmpTrackId,_tmpAudioContentType,_tmpOrder,_tmpLastPlaybackPosition,_tmpIsActive,_tmpListened,_tmpAssetId,_tmpAudioId,_tmpAudioUrl,_tmpTitle,_tmpSectionTitle,_tmpCollectionId,_tmpCollectionTitle,_tmpCollectionType,_tmpCollectionPosition,_tmpContentPosition,_tmpSourcePosition,_tmpContentTag,_tmpImageUrl,_tmpDuration,_tmpDatePublished,_tmpDateRevised,_tmpContentSource,_tmpLeadFormat,_tmpEditionId,_tmpEditionDate,_tmpUpdatedAt,_tmpAudioQueueType,_tmpQueueTypeOrigin,_tmpRead,_tmpIsAiGenerated,_tmpIsPremiumPodcast,_tmpIsLive,_tmpIsTrailer,_tmpContentCategoryType,_tmpSectionBrand,_tmpShowType,_tmpNarrationArticleId)
              } else {
                _result = null
              }
              // The try block's value is the branch result. finally runs after that value is
              // computed and does not replace it.
              _result
            } finally {
              _stmt.close()
            }
                        }
                        // Kind 1 returns the first playlist info row as AudioPlaylistInfoEntity,
                        // or null when the table is empty.
                        1 -> {
            val _sql: String = "SELECT * FROM audio_playlist_info LIMIT 1"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
              val _columnIndexOfPlaylistId: Int = columnIndexOf(_stmt, "playlist_id")
              val _columnIndexOfPlaylistMode: Int = columnIndexOf(_stmt, "playlist_mode")
              val _columnIndexOfCreatedAt: Int = columnIndexOf(_stmt, "created_at")
              val _columnIndexOfIsEditMode: Int = columnIndexOf(_stmt, "is_edit_mode")
              val _result: AudioPlaylistInfoEntity?
              if (_stmt.step()) {
                // playlist_id is read as a full Long, so ids larger than the Int range are kept
                // intact.
                val _tmpPlaylistId: Long
                _tmpPlaylistId = _stmt.getLong(_columnIndexOfPlaylistId)
                val _tmpPlaylistMode: String
                _tmpPlaylistMode = _stmt.getText(_columnIndexOfPlaylistMode)
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                val _tmpIsEditMode: Boolean
                val _tmp: Int
                // is_edit_mode follows the usual integer flag rule: non-zero is true.
                _tmp = _stmt.getLong(_columnIndexOfIsEditMode).toInt()
                _tmpIsEditMode = _tmp != 0
                // The constructor takes created_at before playlist_mode, the reverse of the read
                // order above. The positional arguments follow the constructor, not the column
                // list.
                _result = AudioPlaylistInfoEntity(_tmpPlaylistId,_tmpCreatedAt,_tmpPlaylistMode,_tmpIsEditMode)
              } else {
                _result = null
              }
              _result
            } finally {
              _stmt.close()
            }
                        }
                        // Kind 2 returns the ids of AI-generated tracks as strings, ascending by
                        // the order column. When nothing matches, the result is an empty list,
                        // never null.
                        2 -> {
            // order is an SQL keyword, so the column name is quoted with backticks for the ORDER
            // BY to parse.
            val _sql: String = "SELECT track_id FROM audio_track_item WHERE is_ai_generated = 1 ORDER BY `order`"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
              val _result: MutableList<String> = mutableListOf()
              while (_stmt.step()) {
                val _item: String
                // Only track_id is selected, so it always sits at index 0 and no name lookup is
                // needed.
                _item = _stmt.getText(0)
                _result.add(_item)
              }
              _result
            } finally {
              _stmt.close()
            }
                        }
                        // Kind 3 maps every track row into a list using the same column rules as
                        // kind 0. There is no ORDER BY, so the list follows whatever order SQLite
                        // returns, and an empty table gives an empty list.
                        3 -> {
            val _sql: String = "SELECT * FROM audio_track_item"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
              val _columnIndexOfTrackId: Int = columnIndexOf(_stmt, "track_id")
              val _columnIndexOfAudioContentType: Int = columnIndexOf(_stmt, "audio_content_type")
              val _columnIndexOfOrder: Int = columnIndexOf(_stmt, "order")
              val _columnIndexOfLastPlaybackPosition: Int = columnIndexOf(_stmt, "last_playback_position")
              val _columnIndexOfIsActive: Int = columnIndexOf(_stmt, "is_active")
              val _columnIndexOfListened: Int = columnIndexOf(_stmt, "listened")
              val _columnIndexOfAssetId: Int = columnIndexOf(_stmt, "asset_id")
              val _columnIndexOfAudioId: Int = columnIndexOf(_stmt, "audio_id")
              val _columnIndexOfAudioUrl: Int = columnIndexOf(_stmt, "audio_url")
              val _columnIndexOfTitle: Int = columnIndexOf(_stmt, "title")
              val _columnIndexOfSectionTitle: Int = columnIndexOf(_stmt, "section_title")
              val _columnIndexOfCollectionId: Int = columnIndexOf(_stmt, "collection_id")
              val _columnIndexOfCollectionTitle: Int = columnIndexOf(_stmt, "collection_title")
              val _columnIndexOfCollectionType: Int = columnIndexOf(_stmt, "collection_type")
              val _columnIndexOfCollectionPosition: Int = columnIndexOf(_stmt, "collection_position")
              val _columnIndexOfContentPosition: Int = columnIndexOf(_stmt, "content_position")
              val _columnIndexOfSourcePosition: Int = columnIndexOf(_stmt, "source_position")
              val _columnIndexOfContentTag: Int = columnIndexOf(_stmt, "content_tag")
              val _columnIndexOfImageUrl: Int = columnIndexOf(_stmt, "image_url")
              val _columnIndexOfDuration: Int = columnIndexOf(_stmt, "duration")
              val _columnIndexOfDatePublished: Int = columnIndexOf(_stmt, "date_published")
              val _columnIndexOfDateRevised: Int = columnIndexOf(_stmt, "date_revised")
              val _columnIndexOfContentSource: Int = columnIndexOf(_stmt, "content_source")
              val _columnIndexOfLeadFormat: Int = columnIndexOf(_stmt, "lead_format")
              val _columnIndexOfEditionId: Int = columnIndexOf(_stmt, "edition_id")
              val _columnIndexOfEditionDate: Int = columnIndexOf(_stmt, "edition_date")
              val _columnIndexOfUpdatedAt: Int = columnIndexOf(_stmt, "updated_at")
              val _columnIndexOfAudioQueueType: Int = columnIndexOf(_stmt, "audio_queue_type")
              val _columnIndexOfQueueTypeOrigin: Int = columnIndexOf(_stmt, "queue_type_origin")
              val _columnIndexOfRead: Int = columnIndexOf(_stmt, "read")
              val _columnIndexOfIsAiGenerated: Int = columnIndexOf(_stmt, "is_ai_generated")
              val _columnIndexOfIsPremiumPodcast: Int = columnIndexOf(_stmt, "is_premium_podcast")
              val _columnIndexOfIsLive: Int = columnIndexOf(_stmt, "is_live")
              val _columnIndexOfIsTrailer: Int = columnIndexOf(_stmt, "is_trailer")
              val _columnIndexOfContentCategoryType: Int = columnIndexOf(_stmt, "content_category_type")
              val _columnIndexOfSectionBrand: Int = columnIndexOf(_stmt, "section_brand")
              val _columnIndexOfShowType: Int = columnIndexOf(_stmt, "show_type")
              val _columnIndexOfNarrationArticleId: Int = columnIndexOf(_stmt, "narration_article_id")
              // The list is created before the loop, so a query with no rows still returns a
              // usable empty list.
              val _result: MutableList<AudioTrackItemEntity> = mutableListOf()
              // Each successful step moves to the next row. The loop ends when step returns false
              // after the last row.
              while (_stmt.step()) {
                val _item: AudioTrackItemEntity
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
                // Here the nullable source position is narrowed inline instead of through a
                // temporary Long. NULL stays null and other values become Int, exactly as in kind
                // 0.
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
                // queue_type_origin is narrowed inline the same way, with an identical result to
                // the temporary-based form in kind 0.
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
                // The same positional constructor call as in kind 0. Both must change together if
                // the entity's parameter order changes.
                _item = AudioTrackItemEntity(_tmpTrackId,_tmpAudioContentType,_tmpOrder,_tmpLastPlaybackPosition,_tmpIsActive,_tmpListened,_tmpAssetId,_tmpAudioId,_tmpAudioUrl,_tmpTitle,_tmpSectionTitle,_tmpCollectionId,_tmpCollectionTitle,_tmpCollectionType,_tmpCollectionPosition,_tmpContentPosition,_tmpSourcePosition,_tmpContentTag,_tmpImageUrl,_tmpDuration,_tmpDatePublished,_tmpDateRevised,_tmpContentSource,_tmpLeadFormat,_tmpEditionId,_tmpEditionDate,_tmpUpdatedAt,_tmpAudioQueueType,_tmpQueueTypeOrigin,_tmpRead,_tmpIsAiGenerated,_tmpIsPremiumPodcast,_tmpIsLive,_tmpIsTrailer,_tmpContentCategoryType,_tmpSectionBrand,_tmpShowType,_tmpNarrationArticleId)
                // Rows are appended in the order they are stepped, so the list order is the cursor
                // order.
                _result.add(_item)
              }
              _result
            } finally {
              _stmt.close()
            }
                        }
                        // Kind 4 removes every playlist info row. step executes the delete once,
                        // its Boolean return is ignored, and an already empty table is not an
                        // error.
                        4 -> {
            val _sql: String = "DELETE FROM audio_playlist_info"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
               _stmt.step()
            } finally {
              _stmt.close()
            }
            // The branch value is Unit, not the step result, so callers cannot tell from it how
            // many rows were deleted.
            Unit
                        }
                        // Kind 5 removes every featured podcast row and returns Unit, with the
                        // same prepare-step-close pattern as the other deletes.
                        5 -> {
            val _sql: String = "DELETE FROM featured_podcast"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
               _stmt.step()
            } finally {
              _stmt.close()
            }
            Unit
                        }
                        // Kind 6 returns the first featured podcast row, or null when the table is
                        // empty. The query has no LIMIT, so any further rows are left unread.
                        6 -> {
            val _sql: String = "SELECT * FROM featured_podcast"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
              val _columnIndexOfId: Int = columnIndexOf(_stmt, "id")
              val _columnIndexOfPodcastId: Int = columnIndexOf(_stmt, "podcast_id")
              val _columnIndexOfEpisodeId: Int = columnIndexOf(_stmt, "episode_id")
              val _columnIndexOfPromoHeadline: Int = columnIndexOf(_stmt, "promo_headline")
              val _columnIndexOfTitle: Int = columnIndexOf(_stmt, "title")
              val _columnIndexOfDescription: Int = columnIndexOf(_stmt, "description")
              val _columnIndexOfImage: Int = columnIndexOf(_stmt, "image")
              val _columnIndexOfPublishedDate: Int = columnIndexOf(_stmt, "published_date")
              val _result: FeaturedPodcast?
              if (_stmt.step()) {
                val _tmpId: Int
                // id is the only column read without a null check and is narrowed from Long to
                // Int.
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                // Every column after id may be NULL and maps to a nullable String.
                val _tmpPodcastId: String?
                if (_stmt.isNull(_columnIndexOfPodcastId)) {
                  _tmpPodcastId = null
                } else {
                  _tmpPodcastId = _stmt.getText(_columnIndexOfPodcastId)
                }
                val _tmpEpisodeId: String?
                if (_stmt.isNull(_columnIndexOfEpisodeId)) {
                  _tmpEpisodeId = null
                } else {
                  _tmpEpisodeId = _stmt.getText(_columnIndexOfEpisodeId)
                }
                val _tmpPromoHeadline: String?
                if (_stmt.isNull(_columnIndexOfPromoHeadline)) {
                  _tmpPromoHeadline = null
                } else {
                  _tmpPromoHeadline = _stmt.getText(_columnIndexOfPromoHeadline)
                }
                val _tmpTitle: String?
                if (_stmt.isNull(_columnIndexOfTitle)) {
                  _tmpTitle = null
                } else {
                  _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                }
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                  _tmpDescription = null
                } else {
                  _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                val _tmpImage: String?
                if (_stmt.isNull(_columnIndexOfImage)) {
                  _tmpImage = null
                } else {
                  _tmpImage = _stmt.getText(_columnIndexOfImage)
                }
                val _tmpPublishedDate: String?
                if (_stmt.isNull(_columnIndexOfPublishedDate)) {
                  _tmpPublishedDate = null
                } else {
                  _tmpPublishedDate = _stmt.getText(_columnIndexOfPublishedDate)
                }
                // Here the constructor order matches the column read order: id, the two ids,
                // headline, title, description, image, date.
                _result = FeaturedPodcast(_tmpId,_tmpPodcastId,_tmpEpisodeId,_tmpPromoHeadline,_tmpTitle,_tmpDescription,_tmpImage,_tmpPublishedDate)
              } else {
                _result = null
              }
              _result
            } finally {
              _stmt.close()
            }
                        }
                        // Kind 7 deletes all follow rows and returns Unit.
                        7 -> {
            val _sql: String = "DELETE FROM follow"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
               _stmt.step()
            } finally {
              _stmt.close()
            }
            Unit
                        }
                        // Kind 8 deletes all home_collections rows. It leaves
                        // home_collection_items alone, which kind 10 clears separately.
                        8 -> {
            val _sql: String = "DELETE FROM home_collections"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
               _stmt.step()
            } finally {
              _stmt.close()
            }
            Unit
                        }
                        // Kind 9 returns every home collection row as HomeCollection2, in cursor
                        // order. An empty table gives an empty list.
                        9 -> {
            val _sql: String = "SELECT * FROM home_collections "
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
              val _columnIndexOfId: Int = columnIndexOf(_stmt, "id")
              val _columnIndexOfJson: Int = columnIndexOf(_stmt, "json")
              // This column name is looked up exactly as written, in camel case, unlike the snake
              // case names of the other tables here.
              val _columnIndexOfLastUpdatedAt: Int = columnIndexOf(_stmt, "lastUpdatedAt")
              val _result: MutableList<HomeCollection2> = mutableListOf()
              while (_stmt.step()) {
                val _item: HomeCollection2
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpJson: String
                // json is read as plain text and passed through unparsed.
                _tmpJson = _stmt.getText(_columnIndexOfJson)
                val _tmpLastUpdatedAt: Long
                _tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt)
                // The constructor order id, json, lastUpdatedAt matches the read order.
                _item = HomeCollection2(_tmpId,_tmpJson,_tmpLastUpdatedAt)
                _result.add(_item)
              }
              _result
            } finally {
              _stmt.close()
            }
                        }
                        // Kind 10 deletes all home collection item rows and returns Unit.
                        10 -> {
            val _sql: String = "DELETE FROM home_collection_items"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
               _stmt.step()
            } finally {
              _stmt.close()
            }
            Unit
                        }
                        // Kind 11 deletes all menu group rows and returns Unit. Kind 12 reads the
                        // same table.
                        11 -> {
            val _sql: String = "DELETE FROM menu_groups"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
               _stmt.step()
            } finally {
              _stmt.close()
            }
            Unit
                        }
                        // Kind 12 returns every menu group as MenuGroupEntity, in cursor order, or
                        // an empty list when there are none.
                        12 -> {
            val _sql: String = "SELECT * FROM menu_groups"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
              val _columnIndexOfId: Int = columnIndexOf(_stmt, "id")
              val _columnIndexOfName: Int = columnIndexOf(_stmt, "name")
              val _columnIndexOfFeatured: Int = columnIndexOf(_stmt, "featured")
              val _columnIndexOfJson: Int = columnIndexOf(_stmt, "json")
              val _result: MutableList<MenuGroupEntity> = mutableListOf()
              while (_stmt.step()) {
                val _item: MenuGroupEntity
                val _tmpId: Int
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpFeatured: Boolean
                val _tmp: Int
                // featured is an integer flag: non-zero maps to true.
                _tmp = _stmt.getLong(_columnIndexOfFeatured).toInt()
                _tmpFeatured = _tmp != 0
                val _tmpJson: String
                _tmpJson = _stmt.getText(_columnIndexOfJson)
                // The constructor takes name first and id second, then json before featured, which
                // differs from the read order. Keep this call aligned with the constructor, not
                // with the column list.
                _item = MenuGroupEntity(_tmpName,_tmpId,_tmpJson,_tmpFeatured)
                _result.add(_item)
              }
              _result
            } finally {
              _stmt.close()
            }
                        }
                        // Kind 13 deletes every episode remote key row and returns Unit.
                        13 -> {
            val _sql: String = "DELETE FROM episode_remote_keys"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
               _stmt.step()
            } finally {
              _stmt.close()
            }
            Unit
                        }
                        // Kind 14 deletes every podcast remote key row and returns Unit.
                        14 -> {
            val _sql: String = "DELETE FROM podcast_remote_keys"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
               _stmt.step()
            } finally {
              _stmt.close()
            }
            Unit
                        }
                        // Kind 15 deletes every podcasts row and returns Unit. The remote key
                        // tables are cleared only by kinds 13 and 14.
                        15 -> {
            val _sql: String = "DELETE FROM podcasts"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
               _stmt.step()
            } finally {
              _stmt.close()
            }
            Unit
                        }
                        // Kind 16 returns up to 32 video history rows that are not completed and
                        // have a positive total_duration. Their progress ratio watch_progress /
                        // total_duration must lie between two bound parameters, inclusive, and
                        // rows come newest first by last_updated_at.
                        16 -> {
            // Because MAX() appears in the select list, SQLite fills each id group's bare columns
            // from the row with the largest last_updated_at. A repeated id therefore yields one
            // row, its newest. The extra MAX column is never read by the mapping below.
            val _sql: String = "SELECT *, MAX(last_updated_at) FROM brirarix_histories WHERE content_type = 'video' AND watch_completed = 0  AND total_duration > 0  AND (   (watch_progress / total_duration) >= ?    AND    (watch_progress / total_duration) <= ? ) GROUP BY id ORDER BY last_updated_at DESC LIMIT ?"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
              // Parameters are 1-based and follow the order of the ? marks: 1 is the lower ratio
              // bound, 2 the upper bound, 3 the LIMIT. For example, watch_progress 30 over
              // total_duration 600 gives 0.05, which lies between the bounds and passes. 570 over
              // 600 gives 0.95, which is above the upper bound and is excluded.
              _stmt.bindDouble(1, 0.004999999888241291)
              _stmt.bindDouble(2, 0.8999999761581421)
              // The LIMIT is applied after ORDER BY, so the 32 most recently updated groups are
              // kept and older ones are dropped.
              _stmt.bindLong(3, 32)
              // Name lookups let the mapping ignore where the extra aggregate column sits among
              // the selected columns.
              val _columnIndexOfId: Int = columnIndexOf(_stmt, "id")
              val _columnIndexOfArticleTegId: Int = columnIndexOf(_stmt, "article_teg_id")
              val _columnIndexOfAudioUrl: Int = columnIndexOf(_stmt, "audio_url")
              val _columnIndexOfIsAiGenerated: Int = columnIndexOf(_stmt, "is_ai_generated")
              val _columnIndexOfListenProgress: Int = columnIndexOf(_stmt, "listen_progress")
              val _columnIndexOfWatchProgress: Int = columnIndexOf(_stmt, "watch_progress")
              val _columnIndexOfTotalDuration: Int = columnIndexOf(_stmt, "total_duration")
              val _columnIndexOfContentType: Int = columnIndexOf(_stmt, "content_type")
              val _columnIndexOfAudioListenCompleted: Int = columnIndexOf(_stmt, "audio_listen_completed")
              val _columnIndexOfWatchCompleted: Int = columnIndexOf(_stmt, "watch_completed")
              val _columnIndexOfLastUpdatedAt: Int = columnIndexOf(_stmt, "last_updated_at")
              val _columnIndexOfSyncStatus: Int = columnIndexOf(_stmt, "sync_status")
              val _columnIndexOfAssetId: Int = columnIndexOf(_stmt, "asset_id")
              val _result: MutableList<BrirarixHistoryEntity> = mutableListOf()
              while (_stmt.step()) {
                val _item: BrirarixHistoryEntity
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpArticleTegId: String?
                if (_stmt.isNull(_columnIndexOfArticleTegId)) {
                  _tmpArticleTegId = null
                } else {
                  _tmpArticleTegId = _stmt.getText(_columnIndexOfArticleTegId)
                }
                val _tmpAudioUrl: String?
                if (_stmt.isNull(_columnIndexOfAudioUrl)) {
                  _tmpAudioUrl = null
                } else {
                  _tmpAudioUrl = _stmt.getText(_columnIndexOfAudioUrl)
                }
                val _tmpIsAiGenerated: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsAiGenerated).toInt()
                _tmpIsAiGenerated = _tmp != 0
                // The progress and duration columns are nullable REAL values read with getDouble.
                // NULL maps to null instead of 0.0.
                val _tmpListenProgress: Double?
                if (_stmt.isNull(_columnIndexOfListenProgress)) {
                  _tmpListenProgress = null
                } else {
                  _tmpListenProgress = _stmt.getDouble(_columnIndexOfListenProgress)
                }
                val _tmpWatchProgress: Double?
                if (_stmt.isNull(_columnIndexOfWatchProgress)) {
                  _tmpWatchProgress = null
                } else {
                  _tmpWatchProgress = _stmt.getDouble(_columnIndexOfWatchProgress)
                }
                val _tmpTotalDuration: Double?
                if (_stmt.isNull(_columnIndexOfTotalDuration)) {
                  _tmpTotalDuration = null
                } else {
                  _tmpTotalDuration = _stmt.getDouble(_columnIndexOfTotalDuration)
                }
                val _tmpContentType: String
                _tmpContentType = _stmt.getText(_columnIndexOfContentType)
                // Both completion flags are integers where non-zero means true. The query has
                // already excluded rows with watch_completed set.
                val _tmpAudioListenCompleted: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfAudioListenCompleted).toInt()
                _tmpAudioListenCompleted = _tmp_1 != 0
                val _tmpWatchCompleted: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfWatchCompleted).toInt()
                _tmpWatchCompleted = _tmp_2 != 0
                val _tmpLastUpdatedAt: Long
                _tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt)
                val _tmpSyncStatus: String
                _tmpSyncStatus = _stmt.getText(_columnIndexOfSyncStatus)
                val _tmpAssetId: String?
                if (_stmt.isNull(_columnIndexOfAssetId)) {
                  _tmpAssetId = null
                } else {
                  _tmpAssetId = _stmt.getText(_columnIndexOfAssetId)
                }
                // The thirteen arguments are positional and must follow BrirarixHistoryEntity's
                // parameter order. Kind 17 repeats the same call.
                _item = BrirarixHistoryEntity(_tmpId,_tmpArticleTegId,_tmpAudioUrl,_tmpIsAiGenerated,_tmpListenProgress,_tmpWatchProgress,_tmpTotalDuration,_tmpContentType,_tmpAudioListenCompleted,_tmpWatchCompleted,_tmpLastUpdatedAt,_tmpSyncStatus,_tmpAssetId)
                _result.add(_item)
              }
              _result
            } finally {
              _stmt.close()
            }
                        }
                        // Kind 17 returns one history row per distinct non-null audio_url. With
                        // MAX(last_updated_at) present, each group's bare columns come from its
                        // newest row. There is no ORDER BY, so the list order is whatever SQLite
                        // yields.
                        17 -> {
            val _sql: String = """SELECT *, MAX(last_updated_at) FROM brirarix_histories WHERE audio_url IS NOT NULL GROUP BY audio_url""".trimMargin()
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
              // The lookups and row mapping below repeat kind 16 exactly, so any change to the
              // history entity must be made in both branches.
              val _columnIndexOfId: Int = columnIndexOf(_stmt, "id")
              val _columnIndexOfArticleTegId: Int = columnIndexOf(_stmt, "article_teg_id")
              val _columnIndexOfAudioUrl: Int = columnIndexOf(_stmt, "audio_url")
              val _columnIndexOfIsAiGenerated: Int = columnIndexOf(_stmt, "is_ai_generated")
              val _columnIndexOfListenProgress: Int = columnIndexOf(_stmt, "listen_progress")
              val _columnIndexOfWatchProgress: Int = columnIndexOf(_stmt, "watch_progress")
              val _columnIndexOfTotalDuration: Int = columnIndexOf(_stmt, "total_duration")
              val _columnIndexOfContentType: Int = columnIndexOf(_stmt, "content_type")
              val _columnIndexOfAudioListenCompleted: Int = columnIndexOf(_stmt, "audio_listen_completed")
              val _columnIndexOfWatchCompleted: Int = columnIndexOf(_stmt, "watch_completed")
              val _columnIndexOfLastUpdatedAt: Int = columnIndexOf(_stmt, "last_updated_at")
              val _columnIndexOfSyncStatus: Int = columnIndexOf(_stmt, "sync_status")
              val _columnIndexOfAssetId: Int = columnIndexOf(_stmt, "asset_id")
              val _result: MutableList<BrirarixHistoryEntity> = mutableListOf()
              // Rows of all content types are returned here. Only a NULL audio_url excludes a row.
              while (_stmt.step()) {
                val _item: BrirarixHistoryEntity
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpArticleTegId: String?
                if (_stmt.isNull(_columnIndexOfArticleTegId)) {
                  _tmpArticleTegId = null
                } else {
                  _tmpArticleTegId = _stmt.getText(_columnIndexOfArticleTegId)
                }
                val _tmpAudioUrl: String?
                if (_stmt.isNull(_columnIndexOfAudioUrl)) {
                  _tmpAudioUrl = null
                } else {
                  _tmpAudioUrl = _stmt.getText(_columnIndexOfAudioUrl)
                }
                val _tmpIsAiGenerated: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsAiGenerated).toInt()
                _tmpIsAiGenerated = _tmp != 0
                val _tmpListenProgress: Double?
                if (_stmt.isNull(_columnIndexOfListenProgress)) {
                  _tmpListenProgress = null
                } else {
                  _tmpListenProgress = _stmt.getDouble(_columnIndexOfListenProgress)
                }
                val _tmpWatchProgress: Double?
                if (_stmt.isNull(_columnIndexOfWatchProgress)) {
                  _tmpWatchProgress = null
                } else {
                  _tmpWatchProgress = _stmt.getDouble(_columnIndexOfWatchProgress)
                }
                val _tmpTotalDuration: Double?
                if (_stmt.isNull(_columnIndexOfTotalDuration)) {
                  _tmpTotalDuration = null
                } else {
                  _tmpTotalDuration = _stmt.getDouble(_columnIndexOfTotalDuration)
                }
                val _tmpContentType: String
                _tmpContentType = _stmt.getText(_columnIndexOfContentType)
                val _tmpAudioListenCompleted: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfAudioListenCompleted).toInt()
                _tmpAudioListenCompleted = _tmp_1 != 0
                val _tmpWatchCompleted: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfWatchCompleted).toInt()
                _tmpWatchCompleted = _tmp_2 != 0
                val _tmpLastUpdatedAt: Long
                _tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt)
                val _tmpSyncStatus: String
                _tmpSyncStatus = _stmt.getText(_columnIndexOfSyncStatus)
                val _tmpAssetId: String?
                if (_stmt.isNull(_columnIndexOfAssetId)) {
                  _tmpAssetId = null
                } else {
                  _tmpAssetId = _stmt.getText(_columnIndexOfAssetId)
                }
                _item = BrirarixHistoryEntity(_tmpId,_tmpArticleTegId,_tmpAudioUrl,_tmpIsAiGenerated,_tmpListenProgress,_tmpWatchProgress,_tmpTotalDuration,_tmpContentType,_tmpAudioListenCompleted,_tmpWatchCompleted,_tmpLastUpdatedAt,_tmpSyncStatus,_tmpAssetId)
                _result.add(_item)
              }
              _result
            } finally {
              _stmt.close()
            }
                        }
                        // Kind 18 deletes every read status row and returns Unit.
                        18 -> {
            val _sql: String = "DELETE FROM read_status"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
               _stmt.step()
            } finally {
              _stmt.close()
            }
            Unit
                        }
                        // Kind 19 deletes every video collection expiry row and returns Unit.
                        19 -> {
            val _sql: String = "DELETE FROM video_collection_expiry"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
               _stmt.step()
            } finally {
              _stmt.close()
            }
            Unit
                        }
                        // Kind 20 keeps every video row but sets its sources column to NULL. There
                        // is no WHERE clause, so all rows are affected. It returns Unit.
                        20 -> {
            val _sql: String = "UPDATE videos SET sources = NULL"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
               _stmt.step()
            } finally {
              _stmt.close()
            }
            Unit
                        }
                        // Kind 21 returns the newest updated_at in video_home_collections as a
                        // Long, or null. SQLite sorts NULL lowest, so DESC puts NULLs last, and
                        // the result is null only when the table is empty or every value is NULL.
                        // For example, values 100, NULL and 250 return 250.
                        21 -> {
            val _sql: String = "SELECT updated_at FROM video_home_collections ORDER BY `updated_at` DESC LIMIT 1"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
              val _result: Long?
              if (_stmt.step()) {
                val _tmp: Long?
                if (_stmt.isNull(0)) {
                  _tmp = null
                } else {
                  _tmp = _stmt.getLong(0)
                }
                _result = _tmp
              } else {
                _result = null
              }
              _result
            } finally {
              _stmt.close()
            }
                        }
                        // Kind 22 returns every playlist_id as text, in cursor order. Duplicates
                        // are kept because the query has no DISTINCT.
                        22 -> {
            val _sql: String = "SELECT playlist_id FROM video_home_collections"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
              val _result: MutableList<String> = mutableListOf()
              while (_stmt.step()) {
                val _item: String
                // The single selected column is always at index 0.
                _item = _stmt.getText(0)
                _result.add(_item)
              }
              _result
            } finally {
              _stmt.close()
            }
                        }
                        // Kind 23 deletes all video home collection rows, after which kind 21
                        // yields null and kind 22 an empty list.
                        23 -> {
            val _sql: String = "DELETE FROM video_home_collections"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
               _stmt.step()
            } finally {
              _stmt.close()
            }
            Unit
                        }
                        // Kind 24 deletes every weekly edition row and returns Unit.
                        24 -> {
            val _sql: String = "DELETE FROM weekly_editions"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
               _stmt.step()
            } finally {
              _stmt.close()
            }
            Unit
                        }
                        // Kind 25 deletes every weekly edition remote key row and returns Unit.
                        25 -> {
            val _sql: String = "DELETE FROM weekly_editions_remote_keys"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
               _stmt.step()
            } finally {
              _stmt.close()
            }
            Unit
                        }
                        // Kind 26 deletes every weekly PDF read position row and returns Unit.
                        26 -> {
            val _sql: String = "DELETE FROM weekly_pdf_read_positions"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
               _stmt.step()
            } finally {
              _stmt.close()
            }
            Unit
                        }
                        // Kind 27 deletes every weekly read position row and returns Unit.
                        27 -> {
            val _sql: String = "DELETE FROM weekly_read_positions"
            val _stmt: SqlStatement = (input as SqlConnection).prepare(_sql)
            try {
               _stmt.step()
            } finally {
              _stmt.close()
            }
            Unit
                        }
                        // Kind 28 does not touch the database. It only casts input to
                        // SemanticsScope, which throws if the argument is null or of another type,
                        // and otherwise returns Unit.
                        28 -> {
            input as SemanticsScope
            Unit
                        }
        else -> {
            // Any other kind casts input to String, which throws for null or non-String arguments.
            // Otherwise it returns an empty string whatever the input's content.
            input as String
            ""
        }
    }
}
