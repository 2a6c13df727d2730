/*
 * Runs one of several unrelated suspend bodies picked by kind, casting the four captured values to
 * whatever that body needs. A kind paired with values of the wrong types fails with a
 * ClassCastException when invoked, not at construction. Kinds 2, 4 and 5 launch coroutines and
 * return Unit without waiting for them. Kind 3 returns an updated copy of its argument, and kind 6
 * returns either the argument or fourth.
 */
package app.content

import android.content.Context
import android.graphics.Typeface
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import article.Article
import app.article.ui3.ArticleDetailItemViewModel
import app.player.ui2.AudioPlayerViewModel
import bookmarks.EpisodeBookmarkState
import collectors.EventCollector
import fonts.FontSource
import app.handlers2.ContentSourceFormatter
import app.foryou2.ForYouTopicsViewModel
import foryoustate.TopicsStateUpdate
import io.ktor.utils.io.j0_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import mapping.ContentMapper
import ol1.d_2
import playback.ArticleAdParamsLambda
import app.sync.model.ProgressHistory
import app.podcast.AudioRecord
import sections.ArticleSectionItem
import app.sponsorship.SponsorshipData
import sponsorship.AdPlacement
import app.sponsorship.LoadingState
import app.sponsorship.NativeAdState
import app.sponsorship.SponsorshipAdTarget
import app.sponsorship.SponsorshipAdViewModel
import json.UiController
import uievents.EventHandler
import uistate.StateCollector
import uistate.StateHandler

/**
 * Coroutine blocks sharing one class; [kind] picks the body. Kinds 1, 2 and 5 take their
 * subject from [first] and ignore the invocation argument, the others act on the argument.
 */
class AccessGrantCallback(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves first null, so an instance built this way only works for kinds that never read first:
     * 0, 3, 4, 6 and the default branch.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, kind: Int) : this(null, second, third, fourth, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // Reads, updates and writes back one preference: a missing key starts from third,
                // and fourth maps it to the stored value. For example, with the key absent, third
                // 0 and fourth adding 1, the key ends up holding 1.
                val prefs = arg as MutablePreferences
                val key = second as Preferences.Key<Int>
                val current = prefs[key] ?: third as Int
                prefs[key] = (fourth as (Int) -> Int)(current)
                Unit
            }
            1 -> {
                // The casts of second, third and fourth happen inside the loop, so an empty
                // fontStyles map never evaluates them.
                val source = first as FontSource
                for (font in source.fontStyles.values) {
                    val context = second as Context
                    val fontName = third as String
                    val fileLocationDirPath = fourth as String
                    val style = font.style
                    val fontPath = ContentSourceFormatter.format(fontName, font.fileName, fileLocationDirPath)
                    var sourceTf: Typeface
                    try {
                        sourceTf = Typeface.createFromAsset(context.assets, fontPath)
                    } catch (e: Exception) {
                        // a font file that cannot be loaded is skipped
                        continue
                    }
                    try {
                        // String.contains is case-sensitive, so a style named "BoldItalic" maps to
                        // BOLD_ITALIC, but "bold" stays NORMAL.
                        val isItalic = style.contains("Italic")
                        val isBold = style.contains("Bold")
                        val typefaceStyle = when {
                            isItalic && isBold -> Typeface.BOLD_ITALIC
                            isItalic -> Typeface.ITALIC
                            isBold -> Typeface.BOLD
                            else -> Typeface.NORMAL
                        }
                        // Derives a new typeface only when the loaded one's style differs,
                        // otherwise the asset typeface is kept as it is.
                        if (sourceTf.style != typefaceStyle) {
                            sourceTf = Typeface.create(sourceTf, typefaceStyle)
                        }
                        font.typeface = sourceTf
                    } catch (e: Exception) {
                        // the font keeps its previous typeface
                    }
                }
                Unit
            }
            2 -> {
                val viewModel = first as ArticleDetailItemViewModel
                val player = second as AudioPlayerViewModel
                // Search results skip the ad-params path and play just this one item, with
                // "detail" as the origin.
                if (viewModel.playlistType == "search") {
                    val item = viewModel.toPlaylistItem()
                    // When no playlist item can be built, nothing plays.
                    if (item != null) {
                        player.playPlaylist(listOf(item), item, viewModel.playlistType, "detail")
                    }
                } else {
                    val source = viewModel.playlistType
                    val playlistType = source ?: ""
                    val article = third as Article
                    val selectedContentId = article.id
                    val audioId = article.audio?.audioId
                    // The collection id comes from the related article's section or the weekly
                    // edition id, and any other source, or a null id, yields an empty string.
                    val collectionId = when (source) {
                        "related_article" -> viewModel.relatedArticle?.article?.section?.id
                        "weekly" -> viewModel.miveViaId
                        else -> null
                    } ?: ""
                    // fourth is called here, before the launch, so the launched block gets the id
                    // list as it stands at this moment.
                    val playlistCollectionIds = (fourth as () -> List<Any?>)()
                    // Runs on the player's scope and dispatcher, so playback starts after invoke
                    // has already returned Unit.
                    player.scope.launch(
                        player.dispatcher,
                        block = ArticleAdParamsLambda(
                            player,
                            audioId,
                            playlistType,
                            collectionId,
                            selectedContentId,
                            viewModel.topicTagId,
                            playlistCollectionIds,
                            viewModel.collectionTitle,
                            null,
                        ),
                    )
                }
                Unit
            }
            3 -> {
                val item = arg as AudioRecord
                val historyByContentId = second as LinkedHashMap<Any?, ProgressHistory>
                val historyByRecordingId = third as LinkedHashMap<Any?, ProgressHistory>
                val contentHistory = historyByContentId[item.id]
                val audio = item.audio
                // A blank recording id counts as no id, so it never matches an entry in the
                // recording history.
                val recordingId = audio?.id?.takeUnless { it.isBlank() }
                val recordingHistory = recordingId?.let { historyByRecordingId[it] }
                // At most two histories exist, and the most recently updated one supplies progress
                // and duration.
                val histories = listOfNotNull(contentHistory, recordingHistory)
                val progress = histories.maxByOrNull { it.lastUpdatedAt }
                // Completion draws on both histories, not only the latest, and a completed item
                // never becomes incomplete here.
                val isCompleted = item.isCompleted || histories.any { it.audioListenCompleted || it.watchCompleted }
                // Video prefers watch progress only when it is positive. For example, watch 0 and
                // listen 5000 give 5000.
                val lastPlayedAtMs = if (item.type == "VIDEO") {
                    progress?.watchProgressMs?.takeIf { it > 0L } ?: progress?.listenProgressMs ?: 0L
                } else {
                    progress?.listenProgressMs ?: 0L
                }
                // With no history the duration is 0, even when the audio carries its own duration.
                val durationMs = if (progress == null) {
                    0L
                } else {
                    // A history duration of 0 or less falls back to the audio's duration, then to
                    // 0.
                    progress.durationMs?.takeIf { it > 0L } ?: audio?.durationMs ?: 0L
                }
                item.copy(isCompleted = isCompleted, progressMs = lastPlayedAtMs, durationMs = durationMs)
            }
            4 -> {
                // UNDISPATCHED runs each collector on the caller's thread until its first
                // suspension, so both start before invoke returns.
                val scope = arg as CoroutineScope
                val controller = second as UiController
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = StateCollector(controller, third as StateHandler, null, 0),
                )
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = EventCollector(controller, fourth as EventHandler, null, 13),
                )
                Unit
            }
            5 -> {
                val viewModel = first as SponsorshipAdViewModel
                val placement = second as AdPlacement
                val sponsorship = third as SponsorshipData
                val targetData = fourth as SponsorshipAdTarget?
                val sponsorshipState = viewModel.sponsorshipState
                // Nothing happens when the ad was already shown for an equal target, so repeated
                // calls with the same target never reload.
                if (!viewModel.sponsorshipShown || targetData != viewModel.target) {
                    // A changed target tears down the running load and ad controller before
                    // reloading. The state only goes back to loading when a native ad was on
                    // screen.
                    if (viewModel.sponsorshipShown) {
                        val logger = d_2.a
                        logger.q("LISKOV_AD_MODULE")
                        logger.a("InsiderSponsorshipAdViewModel [%s] target changed ---> reloading", placement.adUnitId)
                        viewModel.loadJob?.cancel()
                        viewModel.adController?.destroy()
                        viewModel.adController = null
                        if (sponsorshipState.value is NativeAdState) {
                            sponsorshipState.value = LoadingState(sponsorship)
                        }
                    }
                    // Both fields are set before launching, so a call arriving while the load runs
                    // sees the new target and does not start a second load.
                    viewModel.sponsorshipShown = true
                    viewModel.target = targetData
                    // The job is kept so that a later target change can cancel it.
                    viewModel.loadJob = viewModel.viewModelScope.launch(
                        block = j0_2(viewModel, placement, sponsorship, targetData, null, 26),
                    )
                }
                Unit
            }
            6 -> {
                (second as Ref.ObjectRef<Any?>).element = arg
                // The argument is always recorded in second, but it is returned only when third's
                // element is exactly true. A false, null or non-Boolean element returns fourth.
                if ((third as Ref.ObjectRef<*>).element != true) fourth else arg
            }
            else -> {
                // The argument must be a Pair of items and bookmark state, and the state is
                // replaced from both before prefetching.
                val (items, bookmarks) = arg as Pair<List<Any?>, EpisodeBookmarkState>
                val viewModel = second as ForYouTopicsViewModel
                viewModel.setState(TopicsStateUpdate(viewModel, items, bookmarks))
                val prefetcher = viewModel.prefetcher
                // Only ArticleSectionItem entries that map to a media item are prefetched, and
                // distinctBy keeps the first item for each id.
                val mediaItems = items
                    .filterIsInstance<ArticleSectionItem>()
                    .flatMap { it.entries }
                    .mapNotNull { ContentMapper.toMediaItem(it.content) }
                    .distinctBy { it.id }
                prefetcher.sync(mediaItems, true)
                val hasCollectedBefore = third as Ref.BooleanRef
                // The shared flag makes fourth run only on the first invocation that sees it
                // unset, and a null fourth is skipped.
                if (!hasCollectedBefore.element) {
                    hasCollectedBefore.element = true
                    (fourth as (() -> Unit)?)?.invoke()
                }
                Unit
            }
        }
    }
}
