/*
 * Lets callers pick entries in a directory with one integer mode. Each mode is an exact name test,
 * a prefix or suffix test, or a check made by another class. Modes 6, 7 and 10 also require the
 * entry to be a regular file or a directory.
 */
package com.amplitude.core.diagnostics

import com.newrelic.agent.android.util.Streams
import fileutils.FileNames
import java.io.File
import java.io.FileFilter

/**
 * Typed [FileFilter]: pick a [mode] and the filter implements exactly that selection.
 * Classification is by file name or suffix only.
 */
class DiagnosticsFileFilter(@JvmField val mode: Int) : FileFilter {

    /**
     * Any mode outside 0 to 12, negatives included, falls to the -vld test in the else branch.
     */
    override fun accept(pathname: File): Boolean = when (mode) {
        0 -> DiagnosticsStorage.isDiagnosticsFile(pathname)
        1 -> Streams.c(pathname)
        2 -> Streams.a(pathname)
        3 -> pathname.name.endsWith("-sst")
        4 -> pathname.name.startsWith("session-") && pathname.name.endsWith(".json")
        5 -> pathname.name.startsWith("session-") && pathname.name.endsWith(".json")
        // isFile and isDirectory query the file system, so a directory named x.env fails modes 6
        // and 7.
        6 -> pathname.isFile && pathname.name.endsWith(".env.tmp")
        7 -> pathname.isFile && pathname.name.endsWith(".env")
        8 -> pathname.name == "trace-vld.txt"
        9 -> pathname.name == "trace-bl.txt"
        10 -> pathname.isDirectory && pathname.name == "bg_anr"
        11 -> FileNames.nameWithoutExtension(pathname).endsWith("-osd")
        12 -> FileNames.nameWithoutExtension(pathname).endsWith("-bl")
        else -> FileNames.nameWithoutExtension(pathname).endsWith("-vld")
    }
}
