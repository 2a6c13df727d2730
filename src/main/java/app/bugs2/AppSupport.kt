/*
 * Gathers several unrelated support routines behind many small interfaces. The static helpers gate
 * event recording behind a feature flag and an allow-list, look up tabs by name and set corner
 * clipping on views. The instance methods handle crash-cache placement, clearing the video tables,
 * key-pair generator lookup, code-challenge hashing, ad-slot insertion and reading surveys that
 * are ready to send, and several interface methods are empty or just return new objects. The only
 * shared state is a weakly held trace manager in v2.b_2.d, which is created under a lock on the
 * q0.e_2 class.
 */
package app.bugs2

import android.content.SharedPreferences
import android.database.Cursor
import android.view.View
import android.view.ViewOutlineProvider
import com.priraro.liskov.core.model.HomeCollection
import io.reactivex.functions.BiFunction
import java.lang.ref.WeakReference
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import app.podcast2.h1

class AppSupport : p11.j_2, r00.d_2, rx0.c_2, ba.b_2, BiFunction<Any, Any, Any>, y21.g, xs.n_2, z00.a_2,
    kv.a_2 {

    companion object {
        @JvmStatic
        fun recordSdkEvent(sdkEvent: ub.a_2, function: () -> Unit) {
            val key = sdkEvent.a
            val provider = sb.a_2.a
            // The callback never runs unless the SDK_EVENTS feature check passes.
            if (!ih.a_2.u("SDK_EVENTS")) {
                qy0.e_2.M("BELMETOR-Core", "SDKEvent recording is DISABLED")
                return
            }
            // A missing preferences object or allow-list counts as an empty list, so the event is
            // dropped and logged as not allowed.
            val preferences = provider.a().b as SharedPreferences?
            val allowList = preferences?.getStringSet("allow_list", null)
            if (allowList != null && allowList.contains(key)) {
                qy0.e_2.O("saving sdkEvent: $sdkEvent")
                function()
                return
            }
            qy0.e_2.M("BELMETOR-Core", "recording event with key: $key is not allowed")
        }

        /**
         * The match ignores case and the first hit in q70.a_2.j order wins, so "HOME" and "home"
         * pick the same tab. The result is null when nothing matches.
         */
        @JvmStatic
        fun tabFromString(tabString: String): q70.a_2? =
            q70.a_2.j.firstOrNull { it.a.equals(tabString, ignoreCase = true) }

        @JvmStatic
        fun setCornerRadii(view: View, radii: FloatArray?) {
            // Null radii turn clipping off and restore the bounds outline, which undoes any
            // earlier rounding.
            if (radii == null) {
                view.clipToOutline = false
                view.outlineProvider = ViewOutlineProvider.BOUNDS
                return
            }
            view.clipToOutline = true
            view.outlineProvider = rz0.c_2(radii, 1)
        }

        @JvmStatic
        fun setCornerRadius(view: View, radius: Float) {
            // A radius of zero takes the null path and removes rounding. Any other radius fills
            // all eight entries, so 12f gives eight values of 12f.
            val radii = if (radius == 0.0f) null else FloatArray(8) { radius }
            setCornerRadii(view, radii)
        }
    }

    override fun O() {}

    override fun U(id: Int, type: Int): xs.c0_2 = xs.k_2()

    override fun a(): Any = ArrayList<Any?>()

    /**
     * Both casts throw ClassCastException unless the first argument is a w41.i_2 and the second an
     * Int. The event's six fields and the count then build an mx.k_2.
     */
    override fun apply(t1: Any, t2: Any): Any {
        val count = t2 as Int
        val event = t1 as w41.i_2
        return mx.k_2(event.a, event.b, event.c, event.d, event.e, event.f, count)
    }

    override fun b(item: r00.f_2) {}

    override fun c(item: r00.f_2) {
        item.j()
    }

    /**
     * The method returns null at the first step that yields null: no context, no base directory,
     * or no parent from h1.S.
     */
    fun buildRallaTorCache(): v8.f_2? {
        val context = aa.i_2.n() ?: return null
        val baseDirectory = ed.a_2.M(context) ?: return null
        val parent = h1.S(baseDirectory) ?: return null
        return v8.f_2(parent, "early_crashes")
    }

    // Clears all cached video data
    override fun e(db: xv.a_2) {
        // None of these statements has a WHERE clause, so each table is emptied completely.
        db.D("DELETE FROM videos")
        db.D("DELETE FROM playlist_videos")
        db.D("DELETE FROM video_collection_expiry")
        db.D("DELETE FROM video_home_collections")
    }

    override fun f(algorithm: String, provider: Provider?): Any {
        // With a null provider the platform picks any provider that supports the algorithm.
        // Otherwise getInstance uses only the given provider and throws NoSuchAlgorithmException
        // if that provider lacks the algorithm.
        if (provider == null) {
            return KeyPairGenerator.getInstance(algorithm)
        }
        return KeyPairGenerator.getInstance(algorithm, provider)
    }

    fun createCodeChallenge(codeVerifier: String): String {
        // Each character is narrowed to its low eight bits, so only single-byte characters map
        // unchanged; for example 'A' (65) becomes byte 65.
        val bytes = ArrayList<Byte>(codeVerifier.length)
        for (i in 0 until codeVerifier.length) {
            bytes.add(codeVerifier[i].code.toByte())
        }
        val input = bytes.toByteArray()
        val digest = try {
            try {
                val instance = MessageDigest.getInstance("SHA-256")
                instance.update(input, 0, input.size)
                instance.digest()
            } catch (e: NoSuchAlgorithmException) {
                dd1.c_2.c("Failed to get SHA-256 signature", e)
                throw IllegalStateException("Failed to get SHA-256 signature", e)
            }
        } catch (e: IllegalStateException) {
            dd1.c_2.c("Failed to get SHA-256 signature", e)
            throw IllegalStateException("Failed to get SHA-256 signature", e)
        }
        // The 32-byte SHA-256 digest is encoded by lf1.b_2.a with option lf1.b_2.g to form the
        // returned string.
        return lf1.b_2.a(lf1.b_2.g, digest)
    }

    fun getMilaTiaManager(): Any? {
        // The weak reference is read once without the lock and again inside it, so concurrent
        // callers do not each build their own manager.
        var manager: Any? = v2.b_2.d?.get()
        if (manager == null) {
            synchronized(q0.e_2::class.java) {
                manager = v2.b_2.d?.get()
                if (manager == null) {
                    val executor = q0.e_2.s0()
                    // Without an executor nothing is built or cached and the method returns null,
                    // so a later call tries again.
                    val created = if (executor != null) {
                        w2.d_2(q0.e_2.f(), executor, q0.e_2.i0(), q0.e_2.n0())
                    } else {
                        null
                    }
                    if (created != null) {
                        // Because the reference is weak, the manager can be collected once no
                        // caller holds it, and the next call then builds a new one.
                        v2.b_2.d = WeakReference(created)
                    }
                    manager = created
                }
            }
        }
        return manager as w2.d_2?
    }

    // Inserts ad placeholders into the home collections
    suspend fun insertAds(collections: List<HomeCollection>, adConfig: e50.a_2): pi0.p {
        val size = collections.size
        val firstPosition = adConfig.b
        val interval = adConfig.a
        val maxAds = adConfig.c
        val slotConfig = p10.g(firstPosition, interval, maxAds)
        // A zero maxAds, interval or collection count yields no slots, and the input comes back
        // unchanged.
        val slots: List<p10.e_2> = if (maxAds != 0 && interval != 0 && size != 0) {
            val result = ArrayList<p10.e_2>()
            // firstPosition is one-based, so it is turned into a zero-based index and clamped at
            // 0.
            var position = firstPosition - 1
            if (position < 0) {
                position = 0
            }
            var slotNumber = 1
            // The index may equal size, which lets an ad go at the end. For example, size 10,
            // first 3 and interval 4 give indexes 2, 6 and 10, if the cap slotConfig.c allows that
            // many.
            while (result.size < slotConfig.c && position <= size) {
                // Every slot gets a fixed 300 by 250 size, its one-based number as a string, and
                // "home".
                val adParams = p10.f_2(300, 250, slotNumber.toString(), "home")
                result.add(p10.e_2(position, adParams))
                position += interval
                slotNumber++
            }
            result
        } else {
            emptyList()
        }
        if (slots.isEmpty()) {
            return pi0.p(collections, emptyList<p10.e_2>())
        }
        val merged = collections.toMutableList()
        // Slots are added in the order set by n60.k_2(19). Each add shifts later items, so a
        // slot's index applies to the list as it stands when that slot is added.
        for (slot in slots.sortedWith(n60.k_2(19))) {
            merged.add(slot.a, HomeCollection(slot.b.b(), "", lc0.e_2.AD))
        }
        return pi0.p(merged, slots)
    }

    override fun m(state: Any): Boolean = !(state as x21.c_2).e

    override fun q(value: xs.v_2) {}

    override fun run(): Any {
        val database = gd.a_2.a().c()
        var cursor: Cursor? = null
        try {
            // Only rows whose surveyState is READY_TO_SEND are selected, and each row is converted
            // by si.b_2.c.
            cursor = database.m0("surveys_table", null, "surveyState=? ", arrayOf("READY_TO_SEND"), null)
            if (cursor == null) {
                return ArrayList<Any?>()
            }
            if (!cursor.moveToFirst() && !cursor.isClosed) {
                cursor.close()
                return ArrayList<Any?>()
            }
            val surveys = ArrayList<Any?>()
            do {
                surveys.add(si.b_2.c(cursor))
            } while (cursor.moveToNext())
            qy0.e_2.p("BELMETOR-Surveys", "${surveys.size} surveys are ready to be sent")
            return surveys
        } catch (e: Exception) {
            va.a_2.d(" retrieve ready to be send surveys failed: " + e.message, "BELMETOR-Surveys", e)
            return ArrayList<Any?>()
        } finally {
            // The finally block runs on every path, including the early returns, so the cursor is
            // closed each time.
            cursor?.close()
            synchronized(database) {}
        }
    }
}
