/*
 * Wraps one SQL string, its positional arguments and a branch selector into a one-argument
 * function that acts on whatever receiver the caller passes to invoke. Most branches cast the
 * receiver to an androidx SQLite connection, prepare the SQL, bind each argument as text at
 * 1-based placeholders, step, and close the statement in a finally block. Write branches return
 * Unit (branch 3 returns null). Read branches map every result row to an entity or a string and
 * return the filled list. Branch 17 instead casts the receiver to a RequestBuilder and uses the
 * SQL text as a bearer token. No state changes between calls, so an instance can be invoked
 * repeatedly, and each call prepares a fresh statement.
 */
package app.continuation

import app.content3.MultiActionFunction
import app.db.entity.Game2
import app.db.entity.MigratedCompletedContent
import app.db.entity.PodcastArticleEntity
import app.db.entity.ProgressHistoryEntity
import app.download4.FileDownloadTaskEntity
import app.http3.RequestBuilder
import app.http3.RequestExtensions
import app.requests.RequestSettingsBlock
import audio.entity.AudioTrackItemEntity
import disposition.HeaderConstants
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.room.util.getColumnIndex

// Runs the statement or request setup selected by [branch] against the given receiver.
class SqlStatementBlock(
    private val sql: String,
    private val args: List<String?>,
    private val branch: Int
) : (Any?) -> Any? {

    /**
     * Dispatches on branch. The receiver type must suit the chosen branch: a connection branch
     * given a RequestBuilder, or the reverse, fails its cast with a ClassCastException before any
     * SQL or header work happens. Any branch value not listed below falls to else, which does a
     * plain bind-and-execute.
     */
    override fun invoke(conn: Any?): Any? = when (branch) {
        // bind args + execute
        0 -> {
            // Prepare sits outside the try, so if it throws (for example on malformed SQL) there
            // is nothing to close. Once the statement exists, the finally below closes it even if
            // binding or stepping throws.
            val stmt = (conn as SqlConnection).prepare(sql)
            try {
                // Placeholders are 1-based, so args ["a", "b"] become bindText(1, "a") and
                // bindText(2, "b"). Every element must be non-null: a null fails the cast to
                // String and throws, and the finally still closes the statement. An empty args
                // list binds nothing and runs the SQL as written.
                args.forEachIndexed { i, arg -> stmt.bindText(i + 1, arg as String) }
                // A single step runs the statement once. Its boolean result is ignored because
                // this path reads no rows.
                stmt.step()
            } finally {
                // Runs whether the step succeeded or threw, so the prepared statement is released
                // on every path out of this branch.
                stmt.close()
            }
            // Unit is the value invoke hands back for this write path. Callers cannot tell success
            // apart from other Unit-returning branches by the result.
            Unit
        }
        // bind args + execute
        1 -> {
            // Body is identical to branch 0: non-null text binds at positions 1..n, one step,
            // close, Unit. Each copy is separate, so an edit to one is not picked up by the
            // others.
            val stmt = (conn as SqlConnection).prepare(sql)
            try {
                args.forEachIndexed { i, arg -> stmt.bindText(i + 1, arg as String) }
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
        // bind args + execute
        2 -> {
            // Same bind-step-close sequence as branch 0, with the same rule that every argument is
            // non-null text.
            val stmt = (conn as SqlConnection).prepare(sql)
            try {
                args.forEachIndexed { i, arg -> stmt.bindText(i + 1, arg as String) }
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
        // bind nullable args + execute, returns null
        3 -> {
            val stmt = (conn as SqlConnection).prepare(sql)
            try {
                // Unlike the other write branches, nulls are accepted here. A null element binds
                // SQL NULL at its position instead of failing a cast. For args ["x", null] this
                // binds text "x" at 1 and NULL at 2.
                args.forEachIndexed { i, arg ->
                    if (arg == null) {
                        stmt.bindNull(i + 1)
                    } else {
                        // arg is smart-cast to non-null inside this else, so no explicit cast is
                        // needed.
                        stmt.bindText(i + 1, arg)
                    }
                }
                stmt.step()
            } finally {
                stmt.close()
            }
            // The only branch that returns null instead of Unit or a list, which lets a caller
            // that inspects results tell this branch apart.
            null
        }
        // bind args + execute
        4 -> {
            // Same bind-step-close sequence as branch 0, returning Unit.
            val stmt = (conn as SqlConnection).prepare(sql)
            try {
                args.forEachIndexed { i, arg -> stmt.bindText(i + 1, arg as String) }
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
        // bind args + query full audio item list
        5 -> {
            // The receiver is shadowed by a local of the cast type. The result list is created
            // before the try so it can be returned after the finally has closed the statement.
            val conn = conn as SqlConnection; val stmt = conn.prepare(sql)
            val list = ArrayList<AudioTrackItemEntity>()
            try {
                // Binding comes before column lookup and stepping. As in the write branches, every
                // argument must be non-null text.
                args.forEachIndexed { i, s -> stmt.bindText(i + 1, s as String) }
                // Column positions are resolved by name once, before the first step, and the loop
                // then reads by index. The local names do not match the columns they hold (posCol
                // holds audio_content_type, titleCol holds audio_id), so the string passed here is
                // what decides which value each variable receives.
                val trackCol = getColumnIndex(stmt, "track_id")
                val posCol = getColumnIndex(stmt, "audio_content_type")
                val progressCol = getColumnIndex(stmt, "order")
                val totalCol = getColumnIndex(stmt, "last_playback_position")
                val activeCol = getColumnIndex(stmt, "is_active")
                val consumedCol = getColumnIndex(stmt, "listened")
                val assetIdCol = getColumnIndex(stmt, "asset_id")
                val titleCol = getColumnIndex(stmt, "audio_id")
                val artistCol = getColumnIndex(stmt, "audio_url")
                val albumCol = getColumnIndex(stmt, "title")
                val albumArtCol = getColumnIndex(stmt, "section_title")
                val sourceUrlCol = getColumnIndex(stmt, "collection_id")
                val sourceTagCol = getColumnIndex(stmt, "collection_title")
                val trackNumberCol = getColumnIndex(stmt, "collection_type")
                val discNumberCol = getColumnIndex(stmt, "collection_position")
                val articleTitleCol = getColumnIndex(stmt, "content_position")
                val publishDateCol = getColumnIndex(stmt, "source_position")
                val knownTagsCol = getColumnIndex(stmt, "content_tag")
                val metadataCol = getColumnIndex(stmt, "image_url")
                val metadataSourceCol = getColumnIndex(stmt, "duration")
                val artworkTypeCol = getColumnIndex(stmt, "date_published")
                val metadataStatusCol = getColumnIndex(stmt, "date_revised")
                val categorizedOnCol = getColumnIndex(stmt, "content_source")
                val categorizedByCol = getColumnIndex(stmt, "lead_format")
                val deepIndexedCol = getColumnIndex(stmt, "edition_id")
                val deepCategorizedCol = getColumnIndex(stmt, "edition_date")
                val installOutcomeCol = getColumnIndex(stmt, "updated_at")
                val paymentInfoCol = getColumnIndex(stmt, "audio_queue_type")
                val licenseInfoCol = getColumnIndex(stmt, "queue_type_origin")
                val lufsCol = getColumnIndex(stmt, "read")
                val comingFromCol = getColumnIndex(stmt, "is_ai_generated")
                val cameFromCol = getColumnIndex(stmt, "is_premium_podcast")
                val originalEnergyCol = getColumnIndex(stmt, "is_live")
                val derivedEnergyCol = getColumnIndex(stmt, "is_trailer")
                val isLoudnormCol = getColumnIndex(stmt, "content_category_type")
                val targetLufsCol = getColumnIndex(stmt, "section_brand")
                val originalTargetLufsCol = getColumnIndex(stmt, "show_type")
                val originalLraCol = getColumnIndex(stmt, "narration_article_id")
                // step returns true while a row is available. Each row yields one entity appended
                // in result order, and a query with no rows returns an empty list.
                while (stmt.step()) {
                    val _tmpTrackId: String
                    // Columns the entity treats as non-null are read directly. The nullable ones
                    // are first checked with isNull, so a SQL NULL becomes Kotlin null rather than
                    // a default value.
                    _tmpTrackId = stmt.getText(trackCol)
                    val _tmpAudioContentType: Int
                    // Integer columns come back as Long and are narrowed with toInt(). That keeps
                    // only the low 32 bits, so 4294967297 would become 1 rather than throwing.
                    _tmpAudioContentType = stmt.getLong(posCol).toInt()
                    val _tmpOrder: Int
                    _tmpOrder = stmt.getLong(progressCol).toInt()
                    val _tmpLastPlaybackPosition: Long
                    _tmpLastPlaybackPosition = stmt.getLong(totalCol)
                    val _tmpIsActive: Boolean
                    val _tmp: Int
                    // SQLite has no boolean type, so flags arrive as integers. Any non-zero value
                    // maps to true (1 and 2 both give true), and only 0 gives false.
                    _tmp = stmt.getLong(activeCol).toInt()
                    _tmpIsActive = _tmp != 0
                    val _tmpListened: Boolean
                    val _tmp_1: Int
                    _tmp_1 = stmt.getLong(consumedCol).toInt()
                    _tmpListened = _tmp_1 != 0
                    // Nullable text pattern: isNull chooses between null and getText. The same
                    // pattern is repeated for every nullable text column in this row.
                    val _tmpAssetId: String?
                    if (stmt.isNull(assetIdCol)) {
                        _tmpAssetId = null
                    } else {
                        _tmpAssetId = stmt.getText(assetIdCol)
                    }
                    val _tmpAudioId: String?
                    if (stmt.isNull(titleCol)) {
                        _tmpAudioId = null
                    } else {
                        _tmpAudioId = stmt.getText(titleCol)
                    }
                    val _tmpAudioUrl: String
                    _tmpAudioUrl = stmt.getText(artistCol)
                    val _tmpTitle: String
                    _tmpTitle = stmt.getText(albumCol)
                    val _tmpSectionTitle: String
                    _tmpSectionTitle = stmt.getText(albumArtCol)
                    val _tmpCollectionId: String
                    _tmpCollectionId = stmt.getText(sourceUrlCol)
                    val _tmpCollectionTitle: String
                    _tmpCollectionTitle = stmt.getText(sourceTagCol)
                    val _tmpCollectionType: String
                    _tmpCollectionType = stmt.getText(trackNumberCol)
                    val _tmpCollectionPosition: Int
                    _tmpCollectionPosition = stmt.getLong(discNumberCol).toInt()
                    val _tmpContentPosition: Int
                    _tmpContentPosition = stmt.getLong(articleTitleCol).toInt()
                    // Nullable integer: NULL maps to null, and any other value is read as Long and
                    // narrowed to Int.
                    val _tmpSourcePosition: Int?
                    if (stmt.isNull(publishDateCol)) {
                        _tmpSourcePosition = null
                    } else {
                        _tmpSourcePosition = stmt.getLong(publishDateCol).toInt()
                    }
                    val _tmpContentTag: String
                    _tmpContentTag = stmt.getText(knownTagsCol)
                    val _tmpImageUrl: String?
                    if (stmt.isNull(metadataCol)) {
                        _tmpImageUrl = null
                    } else {
                        _tmpImageUrl = stmt.getText(metadataCol)
                    }
                    val _tmpDuration: Long
                    // Duration and updated_at stay Long and are not narrowed, unlike the Int
                    // columns around them.
                    _tmpDuration = stmt.getLong(metadataSourceCol)
                    val _tmpDatePublished: String
                    _tmpDatePublished = stmt.getText(artworkTypeCol)
                    val _tmpDateRevised: String
                    _tmpDateRevised = stmt.getText(metadataStatusCol)
                    val _tmpContentSource: String?
                    if (stmt.isNull(categorizedOnCol)) {
                        _tmpContentSource = null
                    } else {
                        _tmpContentSource = stmt.getText(categorizedOnCol)
                    }
                    val _tmpLeadFormat: String
                    _tmpLeadFormat = stmt.getText(categorizedByCol)
                    val _tmpEditionId: String
                    _tmpEditionId = stmt.getText(deepIndexedCol)
                    val _tmpEditionDate: String
                    _tmpEditionDate = stmt.getText(deepCategorizedCol)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = stmt.getLong(installOutcomeCol)
                    val _tmpAudioQueueType: Int
                    _tmpAudioQueueType = stmt.getLong(paymentInfoCol).toInt()
                    val _tmpQueueTypeOrigin: Int?
                    if (stmt.isNull(licenseInfoCol)) {
                        _tmpQueueTypeOrigin = null
                    } else {
                        _tmpQueueTypeOrigin = stmt.getLong(licenseInfoCol).toInt()
                    }
                    val _tmpRead: Boolean
                    val _tmp_2: Int
                    // Same non-zero-is-true rule as is_active, applied to the read column and the
                    // four flag columns after it.
                    _tmp_2 = stmt.getLong(lufsCol).toInt()
                    _tmpRead = _tmp_2 != 0
                    val _tmpIsAiGenerated: Boolean
                    val _tmp_3: Int
                    _tmp_3 = stmt.getLong(comingFromCol).toInt()
                    _tmpIsAiGenerated = _tmp_3 != 0
                    val _tmpIsPremiumPodcast: Boolean
                    val _tmp_4: Int
                    _tmp_4 = stmt.getLong(cameFromCol).toInt()
                    _tmpIsPremiumPodcast = _tmp_4 != 0
                    val _tmpIsLive: Boolean
                    val _tmp_5: Int
                    _tmp_5 = stmt.getLong(originalEnergyCol).toInt()
                    _tmpIsLive = _tmp_5 != 0
                    val _tmpIsTrailer: Boolean
                    val _tmp_6: Int
                    _tmp_6 = stmt.getLong(derivedEnergyCol).toInt()
                    _tmpIsTrailer = _tmp_6 != 0
                    val _tmpContentCategoryType: String
                    _tmpContentCategoryType = stmt.getText(isLoudnormCol)
                    val _tmpSectionBrand: String?
                    if (stmt.isNull(targetLufsCol)) {
                        _tmpSectionBrand = null
                    } else {
                        _tmpSectionBrand = stmt.getText(targetLufsCol)
                    }
                    val _tmpShowType: String?
                    if (stmt.isNull(originalTargetLufsCol)) {
                        _tmpShowType = null
                    } else {
                        _tmpShowType = stmt.getText(originalTargetLufsCol)
                    }
                    val _tmpNarrationArticleId: String?
                    if (stmt.isNull(originalLraCol)) {
                        _tmpNarrationArticleId = null
                    } else {
                        _tmpNarrationArticleId = stmt.getText(originalLraCol)
                    }
                    // Arguments are positional, so their order must match the AudioTrackItemEntity
                    // constructor. Swapping two values of the same type would compile and assign
                    // them to the wrong fields.
                    list.add(AudioTrackItemEntity(_tmpTrackId, _tmpAudioContentType, _tmpOrder,
                        _tmpLastPlaybackPosition, _tmpIsActive, _tmpListened, _tmpAssetId, _tmpAudioId,
                        _tmpAudioUrl, _tmpTitle, _tmpSectionTitle, _tmpCollectionId, _tmpCollectionTitle,
                        _tmpCollectionType, _tmpCollectionPosition, _tmpContentPosition, _tmpSourcePosition,
                        _tmpContentTag, _tmpImageUrl, _tmpDuration, _tmpDatePublished, _tmpDateRevised,
                        _tmpContentSource, _tmpLeadFormat, _tmpEditionId, _tmpEditionDate, _tmpUpdatedAt,
                        _tmpAudioQueueType, _tmpQueueTypeOrigin, _tmpRead, _tmpIsAiGenerated,
                        _tmpIsPremiumPodcast, _tmpIsLive, _tmpIsTrailer, _tmpContentCategoryType,
                        _tmpSectionBrand, _tmpShowType, _tmpNarrationArticleId))
                }
            } finally { stmt.close() }
            // The list is returned after the finally has closed the statement. All row data was
            // already copied into entities, so nothing still depends on the statement.
            list
        }
        // bind args + execute
        6 -> {
            val stmt = (conn as SqlConnection).prepare(sql)
            try {
                args.forEachIndexed { i, arg -> stmt.bindText(i + 1, arg as String) }
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
        // bind args + query Game2 list
        7 -> {
            // Same shape as branch 5 but mapped to Game2. Apart from id, every one of the ten
            // other columns is nullable and read through an isNull check.
            val conn = conn as SqlConnection; val stmt = conn.prepare(sql)
            val list = ArrayList<Game2>()
            try {
                args.forEachIndexed { i, s -> stmt.bindText(i + 1, s as String) }
                // Column names here mix camelCase and plain forms. They are matched exactly as
                // written, and as in branch 5 the local variable names differ from the columns
                // they hold.
                val idCol = getColumnIndex(stmt, "id")
                val durationCol = getColumnIndex(stmt, "provider")
                val percentCol = getColumnIndex(stmt, "url")
                val progressCol = getColumnIndex(stmt, "embedUrl")
                val totalCol = getColumnIndex(stmt, "dateFirstPublished")
                val stateCol = getColumnIndex(stmt, "headline")
                val urlCol = getColumnIndex(stmt, "teaserImageId")
                val savedAtCol = getColumnIndex(stmt, "teaserImageUrl")
                val manualLufsCol = getColumnIndex(stmt, "rubric")
                val originalManualLufsCol = getColumnIndex(stmt, "flyTitle")
                val originalCommentCol = getColumnIndex(stmt, "embedLevelUrl")
                while (stmt.step()) {
                    val _tmpId: String
                    // id is the only column read without an isNull check.
                    _tmpId = stmt.getText(idCol)
                    val _tmpProvider: String?
                    if (stmt.isNull(durationCol)) {
                        _tmpProvider = null
                    } else {
                        _tmpProvider = stmt.getText(durationCol)
                    }
                    val _tmpUrl: String?
                    if (stmt.isNull(percentCol)) {
                        _tmpUrl = null
                    } else {
                        _tmpUrl = stmt.getText(percentCol)
                    }
                    val _tmpEmbedUrl: String?
                    if (stmt.isNull(progressCol)) {
                        _tmpEmbedUrl = null
                    } else {
                        _tmpEmbedUrl = stmt.getText(progressCol)
                    }
                    val _tmpDateFirstPublished: String?
                    if (stmt.isNull(totalCol)) {
                        _tmpDateFirstPublished = null
                    } else {
                        _tmpDateFirstPublished = stmt.getText(totalCol)
                    }
                    val _tmpHeadline: String?
                    if (stmt.isNull(stateCol)) {
                        _tmpHeadline = null
                    } else {
                        _tmpHeadline = stmt.getText(stateCol)
                    }
                    val _tmpTeaserImageId: String?
                    if (stmt.isNull(urlCol)) {
                        _tmpTeaserImageId = null
                    } else {
                        _tmpTeaserImageId = stmt.getText(urlCol)
                    }
                    val _tmpTeaserImageUrl: String?
                    if (stmt.isNull(savedAtCol)) {
                        _tmpTeaserImageUrl = null
                    } else {
                        _tmpTeaserImageUrl = stmt.getText(savedAtCol)
                    }
                    val _tmpRubric: String?
                    if (stmt.isNull(manualLufsCol)) {
                        _tmpRubric = null
                    } else {
                        _tmpRubric = stmt.getText(manualLufsCol)
                    }
                    val _tmpFlyTitle: String?
                    if (stmt.isNull(originalManualLufsCol)) {
                        _tmpFlyTitle = null
                    } else {
                        _tmpFlyTitle = stmt.getText(originalManualLufsCol)
                    }
                    val _tmpEmbedLevelUrl: String?
                    if (stmt.isNull(originalCommentCol)) {
                        _tmpEmbedLevelUrl = null
                    } else {
                        _tmpEmbedLevelUrl = stmt.getText(originalCommentCol)
                    }
                    // Positional constructor call: the eleven values must stay in the Game2
                    // parameter order.
                    list.add(Game2(_tmpId, _tmpProvider, _tmpUrl, _tmpEmbedUrl, _tmpDateFirstPublished,
                        _tmpHeadline, _tmpTeaserImageId, _tmpTeaserImageUrl, _tmpRubric, _tmpFlyTitle,
                        _tmpEmbedLevelUrl))
                }
            } finally { stmt.close() }
            list
        }
        // bind args + query single string column list
        8 -> {
            // Reads only column 0 of each row, by position rather than by name, so the SQL must
            // put the wanted text column first. Unlike the nullable columns in branch 5, no isNull
            // check is made on it.
            val stmt = (conn as SqlConnection).prepare(sql)
            val list = mutableListOf<String>()
            try {
                args.forEachIndexed { i, arg -> stmt.bindText(i + 1, arg as String) }
                while (stmt.step()) {
                    val item = stmt.getText(0)
                    list.add(item)
                }
            } finally {
                stmt.close()
            }
            list
        }
        // bind args + query single string column list
        9 -> {
            // Produces the same result as branch 8, returning an ArrayList and using a shadowed
            // connection local.
            val conn = conn as SqlConnection; val stmt = conn.prepare(sql)
            val list = ArrayList<String>()
            try {
                args.forEachIndexed { i, s -> stmt.bindText(i + 1, s as String) }
                while (stmt.step()) {
                    list.add(stmt.getText(0))
                }
            } finally { stmt.close() }
            list
        }
        // bind args + query single string column list
        10 -> {
            // Same single-column read as branch 8: one string from column 0 per row, in result
            // order.
            val stmt = (conn as SqlConnection).prepare(sql)
            val list = mutableListOf<String>()
            try {
                args.forEachIndexed { i, arg -> stmt.bindText(i + 1, arg as String) }
                while (stmt.step()) {
                    val item = stmt.getText(0)
                    list.add(item)
                }
            } finally {
                stmt.close()
            }
            list
        }
        // bind args + query MigratedCompletedContent list
        11 -> {
            // Maps two columns, teg_id and lastUpdatedAt, both read without null checks, into
            // MigratedCompletedContent.
            val conn = conn as SqlConnection; val stmt = conn.prepare(sql)
            val list = ArrayList<MigratedCompletedContent>()
            try {
                args.forEachIndexed { i, s -> stmt.bindText(i + 1, s as String) }
                // The second column name is camelCase while the first is snake_case; both must
                // match the query's result names exactly.
                val tegCol = getColumnIndex(stmt, "teg_id")
                val updatedCol = getColumnIndex(stmt, "lastUpdatedAt")
                while (stmt.step()) {
                    val _tmpTegId: String
                    _tmpTegId = stmt.getText(tegCol)
                    val _tmpLastUpdatedAt: Long
                    _tmpLastUpdatedAt = stmt.getLong(updatedCol)
                    list.add(MigratedCompletedContent(_tmpTegId, _tmpLastUpdatedAt))
                }
            } finally { stmt.close() }
            list
        }
        // bind args + query PodcastArticleEntity list
        12 -> {
            // Three non-null columns per row, read by name, into PodcastArticleEntity.
            val stmt = (conn as SqlConnection).prepare(sql)
            val list = mutableListOf<PodcastArticleEntity>()
            try {
                args.forEachIndexed { i, arg -> stmt.bindText(i + 1, arg as String) }
                val podcastEpisodeIdIndex = getColumnIndex(stmt, "podcast_episode_id")
                val articleIdIndex = getColumnIndex(stmt, "article_id")
                val updatedAtIndex = getColumnIndex(stmt, "updated_at")
                while (stmt.step()) {
                    val podcastEpisodeId = stmt.getText(podcastEpisodeIdIndex)
                    val articleId = stmt.getText(articleIdIndex)
                    val updatedAt = stmt.getLong(updatedAtIndex)
                    // Constructor order is episode id, article id, then the Long timestamp.
                    list.add(PodcastArticleEntity(podcastEpisodeId, articleId, updatedAt))
                }
            } finally {
                stmt.close()
            }
            list
        }
        // bind args + query ProgressHistoryEntity list
        13 -> {
            val stmt = (conn as SqlConnection).prepare(sql)
            val list = mutableListOf<ProgressHistoryEntity>()
            try {
                args.forEachIndexed { i, arg -> stmt.bindText(i + 1, arg as String) }
                // Thirteen columns are resolved by name before stepping and read by index inside
                // the loop.
                val idIndex = getColumnIndex(stmt, "id")
                val articleTegIdIndex = getColumnIndex(stmt, "article_teg_id")
                val audioUrlIndex = getColumnIndex(stmt, "audio_url")
                val isAiGeneratedIndex = getColumnIndex(stmt, "is_ai_generated")
                val listenProgressIndex = getColumnIndex(stmt, "listen_progress")
                val watchProgressIndex = getColumnIndex(stmt, "watch_progress")
                val totalDurationIndex = getColumnIndex(stmt, "total_duration")
                val contentTypeIndex = getColumnIndex(stmt, "content_type")
                val audioListenCompletedIndex = getColumnIndex(stmt, "audio_listen_completed")
                val watchCompletedIndex = getColumnIndex(stmt, "watch_completed")
                val lastUpdatedAtIndex = getColumnIndex(stmt, "last_updated_at")
                val syncStatusIndex = getColumnIndex(stmt, "sync_status")
                val assetIdIndex = getColumnIndex(stmt, "asset_id")
                while (stmt.step()) {
                    val id = stmt.getText(idIndex)
                    // The single-expression null check has the same effect as the if/else form in
                    // branch 5: NULL gives null, otherwise the text.
                    val articleTegId = if (stmt.isNull(articleTegIdIndex)) null else stmt.getText(articleTegIdIndex)
                    val audioUrl = if (stmt.isNull(audioUrlIndex)) null else stmt.getText(audioUrlIndex)
                    // Non-zero is true, so 0 gives false and any other stored integer gives true.
                    val isAiGenerated = (stmt.getLong(isAiGeneratedIndex).toInt() != 0)
                    // Progress and duration are read as Double and stay null when NULL, so a
                    // stored 0.0 and a missing value remain distinct.
                    val listenProgress = if (stmt.isNull(listenProgressIndex)) null else stmt.getDouble(listenProgressIndex)
                    val watchProgress = if (stmt.isNull(watchProgressIndex)) null else stmt.getDouble(watchProgressIndex)
                    val totalDuration = if (stmt.isNull(totalDurationIndex)) null else stmt.getDouble(totalDurationIndex)
                    val contentType = stmt.getText(contentTypeIndex)
                    val audioListenCompleted = (stmt.getLong(audioListenCompletedIndex).toInt() != 0)
                    val watchCompleted = (stmt.getLong(watchCompletedIndex).toInt() != 0)
                    // last_updated_at is a non-null Long, while sync_status and content_type are
                    // required text.
                    val lastUpdatedAt = stmt.getLong(lastUpdatedAtIndex)
                    val syncStatus = stmt.getText(syncStatusIndex)
                    val assetId = if (stmt.isNull(assetIdIndex)) null else stmt.getText(assetIdIndex)
                    // Thirteen positional arguments that must follow the ProgressHistoryEntity
                    // parameter order.
                    list.add(
                        ProgressHistoryEntity(
                            id,
                            articleTegId,
                            audioUrl,
                            isAiGenerated,
                            listenProgress,
                            watchProgress,
                            totalDuration,
                            contentType,
                            audioListenCompleted,
                            watchCompleted,
                            lastUpdatedAt,
                            syncStatus,
                            assetId
                        )
                    )
                }
            } finally {
                stmt.close()
            }
            list
        }
        // bind args + query ProgressHistoryEntity list (same mapping as 13)
        14 -> {
            val stmt = (conn as SqlConnection).prepare(sql)
            val list = mutableListOf<ProgressHistoryEntity>()
            try {
                // Duplicate of branch 13's body, so a change to the ProgressHistoryEntity mapping
                // has to be made in both places.
                args.forEachIndexed { i, arg -> stmt.bindText(i + 1, arg as String) }
                val idIndex = getColumnIndex(stmt, "id")
                val articleTegIdIndex = getColumnIndex(stmt, "article_teg_id")
                val audioUrlIndex = getColumnIndex(stmt, "audio_url")
                val isAiGeneratedIndex = getColumnIndex(stmt, "is_ai_generated")
                val listenProgressIndex = getColumnIndex(stmt, "listen_progress")
                val watchProgressIndex = getColumnIndex(stmt, "watch_progress")
                val totalDurationIndex = getColumnIndex(stmt, "total_duration")
                val contentTypeIndex = getColumnIndex(stmt, "content_type")
                val audioListenCompletedIndex = getColumnIndex(stmt, "audio_listen_completed")
                val watchCompletedIndex = getColumnIndex(stmt, "watch_completed")
                val lastUpdatedAtIndex = getColumnIndex(stmt, "last_updated_at")
                val syncStatusIndex = getColumnIndex(stmt, "sync_status")
                val assetIdIndex = getColumnIndex(stmt, "asset_id")
                while (stmt.step()) {
                    val id = stmt.getText(idIndex)
                    val articleTegId = if (stmt.isNull(articleTegIdIndex)) null else stmt.getText(articleTegIdIndex)
                    val audioUrl = if (stmt.isNull(audioUrlIndex)) null else stmt.getText(audioUrlIndex)
                    val isAiGenerated = (stmt.getLong(isAiGeneratedIndex).toInt() != 0)
                    val listenProgress = if (stmt.isNull(listenProgressIndex)) null else stmt.getDouble(listenProgressIndex)
                    val watchProgress = if (stmt.isNull(watchProgressIndex)) null else stmt.getDouble(watchProgressIndex)
                    val totalDuration = if (stmt.isNull(totalDurationIndex)) null else stmt.getDouble(totalDurationIndex)
                    val contentType = stmt.getText(contentTypeIndex)
                    val audioListenCompleted = (stmt.getLong(audioListenCompletedIndex).toInt() != 0)
                    val watchCompleted = (stmt.getLong(watchCompletedIndex).toInt() != 0)
                    val lastUpdatedAt = stmt.getLong(lastUpdatedAtIndex)
                    val syncStatus = stmt.getText(syncStatusIndex)
                    val assetId = if (stmt.isNull(assetIdIndex)) null else stmt.getText(assetIdIndex)
                    list.add(
                        ProgressHistoryEntity(
                            id,
                            articleTegId,
                            audioUrl,
                            isAiGenerated,
                            listenProgress,
                            watchProgress,
                            totalDuration,
                            contentType,
                            audioListenCompleted,
                            watchCompleted,
                            lastUpdatedAt,
                            syncStatus,
                            assetId
                        )
                    )
                }
            } finally {
                stmt.close()
            }
            list
        }
        // bind args + query single string column list
        15 -> {
            // Same single-column read as branch 8, taking column 0 of each row.
            val stmt = (conn as SqlConnection).prepare(sql)
            val list = mutableListOf<String>()
            try {
                args.forEachIndexed { i, arg -> stmt.bindText(i + 1, arg as String) }
                while (stmt.step()) {
                    val item = stmt.getText(0)
                    list.add(item)
                }
            } finally {
                stmt.close()
            }
            list
        }
        // bind args + execute
        16 -> {
            // Same bind-step-close sequence as branch 0.
            val stmt = (conn as SqlConnection).prepare(sql)
            try {
                args.forEachIndexed { i, arg -> stmt.bindText(i + 1, arg as String) }
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
        // form request setup: url block, bearer token header, settings block
        17 -> {
            // Here the receiver must be a RequestBuilder, and a connection passed to this branch
            // fails the cast. No SQL statement is prepared.
            val b = conn as RequestBuilder
            // args are not bound to SQL in this branch. They go to MultiActionFunction with
            // selector 0, which is then invoked with the builder's url as both of its arguments.
            val urlBlock = MultiActionFunction(b, args, 0)
            val url = b.url
            urlBlock.invoke(url, url)
            val headerNames = HeaderConstants.names
            // The sql field carries the token text: with sql = "abc" the header value becomes
            // "Bearer abc".
            val authorization = "Bearer $sql"
            // append adds the header after the url block has run and before the settings block. An
            // existing Authorization header would not be removed by this call.
            b.headers().append("Authorization", authorization)
            // RequestSettingsBlock with selector 11 is applied to b.settings last, after the url
            // and header steps.
            val settingsBlock = RequestSettingsBlock(b, 11)
            val flag = RequestExtensions.flag
            settingsBlock.invoke(b.settings)
            // The request-setup branch returns Unit, the same as the write branches.
            Unit
        }
        // bind args + query FileDownloadTaskEntity list
        18 -> {
            // Eleven columns, all read without isNull checks, mapped into FileDownloadTaskEntity.
            val stmt = (conn as SqlConnection).prepare(sql)
            val list = mutableListOf<FileDownloadTaskEntity>()
            try {
                args.forEachIndexed { i, arg -> stmt.bindText(i + 1, arg as String) }
                val urlIndex = getColumnIndex(stmt, "url")
                val downloadTaskIdIndex = getColumnIndex(stmt, "download_task_id")
                val admStateIndex = getColumnIndex(stmt, "adm_state")
                val admReasonIndex = getColumnIndex(stmt, "adm_reason")
                val fileSizeIndex = getColumnIndex(stmt, "file_size")
                val progressIndex = getColumnIndex(stmt, "progress")
                val pathIndex = getColumnIndex(stmt, "path")
                val createdAtIndex = getColumnIndex(stmt, "created_at")
                val startedAtIndex = getColumnIndex(stmt, "started_at")
                val completedAtIndex = getColumnIndex(stmt, "completed_at")
                val isHlsIndex = getColumnIndex(stmt, "is_hls")
                while (stmt.step()) {
                    val url = stmt.getText(urlIndex)
                    // download_task_id, file_size and the three timestamps stay Long, while
                    // adm_state, adm_reason and progress are narrowed to Int.
                    val downloadTaskId = stmt.getLong(downloadTaskIdIndex)
                    val admState = stmt.getLong(admStateIndex).toInt()
                    val admReason = stmt.getLong(admReasonIndex).toInt()
                    val fileSize = stmt.getLong(fileSizeIndex)
                    val progress = stmt.getLong(progressIndex).toInt()
                    val path = stmt.getText(pathIndex)
                    val createdAt = stmt.getLong(createdAtIndex)
                    val startedAt = stmt.getLong(startedAtIndex)
                    val completedAt = stmt.getLong(completedAtIndex)
                    // is_hls follows the same non-zero-is-true rule as the other flag columns.
                    val isHls = (stmt.getLong(isHlsIndex).toInt() != 0)
                    // Positional constructor call: the eleven values must match the
                    // FileDownloadTaskEntity parameter order.
                    list.add(
                        FileDownloadTaskEntity(
                            url,
                            downloadTaskId,
                            admState,
                            admReason,
                            fileSize,
                            progress,
                            path,
                            createdAt,
                            startedAt,
                            completedAt,
                            isHls
                        )
                    )
                }
            } finally {
                stmt.close()
            }
            list
        }
        // bind args + execute
        19 -> {
            // Same bind-step-close sequence as branch 0, returning Unit.
            val stmt = (conn as SqlConnection).prepare(sql)
            try {
                args.forEachIndexed { i, arg -> stmt.bindText(i + 1, arg as String) }
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
        else -> {
            // Fallback for every other branch value, including negative ones. An unknown selector
            // still runs the SQL as a bind-and-execute rather than failing, and requires non-null
            // text arguments.
            val stmt = (conn as SqlConnection).prepare(sql)
            try {
                args.forEachIndexed { i, arg -> stmt.bindText(i + 1, arg as String) }
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
    }
}
