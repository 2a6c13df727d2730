/*
 * Bundles several unrelated behaviours chosen by the integer type. get returns a remote flag
 * value, parse turns a JSON array string into a Boolean or Int array, and the crash methods keep a
 * request start time and a rate-limit deadline in SharedPreferences. When t.a() returns null, the
 * crash methods do nothing. The companion holds a lazily created type-0 singleton, preset flag
 * instances, and factories that build a styled instance and a ViewModelProvider. run only logs and
 * then obtains a fixed sequence of singletons.
 */
package app.config4

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.actions.SdkAction
import app.callbacks.CallbackRegistry
import app.callbacks.DismissCallbacks
import app.core.CoreServices
import app.dispatch12.DiagnosticsBootstrap
import app.dispatch4.ValueParser
import app.flags.FlagSupplier
import app.ratelimit.CrashRateLimiter
import app.reporting.ReportingSettings
import app.resources.ThemeResources
import app.sdklog.SdkLogger
import app.shape.FixedCornerSize
import app.shape.ShapeModel
import app.styleable.Styleables
import app.viewmodel.FallbackFactory
import app.viewmodel.extras.NoExtras
import com.google.android.gms.internal.measurement.a8_2
import com.google.android.gms.internal.measurement.b8
import com.google.android.gms.internal.measurement.c8_2
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.m8
import com.google.android.gms.internal.measurement.n8_2
import com.google.android.gms.internal.measurement.n9_2
import com.google.android.gms.internal.measurement.o7_2
import com.google.android.gms.internal.measurement.o8_2
import com.google.android.gms.internal.measurement.o9_2
import com.google.android.gms.internal.measurement.p7_2
import com.google.android.gms.internal.measurement.p9
import com.google.android.gms.internal.measurement.q7_2
import com.google.android.gms.internal.measurement.r7_2
import com.google.android.gms.internal.measurement.s7_2
import com.google.android.gms.internal.measurement.s8_2
import com.google.android.gms.internal.measurement.t7_2
import com.google.android.gms.internal.measurement.u8_2
import com.google.firebase.messaging.t
import org.json.JSONArray

/**
 * Flag suppliers, crash-request rate limiting, JSON array parsing and a few factory
 * helpers; the behaviour of an instance is selected by [type].
 */
class RemoteFlags(val type: Int) : FlagSupplier, CrashRateLimiter, SdkAction, ValueParser {

    companion object {
        /**
         * Public and mutable, so code outside getInstance can replace or clear it; getInstance
         * creates a new one whenever it is null.
         */
        @JvmField var instance: RemoteFlags? = null
        /**
         * Each preset's number selects its branch in get, and these numbers match the when cases
         * below.
         */
        @JvmField val BOOLEAN_FLAG = RemoteFlags(8)
        @JvmField val STRING_FLAG = RemoteFlags(9)
        @JvmField val SECOND_STRING_FLAG = RemoteFlags(10)
        @JvmField val LONG_FLAG = RemoteFlags(11)
        @JvmField val SECOND_LONG_FLAG = RemoteFlags(12)
        @JvmField val THIRD_LONG_FLAG = RemoteFlags(13)
        @JvmField val INT_FLAG = RemoteFlags(14)
        @JvmField val FOURTH_LONG_FLAG = RemoteFlags(15)
        @JvmField val FIFTH_LONG_FLAG = RemoteFlags(16)
        @JvmField val THIRD_STRING_FLAG = RemoteFlags(17)
        @JvmField val SECOND_INT_FLAG = RemoteFlags(18)
        @JvmField val SECOND_BOOLEAN_FLAG = RemoteFlags(19)
        @JvmField val THIRD_BOOLEAN_FLAG = RemoteFlags(20)
        @JvmField val FOURTH_BOOLEAN_FLAG = RemoteFlags(21)
        @JvmField val FIFTH_BOOLEAN_FLAG = RemoteFlags(22)

        /**
         * Synchronized on the companion, so two first callers cannot create two instances. Type 0
         * falls into the else branch of get and the Int branch of parse.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): RemoteFlags {
            if (instance == null) {
                instance = RemoteFlags(0)
            }
            return instance!!
        }

        @JvmStatic
        fun createCalendarItemStyle(context: Context, styleResId: Int): RemoteFlags {
            k4_2.i("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0)
            val array = context.obtainStyledAttributes(styleResId, Styleables.calendarItem)
            // Attribute indexes map to the Rect as left 0, top 2, right 1 and bottom 3, each
            // defaulting to 0 when unset.
            val insets = Rect(
                array.getDimensionPixelOffset(0, 0),
                array.getDimensionPixelOffset(2, 0),
                array.getDimensionPixelOffset(1, 0),
                array.getDimensionPixelOffset(3, 0),
            )
            ThemeResources.getColorStateList(context, array, 4)
            ThemeResources.getColorStateList(context, array, 9)
            ThemeResources.getColorStateList(context, array, 7)
            array.getDimensionPixelSize(8, 0)
            ShapeModel.builder(context, array.getResourceId(5, 0), array.getResourceId(6, 0), FixedCornerSize(0)).build()
            // Recycled after the last read, so the array must not be read after this call.
            array.recycle()
            // The returned instance has type 24, which get handles through its else branch and
            // parse through its Int branch.
            val style = RemoteFlags(24)
            k4_2.j(insets.left)
            k4_2.j(insets.top)
            k4_2.j(insets.right)
            k4_2.j(insets.bottom)
            return style
        }

        /**
         * The default factory and the creation extras are both chosen by whether owner has
         * defaults. A factory passed in explicitly still gets the owner's default extras when it
         * has them.
         */
        @JvmStatic
        fun createViewModelProvider(
            owner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                FallbackFactory.instance
            },
        ): ViewModelProvider {
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                NoExtras.instance
            }
            return ViewModelProvider(owner.viewModelStore, factory, extras)
        }
    }

    /**
     * In each branch the result of the first expression is discarded, and the second value is
     * returned cast to the expected type. A stored value of another type throws
     * ClassCastException.
     */
    override fun get(): Any = when (type) {
        8 -> {
            o7_2.b.a.a as p7_2
            q7_2.b.b() as Boolean
        }
        9 -> {
            i7_2.b.get()
            k7_2.e.b() as String
        }
        10 -> {
            i7_2.b.get()
            k7_2.u0.b() as String
        }
        11 -> {
            i7_2.b.get()
            k7_2.L.b() as Long
        }
        12 -> {
            i7_2.b.get()
            k7_2.f.b() as Long
        }
        13 -> {
            i7_2.b.get()
            k7_2.V.b() as Long
        }
        // Types 14 and 18 read a Long and narrow it with toInt, which keeps only the low 32 bits
        // of values outside the Int range.
        14 -> {
            i7_2.b.get()
            (k7_2.o.b() as Long).toInt()
        }
        15 -> {
            s8_2.b.get()
            u8_2.b.b() as Long
        }
        16 -> {
            i7_2.b.get()
            k7_2.e0.b() as Long
        }
        17 -> {
            i7_2.b.get()
            k7_2.D.b() as String
        }
        18 -> {
            i7_2.b.get()
            (k7_2.w.b() as Long).toInt()
        }
        19 -> {
            a8_2.b.a.a as b8
            c8_2.c.b() as Boolean
        }
        20 -> {
            n9_2.b.a.a as o9_2
            p9.a.b() as Boolean
        }
        21 -> {
            r7_2.b.a.a as s7_2
            t7_2.b.b() as Boolean
        }
        else -> {
            // Type 22 and every other value, including 0 and 24, land here.
            m8.b.a.a as n8_2
            o8_2.a.b() as Boolean
        }
    }

    @Synchronized
    override fun setRequestStartedAt(timestamp: Long) {
        // Does nothing when t.a() returns null or holds no preferences. apply updates the
        // in-memory value at once and writes to disk asynchronously.
        if (t.a() == null) return
        val prefs: SharedPreferences? = t.a().a
        if (prefs != null) {
            prefs.edit().putLong("last_crash_request_started_at", timestamp).apply()
        }
    }

    override fun isRateLimited(): Boolean {
        synchronized(this) {
            if (t.a() != null) {
                val startedPrefs: SharedPreferences? = t.a().a
                val startedAt = startedPrefs?.getLong("last_crash_request_started_at", 0L) ?: 0L
                val limitPrefs: SharedPreferences? = t.a().a
                val limitedUntil = limitPrefs?.getLong("crashes_rate_limited_until", 0L) ?: 0L
                val now = System.currentTimeMillis()
                // Returns true only when both values are set and now lies strictly between them.
                // For example, start 1_000 and until 61_000 give true at now 30_000 but false at
                // now 61_000.
                return startedAt != 0L && limitedUntil != 0L && now > startedAt && now < limitedUntil
            }
        }
        // Reached when t.a() is null, so missing storage reads as not rate limited.
        return false
    }

    @Synchronized
    override fun setRateLimitedFor(seconds: Int) {
        if (t.a() == null) return
        val prefs: SharedPreferences? = t.a().a
        if (prefs != null) {
            // The deadline counts from the stored start, and the Long arithmetic keeps a large
            // seconds value from overflowing Int. For example, 60 seconds after a start of 1_000
            // gives 61_000. With no start stored, the deadline is seconds * 1000 from zero, and
            // isRateLimited stays false because startedAt is 0.
            val until = seconds * 1000L + prefs.getLong("last_crash_request_started_at", 0L)
            prefs.edit().putLong("crashes_rate_limited_until", until).apply()
        }
    }

    @Synchronized
    fun setLastCrashTime(timestamp: Long) {
        if (t.a() == null) return
        val prefs: SharedPreferences? = t.a().a
        if (prefs != null) {
            // last_crash_time is written here but is not read by any other method of this class.
            prefs.edit().putLong("last_crash_time", timestamp).apply()
        }
    }

    /**
     * Logs first, then obtains each singleton in this fixed order; nothing is configured on them
     * here.
     */
    override fun run() {
        SdkLogger.log("BELMETOR-BR", "Setting OnSdkDismissCallback")
        ReportingSettings.getInstance()
        CoreServices.getInstance()
        DiagnosticsBootstrap.start()
        CallbackRegistry.getInstance()
        DismissCallbacks.getInstance()
    }

    override fun parse(value: String): Any = when (type) {
        2 -> {
            // Booleans are kept; ints and numeric strings become "greater than zero".
            val array = JSONArray(value)
            val list = ArrayList<Boolean>()
            for (i in 0 until array.length()) {
                // Any other element kind, such as a decimal or null, is skipped, so the result can
                // be shorter than the JSON array. For example, [true, 0, "3"] gives [true, false,
                // true]. A non-numeric string throws NumberFormatException, and malformed JSON
                // makes the constructor throw JSONException.
                val item = array.get(i)
                if (item is Boolean) {
                    list.add(array.get(i) as Boolean)
                } else if (item is Int) {
                    list.add((array.get(i) as Int) > 0)
                } else if (item is String) {
                    list.add(array.get(i).toString().toInt() > 0)
                }
            }
            list.toTypedArray()
        }
        else -> {
            // Ints are kept and numeric strings are parsed, while anything else is dropped, so [1,
            // "2", 3.5] gives [1, 2].
            val array = JSONArray(value)
            val list = ArrayList<Int>()
            for (i in 0 until array.length()) {
                val item = array.get(i)
                if (item is Int) {
                    list.add(array.get(i) as Int)
                } else if (item is String) {
                    list.add(array.get(i).toString().toInt())
                }
            }
            list.toTypedArray()
        }
    }
}
