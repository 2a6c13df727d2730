package app.download6

import java.io.File
import java.security.MessageDigest

/**
 * Finds downloaded files in one folder, each under the SHA-1 of its URL: a URL is offline when its
 * file is there. The download queue that fills the folder is built separately.
 */
class DirectoryDownloadManager(private val directory: File) : DownloadManager2 {
    private fun fileFor(url: String): File {
        val digest = MessageDigest.getInstance("SHA-1").digest(url.toByteArray())
        return File(directory, digest.joinToString("") { "%02x".format(it) })
    }

    override fun resolveOfflineUrl(url: String, headers: String?): String? =
        fileFor(url).takeIf { it.isFile }?.toURI()?.toString()

    override fun resolveFallbackUrl(url: String, headers: String?): String? = resolveOfflineUrl(url, headers)

    override fun lookupCachedUrl(url: String): String? = null
}
