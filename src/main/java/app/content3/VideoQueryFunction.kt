/*
 * Maps rows of the videos table to VideoEntity objects for one string argument. With mode 0 the
 * argument is a playlist id, and every video joined to it through playlist_videos is returned as a
 * list. With any other mode the argument is a key, and findByKey returns the first match or null.
 * Both paths resolve column indices by name, decode the nullable sources and tags columns through
 * the repository's converters, and close their statement in a finally block. The result type
 * depends on mode, so callers of invoke must cast it.
 */
package app.content3

import app.video.db.VideoEntity
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection as SqlConnection

/**
 * SQL query wrapper that returns either
 * [VideoEntity]s (mode 0) or a single nullable [VideoEntity] (mode != 0).
 */
class VideoQueryFunction(
  val argument: String,
  val repository: TrackDao,
  val mode: Int,
) : Function1<SqlConnection, Any?> {
  override fun invoke(connection: SqlConnection): Any? {
    // Any non-zero mode, not only 1, selects the single-row lookup.
    if (mode != 0) return findByKey(connection)

    // Selecting v.* returns only video columns, so the name lookups below never see the junction
    // table's columns.
    val _sql = "\n        SELECT v.* FROM videos v\n        INNER JOIN playlist_videos pv ON v.id = pv.video_id\n        WHERE pv.playlist_id = ?\n    "

    val _stmt = connection.prepare(_sql)
    try {
      _stmt.bindText(1, argument)

      // Indices are resolved once by name before stepping, so the column order of the videos table
      // does not matter; getColumnIndexOrThrow throws if a column is missing from the result.
      val _columnIdIndex = getColumnIndexOrThrow(_stmt, "id")
      val _columnTitleIndex = getColumnIndexOrThrow(_stmt, "title")
      val _columnDescriptionIndex = getColumnIndexOrThrow(_stmt, "description")
      val _columnDurationIndex = getColumnIndexOrThrow(_stmt, "duration")
      val _columnPosterIndex = getColumnIndexOrThrow(_stmt, "poster")
      val _columnThumbnailIndex = getColumnIndexOrThrow(_stmt, "thumbnail")
      val _columnSourcesIndex = getColumnIndexOrThrow(_stmt, "sources")
      val _columnTagsIndex = getColumnIndexOrThrow(_stmt, "tags")
      val _columnManifestUrlTtlIndex = getColumnIndexOrThrow(_stmt, "manifest_url_ttl")
      val _columnIsLiveIndex = getColumnIndexOrThrow(_stmt, "is_live")
      val _columnContentTypeIndex = getColumnIndexOrThrow(_stmt, "content_type")
      val _columnPublishedAtIndex = getColumnIndexOrThrow(_stmt, "published_at")
      val _columnUrlIndex = getColumnIndexOrThrow(_stmt, "url")
      val _columnKeyIndex = getColumnIndexOrThrow(_stmt, "key")
      val _columnFetchedAtIndex = getColumnIndexOrThrow(_stmt, "fetched_at")
      val _columnUpdatedAtIndex = getColumnIndexOrThrow(_stmt, "updated_at")

      val _result = ArrayList<VideoEntity>()

      // Rows keep the order the database returns, since no ORDER BY is given; no matching rows
      // yields an empty list.
      while (_stmt.step()) {
        val _item: VideoEntity
        val _tmpId = _stmt.getText(_columnIdIndex)
        val _tmpTitle = _stmt.getText(_columnTitleIndex)
        val _tmpDescription = _stmt.getText(_columnDescriptionIndex)
        val _tmpDuration = _stmt.getLong(_columnDurationIndex)
        val _tmpPoster = _stmt.getText(_columnPosterIndex)
        val _tmpThumbnail = _stmt.getText(_columnThumbnailIndex)

        // Only sources, tags and published_at are checked for NULL; the other columns are read
        // straight into non-null values.
        val _tmpSources: String?
        if (_stmt.isNull(_columnSourcesIndex)) {
          _tmpSources = null
        } else {
          _tmpSources = _stmt.getText(_columnSourcesIndex)
        }

        // The NULL-or-text value goes to converterA, whose lazy value is created on first use, so
        // a NULL column still passes through the converter and is not skipped.
        val _tmpSources_1 = repository.converterA.value.fromJson(_tmpSources)

        val _tmpTags: String?
        if (_stmt.isNull(_columnTagsIndex)) {
          _tmpTags = null
        } else {
          _tmpTags = _stmt.getText(_columnTagsIndex)
        }

        val _tmpTags_1 = repository.converterB.value.fromJson(_tmpTags)

        val _tmpManifestUrlTtl = _stmt.getLong(_columnManifestUrlTtlIndex)
        // is_live is stored as an integer; any non-zero value, for example 2, becomes true, and 0
        // becomes false.
        val _tmpIsLive = _stmt.getLong(_columnIsLiveIndex).toInt() != 0
        val _tmpContentType = _stmt.getText(_columnContentTypeIndex)

        val _tmpPublishedAt: String?
        if (_stmt.isNull(_columnPublishedAtIndex)) {
          _tmpPublishedAt = null
        } else {
          _tmpPublishedAt = _stmt.getText(_columnPublishedAtIndex)
        }

        val _tmpUrl = _stmt.getText(_columnUrlIndex)
        val _tmpKey = _stmt.getText(_columnKeyIndex)
        val _tmpFetchedAt = _stmt.getLong(_columnFetchedAtIndex)
        val _tmpUpdatedAt = _stmt.getLong(_columnUpdatedAtIndex)

        // Arguments are positional and must follow the constructor's parameter order; swapping two
        // String columns would still compile but would mix up the fields.
        _item = VideoEntity(
          _tmpId, _tmpTitle, _tmpDescription, _tmpDuration, _tmpPoster, _tmpThumbnail,
          _tmpSources_1, _tmpTags_1, _tmpManifestUrlTtl, _tmpIsLive, _tmpContentType,
          _tmpPublishedAt, _tmpUrl, _tmpKey, _tmpFetchedAt, _tmpUpdatedAt
        )

        _result.add(_item)
      }

      return _result
    } finally {
      // Runs after the return value is computed, and also when a converter or a column lookup
      // throws.
      _stmt.close()
    }
  }

  private fun findByKey(connection: SqlConnection): VideoEntity? {
    // key is back-quoted so it is read as a column name, and LIMIT 1 stops after the first match
    // if several rows share a key.
    val _sql = "SELECT * FROM videos WHERE `key` = ? LIMIT 1"

    val _stmt = connection.prepare(_sql)
    try {
      _stmt.bindText(1, argument)

      val _columnIdIndex = getColumnIndexOrThrow(_stmt, "id")
      val _columnTitleIndex = getColumnIndexOrThrow(_stmt, "title")
      val _columnDescriptionIndex = getColumnIndexOrThrow(_stmt, "description")
      val _columnDurationIndex = getColumnIndexOrThrow(_stmt, "duration")
      val _columnPosterIndex = getColumnIndexOrThrow(_stmt, "poster")
      val _columnThumbnailIndex = getColumnIndexOrThrow(_stmt, "thumbnail")
      val _columnSourcesIndex = getColumnIndexOrThrow(_stmt, "sources")
      val _columnTagsIndex = getColumnIndexOrThrow(_stmt, "tags")
      val _columnManifestUrlTtlIndex = getColumnIndexOrThrow(_stmt, "manifest_url_ttl")
      val _columnIsLiveIndex = getColumnIndexOrThrow(_stmt, "is_live")
      val _columnContentTypeIndex = getColumnIndexOrThrow(_stmt, "content_type")
      val _columnPublishedAtIndex = getColumnIndexOrThrow(_stmt, "published_at")
      val _columnUrlIndex = getColumnIndexOrThrow(_stmt, "url")
      val _columnKeyIndex = getColumnIndexOrThrow(_stmt, "key")
      val _columnFetchedAtIndex = getColumnIndexOrThrow(_stmt, "fetched_at")
      val _columnUpdatedAtIndex = getColumnIndexOrThrow(_stmt, "updated_at")

      val _result: VideoEntity?
      if (_stmt.step()) {
        val _tmpId = _stmt.getText(_columnIdIndex)
        val _tmpTitle = _stmt.getText(_columnTitleIndex)
        val _tmpDescription = _stmt.getText(_columnDescriptionIndex)
        val _tmpDuration = _stmt.getLong(_columnDurationIndex)
        val _tmpPoster = _stmt.getText(_columnPosterIndex)
        val _tmpThumbnail = _stmt.getText(_columnThumbnailIndex)

        val _tmpSources: String?
        if (_stmt.isNull(_columnSourcesIndex)) {
          _tmpSources = null
        } else {
          _tmpSources = _stmt.getText(_columnSourcesIndex)
        }

        // Decoded the same way as in the list path, so both paths build equal entities from the
        // same row.
        val _tmpSources_1 = repository.converterA.value.fromJson(_tmpSources)

        val _tmpTags: String?
        if (_stmt.isNull(_columnTagsIndex)) {
          _tmpTags = null
        } else {
          _tmpTags = _stmt.getText(_columnTagsIndex)
        }

        val _tmpTags_1 = repository.converterB.value.fromJson(_tmpTags)

        val _tmpManifestUrlTtl = _stmt.getLong(_columnManifestUrlTtlIndex)
        val _tmpIsLive = _stmt.getLong(_columnIsLiveIndex).toInt() != 0
        val _tmpContentType = _stmt.getText(_columnContentTypeIndex)

        val _tmpPublishedAt: String?
        if (_stmt.isNull(_columnPublishedAtIndex)) {
          _tmpPublishedAt = null
        } else {
          _tmpPublishedAt = _stmt.getText(_columnPublishedAtIndex)
        }

        val _tmpUrl = _stmt.getText(_columnUrlIndex)
        val _tmpKey = _stmt.getText(_columnKeyIndex)
        val _tmpFetchedAt = _stmt.getLong(_columnFetchedAtIndex)
        val _tmpUpdatedAt = _stmt.getLong(_columnUpdatedAtIndex)
        _result = VideoEntity(
          _tmpId, _tmpTitle, _tmpDescription, _tmpDuration, _tmpPoster, _tmpThumbnail,
          _tmpSources_1, _tmpTags_1, _tmpManifestUrlTtl, _tmpIsLive, _tmpContentType,
          _tmpPublishedAt, _tmpUrl, _tmpKey, _tmpFetchedAt, _tmpUpdatedAt
        )
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
