/*
 * Runs one of many small operations, chosen by queryId. The first few rebuild podcast UI state
 * objects through copy, one tests whether a File is a directory, and the rest run one fixed SQL
 * statement on a SqlConnection against the playlist, track, featured, home, menu, podcast and
 * history tables. The caller fixes the id at construction, then passes the matching argument to
 * invoke; each branch casts p0 unchecked, so the id and the argument type must agree. Every SQL
 * branch prepares, steps and closes its statement in a finally block, returning Unit, null, one
 * mapped entity or a list.
 */
package app.navigation4

import app.content.cache.FeaturedPodcastEntity
import app.content.cache.HomeCollectionEntity
import app.content.cache.MenuGroupEntity
import app.content.cache.BrirarixHistoryEntity
import app.util2.CursorUtil
import audio.track.AudioPlaylistInfo
import database.SqlConnection
import java.io.File

/**
 * queryId never changes after construction, so one instance always runs the same branch. Any id
 * outside 0 to 28, negatives included, falls to the final branch, which lists partly watched
 * videos.
 */
class DatabaseQueryFunction(
	public val queryId: Int
) : Function1<Any?, Any?> {
	/**
	 * Returns Any? because the branches yield different types: a state copy, a Boolean, Unit, a
	 * nullable entity or a MutableList. Callers must cast the result to what their id produces,
	 * and a p0 of the wrong type fails with ClassCastException before any work is done.
	 */
	public override fun invoke(p0: Any?): Any? {
		return when (queryId) {
			// Branches 0 to 6 never touch storage; each returns the result of copy with only the
			// named fields given.
			0 -> (p0 as PodcastDetailUIState).copy(isUnifiedShowPageEnabled = false)
			1 -> (p0 as PodcastUiState).copy(showDeleteDownloadDialog = false)
			2 -> (p0 as PodcastUiState).copy(showDeleteDownloadDialog = true)
			// Both 3 and 4 end a refresh by clearing refreshingState; 3 swaps in a Generic error
			// state whose message comes from INITIAL_STATE.formatCode(), while 4 sets EMPTY.
			3 -> (p0 as PodcastUiState).copy(
		        podcastsState = Generic(errorMessage = INITIAL_STATE.formatCode()), refreshingState = false)
			4 -> (p0 as PodcastUiState).copy(podcastsState = EMPTY, refreshingState = false)
			// Starts a refresh without touching podcastsState, so the previous content stays until
			// a later update replaces it.
			5 -> (p0 as PodcastUiState).copy(refreshingState = true)
			// Unlike 3 and 4, this leaves refreshingState as it was.
			6 -> (p0 as PodcastUiState).copy(podcastsState = TeamsViewModel.TEAMS_STATE)
			7 -> { val file = p0 as File
				
		     // Yields a Boolean that is true only when the path exists and is a directory.
		     file.run { isDirectory }
			}
			8 -> { val _connection = p0 as SqlConnection
				
				  // With no WHERE clause the whole of read_positions is emptied; an already empty
				  // table simply deletes nothing.
				  val _stmt = _connection.prepare("DELETE FROM read_positions")
				  try {
				    // One step runs the DELETE; its Boolean result is ignored because a write
				    // returns no rows.
				    _stmt.step()
				    Unit
				  } finally {
				    // Closing in finally releases the statement even when step throws.
				    _stmt.close()
				  }
				// The branch yields Unit whatever the statement did, so callers learn nothing
				// about how many rows were removed.
				Unit
			}
			9 -> { val _connection = p0 as SqlConnection
				
				  val _stmt = _connection.prepare("DELETE FROM audio_playlist_info")
				  try {
				    _stmt.step()
				    Unit
				  } finally {
				    _stmt.close()
				  }
				Unit
			}
			10 -> { val _connection = p0 as SqlConnection
				
				  // LIMIT 1 means at most one playlist row is read; with several rows and no ORDER
				  // BY, the database decides which one comes back.
				  val _stmt = _connection.prepare("SELECT * FROM audio_playlist_info LIMIT 1")
				  try {
				    // Column indexes are looked up by name once, before stepping, and then used
				    // for the reads below.
				    val _columnIndexOfPlaylistId = CursorUtil.getColumnIndex(_stmt, "playlist_id")
				    val _columnIndexOfPlaylistMode = CursorUtil.getColumnIndex(_stmt, "playlist_mode")
				    val _columnIndexOfCreatedAt = CursorUtil.getColumnIndex(_stmt, "created_at")
				    val _columnIndexOfIsEditMode = CursorUtil.getColumnIndex(_stmt, "is_edit_mode")
				    val _result: AudioPlaylistInfo?
				    if (_stmt.step()) {
				      val _tmpPlaylistId: Long
				      _tmpPlaylistId = _stmt.getLong(_columnIndexOfPlaylistId)
				      val _tmpPlaylistMode: String
				      _tmpPlaylistMode = _stmt.getText(_columnIndexOfPlaylistMode)
				      val _tmpCreatedAt: Long
				      _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
				      val _tmpIsEditMode: Boolean
				      val _tmp: Int
				      // is_edit_mode is stored as an integer: any non-zero value, such as 1 or 2,
				      // reads as true, and 0 reads as false.
				      _tmp = _stmt.getLong(_columnIndexOfIsEditMode).toInt()
				      _tmpIsEditMode = _tmp != 0
				      // The constructor takes createdAt before playlistMode, the reverse of the
				      // order the columns were read in.
				      _result = AudioPlaylistInfo(_tmpPlaylistId, _tmpCreatedAt, _tmpPlaylistMode, _tmpIsEditMode)
				    } else {
				      _result = null
				    }
				    _result
				  } finally {
				    _stmt.close()
				  }
			}
			11 -> { val _connection = p0 as SqlConnection
				
				  // Deletes only rows that meet all four conditions at once; an active podcast
				  // track, or one with another content or queue type, survives.
				  val _stmt = _connection.prepare("DELETE FROM audio_track_item WHERE audio_content_type = 0 AND lead_format = 'podcast' AND audio_queue_type = 0 AND is_active = 0")
				  try {
				    _stmt.step()
				    Unit
				  } finally {
				    _stmt.close()
				  }
				Unit
			}
			12 -> { val _connection = p0 as SqlConnection
				
				  // Unlike 11, this empties audio_track_item entirely.
				  val _stmt = _connection.prepare("DELETE FROM audio_track_item")
				  try {
				    _stmt.step()
				    Unit
				  } finally {
				    _stmt.close()
				  }
				Unit
			}
			13 -> { val _connection = p0 as SqlConnection
				
				  // Marks every track inactive without deleting any. If it runs before 11, every
				  // podcast row with content and queue type 0 then matches that delete.
				  val _stmt = _connection.prepare("UPDATE audio_track_item SET is_active = 0")
				  try {
				    _stmt.step()
				    Unit
				  } finally {
				    _stmt.close()
				  }
				Unit
			}
			14 -> { val _connection = p0 as SqlConnection
				
				  // Same query and mapping as branch 10, yielding the first playlist row or null.
				  val _stmt = _connection.prepare("SELECT * FROM audio_playlist_info LIMIT 1")
				  try {
				    val _columnIndexOfPlaylistId = CursorUtil.getColumnIndex(_stmt, "playlist_id")
				    val _columnIndexOfPlaylistMode = CursorUtil.getColumnIndex(_stmt, "playlist_mode")
				    val _columnIndexOfCreatedAt = CursorUtil.getColumnIndex(_stmt, "created_at")
				    val _columnIndexOfIsEditMode = CursorUtil.getColumnIndex(_stmt, "is_edit_mode")
				    val _result: AudioPlaylistInfo?
				    if (_stmt.step()) {
				      val _tmpPlaylistId: Long
				      _tmpPlaylistId = _stmt.getLong(_columnIndexOfPlaylistId)
				      val _tmpPlaylistMode: String
				      _tmpPlaylistMode = _stmt.getText(_columnIndexOfPlaylistMode)
				      val _tmpCreatedAt: Long
				      _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
				      val _tmpIsEditMode: Boolean
				      val _tmp: Int
				      _tmp = _stmt.getLong(_columnIndexOfIsEditMode).toInt()
				      _tmpIsEditMode = _tmp != 0
				      _result = AudioPlaylistInfo(_tmpPlaylistId, _tmpCreatedAt, _tmpPlaylistMode, _tmpIsEditMode)
				    } else {
				      _result = null
				    }
				    _result
				  } finally {
				    _stmt.close()
				  }
			}
			15 -> { val _connection = p0 as SqlConnection
				 // `order` is quoted with backticks because ORDER is an SQL keyword; rows come
				 // back sorted by that column.
				 val _sql = "SELECT track_id FROM audio_track_item WHERE is_ai_generated = 1 ORDER BY `order`"
				 
				  val _stmt = _connection.prepare(_sql)
				  try {
				    val _result: MutableList<String>
				    _result = mutableListOf()
				    while (_stmt.step()) {
				      val _item: String
				      // Only track_id is selected, so it is read by position 0; no match gives an
				      // empty list, never null.
				      _item = _stmt.getText(0)
				      _result.add(_item)
				    }
				    _result
				  } finally {
				    _stmt.close()
				  }
			}
			16 -> { val _connection = p0 as SqlConnection
				
				  val _stmt = _connection.prepare("DELETE FROM featured_podcast")
				  try {
				    _stmt.step()
				    Unit
				  } finally {
				    _stmt.close()
				  }
				Unit
			}
			17 -> { val _connection = p0 as SqlConnection
				
				  // There is no LIMIT, yet only the first row is stepped to. Any further featured
				  // rows are ignored, and an empty table yields null.
				  val _stmt = _connection.prepare("SELECT * FROM featured_podcast")
				  try {
				    val _columnIndexOfId = CursorUtil.getColumnIndex(_stmt, "id")
				    val _columnIndexOfPodcastId = CursorUtil.getColumnIndex(_stmt, "podcast_id")
				    val _columnIndexOfEpisodeId = CursorUtil.getColumnIndex(_stmt, "episode_id")
				    val _columnIndexOfPromoHeadline = CursorUtil.getColumnIndex(_stmt, "promo_headline")
				    val _columnIndexOfTitle = CursorUtil.getColumnIndex(_stmt, "title")
				    val _columnIndexOfDescription = CursorUtil.getColumnIndex(_stmt, "description")
				    val _columnIndexOfImage = CursorUtil.getColumnIndex(_stmt, "image")
				    val _columnIndexOfPublishedDate = CursorUtil.getColumnIndex(_stmt, "published_date")
				    val _result: FeaturedPodcastEntity?
				    if (_stmt.step()) {
				      val _tmpId: Int
				      // id is read as Long and narrowed with toInt(), so a value above
				      // Int.MAX_VALUE wraps; for example, 2147483648 becomes -2147483648.
				      _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
				      val `_tmpPodcast_id`: String?
				      if (_stmt.isNull(_columnIndexOfPodcastId)) {
				        `_tmpPodcast_id` = null
				      } else {
				        `_tmpPodcast_id` = _stmt.getText(_columnIndexOfPodcastId)
				      }
				      val `_tmpEpisode_id`: String?
				      if (_stmt.isNull(_columnIndexOfEpisodeId)) {
				        `_tmpEpisode_id` = null
				      } else {
				        `_tmpEpisode_id` = _stmt.getText(_columnIndexOfEpisodeId)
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
				      val _tmpPublished_date: String?
				      if (_stmt.isNull(_columnIndexOfPublishedDate)) {
				        _tmpPublished_date = null
				      } else {
				        _tmpPublished_date = _stmt.getText(_columnIndexOfPublishedDate)
				      }
				      _result = FeaturedPodcastEntity(_tmpId, `_tmpPodcast_id`, `_tmpEpisode_id`, _tmpPromoHeadline, _tmpTitle, _tmpDescription, _tmpImage, _tmpPublished_date)
				    } else {
				      _result = null
				    }
				    _result
				  } finally {
				    _stmt.close()
				  }
			}
			18 -> { val _connection = p0 as SqlConnection
				
				  val _stmt = _connection.prepare("DELETE FROM follow")
				  try {
				    _stmt.step()
				    Unit
				  } finally {
				    _stmt.close()
				  }
				Unit
			}
			19 -> { val _connection = p0 as SqlConnection
				
				  val _stmt = _connection.prepare("DELETE FROM home_collections")
				  try {
				    _stmt.step()
				    Unit
				  } finally {
				    _stmt.close()
				  }
				Unit
			}
			20 -> { val _connection = p0 as SqlConnection
				 val _sql = "SELECT * FROM home_collections "
				 
				  val _stmt = _connection.prepare(_sql)
				  try {
				    val _columnIndexOfId = CursorUtil.getColumnIndex(_stmt, "id")
				    val _columnIndexOfJson = CursorUtil.getColumnIndex(_stmt, "json")
				    val _columnIndexOfLastUpdatedAt = CursorUtil.getColumnIndex(_stmt, "lastUpdatedAt")
				    val _result: MutableList<HomeCollectionEntity>
				    _result = mutableListOf()
				    // Each stepped row becomes one HomeCollectionEntity; id, json and
				    // lastUpdatedAt are read without null checks.
				    while (_stmt.step()) {
				      val _item: HomeCollectionEntity
				      val _tmpId: String
				      _tmpId = _stmt.getText(_columnIndexOfId)
				      val _tmpJson: String
				      _tmpJson = _stmt.getText(_columnIndexOfJson)
				      val _tmpLastUpdatedAt: Long
				      _tmpLastUpdatedAt = _stmt.getLong(_columnIndexOfLastUpdatedAt)
				      _item = HomeCollectionEntity(_tmpId, _tmpJson, _tmpLastUpdatedAt)
				      _result.add(_item)
				    }
				    _result
				  } finally {
				    _stmt.close()
				  }
			}
			21 -> { val _connection = p0 as SqlConnection
				
				  val _stmt = _connection.prepare("DELETE FROM home_collection_items")
				  try {
				    _stmt.step()
				    Unit
				  } finally {
				    _stmt.close()
				  }
				Unit
			}
			22 -> { val _connection = p0 as SqlConnection
				
				  val _stmt = _connection.prepare("DELETE FROM menu_groups")
				  try {
				    _stmt.step()
				    Unit
				  } finally {
				    _stmt.close()
				  }
				Unit
			}
			23 -> { val _connection = p0 as SqlConnection
				 val _sql = "SELECT * FROM menu_groups"
				 
				  val _stmt = _connection.prepare(_sql)
				  try {
				    val _columnIndexOfId = CursorUtil.getColumnIndex(_stmt, "id")
				    val _columnIndexOfName = CursorUtil.getColumnIndex(_stmt, "name")
				    val _columnIndexOfFeatured = CursorUtil.getColumnIndex(_stmt, "featured")
				    val _columnIndexOfJson = CursorUtil.getColumnIndex(_stmt, "json")
				    val _result: MutableList<MenuGroupEntity>
				    _result = mutableListOf()
				    while (_stmt.step()) {
				      val _item: MenuGroupEntity
				      val _tmpId: Int
				      _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
				      val _tmpName: String
				      _tmpName = _stmt.getText(_columnIndexOfName)
				      val _tmpFeatured: Boolean
				      val _tmp: Int
				      // featured follows the same integer-to-Boolean rule, where non-zero means
				      // true.
				      _tmp = _stmt.getLong(_columnIndexOfFeatured).toInt()
				      _tmpFeatured = _tmp != 0
				      val _tmpJson: String
				      _tmpJson = _stmt.getText(_columnIndexOfJson)
				      // MenuGroupEntity takes name before id and json before featured, an order
				      // different from the column reads above.
				      _item = MenuGroupEntity(_tmpName, _tmpId, _tmpJson, _tmpFeatured)
				      _result.add(_item)
				    }
				    _result
				  } finally {
				    _stmt.close()
				  }
			}
			// Branches 24, 25 and 26 each empty only their own table, so clearing remote keys and
			// podcasts together takes all three ids in turn.
			24 -> { val _connection = p0 as SqlConnection
				
				  val _stmt = _connection.prepare("DELETE FROM episode_remote_keys")
				  try {
				    _stmt.step()
				    Unit
				  } finally {
				    _stmt.close()
				  }
				Unit
			}
			25 -> { val _connection = p0 as SqlConnection
				
				  val _stmt = _connection.prepare("DELETE FROM podcast_remote_keys")
				  try {
				    _stmt.step()
				    Unit
				  } finally {
				    _stmt.close()
				  }
				Unit
			}
			26 -> { val _connection = p0 as SqlConnection
				
				  val _stmt = _connection.prepare("DELETE FROM podcasts")
				  try {
				    _stmt.step()
				    Unit
				  } finally {
				    _stmt.close()
				  }
				Unit
			}
			27 -> { val _connection = p0 as SqlConnection
				 // Rows sharing a non-empty audio_url collapse into one group, while rows whose
				 // audio_url is NULL or '' (made NULL by NULLIF) group by id. For example, two
				 // rows with audio_url 'a' updated at 100 and 200 yield one entity. Under SQLite's
				 // rule for a lone MAX aggregate, that entity's other columns come from the row at
				 // 200. Two rows with empty audio_url and ids 'x' and 'y' stay separate.
				 val _sql = "SELECT *, MAX(last_updated_at) FROM brirarix_histories GROUP BY COALESCE(NULLIF(audio_url, ''), id)"
				 
				  val _stmt = _connection.prepare(_sql)
				  try {
				    // The extra MAX(last_updated_at) column is never read; lastUpdatedAt comes
				    // from the named last_updated_at column.
				    val _columnIndexOfId = CursorUtil.getColumnIndex(_stmt, "id")
				    val _columnIndexOfArticleTegId = CursorUtil.getColumnIndex(_stmt, "article_teg_id")
				    val _columnIndexOfAudioUrl = CursorUtil.getColumnIndex(_stmt, "audio_url")
				    val _columnIndexOfIsAiGenerated = CursorUtil.getColumnIndex(_stmt, "is_ai_generated")
				    val _columnIndexOfListenProgress = CursorUtil.getColumnIndex(_stmt, "listen_progress")
				    val _columnIndexOfWatchProgress = CursorUtil.getColumnIndex(_stmt, "watch_progress")
				    val _columnIndexOfTotalDuration = CursorUtil.getColumnIndex(_stmt, "total_duration")
				    val _columnIndexOfContentType = CursorUtil.getColumnIndex(_stmt, "content_type")
				    val _columnIndexOfAudioListenCompleted = CursorUtil.getColumnIndex(_stmt, "audio_listen_completed")
				    val _columnIndexOfWatchCompleted = CursorUtil.getColumnIndex(_stmt, "watch_completed")
				    val _columnIndexOfLastUpdatedAt = CursorUtil.getColumnIndex(_stmt, "last_updated_at")
				    val _columnIndexOfSyncStatus = CursorUtil.getColumnIndex(_stmt, "sync_status")
				    val _columnIndexOfAssetId = CursorUtil.getColumnIndex(_stmt, "asset_id")
				    val _result: MutableList<BrirarixHistoryEntity>
				    _result = mutableListOf()
				    while (_stmt.step()) {
				      val _item: BrirarixHistoryEntity
				      val _tmpId: String
				      _tmpId = _stmt.getText(_columnIndexOfId)
				      val `_tmpArticle_teg_id`: String?
				      if (_stmt.isNull(_columnIndexOfArticleTegId)) {
				        `_tmpArticle_teg_id` = null
				      } else {
				        `_tmpArticle_teg_id` = _stmt.getText(_columnIndexOfArticleTegId)
				      }
				      val _tmpAudioUrl: String?
				      if (_stmt.isNull(_columnIndexOfAudioUrl)) {
				        _tmpAudioUrl = null
				      } else {
				        _tmpAudioUrl = _stmt.getText(_columnIndexOfAudioUrl)
				      }
				      val _tmpIsAiGenerated: Boolean
				      val _tmp: Int
				      // is_ai_generated, audio_listen_completed and watch_completed all map
				      // non-zero to true, while the three progress and duration columns stay
				      // nullable Double.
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
				      _item = BrirarixHistoryEntity(_tmpId, `_tmpArticle_teg_id`, _tmpAudioUrl, _tmpIsAiGenerated, _tmpListenProgress, _tmpWatchProgress, _tmpTotalDuration, _tmpContentType, _tmpAudioListenCompleted, _tmpWatchCompleted, _tmpLastUpdatedAt, _tmpSyncStatus, _tmpAssetId)
				      _result.add(_item)
				    }
				    _result
				  } finally {
				    _stmt.close()
				  }
			}
			28 -> { val _connection = p0 as SqlConnection
				
				  // Moves PENDING and FAILED rows to SYNCED in one statement; rows with any other
				  // sync_status are left untouched, and the branch returns Unit however many rows
				  // changed.
				  val _stmt = _connection.prepare("UPDATE brirarix_histories SET sync_status = 'SYNCED' WHERE sync_status IN ('PENDING', 'FAILED')")
				  try {
				    _stmt.step()
				    Unit
				  } finally {
				    _stmt.close()
				  }
				Unit
			}
			else -> { val _connection = p0 as SqlConnection
				 // Picks unfinished video histories with a positive total_duration, which keeps
				 // the ratio from dividing by zero. A row's watch_progress over total_duration
				 // must lie within the two bound values. For example, 30 of 60 gives 0.5 and is
				 // kept, while 59 of 60 gives about 0.98, above the upper bound. Results are
				 // grouped by id and sorted newest first.
				 val _sql = "SELECT *, MAX(last_updated_at) FROM brirarix_histories WHERE content_type = 'video' AND watch_completed = 0  AND total_duration > 0  AND (   (watch_progress / total_duration) >= ?    AND    (watch_progress / total_duration) <= ? ) GROUP BY id ORDER BY last_updated_at DESC LIMIT ?"
				 
				  val _stmt = _connection.prepare(_sql)
				  try {
				    // Progress bounds are float values widened to double
				    var _argIndex: Int = 1
				    // Placeholders are numbered from 1 in the order they appear: 1 is the lower
				    // ratio bound, 2 the upper bound and 3 the LIMIT.
				    _stmt.bindDouble(_argIndex, 0.004999999888241291)
				    _argIndex = 2
				    _stmt.bindDouble(_argIndex, 0.8999999761581421)
				    _argIndex = 3
				    // The LIMIT of 32 keeps only the newest matches and drops older ones beyond
				    // that.
				    _stmt.bindLong(_argIndex, 32)
				    val _columnIndexOfId = CursorUtil.getColumnIndex(_stmt, "id")
				    val _columnIndexOfArticleTegId = CursorUtil.getColumnIndex(_stmt, "article_teg_id")
				    val _columnIndexOfAudioUrl = CursorUtil.getColumnIndex(_stmt, "audio_url")
				    val _columnIndexOfIsAiGenerated = CursorUtil.getColumnIndex(_stmt, "is_ai_generated")
				    val _columnIndexOfListenProgress = CursorUtil.getColumnIndex(_stmt, "listen_progress")
				    val _columnIndexOfWatchProgress = CursorUtil.getColumnIndex(_stmt, "watch_progress")
				    val _columnIndexOfTotalDuration = CursorUtil.getColumnIndex(_stmt, "total_duration")
				    val _columnIndexOfContentType = CursorUtil.getColumnIndex(_stmt, "content_type")
				    val _columnIndexOfAudioListenCompleted = CursorUtil.getColumnIndex(_stmt, "audio_listen_completed")
				    val _columnIndexOfWatchCompleted = CursorUtil.getColumnIndex(_stmt, "watch_completed")
				    val _columnIndexOfLastUpdatedAt = CursorUtil.getColumnIndex(_stmt, "last_updated_at")
				    val _columnIndexOfSyncStatus = CursorUtil.getColumnIndex(_stmt, "sync_status")
				    val _columnIndexOfAssetId = CursorUtil.getColumnIndex(_stmt, "asset_id")
				    val _result: MutableList<BrirarixHistoryEntity>
				    _result = mutableListOf()
				    while (_stmt.step()) {
				      val _item: BrirarixHistoryEntity
				      val _tmpId: String
				      _tmpId = _stmt.getText(_columnIndexOfId)
				      val `_tmpArticle_teg_id`: String?
				      if (_stmt.isNull(_columnIndexOfArticleTegId)) {
				        `_tmpArticle_teg_id` = null
				      } else {
				        `_tmpArticle_teg_id` = _stmt.getText(_columnIndexOfArticleTegId)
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
				      // Rows map exactly as in branch 27; no matching rows yields an empty list.
				      _item = BrirarixHistoryEntity(_tmpId, `_tmpArticle_teg_id`, _tmpAudioUrl, _tmpIsAiGenerated, _tmpListenProgress, _tmpWatchProgress, _tmpTotalDuration, _tmpContentType, _tmpAudioListenCompleted, _tmpWatchCompleted, _tmpLastUpdatedAt, _tmpSyncStatus, _tmpAssetId)
				      _result.add(_item)
				    }
				    _result
				  } finally {
				    // The list is fully built before close runs, so nothing reads from the
				    // statement after it is released.
				    _stmt.close()
				  }
			}
		}
	}
}
