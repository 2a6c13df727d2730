/*
 * Implements one-argument callbacks in a single class, where the integer given at construction
 * picks the branch that `invoke` runs. The branches cover several jobs: extracting an id,
 * configuring navigation options, copying topic screen states, mapping teasers, describing a
 * serial class, reading configuration values, and running SQLite statements against the audio
 * tables. Each branch casts its argument to the type it expects. It returns that branch's value,
 * or `Unit` when the branch only acts on its argument. Selector 3 creates a second instance with
 * selector 4 and passes it to `popUpTo`. Any selector without its own branch falls through to the
 * final `UPDATE` on `audio_track_item`.
 */
package feature.podcasts.compose

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import audio.entity.AudioPlaylistInfoEntity
import audio.entity.AudioTrackItemEntity
import com.priraro.lamarr.R
import com.welredor.android.config.api.model.SdkConfiguration
import app.content.feed.ArticleTeaser
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import podcast.FeedItem
import app.collection.teaser.CollectionArticle
import app.collection.teaser.SectionCollection
import app.article.state.TopicFollowState
import app.topic2.TopicState

// Several small callbacks in one class; [function] selects which one runs.
@Suppress("UNCHECKED_CAST")
class ActionDispatcher(
    val function: Int,
) : Function1<Any?, Any?> {

    /**
     * Each branch casts `p1` without a check, so an argument of the wrong type for the chosen
     * selector throws `ClassCastException` rather than returning null. The result type depends on
     * the selector: an id, `Unit`, a copied state, a `Boolean`, an entity, a list, or null.
     */
    override fun invoke(p1: Any?): Any? =
        when (function) {
            // `LazyGridContent` passes this selector into the key lambda for podcast items, so
            // here each `FeedItem` maps to its id.
            0 -> (p1 as FeedItem).id
            // Selectors 1 and 2 only require a `String` and then discard it; a value of any other
            // type throws at the cast.
            1, 2 -> {
                p1 as String
                Unit
            }
            // `launchSingleTop` stops a second copy of the destination being stacked on top of
            // itself, and `restoreState` brings back state saved earlier. The pop back to the home
            // destination is configured by a nested instance using selector 4.
            3 -> {
                (p1 as NavOptionsBuilder)
                    .apply { launchSingleTop = true }
                    .apply { restoreState = true }
                    .apply { popUpTo(R.id.navigationHome, ActionDispatcher(4) as PopUpToBuilder.() -> Unit) }
                // The builder is modified in place, so the branch returns `Unit` rather than the
                // builder.
                Unit
            }
            // This is the pop-up configuration used by selector 3. Setting `inclusive` to false
            // keeps the home destination on the back stack. `saveState` keeps the state of the
            // popped destinations, so that `restoreState` can bring it back on a later navigation.
            4 -> {
                (p1 as PopUpToBuilder)
                    .apply { inclusive = false }
                    .apply { saveState = true }
                Unit
            }
            // Three selectors share this result: the snackbar is cleared and every other field of
            // the topic-follow state is kept by the copy.
            5, 6, 7 -> (p1 as TopicFollowState).copy(snackbarState = null)
            // Marks the topic-follow state as loading; the caller must store the returned copy,
            // because the input state is not changed.
            8 -> (p1 as TopicFollowState).copy(isLoading = true)
            // Selectors 9 and 10 both end loading.
            9, 10 -> (p1 as TopicFollowState).copy(isLoading = false)
            // Clears the snackbar on a `TopicState`, giving the same result as selectors 17 and
            // 18.
            11, 12, 13 -> (p1 as TopicState).copy(snackbarState = null)
            // Turns a section collection into a teaser through its `collectionTeaser`.
            14 -> (p1 as SectionCollection).collectionTeaser.asTeaser()
            15 -> (p1 as CollectionArticle).articleTeaser
            // True only when the teaser has audio whose url is non-null and has at least one
            // character; a missing audio or a null url gives false.
            16 -> !(p1 as ArticleTeaser).audio?.url.isNullOrEmpty()
            17, 18 -> (p1 as TopicState).copy(snackbarState = null)
            19 -> {
                // The elements are added in this order, and that order sets the element indices
                // the serializer uses, so reordering them changes the encoded layout. `setCode` is
                // marked optional, so it may be absent when decoding, while the two string lists
                // are required.
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("productCode", ListSerializer(String.serializer()).descriptor)
                builder.element("entitlements", ListSerializer(String.serializer()).descriptor)
                builder.element("setCode", String.serializer().descriptor, isOptional = true)
                Unit
            }
            // Returns the `Boolean` unchanged, so it works as a predicate that keeps true values.
            20 -> p1 as Boolean
            21 -> (p1 as SdkConfiguration).C
            22 -> {
                // Expects a pair of a nullable `Int` and a list, and returns whether the list
                // holds that integer. If the first element is null, the result is true only when
                // the list itself contains null.
                val (integer, list) = p1 as Pair<*, *>
                (list as List<*>).contains(integer as Int?)
            }
            23 -> (p1 as SdkConfiguration).z
            // Removes every row of `read_positions`. `step` runs the statement once, and `use`
            // closes the statement even if the step throws.
            24 -> {
                (p1 as SQLiteConnection).prepare("DELETE FROM read_positions")
                    .use { it.step() }
                Unit
            }
            // Reads at most one row of `audio_playlist_info` because of `LIMIT 1`, and maps it to
            // a playlist entity.
            25 -> (p1 as SQLiteConnection).prepare("SELECT * FROM audio_playlist_info LIMIT 1")
                .use { cursor ->
                    val _columnIndexOfPlaylistId = getColumnIndexOrThrow(cursor, "playlist_id")
                    val _columnIndexOfPlaylistMode = getColumnIndexOrThrow(cursor, "playlist_mode")
                    val _columnIndexOfCreatedAt = getColumnIndexOrThrow(cursor, "created_at")
                    val _columnIndexOfIsEditMode = getColumnIndexOrThrow(cursor, "is_edit_mode")
                    // `step` moves to the first row and returns false when the table is empty,
                    // which makes this branch return null.
                    if (cursor.step()) {
                        // The constructor receives `created_at` before `playlist_mode`, which is
                        // the reverse of the lookup order above. `is_edit_mode` is stored as an
                        // integer, and any nonzero value becomes true.
                        AudioPlaylistInfoEntity(
                            cursor.getLong(_columnIndexOfPlaylistId),
                            cursor.getLong(_columnIndexOfCreatedAt),
                            cursor.getText(_columnIndexOfPlaylistMode),
                            cursor.getLong(_columnIndexOfIsEditMode).toInt() != 0,
                        )
                    } else {
                        null
                    }
                }
            // In SQLite, when a query uses a bare `MAX`, the other columns of each group come from
            // the row holding the largest `updated_at`. This therefore yields the most recently
            // updated row for each `audio_id`. The extra `MAX` column is never read, because
            // mapping looks columns up by name.
            26 -> (p1 as SQLiteConnection).prepare("SELECT *, MAX(updated_at) FROM audio_track_item GROUP BY audio_id")
                .use { cursor ->
                    val _columnIndexOfTrackId = getColumnIndexOrThrow(cursor, "track_id")
                    val _columnIndexOfAudioContentType = getColumnIndexOrThrow(cursor, "audio_content_type")
                    val _columnIndexOfOrder = getColumnIndexOrThrow(cursor, "order")
                    val _columnIndexOfLastPlaybackPosition = getColumnIndexOrThrow(cursor, "last_playback_position")
                    val _columnIndexOfIsActive = getColumnIndexOrThrow(cursor, "is_active")
                    val _columnIndexOfListened = getColumnIndexOrThrow(cursor, "listened")
                    val _columnIndexOfAssetId = getColumnIndexOrThrow(cursor, "asset_id")
                    val _columnIndexOfAudioId = getColumnIndexOrThrow(cursor, "audio_id")
                    val _columnIndexOfAudioUrl = getColumnIndexOrThrow(cursor, "audio_url")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(cursor, "title")
                    val _columnIndexOfSectionTitle = getColumnIndexOrThrow(cursor, "section_title")
                    val _columnIndexOfCollectionId = getColumnIndexOrThrow(cursor, "collection_id")
                    val _columnIndexOfCollectionTitle = getColumnIndexOrThrow(cursor, "collection_title")
                    val _columnIndexOfCollectionType = getColumnIndexOrThrow(cursor, "collection_type")
                    val _columnIndexOfPositionInCollection = getColumnIndexOrThrow(cursor, "collection_position")
                    val _columnIndexOfPositionInSection = getColumnIndexOrThrow(cursor, "content_position")
                    val _columnIndexOfPositionInFeed = getColumnIndexOrThrow(cursor, "source_position")
                    // Several columns map to fields with different names: `content_tag` becomes
                    // the legacy premium type. The same holds for `collection_position`,
                    // `content_position` and `source_position` (collection, section and feed
                    // positions), and for `read` (read status).
                    val _columnIndexOfLegacyPremiumType = getColumnIndexOrThrow(cursor, "content_tag")
                    val _columnIndexOfImageUrl = getColumnIndexOrThrow(cursor, "image_url")
                    val _columnIndexOfDuration = getColumnIndexOrThrow(cursor, "duration")
                    val _columnIndexOfDatePublished = getColumnIndexOrThrow(cursor, "date_published")
                    val _columnIndexOfDateRevised = getColumnIndexOrThrow(cursor, "date_revised")
                    val _columnIndexOfContentSource = getColumnIndexOrThrow(cursor, "content_source")
                    val _columnIndexOfLeadFormat = getColumnIndexOrThrow(cursor, "lead_format")
                    val _columnIndexOfEditionId = getColumnIndexOrThrow(cursor, "edition_id")
                    val _columnIndexOfEditionDate = getColumnIndexOrThrow(cursor, "edition_date")
                    val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(cursor, "updated_at")
                    val _columnIndexOfAudioQueueType = getColumnIndexOrThrow(cursor, "audio_queue_type")
                    val _columnIndexOfQueueTypeOrigin = getColumnIndexOrThrow(cursor, "queue_type_origin")
                    val _columnIndexOfReadStatus = getColumnIndexOrThrow(cursor, "read")
                    val _columnIndexOfIsAiGenerated = getColumnIndexOrThrow(cursor, "is_ai_generated")
                    val _columnIndexOfIsPremiumPodcast = getColumnIndexOrThrow(cursor, "is_premium_podcast")
                    val _columnIndexOfIsLive = getColumnIndexOrThrow(cursor, "is_live")
                    val _columnIndexOfIsTrailer = getColumnIndexOrThrow(cursor, "is_trailer")
                    val _columnIndexOfContentCategoryType = getColumnIndexOrThrow(cursor, "content_category_type")
                    val _columnIndexOfSectionBrand = getColumnIndexOrThrow(cursor, "section_brand")
                    val _columnIndexOfShowType = getColumnIndexOrThrow(cursor, "show_type")
                    val _columnIndexOfNarrationArticleId = getColumnIndexOrThrow(cursor, "narration_article_id")
                    // Rows are collected in cursor order, so the list follows the grouping order
                    // SQLite returns, not any explicit sort.
                    val _result = mutableListOf<AudioTrackItemEntity>()
                    // Each `step` advances one row and returns false after the last one, so an
                    // empty table gives an empty list rather than null.
                    while (cursor.step()) {
                        val _item: AudioTrackItemEntity
                        val _tmpTrackId: String
                        _tmpTrackId = cursor.getText(_columnIndexOfTrackId)
                        val _tmpAudioContentType: Int
                        // Integer columns are read as `Long` and narrowed with `toInt`; a stored
                        // value outside the `Int` range wraps. For example, 4294967297 becomes 1.
                        _tmpAudioContentType = cursor.getLong(_columnIndexOfAudioContentType).toInt()
                        val _tmpOrder: Int
                        _tmpOrder = cursor.getLong(_columnIndexOfOrder).toInt()
                        val _tmpLastPlaybackPosition: Long
                        _tmpLastPlaybackPosition = cursor.getLong(_columnIndexOfLastPlaybackPosition)
                        val _tmpIsActive: Boolean
                        // Flags are stored as integers: 0 maps to false and any other value maps
                        // to true.
                        _tmpIsActive = cursor.getLong(_columnIndexOfIsActive).toInt() != 0
                        val _tmpListened: Boolean
                        _tmpListened = cursor.getLong(_columnIndexOfListened).toInt() != 0
                        val _tmpAssetId: String?
                        if (cursor.isNull(_columnIndexOfAssetId)) {
                            _tmpAssetId = null
                        } else {
                            _tmpAssetId = cursor.getText(_columnIndexOfAssetId)
                        }
                        val _tmpAudioId: String?
                        if (cursor.isNull(_columnIndexOfAudioId)) {
                            _tmpAudioId = null
                        } else {
                            _tmpAudioId = cursor.getText(_columnIndexOfAudioId)
                        }
                        val _tmpAudioUrl: String
                        _tmpAudioUrl = cursor.getText(_columnIndexOfAudioUrl)
                        val _tmpTitle: String
                        _tmpTitle = cursor.getText(_columnIndexOfTitle)
                        val _tmpSectionTitle: String
                        _tmpSectionTitle = cursor.getText(_columnIndexOfSectionTitle)
                        val _tmpCollectionId: String
                        _tmpCollectionId = cursor.getText(_columnIndexOfCollectionId)
                        val _tmpCollectionTitle: String
                        _tmpCollectionTitle = cursor.getText(_columnIndexOfCollectionTitle)
                        val _tmpCollectionType: String
                        _tmpCollectionType = cursor.getText(_columnIndexOfCollectionType)
                        val _tmpPositionInCollection: Int
                        _tmpPositionInCollection = cursor.getLong(_columnIndexOfPositionInCollection).toInt()
                        val _tmpPositionInSection: Int
                        _tmpPositionInSection = cursor.getLong(_columnIndexOfPositionInSection).toInt()
                        // A null `source_position` leaves the feed position null instead of 0, so
                        // callers can tell "no position" apart from the first slot.
                        val _tmpPositionInFeed: Int?
                        if (cursor.isNull(_columnIndexOfPositionInFeed)) {
                            _tmpPositionInFeed = null
                        } else {
                            _tmpPositionInFeed = cursor.getLong(_columnIndexOfPositionInFeed).toInt()
                        }
                        val _tmpLegacyPremiumType: String
                        _tmpLegacyPremiumType = cursor.getText(_columnIndexOfLegacyPremiumType)
                        val _tmpImageUrl: String?
                        if (cursor.isNull(_columnIndexOfImageUrl)) {
                            _tmpImageUrl = null
                        } else {
                            _tmpImageUrl = cursor.getText(_columnIndexOfImageUrl)
                        }
                        val _tmpDuration: Long
                        _tmpDuration = cursor.getLong(_columnIndexOfDuration)
                        val _tmpDatePublished: String
                        _tmpDatePublished = cursor.getText(_columnIndexOfDatePublished)
                        val _tmpDateRevised: String
                        _tmpDateRevised = cursor.getText(_columnIndexOfDateRevised)
                        val _tmpContentSource: String?
                        if (cursor.isNull(_columnIndexOfContentSource)) {
                            _tmpContentSource = null
                        } else {
                            _tmpContentSource = cursor.getText(_columnIndexOfContentSource)
                        }
                        val _tmpLeadFormat: String
                        _tmpLeadFormat = cursor.getText(_columnIndexOfLeadFormat)
                        val _tmpEditionId: String
                        _tmpEditionId = cursor.getText(_columnIndexOfEditionId)
                        val _tmpEditionDate: String
                        _tmpEditionDate = cursor.getText(_columnIndexOfEditionDate)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = cursor.getLong(_columnIndexOfUpdatedAt)
                        val _tmpAudioQueueType: Int
                        _tmpAudioQueueType = cursor.getLong(_columnIndexOfAudioQueueType).toInt()
                        // `queue_type_origin` is nullable, while `audio_queue_type` above is
                        // always read as a number.
                        val _tmpQueueTypeOrigin: Int?
                        if (cursor.isNull(_columnIndexOfQueueTypeOrigin)) {
                            _tmpQueueTypeOrigin = null
                        } else {
                            _tmpQueueTypeOrigin = cursor.getLong(_columnIndexOfQueueTypeOrigin).toInt()
                        }
                        val _tmpReadStatus: Boolean
                        _tmpReadStatus = cursor.getLong(_columnIndexOfReadStatus).toInt() != 0
                        val _tmpIsAiGenerated: Boolean
                        _tmpIsAiGenerated = cursor.getLong(_columnIndexOfIsAiGenerated).toInt() != 0
                        val _tmpIsPremiumPodcast: Boolean
                        _tmpIsPremiumPodcast = cursor.getLong(_columnIndexOfIsPremiumPodcast).toInt() != 0
                        val _tmpIsLive: Boolean
                        _tmpIsLive = cursor.getLong(_columnIndexOfIsLive).toInt() != 0
                        val _tmpIsTrailer: Boolean
                        _tmpIsTrailer = cursor.getLong(_columnIndexOfIsTrailer).toInt() != 0
                        val _tmpContentCategoryType: String
                        _tmpContentCategoryType = cursor.getText(_columnIndexOfContentCategoryType)
                        val _tmpSectionBrand: String?
                        if (cursor.isNull(_columnIndexOfSectionBrand)) {
                            _tmpSectionBrand = null
                        } else {
                            _tmpSectionBrand = cursor.getText(_columnIndexOfSectionBrand)
                        }
                        val _tmpShowType: String?
                        if (cursor.isNull(_columnIndexOfShowType)) {
                            _tmpShowType = null
                        } else {
                            _tmpShowType = cursor.getText(_columnIndexOfShowType)
                        }
                        val _tmpNarrationArticleId: String?
                        if (cursor.isNull(_columnIndexOfNarrationArticleId)) {
                            _tmpNarrationArticleId = null
                        } else {
                            _tmpNarrationArticleId = cursor.getText(_columnIndexOfNarrationArticleId)
                        }
                        // Arguments are positional and must match the entity constructor exactly.
                        // Swapping two values of the same type, such as two strings, would still
                        // compile but fill the wrong fields.
                        _item = AudioTrackItemEntity(_tmpTrackId,_tmpAudioContentType,_tmpOrder,_tmpLastPlaybackPosition,_tmpIsActive,_tmpListened,_tmpAssetId,_tmpAudioId,_tmpAudioUrl,_tmpTitle,_tmpSectionTitle,_tmpCollectionId,_tmpCollectionTitle,_tmpCollectionType,_tmpPositionInCollection,_tmpPositionInSection,_tmpPositionInFeed,_tmpLegacyPremiumType,_tmpImageUrl,_tmpDuration,_tmpDatePublished,_tmpDateRevised,_tmpContentSource,_tmpLeadFormat,_tmpEditionId,_tmpEditionDate,_tmpUpdatedAt,_tmpAudioQueueType,_tmpQueueTypeOrigin,_tmpReadStatus,_tmpIsAiGenerated,_tmpIsPremiumPodcast,_tmpIsLive,_tmpIsTrailer,_tmpContentCategoryType,_tmpSectionBrand,_tmpShowType,_tmpNarrationArticleId)
                        _result.add(_item)
                    }
                    _result
                }
            // Deletes only the podcast rows that are inactive and have content type 0 and queue
            // type 0; all other tracks remain.
            27 -> {
                (p1 as SQLiteConnection).prepare("DELETE FROM audio_track_item WHERE audio_content_type = 0 AND lead_format = 'podcast' AND audio_queue_type = 0 AND is_active = 0")
                    .use { it.step() }
                Unit
            }
            // Empties `audio_track_item` completely, with no filter.
            28 -> {
                (p1 as SQLiteConnection).prepare("DELETE FROM audio_track_item")
                    .use { it.step() }
                Unit
            }
            else -> {
                (p1 as SQLiteConnection).prepare("UPDATE audio_track_item SET is_active = 0")
                    .use { it.step() }
                // This `else` branch is reached by every selector without its own branch,
                // including negative values and values from 29 upward. It sets `is_active` to 0 on
                // all rows and keeps the rows themselves.
                Unit
            }
        }
}
