/*
 * Bundles many unrelated behaviours behind one class: an integer kind and a single untyped
 * delegate decide what each call means. Each constructor fixes the kind and stores the delegate.
 * Methods such as accept, apply and fetchResult branch on kind, while the others simply cast
 * delegate to the type they need, so calling a method that does not match the constructor used
 * fails with ClassCastException. The behaviours include localized media track labels, notification
 * bundle reading, RecyclerView holder position bookkeeping, merged media period preparation,
 * MP4-embedded WebVTT cue parsing, in-app event recording, consent callbacks, URI building and
 * profile installer result logging.
 */
package app.dispatch11

import account.GetAccountUseCase
import accountmodel.Account
import accountmodel.AccountStatus
import actionpayloads.PageActionPayload
import actionpayloads.PermissionResultPayload
import ai.belmetor.apm.APMPlugin
import ai.belmetor.library.networkv2.NetworkManager
import permission.AirshipRepository
import airship.CancellationHandler
import airship.PermissionStatusCallback
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import audiotracks.AudioTrackRepository
import audiotracks.DefaultAudioTrackRepository
import audiotracks.SaveCredentialsTask
import callbacks.CallbackAdapter
import com.elrifen.Callback
import com.elrifen.Error
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.au_2
import com.google.android.gms.internal.ads.o90_2
import com.google.android.gms.internal.ads.y8_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import conflicts.ConflictMessage
import consentfailure.ConsentFailure
import consentresult.ConsentResult
import crashcore.CrashReportController
import crashreporting.SettingsContinuation
import crashsettings.CrashSettings
import credentials.Credentials
import cues.CueBuilder
import cues.TextCue
import devicestate.DeviceStateRepository
import displaypayload.DisplayPayload
import config.EnvironmentProvider
import eventsink.EventSink
import eventtypes.EventType
import inappbase.InAppEvent
import inappevent.ButtonClickResolution
import inappevent.ButtonTapEvent
import inappevent.DisplayEvent
import inappevent.FormDisplayEvent
import inappevent.FormResultEvent
import inappevent.GestureEvent
import inappevent.PageActionEvent
import inappevent.PageSwipeEvent
import inappevent.PageViewEvent
import inappevent.PermissionResultEvent
import inappevent.ResolutionEvent
import inappevent.TimedOutType
import inappevent.UserDismissedType
import inappmessaging.InAppEventListener
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.functions.ObjectHelper
import io.talbelia.functions.Consumer
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.MissingFormatArgumentException
import jsonencoding.JsonEncoderConfig
import jsonencoding.JsonObjectWriter
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import managers.StateManager
import mediasource.LoaderCallback
import mediasource.SequentialLoader
import mediasource.TrackGroupList
import mediautil.ByteReader
import mediautil.MediaLog
import mediautil.MediaUtil
import mediautil.ResultConsumer
import menus.MenuCallback
import menus.MenuModel
import mergedmedia.MergedMediaPeriod
import networking.RequestBuilder
import networking.RequestParameter
import org.json.JSONArray
import org.json.JSONException
import parsing.ParseChecks
import payloads.FormResultPayload
import payloads.GesturePayload
import payloads.PageSwipePayload
import payloads.PageViewPayload
import permissions.PermissionKind
import playback.ManagedPlayer
import playback.PlayerProvider
import playbackstate.IdleReason
import playbackstate.IdleState
import playbackstate.PlaybackState
import presenters.StatusPresenter
import profiling.ProfileInstallCallback
import recycler.ItemHolder
import recycler.ItemLayoutParams
import recycler.UpdateOperation
import remoteconfig.RemoteConfigService
import resolution.ButtonDescriptor
import resolution.ResolutionRecord
import resolution.TimedOutResolution
import resolution.UserDismissedResolution
import resolutionpayload.ResolutionPayload
import rxitems.EmittedItem
import sdkerrorinfo.SDKErrorInfo
import sdkerrors.SDKError
import sdkerrors.SdkVendor
import statuscache.StatusStore
import statusmodel.StatusRecord
import store.StoreComponent
import store.StoreState
import subtitles.CueParser
import subtitles.ParseOptions
import subtitles.TimedCues
import toolbarbar.ToolbarPanelHost
import track.MimeTypeUtil
import track.TrackFormat
import app.player3.TrackGroupInfo
import usecases.GetVideoPlayerConfigUseCase
import usecases.MigrationCallback
import userprofile.UserInfo
import videoconfig.VideoPlayerConfig
import videoconfigsource.VideoPlayerConfigRepository

/**
 * Implements several callback and functional interfaces at once. Only accept, apply and
 * fetchResult look at kind; every other method relies on delegate having the right runtime type
 * for that method.
 */
class MultiTypeDispatcher : Consumer<Any?>, io.talbelia.b_2<Any?>, ProfileInstallCallback,
        CueParser, StoreComponent, LoaderCallback, Callback, Function<Any?, Any?>,
        SettingsContinuation, ConflictMessage, MenuCallback {

    /**
     * Set once by a constructor and never changed. It picks the branch in accept, apply and
     * fetchResult; for example, the Resources constructor sets 25 and the account constructor sets
     * 28.
     */
    @JvmField
    val kind: Int

    /**
     * The one collaborator every method works on. It is mutable and nullable: kinds built through
     * the int-only constructor, other than 10 and 15, and the URL constructor with a null url,
     * leave it null.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Kind 10 gets a fresh ByteReader, which parse later resets for each sample, and kind 15 gets
     * a StoreState. Any other kind leaves delegate null until something assigns it.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> this.delegate = ByteReader()
            15 -> this.delegate = StoreState()
        }
    }

    /**
     * Lets a caller pair any delegate with any kind. No check ties the two together, so the
     * pairing must match the methods that will be called.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Each typed constructor below fixes the kind that belongs to its delegate type, so callers
     * never choose the number themselves.
     */
    constructor(manager: StateManager) {
        this.kind = 5
        this.delegate = manager
    }

    /**
     * Kind 28 is not named in fetchResult, so it reaches that method's default branch, which reads
     * the account status.
     */
    constructor(getAccountUseCase: GetAccountUseCase) {
        this.kind = 28
        this.delegate = getAccountUseCase
    }

    constructor(deviceStateRepository: DeviceStateRepository) {
        this.kind = 11
        this.delegate = deviceStateRepository
    }

    constructor(audioTrackRepository: AudioTrackRepository) {
        this.kind = 29
        this.delegate = audioTrackRepository
    }

    /**
     * Kind 8 selects fetchResult's branch that checks the remote video player config against this
     * device.
     */
    constructor(getVideoPlayerConfigUseCase: GetVideoPlayerConfigUseCase) {
        this.kind = 8
        this.delegate = getVideoPlayerConfigUseCase
    }

    constructor(playerProvider: PlayerProvider) {
        this.kind = 17
        this.delegate = playerProvider
    }

    /**
     * Kind 19 selects fetchResult's branch that suspends until the display-notification permission
     * status arrives.
     */
    constructor(airshipRepository: AirshipRepository) {
        this.kind = 19
        this.delegate = airshipRepository
    }

    constructor(remoteConfigService: RemoteConfigService) {
        this.kind = 4
        this.delegate = remoteConfigService
    }

    constructor(environmentProvider: EnvironmentProvider) {
        this.kind = 2
        this.delegate = environmentProvider
    }

    constructor(listener: InAppEventListener) {
        this.kind = 16
        this.delegate = listener
    }

    /**
     * With a null url the delegate stays null. appendEncodedPath and appendQueryParameter then do
     * nothing, and buildUri returns null.
     */
    constructor(url: String?) {
        this.kind = 24
        if (url != null) {
            this.delegate = Uri.parse(url).buildUpon()
        }
    }

    constructor(delegate: Resources) {
        this.kind = 25
        this.delegate = delegate
    }

    /**
     * Kotlin resolves overloads to the most specific parameter type, so this constructor only
     * applies to arguments that match none of the typed constructors above.
     */
    constructor(delegate: Any) {
        this.kind = 23
        this.delegate = delegate
    }

    /**
     * Copies the bundle's mappings, so later changes to the caller's bundle do not affect the get
     * methods below.
     */
    constructor(bundle: Bundle) {
        this.kind = 6
        this.delegate = Bundle(bundle)
    }

    companion object {
        @JvmField
        var instance: MultiTypeDispatcher? = null

        /**
         * True only when the value is exactly the string "1" under either key form, "gcm.n.e" or
         * its "gcm.notification." spelling. Missing keys and any other value give false.
         */
        @JvmStatic
        fun isNotification(bundle: Bundle): Boolean {
            return "1" == bundle.getString("gcm.n.e")
                    || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        /**
         * Used only to make log messages shorter. It drops the six-character prefix, so
         * "gcm.n.title" becomes "title", and returns any other key unchanged.
         */
        @JvmStatic
        fun userFriendlyKey(key: String): String {
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }

        /**
         * Unparcelling the extra can throw a RuntimeException. That case is logged and treated the
         * same as an absent extra, giving null.
         */
        @JvmStatic
        fun getKeyEvent(intent: Intent): KeyEvent? {
            val extras = intent.extras
            if (extras != null) {
                try {
                    if (extras.containsKey("android.intent.extra.KEY_EVENT")) {
                        return extras.getParcelable<KeyEvent>("android.intent.extra.KEY_EVENT")
                    }
                } catch (e: RuntimeException) {
                    MediaLog.warn("DefaultActionFactory", "Failed to get parcelable key event", e)
                }
            }
            return null
        }
    }

    /**
     * Works in three steps: infer the track type, build a type-specific label from localized
     * parts, and, when every part is empty, fall back to an "unknown" string that may include the
     * language code. The delegate must be Resources.
     */
    fun getTrackLabel(trackFormat: TrackFormat): String {
        val resources = this.delegate as Resources
        val sampleMimeType: String? = trackFormat.sampleMimeType
        val bitrate = trackFormat.bitrate
        val channelCount = trackFormat.channelCount
        val height = trackFormat.height
        val width = trackFormat.width
        val codecs: String? = trackFormat.codecs
        var trackType: Int
        // Track types: -1 unknown, 1 audio, 2 video.
        val trackTypeFromSampleMimeType: Int = MimeTypeUtil.getTrackType(sampleMimeType)
        // The sample MIME type decides the type whenever it is recognised. Only when it gives -1
        // are the codecs string, then the dimensions, then the audio fields consulted.
        if (trackTypeFromSampleMimeType != -1) {
            trackType = trackTypeFromSampleMimeType
        } else {
            // Splits the codecs string and maps each codec to a MIME type. Video is tested before
            // audio, so a codecs string that lists one video and one audio codec makes the track
            // video.
            val videoCodec: String? = codecs?.let { codecs ->
                MediaUtil.splitCodecs(codecs)
            }?.find { codec ->
                val mimeType: String? = MimeTypeUtil.getMediaMimeType(codec)
                mimeType != null && MimeTypeUtil.isVideo(mimeType)
            }
            if (videoCodec != null) {
                trackType = 2
            } else {
                val audioCodec: String? = codecs?.let { codecs ->
                    MediaUtil.splitCodecs(codecs)
                }?.find { codec ->
                    val mimeType: String? = MimeTypeUtil.getMediaMimeType(codec)
                    mimeType != null && MimeTypeUtil.isAudio(mimeType)
                }
                if (audioCodec != null) {
                    trackType = 1
                } else if (width != -1 || height != -1) {
                    trackType = 2
                } else if (channelCount != -1 || trackFormat.sampleRate != -1) {
                    trackType = 1
                } else {
                    trackType = -1
                }
            }
        }

        // Chooses the label parts by track type. Unknown types get only the language and role
        // label.
        val label: String =
            when (trackType) {
                2 -> {
                    // Builds the video label from the role label, the resolution (only when both
                    // width and height are known) and the bitrate. The bitrate is divided by
                    // 1,000,000 before formatting, so 2500000 bit/s is passed as 2.5.
                    joinNonEmpty(
                        this.buildRoleLabel(trackFormat),
                        // Width and height.
                        if (width == -1 || height == -1) "" else resources.getString(
                            R.string.exo_track_resolution,
                            width,
                            height
                        ),
                        // Bitrate.
                        if (bitrate == -1) ""
                        else resources.getString(R.string.exo_track_bitrate, bitrate / 1000000f)
                    )
                }
                // Builds the audio label from language and role, the channel layout and the
                // bitrate. Counts below 1, including -1, add no channel part. 1 is mono, 2 is
                // stereo, 6 or 7 is 5.1, 8 is 7.1, and 3 to 5 or more than 8 use the generic
                // surround string.
                1 -> joinNonEmpty(
                    this.buildLanguageLabel(trackFormat),
                    // Channel count.
                    if ((channelCount == -1) or (channelCount < 1)) "" else
                        when (channelCount) {
                            1 -> resources.getString(R.string.exo_track_mono)
                            2 -> resources.getString(R.string.exo_track_stereo)
                            6, 7 -> resources.getString(R.string.exo_track_surround_5_point_1)
                            8 -> resources.getString(R.string.exo_track_surround_7_point_1)
                            else -> resources.getString(R.string.exo_track_surround)
                        },
                    // Bitrate.
                    if (bitrate == -1) ""
                    else resources.getString(R.string.exo_track_bitrate, bitrate / 1000000f)
                )
                else -> this.buildLanguageLabel(trackFormat)
            }
        // An empty label means no part was known, so the code drops to the language-code fallback
        // below.
        if (label.isNotEmpty()) {
            return label
        }
        val trackId: String? = trackFormat.language
        // A null or whitespace-only language gives the plain "unknown" string. Otherwise the raw
        // code, not a display name, is put into exo_track_unknown_name.
        return if (trackId == null || trackId.trim { it <= ' ' }.isEmpty()) {
            resources.getString(R.string.exo_track_unknown)
        } else {
            resources.getString(R.string.exo_track_unknown_name, trackId)
        }
    }

    /**
     * Turns the language code into a display name in the device's display locale. Empty codes and
     * "und" give no language part. The role label is appended to the name, and when both are empty
     * the format's own label is used.
     */
    fun buildLanguageLabel(trackFormat: TrackFormat): String {
        val languageCode: String =
            if (TextUtils.isEmpty(trackFormat.language) || "und" == trackFormat.language) "" else Locale.forLanguageTag(trackFormat.language)
                .getDisplayName(Locale.getDefault(Locale.Category.DISPLAY))
        val language1: String =
            // Capitalizes the first code point of the display name.
            if (languageCode.isNotEmpty()) {
                try {
                    // Measuring by code points keeps a character outside the Basic Multilingual
                    // Plane whole when it is uppercased. If the index is out of range, the name is
                    // kept unchanged.
                    val offsetFirst = languageCode.offsetByCodePoints(0, 1)
                    languageCode.substring(
                        0,
                        offsetFirst
                    ).uppercase(Locale.getDefault(Locale.Category.DISPLAY)) + languageCode.substring(
                        offsetFirst
                    )
                } catch (ue: IndexOutOfBoundsException) {
                    languageCode
                }
            } else {
                languageCode
            }
        val joinedLabel = joinNonEmpty(language1, this.buildRoleLabel(trackFormat))
        // Reached only when both language and role are empty. The !! is reached only after
        // TextUtils.isEmpty has ruled out a null or empty label.
        return if (TextUtils.isEmpty(joinedLabel)) {
            if (
                TextUtils.isEmpty(trackFormat.label)
            ) "" else trackFormat.label!!
        } else joinedLabel
    }

    /**
     * Adds one localized string for each role bit that is set, always in the order alternate,
     * supplementary, commentary, captions. For example, roleFlags 6 gives the alternate and
     * supplementary strings joined through exo_item_list. A value of 0 gives "".
     */
    fun buildRoleLabel(trackFormat: TrackFormat): String {
        val resources = this.delegate as Resources
        var roleLabel: String = ""
        // Role flags: 2 alternate, 4 supplementary, 8 commentary, 0x440 captions or music and sound description.
        if ((trackFormat.roleFlags and 2) != 0) {
            roleLabel = resources.getString(R.string.exo_track_role_alternate)
        }
        if ((trackFormat.roleFlags and 4) != 0) {
            roleLabel = joinNonEmpty(
                roleLabel,
                resources.getString(R.string.exo_track_role_supplementary)
            )
        }
        if ((trackFormat.roleFlags and 8) != 0) {
            roleLabel = joinNonEmpty(roleLabel, resources.getString(R.string.exo_track_role_commentary))
        }
        if ((trackFormat.roleFlags and 0x440) != 0) {
            roleLabel = joinNonEmpty(
                roleLabel,
                resources.getString(R.string.exo_track_role_closed_captions)
            )
        }
        return roleLabel
    }

    /**
     * Joins the non-empty items using the localized list format.
     */
    fun joinNonEmpty(vararg items: String): String {
        // Empty items are skipped. The first non-empty item is taken as it is, and each later one
        // is folded in with exo_item_list. For example, ("", "English", "Stereo") becomes
        // "English" and then the formatted pair of "English" and "Stereo".
        var accumulator = ""
        for (item in items) {
            accumulator =
                if (item.isNotEmpty())
                    if (TextUtils.isEmpty(accumulator)) item
                    else (this.delegate as Resources).getString(R.string.exo_item_list, accumulator, item)
                else accumulator
        }
        return accumulator
    }

    /**
     * The result type depends on kind: kind 8 returns a Boolean, kind 19 returns whatever the
     * permission callback resumes with, and every other kind returns an AccountStatus or null.
     */
    suspend fun fetchResult(): Any? {
        when (kind) {
            8 -> {
                val client = this.delegate as GetVideoPlayerConfigUseCase
                // A null config leaves matches false, so a missing config never counts as a match.
                val config = (client.configRepository as VideoPlayerConfigRepository).getConfig() as VideoPlayerConfig?
                var matches = false
                if (config != null) {
                    val sdkVersions = config.sdkVersions
                    val deviceModels = config.deviceModels
                    val sdkInt = Build.VERSION.SDK_INT
                    val model = Build.MODEL
                    var supported = true
                    // When both lists are empty, the code takes the contains test on an empty
                    // list, which gives false. With only SDK versions listed, the result is
                    // whether the current SDK is listed. With only models listed, at least one
                    // entry must pass the kotlin.text.u.w check against Build.MODEL. Example:
                    // versions [33] with no models gives true on SDK 33 and false on SDK 34.
                    if (sdkVersions.isEmpty() || deviceModels.isEmpty()) {
                        if (deviceModels.isEmpty()) {
                            supported = sdkVersions.contains(sdkInt)
                        } else if (deviceModels.firstOrNull { kotlin.text.u.w(it, model, false) } == null) {
                            supported = false
                        }
                    } else {
                        // When both lists are filled, the SDK must be listed and some model entry
                        // must pass the check. Either failure makes the result false.
                        val sdkSupported = sdkVersions.contains(sdkInt)
                        if (deviceModels.firstOrNull { kotlin.text.u.w(model, it, false) } == null || !sdkSupported) {
                            supported = false
                        }
                    }
                    matches = supported
                }
                return matches
            }
            19 -> {
                val delegate = this.delegate as AirshipRepository
                // Suspends the coroutine. The callback receives the continuation and resumes it
                // with the permission status, and a handler is registered in case the coroutine is
                // cancelled while waiting.
                return suspendCancellableCoroutine<Any?> { resultAwaiter ->
                    delegate.airship.permissionsManager.checkPermissionStatus(
                        PermissionKind.DISPLAY_NOTIFICATIONS,
                        PermissionStatusCallback(resultAwaiter, 0)
                    )
                    resultAwaiter.invokeOnCancellation(CancellationHandler.instance)
                }
            }
            else -> {
                // Used by kind 28 and by any other kind not named above. A null account gives null
                // rather than a status.
                val coroutineHelper = this.delegate as GetAccountUseCase
                val account = coroutineHelper.execute() as Account?
                return if (account != null) AccountStatus.fromValue(account.status) else null
            }
        }
    }

    /**
     * A player id that is not registered gives false. A missing controller or state counts as
     * IdleState, so only a known non-idle playback state gives true.
     */
    suspend fun hasActivePlayerState(player: String): Boolean {
        val playerService = this.delegate as PlayerProvider
        val uiState = playerService.players.get(player) as ManagedPlayer?
        return if (uiState != null) {
            val observablePlayerInput = uiState.controller
            val playerInput: PlaybackState =
                (observablePlayerInput?.state?.value as PlaybackState?) ?: IdleState(IdleReason.DEFAULT)
            playerInput !is IdleState
        } else {
            false
        }
    }

    /**
     * Suspends until SaveCredentialsTask has run on the repository's dispatcher. The delegate must
     * be the DefaultAudioTrackRepository implementation; any other AudioTrackRepository fails the
     * second cast.
     */
    suspend fun submitCredentials(id: Credentials): Any? {
        val delegate =
            this.delegate as AudioTrackRepository
        val login = id.login
        val password = id.password
        val repo = delegate as DefaultAudioTrackRepository
        withContext(
            repo.dispatcher,
            SaveCredentialsTask(
                repo, login, password,
                null,
                1
            )
        )
        return Unit
    }

    /**
     * Marks attached and cached holders whose position is in the half-open range [positionStart,
     * positionStart + itemCount) as needing an update. For example, start 3 with count 2 affects
     * positions 3 and 4. The payload goes only to attached holders.
     */
    fun notifyItemRangeChanged(
        positionStart: Int, itemCount: Int,
        payload: Any?,
    ) {
        val recyclerView = this.delegate as RecyclerView
        val childCount: Int = recyclerView.f.getChildCount()
        val msgPayload: Any? = payload
        val positionEnd: Int = positionStart + itemCount
        for (i in 0 until childCount) {
            val child: View = recyclerView.f.getChildAt(i)
            val holder: ItemHolder? = RecyclerView.N(child)
            // Holders that report shouldIgnore are never flagged or given payloads.
            if (holder == null || holder.shouldIgnore()) {
                continue
            }
            if ((holder.position >= positionStart) && (holder.position < positionEnd)) {
                // 2: update, 1024: full update without payloads.
                holder.addFlags(2)
                // 0x400 is the same bit as 1024. A holder already marked for a full update
                // therefore stops collecting payloads, and a null payload always marks a full
                // update.
                if (msgPayload == null) {
                    holder.addFlags(1024)
                } else if ((0x400 and holder.flags) == 0) {
                    // The payload list is created on first use. The unmodifiable view wraps that
                    // same list, so payloads added later can be seen through it.
                    if (holder.payloads == null) {
                        holder.payloads = ArrayList()
                        holder.unmodifiedPayloads = Collections.unmodifiableList(
                            holder.payloads
                        )
                    }
                    holder.payloads.add(msgPayload)
                }
                (child.layoutParams as ItemLayoutParams).insetsDirty = true
            }
        }
        // Now process our view caches too
        val recyclerPool = recyclerView.c
        val size = (recyclerPool.f as ArrayList<*>).size
        for (i in size - 1 downTo 0) {
            val candidate: ItemHolder? = (recyclerPool.f as ArrayList<*>)[i] as ItemHolder?
            if (candidate != null) {
                val candidatePosition = candidate.position
                if (candidatePosition >= positionStart && candidatePosition < positionEnd) {
                    // Cached holders in range get the update flag and are passed by index to
                    // recyclerPool.i. They receive no payload.
                    candidate.addFlags(2)
                    recyclerPool.i(i)
                }
            }
        }
        recyclerView.W0 = true
    }

    /**
     * Shifts every holder at or after positionStart by itemCount, both attached and cached. For
     * example, inserting 2 items at 5 moves a holder at 5 to 7 and leaves a holder at 4 where it
     * is. A layout is then requested.
     */
    fun offsetPositionsForInsert(positionStart: Int, itemCount: Int) {
        val recyclerView = this.delegate as RecyclerView
        val childCount: Int = recyclerView.f.getChildCount()
        for (i in 0 until childCount) {
            val holder: ItemHolder? = RecyclerView.N(recyclerView.f.getChildAt(i))
            if (holder == null || holder.shouldIgnore()) continue
            if (holder.position >= positionStart) {
                if (RecyclerView.m1) {
                    Log.d(
                        "RecyclerView", ("offsetPositionRecordsForInsert attached child "
                                + i + " holder " + holder + " now at position " + (holder.position + itemCount)))
                }
                holder.offsetPosition(itemCount, false)
                // structureChanged is set only when an attached holder actually moved. Cached
                // holders are shifted below without setting it.
                recyclerView.S0.structureChanged = true
            }
        }

        val recyclerPool = recyclerView.c
        val length: Int = (recyclerPool.f as ArrayList<*>).size
        for (i in 0 until length) {
            val holder: ItemHolder? = (recyclerPool.f as ArrayList<*>)[i] as ItemHolder?
            if (holder != null && holder.position >= positionStart) {
                if (RecyclerView.m1) {
                    Log.d(
                        "RecyclerView",
                        "offsetPositionRecordsForInsert cached " + i + " holder " + holder + " now at position " + (holder.position + itemCount)
                    )
                }
                holder.offsetPosition(itemCount, false)
            }
        }
        recyclerView.requestLayout()
        recyclerView.V0 = true
    }

    /**
     * Records a single-item move. The holder at from jumps by to - from, and every other holder in
     * the inclusive range shifts one step toward the vacated slot. Moving 2 to 5 maps 2 to 5 and
     * 3, 4, 5 to 2, 3, 4; moving 5 to 2 maps 5 to 2 and 2, 3, 4 to 3, 4, 5.
     */
    fun offsetPositionsForMove(from: Int, to: Int) {
        val recyclerView = this.delegate as RecyclerView
        val childCount: Int = recyclerView.f.getChildCount()

        val start: Int = if (from < to) from else to
        val end: Int = if (from < to) to else from
        val inBetweenOffset: Int = if (from < to) -1 else 1

        for (i in 0 until childCount) {
            val holder: ItemHolder? = RecyclerView.N(recyclerView.f.getChildAt(i))
            if (holder == null) {
                continue
            }
            val position: Int = holder.position
            if (position >= start && position <= end) {
                if (RecyclerView.m1) {
                    Log.d(
                        "RecyclerView",
                        "offsetPositionRecordsForMove attached child $i holder $holder"
                    )
                }
                if (holder.position == from) {
                    holder.offsetPosition(to - from, false)
                } else {
                    holder.offsetPosition(inBetweenOffset, false)
                }
                recyclerView.S0.structureChanged = true
            }
        }

        // Now process our view caches too
        val start2: Int = if (from < to) from else to
        val end2: Int = if (from < to) to else from
        // The cached-holder pass recomputes the same range and step as the attached pass, so both
        // agree on the new positions.
        val inBetweenOffset2: Int = if (from < to) -1 else 1

        val recyclerPool = recyclerView.c
        val length: Int = (recyclerPool.f as ArrayList<*>).size
        for (i in 0 until length) {
            val holder: ItemHolder? = (recyclerPool.f as ArrayList<*>)[i] as ItemHolder?
            if (holder == null) {
                continue
            }
            val position: Int = holder.position
            if (position >= start2 && position <= end2) {
                if (holder.position == from) {
                    holder.offsetPosition(
                        to - from, false
                    )
                } else {
                    holder.offsetPosition(inBetweenOffset2, false)
                }
                if (RecyclerView.m1) {
                    Log.d(
                        "RecyclerView",
                        "offsetPositionRecordsForMove cached child $i holder $holder"
                    )
                }
            }
        }

        recyclerView.requestLayout()
        recyclerView.V0 = true
    }

    /**
     * Each child period calls this when it is ready. Only the last call, when the pending count
     * reaches zero, builds the merged track groups and notifies the outer callback, so onPrepared
     * fires once.
     */
    fun onChildPrepared() {
        val mergedPeriod = this.delegate as MergedMediaPeriod
        // Pre-decrement: with three children the first two calls return early and the third goes
        // on.
        if (--mergedPeriod.pendingChildPrepareCount > 0) {
            return
        }
        // The first pass only counts groups, so the array can be sized exactly before it is
        // filled. For example, periods with 2 and 3 groups give 5 slots.
        var totalTrackGroupCount = 0
        for (period in mergedPeriod.periods) {
            period.assertPrepared()
            totalTrackGroupCount += period.trackGroups.length
        }
        val trackGroups = arrayOfNulls<TrackGroupInfo>(totalTrackGroupCount)
        var trackGroupIndex = 0
        // Fills the slots in period order. With groups of 2 and 3, indices 0 and 1 come from the
        // first period and indices 2 to 4 from the second.
        for (period in mergedPeriod.periods) {
            period.assertPrepared()
            val periodTrackGroupCount = period.trackGroups.length
            var j = 0
            while (j < periodTrackGroupCount) {
                period.assertPrepared()
                trackGroups[trackGroupIndex] = period.trackGroups.get(j)
                j++
                trackGroupIndex++
            }
        }
        // The merged list is stored before onPrepared is called, so the callback can read it.
        mergedPeriod.mergedTrackGroups = TrackGroupList(trackGroups)
        mergedPeriod.callback.onPrepared(mergedPeriod)
    }

    /**
     * Returns a copy that keeps only keys beginning with "google.c.a." and the key "from". Keys
     * are read from a snapshot of the original bundle while removals happen only on the copy, so
     * the stored bundle is never changed.
     */
    fun stripNonGoogleExtras(): Bundle {
        val bundle: Bundle = this.delegate as Bundle
        val filtered: Bundle = Bundle(bundle)
        for (key in bundle.keySet().toList()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                filtered.remove(key)
            }
        }
        return filtered
    }

    /**
     * Turns each known event type into a payload and records it to the sink with the event's
     * context. Types not listed are ignored. Resolution events then also notify the listener:
     * button clicks pass the button's cancels flag, while dismissals and timeouts pass false.
     */
    fun onInAppEvent(event: InAppEvent) {
        val listener = this.delegate as InAppEventListener
        val sink = listener.sink as EventSink
        val timedOut = TimedOutType.instance
        val userDismissed = UserDismissedType.instance
        if (event is DisplayEvent) {
            sink.record(DisplayPayload(event.data), event.context)
        } else if (event is ResolutionEvent) {
            val displayTime = event.displayTime
            val context = event.context
            val resolution = event.resolution
            if (resolution is ButtonClickResolution) {
                val button = ButtonDescriptor(resolution.identifier, resolution.description)
                val record = ResolutionRecord(button, displayTime, null)
                sink.record(ResolutionPayload(record), context)
            } else if (resolution == userDismissed) {
                val record = ResolutionRecord(UserDismissedResolution.instance, displayTime, null)
                sink.record(ResolutionPayload(record), context)
            } else if (resolution == timedOut) {
                val record = ResolutionRecord(TimedOutResolution.instance, displayTime, null)
                sink.record(ResolutionPayload(record), context)
            }
        } else if (event is ButtonTapEvent) {
            sink.record(au_2(event.data), event.context)
        } else if (event is FormDisplayEvent) {
            sink.record(o90_2(event.data), event.context)
        } else if (event is FormResultEvent) {
            sink.record(FormResultPayload(event.data), event.context)
        } else if (event is GestureEvent) {
            sink.record(GesturePayload(event.data), event.context)
        } else if (event is PageActionEvent) {
            sink.record(PageActionPayload(event.data), event.context)
        } else if (event is PageSwipeEvent) {
            sink.record(PageSwipePayload(event.data), event.context)
        } else if (event is PageViewEvent) {
            // The page-view payload is filled in through its fields rather than its constructor,
            // and its type is set explicitly.
            val pageView = PageViewPayload(0)
            pageView.data = event.data
            pageView.type = EventType.IN_APP_PAGE_VIEW
            sink.record(pageView, event.context)
        } else if (event is PermissionResultEvent) {
            sink.record(PermissionResultPayload(event.data), event.context)
        }
        // This check runs after recording, so the listener hears of a resolution only after the
        // sink has recorded it.
        if (event is ResolutionEvent) {
            val resolution = event.resolution
            if (resolution is ButtonClickResolution) {
                listener.onResolved(resolution.cancels)
                return
            }
            if (resolution == userDismissed) {
                listener.onResolved(false)
                return
            }
            if (resolution == timedOut) {
                listener.onResolved(false)
            }
        }
    }

    /**
     * When the toolbar's overflow menu is showing, the panel is reported as closed. Otherwise it
     * is reported as opened only if onPreparePanel returns true.
     */
    override fun onMenuModeChange(menu: MenuModel?) {
        val host = this.delegate as ToolbarPanelHost
        val windowCallback = host.windowCallback
        if (host.decorToolbar.toolbar.isOverflowMenuShowing()) {
            windowCallback.onPanelClosed(108, menu)
            return
        }
        if (windowCallback.onPreparePanel(0, null, menu)) {
            windowCallback.onMenuOpened(108, menu)
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            1 -> {
                if (value == null) {
                    (this.delegate as APMPlugin).sessionHandler
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            else -> {
                // Looks up the status for the key. When the store has no instance or no record for
                // that key, a fresh StatusRecord with state 5 is used instead. The status is
                // stored on the presenter before it is rendered.
                val key = value as String?
                val presenter = this.delegate as StatusPresenter
                val status: StatusRecord?
                if (StatusStore.getInstance() != null && StatusStore.find(key) != null) {
                    status = StatusStore.find(key)
                } else {
                    status = StatusRecord()
                    status.state = 5
                }
                presenter.currentStatus = status
                if (status != null) {
                    presenter.render(status)
                }
            }
        }
    }

    /**
     * Kind 20 spreads a two-element array over a BiFunction; any other size throws, for example
     * "Array of size 2 expected but got 3". Other kinds map the value through the delegate
     * Function and require an Iterable result.
     */
    override fun apply(value: Any?): Any? {
        when (kind) {
            20 -> {
                val values = value as Array<*>
                if (values.size != 2) {
                    val message = "Array of size 2 expected but got " + values.size
                    throw IllegalArgumentException(message)
                }
                return (this.delegate as BiFunction<Any?, Any?, Any?>).apply(values[0], values[1])
            }
            else -> {
                val mapped = (this.delegate as Function<Any?, Any?>).apply(value)
                // A null mapper result fails here with the given message before the cast to
                // Iterable is reached.
                ObjectHelper.requireNonNull(mapped, "The mapper returned a null Iterable")
                val iterable = mapped as Iterable<*>
                return io.reactivex.internal.operators.completable.o_2(iterable, 4)
            }
        }
    }

    /**
     * Always returns false, so selecting a menu item is never handled here.
     */
    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?): Boolean {
        return false
    }

    /**
     * Sends a PUT to "/migrate_uuid" carrying the old and new UUIDs and the user's name and email.
     * The outcome is delivered to the given callback through a CallbackAdapter.
     */
    fun migrateUuid(oldUuid: String?, newUuid: String?, callback: MigrationCallback?) {
        val builder = RequestBuilder()
        builder.shorten = false
        builder.endpoint = "/migrate_uuid"
        builder.method = "PUT"
        builder.addParameter(RequestParameter("old_uuid", oldUuid))
        builder.addParameter(RequestParameter("new_uuid", newUuid))
        builder.addParameter(RequestParameter("name", UserInfo.getName()))
        builder.addParameter(RequestParameter("email", UserInfo.getEmail()))
        val request = builder.build()
        (this.delegate as NetworkManager).doRequest("CORE", 1, request, CallbackAdapter(callback, 24))
    }

    /**
     * Forwards the request with the merged period itself as the source, so the outer callback only
     * ever sees the merged period.
     */
    override fun onContinueLoadingRequested(loader: SequentialLoader?) {
        val mergedPeriod = this.delegate as MergedMediaPeriod
        mergedPeriod.callback.onContinueLoadingRequested(mergedPeriod)
    }

    /**
     * Does nothing when the builder is null, which happens when the URL constructor was given
     * null.
     */
    fun appendEncodedPath(path: String?) {
        val uriBuilder = this.delegate as Uri.Builder?
        uriBuilder?.appendEncodedPath(path)
    }

    /**
     * Parses one sample of MP4-embedded WebVTT. Each top-level box starts with a 4-byte size that
     * includes its 8-byte header, followed by a 4-byte type. Cue boxes are broken into child boxes
     * for settings and text, and all other boxes are skipped. All cues found are handed to output
     * together.
     */
    override fun parse(
        data: ByteArray?,
        offset: Int,
        length: Int,
        options: ParseOptions?,
        output: ResultConsumer,
    ) {
        val reader = this.delegate as ByteReader
        // Setting the limit to offset + length keeps reading within the given slice. Reading then
        // starts at offset.
        reader.reset(length + offset, data)
        reader.setPosition(offset)
        val cues = ArrayList<TextCue>()
        while (reader.bytesLeft() > 0) {
            // Every top-level box needs a full 8-byte header. With fewer than 8 bytes left, the
            // check receives false.
            ParseChecks.checkInput("Incomplete Mp4Webvtt Top Level box header found.", reader.bytesLeft() >= 8)
            var remainingBoxBytes = reader.readInt()
            // 'vttc' cue box
            if (reader.readInt() == 1987343459) {
                // Subtracting the header leaves the bytes of the child boxes. For example, a cue
                // box of size 40 leaves 32.
                remainingBoxBytes -= 8
                var text: CharSequence? = null
                var builder: CueBuilder? = null
                while (remainingBoxBytes > 0) {
                    ParseChecks.checkInput("Incomplete vtt cue box header found.", remainingBoxBytes >= 8)
                    val childBoxSize = reader.readInt()
                    val childBoxType = reader.readInt()
                    remainingBoxBytes -= 8
                    // A child box's payload is its size minus 8. For example, a child of size 20
                    // gives 12 bytes, which are decoded as UTF-8 from the reader's current
                    // position and then skipped.
                    val payloadLength = childBoxSize - 8
                    val boxPayload = String(reader.data, reader.position, payloadLength, StandardCharsets.UTF_8)
                    reader.skipBytes(payloadLength)
                    remainingBoxBytes -= payloadLength
                    // 'sttg' settings box
                    if (childBoxType == 1937011815) {
                        // A settings box builds a new cue builder from its settings text. The
                        // continue skips the text check for this child.
                        val settingsBuilder = y8_2()
                        WebvttCueReader.parseSettings(boxPayload, settingsBuilder)
                        builder = settingsBuilder.a()
                        continue
                    }
                    // 'payl' text box
                    if (childBoxType == 1885436268) {
                        // The text payload is trimmed of surrounding whitespace and parsed with no
                        // cue id and an empty style list.
                        text = WebvttCueReader.parseText(null, boxPayload.trim { it <= ' ' }, Collections.EMPTY_LIST)
                    }
                }
                // A cue box that has no text child still produces a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                // When settings were present, their builder gets the text and its text alignment
                // is cleared. Otherwise a default builder is made from the text alone.
                val cue: TextCue = if (builder != null) {
                    builder.text = text
                    builder.textAlignment = null
                    builder.build()
                } else {
                    val defaultBuilder = y8_2()
                    defaultBuilder.c = text
                    defaultBuilder.a().build()
                }
                cues.add(cue)
                continue
            }
            // For a box that is not a cue, the header has already been read, so only the rest is
            // skipped. For example, a box of size 16 skips 8 more bytes.
            remainingBoxBytes -= 8
            reader.skipBytes(remainingBoxBytes)
        }
        // Output receives exactly one result per call, even when the cue list is empty.
        output.accept(TimedCues(-9223372036854775807L, -9223372036854775807L, cues))
    }

    /**
     * Does nothing when the builder is null.
     */
    fun appendQueryParameter(
        labelKey: String?,
        labelValue: String?,
    ) {
        val uriBuilder = this.delegate as Uri.Builder?
        uriBuilder?.appendQueryParameter(labelKey, labelValue)
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Returns null when no URI builder was created.
     */
    fun buildUri(): Uri? {
        val uriBuilder = this.delegate as Uri.Builder?
        return if (uriBuilder != null) {
            return uriBuilder.build()
        } else {
            null
        }
    }

    /**
     * Includes the delegate's string form in the message. For example, a delegate of "abc" gives
     * "attempted to overwrite the existing value 'abc'".
     */
    override fun describe(): String {
        return "attempted to overwrite the existing value '" + this.delegate + "'"
    }

    /**
     * Maps a profile-install result code to its name; 9 and any code not listed give an empty
     * name. Codes 6, 7 and 8 are logged as errors together with the exception; all others are
     * logged at debug level. The code is always passed on to the receiver afterwards.
     */
    override fun onResultReceived(
        resultCode: Int, exception: Any?
    ) {
        val resultName =
            when (resultCode) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }
        if ((resultCode == 6) ||
            (resultCode == 7)
            || (resultCode == 8)
        ) {
            Log.e("ProfileInstaller", resultName, exception as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultName)
        }
        (this.delegate as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun onError(
        error: Error
    ) {
        // Turns each SDK error variant into an SDKErrorInfo, keeping the message where the variant
        // has one, and tags it with the ELRIFEN vendor. The continuation is resumed with a
        // successful ConsentResult of false, so the waiting coroutine receives the failure as a
        // value instead of an exception.
        val continuation = this.delegate as CancellableContinuation<Any?>
        val errorInfo = when (error) {
            Error.AlreadyEnabled -> {
                SDKErrorInfo(
                    SDKError.ALREADY_ENABLED
                )
            }

            is Error.InteractionRetrievalError -> {
                SDKErrorInfo(
                    SDKError.INTERACTION_RETRIEVAL_ERROR, error.message
                )
            }

            is Error.InternalError -> {
                SDKErrorInfo(
                    SDKError.INTERNAL_ERROR, error.message
                )
            }

            is Error.InvalidParameters -> {
                SDKErrorInfo(
                    SDKError.INVALID_PARAMS, error.message
                )
            }

            Error.NoNetworkConnectionError -> with(error) {
                SDKErrorInfo(
                    SDKError.NO_NETWORK_CONNECTION
                )
            }

            Error.NotEnabled -> with(error) {
                SDKErrorInfo(
                    SDKError.NOT_ENABLED
                )
            }

            is Error.UnsupportedAndroidAPI -> {
                SDKErrorInfo(
                    SDKError.UNSUPPORTED_ANDROID_API, error.message
                )
            }
        }.forVendor(SdkVendor.ELRIFEN)
        continuation.resumeWith(
            Result.success(
                ConsentResult(
                    false, ConsentFailure(errorInfo)
                )
            )
        )
    }

    /**
     * Resumes the waiting coroutine with a ConsentResult of true and no failure.
     */
    override fun onSuccess() {
        val continuation = this.delegate as CancellableContinuation<Any?>
        continuation.resumeWith(
            Result.success(
                ConsentResult(
                    true, null
                )
            )
        )
    }

    /**
     * Sends each update to the matching handler on recyclerView.n, passing positionStart and
     * itemCount as they are. Command values other than the four listed are ignored.
     */
    fun dispatchUpdate(update: UpdateOperation) {
        val recyclerView = this.delegate as RecyclerView
        // Commands: 1 add, 2 remove, 4 update, 8 move.
        when (update.command) {
            1 -> {
                recyclerView.n.onItemsAdded(
                    update.positionStart, update.itemCount
                )
            }

            2 -> {
                recyclerView.n.onItemsRemoved(
                    update.positionStart, update.itemCount
                )
            }

            4 -> {
                recyclerView.n.onItemsUpdated(
                    update.positionStart, update.itemCount
                )
            }

            8 -> {
                recyclerView.n.onItemsMoved(
                    update.positionStart, update.itemCount
                )
            }
        }
    }

    fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            // The writer takes all of its encoders and the null-value setting from the delegate
            // config. It is closed and then flushed so the buffered output reaches the
            // StringWriter before it is read.
            val config = this.delegate as JsonEncoderConfig
            val encoder = JsonObjectWriter(
                writer,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues
            )
            encoder.add(value)
            encoder.close()
            encoder.jsonWriter.flush()
        } catch (e: IOException) {
            // Whatever was written so far is returned.
        }
        return writer.toString()
    }

    override fun r(emitter: io.talbelia.internal.operators.observable.a_2<Any?>) {
        // Every subscription receives the same stored delegate object.
        emitter.d(this.delegate as EmittedItem)
        emitter.a()
    }

    /**
     * Searches the attached children for a holder at the given position that is not removed. It
     * stops at the first one that is not hidden. A hidden match is kept only as a fallback, and
     * that fallback then gives null, so a hidden holder is never returned. Example: if two holders
     * are at position 3 and the first is hidden, the second is returned.
     */
    fun findAttachedHolder(position: Int): ItemHolder? {
        val recyclerView = this.delegate as RecyclerView
        val childCount: Int = recyclerView.f.getChildCount()
        var candidate: ItemHolder? = null
        for (i in 0 until childCount) {
            val holder: ItemHolder? = RecyclerView.N(recyclerView.f.getChildAt(i))
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                if (!(recyclerView.f.hiddenViews as ArrayList<*>).contains(holder.itemView)) {
                    candidate = holder
                    break
                }
                candidate = holder
            }
        }
        if (candidate != null) {
            if (!(recyclerView.f.hiddenViews as ArrayList<*>).contains(candidate.itemView)) {
                return candidate
            }
            if (RecyclerView.m1) {
                Log.d("RecyclerView", "assuming view holder cannot be find because it is hidden")
            }
        }
        return null
    }

    fun getBoolean(key: String): Boolean {
        val value = getString(key)
        // True for "1" or for "true" in any letter case. Any other value, or a missing key, gives
        // false.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * A missing or empty value gives null. A value that is not an integer is logged with the short
     * key and also gives null. For example, "12" gives 12 and "1.5" gives null.
     */
    fun getInteger(key: String): Int? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                LogInstrumentation.w(
                    "NotificationParams",
                    "Couldn't parse value of " + userFriendlyKey(key) + "(" + value + ") into an int"
                )
                return null
            }
        }
        return null
    }

    /**
     * A missing or empty value gives null. Malformed JSON is logged and also gives null, which
     * callers treat as having no array.
     */
    fun getJSONArray(key: String): JSONArray? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                LogInstrumentation.w(
                    "NotificationParams",
                    "Malformed JSON for key " + userFriendlyKey(key) + ": " + value + ", falling back to default"
                )
                return null
            }
        }
        return null
    }

    /**
     * Tries a literal value first. If there is none, key + "_loc_key" must name a string resource
     * in packageName, and key + "_loc_args" can supply format arguments as a JSON array. Every
     * lookup goes through getString, so "gcm.n." keys also match their "gcm.notification." forms.
     */
    fun getLocalizedString(resources: Resources, packageName: String?, key: String): String? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val resourceKey = getString(key + "_loc_key")
        if (TextUtils.isEmpty(resourceKey)) {
            return null
        }
        // getIdentifier returns 0 when no resource has that name. That case is logged and gives
        // null.
        val identifier = resources.getIdentifier(resourceKey, "string", packageName)
        if (identifier == 0) {
            LogInstrumentation.w(
                "NotificationParams",
                userFriendlyKey(key + "_loc_key") + " resource not found: " + key + " Default value will be used."
            )
            return null
        }
        val array = getJSONArray(key + "_loc_args")
        val args: Array<String>? = if (array == null) {
            null
        } else {
            val length = array.length()
            // optString turns every array element, numbers included, into a String before it is
            // used as a format argument.
            Array(length) { i -> array.optString(i) }
        }
        // A missing or malformed argument array gives the resource string without formatting.
        if (args == null) {
            return resources.getString(identifier)
        }
        try {
            return resources.getString(identifier, *args)
        } catch (e: MissingFormatArgumentException) {
            LogInstrumentation.w(
                "NotificationParams",
                "Missing format argument for " + userFriendlyKey(key) + ": " + Arrays.toString(args) + " Default value will be used.",
                e
            )
            return null
        }
    }

    /**
     * Null settings are logged and the returned task completes without sending anything. Otherwise
     * the app exception events are logged, cached reports are sent on the background executor, and
     * the unsent-reports result is set. The returned task has already completed in both cases.
     */
    override fun onSettingsReceived(settings: Any?): Task<Void?> {
        val appSettings = settings as CrashSettings?
        val crashlytics = this.delegate as CrashlyticsStartup
        if (appSettings == null) {
            LogInstrumentation.w(
                "FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult(null)
        }
        val controller = crashlytics.controller as CrashReportController
        CrashReportController.logAppExceptionEvents(controller)
        controller.reportingCoordinator.sendReports(null, controller.backgroundWorker.executor)
        controller.unsentReportsHandled.trySetResult(null)
        return Tasks.forResult(null)
    }

    /**
     * The exact key is preferred. Only when it is absent and begins with "gcm.n." is the
     * "gcm.notification." form tried. For example, "gcm.n.body" reads "gcm.notification.body" when
     * only that key exists, and gives null when neither key exists.
     */
    fun getString(key: String): String? {
        var resolvedKey = key
        val bundle = this.delegate as Bundle
        if (!bundle.containsKey(resolvedKey) && resolvedKey.startsWith("gcm.n.")) {
            val alternateKey = if (!resolvedKey.startsWith("gcm.n.")) {
                resolvedKey
            } else {
                resolvedKey.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(alternateKey)) {
                resolvedKey = alternateKey
            }
        }
        return bundle.getString(resolvedKey)
    }
}
