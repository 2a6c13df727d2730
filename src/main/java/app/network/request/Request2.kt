package app.network.request

import android.net.Uri
import auth.Authorization

/** An HTTP request. */
internal data class Request(
    val url: Uri?,
    val method: String,
    val auth: Authorization? = null,
    val body: RequestBody? = null,
    val headers: Map<String, String> = emptyMap(),
    val followRedirects: Boolean = true,
)
