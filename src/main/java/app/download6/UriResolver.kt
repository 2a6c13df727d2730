/*
 * Turns a request URL into the Uri to load, preferring whatever the download manager resolves for
 * it, and answers whether a URL has such a resolved or fallback form.
 */
package app.download6

import android.net.Uri
import app.network9.TtsUrlParser

class UriResolver(
    private val downloadManager: DownloadManager2
) {
    fun resolveUri(
        url: String,
        headers: String?
    ): Uri {
        val uri: Uri = Uri.parse(url)
        // When resolveOfflineUrl returns null, the Uri parsed from the original url is returned
        // instead.
        return downloadManager.resolveOfflineUrl(url, headers)?.let {
            Uri.parse(it)
        } ?: uri
    }

    fun isOfflineAvailable(
        url: String,
        headers: String?
    ): Boolean {
        // URLs with a TTS id return false at once; the manager is only consulted for other URLs,
        // and then needs a fallback but no cached entry.
        return TtsUrlParser.extractTtsId(url) == null && 
               run {
                   val resolveFallbackUrl = downloadManager.resolveFallbackUrl(url, headers)
                   resolveFallbackUrl != null && downloadManager.lookupCachedUrl(url) == null
               }
    }

    fun hasLocalPath(
        url: String,
        headers: String?
    ): Boolean {
        Uri.parse(url)
        return downloadManager.resolveOfflineUrl(url, headers) != null
    }
}
