/*
 * Wraps an existing OkHttp event listener and records the timing of each stage of a call. Every
 * overridden callback first forwards to the wrapped listener and then passes the call, usually
 * with a Timestamp, to one MultiTaskHandler built when the instance is created. Start and end
 * pairs for DNS, connect, TLS, headers and bodies go to matching dispatcher methods. The three
 * stage failures share reportFailure, while the call's own start, end and failure use separate
 * entry points. If the delegate throws, the error is rethrown before the dispatcher line runs, so
 * that event is never reported.
 */
package app.network.apm

import delegation.DelegateHolder
import app.core6.MultiTaskHandler
import logging.logThrowable
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import scheduling.NetworkTaskExecutor
import apm.network.Timestamp
import app.bootstrap.AppUtils
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * OkHttp [EventListener] that forwards every event to an optional delegate listener and then
 * hands the event, with the time it was observed, to the APM network event dispatcher.
 * Errors thrown by the delegate are logged and rethrown.
 */
internal class OkHttpApmEventListener(

        private val delegate: EventListener?
) : EventListener(), DelegateHolder {

    /**
     * Built once per listener from a reference to NetworkTaskExecutor.postNetworkLoggingTask, a
     * new PayloadMapper and the sanitizer returned by AppUtils.getOkHttpSanitizer2(). Every
     * callback of this instance reports through this same handler.
     */
    private val eventDispatcher = MultiTaskHandler(
            NetworkTaskExecutor::postNetworkLoggingTask,
            PayloadMapper(),
            AppUtils.getOkHttpSanitizer2()
    )

    /**
     * Returns null when the listener was created without a delegate. Callers going through
     * DelegateHolder must handle that case.
     */
    override fun getWrappedDelegate(): Any? = delegate

    /**
     * The call-level start and end are the only timed events here that capture no Timestamp. The
     * dispatcher receives just the call.
     */
    override fun callEnd(call: Call) {
        try {
            delegate?.callEnd(call)
        } catch (e: Throwable) {
            // The prefix names the callback that failed. Rethrowing afterwards means OkHttp sees
            // the same exception it would get from the delegate alone.
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.callEnd() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        // Runs only after the delegate returns normally. A delegate exception leaves the end of
        // this call unreported.
        eventDispatcher.postNetworkTime(call)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        // Captured before the delegate runs, so time spent in the delegate does not push the
        // recorded moment later. The other timed stage callbacks follow the same order.
        val timestamp = Timestamp()
        try {
            delegate?.callFailed(call, ioe)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.callFailed() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        // A whole-call failure goes to reportCallTime, not to the reportFailure path that the
        // connect, request and response failures share.
        eventDispatcher.reportCallTime(call, timestamp)
    }

    override fun callStart(call: Call) {
        try {
            delegate?.callStart(call)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.callStart() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        // Receives only the call, unlike the stage callbacks below, which also pass a Timestamp
        // taken on entry.
        eventDispatcher.setStartTimestamp(call)
    }

    /**
     * Protocol is nullable here and is only forwarded to the delegate. The dispatcher sees just
     * the call and the time.
     */
    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        val timestamp = Timestamp()
        try {
            delegate?.connectEnd(call, inetSocketAddress, proxy, protocol)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.connectEnd() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        // Paired with onConnectStart. Both take their Timestamp before the delegate runs, so the
        // interval between them excludes delegate work at either end.
        eventDispatcher.onConnectEnd(call, timestamp)
    }

    override fun connectFailed(
            call: Call,
            inetSocketAddress: InetSocketAddress,
            proxy: Proxy,
            protocol: Protocol?,
            ioe: IOException
    ) {
        // The socket address, proxy, protocol and exception go only to the delegate. The failure
        // report carries the call and this timestamp.
        val timestamp = Timestamp()
        try {
            delegate?.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.connectFailed() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        // Shares reportFailure with requestFailed and responseFailed, so the dispatcher cannot
        // tell these three failures apart by entry point.
        eventDispatcher.reportFailure(call, timestamp)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        // The address and proxy are not passed on. Only the entry time marks the connect start.
        val timestamp = Timestamp()
        try {
            delegate?.connectStart(call, inetSocketAddress, proxy)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.connectStart() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        eventDispatcher.onConnectStart(call, timestamp)
    }

    /**
     * Forwarded only. Connection acquisition produces no dispatcher event and no Timestamp.
     */
    override fun connectionAcquired(call: Call, connection: Connection) {
        try {
            delegate?.connectionAcquired(call, connection)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.connectionAcquired() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
    }

    /**
     * Also forward-only, matching connectionAcquired, so connection pooling is invisible to the
     * dispatcher.
     */
    override fun connectionReleased(call: Call, connection: Connection) {
        try {
            delegate?.connectionReleased(call, connection)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.connectionReleased() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        // The domain name and resolved address list go only to the delegate. The dispatcher gets
        // the call and the time.
        val timestamp = Timestamp()
        try {
            delegate?.dnsEnd(call, domainName, inetAddressList)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.dnsEnd() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        eventDispatcher.onDnsEnd(call, timestamp)
    }

    override fun dnsStart(call: Call, domainName: String) {
        val timestamp = Timestamp()
        try {
            delegate?.dnsStart(call, domainName)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.dnsStart() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        // Pairs with onDnsEnd. If the delegate throws in dnsEnd, this start has no matching end in
        // the dispatcher.
        eventDispatcher.onDnsStart(call, timestamp)
    }

    /**
     * The byteCount is forwarded to the delegate but not to the dispatcher. Body size is therefore
     * not part of what this listener reports.
     */
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        val timestamp = Timestamp()
        try {
            delegate?.requestBodyEnd(call, byteCount)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.requestBodyEnd() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        eventDispatcher.onRequestBodyEnd(call, timestamp)
    }

    /**
     * The request-body start is timed like the other stage starts.
     */
    override fun requestBodyStart(call: Call) {
        val timestamp = Timestamp()
        try {
            delegate?.requestBodyStart(call)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.requestBodyStart() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        eventDispatcher.onRequestBodyStart(call, timestamp)
    }

    /**
     * Same failure path as connectFailed and responseFailed; the IOException reaches only the
     * delegate.
     */
    override fun requestFailed(call: Call, ioe: IOException) {
        val timestamp = Timestamp()
        try {
            delegate?.requestFailed(call, ioe)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.requestFailed() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        eventDispatcher.reportFailure(call, timestamp)
    }

    /**
     * The Request object goes only to the delegate. The dispatcher records only when the headers
     * finished.
     */
    override fun requestHeadersEnd(call: Call, request: Request) {
        val timestamp = Timestamp()
        try {
            delegate?.requestHeadersEnd(call, request)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.requestHeadersEnd() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        eventDispatcher.onRequestHeadersEnd(call, timestamp)
    }

    /**
     * Timestamp taken on entry, before the delegate, for the start of request headers.
     */
    override fun requestHeadersStart(call: Call) {
        val timestamp = Timestamp()
        try {
            delegate?.requestHeadersStart(call)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.requestHeadersStart() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        eventDispatcher.onRequestHeadersStart(call, timestamp)
    }

    /**
     * As with requestBodyEnd, byteCount is dropped before dispatching.
     */
    override fun responseBodyEnd(call: Call, byteCount: Long) {
        val timestamp = Timestamp()
        try {
            delegate?.responseBodyEnd(call, byteCount)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.responseBodyEnd() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        eventDispatcher.onResponseBodyEnd(call, timestamp)
    }

    /**
     * The response-body start is reported with the entry time like the other stage starts.
     */
    override fun responseBodyStart(call: Call) {
        val timestamp = Timestamp()
        try {
            delegate?.responseBodyStart(call)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.responseBodyStart() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        eventDispatcher.onResponseBodyStart(call, timestamp)
    }

    /**
     * Reported through reportFailure with the entry time. The exception itself is not passed to
     * the dispatcher.
     */
    override fun responseFailed(call: Call, ioe: IOException) {
        val timestamp = Timestamp()
        try {
            delegate?.responseFailed(call, ioe)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.responseFailed() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        eventDispatcher.reportFailure(call, timestamp)
    }

    /**
     * The Response goes only to the delegate, so status and headers are not sent to the dispatcher
     * by this listener.
     */
    override fun responseHeadersEnd(call: Call, response: Response) {
        val timestamp = Timestamp()
        try {
            delegate?.responseHeadersEnd(call, response)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.responseHeadersEnd() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        eventDispatcher.onResponseHeadersEnd(call, timestamp)
    }

    /**
     * Marks the start of response headers. It pairs with onResponseHeadersEnd above.
     */
    override fun responseHeadersStart(call: Call) {
        val timestamp = Timestamp()
        try {
            delegate?.responseHeadersStart(call)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.responseHeadersStart() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        eventDispatcher.onResponseHeadersStart(call, timestamp)
    }

    /**
     * Handshake is nullable, for example when no TLS session was established. It reaches only the
     * delegate, so a null never affects dispatching.
     */
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        val timestamp = Timestamp()
        try {
            delegate?.secureConnectEnd(call, handshake)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.secureConnectEnd() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        eventDispatcher.onSecureConnectEnd(call, timestamp)
    }

    /**
     * The TLS start is timed on entry. A delegate exception here also suppresses the matching
     * start event.
     */
    override fun secureConnectStart(call: Call) {
        val timestamp = Timestamp()
        try {
            delegate?.secureConnectStart(call)
        } catch (e: Throwable) {
            e.logThrowable(StringBuilder("Error occurred at okHttp.EventListener.secureConnectStart() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        eventDispatcher.onSecureConnectStart(call, timestamp)
    }
}
