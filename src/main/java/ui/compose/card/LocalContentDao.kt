/*
 * Bundles many unrelated one-argument callbacks into one function object; kind picks the
 * behaviour, and every branch works on the single captured string value. Kinds 0 to 6 and 8 to 10
 * write value into a semantics scope or configuration as a content description, heading level or
 * tag. Kinds 7 and 11 to 16 compare value with the argument, copy a debug or topic state with
 * value swapped in, or hand value to a pipeline recorder. The remaining kinds and the else branch
 * take an open SqlConnection and run one prepared statement with value bound to a parameter,
 * mapping rows to entities or updating or deleting rows. Each database path prepares, binds, steps
 * and then closes its statement in a finally block, so the statement is released even when reading
 * a row throws; the private helpers hold the query code for some of these kinds and are called
 * from invoke.
 */
package ui.compose.card

import airship.debug.AirshipDebugUiState
import analytics6.PipelineCoordinator
import app.db.entity.ArticleRef
import app.db.entity.Game
import app.db.entity.LastVisitedContent
import app.semantics.SemanticsConfig
import app.semantics.SemanticsKeys
import app.topic2.TopicState
import app.video.db.ChapterEntity
import audio.entity.AudioTrackItemEntity
import database.SqlConnection
import database.SqlStatement
import dbutil.CursorUtil.getColumnIndex
import follow.FollowEntity
import media.MediaUtils
import semantics.SemanticsHelper
import semantics.SemanticsHelper2
import semantics.SemanticsScope

/**
 * Single-argument callbacks that all capture one string [value]; [kind] selects which callback runs.
 */
class LocalContentDao(@JvmField val value: String?, @JvmField val kind: Int) : (Any?) -> Any? {

  /**
   * Returns every follow row whose type equals value, mapped to FollowEntity in the order the
   * statement yields them. No ORDER BY is given, so that order is whatever the database returns,
   * and an empty list comes back when nothing matches. invoke reaches this helper for kind 24.
   */
  private fun loadFollowsByType(_connection: SqlConnection): List<FollowEntity> {
    val _stmt: SqlStatement = _connection.prepare("SELECT * FROM follow WHERE type = ?")
    try {
      var _argIndex: Int = 1
      // The single ? placeholder is position 1 and receives the captured value.
      _stmt.bindText(_argIndex, value)
      // Column positions are looked up by name once, before stepping, and reused for every row, so
      // the mapping does not depend on the column order that SELECT * produces.
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      val _columnIndexOfIsFollowing: Int = getColumnIndex(_stmt, "isFollowing")
      val _columnIndexOfType: Int = getColumnIndex(_stmt, "type")
      val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updated_at")
      val _result: MutableList<FollowEntity> = mutableListOf()
      // Each step advances to the next row and returns false once rows run out, which ends the
      // loop; zero matches leave the list empty.
      while (_stmt.step()) {
        val _item: FollowEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpIsFollowing: Boolean
        val _tmp: Int
        // isFollowing is stored as an integer, read as a Long, narrowed with toInt and then tested
        // against zero, so any nonzero value such as 1 or 5 becomes true. Narrowing keeps only the
        // low 32 bits, so a stored 4294967296 narrows to 0 and reads as false.
        _tmp = _stmt.getLong(_columnIndexOfIsFollowing).toInt()
        _tmpIsFollowing = _tmp != 0
        val _tmpType: String
        _tmpType = _stmt.getText(_columnIndexOfType)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        // id and type are read with getText without an isNull check, unlike the optional columns
        // in the other mappings; named arguments make the constructor's parameter order irrelevant
        // here.
        _item = FollowEntity(updatedAt = _tmpUpdatedAt, id = _tmpId, type = _tmpType,
            isFollowing = _tmpIsFollowing)
        _result.add(_item)
      }
      // The list is local to this call, so the caller owns it and this class keeps no reference to
      // it.
      return _result
    } finally {
      // Closing in finally releases the statement on the normal return and on any exception thrown
      // while binding or reading rows.
      _stmt.close()
    }
  }

  /**
   * Runs the same query and row mapping as loadFollowsByType and returns an equal list for the
   * same table contents. invoke routes kind 25 here and kind 24 to the other helper, so a change
   * to one does not affect the other kind.
   */
  private fun fetchFollowsByType(_connection: SqlConnection): List<FollowEntity> {
    val _stmt: SqlStatement = _connection.prepare("SELECT * FROM follow WHERE type = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, value)
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      val _columnIndexOfIsFollowing: Int = getColumnIndex(_stmt, "isFollowing")
      val _columnIndexOfType: Int = getColumnIndex(_stmt, "type")
      val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updated_at")
      val _result: MutableList<FollowEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: FollowEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpIsFollowing: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsFollowing).toInt()
        _tmpIsFollowing = _tmp != 0
        val _tmpType: String
        _tmpType = _stmt.getText(_columnIndexOfType)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        _item = FollowEntity(updatedAt = _tmpUpdatedAt, id = _tmpId, type = _tmpType,
            isFollowing = _tmpIsFollowing)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns only the id column of follow rows whose type equals value and whose isFollowing column
   * is exactly 1. A row holding 2 there is left out, although the FollowEntity mappings above
   * would read 2 as true.
   */
  private fun selectFollowedIdsByType(_connection: SqlConnection): List<String> {
    val _stmt: SqlStatement = _connection.prepare("SELECT id FROM follow WHERE type = ? AND isFollowing = 1")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, value)
      val _result: MutableList<String> = mutableListOf()
      while (_stmt.step()) {
        val _item: String
        // Index 0 is used directly because the SELECT lists one column, id; adding a column before
        // id in the query would shift this index.
        _item = _stmt.getText(0)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Looks up one game whose id equals value and returns it, or null when no row matches. Only the
   * first row is read, even if several rows share the id.
   */
  private fun selectGameById(_connection: SqlConnection): Game? {
    val _stmt: SqlStatement = _connection.prepare("SELECT * FROM games WHERE id = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, value)
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      val _columnIndexOfProvider: Int = getColumnIndex(_stmt, "provider")
      val _columnIndexOfUrl: Int = getColumnIndex(_stmt, "url")
      val _columnIndexOfEmbedUrl: Int = getColumnIndex(_stmt, "embedUrl")
      val _columnIndexOfDateFirstPublished: Int = getColumnIndex(_stmt, "dateFirstPublished")
      val _columnIndexOfHeadline: Int = getColumnIndex(_stmt, "headline")
      val _columnIndexOfTeaserImageId: Int = getColumnIndex(_stmt, "teaserImageId")
      val _columnIndexOfTeaserImageUrl: Int = getColumnIndex(_stmt, "teaserImageUrl")
      val _columnIndexOfRubric: Int = getColumnIndex(_stmt, "rubric")
      val _columnIndexOfFlyTitle: Int = getColumnIndex(_stmt, "flyTitle")
      val _columnIndexOfEmbedLevelUrl: Int = getColumnIndex(_stmt, "embedLevelUrl")
      // A single step decides the result: true means a row is available and is mapped below, false
      // means the query matched nothing and the result is null.
      val _result: Game?
      if (_stmt.step()) {
        val _tmpId: String
        // id is the only Game column read without an isNull check and fills the non-null id field.
        _tmpId = _stmt.getText(_columnIndexOfId)
        // Each optional column is tested with isNull first, so SQL NULL becomes Kotlin null and
        // getText is only called on columns that hold a value.
        val _tmpProvider: String?
        if (_stmt.isNull(_columnIndexOfProvider)) {
          _tmpProvider = null
        } else {
          _tmpProvider = _stmt.getText(_columnIndexOfProvider)
        }
        val _tmpUrl: String?
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        }
        val _tmpEmbedUrl: String?
        if (_stmt.isNull(_columnIndexOfEmbedUrl)) {
          _tmpEmbedUrl = null
        } else {
          _tmpEmbedUrl = _stmt.getText(_columnIndexOfEmbedUrl)
        }
        val _tmpDateFirstPublished: String?
        if (_stmt.isNull(_columnIndexOfDateFirstPublished)) {
          _tmpDateFirstPublished = null
        } else {
          _tmpDateFirstPublished = _stmt.getText(_columnIndexOfDateFirstPublished)
        }
        val _tmpHeadline: String?
        if (_stmt.isNull(_columnIndexOfHeadline)) {
          _tmpHeadline = null
        } else {
          _tmpHeadline = _stmt.getText(_columnIndexOfHeadline)
        }
        val _tmpTeaserImageId: String?
        if (_stmt.isNull(_columnIndexOfTeaserImageId)) {
          _tmpTeaserImageId = null
        } else {
          _tmpTeaserImageId = _stmt.getText(_columnIndexOfTeaserImageId)
        }
        val _tmpTeaserImageUrl: String?
        if (_stmt.isNull(_columnIndexOfTeaserImageUrl)) {
          _tmpTeaserImageUrl = null
        } else {
          _tmpTeaserImageUrl = _stmt.getText(_columnIndexOfTeaserImageUrl)
        }
        val _tmpRubric: String?
        if (_stmt.isNull(_columnIndexOfRubric)) {
          _tmpRubric = null
        } else {
          _tmpRubric = _stmt.getText(_columnIndexOfRubric)
        }
        val _tmpFlyTitle: String?
        if (_stmt.isNull(_columnIndexOfFlyTitle)) {
          _tmpFlyTitle = null
        } else {
          _tmpFlyTitle = _stmt.getText(_columnIndexOfFlyTitle)
        }
        val _tmpEmbedLevelUrl: String?
        if (_stmt.isNull(_columnIndexOfEmbedLevelUrl)) {
          _tmpEmbedLevelUrl = null
        } else {
          _tmpEmbedLevelUrl = _stmt.getText(_columnIndexOfEmbedLevelUrl)
        }
        // All eleven columns read above feed the constructor by name.
        _result = Game(id = _tmpId, provider = _tmpProvider, url = _tmpUrl, embedUrl = _tmpEmbedUrl,
            dateFirstPublished = _tmpDateFirstPublished, headline = _tmpHeadline,
            teaserImageId = _tmpTeaserImageId, teaserImageUrl = _tmpTeaserImageUrl, rubric = _tmpRubric,
            flyTitle = _tmpFlyTitle, embedLevelUrl = _tmpEmbedLevelUrl)
      } else {
        // No matching row yields null rather than an exception.
        _result = null
      }
      return _result
    } finally {
      // The statement is closed whether a Game, null or an exception leaves the try block.
      _stmt.close()
    }
  }

  /**
   * Dispatches on kind, and the expected type of p1 depends entirely on kind, so the caller must
   * pass what that branch casts to. A null or differently typed p1 makes the cast throw, except in
   * kind 14, whose cast accepts null. Semantics and recorder branches return Unit, comparison
   * branches return a Boolean, state branches return the copied state, and query branches return
   * an entity, a list or null.
   */
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      // Kind 0 passes value through MediaUtils.correctAudioDuration and uses the result as the
      // content description, unlike the other description branches, which use value as it is.
      0 -> {
        val it = p1 as SemanticsScope
        SemanticsHelper.setContentDescription(it, MediaUtils.correctAudioDuration(value))
        return Unit
      }
      // Kinds 1, 2 and 3 run identical steps: value becomes the content description and heading
      // level 0 is set on the same scope.
      1 -> {
        val it = p1 as SemanticsScope
        SemanticsHelper.setContentDescription(it, value)
        SemanticsHelper.setHeadingLevel(it, 0)
        return Unit
      }
      2 -> {
        val it = p1 as SemanticsScope
        SemanticsHelper.setContentDescription(it, value)
        SemanticsHelper.setHeadingLevel(it, 0)
        return Unit
      }
      3 -> {
        val it = p1 as SemanticsScope
        SemanticsHelper.setContentDescription(it, value)
        SemanticsHelper.setHeadingLevel(it, 0)
        return Unit
      }
      // Kind 4 does what kinds 1 to 3 do, but first calls SemanticsHelper2.enableAccessibility on
      // the scope.
      4 -> {
        val it = p1 as SemanticsScope
        SemanticsHelper2.enableAccessibility(it)
        SemanticsHelper.setContentDescription(it, value)
        SemanticsHelper.setHeadingLevel(it, 0)
        return Unit
      }
      // Kinds 5, 6, 8 and 9 set only the content description and leave the heading level
      // untouched.
      5 -> {
        val it = p1 as SemanticsScope
        SemanticsHelper.setContentDescription(it, value)
        return Unit
      }
      6 -> {
        val it = p1 as SemanticsScope
        SemanticsHelper.setContentDescription(it, value)
        return Unit
      }
      // Kind 7 is a predicate that returns true when the pair's first element equals value under
      // ==. For example, Pair("a", 1) with value "a" gives true, Pair(null, 1) with a null value
      // also gives true, and the second element is never looked at.
      7 -> {
        val it = p1 as Pair<*, *>
        return it.first == value
      }
      8 -> {
        val it = p1 as SemanticsScope
        SemanticsHelper.setContentDescription(it, value)
        return Unit
      }
      9 -> {
        val it = p1 as SemanticsScope
        SemanticsHelper.setContentDescription(it, value)
        return Unit
      }
      // Kind 10 wraps value in a one-element list, which holds null when value is null, and stores
      // that list under SemanticsKeys.Tags in the configuration's properties.
      10 -> {
        val it = p1 as SemanticsConfig
        val list = listOf(value)
        it.properties.put(SemanticsKeys.Tags, list)
        return Unit
      }
      // Kind 11 returns a copy of the debug state with namedUserId set to value, or to the fixed
      // text "ID not available" when value is null. An empty value is kept as empty text, not
      // replaced.
      11 -> {
        return (p1 as AirshipDebugUiState).copy(namedUserId = value ?: "ID not available")
      }
      // Kind 12 sets salesforceId the same way as kind 11 and derives isSalesforceIdPresent from
      // value. A null value gives the fallback text and false, an empty string gives empty text
      // and false, and "abc" gives "abc" and true. The flag is therefore false in one case where
      // the fallback text is not used.
      12 -> {
        return (p1 as AirshipDebugUiState).copy(
            salesforceId = value ?: "ID not available",
            isSalesforceIdPresent = value.isNullOrEmpty().not(),
        )
      }
      // Kind 13 stores value into channelId as it is, so a null value stays null rather than being
      // replaced by fallback text.
      13 -> {
        return (p1 as AirshipDebugUiState).copy(channelId = value)
      }
      // Kind 14 compares a nullable string argument with value: two nulls compare equal and return
      // true, and null against a non-null value returns false.
      14 -> {
        return (p1 as String?) == value
      }
      // Kind 15 passes value to the coordinator's client context recorder, ignores whatever
      // recordAsync returns and returns Unit.
      15 -> {
        val coordinator = p1 as PipelineCoordinator
        coordinator.clientContextRecorder.recordAsync(value)
        return Unit
      }
      // Kind 16 returns a copy of the topic state with id replaced by value.
      16 -> {
        return (p1 as TopicState).copy(id = value)
      }
      // Kind 17 reads the read_positions row whose teg_id equals value and returns it as an
      // ArticleRef, or null when there is none. Because the query has no LIMIT, only the first row
      // the statement yields is used.
      17 -> {
        val _connection = p1 as SqlConnection
        val _stmt: SqlStatement = _connection.prepare("SELECT * FROM read_positions WHERE teg_id = ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, value)
          val _columnIndexOfTegId: Int = getColumnIndex(_stmt, "teg_id")
          val _columnIndexOfPosition: Int = getColumnIndex(_stmt, "position")
          val _columnIndexOfOffset: Int = getColumnIndex(_stmt, "offset")
          val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updated_at")
          // Only one step is taken: a true result maps the current row, and false leaves the
          // result null.
          val _result: ArticleRef?
          if (_stmt.step()) {
            val _tmpTegId: String
            _tmpTegId = _stmt.getText(_columnIndexOfTegId)
            val _tmpPosition: Int
            // position and offset are narrowed from Long to Int, so stored values beyond the Int
            // range wrap; for example, 2147483648 becomes -2147483648.
            _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
            val _tmpOffset: Int
            _tmpOffset = _stmt.getLong(_columnIndexOfOffset).toInt()
            val _tmpUpdatedAt: Long
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
            _result = ArticleRef(tegId = _tmpTegId, position = _tmpPosition, offset = _tmpOffset,
                updatedAt = _tmpUpdatedAt)
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      // Kind 18 selects audio track items by audio_id rather than track_id and maps only the first
      // row returned. When several tracks share an audio_id, the one chosen depends on the
      // database's row order, and null means no match.
      18 -> {
        val _connection = p1 as SqlConnection
        val _stmt: SqlStatement = _connection.prepare("SELECT * FROM audio_track_item WHERE audio_id = ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, value)
          // Every column the entity needs is resolved by name once, before the single step.
          val _columnIndexOfTrackId: Int = getColumnIndex(_stmt, "track_id")
          val _columnIndexOfAudioContentType: Int = getColumnIndex(_stmt, "audio_content_type")
          val _columnIndexOfOrder: Int = getColumnIndex(_stmt, "order")
          val _columnIndexOfLastPlaybackPosition: Int = getColumnIndex(_stmt, "last_playback_position")
          val _columnIndexOfIsActive: Int = getColumnIndex(_stmt, "is_active")
          val _columnIndexOfListened: Int = getColumnIndex(_stmt, "listened")
          val _columnIndexOfAssetId: Int = getColumnIndex(_stmt, "asset_id")
          val _columnIndexOfAudioId: Int = getColumnIndex(_stmt, "audio_id")
          val _columnIndexOfAudioUrl: Int = getColumnIndex(_stmt, "audio_url")
          val _columnIndexOfTitle: Int = getColumnIndex(_stmt, "title")
          val _columnIndexOfSectionTitle: Int = getColumnIndex(_stmt, "section_title")
          val _columnIndexOfCollectionId: Int = getColumnIndex(_stmt, "collection_id")
          val _columnIndexOfCollectionTitle: Int = getColumnIndex(_stmt, "collection_title")
          val _columnIndexOfCollectionType: Int = getColumnIndex(_stmt, "collection_type")
          val _columnIndexOfCollectionPosition: Int = getColumnIndex(_stmt, "collection_position")
          val _columnIndexOfContentPosition: Int = getColumnIndex(_stmt, "content_position")
          val _columnIndexOfSourcePosition: Int = getColumnIndex(_stmt, "source_position")
          val _columnIndexOfContentTag: Int = getColumnIndex(_stmt, "content_tag")
          val _columnIndexOfImageUrl: Int = getColumnIndex(_stmt, "image_url")
          val _columnIndexOfDuration: Int = getColumnIndex(_stmt, "duration")
          val _columnIndexOfDatePublished: Int = getColumnIndex(_stmt, "date_published")
          val _columnIndexOfDateRevised: Int = getColumnIndex(_stmt, "date_revised")
          val _columnIndexOfContentSource: Int = getColumnIndex(_stmt, "content_source")
          val _columnIndexOfLeadFormat: Int = getColumnIndex(_stmt, "lead_format")
          val _columnIndexOfEditionId: Int = getColumnIndex(_stmt, "edition_id")
          val _columnIndexOfEditionDate: Int = getColumnIndex(_stmt, "edition_date")
          val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updated_at")
          val _columnIndexOfAudioQueueType: Int = getColumnIndex(_stmt, "audio_queue_type")
          val _columnIndexOfQueueTypeOrigin: Int = getColumnIndex(_stmt, "queue_type_origin")
          val _columnIndexOfRead: Int = getColumnIndex(_stmt, "read")
          val _columnIndexOfIsAiGenerated: Int = getColumnIndex(_stmt, "is_ai_generated")
          val _columnIndexOfIsPremiumPodcast: Int = getColumnIndex(_stmt, "is_premium_podcast")
          val _columnIndexOfIsLive: Int = getColumnIndex(_stmt, "is_live")
          val _columnIndexOfIsTrailer: Int = getColumnIndex(_stmt, "is_trailer")
          val _columnIndexOfContentCategoryType: Int = getColumnIndex(_stmt, "content_category_type")
          val _columnIndexOfSectionBrand: Int = getColumnIndex(_stmt, "section_brand")
          val _columnIndexOfShowType: Int = getColumnIndex(_stmt, "show_type")
          val _columnIndexOfNarrationArticleId: Int = getColumnIndex(_stmt, "narration_article_id")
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
            // Each flag column, such as is_active, listened, read or is_trailer, is narrowed to
            // Int and turned into a Boolean by a nonzero test. The numbered _tmp variables only
            // keep each narrowed value apart.
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
            _tmpIsActive = _tmp != 0
            val _tmpListened: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfListened).toInt()
            _tmpListened = _tmp_1 != 0
            // asset_id and audio_id may be NULL and map to null fields, while audio_url, title and
            // the other String fields without a question mark are read with getText and no NULL
            // test.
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
            // source_position and queue_type_origin are the only optional integer columns; a NULL
            // in either becomes a null Int, so a missing value stays distinct from 0.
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
            // Named arguments tie each value to its field, so the constructor's parameter order
            // does not matter here.
            _result = AudioTrackItemEntity(trackId = _tmpTrackId, audioContentType = _tmpAudioContentType,
                order = _tmpOrder, lastPlaybackPosition = _tmpLastPlaybackPosition,
                isActive = _tmpIsActive, listened = _tmpListened, assetId = _tmpAssetId,
                audioId = _tmpAudioId, audioUrl = _tmpAudioUrl, title = _tmpTitle,
                sectionTitle = _tmpSectionTitle, collectionId = _tmpCollectionId,
                collectionTitle = _tmpCollectionTitle, collectionType = _tmpCollectionType,
                collectionPosition = _tmpCollectionPosition, contentPosition = _tmpContentPosition,
                sourcePosition = _tmpSourcePosition, contentTag = _tmpContentTag, imageUrl = _tmpImageUrl,
                duration = _tmpDuration, datePublished = _tmpDatePublished, dateRevised = _tmpDateRevised,
                contentSource = _tmpContentSource, leadFormat = _tmpLeadFormat, editionId = _tmpEditionId,
                editionDate = _tmpEditionDate, updatedAt = _tmpUpdatedAt,
                audioQueueType = _tmpAudioQueueType, queueTypeOrigin = _tmpQueueTypeOrigin,
                read = _tmpRead, isAiGenerated = _tmpIsAiGenerated, isPremiumPodcast = _tmpIsPremiumPodcast,
                isLive = _tmpIsLive, isTrailer = _tmpIsTrailer, contentCategoryType = _tmpContentCategoryType,
                sectionBrand = _tmpSectionBrand, showType = _tmpShowType,
                narrationArticleId = _tmpNarrationArticleId)
          } else {
            _result = null
          }
          // The entity or null is returned only after the mapping finishes, and the finally block
          // then closes the statement.
          return _result
        } finally {
          _stmt.close()
        }
      }
      // Kind 19 sets audio_queue_type to 1 on rows whose track_id equals value and skips rows
      // already at 1. Parameters 1 and 3 both carry 1 and must stay equal, so that the != filter
      // excludes exactly the rows that would not change. A single step executes the update, and
      // the caller receives Unit with no count of changed rows.
      19 -> {
        val _connection = p1 as SqlConnection
        val _stmt: SqlStatement = _connection.prepare("UPDATE audio_track_item SET audio_queue_type = ? WHERE track_id = ? AND audio_queue_type != ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, 1L)
          _argIndex = 2
          _stmt.bindText(_argIndex, value)
          _argIndex = 3
          _stmt.bindLong(_argIndex, 1L)
          _stmt.step()
        } finally {
          _stmt.close()
        }
        return Unit
      }
      // Kind 20 finds one audio track item by track_id, and LIMIT 1 caps the result at a single
      // row; null comes back when the id is absent. Its mapping matches kind 18 column for column.
      20 -> {
        val _connection = p1 as SqlConnection
        val _stmt: SqlStatement = _connection.prepare("SELECT * FROM audio_track_item WHERE track_id= ? LIMIT 1")
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, value)
          val _columnIndexOfTrackId: Int = getColumnIndex(_stmt, "track_id")
          val _columnIndexOfAudioContentType: Int = getColumnIndex(_stmt, "audio_content_type")
          val _columnIndexOfOrder: Int = getColumnIndex(_stmt, "order")
          val _columnIndexOfLastPlaybackPosition: Int = getColumnIndex(_stmt, "last_playback_position")
          val _columnIndexOfIsActive: Int = getColumnIndex(_stmt, "is_active")
          val _columnIndexOfListened: Int = getColumnIndex(_stmt, "listened")
          val _columnIndexOfAssetId: Int = getColumnIndex(_stmt, "asset_id")
          val _columnIndexOfAudioId: Int = getColumnIndex(_stmt, "audio_id")
          val _columnIndexOfAudioUrl: Int = getColumnIndex(_stmt, "audio_url")
          val _columnIndexOfTitle: Int = getColumnIndex(_stmt, "title")
          val _columnIndexOfSectionTitle: Int = getColumnIndex(_stmt, "section_title")
          val _columnIndexOfCollectionId: Int = getColumnIndex(_stmt, "collection_id")
          val _columnIndexOfCollectionTitle: Int = getColumnIndex(_stmt, "collection_title")
          val _columnIndexOfCollectionType: Int = getColumnIndex(_stmt, "collection_type")
          val _columnIndexOfCollectionPosition: Int = getColumnIndex(_stmt, "collection_position")
          val _columnIndexOfContentPosition: Int = getColumnIndex(_stmt, "content_position")
          val _columnIndexOfSourcePosition: Int = getColumnIndex(_stmt, "source_position")
          val _columnIndexOfContentTag: Int = getColumnIndex(_stmt, "content_tag")
          val _columnIndexOfImageUrl: Int = getColumnIndex(_stmt, "image_url")
          val _columnIndexOfDuration: Int = getColumnIndex(_stmt, "duration")
          val _columnIndexOfDatePublished: Int = getColumnIndex(_stmt, "date_published")
          val _columnIndexOfDateRevised: Int = getColumnIndex(_stmt, "date_revised")
          val _columnIndexOfContentSource: Int = getColumnIndex(_stmt, "content_source")
          val _columnIndexOfLeadFormat: Int = getColumnIndex(_stmt, "lead_format")
          val _columnIndexOfEditionId: Int = getColumnIndex(_stmt, "edition_id")
          val _columnIndexOfEditionDate: Int = getColumnIndex(_stmt, "edition_date")
          val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updated_at")
          val _columnIndexOfAudioQueueType: Int = getColumnIndex(_stmt, "audio_queue_type")
          val _columnIndexOfQueueTypeOrigin: Int = getColumnIndex(_stmt, "queue_type_origin")
          val _columnIndexOfRead: Int = getColumnIndex(_stmt, "read")
          val _columnIndexOfIsAiGenerated: Int = getColumnIndex(_stmt, "is_ai_generated")
          val _columnIndexOfIsPremiumPodcast: Int = getColumnIndex(_stmt, "is_premium_podcast")
          val _columnIndexOfIsLive: Int = getColumnIndex(_stmt, "is_live")
          val _columnIndexOfIsTrailer: Int = getColumnIndex(_stmt, "is_trailer")
          val _columnIndexOfContentCategoryType: Int = getColumnIndex(_stmt, "content_category_type")
          val _columnIndexOfSectionBrand: Int = getColumnIndex(_stmt, "section_brand")
          val _columnIndexOfShowType: Int = getColumnIndex(_stmt, "show_type")
          val _columnIndexOfNarrationArticleId: Int = getColumnIndex(_stmt, "narration_article_id")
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
            _result = AudioTrackItemEntity(trackId = _tmpTrackId, audioContentType = _tmpAudioContentType,
                order = _tmpOrder, lastPlaybackPosition = _tmpLastPlaybackPosition,
                isActive = _tmpIsActive, listened = _tmpListened, assetId = _tmpAssetId,
                audioId = _tmpAudioId, audioUrl = _tmpAudioUrl, title = _tmpTitle,
                sectionTitle = _tmpSectionTitle, collectionId = _tmpCollectionId,
                collectionTitle = _tmpCollectionTitle, collectionType = _tmpCollectionType,
                collectionPosition = _tmpCollectionPosition, contentPosition = _tmpContentPosition,
                sourcePosition = _tmpSourcePosition, contentTag = _tmpContentTag, imageUrl = _tmpImageUrl,
                duration = _tmpDuration, datePublished = _tmpDatePublished, dateRevised = _tmpDateRevised,
                contentSource = _tmpContentSource, leadFormat = _tmpLeadFormat, editionId = _tmpEditionId,
                editionDate = _tmpEditionDate, updatedAt = _tmpUpdatedAt,
                audioQueueType = _tmpAudioQueueType, queueTypeOrigin = _tmpQueueTypeOrigin,
                read = _tmpRead, isAiGenerated = _tmpIsAiGenerated, isPremiumPodcast = _tmpIsPremiumPodcast,
                isLive = _tmpIsLive, isTrailer = _tmpIsTrailer, contentCategoryType = _tmpContentCategoryType,
                sectionBrand = _tmpSectionBrand, showType = _tmpShowType,
                narrationArticleId = _tmpNarrationArticleId)
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      // Kind 21 deletes every chapter row whose video_id equals value; one step runs the delete,
      // and a value that matches no row deletes nothing.
      21 -> {
        val _connection = p1 as SqlConnection
        val _stmt: SqlStatement = _connection.prepare("DELETE FROM chapters WHERE video_id = ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, value)
          _stmt.step()
        } finally {
          _stmt.close()
        }
        return Unit
      }
      // Kind 22 returns the chapters whose video_id equals value, sorted by start_seconds from
      // earliest to latest. Rows with equal start_seconds have no defined order between them, and
      // an empty list means no chapters are stored for that video.
      22 -> {
        val _connection = p1 as SqlConnection
        val _stmt: SqlStatement = _connection.prepare("SELECT * FROM chapters WHERE video_id = ? ORDER BY start_seconds ASC")
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, value)
          val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
          val _columnIndexOfVideoId: Int = getColumnIndex(_stmt, "video_id")
          val _columnIndexOfStartSeconds: Int = getColumnIndex(_stmt, "start_seconds")
          val _columnIndexOfTitle: Int = getColumnIndex(_stmt, "title")
          val _columnIndexOfAiGenerated: Int = getColumnIndex(_stmt, "ai_generated")
          val _result: MutableList<ChapterEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: ChapterEntity
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpVideoId: String
            _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
            val _tmpStartSeconds: Int
            // start_seconds is narrowed from Long to Int, and ai_generated becomes true for any
            // nonzero stored value.
            _tmpStartSeconds = _stmt.getLong(_columnIndexOfStartSeconds).toInt()
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpAiGenerated: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfAiGenerated).toInt()
            _tmpAiGenerated = _tmp != 0
            _item = ChapterEntity(id = _tmpId, videoId = _tmpVideoId, startSeconds = _tmpStartSeconds,
                title = _tmpTitle, aiGenerated = _tmpAiGenerated)
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      // Kind 23 runs the same query and mapping as kind 22 and returns an equal list for the same
      // data.
      23 -> {
        val _connection = p1 as SqlConnection
        val _stmt: SqlStatement = _connection.prepare("SELECT * FROM chapters WHERE video_id = ? ORDER BY start_seconds ASC")
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, value)
          val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
          val _columnIndexOfVideoId: Int = getColumnIndex(_stmt, "video_id")
          val _columnIndexOfStartSeconds: Int = getColumnIndex(_stmt, "start_seconds")
          val _columnIndexOfTitle: Int = getColumnIndex(_stmt, "title")
          val _columnIndexOfAiGenerated: Int = getColumnIndex(_stmt, "ai_generated")
          val _result: MutableList<ChapterEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: ChapterEntity
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpVideoId: String
            _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
            val _tmpStartSeconds: Int
            _tmpStartSeconds = _stmt.getLong(_columnIndexOfStartSeconds).toInt()
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpAiGenerated: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfAiGenerated).toInt()
            _tmpAiGenerated = _tmp != 0
            _item = ChapterEntity(id = _tmpId, videoId = _tmpVideoId, startSeconds = _tmpStartSeconds,
                title = _tmpTitle, aiGenerated = _tmpAiGenerated)
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      // Kinds 24 and 25 both return the follow rows of the type given by value, each through its
      // own helper above.
      24 -> return loadFollowsByType(p1 as SqlConnection)
      25 -> return fetchFollowsByType(p1 as SqlConnection)
      // Kind 26 deletes the follow row whose id equals value; unlike the follow helpers, it
      // filters on id, not on type.
      26 -> {
        val _connection = p1 as SqlConnection
        val _stmt: SqlStatement = _connection.prepare("DELETE FROM follow WHERE id = ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, value)
          _stmt.step()
        } finally {
          _stmt.close()
        }
        return Unit
      }
      // Kind 27 returns only the ids of followed rows for the type in value, not whole entities.
      27 -> return selectFollowedIdsByType(p1 as SqlConnection)
      // Kind 28 returns the Game whose id equals value, or null.
      28 -> return selectGameById(p1 as SqlConnection)
      else -> {
        // Every kind not matched above, such as 29 or -1, ends here. It reads the
        // last_visited_contents row whose id equals value and whose type is 0, and it returns at
        // most one row because of LIMIT 1, or null when nothing matches.
        val _connection = p1 as SqlConnection
        val _stmt: SqlStatement = _connection.prepare("SELECT * FROM last_visited_contents WHERE id = ? AND type = ? LIMIT 1")
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, value)
          _argIndex = 2
          // The type filter is fixed at 0 by binding a literal, so this branch never returns rows
          // of any other type, even when their id equals value.
          _stmt.bindLong(_argIndex, 0L)
          val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
          val _columnIndexOfType: Int = getColumnIndex(_stmt, "type")
          val _columnIndexOfMetadata: Int = getColumnIndex(_stmt, "metadata")
          val _columnIndexOfLastUpdatedAt: Int = getColumnIndex(_stmt, "last_updated_at")
          val _result: LastVisitedContent?
          if (_stmt.step()) {
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpType: Int
            // type is narrowed to Int, and metadata is optional, becoming null for SQL NULL;
            // last_updated_at is read as a Long with no narrowing.
            _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
            val _tmpMetadata: String?
            if (_stmt.isNull(_columnIndexOfMetadata)) {
              _tmpMetadata = null
            } else {
              _tmpMetadata = _stmt.getText(_columnIndexOfMetadata)
            }
            val _tmpLastUpdatedAt: Long
            _tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt)
            _result = LastVisitedContent(id = _tmpId, type = _tmpType, metadata = _tmpMetadata, lastUpdatedAt = _tmpLastUpdatedAt)
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
    }
  }
}
