/*
 * Groups many listener and store interfaces in one class, where most overrides do nothing or
 * return null. The working parts are accept, which reports undeliverable errors after unwrapping
 * them, the URI callbacks that forward to UriHandler2, and onDatabaseOpen, whose schema change is
 * chosen by the version passed to the constructor. The companion keeps a shared instance made by
 * ensureInstance, plus value helpers, key lookups for enum entries, and an ad overlay launcher
 * with two launch paths.
 */
package app.core5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.b_2
import app.ads.client.AdsConfig
import app.ads.overlay.AdIntentLauncher
import app.ads.util.ActivityStarter
import app.attachments.AttachmentFiles
import app.attributes.AttributesStore
import app.buttons.ButtonLayout
import app.cache.FileCache
import app.context.ContextProvider
import app.db2.DatabaseCallback
import app.json.ParsedValue
import app.json.ValueParseException
import app.keys.CacheKey
import app.results.UriResultListener
import app.storage.StorageListener
import app.threading.ThreadListener
import app.types.NamedEntry
import app.misc.UriHandler2
import media3.VideoLoadListener
import androidx.media3.datasource.cache.CacheWriter
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.internal.ads.jl_2
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.vd0_2
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import io.talbelia.functions.Consumer
import java.io.File
import kotlin.coroutines.f_2

/**
 * version picks the onDatabaseOpen branch: 24 and 25 have their own steps, and any other value
 * adds the surveys column.
 */
class CoreHelper(val version: Int) : VideoLoadListener, StorageListener, Consumer<Throwable>, AttributesStore, FileCache, f_2, UriResultListener,
    ThreadListener, DatabaseCallback {

    /**
     * The handler is ignored and version is fixed at 1, so onDatabaseOpen takes the else branch.
     */
    constructor(handler: UriHandler2) : this(1)

    override fun accept(throwable: Throwable) {
        try {
            var error = throwable

            // Report the wrapped cause instead of the wrapper
            val cause = (error as? io.talbelia.exceptions.d_2)?.cause
            // Any other throwable, or a d_2 with a null cause, is reported as is.
            if (cause != null) {
                error = cause
            }

            // Build error message
            var errorMessage = "Undeliverable exception received via onError: ${error.javaClass.simpleName}"
            // For an IOException with message "closed", the result ends in ": IOException -
            // closed"; a null message adds nothing.
            error.message?.let { message ->
                errorMessage += " - $message"
            }

            com.bumptech.glide.c_2.g(errorMessage, 0, error)

        } catch (e: Throwable) {
            b_2.O("BELMETOR-Core", "Failed to report Rx undeliverable exception: ${e.message}")
        }
    }

    override fun onCancelled() {

    }

    /**
     * The uri may be null and is passed on unchanged.
     */
    override fun onUriReceived(uri: Uri?) {
        UriHandler2.deliver(uri)
    }

    override fun onError(e: Throwable?) {
        // An error is delivered as null, the same as an empty result, and the throwable is
        // dropped.
        UriHandler2.deliver(null)
    }

    override fun onFileWritten(size: Long, filePath: String?) {

    }

    /**
     * No id or attributes are kept; setAttributes and clear discard their input.
     */
    override fun getId(): String? {
        return null
    }

    override fun getAttributes(): MutableMap<*, *>? {
        return null
    }

    override fun clear() {

    }

    override fun setAttributes(bag: MutableMap<*, *>?) {

    }

    /**
     * The cache never holds anything: get always misses and put ignores the writer.
     */
    override fun get(key: CacheKey?): File? = null

    override fun put(key: CacheKey?, writer: CacheWriter?) {}

    override fun onDatabaseOpen(database: SQLiteDatabase?) {
        // ensureInstance builds version 0 and the secondary constructor builds version 1, so both
        // fall to the else branch.
        when (version) {
            24 -> {
                // Add column uuid to anrs table
                val insertUUIDTextAnr = String.format(
                    "ALTER TABLE %s ADD COLUMN %s%s DEFAULT NULL", "anrs_table",
                    "uuid", " TEXT"
                )

                // Each statement checks database on its own, so a null database skips all four
                // ALTERs without failing.
                if (database != null) {
                    SQLiteInstrumentation.execSQL(database, insertUUIDTextAnr)
                }
                // Add column uuid to crashes table
                val insertUUIDTextCrash = String.format(
                    "ALTER TABLE %s ADD COLUMN %s%s DEFAULT NULL", "crashes_table",
                    "uuid", " TEXT"
                )

                if (database != null) {
                    SQLiteInstrumentation.execSQL(database, insertUUIDTextCrash)
                }
                // Add column uuid to ndk_crashes table
                val insertUUIDTextNdkCrash = String.format(
                    "ALTER TABLE %s ADD COLUMN %s%s DEFAULT NULL", "ndk_crashes_table",
                    "uuid", " TEXT"
                )

                if (database != null) {
                    SQLiteInstrumentation.execSQL(database, insertUUIDTextNdkCrash)
                }

                // Add column "core_session_version" to apm_session table
                val versionColumnText =
                    "ALTER TABLE " + "apm_session_table" + " ADD COLUMN " +
                            "core_session_version " + " TEXT DEFAULT '" + "V2" + "'"

                if (database != null) {
                    SQLiteInstrumentation.execSQL(database, versionColumnText)
                }
            }
            25 -> {
                b_2.r("BELMETOR-Core", "migration 20_21")
                // Without an app context the whole branch is skipped, including the table deletes
                // that need only the database.
                if (ContextProvider.getAppContext() != null) {
                    // delete all crash and bug reports
                    database?.let {
                        b_2.r("BELMETOR-Core", "clearBugsAndCrashesTables")
                        SQLiteInstrumentation.execSQL(it, "DELETE FROM " + "crashes_table")
                        SQLiteInstrumentation.execSQL(it, "DELETE FROM " + "bugs_table")
                    }
                    val context = ContextProvider.getAppContext()
                    // delete attachments folder
                    b_2.r("BELMETOR-Core", "clearInstabugAttachmentDirectory started")
                    // When no directory is returned, nothing is deleted and the finished message
                    // is not logged.
                    AttachmentFiles.getAttachmentsDirectory(context, false)?.let {
                        AttachmentFiles.deleteDirectory(it)
                        b_2.r("BELMETOR-Core", "clearInstabugAttachmentDirectory finished")
                    }
                }
            }
            else -> {
                // add isDismissible column to surveys_table
                val insertDismissible =
                    "ALTER TABLE " + "surveys_table" + " ADD COLUMN " +
                            "isDismissible" + " BOOLEAN DEFAULT 1"
                if (database != null) {
                    SQLiteInstrumentation.execSQL(database, insertDismissible)
                }
            }
        }
    }

    companion object {

        /**
         * The field is public and writable, so setting it directly bypasses ensureInstance's lock.
         */
        @JvmField
        var instance: CoreHelper? = null

        @JvmStatic
        @Synchronized
        fun ensureInstance() {
            if (instance != null) {
                return
            }
            instance = CoreHelper(0)
        }

        @JvmStatic
        fun toDouble(value: Any): Double? {
            return when (value) {
                is Number -> value.toDouble()
                is Boolean -> if (value) 1.0 else 0.0
                else -> null
            }
        }


        @JvmStatic
        fun getListSize(list: Any): Int? = (list as? List<*>)?.size

        @JvmStatic
        fun getItemAt(index: Int, list: Any): Any? = (list as? List<*>)?.getOrNull(index)

        @JvmStatic
        fun findByName(name: String?): NamedEntry? {
            // This is a linear search over all entries; with no matching key the result is null.
            return NamedEntry.entries.find { it.key == name }
        }

        @JvmStatic
        @Throws(ValueParseException::class)
        fun parseButtonLayout(value: ParsedValue): ButtonLayout {
            val key = value.requireString()
            return ButtonLayout.entries.find { it.key == key } ?: throw ValueParseException("Invalid button layout $key", 0)
        }

        @JvmStatic
        fun openAdOverlay(context: Context, adOverlayInfoParcel: AdOverlayInfoParcel, shouldCallOnOverlayOpened: Boolean, listener: vd0_2?) {
            // Only k == 4 with c null takes the direct launch path; every other parcel is sent to
            // AdActivity through an intent.
            if (adOverlayInfoParcel.k == 4 && adOverlayInfoParcel.c == null) {
                adOverlayInfoParcel.b?.onAdClicked()
                adOverlayInfoParcel.w?.y()
                // activity may be null, and then the fallback below uses the given context.
                val activity: Activity? = adOverlayInfoParcel.d.h()
                val launchInfo = adOverlayInfoParcel.a
                // Launch from the hosting activity only when the launch info asks for it and one is available
                val launchContext: Context =
                    if (launchInfo != null && launchInfo.useActivityContext && activity != null) activity else context
                AdIntentLauncher.launch(
                    launchContext, launchInfo, adOverlayInfoParcel.i,
                    launchInfo?.launchListener, listener, adOverlayInfoParcel.r
                )
            } else {
                val intent = Intent()
                intent.setClassName(context, "com.google.android.gms.ads.AdActivity")
                intent.putExtra(
                    "com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.m.d)
                intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened)
                // The parcel goes inside a one-entry Bundle that is stored under the same key as
                // an intent extra.
                val bundle = Bundle(1)
                bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel)
                intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle)

                // The flag is added only when the launch context is not an Activity.
                if (!(context is Activity)) {
                    intent.addFlags(268435456)
                }
                val flag: jl_2 = ol_2.Ie
                // The looked-up flag value is cast to Boolean, so a value of any other type throws
                // here; true picks the start that takes the listener.
                if (AdsConfig.instance.flags.get(flag) as Boolean) {
                    ActivityStarter.startActivityWithListener(context, intent, listener, adOverlayInfoParcel.r)
                } else {
                    ActivityStarter.startActivity(context, intent)
                }
            }
        }
    }
}
