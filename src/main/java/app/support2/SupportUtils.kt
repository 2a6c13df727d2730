/*
 * Collects static helpers used across the app: ad request classification, a packed-Long duration
 * encoding with an ISO-style duration parser, mappers from database rows and network models to UI
 * and storage models, view-hierarchy inspection, bug-report settings, JSON map conversion and
 * length-prefixed Parcel field readers. The duration helpers share one encoding, a value shifted
 * left by one whose low bit marks nanoseconds (0) or milliseconds (1), so durationOf*,
 * addDurationValues and parseDurationIso must agree on it. The view helpers recurse:
 * inspectViewNode fills a node, computeVisibleRect clips it against its already filled parent, and
 * addChildViews creates and inspects the children. Every variable-length Parcel reader calls
 * readHeaderSize, reads the value, then jumps to the field's end.
 */
package app.support2

import accessrecords.AccessEntry
import adconfig.AdRequestConfig
import adconfig.FlagRegistry
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import apiclient.ApiClient
import apmlog.ApmLog
import applog.AppLog
import bypassrules.BypassRule
import app.collection.teaser.CollectionTeaser
import collectionui.TeaserHeader
import com.priraro.lamarr.R
import com.priraro.liskov.core.database.realtime.model.VideoLiveEvent
import com.priraro.liskov.core.network.model.insider.Chapters
import com.priraro.liskov.core.network.model.insider.Event
import com.priraro.liskov.core.network.model.insider.Show
import com.google.android.gms.internal.ads.au_2
import com.google.android.gms.internal.ads.cx1
import com.google.android.gms.internal.ads.jx_2
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.rp0_2
import com.google.android.gms.internal.ads.vd0_2
import com.google.android.gms.internal.play_billing.i1
import com.urbanairship.UALog
import com.urbanairship.UAirship
import comparators.ModelComparator
import components.Component
import connections.ConnectionFactory
import consentrules.ConsentValidator
import consents.ConsentServiceLocator
import downloaddb.DownloadWithDetails
import downloaderrors.DownloadError
import downloaderrors.KnownDownloadError
import downloadfailures.UnknownDownloadError
import downloads.DownloadDisplayState
import downloads.DownloadReason
import app.task2.DownloadState
import durations.DurationUnitKind
import durations.DurationValue
import durations.MillisConversion
import durations.NumberParseLimits
import durations.UnitConversions
import errorcodes.RawErrorCode
import errors.ErrorContext
import errors.ErrorKind
import eventdb.EventEntity
import eventdb.EventWithRelations
import eventdb.ShowEntity
import eventdb.ShowWithEvents
import execution.PreparedRequest
import httpbasics.RequestMethod
import httpbasics.UrlParsing
import icons.PathCommands
import icons.VectorIcon
import icons.VectorIconBuilder
import identity.UniqueId
import insiderui.ChapterUi
import insiderui.EventType
import insiderui.EventUi
import insiderui.LiveEventImages
import insiderui.LiveEventInfo
import insiderui.LiveStatus
import insiderui.PartnerUi
import insiderui.PlaybackProgressUi
import insiderui.QnaUi
import insiderui.ShowDetailUi
import insiderui.ShowType
import insiderui.ShowUi
import insiderui.SpeakerUi
import invocation.InvocationManager
import jsonvalues.JsonFieldException
import jsonvalues.JsonFieldMap
import jsonvalues.JsonItemList
import jsonvalues.JsonNode
import logging.SdkLogger
import luciqprefs.BelmetorPreferences
import luciqstate.SdkState
import mediadb.ChapterEntity
import mediamapping.MediaMappers
import nonfatals.NonFatalReporter
import optins.OptInCondition
import optins.OptInStatus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONStringer
import paint.ColorConstants
import paint.SolidFill
import player.MediaEntry
import playservices.PlayServicesState
import playservices.RepairableServicesException
import playservices.ServicesUnavailableException
import progressdb.ProgressItem
import reactiveplugins.ErrorPlugins
import reportsettings.ReportSettings
import requestbodies.EmptyBody
import requests.RequestBuilder
import safeparcel.ParcelParseException
import securityprovider.SecurityProviderInstaller
import servicelocator.ServiceLocator
import syncing.PlaybackRecord
import app.sync.model.SyncState
import tasks.DeferredTask
import teasers.LinkTeaser
import timeformats.FormatterFactory
import timeformats.TimestampFormat
import app.util.time.TimestampParser
import viewtree.InstallerFlags
import viewtree.ViewNode
import java.io.IOException
import java.net.URL
import java.net.URLConnection
import java.util.UUID
import java.util.concurrent.ExecutionException
import kotlin.math.roundToLong

object SupportUtils {
    /**
     * Set once openConnection has settled the security provider question, and read and written
     * only inside that method's class-level lock. It stays false after a recoverable install
     * failure, so the next connection tries the install again.
     */
    @JvmField
    var securityProviderChecked = false

    /**
     * Filled by the first getSearchIcon call and returned as is by later calls.
     */
    @JvmField
    var searchIcon: VectorIcon? = null

    @JvmField
    var cachedNames: Array<String>? = null

    /**
     * A null request or null extras gives "unspecified". Extras that lack the key give null
     * instead, because Bundle.getString returns null for a missing key.
     */
    @JvmStatic
    fun getQueryInfoType(request: AdRequestConfig?): String? {
        if (request != null) {
            val extras = request.extras
            if (extras != null) {
                return extras.getString("query_info_type")
            }
        }
        return "unspecified"
    }

    /**
     * Prefix for the messages in logExecutorError, naming the calling thread. For example, a call
     * on the main thread gives "ordered executor(main)".
     */
    @JvmStatic
    fun orderedExecutorName(): String = "ordered executor(${Thread.currentThread().name})"

    /**
     * Branches are checked in order and the first match wins. If s is set the code is 2, whatever
     * d holds. Otherwise neither adInfo nor adString gives 1, both give 5, adInfo alone gives 3,
     * and adString alone falls through to 4.
     */
    @JvmStatic
    fun classifyRequestType(request: rp0_2): Int = when {
        request.s -> 2
        request.d.adInfo == null && request.d.adString == null -> 1
        request.d.adInfo != null && request.d.adString != null -> 5
        request.d.adInfo != null -> 3
        else -> 4
    }

    @JvmStatic
    fun requesterTypeLabel(queryInfoType: String?): String {
        // Null and empty text both give "unspecified". Known "requester_type_N" values give the
        // digit N, and any other text is returned unchanged, so "custom" stays "custom".
        if (TextUtils.isEmpty(queryInfoType)) return "unspecified"
        return when (queryInfoType) {
            "requester_type_0" -> "0"
            "requester_type_1" -> "1"
            "requester_type_2" -> "2"
            "requester_type_3" -> "3"
            "requester_type_4" -> "4"
            "requester_type_5" -> "5"
            "requester_type_6" -> "6"
            "requester_type_7" -> "7"
            "requester_type_8" -> "8"
            else -> queryInfoType.orEmpty()
        }
    }

    /**
     * Looks for the type in the bundle nested under the adapter key, and in the outer bundle when
     * that nested bundle is absent.
     */
    @JvmStatic
    fun getRequesterTypeCode(queryInfoTypeBundle: Bundle): Int {
        val extras = queryInfoTypeBundle.getBundle("com.google.ads.mediation.admob.AdMobAdapter") ?: queryInfoTypeBundle
        val string = extras.getString("query_info_type")
        // requester_type_0 gives 1, and requester_type_1 to _8 give 3 to 10, skipping 2. The value
        // 2 is returned only for a missing, empty or unrecognised type.
        if (!TextUtils.isEmpty(string)) {
            when (string) {
                "requester_type_0" -> return 1
                "requester_type_1" -> return 3
                "requester_type_2" -> return 4
                "requester_type_3" -> return 5
                "requester_type_4" -> return 6
                "requester_type_5" -> return 7
                "requester_type_6" -> return 8
                "requester_type_7" -> return 9
                "requester_type_8" -> return 10
            }
        }
        return 2
    }

    @JvmStatic
    fun postAdEvent(ad: vd0_2, errorMessage: String?, vararg extraValues: Pair<*, *>) {
        val flag = ol_2.Q7
        // Returns without work unless the flag ol_2.Q7 reads true. The value read must be a
        // Boolean, or the cast throws ClassCastException.
        if (!(FlagRegistry.INSTANCE.values.read(flag) as Boolean)) return
        // The event is not built here. A DeferredTask of kind 28 carrying the ad, the message and
        // the extra pairs is queued on jx_2.a, so the caller does not wait for it.
        jx_2.a.execute(DeferredTask(28, ad, errorMessage, extraValues, false))
    }

    /**
     * Any Int amount in units up to SECONDS fits the nanosecond range: at most about 2.1e9
     * seconds, which is about 2.1e18 ns, below roughly 4.6e18. So it is converted straight to
     * nanoseconds. Coarser units can exceed that range and go through durationOfLong, which may
     * switch to milliseconds.
     */
    @JvmStatic
    fun durationOfInt(value: Int, unit: DurationUnitKind): Long =
        if (unit <= DurationUnitKind.SECONDS) {
            durationFromNanos(UnitConversions.convertLongOverflow(value.toLong(), unit, DurationUnitKind.NANOSECONDS))
        } else {
            durationOfLong(value.toLong(), unit)
        }

    @JvmStatic
    fun durationOfLong(value: Long, unit: DurationUnitKind): Long {
        // maxInUnit is the largest magnitude that can be stored as nanoseconds, expressed in the
        // given unit. For example, in SECONDS it is about 4.6e9.
        val maxInUnit = UnitConversions.convertLongOverflow(4611686018426999999L, DurationUnitKind.NANOSECONDS, unit)
        // In range, the value is stored as nanoseconds. For example, 5 SECONDS becomes
        // 5_000_000_000 ns, encoded as 10_000_000_000.
        if (-maxInUnit <= value && value <= maxInUnit) {
            return durationFromNanos(UnitConversions.convertLongOverflow(value, unit, DurationUnitKind.NANOSECONDS))
        }
        // Out-of-range values in milliseconds or coarser units are converted by magnitude and the
        // sign is reapplied afterwards.
        if (unit >= DurationUnitKind.MILLISECONDS) {
            val sign = java.lang.Long.signum(value).toLong()
            // Long.MIN_VALUE is first raised to -Long.MAX_VALUE, because Math.abs(Long.MIN_VALUE)
            // stays negative.
            val magnitude = Math.abs(if (value < -9223372036854775807L) -9223372036854775807L else value)
            return encodeDurationRaw(MillisConversion.toMillis(magnitude, unit) * sign)
        }
        // Sub-millisecond units this large are converted down to milliseconds and clamped to
        // ±4611686018427387903, the outermost stored values.
        return encodeDurationRaw(
            UnitConversions.convertLong(value, unit, DurationUnitKind.MILLISECONDS)
                .coerceIn(-4611686018427387903L, 4611686018427387903L)
        )
    }

    @JvmStatic
    fun durationOfDouble(value: Double, unit: DurationUnitKind): Long {
        // NaN is rejected. Infinite input rounds to Long.MAX_VALUE or Long.MIN_VALUE, which falls
        // outside the nanosecond range and ends clamped in the millisecond branch.
        val nanosAsDouble = UnitConversions.convertDouble(value, unit, DurationUnitKind.NANOSECONDS)
        if (nanosAsDouble.isNaN()) throw IllegalArgumentException("Duration value cannot be NaN.")
        val nanos = nanosAsDouble.roundToLong()
        // In range, the value is stored as nanoseconds. For example, 1.5 SECONDS gives 1.5e9 ns,
        // encoded as 3e9.
        return if (-4611686018426999999L <= nanos && nanos < 4611686018427000000L) {
            durationFromNanos(nanos)
        } else {
            // Out of range, the value is reconverted from the original amount, not from the
            // rounded nanoseconds, and durationFromMillis then clamps it.
            durationFromMillis(UnitConversions.convertDouble(value, unit, DurationUnitKind.MILLISECONDS).roundToLong())
        }
    }

    // Nanosecond durations are stored shifted left with the lowest bit cleared.
    @JvmStatic
    fun durationFromNanos(nanos: Long): Long = nanos shl 1

    @JvmStatic
    fun durationFromMillis(millis: Long): Long =
        if (-4611686018426L <= millis && millis < 4611686018427L) {
            durationFromNanos(millis * 1000000)
        } else {
            // Larger counts stay in milliseconds, clamped so the shift in encodeDurationRaw cannot
            // overflow.
            encodeDurationRaw(millis.coerceIn(-4611686018427387903L, 4611686018427387903L))
        }

    // Millisecond durations are stored shifted left with the lowest bit set.
    @JvmStatic
    fun encodeDurationRaw(millis: Long): Long = (millis shl 1) + 1L

    /**
     * Adds two millisecond counts and treats ±4611686018427387903 as saturated bounds. Each finite
     * operand is below 2^62 in magnitude, so a finite sum cannot overflow a Long before it is
     * clamped.
     */
    @JvmStatic
    fun addDurationValues(first: Long, second: Long): Long {
        if (first != 4611686018427387903L && first != -4611686018427387903L) {
            if (second != 4611686018427387903L && second != -4611686018427387903L) {
                // Finite plus finite is summed and clamped. For example, 3 + 4 gives 7.
                return (first + second).coerceIn(-4611686018427387903L, 4611686018427387903L)
            }
            // Finite plus a bound gives the bound.
            return second
        }
        // A bound plus a finite value keeps the bound. For example, 4611686018427387903 + (-5)
        // stays 4611686018427387903.
        if (-4611686018427387903L < second && second < 4611686018427387903L) {
            return first
        }
        // The xor of two Longs is non-negative only when their signs agree, so two bounds of the
        // same sign return that bound.
        if ((second xor first) >= 0L) {
            return first
        }
        // Opposite bounds return this distinct value, which parseDurationIso checks for and
        // rejects.
        return 9223372036854759646L
    }

    /**
     * Builds an EventUi from a joined event row. The row's show becomes the ShowUi, chapters go
     * through toChapterModels, and the playback fields start from fixed values (false, 0L, an
     * empty PlaybackProgressUi) instead of stored progress.
     */
    @JvmStatic
    fun toEventItem(row: EventWithRelations): EventUi {
        val show = row.show
        val event = row.event
        val eventId = event.id
        val showUi = ShowUi(show.id, show.backdropImageUrl, show.description, show.heroImageUrl, show.logoUrl, show.title)
        val image = row.image
        // Media keys are derived from the event id. For event 42, the cover key is
        // "insider-event-42" and the trailer key is "insider-event-trailer-42".
        val cover = if (image != null) MediaMappers.toImage(image, "insider-event-$eventId", null, 6) else null
        val trailers = MediaMappers.toVideoList("insider-event-trailer-$eventId", "", "", row.videos)
        val chapters = toChapterModels(row.chapters)
        val liveStatus = LiveStatus.fromValue(event.status)
        // EventType is matched on its value field, not its name. A missing or unknown value falls
        // back to VOD.
        val eventType = EventType.entries.firstOrNull { it.value == event.eventType } ?: EventType.VOD
        // A null speaker list becomes empty, and speakers whose name is blank or whitespace are
        // dropped after mapping.
        val speakers = (event.speakers?.map {
            SpeakerUi(it.name, it.jobTitle, it.company, it.thumbnailURL, it.sortOrder)
        } ?: emptyList()).filter { !it.name.isBlank() }
        val qna = event.qna
        val qnaUi = if (qna != null) QnaUi(qna.id, qna.url, qna.isOpen) else null
        val partner = row.partner
        val partnerUi = if (partner != null) {
            PartnerUi(partner.name, partner.logoUrl, partner.url, partner.label, partner.description, "", null)
        } else {
            null
        }
        return EventUi(
            event.id,
            event.title,
            event.subtitle,
            event.description,
            event.imageUrl,
            event.startsAt,
            event.thumbnailUrl,
            liveStatus,
            eventType,
            event.endsAt,
            cover,
            trailers,
            showUi,
            speakers,
            event.ticketUrl,
            qnaUi,
            partnerUi,
            event.fromShowSync,
            event.syncedAt,
            false,
            event.lastWatchedAt,
            0L,
            event.timezone,
            PlaybackProgressUi(0.0f, 0L, null, false, false),
            chapters,
        )
    }

    @JvmStatic
    fun toShowItem(row: ShowWithEvents): ShowDetailUi {
        // An unknown show type falls back to SHOW.
        val showType = ShowType.entries.firstOrNull { it.value == row.show.type } ?: ShowType.SHOW
        // Events are sorted with ModelComparator(9) before mapping, so the order of the detail
        // list comes from that comparator, not from the stored relation.
        val events = row.events.sortedWith(ModelComparator(9)).map { toEventItem(it.relations) }
        val show = row.show
        return ShowDetailUi(
            show.id,
            showType,
            show.title,
            show.logoUrl,
            show.heroImageUrl,
            show.squareImageUrl,
            show.description,
            show.backdropImageUrl,
            false,
            events,
        )
    }

    /**
     * A null event gives null. Images are present only when the event has an image, which carries
     * its preroll and ended entries.
     */
    @JvmStatic
    fun toLiveEventInfo(event: VideoLiveEvent?): LiveEventInfo? {
        if (event == null) {
            return null
        }
        val status = LiveStatus.fromValue(event.status)
        val image = event.image
        val images = if (image != null) LiveEventImages(image.preroll, image.ended) else null
        return LiveEventInfo(status, images, event.liveStartAt)
    }

    /**
     * Converts a network Event into the EventEntity stored for showId. Missing description, image
     * and thumbnail URLs become empty strings, a missing speaker list becomes empty, and a Q&A
     * with null isOpen is stored as closed.
     */
    @JvmStatic
    fun toEventModel(
        event: Event,
        showId: String,
        emittedFromShowSync: Boolean,
    ): EventEntity {
        val speakers = event.speakers?.map {
            com.priraro.liskov.core.model.insider.Speaker(
                it.name,
                it.jobTitle,
                it.company,
                it.thumbnailURL,
                it.sortOrder,
            )
        } ?: emptyList()
        val qna = event.qna?.let {
            com.priraro.liskov.core.model.insider.Qna(it.id, it.url, it.isOpen ?: false)
        }
        // The last argument is the current wall-clock time, so converting the same event twice
        // gives entities that differ in that field.
        return EventEntity(
            event.id,
            event.title,
            event.subtitle,
            event.description ?: "",
            event.imageUrl ?: "",
            event.startsAt,
            event.thumbnailUrl ?: "",
            event.status,
            event.eventType,
            event.endsAt,
            showId,
            event.video?.id,
            event.sponsorship?.name,
            speakers,
            event.ticketUrl,
            qna,
            emittedFromShowSync,
            null,
            event.timezone,
            System.currentTimeMillis(),
        )
    }

    @JvmStatic
    fun toChapterRecords(
        chapters: Chapters?,
        videoId: String,
    ): List<ChapterEntity> {
        // A null chapters object or a null item list gives an empty list, not null.
        if (chapters != null) {
            val items = chapters.items
            if (items != null) {
                // Every row gets id 0 and the same list-wide enabled flag, together with the
                // shared videoId.
                return items.map { item ->
                    ChapterEntity(0L, videoId, item.startTime, item.title, chapters.enabled)
                }
            }
        }
        return emptyList()
    }

    @JvmStatic
    fun toShowModel(
        show: Show,
    ): ShowEntity {
        // Copies the network show field by field. The trailing 64 is passed to the constructor
        // unchanged.
        return ShowEntity(
            show.id,
            show.backdropImageUrl,
            show.description,
            show.heroImageUrl,
            show.logoUrl,
            show.title,
            64,
        )
    }

    @JvmStatic
    fun toChapterModels(chapters: List<ChapterEntity>): ArrayList<ChapterUi> {
        // Keeps the input order and presizes the list to the input size. Each ChapterUi also gets
        // the fixed values 8 and false.
        val result = ArrayList<ChapterUi>(chapters.size)
        for (chapter in chapters) {
            result.add(ChapterUi(chapter.title, chapter.startTime, 8, chapter.enabled, false))
        }
        return result
    }

    @JvmStatic
    fun toSyncedRecord(
        progress: ProgressItem,
    ): PlaybackRecord {
        // Seconds held as Double become whole milliseconds, truncated toward zero, and null counts
        // as 0. For example, 12.3456 s gives 12345 ms.
        val positionMillis = ((progress.positionSeconds ?: 0.0) * 1000.0).toLong()
        val lengthMillis = ((progress.lengthSeconds ?: 0.0) * 1000.0).toLong()
        val offsetMillis = ((progress.offsetSeconds ?: 0.0) * 1000.0).toLong()
        // Only "PENDING" and "FAILED" map to their states. Any other status, including null,
        // counts as SYNCED.
        val state = when (progress.syncStatus) {
            "PENDING" -> SyncState.PENDING
            "FAILED" -> SyncState.FAILED
            else -> SyncState.SYNCED
        }
        return PlaybackRecord(
            progress.id,
            progress.contentId,
            progress.contentType,
            progress.title,
            positionMillis,
            lengthMillis,
            progress.completed,
            progress.lastViewedAt,
            progress.downloaded,
            offsetMillis,
            progress.deleted,
            progress.updatedAt,
            state,
        )
    }

    @JvmStatic
    fun syncStateName(state: SyncState): String {
        // Matches on the ordinal, so the result depends on SyncState declaring PENDING, SYNCED and
        // FAILED in that order. It writes the strings that toSyncedRecord reads back.
        return when (state.ordinal) {
            0 -> "PENDING"
            1 -> "SYNCED"
            2 -> "FAILED"
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Rebuilds a displayable download state from a stored row. The error is recovered from the
     * saved description text, and the detailed status is collapsed into a smaller set of display
     * states.
     */
    @JvmStatic
    fun toDownloadState(row: DownloadWithDetails): DownloadState {
        val download = row.download
        val errorDescription = download.errorDescription
        val error: DownloadError? = if (errorDescription != null) {
            // The error code is the part before the first dash.
            val errorCode = errorDescription.substringBefore("-").takeIf { it.length > 0 }
            // The code is the text before the first dash, or the whole description when there is
            // no dash. For example, "E42-Something" gives "E42". A description starting with a
            // dash leaves an empty code, so no error is reported.
            if (errorCode != null) {
                val offline = ErrorKind.NETWORK_OFFLINE
                // Only the offline and timeout codes become KnownDownloadError. Any other
                // non-empty code is kept as raw text in UnknownDownloadError.
                if (errorCode == offline.info.code) {
                    KnownDownloadError(offline, null, null, 6)
                } else {
                    val timeout = ErrorKind.NETWORK_TIMEOUT
                    if (errorCode == timeout.info.code) {
                        KnownDownloadError(timeout, null, null, 6)
                    } else {
                        UnknownDownloadError(RawErrorCode(errorCode, 0), null, 6)
                    }
                }
            } else {
                null
            }
        } else {
            null
        }

        val reason = download.reason
        // Matches on the status ordinal, so it depends on the enum's order. Ordinals 0–2 are
        // queued, 3, 5, 6 and 7 downloading, 4 paused, 8, 9 and 13–17 downloaded, 10 failed, and
        // 11–12 not downloaded. A new status value throws until it is added here.
        val state = when (download.status.ordinal) {
            0, 1, 2 -> {
                // Queued statuses are split by reason, so a download held back for Wi-Fi can be
                // shown as such.
                if (reason == DownloadReason.QUEUED_WAITING_FOR_WIFI) DownloadDisplayState.QUEUED_WAITING_FOR_WIFI
                else DownloadDisplayState.QUEUED
            }

            3, 5, 6, 7 -> DownloadDisplayState.DOWNLOADING

            4 -> DownloadDisplayState.PAUSED

            8, 9, 13, 14, 15, 16, 17 -> DownloadDisplayState.DOWNLOADED

            10 -> DownloadDisplayState.FAILED

            11, 12 -> DownloadDisplayState.NOT_DOWNLOADED

            else -> throw NoWhenBranchMatchedException()
        }

        // The error, when present, is turned into an app-level error tagged with the DOWNLOAD
        // context.
        return DownloadState(
            download.assetId,
            download.kind,
            state,
            download.progress,
            error?.toAppError(ErrorContext.DOWNLOAD),
            download.title,
        )
    }

    /**
     * Before opening the URL, makes a one-time attempt, under the class lock, to install a network
     * security provider when the app's manifest meta-data asks for one. A successful install, a
     * permanent failure, a missing flag and unreadable app info all set securityProviderChecked,
     * so later calls skip the block. Only a recoverable failure leaves it false.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun openConnection(context: Context, url: URL): URLConnection {
        synchronized(SupportUtils::class.java) {
            if (!securityProviderChecked) {
                // Any exception while reading the application info is swallowed and treated like
                // missing meta-data.
                val applicationInfo: ApplicationInfo? = try {
                    UAirship.b().packageManager.getApplicationInfo(UAirship.e(), 128)
                } catch (e: Exception) {
                    null
                }
                val metaData = applicationInfo?.metaData
                if (metaData != null &&
                    metaData.getBoolean("com.urbanairship.INSTALL_NETWORK_SECURITY_PROVIDER", false)
                ) {
                    // Whether the Play services and installer classes exist is probed once and
                    // cached in the two flags. Later calls reuse the cached answers.
                    if (InstallerFlags.providerInstallerAvailable == null) {
                        if (ServiceLocator.playServicesAvailable == null) {
                            try {
                                // Touching the class checks that it is on the classpath.
                                val marker = PlayServicesState.initialized
                                ServiceLocator.playServicesAvailable = true
                            } catch (e: ClassNotFoundException) {
                                ServiceLocator.playServicesAvailable = false
                            }
                        }
                        // playServicesAvailable is non-null here, because the block above sets it
                        // whenever it was null.
                        if (!ServiceLocator.playServicesAvailable!!) {
                            InstallerFlags.providerInstallerAvailable = false
                        } else {
                            try {
                                val marker = SecurityProviderInstaller.availability
                                InstallerFlags.providerInstallerAvailable = true
                            } catch (e: ClassNotFoundException) {
                                InstallerFlags.providerInstallerAvailable = false
                            }
                        }
                    }
                    // Result codes are 0 for installed, 1 for a repairable failure, and 2 for
                    // unavailable. An absent installer class also counts as 2.
                    val installResult = if (InstallerFlags.providerInstallerAvailable!!) {
                        try {
                            SecurityProviderInstaller.install(context)
                            0
                        } catch (e: RepairableServicesException) {
                            1
                        } catch (e: ServicesUnavailableException) {
                            2
                        }
                    } else {
                        2
                    }
                    // Codes 0 and 2 mark the check as done, while code 1 leaves it open for a
                    // retry.
                    when (installResult) {
                        0 -> {
                            UALog.i("Network Security Provider installed.")
                            securityProviderChecked = true
                        }

                        1 -> UALog.i("Network Security Provider failed to install with a recoverable error.")

                        2 -> {
                            UALog.i("Network Security Provider failed to install.")
                            securityProviderChecked = true
                        }
                    }
                } else {
                    securityProviderChecked = true
                }
            }
        }
        // The connection is opened outside the lock, whatever the install outcome.
        return ConnectionFactory.open(url)
    }

    /**
     * Flattens the tree depth-first with each node before its descendants. For example, a root
     * with children A (which has child A1) and B gives [root, A, A1, B]. A null node gives an
     * empty list.
     */
    @JvmStatic
    fun flattenViews(view: ViewNode?): ArrayList<ViewNode> {
        val list = arrayListOf<ViewNode>()
        if (view != null) {
            list.add(view)
            // Children are visited only when hasChildren is set, which inspectViewNode does for
            // ViewGroups.
            if (view.hasChildren) {
                for (child in view.children) {
                    list.addAll(flattenViews(child as ViewNode))
                }
            }
        }
        return list
    }

    /**
     * Null when the metadata has no extras; false when the key is absent.
     */
    @JvmStatic
    fun isAiGenerated(variant: MediaEntry): Boolean? = variant.metadata.extras
        ?.getBoolean("isAiGenerated", false)

    /**
     * -1 marks a missing key, so a stored value of -1 is also reported as null.
     */
    @JvmStatic
    fun getAudioContentType(variant: MediaEntry): Int? = variant.metadata.extras
        ?.getInt("audioContentType", -1)
        ?.takeIf { it != -1 }

    /**
     * The match ignores case, so "RateLimited_abc" also counts.
     */
    @JvmStatic
    fun isRateLimitedId(id: String): Boolean = id.startsWith("ratelimited_", ignoreCase = true)

    /**
     * Wraps a random UUID in its standard 36-character text form.
     */
    @JvmStatic
    fun newUniqueId(): UniqueId {
        val value = UUID.randomUUID().toString()
        return UniqueId(value)
    }

    /**
     * Builds the 24 by 24 search glyph once, with a solid black fill, from two closed subpaths.
     * The result is cached in searchIcon, so later calls return the same instance.
     */
    @JvmStatic
    fun getSearchIcon(): VectorIcon {
        val cached = searchIcon
        if (cached != null) {
            return cached
        }
        val builder = VectorIconBuilder("Filled.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = SolidFill(ColorConstants.BLACK)
        val path = PathCommands(0)
        path.moveTo(15.5f, 14.0f)
        path.horizontalLineToRelative(-0.79f)
        path.lineToRelative(-0.28f, -0.27f)
        path.curveTo(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f)
        path.curveTo(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f)
        path.reflectiveCurveTo(3.0f, 5.91f, 3.0f, 9.5f)
        path.reflectiveCurveTo(5.91f, 16.0f, 9.5f, 16.0f)
        path.curveToRelative(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f)
        path.lineToRelative(0.27f, 0.28f)
        path.verticalLineToRelative(0.79f)
        path.lineToRelative(5.0f, 4.99f)
        path.lineTo(20.49f, 19.0f)
        path.lineToRelative(-4.99f, -5.0f)
        path.close()
        path.moveTo(9.5f, 14.0f)
        path.curveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
        path.reflectiveCurveTo(7.01f, 5.0f, 9.5f, 5.0f)
        path.reflectiveCurveTo(14.0f, 7.01f, 14.0f, 9.5f)
        path.reflectiveCurveTo(11.99f, 14.0f, 9.5f, 14.0f)
        path.close()
        // The path nodes are added only after both subpaths are closed, so they go into one path
        // with one fill.
        VectorIconBuilder.addPath(builder, path.nodes, fill)
        val icon = builder.build()
        searchIcon = icon
        return icon
    }

    /**
     * Rebuilds a collection teaser from a component, filling a blank header title and turning the
     * component's links into link teasers.
     */
    @JvmStatic
    fun mergeTeaserLinks(
        teaser: CollectionTeaser,
        component: Component,
    ): CollectionTeaser {
        var header = teaser.header
        var componentTitle = component.title
        // A blank component title is treated as absent.
        if (componentTitle == null || componentTitle.isBlank()) {
            componentTitle = null
        }
        var headerTitle = header.title
        // A blank header title takes the component title, or empty text when that is absent too.
        if (headerTitle.isBlank()) {
            headerTitle = componentTitle ?: ""
        }
        // The header is copied only when its title actually changed.
        if (headerTitle != header.title) {
            header = TeaserHeader.copyWith(header, headerTitle, null, null, 509)
        }

        // A link becomes a LinkTeaser only when b_2.Q returns non-null for its article. Other
        // links are dropped, so the result can hold fewer links than the component.
        val resolvedLinks = component.links.mapNotNull { link ->
            val image = android.support.v4.media.session.b_2.Q(link.article, 0L, 0L)
                ?: return@mapNotNull null
            val focalPoint = link.article.focalPoint
            LinkTeaser(
                link.content,
                image,
                android.support.v4.media.session.b_2.K(focalPoint?.x, focalPoint?.y),
            )
        }

        return CollectionTeaser(header, resolvedLinks)
    }

    /**
     * Carries image data from the previous teaser into an updated one. When either link list is
     * empty, the updated teaser is returned unchanged.
     */
    @JvmStatic
    fun mergeCollectionTeasers(
        updatedTeaser: CollectionTeaser,
        previous: CollectionTeaser,
    ): CollectionTeaser {
        val previousLinks = previous.links
        val links = updatedTeaser.links
        return if (links.isNotEmpty() && previousLinks.isNotEmpty()) {
            // Previous links are indexed by content id. With duplicate ids, associateBy keeps the
            // last one.
            val linksById = previousLinks.associateBy { it.content.id }
            val mergedLinks = links.map { link ->
                val previousLink = linksById[link.content.id]
                if (previousLink != null) {
                    val previousContent = previousLink.content
                    // For a matching id, the updated content is passed to d_2.D together with the
                    // previous image URL, width and height. Links with no match pass through
                    // unchanged.
                    LinkTeaser.withContent(
                        link,
                        com.bumptech.glide.d_2.D(
                            link.content,
                            previousContent.imageUrl,
                            previousContent.imageWidth,
                            previousContent.imageHeight,
                        ),
                    )
                } else {
                    link
                }
            }
            CollectionTeaser.copyWith(updatedTeaser, null, mergedLinks, 1)
        } else {
            updatedTeaser
        }
    }

    /**
     * Computes the part of a node's screen rect that its ancestors leave visible. This relies on
     * the parent's visibleRect already being set, which inspectViewNode ensures by filling a node
     * before adding its children.
     */
    @JvmStatic
    fun computeVisibleRect(node: ViewNode): Rect? {
        // Root nodes keep their raw screen rect, which may be null.
        if (node.isRoot) {
            return node.originalRect
        }
        val originalRect = node.originalRect
        val parent = node.parent
        // A missing rect or parent gives an empty 0,0,0,0 rect, not null.
        return if (originalRect != null && parent != null) {
            val result = Rect(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom)
            val parentRect = parent.visibleRect
            // A parent without a visible rect contributes zero edges, so the clip box collapses
            // and the child ends up empty.
            val parentLeft = parentRect?.left ?: 0
            val parentTop = parentRect?.top ?: 0
            val parentRight = parentRect?.right ?: 0
            val parentBottom = parentRect?.bottom ?: 0
            val parentView = parent.view
            val paddingLeft = parentView?.paddingLeft ?: 0
            val paddingTop = parentView?.paddingTop ?: 0
            val paddingRight = parentView?.paddingRight ?: 0
            val paddingBottom = parentView?.paddingBottom ?: 0
            val parentRectRawLeft = parent.originalRect?.left ?: 0
            val parentRectRawRight = parent.originalRect?.right ?: 0
            val parentRectRawTop = parent.originalRect?.top ?: 0
            val parentRectRawBottom = parent.originalRect?.bottom ?: 0
            // Each edge of the parent's visible rect is pulled inward only where the parent's
            // padding is non-zero, measured from the parent's raw rect. For example, parent
            // visible and raw rects of (0,0,100,100) with padding 10 give (10,10,90,90). A child
            // at (80,80,120,120) is then clipped to (80,80,90,90).
            val parentVisibleRect = Rect(
                if (paddingLeft != 0) Math.max(
                    parentLeft,
                    parentRectRawLeft + paddingLeft
                ) else parentLeft,
                if (paddingTop != 0) Math.max(
                    parentTop,
                    parentRectRawTop + paddingTop
                ) else parentTop,
                if (paddingRight != 0) Math.min(
                    parentRight,
                    parentRectRawRight - paddingRight
                ) else parentRight,
                if (paddingBottom != 0) Math.min(
                    parentBottom,
                    parentRectRawBottom - paddingBottom
                ) else parentBottom
            )
            // intersect changes result in place to the overlap, and returns false without changing
            // it when there is no overlap.
            if (result.intersect(parentVisibleRect)) {
                result
            } else {
                Rect(0, 0, 0, 0)
            }
        } else {
            Rect(0, 0, 0, 0)
        }
    }

    /**
     * Divides each edge of the visible rect by the node's scale. For example, a left edge of 200
     * at scale 2 gives x = 100.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun buildBoundsJson(node: ViewNode): JSONObject? {
        // Null when no visible rect has been computed, as for a root without a rect.
        val visibleRect = node.visibleRect
        return if (visibleRect != null) {
            JSONObject()
                .put("x", visibleRect.left / node.scale)
                .put("y", visibleRect.top / node.scale)
                .put("w", visibleRect.width() / node.scale)
                .put("h", visibleRect.height() / node.scale)
        } else null
    }

    /**
     * Fills a node from its view, then recurses into its children.
     */
    @JvmStatic
    fun inspectViewNode(node: ViewNode): ViewNode {
        val view = node.view
        // Missing, invisible or gone views leave the node unchanged, so their subtrees are never
        // walked.
        if (view != null && view.visibility == View.VISIBLE) {
            try {
                node.className = view.javaClass.simpleName
                node.type = getViewTypeName(view)
                node.propertiesJson = viewToJson(view)

                // Screen position plus the view's size gives its raw rect. For example, a view at
                // (10,20) sized 100 by 50 gives (10,20,110,70).
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                val screenPixelXStart = location[0]
                val screenPixelYStart = location[1]
                val screenPixelXEnd = view.width + screenPixelXStart
                val screenPixelYEnd = view.height + location[1]
                node.originalRect = Rect(
                    screenPixelXStart,
                    screenPixelYStart,
                    screenPixelXEnd,
                    screenPixelYEnd,
                )
                // Must follow originalRect, because computeVisibleRect reads it. It must also come
                // before the children are added, because their clipping reads this node's visible
                // rect.
                node.visibleRect = computeVisibleRect(node)
                // Reads the visibleRect just computed.
                node.boundsJson = buildBoundsJson(node)

                if (node.view is ViewGroup) {
                    node.hasChildren = true
                    addChildViews(node)
                    return node
                }
                node.hasChildren = false
                return node
            } catch (e: JSONException) {
                // A JSONException stops the fill part-way. The partly filled node is logged and
                // returned, and its children are not added.
                SdkLogger.error(
                    "BELMETOR-BR",
                    "inspect view hierarchy got error: " + e.message + ",View hierarchy id:" + node.id,
                    e
                )
                return node
            }
        }

        return node
    }

    /**
     * Builds a child node for each direct child view, then inspects it.
     */
    @JvmStatic
    fun addChildViews(node: ViewNode) {
        val view = node.view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                // The two floating button views, matched by resource id, are left out of the tree.
                if (
                    view.getChildAt(i).id != R.id.instabug_extra_screenshot_button &&
                    view.getChildAt(i).id != R.id.instabug_floating_button
                ) {
                    val childNode = ViewNode()
                    childNode.isRoot = false
                    // The id is the parent id, a dash and the child's index among all children.
                    // For example, the third child of "0" gets "0-2". Because skipped buttons
                    // still count toward the index, they leave gaps in the ids.
                    childNode.id = node.id + "-" + i
                    childNode.view = view.getChildAt(i)
                    childNode.parent = node
                    childNode.scale = node.scale
                    // Inspection recurses into grandchildren before the child is attached to its
                    // parent's list.
                    inspectViewNode(childNode)
                    node.children.add(childNode)
                }
            }
        }
    }

    /**
     * Records size, padding, visibility and position for every view. Margins and gravity are added
     * for LinearLayout and FrameLayout params, and margins plus every relative rule for
     * RelativeLayout params. Other params types add nothing more.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun viewToJson(view: View): JSONObject {
        val json = JSONObject()
        json.put("resource_id", getResourceName(view.context, view.id))
            .put("height", view.height)
            .put("width", view.width)
            .put("padding_top", view.paddingTop)
            .put("padding_bottom", view.paddingBottom)
            .put("padding_right", view.paddingRight)
            .put("padding_left", view.paddingLeft)
            .put("visibility", view.visibility)
        json.put(
            "padding_end",
            view.paddingEnd
        ).put(
            "padding_start",
            view.paddingStart
        )
        // x and y are written as doubles, because View.x and View.y are floats.
        json.put("x", view.x.toDouble())
            .put("y", view.y.toDouble())
        if (view.layoutParams is LinearLayout.LayoutParams) {
            val linearLayoutParams = view.layoutParams as LinearLayout.LayoutParams
            json.put("gravity", linearLayoutParams.gravity)
                .put("margin_top", linearLayoutParams.topMargin)
                .put("margin_bottom", linearLayoutParams.bottomMargin)
                .put("margin_left", linearLayoutParams.leftMargin)
                .put("margin_right", linearLayoutParams.rightMargin)
        } else if (view.layoutParams is FrameLayout.LayoutParams) {
            val frameLayoutParams = view.layoutParams as FrameLayout.LayoutParams
            json.put("gravity", frameLayoutParams.gravity)
                .put("margin_top", frameLayoutParams.topMargin)
                .put("margin_bottom", frameLayoutParams.bottomMargin)
                .put("margin_left", frameLayoutParams.leftMargin)
                .put("margin_right", frameLayoutParams.rightMargin)
        } else if (view.layoutParams is RelativeLayout.LayoutParams) {
            val context = view.context
            val relativeLayoutParams = view.layoutParams as RelativeLayout.LayoutParams
            json.put("margin_top", relativeLayoutParams.topMargin)
                .put("margin_bottom", relativeLayoutParams.bottomMargin)
                .put("margin_left", relativeLayoutParams.leftMargin)
                .put("margin_right", relativeLayoutParams.rightMargin)
            // Every index of the rules array is written, so unset rules also appear, with the
            // value "0".
            val anchors = relativeLayoutParams.rules
            for (i in anchors.indices) {
                val anchor = anchors[i]
                // A positive value is a view id and is resolved to its resource name. Other
                // values, such as 0 or RelativeLayout.TRUE (-1), are written as plain numbers.
                val anchorId: String = if (anchor > 0) {
                    getResourceName(context, anchor)
                } else {
                    anchor.toString()
                }
                val rule: String
                when (i) {
                    0 -> rule = "leftOf"
                    1 -> rule = "rightOf"
                    2 -> rule = "above"
                    3 -> rule = "below"
                    RelativeLayout.ALIGN_BASELINE -> rule = "alignBaseline"
                    RelativeLayout.ALIGN_LEFT -> rule = "alignLeft"
                    RelativeLayout.ALIGN_TOP -> rule = "alignTop"
                    RelativeLayout.ALIGN_RIGHT -> rule = "alignRight"
                    RelativeLayout.ALIGN_BOTTOM -> rule = "alignBottom"
                    RelativeLayout.ALIGN_PARENT_LEFT -> rule = "alignParentLeft"
                    RelativeLayout.ALIGN_PARENT_TOP -> rule = "alignParentTop"
                    RelativeLayout.ALIGN_PARENT_RIGHT -> rule = "alignParentRight"
                    RelativeLayout.ALIGN_PARENT_BOTTOM -> rule = "alignParentBottom"
                    RelativeLayout.CENTER_IN_PARENT -> rule = "centerInParent"
                    RelativeLayout.CENTER_HORIZONTAL -> rule = "centerHorizontal"
                    RelativeLayout.CENTER_VERTICAL -> rule = "centerVertical"
                    16 -> rule = "startOf"
                    RelativeLayout.ALIGN_START -> rule = "alignStart"
                    RelativeLayout.ALIGN_END -> rule = "alignEnd"
                    RelativeLayout.ALIGN_PARENT_START -> rule = "alignParentStart"
                    RelativeLayout.ALIGN_PARENT_END -> rule = "alignParentEnd"
                    else -> rule = "notIdentified"
                }
                // Keys come from the index, and indexes without a name share the key
                // "notIdentified". JSONObject.put replaces an existing key, so only the last such
                // entry remains.
                json.put(rule, anchorId)
            }
        }
        return json
    }

    @JvmStatic
    fun getResourceName(
        context: Context?,
        resId: Int,
    ): String {
        // NO_ID gives "-1". A null context or an id without an entry also falls back to the id as
        // decimal text.
        if (resId == View.NO_ID) return resId.toString()

        return try {
            context?.resources?.getResourceEntryName(resId)
        } catch (exception: Resources.NotFoundException) {
            null
        } ?: resId.toString()
    }

    @JvmStatic
    fun getViewTypeName(view: View): String {
        // Matches the exact simple class name, so subclasses such as AppCompatTextView fall to
        // "default". LinearLayout is the only case split further, by orientation.
        when (view.javaClass.simpleName) {
            "TextView" -> return "TextView"
            "EditText" -> return "EditText"
            "Button" -> return "Button"
            "ToggleButton" -> return "ToggleButton"
            "ImageView" -> return "ImageView"
            "ImageButton" -> return "ImageButton"
            "LinearLayout" -> return if ((view as LinearLayout).orientation == LinearLayout.HORIZONTAL)
                "HorizontalLinearLayout"
            else
                "VerticalLinearLayout"
            "RelativeLayout" -> return "RelativeLayout"
            "FrameLayout" -> return "FrameLayout"
            "WebView" -> return "WebView"
            "ListView" -> return "ListView"
            "GridView" -> return "GridView"
            "TableLayout" -> return "TableLayout"
            "TableRow" -> return "TableRow"
            "ScrollView" -> return "ScrollView"
            "HorizontalScrollView" -> return "HorizontalScrollView"
            "ProgressBar" -> return "ProgressBar"
            "RadioButton" -> return "RadioButton"
            "VideoView" -> return "VideoView"
            "SearchView" -> return "SearchView"
            "MultiAutoCompleteTextView" -> return "MultiAutoCompleteTextView"
            "AutoCompleteTextView" -> return "AutoCompleteTextView"
            else -> return "default"
        }
    }

    @JvmStatic
    fun showBugReport(reportType: Int) {
        SdkLogger.debug("BELMETOR-BR", "[BugReportingWrapper#show], type: $reportType")
        // Nothing is shown while the foreground is busy or when the BUG_REPORTING feature is
        // disabled. Each check is logged first.
        val isBusy = SdkState.isForegroundBusy()
        SdkLogger.debug("BELMETOR-BR", "[BugReportingWrapper#show] isForegroundBusy: $isBusy")
        if (isBusy.not()) {
            val featureAvailable = SdkState.isFeatureEnabled("BUG_REPORTING")
            SdkLogger.debug("BELMETOR-BR", "[BugReportingWrapper#show] isFeatureEnabled: $featureAvailable")
            if (featureAvailable) {
                // Report types 0, 1 and 2 open invocation modes 1, 2 and 3. Other values do
                // nothing.
                when (reportType) {
                    1 -> InvocationManager.getInstance().show(2)
                    2 -> InvocationManager.getInstance().show(3)
                    0 -> InvocationManager.getInstance().show(1)
                }
            }
        }
    }

    @JvmStatic
    fun setOptions(options: IntArray) {
        // Options apply in array order to the object from s.d(), and each write is skipped when
        // that object is null. Unknown option values are ignored.
        for (option in options) {
            SdkLogger.debug("BELMETOR-BR", "setOptions: $option")
            when (option) {
                // Options 2 and 4 both show the email field, as optional and as required. Since
                // later entries overwrite earlier ones, [4, 2] ends with an optional email.
                2 -> {
                    ai.belmetor.bug.s.d()?.emailRequired = false
                    ai.belmetor.bug.s.d()?.emailFieldHidden = false
                }

                4 -> {
                    ai.belmetor.bug.s.d()?.emailRequired = true
                    ai.belmetor.bug.s.d()?.emailFieldHidden = false
                }

                // No option in this method turns the comment requirement or the success dialog
                // back.
                8 -> ai.belmetor.bug.s.d()?.commentRequired = true

                16 -> ai.belmetor.bug.s.d()?.successDialogEnabled = false
            }
        }
    }

    /**
     * Every call sets all three report types, so types not passed are switched off. For example,
     * passing only 0 enables "bug" and disables "feedback" and "ask a question".
     */
    @JvmStatic
    fun setReportTypes(vararg types: Int) {
        var bugReportingEnabled = false
        var featureRequestEnabled = false
        var chatEnabled = false
        for (type in types) {
            SdkLogger.debug("BELMETOR-BR", "setReportTypes: $type")
            when (type) {
                1 -> featureRequestEnabled = true
                2 -> chatEnabled = true
                0 -> bugReportingEnabled = true
            }
        }
        ReportSettings.getInstance()
        ReportSettings.setReportTypeEnabled("bug", bugReportingEnabled)
        ReportSettings.getInstance()
        ReportSettings.setReportTypeEnabled("feedback", featureRequestEnabled)
        ReportSettings.getInstance()
        ReportSettings.setReportTypeEnabled("ask a question", chatEnabled)
        // Runs after all three settings are written, so the invocation manager sees the final
        // combination.
        InvocationManager.getInstance().refreshReportTypes()
    }

    @JvmStatic
    fun logExecutorError(throwable: Throwable) {
        ServiceLocator.getApmLogger()
        // An interrupt is only logged as a warning and is not reported as a non-fatal.
        if (throwable is InterruptedException) {
            ApmLog.warn(orderedExecutorName() + " has been interrupted")
            return
        }
        // Execution errors, out-of-memory errors and any other throwable are logged as errors and
        // also reported as non-fatals with the same message.
        if (throwable is ExecutionException) {
            val message = orderedExecutorName() + " encountered execution error: " + throwable.message
            ApmLog.error(message, throwable)
            NonFatalReporter.report(message, 0, throwable)
            return
        }
        if (throwable is OutOfMemoryError) {
            val message = orderedExecutorName() + " encountered an OOM error"
            ApmLog.error(message, throwable)
            NonFatalReporter.report(message, 0, throwable)
            return
        }
        val message = orderedExecutorName() + " encountered an error " + throwable.message
        ApmLog.error(message, throwable)
        NonFatalReporter.report(message, 0, throwable)
    }

    /**
     * Starts a GET request with an empty body and no body type at the parsed URL, then runs block
     * on the builder.
     */
    @JvmStatic
    suspend fun requestWithConfig(
        client: ApiClient,
        urlString: String,
        block: (RequestBuilder) -> Unit,
    ): Any? {
        val builder = RequestBuilder()
        builder.setMethod(RequestMethod.GET)
        builder.body = EmptyBody()
        builder.setBodyType(null)
        UrlParsing.takeFrom(builder.url, urlString)
        // block runs after the defaults are set, so it can override the method, body, body type or
        // URL before the request executes.
        block(builder)
        // Returns the untyped result of executing the request on the given client.
        return PreparedRequest(builder, client).execute()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun parseJsonMap(input: String): HashMap<String, Any?> {
        try {
            // Input that is valid JSON but not an object, such as "[1]", also fails. JSON errors
            // are rethrown as IOException.
            val obj = JSONObject(input)
            return jsonObjectToMap(obj)
        } catch (ex: JSONException) {
            throw IOException(ex)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun toJsonString(value: Any?): String {
        // Scalars are written directly. For example, null gives "null" and a string is quoted and
        // escaped.
        if (value == null) return "null"
        if (value is String) return JSONObject.quote(value)
        // numberToString throws for NaN or infinite values, which surfaces here as IOException.
        if (value is Number) {
            try {
                return JSONObject.numberToString(value)
            } catch (ex: JSONException) {
                throw IOException("Could not serialize number", ex)
            }
        }

        if (value is Boolean) {
            return (if (value) "true" else "false")
        }

        // Maps and collections are written through writeJsonValue. For example, listOf(1, "a")
        // gives [1,"a"].
        try {
            val stringer = JSONStringer()
            writeJsonValue(value, stringer)
            return stringer.toString()
        } catch (ex: JSONException) {
            throw IOException("Failed to serialize JSON", ex)
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun unwrapJsonValue(value: Any?): Any? {
        // Recursively turns JSONObject into HashMap, JSONArray into ArrayList and JSONObject.NULL
        // into null. For example, {"a":[1,null]} gives a map from a to [1, null].
        if (value is JSONObject) return jsonObjectToMap(value)
        if (value is JSONArray) {
            val result = ArrayList<Any?>(value.length())
            for (i in 0 until value.length())
                result.add(unwrapJsonValue(value[i]))
            return result
        }
        return if (value === JSONObject.NULL) null else value
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun jsonObjectToMap(jsonObject: JSONObject): HashMap<String, Any?> {
        // Presized to the key count. Each value is unwrapped recursively, so nested objects become
        // nested maps.
        val map = HashMap<String, Any?>(jsonObject.length())
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val name = keys.next()
            val jsonValue = jsonObject[name]
            map[name] = unwrapJsonValue(jsonValue)
        }
        return map
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun writeJsonValue(value: Any?, stringer: JSONStringer) {
        if (value is Map<*, *>) {
            stringer.`object`()
            for ((key, entryValue) in value) {
                // Map keys must be Strings, or the cast throws ClassCastException.
                stringer.key(key as String)
                writeJsonValue(entryValue, stringer)
            }
            stringer.endObject()
            return
        }
        if (value is Collection<*>) {
            stringer.array()
            for (item in value) writeJsonValue(item, stringer)
            stringer.endArray()
            return
        }
        // Values other than maps and collections are handed to JSONStringer.value as they are.
        stringer.value(value)
    }

    /**
     * Renders each value as part of a C-style escaped string. Quotes, backslash and common control
     * characters get short escapes, printable ASCII from 32 to 126 stays as is, and everything
     * else becomes a backslash and three octal digits.
     */
    @JvmStatic
    fun escapeBytes(bytes: i1): String {
        // The capacity is only a starting size, since escapes take more than one character.
        val builder = StringBuilder(bytes.n())
        for (i in 0 until bytes.n()) {
            val byte = bytes.e(i).toInt()
            when (byte) {
                34 -> builder.append("\\\"")
                39 -> builder.append("\\'")
                92 -> builder.append("\\\\")
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                9 -> builder.append("\\t")
                10 -> builder.append("\\n")
                11 -> builder.append("\\v")
                12 -> builder.append("\\f")
                13 -> builder.append("\\r")
                else -> {
                    // Only the low 8 bits feed the octal digits. For example, 0xC8, whether read
                    // as 200 or -56, gives \310.
                    if (byte >= 32 && byte <= 126) {
                        builder.append(byte.toChar())
                    } else {
                        // Non-printable bytes are written as three octal digits.
                        builder.append('\\')
                        // The top octal digit takes only 2 bits, because 8 bits split into 2+3+3.
                        builder.append((((byte ushr 6) and 3) + 48).toChar())
                        builder.append((((byte ushr 3) and 7) + 48).toChar())
                        builder.append(((byte and 7) + 48).toChar())
                    }
                }
            }
        }
        return builder.toString()
    }

    @JvmStatic
    fun skipField(
        parcel: Parcel,
        headerField: Int,
    ) {
        // In the long form, readHeaderSize also consumes the size int, so the skip starts after
        // it.
        val size = readHeaderSize(parcel, headerField)
        parcel.setDataPosition(parcel.dataPosition() + size)
    }

    @JvmStatic
    @Throws(JsonFieldException::class)
    fun parseCacheEntry(value: JsonNode): AccessEntry {
        val map = value.requireMap()
        // id and last_access_ttl are required, and either one missing throws JsonFieldException.
        val id: String = map.requireField("id")
        // reporting_metadata is kept as raw JSON and may be null.
        val reportingMetadata = map.get("reporting_metadata")
        val lastAccessTtl: Long = map.requireField("last_access_ttl")
        // The ttl is read as milliseconds and packed with durationOfLong. For example, 60000
        // becomes 60 s, stored as nanoseconds.
        return AccessEntry(id, reportingMetadata, durationOfLong(lastAccessTtl, DurationUnitKind.MILLISECONDS))
    }

    @JvmStatic
    @Throws(JsonFieldException::class)
    fun parseRequestRule(value: JsonNode): BypassRule {
        val map = value.requireMap()
        // All three fields are optional, and missing ones stay null.
        val bypass: Boolean? = map.optionalField("bypass")
        val context = map.get("context")
        val url: String? = map.optionalField("url")
        return BypassRule(bypass, context, url)
    }

    @JvmStatic
    @Throws(JsonFieldException::class)
    fun parseNotificationConditions(conditions: JsonNode?): List<OptInCondition> {
        if (conditions != null) {
            // A null node, or a node for which asList gives null, results in an empty list.
            val items = conditions.asList()
            if (items != null) {
                return items.map { item ->
                    val json = item.optMap()
                    // Each item needs a known type and a when_status, or the whole list fails with
                    // JsonFieldException. The three known types build identical conditions, so the
                    // type itself is not kept.
                    when (val type = json.get("type")?.asString()) {
                        "notification_opt_in" -> OptInCondition(
                            OptInStatus.fromValue(json.requireField<String>("when_status"))
                        )

                        "email_opt_in" -> OptInCondition(
                            OptInStatus.fromValue(json.requireField<String>("when_status"))
                        )

                        "sms_opt_in" -> OptInCondition(
                            OptInStatus.fromValue(json.requireField<String>("when_status"))
                        )

                        else -> throw JsonFieldException("Unknown Condition type: '$type'", 0)
                    }
                }
            }
        }
        return emptyList()
    }

    // Reads a required field and converts it to the requested type.
    private inline fun <reified T> JsonFieldMap.requireField(key: String): T {
        // A missing key throws. A present key is converted according to the reified T at each call
        // site.
        val field = get(key) ?: throw JsonFieldException("Missing required field: '$key'", 0)
        // An unsupported T is only caught at runtime, with JsonFieldException naming the type and
        // the key.
        return when (T::class) {
            String::class -> field.optString() as T
            CharSequence::class -> field.optString() as T
            Boolean::class -> field.getBoolean(false) as T
            Long::class -> field.getLong(0L) as T
            ULong::class -> field.getLong(0L).toULong() as T
            Double::class -> field.getDouble(0.0) as T
            Float::class -> field.getFloat(0.0f) as T
            Integer::class -> field.getInt(0) as T
            UInt::class -> field.getInt(0).toUInt() as T
            JsonItemList::class -> field.optList() as T
            JsonFieldMap::class -> field.optMap() as T
            JsonNode::class -> field as T
            else -> throw JsonFieldException("Invalid type '${T::class.java.simpleName}' for field '$key'", 0)
        }
    }

    // Reads an optional field and converts it to the requested type.
    private inline fun <reified T> JsonFieldMap.optionalField(key: String): T? {
        // Unlike requireField, a missing key gives null. An unsupported type still throws.
        val field = get(key) ?: return null
        return when (T::class) {
            String::class -> field.optString() as T
            CharSequence::class -> field.optString() as T
            Boolean::class -> field.getBoolean(false) as T
            Long::class -> field.getLong(0L) as T
            ULong::class -> field.getLong(0L).toULong() as T
            Double::class -> field.getDouble(0.0) as T
            Float::class -> field.getFloat(0.0f) as T
            Integer::class -> field.getInt(0) as T
            Int::class -> field.getInt(0) as T
            UInt::class -> field.getInt(0).toUInt() as T
            JsonItemList::class -> field.optList() as T?
            JsonFieldMap::class -> field.optMap() as T?
            JsonNode::class -> field as T
            else -> throw JsonFieldException("Invalid type '${T::class.java.simpleName}' for field '$key'", 0)
        }
    }

    @JvmStatic
    fun readHeaderSize(parcel: Parcel, headerField: Int): Int {
        // When the header's high 16 bits are not all ones, they hold the size directly. For
        // example, header 0x00080003 gives size 8.
        return if ((headerField and 0xffff.inv()) != -65536) {
            (headerField shr 16).toChar().code
        } else {
            // When the high half is 0xFFFF, the size is the next int in the parcel, and reading it
            // advances the position.
            parcel.readInt()
        }
    }

    @JvmStatic
    fun checkNoOverread(parcel: Parcel, headerSize: Int) {
        // Throws unless the position equals exactly the end returned by readObjectHeader, so
        // reading too little fails as well as reading too far.
        if (parcel.dataPosition() != headerSize) {
            throw ParcelParseException(
                "Overread allowed size end=$headerSize",
                parcel,
            )
        }
    }

    /**
     * Adds a consent under the consent manager's lock. This happens only when the user_consent
     * preference is on, which it is by default and also when preferences are unavailable.
     */
    @JvmStatic
    fun addUserConsent(
        consentId: String?,
        title: String?,
        isMandatory: Boolean,
        requiresActionOnDecline: Boolean,
        description: String?,
    ) {
        val consentManager = ConsentServiceLocator.getUserConsentManager()
        synchronized(consentManager) {
            val preferences = BelmetorPreferences.getPreferences()
            val isEnabled = preferences?.getBoolean("user_consent", true) ?: true
            if (isEnabled) {
                val validator = consentManager.validator as ConsentValidator
                val consent = ai.belmetor.bug.userConsent.a_2(
                    consentId,
                    title,
                    isMandatory,
                    requiresActionOnDecline,
                    description
                )
                val existingKeys = (consentManager.repository as au_2).b().keys
                // The new consent is validated against the keys already stored. A null result
                // leaves the store and the description unchanged.
                val validatedConsent = validator.validate(consent, existingKeys)
                if (validatedConsent != null) {
                    consentManager.updateDescription(description)
                    val repository = consentManager.repository as au_2
                    val key = validatedConsent.a
                    // A validated consent with a null key updates the description but is not
                    // stored.
                    if (key != null) {
                        repository.b().put(key, validatedConsent)
                    }
                }
                return
            }
            // When the preference is off, a warning is logged and nothing else changes.
            SdkLogger.warn(
                "BELMETOR-BR",
                "{BugReporting.addUserConsent} User consent wasn\u2019t added as the feature seems to be disabled for your Belmetor company account. Please contact support for more information."
            )
        }
    }

    /**
     * Throws nothing itself. It builds a cx1 naming the class and passes it to
     * ErrorPlugins.onError.
     */
    @JvmStatic
    fun throwAlreadySubscribed(sourceClass: Class<*>) {
        val name = sourceClass.name
        ErrorPlugins.onError(
            cx1(
                "It is not allowed to subscribe with a(n) $name multiple times. Please create a fresh instance of $name and subscribe that to the target source instead.",
                5
            )
        )
    }

    @JvmStatic
    fun readBoolean(parcel: Parcel, headerField: Int): Boolean {
        checkFieldSize(parcel, headerField, 4)
        // The field must be exactly 4 bytes. Any non-zero int reads as true.
        return parcel.readInt() != 0
    }

    /**
     * Reads a variable-length field, remembers where its payload starts, treats size 0 as a null
     * field and returns without reading, then jumps to start plus size. This keeps the next field
     * aligned even when the value used fewer bytes.
     */
    @JvmStatic
    fun readBundle(parcel: Parcel, headerField: Int): Bundle? {
        val headerSize = readHeaderSize(parcel, headerField)
        val position = parcel.dataPosition()
        // The size check comes after readHeaderSize, so a long-form size int has already been
        // consumed when null is returned.
        if (headerSize == 0) {
            return null
        }
        val bundle = parcel.readBundle()
        parcel.setDataPosition(position + headerSize)
        return bundle
    }

    /**
     * Same size, read, jump pattern as readBundle, for a byte array payload.
     */
    @JvmStatic
    fun readByteArray(parcel: Parcel, headerField: Int): ByteArray? {
        val headerSize: Int = readHeaderSize(parcel, headerField)
        val position: Int = parcel.dataPosition()
        if (headerSize == 0) {
            return null
        }
        val array: ByteArray? = parcel.createByteArray()
        parcel.setDataPosition(position + headerSize)
        return array
    }

    /**
     * The field must be exactly 4 bytes, checked through checkFieldSize.
     */
    @JvmStatic
    fun readInt(parcel: Parcel, headerField: Int): Int {
        checkFieldSize(parcel, headerField, 4)
        return parcel.readInt()
    }

    /**
     * The payload is a count followed by that many ints. A zero or negative count gives an empty
     * list.
     */
    @JvmStatic
    fun readIntegerList(parcel: Parcel, headerField: Int): ArrayList<Int>? {
        val headerSize: Int = readHeaderSize(parcel, headerField)
        val position: Int = parcel.dataPosition()
        if (headerSize == 0) {
            return null
        }
        val list = ArrayList<Int>()
        val itemCount = parcel.readInt()
        for (i in 0 until itemCount) {
            list.add(parcel.readInt())
        }
        parcel.setDataPosition(position + headerSize)
        return list
    }

    /**
     * The field must be exactly 8 bytes.
     */
    @JvmStatic
    fun readLong(parcel: Parcel, headerField: Int): Long {
        checkFieldSize(parcel, headerField, 8)
        return parcel.readLong()
    }

    @JvmStatic
    fun readParcelable(parcel: Parcel, headerField: Int, creator: Parcelable.Creator<*>?): Parcelable? {
        val headerSize = readHeaderSize(parcel, headerField)
        val position = parcel.dataPosition()
        if (headerSize == 0) {
            return null
        }
        // For a present field, creator must be non-null, or the !! throws NullPointerException.
        // For an empty field, it is not used.
        val parcelable = creator!!.createFromParcel(parcel) as Parcelable?
        parcel.setDataPosition(position + headerSize)
        return parcelable
    }

    /**
     * Same size, read, jump pattern, for a single string.
     */
    @JvmStatic
    fun readString(parcel: Parcel, headerField: Int): String? {
        val headerSize: Int = readHeaderSize(parcel, headerField)
        val position: Int = parcel.dataPosition()
        if (headerSize == 0) {
            return null
        }
        val value: String? = parcel.readString()
        parcel.setDataPosition(position + headerSize)
        return value
    }

    /**
     * Same pattern, for a string array.
     */
    @JvmStatic
    fun readStringArray(parcel: Parcel, headerField: Int): Array<String?>? {
        val headerSize: Int = readHeaderSize(parcel, headerField)
        val position: Int = parcel.dataPosition()
        if (headerSize == 0) {
            return null
        }
        val array: Array<String?>? = parcel.createStringArray()
        parcel.setDataPosition(position + headerSize)
        return array
    }

    /**
     * Same pattern, for a list of strings.
     */
    @JvmStatic
    fun readStringList(parcel: Parcel, headerField: Int): ArrayList<String>? {
        val headerSize = readHeaderSize(parcel, headerField)
        val position = parcel.dataPosition()
        if (headerSize == 0) {
            return null
        }
        val list = parcel.createStringArrayList()
        parcel.setDataPosition(position + headerSize)
        return list
    }

    /**
     * Same pattern, for a binder reference.
     */
    @JvmStatic
    fun readStrongBinder(parcel: Parcel, headerField: Int): IBinder? {
        val headerSize = readHeaderSize(parcel, headerField)
        val position = parcel.dataPosition()
        if (headerSize == 0) {
            return null
        }
        val binder = parcel.readStrongBinder()
        parcel.setDataPosition(position + headerSize)
        return binder
    }

    /**
     * Same pattern, for a typed array. creator must be non-null when the field is present.
     */
    @JvmStatic
    fun <T> readTypedArray(parcel: Parcel, headerField: Int, creator: Parcelable.Creator<T>?): Array<T>? {
        val headerSize = readHeaderSize(parcel, headerField)
        val position = parcel.dataPosition()
        if (headerSize == 0) {
            return null
        }
        val array = parcel.createTypedArray(creator!!)
        parcel.setDataPosition(position + headerSize)
        return array
    }

    /**
     * Same pattern, for a typed list. creator must be non-null when the field is present.
     */
    @JvmStatic
    fun <T> readTypedList(parcel: Parcel, headerField: Int, creator: Parcelable.Creator<T>?): ArrayList<T>? {
        val headerSize = readHeaderSize(parcel, headerField)
        val position = parcel.dataPosition()
        if (headerSize == 0) {
            return null
        }
        val list = parcel.createTypedArrayList(creator!!)
        parcel.setDataPosition(position + headerSize)
        return list
    }

    /**
     * Reads the object's opening header and returns the absolute end position of its payload,
     * which callers later pass to checkNoOverread. For example, size 40 read at position 12 gives
     * end 52.
     */
    @JvmStatic
    fun readObjectHeader(parcel: Parcel): Int {
        val header = parcel.readInt()
        val headerSize = readHeaderSize(parcel, header)
        val dataPosition = parcel.dataPosition()
        // Only the low 16 bits are compared with the fixed marker. The size has already been read,
        // so a long-form header consumes its size int even when it is then rejected.
        if (header.toChar() != '\u4f45') {
            throw ParcelParseException(
                "Expected object header. Got 0x" + Integer.toHexString(header),
                parcel,
            )
        }
        val finalPosition = headerSize + dataPosition
        // An end below the start catches an Int overflow from an oversized size. An end past
        // dataSize means the payload would run off the parcel.
        if (finalPosition < dataPosition || finalPosition > parcel.dataSize()) {
            throw ParcelParseException(
                "Size read is invalid start=$dataPosition end=$finalPosition",
                parcel,
            )
        }
        return finalPosition
    }

    /**
     * The message shows the size in decimal and in hex. For example, size 8 against expected 4
     * gives "Expected size 4 got 8 (0x8)".
     */
    @JvmStatic
    fun validateHeaderSize(parcel: Parcel, size: Int, expectedSize: Int) {
        if (size == expectedSize) {
            return
        }
        val hexString: String = Integer.toHexString(size)
        throw ParcelParseException("Expected size $expectedSize got $size (0x$hexString)", parcel)
    }

    /**
     * Used by the fixed-width readers, which accept only their exact byte size.
     */
    @JvmStatic
    fun checkFieldSize(parcel: Parcel, headerField: Int, expectedSize: Int) {
        val size = readHeaderSize(parcel, headerField)
        validateHeaderSize(parcel, size, expectedSize)
    }

    @JvmStatic
    fun nonBlankUrlOrNull(value: String?): String? {
        if (value != null &&
            !value.isBlank() &&
            !value.startsWith("http://", ignoreCase = true) &&
            !value.startsWith("https://", ignoreCase = true)
        ) {
            return value
        }
        return null
    }

    @JvmStatic
    fun getInstallerPackageName(context: Context?): String? {
        // A null context gives null.
        val packageManager = context?.packageManager ?: return null

        // Below API 30 the older getInstallerPackageName is used.
        return if (Build.VERSION.SDK_INT < 30) {
            packageManager.getInstallerPackageName(context.applicationContext.packageName)
        } else try {
            // From API 30, getInstallSourceInfo is used. Any throwable from it, such as for an
            // unknown package, falls back to the older call.
            packageManager.getInstallSourceInfo(context.packageName)
                .installingPackageName
        } catch (e: Throwable) {
            packageManager.getInstallerPackageName(context.applicationContext.packageName)
        }
    }

    @JvmStatic
    fun parseTimestamp(timestampString: String): Long {
        try {
            val format = TimestampFormat.DEFAULT
            val date = TimestampParser.parse(timestampString, format)
            if (date != null) {
                return date.time
            }
            // Runs only when TimestampParser gives null. It retries with a formatter for the same
            // format.
            val parsed = FormatterFactory.create(format).parse(timestampString)
            if (parsed != null) {
                return parsed.time
            }
            // 0 when both parsers return null. A thrown exception instead gives the current time.
            return 0L
        } catch (exception: Exception) {
            AppLog.logError(exception)
            // The failure is logged before returning.
            return System.currentTimeMillis()
        }
    }

    /**
     * Parses a duration such as "-P1DT2H30.5S" into the packed form. Whole parts are summed as
     * milliseconds in totalMillis, and a seconds fraction is kept apart in fractionNanos; the two
     * are combined at the end and the leading minus is applied last. An empty string, a missing P,
     * misplaced or repeated units and trailing text all throw IllegalArgumentException.
     */
    @JvmStatic
    fun parseDurationIso(text: String): Long {
        if (text.length == 0) {
            throw IllegalArgumentException("The string is empty")
        }
        var index = 0
        var negative = false
        // Only one optional sign is allowed, before the P.
        when (text[0]) {
            '+' -> index = 1
            '-' -> {
                index = 1
                negative = true
            }
        }
        if (text.length <= index) {
            throw IllegalArgumentException("No components")
        }
        if (text[index] != 'P') {
            throw IllegalArgumentException("")
        }
        // A P with nothing after it is rejected.
        index++
        if (index == text.length) {
            throw IllegalArgumentException("")
        }
        var inTimeSection = false
        var previousUnit: DurationUnitKind? = null
        var totalMillis = 0L
        var fractionNanos = 0L
        while (index < text.length) {
            val componentStart = text[index]
            // T may appear only once and must be followed by something, so "PT" or "P1DTT1H"
            // throw.
            if (componentStart == 'T') {
                if (!inTimeSection) {
                    index++
                    if (index != text.length) {
                        inTimeSection = true
                        continue
                    }
                }
                throw IllegalArgumentException("")
            }
            // Each number may carry its own sign when the limits allow it. That sign multiplies
            // only this component.
            val limits = NumberParseLimits.DEFAULT
            var position: Int
            var sign: Int
            if (limits.allowSign) {
                when (text[index]) {
                    '+' -> {
                        position = index + 1
                        sign = 1
                    }

                    '-' -> {
                        position = index + 1
                        sign = -1
                    }

                    else -> {
                        position = index
                        sign = 1
                    }
                }
            } else {
                position = index
                sign = 1
            }
            // Leading zeros are skipped, so they do not count toward the digit limit.
            while (position < text.length && text[position] == '0') {
                position++
            }
            var value = 0L
            var overflowed = false
            while (position < text.length) {
                val digitCode = text[position].code
                if (digitCode < 48 || digitCode >= 58) {
                    break
                }
                val digit = digitCode - 48
                // The next digit is accepted only while value*10+digit stays within the limit.
                // This is decided by comparing with maxBeforeLastDigit and, at equality, with
                // maxLastDigit, which avoids any overflowing multiplication.
                if (value <= limits.maxBeforeLastDigit &&
                    (value != limits.maxBeforeLastDigit || digit <= limits.maxLastDigit)
                ) {
                    value = value * 10 + digit
                    position++
                } else {
                    // Too many digits: skip the rest and saturate the value.
                    while (position < text.length) {
                        val c = text[position]
                        if ('0' > c || c >= ':') {
                            break
                        }
                        position++
                    }
                    overflowed = true
                    break
                }
            }
            // A component without digits, such as "PTS" or "PT-S", or one that runs to the end
            // without a unit letter, is rejected. "PT0S" is accepted, because skipped zeros count
            // as digits.
            val signOffset = if (componentStart != '+' && componentStart != '-') 0 else 1
            if (position == text.length || position == index + signOffset) {
                throw IllegalArgumentException("")
            }
            // An overlong number keeps parsing but takes the saturated limit value.
            if (overflowed) {
                value = limits.overflowValue
            }
            // After the dot, up to six digits are read as microseconds and up to nine more as
            // nanoseconds, each group padded with zeros. Any further digits are skipped.
            if (text[position] == '.') {
                val fractionStart = position + 1
                position += 7
                val microsEnd = Math.min(position, text.length)
                var microsIndex = fractionStart
                var micros = 0
                while (microsIndex < microsEnd) {
                    val digitCode = text[microsIndex].code
                    if (48 > digitCode || digitCode >= 58) {
                        break
                    }
                    micros = (digitCode - 48) + micros * 10
                    microsIndex++
                }
                val missingMicros = 6 - (microsIndex - fractionStart)
                for (i in 0 until missingMicros) {
                    micros *= 10
                }
                val nanosEnd = Math.min(microsIndex + 9, text.length)
                position = microsIndex
                var nanos = 0
                while (position < nanosEnd) {
                    val digitCode = text[position].code
                    if (48 > digitCode || digitCode >= 58) {
                        break
                    }
                    nanos = (digitCode - 48) + nanos * 10
                    position++
                }
                val missingNanos = 9 - (position - microsIndex)
                for (i in 0 until missingNanos) {
                    nanos *= 10
                }
                while (position < text.length) {
                    val c = text[position]
                    if ('0' > c || c >= ':') {
                        break
                    }
                    position++
                }
                // The fraction must have at least one digit and be followed directly by S, so
                // fractions on H or M throw.
                if (position == fractionStart || position == text.length || text[position] != 'S') {
                    throw IllegalArgumentException("")
                }
                val signValue = sign.toLong()
                val secondsUnit = DurationUnitKind.SECONDS
                // combined counts the fraction in units of 1e-15 seconds, and the SECONDS scale of
                // 1e-06 turns it into nanoseconds. For example, ".5" gives 5e14 × 1e-06 =
                // 500000000 ns.
                val combined = (micros.toLong() * 1000000000 + nanos).toDouble()
                val scale = when (secondsUnit.ordinal) {
                    0 -> 1e-15
                    1 -> 1e-12
                    2 -> 1e-09
                    3 -> 1e-06
                    4 -> 6e-05
                    5 -> 0.0036
                    6 -> 0.0864
                    else -> throw IllegalStateException("Unknown unit: $secondsUnit")
                }
                // Assigned, not added. S can only end the string, so at most one fraction is kept.
                fractionNanos = (combined * scale).roundToLong() * signValue
            }
            val unit = when (text[position]) {
                'D' -> DurationUnitKind.DAYS
                'H' -> DurationUnitKind.HOURS
                'M' -> DurationUnitKind.MINUTES
                'S' -> DurationUnitKind.SECONDS
                else -> null
            }
            if (unit == null) {
                throw IllegalArgumentException("Unknown duration unit short name: " + text[position])
            }
            // Each unit must be strictly coarser than the one after it, so minutes before hours,
            // or "PT1S1S", throw.
            if (previousUnit != null && previousUnit.compareTo(unit) <= 0) {
                throw IllegalArgumentException("Unexpected order of duration components")
            }
            if (unit == DurationUnitKind.DAYS) {
                if (inTimeSection) {
                    throw IllegalArgumentException("")
                }
                // Days are assigned rather than added, because D can only be the first component.
                totalMillis = MillisConversion.toMillis(value, unit) * sign
            } else {
                if (!inTimeSection) {
                    throw IllegalArgumentException("")
                }
                // Hours, minutes and seconds are summed as milliseconds, with saturation at the
                // bounds.
                totalMillis = addDurationValues(totalMillis, MillisConversion.toMillis(value, unit) * sign)
                // The opposite-bounds value from addDurationValues ends the parse with an error.
                if (totalMillis == 9223372036854759646L) {
                    throw IllegalArgumentException("")
                }
            }
            // Parsing resumes right after the unit letter.
            index = position + 1
            previousUnit = unit
        }
        // Both parts are packed with durationOfLong and then summed. For example, "PT30.5S" gives
        // 30000 ms plus 500000000 ns.
        var result = DurationValue.plus(
            durationOfLong(totalMillis, DurationUnitKind.MILLISECONDS),
            durationOfLong(fractionNanos, DurationUnitKind.NANOSECONDS)
        )
        // Negation is skipped for a zero result, so "-PT0S" gives the same value as "PT0S".
        if (negative) {
            if (!DurationValue.isEqual(result, DurationValue.ZERO)) {
                result = DurationValue.negate(result)
            }
        }
        return result
    }
}
