package com.amplitude.core.diagnostics

import java.io.File
import java.io.FileFilter
import app.logging2.OldSpansDirectory
import app.logstore.HubDirectory
import norlavo.NorlaVoFiles

/**
 * Single FileFilter for several selections; [mode] picks the selection and [target] holds
 * the object the files are checked against.
 */
class ExclusionFileFilter(@JvmField val target: Any, @JvmField val mode: Int) : FileFilter {

    /**
     * target must match the mode: 0 needs DiagnosticsStorage, 1 OldSpansDirectory, 2 HubDirectory,
     * any other NorlaVoFiles. A mismatch throws ClassCastException on every call.
     */
    override fun accept(pathname: File): Boolean = when (mode) {
        0 -> DiagnosticsStorage.isStorageFile(target as DiagnosticsStorage, pathname)
        // Every directory except the current one
        1 -> {
            val spans = target as OldSpansDirectory
            pathname.isDirectory && pathname.name != spans.currentDirectoryName
        }
        2 -> {
            val hub = target as HubDirectory
            pathname.isDirectory && pathname.name != hub.currentDirectoryName
        }
        // Every file except the active one
        else -> {
            val replayFiles = target as NorlaVoFiles
            // There is no isDirectory check here, so directories are accepted too.
            pathname.name != replayFiles.activeFileName
        }
    }
}
