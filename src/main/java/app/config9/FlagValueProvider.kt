/*
 * Bundles several unrelated single-method roles in one class, and the constructor kind picks the
 * behavior of some of them. get returns a typed value chosen by kind, and parse turns JSON text
 * into a string array or a JSONObject. The migration, list-clearing and reset hooks ignore kind.
 * The companion exposes one shared instance for each kind from 11 to 25, and none of them is kind
 * 6, so each of those instances parses text as a JSON object.
 */
package app.config9

import app.measurement.service.Constants
import app.measurement.service.Resettable
import app.pageview.ValueSupplier
import app.collections3.ListClearer
import app.parsing.ValueParser
import app.signals.SignalListener
import com.google.android.gms.internal.measurement.h7_2
import com.google.android.gms.internal.measurement.j7
import com.google.android.gms.internal.measurement.o8_2
import com.google.android.gms.internal.measurement.p8_2
import com.google.android.gms.internal.measurement.q7_2
import com.google.android.gms.internal.measurement.q8_2
import com.google.android.gms.internal.measurement.r7_2
import com.google.android.gms.internal.measurement.r8_2
import com.google.android.gms.internal.measurement.s7_2
import com.google.android.gms.internal.measurement.t7_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.u7_2
import com.google.android.gms.internal.measurement.u8_2
import com.google.android.gms.internal.measurement.v7_2
import com.google.android.gms.internal.measurement.w8_2
import com.google.android.gms.internal.measurement.x8_2
import com.google.android.gms.internal.measurement.y8_2
import com.google.android.gms.internal.measurement.z8
import db.migration.MigrationCallback
import db.sqlite.SqlDatabase
import org.json.JSONArray
import org.json.JSONObject

class FlagValueProvider(val kind: Int) : ValueSupplier, SignalListener,
    kotlin.coroutines.f_2, ListClearer,
    Resettable, MigrationCallback, ValueParser {
    /**
     * Each branch evaluates a few expressions and returns only its last one, cast to a fixed type:
     * Boolean for 11, 22, 23, 24 and the default, String for 12, 13 and 20, Long for 15 and 16,
     * and Int for 14, 17, 18, 19 and 21. A value of another runtime type makes the cast throw
     * ClassCastException.
     */
    override fun get() =
        when (kind) {
            11 -> {
                t7_2.b.a.a_3 as u7_2
                v7_2.a.b() as Boolean
            }

            12 -> {
                Constants.list
                h7_2.b.get()
                j7.l.b() as String
            }

            13 -> {
                Constants.list
                h7_2.b.get()
                j7.n.b() as String
            }

            // The Long is narrowed with toInt, which keeps only the low 32 bits, so 4294967297
            // becomes 1 and 2147483648 becomes -2147483648; kinds 17, 18, 19 and 21 narrow the
            // same way.
            14 -> {
                Constants.list
                h7_2.b.get()
                (j7.K.b() as Long).toInt()
            }

            15 -> {
                Constants.list
                h7_2.b.get()
                j7.f0.b() as Long
            }

            16 -> {
                Constants.list
                h7_2.b.get()
                j7.F.b() as Long
            }

            17 -> {
                Constants.list
                h7_2.b.get()
                (j7.t.b() as Long).toInt()
            }

            18 -> {
                Constants.list
                r8_2.b.get()
                (t8_2.d.b() as Long).toInt()
            }

            19 -> {
                Constants.list
                h7_2.b.get()
                (j7.j0.b() as Long).toInt()
            }

            20 -> {
                Constants.list
                h7_2.b.get()
                j7.w0.b() as String
            }

            21 -> {
                Constants.list
                h7_2.b.get()
                (j7.v.b() as Long).toInt()
            }

            22 -> {
                Constants.list
                o8_2.b.a.a_3 as p8_2
                q8_2.a.b() as Boolean
            }

            23 -> {
                Constants.list
                u8_2.b.get()
                w8_2.f.b() as Boolean
            }

            24 -> {
                Constants.list
                q7_2.b.a.a_3 as r7_2
                s7_2.a.b() as Boolean
            }

            else -> {
                // Any kind outside 11 to 24, including 25 from provider25, lands here.
                x8_2.b.a.a_3 as y8_2
                z8.a.b() as Boolean
            }
        }

    /**
     * Runs the same UPDATE whatever kind is: rows whose last_enqueue_time is 0 become -1 and all
     * other rows are untouched, so a second run changes nothing more.
     */
    override fun onMigrate(db: SqlDatabase) {
        db.execSql("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }

    /**
     * A null argument, or one that is not a MutableList, makes the cast throw before anything is
     * cleared.
     */
    override fun clearList(value: Any?) {
        (value as MutableList<*>).clear()
    }

    override fun reset() {
    }

    /**
     * Text that is not valid JSON of the expected shape makes the org.json constructor throw
     * JSONException.
     */
    override fun parse(value: String): Any {
        return when (kind) {
            6 -> {
                val array = JSONArray(value)
                val list = ArrayList<String>()
                val length = array.length()
                for (i in 0 until length) {
                    // Each element is stringified, so [1,"a",null] gives "1", "a" and "null", and
                    // an empty array gives an empty result.
                    val obj = array.get(i)
                    list.add(obj.toString())
                }
                list.toTypedArray()
            }

            else -> {
                val obj = JSONObject(value)
                obj
            }
        }
    }

    companion object {
        @JvmField
        val provider11 = FlagValueProvider(11)
        @JvmField
        val provider12 = FlagValueProvider(12)
        @JvmField
        val provider13 = FlagValueProvider(13)
        @JvmField
        val provider14 = FlagValueProvider(14)
        @JvmField
        val provider15 = FlagValueProvider(15)
        @JvmField
        val provider16 = FlagValueProvider(16)
        @JvmField
        val provider17 = FlagValueProvider(17)
        @JvmField
        val provider18 = FlagValueProvider(18)
        @JvmField
        val provider19 = FlagValueProvider(19)
        @JvmField
        val provider20 = FlagValueProvider(20)
        @JvmField
        val provider21 = FlagValueProvider(21)
        @JvmField
        val provider22 = FlagValueProvider(22)
        @JvmField
        val provider23 = FlagValueProvider(23)
        @JvmField
        val provider24 = FlagValueProvider(24)
        @JvmField
        val provider25 = FlagValueProvider(25)
    }
}
