/*
 * Loads one event and its related show, video, chapters, trailers and sponsorship from SQLite,
 * making two passes over the same prepared statement. The first pass steps through every matching
 * row only to collect relation keys into maps. The statement is then rewound and the loader's load
 * methods are called with those maps. The second pass reads the first row into an EventEntity and
 * looks up its relations in the maps. It returns null when no row matches, and the statement is
 * closed in the finally block on every path.
 */
package app.continuation

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.insider.model.EventEntity
import app.insider.model.EventWithShowAndVideo
import app.insider.model.ShowEntity
import app.insider.model.SponsorshipEntity
import app.video.db.VideoEntity
import com.priraro.liskov.core.model.insider.Qna

/**
 * The key is the single query argument, mode picks the lookup column, and loader supplies both the
 * relation loaders and the speaker and qna converters used while building the entity.
 */
class EventLoader(val key: String, val loader: InsiderSyncRepository, val mode: Int) : Function1<SQLiteConnection, EventWithShowAndVideo?> {
  override fun invoke(_connection: SQLiteConnection): EventWithShowAndVideo? {
    // mode 0 looks the event up by id, mode 1 by slug, any other mode by id without a row limit
    val _sql: String = when (mode) {
      0 -> "SELECT * FROM events WHERE id = ? LIMIT 1"
      1 -> "SELECT * FROM events WHERE slug = ? LIMIT 1"
      else -> "SELECT * FROM events WHERE id = ?"
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The one placeholder is bound once. SQLite keeps bindings across reset, so the second pass
      // reruns the same query with the same key.
      _stmt.bindText(_argIndex, key)
      // Column indexes are looked up by name once and reused in both passes. A missing column
      // throws here, before any row is read.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _cursorIndexOfOverview: Int = getColumnIndexOrThrow(_stmt, "overview")
      val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
      val _cursorIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
      val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
      val _cursorIndexOfLiveStatus: Int = getColumnIndexOrThrow(_stmt, "live_status")
      val _cursorIndexOfBroadcastType: Int = getColumnIndexOrThrow(_stmt, "broadcast_type")
      val _cursorIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "start_date")
      val _cursorIndexOfShowId: Int = getColumnIndexOrThrow(_stmt, "show_id")
      val _cursorIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "video_id")
      val _cursorIndexOfSponsorId: Int = getColumnIndexOrThrow(_stmt, "sponsor_id")
      val _cursorIndexOfSpeakers: Int = getColumnIndexOrThrow(_stmt, "speakers")
      val _cursorIndexOfDatePublished: Int = getColumnIndexOrThrow(_stmt, "date_published")
      val _cursorIndexOfQna: Int = getColumnIndexOrThrow(_stmt, "qna")
      val _cursorIndexOfIsDetailedData: Int = getColumnIndexOrThrow(_stmt, "is_detailed_data")
      val _cursorIndexOfLiveStartedAt: Int = getColumnIndexOrThrow(_stmt, "live_started_at")
      val _cursorIndexOfShareUrl: Int = getColumnIndexOrThrow(_stmt, "share_url")
      val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
      // Each key starts with a null value or an empty list. The second pass reads from these maps
      // after the loader calls, so it relies on those calls to fill them. Because they are maps, a
      // key shared by several rows is collected once.
      val _collectionShow: ArrayMap<String, ShowEntity?> = ArrayMap<String, ShowEntity?>()
      val _collectionVideo: ArrayMap<String, VideoEntity?> = ArrayMap<String, VideoEntity?>()
      val _collectionChapters: ArrayMap<String, MutableList<ChapterEntity?>> = ArrayMap<String, MutableList<ChapterEntity?>>()
      val _collectionTrailers: ArrayMap<String, MutableList<EventTrailerEntity?>> = ArrayMap<String, MutableList<EventTrailerEntity?>>()
      val _collectionSponsorship: ArrayMap<String, SponsorshipEntity?> = ArrayMap<String, SponsorshipEntity?>()
      // In the mode without LIMIT, every matching row adds keys here, even though only the first
      // row becomes the result.
      while (_stmt.step()) {
        // show_id is read without a null check, both here and in the second pass.
        val _tmpKey: String = _stmt.getText(_cursorIndexOfShowId)
        _collectionShow.put(_tmpKey, null)
        // A null video_id adds no entry to the video map or to the chapters map.
        val _tmpKey_1: String? = if (_stmt.isNull(_cursorIndexOfVideoId)) null else _stmt.getText(_cursorIndexOfVideoId)
        if (_tmpKey_1 != null) {
          _collectionVideo.put(_tmpKey_1, null)
        }
        val _tmpKey_2: String? = if (_stmt.isNull(_cursorIndexOfVideoId)) null else _stmt.getText(_cursorIndexOfVideoId)
        if (_tmpKey_2 != null) {
          // containsKey keeps the existing list when two rows share a video id, instead of
          // replacing it.
          if (!_collectionChapters.containsKey(_tmpKey_2)) {
            _collectionChapters.put(_tmpKey_2, mutableListOf<ChapterEntity?>())
          }
        }
        // Trailer lists are keyed by the event's own id, not by a foreign key column.
        val _tmpKey_3: String = _stmt.getText(_cursorIndexOfId)
        if (!_collectionTrailers.containsKey(_tmpKey_3)) {
          _collectionTrailers.put(_tmpKey_3, mutableListOf<EventTrailerEntity?>())
        }
        val _tmpKey_4: String? = if (_stmt.isNull(_cursorIndexOfSponsorId)) null else _stmt.getText(_cursorIndexOfSponsorId)
        if (_tmpKey_4 != null) {
          _collectionSponsorship.put(_tmpKey_4, null)
        }
      }
      // Rewinds the statement so the step call below starts again at the first row.
      _stmt.reset()
      // All five maps are handed over only after the first pass has finished, one call per
      // relation, and before any entity is built.
      loader.loadShows(_connection, _collectionShow)
      loader.loadVideos(_connection, _collectionVideo)
      loader.loadChapters(_connection, _collectionChapters)
      loader.loadEventTrailers(_connection, _collectionTrailers)
      loader.loadSponsorships(_connection, _collectionSponsorship)
      // The second pass steps only once, so at most the first row becomes the result. No row gives
      // null.
      if (_stmt.step()) {
        var _result: EventWithShowAndVideo?
        val _tmpEvent: EventEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_cursorIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
        val _tmpOverview: String
        _tmpOverview = _stmt.getText(_cursorIndexOfOverview)
        val _tmpDuration: String
        _tmpDuration = _stmt.getText(_cursorIndexOfDuration)
        val _tmpSlug: String
        _tmpSlug = _stmt.getText(_cursorIndexOfSlug)
        val _tmpImageUrl: String
        _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl)
        val _tmpLiveStatus: String
        _tmpLiveStatus = _stmt.getText(_cursorIndexOfLiveStatus)
        val _tmpBroadcastType: String
        _tmpBroadcastType = _stmt.getText(_cursorIndexOfBroadcastType)
        val _tmpStartDate: String?
        if (_stmt.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null
        } else {
          _tmpStartDate = _stmt.getText(_cursorIndexOfStartDate)
        }
        val _tmpShowId: String
        _tmpShowId = _stmt.getText(_cursorIndexOfShowId)
        val _tmpVideoId: String?
        if (_stmt.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null
        } else {
          _tmpVideoId = _stmt.getText(_cursorIndexOfVideoId)
        }
        val _tmpSponsorId: String?
        if (_stmt.isNull(_cursorIndexOfSponsorId)) {
          _tmpSponsorId = null
        } else {
          _tmpSponsorId = _stmt.getText(_cursorIndexOfSponsorId)
        }
        val _tmpSpeakers: String?
        if (_stmt.isNull(_cursorIndexOfSpeakers)) {
          _tmpSpeakers = null
        } else {
          _tmpSpeakers = _stmt.getText(_cursorIndexOfSpeakers)
        }
        val _tmp: List<SpeakerEntity>
        // The speakers text goes to the converter even when it is null, while qna below skips its
        // converter on null.
        _tmp = loader.speakerListConverter.convert(_tmpSpeakers)
        val _tmpDatePublished: String?
        if (_stmt.isNull(_cursorIndexOfDatePublished)) {
          _tmpDatePublished = null
        } else {
          _tmpDatePublished = _stmt.getText(_cursorIndexOfDatePublished)
        }
        val _tmpQna: String?
        if (_stmt.isNull(_cursorIndexOfQna)) {
          _tmpQna = null
        } else {
          _tmpQna = _stmt.getText(_cursorIndexOfQna)
        }
        val _tmp_1: Qna?
        _tmp_1 = if (_tmpQna == null) null else loader.qnaConverter.convert(_tmpQna)
        val _tmpIsDetailedData: Boolean
        val _tmp_2: Int
        // The flag is stored as an integer: 0 gives false, and any other value, such as 1, gives
        // true.
        _tmp_2 = _stmt.getLong(_cursorIndexOfIsDetailedData).toInt()
        _tmpIsDetailedData = _tmp_2 != 0
        val _tmpLiveStartedAt: Long?
        if (_stmt.isNull(_cursorIndexOfLiveStartedAt)) {
          _tmpLiveStartedAt = null
        } else {
          _tmpLiveStartedAt = _stmt.getLong(_cursorIndexOfLiveStartedAt)
        }
        val _tmpShareUrl: String?
        if (_stmt.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null
        } else {
          _tmpShareUrl = _stmt.getText(_cursorIndexOfShareUrl)
        }
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt)
        _tmpEvent = EventEntity(_tmpId,_tmpTitle,_tmpDescription,_tmpOverview,_tmpDuration,_tmpSlug,_tmpImageUrl,_tmpLiveStatus,_tmpBroadcastType,_tmpStartDate,_tmpShowId,_tmpVideoId,_tmpSponsorId,_tmp,_tmpDatePublished,_tmp_1,_tmpIsDetailedData,_tmpLiveStartedAt,_tmpShareUrl,_tmpUpdatedAt)
        val _tmpShowKey: String
        _tmpShowKey = _stmt.getText(_cursorIndexOfShowId)
        val _tmpShow: ShowEntity? = _collectionShow.get(_tmpShowKey)
        // If show_id has no entry in the show map, or its entry is null, this throws
        // IllegalStateException instead of returning a partial result.
        if (_tmpShow == null) {
          error("Relationship item 'show' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'show_id' and entityColumn named 'id'.")
        }
        var _tmpVideo: VideoEntity?
        if (_tmpVideoId != null) {
          _tmpVideo = _collectionVideo.get(_tmpVideoId)
        } else {
          _tmpVideo = null
        }
        var _tmpChapters: MutableList<ChapterEntity?>
        if (_tmpVideoId != null) {
          // getValue finds a list here because the first pass put one in for every non-null
          // video_id. A null video id gets a fresh empty list instead.
          _tmpChapters = _collectionChapters.getValue(_tmpVideoId)
        } else {
          _tmpChapters = mutableListOf<ChapterEntity?>()
        }
        val _tmpTrailers: MutableList<EventTrailerEntity?>
        val _tmpKey_5: String
        _tmpKey_5 = _stmt.getText(_cursorIndexOfId)
        // The first pass created a list for every event id it read, so this lookup finds one for
        // the first row.
        _tmpTrailers = _collectionTrailers.getValue(_tmpKey_5)
        var _tmpSponsorship: SponsorshipEntity?
        if (_tmpSponsorId != null) {
          // get returns null when the sponsor id has no entry, so a missing sponsorship gives a
          // null field rather than an error.
          _tmpSponsorship = _collectionSponsorship.get(_tmpSponsorId)
        } else {
          _tmpSponsorship = null
        }
        _result = EventWithShowAndVideo(_tmpEvent,_tmpShow,_tmpVideo,_tmpChapters,_tmpTrailers,_tmpSponsorship)
        return _result
      } else {
        return null
      }
    } finally {
      // Runs on every path, including the null return and the error thrown for a missing show.
      _stmt.close()
    }
  }
}
