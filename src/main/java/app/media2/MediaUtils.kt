/*
 * Provides stateless helpers for the podcast and media screens. They turn podcast feed sections
 * into episode card models and merge listening history into them, run geometry tests for
 * directional focus search between two rectangles, and handle spans, selected text and JSON trees.
 * They also cover ReactiveX shortcuts for Callable sources, Kotlin metadata header reading and a
 * cycle check over a component dependency graph. On the card path, toVideoCards or
 * toStandardVideoCards filter items with isPlayableVideo and getMediaType and hand them to
 * toCards; applyUserData and toPlaybackItem later act on the resulting models. The focus helpers
 * share one direction encoding, 17, 33, 66 and 130 as named in their exception message, and throw
 * for any other value.
 */
package app.media2

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.m0_2
import androidx.versionedparcelable.ParcelImpl
import app.cache2.AnnotationVisitors
import app.carousel.CollectionArticleItem
import app.checks.Checks
import app.classids.ClassIds
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionSubGroup
import app.collection.teaser.DefaultCollectionTeaser
import app.collections2.EpisodeList
import app.components.Component
import app.components.ComponentKey
import app.components.ComponentNode
import app.components.Dependency
import app.components.DependencyCycleException
import app.components.ProvidedType
import app.content.feed.ArticleTeaser
import app.content.feed.PodcastEpisode
import app.content.feed.PodcastEpisodeCardUiModel
import app.content3.CacheHolder
import app.core.util.CoreUtils
import app.coroutine.jobs2.SuspendTask
import kotlinx.coroutines.CoroutineDispatcher
import app.coroutines.CoroutineLauncher
import app.core3.BitFlags
import app.deeplink2.MultiDelegate
import app.duration.DurationFormatter
import app.model.content.CollectionType
import app.entitlement.ui.ItemType
import app.feed3.FeedCollection
import app.history.BrirarixHistory
import app.io.source.BufferedSource2
import app.jsonwriter.JsonValueWriter
import app.kotlinmetadata.HeaderKind
import app.kotlinmetadata.MetadataHeaderReader
import app.loader2.RippleHostView
import app.main.ObserveBookmarksUseCase
import app.maintenance.TaskHolder
import app.math.MathUtils
import app.messages.ErrorMessages
import app.metadata.ArgumentVisitor
import app.network.request.RequestBody2
import app.nullability.AnnotationNames
import app.nullability.DescriptorVisibilities
import app.nullability.DescriptorVisibility
import app.player.PlayerEvent
import app.podcasts.feed.PodcastFeedEpisodeUiModel
import app.providers.CarouselCollectionItems
import app.reflect.ClassFileEntry
import app.reflection.ClassMapping
import app.remoteconfig.RemoteConfigFetchContinuation
import app.require.RequireHelpers
import app.result.IllegalInitException
import app.result.ResultUtils
import app.shared.util.AppUtils
import app.style.AudioModeButtons
import app.style.CardImageStyle
import app.tasks5.PodcastRepository
import app.text.AppendUtil
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.textrange.DurationValue
import app.time.DurationUnits
import app.time.TimeUnitRef
import app.toggle.ToggleState
import app.tracing.Defaults
import app.tracing.TraceSection
import app.userdata.ContentUserDataCollection
import app.util.WeakSetHolder
import app.versions.MetadataArrays
import app.versions.MetadataVersion
import app.visibility.VisibilityMapper
import app.work.TaskExecutor
import automation.DeviceTimezone
import automation.FailureMode
import automation.IdentifierTimezone
import automation.TimezoneSelection
import automation.TimezoneType
import automation.UtcTimezone
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.ads.cr_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.play_billing.e4_2
import io.reactivex.internal.functions.i_2
import io.reactivex.k_2
import io.reactivex.s_2
import io.reactivex.y
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import podcast.FeaturedPodcast
import podcast.FeedVariant
import podcast.PodcastFeedCta
import podcast.PodcastFeedItem
import podcast.PodcastFeedSection
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

object MediaUtils {

    const val DEFAULT_FLAG_A = 0
    const val DEFAULT_FLAG_B = 0
    const val ZERO_D = 0
    const val ZERO_E = 0

    @JvmField
    var enabled: Boolean = false

    /**
     * An item needs a non-blank id; after that a VIDEO media type is enough, and otherwise
     * AppUtils.hasAudio decides, so an audio-only item with an id also counts as playable here.
     */
    @JvmStatic
    fun isPlayableVideo(item: PodcastFeedItem): Boolean {
        val id = item.id
        if (id == null || id.isBlank()) return false
        if (getMediaType(item) == "VIDEO") return true
        return AppUtils.hasAudio(item)
    }

    /**
     * For 17 (left), the candidate must start left of rect's left edge and either end left of
     * rect's right edge or lie wholly left of rect; for example, rect spanning x 100..200 and
     * candidate 50..150 gives 200 > 150 and 100 > 50, so true. The 33, 66 and 130 branches apply
     * the same test to the top, right and bottom edges.
     */
    @JvmStatic
    fun isInDirectionStrict(direction: Int, rect: Rect, candidate: Rect): Boolean {
        val strict: Boolean
        when (direction) {
            17 -> strict = (rect.right > candidate.right || rect.left >= candidate.right) && rect.left > candidate.left
            33 -> strict = (rect.bottom > candidate.bottom || rect.top >= candidate.bottom) && rect.top > candidate.top
            66 -> strict = (rect.left < candidate.left || rect.right <= candidate.left) && rect.right < candidate.right
            130 -> strict = (rect.top < candidate.top || rect.bottom <= candidate.top) && rect.bottom < candidate.bottom
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        return strict
    }

    /**
     * A RemoteConfigFetchContinuation is built from the executor, tracer, label and block plus a
     * fresh holder made by m0_2 from Defaults.INITIAL_STATE. The value returned for it by
     * com.bumptech.glide.c_2.x becomes the future of a new Defaults, so each call gets its own
     * holder and operation.
     */
    @JvmStatic
    fun launchTracedFuture(tracer: TraceSection, label: String, executor: TaskExecutor, block: () -> Any?): Defaults {
        val initialState = Defaults.INITIAL_STATE
        val state = m0_2(initialState)
        val future = com.bumptech.glide.c_2.x(RemoteConfigFetchContinuation(executor, tracer, label, block, state))
        val operation = Defaults()
        operation.future = future
        return operation
    }

    /**
     * Measures from rect's edge facing the direction to the candidate's near edge; overlap gives a
     * negative difference, which is clamped to 0. For 66, rect.right 200 and candidate.left 230
     * give 30, while candidate.left 180 gives 0.
     */
    @JvmStatic
    fun getGapInDirection(direction: Int, rect: Rect, candidate: Rect): Int {
        val diff =
            when (direction) {
                17 -> rect.left - candidate.right
                33 -> rect.top - candidate.bottom
                66 -> candidate.left - rect.right
                130 -> candidate.top - rect.bottom
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        return Math.max(0, diff)
    }

    /**
     * Compares centres on the axis across the direction, so vertical moves (33, 130) use
     * horizontal centres and horizontal moves use vertical ones. For 33, rect 0..100 wide (centre
     * 50) and candidate 80..120 (centre 100) give 50; halves are truncated by integer division.
     */
    @JvmStatic
    fun getCenterDistanceInDirection(direction: Int, rect: Rect, candidate: Rect): Int {
        if (direction != 17 && direction != 33 && direction != 66 && direction != 130) {
            throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        val sourceCenter = if (direction == 130 || direction == 33) rect.left + (rect.width() / 2) else rect.top + (rect.height() / 2)
        val candidateCenter = if (direction == 130 || direction == 33) candidate.left + (candidate.width() / 2) else candidate.top + (candidate.height() / 2)
        return Math.abs(sourceCenter - candidateCenter)
    }

    /**
     * Whitespace-only strings count as blank, so "  " also becomes null; toCards relies on this so
     * that blank colours fall through to the next choice.
     */
    @JvmStatic
    fun nonBlankOrNull(s: String?): String? {
        if (s != null && !s.isBlank()) return s
        return null
    }

    /**
     * getFontMetricsInt(null) yields the font's own line spacing in pixels, and the difference is
     * added as extra spacing with multiplier 1, so each line ends up px tall. A font spacing of 20
     * with px 28 adds 8, and px below the font spacing adds a negative amount.
     */
    @JvmStatic
    fun setLineHeightPx(view: TextView, px: Int) {
        Checks.requireNonNegative(px)
        val before = view.getPaint().getFontMetricsInt(null)
        // When px already equals the font spacing the call is skipped, so any spacing set earlier
        // on the view stays in place.
        if (px != before) view.setLineSpacing((px - before).toFloat(), 1f)
    }

    /**
     * Returns null for a missing CTA or link, or a blank link, and treats a link without any slash
     * as the id itself.
     */
    @JvmStatic
    fun getPodcastIdFromUrl(cta: PodcastFeedCta?): String? {
        var link = cta?.link ?: return null
        link = link.trim().toString()
        if (link.isEmpty()) return null
        if (!link.contains('/')) return link
        // The query is cut off and empty segments are dropped, so "a//podcasts/abc?ref=1" yields
        // the segments a, podcasts and abc.
        val segments = link.substringBefore('?').split('/').filter { !it.isBlank() }
        // The last "podcasts" segment is matched case-insensitively, and the segment after it is
        // the id; a link ending in "podcasts" returns null through getOrNull.
        val i = segments.indexOfLast { it.equals("podcasts", ignoreCase = true) }
        if (i < 0) return null
        return segments.getOrNull(i + 1)
    }

    /**
     * A null item list acts as empty. Because isPlayableVideo also accepts items with audio, this
     * keeps more than video items, and it never clears card overrides.
     */
    @JvmStatic
    fun toStandardVideoCards(section: PodcastFeedSection): EpisodeList {
        val items = section.items ?: emptyList()
        val playableVideos = ArrayList<PodcastFeedItem>()
        for (item in items) {
            if (isPlayableVideo(item)) {
                playableVideos.add(item)
            }
        }
        return toCards(playableVideos, FeedVariant.STANDARD, false)
    }

    /**
     * A miss in DescriptorVisibilities.mapping, which shows up as null, falls back to
     * VisibilityMapper.map.
     */
    @JvmStatic
    fun toDescriptorVisibility(visibility: RequestBody2): DescriptorVisibility {
        var result = DescriptorVisibilities.mapping.get(visibility) as DescriptorVisibility?
        if (result == null) {
            result = VisibilityMapper.map(visibility)
        }
        return result
    }

    /**
     * Builds one card per item in input order. The COMPACT variant leaves out the subtitle, topic
     * and image URI and passes false to AppUtils.parseContent. The listening-progress values on
     * the feed model start at zero here and are filled in later by applyUserData.
     */
    @JvmStatic
    fun toCards(list: ArrayList<PodcastFeedItem>, variant: FeedVariant, clearOverrides: Boolean): EpisodeList {
        val cards = ArrayList<PodcastFeedEpisodeUiModel>(list.size)
        for (item in list) {
            val compact = variant == FeedVariant.COMPACT
            val mediaType = getMediaType(item)
            val show = item.show
            var episodeId = item.id
            // A blank id is stored as null and a missing title as an empty string, so the card
            // constructor never sees a blank id.
            if (episodeId == null || episodeId.isBlank()) {
                episodeId = null
            }
            val s = item.title
            val title = if (s == null) "" else s
            val displayTitle = AppUtils.getDisplayTitle(item)
            val imageWidth = item.imageWidth
            var imageAspectRatio: Float? = null
            if (imageWidth != null) {
                val imageHeight = item.imageHeight
                if (imageHeight != null) {
                    // The ratio is set only when both dimensions are positive, so 1200 by 800
                    // gives 1.5, while a zero or missing side leaves it null and avoids dividing
                    // by zero.
                    if (imageWidth > 0 && imageHeight > 0) {
                        imageAspectRatio = imageWidth.toFloat() / imageHeight
                    }
                }
            }
            val parseContent = AppUtils.parseContent(item, !compact)
            // Prefer the show title, then the fly title
            val episodeSubtitle: String? = if (!compact) {
                // Blank strings count as missing, so a whitespace-only show title falls through to
                // the fly title, and both blank gives null.
                show?.title?.takeIf { !it.isBlank() } ?: item.flyTitle?.takeIf { !it.isBlank() }
            } else {
                null
            }
            val firstTopic: String? = if (compact) null else show?.topics?.firstOrNull()
            val topic = firstTopic?.takeIf { !it.isBlank() }
            // The elvis binds inside the else branch, so compact cards and items whose show has no
            // image URL both get an empty string.
            val imageUri = if (compact) "" else show?.imageUrl ?: ""
            val durationLabel = DurationFormatter.formatMillis(AppUtils.getDurationMillis(item))
            // The item's own teaser colours win over the show's, and either may end up null; only
            // the secondary colours have the fixed hex fallbacks below.
            val lightColour = nonBlankOrNull(item.teaserColourLight) ?: nonBlankOrNull(show?.teaserColourLight)
            val darkColour = nonBlankOrNull(item.teaserColourDark) ?: nonBlankOrNull(show?.teaserColourDark)
            val lightSecondaryColour = nonBlankOrNull(show?.teaserColourLightSecondary) ?: "#EBE9E0"
            val darkSecondaryColour = nonBlankOrNull(show?.teaserColourDarkSecondary) ?: "#333333"
            val articleTegId = item.articleTegId?.takeIf { !it.isBlank() }
            val audioSource = AppUtils.getAudioSource(item)
            val insiderStatus = normalizeInsiderStatus(show?.showBrand)
            // An item with no premium flag is treated as premium.
            val isPremium = item.isPremium ?: true
            val hasAudio = AppUtils.hasAudio(item)

            val card = PodcastEpisodeCardUiModel(
                episodeId,
                title,
                displayTitle,
                imageAspectRatio,
                mediaType,
                parseContent,
                episodeSubtitle,
                topic,
                imageUri,
                insiderStatus,
                durationLabel,
                false,
                null,
                0f,
                lightColour,
                darkColour,
                lightSecondaryColour,
                darkSecondaryColour,
                false,
                articleTegId,
                audioSource,
                isPremium,
                hasAudio
            )
            val shownCard = if (clearOverrides) {
                // With clearOverrides the card is rebuilt through copyOf using fixed values and
                // the given mask; otherwise the card is used unchanged.
                PodcastEpisodeCardUiModel.copyOf(card, false, null, 0f, false, 0, null, 0f, 67108559)
            } else {
                card
            }
            // The two 0L values and false are the listen progress, total duration and listened
            // flag that applyUserData replaces and toPlaybackItem reads back.
            cards.add(PodcastFeedEpisodeUiModel(shownCard, item, 0L, 0L, false))
        }
        return c4_2.O(cards)
    }

    /**
     * Rebuilds the playable item from the original feed item together with the progress fields
     * stored on the model, so a model that never went through applyUserData passes zero progress
     * and not listened.
     */
    @JvmStatic
    fun toPlaybackItem(model: PodcastFeedEpisodeUiModel): PodcastEpisode {
        return AppUtils.toAudioItem(
            model.source,
            model.listened,
            model.lastPlaybackPosition,
            model.lastPlaybackDuration,
            model.card.isPremiumPodcast
        )
    }

    /**
     * Unlike toStandardVideoCards, only items whose media type is VIDEO and that also have a
     * non-blank id are kept, and overrides are cleared only for the STANDARD variant.
     */
    @JvmStatic
    fun toVideoCards(section: PodcastFeedSection, variant: FeedVariant): EpisodeList {
        val items = section.items ?: emptyList()
        val filtered = ArrayList<PodcastFeedItem>()
        for (item in items) {
            var include = false
            if (getMediaType(item) == "VIDEO") {
                include = isPlayableVideo(item)
            }
            if (include) {
                filtered.add(item)
            }
        }
        val clearOverrides = variant == FeedVariant.STANDARD
        return toCards(filtered, variant, clearOverrides)
    }

    /**
     * Matching ignores case but not surrounding space: "Insider" becomes "INSIDER", while "
     * insider", a blank value or any other word becomes null.
     */
    @JvmStatic
    fun normalizeInsiderStatus(status: String?): String? {
        var value = status
        if (value == null || value.isBlank()) value = null
        val str = value
        var res: String? = null
        if (str != null) {
            if (str.equals("INSIDER", ignoreCase = true)) res = "INSIDER" else if (str.equals("NON_INSIDER", ignoreCase = true)) res = "NON_INSIDER"
        }
        return res
    }

    /**
     * When source is not a Callable this returns false and leaves the observer alone, so the
     * caller can take its normal subscription path. Otherwise the Callable runs at once on the
     * calling thread and this always returns true.
     */
    @JvmStatic
    fun subscribeCallableCompletable(source: Any?, mapper: io.reactivex.functions.o_2, observer: io.reactivex.c_2): Boolean {
        val disposable = io.reactivex.internal.disposables.c_2.INSTANCE
        if (source is Callable<*>) {
            val completable: io.reactivex.e_2? = try {
                val value = source.call()
                // A null result from call() completes the observer without ever invoking the
                // mapper.
                if (value != null) {
                    val mapped = mapper.apply_2(value)
                    i_2.b(mapped, "The mapper returned a null CompletableSource")
                    mapped as io.reactivex.e_2
                } else {
                    null
                }
            } catch (e: Throwable) {
                // Failures from call(), from the mapper or from the null check on the mapped
                // source end up here. Errors that BitFlags.throwIfFatal lets through are delivered
                // after onSubscribe, because a ReactiveX observer must receive onSubscribe before
                // any terminal signal.
                BitFlags.throwIfFatal(e)
                observer.onSubscribe(disposable)
                observer.onError(e)
                return true
            }
            if (completable == null) {
                observer.onSubscribe(disposable)
                observer.onComplete()
                return true
            }
            (completable as io.reactivex.b_2).f(observer)
            // In the non-null case the mapped source receives the caller's observer directly, so
            // that source is responsible for calling onSubscribe.
            return true
        }
        return false
    }

    /**
     * Follows the same steps as subscribeCallableCompletable, but the mapped source is subscribed
     * through a maybe.s_2 wrapper built around the observer rather than with the observer itself.
     */
    @JvmStatic
    fun subscribeCallableMaybe(source: Any?, mapper: io.reactivex.functions.o_2, observer: s_2): Boolean {
        val disposable = io.reactivex.internal.disposables.c_2.INSTANCE
        if (source is Callable<*>) {
            val maybe: k_2? = try {
                val value = source.call()
                if (value != null) {
                    val mapped = mapper.apply_2(value)
                    i_2.b(mapped, "The mapper returned a null MaybeSource")
                    mapped as k_2
                } else {
                    null
                }
            } catch (e: Throwable) {
                BitFlags.throwIfFatal(e)
                observer.onSubscribe(disposable)
                observer.onError(e)
                return true
            }
            if (maybe == null) {
                observer.onSubscribe(disposable)
                observer.onComplete()
                return true
            }
            val wrapper = io.reactivex.internal.operators.maybe.s_2(observer)
            (maybe as io.reactivex.i_2).b(wrapper)
            return true
        }
        return false
    }

    /**
     * Follows the same steps as subscribeCallableCompletable; the mapped source is subscribed
     * through an operators.single.p wrapper around the observer.
     */
    @JvmStatic
    fun subscribeCallableSingle(source: Any?, mapper: io.reactivex.functions.o_2, observer: s_2): Boolean {
        val disposable = io.reactivex.internal.disposables.c_2.INSTANCE
        if (source is Callable<*>) {
            val single: io.reactivex.a0_2? = try {
                val value = source.call()
                if (value != null) {
                    val mapped = mapper.apply_2(value)
                    i_2.b(mapped, "The mapper returned a null SingleSource")
                    mapped as io.reactivex.a0_2
                } else {
                    null
                }
            } catch (e: Throwable) {
                BitFlags.throwIfFatal(e)
                observer.onSubscribe(disposable)
                observer.onError(e)
                return true
            }
            if (single == null) {
                observer.onSubscribe(disposable)
                observer.onComplete()
                return true
            }
            val wrapper = io.reactivex.internal.operators.single.p(observer)
            (single as y).f(wrapper)
            return true
        }
        return false
    }

    @JvmStatic
    fun applyUserData(model: PodcastFeedEpisodeUiModel, userData: ContentUserDataCollection): PodcastFeedEpisodeUiModel {
        val audioSource = AppUtils.getAudioSource(model.source)
        val source = model.source
        // History is looked up by the source id first and, when nothing is found there, by the
        // audio source key, but only when an audio source exists.
        var history = userData.brirarixHistoryData.get(source.id) as BrirarixHistory?
        if (history == null) {
            history = if (audioSource != null) userData.brirarixHistoryData.get(audioSource) as BrirarixHistory? else null
        }
        // Missing history counts as zero progress and zero duration, and both values pass through
        // MathUtils.safeRatio and nonNegativeDiff.
        val listenProgress = history?.listenProgressMs ?: 0L
        val totalDuration = history?.totalDurationMs ?: 0L
        val progress = MathUtils.safeRatio(listenProgress, totalDuration)
        val sourceId = source.id
        val isListened = userData.isFeatureEnabled(sourceId ?: "", audioSource)
        // The in-progress flag holds only for items not yet listened whose ratio passes
        // MathUtils.isInRange. The label formats the remaining time that MathUtils.nonNegativeDiff
        // gives from progress and duration.
        val card = PodcastEpisodeCardUiModel.copyOf(
            model.card,
            !isListened && MathUtils.isInRange(progress),
            DurationFormatter.formatMillis(MathUtils.nonNegativeDiff(listenProgress, totalDuration)),
            progress,
            isListened,
            0,
            null,
            0.0f,
            66832383
        )
        // Returns a new model that carries the raw progress and duration, which toPlaybackItem
        // later passes on.
        return PodcastFeedEpisodeUiModel(card, model.source, listenProgress, totalDuration, isListened)
    }

    /**
     * Compares by reference identity and keeps retrying as long as the field still holds expected,
     * so false means the field was seen holding some other reference.
     */
    @JvmStatic
    fun compareAndSetField(updater: AtomicReferenceFieldUpdater<e4_2, Any?>, instance: e4_2, expected: Any?, newValue: Any?): Boolean {
        do {
            if (updater.compareAndSet(instance, expected, newValue)) {
                return true
            }
        } while (updater.get(instance) === expected || updater.get(instance) === expected)
        return false
    }

    @JvmStatic
    fun toOnOff(z: Boolean): ToggleState {
        return if (true == z) {
            ToggleState.On
        } else {
            ToggleState.Off
        }
    }

    /**
     * Creates the ANR directory from getAnrDir and an empty trace file inside it when they are
     * missing, and returns the same path on later calls. The mkdirs result is not checked, and an
     * IOException from createNewFile reaches the caller.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getTraceFile(sessionDir: File): File {
        val anrDir = getAnrDir(sessionDir)
        if (!anrDir.exists()) {
            anrDir.mkdirs()
        }
        val traceFile = File(CoreUtils.appendTwoStrings(StringBuilder().append(anrDir.absolutePath), File.separator, "trace-bl.txt"))
        if (!traceFile.exists()) {
            traceFile.createNewFile()
        }
        return traceFile
    }

    /**
     * The cast to Set<String> is unchecked, so an element of another type fails only where it is
     * later read as a String.
     */
    @JvmStatic
    fun getTrackedKeys(): Set<String> {
        @Suppress("UNCHECKED_CAST")
        return (CarouselCollectionItems.trackedKeys.value as WeakSetHolder).setView as Set<String>
    }

    /**
     * Writes an org.json value tree depth-first, with the case chosen by the runtime type of value
     * in the order shown.
     */
    @JvmStatic
    @Throws(IOException::class, JSONException::class)
    fun writeJsonValue(writer: JsonValueWriter, value: Any?) {
        val jsonWriter = writer.jsonWriter
        // Both a Kotlin null and the JSONObject.NULL marker are written as JSON null.
        if (value == null || value == JSONObject.NULL) {
            jsonWriter.nullValue()
            return
        }
        if (value is String) {
            writer.writeString(value)
            return
        }
        if (value is Boolean) {
            jsonWriter.value(value)
            return
        }
        if (value is Int) {
            writer.writeInt(value)
            return
        }
        if (value is Long) {
            writer.writeLong(value)
            return
        }
        if (value is Double) {
            jsonWriter.value(value)
            return
        }
        if (value is Float) {
            jsonWriter.value(value.toDouble())
            return
        }
        // Byte and Short are widened to Int, and Float above to Double, so 1.5f is written as 1.5.
        if (value is Byte) {
            writer.writeInt(value.toInt())
            return
        }
        if (value is Short) {
            writer.writeInt(value.toInt())
            return
        }
        // Any other Number, such as a BigDecimal, is written as a quoted string of its toString,
        // not as a JSON number.
        if (value is Number) {
            writer.writeString(value.toString())
            return
        }
        // Keys follow the JSONObject's iterator order, and each value is written by recursing into
        // this function.
        if (value is JSONObject) {
            writer.beginObject()
            val keys = value.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                writer.writeName(key)
                writeJsonValue(writer, value.get(key))
            }
            writer.endObject()
            return
        }
        if (value is JSONArray) {
            jsonWriter.beginArray()
            val length = value.length()
            for (i in 0..<length) {
                writeJsonValue(writer, value.get(i))
            }
            jsonWriter.endArray()
            return
        }
        // Any other object falls back to its toString, written as a JSON string.
        writer.writeString(value.toString())
    }

    /**
     * Only direct children are searched, and the first RippleHostView found is reused. Otherwise a
     * new one is created with the group's context and appended last, so repeated calls add it at
     * most once per group.
     */
    @JvmStatic
    fun findOrAddOverlay(group: ViewGroup): RippleHostView {
        for (i in 0..<group.getChildCount()) {
            val childAt = group.getChildAt(i)
            if (childAt is RippleHostView) {
                return childAt
            }
        }
        val hostView = RippleHostView(group.getContext())
        group.addView(hostView)
        return hostView
    }

    /**
     * Returns the view itself when it is already a ViewGroup. It walks up through parents and
     * throws once a parent is null or not a View, which is how a detached view or the top of a
     * hierarchy shows up.
     */
    @JvmStatic
    fun findParentViewGroup(view: View): ViewGroup {
        var current: Any = view
        while (current !is ViewGroup) {
            val parent = (current as View).parent
            if (parent !is View) {
                val message = AppendUtil.wrap(
                    current,
                    "Couldn't find a valid parent for ",
                    ". Are you overriding LocalView and providing a View that is not attached to the view hierarchy?"
                )
                throw IllegalArgumentException(message.toString())
            }
            current = parent
        }
        return current as ViewGroup
    }

    @JvmStatic
    fun hasAllRequiredFields(featured: FeaturedPodcast): Boolean {
        // Only empty strings fail; a field holding only spaces still counts as present.
        return featured.promoHeadline.length > 0 && featured.title.length > 0 && featured.description.length > 0
    }

    /**
     * Runs a SuspendTask built from the arguments on the given dispatcher and unwraps the value of
     * the ResultUtils it returns; a result of any other type throws ClassCastException.
     */
    @JvmStatic
    suspend fun withSuspendedContext(context: CoroutineDispatcher, root: Any?, first: CacheHolder, second: PodcastRepository): Any? {
        val result = CoroutineLauncher.runWithContext(context, SuspendTask(root, first, second, null))
        return (result as ResultUtils).value
    }

    /**
     * Before setting the span, it removes spans of the same class that cover exactly start to end
     * with flags 33. Repeated calls therefore replace rather than stack, while spans with other
     * ranges or flags stay. A null span throws through the !! operator.
     */
    @JvmStatic
    fun setSingleSpan(builder: SpannableStringBuilder, span: Any?, start: Int, end: Int) {
        for (existing in builder.getSpans(start, end, span!!::class.java)) {
            if (builder.getSpanStart(existing) == start && builder.getSpanEnd(
                    existing
                ) == end && builder.getSpanFlags(existing) == 33
            ) {
                builder.removeSpan(existing)
            }
        }
        builder.setSpan(span, start, end, 33)
    }

    /**
     * Only builds the path and touches no files; getTraceFile is what creates the directory.
     */
    @JvmStatic
    fun getAnrDir(sessionDir: File): File {
        return File(CoreUtils.appendTwoStrings(StringBuilder().append(sessionDir.getAbsolutePath()), File.separator, "bg_anr"))
    }

    @JvmStatic
    fun getExecutor(): Executor {
        return CarouselCollectionItems.executor.value as Executor
    }

    /**
     * The candidate can only win when it overlaps rect on the axis across the direction and the
     * current best does not. After that, the best being not wholly beyond rect's edge is enough,
     * as the existing comment says.
     */
    @JvmStatic
    fun isBestCandidate(direction: Int, rect: Rect, candidate: Rect, bestCandidate: Rect): Boolean {
        val candidateAligned = isInDirectionOverlap(direction, rect, candidate)
        if (isInDirectionOverlap(direction, rect, bestCandidate) || !candidateAligned) {
            return false
        }
        // The candidate wins when the current best is not fully in the given direction
        when (direction) {
            17 -> if (rect.left < bestCandidate.right) return true
            33 -> if (rect.top < bestCandidate.bottom) return true
            66 -> if (rect.right > bestCandidate.left) return true
            130 -> if (rect.bottom > bestCandidate.top) return true
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        // For 33 and 130, the candidate loses when its gap is at least the distance to the best's
        // far edge, with a floor of 1. For 33, a candidate gap of 10 against rect.top 100 and
        // best.top 40 (distance 60) returns true. For 17 and 66, the method returns true once the
        // earlier checks pass.
        if (direction != 17 && direction != 66) {
            val candidateGap = getGapInDirection(direction, rect, candidate)
            val bestGap =
                when (direction) {
                    17 -> rect.left - bestCandidate.left
                    33 -> rect.top - bestCandidate.top
                    66 -> bestCandidate.right - rect.right
                    130 -> bestCandidate.bottom - rect.bottom
                    else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
            if (candidateGap >= Math.max(1, bestGap)) {
                return false
            }
        }
        return true
    }

    /**
     * Both bounds are inclusive, so touching edges count as overlap. For 17, rect spanning y
     * 0..100 and candidate 100..150 gives true.
     */
    @JvmStatic
    fun isInDirectionOverlap(direction: Int, rect: Rect, candidate: Rect): Boolean {
        var aligned: Boolean
        when (direction) {
            17 ->
                aligned = (candidate.bottom >= rect.top) && (candidate.top <= rect.bottom)

            33, 130 ->
                aligned = (candidate.right >= rect.left) && (candidate.left <= rect.right)

            66 ->
                aligned = (candidate.bottom >= rect.top) && (candidate.top <= rect.bottom)

            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        return aligned
    }

    @JvmStatic
    fun buildArticleContent(
        feed: FeedCollection,
        contentType: CollectionType,
        indexOffset: Int,
        userData: ContentUserDataCollection
    ): DefaultCollectionTeaser {
        // Every article element is cast to CollectionArticleItem, so an element of another type
        // throws ClassCastException.
        val items = feed.articles as Iterable<*>
        val teasers = ArrayList<ArticleTeaser>()
        var index = 0
        for (item in items) {
            // index is the 0-based position inside this feed, and indexOffset is passed alongside
            // it unchanged; the teaser is built by com.uber.rxdogtag.p.I and then passed with
            // userData to p.J.
            teasers.add(
                com.uber.rxdogtag.p.J(
                    com.uber.rxdogtag.p.I(
                        (item as CollectionArticleItem).article, index, feed.collectionId, feed.title, contentType,
                        indexOffset, null, null, false, null, null, 32736
                    ), userData
                )
            )
            index++
        }
        val collectionId = feed.collectionId
        val headline = feed.title
        // Each teaser becomes its own ARTICLE subgroup with a null second value, and the tegIds
        // list follows the same order, so index i matches in both lists.
        val subGroups = ArrayList<CollectionSubGroup>(teasers.size)
        for (teaser in teasers) {
            subGroups.add(CollectionSubGroup(CollectionArticle(teaser, ItemType.ARTICLE), null))
        }
        val size = teasers.size
        val tegIds = ArrayList<Any?>(teasers.size)
        for (teaser in teasers) {
            tegIds.add(teaser.tegId)
        }
        return DefaultCollectionTeaser(collectionId, headline, contentType, subGroups, size, tegIds)
    }

    /**
     * When one side is empty the other is returned unwrapped, and two empty styles return second.
     * Only two non-empty styles are combined, in the order first, second.
     */
    @JvmStatic
    fun combineScopes(first: CardImageStyle, second: CardImageStyle): CardImageStyle {
        return when {
            first.isEmpty() -> second
            second.isEmpty() -> first
            else -> AudioModeButtons(
                arrayOf(first, second)
            )
        }
    }

    @JvmStatic
    fun readKotlinMetadata(klass: Class<*>): ClassFileEntry? {
        // The reader's fields are set to null and 0 before any annotation is visited, so only
        // values set by the visitors below count.
        val reader = MetadataHeaderReader()
        reader.metadataVersion = null
        reader.extraString = null
        reader.extraInt = 0
        reader.data = null
        reader.strings = null
        reader.incompatibleData = null
        reader.kind = null
        reader.extraMetadata = null
        val annotations = klass.declaredAnnotations
        for (annotation in annotations) {
            val annotationClass = ClassMapping.javaClassOf(ClassMapping.annotationClassOf(annotation))
            val classId = ClassIds.classIdOf(annotationClass)
            val fqName = classId.fqName()
            // Primary and secondary metadata annotations always get a visitor. Other annotations
            // set the kind only when old metadata is not ignored, kind is still unset and
            // HEADER_KINDS has an entry for their class id, so the first such match wins.
            val visitor: ArgumentVisitor? = when {
                fqName == AnnotationNames.PRIMARY_METADATA -> MultiDelegate(reader)
                fqName == AnnotationNames.SECONDARY_METADATA -> ObserveBookmarksUseCase(reader)
                !MetadataHeaderReader.IGNORE_OLD_METADATA && reader.kind == null -> {
                    val kind = MetadataHeaderReader.HEADER_KINDS.get(classId) as HeaderKind?
                    if (kind != null) {
                        reader.kind = kind
                        TaskHolder(reader, 11)
                    } else {
                        null
                    }
                }
                else -> null
            }
            if (visitor != null) {
                AnnotationVisitors.visitArguments(visitor, annotation, annotationClass)
            }
        }
        val currentVersion = MetadataVersion.CURRENT
        val metadataVersion = reader.metadataVersion
        // Without both a kind and a version no header is produced.
        if (reader.kind == null || metadataVersion == null) {
            return null
        }
        val version = MetadataVersion(metadataVersion, (reader.extraInt and 8) != 0)
        // For an incompatible version the data is kept as incompatibleData and data is cleared, so
        // callers can tell the two apart.
        if (!version.isCompatibleWith(currentVersion)) {
            reader.incompatibleData = reader.data
            reader.data = null
        } else {
            val kind = reader.kind
            // For these three kinds, a compatible header that has no data returns null instead of
            // a header.
            if ((kind == HeaderKind.CLASS || kind == HeaderKind.FILE_FACADE || kind == HeaderKind.MULTIFILE_CLASS_PART)
                && reader.data == null
            ) {
                return null
            }
        }
        val extraMetadata = reader.extraMetadata
        if (extraMetadata != null) {
            MetadataArrays.check(extraMetadata)
        }
        // The header gets the reader's final state, including any data moved above.
        val header = cr_2(
            reader.kind, version, reader.data, reader.incompatibleData,
            reader.strings, reader.extraString, reader.extraInt
        )
        return ClassFileEntry(klass, header)
    }

    /**
     * Links each component to the providers of its dependencies and strips away nodes nobody
     * depends on, as a topological sort does. It returns quietly when the number of removed nodes
     * equals the number of components and otherwise throws DependencyCycleException.
     */
    @JvmStatic
    fun resolveDependencyGraph(components: ArrayList<Component>) {
        val edgeVariant = HashMap<ComponentKey, HashSet<ComponentNode>>(components.size)

        for (component in components) {
            // One node is made per component and shared by all of the types it provides.
            val sourceNode = ComponentNode(component)

            @Suppress("UNCHECKED_CAST")
            for (provided in component.providedTypes as Set<ProvidedType>) {
                val isOptional = component.type == 0
                // Components of type 0 go under keys whose flag is false, and all other components
                // under true, so the two groups never share a provider set.
                val key = ComponentKey(provided, !isOptional)

                if (!edgeVariant.containsKey(key)) {
                    edgeVariant[key] = HashSet()
                }
                val targetSet = edgeVariant[key]!!

                // A type 0 component throws when the key already has a provider; components of
                // other types may add to a key freely.
                if (targetSet.isNotEmpty() && isOptional) {
                    throw IllegalArgumentException("Multiple components provide $provided.")
                }

                targetSet.add(sourceNode)
            }
        }

        for (entry in edgeVariant.values) {
            for (sourceNode in entry) {
                @Suppress("UNCHECKED_CAST")
                for (dependency in sourceNode.component.dependencies as Set<Dependency>) {
                    // Only dependencies with injection 0 create edges.
                    if (dependency.injection != 0) continue

                    // dependency.type 2 selects the key family with flag true and every other type
                    // the false family; a dependency with no provider is skipped.
                    val candidateSet =
                        edgeVariant[ComponentKey(dependency.target, dependency.type == 2)] ?: continue

                    // Every provider in the set becomes a dependency, with the reverse link
                    // recorded on the provider.
                    for (target in candidateSet) {
                        sourceNode.dependencies.add(target)
                        target.dependents.add(sourceNode)
                    }
                }
            }
        }

        val allNodes = HashSet<ComponentNode>()
        for (set in edgeVariant.values) allNodes.addAll(set)

        val roots = HashSet<ComponentNode>()
        for (node in allNodes) if (node.dependents.isEmpty()) roots.add(node)

        // Peel off nodes without dependents; anything left over is part of a cycle
        var removedCount = 0
        while (roots.isNotEmpty()) {
            val current = roots.iterator().next()
            roots.remove(current)
            removedCount++

            @Suppress("UNCHECKED_CAST")
            for (child in current.dependencies as Set<ComponentNode>) {
                // Removing the link here changes the nodes' dependents sets, which the cycle
                // report below then reads.
                child.dependents.remove(current)
                if (child.dependents.isEmpty()) roots.add(child)
            }
        }

        if (removedCount == components.size) {
            return
        }
        // If A and B depend on each other, neither ever becomes a root, so removedCount stays
        // short. Both still have dependents and dependencies, so both are listed in the exception.
        val cycle = ArrayList<Component>()
        for (node in allNodes) {
            if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
                cycle.add(node.component)
            }
        }
        throw DependencyCycleException("Dependency cycle detected: " + Arrays.toString(cycle.toArray()), 22)
    }

    /**
     * Asks the source to buffer byteCount and skips only what is buffered, so with 100 requested
     * and 40 buffered it skips 40 and returns 40. A return below byteCount shows the source ran
     * short.
     */
    @JvmStatic
    fun skipBytes(source: BufferedSource2, byteCount: Long): Long {
        source.request(byteCount)
        val bytesToSkip = Math.min(byteCount, getBufferSize(source))
        source.buffer().skip(bytesToSkip)
        return bytesToSkip
    }

    /**
     * Media types are matched ignoring case but not trimmed; anything besides video or audio,
     * blank or absent, becomes null.
     */
    @JvmStatic
    fun getMediaType(item: PodcastFeedItem): String? {
        var mediaType = item.media?.mediaType
        if (mediaType == null || mediaType.isBlank()) mediaType = null
        if (mediaType == null) {
            return null
        }
        if (mediaType.equals("VIDEO", ignoreCase = true)) return "VIDEO"
        if (mediaType.equals("AUDIO", ignoreCase = true)) return "AUDIO"
        return null
    }

    @JvmStatic
    fun findRemoteConfigKeyById(id: String): RemoteConfigKey? {
        // Compares ids exactly and with case, and returns the first match in allKeys order.
        for (configKey in RemoteConfigKey.allKeys()) {
            if (configKey.id == id) {
                return configKey
            }
        }
        return null
    }

    /**
     * Expects a JSON map with a "type" string. An unknown type, or an unknown "on_failure" mode
     * for the identifier case, is reported as a JsonException wrapping the NoSuchElementException
     * from first.
     */
    @JvmStatic
    @Throws(JsonException::class)
    fun parseFailureTimezone(value: JsonValue): TimezoneSelection {
        val requireMap = RequireHelpers.requireMap(value, "value", "requireMap(...)")
        val typeValue = requireMap.require("type")
        val type: TimezoneType = try {
            TimezoneType.ALL.first { it.jsonValue == typeValue.requireString() }
        } catch (e: NoSuchElementException) {
            throw JsonException(ErrorMessages.withValue("Invalid failure timezone type ", typeValue), e)
        }
        // The branch is chosen by the enum's ordinal, so reordering TimezoneType changes which
        // variant a given type builds.
        return when (type.ordinal) {
            0 -> UtcTimezone.INSTANCE
            1 -> DeviceTimezone.INSTANCE
            2 -> {
                val valueMap = RequireHelpers.requireMap(value, "value", "requireMap(...)")
                val identifiers = valueMap.require("identifiers").requireList()

                val identifierList = ArrayList<String>()
                // Each identifier must be a JSON string; requireString is applied to each list
                // entry.
                for (identifier in identifiers.list) {
                    identifierList.add((identifier as JsonValue).requireString())
                }

                // The fallback offset is optional and read as whole seconds, defaulting to 0
                // through getInt.
                val fallbackEntry = valueMap.get("fallback_seconds_from_utc")
                val fallbackSecondsFromUtc: DurationUnits? = if (fallbackEntry != null) {
                    val seconds = fallbackEntry.getInt(0)
                    DurationUnits(a4_2.j0(seconds, TimeUnitRef.SECONDS))
                } else {
                    null
                }
                val modeValue = valueMap.require("on_failure")
                val mode: FailureMode = try {
                    FailureMode.ALL.first { it.jsonValue == modeValue.requireString() }
                } catch (e: NoSuchElementException) {
                    throw JsonException(ErrorMessages.withValue("Invalid failure mode ", modeValue), e)
                }
                IdentifierTimezone(identifierList, fallbackSecondsFromUtc, mode)
            }
            else -> throw IllegalInitException(0)
        }
    }

    /**
     * Reports only bytes already buffered and never reads from the source.
     */
    @JvmStatic
    fun getBufferSize(source: BufferedSource2): Long {
        return source.buffer().size
    }

    @JvmStatic
    fun getSelectedText(event: PlayerEvent): AnnotatedText {
        val annotatedText = event.text
        val selection = event.selection
        // The slice is taken on the AnnotatedString itself, so annotations inside the range stay
        // attached.
        val text: AnnotatedText = annotatedText.subSequence(DurationValue.min(selection), DurationValue.max(selection))
        return text
    }

    /**
     * Starts at DurationValue.max of the selection and takes up to maxChars characters, capped at
     * the text length. With length 50, end 45 and maxChars 10, the sum 55 is capped to 50.
     */
    @JvmStatic
    fun getTextAfter(event: PlayerEvent, maxChars: Int): AnnotatedText {
        val text = event.text
        val selection = event.selection
        val start = DurationValue.max(selection)
        val selectionEnd = DurationValue.max(selection)
        val sum = selectionEnd + maxChars
        // On int overflow the end falls back to the text length
        val end = Math.min(if (((maxChars xor sum) and (selectionEnd xor sum)) < 0) text.text.length else sum, text.text.length)
        return text.subSequence(start, end)
    }

    /**
     * Ends at DurationValue.min of the selection and reaches back up to maxChars characters. With
     * start 3 and maxChars 10 the difference is -7, which is clamped to 0, giving the first three
     * characters.
     */
    @JvmStatic
    fun getTextBefore(event: PlayerEvent, maxChars: Int): AnnotatedText {
        val text = event.text
        val selection = event.selection
        val selectionStart = DurationValue.min(selection)
        val difference = selectionStart - maxChars
        // On int overflow the start falls back to zero
        val start = Math.max(0, if (((selectionStart xor difference) and (maxChars xor selectionStart)) < 0) 0 else difference)
        val end = DurationValue.min(selection)
        return text.subSequence(start, end)
    }

    /**
     * Returns null when the token bundle is missing, and also for any RuntimeException, which
     * includes the invalid-parcel error thrown below and a failed cast.
     */
    @JvmStatic
    fun getSessionTokenFromBundle(bundle: Bundle): SessionToken? {
        return try {
            val tokenBundle = bundle.getParcelable<Bundle>("android.support.v4.media.session.SESSION_TOKEN2")
            if (tokenBundle != null) {
                // The class loader is set before unparcelling the "a" entry so that the ParcelImpl
                // class can be resolved from the bundle.
                tokenBundle.classLoader = MediaUtils::class.java.classLoader
                val parcelable = tokenBundle.getParcelable<Parcelable>("a")
                if (parcelable !is ParcelImpl) {
                    throw IllegalArgumentException("Invalid parcel")
                }
                parcelable.a as SessionToken
            } else null
        } catch (e: RuntimeException) {
            null
        }
    }
}
