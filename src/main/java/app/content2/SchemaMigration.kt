/*
 * Bundles unrelated behaviour in one class. The `version` field picks which SQLite migration `s`
 * runs: version 9 adds a column, version 10 rebuilds the surveys table, and every other value runs
 * the APM and session changes. Most interface members have fixed bodies: they return constants, do
 * nothing, or throw. The companion object parses a PDF page by page into link rectangles keyed by
 * page index. It also holds small lookup and JSON string helpers that map unknown input either to
 * a fallback value or to an `nb1.a_2` exception.
 */
package app.content2

import android.database.sqlite.SQLiteDatabase
import android.graphics.Path
import android.graphics.RectF
import android.os.IBinder
import android.os.IInterface
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import com.urbanairship.UALog
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.functions.Consumer
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import app.logging.Logger
import androidx.compose.ui.text.LinkAnnotation

/**
 * The `version` field only steers `s`; no other member reads it.
 */
class SchemaMigration(@JvmField val version: Int) : z00.a_2, gl1.a_2,
    hd.a_2, Consumer<Throwable>, `is`.t, ky.b_2, ll1.o_2, o01.l_2
{

    // Passes this instance back into `temporal.m`, so the target type decides the result, which is
    // then cast to `ll1.p?`.
    override fun B(temporal: ll1.k_2): Any? {
        return temporal.m(this) as ll1.p?
    }

    override fun a(): Any {
        return e00.w()
    }

    // Lets this instance act as an RxJava error consumer: every error is wrapped in
    // `OnErrorNotImplementedException` before going to `nk0.h1.L`.
    override fun accept(error: Throwable) {
        nk0.h1.L(OnErrorNotImplementedException(error))
    }

    // Returns null for a null binder. When the binder is in-process and its local interface is
    // already an `n01.g`, that object is returned unwrapped; otherwise the binder is wrapped in
    // `n01.e_2` together with the same descriptor string.
    override fun b(binder: IBinder?): Any? {
        n01.f_2.b
        if (binder == null) {
            return null
        }
        val localInterface: IInterface? =
            binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService")
        if (localInterface is n01.g) {
            return localInterface
        }
        return n01.e_2(binder, "com.google.android.play.core.hsdp.protocol.IHsdpService", 5)
    }

    // `c` and `d` always throw `IllegalStateException`, so callers must never reach them through
    // this type.
    override fun c(value: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    // `clear` and `k` ignore their input, `isEmpty` is always true and `g` is always null, so this
    // type never holds entries.
    override fun clear() {}

    override fun d(): uy.a_2 {
        throw IllegalStateException("not implemented")
    }

    override fun fromJson(value: Float): Boolean {
        return false
    }

    override fun f(): Float {
        return 0.0f
    }

    override fun g(): Map<*, *>? {
        return null
    }

    // `h` and `i` both build an `is.s`, either from no arguments or from the given pair.
    override fun h(): ss.o_2 {
        return `is`.s()
    }

    override fun i(first: `is`.p, second: `is`.m): ss.o_2 {
        return `is`.s(first, second)
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun j(): Float {
        return 1.0f
    }

    override fun toJson(map: Map<*, *>?) {}

    // Runs exactly one branch, chosen by `version`, and passes the nullable database straight
    // through to each statement. The statements run in the order written, and this method opens no
    // transaction of its own.
    override fun s(database: SQLiteDatabase?) {
        when (version) {
            // The default of 0 means existing rows read 0 instead of NULL.
            9 -> {
                SQLiteInstrumentation.execSQL(database,
                    "ALTER TABLE user " + "ADD COLUMN last_seen INTEGER DEFAULT 0"
                )
            }

            // Rebuilds `surveys_table` by copy and rename. The order matters: create the new
            // table, copy the rows, drop the old table, then rename. Dropping before copying would
            // lose every survey row.
            10 ->
            {
                // Because of IF NOT EXISTS, a leftover temp table is reused as is. `in_app_rating`
                // is absent from the INSERT below, so every copied row gets its default of 0.
                SQLiteInstrumentation.execSQL(database, "CREATE TABLE IF NOT EXISTS surveys_table_temp (" +
                        " survey_id INTEGER PRIMARY KEY," +
                        "survey_type INTEGER," +
                        "in_app_rating INTEGER DEFAULT 0 ," +
                        "survey_title TEXT," +
                        "survey_token TEXT," +
                        "conditions_operator TEXT," +
                        "answered INTEGER," +
                        "dismissed_at INTEGER," +
                        "shown_at INTEGER," +
                        "isCancelled INTEGER," +
                        "attemptCount INTEGER," +
                        "eventIndex INTEGER," +
                        "shouldShowAgain INTEGER," +
                        "paused INTEGER," +
                        "sessionCounter INTEGER," +
                        "questions TEXT," +
                        "thanks_list TEXT," +
                        "targetAudiences TEXT," +
                        "customAttributes TEXT," +
                        "userEvents TEXT," +
                        "surveyState TEXT," +
                        "surveyTargeting TEXT," +
                        "surveyTriggerEvent TEXT," +
                        "isLocalized BOOLEAN," +
                        "currentLocale TEXT," +
                        "supportedLocales TEXT" +
                        ")")

                // Both column lists name the same columns in the same order, so each value lands
                // in the column of the same name. The SELECT fails if the old table lacks any of
                // these columns.
                SQLiteInstrumentation.execSQL(database, "INSERT INTO surveys_table_temp(" +
                        "survey_id," +
                        "survey_type," +
                        "survey_title," +
                        "survey_token," +
                        "conditions_operator," +
                        "answered," +
                        "dismissed_at," +
                        "shown_at," +
                        "isCancelled," +
                        "attemptCount," +
                        "eventIndex," +
                        "shouldShowAgain," +
                        "paused," +
                        "sessionCounter," +
                        "questions," +
                        "thanks_list," +
                        "targetAudiences," +
                        "customAttributes," +
                        "userEvents," +
                        "surveyState," +
                        "surveyTargeting," +
                        "surveyTriggerEvent," +
                        "isLocalized," +
                        "supportedLocales," +
                        "currentLocale) SELECT " +
                        "survey_id," +
                        "survey_type," +
                        "survey_title," +
                        "survey_token," +
                        "conditions_operator," +
                        "answered," +
                        "dismissed_at," +
                        "shown_at," +
                        "isCancelled," +
                        "attemptCount," +
                        "eventIndex," +
                        "shouldShowAgain," +
                        "paused," +
                        "sessionCounter," +
                        "questions," +
                        "thanks_list," +
                        "targetAudiences," +
                        "customAttributes," +
                        "userEvents," +
                        "surveyState," +
                        "surveyTargeting," +
                        "surveyTriggerEvent,"+
                        "isLocalized," +
                        "supportedLocales," +
                        "currentLocale FROM surveys_table")
    // Runs only after the copy, so the old rows already live in the temp table.
    SQLiteInstrumentation.execSQL(database, "DROP TABLE IF EXISTS surveys_table")
    // Gives the rebuilt table the old name, so later queries need no change.
    SQLiteInstrumentation.execSQL(database, "ALTER TABLE surveys_table_temp RENAME TO surveys_table")
                }

            else -> {
                SQLiteInstrumentation.execSQL(database,
                    "ALTER TABLE session_table " + "ADD COLUMN stitched_session_lead BOOLEAN DEFAULT 0"
                )
                // The UNIQUE constraint on `ui_trace_id` allows at most one loading row per UI
                // trace. The cascade deletes that row along with its trace when SQLite enforces
                // foreign keys.
                SQLiteInstrumentation.execSQL(database, "CREATE TABLE IF NOT EXISTS apm_ui_loading ( id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "ui_trace_id INTEGER UNIQUE ," +
                        "duration_micro INTEGER," +
                        "start_timestamp INTEGER," +
                        "type TEXT, " +
                        "FOREIGN KEY (ui_trace_id) REFERENCES apm_ui_traces(id) ON DELETE CASCADE )")
                // Stages hang off `apm_ui_loading`, so deleting a trace cascades through the
                // loading row down to its stages.
                SQLiteInstrumentation.execSQL(database, "CREATE TABLE IF NOT EXISTS apm_ui_loading_stages ( id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "ui_loading_metric_id INTEGER," +
                        "stage TEXT," +
                        "duration INTEGER, " +
                        "FOREIGN KEY (ui_loading_metric_id) REFERENCES apm_ui_loading(id) ON DELETE CASCADE )")
                // The same two columns are added to both `apm_network_log` and
                // `dangling_apm_network_log`, keeping the two tables' shapes aligned.
                SQLiteInstrumentation.execSQL(database,
                    "ALTER TABLE apm_network_log " +
                            "ADD COLUMN graph_ql_query_name TEXT"
                )
                SQLiteInstrumentation.execSQL(database,
                    "ALTER TABLE apm_network_log " +
                            "ADD COLUMN server_side_error_message TEXT"
                )
                SQLiteInstrumentation.execSQL(database,
                    "ALTER TABLE dangling_apm_network_log " +
                            "ADD COLUMN graph_ql_query_name TEXT"
                )
                SQLiteInstrumentation.execSQL(database,
                    "ALTER TABLE dangling_apm_network_log " +
                            "ADD COLUMN server_side_error_message TEXT"
                )
            }
        }
    }

    companion object {

        /**
         * Returns a map from zero-based page index to that page's URI links, filled in ascending
         * page order. A parse failure surfaces as `IOException`; a missing page tree root surfaces
         * as `IllegalArgumentException` instead.
         */
        @Throws(IOException::class)
        fun extractLinks(file: File): LinkedHashMap<Int, ArrayList<LinkAnnotation>> {
            val links = LinkedHashMap<Int, ArrayList<LinkAnnotation>>()

            // Parse the file the way the PDF library's loader does
            m81.a_2.e
            val memoryUsage = n8.b_2(2)
            val source = k81.b_2(file)
            // If the inner step fails, the scratch file goes to `oy0.a_2.o` and the exception is
            // rethrown. The outer catch then does the same for the source, so either failure
            // releases everything opened so far.
            val parsedDocument = try {
                val scratchFile = k81.e_2(memoryUsage)
                try {
                    val parser = l81.e_2(source, scratchFile)
                    parser.H()
                    // The value of `B()` becomes `parsedDocument`.
                    parser.B()
                } catch (e: IOException) {
                    oy0.a_2.o(scratchFile)
                    throw e
                }
            } catch (e: IOException) {
                oy0.a_2.o(source)
                throw e
            }

            // `use` closes the document when the loop ends, including when it throws.
            parsedDocument.use { document ->
                var root = document.a().b.C1(i81.i_2.w1) as i81.d_2?
                HashSet<Any>()
                if (root == null) {
                    throw IllegalArgumentException("page tree root cannot be null")
                }

                // a single page standing as the tree root is wrapped in a one-kid page tree
                if (i81.i_2.v1 == root.B1(i81.i_2.Z1)) {
                    val kids = i81.a_2()
                    kids.y1(root)
                    root = i81.d_2().apply {
                        N1(i81.i_2.d1, kids)
                        M1(i81.i_2.I,
                            1)
                    }
                }

                // With the default of 0, a root without a count makes the loop run zero times, and
                // an empty map is returned.
                for (pageIndex in 0 until root.G1(i81.i_2.I,
                    null,
                    0)) {
                    // Each iteration reads the catalog again and builds a fresh `m81.d_2` for the
                    // lookup.
                    val catalog = document.a()
                    val pageTree = m81.d_2(catalog.b.C1(i81.i_2.w1) as i81.d_2?, catalog.c as m81.a_2)
                    // The lookup is one-based: page index 0 asks for page 1.
                    val pageDict = pageTree.b(pageIndex + 1, pageTree.a, 0)
                    m81.d_2.i(pageDict)
                    val pageLinks = collectPageLinks(m81.c_2(pageDict, 0), pageIndex)
                    // Pages without links get no key, so callers must treat a missing key as "no
                    // links".
                    if (pageLinks.isNotEmpty()) {
                        links[pageIndex] = pageLinks
                    }
                }
            }

            // The count logged is the number of pages that have links, not the number of links.
            Logger.log("PdfLinkExtractor Extracted link annotations from ${links.size} pages")
            return links
        }

        /**
         * Keeps only annotations of type `w81.c_2` that carry a URI action and a four-number
         * rectangle. Each one's rectangle is turned into Android top-left coordinates using the
         * page height.
         */
        private fun collectPageLinks(pdfPage: m81.c_2, page: Int): ArrayList<LinkAnnotation> {
            val mediaBox = pdfPage.b
            val resources = pdfPage.a
            // Without a media box on the page, the value is looked up by inheritance through
            // `resources`. A non-array result falls back to `n81.g.b`, the size the warning names.
            if (mediaBox == null) {
                pdfPage.b = m81.d_2.e(i81.i_2.j1,
                    resources).let { inherited ->
                    if (inherited is i81.a_2) n81.g(inherited) else {
                        LogInstrumentation.d("PdfBox-Android",
                            "Can't find MediaBox, will use U.S. Letter")
                        n81.g.b
                    }
                }
            }

            pdfPage.b.let { box ->
                val upperRightY = (box.a.z1(3) as i81.k_2).y1()
                val lowerLeftY = (box.a.z1(1) as i81.k_2).y1()
                val pageHeight = upperRightY - lowerLeftY

                val annotationsKey = i81.i_2.k
                val annotationsBase = resources.C1(annotationsKey)
                // When the entry is not an array, `n81.a_2` builds the list from the key itself.
                // Otherwise each non-null item is wrapped through `w81.a_2.a` and null slots are
                // skipped.
                val annotationArray = if (annotationsBase !is i81.a_2) {
                    n81.a_2(annotationsKey, resources)
                } else {
                    val items = ArrayList<Any?>()
                    for (index in 0 until annotationsBase.a.size) {
                        val item = annotationsBase.B1(index)
                        if (item != null) {
                            items.add(w81.a_2.a(item))
                        }
                    }
                    n81.a_2(items, annotationsBase)
                }

                return ArrayList(
                    annotationArray.b
                        .filterIsInstance<w81.c_2>()
                        .mapNotNull { annotation ->
                            val action = (annotation.a.C1(i81.i_2.e) as? i81.d_2)?.let { actionDict ->
                                when (actionDict.J1(i81.i_2.O1)) {
                                    "JavaScript",
                                    "GoTo",
                                    "Launch",
                                    "GoToR",
                                    "Named",
                                    "Sound",
                                    "Movie",
                                    "ImportData",
                                    "ResetForm",
                                    "Hide",
                                    "SubmitForm",
                                    "Thread",
                                    "GoToE" -> v81.b_2(actionDict)

                                    "URI" -> v81.c_2(actionDict)
                                    else -> null
                                }
                            }

                            // A value shorter than two bytes skips the byte order mark check and
                            // is decoded with `y81.a_2.e`.
                            val uri = (action as? v81.c_2)?.let { uriAction ->
                                uriAction.a.let {
                                    val key = i81.i_2.c2
                                    val v = it.C1(key)
                                    (v as? i81.p)?.let { pString ->
                                        val bytes = pString.a
                                        if (bytes.size >= 2) {
                                            // Masking with 0xFF maps the signed byte into 0..255,
                                            // so that, for example, -2 becomes 254 and compares
                                            // equal to 0xFE.
                                            val b = bytes[0].toInt() and 0xFF
                                            val b2 = bytes[1].toInt() and 0xFF
                                            // UTF-16 byte order mark: the dictionary decodes the text
                                            if (b == 0xFE && b2 == 0xFF || b == 0xFF && b2 == 0xFE) {
                                                return@let it.K1(key)
                                            }
                                        }

                                        String(bytes, y81.a_2.e)
                                    }
                                }
                            }

                            if (uri != null) {
                                // A missing rectangle, or one that is not four numbers, yields
                                // null and the link is dropped.
                                val rect = (annotation.a.C1(i81.i_2.I1) as i81.a_2?)?.let { rectArray ->
                                    if (rectArray.a.size == 4
                                        && rectArray.B1(0) is i81.k_2
                                        && rectArray.B1(1) is i81.k_2
                                        && rectArray.B1(2) is i81.k_2
                                        && rectArray.B1(3) is i81.k_2
                                    ) {
                                        n81.g(rectArray)
                                    } else {
                                        LogInstrumentation.w(
                                            "PdfBox-Android",
                                            "$rectArray is not a rectangle array, returning null",
                                        )
                                        null
                                    }
                                }

                                if (rect != null) {
                                    // The y axis is flipped against the page height while x is
                                    // kept as is. With height 792, the rectangle [72 700 200 720]
                                    // becomes RectF(72, 72, 200, 92).
                                    val bounds = rect.a.let {
                                        val lowerLeftX = (it.z1(0) as i81.k_2).y1()
                                        val lowerLeftYRect = pageHeight - (it.z1(3) as i81.k_2).y1()
                                        val upperRightX = (it.z1(2) as i81.k_2).y1()
                                        val upperRightYRect = pageHeight - (it.z1(1) as i81.k_2).y1()

                                        RectF(
                                            lowerLeftX,
                                            lowerLeftYRect,
                                            upperRightX,
                                            upperRightYRect
                                        )
                                    }

                                    Logger.log("PdfLinkExtractor Page $page: link annotation uri=$uri bounds=$bounds")
                                    return@mapNotNull LinkAnnotation(uri, bounds)
                                }
                            }

                            return@mapNotNull null
                        }
                )
            }
        }

        /**
         * Lowercases the input with `Locale.ROOT` so that matching does not vary with the device
         * locale, then compares it with each entry's `a`. An input with no match throws `nb1.a_2`.
         */
        fun parseEnableBehaviorType(value: String): m91.p {
            for (type in m91.p.h) {
                if (type.a == value.lowercase(Locale.ROOT)) {
                    return type
                }
            }
            throw nb1.a_2("Unknown EnableBehaviorType value: $value", 0)
        }

        @Throws(nb1.a_2::class)
        fun parseDisplayType(value: nb1.g): eb1.n_2 {
            val type = value.v()
            return eb1.n_2.j.firstOrNull { it.a == type }
                ?: throw nb1.a_2("Unsupported display type $type", 0)
        }

        /**
         * A case-sensitive match; an unknown name yields UNKNOWN instead of throwing.
         */
        fun fromName(name: String): j51.c_2 {
            return j51.c_2.values().firstOrNull { it.a == name } ?: j51.c_2.UNKNOWN
        }

        /**
         * Builds a path holding a single straight segment from the start point to the end point.
         */
        fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        /**
         * An unmatched code yields `m40.a_2.M`.
         */
        fun fromCode(code: Int): m40.a_2 {
            return m40.a_2.j.firstOrNull { it.a == code } ?: m40.a_2.M
        }

        /**
         * A null result only ever means null input. Unparsable text is logged and yields
         * `nb1.g.b`.
         */
        fun jsonValueFromString(value: String?): nb1.g? {
            if (value == null) {
                return null
            }
            return try {
                nb1.g.s(value)
            } catch (e: nb1.a_2) {
                UALog.e(e, "Unable to parse json value: $value")
                nb1.g.b
            }
        }

        /**
         * A null value maps to null; any other value is written with `w(false)`.
         */
        fun jsonValueToString(value: nb1.g?): String? {
            if (value == null) {
                return null
            }
            return value.w(false)
        }

    }
}
