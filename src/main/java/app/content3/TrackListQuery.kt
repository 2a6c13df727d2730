/*
 * Runs a caller-supplied SQL string against a SQLiteConnection in one of two modes chosen by
 * queryKind. Kind 0 binds every argument as text, maps each result row into an
 * AudioTrackItemEntity and returns the list. Any other kind binds a fixed integer first, then the
 * text arguments, then the extra arguments as integers. It runs the statement with a single step
 * and returns Unit. Both modes prepare a new statement per call and close it in a finally block,
 * and the SQL's placeholders must line up with these bind positions.
 */
package app.content3

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import audio.entity.AudioTrackItemEntity

import kotlin.jvm.functions.Function1

/**
 * argCount sets where extraArgs begin and is not derived from args, so it must equal args.size for
 * the positions to run without a gap or overlap. With two args and argCount 1, the first extra
 * argument binds to position 2 and replaces the second text argument.
 */
class TrackListQuery(
    val sql: String,
    val args: List<String>,
    val argCount: Int,
    val extraArgs: List<Any>,
    val queryKind: Int,
) : Function1<SQLiteConnection, Any> {

    /**
     * Returns Any rather than Any? because neither branch produces null: kind 0 yields a list,
     * possibly empty, and the other kinds yield Unit.
     */
    override fun invoke(_connection: SQLiteConnection): Any {
        return when (queryKind) {
            // Only the value 0 selects the reading mode. Any other value, not just 1, takes the
            // Unit-returning branch below.
            0 -> {
                // The SQL is used exactly as given, so its result must contain every column name
                // looked up below.
                val _stmt = _connection.prepare(sql)
                try {
                    // Text arguments fill positions 1 through args.size in list order; for args
                    // ["a", "b"] that means 1 = "a" and 2 = "b".
                    args.forEachIndexed { i, arg -> _stmt.bindText(i + 1, arg) }
                    // Extra arguments start at argCount + 1, so with argCount 2 and extraArgs
                    // ["x"], "x" binds at position 3. Each element is cast to String, so a
                    // non-String element throws ClassCastException before the query runs.
                    extraArgs.forEachIndexed { i, arg -> _stmt.bindText(argCount + 1 + i, arg as String) }
                    // Every listed column must be present in the result. getColumnIndexOrThrow
                    // throws at the first missing name, so a query that selects fewer columns
                    // cannot use this branch.
                    val _columnIndexOfTrackId = getColumnIndexOrThrow(_stmt, "track_id")
                    val _columnIndexOfAudioContentType = getColumnIndexOrThrow(_stmt, "audio_content_type")
                    val _columnIndexOfOrder = getColumnIndexOrThrow(_stmt, "order")
                    val _columnIndexOfLastPlaybackPosition = getColumnIndexOrThrow(_stmt, "last_playback_position")
                    val _columnIndexOfIsActive = getColumnIndexOrThrow(_stmt, "is_active")
                    val _columnIndexOfListened = getColumnIndexOrThrow(_stmt, "listened")
                    val _columnIndexOfAssetId = getColumnIndexOrThrow(_stmt, "asset_id")
                    val _columnIndexOfAudioId = getColumnIndexOrThrow(_stmt, "audio_id")
                    val _columnIndexOfAudioUrl = getColumnIndexOrThrow(_stmt, "audio_url")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfSectionTitle = getColumnIndexOrThrow(_stmt, "section_title")
                    val _columnIndexOfCollectionId = getColumnIndexOrThrow(_stmt, "collection_id")
                    val _columnIndexOfCollectionTitle = getColumnIndexOrThrow(_stmt, "collection_title")
                    val _columnIndexOfCollectionType = getColumnIndexOrThrow(_stmt, "collection_type")
                    val _columnIndexOfCollectionPosition = getColumnIndexOrThrow(_stmt, "collection_position")
                    val _columnIndexOfContentPosition = getColumnIndexOrThrow(_stmt, "content_position")
                    val _columnIndexOfSourcePosition = getColumnIndexOrThrow(_stmt, "source_position")
                    val _columnIndexOfContentTag = getColumnIndexOrThrow(_stmt, "content_tag")
                    val _columnIndexOfImageUrl = getColumnIndexOrThrow(_stmt, "image_url")
                    val _columnIndexOfDuration = getColumnIndexOrThrow(_stmt, "duration")
                    val _columnIndexOfDatePublished = getColumnIndexOrThrow(_stmt, "date_published")
                    val _columnIndexOfDateRevised = getColumnIndexOrThrow(_stmt, "date_revised")
                    val _columnIndexOfContentSource = getColumnIndexOrThrow(_stmt, "content_source")
                    val _columnIndexOfLeadFormat = getColumnIndexOrThrow(_stmt, "lead_format")
                    val _columnIndexOfEditionId = getColumnIndexOrThrow(_stmt, "edition_id")
                    val _columnIndexOfEditionDate = getColumnIndexOrThrow(_stmt, "edition_date")
                    val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
                    val _columnIndexOfAudioQueueType = getColumnIndexOrThrow(_stmt, "audio_queue_type")
                    val _columnIndexOfQueueTypeOrigin = getColumnIndexOrThrow(_stmt, "queue_type_origin")
                    val _columnIndexOfRead = getColumnIndexOrThrow(_stmt, "read")
                    val _columnIndexOfIsAiGenerated = getColumnIndexOrThrow(_stmt, "is_ai_generated")
                    val _columnIndexOfIsPremiumPodcast = getColumnIndexOrThrow(_stmt, "is_premium_podcast")
                    val _columnIndexOfIsLive = getColumnIndexOrThrow(_stmt, "is_live")
                    val _columnIndexOfIsTrailer = getColumnIndexOrThrow(_stmt, "is_trailer")
                    val _columnIndexOfContentCategoryType =
                        getColumnIndexOrThrow(_stmt, "content_category_type")
                    val _columnIndexOfSectionBrand = getColumnIndexOrThrow(_stmt, "section_brand")
                    val _columnIndexOfShowType = getColumnIndexOrThrow(_stmt, "show_type")
                    val _columnIndexOfNarrationArticleId =
                        getColumnIndexOrThrow(_stmt, "narration_article_id")
                    // An empty result gives an empty list.
                    val _result = mutableListOf<AudioTrackItemEntity>()
                    while (_stmt.step()) {
                        // Nullable columns are checked with isNull first, which keeps a NULL
                        // sourcePosition or queueTypeOrigin from being read as the 0 that SQLite
                        // returns for NULL integers. Flags such as isActive, isLive and isTrailer
                        // are true whenever the low 32 bits are nonzero. lastPlaybackPosition,
                        // duration and updatedAt stay Long, while the other numeric columns are
                        // narrowed with toInt.
                        _result.add(
                            AudioTrackItemEntity(
                                trackId = _stmt.getText(_columnIndexOfTrackId),
                                audioContentType = _stmt.getLong(_columnIndexOfAudioContentType)
                                    .toInt(),
                                order = _stmt.getLong(_columnIndexOfOrder).toInt(),
                                lastPlaybackPosition =
                                    _stmt.getLong(_columnIndexOfLastPlaybackPosition),
                                isActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0,
                                listened = _stmt.getLong(_columnIndexOfListened).toInt() != 0,
                                assetId = if (_stmt.isNull(_columnIndexOfAssetId)) null else
                                    _stmt.getText(_columnIndexOfAssetId),
                                audioId = if (_stmt.isNull(_columnIndexOfAudioId)) null else
                                    _stmt.getText(_columnIndexOfAudioId),
                                audioUrl = _stmt.getText(_columnIndexOfAudioUrl),
                                title = _stmt.getText(_columnIndexOfTitle),
                                sectionTitle = _stmt.getText(_columnIndexOfSectionTitle),
                                collectionId = _stmt.getText(_columnIndexOfCollectionId),
                                collectionTitle = _stmt.getText(_columnIndexOfCollectionTitle),
                                collectionType = _stmt.getText(_columnIndexOfCollectionType),
                                collectionPosition =
                                    _stmt.getLong(_columnIndexOfCollectionPosition).toInt(),
                                contentPosition = _stmt.getLong(_columnIndexOfContentPosition).toInt(),
                                sourcePosition =
                                    if (_stmt.isNull(_columnIndexOfSourcePosition)) null else
                                        _stmt.getLong(_columnIndexOfSourcePosition).toInt(),
                                contentTag = _stmt.getText(_columnIndexOfContentTag),
                                imageUrl = if (_stmt.isNull(_columnIndexOfImageUrl)) null else
                                    _stmt.getText(_columnIndexOfImageUrl),
                                duration = _stmt.getLong(_columnIndexOfDuration),
                                datePublished = _stmt.getText(_columnIndexOfDatePublished),
                                dateRevised = _stmt.getText(_columnIndexOfDateRevised),
                                contentSource =
                                    if (_stmt.isNull(_columnIndexOfContentSource)) null else
                                        _stmt.getText(_columnIndexOfContentSource),
                                leadFormat = _stmt.getText(_columnIndexOfLeadFormat),
                                editionId = _stmt.getText(_columnIndexOfEditionId),
                                editionDate = _stmt.getText(_columnIndexOfEditionDate),
                                updatedAt = _stmt.getLong(_columnIndexOfUpdatedAt),
                                audioQueueType = _stmt.getLong(_columnIndexOfAudioQueueType).toInt(),
                                queueTypeOrigin =
                                    if (_stmt.isNull(_columnIndexOfQueueTypeOrigin)) null else
                                        _stmt.getLong(_columnIndexOfQueueTypeOrigin).toInt(),
                                read = _stmt.getLong(_columnIndexOfRead).toInt() != 0,
                                isAiGenerated = _stmt.getLong(_columnIndexOfIsAiGenerated).toInt() != 0,
                                isPremiumPodcast = _stmt.getLong(_columnIndexOfIsPremiumPodcast).toInt() != 0,
                                isLive = _stmt.getLong(_columnIndexOfIsLive).toInt() != 0,
                                isTrailer = _stmt.getLong(_columnIndexOfIsTrailer).toInt() != 0,
                                contentCategoryType = _stmt.getText(_columnIndexOfContentCategoryType),
                                sectionBrand =
                                    if (_stmt.isNull(_columnIndexOfSectionBrand)) null else
                                        _stmt.getText(_columnIndexOfSectionBrand),
                                showType =
                                    if (_stmt.isNull(_columnIndexOfShowType)) null else
                                        _stmt.getText(_columnIndexOfShowType),
                                narrationArticleId =
                                    if (_stmt.isNull(_columnIndexOfNarrationArticleId)) null else
                                        _stmt.getText(_columnIndexOfNarrationArticleId),
                            ),
                        )
                    }
                    // Widened to Any; the caller gets the MutableList<AudioTrackItemEntity>.
                    _result as Any
                } finally {
                    // Closed after mapping ends, or when any bind, lookup or row read throws.
                    _stmt.close()
                }
            }

            else -> {
                // The first parameter is fixed; the string and numeric arguments follow it.
                val _stmt = _connection.prepare(sql)
                try {
                    // Position 1 always receives the literal 16 whatever the arguments, so the SQL
                    // must have a placeholder there.
                    _stmt.bindLong(1, 16L)
                    // Text arguments shift by one and start at 2; for args ["a"], "a" binds at
                    // position 2.
                    args.forEachIndexed { i, arg -> _stmt.bindText(i + 2, arg) }
                    // Extra arguments begin at argCount + 2, so with argCount 1 and extraArgs [5],
                    // 5 binds at position 3. Each element must be a Number and is narrowed with
                    // toInt before it is widened back to Long: 2.7 binds as 2 and 3000000000 binds
                    // as -1294967296. A non-Number element throws ClassCastException.
                    extraArgs.forEachIndexed { i, arg ->
                        _stmt.bindLong(argCount + 2 + i, (arg as Number).toInt().toLong())
                    }
                    // A single step runs the statement once and its Boolean result is ignored. For
                    // a statement that returns rows, only the first row is produced and nothing is
                    // read back.
                    _stmt.step()
                } finally {
                    // The statement is released even when step throws, for example on a constraint
                    // failure.
                    _stmt.close()
                }
                // The branch result is Unit, cast to Any to fit the declared return type.
                Unit as Any
            }
        }
    }
}
