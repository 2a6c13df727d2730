package app.trace4

import android.support.v4.media.session.BelmetorHelpers
import app.error2.ErrorMessages
import app.header.TraceHeaderFactory
import app.network7.RequestBuilder
import app.network7.TraceIdInfo
import com.bumptech.glide.DiagnosticsReporter

/**
 * Adds network headers to a request.
 * Holds either a trace header factory (kind 0) or a list of injectors that are applied in order (kind 1).
 */
class NetworkHeadersInjector private constructor(
    private val kind: Int,
    private val payload: Any
) {

    constructor(w3cHeadersFactor: TraceHeaderFactory) : this(0, w3cHeadersFactor)

    constructor(invalidators: List<NetworkHeadersInjector>) : this(
        1,
        invalidators
    )

    /**
     * Applies network headers to the given network log builder and returns the modified headers map.
     * @param headers A map of network headers.
     * @param networkLogBuilder The network log builder.
     * @return A map of modified network headers.
     */
    fun applyHeaders(
        headers: MutableMap<String?, String?>?,
        networkLogBuilder: RequestBuilder
    ): MutableMap<String?, String?>? {
        // The kind is fixed by the constructor that was used, and any kind other than 0 is treated
        // as a list of injectors.
        return when (kind) {
            // If an earlier injector already stored trace info, this one is skipped and the
            // headers come back unchanged.
            0 -> (payload as TraceHeaderFactory).takeIf {
                // Apply the headers only if the freshState doesn't have traceIdInfo yet
                networkLogBuilder.freshState.traceIDInfo == null
            }?.run {
                invoke(headers) as TraceIdInfo?

            }?.let {
                // Store the traceIDInfo in freshState and merge its headers into the original headers
                networkLogBuilder.apply { freshState.traceIDInfo = it }
                // A null headers map is replaced by a new map; if there is no trace info or it has
                // no headers, the original map is returned.
                it.headers?.let { newHeader ->
                    headers?.apply { putAll(newHeader) } ?: HashMap<String?, String?>(newHeader)
                }
            } ?: headers
            else -> {
                // Each injector receives the previous injector's output, and a failure returns the
                // original map, which earlier injectors may already have filled in place.
                runCatching {
                    (payload as List<NetworkHeadersInjector>).fold(
                        headers
                    ) { acc, networkHeadersInjector ->
                        networkHeadersInjector.applyHeaders(acc, networkLogBuilder)
                    }
                }.onFailure {
                    val message = ErrorMessages.buildMessage(null, it)
                    DiagnosticsReporter.report(message, 0, it)
                    BelmetorHelpers.logError("BELMETOR-Core", message, it)
                }.getOrDefault(headers)
            }
        }
    }

}
