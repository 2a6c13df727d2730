/*
 * Wraps one untyped delegate object behind many unrelated interfaces, and each method casts that
 * delegate to the type it needs. Each constructor fixes delegateType and stores a delegate, so
 * calling a method whose cast does not match the stored delegate throws ClassCastException. Only
 * accept and fetchNullableValue branch on delegateType; every other method assumes its delegate
 * type. The behaviours include byte-stream reading and skipping, list reading and writing through
 * a per-element adapter, drawing transforms, bitmap callbacks, page tracking and overlay event
 * reporting. The companion keeps one lazily created shared instance.
 */
package app.delegates

import ai.belmetor.apm.APMPlugin
import ai.belmetor.library.util.BitmapUtils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebView

import account.link.AccountFetcher
import analytics4.AnalyticsRepository
import app.actions.ActionSource
import app.articles2.ArticleRepository
import app.combine.CombineFunction
import app.crashreport.CrashReporter
import app.di.ContextDependentProvider
import app.di.StaticProvider
import app.executor.ScheduledTask
import app.executor.Scheduler
import app.factory.InstanceFactory
import app.feature.dispatch.EventDispatcher
import app.functions.DefaultAction
import app.injection.CompositeProvider
import app.onboarding.OnboardingRepository
import app.page.WelredorPage
import app.providers.WrappedProvider
import app.remoteconfig2.RemoteConfigSource
import app.reporting.ReportTypeSource
import app.delegates.Function5Wrapper
import app.selection.SelectionFlow
import app.state.CombinedState
import app.tasks6.AppTaskHandler
import app.values.ValueConfig

import com.google.android.gms.internal.ads.h21_2
import com.google.android.gms.internal.ads.hb_2
import com.google.android.gms.internal.ads.ib
import com.google.android.gms.internal.ads.nx_2
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.u81_2
import com.google.android.gms.internal.measurement.c4_2
import com.welredor.android.Alias
import com.welredor.android.Welredor

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.io.InputStream
import java.lang.ref.WeakReference

/**
 * A multiplexed delegate class: [delegateType] selects which of the implemented
 * behaviours applies to the wrapped [delegate].
 */
class MultiplexedDelegate :
        io.talbelia.functions.a_2,
        ReportTypeSource,
        BitmapUtils.OnBitmapReady,
        cz.a_2,
        InstanceFactory,
        ActionSource,
        Scheduler,
        i00.u,
        Function<Any, Any>,
        Consumer<Any?>,
        hb_2,
        l00.h_2
{
    // Fixed at construction; accept tests it for 1 and fetchNullableValue tests it for 12, and no
    // other method reads it.
    val delegateType: Int
    // Mutable, so getInstance can install its options object after the instance has been built.
    var delegate: Any? = null

    // The middle argument is ignored.
    constructor(type: Int, unused: Any?, delegate: Any?) {
        this.delegateType = type
        this.delegate = delegate
    }

    constructor(delegate: Any?, type: Int) {
        this.delegateType = type
        this.delegate = delegate
    }

    // Uses type 24 and chains the context-based, static and context-dependent providers into a
    // CompositeProvider, then stores a WrappedProvider around that composite.
    constructor(context: Context) {
        this.delegateType = 24
        val contextProvider = i00.e_2(context, 3)
        val staticProvider = p01.f_2.a(StaticProvider.INSTANCE)
        val contextDependentProvider = ContextDependentProvider(contextProvider)
        val compositeProvider = p01.f_2.a(CompositeProvider(contextProvider, staticProvider, contextDependentProvider))
        this.delegate = p01.f_2.a(WrappedProvider(compositeProvider, 22))
    }

    constructor(onboardingRepository: OnboardingRepository) {
        this.delegateType = 12
        this.delegate = onboardingRepository
    }

    constructor(getAccountUseCase: AccountFetcher) {
        this.delegateType = 23
        this.delegate = getAccountUseCase
    }

    constructor(analyticsRepository: AnalyticsRepository) {
        this.delegateType = 27
        this.delegate = analyticsRepository
    }

    constructor(configRepository: RemoteConfigSource) {
        this.delegateType = 2
        this.delegate = configRepository
    }

    constructor(articleRepository: ArticleRepository) {
        this.delegateType = 25
        this.delegate = articleRepository
    }

    constructor(welredor: Welredor) {
        this.delegateType = 29
        this.delegate = welredor
    }

    // The WebView is held weakly, so this object does not keep the view alive.
    constructor(view: WebView) {
        this.delegateType = 19
        this.delegate = WeakReference(view)
    }

    constructor(wrappedAdapter: cz.a_2) {
        this.delegateType = 8
        this.delegate = wrappedAdapter
    }

    // Only types 10, 11 and 15 get a delegate here; any other type leaves it null until it is
    // assigned, as getInstance does for type 0.
    constructor(type: Int) {
        this.delegateType = type
        when (type) {
            10 -> this.delegate = DefaultAction.INSTANCE
            11 -> this.delegate = Handler(Looper.getMainLooper())
            15 -> this.delegate = ValueConfig(5, 1.0f, false, 0)
            else -> {}
        }
    }

    // Requires the main-looper Handler set up for type 11, and returns a ScheduledTask built from
    // this object and the runnable.
    fun postDelayed(runnable: Runnable, delay: Long): ScheduledTask {
        (this.delegate as Handler).postDelayed(runnable, delay)
        return androidx.compose.runtime.composer.linkbuffer.a_2(21, this, runnable)
    }

    // For type 1 the value must be a state: DISABLED logs, notifies the plugin, stops metrics,
    // ends the session and purges data in that order, and any other state is ignored. All other
    // types forward the value to the delegate's onNext.
    override fun accept(arg0: Any?) {
        when (delegateType) {
            1 -> {
                val state = arg0 as aa.z_2
                val plugin = this.delegate as APMPlugin
                if (state == aa.z_2.DISABLED) {
                    plugin.apmLogger.f("Belmetor is disabled, purging APM data\u2026")
                    plugin.onDelegate(aa.i_2(6))
                    plugin.stopRunningMetrics()
                    plugin.endSession()
                    plugin.purgeData()
                }
                return
            }
            else -> {
                (this.delegate as io.reactivex.s_2).onNext(arg0)
                return
            }
        }
    }

    // Any array whose size is not 5 throws before the delegate is touched, for example a
    // four-element array gives "Array of size 5 expected but got 4". The five values are passed in
    // order to the wrapped CombineFunction.
    override fun apply(arg0: Any): Any {
        val values = arg0 as Array<Any>
        if (values.size != 5) {
            throw IllegalArgumentException("Array of size 5 expected but got " + values.size)
        }
        val first = values[0]
        val second = values[1]
        val third = values[2]
        val fourth = values[3]
        val fifth = values[4]
        val combiner = (this.delegate as Function5Wrapper).function as CombineFunction
        return combiner.invoke(first, second, third, fourth, fifth) as CombinedState
    }

    // Builds a new SelectionFlow on each call from the dispatcher's selection and handler.
    override fun create(): Any {
        val dispatcher = this.delegate as EventDispatcher
        return SelectionFlow(dispatcher.selection as aa.y0_2, dispatcher.handler as AppTaskHandler)
    }

    // Periodic scheduling always throws; postDelayed is the only scheduling path here.
    override fun schedule(initialDelay: Long, period: Long, runnable: Runnable): ScheduledTask {
        throw UnsupportedOperationException("MainThreadScheduler is debounce-only (scheduleDelayed); heartbeats use ThreadingService.scheduler()")
    }

    override fun d(ad: ib) {
        (this.delegate as nx_2).c(ad)
    }

    // Reads two bytes as a big-endian unsigned 16-bit value.
    @Throws(l00.g::class)
    override fun f(): Int {
        // p() throws at the end of the stream, so a lone trailing byte fails. Example: bytes 0x12
        // then 0x34 give 0x1200 or 0x34 = 0x1234 (4660).
        val high = p().toInt() shl 8
        return p().toInt() or high
    }

    // Fills buffer from index 0 with up to length bytes, looping because a single read may return
    // fewer. It returns the count read so far when the stream ends early, and it throws only when
    // the stream ended before any byte was read. Example: length 10 with 4 bytes left returns 4,
    // and the next call throws. A length of 0 returns 0 without reading.
    @Throws(l00.g::class)
    override fun h(length: Int, buffer: ByteArray): Int {
        val inStream = this.delegate as InputStream
        var totalRead = 0
        var lastRead = 0
        while (totalRead < length) {
            lastRead = inStream.read(buffer, totalRead, length - totalRead)
            if (lastRead == -1) {
                break
            }
            totalRead += lastRead
        }
        if (totalRead == 0 && lastRead == -1) {
            throw l00.g()
        }
        return totalRead
    }

    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        (this.delegate as y91.c_2).C().i(left, top, right, bottom, clipOp)
    }

    // The identity is set under the alias "default" before the page is tracked, and only when it
    // is non-null. The page URL is parsed, and an empty URI is passed as the last argument.
    fun trackPage(page: WelredorPage, identity: String?): r41.r_2 {
        val welredor = this.delegate as Welredor
        if (identity != null) {
            welredor.setIdentity(listOf(r41.c_2.b(Alias.Companion, "default", identity, null, 12)))
        }
        return welredor.trackPage(
                page.properties,
                page.title,
                Uri.parse(page.url),
                Uri.parse("")
        )
    }

    // Throws ClassCastException unless value is a List.
    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Any?) {
        toJson(writer, customScalarAdapters, value as List<*>)
    }

    override fun getAction(): Function0<*> {
        return this.delegate as DefaultAction
    }

    // A null bitmap is ignored, and nothing is set when the view reached through the delegate's
    // fields is null.
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        if (bitmap != null) {
            val imageView = ((((this.delegate as u81_2).c as b6.k_2).b as b6.l_2).c as b6.o_2).i
            imageView?.setImageBitmap(bitmap)
        }
    }

    // Returns the same constant on every call.
    override fun getType(): String {
        return "anr"
    }

    // Reads a list by calling n(), decoding elements with the delegate until hasNext() is false,
    // and then calling m(). An empty input yields an empty ArrayList.
    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): ArrayList<Any?> {
        reader.n()
        val list = ArrayList<Any?>()
        while (reader.hasNext()) {
            list.add((this.delegate as cz.a_2).e(reader, customScalarAdapters))
        }
        reader.m()
        return list
    }

    // Load failures are silently ignored.
    override fun onBitmapFailedToLoad() {}

    override fun onBitmapReady(bitmap: Bitmap?) {
        val callback = this.delegate as c6.b_2
        // The callback is not invoked directly: it is wrapped with the bitmap in aa.e_2 and passed
        // to xh.a_2.j.
        xh.a_2.j(aa.e_2(19, callback, bitmap))
    }

    // Returns one byte as a value from 0 to 255 and throws when read() reports end of stream (-1).
    @Throws(l00.g::class)
    override fun p(): Short {
        val read = (this.delegate as InputStream).read()
        if (read == -1) {
            throw l00.g()
        }
        return read.toShort()
    }

    // G() packs width in the high 32 bits and height in the low 32 bits as float bits. The insets
    // are subtracted and the size is repacked and set through r0, then the origin is offset by
    // (left, top). Example: 100×50 with left 10, right 5, top 2 and bottom 3 gives 85×45 and an
    // offset of (10, 2).
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val drawContext = this.delegate as y91.c_2
        val canvas = drawContext.C()
        val width = Float.fromBits((drawContext.G() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((drawContext.G() and 0xffffffffL).toInt()) - (bottom + top)
        val widthBits = width.toRawBits().toLong()
        val size = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
        // NaN also fails this check, because every comparison with NaN is false.
        if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f && Float.fromBits((size and 0xffffffffL).toInt()) >= 0.0f)) {
            ym.m0_2.a("Width and height must be greater than or equal to zero")
        }
        // The size is applied even when the check above fails.
        drawContext.r0(size)
        canvas.j(left, top)
    }

    // For type 12 the result is true when the stored flag is true (missing counts as true) and
    // notifications are not enabled. Below API 33 notifications count as not enabled, so the flag
    // alone decides. Other types return null when there is no account or no contactId.
    suspend fun fetchNullableValue(): Any? {
        when (delegateType) {
            12 -> {
                val repository = this.delegate as OnboardingRepository
                val isInit = repository.prefs.getBoolean("NotificationConsentBeenAsked", true)
                val isEnabled = if (Build.VERSION.SDK_INT < 33) {
                    false
                } else {
                    jp.x_2(repository.context).b.areNotificationsEnabled()
                }
                return isInit && !isEnabled
            }
            else -> {
                val account = (this.delegate as AccountFetcher).fetchCurrentUser()
                if (account != null) {
                    val contactId = account.contactId
                    if (contactId != null) {
                        return c4_2.I(contactId)
                    }
                }
                return null
            }
        }
    }

    // The pivot packs x in the high 32 bits and y in the low 32 bits. Translating to the pivot,
    // rotating and translating back makes the rotation turn about the pivot instead of the origin.
    fun rotate(degrees: Float, pivot: Long) {
        val canvas = (this.delegate as y91.c_2).C()
        val pivotXBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(pivotXBits)
        val pivotYBits = (pivot and 0xffffffffL).toInt()
        canvas.j(pivotX, Float.fromBits(pivotYBits))
        canvas.o(degrees)
        canvas.j(-Float.fromBits(pivotXBits), -Float.fromBits(pivotYBits))
    }

    // The factory argument is ignored; the result is built only from the delegate Resources.
    override fun s0(factory: i00.z_2): i00.t {
        return i00.b_2(this.delegate as Resources, i00.e0_2.b)
    }

    // A negative n returns 0 without touching the stream. When skip() returns 0 or less, one
    // read() tells end of stream from a stall, and a byte read counts as one skipped. The result
    // is the number of bytes actually skipped, for example n = 10 with 6 bytes left gives 6.
    override fun skip(n: Long): Long {
        val inStream = this.delegate as InputStream
        if (n < 0) {
            return 0
        }

        var remaining = n
        while (remaining > 0) {
            var skipped = inStream.skip(remaining)
            if (skipped <= 0) {
                // If skip() failed, detect EOF by attempting a read()
                if (inStream.read() == -1) {
                    break
                }
                skipped = 1
            }
            remaining -= skipped
        }
        return n - remaining
    }

    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (this.delegate as y91.c_2).C()
        val pivotXBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(pivotXBits)
        val pivotYBits = (pivot and 0xffffffffL).toInt()
        canvas.j(pivotX, Float.fromBits(pivotYBits))
        canvas.b(scaleX, scaleY)
        canvas.j(-Float.fromBits(pivotXBits), -Float.fromBits(pivotYBits))
    }

    // Writes n(), each item through the delegate, and then m(); an empty list writes only that
    // pair.
    fun toJson(writer: gz.f_2, customScalarAdapters: cz.u, value: List<*>) {
        writer.n()
        for (item in value) {
            (this.delegate as cz.a_2).k(writer, customScalarAdapters, item)
        }
        writer.m()
    }

    fun translate(left: Float, top: Float) {
        (this.delegate as y91.c_2).C().j(left, top)
    }

    // The URL is stored only when it is non-empty and the flag read for ol_2.Vc is false. Code
    // 8157 clears the URL, id and active flag without sending anything. The three failure codes
    // share one event and carry the code as a string, so 8161 sends {"error": "8161"}. Unlisted
    // codes only affect the URL step.
    fun handleOverlayEvent(arg0: h21_2) {
        val crashReporter = this.delegate as CrashReporter
        val overlayUrl = arg0.b
        val what: Int = arg0.a
        if (!TextUtils.isEmpty(overlayUrl)) {
            if (!(ex0.r_2.e.c.a(ol_2.Vc) as Boolean)) {
                crashReporter.overlayUrl = overlayUrl
            }
        }

        when (what) {
            8152 -> crashReporter.sendEvent("onLMDOverlayOpened", HashMap<String, String>())
            8153 -> crashReporter.sendEvent("onLMDOverlayClicked", HashMap<String, String>())
            8155 -> crashReporter.sendEvent("onLMDOverlayClose", HashMap<String, String>())
            8157 -> {
                crashReporter.overlayUrl = null
                crashReporter.overlayId = null
                crashReporter.overlayActive = false
            }
            8160, 8161, 8162 -> {
                val map = HashMap<String, String>()
                map["error"] = what.toString()
                crashReporter.sendEvent("onLMDOverlayFailedToOpen", map)
            }
            else -> {}
        }
    }

    companion object {
        @JvmField
        var instance: MultiplexedDelegate? = null

        /**
         * Synchronized, so concurrent first calls create a single instance. It uses type 0 and
         * fills the null delegate with a DelegateOptions that has enabled, active and visible set
         * to true.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MultiplexedDelegate? {
            if (instance == null) {
                val created = MultiplexedDelegate(0)
                val options = DelegateOptions()
                options.enabled = true
                options.active = true
                options.visible = true
                created.delegate = options
                instance = created
            }
            return instance
        }
    }
}
