/*
 * Runs one of twelve zero-argument tasks chosen by an integer kind, casting one stored payload to
 * the type that kind expects and returning the task's result, or Unit for tasks run only for their
 * effect. Kinds 0 through 10 each have their own branch, and every other value falls through to a
 * close request on a screen state holder. The longest branch, kind 8, builds class-path roots: it
 * pairs the file system with each plain directory, and for each jar it builds a read-only zip file
 * system by finding the end record, following an optional zip64 record and reading the central
 * directory.
 */
package app.network9

import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import com.priraro.liskov.core.ads.weltatec.demos.welredor.view.WelredorDemoActivity
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.settings.debug.solviren.SolviRenStatusDebugFragment
import com.google.android.gms.internal.ads.h1
import com.google.android.gms.internal.ads.pl_2
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.uber.rxdogtag.p

import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections

import actions.DefaultActionRunner
import app.core9.CursorInfoHolder
import app.core9.InputConnectionProvider
import app.core9.InputMethodManagerProvider
import app.core9.ValueFactory
import buffer.Buffers
import buffer.ZipArchiveFileSystem
import common.MultiTask
import config.RemoteConfigValues
import database.CallbackOpenHelper
import database.LazyOpenHelper
import diagnostics.DownloadLogsThrottle
import errors.Throwables
import geometry.PackedOffset
import handles.HandlePositions
import navigation.HostNavigator
import paths.PathConverters
import predicates.SwitchPredicate
import screen.CloseRequested
import screen.ScreenStateHolder
import textfield.InputMode
import selection.TextFieldHost
import zipfs.ZipEntry
import zipfs.ZipFiles
import zipfs.ZipRoots

/**
 * Kind and payload must agree: payload is cast with as inside each branch, so a payload of the
 * wrong type throws ClassCastException when invoke runs, not at construction.
 */
internal class TaskInvoker(
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Function0<Any?> {
    /**
     * Each call repeats its branch's work, so kinds 3, 6 and 8 build a new connection, helper or
     * list every time.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Remote config gives the throttle in minutes, and zero or negative counts as
                // unset; for example 15 becomes 15 × 60000 = 900000 ms, while 0 or -3 yields the
                // 18000000 ms default.
                val minutes = ((payload as DownloadLogsThrottle).remoteConfig as RemoteConfigValues)
                    .getLong(RemoteConfigKey.ENG_DOWNLOAD_LOGS_THROTTLE_MINUTES)
                val throttle: Long? = if (minutes <= 0L) null else minutes
                // Minutes to milliseconds, five hours when not configured
                if (throttle != null) throttle * 60000 else 18000000L
            }
            1 -> (payload as ValueFactory).create()
            // The payload's view is cast to View first so that its context can look up the input
            // method service.
            2 -> ((payload as InputMethodManagerProvider).view as View).context
                .getSystemService("input_method") as InputMethodManager
            // The false argument marks the connection as not being for a full editor, per the
            // platform's BaseInputConnection constructor.
            3 -> BaseInputConnection((payload as InputConnectionProvider).view, false)
            4 -> {
                // Combines the two states only when both are present; if either current value is
                // null, the task returns null and combine is not called.
                val tracker = (payload as CursorInfoHolder).tracker
                val layout = tracker.layoutState.value
                if (layout != null) {
                    val input = tracker.inputState.value
                    if (input != null) tracker.combine(layout, input) else null
                } else {
                    null
                }
            }
            5 -> {
                ((payload as pl_2).f as DefaultActionRunner).execute()
                Unit
            }
            6 -> {
                // A fresh open helper is built from the factory's settings on every call.
                val factory = payload as LazyOpenHelper
                val name = factory.name
                val helper: SQLiteOpenHelper
                // The no-backup path is used only when a name exists and the flag is set;
                // otherwise the name, which may be null, is passed through unchanged.
                if (name != null && factory.useNoBackupDirectory) {
                    // Keep the database file out of backups
                    val file = File(factory.context.noBackupFilesDir, name)
                    helper = CallbackOpenHelper(
                        factory.context,
                        file.absolutePath,
                        MultiTask(28),
                        factory.callback,
                        factory.helperOption,
                    )
                } else {
                    helper = CallbackOpenHelper(
                        factory.context,
                        factory.name,
                        MultiTask(28),
                        factory.callback,
                        factory.helperOption,
                    )
                }
                // Write-ahead logging is set after construction, on both branches, so the helper
                // is configured the same way whichever path built it.
                helper.setWriteAheadLoggingEnabled(factory.writeAheadLoggingEnabled)
                helper
            }
            7 -> {
                (payload as WelredorDemoActivity).finish()
                Unit
            }
            8 -> {
                // The result lists directory roots first and then jar roots, each group in the
                // class loader's resource order.
                val roots = payload as ZipRoots
                val classLoader = roots.classLoader
                val fileSystem = roots.fileSystem
                // Directories on the class path
                val directoryRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                    if (url.protocol != "file") {
                        null
                    } else {
                        fileSystem to PathConverters.toPath(File(url.toURI()))
                    }
                }
                // Jar files on the class path, opened as zip file systems
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                    val urlString = url.toString()
                    // Only jar:file: URLs containing ! are opened; substring(4, suffixStart) drops
                    // the jar: prefix and the !/entry suffix, so
                    // jar:file:/x.jar!/META-INF/MANIFEST.MF gives file:/x.jar.
                    if (!urlString.startsWith("jar:file:")) return@mapNotNull null
                    val suffixStart = urlString.lastIndexOf("!")
                    if (suffixStart == -1) return@mapNotNull null
                    val zipPath = PathConverters.toPath(File(URI.create(urlString.substring(4, suffixStart))))
                    val predicate = SwitchPredicate(28)
                    // Any failure below closes this handle and attaches a close error as
                    // suppressed. Nothing is caught per jar, so an exception leaves invoke and no
                    // list is returned.
                    val fileHandle = fileSystem.openReadOnly(zipPath)
                    val zipFileSystem = try {
                        // The scan starts 22 bytes before the end, and a shorter file fails at
                        // once; for a 100-byte file the first check is at offset 78.
                        var scanOffset = fileHandle.size() - 22
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + fileHandle.size())
                        }
                        // Positions are tried one byte at a time, back to at most 65536 bytes
                        // before the first try and never below offset 0, before the scan gives up.
                        val stopOffset = Math.max(scanOffset - 65536L, 0L)
                        var commentByteCount = 0
                        var record: h1? = null
                        // Scan backwards for the end of central directory record
                        while (record == null) {
                            val source = Buffers.buffer(fileHandle.source(scanOffset))
                            try {
                                // Fields are little-endian, and the 16-bit ones are widened with
                                // and 0xffff so that values above 32767 stay positive. Both entry
                                // counts must agree and both disk numbers must be zero, else the
                                // archive is rejected as spanned.
                                if (source.readIntLe() == 101010256) {
                                    val diskNumber = source.readShortLe().toInt() and 0xffff
                                    val diskWithCentralDirectory = source.readShortLe().toInt() and 0xffff
                                    val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    if (entryCount != (source.readShortLe().toInt() and 0xffff).toLong() ||
                                        diskNumber != 0 || diskWithCentralDirectory != 0
                                    ) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips four bytes this reader does not use.
                                    source.skip(4L)
                                    // Masking with 0xffffffffL keeps offsets at or above 2^31
                                    // positive as a Long.
                                    val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    commentByteCount = source.readShortLe().toInt() and 0xffff
                                    record = h1(commentByteCount, entryCount, centralDirectoryOffset)
                                    // Reads past the trailing comment and discards its text.
                                    source.readUtf8(commentByteCount)
                                }
                            } catch (e: Throwable) {
                                source.close()
                                throw e
                            }
                            source.close()
                            if (record == null) {
                                scanOffset -= 1L
                                if (scanOffset < stopOffset) {
                                    throw IOException("not a zip: end of central directory signature not found")
                                }
                            }
                        }
                        // Starts from the regular record, which is replaced below when a zip64
                        // record is found.
                        var eocd: h1 = record
                        // A zip64 locator may precede the end record
                        val zip64LocatorOffset = scanOffset - 20
                        // The locator is looked for 20 bytes before the end record, and only when
                        // that offset is above zero.
                        if (zip64LocatorOffset > 0L) {
                            val locator = Buffers.buffer(fileHandle.source(zip64LocatorOffset))
                            try {
                                if (locator.readIntLe() == 117853008) {
                                    val diskWithCentralDirectory = locator.readIntLe()
                                    val zip64RecordOffset = locator.readLongLe()
                                    // The last field read must be 1 and the disk field must be 0,
                                    // otherwise the archive is rejected as spanned.
                                    if (locator.readIntLe() != 1 || diskWithCentralDirectory != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // The offset from the locator leads to a second record whose
                                    // signature must match, else the error shows both values in
                                    // hex.
                                    val zip64Source = Buffers.buffer(fileHandle.source(zip64RecordOffset))
                                    try {
                                        val signature = zip64Source.readIntLe()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + ZipFiles.toHexString(101075792) +
                                                    " but was " + ZipFiles.toHexString(signature)
                                            )
                                        }
                                        // After a twelve-byte skip, the two 64-bit entry counts
                                        // must match and the disk fields must be zero. The new
                                        // record keeps the comment length from the regular record
                                        // but takes the 64-bit count and offset.
                                        zip64Source.skip(12L)
                                        val diskNumber = zip64Source.readIntLe()
                                        val diskWithCentralDirectoryStart = zip64Source.readIntLe()
                                        val entryCount = zip64Source.readLongLe()
                                        if (entryCount != zip64Source.readLongLe() ||
                                            diskNumber != 0 || diskWithCentralDirectoryStart != 0
                                        ) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        zip64Source.skip(8L)
                                        val centralDirectoryOffset = zip64Source.readLongLe()
                                        eocd = h1(commentByteCount, entryCount, centralDirectoryOffset)
                                    } catch (e: Throwable) {
                                        try {
                                            zip64Source.close()
                                        } catch (closeError: Throwable) {
                                            Throwables.addSuppressed(e, closeError)
                                        }
                                        throw e
                                    }
                                    zip64Source.close()
                                }
                            } catch (e: Throwable) {
                                try {
                                    locator.close()
                                } catch (closeError: Throwable) {
                                    Throwables.addSuppressed(e, closeError)
                                }
                                throw e
                            }
                            locator.close()
                        }
                        val entries = ArrayList<ZipEntry>()
                        // Reads entries one after another starting at eocd.b, for eocd.a steps.
                        val directory = Buffers.buffer(fileHandle.source(eocd.b))
                        try {
                            val entryCount = eocd.a
                            for (index in 0L until entryCount) {
                                val entry = ZipFiles.readEntry(directory)
                                // The offset check runs before the predicate, so one bad entry
                                // fails the whole jar even if the predicate would have dropped it.
                                if (entry.localHeaderOffset >= eocd.b) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                if (predicate.invoke(entry) as Boolean) {
                                    entries.add(entry)
                                }
                            }
                        } catch (e: Throwable) {
                            try {
                                directory.close()
                            } catch (closeError: Throwable) {
                                Throwables.addSuppressed(e, closeError)
                            }
                            throw e
                        }
                        directory.close()
                        // Only the entries the predicate accepted are indexed.
                        ZipArchiveFileSystem(zipPath, fileSystem, ZipFiles.buildIndex(entries))
                    } catch (e: Throwable) {
                        try {
                            fileHandle.close()
                        } catch (closeError: Throwable) {
                            Throwables.addSuppressed(e, closeError)
                        }
                        throw e
                    }
                    // A close error after a successful build is swallowed, so the built file
                    // system is still returned.
                    try {
                        fileHandle.close()
                    } catch (ignored: Throwable) {
                    }
                    // Every jar is paired with the same root path, taken inside its own zip file
                    // system.
                    zipFileSystem to ZipRoots.root
                }
                directoryRoots + jarRoots
            }
            9 -> {
                val host = payload as TextFieldHost
                // A position is computed when the handle is forced visible or the input mode is
                // Touch; any other mode without force gives the no-position value.
                if (!host.forceVisible && host.selectionManager.inputMode.value != InputMode.Touch) {
                    // Packed pair of NaN coordinates: no position
                    PackedOffset(9205357640488583168L)
                } else {
                    // Uses the layout bounds current at call time, so a later layout change needs
                    // another invoke to be reflected.
                    val position = HandlePositions.handlePosition(
                        host.state,
                        host.selectionManager,
                        host.handle,
                        host.layoutInfo.value.bounds,
                    )
                    PackedOffset(position)
                }
            }
            10 -> {
                val navigator = p.p(payload as SolviRenStatusDebugFragment)
                // Navigators of type HostNavigator are popped through NavigationController's
                // static popBackStack, and all others through their own popBackStack.
                if (navigator !is HostNavigator) {
                    navigator.popBackStack()
                } else {
                    NavigationController.popBackStack(navigator)
                }
                Unit
            }
            else -> {
                (payload as ScreenStateHolder).dispatch(CloseRequested)
                Unit
            }
        }
    }
}
