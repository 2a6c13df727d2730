package app.entry

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal class AtomicFileWriter(private val baseFile: File) {

    /**
     * These checks run before tempFile is initialised, so a path without a parent fails here
     * instead of producing a null parent for the ".new" sibling.
     */
    init {
        val parent = baseFile.parentFile
        require(parent != null) {
            "AtomicFile: baseFile must have a parent directory " +
                    "(got ${baseFile.absolutePath})"
        }
        require(parent.exists() && parent.isDirectory) {
            "AtomicFile: parent must exist and be a directory " +
                    "(got ${parent.absolutePath})"
        }
        require(!baseFile.isDirectory) {
            "AtomicFile: baseFile must not be an existing directory " +
                    "(got ${baseFile.absolutePath})"
        }
    }

    /** The sibling ".new" path that writes go to before the atomic rename. */
    private val tempFile = File(baseFile.parentFile, "${baseFile.name}.new")

    /**
     * Reads the file's content, cleaning up any stale temp file from an
     * interrupted write.
     *
     * Always deletes [tempFile] (leftover from a prior crash), then returns
     * the bytes in [baseFile] if it exists, or `null` if it doesn't.
     */
    fun readBytes(): ByteArray? {
        // The leftover ".new" is discarded before reading, so half-written content from an
        // interrupted write is never returned; only baseFile counts.
        tempFile.delete()
        return if (baseFile.exists()) baseFile.readBytes() else null
    }

    /**
     * Writes via [block] to a sibling ".new" file, flushes, then atomically
     * renames onto [baseFile]. On success the new content replaces the old;
     * if any step fails, no observable state changes (modulo a stray temp
     * file which the next [readBytes] cleans up).
     *
     */
    fun writeAtomically(block: (FileOutputStream) -> Unit) {
        // use closes the stream before the rename, so every byte written by block is in tempFile
        // when it replaces baseFile. If block throws, the rename is skipped.
        FileOutputStream(tempFile).use { out ->
            block(out)
            out.flush()
        }
        // renameTo reports failure by returning false, not by throwing, so it is turned into an
        // IOException here.
        if (!tempFile.renameTo(baseFile)) {
            throw IOException(
                "AtomicFile: failed to rename ${tempFile.absolutePath} " +
                        "-> ${baseFile.absolutePath}"
            )
        }
    }

    /**
     * Deletes both [baseFile] and its sibling ".new" temp file. Idempotent —
     * no-op if neither exists.
     *
     */
    fun deleteFiles() {
        // Both delete results are ignored, so a failed delete is silent.
        baseFile.delete()
        tempFile.delete()
    }
}
