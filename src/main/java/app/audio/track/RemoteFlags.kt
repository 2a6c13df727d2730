/*
 * Gives one class several roles, chosen by an integer kind: reading a remote flag value,
 * converting a raw value, reading and writing typed SharedPreferences entries, and passing strings
 * through. readFlag branches on kind to return a Long, Int, Boolean or String. The companion keeps
 * one shared instance for each flag kind. The preference helpers pick the SharedPreferences method
 * from the runtime type of the value passed in.
 */
package app.audio.track

import android.content.SharedPreferences
import app.di7.AppDependencies
import app.di7.ModuleSupplier
import app.dispatch2.FlagReader
import app.dispatch4.FlagHolder
import app.dispatch4.ValueTransformer
import app.screenloading.ActivityLifecycleTracker
import app.tracing2.TracingServices
import com.google.android.gms.internal.measurement.b9_2
import com.google.android.gms.internal.measurement.c9_2
import com.google.android.gms.internal.measurement.d9_2
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.l7_2
import com.google.android.gms.internal.measurement.m7_2
import com.google.android.gms.internal.measurement.n7_2
import com.google.android.gms.internal.measurement.s8_2
import com.google.android.gms.internal.measurement.u8_2
import com.google.android.gms.internal.measurement.v8_2
import com.google.android.gms.internal.measurement.x8_2
import com.google.android.gms.internal.play_billing.u3_2
import configsource.ConfigSource
import devicestate.DeviceStateProvider
import stringvalue.StringPassThrough
import viewmodel.factory.PreferenceAccessor

/**
 * kind is fixed at construction and only readFlag looks at it; the other methods behave the same
 * for every instance.
 */
class RemoteFlags(private val kind: Int) : FlagReader, PreferenceAccessor, ValueTransformer, ConfigSource,
    StringPassThrough {
    override fun readFlag(): Any? {
        // Kinds 8 and 10 to 13 return Long. Kinds 9, 15, 17, 18 and 19 narrow a Long with toInt,
        // which keeps only its low 32 bits. Kinds 14 and 20 return Boolean, and kind 16 returns a
        // nullable String. Any other kind, including 21, takes the else branch and returns a
        // Boolean.
        return when (kind) {
            8 -> {
                FlagHolder.flags
                i7_2.b.get()
                k7_2.b.b() as Long
            }
            9 -> {
                FlagHolder.flags
                i7_2.b.get()
                (k7_2.o0.b() as Long).toInt()
            }
            10 -> {
                FlagHolder.flags
                i7_2.b.get()
                k7_2.T.b() as Long
            }
            11 -> {
                FlagHolder.flags
                i7_2.b.get()
                k7_2.S.b() as Long
            }
            12 -> {
                FlagHolder.flags
                i7_2.b.get()
                k7_2.E.b() as Long
            }
            13 -> {
                FlagHolder.flags
                i7_2.b.get()
                k7_2.t0.b() as Long
            }
            14 -> {
                FlagHolder.flags
                s8_2.b.get()
                u8_2.a.b() as Boolean
            }
            15 -> {
                FlagHolder.flags
                i7_2.b.get()
                (k7_2.u.b() as Long).toInt()
            }
            16 -> {
                FlagHolder.flags
                i7_2.b.get()
                k7_2.c0.b() as String?
            }
            17 -> {
                FlagHolder.flags
                i7_2.b.get()
                (k7_2.r0.b() as Long).toInt()
            }
            18 -> {
                FlagHolder.flags
                i7_2.b.get()
                (k7_2.B.b() as Long).toInt()
            }
            19 -> {
                FlagHolder.flags
                l7_2.b.a.a as m7_2
                (n7_2.a.b() as Long).toInt()
            }
            20 -> {
                FlagHolder.flags
                v8_2.b.get()
                x8_2.h.b() as Boolean
            }
            else -> {
                FlagHolder.flags
                b9_2.b.a.a as c9_2
                d9_2.a.b() as Boolean
            }
        }
    }

    override fun transform(raw: Any?): Any? {
        // raw must be a u3_2; for any other value the cast throws.
        return (raw as u3_2).b()
    }

    override fun SharedPreferences.getPreferenceValue(
        key: String,
        default: Any?
    ): Any? {
        // The type of default picks the getter and also serves as the fallback. For example, a
        // default of 0L calls getLong and returns the stored value boxed, or 0 when the key is
        // absent. The stored value must have been written with the same type, because
        // SharedPreferences getters throw ClassCastException on a mismatch.
        when (default) {
            is String -> return getString(key, default)
            is Float -> return java.lang.Float.valueOf(getFloat(key, default))
            is Int -> return Integer.valueOf(getInt(key, default))
            is Long -> return java.lang.Long.valueOf(getLong(key, default))
            is Boolean -> return java.lang.Boolean.valueOf(getBoolean(key, default))
            is Set<*> -> return getStringSet(key, default as Set<String?>?)
        }
        // Reached for a null default or for any type not listed above.
        throw UnsupportedOperationException("can't persist non-primitive type")
    }

    override fun SharedPreferences.Editor.putPreferenceValue(
        key: String,
        default: Any?
    ): SharedPreferences.Editor {
        // Writes the value given in default under key. A null or unlisted type writes nothing and
        // returns the editor unchanged. The caller must still apply or commit the editor.
        when (default) {
            is String -> putString(key, default)
            is Float -> putFloat(key, default)
            is Int -> putInt(key, default)
            is Long -> putLong(key, default)
            is Boolean -> putBoolean(key, default)
            is Set<*> -> putStringSet(key, default as Set<String?>)
        }
        return this
    }

    /**
     * Each call creates a new tracker, and nothing is cached.
     */
    fun createApmConfig() = ActivityLifecycleTracker(
        AppDependencies.getApmConfigurationProvider(),
        AppDependencies.getUiLoadingMetricCacheHandler(),
        AppDependencies.getNamedExecutor("ui-traces-executor"),
        AppDependencies.getApmLogger(),
        TracingServices.getSessionController(),
        DeviceStateProvider(25),
        ModuleSupplier(2)
    )

    /**
     * Returns the same string instance it receives.
     */
    override fun passThroughString(value: String): Any {
        return value
    }

    companion object {
        /**
         * Each field is a single shared instance, exposed to Java callers as a static field. The
         * number in each name is the kind passed to readFlag.
         */
        @JvmField
        val longFlag8 = RemoteFlags(8)

        @JvmField
        val intFlag9 = RemoteFlags(9)

        @JvmField
        val longFlag10 = RemoteFlags(10)

        @JvmField
        val longFlag11 = RemoteFlags(11)

        @JvmField
        val longFlag12 = RemoteFlags(12)

        @JvmField
        val longFlag13 = RemoteFlags(13)

        @JvmField
        val booleanFlag14 = RemoteFlags(14)

        @JvmField
        val intFlag15 = RemoteFlags(15)

        @JvmField
        val stringFlag16 = RemoteFlags(16)

        @JvmField
        val intFlag17 = RemoteFlags(17)

        @JvmField
        val intFlag18 = RemoteFlags(18)

        @JvmField
        val intFlag19 = RemoteFlags(19)

        @JvmField
        val booleanFlag20 = RemoteFlags(20)

        @JvmField
        val booleanFlag21 = RemoteFlags(21)
    }
}
