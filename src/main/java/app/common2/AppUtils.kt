package app.common2

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.FileSystemNotFoundException
import java.nio.file.FileSystems
import java.nio.file.Files
import java.nio.file.ProviderNotFoundException
import java.nio.file.StandardCopyOption

/** Loads native libraries that are packed inside the app's JAR. */
object AppUtils {
    /** Cached Temporary Directory For Native Library Extraction */
    private var tempDir: File? = null

    /** Detect posix filesystem support. */
    private fun isPosixSupported(): Boolean {
        return try {
            FileSystems.getDefault().supportedFileAttributeViews().contains("posix")
        } catch (e: FileSystemNotFoundException) {
            false
        } catch (e: ProviderNotFoundException) {
            false
        } catch (e: SecurityException) {
            false
        }
    }

    /**
     * Copies a native library from inside the JAR into a temporary file and loads it with
     * [System.load].
     */
    @Throws(IOException::class)
    fun extractAndLoadNativeLibrary(path: String?) {
        // Class.getResourceAsStream resolves a path without a leading slash against this class's
        // package, so only absolute resource paths are accepted.
        require(path != null && path.startsWith("/")) { "The path has to be absolute (start with '/')." }

        // Trailing empty segments are dropped: "/lib/libfoo.so" gives "libfoo.so", "/lib/" gives
        // "lib", and "/" leaves no segments and fails the check below.
        val parts = path.split("/").dropLastWhile { it.isEmpty() }
        val filename = if (parts.size > 1) parts[parts.size - 1] else null

        require(filename != null && filename.length >= 3) { "The filename has to be at least 3 characters long." }

        // One directory is created on first use and reused for later libraries; the nanoTime suffix
        // keeps it apart from directories of other runs.
        if (tempDir == null) {
            val dir = File(System.getProperty("java.io.tmpdir"), "nativeutils" + System.nanoTime())
            if (!dir.mkdir()) {
                throw IOException("Failed to create temp directory " + dir.name)
            }
            tempDir = dir
            // Files registered later are deleted first at exit, so the directory can be removed once
            // the files inside it are gone.
            dir.deleteOnExit()
        }

        val temp = File(tempDir, filename)

        try {
            object {}.javaClass.getResourceAsStream(path).use { input ->
                Files.copy(
                    input, temp.toPath(), StandardCopyOption.REPLACE_EXISTING
                )
            }
        } catch (e: IOException) {
            temp.delete()
            throw e
        } catch (e: NullPointerException) {
            temp.delete()
            throw FileNotFoundException("File " + path + " was not found inside JAR.")
        }

        try {
            System.load(temp.absolutePath)
        } finally {
            // On POSIX systems a loaded library stays mapped after its file is deleted, so it is
            // removed at once; elsewhere the file may be locked while loaded, so removal waits for
            // exit.
            if (isPosixSupported()) {
                temp.delete()
            } else {
                temp.deleteOnExit()
            }
        }
    }
}
