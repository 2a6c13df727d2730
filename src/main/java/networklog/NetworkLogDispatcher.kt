/*
 * Forwards captured network requests to one of two log receivers, chosen by the constructor that
 * built the dispatcher. Each request is sanitized first. A null result drops it; otherwise it is
 * wrapped for the receiver. An SDK event naming the client type is then recorded. Failures are
 * caught and reported, not thrown.
 */
package networklog

import android.support.v4.media.session.b_2
import app.error2.CoreUtils
import app.logstore.LogDelegate
import app.network.apm.PayloadMapper
import app.network.log.NetworkLogJsonProvider
import app.network7.RequestData
import app.network.sanitize.StatusFilter
import app.sdk.SdkUtils
import app.util11.Consumer
import com.bumptech.glide.c_2

/**
 * type is 0 when built with a NetworkLogMapper and 1 with any other PayloadMapper; bind branches
 * on it.
 */
internal class NetworkLogDispatcher private constructor(
    private val type: Int,
    private val receiver: LogDelegate,
    private val mapper: PayloadMapper,
    private val sanitizer: StatusFilter
) : Consumer {

    constructor(srLogReceiver: LogDelegate, mapper: NetworkLogMapper, sanitizer: StatusFilter) :
            this(0, srLogReceiver, mapper, sanitizer)

    constructor(hubLogReceiver: LogDelegate, mapper: PayloadMapper, sanitizer: StatusFilter) :
            this(1, hubLogReceiver, mapper, sanitizer)

    /**
     * Does nothing; only bind handles requests.
     */
    override fun accept(reference: Any) {
        Unit
    }

    override fun bind(reference: Any, model: RequestData) {
        if (type == 0) {
            runCatching {
                sanitizer.transform(obj = model)?.let {
                    // The cast holds because type 0 is only set by the constructor that takes a
                    // NetworkLogMapper.
                    val logRequest = NetworkLogEvent(it, mapper as NetworkLogMapper)
                    receiver.invoke(logRequest)
                }

                // The event is logged even when the sanitizer dropped the request. Ids 0 and 1, 2,
                // and 3 and 6 map to named clients; any other id maps to a generic name.
                SdkUtils.logSdkEvent(
                    when (model.id) {
                        0, 1 -> "sr_store_received_okhttp"
                        2 -> "sr_store_received_urlconnection"
                        3, 6 -> "sr_store_received_grpc"
                        else -> "sr_store_received_other_network_client"
                    }
                )
            }.onFailure {
                val log = CoreUtils.buildErrorMessage(message = null, throwable = it)
                c_2.g(log, 0, it)
                b_2.t("Failed to dispatch network log to Session replay", log, it)
            }
        } else {
            runCatching {
                sanitizer.transform(obj = model)?.let {
                    val payloadProvider = NetworkLogJsonProvider(it, mapper)
                    receiver.invoke(payloadProvider)
                }

                SdkUtils.logSdkEvent(
                    when (model.id) {
                        0, 1 -> "data_hub_received_okhttp"
                        2 -> "data_hub_received_urlconnection"
                        3, 6 -> "data_hub_received_grpc"
                        else -> "data_hub_received_other_network_client"
                    }
                )
            }.onFailure {
                val log = CoreUtils.buildErrorMessage(message = null, throwable = it)
                c_2.g(log, 0, it)
                b_2.t("Failed to dispatch network log to data-hub", log, it)
            }
        }
    }
}
