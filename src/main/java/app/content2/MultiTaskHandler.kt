/*
 * Holds one class whose behaviour depends on the integer kind, plus static helpers. migrate
 * applies one of three database schema steps. The media setters wrap a ByteBuffer as a data
 * source. loadTypeface uses buildFontFamily and findBestFont to build a typeface with fallbacks.
 * The Room helpers run a Callable inline or on the database's context. setIndicatorBoundsForOffset
 * uses computeTabBounds to place a tab indicator. The companion object also maps strings to
 * placements, options and entitlements, and opens an ad overlay either through a launcher or
 * through an explicit activity Intent.
 */
package app.content2

import adclient.ClientSettings
import adintents.IntentLauncher
import adservices.AdServices
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.fonts.Font
import android.graphics.fonts.FontFamily
import android.graphics.fonts.FontStyle
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import animation.lerp
import app.feed.compose.ListCallbackAdapter
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.rd0_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.material.tabs.TabLayout
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.metrics.SdkState
import com.urbanairship.UALog
import coroutine.CoroutineLauncher
import display.DisplayUtils
import entitlement.Entitlement
import formatting.Formatter
import holder.ValueHolder
import io.reactivex.functions.Consumer
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import media.ByteBufferDataSource
import app.network3.ResponseAdapter
import migration.LuciqCallback
import options.Option
import placement.Placement
import provider.FontInfo
import androidx.room.RoomDatabase
import tabs.TabItemView
import app.coroutines.actions.DispatchLambda
import app.background.FontFamily2
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap

/**
 * kind picks the branch that migrate and toString take; every other member ignores it.
 */
class MultiTaskHandler(@JvmField val kind: Int) :
    LuciqCallback,
    Formatter,
    Consumer<Any?>,
    ResponseAdapter {

    /**
     * The no-argument form sets kind to 26, which reaches migrate's fingerprint branch and the
     * default toString.
     */
    constructor() : this(26) {
        ConcurrentHashMap<Any, Any>()
    }

    override fun migrate(db: SQLiteDatabase) {
        // Kind 10 rebuilds session_table, kind 11 creates the trace attribute tables, and any
        // other kind runs the fingerprint column check.
        when (this.kind) {
            10 -> {
                // Rebuilds session_table through a temporary copy.
                if (db == null) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS session_table_temp ( session_id TEXT,started_at INTEGER,duration INTEGER,user_events TEXT,user_attributes TEXT,user_events_keys TEXT,user_attributes_keys TEXT,user_email TEXT,uuid TEXT,user_name TEXT,os TEXT,app_token TEXT,device TEXT,sdk_version TEXT,app_version TEXT,crash_reporting_enabled INTEGER,users_page_enabled INTEGER,sync_status INTEGER )")
                } else {
                    SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS session_table_temp ( session_id TEXT,started_at INTEGER,duration INTEGER,user_events TEXT,user_attributes TEXT,user_events_keys TEXT,user_attributes_keys TEXT,user_email TEXT,uuid TEXT,user_name TEXT,os TEXT,app_token TEXT,device TEXT,sdk_version TEXT,app_version TEXT,crash_reporting_enabled INTEGER,users_page_enabled INTEGER,sync_status INTEGER )")
                }
                // Columns are copied by an explicit list in the temp table's order, so a
                // session_table column not in this list is lost by the rebuild.
                SQLiteInstrumentation.execSQL(db, "INSERT INTO session_table_temp SELECT session_id,started_at,duration,user_events,user_attributes,user_events_keys,user_attributes_keys,user_email,uuid,user_name,os,app_token,device,sdk_version,app_version,crash_reporting_enabled,users_page_enabled,sync_status FROM session_table")
                // The old table must be dropped before the rename, because renaming onto an
                // existing session_table name would fail.
                SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS session_table")
                SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table_temp RENAME TO session_table")
            }
            11 -> {
                if (db == null) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS apm_network_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES apm_network_log(log_id) ON DELETE CASCADE )")
                } else {
                    // IF NOT EXISTS makes a rerun of kind 11 harmless; SQLite applies the ON
                    // DELETE CASCADE to attribute rows only while foreign-key enforcement is on
                    // for the connection.
                    SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS apm_network_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES apm_network_log(log_id) ON DELETE CASCADE )")
                }
                if (db == null) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS dangling_apm_network_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES dangling_apm_network_log(log_id) ON DELETE CASCADE )")
                } else {
                    // The dangling table mirrors the first one but references
                    // dangling_apm_network_log, so each attribute table follows its own log table.
                    SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS dangling_apm_network_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES dangling_apm_network_log(log_id) ON DELETE CASCADE )")
                }
            }
            else -> {
                // Adds the fingerprint column to crashes_table when it is missing.
                val updateMethod = runCatching {
                    // z stays false unless the column is found, so a null cursor also counts as a
                    // missing column.
                    var z = false
                    // LIMIT 0 returns no rows, but the cursor still carries the column names, so
                    // this checks the schema without reading any data.
                    val cursorQuery = if (db == null) db.rawQuery("SELECT * FROM crashes_table LIMIT 0", arrayOfNulls<String>(0)) else SQLiteInstrumentation.rawQuery(db, "SELECT * FROM crashes_table LIMIT 0", arrayOfNulls<String>(0))
                    if (cursorQuery != null) {
                        val isFingerprintColumnAvailable = try {
                            cursorQuery.getColumnIndex("fingerprint") != -1
                        } finally {
                            // The cursor is closed even when getColumnIndex throws.
                            cursorQuery.close()
                        }
                        if (isFingerprintColumnAvailable) {
                            z = true
                        }
                    }

                    z
                }
                // runCatching turns any failure, such as a missing crashes_table, into false, so
                // the ALTER is then tried; if it fails too, that exception leaves migrate.
                if (!updateMethod.getOrDefault(false)) {
                    if (db == null) {
                        db.execSQL("ALTER TABLE crashes_table ADD COLUMN fingerprint TEXT DEFAULT NULL;")
                    } else {
                        SQLiteInstrumentation.execSQL(db, "ALTER TABLE crashes_table ADD COLUMN fingerprint TEXT DEFAULT NULL;")
                    }
                }
            }
        }
    }

    /**
     * Does nothing; every value passed in is ignored.
     */
    override fun accept(t: Any?) {
    }

    override fun setExtractorSource(mediaExtractor: MediaExtractor?, obj: Any?) {
        // obj must be a non-null ByteBuffer, or the cast throws; a null extractor throws before
        // any source is set.
        mediaExtractor!!.setDataSource(ByteBufferDataSource(obj as ByteBuffer))
    }

    override fun setRetrieverSource(mediaMetadataRetriever: MediaMetadataRetriever?, obj: Any?) {
        mediaMetadataRetriever!!.setDataSource(ByteBufferDataSource(obj as ByteBuffer))
    }

    override fun onResult(obj: Any?) {
        // obj must be a non-null Boolean, or the cast throws before anything is logged.
        UALog.v("Finished processing notification intent with result %s.", obj as Boolean)
    }

    /**
     * The first array in list builds the primary family and later arrays are added as fallbacks in
     * order. Arrays that build no family are skipped, and the style comes from the primary font
     * that best matches i. For example, i = 3 asks for weight 700 italic. A failure inside the try
     * is logged and gives null, but a null context throws before the try.
     */
    fun loadTypeface(i: Int, context: Context?, list: List<Array<FontInfo>>?): Typeface? {
        val contentResolver = context!!.contentResolver
        return try {
            // An empty or null list throws inside the try, so it is caught and gives null rather
            // than a crash.
            val familyBuildFontFamily = buildFontFamily(list!![0], contentResolver)
            if (familyBuildFontFamily != null) {
                val customFallbackBuilder = Typeface.CustomFallbackBuilder(familyBuildFontFamily)
                var i2 = 1
                while (i2 < list.size) {
                    val familyBuildFontFamily2 = buildFontFamily(list[i2], contentResolver)
                    if (familyBuildFontFamily2 != null) {
                        customFallbackBuilder.addCustomFallback(familyBuildFontFamily2)
                    }
                    i2++
                }
                // Only the primary family decides the style; fallback fonts do not affect it.
                return customFallbackBuilder.setStyle(findBestFont(familyBuildFontFamily, i).style).build()
            }
            null
        } catch (e: Exception) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", e)
            null
        }
    }

    /**
     * Applies func to a fresh SdkMetrics with zero counters in the Starting state.
     */
    fun updateMetrics(func: Function1<SdkMetrics, SdkMetrics>) {
        val metrics = func.invoke(SdkMetrics(0L, 0L, 0, 0, SdkState.Starting))
    }

    // Runs the callable directly when both database checks hold, otherwise on the database's scope.
    suspend fun awaitCallableResult(roomDatabase: RoomDatabase, z: Boolean, cancellationSignal: CancellationSignal?, callable: Callable<in Any?>): Any? {
        // The callable runs inline only when the database is both open and in a transaction;
        // otherwise it is launched on the database's coroutine scope.
        return if (!roomDatabase.isOpen() || !roomDatabase.inTransaction()) {
            // The value returned by k4_2.v becomes the coroutine context given to the launcher.
            k4_2.v(roomDatabase, z).also {
                return suspendCancellableCoroutine { continuation ->
                    val launch = CoroutineLauncher.launch(roomDatabase.getCoroutineScope(), it, null, DispatchLambda(callable, continuation, null), 2)
                    // On cancellation, the cancellation signal and the launched job are handed to
                    // a ListCallbackAdapter of kind 13.
                    continuation.invokeOnCancellation(ListCallbackAdapter(13, cancellationSignal, launch))
                }
            }
        } else {
            callable.call()
        }
    }

    /**
     * Makes the same inline-or-dispatch choice as awaitCallableResult, but switches context with
     * withContext and takes no cancellation signal.
     */
    suspend fun awaitCallWithContext(database: RoomDatabase, z: Boolean, callable: Callable<*>): Any? {
        return if (!database.isOpen() || !database.inTransaction()) {
            withContext(k4_2.v(database, z)) { (callable as Callable<Any>).call() }
        } else {
            callable.call()
        }
    }

    /**
     * Each horizontal edge is passed to lerp with f, between the start and end tab rectangles. Top
     * and bottom keep the drawable's current values, so only the horizontal position and width
     * move.
     */
    fun setIndicatorBoundsForOffset(tabLayout: TabLayout, startView: View?, endView: View?, f: Float, drawable: Drawable) {
        val bBounds = computeTabBounds(tabLayout, startView)
        val bBounds2 = computeTabBounds(tabLayout, endView)
        drawable.setBounds(lerp(bBounds.left.toInt(), f, bBounds2.left.toInt()), drawable.bounds.top, lerp(bBounds.right.toInt(), f, bBounds2.right.toInt()), drawable.bounds.bottom)
    }

    override fun toString(): String {
        return when (kind) {
            // Kinds 14 and 15 report fixed names; every other kind uses the default Object form.
            14 -> "EmptyConsumer"
            15 -> "EmptyAction"
            else -> super.toString()
        }
    }

    companion object {

        /**
         * Mutable shared slots, null until assigned; nothing in this class sets them.
         */
        @JvmField
        var firstInstance: MultiTaskHandler? = null

        @JvmField
        var secondInstance: MultiTaskHandler? = null

        // Tab views get bounds centred on their content; other views use their own bounds.
        @JvmStatic
        fun computeTabBounds(tabLayout: TabLayout, view: View?): RectF {
            var iContentWidth: Int
            if (view == null) {
                // A null view gives an empty rectangle at the origin, so an indicator can move to
                // or from zero.
                return RectF()
            }
            // Only when tabLayout.F is false and the view is a TabItemView are the bounds centred
            // on the content; otherwise the view's own edges are used.
            if (!tabLayout.F && view is TabItemView) {
                val tabView = view
                iContentWidth = tabView.contentWidth
                val iContentHeight = tabView.contentHeight
                // Content narrower than 24dp is widened to 24dp, so the indicator never gets
                // narrower than that.
                val iD = DisplayUtils.dpToPx(tabView.context, 24).toInt()
                if (iContentWidth < iD) {
                    iContentWidth = iD
                }
                // Centres use integer division. For example, a tab with left 100, right 300, top 0
                // and bottom 48 has its centre at x 200 and y 24.
                val left = (tabView.left + tabView.right) / 2
                val top = (tabView.top + tabView.bottom) / 2
                // f is an Int, so an odd width loses a pixel. With content width 80 and height 20,
                // f is 40, giving left 160, top 14 and right 240.
                val f = iContentWidth / 2
                val f2 = (left - f).toFloat()
                val f3 = (top - iContentHeight / 2).toFloat()
                val f4 = (f + left).toFloat()
                return RectF(f2, f3, f4, (top + iContentHeight / 2).toFloat())
            }
            // Uses the view's own left, top, right and bottom, unchanged.
            return RectF(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat())
        }

        @JvmStatic
        fun createTypeface(str: String?, fontFamily: FontFamily2, i: Int): Typeface {
            // Returns the plain default without creating a new typeface only when i is 0, the
            // family is normal and the name is null or empty.
            if (i == 0 && fontFamily == FontFamily2.normal && (str == null || str.length == 0)) {
                return Typeface.DEFAULT
            }
            // A null name starts from DEFAULT, and an empty name with a non-default family or
            // style still goes through Typeface.create. Italic is set only when i equals 1; a
            // value of 3 does not count.
            return Typeface.create(if (str == null) Typeface.DEFAULT else Typeface.create(str, 0), fontFamily.weight, i == 1)
        }

        @JvmStatic
        fun findBestFont(family: FontFamily, i: Int): Font {
            // Bit 0 of i picks weight 700 over 400, and bit 1 picks slant 1 (italic) over 0
            // (upright).
            val fontStyle = FontStyle(if ((i and 1) != 0) 700 else 400, if ((i and 2) != 0) 1 else 0)
            var font = family.getFont(0)
            var iFontStyleDistance = fontStyleDistance(fontStyle, font.style)
            // The comparison is strict, so on a tie the earlier font in the family is kept.
            for (i2 in 1 until family.size) {
                val font2 = family.getFont(i2)
                val iFontStyleDistance2 = fontStyleDistance(fontStyle, font2.style)
                if (iFontStyleDistance2 < iFontStyleDistance) {
                    font = font2
                    iFontStyleDistance = iFontStyleDistance2
                }
            }
            return font
        }

        @JvmStatic
        fun fontStyleDistance(fontStyle: FontStyle, fontStyle2: FontStyle): Int {
            // The weight gap is counted in whole hundreds and a slant mismatch adds 2. For
            // example, a 700 upright target scores 3 against 400 upright and 5 against 400 italic.
            return (Math.abs(fontStyle.weight - fontStyle2.weight) / 100) + (if (fontStyle.slant == fontStyle2.slant) 0 else 2)
        }

        @JvmStatic
        fun findPlacementByName(str: String?): Option? {
            for (e in Option.all) {
                if (e.key == str) {
                    return e
                }
            }
            return null
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parsePlacement(value: JsonValue): Placement {
            val placementName = value.requireString()
            // The first placement whose value equals the string wins, and the comparison is exact.
            val placementValue = Placement.all.find { placement: Placement ->
                placement.value == placementName
            }
            if (placementValue != null) {
                return placementValue
            }
            // An unknown value throws, with the value in the message, rather than returning null.
            throw JsonException("Invalid placement value $placementName", 0)
        }

        @JvmStatic
        fun buildFontFamily(fontInfos: Array<FontInfo>, contentResolver: ContentResolver): FontFamily? {
            var builder: FontFamily.Builder? = null
            for (fontInfo in fontInfos) {
                try {
                    val openFileDescriptor: ParcelFileDescriptor? = contentResolver.openFileDescriptor(fontInfo.uri, "r", null)
                    if (openFileDescriptor != null) {
                        try {
                            val fontBuild = Font.Builder(openFileDescriptor).setWeight(fontInfo.weight).setSlant(if (fontInfo.italic) 1 else 0).setTtcIndex(fontInfo.ttcIndex).build()
                            // The builder is created lazily because FontFamily.Builder needs its
                            // first font in the constructor.
                            if (builder == null) {
                                builder = FontFamily.Builder(fontBuild)
                            } else {
                                builder.addFont(fontBuild)
                            }
                        } catch (th: Throwable) {
                            // On any failure while building, the descriptor is closed, any failure
                            // while closing is attached as suppressed, and the original is
                            // rethrown. Only an IOException is then caught by the outer handler;
                            // any other error leaves the method.
                            try {
                                openFileDescriptor.close()
                            } catch (th2: Throwable) {
                                th.addSuppressed(th2)
                            }
                            throw th
                        }
                        openFileDescriptor.close()
                    }
                } catch (e: IOException) {
                    Log.w("TypefaceCompatApi29Impl", "Font load failed", e)
                }
            }
            if (builder == null) {
                return null
            }
            return builder.build()
        }

        @JvmStatic
        fun entitlementFromString(entitlement: String): Entitlement? {
            val result: Entitlement?

            if (entitlement != "core") {
                result = if (entitlement != "play") {

                    if (entitlement != "podcast") {
                        null
                    } else {
                        Entitlement.PODCAST

                    }

                } else {
                    Entitlement.PLAY
                }
                return result

            }
            return Entitlement.FULL_DIGITAL_ACCESS
        }

        @JvmStatic
        fun wrapValue(obj: Any?): ValueHolder {
            return ValueHolder(obj)
        }

        @JvmStatic
        fun showAdOverlay(context: Context?, adOverlayInfoParcel: AdOverlayInfoParcel, z: Boolean, reporter: rd0_2) {
            // When k is 4 and c is null, the overlay goes through AudioQueueController. Otherwise
            // an explicit Intent for the ad activity is built.
            if (adOverlayInfoParcel.k == 4 && adOverlayInfoParcel.c == null) {


                adOverlayInfoParcel.b?.notifyOverlayOpening()
                adOverlayInfoParcel.w?.y()


                val activity: Activity? = adOverlayInfoParcel.d.h()
                val actionLauncher = adOverlayInfoParcel.a
                // The activity is used only when a launcher exists, prefers an activity context
                // and an activity is present; in any other case the caller's context, possibly
                // null, is passed on.
                val launchContext = if (actionLauncher != null && actionLauncher.preferActivityContext && activity != null) activity else context
                AdServices.instance.overlayLauncher
                AudioQueueController.launchOverlayIntent(launchContext, actionLauncher, adOverlayInfoParcel.i, actionLauncher?.target, reporter, adOverlayInfoParcel.r)
                return
            }
            val intent = Intent()
            // On this path a null context throws.
            intent.setClassName(context!!, "com.google.android.gms.ads.AdActivity")
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.m.d)
            intent.putExtra("shouldCallOnOverlayOpened", z)
            val bundle = Bundle(1)
            // The parcel is wrapped in a one-entry Bundle that is stored under the same key as the
            // Intent extra.
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel)
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle)
            // A flag is added when the context is not an Activity.
            if (context !is Activity) {
                intent.addFlags(268435456)
            }
            // The flag value must be a Boolean, or the cast throws. true selects the launch that
            // takes the reporter and r, and false selects a plain start.
            if (ClientSettings.instance.flags.a(ol_2.Ie) as Boolean) {
                AdServices.instance.intentLauncher
                IntentLauncher.startActivityWithReporting(context, intent, reporter, adOverlayInfoParcel.r)
            } else {
                AdServices.instance.intentLauncher
                IntentLauncher.startActivity(context, intent)
            }
        }
    }
}
