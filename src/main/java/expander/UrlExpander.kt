/*
 * Expands a short or tracked link (the newsletters' and campaigns' redirect hosts) into the address
 * it leads to, by following its redirects.
 */
package expander

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class UrlExpander(private val client: OkHttpClient) {

    /** The address at the end of the link's redirects, or null when the link can't be followed. */
    suspend fun expandUrl(url: String): Uri? = withContext(Dispatchers.IO) {
        runCatching {
            client.newCall(Request.Builder().url(url).head().build()).execute().use { response ->
                Uri.parse(response.request.url.toString())
            }
        }.getOrNull()
    }
}
