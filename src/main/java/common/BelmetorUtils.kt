/*
 * Collects unrelated static helpers in one object: device, battery, memory and storage readings
 * from Android system services; SDK guards and log messages; parsers that turn JSON values into
 * workflow and trigger models; mappers from home collections to UI items; overflow-aware long
 * arithmetic; and low-level protobuf wire-format decoders. The decoders all follow one pattern.
 * Each reads a byte array at an offset, writes the decoded value into a field of the registers
 * object (b for 32-bit ints, c for 64-bit longs, d for objects) and returns the next offset, so
 * callers chain calls by passing each returned offset to the next one. Several fields cache lazily
 * built values between calls. Size helpers report whole megabytes and use -1 to mean the reading
 * failed.
 */
package common

import app.diagnostics.util.a_2
import app.core.t0_2
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.display.DisplayManager
import android.media.MediaCodecInfo
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.telephony.TelephonyManager
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.view.Display
import androidx.compose.foundation.e1_2
import app.dispatch4.u1_2
import cc1.x_2
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.CollectionCta
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.core.model.home.CarouselCollectionType
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import com.google.android.gms.internal.ads.r7_2
import com.google.android.gms.internal.measurement.i5_2
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.o1_2
import com.urbanairship.UALog
import hl.a0_2
import app.callbacks3.e3
import java.io.File
import java.io.Serializable
import java.lang.ref.WeakReference
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Level
import java.util.logging.Logger
import la1.y1
import app.podcast2.h1
import app.player3.r0_2
import uf1.l0
import w01.j0_2
import w01.r1
import app.handlers2.d0_2
import app.handlers2.j1

object BelmetorUtils {

    /**
     * Set by the first getInstance call and returned by every later call; nothing in this object
     * resets it.
     */
    @JvmField
    var receiverInstance: e_2? = null

    @JvmField
    var fallbackIcon: en.g? = null

    /**
     * Cache for getOutlinedInfoIcon; it stays null until the first call builds the vector.
     */
    @JvmField
    var infoIcon: en.g? = null

    /**
     * Weak reference to the external cache directory, so holding it does not keep the File alive;
     * getCacheDirectory refills it when it is unset or has been cleared.
     */
    @JvmField
    var cacheDirRef: WeakReference<File>? = null

    @Volatile
    @JvmField
    var sanitizer: d0_2? = null

    /**
     * Returns 2 when the first video/avc decoder that lists performance points has one covering
     * 1280x720 at 60 fps, and 1 when that decoder's points do not cover it. Returns 0 when no
     * decoder lists any points or the codec lookup throws ks.s. Decoders for the alternative MIME
     * type are searched after the primary ones.
     */
    @JvmStatic
    fun getAvcPerformanceLevel(tunneling: Boolean): Int {
        try {
            val formatBuilder = tr.t()
            formatBuilder.o = r0_2.n("video/avc")
            val format = tr.u(formatBuilder)
            val mimeType = format.p_2
            if (mimeType != null) {
                // Decoders for the primary MIME type are added to the builder first, so they are
                // examined before any decoder for the alternative type.
                val decoderInfos = ks.u.e(mimeType, tunneling, false)
                val alternativeMimeType = ks.u.c(format)
                // With no alternative MIME type, the empty r1.e list is added as the second list,
                // so only primary decoders are searched.
                val alternativeDecoderInfos =
                    if (alternativeMimeType == null) r1.e else ks.u.e(alternativeMimeType, tunneling, false)
                val builder = j0_2.t()
                builder.d(decoderInfos)
                builder.d(alternativeDecoderInfos)
                val orderedAllDecoderInfos = builder.g()
                for (i in 0 until orderedAllDecoderInfos.d) {
                    val codecCapabilities = (orderedAllDecoderInfos.get(i) as ks.n_2).d
                    if (codecCapabilities != null) {
                        val videoCaps = codecCapabilities.videoCapabilities
                        if (videoCaps != null) {
                            val list = videoCaps.supportedPerformancePoints
                            if (list != null && !list.isEmpty()) {
                                val point =
                                    MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60)
                                for (j in list.indices) {
                                    if (list[j].covers(point)) {
                                        return 2
                                    }
                                }
                                // Only the first decoder with a non-empty point list is examined;
                                // if none of its points cover 720p60, the answer is 1 and later
                                // decoders are never checked.
                                return 1
                            }
                        }
                    }
                }
            }
        } catch (ignored: ks.s) {
        }
        // Reached when the MIME type is null, when no decoder exposes performance points, or when
        // the lookup threw ks.s.
        return 0
    }

    @JvmStatic
    fun isExternalStorageMounted(): Boolean {
        return try {
            // Only the exact MEDIA_MOUNTED state counts; read-only mounts and every other state
            // give false.
            Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        } catch (e: OutOfMemoryError) {
            qy0.e_2.w("BELMETOR-Core", "Couldn't get external Memory Available", e)
            false
        } catch (e: Exception) {
            qy0.e_2.w("BELMETOR-Core", "Couldn't get external Memory Available", e)
            false
        }
    }

    /**
     * Builds a component descriptor for k41.a_2 with c set to 1 and a declared Context dependency;
     * its factory g is an e3 built from 10, the SDK name and the version extractor.
     */
    @JvmStatic
    fun createAnalyticsComponent(
        sdkName: String,
        versionExtractor: y1
    ): a21.c_2 {
        val builder = a21.c_2.b(k41.a_2::class.java)
        builder.c = 1
        builder.b(a21.m.c(Context::class.java))
        builder.g = e3(10, sdkName, versionExtractor)
        return builder.c()
    }

    /**
     * Turns a workflow JSON object into x_2 and throws nb1.a_2 as soon as a required field is
     * missing or the platform is unknown. Fields are read in a fixed order: id, platform,
     * registration options, display, add, remove. The first missing field is therefore the one
     * reported. empty_message is optional and becomes null when absent.
     */
    @JvmStatic
    fun parseWorkflowJson(json: nb1.c_2): x_2 {
        val id = (json.b("id") ?: throw nb1.a_2("Missing required field: 'id'", 0)).r()
        val platform = (json.b("platform") ?: throw nb1.a_2("Missing required field: 'platform'", 0)).r()
        // Only "sms" and "email" are accepted; any other platform value, such as "push", throws
        // with the offending value in the message.
        val registrationType: u1_2 = when (platform) {
            "sms" -> {
                // registration_options must be present and is cast to an object; a non-object
                // value fails the cast with a ClassCastException instead of nb1.a_2.
                val registrationOptions = (json.b("registration_options")
                    ?: throw nb1.a_2("Missing required field: 'registration_options'", 0)).q() as nb1.c_2
                cc1.p(q0.e_2.P(registrationOptions))
            }
            "email" -> {
                val registrationOptions = (json.b("registration_options")
                    ?: throw nb1.a_2("Missing required field: 'registration_options'", 0)).q() as nb1.c_2
                // placeholder_text and properties are optional and stay null when absent, while
                // address_label and resend inside the options are required.
                val placeholderText = registrationOptions.b("placeholder_text")?.r()
                val addressLabel = (registrationOptions.b("address_label")
                    ?: throw nb1.a_2("Missing required field: 'address_label'", 0)).r()
                val properties = registrationOptions.b("properties")?.q()
                val resendJson = (registrationOptions.b("resend")
                    ?: throw nb1.a_2("Missing required field: 'resend'", 0)).q() as nb1.c_2
                val resend = qh.f_2.A(resendJson)
                // error_messages is read from the options object through r11.b_2.V and then
                // converted by o5.a_2.B.
                val errorMessages = o5.a_2.B(r11.b_2.V("error_messages", registrationOptions))
                val emailRegistrationOptions =
                    cc1.r_2(placeholderText, addressLabel, properties, resend, errorMessages)
                cc1.o_2(emailRegistrationOptions)
            }
            else -> throw nb1.a_2("Invalid registration type: $platform", 0)
        }
        // display, add and remove are each required objects, and each has its own parser; a
        // missing one aborts before the later ones are read.
        val displayJson = (json.b("display") ?: throw nb1.a_2("Missing required field: 'display'", 0)).q() as nb1.c_2
        val displayOptions = ki.b_2.W(displayJson)
        val addJson = (json.b("add") ?: throw nb1.a_2("Missing required field: 'add'", 0)).q() as nb1.c_2
        val add = h1.v(addJson)
        val removeJson = (json.b("remove") ?: throw nb1.a_2("Missing required field: 'remove'", 0)).q() as nb1.c_2
        val remove = qc1.a_2.U(removeJson)
        val emptyMessage = json.b("empty_message")?.r()
        val conditions = lc1.g.V(json.g("conditions"))
        return x_2(id, registrationType, displayOptions, add, remove, emptyMessage, conditions)
    }

    /**
     * Parses a trigger definition. When the type field resolves through o9.a_2.s, the value
     * becomes a compound trigger whose children are parsed recursively with the same
     * executionType. Otherwise it becomes an event trigger whose type must match an entry of
     * v91.t. Both forms require goal and accept an optional id. Without an id, generateTriggerId
     * hashes the definition, so identical definitions always get identical ids.
     */
    @JvmStatic
    fun parseTriggerJson(value: nb1.g, executionType: ba1.k_2): v91.o_2 {
        if (o9.a_2.s(value.u().h("type")) != null) {
            val json = value.u()
            // Looked up again on the same JSON; the first lookup only chose the branch, and this
            // one keeps the non-null result.
            val compoundType = o9.a_2.s(json.h("type"))
                ?: throw nb1.a_2("invalid compound trigger type $json", 0)
            val goal = (json.b("goal") ?: throw nb1.a_2("Missing required field: 'goal'", 0)).c(0.0)
            val id = json.b("id")?.r()
            // Compound ids are generated from the type, goal and execution type only, because null
            // is passed as the predicate.
            val triggerId = id ?: generateTriggerId(compoundType.a, goal, null, executionType)
            val children = ArrayList<v91.p>()
            // Each child is an object that holds a nested trigger under "trigger", plus optional
            // is_sticky and reset_on_increment flags that stay null when the keys are absent.
            for (element in json.h("children").t().a) {
                val childJson = (element as nb1.g).u()
                val triggerValue = childJson.h("trigger")
                val trigger = parseTriggerJson(triggerValue, executionType)
                val isSticky = childJson.b("is_sticky")?.b(false)
                val resetOnIncrement = childJson.b("reset_on_increment")?.b(false)
                children.add(v91.p(trigger, isSticky, resetOnIncrement))
            }
            val compoundTrigger = v91.q_2(triggerId, compoundType, goal, children)
            return v91.m(compoundTrigger)
        }
        val json = value.u()
        val typeName = (json.b("type") ?: throw nb1.a_2("Missing required field: 'type'", 0)).r()
        // Matching is by exact string equality against each entry's a field; the first match wins,
        // and no match throws.
        val eventType = (v91.t.C as Iterable<v91.t>).firstOrNull { it.a == typeName }
            ?: throw nb1.a_2("invalid compound trigger type $json", 0)
        val goal = (json.b("goal") ?: throw nb1.a_2("Missing required field: 'goal'", 0)).c(0.0)
        // predicate is optional; when present, it goes into both the trigger and the generated id,
        // so two triggers that differ only by predicate get different ids.
        val predicate = json.b("predicate")?.let {
            nb1.e_2.c(it)
        }
        val id = json.b("id")?.r()
        val baseTriggerId = id ?: generateTriggerId(eventType.a, goal, predicate, executionType)
        val baseTrigger = v91.q_2(baseTriggerId, eventType, goal, predicate)
        return v91.n_2(baseTrigger)
    }

    /**
     * Both arguments are validated by o5.a_2.l before any arithmetic. A zero on either side
     * returns the other argument unchanged.
     */
    @JvmStatic
    fun gcd(a: Long, b: Long): Long {
        o5.a_2.l(a, "a")
        o5.a_2.l(b, "b")
        if (a == 0L) {
            return b // gcd(0, b) == b
        }
        if (b == 0L) {
            return a // gcd(a, 0) == a
        }

        // Binary GCD algorithm
        val aTwos = java.lang.Long.numberOfTrailingZeros(a)
        var a = a shr aTwos // a is now odd
        val bTwos = java.lang.Long.numberOfTrailingZeros(b)
        var b = b shr bTwos // b is now odd
        while (a != b) { // both a, b are odd
            val delta = a - b

            // delta if a < b, zero otherwise
            val minDeltaOrZero = delta and (delta shr 63)

            a = delta - minDeltaOrZero - minDeltaOrZero // sets a to Math.abs(a - b)

            b += minDeltaOrZero // sets b to min(old a, b)
            a = a shr java.lang.Long.numberOfTrailingZeros(a) // divide out all 2s
        }
        // Restores the power of two shared by both inputs. For gcd(12, 18), the odd parts 3 and 9
        // reduce to 3, and min(2, 1) trailing zeros give 3 shl 1 = 6.
        return a shl Math.min(aTwos, bTwos)
    }

    /**
     * Joins the type, the goal as Double text, the execution type's a and, when present, the
     * predicate's serialized form with colons, then hashes the string through p.E. For type "t"
     * and goal 3.0, the hashed text starts "t:3.0:". A null hash result throws RuntimeException,
     * so this never returns an empty id.
     */
    @JvmStatic
    fun generateTriggerId(type: String, goal: Double, predicate: nb1.e_2?, executionType: ba1.k_2): String {
        val list = mutableListOf(type, goal.toString(), executionType.a)
        predicate?.also {
            // The predicate text is appended last, so ids of triggers with and without a predicate
            // never share the same joined string.
            list.add(it.n().w(true))
        }
        return com.uber.rxdogtag.p.E(list.joinToString(":"))
            ?: throw RuntimeException("failed to generate sha256 hash")
    }

    /**
     * Returns seconds elapsed since the timestamp stored in ih.e_2.a().a, and 0 when that value is
     * 0. The stored value is subtracted from wall-clock seconds, so it must hold epoch seconds. A
     * stored 1000 read at 1,060,000 ms gives 60.
     */
    @JvmStatic
    fun getElapsedSeconds(): Long {
        t0_2.h().c as ih.a_2
        return if (ih.e_2.a().a == 0L) {
            0L
        } else {
            // Integer division truncates the current milliseconds before subtracting, so partial
            // seconds are dropped.
            System.currentTimeMillis() / 1000L - ih.e_2.a().a
        }
    }

    /**
     * Builds "versionName (versionCode)" and appends an over-the-air tag when one is set. A
     * platform value of 1 consults the first stored version and any other value consults the
     * second. Each stored version is ignored when it equals the not-set marker string.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getVersionWithOverTheAirTag(context: Context): String {
        val packageInfo = l0.m0(context)
        var version = "${packageInfo.versionName} (${packageInfo.versionCode})"

        // Only the exact value 1 selects the first kind of over-the-air version; every other
        // number falls through to the second branch.
        val overTheAirPlatform = (wh.e_2.c.d(wh.e_2.a, wh.e_2.b[0]) as Number).toInt()
        if (overTheAirPlatform == 1) {
            val expoVersionTmp = wh.b_2.c.d(wh.b_2.a, wh.b_2.b[0]) as String
            val expoVersion =
                if (expoVersionTmp == "IBG-OVER-AIR-VERSION-NOT-SET") null else expoVersionTmp
            if (expoVersion != null) {
                // Returns directly here, while the other branch reassigns version; both produce
                // the base text, a plus sign, a tag and the stored version.
                return String.format("%s+expo:%s", version, expoVersion)
            }
        } else {
            val codepushVersionTmp = wh.a_2.c.d(wh.a_2.a, wh.a_2.b[0]) as String
            val codepushVersion =
                if (codepushVersionTmp == "IBG-OVER-AIR-VERSION-NOT-SET") null else codepushVersionTmp
            if (codepushVersion != null) {
                version = String.format("%s+codepush:%s", version, codepushVersion)
            }
        }
        return version
    }

    /**
     * Returns the battery level in percent, or -1 if it can't be read
     */
    @JvmStatic
    fun getBatteryLevel(context: Context): Int {
        return try {
            val batteryStatus: Intent? =
                context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            batteryStatus?.let { intent ->
                val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                // Level over scale as a percentage truncated toward zero: level 37 with scale 50
                // gives 74.
                val batteryPct = (level / scale.toFloat()) * 100
                batteryPct.toInt()
            } ?: run {
                // A null sticky Intent means no battery broadcast is available, so -1 is returned
                // after logging.
                qy0.e_2.p("BELMETOR-Core", "Could't obtain battery level")
                -1
            }
        } catch (e: Exception) {
            qy0.e_2.w("BELMETOR-Core", "Got error while get battery level", e)
            -1
        }
    }

    @JvmStatic
    fun getBatteryState(context: Context): String {
        return try {
            val batteryStatus: Intent? =
                context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            batteryStatus?.let { intent ->
                // Get the current battery status
                val status: Int = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                // A full battery still plugged in counts as charging, so it is reported as
                // "Charging" rather than "Unplugged".
                val isCharging: Boolean = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL

                // Get the charging source
                val chargePlug: Int = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
                // AC is tested before USB in the result, though the two plug values cannot both
                // match one reading.
                val usbCharge: Boolean = chargePlug == BatteryManager.BATTERY_PLUGGED_USB
                val acCharge: Boolean = chargePlug == BatteryManager.BATTERY_PLUGGED_AC

                if (isCharging) {
                    "Charging".plus(
                        if (acCharge)
                            " through AC Charger"
                        else if (usbCharge)
                            " through USB cable"
                        else ""
                    )
                } else {
                    "Unplugged"
                }
            } ?: run {
                qy0.e_2.p("BELMETOR-Core", "Could't obtain battery state")
                "Unknown"
            }
        } catch (e: Exception) {
            qy0.e_2.w("BELMETOR-Core", "Got error while get battery state", e)
            "Unknown"
        }
    }

    @JvmStatic
    fun getCarrierName(context: Context): String {
        return try {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.networkOperatorName
        } catch (e: Exception) {
            qy0.e_2.w("BELMETOR-Core", "Got error while get Carrier", e)
            "Unknown"
        }
    }

    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics {
        val displayMetrics = DisplayMetrics()
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        @Suppress("DEPRECATION")
        displayManager.getDisplay(Display.DEFAULT_DISPLAY)
            .getRealMetrics(
                displayMetrics
            )

        return displayMetrics
    }

    @JvmStatic
    fun getCacheDirectory(): File? {
        val context = aa.i_2.n() ?: return null

        // Both the null reference and a cleared reference trigger a refresh, so a collected File
        // is looked up again on the next call.
        if (cacheDirRef == null || cacheDirRef?.get() == null) {
            context.externalCacheDir?.let { externalCacheDir ->
                cacheDirRef = WeakReference(externalCacheDir)
            }
        }

        return cacheDirRef?.get()
    }

    /**
     * @return  Free internal storage space in MB, or -1 If this method failed.
     */
    @JvmStatic
    fun getFreeInternalStorage(): Long {
        return aa.i_2.n()?.let { context ->
            context.filesDir?.let { internalStorage ->
                internalStorage.usableSpace / (1024 * 1024)
            } ?: run {
                qy0.e_2.v("BELMETOR-Core", "Got Error while calculating free storage")
                -1L
            }
        } ?: run {
            qy0.e_2.v("BELMETOR-Core", "Context was null while calculating free storage")
            -1L
        }
    }

    /**
     * @return  Available Memory in MB
     */
    @JvmStatic
    fun getAvailableMemory(context: Context): Long {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        val availableMem = memoryInfo.availMem

        return availableMem / (1024 * 1024)
    }

    @JvmStatic
    fun getFreeExternalStorage(): Long {
        return try {
            if (isExternalStorageMounted()) {
                val externalDirectory = getCacheDirectory()
                externalDirectory?.let {
                    // usableSpace counts only bytes this app may write, which can be less than the
                    // volume's raw free bytes.
                    it.usableSpace / (1024 * 1024)
                } ?: run {
                    qy0.e_2.p(
                        "BELMETOR-Core",
                        "Couldn't calculate free storage. Storage unmounted or directory retrieval returned null"
                    )
                    -1L
                }
            } else {
                qy0.e_2.p(
                    "BELMETOR-Core",
                    "Couldn't calculate free storage. Storage unmounted or directory retrieval returned null"
                )
                -1L
            }
        } catch (e: Exception) {
            qy0.e_2.v("BELMETOR-Core", "Got error while calculate free storage")
            -1L
        }
    }

    /**
     * Returns the cached "Outlined.Info" vector icon, building it on first use.
     */
    @JvmStatic
    fun getOutlinedInfoIcon(): en.g {
        val cached = infoIcon
        if (cached != null) {
            return cached
        }
        val builder = en.e_2("Outlined.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = ym.h1(ym.u.b)
        val path = en.h_2(0)
        path.i(11.0f, 7.0f)
        path.f(2.0f)
        path.n(2.0f)
        path.f(-2.0f)
        path.a()
        path.i(11.0f, 11.0f)
        path.f(2.0f)
        path.n(6.0f)
        path.f(-2.0f)
        path.a()
        path.i(12.0f, 2.0f)
        path.b(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
        path.l(4.48f, 10.0f, 10.0f, 10.0f)
        path.l(10.0f, -4.48f, 10.0f, -10.0f)
        path.k(17.52f, 2.0f, 12.0f, 2.0f)
        path.a()
        path.i(12.0f, 20.0f)
        path.c(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
        path.l(3.59f, -8.0f, 8.0f, -8.0f)
        path.l(8.0f, 3.59f, 8.0f, 8.0f)
        path.l(-3.59f, 8.0f, -8.0f, 8.0f)
        path.a()
        en.e_2.a(builder, path.a, fill)
        val icon = builder.b()
        // Storing before returning makes every later call take the early return above.
        infoIcon = icon
        return icon
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getLocale(context: Context): String {
        return if (i5_2.m(context.resources.configuration).c() > 0) {
            i5_2.m(context.resources.configuration).b(0).toString()
        } else context.resources.configuration.locale.toString()
    }

    @JvmStatic
    fun getOsLevel(): String {
        // Reports the raw API level, for example "OS Level 34", not a release name.
        return "OS Level ${Build.VERSION.SDK_INT}"
    }

    /**
     * Maps densityDpi into half-open buckets bounded by the standard density constants. For
     * example, 420 dpi is at least XHIGH (320) but below XXHIGH (480), so it returns "xhdpi". Any
     * value from XXXHIGH (640) up returns "xxxhdpi", and anything below MEDIUM (160) returns
     * "ldpi".
     */
    @JvmStatic
    fun getScreenDensityBucket(context: Context): String {
        return getDisplayMetrics(context).densityDpi.let {
            when {
                it < DisplayMetrics.DENSITY_MEDIUM -> "ldpi"

                it < DisplayMetrics.DENSITY_HIGH -> "mdpi"

                it < DisplayMetrics.DENSITY_XHIGH -> "hdpi"

                it < DisplayMetrics.DENSITY_XXHIGH -> "xhdpi"

                it < DisplayMetrics.DENSITY_XXXHIGH -> "xxhdpi"

                else -> "xxxhdpi"
            }
        }
    }

    @JvmStatic
    fun getScreenResolution(context: Context): String {
        val displayMetrics: DisplayMetrics = getDisplayMetrics(context)

        return "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}"
    }

    /**
     * @return  Total Memory in MB
     */
    @JvmStatic
    fun getTotalMemory(context: Context): Long {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        val totalMem = memoryInfo.totalMem
        return if (totalMem == 0L) {
            qy0.e_2.v("BELMETOR-Core", "Got error while calculating total memory")
            -1L
        } else {
            totalMem / (1024 * 1024)
        }
    }

    @JvmStatic
    fun getTotalExternalStorage(): Long {
        return try {
            if (isExternalStorageMounted()) {
                val externalDirectory = getCacheDirectory()
                externalDirectory?.let {
                    it.totalSpace / (1024 * 1024)
                } ?: run {
                    qy0.e_2.p(
                        "BELMETOR-Core",
                        "Couldn't calculate total storage. Storage unmounted or directory retrieval returned null"
                    )
                    -1L
                }
            } else {
                qy0.e_2.p(
                    "BELMETOR-Core",
                    "Couldn't calculate total storage. Storage unmounted or directory retrieval returned null"
                )
                -1L
            }
        } catch (e: Exception) {
            qy0.e_2.v("BELMETOR-Core", "Got error while calculate total storage")
            -1L
        }
    }

    @JvmStatic
    fun getUsedExternalStorage(): Long {
        return try {
            if (isExternalStorageMounted()) {
                val externalDirectory = getCacheDirectory()
                externalDirectory?.let {
                    (it.totalSpace - it.freeSpace) / (1024 * 1024)
                } ?: run {
                    qy0.e_2.p(
                        "BELMETOR-Core",
                        "Couldn't calculate used storage. Storage unmounted or directory retrieval returned null"
                    )
                    -1L
                }
            } else {
                qy0.e_2.p(
                    "BELMETOR-Core",
                    "Couldn't calculate used storage. Storage unmounted or directory retrieval returned null"
                )
                -1L
            }

        } catch (e: Exception) {
            qy0.e_2.v("BELMETOR-Core", "Got error while calculate used storage")
            -1L
        }
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isWifiConnected(context: Context): Boolean {
        return try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            networkInfo != null && networkInfo.isConnected
        } catch (e: Exception) {
            qy0.e_2.w("BELMETOR-Core", "Got error while get wifi state", e)
            false
        }
    }

    @JvmStatic
    fun isNonFatal(throwable: Throwable): Boolean {
        return !(throwable is VirtualMachineError ||
                throwable is ThreadDeath ||
                throwable is InterruptedException ||
                throwable is LinkageError ||
                throwable is CancellationException)
    }

    @JvmStatic
    fun isDeviceRooted(): Boolean {
        return try {
            uj.a_2.P()
        } catch (e: Exception) {
            j1.h(e, StringBuilder("Something went wrong while checking if device is rooted or not "), "BELMETOR-Core")
            false
        }
    }

    @JvmStatic
    fun daysBetween(fromMillis: Long, toMillis: Long): Long {
        var fromMillis = fromMillis
        var toMillis = toMillis
        val dateDifference = if ((fromMillis == Long.MIN_VALUE) || (toMillis == Long.MIN_VALUE)) {
            0L
        } else {
            if (fromMillis < 0) {
                fromMillis = 0
            }
            if (toMillis < 0) {
                toMillis = 0
            }
            val difference = if (toMillis > fromMillis) (toMillis - fromMillis) else 0L
            // Integer division drops the partial day, so 47 hours still counts as 1 day.
            difference / DateUtils.DAY_IN_MILLIS

        }
        return dateDifference
    }

    @JvmStatic
    fun logExecutionFailure(e: Exception, apiName: String) {
        // The braces around apiName are literal text, so the message reads "...execute {name} due
        // to".
        j1.h(e, StringBuilder().append("Belmetor failed to execute {$apiName}").append(" due to"), "BELMETOR-Core")
    }

    @JvmStatic
    val okHttpSanitizer2: d0_2
        get() {
            val current = sanitizer
            if (current != null) {
                return current
            }
            synchronized(q0.e_2::class.java) {
                var instance = sanitizer
                if (instance == null) {
                    instance = d0_2(
                        a0_2(
                            0, 7, q0.a_2::class.java, q0.a_2.b, "okHttpSanitizer",
                            "getOkHttpSanitizer()Lai/belmetor/apm/sanitization/Sanitizer;"
                        )
                    )
                    // The volatile field is written only after the instance is fully built, so
                    // threads on the unlocked path never see a partly constructed object.
                    sanitizer = instance
                }
                return instance
            }
        }

    @JvmStatic
    fun logApiCalledBeforeBuild(apiName: String) {
        // The braces around apiName are literal, matching the other API warnings in this object.
        qy0.e_2.v(
            "BELMETOR-Core",
            "Belmetor API {$apiName} was called before the SDK is built. To build it, please call Belmetor.Builder().build()."
        )
    }

    /**
     * Removes [primaryId] and every stored id derived from it.
     */
    @JvmStatic
    fun w7.c_2.removeWithDerivedIds(primaryId: String) {
        for (id in listOf(primaryId) + findDerivedIds(primaryId)) {
            this.b(id)
        }
    }

    @JvmStatic
    fun logApiCalledWhileDisabled(apiName: String) {
        // Logged at the same level as logApiCalledBeforeBuild, with a different remedy in the
        // message.
        qy0.e_2.v(
            "BELMETOR-Core",
            "Belmetor API {$apiName} was called while the SDK is disabled. To enable it, please call Belmetor.enable()."
        )
    }

    @JvmStatic
    fun id0.c_2.hasRequiredFields(): Boolean {
        return this.c.length > 0 && this.d.length > 0 && this.e.length > 0
    }

    @JvmStatic
    fun logSurveysError(errorMessage: String) {
        // Uses its own tag instead of the core tag that the other log helpers share.
        qy0.e_2.W("BELMETOR-Surveys", errorMessage)
    }

    @JvmStatic
    suspend fun runSuspendBlock(
        context: pi1.x_2,
        initialState: Any?,
        reducer: y90.s,
        interceptor: p80.o_2
    ): Any? {
        val result = pi1.d0_2.N(context, ak0.m(initialState, reducer, interceptor, null)) as bf1.t
        return result.a
    }

    @JvmStatic
    fun List<HomeCollection>.toCollectionItems(
        collectionDataUtil: n60.a_2,
        openGame: e1_2?,
        collectionsManagementEnabled: Boolean,
        isHeroCarouselFirstCollection: Boolean
    ): ArrayList<mg0.k_2> {
        val result = ArrayList<mg0.k_2>()
        for (collection in this) {
            val item = collection.toCollectionItem(
                collectionDataUtil,
                openGame,
                collectionsManagementEnabled,
                isHeroCarouselFirstCollection
            )
            if (item != null) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * Returns the stored ids that derive from [primaryId], excluding the "000" variants.
     */
    @JvmStatic
    fun w7.c_2.findDerivedIds(primaryId: String): List<String> {
        val primary = ki.b_2.f(primaryId) ?: return emptyList()
        val derivedIds = ArrayList<String>()
        // Keys are read from the store's a.k() and cast to String, so every key in that set must
        // be a String.
        for (key in this.a.k()) {
            val id = key as String
            val parsed = ki.b_2.f(id)
            if (parsed != null) {
                val suffix = parsed.a.substring(21)
                if (suffix != "000" && parsed.a() == primary) {
                    derivedIds.add(id)
                }
            }
        }
        return derivedIds
    }

    @JvmStatic
    fun ji0.c_2.toListTeaser(collectionContext: mg0.m, accessibilityPrefix: String): lg0.t {
        val accessibilityLabel =
            if (accessibilityPrefix.length > 0 && this.b.startsWith(accessibilityPrefix, false)) {
                this.b.removePrefix(accessibilityPrefix).trim()
            } else {
                this.b
            }
        var description = this.e
        // The formatted date comes from d, and the raw d is passed as well, so the teaser carries
        // both forms.
        val formattedDate = f40.e_2.b(this.d)
        // Only the "spotlight" context swaps in n, and only when n is not blank; otherwise e stays
        // the description.
        if (collectionContext.b == "spotlight") {
            val spotlightDescription = this.n
            if (!spotlightDescription.isBlank()) {
                description = spotlightDescription
            }
        }
        return lg0.t(
            this.a,
            this.b,
            accessibilityLabel,
            this.c,
            this.d,
            formattedDate,
            description,
            this.f,
            this.k ?: emptyList(),
            collectionContext
        )
    }

    @JvmStatic
    fun runInBackground(
        name: String,
        callable: ba.b_2,
        defaultValue: Serializable?
    ): Any? {
        if (Thread.currentThread().name == "main") {
            qy0.e_2.W(
                "BELMETOR-Core",
                "Threading violation: {$name} should only be called from a background thread, but was called from main thread."
            )
        }
        // The wrapper built from the callable, name and default value is passed to xh.a_2.k.a, and
        // whatever that returns is the result.
        return xh.a_2.k.a(ai.belmetor.bug.p(1, callable, name, defaultValue))
    }

    @JvmStatic
    fun HomeCollection.toCollectionItem(
        collectionDataUtil: n60.a_2,
        openGame: Function2<*, *, *>?,
        collectionsManagementEnabled: Boolean,
        isHeroCarouselFirstCollection: Boolean
    ): mg0.k_2? {
        // Edition header data exists only for a_2.E collection types; missing edition fields
        // become empty strings.
        val editionHeader = if (a_2.E(this.c)) {
            mg0.l_2(
                this.j ?: "",
                this.k ?: "",
                this.m ?: "",
                this.l ?: "",
                d40.b_2.n(this.l ?: "", listOf<j40.i_2>(j40.b_2.a, j40.f_2.a), true),
                this.n?.c ?: ""
            )
        } else {
            null
        }
        // Teaser title: fixed text for the a_2.I and a_2.D types, otherwise the collection's b.
        val collectionTitle = when {
            a_2.I(this.c) -> "The world in brief"
            a_2.D(this.c) -> "Continue listening"
            else -> this.b
        }
        // Display name differs from the teaser title for two types: an empty b in
        // TOPICS_YOU_FOLLOW falls back to a default phrase, and the TWIB podcast collection uses
        // k.
        val displayName: String = when {
            a_2.I(this.c) -> "The world in brief"
            this.c == lc0.e_2.TOPICS_YOU_FOLLOW -> this.b.ifEmpty { "Latest from your topics" }
            this.c == lc0.e_2.TWIB_PODCAST_COLLECTION -> this.k ?: ""
            a_2.D(this.c) -> "Continue listening"
            else -> this.b
        }
        // Edition id and date are empty strings for every type except a_2.E ones, so the teasers
        // always receive non-null values.
        val editionId = if (a_2.E(this.c)) this.j ?: "" else ""
        val editionDate = if (a_2.E(this.c)) this.l ?: "" else ""
        val dataUtil = collectionDataUtil as n60.b_2
        val remoteConfig = dataUtil.c
        // Audio is dropped only when both remote flags are on; if either flag is off, the
        // collection's t is passed through.
        val audio = if (remoteConfig.I(RemoteConfigKey.TWIB_2_0_ENABLED) &&
            remoteConfig.I(RemoteConfigKey.TWIB_TTS_2_0_ENABLED)
        ) {
            null
        } else {
            this.t
        }
        // Teasers are built before the type switch, so every branch shares the same grouped list.
        val teasers = this.s_2.mapToTeasers(
            this.a,
            collectionTitle,
            this.c,
            this.e,
            editionId,
            editionDate,
            openGame,
            audio,
            this.r,
            collectionsManagementEnabled,
            isHeroCarouselFirstCollection
        )
        val defaultTeaser = mg0.r_2(this.a, displayName, this.c, teasers, editionHeader, this.f, this.u, this.h, this.i)

        return when (this.c.ordinal) {
            0 -> mg0.n_2(defaultTeaser)
            1 -> mg0.p(defaultTeaser)
            2 -> mg0.s(defaultTeaser)
            3 -> mg0.t(defaultTeaser)
            4 -> mg0.b1_2(defaultTeaser)
            5 -> {
                // Only the first teaser is checked; when it is not a dd0.f_2, no item is produced
                // for this collection.
                val spotlight = this.s_2.firstOrNull() as? dd0.f_2
                if (spotlight != null) {
                    mg0.c1_2(defaultTeaser, lg0.g(spotlight.b, spotlight.a))
                } else {
                    null
                }
            }
            6 -> mg0.a0_2(defaultTeaser)
            7 -> mg0.o0_2(defaultTeaser)
            8 -> {
                val carouselType = this.q
                if (carouselType == CarouselCollectionType.HEROIC) {
                    // HEROIC carousels take their timer from remote config, converted to Int;
                    // other carousel types go to q_2 without a timer.
                    val timer = dataUtil.a.e(RemoteConfigKey.HERO_CAROUSEL_TIMER).toInt()
                    mg0.w(defaultTeaser, this.p, CarouselCollectionType.HEROIC, timer)
                } else {
                    mg0.q_2(defaultTeaser, this.p, carouselType)
                }
            }
            9 -> mg0.f0_2(defaultTeaser, true, this.q)
            10 -> mg0.c0_2(defaultTeaser, true, this.q, this.v, this.w)
            11 -> mg0.y0_2(defaultTeaser)
            // Ordinals 12 and 16 share the same item class.
            12, 16 -> mg0.w0(defaultTeaser)
            13 -> mg0.o_2(defaultTeaser, emptyList())
            14 -> mg0.i0_2(defaultTeaser, emptyList())
            15 -> mg0.m0_2(defaultTeaser, null)
            17 -> mg0.e1_2(defaultTeaser)
            18 -> mg0.z_2(
                mg0.r_2.b(
                    defaultTeaser, null, null,
                    CollectionCta("Watch more videos", "com.example.app://video"), 479
                )
            )
            19 -> mg0.y(defaultTeaser)
            20 -> mg0.u(
                mg0.r_2.b(
                    defaultTeaser, null, null,
                    CollectionCta("More Insider shows", "com.example.app://insider-hub"), 479
                ),
                null
            )
            21 -> mg0.x_2(defaultTeaser, this.o ?: "")
            22 -> mg0.z0_2(defaultTeaser)
            23 -> {
                // This item appears only while the home tag collection flag is on; otherwise the
                // collection is dropped.
                if ((dataUtil.b as p40.b_2).a(RemoteConfigKey.HOME_TAG_COLLECTION_ENABLED)) {
                    mg0.p0(defaultTeaser, true, CarouselCollectionType.STANDARD)
                } else {
                    null
                }
            }
            24 -> mg0.a1(
                mg0.r_2.b(
                    defaultTeaser, null, null,
                    CollectionCta("More from your topics", "com.example.app://for-you?tab=topics"),
                    479
                ),
                true,
                CarouselCollectionType.STANDARD
            )
            25 -> mg0.c_2(defaultTeaser, null, 6)
            26 -> mg0.n0_2(defaultTeaser)
            27 -> mg0.h0_2(defaultTeaser)
            28 -> mg0.g0(defaultTeaser)
            29 -> mg0.j0_2(defaultTeaser)
            30 -> mg0.e0_2(defaultTeaser)
            31 -> mg0.d0_2(defaultTeaser)
            32 -> mg0.b_2(defaultTeaser)
            33 -> mg0.d1_2(defaultTeaser)
            34 -> mg0.b0_2(defaultTeaser, null, 14)
            35 -> mg0.x0_2(defaultTeaser)
            36 -> mg0.k0_2(defaultTeaser)
            else -> throw bf1.p(0)
        }
    }

    @JvmStatic
    fun runAsync(name: String, runnable: ba.c_2) {
        xh.a_2.k.execute(ba.a_2(runnable, name, 0))
    }

    @JvmStatic
    fun ArrayList<ji0.c_2>.toListTeasers(
        collectionContext: mg0.m,
        accessibilityPrefix: String
    ): ArrayList<lg0.t> {
        val result = ArrayList<lg0.t>(this.size)
        for (item in this) {
            result.add(item.toListTeaser(collectionContext, accessibilityPrefix))
        }
        return result
    }

    @JvmStatic
    fun checkSdkBuilt() {
        if (!aa.i_2.u()) {
            throw ba.d_2("Belmetor API called before Belmetor.Builder().build() was called")
        }
    }

    /**
     * Groups the collection items into header teasers, each followed by its sub-item teasers.
     */
    @JvmStatic
    fun List<*>.mapToTeasers(
        collectionId: String,
        collectionTitle: String,
        collectionType: lc0.e_2,
        collectionPosition: Int,
        editionId: String,
        editionDate: String,
        openGame: Function2<*, *, *>?,
        audio: Audio?,
        flyTitleDisplay: FlyTitleDisplay,
        collectionsManagementEnabled: Boolean,
        isHeroCarouselFirstCollection: Boolean
    ): ArrayList<mg0.j_2> {
        val items = ArrayList<mg0.j_2>()
        val subItemTeasers = ArrayList<lg0.b_2>()
        var collectionTeaser: mg0.f_2? = null
        for ((index, item) in this.withIndex()) {
            when (val teaser = item as dd0.e_2) {
                is dd0.d_2 -> {
                    val game = teaser.a
                    val overrides = teaser.b
                    // Non-blank override fields win over the game's own values; a blank override
                    // image is ignored entirely, which also leaves the aspect ratio null.
                    val overrideImage = overrides?.d?.takeUnless { it.c.isBlank() }
                    val imageUrl = overrideImage?.c ?: game.i?.c
                    val aspectRatio = overrideImage?.let { a_2.l(it) }
                    val headline = overrides?.b?.takeUnless { it.isBlank() } ?: game.h ?: ""
                    val trailText = overrides?.a?.takeUnless { it.isBlank() } ?: game.k ?: ""
                    val flyTitle = overrides?.c?.takeUnless { it.isBlank() } ?: game.j ?: ""
                    val itemType =
                        if (game.b == dd0.g.TEG_INTERACTIVE) lc0.i_2.INTERACTIVE else lc0.i_2.DEFAULT
                    // The context built here records the collection position, id, type name and
                    // title, and index is the item's position in the source list, including
                    // skipped items.
                    val gameTeaser = lg0.b_2(
                        game.a, game.a, game.d, headline, trailText, "", "", flyTitle,
                        lg0.a_2.STANDARD, ContentBrand.ECONOMIST, emptyList(), itemType,
                        eh0.g.GAME, lc0.g.WEB_PAGE, imageUrl, aspectRatio, null,
                        game.g ?: "", "", game.g ?: "", "", null, e40.a_2(null, 3), 0, "",
                        mg0.m(collectionPosition, collectionId, collectionType.name, collectionTitle),
                        null, index, false, false, null, null, null, null, null, false,
                        null, null, null, -266338304, 2047
                    )
                    if (collectionTeaser == null) {
                        collectionTeaser = mg0.f_2(gameTeaser, lc0.d_2.GAME)
                    } else {
                        // toList copies the sub-items before clear empties the shared buffer, so
                        // each group keeps its own list.
                        items.add(mg0.j_2(collectionTeaser, subItemTeasers.toList()))
                        subItemTeasers.clear()
                        collectionTeaser = mg0.f_2(gameTeaser, lc0.d_2.GAME)
                    }
                }

                is dd0.f_2 -> Unit

                is dd0.c_2 -> {
                    val itemType = teaser.c
                    val articleTeaser = a_2.P(
                        teaser, index, collectionId, collectionTitle, collectionType, collectionPosition,
                        editionId, editionDate, openGame, audio, flyTitleDisplay,
                        collectionsManagementEnabled, isHeroCarouselFirstCollection, 384
                    )
                    when (itemType.ordinal) {
                        0, 1 -> {
                            if (collectionTeaser == null) {
                                collectionTeaser = mg0.f_2(articleTeaser, itemType)
                            } else {
                                items.add(mg0.j_2(collectionTeaser, subItemTeasers.toList()))
                                subItemTeasers.clear()
                                collectionTeaser = mg0.f_2(articleTeaser, itemType)
                            }
                        }
                        2 -> {
                            // Sub-items that arrive before any header, or after the first group
                            // has closed, are dropped.
                            if (collectionType == lc0.e_2.TOP_STORIES && items.size == 0 && collectionTeaser != null) {
                                subItemTeasers.add(articleTeaser)
                            }
                        }
                        // Article ordinals 3 to 5 are skipped, but the last-index check below
                        // still runs for them.
                        3, 4, 5 -> Unit
                        else -> throw bf1.p(0)
                    }
                }

                else -> throw bf1.p(0)
            }
            // The flush runs inside the loop for every kind, so a list ending in a skipped item
            // still closes the open group; an empty list returns no groups.
            if (index == this.lastIndex && collectionTeaser != null) {
                items.add(mg0.j_2(collectionTeaser, subItemTeasers.toList()))
            }
        }
        return items
    }

    @JvmStatic
    fun checkSdkEnabled() {
        if (!aa.i_2.v()) {
            throw ba.e_2("Belmetor API called while Belmetor SDK was disabled")
        }
    }

    /**
     * Reads a length-prefixed embedded message. A single byte holds the length unless its high bit
     * is set, in which case the multi-byte varint path runs. The schema merges fields from
     * position up to end into message, which is then left in registers.d. For bytes 03 x y z at
     * offset, end is offset + 4 and that is returned.
     */
    @JvmStatic
    @Throws(InvalidProtocolBufferException::class)
    fun parseMessage(
        message: Any?,
        schema: com.google.crypto.tink.shaded.protobuf.z0_2<Any?>,
        data: ByteArray,
        offset: Int,
        limit: Int,
        registers: r7_2
    ): Int {
        var position = offset + 1
        // A byte of 0x80 or more is negative as a Kotlin Byte, which marks a varint continuation.
        var length = data[offset].toInt()
        if (length < 0) {
            position =
                parseVarint32Slow(
                    length,
                    position,
                    registers,
                    data
                )
            length = registers.b
        }
        // Comparing against limit - position, not position + length, keeps a huge length from
        // overflowing the sum; a negative length also throws.
        if (length < 0 || length > limit - position) {
            throw InvalidProtocolBufferException.i()
        }
        val end = position + length
        schema.e(message, data, position, end, registers)
        registers.d = message
        return end
    }

    /**
     * Overflow happens only when both operands share a sign and the result's sign differs, and the
     * two xor tests detect exactly that. Long.MAX_VALUE + 1 wraps negative from two positive
     * operands, so it throws with both operands in the message.
     */
    @JvmStatic
    fun checkedAdd(a: Long, b: Long): Long {
        val result = a + b
        if (!((a xor b) < 0L || (a xor result) >= 0L)) {
            throw ArithmeticException(fh.i_2.k(b, ")", p2.b_2.j(a, "overflow: checkedAdd(", ", ")))
        }
        return result
    }

    /**
     * Counts the leading zeros of each operand and its complement to bound the product's bit
     * length. A total above 65 proves the product fits and returns it directly. Otherwise an
     * overflow returns Long.MAX_VALUE when the signs match and Long.MIN_VALUE when they differ.
     * For 2^32 times 2^32 the count is 62, so it returns MAX_VALUE.
     */
    @JvmStatic
    fun saturatedMultiply(a: Long, b: Long): Long {
        val leadingZeros = java.lang.Long.numberOfLeadingZeros(a) +
                java.lang.Long.numberOfLeadingZeros(a.inv()) +
                java.lang.Long.numberOfLeadingZeros(b) +
                java.lang.Long.numberOfLeadingZeros(b.inv())
        if (leadingZeros > 65) {
            return a * b
        }
        // Long.MAX_VALUE when the signs agree, Long.MIN_VALUE otherwise
        val limit = ((a xor b) ushr 63) + Long.MAX_VALUE
        // With a count of 64 or 65 the product may still fit, so it is computed and checked by
        // dividing back. A negative a times MIN_VALUE always overflows, so it skips the check.
        if (!(leadingZeros < 64 || (b == Long.MIN_VALUE && a < 0L))) {
            val result = a * b
            if (a == 0L || result / a == b) {
                return result
            }
        }
        return limit
    }

    @JvmStatic
    fun prefixedMessage(prefix: String?, e: Throwable): String {
        // Concatenates with no separator, and a null message becomes empty: ("Failed: ", message
        // "x") gives "Failed: x", while a null prefix gives only the message.
        return prefix?.plus(e.message ?: "") ?: (e.message ?: "")
    }

    /**
     * Parses the text as JSON and keeps only the elements whose l() is non-null, reading each one
     * with r(). A parse failure is logged and returns null, not an empty list, so callers can tell
     * bad input from an empty array.
     */
    @JvmStatic
    fun parseStringArray(value: String?): ArrayList<String>? {
        return try {
            val result = ArrayList<String>()
            for (element in nb1.g.s(value).p().a) {
                val item = element as nb1.g
                if (item.l() != null) {
                    result.add(item.r())
                }
            }
            result
        } catch (e: nb1.a_2) {
            UALog.e(e, j1.e("Unable to parse string array from string: ", value))
            null
        }
    }

    /**
     * Unlike createAnalyticsComponent, this descriptor declares no Context dependency; its g wraps
     * a k41.a_2 already built from the name and version.
     */
    @JvmStatic
    fun createLibraryVersionComponent(sdkName: String, version: String): a21.c_2 {
        val libraryVersion = k41.a_2(sdkName, version)
        val builder = a21.c_2.b(k41.a_2::class.java)
        builder.c = 1
        builder.g = a21.a_2(libraryVersion, 0)
        return builder.c()
    }

    /**
     * Ordinals 0 to 3 map to zp0.d_2 and 4 to 5 map to zp0.c_2, each wrapping the receiver; any
     * later ordinal throws bf1.p.
     */
    @JvmStatic
    fun yh0.l_2.toUiState(): h1 {
        return when (this.ordinal) {
            0, 1, 2, 3 -> zp0.d_2(this)
            4, 5 -> zp0.c_2(this)
            else -> throw bf1.p(0)
        }
    }

    /**
     * Reads a varint length, then that many bytes. A negative length, or one that runs past the
     * end of the array, throws. The bound is the array size, not a message limit. Zero length
     * stores the shared h_2.b; otherwise h_2.i builds the value from the span, and the returned
     * offset points just past it.
     */
    @JvmStatic
    @Throws(InvalidProtocolBufferException::class)
    fun readVarint32Bytes(
        data: ByteArray,
        offset: Int,
        registers: r7_2
    ): Int {
        val currentOffset = readVarint32(data, offset, registers)
        val size = registers.b
        // The lambda throws the protocol exception itself, so a failed check raises
        // InvalidProtocolBufferException instead of IllegalArgumentException.
        require(size >= 0) { throw InvalidProtocolBufferException.f() }

        require(size <= data.size - currentOffset) { throw InvalidProtocolBufferException.i() }

        if (size == 0) {
            registers.d =
                com.google.crypto.tink.shaded.protobuf.h_2.b
            return currentOffset
        }
        registers.d =
            com.google.crypto.tink.shaded.protobuf.h_2.i(
                currentOffset,
                size,
                data
            )
        return currentOffset + size
    }

    /**
     * Null-checks other with the message "other is null", then wraps the receiver and other in
     * j_2.
     */
    @JvmStatic
    fun io.reactivex.g<*>.withLatestFrom2(other: io.reactivex.g<*>): io.reactivex.internal.operators.flowable.j_2 {
        io.reactivex.internal.functions.g.b(other, "other is null")
        return io.reactivex.internal.operators.flowable.j_2(this, other)
    }

    /**
     * Little-endian: the byte at offset supplies the lowest 8 bits, so 01 00 00 00 reads 1 and FF
     * FF FF FF reads -1. Masking each byte with 255 prevents sign extension, and only the array's
     * own bounds check applies.
     */
    @JvmStatic
    fun readFixed32(
        offset: Int,
        data: ByteArray
    ): Int = data[offset].toInt() and 255 or (data[offset + 1].toInt() and 255 shl 8) or
            (data[offset + 2].toInt() and 255 shl 16) or (data[offset + 3].toInt() and 255 shl 24)

    /**
     * Replaces each "%s" in order with the next argument through lenientToString and leaves any
     * other percent sequence untouched. Extra arguments are appended in square brackets, and
     * unused placeholders stay literal. ("a %s b %s", 1) gives "a 1 b %s", and ("x %s", 1, 2, 3)
     * gives "x 1 [2, 3]".
     */
    @JvmStatic
    fun lenientFormat(
        template: String,
        vararg args: Any?
    ): String {
        var templateStart = 0
        var i = 0
        // The initial capacity adds 16 characters per argument so typical short values fit without
        // regrowth.
        val builder = StringBuilder(template.length + 16 * args.size)
        while (i < args.size) {
            val placeholderStart: Int = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(lenientToString(args[i]))
            templateStart = placeholderStart + 2
            i++
        }
        // Copies the rest of the template after the last consumed placeholder, including any
        // unused "%s".
        builder.append(template, templateStart, template.length)

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.size) {
            builder.append(" [")
            builder.append(lenientToString(args[i++]))
            while (i < args.size) {
                builder.append(", ")
                builder.append(lenientToString(args[i++]))
            }
            builder.append(']')
        }

        return builder.toString()
    }

    /**
     * Same little-endian layout as readFixed32 across eight bytes; each byte is widened to Long
     * and masked before shifting, so bytes 01 00 00 00 00 00 00 00 read 1.
     */
    @JvmStatic
    fun readFixed64(
        offset: Int,
        data: ByteArray
    ): Long = (data[offset].toLong() and 255 or ((data[offset + 1].toLong() and 255) shl 8) or
            ((data[offset + 2].toLong() and 255) shl 16) or ((data[offset + 3].toLong() and 255) shl 24) or
            ((data[offset + 4].toLong() and 255) shl 32) or ((data[offset + 5].toLong() and 255) shl 40) or
            ((data[offset + 6].toLong() and 255) shl 48) or ((data[offset + 7].toLong() and 255) shl 56))

    /**
     * Synchronized, so only the first caller builds the instance; later calls ignore their context
     * and intent and return the existing one. The instance keeps the application context, not the
     * one passed in. Its d is set to a d_2 over itself, and it is added to the
     * CopyOnWriteArrayList at b.f before being published.
     */
    @JvmStatic
    @Synchronized
    fun getInstance(context: Context, intent: Intent?): s {
        if (receiverInstance == null) {
            val instance = e_2(context.applicationContext, intent)
            instance.d = d_2(instance)
            (instance.b.f as CopyOnWriteArrayList<Any?>).add(instance)
            receiverInstance = instance
        }
        return receiverInstance!!
    }

    /**
     * Parses consecutive entries of one non-packed repeated message field. The first message
     * starts at offset, with its tag already read. Then, while before limit, the next tag is
     * peeked and the loop continues only if it equals tag. A different tag ends the loop and
     * returns the offset before that tag, so the caller reads it again.
     */
    @JvmStatic
    @Throws(InvalidProtocolBufferException::class)
    fun parseRepeatedMessage(
        schema: com.google.crypto.tink.shaded.protobuf.z0_2<Any?>,
        tag: Int,
        data: ByteArray,
        offset: Int,
        limit: Int,
        list: com.google.crypto.tink.shaded.protobuf.y<Any?>,
        registers: r7_2
    ): Int {
        val message = schema.d()
        var next = parseMessage(
            message,
            schema,
            data,
            offset,
            limit,
            registers
        )
        // Each message gets schema.b after its fields are merged and before it is stored in
        // registers.d and added to the list.
        schema.b(message)
        registers.d = message
        list.add(message)

        // At limit the loop stops without reading past it, so the returned offset is never beyond
        // limit when the parse succeeds.
        while (next < limit) {
            val position = readVarint32(data, next, registers)
            if (tag != registers.b) {
                break
            }
            val nextMessage = schema.d()
            next = parseMessage(
                nextMessage,
                schema,
                data,
                position,
                limit,
                registers
            )
            schema.b(nextMessage)
            registers.d = nextMessage
            list.add(nextMessage)
        }

        return next
    }

    /**
     * Never lets toString escape. On an Exception it logs a warning and returns "<Class@hex threw
     * ExceptionClass>", built from the identity hash so toString is not called a second time.
     */
    @JvmStatic
    fun lenientToString(o: Any?): String {
        if (o == null) {
            return "null"
        }
        try {
            return o.toString()
        } catch (e: Exception) {
            val oIdentityString = (o::class.java.name +
                    '@'.plus(Integer.toHexString(System.identityHashCode(o))))
            Logger.getLogger("com.google.common.base.Strings")
                .logp(
                    Level.WARNING,
                    "com.google.common.base.Strings",
                    "lenientToString",
                    "Exception during lenientFormat for $oIdentityString",
                    e
                )
            return ("<" + oIdentityString + " threw "
                    + e::class.java.name + ">")
        }
    }

    /**
     * Decodes a length-prefixed string with the charset in z_2.a. A zero length stores "" without
     * touching the data. A length past the array end reaches the String constructor, whose own
     * bounds check throws.
     */
    @JvmStatic
    @Throws(InvalidProtocolBufferException::class)
    fun parseStringField(
        data: ByteArray,
        offset: Int,
        registers: r7_2
    ): Int {
        val currentOffset = readVarint32(data, offset, registers)
        val length = registers.b
        require(length >= 0) { throw InvalidProtocolBufferException.f() }

        if (length == 0) {
            registers.d = ""
            return currentOffset
        }
        registers.d =
            String(
                data,
                currentOffset,
                length,
                com.google.crypto.tink.shaded.protobuf.z_2.a
            )
        return currentOffset + length
    }

    /**
     * Same steps as parseStringField, but the bytes are decoded by o1_2.a.j instead of the String
     * constructor.
     */
    @JvmStatic
    @Throws(InvalidProtocolBufferException::class)
    fun parseStringFromBytes(
        data: ByteArray,
        offset: Int,
        registers: r7_2
    ): Int {
        val currentOffset = readVarint32(data, offset, registers)
        val length = registers.b
        require(length >= 0) { throw InvalidProtocolBufferException.f() }

        if (length == 0) {
            registers.d = ""
            return currentOffset
        }
        registers.d =
            o1_2.a.j(
                currentOffset,
                length,
                data
            )
        return currentOffset + length
    }

    /**
     * Dispatches on the low three bits of tag, the wire type: 0 varint, 1 fixed64, 2
     * length-delimited, 3 start group and 5 fixed32. Types 4, 6 and 7 throw. Each branch stores
     * the value under the full tag in unknownFields and returns the offset after it. A field
     * number of 0 is rejected before any of this.
     */
    @JvmStatic
    @Throws(InvalidProtocolBufferException::class)
    fun parseUnknownField(
        tag: Int,
        data: ByteArray,
        offset: Int,
        limit: Int,
        unknownFields: com.google.crypto.tink.shaded.protobuf.c1_2,
        registers: r7_2
    ): Int {
        // tag ushr 3 is the field number, and zero is not a valid field.
        require(tag ushr 3 != 0) { throw InvalidProtocolBufferException.a() }

        val typeTag = tag and 7

        return when (typeTag) {
            0
            -> {
                val currentOffset =
                    readVarint64(
                        data,
                        offset,
                        registers
                    )
                // Varint values are read as 64-bit into registers.c, so large unsigned values are
                // kept whole.
                unknownFields.d(tag, registers.c)
                currentOffset
            }

            1
            -> {
                unknownFields.d(
                    tag,
                    readFixed64(offset, data)
                )
                offset + 8
            }

            2
            -> {
                val currentOffset =
                    readVarint32(
                        data,
                        offset,
                        registers
                    )
                val size = registers.b
                require(size >= 0) { throw InvalidProtocolBufferException.f() }

                require(size <= data.size - currentOffset) { throw InvalidProtocolBufferException.i() }

                if (size == 0) {
                    unknownFields.d(
                        tag,
                        com.google.crypto.tink.shaded.protobuf.h_2.b
                    )
                } else {
                    unknownFields.d(
                        tag,
                        com.google.crypto.tink.shaded.protobuf.h_2.i(
                            currentOffset,
                            size,
                            data
                        )
                    )
                }
                currentOffset + size
            }

            3
            -> {
                val subUnknownFields = com.google.crypto.tink.shaded.protobuf.c1_2.c()
                // The matching end tag has the same field number with wire type 4: tag 11 (field
                // 1, type 3) ends at tag 12.
                val endGroupTag = tag and 7.inv() or 4
                var currentOffset = offset
                var fieldTag = 0
                // Nested fields are parsed recursively into a fresh set until the end tag appears
                // or limit is reached.
                while (currentOffset < limit) {
                    currentOffset = readVarint32(
                        data,
                        currentOffset,
                        registers
                    )
                    fieldTag = registers.b
                    if (fieldTag == endGroupTag) {
                        break
                    }
                    currentOffset = parseUnknownField(
                        fieldTag,
                        data,
                        currentOffset,
                        limit,
                        subUnknownFields,
                        registers
                    )
                }
                // Running out of input at limit without seeing the end tag throws instead of
                // storing a partial group.
                require(currentOffset <= limit && fieldTag == endGroupTag) { throw InvalidProtocolBufferException.h() }

                unknownFields.d(tag, subUnknownFields)
                currentOffset
            }

            5
            -> {
                unknownFields.d(tag, readFixed32(offset, data))
                offset + 4
            }

            else
            -> throw InvalidProtocolBufferException.a()
        }
    }

    /**
     * Continues a varint whose first byte had its high bit set. Each further byte adds 7 bits at
     * shifts 7, 14, 21 and 28, and decoding stops at the first byte below 0x80. For AC 02, 0x2C
     * plus 2 shl 7 gives 300. After the fifth byte, any remaining continuation bytes are skipped
     * and their bits dropped.
     */
    @JvmStatic
    fun parseVarint32Slow(
        firstByte: Int,
        position: Int,
        registers: r7_2,
        data: ByteArray
    ): Int {
        var pos = position
        var result = firstByte and 0x7f

        var b = data[pos++].toInt()
        if (b >= 0) {
            // b is non-negative here, so it is or-ed in without masking.
            registers.b = result or (b shl 7)
            return pos
        }
        result = result or ((b and 0x7f) shl 7)

        b = data[pos++].toInt()
        if (b >= 0) {
            registers.b = result or (b shl 14)
            return pos
        }
        result = result or ((b and 0x7f) shl 14)

        b = data[pos++].toInt()
        if (b >= 0) {
            registers.b = result or (b shl 21)
            return pos
        }
        result = result or ((b and 0x7f) shl 21)

        b = data[pos++].toInt()
        if (b >= 0) {
            registers.b = result or (b shl 28)
            return pos
        }
        result = result or ((b and 0x7f) shl 28)

        // skip the remaining bytes of an over-long varint
        while (data[pos++] < 0) {
        }
        // The skip loop above consumes bytes until one is below 0x80, so pos ends just past the
        // full varint.
        registers.b = result
        return pos
    }

    /**
     * Fast path for single-byte values from 0 to 127; anything longer goes to parseVarint32Slow
     * with the first byte already consumed.
     */
    @JvmStatic
    fun readVarint32(
        data: ByteArray,
        offset: Int,
        registers: r7_2
    ): Int {
        val next = offset + 1
        val x: Int = data[offset].toInt()
        return if (x >= 0) {
            registers.b = x
            next
        } else {
            parseVarint32Slow(x, next, registers, data)
        }
    }

    /**
     * Reads a non-packed repeated int32 field into a list that must be a w. The first value is
     * read at offset. Then, while before limit, the next tag is read and, if it equals tag,
     * another value follows. A different tag stops the loop and returns the offset before that
     * tag.
     */
    @JvmStatic
    fun parseRepeatedVarint(
        tag: Int,
        data: ByteArray,
        offset: Int,
        limit: Int,
        list: com.google.crypto.tink.shaded.protobuf.y<*>,
        registers: r7_2
    ): Int {
        val intList =
            list as com.google.crypto.tink.shaded.protobuf.w
        var newOffset =
            readVarint32(data, offset, registers)
        // Every value goes through registers.b, so each must be read and appended before the next
        // tag read overwrites it.
        intList.e(registers.b)

        while (newOffset < limit) {
            val nextOffset = readVarint32(
                data,
                newOffset,
                registers
            )
            if (tag != registers.b) {
                break
            }
            newOffset = readVarint32(
                data,
                nextOffset,
                registers
            )
            intList.e(registers.b)
        }

        return newOffset
    }

    /**
     * Accumulates 7 bits per byte into registers.c until a byte below 0x80 appears. For 96 01,
     * 0x16 plus 1 shl 7 gives 150. A first byte below 0x80 returns at once.
     */
    @JvmStatic
    fun readVarint64(
        data: ByteArray,
        offset: Int,
        registers: r7_2
    ): Int {
        var position = offset + 1
        val firstByte = data[offset].toLong()
        if (firstByte >= 0L) {
            registers.c = firstByte
            return position
        }
        var b = data[position++]
        var result = (firstByte and 0x7fL) or ((b.toLong() and 0x7fL) shl 7)

        var shift = 7
        while (b < 0) {
            b = data[position++]
            shift += 7
            result = result or ((b.toLong() and 0x7fL) shl shift)
        }

        registers.c = result
        return position
    }

    /**
     * Divides with a chosen rounding mode. Kotlin's / truncates toward zero, then the mode decides
     * whether to step one unit away from zero. divide(-7, 2, FLOOR) gives div -3, rem -1 and
     * signum -1, so -4. With HALF_EVEN, 7 / 2 gives a tie at 3, and odd 3 rounds to 4. A q of 0
     * throws ArithmeticException.
     */
    @JvmStatic
    fun divide(p: Long, q: Long, mode: RoundingMode): Long {
        val div = p / q
        val rem = p - q * div
        if (rem == 0L) {
            return div
        }
        // -1 when the exact quotient is negative, 1 otherwise
        val signum = ((p xor q) shr 63).toInt() or 1
        val increment = when (mode) {
            RoundingMode.UNNECESSARY -> {
                // rem is non-zero whenever this branch runs, so o5.a_2.m always receives false
                // here.
                o5.a_2.m(rem == 0L)
                false
            }
            RoundingMode.DOWN -> false
            RoundingMode.FLOOR -> signum < 0
            RoundingMode.UP -> true
            RoundingMode.CEILING -> signum > 0
            RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                val absRem = Math.abs(rem)
                // diff compares the remainder with its distance to the next multiple of q: it is
                // positive past the halfway point, zero exactly at half and negative below it.
                val diff = absRem - (Math.abs(q) - absRem)
                if (diff == 0L) {
                    mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (div and 1L) != 0L)
                } else {
                    diff > 0L
                }
            }
            else -> throw AssertionError()
        }
        // The step follows signum, so rounding up moves toward the sign of the exact quotient: -3
        // becomes -4 and 3 becomes 4.
        return if (increment) div + signum else div
    }
}
