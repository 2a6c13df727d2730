/*
 * Adapts many unrelated services through two untyped slots, target and owner, whose contents
 * depend on the constructor or factory that filled them. The roles range from a MediaCodec and a
 * metadata annotation reader to pending-write queries, bug-report callbacks, settings caching,
 * bitmap caches, lock pooling, trigger URI registration, media sessions, pings and serializer
 * caching. Every method casts the slots to the types it needs, so calling one on a holder built
 * for another role fails with ClassCastException. getCacheFile fills target lazily and
 * updateWakeLock fills owner. Shared mutable state is guarded by this, the cache's or session's
 * lock, or the lock pool's queue.
 */
package app.bridge

import adsclient.ClientSettings
import adsstatus.AdsLog
import adsstatus.PingStatus
import adsutil.AdsUtil
import ai.belmetor.library.networkv2.RequestResponse
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.session.PlaybackState
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.os.PowerManager
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.Surface
import annotationreader.AnnotationReader
import appcontext.AppContext
import availability.ApiAvailability
import bitmaputil.BitmapSizes
import broadcast.LocalBroadcaster
import bugprefs.BugPreferences
import bugsettings.BugSettings
import callables.FetchCallable
import checks.Preconditions
import com.google.android.gms.internal.ads.ed1_2
import com.google.android.gms.internal.ads.hp0_2
import com.google.android.gms.internal.ads.iz_2
import com.google.android.gms.internal.ads.nb_2
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.pw1
import com.google.android.gms.internal.ads.q91_2
import com.google.android.gms.internal.ads.qd0_2
import com.google.android.gms.internal.ads.qf1_2
import com.google.android.gms.internal.ads.rd0_2
import com.google.android.gms.internal.ads.vs_2
import com.google.android.gms.internal.ads.vw1
import com.google.android.gms.internal.ads.wd1
import com.google.android.gms.internal.ads.xd1_2
import com.google.android.gms.internal.ads.yc1_2
import com.google.android.gms.internal.ads.yd1_2
import com.google.android.gms.internal.ads.ye1
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import combine.Combiner
import combine.KeyedCombiner
import combine.KeyedValue
import coreprefs.CorePreferences
import crashsettings.SettingsRequest
import crypto.CryptoData
import database.DatabaseManager
import delegate.Delegate
import deserialization.AnnotationLoader
import deserialization.CallableKind
import deserialization.ClassProtoOwner
import deviceinfo.DeviceMemory
import disklock.WriteLock
import errorlog.ErrorLog
import icons.Icon
import imagedecoding.HeaderListener
import imageoptions.DecodeOptions
import imageresource.AnimatedDrawableResource
import ioutils.IoUtils
import jsonvalues.JsonMapValue
import lockpool.LockPool
import logging.CoreLog
import loudness.LoudnessHelper
import measurement.BitmapMemoryCache
import measurement.MeasurementFlags
import measurement.MeasurementRuntime
import measurement.RetryTask
import measurement.TriggerUri
import measurement.TriggerUriRegistrar
import memorycache.CacheKey
import memorycache.CachedValue
import memorycache.MemoryEntry
import memorycache.StrongCache
import memorycache.WeakCache
import measurement.MeasurementLog
import metadata.AnnotationProto
import metadata.AnnotationValueProto
import metadata.ConstructorProto
import metadata.EnumEntryProto
import metadata.FunctionProto
import metadata.PropertyProto
import metadata.TypeParameterProto
import metadata.TypeProto
import metadata.ValueParameterProto
import missing.MissingClasses
import modules.ModuleInfo
import names.NameResolver
import nodecache.CachedNode
import nodes.ChildName
import nodes.DataNode
import nodes.EmptyNode
import nodes.IndexedNode
import nodes.NamedChild
import nodes.NodeHolder
import org.json.JSONException
import org.json.JSONObject
import outcome.Accepted
import pendingreports.PendingReports
import protobuf.ProtoMessage
import protocol.ExtensionProtocol
import protoowner.ProtoOwner
import readposition.PositionQuery
import readposition.WeeklyReadPositionDao
import app.reading.position.WeeklyReadPosition
import readpositionui.ReadPositionState
import reporting.NonFatalReporter
import reportrepo.ReportRepository
import reports.ReportPayload
import reports.ReportRequest
import requesterrors.RequestError
import requests.RequestCallbacks
import responselog.ResponseLog
import serialcache.ParamCache
import serialcache.ParamCacheEntry
import serialcache.TypeWrapper
import app.serialization2.Serializer
import settingscache.SettingsCacheFile
import settingsfetch.SettingsFetcher
import settingsflow.SettingsContinuation
import settingsflow.SettingsListener
import settingsload.SettingsLoader
import settingsparse.SettingsParser
import settingsusecase.GetSettingPUWILOUseCase
import shapes.ShapeParser
import stateflow.StateFlows
import supportlog.SupportLog
import trees.Assertions
import trees.ValueTree
import types.TypeRef
import volleyfiles.FileSupplier
import writes.MergedWrite
import writes.NodePath
import writes.WriteLog
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.reflect.KClass
import kotlin.reflect.KType

// Holder whose two slots are used differently depending on the constructor that filled them.
class DelegatingHolder : FileSupplier, nb_2, ye1, xd1_2, vw1, RequestCallbacks, SettingsContinuation,
    AnnotationLoader, ParamCache, Combiner, StrongCache {

    /**
     * First slot; its type depends on the constructor or factory that built the holder, and each
     * method casts it to what it needs, so callers must pair methods with the matching
     * constructor.
     */
    var target: Any? = null
    /**
     * Second slot, paired with target; updateWakeLock replaces it later with the wake lock it
     * creates.
     */
    var owner: Any? = null

    constructor()

    /**
     * Slots are stored as given; the request callbacks read target as a Delegate and onSucceeded
     * reads owner as a Context, while combine reads owner as a KeyedCombiner.
     */
    constructor(owner: Any?, target: Any?) {
        this.target = target
        this.owner = owner
    }

    /**
     * The Boolean is ignored; fromJsonShapes uses this form to put the shape list in target and
     * the icon in owner.
     */
    constructor(target: Any?, owner: Any?, flag: Boolean) {
        this.target = target
        this.owner = owner
    }

    /**
     * The int selects the layout: 7 keeps only the context in target, as updateWakeLock expects; 4
     * puts the context in owner and leaves target null so getCacheFile can fill it lazily; any
     * other value stores the context and its ActivityManager, which measurePerformanceClass reads.
     */
    constructor(context: Context, type: Int) {
        when (type) {
            7 -> this.target = context
            4 -> {
                this.owner = context
                this.target = null
            }
            else -> {
                this.target = context
                this.owner = context.getSystemService("activity") as ActivityManager
            }
        }
    }

    /**
     * On API 35 and above with a helper, the codec is offered to the helper's loudness controller
     * and recorded in the helper's codec set; i undoes this before releasing the codec.
     */
    constructor(codec: MediaCodec, loudness: LoudnessHelper?) {
        this.target = codec
        this.owner = loudness
        if (Build.VERSION.SDK_INT >= 35 && loudness != null) {
            val controller = loudness.controller as LoudnessCodecController?
            if (controller == null || controller.addMediaCodec(codec)) {
                vs_2.X((loudness.codecs as HashSet<MediaCodec>).add(codec))
            }
        }
    }

    /**
     * Slots read by loadWeeklyReadPosition: the DAO runs the query and the use case decides
     * whether a stored position is reported.
     */
    constructor(weeklyReadPositionDao: WeeklyReadPositionDao, getSettingBRIRARIXUseCase: GetSettingPUWILOUseCase) {
        this.target = weeklyReadPositionDao
        this.owner = getSettingBRIRARIXUseCase
    }

    /**
     * 12 sets up the lock map and lock pool that releaseLock uses, 13 two state flows seeded with
     * empty maps, 15 an empty SparseIntArray paired with the ApiAvailability instance; every other
     * value gets two NodeHolder(0) objects.
     */
    constructor(type: Int) {
        when (type) {
            12 -> {
                this.target = HashMap<Any?, Any?>()
                this.owner = LockPool(15)
            }
            13 -> {
                this.target = StateFlows.create(emptyMap<Any?, Any?>())
                this.owner = StateFlows.create(emptyMap<Any?, Any?>())
            }
            15 -> {
                val availability = ApiAvailability.instance
                this.target = SparseIntArray()
                this.owner = availability
            }
            else -> {
                this.target = NodeHolder(0)
                this.owner = NodeHolder(0)
            }
        }
    }

    /**
     * Used by the annotation loaders: target supplies the extension descriptors, and owner turns
     * each AnnotationProto into a value using the module and the missing-class lookup.
     */
    constructor(module: ModuleInfo, notFoundClasses: MissingClasses, protocol: ExtensionProtocol) {
        this.target = protocol
        this.owner = AnnotationReader(module, notFoundClasses)
    }

    /**
     * getOrCompute calls the function in target on a cache miss and keeps its results in the map
     * in owner.
     */
    constructor(compute: (KClass<Any>, List<KType>) -> Serializer?) {
        this.target = compute
        this.owner = ConcurrentHashMap<Any?, Any?>()
    }

    companion object {

        @JvmStatic
        fun logDeviceInfo(deviceClass: String, cpuCount: Int?, ramBytes: Long?, memoryClass: Int?, maxFreq: Int?) {
            // Bytes become GiB by dividing by 2^30, so 6442450944 bytes gives 6.0. A null input
            // stays null, and the format call prints it as null.
            val ramGb = if (ramBytes != null) ramBytes.toDouble() / 1073741824 else null
            val sdk = Build.VERSION.SDK_INT
            val ramText = String.format("%.1f", ramGb)
            CoreLog.verbose(
                "BELMETOR-Core",
                "OS-Version: " + sdk + ", RAM: " + ramText + "GB, CPU-Count: " + cpuCount + ", MaxFreq: " + maxFreq +
                    ", MemoryClass: " + memoryClass + ", DeviceClass: " + deviceClass
            )
        }

        @JvmStatic
        fun hasPlainBugsTable(): Boolean {
            val db = DatabaseManager.getInstance().openDatabase()
            try {
                val cursor: Cursor? =
                    db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name = 'bugs_table'", null)
                // moveToFirst is true only when sqlite_master has a row for bugs_table; a null
                // cursor counts as absent, and use closes the cursor either way.
                return cursor?.use { it.moveToFirst() } ?: false
            } catch (e: Exception) {
                // Any query failure is logged, reported as non-fatal and treated as the table not
                // existing.
                CoreLog.error("BELMETOR-BR", "can't check if plain Bugs Table exists", e)
                NonFatalReporter.report("can't check if plain Bugs Table exists due to: " + e.message, 0, e)
                return false
            }
        }

        @JvmStatic
        fun isDeviceInList(devices: Set<*>): Boolean {
            // The key is the hash of MANUFACTURER followed by DEVICE, upper-cased with the root
            // locale; if either is null the key is -1, so a match then needs -1 in the set.
            val device = Build.DEVICE
            val hashCode: Int
            if (device != null) {
                val manufacturer = Build.MANUFACTURER
                hashCode = if (manufacturer != null) {
                    (manufacturer + device).uppercase(Locale.ROOT).hashCode()
                } else {
                    -1
                }
            } else {
                hashCode = -1
            }
            // Entries are compared after toInt, so a Long entry matches through its low 32 bits
            // only, and a non-Number entry fails the cast.
            for (number in devices as Set<Number>) {
                if (number.toInt() == hashCode) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun sumCpuMaxFrequency(): Int {
            // Sums every core's maximum frequency in MHz: the sysfs value is in kHz, so 2000000
            // becomes 2000, and eight such cores give 16000.
            val cpuCount = Runtime.getRuntime().availableProcessors()
            var total = 0
            for (i in 0 until cpuCount) {
                // Each core is read independently; a missing or unreadable file or a non-numeric
                // line is logged and that core adds nothing, so the total can be 0.
                try {
                    val path = String.format(
                        Locale.ENGLISH,
                        "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq",
                        i
                    )
                    val file = RandomAccessFile(path, "r")
                    val line = file.readLine()
                    if (line != null) {
                        total += line.toInt() / 1000
                    }
                    file.close()
                } catch (e: Throwable) {
                    CoreLog.verbose("BELMETOR-Core", "Error while getting CPU frequency: $e")
                }
            }
            return total
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedImage(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            options: DecodeOptions
        ): AnimatedDrawableResource {
            // HeaderListener receives the requested width, height and options while the header is
            // decoded.
            val drawable = ImageDecoder.decodeDrawable(source, HeaderListener(width, height, options))
            // Only animated drawables are accepted; a still image decoded from the same source
            // ends in IOException rather than a resource of the wrong type.
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return AnimatedDrawableResource(drawable, 2)
        }

        @JvmStatic
        fun fromJsonShapes(json: JsonMapValue): DelegatingHolder {
            val shapesJson = json.opt("shapes").optList()
            val iconJson = json.opt("icon").optMap()
            val shapes = ArrayList<Any?>()
            var i = 0
            // Shapes are parsed in list order, one ShapeParser result per item.
            while (i < shapesJson.items.size) {
                shapes.add(ShapeParser.fromJson(shapesJson.get(i).optMap()))
                i++
            }
            // An empty icon map means no icon and leaves owner null.
            val icon = if (iconJson.map.isEmpty()) null else Icon.fromJson(iconJson)
            return DelegatingHolder(shapes, icon, false)
        }
    }

    /**
     * Looks up the input buffer of the MediaCodec in target for an index obtained from b.
     */
    override fun A(index: Int): ByteBuffer? {
        return (target as MediaCodec).getInputBuffer(index)
    }

    /**
     * The proto's type picks the extension. Constructor and function protos have their own;
     * property protos use kind's ordinal, with 1, 2 and 3 selecting the property, getter and
     * setter extensions. Other protos or ordinals throw IllegalStateException.
     */
    override fun loadCallableAnnotations(container: ProtoOwner, proto: ProtoMessage, kind: CallableKind): List<Any?> {
        val protocol = this.target as ExtensionProtocol
        val annotations: List<AnnotationProto>?
        if (proto is ConstructorProto) {
            annotations = proto.getExtension(protocol.constructorAnnotation) as List<AnnotationProto>?
        } else if (proto is FunctionProto) {
            annotations = proto.getExtension(protocol.functionAnnotation) as List<AnnotationProto>?
        } else {
            if (proto !is PropertyProto) {
                throw IllegalStateException("Unknown message: $proto")
            }
            annotations = when (kind.ordinal) {
                1 -> proto.getExtension(protocol.propertyAnnotation) as List<AnnotationProto>?
                2 -> proto.getExtension(protocol.propertyGetterAnnotation) as List<AnnotationProto>?
                3 -> proto.getExtension(protocol.propertySetterAnnotation) as List<AnnotationProto>?
                else -> throw IllegalStateException("Unsupported callable kind with property proto")
            }
        }
        // An absent extension yields no annotations; each present one is resolved by the reader in
        // owner using the container's name resolver.
        return (annotations ?: emptyList()).map {
            (this.owner as AnnotationReader).readAnnotation(it, container.nameResolver as NameResolver)
        }
    }

    /**
     * Forwards completion to the Delegate in target.
     */
    override fun onComplete() {
        (this.target as Delegate).onComplete()
    }

    override fun loadEnumEntryAnnotations(container: ProtoOwner, proto: EnumEntryProto): List<Any?> {
        val annotations =
            proto.getExtension((this.target as ExtensionProtocol).enumEntryAnnotation) as List<AnnotationProto>?
        return (annotations ?: emptyList()).map {
            (this.owner as AnnotationReader).readAnnotation(it, container.nameResolver as NameResolver)
        }
    }

    /**
     * Always empty, since the list being mapped is empty, so the reader is never called.
     */
    override fun loadBackingFieldAnnotations(container: ProtoOwner, proto: PropertyProto): List<Any?> {
        return emptyList<AnnotationProto>().map {
            (this.owner as AnnotationReader).readAnnotation(it, container.nameResolver as NameResolver)
        }
    }

    /**
     * Reads the type-parameter extension and resolves each entry with the given name resolver; the
     * result is an ArrayList presized to the annotation count.
     */
    override fun loadTypeParameterAnnotations(
        proto: TypeParameterProto,
        nameResolver: NameResolver
    ): ArrayList<Any?> {
        val annotations =
            proto.getExtension((this.target as ExtensionProtocol).typeParameterAnnotation) as List<AnnotationProto>?
        val list = annotations ?: emptyList()
        return list.mapTo(ArrayList(list.size)) {
            (this.owner as AnnotationReader).readAnnotation(it, nameResolver)
        }
    }

    /**
     * Logs the response, then passes the id field of the JSON body to the Delegate in target. A
     * null body skips that call. Malformed JSON or a missing string id reports a non-fatal and
     * calls onFailed instead.
     */
    override fun onSucceeded(o: Any?) {
        val response = o as RequestResponse
        val callback = this.target as Delegate
        CoreLog.verbose(
            "BELMETOR-BR",
            ResponseLog.appendCodeAndLog(
                response,
                StringBuilder("ReportingBugRequest succeeded, Response code: "),
                "BELMETOR-BR",
                "Response body: "
            ).append(response.responseBody).toString()
        )
        try {
            if (response.responseBody != null) {
                callback.onSucceeded(JSONObject(response.responseBody as String).getString("id"))
            }
        } catch (e: JSONException) {
            NonFatalReporter.report("Reporting bug got an error: " + e.message, 0, e)
            CoreLog.error("BELMETOR-BR", "reportingBugRequest got error: " + e.message, e)
            callback.onFailed(e)
        }
        // The timestamp updates run on status 200 even when parsing the body failed above, so one
        // response can both fail the callback and update the last contact times.
        if (response.responseCode == 200) {
            val calendar = Calendar.getInstance(Locale.ENGLISH)
            CoreLog.verbose("BELMETOR-BR", "Updating last_contacted_at to " + calendar.time)
            BugSettings.getInstance()
            val lastBugTime = calendar.time.time
            val bugPreferences = BugPreferences.getInstance()
            // Each store is skipped silently when its preferences or editor are unavailable.
            if (bugPreferences != null) {
                val editor = bugPreferences.editor as SharedPreferences.Editor?
                if (editor != null) {
                    editor.putLong("last_bug_time", lastBugTime)
                    editor.apply()
                }
            }
            val lastContactedAt = calendar.time.time
            // The core preference is written only when an application context is available.
            if (AppContext.get() != null) {
                val preferences = CorePreferences.getInstance().preferences as SharedPreferences?
                if (preferences != null) {
                    preferences.edit().putLong("last_contacted_at", lastContactedAt).apply()
                }
            }
            // A local broadcast lets listeners in the same process react to the new contact time;
            // owner must hold a Context for the cast below.
            val intent = Intent()
            intent.action = "User last contact at changed"
            intent.putExtra("last_contacted_at", calendar.time.time)
            LocalBroadcaster.getInstance(this.owner as Context).sendBroadcast(intent)
        }
    }

    /**
     * Releases the output buffer for rendering at the given timestamp in nanoseconds, through
     * MediaCodec.releaseOutputBuffer.
     */
    override fun H(index: Int, renderTimestampNs: Long) {
        (target as MediaCodec).releaseOutputBuffer(index, renderTimestampNs)
    }

    /**
     * Reads the compile-time constant extension and returns null when there is none; otherwise the
     * reader in owner converts the value to expectedType.
     */
    override fun loadPropertyConstant(container: ProtoOwner, proto: PropertyProto, expectedType: TypeRef): Any? {
        val value = android.support.v4.media.session.b_2.t(
            proto,
            (this.target as ExtensionProtocol).compileTimeValue
        ) as AnnotationValueProto? ?: return null
        return (this.owner as AnnotationReader).resolveValue(expectedType, value, container.nameResolver as NameResolver)
    }

    /**
     * Class annotations come from the class proto itself through the class extension, with the
     * same null-to-empty rule.
     */
    override fun loadClassAnnotations(container: ClassProtoOwner): ArrayList<Any?> {
        val annotations =
            container.classProto.getExtension((this.target as ExtensionProtocol).classAnnotation) as List<AnnotationProto>?
        val list = annotations ?: emptyList()
        return list.mapTo(ArrayList(list.size)) {
            (this.owner as AnnotationReader).readAnnotation(it, container.nameResolver as NameResolver)
        }
    }

    /**
     * Passes the scaling mode unchanged to MediaCodec.setVideoScalingMode.
     */
    override fun K(mode: Int) {
        (target as MediaCodec).setVideoScalingMode(mode)
    }

    /**
     * Forwards the I/O error to the Delegate in target without logging.
     */
    override fun onIOError(e: IOException) {
        (this.target as Delegate).onIOError(e)
    }

    /**
     * Default values are never loaded; the result is always null.
     */
    override fun loadDefaultValue(container: ProtoOwner, proto: PropertyProto, expectedType: TypeRef): Any? {
        return null
    }

    /**
     * Reorders the arguments for MediaCodec: the offset is fixed at 0, and flags move after the
     * presentation time.
     */
    override fun N(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * The callable proto, kind and index are not consulted; only the parameter proto's own
     * extension is read.
     */
    override fun loadValueParameterAnnotations(
        container: ProtoOwner,
        callableProto: ProtoMessage,
        kind: CallableKind,
        parameterIndex: Int,
        proto: ValueParameterProto
    ): List<Any?> {
        val annotations =
            proto.getExtension((this.target as ExtensionProtocol).parameterAnnotation) as List<AnnotationProto>?
        return (annotations ?: emptyList()).map {
            (this.owner as AnnotationReader).readAnnotation(it, container.nameResolver as NameResolver)
        }
    }

    /**
     * Always empty, like loadBackingFieldAnnotations.
     */
    override fun loadDelegateFieldAnnotations(container: ProtoOwner, proto: PropertyProto): List<Any?> {
        return emptyList<AnnotationProto>().map {
            (this.owner as AnnotationReader).readAnnotation(it, container.nameResolver as NameResolver)
        }
    }

    /**
     * Returns a child only when it is known in full. A complete write at path/childKey wins over
     * cached data. Otherwise, if the cache is complete for that child, pending writes under it are
     * applied over the cached child. Otherwise null.
     */
    fun calcCompleteChild(childKey: ChildName, cache: CachedNode): DataNode? {
        val writeLog = this.owner as WriteLog
        val path = this.target as NodePath
        val childPath = path.childOf(childKey)
        // A complete write here shadows server data, so the cache is not consulted.
        val shadowing = (writeLog.writes as MergedWrite).completeNodeAt(childPath)
        if (shadowing != null) {
            return shadowing
        }
        if (cache.isCompleteFor(childKey)) {
            return (writeLog.writes as MergedWrite).childWrite(childPath)
                .applyTo((cache.indexed as IndexedNode).node.immediateChild(childKey))
        }
        return null
    }

    /**
     * Builds the children the event view should show. A complete write at path replaces
     * everything: its children are copied, and a leaf write yields EMPTY because a leaf has no
     * children.
     */
    fun calcCompleteEventChildren(completeServerChildren: DataNode): DataNode {
        val writeLog = this.owner as WriteLog
        val path = this.target as NodePath
        var result: DataNode = EmptyNode.EMPTY
        val topLevelSet = (writeLog.writes as MergedWrite).completeNodeAt(path)
        if (topLevelSet != null) {
            if (!topLevelSet.isLeafNode()) {
                for (child in topLevelSet as Iterable<NamedChild>) {
                    result = result.withChild(child.name, child.node)
                }
            }
            return result
        }
        // Without a complete write, each server child gets its pending child writes applied;
        // children fully set by the merge are then added, overwriting those results.
        val merge = (writeLog.writes as MergedWrite).childWrite(path)
        for (child in completeServerChildren as Iterable<NamedChild>) {
            val node = merge.childWrite(NodePath(child.name)).applyTo(child.node)
            result = result.withChild(child.name, node)
        }
        val completeChildren = ArrayList<NamedChild>()
        val tree = merge.tree
        val rootValue = tree.value
        // A value set at the merge root makes all of its children complete. Otherwise only direct
        // child trees that carry a value count: a merge that sets a counts as complete for a,
        // while one that sets only a/x does not.
        if (rootValue != null) {
            for (child in rootValue as Iterable<NamedChild>) {
                completeChildren.add(NamedChild(child.name, child.node))
            }
        } else {
            for (entry in tree.children as Iterable<Map.Entry<*, *>>) {
                val value = entry.value as ValueTree
                if (value.value != null) {
                    completeChildren.add(NamedChild(entry.key as ChildName, value.value as DataNode))
                }
            }
        }
        // These are added last so that a complete overwrite replaces the server-derived child of
        // the same name.
        for (child in completeChildren) {
            result = result.withChild(child.name, child.node)
        }
        return result
    }

    /**
     * Returns null when a complete write already covers path/childPath, because the server change
     * is hidden. Otherwise it returns the server child at childPath, with pending writes applied
     * when the merge there is not empty.
     */
    fun calcEventCacheAfterServerOverwrite(
        childPath: NodePath,
        existingEventSnap: DataNode?,
        existingServerSnap: DataNode?
    ): DataNode? {
        val writeLog = this.owner as WriteLog
        val path = this.target as NodePath
        // Precondition: at least one snapshot is given; both later branches read
        // existingServerSnap.
        Assertions.hardAssert(
            "Either existingEventSnap or existingServerSnap must exist",
            existingEventSnap != null || existingServerSnap != null
        )
        val fullPath = path.append(childPath)
        if ((writeLog.writes as MergedWrite).completeNodeAt(fullPath) != null) {
            return null
        }
        val childMerge = (writeLog.writes as MergedWrite).childWrite(fullPath)
        if (childMerge.tree.isEmpty()) {
            return existingServerSnap!!.childAt(childPath)
        }
        return childMerge.applyTo(existingServerSnap!!.childAt(childPath))
    }

    /**
     * Classifies the device as 0 (LOW), 1 (AVERAGE) or 2 (HIGH) and logs the inputs. With 8 cores,
     * 6144 MB of RAM, memoryClass 256 and a frequency sum of 16000, every threshold passes and the
     * result is 2. With 4 cores and otherwise the same values, the result is 1 because cpuCount <
     * 8.
     */
    fun measurePerformanceClass(): Int {
        val cpuCount = Runtime.getRuntime().availableProcessors()
        var totalRam: Long? = null
        var memoryClass: Int? = null
        var maxFreq: Int? = null
        try {
            var ram = DeviceMemory.getTotalRamMb(this.target as Context)
            // A result of -1 is left unscaled, and -1 is at most 2 GiB, so an unknown RAM size
            // classifies the device as LOW.
            if (ram > -1L) {
                ram *= 1048576L
            }
            totalRam = ram
            // Two cores or fewer, or at most 2 GiB of RAM, ends the check early without reading
            // the memory class or CPU frequencies.
            if (cpuCount <= 2 || ram <= 2147483648L) {
                logDeviceInfo("LOW", cpuCount, totalRam, null, null)
                return 0
            }
            val memClass = (this.owner as ActivityManager).memoryClass
            memoryClass = memClass
            val freq = sumCpuMaxFrequency()
            maxFreq = freq
            // Any one weak signal is enough for AVERAGE: a memory class up to 160, fewer than
            // eight cores, or a frequency sum up to 2055 MHz.
            if (memClass <= 160 || cpuCount < 8 || freq <= 2055) {
                logDeviceInfo("AVERAGE", cpuCount, totalRam, memoryClass, maxFreq)
                return 1
            }
        } catch (e: OutOfMemoryError) {
            CoreLog.error("BELMETOR-Core", "OOM error while measuring device performance class", e)
        } catch (e: Exception) {
            CoreLog.error("BELMETOR-Core", "Error while measuring device performance class", e)
        }
        logDeviceInfo("HIGH", cpuCount, totalRam, memoryClass, maxFreq)
        return 2
    }

    /**
     * Combines the result from the ye1 in target with the byte array in owner and that array's
     * length.
     */
    override fun a_4(): qf1_2 {
        val inner = (this.target as ye1).a_4()
        val bytes = this.owner as ByteArray
        return iz_2(yc1_2(bytes), bytes.size, inner)
    }

    /**
     * Loads a stored position and reports it only when the use case in owner is enabled; a missing
     * row and a disabled setting both give (0, 0, -1).
     */
    suspend fun loadWeeklyReadPosition(id: String): ReadPositionState {
        val dao = this.target as WeeklyReadPositionDao
        // Suspends until the query resumes the continuation, or continues at once when the call
        // returns a value instead of the suspension marker.
        val position = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            k4_2.G(continuation, dao.database, true, false, PositionQuery(id, 16))
        } as WeeklyReadPosition?
        if (position != null && (this.owner as GetSettingPUWILOUseCase).isEnabled()) {
            return ReadPositionState(position.readCount, position.totalCount, position.lastReadIndex)
        }
        return ReadPositionState(0, 0, -1)
    }

    /**
     * Non-blocking: a timeout of 0 returns at once, with -1 when no input buffer is free.
     */
    override fun b(): Int {
        return (target as MediaCodec).dequeueInputBuffer(0L)
    }

    /**
     * The pending entry is removed only when the repository answers Accepted; any other result
     * leaves it in place.
     */
    suspend fun submitReport(request: ReportRequest) {
        val repository = this.owner as ReportRepository
        val result = repository.submit(ReportPayload(request.type, request.key, request.value))
        if (result !is Accepted) {
            return
        }
        (this.target as PendingReports).remove(request.key)
    }

    /**
     * Levels of 40 and above call p(-1) on the cache in owner. Levels 10 through 19 call p with
     * half of d read under the cache's g lock, so 100 gives 50. All other levels do nothing.
     */
    override fun trimMemory(level: Int) {
        if (level >= 40) {
            (this.owner as BitmapMemoryCache).p(-1)
            return
        }
        if (10 <= level && level < 20) {
            val cache = this.owner as BitmapMemoryCache
            val size = synchronized(cache.g) { cache.d }
            cache.p(size / 2)
        }
    }

    /**
     * Drops one holder from the lock's count under this object's monitor. When the last holder
     * leaves, the map entry is removed and the lock goes back to the pool. The unlock itself
     * happens after the monitor is released.
     */
    fun releaseLock(safeKey: String) {
        val writeLock: WriteLock
        synchronized(this) {
            val locks = this.target as HashMap<Any?, Any?>
            val found = locks[safeKey]
            // Releasing a key with no registered lock fails here.
            Preconditions.checkNotNull(found, "Argument must not be null")
            writeLock = found as WriteLock
            val held = writeLock.interestedThreads
            // A count below 1 means this key has seen more releases than acquisitions.
            if (held < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey +
                        ", interestedThreads: " + writeLock.interestedThreads
                )
            }
            writeLock.interestedThreads = held - 1
            if (writeLock.interestedThreads == 0) {
                val removed = locks.remove(safeKey) as WriteLock
                // Enforces that the entry removed for safeKey is the same lock whose count just
                // reached zero.
                if (removed != writeLock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + writeLock +
                            ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                val pool = this.owner as LockPool
                val queue = pool.queue as ArrayDeque<Any?>
                synchronized(queue) {
                    // Keep at most ten released locks for reuse
                    if (queue.size < 10) {
                        queue.offer(removed)
                    }
                }
            }
        }
        // Runs outside the monitor, so the map is not held while the lock is released.
        writeLock.lock.unlock()
    }

    /**
     * A hit is wrapped as a CachedValue of the entry's bitmap and extras; a miss returns null.
     */
    override fun lookup(key: CacheKey): CachedValue? {
        val entry = (this.owner as BitmapMemoryCache).h(key) as MemoryEntry?
        if (entry != null) {
            return CachedValue(entry.bitmap, entry.extras)
        }
        return null
    }

    /**
     * Sends only while the binder of the Messenger in target is alive; a dead binder returns
     * silently, and a failure during send surfaces as RemoteException.
     */
    @Throws(RemoteException::class)
    fun sendMessage(what: Int, bundle: Bundle?, replyTo: Messenger?) {
        val messenger = this.target as Messenger
        if (!messenger.binder.isBinderAlive) {
            return
        }
        val message = Message.obtain()
        message.what = what
        // Every message sent from here carries arg1 = 1.
        message.arg1 = 1
        if (bundle != null) {
            message.data = bundle
        }
        message.replyTo = replyTo
        messenger.send(message)
    }

    /**
     * Success path of trigger URI registration. On the registrar's worker thread, it stores the
     * URI's source and timestamp, clears the registering flag, resets the backoff to 1 and starts
     * the next registration.
     */
    override fun e(o: Any?) {
        val registrar = this.owner as TriggerUriRegistrar
        registrar.checkOnWorkerThread()
        recordUriSource()
        registrar.registering = false
        registrar.backoffSeconds = 1
        val log = (registrar.runtime as MeasurementRuntime).log
        MeasurementRuntime.ensureLog(log)
        log.verbose.logWithSubject((this.target as TriggerUri).uri, "Successfully registered trigger URI")
        registrar.registerNext()
    }

    /**
     * Takes the session lock and then the callback holder's lock, always in that order. The holder
     * gets a weak reference to the session and a new pw1 on the given handler's looper. The
     * previous pw1's pending callbacks and messages are removed first.
     */
    fun setSessionCallback(callbackHolder: SessionCallbackHolder, handler: Handler) {
        val session = this.target as MediaSessionImpl
        synchronized(session.lock) {
            session.callback = callbackHolder
            session.mediaSession.setCallback(callbackHolder.platformCallback as SessionCallbackProxy, handler)
            synchronized(callbackHolder.lock) {
                callbackHolder.sessionRef = WeakReference(session)
                val oldHandler = callbackHolder.handler as pw1?
                if (oldHandler != null) {
                    oldHandler.removeCallbacksAndMessages(null)
                }
                callbackHolder.handler = pw1(callbackHolder, handler.looper, 5)
            }
        }
    }

    override fun f(index: Int): ByteBuffer? {
        return (target as MediaCodec).getOutputBuffer(index)
    }

    /**
     * Stores the state, notifies remote controller callbacks, then pushes a platform PlaybackState
     * to the framework session, building and caching it on first use.
     */
    fun setPlaybackState(state: PlaybackStateData) {
        val session = this.target as MediaSessionImpl
        session.playbackState = state
        synchronized(session.lock) {
            // beginBroadcast returns the callback count, and the loop walks it downward;
            // finishBroadcast must pair with it and runs after the loop.
            for (i in session.controllerCallbacks.beginBroadcast() - 1 downTo 0) {
                val callback = session.controllerCallbacks.getBroadcastItem(i) as ControllerCallback
                try {
                    // A dead or forbidden controller is logged and skipped, so the remaining
                    // callbacks are still notified.
                    callback.onPlaybackStateChanged(state)
                } catch (e: RemoteException) {
                    SupportLog.error("MediaSessionCompat", "Dead object in setPlaybackState.", e)
                } catch (e: SecurityException) {
                    SupportLog.error("MediaSessionCompat", "Dead object in setPlaybackState.", e)
                }
            }
            session.controllerCallbacks.finishBroadcast()
        }
        val mediaSession = session.mediaSession
        // Built once per state object; later calls with the same object reuse platformState.
        if (state.platformState == null) {
            val builder = PlaybackState.Builder()
            builder.setState(state.state, state.position, state.playbackSpeed, state.updateTime)
            builder.setBufferedPosition(state.bufferedPosition)
            builder.setActions(state.actions)
            builder.setErrorMessage(state.errorMessage)
            for (item in state.customActions as List<*>) {
                val action = item as CustomActionData
                var platformAction = action.platformAction
                // Custom actions also cache their platform form; a missing one is built from
                // action, name, icon and extras.
                if (platformAction == null) {
                    val actionBuilder = PlaybackState.CustomAction.Builder(action.action, action.name, action.icon)
                    actionBuilder.setExtras(action.extras)
                    platformAction = actionBuilder.build()
                }
                if (platformAction != null) {
                    builder.addCustomAction(platformAction)
                }
            }
            builder.setActiveQueueItemId(state.activeQueueItemId)
            builder.setExtras(state.extras)
            state.platformState = builder.build()
        }
        mediaSession.setPlaybackState(state.platformState)
    }

    override fun g(): MediaFormat {
        return (target as MediaCodec).outputFormat
    }

    /**
     * Returns the complete write at path/childPath, or null when no complete write covers it.
     */
    fun shadowingWrite(childPath: NodePath): DataNode? {
        val writeLog = this.owner as WriteLog
        val fullPath = (this.target as NodePath).append(childPath)
        return (writeLog.writes as MergedWrite).completeNodeAt(fullPath)
    }

    /**
     * Identity value used by combine: the KeyedValue stored in target.
     */
    override fun getIdentity(): Any? {
        return this.target as KeyedValue
    }

    /**
     * Passes the vendor parameter names to MediaCodec.subscribeToVendorParameters.
     */
    override fun h(names: ArrayList<String>) {
        (target as MediaCodec).subscribeToVendorParameters(names)
    }

    /**
     * Records the URI's source with its timestamp in the store's sparse map, then persists the
     * whole map as two parallel arrays. Sources {3: 1000, 7: 2000} are saved as uriSources [3, 7]
     * and uriTimestamps [1000, 2000].
     */
    fun recordUriSource() {
        val runtime = (this.owner as TriggerUriRegistrar).runtime as MeasurementRuntime
        val store = runtime.store
        MeasurementRuntime.ensureStore(store)
        val sources = store.uriSources()
        val uri = this.target as TriggerUri
        // put replaces any earlier timestamp for the same source, so each source keeps one entry.
        sources.put(uri.source, uri.timestamp)
        val store2 = runtime.store
        MeasurementRuntime.ensureStore(store2)
        val keys = IntArray(sources.size())
        val times = LongArray(sources.size())
        for (i in 0 until sources.size()) {
            keys[i] = sources.keyAt(i)
            times[i] = sources.valueAt(i) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", keys)
        bundle.putLongArray("uriTimestamps", times)
        store2.uriSourcesPref.save(bundle)
    }

    /**
     * Stops the codec only on API 30 to 32. The finally block then removes it from the loudness
     * helper on API 35 and above and releases it, so release runs even if stop throws.
     */
    override fun i() {
        val loudness = this.owner as LoudnessHelper?
        val codec = this.target as MediaCodec
        try {
            if (Build.VERSION.SDK_INT >= 30 && Build.VERSION.SDK_INT < 33) {
                codec.stop()
            }
        } finally {
            if (Build.VERSION.SDK_INT >= 35 && loudness != null) {
                loudness.removeCodec(codec)
            }
            codec.release()
        }
    }

    /**
     * Copies three request fields into the ping parameters; putParam skips any that are null or
     * empty.
     */
    fun putAdInfo(request: hp0_2) {
        putParam("aai", request.w)
        putParam("request_id", request.n0)
        putParam("ad_format", hp0_2.a(request.b))
    }

    override fun j() {
        (target as MediaCodec).flush()
    }

    /**
     * Creates the wake lock lazily on the first enabled call, then acquires it only when both
     * flags are true and releases it otherwise. The whole method runs under synchronized(this), so
     * concurrent calls share one lock.
     */
    fun updateWakeLock(enabled: Boolean, stayAwake: Boolean) {
        synchronized(this) {
            if (enabled && (this.owner as PowerManager.WakeLock?) == null) {
                val context = this.target as Context
                // A result of 0 is PERMISSION_GRANTED; without the permission nothing is created
                // and the call ends.
                if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                    ed1_2.y("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback")
                    return
                }
                val powerManager = context.getSystemService("power") as PowerManager?
                if (powerManager == null) {
                    ed1_2.y("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.")
                    return
                }
                // Level 1 is a partial wake lock, which keeps the CPU running without the screen.
                val lock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager")
                this.owner = lock
                // The lock is not reference counted, so one release undoes any number of acquire
                // calls.
                lock.setReferenceCounted(false)
            }
            // When no lock was ever created, a disabled call has nothing to release and returns.
            val lock = this.owner as PowerManager.WakeLock? ?: return
            if (enabled && stayAwake) {
                lock.acquire()
                return
            }
            lock.release()
        }
    }

    override fun k(bundle: Bundle) {
        (target as MediaCodec).setParameters(bundle)
    }

    /**
     * Null or empty keys and values are dropped, so the map in target never holds empty entries.
     */
    fun putParam(key: String?, value: String?) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            (this.target as ConcurrentHashMap<String, String>).put(key!!, value!!)
        }
    }

    /**
     * Folds left's value into right only when both carry the same non-null key; otherwise right's
     * value is combined with the value combiner's identity. With a summing combiner, (a, 3) then
     * (a, 4) gives (a, 7), while (b, 4) after (a, 3) gives (b, 4).
     */
    override fun combine(left: Any?, right: Any?): Any? {
        val current = right as KeyedValue
        val previous = left as KeyedValue
        val combiner = this.owner as KeyedCombiner
        val previousKey = previous.key
        return KeyedValue(
            current.key,
            combiner.valueCombiner().combine(
                if (previousKey != null && previousKey == current.key) previous.value
                else combiner.valueCombiner().getIdentity(),
                current.value
            )
        )
    }

    /**
     * Hands a qd0_2 task built with 1 and this holder to execute on the owner's b;
     * dispatchPingTask does the same with 0.
     */
    fun sendPingAsync() {
        val task = qd0_2(1, this)
        (this.owner as rd0_2).b.execute(task)
    }

    override fun m(request: q91_2): Any? {
        val factory = this.target as wd1
        val source = this.owner as yd1_2
        return factory.a(request.a, source.c())
    }

    /**
     * With the client-settings flag on, it sends the parameters in target synchronously and
     * returns that result, or returns SUCCESS without sending when the map is empty. With the flag
     * off, it sends asynchronously and returns SUCCESS at once.
     */
    fun sendPing(): PingStatus {
        val flag = ol_2.Pf
        val enabled = ClientSettings.instance.flags.read(flag) as Boolean
        val status = PingStatus.SUCCESS
        if (enabled) {
            val reporter = this.owner as rd0_2
            val params = this.target as ConcurrentHashMap<*, *>
            val pinger = reporter.a
            if (params.isEmpty()) {
                AdsLog.debug("Empty paramMap.")
                return status
            }
            val url = pinger.f.b(params)
            AdsUtil.trace(url)
            return pinger.d.a(url, null)
        }
        sendPingAsync()
        return status
    }

    override fun n(surface: Surface) {
        (target as MediaCodec).setOutputSurface(surface)
    }

    fun dispatchPingTask() {
        val task = qd0_2(0, this)
        (this.owner as rd0_2).b.execute(task)
    }

    /**
     * Secure form of N: the offset is fixed at 0, and the framework crypto info from cryptoData is
     * passed through.
     */
    override fun o(index: Int, cryptoData: CryptoData, presentationTimeUs: Long, flags: Int) {
        (target as MediaCodec).queueSecureInputBuffer(index, 0, cryptoData.frameworkInfo, presentationTimeUs, flags)
    }

    /**
     * Failure path of trigger URI registration. Without error classification, every failure takes
     * the backoff path (2).
     */
    override fun onFailure(e: Throwable) {
        val uri = this.target as TriggerUri
        val registrar = this.owner as TriggerUriRegistrar
        registrar.checkOnWorkerThread()
        registrar.registering = false
        val runtime = registrar.runtime as MeasurementRuntime
        val config = runtime.config
        val log = runtime.log
        val classifyErrors = config.isFlagEnabled(null, MeasurementFlags.classifyRegistrationErrors)
        // 1: retriable error, 2: retry with backoff, 3: drop the URI
        var outcome = 2
        if (classifyErrors) {
            val message = e.message
            registrar.blockedInBackground = false
            if (message != null) {
                // IllegalStateException, garbage-collection messages and
                // ServiceUnavailableException are retriable (1), and a Background message also
                // marks the registrar as blocked in the background. A SecurityException whose
                // message does not end in READ_DEVICE_CONFIG drops the URI (3). Anything else
                // keeps 2.
                if (e !is IllegalStateException && !message.contains("garbage collected")
                    && e.javaClass.simpleName != "ServiceUnavailableException"
                ) {
                    if (e is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        outcome = 3
                    }
                } else {
                    if (message.contains("Background")) {
                        registrar.blockedInBackground = true
                    }
                    outcome = 1
                }
            }
        }
        when (outcome) {
            1 -> {
                MeasurementRuntime.ensureLog(log)
                log.warn.log(
                    "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable",
                    MeasurementLog.safeArg(runtime.ids().appId()),
                    MeasurementLog.safeArg(e.toString())
                )
                // The URI is queued again with the backoff reset, and no retry is scheduled here.
                registrar.backoffSeconds = 1
                registrar.pendingUris().add(uri)
            }
            2 -> {
                registrar.pendingUris().add(uri)
                // Once the backoff exceeds the flag's maximum, it resets to 1 and no retry is
                // scheduled, while the URI stays queued.
                if (registrar.backoffSeconds > (MeasurementFlags.maxTriggerBackoffSeconds.get(null) as Int)) {
                    registrar.backoffSeconds = 1
                    MeasurementRuntime.ensureLog(log)
                    log.warn.log(
                        "registerTriggerAsync failed. May try later. App ID, throwable",
                        MeasurementLog.safeArg(runtime.ids().appId()),
                        MeasurementLog.safeArg(e.toString())
                    )
                    return
                }
                MeasurementRuntime.ensureLog(log)
                log.warn.logArgsFirst(
                    MeasurementLog.safeArg(runtime.ids().appId()),
                    MeasurementLog.safeArg(registrar.backoffSeconds.toString()),
                    MeasurementLog.safeArg(e.toString()),
                    "registerTriggerAsync failed. App ID, delay in seconds, throwable"
                )
                val delaySeconds = registrar.backoffSeconds
                if (registrar.retryTask == null) {
                    registrar.retryTask = RetryTask(registrar, runtime, 1)
                }
                // The backoff doubles after each scheduled retry. With a maximum of 8, retries
                // wait 1, 2, 4 and 8 seconds; the next failure finds 16 and takes the reset
                // branch.
                registrar.retryTask.schedule(delaySeconds * 1000L)
                val current = registrar.backoffSeconds
                registrar.backoffSeconds = current + current
            }
            else -> {
                MeasurementRuntime.ensureLog(log)
                log.error.log(
                    "registerTriggerAsync failed. Dropping URI. App ID, Throwable",
                    MeasurementLog.safeArg(runtime.ids().appId()),
                    e
                )
                // A dropped URI still has its source recorded before registration moves on to the
                // next URI.
                recordUriSource()
                registrar.backoffSeconds = 1
                registrar.registerNext()
            }
        }
    }

    /**
     * A bitmap whose allocation size is at most the cache's c, read under its g lock, is stored
     * through l as a MemoryEntry. A larger one passes its key to m on that cache and is then kept
     * in the weak cache in target.
     */
    override fun store(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any?>) {
        val size = BitmapSizes.allocationSize(bitmap)
        val cache = this.owner as BitmapMemoryCache
        val maxSize = synchronized(cache.g) { cache.c }
        if (size <= maxSize) {
            (this.owner as BitmapMemoryCache).l(key, MemoryEntry(bitmap, extras, size))
            return
        }
        (this.owner as BitmapMemoryCache).m(key)
        (this.target as WeakCache).set(key, bitmap, extras, size)
    }

    /**
     * Checks the proto and kind as loadCallableAnnotations does, throwing for other protos or for
     * ordinals outside 1 to 3, but always returns an empty list.
     */
    override fun loadReceiverAnnotations(container: ProtoOwner, proto: ProtoMessage, kind: CallableKind): List<Any?> {
        if (proto !is FunctionProto) {
            if (proto !is PropertyProto) {
                throw IllegalStateException("Unknown message: $proto")
            }
            val ordinal = kind.ordinal
            if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                throw IllegalStateException(
                    "Unsupported callable kind with property proto for receiver annotations: $kind"
                )
            }
        }
        return emptyList<AnnotationProto>().map {
            (this.owner as AnnotationReader).readAnnotation(it, container.nameResolver as NameResolver)
        }
    }

    override fun s() {
        (target as MediaCodec).detachOutputSurface()
    }

    override fun loadTypeAnnotations(proto: TypeProto, nameResolver: NameResolver): ArrayList<Any?> {
        val annotations =
            proto.getExtension((this.target as ExtensionProtocol).typeAnnotation) as List<AnnotationProto>?
        val list = annotations ?: emptyList()
        return list.mapTo(ArrayList(list.size)) {
            (this.owner as AnnotationReader).readAnnotation(it, nameResolver)
        }
    }

    /**
     * A two-level cache, keyed first by Java class and then by the list of wrapped type arguments.
     * On a miss, the function runs inside runCatching, so an exception is stored as a failed
     * Result and returned again for later calls with the same class and types.
     */
    override fun getOrCompute(key: KClass<Any>, types: ArrayList<KType>): Result<Serializer?> {
        val entries = this.owner as ConcurrentHashMap<Class<*>, ParamCacheEntry>
        val entry = entries.getOrPut(key.java) { ParamCacheEntry() }
        val wrappedTypes = types.map { TypeWrapper(it) }
        val serializers = entry.serializers as ConcurrentHashMap<List<TypeWrapper>, Result<Serializer?>>
        return serializers.getOrPut(wrappedTypes) {
            runCatching { (this.target as (KClass<Any>, List<KType>) -> Serializer?).invoke(key, types) }
        }
    }

    /**
     * Releases the output buffer without rendering it.
     */
    override fun v(index: Int) {
        (target as MediaCodec).releaseOutputBuffer(index, false)
    }

    /**
     * A RequestError goes straight to the Delegate in target; any other throwable is first
     * reported as non-fatal and logged.
     */
    override fun onFailed(o: Any?) {
        val error = o as Throwable
        val callback = this.target as Delegate
        if (error is RequestError) {
            callback.onFailed(error)
            return
        }
        NonFatalReporter.report("Reporting bug got an error: " + error.message, 0, error)
        ErrorLog.appendAndLog(error, StringBuilder("reportingBugRequest got error: "), "BELMETOR-BR", error)
        callback.onFailed(error)
    }

    /**
     * Blocks on the fetch submitted to the fetcher's executor. When the fetch yields JSON, it
     * parses it, caches it to the file with expires_at, saves the request's instance id, publishes
     * the settings and notifies the listener. A null result changes nothing.
     */
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun onSettingsFetched(o: Any?): Task<Any?> {
        val loader = this.owner as SettingsLoader
        val settingsJson =
            (this.target as SettingsFetcher).worker.executor.submit(FetchCallable(this, 12)).get() as JSONObject?
        var writer: FileWriter? = null
        if (settingsJson != null) {
            val settings = (loader.jsonParser as SettingsParser).parse(settingsJson)
            val cacheFile = loader.cachedSettingsIo as SettingsCacheFile
            val expiresAt = settings.expiresAtMillis
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                LogInstrumentation.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // expires_at is added to the same JSON object that is later logged, so both the
                // file and the log include it.
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(cacheFile.file as File)
                writer.write(JSONObjectInstrumentation.toString(settingsJson))
                writer.flush()
            } catch (e: Exception) {
                // A write failure is only logged; the parsed settings are still published below.
                LogInstrumentation.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                IoUtils.closeOrLog(writer, "Failed to close settings writer.")
            }
            SettingsLoader.logSettings("Loaded settings: ", settingsJson)
            val instanceId = (loader.settingsRequest as SettingsRequest).instanceId
            val editor = (loader.context as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            (loader.settingsRef as AtomicReference<Any?>).set(settings)
            ((loader.listenerRef as AtomicReference<*>).get() as SettingsListener).onSettingsLoaded(settings)
        }
        return Tasks.d(null)
    }

    /**
     * Retries while dequeueOutputBuffer returns -3 (INFO_OUTPUT_BUFFERS_CHANGED), so callers see
     * either a buffer index or another status such as -1 (try again later) or -2 (format changed).
     */
    override fun z(info: MediaCodec.BufferInfo): Int {
        var bufferIndex: Int
        do {
            bufferIndex = (target as MediaCodec).dequeueOutputBuffer(info, 0L)
        } while (bufferIndex == -3)
        return bufferIndex
    }

    /**
     * On the first call, sets target to a volley directory under the app cache directory, using
     * the Context in owner; later calls return the same File.
     */
    override fun getCacheFile(): File {
        if ((this.target as File?) == null) {
            val context = this.owner as Context
            this.target = File(context.cacheDir, "volley")
        }
        return this.target as File
    }
}
