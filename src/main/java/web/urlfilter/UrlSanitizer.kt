/*
 * Removes listed query parameters from network log URLs on configured hosts, mutating each log's
 * url in place.
 */
package web.urlfilter

import android.net.Uri
import app.sanitize.Sanitizer
import apm.network.NetworkLog
import com.bumptech.glide.c_2

/**
 * Sanitizes URLs by stripping query parameters for specified domains.
 */
class UrlSanitizer(
    private val instabugDomains: Set<String>,
    private val sanitizationQueries: Set<String>,
) : Sanitizer<NetworkLog> {
    override fun sanitize(item: NetworkLog): NetworkLog =
        try {
            val uri = item.url?.let { Uri.parse(it) }
            // Whole-host, case-insensitive match: api.example.com does not match example.com, and
            // a hostless URL never matches.
            if (uri != null && instabugDomains.any { uri.host.equals(it, ignoreCase = true) }) {
                item.url = uri.stripQueryParams().toString()
            }
            item
        } catch (e: Exception) {
            c_2.g("failed to parse string to uri: ${item.url}", 0, e)
            // On any exception the item is returned with its url unchanged.
            item
        }

    private fun Uri.stripQueryParams(): Uri =
        buildUpon()
            .clearQuery()
            .also {
                // With {"Token"}, ?token=abc&page=2 becomes ?page=2; names come from the original
                // Uri, and a repeated key is re-added once with its first value.
                val queriesLower = sanitizationQueries.map { q -> q.lowercase() }
                queryParameterNames
                    .filterNot { name -> name.lowercase() in queriesLower }
                    .forEach { filteredKey ->
                        it.appendQueryParameter(filteredKey, getQueryParameter(filteredKey))
                    }
            }.build()
}
