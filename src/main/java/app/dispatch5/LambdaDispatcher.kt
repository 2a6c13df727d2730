/*
 * Maps an integer kind to one of many unrelated no-argument actions, so a single Function0 class
 * can stand in for many closures, each reading its own state from the captured target. invoke
 * casts target to the type that branch expects. It then either performs a side effect and returns
 * Unit, or returns a computed value. A target of the wrong type for its kind fails with a
 * ClassCastException. The longest branch, kind 4, enumerates classpath roots and parses the
 * central directory of every jar it finds. The other branches are short calls into navigation,
 * database, paging, player or dialog state. Kinds outside 0 to 28 fall through to reading a
 * CachedValue.
 */
package app.dispatch5

import app.blocking.Blocking
import app.bookmarks.BookmarkRepository
import app.bookmarks.db.BookmarkQueries
import app.bookmarks.flow.ObservedQuery
import app.common.IapDefaults
import app.common.PathConversions
import app.content.ContentItem
import app.content.api.ValueProvider
import app.core3.HostActivity
import app.coroutines.CoroutineLauncher
import app.db.Database
import app.db.InvalidationMonitor
import app.db.MonitorTask
import app.db.ObserverEntry
import app.db.SqlQuery
import app.debugmenu.CloseAction
import app.debugmenu.DebugMenuViewModel
import app.dialogs.DialogHandle
import app.dialogs.ToggleDialogState
import app.errors.Failures
import app.feed.SourceHolder
import app.filters.FilterDispatcher
import app.frames.FrameClock
import app.frames.tick.FrameTickTask
import app.io.IoBuffer
import app.io.IoUtils
import app.io.ZipStore
import app.io.zip.ClasspathStore
import app.io.zip.ZipRecord
import app.io.zip.ZipUtils
import app.logging.Logger
import app.mappers.RowMapper
import app.mapping.Mappers
import app.navigation.HostNavigator
import app.navigation.fragment.FragmentNavigation
import app.pager.PageList
import app.pager.PageSource
import app.pagination.PageIndicator
import app.player.CachedValue
import app.player.ListSource
import app.player.PlayerControl
import app.player.VideoPlayerController
import app.purchases.ProductIdServiceImpl
import app.queries.QueryInvoker
import app.services.ContextService
import app.services.ServiceFactory
import app.sheets.SheetHost
import app.sqlite.DriverFactory
import app.sync.TableObserverRegistration
import app.upload.CountingSink
import app.upload.MultipartBody
import app.values.DefaultValueSource
import app.values.ValueSource
import app.windows.Dismissals
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.article_detail.ImageViewerFragment
import com.priraro.liskov.feature.settings.debug.solviren.SolviRenStatusDebugFragment
import com.google.android.gms.internal.ads.h1
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import java.util.concurrent.Callable

/** Runs the no-argument lambda body selected by [kind] against [target]. */
class LambdaDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : kotlin.jvm.functions.Function0<Any?> {
    /**
     * Every branch returns directly, so the when only dispatches. Action branches return Unit; the
     * rest return a length, list, Boolean, Float or object.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val holder = target as BookmarkAction
                // Nothing happens unless current is set. When it is, entries are removed first and
                // the scope, if present, is invalidated only after the removal.
                if (null != holder.current) {
                    holder.entries.removeAll(ClickHandlerWrapper(7))
                    holder.scope?.invalidate()
                }
                return Unit
            }
            1 -> {
                val navigator = FragmentNavigation.findNavigator(target as SolviRenStatusDebugFragment)
                // A HostNavigator is popped through NavigationController.popBackStack; any other
                // navigator pops its own back stack. Kind 17 repeats this for the image viewer.
                if (navigator !is HostNavigator) navigator.popBackStack() else NavigationController.popBackStack(navigator)
                return Unit
            }
            2 -> {
                (target as DebugMenuViewModel).onAction(CloseAction)
                return Unit
            }
            3 -> {
                val body = target as MultipartBody
                // The length is measured by serialising the whole body into an in-memory buffer
                // through a CountingSink and reading its count. The flush is needed because bytes
                // still held in the buffered sink would otherwise not be counted.
                val buffer = IoBuffer()
                val countingSink = CountingSink(buffer)
                val sink = IoUtils.bufferSink(countingSink)
                body.writeTo(sink); sink.flush()
                val length = countingSink.bytesWritten
                // Any value present in uploads makes this branch throw, so the length is returned
                // only when uploads is empty.
                val iterator = (body.uploads.values as Iterable<*>).iterator()
                if (iterator.hasNext()) {
                    throw Failures.unexpected(iterator)
                }
                return length
            }
            4 -> {
                val store = target as ClasspathStore
                val classLoader = store.classLoader
                val system = store.system
                // getResources with an empty name lists every classpath root the loader sees. Only
                // file: URLs become directory roots, each paired with the store's file system.
                val resources = classLoader.getResources("")
                val result = ArrayList<Pair<Any?, Any?>>()
                for (url in Collections.list(resources)) {
                    val root =
                        if (url.protocol != "file") null
                        else {
                            val uri = url.toURI()
                            Pair(system, PathConversions.toStorePath(File(uri)))
                        }
                    if (root != null) {
                        result.add(root)
                    }
                }
                // Jars are found through their manifest, so a jar without META-INF/MANIFEST.MF is
                // not listed.
                val manifests = classLoader.getResources("META-INF/MANIFEST.MF")
                val destination = ArrayList<Pair<Any?, Any?>>()
                for (url in Collections.list(manifests)) {
                    val urlString = url.toString()
                    var jarRoot: Pair<Any?, Any?>? = null
                    // Only "jar:file:<path>!<entry>" URLs point at a zip file on disk.
                    if (urlString.startsWith("jar:file:", false)) {
                        val index = urlString.indexOf("!")
                        if (index != -1) {
                            // substring(4, index) drops the leading jar: and the ! entry suffix,
                            // leaving a file: URI for the archive itself. For example,
                            // jar:file:/lib/a.jar!/META-INF/MANIFEST.MF gives file:/lib/a.jar.
                            val uri = URI.create(urlString.substring(4, index))
                            val zipPath = PathConversions.toStorePath(File(uri))
                            // This filter decides which central-directory entries are kept in the
                            // index built below.
                            val filter = FilterDispatcher(13)
                            // The handle is closed on every path. On failure, a close error is
                            // attached to the original exception as suppressed. On success, a
                            // close error is swallowed.
                            val handle = system.openReadOnly(zipPath)
                            val zipStore = try {
                                // The end-of-central-directory record is at least 22 bytes, so the
                                // first candidate is 22 bytes before the end. A file shorter than
                                // that is rejected at once.
                                var scanOffset = handle.size() - 22
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + handle.size())
                                }
                                // The comment length is a 16-bit field, so the record cannot start
                                // more than 64 KiB before the first candidate. The floor at 0
                                // keeps small files in range: for a 1,000-byte file the scan runs
                                // from 978 down to 0.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                var found: ZipStore? = null
                                // Scan backwards for the end-of-central-directory record.
                                scan@ do {
                                    val eocdSource = IoUtils.bufferSource(handle.source(scanOffset))
                                    var commentLength = 0
                                    var record = try {
                                        // A mismatched signature moves the candidate one byte
                                        // back. continue jumps to the while check, so the scan
                                        // ends once scanOffset drops below stopOffset; the finally
                                        // still closes this source.
                                        if (eocdSource.readIntLe() != 101010256) {
                                            scanOffset += -1L
                                            continue@scan
                                        }
                                        val diskNumber = eocdSource.readShortLe().toInt() and 0xffff
                                        val diskWithCentralDir = eocdSource.readShortLe().toInt() and 0xffff
                                        val entryCount = (eocdSource.readShortLe().toInt() and 0xffff).toLong()
                                        // Multi-disk archives are rejected: both disk numbers must
                                        // be 0, and the entry count on this disk must equal the
                                        // total count.
                                        if (entryCount != (eocdSource.readShortLe().toInt() and 0xffff).toLong() || diskNumber != 0 || diskWithCentralDir != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the central directory size to reach its offset.
                                        eocdSource.skip(4L)
                                        // Masking to an unsigned Long keeps offsets of 2 GiB and
                                        // above from turning negative.
                                        val directoryOffset = eocdSource.readIntLe().toLong() and 0xffffffffL
                                        commentLength = eocdSource.readShortLe().toInt() and 0xffff
                                        val eocd = h1(commentLength, entryCount, directoryOffset)
                                        // The comment bytes are consumed and discarded.
                                        eocdSource.readBytes(commentLength)
                                        eocd
                                    } finally {
                                        eocdSource.close()
                                    }
                                    // A zip64 locator may precede the record and override its values.
                                    val zip64LocatorOffset = scanOffset - 20
                                    // The locator is looked for only when its offset is positive.
                                    // When a zip64 record is present, its 64-bit entry count and
                                    // directory offset replace the 32-bit ones, while the comment
                                    // length is kept.
                                    if (zip64LocatorOffset > 0L) {
                                        val locatorSource = IoUtils.bufferSource(handle.source(zip64LocatorOffset))
                                        var locatorThrown: Throwable? = null
                                        try {
                                            if (locatorSource.readIntLe() == 117853008) {
                                                val diskWithZip64Eocd = locatorSource.readIntLe()
                                                val zip64EocdOffset = locatorSource.readLongLe()
                                                val totalDisks = locatorSource.readIntLe()
                                                // As with the 32-bit record, a locator naming
                                                // another disk or more than one disk is rejected as
                                                // spanned.
                                                if (totalDisks != 1 || diskWithZip64Eocd != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                val zip64Source = IoUtils.bufferSource(handle.source(zip64EocdOffset))
                                                var zip64Thrown: Throwable? = null
                                                try {
                                                    val signature = zip64Source.readIntLe()
                                                    // The locator's offset must land on the zip64 record
                                                    // signature; otherwise the file is reported as bad,
                                                    // with both values shown in hex.
                                                    if (signature != 101075792) {
                                                        throw IOException(
                                                            "bad zip: expected " + ZipUtils.hex(101075792) + " but was " + ZipUtils.hex(signature)
                                                        )
                                                    }
                                                    // Skips the record size and version fields to reach
                                                    // the disk numbers.
                                                    zip64Source.skip(12L)
                                                    val diskNumber = zip64Source.readIntLe()
                                                    val diskWithCentralDir = zip64Source.readIntLe()
                                                    val entryCount = zip64Source.readLongLe()
                                                    if (entryCount != zip64Source.readLongLe() || diskNumber != 0 || diskWithCentralDir != 0) {
                                                        throw IOException("unsupported zip: spanned")
                                                    }
                                                    // Skips the central directory size to reach its
                                                    // 64-bit offset.
                                                    zip64Source.skip(8L)
                                                    val directoryOffset = zip64Source.readLongLe()
                                                    record = h1(commentLength, entryCount, directoryOffset)
                                                } catch (e: Throwable) {
                                                    // Each nested source follows one pattern. The first
                                                    // failure is held, close always runs, a close
                                                    // failure becomes the failure or is added as
                                                    // suppressed, and only then is the failure rethrown.
                                                    zip64Thrown = e
                                                }
                                                try {
                                                    zip64Source.close()
                                                } catch (e: Throwable) {
                                                    if (zip64Thrown == null) zip64Thrown = e else zip64Thrown.addSuppressed(e)
                                                }
                                                if (zip64Thrown != null) {
                                                    throw zip64Thrown
                                                }
                                            }
                                        } catch (e: Throwable) {
                                            locatorThrown = e
                                        }
                                        try {
                                            locatorSource.close()
                                        } catch (e: Throwable) {
                                            if (locatorThrown == null) locatorThrown = e else locatorThrown.addSuppressed(e)
                                        }
                                        if (locatorThrown != null) {
                                            throw locatorThrown
                                        }
                                    }
                                    val entries = ArrayList<ZipRecord>()
                                    // The central directory is read from record.b for record.a
                                    // entries. These values come either from the 32-bit record or
                                    // from the zip64 override above.
                                    val directorySource = IoUtils.bufferSource(handle.source(record.b))
                                    var directoryThrown: Throwable? = null
                                    try {
                                        var entryIndex = 0L
                                        val entryCount = record.a
                                        while (entryIndex < entryCount) {
                                            val entry = ZipUtils.readEntry(directorySource)
                                            // Every local header must lie before the central
                                            // directory. An offset at or past it aborts the whole
                                            // archive.
                                            if (entry.offset >= record.b) {
                                                throw IOException("bad zip: local file header offset >= central directory offset")
                                            }
                                            if (filter.invoke(entry) as Boolean) {
                                                entries.add(entry)
                                            }
                                            entryIndex += 1L
                                        }
                                    } catch (e: Throwable) {
                                        directoryThrown = e
                                    }
                                    try {
                                        directorySource.close()
                                    } catch (e: Throwable) {
                                        if (directoryThrown == null) directoryThrown = e else directoryThrown.addSuppressed(e)
                                    }
                                    if (directoryThrown != null) {
                                        throw directoryThrown
                                    }
                                    // The first valid record wins: break leaves the scan, so lower
                                    // offsets are never tried once an archive is built.
                                    found = ZipStore(zipPath, system, ZipUtils.buildIndex(entries))
                                    break@scan
                                } while (scanOffset >= stopOffset)
                                // found is still null only when no candidate down to stopOffset
                                // carried the signature.
                                found ?: throw IOException("not a zip: end of central directory signature not found")
                            } catch (e: Throwable) {
                                try {
                                    handle.close()
                                } catch (e1: Throwable) {
                                    e.addSuppressed(e1)
                                }
                                throw e
                            }
                            // A failure to close after a successful read is ignored.
                            try {
                                handle.close()
                            } catch (e: Throwable) {
                            }
                            // A jar root pairs the parsed archive store with ClasspathStore.ROOT.
                            // URLs that are not jar:file: or that lack a ! add nothing.
                            jarRoot = Pair(zipStore, ClasspathStore.ROOT)
                        }
                    }
                    if (jarRoot != null) {
                        destination.add(jarRoot)
                    }
                }
                // Directory roots come first, then jar roots, each group in the loader's resource
                // order.
                return result + destination
            }
            5 -> {
                val clock = target as FrameClock
                // The frame time is sampled once, before locking, so both derived values refer to
                // the same instant.
                val frameTimeNs = (clock.timeSource.invoke() as Number).toLong()
                val expectedTimeNs = Ref.LongRef()
                val frameDurationNs = Ref.LongRef()
                // startTime and fps are read together under clock.lock so the elapsed time and the
                // frame length come from one consistent state.
                synchronized(clock.lock) {
                    expectedTimeNs.element = frameTimeNs - clock.startTime
                    // Nanoseconds per frame use integer division: at 60 fps this is 16,666,666. An
                    // fps of 0 throws ArithmeticException.
                    frameDurationNs.element = 1_000_000_000L / clock.fps
                }
                // The two Ref holders carry the values computed under the lock into the launched
                // tick task.
                CoroutineLauncher.launch(clock.scope, null, null, FrameTickTask(expectedTimeNs, frameDurationNs, clock, frameTimeNs, null), 3)
                return Unit
            }
            6 -> {
                val service = target as ProductIdServiceImpl
                // Product ids come from the IAP remote config when it is an IAPConfig with
                // non-null productIds. Any other value falls back to the defaults.
                val productIds = try {
                    service.remoteConfig.getValue(RemoteConfigKey.IAP_CONFIG)
                        .let { if (it is RemoteConfig.IAPConfig) it else null }?.productIds
                        ?: IapDefaults.defaultConfig().productIds
                } catch (t: Throwable) {
                    // A decoding failure is logged under the service tag and also falls back to
                    // the defaults instead of propagating.
                    val tree = Logger.tree
                    tree.tag("ProductIdServiceImpl")
                    tree.error(t, "retrieveProductIds - error decoding values")
                    IapDefaults.defaultConfig().productIds
                }
                return productIds
            }
            7 -> {
                val source = (target as SourceHolder).source
                // A null source yields null without calling the mapper.
                return if (source != null) Mappers.map(source) else null
            }
            8 -> { val context = (target as ServiceFactory).context; return ContextService(context) }
            // True when the database is closed or a transaction is open.
            9 -> { val monitor = target as InvalidationMonitor; return (!monitor.database.isOpen() || monitor.database.inTransaction()) }
            10 -> { val runnable = target as Runnable; runnable.run(); return Unit }
            11 -> {
                val callable = target as Callable<*>
                return callable.call()
            }
            12 -> {
                val invoker = target as QueryInvoker
                val sql = invoker.sql()
                return (invoker.database as Database).prepare(sql)
            }
            13 -> {
                val activity = target as HostActivity
                activity.finish()
                return Unit
            }
            14 -> {
                val pages = (target as PageSource) as PageList
                val size = pages.state.pages.size
                // Each page counts as 40, so three pages give 120. Kind 15 computes the same from
                // a PageList target directly.
                return size.times(40)
            }
            15 -> { val pages = target as PageList; val size = pages.state.pages.size; return size.times(40) }
            16 -> {
                val provider: ValueProvider = target as ContentItem
                // currentValue is read only when hasValue reports one; otherwise the result is
                // null.
                return if (provider.hasValue()) provider.currentValue() else null
            }
            17 -> {
                val navigator = FragmentNavigation.findNavigator(target as ImageViewerFragment)
                if (navigator !is HostNavigator) navigator.popBackStack() else NavigationController.popBackStack(navigator)
                return Unit
            }
            // Returns the one-based position as a fraction of count: current 1 of 5 gives 0.4. A
            // count of 0 or less gives 0f, which also avoids dividing by zero.
            18 -> { val indicator = target as PageIndicator; val s = indicator.count; val c = indicator.current; return s.takeIf { s > 0 }?.let { (c + 1).toFloat() / it } ?: 0f }
            // SQLite's special name :memory: opens a database that exists only in memory.
            19 -> { return (target as DriverFactory).open(":memory:") }
            20 -> {
                val registration = target as TableObserverRegistration
                // The observer is removed from the shared map while holding the monitor lock. The
                // lock is released before any table bookkeeping or blocking work runs.
                val monitor = registration.database.invalidationMonitor()
                val observer = registration.observer
                val lock = monitor.lock
                lock.lock()
                val entry: ObserverEntry?
                try {
                    entry = monitor.observers.remove(observer) as ObserverEntry?
                } finally {
                    lock.unlock()
                }
                if (entry != null) {
                    val tracker = monitor.tableTracker
                    val tableIds = entry.tableIds
                    // An unknown observer leaves entry null, and nothing further happens.
                    // Otherwise a MonitorTask runs on the calling thread, blocking it, only when
                    // release returns true.
                    if (tracker.counter.release(tableIds)) {
                        Blocking.run(MonitorTask(monitor, null, 1))
                    }
                }
                return Unit
            }
            // The target must actually be a DefaultValueSource; any other ValueSource fails the
            // cast.
            21 -> { return ((target as ValueSource) as DefaultValueSource).get() }
            22 -> {
                val host = target as SheetHost
                val sheet = host.sheet
                // A null sheet leaves nothing to dismiss.
                if (sheet != null) {
                    Dismissals.dismiss(sheet)
                }
                return Unit
            }
            23 -> {
                val dialogState = target as ToggleDialogState
                val expanded = dialogState.expanded
                // Flips the stored Boolean; a value that is not a Boolean fails the cast.
                expanded.value = !(expanded.value as Boolean)
                return Unit
            }
            24 -> { val handle = target as DialogHandle; Dismissals.dismiss(handle); return Unit }
            25 -> {
                val repository = target as BookmarkRepository
                val queries = repository.store.queries as BookmarkQueries
                val mapper = RowMapper(27)
                // The inner join drops bookmarks without a matching article row. article_id ASC
                // breaks ties between equal lastUpdatedAt values, so the order is stable.
                val query = SqlQuery(
                    "\n        SELECT bookmarks.*\n        FROM bookmarks \n        INNER JOIN articles ON bookmarks.article_id=articles.id\n        WHERE syncStatus != 'PENDING_DELETE'\n        ORDER BY \n            CASE WHEN syncStatus = 'PENDING' THEN 0 ELSE 1 END,\n            lastUpdatedAt DESC,\n            article_id ASC\n    ",
                    mapper,
                )
                val database = queries.database
                // The query is tied to the bookmarks and articles table names, both of which it
                // reads.
                return ObservedQuery(query, queries, database, arrayOf("bookmarks", "articles"), 1)
            }
            26 -> { val source = (target as ListSource).source; return source.entries.snapshot() }
            27 -> {
                var progress = 0.0f
                val controller = target as VideoPlayerController
                val player = controller.player
                if (player != null) {
                    val state = player.state
                    if (state != null) {
                        progress = state.progress()
                    }
                }
                // Stays 0.0 when there is no player or the player has no state.
                return progress
            }
            28 -> {
                val control = target as PlayerControl
                control.onClick.invoke()
                return Unit
            }
            else -> {
                // Every kind not listed above, including negative ones, reads a CachedValue.
                val cached = target as CachedValue
                return cached.value
            }
        }
    }
}
