/*
 * Rebuilds objects from parcel data, using the integer kind fixed at construction to choose the
 * target type, and builds arrays of that type for the same kinds. Some kinds read a tagged layout.
 * SupportUtils.readObjectHeader gives an end position, and each int tag's low 16 bits pick a field
 * until that position is reached. Tags with no branch go to skipField. Other kinds read raw values
 * in a fixed order, or hand the parcel to the target type's own constructor. The companion writer
 * emits BannerAdComponents with the same field ids that kind 0 reads, so the two must change
 * together, and createFromParcel and newArray must map each kind to the same type.
 */
package parcel.creators

import android.accounts.Account
import android.content.Intent
import android.media.MediaDescription
import android.media.session.MediaSession
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.adslots.AdSlotInfo
import app.background2.SubscriptionInfo
import app.bridge.MediaBrowserItem
import app.bridge.MediaDescriptionHolder
import app.bridge.MediaPlaybackState
import app.bridge.MediaQueueItem
import app.bridge.MediaRatingData
import app.bridge.MediaSessionInfo
import app.bridge.MediaSessionToken
import app.bridge.MediaVolumeInfo
import app.category.CategoryType
import app.credentials.Credentials
import app.features.FeatureInfo
import app.flow4.TrackingEvent
import app.geometry.BoundingBox
import app.geometry.ExtendedBoundingBox
import app.launch.LaunchRequest
import app.main.BundleState
import app.main.EmptyState
import app.main.ErrorState
import app.main.IdleState
import app.main.InsiderCreateAccount
import app.playback.PlaybackConfig
import app.records.DataRecord
import app.resources.MessageBody
import app.resources.MessageHeader
import app.resources.MessageStatus
import app.session.SessionTicket
import app.settings.LocaleSettings
import app.support2.AppUtils
import app.support2.SupportUtils
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.article.SymeZaMethod
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.common.api.Scope
import com.urbanairship.UALog
import java.util.Locale
import java.util.Objects

/**
 * One creator serves many types. kind picks which branch of createFromParcel and newArray runs,
 * and any kind outside 0 to 28 falls to the EmptyState branch. T is never checked against kind,
 * and every result is cast unchecked. A caller that pairs a kind with the wrong T therefore gets a
 * ClassCastException where the result is used as a concrete type, not inside this class.
 */
class ParcelCreator<T>(
    val kind: Int
) : Parcelable.Creator<T> {
    /**
     * Reads exactly one object starting at the current parcel position and leaves the position
     * just after it. For kinds that read raw values, the read order must match the writer's order
     * exactly, because these reads are positional and a single swapped read shifts every later
     * value.
     */
    override fun createFromParcel(parcel: android.os.Parcel): T {
        return when (kind) {
            0 -> {
                // The returned value is where this object's data ends; the loop below keeps
                // reading tagged fields until dataPosition reaches it.
                var fieldEnd = SupportUtils.readObjectHeader(parcel)
                var versionCode = 0
                var serviceCode = 0
                var minor = 0
                var debugVersion: String? = null
                var featurePath: IBinder? = null
                // These defaults stay in place when the matching field id never appears in the
                // parcel; a field that does appear replaces them with whatever its reader returns.
                var requiredOptionalModuleId: Array<Scope>? = BannerAdComponents.DEFAULT_SCOPES
                var extras: Bundle? = Bundle()
                var featureAttributes: Account? = null
                var scopes: Array<FeatureInfo>? = BannerAdComponents.DEFAULT_FEATURES
                // Starts out pointing at the same default array as scopes and only differs from it
                // once field 11 has been read.
                var requiredApiVersionCode = scopes
                var resolveAccount = false
                var autoLogoutDelay = 0
                var bannerAds = false
                var customBackupUrl: String? = null
                while (parcel.dataPosition() < fieldEnd) {
                    // The full tag is passed to each reader, while only its low 16 bits choose the
                    // field. Example: tag 262147 is 4 * 65536 + 3, so 262147 and 65535 is 3, and
                    // the branch that sets minor runs.
                    val param = parcel.readInt()
                    when ((param and 65535).toChar()) {
                        '\u0001' -> {
                            versionCode = SupportUtils.readInt(parcel, param)
                        }

                        '\u0002' -> {
                            serviceCode = SupportUtils.readInt(parcel, param)
                        }

                        '\u0003' -> {
                            minor = SupportUtils.readInt(parcel, param)
                        }

                        '\u0004' -> {
                            debugVersion = SupportUtils.readString(parcel, param)
                        }

                        '\u0005' -> {
                            featurePath = SupportUtils.readStrongBinder(parcel, param)
                        }

                        '\u0006' -> {
                            requiredOptionalModuleId = SupportUtils.readTypedArray(parcel, param, Scope.CREATOR) as Array<Scope>?
                        }

                        '\u0007' -> {
                            extras = SupportUtils.readBundle(parcel, param)
                        }

                        '\b' -> {
                            featureAttributes = SupportUtils.readParcelable(parcel, param, Account.CREATOR) as Account?
                        }

                        '\n' -> {
                            // Id 9 has no branch here and goes to skipField. The writer in the
                            // companion also leaves id 9 out, so the jump from 8 to 10 is
                            // expected.
                            scopes = SupportUtils.readTypedArray(parcel, param, FeatureInfo.CREATOR) as Array<FeatureInfo>?
                        }

                        '\u000b' -> {
                            requiredApiVersionCode = SupportUtils.readTypedArray(parcel, param, FeatureInfo.CREATOR) as Array<FeatureInfo>?
                        }

                        '\u000c' -> {
                            resolveAccount = SupportUtils.readBoolean(parcel, param)
                        }

                        '\r' -> {
                            autoLogoutDelay = SupportUtils.readInt(parcel, param)
                        }

                        '\u000e' -> {
                            bannerAds = SupportUtils.readBoolean(parcel, param)
                        }

                        '\u000f' -> {
                            customBackupUrl = SupportUtils.readString(parcel, param)
                        }

                        else -> {
                            // Ids without a branch are handed to skipField together with their tag
                            // instead of being read, so the loop moves on to the next tag.
                            SupportUtils.skipField(parcel, param)
                        }
                    }
                }
                // Runs once the loop stops, with the same end position the header gave.
                SupportUtils.checkNoOverread(parcel, fieldEnd)
                // Arguments follow field-id order from 1 to 15 without 9. This returns from
                // createFromParcel directly rather than yielding a value from the when.
                return BannerAdComponents(
                    versionCode,
                    serviceCode,
                    minor,
                    debugVersion,
                    featurePath,
                    requiredOptionalModuleId,
                    extras,
                    featureAttributes,
                    scopes,
                    requiredApiVersionCode,
                    resolveAccount,
                    autoLogoutDelay,
                    bannerAds,
                    customBackupUrl,
                ) as T
            }

            // Kinds 1, 3, 4, 6, 7, 13 to 15 and 18 pass the whole parcel to the target
            // constructor, which reads its own fields; this class adds nothing around those reads.
            1 -> {
                MediaBrowserItem(parcel) as T
            }

            2 -> {
                // The platform MediaDescription creator consumes the data first, and its result is
                // then wrapped by fromMediaDescription.
                MediaDescriptionHolder.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(parcel)) as T
            }

            3 -> {
                MediaQueueItem(parcel) as T
            }

            4 -> {
                MediaRatingData(parcel) as T
            }

            5 -> {
                // Read with a null class loader. If the parcel holds null here,
                // Objects.requireNonNull throws NullPointerException instead of a token being
                // built around nothing.
                val mediaSessionToken =
                    parcel.readParcelable<MediaSession.Token>(
                        null
                    )
                MediaSessionToken(
                    Objects.requireNonNull(
                        mediaSessionToken
                    ),
                    null
                ) as T
            }

            6 -> {
                MediaSessionInfo(parcel) as T
            }

            7 -> {
                MediaPlaybackState(parcel) as T
            }

            8 -> {
                // An int and then a float, in that order; reading them the other way round would
                // misalign every value that follows.
                val audioStreamType = parcel.readInt()
                val volumeLevel = parcel.readFloat()
                MediaVolumeInfo(audioStreamType, volumeLevel) as T
            }

            9 -> {
                // Each preset below (alpha, number, maxCharacterCount, maxNumber, visible) is read
                // again from the parcel further down in this block. All of them are therefore
                // replaced before the object is returned.
                LocaleSettings(0).apply {
                    alpha = 255
                    number = -2
                    maxCharacterCount = -2
                    maxNumber = -2
                    visible = true
                    // From here on the statement order is the wire order. Each readSerializable
                    // may yield null, which the nullable casts accept.
                    resourceId = parcel.readInt()
                    backgroundColor = parcel.readSerializable() as Int?
                    textColor = parcel.readSerializable() as Int?
                    textAppearanceResId = parcel.readSerializable() as Int?
                    shapeAppearanceResId = parcel.readSerializable() as Int?
                    shapeOverlayResId = parcel.readSerializable() as Int?
                    textShapeAppearanceResId = parcel.readSerializable() as Int?
                    textShapeOverlayResId = parcel.readSerializable() as Int?
                    alpha = parcel.readInt()
                    text = parcel.readString()
                    // number, maxCharacterCount and maxNumber are plain ints here, so the -2
                    // presets above never survive a read.
                    number = parcel.readInt()
                    maxCharacterCount = parcel.readInt()
                    maxNumber = parcel.readInt()
                    contentDescription = parcel.readString()
                    secondaryDescription = parcel.readString()
                    pluralsResId = parcel.readInt()
                    // This second run of nullable values ends with visible, locale and autoAdjust,
                    // whose Boolean? and Locale? casts must match what was written at the same
                    // positions.
                    overflowDescriptionResId = parcel.readSerializable() as Int?
                    gravity = parcel.readSerializable() as Int?
                    horizontalOffset = parcel.readSerializable() as Int?
                    verticalOffset = parcel.readSerializable() as Int?
                    horizontalTextOffset = parcel.readSerializable() as Int?
                    verticalTextOffset = parcel.readSerializable() as Int?
                    extraHorizontalOffset = parcel.readSerializable() as Int?
                    largeFontVerticalOffset = parcel.readSerializable() as Int?
                    extraVerticalOffset = parcel.readSerializable() as Int?
                    offsetMode = parcel.readSerializable() as Int?
                    visible = parcel.readSerializable() as Boolean?
                    locale = parcel.readSerializable() as Locale?
                    autoAdjust = parcel.readSerializable() as Boolean?
                } as T
            }

            10 -> {
                // Six doubles in the order left, right, top, bottom, minZoom, maxZoom, which is
                // also the constructor's argument order.
                val left = parcel.readDouble()
                val right = parcel.readDouble()
                val top = parcel.readDouble()
                val bottom = parcel.readDouble()
                val minZoom = parcel.readDouble()
                val maxZoom = parcel.readDouble()
                BoundingBox(
                    left,
                    right,
                    top,
                    bottom,
                    minZoom,
                    maxZoom
                ) as T
            }

            11 -> {
                // Read order differs from constructor order. For example, bboxId is the second
                // value read but the eighth argument, and copyArgs and force are read mid-sequence
                // but passed last.
                val southBound = parcel.readDouble()
                val bboxId = parcel.readInt()
                val nextX = parcel.readDouble()
                val nextZ = parcel.readDouble()
                // Any nonzero int counts as true, so both 1 and -1 give force = true; only 0 gives
                // false.
                val force = parcel.readInt() != 0
                val clipLeftTop = parcel.readDouble()
                val clipRightTop = parcel.readDouble()
                val clipLeftBottom = parcel.readDouble()
                val clipRightBottom = parcel.readDouble()
                val copyArgs = parcel.readString()
                val fromRegionId = parcel.readInt()
                val toRegionId = parcel.readInt()

                ExtendedBoundingBox(
                    southBound,
                    nextX,
                    nextZ,
                    clipLeftTop,
                    clipRightTop,
                    clipLeftBottom,
                    clipRightBottom,
                    bboxId,
                    fromRegionId,
                    toRegionId,
                    copyArgs,
                    force
                ) as T
            }

            12 -> {
                // Same tagged loop as kind 0, with ids 1 to 3 all read as strings.
                var value = SupportUtils.readObjectHeader(parcel)
                var zone: String? = null
                var code: String? = null
                var accountId: String? = null
                while (parcel.dataPosition() < value) {
                    val param = parcel.readInt()
                    val fieldId = 65535 and param
                    when (fieldId.toChar()) {
                        '\u0001' -> {
                            zone = SupportUtils.readString(parcel, param)
                        }

                        '\u0002' -> {
                            code = SupportUtils.readString(parcel, param)
                        }

                        '\u0003' -> {
                            accountId = SupportUtils.readString(parcel, param)
                        }

                        else -> {
                            SupportUtils.skipField(parcel, param)
                        }
                    }
                }
                SupportUtils.checkNoOverread(parcel, value)
                // Any id that never appeared leaves its argument null.
                return Credentials(
                    zone,
                    code,
                    accountId,
                ) as T
            }

            13 -> {
                MessageHeader(parcel) as T
            }

            14 -> {
                MessageBody(parcel) as T
            }

            15 -> {
                MessageStatus(parcel) as T
            }

            16 -> {
                // The ids here start at 2, so a field tagged with id 1 is skipped rather than
                // read.
                var value = SupportUtils.readObjectHeader(parcel)
                var zone: String? = null
                var code: String? = null
                var accountId: String? = null
                var label: String? = null
                var adUnitId: String? = null
                var detail: String? = null
                var url: String? = null
                var intent: Intent? = null
                var binder: IBinder? = null
                var extras: Bundle? = null
                var enabled = false
                while (parcel.dataPosition() < value) {
                    val param = parcel.readInt()
                    when ((param and 65535).toChar()) {
                        '\u0002' -> {
                            zone = SupportUtils.readString(parcel, param)
                        }

                        '\u0003' -> {
                            code = SupportUtils.readString(parcel, param)
                        }

                        '\u0004' -> {
                            accountId = SupportUtils.readString(parcel, param)
                        }

                        '\u0005' -> {
                            label = SupportUtils.readString(parcel, param)
                        }

                        '\u0006' -> {
                            adUnitId = SupportUtils.readString(parcel, param)
                        }

                        '\u0007' -> {
                            detail = SupportUtils.readString(parcel, param)
                        }

                        '\b' -> {
                            url = SupportUtils.readString(parcel, param)
                        }

                        '\t' -> {
                            intent = SupportUtils.readParcelable(parcel, param, Intent.CREATOR) as Intent?
                        }

                        '\n' -> {
                            binder = SupportUtils.readStrongBinder(parcel, param)
                        }

                        '\u000b' -> {
                            // enabled comes from id 11 and extras from id 12, yet the constructor
                            // below takes enabled before extras.
                            enabled = SupportUtils.readBoolean(parcel, param)
                        }

                        '\u000c' -> {
                            extras = SupportUtils.readBundle(parcel, param)
                        }

                        else -> {
                            SupportUtils.skipField(parcel, param)
                        }
                    }
                }
                SupportUtils.checkNoOverread(parcel, value)
                // Unread strings, intent, binder and extras stay null, and enabled stays false.
                return LaunchRequest(
                    zone,
                    code,
                    accountId,
                    label,
                    adUnitId,
                    detail,
                    url,
                    intent,
                    binder,
                    enabled,
                    extras,
                ) as T
            }

            17 -> {
                // The largest tagged layout here. Ids 1, 15 and 20 to 23 have no branch and are
                // skipped.
                var value = SupportUtils.readObjectHeader(parcel)
                var zone: LaunchRequest? = null
                var code: IBinder? = null
                var accountId: IBinder? = null
                var listenerBinder: IBinder? = null
                var adUnitId: IBinder? = null
                var message: String? = null
                var url = false
                var cookie: String? = null
                var callbackBinder: IBinder? = null
                var mode = 0
                var refreshRate = 0
                var appPackage: String? = null
                var requestData: PlaybackConfig? = null
                var requestKey: String? = null
                var slotInfo: AdSlotInfo? = null
                var eventBinder: IBinder? = null
                var uuid: String? = null
                var sessionId: String? = null
                var command: String? = null
                var controllerBinder: IBinder? = null
                var reporterBinder: IBinder? = null
                var monitorBinder: IBinder? = null
                var enabled = false
                var startTime = 0L
                while (parcel.dataPosition() < value) {
                    val param = parcel.readInt()
                    when ((param and 65535).toChar()) {
                        '\u0002' -> {
                            // This nested value and the ones under ids 14 and 17 are read through
                            // their own CREATORs, which receive the full tag like every other
                            // reader.
                            zone = SupportUtils.readParcelable(parcel, param, LaunchRequest.CREATOR) as LaunchRequest?
                        }

                        '\u0003' -> {
                            code = SupportUtils.readStrongBinder(parcel, param)
                        }

                        '\u0004' -> {
                            accountId = SupportUtils.readStrongBinder(parcel, param)
                        }

                        '\u0005' -> {
                            listenerBinder = SupportUtils.readStrongBinder(parcel, param)
                        }

                        '\u0006' -> {
                            adUnitId = SupportUtils.readStrongBinder(parcel, param)
                        }

                        '\u0007' -> {
                            message = SupportUtils.readString(parcel, param)
                        }

                        '\b' -> {
                            url = SupportUtils.readBoolean(parcel, param)
                        }

                        '\t' -> {
                            cookie = SupportUtils.readString(parcel, param)
                        }

                        '\n' -> {
                            callbackBinder = SupportUtils.readStrongBinder(parcel, param)
                        }

                        '\u000b' -> {
                            mode = SupportUtils.readInt(parcel, param)
                        }

                        '\u000c' -> {
                            refreshRate = SupportUtils.readInt(parcel, param)
                        }

                        '\r' -> {
                            appPackage = SupportUtils.readString(parcel, param)
                        }

                        '\u000e' -> {
                            requestData = SupportUtils.readParcelable(parcel, param, PlaybackConfig.CREATOR) as PlaybackConfig?
                        }

                        '\u0010' -> {
                            requestKey = SupportUtils.readString(parcel, param)
                        }

                        '\u0011' -> {
                            slotInfo = SupportUtils.readParcelable(parcel, param, AdSlotInfo.CREATOR) as AdSlotInfo?
                        }

                        '\u0012' -> {
                            eventBinder = SupportUtils.readStrongBinder(parcel, param)
                        }

                        '\u0013' -> {
                            uuid = SupportUtils.readString(parcel, param)
                        }

                        '\u0018' -> {
                            sessionId = SupportUtils.readString(parcel, param)
                        }

                        '\u0019' -> {
                            command = SupportUtils.readString(parcel, param)
                        }

                        '\u001a' -> {
                            controllerBinder = SupportUtils.readStrongBinder(parcel, param)
                        }

                        '\u001b' -> {
                            reporterBinder = SupportUtils.readStrongBinder(parcel, param)
                        }

                        '\u001c' -> {
                            monitorBinder = SupportUtils.readStrongBinder(parcel, param)
                        }

                        '\u001d' -> {
                            enabled = SupportUtils.readBoolean(parcel, param)
                        }

                        '\u001e' -> {
                            // The only long in this layout; it stays 0 when id 30 is absent.
                            startTime = SupportUtils.readLong(parcel, param)
                        }

                        else -> {
                            SupportUtils.skipField(parcel, param)
                        }
                    }
                }
                SupportUtils.checkNoOverread(parcel, value)
                // Arguments are in field-id order from 2 to 30, so a new field must be placed in
                // this call at the position of its id.
                return AdOverlayInfoParcel(
                    zone,
                    code,
                    accountId,
                    listenerBinder,
                    adUnitId,
                    message,
                    url,
                    cookie,
                    callbackBinder,
                    mode,
                    refreshRate,
                    appPackage,
                    requestData,
                    requestKey,
                    slotInfo,
                    eventBinder,
                    uuid,
                    sessionId,
                    command,
                    controllerBinder,
                    reporterBinder,
                    monitorBinder,
                    enabled,
                    startTime
                ) as T
            }

            18 -> {
                TrackingEvent(parcel) as T
            }

            19 -> {
                (try {
                    // The string read here is passed to nb1.g.s. If that throws nb1.a_2, the error
                    // is logged through UALog and nb1.g.b is returned, so the exception never
                    // reaches whoever is reading the parcel.
                    nb1.g.s(parcel.readString())
                } catch (e: nb1.a_2) {
                    UALog.e(e, "JsonValue - Unable to create JsonValue from parcel.")
                    nb1.g.b
                }) as T
            }

            20 -> {
                // One int is the whole payload for this kind.
                val fType = parcel.readInt()
                SessionTicket(fType) as T
            }

            21 -> {
                // Id 1 is the sku string and id 2 the state int; state stays 0 when id 2 is
                // absent.
                var fieldEnd = SupportUtils.readObjectHeader(parcel)
                var sku: String? = null
                var state = 0
                while (parcel.dataPosition() < fieldEnd) {
                    val param = parcel.readInt()
                    when ((param and 65535).toChar()) {
                        '\u0001' -> {
                            sku = SupportUtils.readString(parcel, param)
                        }

                        '\u0002' -> {
                            state = SupportUtils.readInt(parcel, param)
                        }

                        else -> {
                            SupportUtils.skipField(parcel, param)
                        }
                    }
                }
                SupportUtils.checkNoOverread(parcel, fieldEnd)
                return SubscriptionInfo(
                    sku,
                    state,
                ) as T
            }

            22 -> {
                // Two strings, then an enum name. The !! throws NullPointerException if that name
                // is null, and valueOf throws IllegalArgumentException if no constant has that
                // name.
                val articleId = parcel.readString()
                val sourceId = parcel.readString()
                val loadMethod = SymeZaMethod.valueOf(parcel.readString()!!)
                SymeZaData(
                    articleId,
                    sourceId,
                    loadMethod
                ) as T
            }

            23 -> {
                // Ids 2 to 6 are read. Missing ids leave a null string, zeros and false.
                var fieldEnd = SupportUtils.readObjectHeader(parcel)
                var preRollVast: String? = null
                var midRollVast = 0
                var positionMidRollSecond = 0
                var preload = false
                var fullScreen = false
                while (parcel.dataPosition() < fieldEnd) {
                    val param = parcel.readInt()
                    when ((param and 65535).toChar()) {
                        '\u0002' -> {
                            preRollVast = SupportUtils.readString(parcel, param)
                        }

                        '\u0003' -> {
                            midRollVast = SupportUtils.readInt(parcel, param)
                        }

                        '\u0004' -> {
                            positionMidRollSecond = SupportUtils.readInt(parcel, param)
                        }

                        '\u0005' -> {
                            preload = SupportUtils.readBoolean(parcel, param)
                        }

                        '\u0006' -> {
                            fullScreen = SupportUtils.readBoolean(parcel, param)
                        }

                        else -> {
                            SupportUtils.skipField(parcel, param)
                        }
                    }
                }
                SupportUtils.checkNoOverread(parcel, fieldEnd)
                // Yields the value of the when branch instead of returning early, which gives the
                // same result.
                PlaybackConfig(
                    preRollVast,
                    midRollVast,
                    positionMidRollSecond,
                    preload,
                    fullScreen,
                ) as T
            }

            24 -> {
                // The constructor runs first and consumes its own part. The single byte read after
                // it sets enabled, and any nonzero byte means true.
                DataRecord(parcel).also { dataRecord ->
                    dataRecord.enabled = parcel.readByte() != 0.toByte()
                } as T
            }

            25 -> {
                // The int is read and dropped, which moves the position past it. IdleState is used
                // as a value here, not constructed, so nothing from the parcel reaches it.
                parcel.readInt()
                IdleState as T
            }

            26 -> {
                // Passes BundleState's class loader so that parcelable classes stored inside the
                // bundle can be resolved when they are unpacked.
                val readBundle = parcel.readBundle(BundleState::class.java.classLoader)
                BundleState(readBundle) as T
            }

            27 -> {
                // Same rules as kind 22: a null name throws NullPointerException and an unknown
                // name throws IllegalArgumentException.
                val categoryType = CategoryType.valueOf(parcel.readString()!!)
                ErrorState(categoryType) as T
            }

            28 -> {
                // Any nonzero int gives true; only 0 gives false.
                val isDefaultType = parcel.readInt() != 0
                InsiderCreateAccount(isDefaultType) as T
            }

            else -> {
                // Every kind not listed above, including negative values, reads and drops one int
                // and yields EmptyState.
                parcel.readInt()
                EmptyState as T
            }
        }
    }

    companion object {
        /**
         * Writes the layout that kind 0 reads: field ids 1 to 15 except 9, each matching a branch
         * above. Adding a field means adding both a write here and a branch there with the same
         * id.
         */
        @JvmStatic
        fun BannerAdComponents.writeToParcel(
            piece: android.os.Parcel,
            flags: Int,
        ) {
            // position must be kept and passed to endParcelSection after the last field, so every
            // field write must sit between these two calls.
            val position = AppUtils.beginParcelSection(piece, 20293)
            val versionCode = this.versionCode
            // For int fields the pair is the field id and 4, the byte size of the int written
            // right after it; ids 2, 3, 12, 13 and 14 follow the same pattern.
            AppUtils.writeShortPair(piece, 1, 4)
            piece.writeInt(versionCode)
            val serviceCode = this.serviceCode
            AppUtils.writeShortPair(piece, 2, 4)
            piece.writeInt(serviceCode)
            val minor = this.minor
            AppUtils.writeShortPair(piece, 3, 4)
            piece.writeInt(minor)
            AppUtils.writeStringField(piece, 4, this.debugVersion)
            AppUtils.writeBinderField(piece, 5, this.featurePath)
            // flags is forwarded to every nested parcelable and parcelable-array writer.
            AppUtils.writeParcelableArrayField(piece, 6, this.requiredOptionalModuleId, flags)
            AppUtils.writeBundleField(piece, 7, this.extras)
            AppUtils.writeParcelableField(piece, 8, this.featureAttributes, flags)
            AppUtils.writeParcelableArrayField(piece, 10, this.scopes, flags)
            AppUtils.writeParcelableArrayField(piece, 11, this.requiredApiVersionCode, flags)
            // Booleans go out as a 1 or 0 int under ids 12 and 14, and kind 0 reads them back
            // through readBoolean.
            val resolveAccountFlag = if (this.resolveAccount) 1 else 0
            AppUtils.writeShortPair(piece, 12, 4)
            piece.writeInt(resolveAccountFlag)
            val autoLogoutDelay = this.autoLogoutDelay
            AppUtils.writeShortPair(piece, 13, 4)
            piece.writeInt(autoLogoutDelay)
            val bannerAdsFlag = if (this.bannerAds) 1 else 0
            AppUtils.writeShortPair(piece, 14, 4)
            piece.writeInt(bannerAdsFlag)
            AppUtils.writeStringField(piece, 15, this.customBackupUrl)
            // Closes the section opened above, using the saved position.
            AppUtils.endParcelSection(piece, position)
        }
    }

    /**
     * Returns an array of size nulls whose element type comes from kind, using the same mapping as
     * createFromParcel. A negative size throws NegativeArraySizeException. Both when blocks must
     * be edited together whenever a kind is added or moved.
     */
    override fun newArray(size: Int): Array<T> {
        return when (kind) {
            0 -> arrayOfNulls<BannerAdComponents>(size) as Array<T>
            1 -> arrayOfNulls<MediaBrowserItem>(size) as Array<T>
            2 -> arrayOfNulls<MediaDescriptionHolder>(size) as Array<T>
            3 -> arrayOfNulls<MediaQueueItem>(size) as Array<T>
            4 -> arrayOfNulls<MediaRatingData>(size) as Array<T>
            5 -> arrayOfNulls<MediaSessionToken>(size) as Array<T>
            6 -> arrayOfNulls<MediaSessionInfo>(size) as Array<T>
            7 -> arrayOfNulls<MediaPlaybackState>(size) as Array<T>
            8 -> arrayOfNulls<MediaVolumeInfo>(size) as Array<T>
            9 -> arrayOfNulls<LocaleSettings>(size) as Array<T>
            10 -> arrayOfNulls<BoundingBox>(size) as Array<T>
            11 -> arrayOfNulls<ExtendedBoundingBox>(size) as Array<T>
            12 -> arrayOfNulls<Credentials>(size) as Array<T>
            13 -> arrayOfNulls<MessageHeader>(size) as Array<T>
            14 -> arrayOfNulls<MessageBody>(size) as Array<T>
            15 -> arrayOfNulls<MessageStatus>(size) as Array<T>
            16 -> arrayOfNulls<LaunchRequest>(size) as Array<T>
            17 -> arrayOfNulls<AdOverlayInfoParcel>(size) as Array<T>
            18 -> arrayOfNulls<TrackingEvent>(size) as Array<T>
            // nb1.g is the element type for kind 19, matching the type of value that branch
            // returns.
            19 -> arrayOfNulls<nb1.g>(size) as Array<T>
            20 -> arrayOfNulls<SessionTicket>(size) as Array<T>
            21 -> arrayOfNulls<SubscriptionInfo>(size) as Array<T>
            22 -> arrayOfNulls<SymeZaData>(size) as Array<T>
            23 -> arrayOfNulls<PlaybackConfig>(size) as Array<T>
            24 -> arrayOfNulls<DataRecord>(size) as Array<T>
            25 -> arrayOfNulls<IdleState>(size) as Array<T>
            26 -> arrayOfNulls<BundleState>(size) as Array<T>
            27 -> arrayOfNulls<ErrorState>(size) as Array<T>
            28 -> arrayOfNulls<InsiderCreateAccount>(size) as Array<T>
            else -> arrayOfNulls<EmptyState>(size) as Array<T>
        }
    }

}
