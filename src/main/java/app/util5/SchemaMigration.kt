/*
 * Bundles unrelated helpers with one migration callback: factory functions for preferences, a
 * telemetry client with an HMAC key, style reading and a view model provider, then a PDF link
 * extractor, an epoch-day converter, a survey reset and schema migrations. extractLinkAnnotations
 * opens the file, walks every page and hands each one to extractPageLinks, which turns link
 * annotations into Android-space rectangles keyed by 0-based page index. The only instance state
 * is version, which onDatabaseOpen reads to choose one migration branch.
 */
package app.util5

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.graphics.RectF
import androidx.lifecycle.j1
import androidx.lifecycle.l1
import androidx.lifecycle.n1_2
import anr.CoreHelper
import app.billing4.ProductQuery
import app.bootstrap.AppUtils
import app.bugreport.util.BugReportUtils
import app.cleanup.ArrayUtils
import app.core3.ComponentHolder
import app.core3.CoreTaskDispatcher
import app.db2.DatabaseCallback
import app.dispatch2.FieldFactory
import app.event4.TelemetryHub
import app.executor2.AppComponent
import app.http.HttpClientConfig
import app.http.OnlineWaiter
import app.logging4.SubscriberRegistry
import app.belmetor.core.SdkUtils
import app.maintenance.AppMaintenance
import app.maintenance.ScreenshotEnabler
import app.pdf.link.PdfLinkHitRegion
import app.percentage.PercentageFeatureFactory
import app.percentage.PercentageFeatureValue
import app.prefs.DelegatedPreference
import app.screenloading.ArticleCardTitles
import app.screenloading.ScreenLoadingConfig
import app.screenloading.SharedHelper
import app.surveys.SurveyRefreshListener
import app.textmenu2.Utils
import app.ui.attrs.StyleableAttrs
import app.work2.CollectionUtils
import chat.ui.CacheUpdateTask
import cl1.e_2
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.google.android.gms.internal.ads.h1
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import d81.i_2
import gl1.k_2
import gl1.o_2
import java.io.File
import java.io.IOException
import java.security.SecureRandom
import javax.crypto.spec.SecretKeySpec
import logging2.Logger3
import ui.SurveyState

/**
 * The version passed here decides which branch of onDatabaseOpen runs; 25 and 26 have their own
 * steps and every other value, such as the 12 used by fromStyleResource, runs the else branch.
 */
class SchemaMigration(val version: Int) : SurveyRefreshListener, o_2, DatabaseCallback {

    companion object {
        /** Creates a [DelegatedPreference] for [key]; null and [PercentageFeatureValue] values use a [PercentageFeatureFactory]. */
        fun createPreference(value: Any?, key: String): DelegatedPreference {
            // Any other non-null value, such as an Int or a String, takes this branch and gets an
            // AppMaintenance(14) instead of a PercentageFeatureFactory.
            return if (value != null && value !is PercentageFeatureValue) {
                DelegatedPreference(key, value, AppMaintenance(14))
            } else DelegatedPreference(key, value, PercentageFeatureFactory())
        }

        fun createApiClient(
            clock: h1,
            connectivity: OnlineWaiter,
            logger: Logger3,
            diagnostics: ComponentHolder,
            decorator: SharedHelper
        ): TelemetryHub {
            val httpClientConfig = HttpClientConfig(decorator)
            val secureRandom = SecureRandom()
            // The dispatcher's four slots are all filled before it is handed to the TelemetryHub
            // below: token, clock, random source and signing key.
            val coreTaskDispatcher = CoreTaskDispatcher()
            coreTaskDispatcher.primary = "YOUR_APP_TOKEN"
            coreTaskDispatcher.secondary = clock
            coreTaskDispatcher.tertiary = secureRandom
            val secretHex = "YOUR_SECRET_HEX"
            // Decodes the hex secret into a 32-byte HMAC key
            val keyBytes = ByteArray(32)
            // Each key byte comes from the two hex characters at 2i and 2i+1, so 64 characters are
            // read; for example "a3" gives 10 shl 4 or 3 = 163, stored as the signed byte -93.
            for (i in 0..31) {
                val charIndex = i * 2
                // digitToIntOrNull(16) accepts 0-9, a-f and A-F; any other character gives null,
                // which turns into the IllegalArgumentException.
                val highNibble = secretHex[charIndex].digitToIntOrNull(16)
                    ?: throw IllegalArgumentException("public-key must be valid 32-byte hex")
                val lowNibble = secretHex[charIndex + 1].digitToIntOrNull(16)
                    ?: throw IllegalArgumentException("public-key must be valid 32-byte hex")
                keyBytes[i] = ((highNibble shl 4) or lowNibble).toByte()
            }
            // The 32 decoded bytes are wrapped as a key for the HmacSHA256 algorithm name and
            // stored in the dispatcher's fourth slot.
            val secretKeySpec = SecretKeySpec(keyBytes, "HmacSHA256")
            coreTaskDispatcher.quaternary = secretKeySpec
            return TelemetryHub(
                httpClientConfig,
                coreTaskDispatcher,
                connectivity,
                CoreHelper(20),
                logger,
                diagnostics
            )
        }

        fun fromStyleResource(context: Context, styleResId: Int): SchemaMigration {
            // A styleResId of 0 is refused before any attribute is read.
            ArrayUtils.checkArgument(
                "Cannot create a CalendarItemStyle with a styleResId of 0",
                styleResId != 0
            )
            val obtainStyledAttributes = context.obtainStyledAttributes(
                styleResId,
                StyleableAttrs.attrsWidth
            )
            // Attribute indexes are read in the order 0, 2, 1, 3 so they land as left, top, right,
            // bottom in the Rect; any missing attribute counts as 0.
            val dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0)
            val dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0)
            val dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0)
            val dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0)
            val rect =
                Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4)
            // The color and size lookups at indexes 4, 9, 7 and 8 are read but their results are
            // not kept.
            BugReportUtils.resolveColorStateList(context, obtainStyledAttributes, 4)
            BugReportUtils.resolveColorStateList(context, obtainStyledAttributes, 9)
            BugReportUtils.resolveColorStateList(context, obtainStyledAttributes, 7)
            obtainStyledAttributes.getDimensionPixelSize(8, 0)
            ArticleCardTitles.from(
                context,
                obtainStyledAttributes.getResourceId(5, 0),
                obtainStyledAttributes.getResourceId(6, 0),
                ScreenLoadingConfig(0)
            ).show()
            // The typed array is recycled only after its last read, including the resource ids
            // passed to ArticleCardTitles above.
            obtainStyledAttributes.recycle()
            // The returned object carries version 12, not anything read from the style; only the
            // four rect edges go to ArrayUtils.record.
            val calendarItemStyle = SchemaMigration(12)
            ArrayUtils.record(rect.left)
            ArrayUtils.record(rect.top)
            ArrayUtils.record(rect.right)
            ArrayUtils.record(rect.bottom)
            return calendarItemStyle
        }

        /**
         * Creates an [l1] for [owner]. The factory and the extras default to the owner's own
         * when it is an [androidx.lifecycle.o_2].
         */
        fun getViewModel(
            owner: n1_2,
            factory: j1 = if (owner is androidx.lifecycle.o_2) {
                // Owners of the androidx.lifecycle.o_2 type supply their own factory through n();
                // all others fall back to qr.b_2.a.
                owner.n()
            } else {
                qr.b_2.a
            }
        ): l1 {
            // The extras follow the same split as the default factory, so an owner that supplies
            // its factory also supplies its extras.
            val extras = if (owner is androidx.lifecycle.o_2) {
                owner.o()
            } else {
                or.a_2.b
            }

            // The owner's viewModelStore is passed together with whichever factory and extras were
            // chosen above.
            return l1(
                owner.viewModelStore,
                factory,
                extras
            )
        }

        /**
         * Extracts all link annotations from a PDF file.
         * @return Map of page index (0-based) to list of [PdfLinkHitRegion]s
         */
        fun extractLinkAnnotations(file: File): LinkedHashMap<Int, ArrayList<PdfLinkHitRegion>> {
            // Insertion order follows the page loop, so keys come out in ascending page order, and
            // pages without links never appear.
            val result = LinkedHashMap<Int, ArrayList<PdfLinkHitRegion>>()
            h81.a_2.e
            val memorySetting = ScreenshotEnabler(2)
            val fileInput = f81.b_2(file)

            // Loads the document, closing the inputs when parsing fails
            val doc = try {
                val scratchFile = f81.e_2(memorySetting)
                try {
                    val parser = g81.e_2(fileInput, scratchFile)
                    parser.H()
                    parser.B()
                } catch (e: IOException) {
                    AppUtils.closeQuietly(scratchFile)
                    throw e
                }
            } catch (e: IOException) {
                AppUtils.closeQuietly(fileInput)
                throw e
            }

            // use closes the loaded document when the loop ends, even if a page throws.
            doc.use {
                // create page tree root from document catalog
                var root = doc.a().b.C1(i_2.w1) as d81.d_2?
                val foundNodes = HashSet<Any?>()
                if (root == null) {
                    throw IllegalArgumentException("page tree root cannot be null")
                }
                if (i_2.v1 == root.B1(i_2.Z1)) {
                    val kids = d81.a_2()
                    kids.y1(root)
                    root = d81.d_2()
                    root.N1(i_2.d1, kids)
                    root.M1(i_2.I, 1)
                }
                // A missing count falls back to 0, which skips the loop and returns an empty map.
                val count = root.G1(i_2.I, null, 0)

                // The page tree is rebuilt from the catalog on each pass and looked up with i + 1,
                // while the map key stays the 0-based i.
                for (i in 0..<count) {
                    val documentCatalog = doc.a()
                    val pageTree = h81.d_2(documentCatalog.b.C1(i_2.w1) as d81.d_2?, documentCatalog.c as h81.a_2)
                    val dictionary = pageTree.b(i + 1, pageTree.a, 0)
                    h81.d_2.l(dictionary)
                    val pdfPage = h81.c_2(dictionary, 0)

                    // collects the link regions of this page
                    val links: ArrayList<PdfLinkHitRegion> = extractPageLinks(pdfPage, i)
                    if (!links.isEmpty()) {
                        result.put(i, links)
                    }
                }
            }

            // The log reports how many pages had at least one link, not how many links were found.
            SubscriberRegistry.lock.log(
                FieldFactory.buildString(result.size, "PdfLinkExtractor Extracted link annotations from ", " pages")
            )
            return result
        }

        fun extractPageLinks(page: h81.c_2, pageIndex: Int): ArrayList<PdfLinkHitRegion> {
            val pageDictionary = page.a

            // The media box is filled in lazily: an inherited j1 array is turned into a rectangle,
            // and anything else falls back to the default i81.g.b.
            if (page.b == null) {
                val inheritedMediaBox = h81.d_2.e(i_2.j1, pageDictionary)
                if (inheritedMediaBox is d81.a_2) {
                    val rectangle = i81.g(inheritedMediaBox)
                    page.b = rectangle
                } else {
                    LogInstrumentation.d(
                        "PdfBox-Android",
                        "Can't find MediaBox, will use U.S. Letter"
                    )

                    page.b = i81.g.b
                }
            }
            val mediaBox = page.b


            //  page height from MediaBox for Y-axis flip
            val pageHeight = (mediaBox!!.a.z1(3) as d81.k_2).y1() - (mediaBox.a.z1(1) as d81.k_2).y1()

            // 2. Get all annotations
            val annotsName = i_2.k
            val annotsObject = pageDictionary.C1(annotsName)
            // When the annotation entry is not an array, a list is built from the name and the
            // page dictionary; otherwise each non-null array item is converted and null items are
            // skipped.
            val annotations: i81.a_2 = if (annotsObject !is d81.a_2) {
                i81.a_2(annotsName, pageDictionary)
            } else {
                val annotsArray = annotsObject
                val arrayList = ArrayList<r81.a_2>()
                for (index in 0 until annotsArray.a.size) {
                    val item = annotsArray.B1(index)
                    if (item != null) {
                        arrayList.add(r81.a_2.a(item))
                    }
                }
                i81.a_2(arrayList, annotsArray)
            }

            // 3. Filter to link annotations only then extract only link annotations
            val linkAnnots = ArrayList<r81.c_2>()
            for (o in annotations.b) {
                if (o is r81.c_2) {
                    linkAnnots.add(o)
                }
            }

            // 4. Extract URI from each link annotation
            val hits = ArrayList<PdfLinkHitRegion>()
            for (annot in linkAnnots) {
                val action = annot.a.C1(i_2.e)
                // The action's O1 name chooses the handler type; only "URI" gives a q81.c_2, and
                // names outside the list, or a missing action, give null.
                val handler: q81.a_2? = if (action is d81.d_2) {
                    when (action.J1(i_2.O1)) {
                        "JavaScript", "GoTo", "Launch", "GoToR", "Named", "Sound", "Movie", "ImportData", "ResetForm", "Hide", "SubmitForm", "Thread", "GoToE" -> q81.b_2(action)
                        "URI" -> q81.c_2(action)
                        else -> null
                    }
                } else null

                // Annotations whose action is not a URI action yield no region.
                if (handler !is q81.c_2) {
                    continue
                }

                val dictionary: d81.d_2 = handler.a
                val raw = dictionary.C1(i_2.c2)
                if (raw !is d81.p) {
                    continue
                }
                val bytes = raw.a!!
                // Text that starts with the byte pair FE FF or FF FE is decoded through K1; any
                // other bytes, including a string shorter than two bytes, are decoded with the
                // t81.a_2.e charset.
                val uri = if (bytes.size >= 2 && (bytes[0].toInt() and 0xFF) == 0xFE && (bytes[1].toInt() and 0xFF) == 0xFF) {
                    dictionary.K1(i_2.c2)
                } else if (bytes.size >= 2 && (bytes[0].toInt() and 0xFF) == 0xFF && (bytes[1].toInt() and 0xFF) == 0xFE) {
                    dictionary.K1(i_2.c2)
                } else {
                    val charset = t81.a_2.e
                    String(bytes, charset)
                }

                // 5. Convert PDF rectangle to Android RectF
                val hitRect = if (uri != null) {
                    val arr = annot.a.C1(i_2.I1) as d81.a_2?
                    val rectangle = if (arr != null) {
                        // Only an array of exactly four numeric entries becomes a rectangle; any
                        // other shape is logged and the annotation is dropped.
                        if (arr.a.size == 4 && arr.B1(0) is d81.k_2
                            && arr.B1(1) is d81.k_2 && arr.B1(2) is d81.k_2
                            && arr.B1(3) is d81.k_2
                        ) {
                            i81.g(arr)
                        } else {
                            LogInstrumentation.w("PdfBox-Android","$arr is not a rectangle array, returning null")
                            null
                        }
                    } else {
                        null
                    }
                    if (rectangle != null) {
                        // Corner order is lower-left x, lower-left y, upper-right x, upper-right
                        // y, so index 3 is the top edge and index 1 the bottom edge.
                        val corners = rectangle.a
                        val left = (corners.z1(0) as d81.k_2).y1()
                        val upperY = (corners.z1(3) as d81.k_2).y1()
                        val right = (corners.z1(2) as d81.k_2).y1()
                        val lowerY = (corners.z1(1) as d81.k_2).y1()

                        // PDF y grows upward from the bottom and Android y grows downward, so each
                        // edge is flipped against the page height; with a height of 792, lowerY
                        // 700 and upperY 720 give top 72 and bottom 92.
                        val androidRect = RectF(
                            left,
                            pageHeight - upperY,
                            right,
                            pageHeight - lowerY
                        )
                        SubscriberRegistry.lock.log( Utils.buildString4(pageIndex, "PdfLinkExtractor Page ", ": link annotation uri=", uri, " bounds=").append(androidRect).toString())
                        PdfLinkHitRegion(uri, androidRect)
                    } else {
                        null
                    }
                } else {
                    null
                }

                // Regions are kept in the order their annotations appear in the page's annotation
                // list.
                if (hitRect != null) {
                    hits.add(hitRect)
                }
            }
            return hits
        }
    }

    /// Returns the date for the temporal's epoch day, or null when it has none.
    override fun Y(temporal: k_2): Any? {
        val chronoField = gl1.a_2.EPOCH_DAY
        // Only a temporal that reports the EPOCH_DAY field has its value read and passed to
        // e_2.T0; any other temporal returns null without that value being read.
        if (temporal.I(chronoField)) {
            return e_2.T0(temporal.T(chronoField))
        }
        return null
    }

    /// Resets the state and answers of the loaded surveys for [key] and saves them.
    override fun refreshSurveys(key: String) {
        // An empty load does nothing: no surveys are attached and nothing is saved.
        val surveys = SdkUtils.loadSurveys()
        if (surveys.isNotEmpty()) {
            // The surveys are attached to the key first, and their state and answers are cleared
            // afterwards.
            CollectionUtils.attachSurveys(key, surveys)
            for (survey in surveys) {
                // the details move to a fresh state with their entries cleared
                val details = survey.state.details
                // The existing details object is kept with its entries emptied and moved into a
                // new SurveyState(0), so anything else that holds the old state is no longer
                // reachable from the survey.
                details.entries = ArrayList()
                val freshState = SurveyState(0)
                survey.state = freshState
                freshState.details = details
                // Each question loses its answer and its answeredAt time is reset to 0.
                for (obj in survey.questions) {
                    val question = obj
                    question.answer = null
                    question.answeredAt = 0L
                }
            }
            // The save is queued only once, after every survey has been reset, on the executor
            // named surveys-db-executor.
            AppComponent.getNamedExecutor("surveys-db-executor").execute(CacheUpdateTask(surveys, 1))
        }
    }

    /** Performs database schema migrations based on [version]. */
    override fun onDatabaseOpen(database: SQLiteDatabase?) {
        when (version) {
            // Version 25 rebuilds session_table in a fixed order: create the temp table, copy the
            // 18 listed columns, drop the old table, then rename; copying has to finish before the
            // drop, and any column not listed is lost.
            25 -> {
                if (database == null) {
                    database!!.execSQL(
                        "CREATE TABLE IF NOT EXISTS session_table_temp ( " +
                            "session_id TEXT," +
                            "started_at INTEGER," +
                            "duration INTEGER," +
                            "user_events TEXT," +
                            "user_attributes TEXT," +
                            "user_events_keys TEXT," +
                            "user_attributes_keys TEXT," +
                            "user_email TEXT," +
                            "uuid TEXT," +
                            "user_name TEXT," +
                            "os TEXT," +
                            "app_token TEXT," +
                            "device TEXT," +
                            "sdk_version TEXT," +
                            "app_version TEXT," +
                            "crash_reporting_enabled INTEGER," +
                            "users_page_enabled INTEGER," +
                            "sync_status INTEGER " +
                            ")"
                    )
                } else {
                    SQLiteInstrumentation.execSQL(
                        database, "CREATE TABLE IF NOT EXISTS session_table_temp ( " +
                            "session_id TEXT," +
                            "started_at INTEGER," +
                            "duration INTEGER," +
                            "user_events TEXT," +
                            "user_attributes TEXT," +
                            "user_events_keys TEXT," +
                            "user_attributes_keys TEXT," +
                            "user_email TEXT," +
                            "uuid TEXT," +
                            "user_name TEXT," +
                            "os TEXT," +
                            "app_token TEXT," +
                            "device TEXT," +
                            "sdk_version TEXT," +
                            "app_version TEXT," +
                            "crash_reporting_enabled INTEGER," +
                            "users_page_enabled INTEGER," +
                            "sync_status INTEGER " + ")"
                    )
                }
                // INSERT ... SELECT matches by position, so the select list must keep the same
                // column order as the temp table's definition.
                SQLiteInstrumentation.execSQL(
                    database,
                    "INSERT INTO session_table_temp SELECT session_id,started_at,duration,user_events," + "user_attributes,user_events_keys,user_attributes_keys," + "user_email,uuid,user_name,os,app_token,device,sdk_version," +
                        "app_version,crash_reporting_enabled,users_page_enabled," +
                        "sync_status" +
                        " FROM session_table"
                )
                SQLiteInstrumentation.execSQL(
                    database,
                    "DROP TABLE IF EXISTS session_table"
                )
                SQLiteInstrumentation.execSQL(
                    database,
                    "ALTER TABLE session_table_temp RENAME TO session_table"
                )
            }

            // Version 26 only adds the nullable threads_details column to crashes_table; SQLite
            // rejects the ALTER if that column already exists.
            26 -> {
                if (database == null) {
                    database!!.execSQL(
                        "ALTER TABLE crashes_table ADD COLUMN threads_details TEXT"
                    )
                } else {
                    SQLiteInstrumentation.execSQL(
                        database,
                        "ALTER TABLE crashes_table ADD COLUMN threads_details TEXT"
                    )
                }
            }

            else -> {
                // Every other version runs this branch, and nothing happens when the database is
                // null.
                if (database != null) {
                    // apm_experiment holds at most one row per session_id because of UNIQUE, and
                    // its rows are removed with their apm_session_table row when SQLite foreign
                    // keys are turned on.
                    SQLiteInstrumentation.execSQL(
                        database, "CREATE TABLE IF NOT EXISTS " +
                            "apm_experiment" +
                            " ( " +
                            "id" +
                            " INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "experiment_array" +
                            " BLOB," +
                            "session_id" +
                            " INTEGER UNIQUE , " +
                            "CONSTRAINT session_id_foreign_key" +
                            " FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE" +
                            " )"
                    )
                    // Existing apm_session_meta_data rows take the default of 0 for
                    // experiments_total_count.
                    SQLiteInstrumentation.execSQL(
                        database,
                        "ALTER TABLE apm_session_meta_data ADD COLUMN experiments_total_count  INTEGER DEFAULT 0"
                    )
                    // sdk_api and sdk_event are dropped; IF EXISTS keeps these steps from failing
                    // when the tables are already gone.
                    SQLiteInstrumentation.execSQL(
                        database,
                        "DROP TABLE IF EXISTS sdk_api"
                    )
                    SQLiteInstrumentation.execSQL(
                        database,
                        "DROP TABLE IF EXISTS sdk_event"
                    )
                }
            }
        }
    }
}
