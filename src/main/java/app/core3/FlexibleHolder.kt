/*
 * Two untyped slots, first and second, hold whatever the chosen constructor or caller puts there,
 * and each method casts them to the types it needs. One instance can therefore act as a write-tree
 * view, an installation file store, a Room query helper, an image fetch callback, a lazy layout
 * metrics source, a codec, a settings cache writer, a bug report callback or a wake lock holder. A
 * method only works when both slots hold the types it casts to; otherwise the cast throws
 * ClassCastException. The layout methods all read the same LayoutInfo through getLayoutInfo. A few
 * methods fill a slot lazily (getInstallationFile, getCacheDir, updateWakeLock) or replace it
 * (parseRegistrations).
 */
package app.core3

import app.telemetry2.FlagRegistry
import adsinternal.AdServices
import ai.belmetor.library.networkv2.RequestResponse
import airship.AirshipConfig
import analytics4.AnalyticsRepository
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.PowerManager
import android.util.Log
import androidx.work.impl.WorkDatabase_Impl
import auth.CheckIsLoggedInUseCase
import bitmappool.BitmapPool
import broadcasts.LocalBroadcasts
import bugprefs.BugSettingsPrefs
import bugreporting.BugReportCallbacks
import codec.Codec
import codec.CodecContext
import codec.CodecPart
import codecinput.InputValue
import codecnodes.MapNode
import com.bumptech.glide.load.data.DataFetcher
import com.google.android.gms.internal.ads.ae1_2
import com.google.android.gms.internal.ads.ce1
import com.google.android.gms.internal.ads.d8_2
import com.google.android.gms.internal.ads.de1_2
import com.google.android.gms.internal.ads.dx0_2
import com.google.android.gms.internal.ads.dx1
import com.google.android.gms.internal.ads.er0_2
import com.google.android.gms.internal.ads.ff1_2
import com.google.android.gms.internal.ads.fr0_2
import com.google.android.gms.internal.ads.g80_2
import com.google.android.gms.internal.ads.ir0_2
import com.google.android.gms.internal.ads.jl_2
import com.google.android.gms.internal.ads.jz_2
import com.google.android.gms.internal.ads.lx1
import com.google.android.gms.internal.ads.mx1
import com.google.android.gms.internal.ads.nx_2
import com.google.android.gms.internal.ads.nz
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.pb_2
import com.google.android.gms.internal.ads.pl_2
import com.google.android.gms.internal.ads.s00
import com.google.android.gms.internal.ads.sw1
import com.google.android.gms.internal.ads.td0_2
import com.google.android.gms.internal.ads.xf1_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UALog
import containers.CompactMap
import content.ContentType
import core.CoreState
import coresettings.CoreSettings
import coroutines.Builders
import coroutines.Dispatcher
import crashsettings.SettingsFetchContext
import crashutil.Closeables
import crashutil.SettingsCallable
import database.CompoundWrite
import database.CoreListener
import database.Path
import database.WriteTree
import dbutil.DbUtils
import engine.SourceGenerator
import app.db.entity.PodcastArticleEntity
import app.diagnostics5.Envelope
import errors.ReportingException
import eventprops.InsiderInfo
import eventprops.ScreenInfo
import app.analytics.AnalyticsEvent
import firebase.FirebaseAppInstance
import flows.DataFlow
import flows.FlowOperators
import flowsteps.UserStateStep
import app.network.request.ContactTokenAuth
import http.Request
import http.Response
import installations.InstallationEntry
import io.reactivex.functions.BiConsumer
import layoututil.LayoutInfoUtils
import lazylayout.ItemInfo
import lazylayout.LayoutInfo
import lazylayout.PrefetchScope
import lazylayout.PrefetchScopeImpl
import lazyscroll.LayoutInfoProvider
import logformat.ResponseLogs
import logging.ResponseLogging
import logtree.AppLog
import logutil.ErrorLogs
import media.PlayerLog
import metadata.Segment
import metadata.SegmentParseException
import metadata.SegmentReader
import model.LoadData
import app.navigation.state.ScreenManager
import netcache.BufferState
import netcache.FileSupplier
import network.RequestSession
import nodes.NodeMaps
import org.json.JSONException
import org.json.JSONObject
import parsers.ResponseParsers
import app.paywall4.PaywallType
import pending.PendingTask
import podcast.PodcastArticle
import podcastdb.PodcastArticleDao
import podcastmodel.PodcastArticleItem
import prefetch.PrefetchCallback
import queries.PodcastArticleQuery
import repository.PaywallRepository
import requests.RequestCallbacks
import roomdb.RoomDb
import roomdb.RoomQuery
import runnables.TaskRunnable
import runtime.RuntimeConfig
import scheduling.ExecutionContext
import settingscache.CachedSettingsIo
import settingsjson.SettingsJsonParser
import settingsmodel.SettingsRequest
import shared.GetPaywallTypeUseCase
import shared.StringUtils
import snapshot.ChildKey
import snapshot.EmptyNode
import snapshot.IndexedNode
import snapshot.NamedNode
import snapshot.Node
import sqlutil.StringUtil
import store.StateStore
import streams.ExceptionTrackingStream
import strings.BuilderStrings
import taskflow.ResultSource
import taskflow.SuccessStep
import text.ErrorMessages
import transport.AsyncTransport
import transporterrors.TransportFailure
import transporterrors.TransportRejection
import androidx.compose.ui.unit.Density
import utilities.Checks
import utilities.ImmutableTree
import view.CacheNode
import work.ItemBatchStep
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs

class FlexibleHolder : AnalyticsEvent, pb_2, ff1_2, s00, g80_2, lx1, DataFetcher.DataCallback<Any>,
    RequestCallbacks, LayoutInfoProvider, BiConsumer<Any, Any>, SuccessStep, FileSupplier, CoreListener,
    Codec {
    /**
     * Untyped slot whose meaning depends on the constructor used; getInstallationFile and
     * getCacheDir assign a File to it on first use when it is null.
     */
    var first: Any? = null
    /**
     * Second untyped slot; parseRegistrations and updateWakeLock overwrite it after construction.
     */
    var second: Any? = null

    constructor()

    /**
     * Kind 29 puts the context in first and leaves second null; any other kind puts it in second
     * and clears first, which is the layout getCacheDir expects, since it reads the Context from
     * second and builds the File into first.
     */
    constructor(context: Context?, kind: Int) {
        when (kind) {
            29 -> first = context
            else -> {
                second = context
                first = null
            }
        }
    }

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * Takes second before first, the reverse of the two-argument constructor, so callers pass the
     * values in the opposite order.
     */
    constructor(second: Any?, first: Any?, swapped: Boolean) {
        this.second = second
        this.first = first
    }

    constructor(json: JSONObject?, runtimeConfig: RuntimeConfig) {
        this.first = json
        this.second = runtimeConfig
    }

    /**
     * Copies both registry maps into new HashMaps, so later registerConstructor calls change only
     * this holder's copy and never the registry's maps.
     */
    constructor(registry: de1_2) {
        first = HashMap(registry.a)
        second = HashMap(registry.b)
    }

    constructor(screenManager: ScreenManager, analyticsRepository: AnalyticsRepository) {
        first = screenManager
        second = analyticsRepository
    }

    /**
     * Kind 8 gives two HashMaps and kind 17 gives two insertion-ordered LinkedHashMaps. Kind 28
     * puts a 500-byte direct ByteBuffer in first and leaves second null. Any other kind gives two
     * empty CompactMaps.
     */
    constructor(kind: Int) {
        when (kind) {
            8 -> {
                first = HashMap<Any?, Any?>()
                second = HashMap<Any?, Any?>()
            }
            17 -> {
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
            }
            28 -> first = ByteBuffer.allocateDirect(500)
            else -> {
                first = CompactMap(0)
                second = CompactMap(0)
            }
        }
    }

    /**
     * Slot layout read by resolvePodcastAccess: the paywall use case in first and the login check
     * in second.
     */
    constructor(getPaywallTypeUseCase: GetPaywallTypeUseCase, checkIsLoggedInUseCase: CheckIsLoggedInUseCase) {
        first = getPaywallTypeUseCase
        second = checkIsLoggedInUseCase
    }

    /**
     * Matches the event_name value that getProperties puts in its map.
     */
    override fun getEventName(): String {
        return "insider_unfollow_success"
    }

    /**
     * Works from the total item count, not the visible items: 0 items gives -1 and 5 items gives
     * 4.
     */
    override fun getLastIndex(): Int {
        return if (getItemCount() == 0) {
            -1
        } else (getItemCount() - 1)
    }

    override fun onStart() {
        (this.first as BugReportCallbacks).onStart()
    }

    /**
     * Returns the complete node for one child of the path in first, or null when it cannot be
     * known. A complete visible write at that exact child path wins outright. Otherwise, when the
     * cache holds the whole child, the pending writes under the child are applied on top of the
     * cached child.
     */
    fun calcCompleteChild(childKey: ChildKey, cacheNode: CacheNode): Node? {
        val writeTree = this.second as WriteTree
        val treePath = this.first as Path
        val path = treePath.child(childKey)
        // A complete write replaces whatever the server or cache holds there, so nothing else
        // needs to be read.
        val shadowingNode = (writeTree.visibleWrites as CompoundWrite).getCompleteNode(path)
        if (shadowingNode != null) {
            return shadowingNode
        }
        if (cacheNode.isCompleteForChild(childKey)) {
            return (writeTree.visibleWrites as CompoundWrite).childCompoundWrite(path)
                .apply((cacheNode.indexedNode as IndexedNode).node.getImmediateChild(childKey))
        }
        return null
    }

    /**
     * Reports the result of loading HTML into the ad web view to the listener in second. On
     * success it may record a timing mark, but only when flag M2 reads true, then calls a(null).
     * On failure it builds one message from the code, description and URL and passes it to c as an
     * Exception.
     */
    override fun E(description: String?, errorCode: Int, failingUrl: String?, success: Boolean) {
        val listener = this.second as nx_2
        if (success) {
            val flag: jl_2 = ol_2.M2
            if (FlagRegistry.shared.reader.read(flag) as Boolean) {
                val timingSource = this.first as td0_2
                d8_2.o(AdServices.instance.clock, timingSource, "rendering-webview-load-html-end")
            }
            listener.a(null)
            return
        }
        // Pre-sizes the builder from the three values' text lengths plus fixed amounts for the
        // literal text. A null description or URL counts as the four characters of "null", because
        // toString on a null Kotlin value gives that text.
        val capacity = errorCode.toString().length + 55 + description.toString().length + 15 +
            failingUrl.toString().length
        val builder = StringBuilder(capacity)
        ErrorMessages.appendErrorDetails(errorCode, "Ad Web View failed to load. Error code: ", ", Description: ", description, builder)
        val message = BuilderStrings.appendAndBuild(builder, ", Failing URL: ", failingUrl)
        listener.c(Exception(message))
    }

    /**
     * i indexes the visible-items list, not the absolute item index; an i outside the visible
     * range throws.
     */
    override fun getItemValue(i: Int): Any? {
        return (getLayoutInfo().visibleItemsInfo[i] as ItemInfo).key
    }

    /**
     * Builds the full children node for the path in first. When a visible write sets the whole
     * node there, only that write's children are used and the server children are ignored.
     * Otherwise each server child gets the pending writes below it applied, and children that the
     * writes set directly are then laid over the result.
     */
    fun mergeSnapshot(completeServerChildren: Node): Node {
        val writeTree = this.second as WriteTree
        val treePath = this.first as Path
        var completeChildren: Node = EmptyNode.EMPTY
        val topLevelSet = (writeTree.visibleWrites as CompoundWrite).getCompleteNode(treePath)
        if (topLevelSet != null) {
            // A leaf written at the path has no children, so the result stays EMPTY.
            if (!topLevelSet.isLeafNode()) {
                for (child in topLevelSet as Iterable<NamedNode>) {
                    completeChildren = completeChildren.updateImmediateChild(child.name, child.node)
                }
            }
            return completeChildren
        }
        val merge = (writeTree.visibleWrites as CompoundWrite).childCompoundWrite(treePath)
        for (child in completeServerChildren as Iterable<NamedNode>) {
            val node = merge.childCompoundWrite(Path(child.name)).apply(child.node)
            completeChildren = completeChildren.updateImmediateChild(child.name, node)
        }
        // This second pass adds children that exist only in the local writes, so new children
        // appear even when the server snapshot lacks them.
        val writtenChildren = ArrayList<NamedNode>()
        val tree = merge.writeTree
        val rootValue = tree.value
        // When the merge tree carries a value at its root, that value's children are taken;
        // otherwise each direct child subtree that carries a value counts as a written child.
        if (rootValue != null) {
            for (child in rootValue as Iterable<NamedNode>) {
                writtenChildren.add(NamedNode(child.name, child.node))
            }
        } else {
            for (entry in tree.children as Iterable<Map.Entry<*, *>>) {
                val subtree = entry.value as ImmutableTree<*>
                if (subtree.value != null) {
                    writtenChildren.add(NamedNode(entry.key as ChildKey, subtree.value as Node))
                }
            }
        }
        for (child in writtenChildren) {
            completeChildren = completeChildren.updateImmediateChild(child.name, child.node)
        }
        return completeChildren
    }

    /**
     * Returns the server child at childPath with any pending partial writes applied. It returns
     * null when a complete visible write already covers that path.
     */
    fun computeOverwrite(childPath: Path, existingEventSnap: Node?, existingServerSnap: Node?): Node? {
        val writeTree = this.second as WriteTree
        val treePath = this.first as Path
        // At least one snapshot must be given; the assertion fails when both are null.
        Checks.hardAssert(
            "Either existingEventSnap or existingServerSnap must exist",
            existingEventSnap != null || existingServerSnap != null
        )
        val path = treePath.child(childPath)
        if ((writeTree.visibleWrites as CompoundWrite).getCompleteNode(path) != null) {
            return null
        }
        val childMerge = (writeTree.visibleWrites as CompoundWrite).childCompoundWrite(path)
        // Both branches read existingServerSnap through !!, so a null server snapshot throws
        // NullPointerException. With no pending writes the server child is returned unchanged.
        return if (childMerge.writeTree.isEmpty()) existingServerSnap!!.getChild(childPath)
        else childMerge.apply(existingServerSnap!!.getChild(childPath))
    }

    override fun onNetworkError(iOException: IOException) {
        (this.first as BugReportCallbacks).onNetworkError(
            iOException
        )
    }

    /**
     * Double-checked lazy creation of the installation file, locked on this holder. Second must
     * hold the FirebaseAppInstance, and its persistence key is part of the file name, so each app
     * instance gets its own JSON file. checkNotDeleted runs before the app context is read.
     */
    fun getInstallationFile(): File {
        if (this.first as File? == null) {
            synchronized(this) {
                if (this.first as File? == null) {
                    val app = this.second as FirebaseAppInstance
                    app.checkNotDeleted()
                    this.first = File(
                        app.applicationContext.filesDir,
                        "PersistedInstallation." + (this.second as FirebaseAppInstance).getPersistenceKey() + ".json"
                    )
                }
            }
        }
        return this.first as File
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite is str, or an empty list
     * when none match. Room requires the no-suspending-transaction check before a blocking query.
     * The cursor and the acquired query are released in finally, even if reading a row throws.
     */
    fun getDependentWorkIds(str: String): ArrayList<String?> {
        val query = RoomQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        query.bindString(1, str)
        val database: RoomDb = this.first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor = DbUtils.query(database, query, false)
        try {
            val arrayList = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0))
            }
            return arrayList
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Every layout method reads the LayoutInfo through here. A null first throws
     * UninitializedPropertyAccessException, and a value of another type throws ClassCastException.
     */
    fun getLayoutInfo(): LayoutInfo {
        return this.first as LayoutInfo?
            ?: throw UninitializedPropertyAccessException("lateinit property layoutInfo has not been initialized")
    }

    /**
     * Builds an IN clause with one placeholder per id and runs it through the DAO's database as a
     * suspending query. Each row keeps only its article id and payload.
     */
    suspend fun queryPodcastArticles(articleIds: ArrayList<*>): List<PodcastArticleItem> {
        val dao = this.first as PodcastArticleDao
        val builder = StringBuilder()
        builder.append("SELECT * FROM podcast_article WHERE article_id IN (")
        StringUtil.appendPlaceholders(builder, articleIds.size)
        val sql = builder.append(")").toString()
        val rows = DbUtils.performSuspending(
            dao.database,
            true,
            false,
            PodcastArticleQuery(sql, articleIds, 12)
        ) as Iterable<PodcastArticleEntity>
        return rows.map { PodcastArticleItem(it.articleId, it.payload) }
    }

    /**
     * Writes the entry as JSON to a fresh temp file in filesDir, closes it, then renames it onto
     * the installation file, so readers see either the old file or the complete new one. JSON and
     * IO failures are caught and ignored, which leaves the previous file in place.
     */
    fun writeInstallation(entry: InstallationEntry) {
        try {
            val buildJSONForStorage = JSONObject()
            buildJSONForStorage.put("Fid", entry.fid)
            buildJSONForStorage.put("Status", ai.belmetor.bug.s_2.e(entry.registrationStatus))
            buildJSONForStorage.put("AuthToken", entry.authToken)
            buildJSONForStorage.put("RefreshToken", entry.refreshToken)
            buildJSONForStorage.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs)
            buildJSONForStorage.put("ExpiresInSecs", entry.expiresInSecs)
            buildJSONForStorage.put("FisError", entry.fisError)
            val app = this.second as FirebaseAppInstance
            app.checkNotDeleted()
            val createTempFile = File.createTempFile(
                "PersistedInstallation",
                "tmp",
                app.applicationContext.filesDir
            )
            // use closes the stream before the rename below, so the bytes are written out when the
            // file takes the final name.
            FileOutputStream(createTempFile).use { fileOutputStream ->
                fileOutputStream.write(JSONObjectInstrumentation.toString(buildJSONForStorage).toByteArray(charset("UTF-8")))
            }
            // A failed rename turns into an IOException, which the catch below ignores.
            if (!createTempFile.renameTo(getInstallationFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (unused: JSONException) {
        } catch (unused: IOException) {
        }
    }

    /**
     * Returns null, meaning no paywall, only when the user is logged in and the article is not
     * premium. In every other case it returns the repository's podcast paywall type, which may
     * itself be null. For example, a logged-in user on a premium article and a logged-out user on
     * a free one both get the paywall type.
     */
    suspend fun resolvePodcastAccess(podcastArticle: PodcastArticle): PaywallType? {
        AppLog.tree.log("GetPodcastAccessResolverUseCase invoked: $podcastArticle")
        val getPaywallType = this.first as GetPaywallTypeUseCase
        val paywallType = (getPaywallType.repository as PaywallRepository)
            .getPaywallType(ContentType.PODCAST) as PaywallType?
        val loggedIn = (this.second as CheckIsLoggedInUseCase).execute() as Boolean
        val isPremium = podcastArticle.isPremium
        AppLog.tree.log("User logged in: $loggedIn")
        return if (loggedIn && !isPremium) null else paywallType
    }

    /**
     * Wraps the store's observed flow in a UserStateStep that receives this holder.
     */
    suspend fun getUserStateFlow(): Any? {
        val flow = (this.second as StateStore).observe() as DataFlow
        return FlowOperators.transform(UserStateStep(this, null, 11), flow)
    }

    /**
     * Reads the installation file in 16 KB chunks and rebuilds an entry from it. A missing,
     * unreadable or malformed file becomes an empty JSON object, so the strings come back null and
     * the numbers come back 0.
     */
    fun readStoredInstallation(): InstallationEntry {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val bArr = ByteArray(16384)
        val json: JSONObject = try {
            FileInputStream(getInstallationFile()).use { fileInputStream ->
                while (true) {
                    val read = fileInputStream.read(bArr, 0, 16384)
                    // read returns -1 at end of stream, which ends the copy.
                    if (read < 0) {
                        break
                    }
                    byteArrayOutputStream.write(bArr, 0, read)
                }
                JSONObject(byteArrayOutputStream.toString())
            }
        } catch (unused: IOException) {
            JSONObject()
        } catch (unused: JSONException) {
            JSONObject()
        }
        // optString with a null fallback yields null for an absent key instead of an empty string.
        val fid = json.optString("Fid", null)
        val status = json.optInt("Status", 0)
        val authToken = json.optString("AuthToken", null)
        val refreshToken = json.optString("RefreshToken", null)
        val tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L)
        val expiresInSecs = json.optLong("ExpiresInSecs", 0L)
        val fisError = json.optString("FisError", null)
        val defaultStatus = InstallationEntry.defaultStatus
        // Builder set-bits: bit 0 marks expiresInSecs, bit 1 marks tokenCreationEpochInSecs.
        val initialFlags = ((0 or 2).toByte().toInt() or 1).toByte()
        // The stored status number is an index into the table from f(5); a result of 0 counts as a
        // missing status.
        val registrationStatus = ai.belmetor.bug.s_2.f(5)[status]
        if (registrationStatus == 0) {
            throw NullPointerException("Null registrationStatus")
        }
        val flags = ((initialFlags.toInt() or 2).toByte().toInt() or 1).toByte()
        if (flags.toInt() == 3 && registrationStatus != 0) {
            return InstallationEntry(
                fid,
                registrationStatus,
                authToken,
                refreshToken,
                expiresInSecs,
                tokenCreationEpochInSecs,
                fisError
            )
        }
        // Collects the name of each required property whose check failed and throws
        // IllegalStateException with the prefixed list.
        val missing = StringBuilder()
        if (registrationStatus == 0) {
            missing.append(" registrationStatus")
        }
        if ((flags.toInt() and 1) == 0) {
            missing.append(" expiresInSecs")
        }
        if ((flags.toInt() and 2) == 0) {
            missing.append(" tokenCreationEpochInSecs")
        }
        throw IllegalStateException(StringUtils.prefixed(missing, "Missing required properties:"))
    }

    /**
     * Runs an ItemBatchStep over the data on the dispatcher in second and suspends until it
     * finishes.
     */
    suspend fun processItems(data: List<*>) {
        Builders.withContext(
            this.second as Dispatcher,
            ItemBatchStep(
                16,
                data,
                this,
                null
            )
        )
    }

    /**
     * Looks only at visible writes: it returns the complete written node at the path under first,
     * or null when no complete write covers it.
     */
    fun getServerValue(f2: Path): Node? {
        val writeTree = this.second as WriteTree
        return (writeTree.visibleWrites as CompoundWrite).getCompleteNode(
            (this.first as Path).child(
                f2
            )
        )
    }

    /**
     * Builds a reader for every segment of type 1 and stores it in second. A later type-1 segment
     * replaces an earlier one, and a parse failure stores null, so the last type-1 segment decides
     * the result. With no type-1 segment, second is left unchanged.
     */
    fun parseRegistrations(list: ArrayList<*>) {
        for (index in 0 until list.size) {
            if ((list.get(index) as Segment).type == 1) {
                val segment: Segment = list.get(index) as Segment
                var reader: SegmentReader? = null
                try {
                    reader = SegmentReader(segment)
                } catch (p: SegmentParseException) {
                }
                this.second = reader
            }
        }
    }

    /**
     * Registers a constructor under a ce1 key built from its a and b fields, in the HashMap in
     * first. Registering an equal object again is a no-op. Registering an unequal one under an
     * existing key throws GeneralSecurityException; equality is checked in both directions.
     */
    @Throws(GeneralSecurityException::class)
    fun registerConstructor(constructor: ae1_2?) {
        if (constructor == null) {
            throw NullPointerException("primitive constructor must be non-null")
        }
        val ce: ce1 = ce1(constructor.a, constructor.b)
        if ((this.first as HashMap<Any, Any>).containsKey(ce)) {
            val existing: ae1_2 =
                (this.first as HashMap<Any, Any>).get(ce) as ae1_2
            if (existing != constructor || constructor != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + ce.toString()
                )
            }
            return
        }
        (this.first as HashMap<Any, Any>)[ce] = constructor
    }

    /**
     * Reads fields a, p and n from the nz config in first, asks the ff1_2 in second for its own
     * a_4 source, and builds a jz_2 from them with a dx0_2 factory.
     */
    override fun a_4(): xf1_2 {
        val config: nz = this.first as nz
        val source: xf1_2 = (this.second as ff1_2).a_4()
        val factory = dx0_2(config, 15)
        val str: String = config.n
        val version: Int = config.p
        val context: Context = config.a
        return jz_2(context, source, str, version, config, factory)
    }

    /**
     * Adds one entry to map s, with the key from the function in second and the value from the
     * function in first, both applied to t. A repeated key overwrites the earlier value. For
     * example, with key function length and value function uppercase, t = "ab" puts 2 to "AB".
     */
    override fun accept(s: Any, t: Any) {
        (s as MutableMap<Any?, Any?>).put(
            (this.second as io.reactivex.functions.Function<Any, Any?>).apply(t),
            (this.first as io.reactivex.functions.Function<Any, Any?>).apply(t)
        )
    }

    /**
     * True when at least one item is visible.
     */
    override fun hasItems(): Boolean {
        return !getLayoutInfo().visibleItemsInfo.isEmpty()
    }

    /**
     * Throws ClassCastException when the AtomicReference in second holds a value. Otherwise it
     * posts a TaskRunnable wrapping the context's pending task to the context's executor.
     */
    override fun executeTask(context: ExecutionContext) {
        if ((this.second as AtomicReference<*>).get() != null) {
            throw ClassCastException()
        }
        val executor: Executor = context.executor as ScheduledExecutorService
        val task = context.task as PendingTask
        executor.execute(TaskRunnable(task, 15))
    }

    /**
     * The identity check drops the callback when the generator has moved on to a different
     * LoadData, so a stale fetch cannot report a failure. A current failure goes to the generator
     * callback with the original key, the fetcher and the fetcher's c() value.
     */
    override fun onLoadFailed(e: Exception) {
        val generator = this.second as SourceGenerator
        val requested = this.first as LoadData
        val current = generator.loadData
        if (current != null && current === requested) {
            val currentGenerator = this.second as SourceGenerator
            val loadData = this.first as LoadData
            val callback = currentGenerator.callback
            val originalKey = currentGenerator.originalKey
            val fetcher = loadData.fetcher
            callback.onDataFetcherFailed(originalKey, e, fetcher, fetcher.c())
        }
    }

    /**
     * Needs the PrefetchScope in second. It schedules a prefetch for index i with the given
     * function wrapped in a PrefetchCallback, and returns the single handle in a one-element list.
     */
    override fun prefetchItems(i: Int, function: Function2<*, *, *>): List<*> {
        val prefetchScope = this.second as PrefetchScope?
            ?: throw UninitializedPropertyAccessException("lateinit property prefetchScope has not been initialized")
        val callback = PrefetchCallback(function, 1)
        return listOf(
            (prefetchScope as PrefetchScopeImpl).schedulePrefetch(
                i,
                callback
            )
        )
    }

    /**
     * Sets count to the full byte array length while holding the buffer's own lock, so other code
     * that locks the same buffer never sees a half-updated count.
     */
    override fun resetBuffer() {
        val buffer = this.first as BufferState
        synchronized(buffer) {
            buffer.count = buffer.bytes.size
        }
    }

    /**
     * Absolute index of the first visible item; first() throws NoSuchElementException when nothing
     * is visible.
     */
    override fun getFirstVisibleIndex(): Int {
        return (getLayoutInfo().visibleItemsInfo.first() as ItemInfo).index
    }

    override fun getDensity(): Density? {
        return getLayoutInfo().density
    }

    /**
     * Starts with the fixed event name and type, then adds the insider properties and then the
     * screen properties. Map.plus lets later keys win, so screen values replace insider values,
     * and either can replace event_name or event_type.
     */
    override fun getProperties(): Map<String, Any?> {
        return mapOf<String, Any?>("event_name" to "insider_unfollow_success", "event_type" to "api")
            .plus((this.first as InsiderInfo).toProperties())
            .plus(
                (this.second as ScreenInfo).toProperties()
            )
    }

    /**
     * Blocks the calling thread until SettingsCallable returns JSON on the workers' executor. When
     * the JSON is non-null, it parses the settings, caches the JSON with expires_at to the cache
     * file, stores the instance id in shared preferences, and publishes the settings. A null JSON
     * changes nothing. Either way it returns an already completed task with a null result.
     */
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(result: Any?): Task<*> {
        val controller = this.second as pl_2
        val settingsJson = (this.first as SettingsFetchContext).workers.executor
            .submit(SettingsCallable(this, 9)).get() as JSONObject?
        var writer: FileWriter? = null
        if (settingsJson != null) {
            val settings = (controller.b as SettingsJsonParser).parseSettingsJson(settingsJson)
            val cache = controller.d as CachedSettingsIo
            val expiresAt = settings.expiresAtMillis
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                LogInstrumentation.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // expires_at is added before writing, so the cached copy carries its expiry time.
                // A write failure is only logged and does not stop the updates below.
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(cache.cacheFile as File)
                writer.write(JSONObjectInstrumentation.toString(settingsJson))
                writer.flush()
            } catch (e: Exception) {
                LogInstrumentation.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                // closeOrLog also receives a null writer when FileWriter construction threw, so
                // the finally block needs no null check of its own.
                Closeables.closeOrLog(writer, "Failed to close settings writer.")
            }
            pl_2.q("Loaded settings: ", settingsJson)
            val instanceId = (controller.a_3 as SettingsRequest).instanceId
            val editor: SharedPreferences.Editor = (controller.f as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceId)
            // apply writes the preference asynchronously and does not report failure.
            editor.apply()
            (controller.h as AtomicReference<Any?>).set(settings)
            ((controller.i as AtomicReference<*>).get() as ResultSource).trySetResult(settings)
        }
        return Tasks.forResult<Void>(null)
    }

    /**
     * Absolute index of the i-th visible item.
     */
    override fun getStartAt(i: Int): Int {
        return (getLayoutInfo().visibleItemsInfo.get(i) as ItemInfo).index
    }

    /**
     * Passes a ReportingException straight to the callbacks in first. Any other throwable is
     * logged twice with its message and then passed on. r3 must be a Throwable or the cast throws.
     */
    override fun onResult(r3: Any?) {
        val e = r3 as Throwable
        val callbacks = this.first as BugReportCallbacks
        if (e is ReportingException) {
            callbacks.onResult(e)
            return
        }
        com.bumptech.glide.c_2.g("Reporting bug got an error: " + e.message, 0, e)
        ErrorLogs.logError(e, StringBuilder("reportingBugRequest got error: "), "BELMETOR-BR", e)
        callbacks.onResult(e)
    }

    /**
     * Uses the same staleness check as onLoadFailed. When the data is non-null and the disk cache
     * strategy accepts its source, the data is kept and the callback is rescheduled with 2, so it
     * is cached on a later pass. Otherwise the data goes straight to onDataFetcherReady with the
     * source and original keys.
     */
    override fun onDataReady(data: Any?) {
        val generator = this.second as SourceGenerator
        val requested = this.first as LoadData
        val current = generator.loadData
        if (current != null && current === requested) {
            val currentGenerator = this.second as SourceGenerator
            val loadData = this.first as LoadData
            val diskCacheStrategy = currentGenerator.helper.diskCacheStrategy
            if (data != null && diskCacheStrategy.isDataCacheable(loadData.fetcher.c())) {
                currentGenerator.dataToCache = data
                currentGenerator.callback.reschedule(2)
                return
            }
            val callback = currentGenerator.callback
            val sourceKey = loadData.sourceKey
            val fetcher = loadData.fetcher
            callback.onDataFetcherReady(sourceKey, data, fetcher, fetcher.c(), currentGenerator.originalKey)
        }
    }

    /**
     * Number of visible items only, unlike getItemCount, which returns the total.
     */
    override fun getCount(): Int {
        return getLayoutInfo().visibleItemsInfo.size
    }

    /**
     * Visible positions map to themselves.
     */
    override fun getIndexOf(i: Int): Int {
        return i
    }

    /**
     * Absolute index of the last visible item; last() throws NoSuchElementException when nothing
     * is visible.
     */
    override fun getLastVisibleIndex(): Int {
        return (getLayoutInfo().visibleItemsInfo.last() as ItemInfo).index
    }

    /**
     * Returns 1 only when the candidate's b equals either config.o or mx1.d(config) and both its f
     * and g checks pass for this context and config; otherwise it returns 0.
     */
    override fun o_3(o: Any?): Int {
        val candidate = o as dx1
        val registered = mx1.a
        val context = this.first as Context
        val config = this.second as sw1
        val b2 = candidate.b
        if (!b2.equals(config.o) && !b2.equals(mx1.d(config))) {
            return 0
        }
        if (candidate.f(context, config, false) && candidate.g(config)) {
            return 1
        }
        return 0
    }

    /**
     * Undoes the nesting built by resolve. Every value starts as its part's descriptor identity,
     * which remains the value for any part missing from the node. For three parts and node
     * {a:{a:n0,b:n1},b:n2}, index 2 restores n2 from b and moves into a. Index 1 then restores n1
     * from b and n0 from a. A single part restores the whole node directly, and a null node
     * returns only the defaults.
     */
    override fun restore(node: MapNode?, context: CodecContext): Any? {
        val parts = this.second as ArrayList<CodecPart>
        val values = parts.map<CodecPart, Any?> { it.descriptor().identity }.toMutableList()
        if (parts.size == 1 && node != null) {
            values[0] = parts[0].codec().restore(node, context)
        }
        var current = node
        for (index in parts.size - 1 downTo 1) {
            val map = if (current != null) NodeMaps.toMap(current) else null
            if (map == null) {
                break
            }
            if (map["b"] != null) {
                val child = map["b"] as MapNode
                values[index] = parts[index].codec().restore(child, context)
            }
            if (map["a"] != null && index == 1) {
                val child = map["a"] as MapNode
                values[0] = parts[0].codec().restore(child, context)
            }
            current = map["a"] as MapNode?
        }
        return values.toList()
    }

    /**
     * How far the first visible item starts before the viewport start, never negative. Offset -30
     * with start 0 gives 30; offset 20 gives r2 = 20, which becomes 0.
     */
    override fun getOffset(): Int {
        val r2 =
            (getLayoutInfo().visibleItemsInfo.first() as ItemInfo).offset + -getLayoutInfo().viewportStartOffset
        return abs(if (r2 > 0) 0 else r2)
    }

    /**
     * Returns the size of the i-th visible item.
     */
    override fun getItemEnd(i: Int): Int {
        return (getLayoutInfo().visibleItemsInfo.get(i) as ItemInfo).size
    }

    /**
     * Resolves every part and folds the results left to right into nested pairs, with the
     * accumulated pair under a and the next node under b. Three parts give {a:{a:n0,b:n1},b:n2}. A
     * null node is left out of its pair, so two nulls give an empty MapNode. An empty part list
     * throws at nodes[0].
     */
    override fun resolve(input: InputValue, context: CodecContext): MapNode? {
        val parts = this.first as ArrayList<CodecPart>
        val nodes = parts.map { it.codec().resolve(input, context) }
        var combined: MapNode? = nodes[0]
        for (index in 1 until nodes.size) {
            val next = nodes[index]
            val previous = combined
            val map = buildMap<String, MapNode> {
                if (previous != null) {
                    put("a", previous)
                }
                if (next != null) {
                    put("b", next)
                }
            }
            combined = MapNode(map)
        }
        return combined
    }

    /**
     * Row count is computed by LayoutInfoUtils from the same LayoutInfo.
     */
    override fun getRowCount(): Int {
        return LayoutInfoUtils.rowCount(getLayoutInfo())
    }

    /**
     * When the stream recorded an exception during decoding, the decoded bitmap goes back to the
     * pool before the exception is rethrown, so the failed decode does not keep the bitmap.
     */
    override fun onDecodeComplete(bitmap: Bitmap?, pool: BitmapPool) {
        val exception = (this.second as ExceptionTrackingStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * Times the enqueue of the envelope with the transport's current hints inside a span. The span
     * finishes in finally, so it closes even when enqueue throws.
     */
    @Throws(IOException::class, JSONException::class, TransportFailure::class, TransportRejection::class)
    fun sendEnvelope(envelope: Envelope) {
        val transport = this.first as AsyncTransport
        val span = transport.performance.startSpan("phx-transport-enqueue")
        try {
            transport.enqueue(envelope, transport.hints.current())
        } finally {
            span.finish()
        }
    }

    /**
     * Distance between the end of the last visible item plus the after-content padding and the
     * viewport end. Offset 900, size 200, padding 0 and end 1000 give 100; abs drops the sign.
     */
    override fun getSpan(): Int {
        val last = getLayoutInfo().visibleItemsInfo.last() as ItemInfo
        return abs(last.offset + last.size + getLayoutInfo().afterContentPadding - getLayoutInfo().viewportEndOffset)
    }

    /**
     * Total item count, including items that are not visible.
     */
    override fun getItemCount(): Int {
        return getLayoutInfo().totalItemsCount
    }

    /**
     * Logs the response and passes the body's "id" to the callbacks; a JSON error goes to onResult
     * instead. The 200 check runs whether or not the parse succeeded. On 200 it stores one
     * captured time as last_bug_time and last_contacted_at, then broadcasts it through the Context
     * in second.
     */
    override fun onSucceeded(result: Any?) {
        val response = result as RequestResponse
        val callbacks = this.first as BugReportCallbacks
        android.support.v4.media.session.b_2.O(
            "BELMETOR-BR",
            ResponseLogs.appendResponseCode(
                response, StringBuilder("ReportingBugRequest succeeded, Response code: "), "BELMETOR-BR",
                "Response body: "
            ).append(response.responseBody).toString()
        )
        try {
            if (response.responseBody != null) {
                callbacks.onSucceeded(JSONObject(response.responseBody as String).getString("id"))
            }
        } catch (e: JSONException) {
            com.bumptech.glide.c_2.g("Reporting bug got an error: " + e.message, 0, e)
            android.support.v4.media.session.b_2.t("BELMETOR-BR", "reportingBugRequest got error: " + e.message, e)
            callbacks.onResult(e)
        }
        if (response.responseCode == 200) {
            val instance = Calendar.getInstance(Locale.ENGLISH)
            android.support.v4.media.session.b_2.O("BELMETOR-BR", "Updating last_contacted_at to " + instance.time)
            io.talbelia.internal.functions.d_2.w()
            // The Calendar is read once, so every store and the broadcast below get the same
            // milliseconds.
            val time = instance.time.time
            val bugPrefs = BugSettingsPrefs.getInstance()
            if (bugPrefs != null) {
                val editor = bugPrefs.editor as SharedPreferences.Editor?
                if (editor != null) {
                    editor.putLong("last_bug_time", time)
                    editor.apply()
                }
            }
            val contactedAt = instance.time.time
            // last_contacted_at is written to the core preferences only when CoreState has a
            // context and the preferences exist.
            if (CoreState.getContext() != null) {
                val preferences = CoreSettings.getInstance().preferences as SharedPreferences?
                if (preferences != null) {
                    preferences.edit().putLong("last_contacted_at", contactedAt).apply()
                }
            }
            val intent = Intent()
            intent.action = "User last contact at changed"
            intent.putExtra("last_contacted_at", instance.time.time)
            LocalBroadcasts.getInstance(this.second as Context).sendBroadcast(intent)
        }
    }

    /**
     * Creates the File for a "volley" folder in the context's cache dir on first call, without
     * locking, and reuses it afterwards; it only builds the path and does not create the folder.
     */
    override fun getCacheDir(): File {
        if (this.first as File? == null) {
            val context = this.second as Context
            this.first = File(context.cacheDir, "volley")
        }
        return this.first as File
    }

    /**
     * Passes the event's a and b and the Throwable in second to the listener's w method.
     */
    override fun o(o: Any?) {
        val listener = o as ir0_2
        val event = this.first as er0_2
        listener.w(event.a as fr0_2, event.b, this.second as Throwable)
    }

    companion object {
        @JvmStatic
        suspend fun fetchSubscriptionLists(holder: FlexibleHolder, contactId: String): Any? {
            val urlBuilder = (holder.first as AirshipConfig).deviceUrl()
            urlBuilder.b("api/subscription_lists/contacts/$contactId")
            val uri = urlBuilder.l()
            val headers = mapOf(
                "Accept" to "application/vnd.urbanairship+json; version=3;",
                "X-UA-Appkey" to (holder.first as AirshipConfig).configOptions().appKey
            )
            val request = Request(uri, "GET", ContactTokenAuth(contactId), null, headers)
            UALog.d { "Fetching contact subscription lists for $contactId request: $request" }
            val session = holder.second as RequestSession
            val response = session.execute(request, ResponseParsers(26)) as Response<*>
            ResponseLogging.logResponse(response) {
                "Fetching contact subscription lists for $contactId finished with response: $response"
            }
            return response
        }

        @JvmStatic
        fun updateWakeLock(manager: FlexibleHolder, enabled: Boolean, stayAwake: Boolean) {
            synchronized(manager) {
                if (enabled && (manager.second as PowerManager.WakeLock?) == null) {
                    if ((manager.first as Context).checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                        PlayerLog.warn(
                            "WakeLockManager",
                            "WAKE_LOCK permission not granted, can't acquire wake lock for playback"
                        )
                        return
                    }
                    val powerManager = (manager.first as Context).getSystemService("power") as PowerManager?
                    if (powerManager == null) {
                        PlayerLog.warn("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.")
                        return
                    }
                    // Level 1 is PowerManager.PARTIAL_WAKE_LOCK, which keeps the CPU running while
                    // the screen may turn off.
                    val lock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager")
                    manager.second = lock
                    // Without reference counting, repeated acquire calls need only one release, so
                    // the else branch always frees the lock.
                    lock.setReferenceCounted(false)
                }
                val wakeLock = manager.second as PowerManager.WakeLock? ?: return
                if (enabled && stayAwake) {
                    wakeLock.acquire()
                } else {
                    wakeLock.release()
                }
            }
        }
    }
}
