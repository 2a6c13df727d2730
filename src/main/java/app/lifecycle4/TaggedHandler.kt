/*
 * Bundles many unrelated behaviours into one class. The integer kind chosen by a constructor
 * decides what primary and secondary hold, and every method casts those fields to the types its
 * kind expects, so calling a method meant for another kind fails with ClassCastException. Kind 11
 * is a grouped linked map: a sentinel GroupEntry in primary and a HashMap index in secondary,
 * where get moves entries to the front, put links new ones at the tail and removeLast evicts from
 * the tail. The codec-adapter overrides forward to the MediaCodec in primary. equals, hashCode and
 * toString switch on kind, and unlisted kinds fall back to the inherited behaviour.
 */
package app.lifecycle4

import access.AccessParams
import android.content.Context
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.view.Surface
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import apm.ApmLogger
import attachments.AttachmentSettings
import attachments.AttachmentsManager
import audio.LoudnessController
import audioctl.LoudnessControllers
import auth.CheckIsLoggedInUseCase
import callbacks.PendingCallback
import catalog.ContentKind
import checks.Checks
import codec.CodecAdapter
import codec.FrameRenderedRelay
import collectors.FrameCollector
import combine.Combiner
import com.google.android.gms.internal.ads.aa_2
import com.google.android.gms.internal.ads.ba_2
import com.google.android.gms.internal.ads.bo0_2
import com.google.android.gms.internal.ads.br0_2
import com.google.android.gms.internal.ads.ca_2
import com.google.android.gms.internal.ads.ea_2
import com.google.android.gms.internal.ads.hk0_2
import com.google.android.gms.internal.ads.ic0_2
import com.google.android.gms.internal.ads.ip_2
import com.google.android.gms.internal.ads.lx_2
import com.google.android.gms.internal.ads.mk0_2
import com.google.android.gms.internal.ads.mx_2
import com.google.android.gms.internal.ads.n81_2
import com.google.android.gms.internal.ads.p2_2
import com.google.android.gms.internal.ads.to0_2
import com.google.android.gms.internal.ads.uw1
import com.google.android.gms.internal.ads.uz_2
import com.google.android.gms.internal.ads.yq0_2
import com.google.android.gms.internal.ads.z50_2
import com.google.android.gms.internal.ads.zg1_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.uber.rxdogtag.p
import content.ContentType
import corelog.CoreLog
import crypto.SampleCryptoInfo
import downloads.RunDownloadWorkerIfRequiredUseCase
import editors.EditorFactory
import emoji.EditableSpannable
import emoji.EmojiGlyph
import emoji.GlyphSpan
import emoji.SpanCallback
import eventdata.EventData
import events.InAppResolutionData
import events.ResolutionEvent
import eventtypes.EventType
import failures.FailureTask
import files.FileChecks
import follow.FollowShowsParams
import follows.FollowRepository
import futures.CallbackOwner
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import jobs.ScheduledTask
import app.logging.Logger
import logs.MediaLog
import modules.Module
import modules.ScopedDefinition
import paywall.GetPaywallTypeUseCase
import paywallrepo.PaywallRepository
import app.paywall4.PaywallType
import pool.GroupEntry
import pool.Reusable
import rendering.ScreenRenderingWrapper
import runner.SafeRunnable
import scopes.Scope
import screens.ScreenHost
import screenstate.ScreenState
import serialcache.ClassCacheMap
import serialcache.EntryFactory
import serialcache.ParametrizedEntry
import serialization.SerializerCache
import serialcache.SoftCacheReference
import serialcache.TypeKey
import serialization.ValueSerializer
import settings.SettingsRepository
import solver.GoalRowHolder
import solver.GoalVariable
import stacktrace.StackTraceTrimmer
import taskqueue.TaskRegistry
import tasks.HandlerTask
import trimming.BoundedStackTraceTrimmer
import typeinfo.TypeArgument
import typeinfo.TypeClass
import typeutil.TypeClasses
import video.FrameRenderedListener
import viewbounds.BoundFlags
import viewbounds.BoundsCallback

/**
 * Shared implementation whose behaviour is chosen by [kind]; [primary] and [secondary]
 * hold the state each kind works on.
 */
class TaggedHandler(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : Combiner, ResolutionEvent, aa_2, n81_2, CodecAdapter, SpanCallback, StackTraceTrimmer, SerializerCache, SafeRunnable,
    OnCompleteListener<Any?> {

    private fun ignoreError(error: Throwable) {}

    /**
     * Clears the settings cache to null before awaiting the download use case, so the use case
     * never runs while the old cached value is still present; this needs the kind-10 constructor's
     * field layout.
     */
    suspend fun awaitResume() {
        (primary as SettingsRepository).cache.value = null
        (secondary as RunDownloadWorkerIfRequiredUseCase).execute()
    }

    /**
     * Passing false returns the buffer to the codec without rendering it; renderOutputBuffer is
     * the variant that renders with a timestamp.
     */
    override fun releaseOutputBuffer(index: Int) {
        (primary as MediaCodec).releaseOutputBuffer(index, false)
    }

    /**
     * The codec callback goes to a FrameRenderedRelay that wraps both this adapter and the
     * listener, rather than to the listener directly.
     */
    override fun setFrameRenderedListener(listener: FrameRenderedListener, handler: Handler?) {
        (primary as MediaCodec).setOnFrameRenderedListener(FrameRenderedRelay(this, listener, 1), handler)
    }

    override fun renderOutputBuffer(index: Int, renderTimeNs: Long) {
        (primary as MediaCodec).releaseOutputBuffer(index, renderTimeNs)
    }

    /**
     * A zero timeout makes this non-blocking, so a negative result means no input buffer is free
     * at this moment and the caller must retry later.
     */
    override fun dequeueInputIndex(): Int {
        return (primary as MediaCodec).dequeueInputBuffer(0L)
    }

    /**
     * The call is also non-blocking and fills info for the returned buffer. Only -3 is retried.
     * Other negative codes are returned unchanged for the caller to handle.
     */
    override fun dequeueOutputIndex(info: MediaCodec.BufferInfo): Int {
        var outputIndex: Int
        // -3 means the output buffers changed; ask again.
        do {
            outputIndex = (primary as MediaCodec).dequeueOutputBuffer(info, 0L)
        } while (outputIndex == -3)
        return outputIndex
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getOutputBuffer(index)
    }

    /**
     * Returns an empty set without touching the repository when the user is logged out. A failed
     * repository call is logged and also yields an empty set, so callers cannot tell a failure
     * from an empty result.
     */
    suspend fun midaVex(params: FollowShowsParams): Set<*> {
        if (!(primary as CheckIsLoggedInUseCase).isLoggedIn()) {
            return emptySet<Any?>()
        }
        // Every id is sent with ContentType.SHOW, and params.follow is passed through unchanged.
        val result = (secondary as FollowRepository).setFollowed(params.ids, ContentType.SHOW, params.follow)
        if (result.isSuccess) {
            return result.getOrDefault(emptySet())
        }
        Logger.error("Error in follow shows = ${result.exceptionOrNull()}")
        return emptySet<Any?>()
    }

    override fun subscribeVendorParams(names: ArrayList<String>) {
        (primary as MediaCodec).subscribeToVendorParameters(names)
    }

    override fun unsubscribeVendorParams(names: ArrayList<String>) {
        (primary as MediaCodec).unsubscribeFromVendorParameters(names)
    }

    /**
     * Writes the parent and child edges into the shared BoundFlags and tests them against a fixed
     * mask. Each call overwrites the same BoundFlags instance, so calls on one handler must not
     * overlap.
     */
    fun isFocusCandidate(view: View): Boolean {
        val flags = secondary as BoundFlags
        val callback = primary as BoundsCallback
        val parentStart = callback.parentStart()
        val parentEnd = callback.parentEnd()
        val childStart = callback.childStart(view)
        val childEnd = callback.childEnd(view)
        flags.parentStart = parentStart
        flags.parentEnd = parentEnd
        flags.childStart = childStart
        flags.childEnd = childEnd
        // The mask is a constant here, whereas findViewInBounds takes its masks from the caller.
        flags.flags = 24579
        return flags.matches()
    }

    /**
     * For a new key, this creates an entry and links it just before the sentinel, which makes it
     * the tail, the end that removeLast reaches first. For a known key, the entry keeps its
     * original key instance, so the passed key is handed back through offer.
     */
    fun put(key: Reusable, value: Any?) {
        val entries = secondary as HashMap<Any?, GroupEntry>
        var entry = entries[key]
        if (entry == null) {
            entry = GroupEntry(key)
            entry.prev = entry
            // Link the new entry in front of the head, making it the tail.
            val head = primary as GroupEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            // This makes the old tail point forward to the new entry. For example, with head<->A,
            // adding B gives B.prev=A, B.next=head, head.prev=B and A.next=B, so the ring reads
            // head, A, B.
            entry.prev.next = entry
            entries[key] = entry
        } else {
            key.offer()
        }
        // The values list is created on first use. Values are appended at the end and removed from
        // the end, so each key returns its values newest first.
        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values.add(value)
    }

    /**
     * Walks backwards from the tail. It returns the newest value of the first entry that still
     * holds one. Entries found empty on the way are unlinked, dropped from the index and have
     * their key offered. It returns null once the walk wraps back to the sentinel.
     */
    fun removeLast(): Any? {
        val head = primary as GroupEntry
        var last = head.prev
        while (true) {
            val reachedHead = last == head
            val key = last.key
            var removed: Any? = null
            if (reachedHead) {
                return null
            }
            val size = last.values?.size ?: 0
            if (size > 0) {
                removed = last.values.removeAt(size - 1)
            }
            if (removed != null) {
                return removed
            }
            val previous = last.prev
            previous.next = last.next
            last.next.prev = previous
            (secondary as HashMap<Any?, GroupEntry>).remove(key)
            (key as Reusable).offer()
            // last.prev is still valid after unlinking, because only the neighbours' links were
            // rewired.
            last = last.prev
        }
    }

    /**
     * The lock on this stops two threads from both scheduling a task. The task stays cached in
     * secondary, and nothing in this class clears it, so one handler schedules at most one task.
     */
    fun ensureScheduled() {
        synchronized(this) {
            val task = secondary as ScheduledTask?
            secondary = task ?: TaskScheduler.instance.schedule(HandlerTask(this, 1))
        }
    }

    /**
     * Creates the lock lazily on the first enabled call. A missing WAKE_LOCK permission or a null
     * WifiManager logs a warning and leaves no lock. The lock is not reference counted, so one
     * release undoes any number of acquires.
     */
    fun updateWifiLock(enabled: Boolean, stayAwake: Boolean) {
        val context = primary as Context
        if (enabled && secondary as WifiManager.WifiLock? == null) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED; any other value means the
            // permission is denied.
            if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                MediaLog.warn("WifiLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback")
                return
            }
            val wifiManager = context.applicationContext.getSystemService("wifi") as WifiManager?
            if (wifiManager == null) {
                MediaLog.warn("WifiLockManager", "WifiManager is null, therefore not creating the WifiLock.")
                return
            }
            // Mode 3 is the high performance Wi-Fi lock.
            val lock = wifiManager.createWifiLock(3, "ExoPlayer:WifiLockManager")
            secondary = lock
            lock.setReferenceCounted(false)
        }
        // If no lock was ever created, for example when the first call is disabled, there is
        // nothing to release and the method returns here.
        val lock = secondary as WifiManager.WifiLock? ?: return
        // The lock is held only when enabled and stayAwake are both true. Every other combination
        // releases it.
        if (enabled && stayAwake) {
            lock.acquire()
            return
        }
        lock.release()
    }

    /**
     * Closes and forgets any previous controller before creating one for the new session. It then
     * registers each tracked codec and removes from the set any codec the controller refuses, so
     * the set holds only registered codecs.
     */
    fun setAudioSessionId(sessionId: Int) {
        val current = secondary as LoudnessCodecController?
        if (current != null) {
            current.close()
            // Clearing secondary first means that a failure in create cannot leave the closed
            // controller behind.
            secondary = null
        }
        val controller = LoudnessControllers.create(sessionId, uw1())
        secondary = controller
        val iterator = (primary as HashSet<MediaCodec>).iterator()
        while (iterator.hasNext()) {
            if (!controller.addMediaCodec(iterator.next())) {
                iterator.remove()
            }
        }
    }

    /**
     * Looks the value up in the secondary map. A missing key, or a key mapped to null, becomes a
     * GeneralSecurityException. fromProtoEnum does the reverse lookup through primary, and kind 16
     * starts both maps empty.
     */
    @Throws(GeneralSecurityException::class)
    fun toProtoEnum(value: Any?): Enum<*> {
        return (secondary as Map<Any?, Enum<*>?>)[value]
            ?: throw GeneralSecurityException("Unable to convert object enum: $value")
    }

    @Throws(GeneralSecurityException::class)
    fun fromProtoEnum(protoEnum: zg1_2): Any {
        return (primary as Map<Any?, Any?>)[protoEnum]
            ?: throw GeneralSecurityException("Unable to convert proto enum: $protoEnum")
    }

    /**
     * The controller hears about the codec only if the codec was actually in the set, so unknown
     * or repeated removals never reach removeMediaCodec. A null controller is skipped.
     */
    fun unregister(codec: MediaCodec) {
        if ((primary as HashSet<MediaCodec>).remove(codec)) {
            (secondary as LoudnessCodecController?)?.removeMediaCodec(codec)
        }
    }

    /**
     * The offset is always 0, and the framework CryptoInfo is taken from the wrapper.
     */
    override fun queueSecureInputBuffer(index: Int, cryptoInfo: SampleCryptoInfo, presentationTimeUs: Long, flags: Int) {
        (primary as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo.frameworkInfo, presentationTimeUs, flags)
    }

    override fun b(adjuster: to0_2, output: p2_2, idGenerator: ea_2) {}

    override fun setParameters(params: Bundle) {
        (primary as MediaCodec).setParameters(params)
    }

    /**
     * The offset is always 0. presentationTimeUs and flags are reordered to match MediaCodec's
     * parameter order.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (primary as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Kind 20 behaves as a string pair: it is equal to a ValuePair whose first and second match,
     * with nulls compared null-safely. Other kinds use identity.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            20 -> other is pairs.ValuePair &&
                other.first == primary as String? &&
                other.second == secondary as String?
            else -> super.equals(other)
        }
    }

    // Reads the program association table and registers a reader for every program map PID.
    override fun f(data: mk0_2) {
        val reader = secondary as ca_2
        if (data.K() == 0 && (data.K() and 0x80) != 0) {
            data.G(6)
            val programCount = data.B() / 4
            for (i in 0 until programCount) {
                val scratch = primary as hk0_2
                data.H(0, 4, scratch.a)
                scratch.d(0)
                val programNumber = scratch.h(16)
                scratch.f(3)
                // A program number of zero registers no reader. Any other number registers a
                // reader for its PID only if none exists yet, so a repeated table never replaces
                // existing readers.
                if (programNumber == 0) {
                    scratch.f(13)
                } else {
                    val programMapPid = scratch.h(13)
                    if (reader.f.get(programMapPid) == null) {
                        val sectionReader = ba_2(com.google.android.gms.internal.ads.t(reader, programMapPid))
                        reader.f.put(programMapPid, sectionReader)
                    }
                }
            }
            reader.f.remove(0)
        }
    }

    override fun flush() {
        (primary as MediaCodec).flush()
    }

    /**
     * Glyphs with flag bit 4 set are accepted without adding a span. The first span reuses the
     * text if it is already Spannable and copies it into a SpannableString otherwise. The method
     * always returns true.
     */
    override fun applySpan(text: CharSequence, start: Int, end: Int, glyph: EmojiGlyph): Boolean {
        if ((glyph.flags and 4) > 0) {
            return true
        }
        if (primary == null) {
            primary = EditableSpannable(if (text is Spannable) text else SpannableString(text))
        }
        val span = GlyphSpan(glyph)
        (primary as EditableSpannable).setSpan(span, start, end, 33)
        return true
    }

    override fun getData(): EventData {
        return secondary as InAppResolutionData
    }

    /**
     * Kind 3 fixes this to EventType.IN_APP_RESOLUTION in its constructor.
     */
    override fun getEventType(): EventType {
        return primary as EventType
    }

    override fun getIdentity(): Any? {
        return primary
    }

    /**
     * This stays null until applySpan adds the first span.
     */
    override fun getSpannable(): Any? {
        return primary as EditableSpannable?
    }

    /**
     * XORs the two string hashes, counting null as 0, which keeps it consistent with equals. A
     * pair with two equal strings hashes to 0.
     */
    override fun hashCode(): Int {
        return when (kind) {
            20 -> ((primary as String?)?.hashCode() ?: 0) xor ((secondary as String?)?.hashCode() ?: 0)
            else -> super.hashCode()
        }
    }

    /**
     * Sets elapsed only once. With a reference timestamp, it measures from referenceStartTime;
     * otherwise from startTime. For example, timestamp 1500 with startTime 1000 gives 500. If the
     * window is no longer reachable, frame collection is not stopped. Any failure in the block is
     * caught and logged rather than thrown.
     */
    fun stopRendering(wrapper: ScreenRenderingWrapper, timestamp: Long, referenceTimestamp: Long?) {
        val apmLogger = secondary as ApmLogger
        runCatching {
            val metrics = wrapper.metrics
            if (metrics.elapsed == null) {
                metrics.elapsed = if (referenceTimestamp != null) {
                    referenceTimestamp - metrics.referenceStartTime
                } else {
                    timestamp - metrics.startTime
                }
            }
            val window = wrapper.windowRef.get()
            if (window != null) {
                (primary as FrameCollector).stopCollecting(window, wrapper.frameDataListener)
            }
        }.exceptionOrNull()?.let {
            p.d(apmLogger, "error while stopping screen rendering collection in Aggregator", it)
        }
    }

    /**
     * Traces of up to 1024 frames are returned as they are. Longer ones go through the first
     * trimmer in primary, and anything still over 1024 goes through the bounded trimmer in
     * secondary. For example, 3000 frames trimmed to 1500 are then handed to the bounded trimmer.
     */
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        val trimmers = primary as Array<StackTraceTrimmer>
        var trimmed = elements
        // Only the first trimmer is applied before the fallback.
        for (i in 0 until 1) {
            val trimmer = trimmers[i]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = trimmer.trimStackTrace(elements)
        }
        if (trimmed.size > 1024) {
            return (secondary as BoundedStackTraceTrimmer).trimStackTrace(trimmed)
        }
        return trimmed
    }

    /**
     * Records entries as name=value in call order; the kind-15 toString joins them after the
     * target's simple class name.
     */
    fun addPair(value: Any?, name: String) {
        (primary as ArrayList<String>).add("$name=$value")
    }

    /**
     * Appends incoming items only until the list reaches the limit in secondary. For example, a
     * limit of 5, 3 existing and 4 incoming returns the 3 plus the first 2. When existing is
     * already at or over the limit, all incoming items are dropped. The method returns a new list
     * and changes neither input.
     */
    override fun combine(current: Any?, incoming: Any?): Any? {
        val added = incoming as List<Any?>
        val existing = current as List<Any?>
        val limit = (secondary as Number).toInt()
        if (limit > existing.size) {
            return existing + added.take(limit - existing.size)
        }
        return existing
    }

    override fun getOutputFormat(): MediaFormat {
        return (primary as MediaCodec).outputFormat
    }

    /**
     * Scans from fromIndex towards toIndex, excluding toIndex, in either direction. For example,
     * from 5 to 0 visits 5 down to 1. It returns the first child matching the preferred mask at
     * once; otherwise it returns the last child matching the acceptable mask. A zero mask skips
     * that test, and equal indexes return null.
     */
    fun findViewInBounds(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val flags = secondary as BoundFlags
        val callback = primary as BoundsCallback
        val parentStart = callback.parentStart()
        val parentEnd = callback.parentEnd()
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptable: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = callback.childAt(index)
            val childStart = callback.childStart(child)
            val childEnd = callback.childEnd(child)
            flags.parentStart = parentStart
            flags.parentEnd = parentEnd
            flags.childStart = childStart
            flags.childEnd = childEnd
            if (preferredFlags != 0) {
                flags.flags = preferredFlags
                if (flags.matches()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                flags.flags = acceptableFlags
                if (flags.matches()) {
                    acceptable = child
                }
            }
            index += step
        }
        return acceptable
    }

    /**
     * A miss still creates and indexes an entry, so the key is tracked afterwards. The entry is
     * then moved right after the sentinel, so removeLast reaches recently used keys last. The
     * method removes and returns the key's newest value, or null if the key has none.
     */
    fun get(key: Reusable): Any? {
        val entries = secondary as HashMap<Any?, GroupEntry>
        var entry = entries[key]
        if (entry == null) {
            entry = GroupEntry(key)
            entries[key] = entry
        } else {
            key.offer()
        }
        // Unlink the entry and move it right after the head.
        val previous = entry.prev
        previous.next = entry.next
        entry.next.prev = previous
        val head = primary as GroupEntry
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        val size = entry.values?.size ?: 0
        if (size > 0) {
            return entry.values.removeAt(size - 1)
        }
        return null
    }

    /**
     * Removes the pending callback under the registry lock whatever the task's outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        val registry = primary as TaskRegistry
        val callback = secondary as PendingCallback
        synchronized(registry.lock) {
            registry.pending.remove(callback)
        }
    }

    /**
     * Returns a new kind-27 handler that shares the module and holds the scoped definition; this
     * handler is left unchanged.
     */
    fun withScope(scope: Scope): TaggedHandler {
        val definition = (secondary as ScopedDefinition).scoped(scope)
        return TaggedHandler(27, primary as Module, definition)
    }

    override fun detachOutputSurface() {
        (primary as MediaCodec).detachOutputSurface()
    }

    /**
     * On API 30 to 32 the codec is stopped before release. If stop throws, the codec is still
     * unregistered (API 35 and up) and released before the error is rethrown, so it is never left
     * unreleased.
     */
    override fun release() {
        val loudnessController = secondary as LoudnessController?
        val codec = primary as MediaCodec
        val sdk: Int
        try {
            sdk = Build.VERSION.SDK_INT
            if (sdk >= 30 && sdk < 33) {
                codec.stop()
            }
        } catch (e: Throwable) {
            if (Build.VERSION.SDK_INT >= 35 && loudnessController != null) {
                loudnessController.unregister(codec)
            }
            codec.release()
            throw e
        }
        if (sdk >= 35 && loudnessController != null) {
            loudnessController.unregister(codec)
        }
        codec.release()
    }

    /**
     * A null uri or name only logs a warning and returns. A file is stored only when the settings
     * provide a map and the size check with limit 5.0 passes; the debug line is logged either way.
     */
    override fun run() {
        val fileName = secondary as String?
        val fileUri = primary as Uri?
        if (fileUri == null) {
            CoreLog.warn("BELMETOR-Core", "fileUri object passed to Belmetor.addFileAttachment() is null")
            return
        }
        if (fileName == null) {
            CoreLog.warn("BELMETOR-Core", "fileNameWithExtension passed to Belmetor.addFileAttachment() is null")
            return
        }
        AttachmentsManager.getInstance()
        val files = AttachmentSettings.getInstance().extraAttachmentFiles
        if (files != null && FileChecks.isWithinSizeLimit(fileUri, 5.0)) {
            // Keep at most three attachments, dropping the oldest one.
            if (files.size == 3 && !files.containsKey(fileUri)) {
                files.remove(files.keys.iterator().next())
            }
            files[fileUri] = fileName
        }
        CoreLog.debug("BELMETOR-Core", "addFileAttachment file uri: $fileUri")
    }

    /**
     * Kind 5 passes the result to primary's o. Kind 6 calls Q0 on the result with the stored name
     * and listener. Any other kind posts a bo0_2 task built from the request and 3 to the executor
     * inside secondary.
     */
    override fun s(result: Any?) {
        when (kind) {
            5 -> {
                (primary as mx_2).o(result)
                return
            }
            6 -> {
                (result as uz_2).Q0(primary as String, secondary as ip_2)
                return
            }
            else -> {
                val executor = ((secondary as z50_2).f as br0_2).c
                val request = primary as yq0_2
                executor.O1(bo0_2(request, 3))
                return
            }
        }
    }

    override fun setVideoScalingMode(mode: Int) {
        (primary as MediaCodec).setVideoScalingMode(mode)
    }

    /**
     * Kind 11 lists entries from the front (head.next) to the tail as {key:count} and trims the
     * trailing separator, giving for example GroupedLinkedMap( {a:2}, {b:0} ). Kind 15 prints the
     * target's simple name and its pairs. Kind 28 prints nine strengths only when primary is set.
     */
    override fun toString(): String {
        return when (kind) {
            11 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = primary as GroupEntry
                var entry = head.next
                var hasEntries = false
                while (entry != head) {
                    builder.append('{')
                    builder.append(entry.key)
                    builder.append(':')
                    builder.append(entry.values?.size ?: 0)
                    builder.append("}, ")
                    entry = entry.next
                    hasEntries = true
                }
                if (hasEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                builder.append(" )").toString()
            }
            15 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val pairs = primary as ArrayList<String>
                val size = pairs.size
                for (i in 0 until size) {
                    builder.append(pairs[i])
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append('}').toString()
            }
            20 -> "Pair{${primary as String?} ${secondary as String?}}"
            28 -> {
                var text = "[ "
                if (primary as GoalVariable? != null) {
                    for (i in 0 until 9) {
                        text = "$text${(primary as GoalVariable).strengths[i]} "
                    }
                }
                "$text] ${primary as GoalVariable?}"
            }
            else -> super.toString()
        }
    }

    /**
     * Serializers are cached per class behind a soft reference, and the entry is rebuilt if the
     * reference was cleared. Argument lists are keyed by TypeKey. Failures are cached as Result as
     * well, so a failing factory is not called again for the same arguments. getOrPut on a
     * ConcurrentMap keeps the first stored value if two threads race.
     */
    override fun findSerializer(key: TypeClass, types: ArrayList<TypeArgument>): Result<ValueSerializer<*>?> {
        val reference = (secondary as ClassCacheMap).get(TypeClasses.toJavaClass(key)) as SoftCacheReference
        val entry = (reference.reference.get() ?: reference.getOrSet(EntryFactory())) as ParametrizedEntry
        val typeKeys = types.map { TypeKey(it) }
        val serializers = entry.serializers as ConcurrentHashMap<List<TypeKey>, Result<ValueSerializer<*>?>>
        return serializers.getOrPut(typeKeys) {
            runCatching {
                (primary as (TypeClass, List<TypeArgument>) -> ValueSerializer<*>?).invoke(key, types)
            }
        }
    }

    /**
     * Reads through Compose MutableState, so composables that read it recompose when the state
     * changes; kind 23 wraps the initial state in mutableStateOf.
     */
    fun currentState(): ScreenState {
        return (secondary as MutableState<ScreenState>).value
    }

    /**
     * The podcast paywall type is always fetched before the login check. The result is null only
     * for a logged-in user without force; force returns the paywall type even when the user is
     * logged in.
     */
    suspend fun resolveAccess(params: AccessParams): PaywallType? {
        Logger.debug("GetPodcastAccessResolverUseCase invoked: $params")
        val getPaywallType = primary as GetPaywallTypeUseCase
        val paywallType = (getPaywallType.repository as PaywallRepository).getPaywallType(ContentKind.PODCAST)
        val isLoggedIn = (secondary as CheckIsLoggedInUseCase).isLoggedIn()
        val force = params.force
        Logger.debug("User logged in: $isLoggedIn")
        return if (isLoggedIn && !force) null else paywallType
    }

    override fun getInputBuffer(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getInputBuffer(index)
    }

    override fun setOutputSurface(surface: Surface) {
        (primary as MediaCodec).setOutputSurface(surface)
    }

    /**
     * Mirrors s. Kind 5 calls a_4 on secondary, kind 6 ignores the error, and other kinds post a
     * FailureTask carrying the request and the error.
     */
    override fun z(error: Throwable) {
        when (kind) {
            5 -> {
                (secondary as lx_2).a_4()
                return
            }
            6 -> {}
            else -> {
                val executor = ((secondary as z50_2).f as br0_2).c
                val request = primary as yq0_2
                executor.O1(FailureTask(request, error))
            }
        }
    }

    /**
     * Kind 11 gets a sentinel entry and an empty index, kind 13 gets the two editor constants,
     * kind 16 gets two empty insertion-ordered maps and kind 20 leaves both fields null. Every
     * other kind gets an empty HashSet in primary and a null secondary.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            11 -> {
                primary = GroupEntry(null)
                secondary = HashMap<Any?, GroupEntry>()
            }
            13 -> {
                primary = EditorFactory.CONTACT
                secondary = EditorFactory.CHANNEL
            }
            16 -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
            }
            20 -> {}
            else -> primary = HashSet<Any?>()
        }
    }

    constructor(owner: CallbackOwner, callback: mx_2, listener: lx_2) : this(5, callback, listener)

    /**
     * The 4-byte array is reused by f for each 4-byte entry in the loop.
     */
    constructor(reader: ca_2) : this(4, hk0_2(ByteArray(4), 4), reader)

    constructor(futureHolder: z50_2, request: yq0_2) : this(7, request, futureHolder)

    /**
     * Only owner is null-checked; it is not stored.
     */
    constructor(owner: ic0_2, name: String, listener: ip_2) : this(6, name, listener) {
        Objects.requireNonNull(owner)
    }

    constructor(collector: FrameCollector, apmLogger: ApmLogger) : this(18, collector, apmLogger)

    constructor(eventsHandler: EventsHandler) : this(0, eventsHandler, null)

    constructor(target: Any) : this(15, ArrayList<String>(), target)

    constructor(checkIsLoggedInUseCase: CheckIsLoggedInUseCase, followRepository: FollowRepository) : this(
        22,
        checkIsLoggedInUseCase,
        followRepository
    )

    constructor(
        settingsRepository: SettingsRepository,
        runDownloadWorkerIfRequiredUseCase: RunDownloadWorkerIfRequiredUseCase
    ) : this(10, settingsRepository, runDownloadWorkerIfRequiredUseCase)

    constructor(data: InAppResolutionData) : this(3, EventType.IN_APP_RESOLUTION, data)

    constructor(getPaywallTypeUseCase: GetPaywallTypeUseCase, checkIsLoggedInUseCase: CheckIsLoggedInUseCase) : this(
        14,
        getPaywallTypeUseCase,
        checkIsLoggedInUseCase
    )

    /**
     * Every trimmer array is paired with a BoundedStackTraceTrimmer built with 4 as the fallback
     * for traces still over 1024 frames.
     */
    constructor(trimmers: Array<StackTraceTrimmer>) : this(21, trimmers, BoundedStackTraceTrimmer(4))

    constructor(host: ScreenHost, initialState: ScreenState) : this(23, host, mutableStateOf(initialState))

    constructor(row: GoalRowHolder) : this(28, null, row)

    /**
     * On API 35 and up with a controller, the codec is tracked only if the inner controller is
     * null or accepts it. checkState fails if the codec was already in the set.
     */
    constructor(codec: MediaCodec, loudnessController: LoudnessController?) : this(17, codec, loudnessController) {
        if (Build.VERSION.SDK_INT >= 35 && loudnessController != null) {
            val controller = loudnessController.controller as LoudnessCodecController?
            if (controller == null || controller.addMediaCodec(codec)) {
                Checks.checkState((loudnessController.codecs as HashSet<MediaCodec>).add(codec))
            }
        }
    }

    constructor(compute: (TypeClass, List<TypeArgument>) -> ValueSerializer<*>?) : this(24, compute, ClassCacheMap())

    /**
     * No Wi-Fi lock exists until updateWifiLock is first called with enabled true.
     */
    constructor(context: Context) : this(29, context, null)

    /**
     * The flags start at 0, and each lookup overwrites them before testing.
     */
    constructor(callback: BoundsCallback) : this(12, callback, BoundFlags().also { it.flags = 0 })

    constructor(cryptoInfo: MediaCodec.CryptoInfo) : this(2, cryptoInfo, MediaCodec.CryptoInfo.Pattern(0, 0))
}
