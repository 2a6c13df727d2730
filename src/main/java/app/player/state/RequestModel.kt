/*
 * Wraps one delegate object and, depending on which object it holds, acts as an analytics event
 * for a playback stop, a set of small callbacks, a keyboard and focus helper, an entitlement
 * filter, a player-stop state writer, an article list builder, or the element handler of a
 * WebM/Matroska reader held as qt.f_2. Every method casts delegate to the one type it needs, so
 * each instance serves only the methods matching what it was built with; any other call throws
 * ClassCastException. The element handlers share state on that reader: onMasterElementStart resets
 * fields when an element opens, the long, string and binary handlers fill them in, and block
 * reading keeps its progress on the reader between calls. The DocType string must be handled
 * before a track element opens, because the new track copies the flag that string sets.
 */
package app.player.state

import accessrequest.AccessRequest
import accessresult.AccessAllowed
import accessresult.AccessPreview
import app.analytics.AnalyticsEvent
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.RemoteException
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.compose.runtime.saveable.SaveableStateHolder
import articleaccess.GetArticleAccessResolverUseCase
import articlelist.ArticleEntry
import articlelist.ArticleListInput
import articleresult.ArticleListResult
import auth.AuthRepository
import calendar.CalendarRepository
import callbacks.RetryCallback
import combiners.ValueCombiner
import com.priraro.liskov.core.model.article.SymeZaData
import com.urbanairship.UALog
import config.ConfigProvider
import content.ContentItem
import app.flow.collect.DataStoreHelper
import datastore.PlayerStateKeys
import entitlements.EntitlementsUseCase
import foryou.ForYouTabsRepository
import pip.PipLauncher
import playback.PlaybackStopInfo
import playbackend.PlaybackEndCleared
import playbackend.PlaybackEndEvent
import playbackend.PlaybackEndOfTrack
import playbackend.PlaybackEndTimed
import playerconfig.PlayerConfigRepository
import providers.FunctionProvider
import retry.Diagnostics
import retry.RetryEventBus
import settings.SettingsRepository
import textsize.TextSize
import triggers.RequestOrigin
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.Arrays

/**
 * Holds a single delegate and implements several small callback interfaces on its behalf;
 * [tag] tells which role an instance plays.
 */
open class RequestModel(
    @JvmField val delegate: Any?,
    @JvmField val tag: Int
) : AnalyticsEvent,
    n6.a_2,
    RetryCallback,
    ValueCombiner,
    q00.b_2,
    i7.e_2,
    yf1.o0_2,
    FunctionProvider,
    PipLauncher,
    wx.h_2 {

    /**
     * Each secondary constructor stores its argument as delegate with a fixed tag, but only
     * toString reads tag, and only to test for 10. Instances whose delegate is Resources, a View,
     * a PlayerController or qt.f_2 have no secondary constructor here and come from the primary
     * one.
     */
    constructor() : this(m6.c_2.b, 1)

    constructor(diagnostics: Diagnostics) : this(diagnostics, 18)

    constructor(owner: p91.r0_2?, options: ir0.c_2?) : this(owner, 16)

    constructor(configProvider: ConfigProvider) : this(configProvider, 21)

    constructor(realValidator: suspend (Any?) -> Any?) : this(realValidator, 20)

    constructor(settingsRepository: SettingsRepository) : this(settingsRepository, 7)

    constructor(forYouTabsRepository: ForYouTabsRepository) : this(forYouTabsRepository, 6)

    constructor(dataStoreHelper: DataStoreHelper) : this(dataStoreHelper, 11)

    constructor(calendarRepository: CalendarRepository) : this(calendarRepository, 27)

    constructor(info: PlaybackStopInfo) : this(info, 2)

    constructor(playerConfigRepository: PlayerConfigRepository) : this(playerConfigRepository, 24)

    constructor(authRepository: AuthRepository) : this(authRepository, 17)

    constructor(getArticleAccessResolverUseCase: GetArticleAccessResolverUseCase) :
        this(getArticleAccessResolverUseCase, 5)

    constructor(packageFragment: lg1.r_2) : this(packageFragment, 10)

    constructor(entitlementsUseCase: EntitlementsUseCase) : this(entitlementsUseCase, 14)

    /**
     * The holder is wrapped in a WeakReference, so delegate and getIdentity return the reference,
     * not the holder itself.
     */
    constructor(holder: SaveableStateHolder?) : this(WeakReference(holder), 15)

    constructor(store: qf.b_2) : this(store, 23)

    constructor(retryEventBus: RetryEventBus) : this(retryEventBus, 22)

    /**
     * Ignores both inputs and always yields Unit.
     */
    override fun combine(a: Any?, b: Any?): Any = Unit

    override fun c(queue: wx.b_2): wx.c_2? = null

    override fun b(progress: Int) {}

    @Throws(IOException::class)
    override fun d(): InputStream? = (delegate as g6.d_2).c.traceInputStream

    override fun e(request: wx.b_2, bitmap: Bitmap, uri: Map<String, Any>) {
        (delegate as wx.i_2).d(request, bitmap, uri, pf1.l0.z(bitmap))
    }

    override fun f(
        drawable: e00.y?,
        request: c00.i_2
    ): e00.y? {
        // The cast runs before the null check, so a delegate that is not Resources throws even
        // when drawable is null.
        val resources = delegate as Resources
        if (drawable == null) {
            return null
        }
        return l00.d_2(resources, drawable)
    }

    /**
     * Each finished retry pushes one Unit onto the bus passed to the tag 22 constructor.
     */
    override fun onFinished() {
        (delegate as RetryEventBus).send(Unit)
    }

    override fun i() {
        val noSourceFile: Any = yf1.p0.b
    }

    /**
     * Matches the no-argument constructor, whose delegate is m6.c_2.b.
     */
    override fun toFunction(): Function0<*> = delegate as m6.c_2

    override fun getOffset(): Long? = null

    /**
     * Returns delegate as stored, which for the SaveableStateHolder constructor is the
     * WeakReference.
     */
    override fun getIdentity(): Any? = delegate

    /**
     * Each read builds a new map from the current PlaybackStopInfo. The "is_device_offline" entry
     * is the negation of isDeviceOnline, so a device online gives false.
     */
    override val properties: Map<String, Any?>
        get() = mapOf<String, Any?>(
            "initiate_timestamp" to (delegate as PlaybackStopInfo).initiateTimestamp,
            "code" to (delegate as PlaybackStopInfo).code,
            "is_on_background" to (delegate as PlaybackStopInfo).isOnBackground,
            "is_device_offline" to !(delegate as PlaybackStopInfo).isDeviceOnline,
            "is_network_blocked" to (delegate as PlaybackStopInfo).isNetworkBlocked,
            "battery_optimization" to (delegate as PlaybackStopInfo).batteryOptimization,
            "is_background_restricted" to (delegate as PlaybackStopInfo).isBackgroundRestricted,
            "standby_bucket" to (delegate as PlaybackStopInfo).standbyBucket,
            "is_device_idle" to (delegate as PlaybackStopInfo).isDeviceIdle,
            "is_device_light_idle" to (delegate as PlaybackStopInfo).isDeviceLightIdle,
            "exit_reason" to (delegate as PlaybackStopInfo).exitReason,
            "exit_desc" to (delegate as PlaybackStopInfo).exitDescription,
            "decoder_name" to (delegate as PlaybackStopInfo).decoderName,
            "player_state" to (delegate as PlaybackStopInfo).playerState
        )

    override fun n(): String = "ndk"

    override val playbackStopReason: String
        get() = "unexpected_playback_stop"

    @Throws(tr.t0_2::class)
    fun applyBinaryElement(id: Int, size: Int, input: xs.l_2) {
        val extractor = delegate as qt.f_2
        val varintReader = extractor.b
        val tracks = extractor.c
        val seekEntryIdBytes = extractor.m
        val scratch = extractor.k
        // Block reading can span several calls: this code moves V from 0 to 1 to 2, and resumes a
        // call at whatever V and Y the reader already holds.
        if (id == 161 || id == 163) {
            if (extractor.V == 0) {
                // At state 0 the track number b0 and the varint reader's c value are taken, X is
                // reset, and scratch is prepared before any header byte is read.
                extractor.b0 = varintReader.b(input, false, true, 8).toInt()
                extractor.c0 = varintReader.c
                extractor.X = -9223372036854775807L
                extractor.V = 1
                scratch.K(0)
            }
            val track = tracks.get(extractor.b0) as qt.e_2?
            if (track == null) {
                input.S(size - extractor.c0)
                extractor.V = 0
                return
            }
            track.d0!!
            // State 1 reads the three header bytes into scratch.a; bits 1 and 2 of the third byte
            // choose the lacing, e.g. 0x02 gives 1 (Xiph), 0x04 gives 2 (fixed), 0x06 gives 3
            // (EBML), and 0x00 gives a single frame.
            if (extractor.V == 1) {
                extractor.p(input, 3)
                val lacing = (scratch.a[2].toInt() and 6) shr 1
                if (lacing == 0) {
                    extractor.Z = 1
                    var sizes = extractor.a0
                    // The sizes array is reused across blocks and only replaced when too short; a
                    // length 3 array needing 5 frames grows to max(6, 5) = 6.
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    extractor.a0 = sizes
                    // With no lacing the one frame fills the block after the c0 bytes and the 3
                    // header bytes.
                    sizes[0] = size - extractor.c0 - 3
                } else {
                    extractor.p(input, 4)
                    // The fourth byte holds the frame count minus one, so 0x03 means 4 frames, and
                    // at most 256.
                    val frameCount = (scratch.a[3].toInt() and 0xff) + 1
                    extractor.Z = frameCount
                    var sizes = extractor.a0
                    if (sizes == null) {
                        sizes = IntArray(frameCount)
                    } else if (sizes.size < frameCount) {
                        sizes = IntArray(Math.max(sizes.size * 2, frameCount))
                    }
                    extractor.a0 = sizes
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255s ended by a smaller byte
                            var frame = 0
                            var total = 0
                            var offset = 4
                            var last: Int
                            while (true) {
                                last = extractor.Z - 1
                                if (frame >= last) {
                                    break
                                }
                                extractor.a0[frame] = 0
                                while (true) {
                                    val next = offset + 1
                                    extractor.p(input, next)
                                    val byteValue = scratch.a[offset].toInt() and 0xff
                                    // Bytes add up until one below 255 ends the frame: 255, 255,
                                    // 10 gives 520 and moves offset forward by 3.
                                    extractor.a0[frame] += byteValue
                                    val frameSize = extractor.a0[frame]
                                    if (byteValue != 255) {
                                        total += frameSize
                                        frame++
                                        offset = next
                                        break
                                    }
                                    offset = next
                                }
                            }
                            // Only Z - 1 sizes are stored in the loop; the last frame takes what
                            // remains of size after c0, the bytes read so far and the other
                            // frames.
                            extractor.a0[last] = size - extractor.c0 - offset - total
                        } else {
                            if (lacing != 3) {
                                throw tr.t0_2.a(null, "Unexpected lacing value: $lacing")
                            }
                            // EBML lacing: first size is a varint, later ones are signed differences
                            var frame = 0
                            var total = 0
                            var offset = 4
                            var last: Int
                            while (true) {
                                last = extractor.Z - 1
                                if (frame >= last) {
                                    break
                                }
                                extractor.a0[frame] = 0
                                var next = offset + 1
                                extractor.p(input, next)
                                // A zero first byte has no marker bit, so its length cannot be
                                // known.
                                if (scratch.a[offset].toInt() == 0) {
                                    throw tr.t0_2.a(null, "No valid varint length mask found")
                                }
                                var bit = 0
                                var end: Int
                                var value: Long
                                while (true) {
                                    if (bit >= 8) {
                                        value = 0L
                                        end = next
                                        break
                                    }
                                    // The position of the first set bit from the top is the count
                                    // of extra bytes; that bit is cleared from the value and the
                                    // extra bytes are shifted in after it.
                                    val mask = 1 shl (7 - bit)
                                    if ((scratch.a[offset].toInt() and mask) == 0) {
                                        bit++
                                        continue
                                    }
                                    end = next + bit
                                    extractor.p(input, end)
                                    value = (mask.inv() and (scratch.a[offset].toInt() and 0xff)).toLong()
                                    while (next < end) {
                                        value = (value shl 8) or (scratch.a[next].toInt() and 0xff).toLong()
                                        next++
                                    }
                                    if (frame > 0) {
                                        // Later sizes are signed: subtracting (1 shl (bit*7+6)) -
                                        // 1 centers the range, so a one byte 0xBF gives 63 - 63 =
                                        // 0, the same size as the previous frame, and 0x80 gives
                                        // -63.
                                        value -= (1L shl (bit * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                // The decoded value must fit an Int before it is added to the
                                // previous frame size.
                                if (value < -2147483648L || value > 2147483647L) {
                                    throw tr.t0_2.a(null, "EBML lacing sample size out of range.")
                                }
                                var frameSize = value.toInt()
                                val laceSizes = extractor.a0
                                if (frame != 0) {
                                    // Each later value is a difference, so a first size of 500
                                    // followed by -63 gives 437.
                                    frameSize += laceSizes[frame - 1]
                                }
                                laceSizes[frame] = frameSize
                                total += frameSize
                                frame++
                                offset = end
                            }
                            extractor.a0[last] = size - extractor.c0 - offset - total
                        }
                    } else {
                        // Fixed lacing splits the rest evenly by integer division: size 1006 with
                        // c0 of 2 leaves 1000, and 4 frames get 250 each.
                        val laceSize = size - extractor.c0 - 4
                        val count = extractor.Z
                        Arrays.fill(sizes, 0, count, laceSize / count)
                    }
                }
                val header = scratch.a
                // The first header byte is not masked, so the 16-bit value is signed: bytes 0xFF,
                // 0xFE give (-1 shl 8) or 254 = -2, which is passed through r and added to T from
                // element 231.
                val timecode = (header[1].toInt() and 0xff) or (header[0].toInt() shl 8)
                val clusterTimecode = extractor.T
                extractor.W = extractor.r(timecode.toLong()) + clusterTimecode
                // The value is 1 when track.f is 1 (element 131 set to 2), or for id 163 when bit
                // 0x80 of the third header byte is set; id 161 blocks on other tracks get 0.
                extractor.d0 =
                    if (track.f != 1 && (id != 163 || (scratch.a[2].toInt() and 0x80) != 128)) 0 else 1
                extractor.V = 2
                extractor.Y = 0
            }
            // For id 163 each frame is passed to t and then to i, and V returns to 0 once all Z
            // frames are done; Y increases after each frame, so a later call continues from the
            // frame it reached.
            if (id == 163) {
                while (true) {
                    val index = extractor.Y
                    if (index >= extractor.Z) {
                        break
                    }
                    val sampleSize = extractor.t(input, track, extractor.a0[index], false)
                    val blockTime = extractor.W
                    // Each frame's time is W plus Y times track.g divided by 1000, e.g. with g of
                    // 20000 the third frame (Y = 2) gets W + 40.
                    extractor.i(track, extractor.Y * track.g / 1000 + blockTime, extractor.d0, sampleSize, 0)
                    extractor.Y++
                }
                extractor.V = 0
                return
            }
            // For id 161 the sizes are replaced by what t returns for each frame, and this branch
            // leaves V at 2.
            while (true) {
                val index = extractor.Y
                if (index >= extractor.Z) {
                    return
                }
                val sizes = extractor.a0
                sizes[index] = extractor.t(input, track, sizes[index], true)
                extractor.Y++
            }
        }
        when (id) {
            165 -> {
                // Only at state 2 is this element looked at; when e0 (set by element 238) is not 4
                // or the track's c is not "V_VP9", size goes to input.S.
                if (extractor.V == 2) {
                    val track = tracks.get(extractor.b0) as qt.e_2?
                    val blockAdditionalId = extractor.e0
                    val buffer = extractor.r
                    if (blockAdditionalId != 4 || "V_VP9" != track!!.c) {
                        input.S(size)
                        return
                    }
                    buffer.K(size)
                    input.readFully(buffer.a, 0, size)
                    // When f is false and the data starts with the bytes of wr.h_2.d, buffer gets
                    // K(0) after the read; otherwise it keeps the size given before.
                    if (!extractor.f) {
                        val data = buffer.a
                        val prefix = wr.h_2.d
                        if (size >= prefix.size) {
                            for (i in prefix.indices) {
                                if (data[i] != prefix[i]) {
                                    return
                                }
                            }
                            buffer.K(0)
                            return
                        }
                    }
                }
            }
            16877 -> {
                extractor.h(id)
                val track = extractor.B
                val codecId = track.i
                // Only two values of the track's i (set by element 16871) keep the data in P; any
                // other value sends size to input.S.
                if (codecId != 1685485123 && codecId != 1685480259) {
                    input.S(size)
                    return
                }
                val data = ByteArray(size)
                track.P = data
                input.readFully(data, 0, size)
            }
            16981 -> {
                extractor.h(id)
                val data = ByteArray(size)
                extractor.B.k = data
                input.readFully(data, 0, size)
            }
            18402 -> {
                // Unlike its neighbours, this branch reads the bytes before calling h.
                val bytes = ByteArray(size)
                input.readFully(bytes, 0, size)
                extractor.h(id)
                extractor.B.l = xs.a0_2(1, bytes, 0, 0)
            }
            21419 -> {
                // The array is zeroed and the bytes are read right-aligned in four: a 2-byte value
                // lands in positions 2 and 3. The start offset 4 - size is negative for sizes
                // above 4.
                Arrays.fill(seekEntryIdBytes.a, 0.toByte())
                input.readFully(seekEntryIdBytes.a, 4 - size, size)
                seekEntryIdBytes.N(0)
                extractor.D = seekEntryIdBytes.C().toInt()
            }
            25506 -> {
                extractor.h(id)
                val data = ByteArray(size)
                extractor.B.m = data
                input.readFully(data, 0, size)
            }
            30322 -> {
                extractor.h(id)
                val data = ByteArray(size)
                extractor.B.y = data
                input.readFully(data, 0, size)
            }
            else -> throw tr.t0_2.a(null, "Unexpected id: $id")
        }
    }

    @Throws(tr.t0_2::class)
    fun setStringElement(id: Int, length: String) {
        val extractor = delegate as qt.f_2
        when (id) {
            // h and i on k(id) written here and by 17276 are set back to null when element 128
            // opens.
            133 -> extractor.k(id).h = length
            134 -> {
                extractor.h(id)
                extractor.B.c = length
            }
            17026 -> {
                // Only these two exact, case-sensitive strings pass; anything else throws.
                if ("webm" != length && "matroska" != length) {
                    throw tr.t0_2.a(null, "DocType $length not supported")
                }
                // The flag is copied into each track created when element 174 opens, so this
                // string must come first.
                extractor.y_2 = length == "webm"
            }
            17276 -> extractor.k(id).i = length
            21358 -> {
                extractor.h(id)
                extractor.B.b = length
            }
            2274716 -> {
                extractor.h(id)
                extractor.B.c0 = length
            }
        }
    }

    fun setImageScaleType(scaleType: ImageView.ScaleType?) {
        val mediaViewDelegate = (delegate as ox0.d_2).b
        // Nothing happens when either the delegate's b or scaleType is null; a RemoteException is
        // logged and not rethrown.
        if (mediaViewDelegate != null && scaleType != null) {
            try {
                mediaViewDelegate.G2(ky0.b_2(scaleType))
            } catch (e: RemoteException) {
                jx0.i_2.d("Unable to call setMediaViewImageScaleType on delegate", e)
            }
        }
    }

    @Throws(tr.t0_2::class)
    fun applyLongElement(id: Int, value: Long) {
        val extractor = delegate as qt.f_2
        when (id) {
            136 -> {
                extractor.h(id)
                // Only the exact value 1 counts as true here and for 21930 and 152; 2 gives false.
                extractor.B.b0 = value == 1L
            }
            137 -> extractor.k(id).e = value
            145 -> extractor.k(id).b = value
            146 -> extractor.k(id).c = value
            // For 240 and 241 only the first value after element 183 resets K and J to -1 is kept;
            // later ones are dropped.
            240 -> if (!extractor.C) {
                extractor.g(id)
                if (extractor.K == -1L) {
                    extractor.K = value
                }
            }
            241 -> if (!extractor.C) {
                extractor.g(id)
                if (extractor.J == -1L) {
                    extractor.J = value
                }
            }
            // These checks and those for 16980, 17029, 17143, 18401 and 18408 accept one fixed
            // value or range and throw for any other.
            20529 -> if (value != 0L) throw tr.t0_2.a(null, "ContentEncodingOrder $value not supported")
            20530 -> if (value != 1L) throw tr.t0_2.a(null, "ContentEncodingScope $value not supported")
            29636 -> extractor.k(id).a = value
            29637 -> {
                extractor.h(id)
                extractor.B.e = value
            }
            131 -> {
                extractor.h(id)
                // Maps the stored number to another code: 1 gives 2, 2 gives 1, 17 gives 3, 33
                // gives 5, and anything else gives -1. Block reading later treats f == 1 as a
                // reason to set d0.
                extractor.B.f = when (value.toInt()) {
                    1 -> 2
                    2 -> 1
                    17 -> 3
                    33 -> 5
                    else -> -1
                }
            }
            152 -> extractor.k(id).d = value == 1L
            // X set here is reset by each block read at state 0; T from 231 is added to every
            // block's time.
            155 -> extractor.X = extractor.r(value)
            159 -> {
                extractor.h(id)
                extractor.B.Q = value.toInt()
            }
            176 -> {
                extractor.h(id)
                extractor.B.o = value.toInt()
            }
            179 -> if (!extractor.C) {
                extractor.g(id)
                extractor.H = extractor.r(value)
            }
            186 -> {
                extractor.h(id)
                extractor.B.p = value.toInt()
            }
            215 -> {
                extractor.h(id)
                extractor.B.d = value.toInt()
            }
            231 -> extractor.T = extractor.r(value)
            // Checked by the binary element 165, which reads its data only when this value is 4.
            238 -> extractor.e0 = value.toInt()
            247 -> if (!extractor.C) {
                extractor.g(id)
                extractor.I = value.toInt()
            }
            // Set back to false, together with g0 to 0, when element 160 opens.
            251 -> extractor.f0 = true
            16871 -> {
                extractor.h(id)
                extractor.B.i = value.toInt()
            }
            16980 -> if (value != 3L) throw tr.t0_2.a(null, "ContentCompAlgo $value not supported")
            17029 -> if (value < 1L || value > 2L) {
                throw tr.t0_2.a(null, "DocTypeReadVersion $value not supported")
            }
            17143 -> if (value != 1L) throw tr.t0_2.a(null, "EBMLReadVersion $value not supported")
            18401 -> if (value != 5L) throw tr.t0_2.a(null, "ContentEncAlgo $value not supported")
            18408 -> if (value != 1L) throw tr.t0_2.a(null, "AESSettingsCipherMode $value not supported")
            // Adds the position stored by element 408125543: with u of 40 and a value of 1000, E
            // becomes 1040.
            21420 -> extractor.E = value + extractor.u
            21432 -> {
                extractor.h(id)
                // Values outside 0, 1, 3 and 15 leave z as it was; 1 and 3 swap to 2 and 1.
                when (value.toInt()) {
                    0 -> extractor.B.z = 0
                    1 -> extractor.B.z = 2
                    3 -> extractor.B.z = 1
                    15 -> extractor.B.z = 3
                }
            }
            21680 -> {
                extractor.h(id)
                extractor.B.r = value.toInt()
            }
            21682 -> {
                extractor.h(id)
                extractor.B.t = value.toInt()
            }
            21690 -> {
                extractor.h(id)
                extractor.B.s = value.toInt()
            }
            21930 -> {
                extractor.h(id)
                extractor.B.a0 = value == 1L
            }
            21938 -> {
                extractor.h(id)
                extractor.B.q = value.toInt()
            }
            21998 -> {
                extractor.h(id)
                extractor.B.h = value.toInt()
            }
            22186 -> {
                extractor.h(id)
                extractor.B.U = value
            }
            22203 -> {
                extractor.h(id)
                extractor.B.V = value
            }
            25188 -> {
                extractor.h(id)
                extractor.B.R = value.toInt()
            }
            30114 -> extractor.g0 = value
            30321 -> {
                extractor.h(id)
                // Only 0 to 3 are copied; other values leave u unchanged, as do values other than
                // 1 and 2 for 21945.
                when (value.toInt()) {
                    0 -> extractor.B.u = 0
                    1 -> extractor.B.u = 1
                    2 -> extractor.B.u = 2
                    3 -> extractor.B.u = 3
                }
            }
            2352003 -> {
                extractor.h(id)
                extractor.B.g = value.toInt()
            }
            2807729 -> extractor.v = value
            21945 -> {
                extractor.h(id)
                when (value.toInt()) {
                    1 -> extractor.B.C = 2
                    2 -> extractor.B.C = 1
                }
            }
            21946 -> {
                extractor.h(id)
                val transfer = tr.l_2.g(value.toInt())
                // A result of -1 leaves B unchanged, here and for 21947.
                if (transfer != -1) {
                    extractor.B.B = transfer
                }
            }
            21947 -> {
                extractor.h(id)
                val space = tr.l_2.f(value.toInt())
                if (space != -1) {
                    extractor.B.A = space
                }
            }
            21948 -> {
                extractor.h(id)
                extractor.B.D = value.toInt()
            }
            21949 -> {
                extractor.h(id)
                extractor.B.E = value.toInt()
            }
        }
    }

    override fun toString(): String {
        // Only tag 10 has a custom form: the fragment's own string, ": ", then the keys of the map
        // lc1.a_2.u returns; other tags use the default.
        return when (tag) {
            10 -> {
                val fragment = delegate as lg1.r_2
                fragment.toString() + ": " + (lc1.a_2.u(fragment.k, lg1.r_2.p[0]) as Map<*, *>).keys
            }
            else -> super.toString()
        }
    }

    override fun showPip() {
        (delegate as PlayerController).dispatch(
            PipRequested(RequestOrigin("pip"))
        )
    }

    fun focusInputView() {
        // A null delegate does nothing. A view in edit mode or that reports itself a text editor
        // takes focus itself; otherwise the root's current focus is used, falling back to the
        // android.R.id.content view.
        val v = delegate as View?
        v?.let {
            val f = if (it.isInEditMode || it.onCheckIsTextEditor()) {
                it.requestFocus()
                it
            } else {
                it.rootView.findFocus()
            }
            val focused = f ?: it.rootView.findViewById(android.R.id.content)
            focused?.let { view ->
                if (view.hasWindowFocus()) {
                    view.post {
                        (view.context.getSystemService("input_method") as InputMethodManager)
                            .showSoftInput(view, 0)
                    }
                }
            }
        }
    }

    fun getTextSizeSetting(): TextSize {
        // A missing entry reads as TextSize.defaultSize.value before TextSize.fromValue maps it.
        val settingsRepository = delegate as SettingsRepository
        val textSize = settingsRepository.settingsStore.preferences.getInt(
            "setting_text_size",
            TextSize.defaultSize.value
        )
        return TextSize.fromValue(textSize)
    }

    @Throws(tr.t0_2::class)
    fun onMasterElementStart(id: Int, clusterPosition: Long, length: Long) {
        val extractor = delegate as qt.f_2
        // Throws NullPointerException when q0 is null, before any field changes.
        extractor.q0!!
        when (id) {
            128 -> {
                // Clears what string elements 133 and 17276 wrote through k(id).
                extractor.k(id).h = null
                extractor.k(id).i = null
            }
            160 -> {
                extractor.f0 = false
                extractor.g0 = 0L
            }
            174 -> {
                // Each opened track gets a fresh object with these defaults, replacing B, so
                // values from an earlier track never carry over.
                val track = qt.e_2().apply {
                    o = -1
                    p = -1
                    q = -1
                    r = -1
                    s = -1
                    t = 0
                    u = -1
                    v = 0f
                    w = 0f
                    x = 0f
                    y = null
                    z = -1
                    A = -1
                    B = -1
                    C = -1
                    D = 1000
                    E = 200
                    F = -1f
                    G = -1f
                    H = -1f
                    I = -1f
                    J = -1f
                    K = -1f
                    L = -1f
                    M = -1f
                    N = -1f
                    O = -1f
                    Q = 1
                    R = -1
                    S = -1
                    T = 8000
                    U = 0L
                    V = 0L
                    X = false
                    b0 = true
                    c0 = "eng"
                }
                extractor.B = track
                track.a = extractor.y_2
            }
            187 -> {
                if (!extractor.C) {
                    extractor.g(id)
                    extractor.H = -9223372036854775807L
                }
            }
            19899 -> {
                extractor.D = -1
                extractor.E = -1L
            }
            20533 -> {
                extractor.h(id)
                extractor.B.j = true
            }
            408125543 -> {
                val segmentPosition = extractor.u
                // A second segment is accepted only at the same position; a different one, while u
                // is not -1, throws.
                if (segmentPosition != -1L && segmentPosition != clusterPosition) {
                    throw tr.t0_2.a(null, "Multiple Segment elements not supported")
                }
                extractor.u = clusterPosition
                extractor.t = length
            }
            475249515 -> {
                if (!extractor.C) {
                    extractor.G = true
                }
            }
            524531317 -> {
                // When P is not -1 and S is false, only Q is set; in every other case m() is
                // called at once.
                if (extractor.P != -1L && !extractor.S) {
                    extractor.Q = true
                } else {
                    extractor.m()
                }
            }
            182 -> {
                // A new cue point replaces A, with b and c set to Long.MIN_VALUE + 1.
                val cuePoint = qt.b_2()
                cuePoint.b = -9223372036854775807L
                cuePoint.c = -9223372036854775807L
                extractor.A = cuePoint
            }
            183 -> {
                // Resets I, J and K so elements 247, 241 and 240 can take their first value again.
                if (!extractor.C) {
                    extractor.g(id)
                    extractor.I = -1
                    extractor.J = -1L
                    extractor.K = -1L
                }
            }
        }
    }

    fun hideKeyboard() {
        // A null delegate does nothing; the flag 0 passes no extra hide options.
        val v = delegate as View?
        v?.let {
            (it.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    suspend fun loadResource(globalId: String?): Any {
        // A null response or a null json field gives wa1.t(null, null). A parse failure of type
        // ib1.a_2 is logged and gives the same; other exceptions reach the caller.
        val response = (delegate as qf.b_2).U(globalId)
        if (response != null) {
            val json = response.a
            if (json != null) {
                try {
                    return uj.a_2.s(json)
                } catch (e: ib1.a_2) {
                    UALog.e(e, wa1.v_2.b)
                    return wa1.t(null, null)
                }
            }
        }
        return wa1.t(null, null)
    }

    suspend fun filterEntitlements(items: List<Any?>): List<Any?> {
        // Access is checked in three tiers, and an explicit grant counts the same as the plain
        // flag in each.
        val result = (delegate as EntitlementsUseCase).getEntitlements()
        jl1.d_2.a.a("Entitlements " + result)
        // Full access returns the same list without casting its items.
        if (result.fullAccess || result.fullAccessGrant) return items
        if (result.partialAccess || result.partialAccessGrant) {
            // Extended access matters only in the partial tier: without it a type 5 item stays
            // only if its format is "podcast".
            val includeType5 = result.extendedAccess || result.extendedAccessGrant
            return items.filter {
                val item = it as ContentItem
                val type = item.type
                listOf(1, 3, 4).contains(type) || type == 2 ||
                    item.format == "podcast" || (includeType5 && type == 5)
            }
        }
        // With no access flag set, only items not marked premium remain, whatever their type;
        // every item must be a ContentItem.
        return items.filter { !(it as ContentItem).isPremium }
    }

    suspend fun handlePlayerEvent(event: PlaybackEndEvent, timestamp: Long = System.currentTimeMillis()) {
        // Writes the stop reason and its details to the data store; each branch touches all four
        // keys so no stale value from an earlier event remains.
        val dataStoreHelper = delegate as DataStoreHelper
        when (event) {
            is PlaybackEndCleared -> {
                dataStoreHelper.remove(PlayerStateKeys.stopReason)
                dataStoreHelper.remove(PlayerStateKeys.stopTimestamp)
                dataStoreHelper.remove(PlayerStateKeys.stopValue)
                dataStoreHelper.remove(PlayerStateKeys.stopLabel)
            }
            is PlaybackEndOfTrack -> {
                dataStoreHelper.set(PlayerStateKeys.stopReason, "end_of_track")
                dataStoreHelper.remove(PlayerStateKeys.stopTimestamp)
                dataStoreHelper.remove(PlayerStateKeys.stopValue)
                dataStoreHelper.remove(PlayerStateKeys.stopLabel)
            }
            is PlaybackEndTimed -> {
                dataStoreHelper.set(PlayerStateKeys.stopReason, "timed")
                dataStoreHelper.set(PlayerStateKeys.stopValue, event.value)
                dataStoreHelper.set(PlayerStateKeys.stopLabel, event.label)
                dataStoreHelper.set(PlayerStateKeys.stopTimestamp, timestamp)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    suspend fun buildArticleList(input: ArticleListInput): ArticleListResult {
        // Resolves access for each entry and extra article one by one, keeps those allowed or in
        // preview, and finds where the selected article lands in the combined list.
        val resolver = delegate as GetArticleAccessResolverUseCase
        val candidates = ai1.e0_2.C(
            ai1.e0_2.q(
                ai1.e0_2.l((input.entries as Iterable<*>).asSequence(), mv.b_2(input, 18)),
                ou.d0_2(18)
            )
        )
        // Entries the reader may open
        val accessibleEntries = buildList {
            for (candidate in candidates) {
                val entry = candidate as ArticleEntry
                // Each candidate must be an ArticleEntry; the resolver is awaited once per
                // candidate in order.
                val result = resolver.resolve(AccessRequest(entry.article.accessType(), entry.articleId, 4))
                if (result == AccessAllowed || result == AccessPreview) {
                    add(entry)
                }
            }
        }
        val extraArticles = buildList {
            for (item in input.extraArticles) {
                val result = resolver.resolve(AccessRequest(item.article.accessType(), item.article.id, 4))
                if (result == AccessAllowed || result == AccessPreview) {
                    // A missing title becomes an empty string.
                    add(SymeZaData(item.article.id, item.article.title ?: "", uj.a_2.U(item.metadata)))
                }
            }
        }
        val entryIndex = accessibleEntries.indexOfFirst {
            it.groupId == input.selectedGroupId && it.articleId == input.selectedArticleId
        }
        val extraIndex = extraArticles.indexOfFirst { it.articleId == input.selectedArticleId }
        // An entry match wins over an extra; an extra match is offset past the entries, so with 3
        // kept entries and a match at extra index 1 the result is 4, and no match gives null.
        val selectedIndex: Int? = if (entryIndex >= 0) {
            entryIndex
        } else if (extraIndex >= 0) {
            accessibleEntries.size + extraIndex
        } else {
            null
        }
        // Entries come first and extras after, which is the order selectedIndex assumes.
        val articles = accessibleEntries.map { it.loadData } + extraArticles
        return ArticleListResult(articles, selectedIndex)
    }
}
