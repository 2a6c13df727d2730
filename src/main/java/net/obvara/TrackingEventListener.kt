/*
 * Wraps an optional OkHttp EventListener so that every callback is first forwarded to it, and the
 * callbacks that matter for tracing are then turned into TrackEvents appended to a per-call list
 * held by one lazily built NetworkCallTracker. callStart registers the call and starts its trace.
 * The connection, request and response callbacks append events with fixed codes while holding a
 * lock on the Call. callEnd and callFailed hand the call to completeCall. Failures in the tracking
 * steps are reported, logged and end tracing for that call through abandonCall, while failures
 * from the delegate are logged and rethrown before any tracking runs.
 */
package net.obvara

import buffers.Buffer2
import delegation.Delegating
import errors.ErrorMessages
import app.collection.TrackEvent
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import logging.CoreLogger
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import reporting.ErrorReporter

/**
 * Forwards every event to [delegate] and records per-call events for network tracing.
 */
internal class TrackingEventListener(
    override val delegate: EventListener?,
) : EventListener(), Delegating<EventListener?> {

    /**
     * Kotlin's lazy is synchronized by default, so the tracker is built once on first access and
     * every callback of this listener shares it. In its calls map, each entry pairs the trace from
     * traceFactory with the mutable list of recorded events, or is null when the factory returned
     * no trace.
     */
    val tracker: NetworkCallTracker by lazy { NetworkCallTracker() }

    /**
     * Forward-only: the delegate receives the event and nothing is recorded.
     */
    override fun cacheConditionalHit(call: Call, cachedResponse: Response) {
        // When delegate is null the let block is skipped, so forward-only callbacks like this one
        // do nothing at all.
        delegate?.let {
            try {
                it.cacheConditionalHit(call, cachedResponse)
            } catch (ex: Throwable) {
                // This tag differs from the one used for tracker errors, so delegate failures and
                // tracking failures can be told apart in the log.
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                // Rethrowing passes the delegate's failure on to the caller unchanged. In the
                // tracking callbacks it also skips the tracking step, so the event is never
                // recorded.
                throw ex
            }
        }
    }

    /**
     * Forward-only, like cacheConditionalHit. A cached response adds no event to the call's list.
     */
    override fun cacheHit(call: Call, response: Response) {
        delegate?.let {
            try {
                it.cacheHit(call, response)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
    }

    /**
     * Forward-only. The cache miss reaches the delegate but leaves the tracker untouched.
     */
    override fun cacheMiss(call: Call) {
        delegate?.let {
            try {
                it.cacheMiss(call)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
    }

    /**
     * Forwards the event, then completes the call without appending an event of its own.
     */
    override fun callEnd(call: Call) {
        delegate?.let {
            try {
                it.callEnd(call)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        // Runs only if the delegate returned normally, because a rethrown delegate error skips it.
        // It is not wrapped in runCatching, so anything completeCall throws reaches the caller.
        tracker.completeCall(call)
    }

    /**
     * Records code 17 as the call's final event, then always completes the call, even when
     * recording failed or the cap was hit.
     */
    override fun callFailed(call: Call, ioe: IOException) {
        delegate?.let {
            try {
                it.callFailed(call, ioe)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        // runCatching keeps any tracker failure from reaching OkHttp. Its result is checked twice
        // below: once to report the error and once to abandon the call.
        val result = runCatching {
            // A call that already holds 50 events stops being traced.
            val overflowed = synchronized(call) {
                // Null means either callStart never registered the call or traceFactory returned
                // no trace for it. In both cases nothing is recorded, and this is not treated as
                // overflow.
                val events = tracker.calls[call]?.second
                when {
                    events == null -> false
                    // Worked example: with 49 events the else branch adds one and the size becomes
                    // 50. The next callback sees 50, adds nothing and returns true.
                    events.size >= 50 -> true
                    else -> {
                        events.add(TrackEvent(17, Buffer2()))
                        false
                    }
                }
            }
            // abandonCall runs after the lock on the Call is released, so the tracker's work is
            // not done while holding that monitor.
            if (overflowed) tracker.abandonCall(call)
        }
        // The error is passed to describe together with null, and the resulting message goes both
        // to ErrorReporter and to the core log. The exception is swallowed here, not rethrown.
        result.exceptionOrNull()?.let { error ->
            val message = ErrorMessages.describe(null, error)
            ErrorReporter.report(message, 0, error)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, error)
        }
        // On this path abandonCall always runs before the completeCall on the next line.
        if (result.exceptionOrNull() != null) tracker.abandonCall(call)
        // Reached whenever the delegate did not throw, including after overflow or a recording
        // error.
        tracker.completeCall(call)
    }

    /**
     * Registers the call in tracker.calls and starts its trace. The event list begins empty, so
     * the 50-event cap counts from zero for each call.
     */
    override fun callStart(call: Call) {
        delegate?.let {
            try {
                it.callStart(call)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        val result = runCatching {
            // The containsKey test and the insert are done under one lock on the Call. A repeated
            // callStart for the same call therefore gets null: it neither replaces the entry nor
            // starts a second trace.
            val trace = synchronized(call) {
                if (tracker.calls.containsKey(call)) {
                    null
                } else {
                    // traceFactory may return null. A null entry is then stored, which still makes
                    // containsKey true, so the call counts as seen while every later callback
                    // finds no list and records nothing.
                    val created = tracker.traceFactory()
                    tracker.calls[call] = created?.let { it to ArrayList<TrackEvent>() }
                    created
                }
            }
            // start runs outside the lock and only for a newly created trace. It receives the Call
            // and its request URL as a string.
            trace?.start(call, call.request().url.toString())
        }
        result.exceptionOrNull()?.let { error ->
            val message = ErrorMessages.describe(null, error)
            ErrorReporter.report(message, 0, error)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, error)
        }
        // If traceFactory, the map write or start throws, tracing for this call ends through
        // abandonCall once the error has been reported and logged.
        if (result.exceptionOrNull() != null) tracker.abandonCall(call)
    }

    /**
     * Forward-only. Cancellation appends nothing and does not touch the tracker here.
     */
    override fun canceled(call: Call) {
        delegate?.let {
            try {
                it.canceled(call)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
    }

    /**
     * Appends code 5 after a connection attempt succeeds. The address, proxy and possibly null
     * protocol go to the delegate only.
     */
    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
    ) {
        delegate?.let {
            try {
                it.connectEnd(call, inetSocketAddress, proxy, protocol)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        // Same record-or-overflow step as in callFailed. Only the code passed to TrackEvent
        // differs between the tracking callbacks.
        val result = runCatching {
            val overflowed = synchronized(call) {
                val events = tracker.calls[call]?.second
                when {
                    events == null -> false
                    events.size >= 50 -> true
                    else -> {
                        events.add(TrackEvent(5, Buffer2()))
                        false
                    }
                }
            }
            if (overflowed) tracker.abandonCall(call)
        }
        result.exceptionOrNull()?.let { error ->
            val message = ErrorMessages.describe(null, error)
            ErrorReporter.report(message, 0, error)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, error)
        }
        if (result.exceptionOrNull() != null) tracker.abandonCall(call)
    }

    /**
     * Appends code 6. A failed connect neither completes nor abandons the call here, unless the
     * cap or a tracking error forces abandonCall.
     */
    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException,
    ) {
        delegate?.let {
            try {
                it.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        val result = runCatching {
            val overflowed = synchronized(call) {
                val events = tracker.calls[call]?.second
                when {
                    events == null -> false
                    events.size >= 50 -> true
                    else -> {
                        events.add(TrackEvent(6, Buffer2()))
                        false
                    }
                }
            }
            if (overflowed) tracker.abandonCall(call)
        }
        result.exceptionOrNull()?.let { error ->
            val message = ErrorMessages.describe(null, error)
            ErrorReporter.report(message, 0, error)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, error)
        }
        // Because a tracking error abandons the call, events already recorded for it are left to
        // whatever abandonCall does with them.
        if (result.exceptionOrNull() != null) tracker.abandonCall(call)
    }

    /**
     * Appends code 2. One call can produce several connect start/end or start/failed pairs, and
     * each event counts against the same 50-event cap.
     */
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        delegate?.let {
            try {
                it.connectStart(call, inetSocketAddress, proxy)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        val result = runCatching {
            val overflowed = synchronized(call) {
                val events = tracker.calls[call]?.second
                when {
                    events == null -> false
                    events.size >= 50 -> true
                    else -> {
                        events.add(TrackEvent(2, Buffer2()))
                        false
                    }
                }
            }
            if (overflowed) tracker.abandonCall(call)
        }
        result.exceptionOrNull()?.let { error ->
            val message = ErrorMessages.describe(null, error)
            ErrorReporter.report(message, 0, error)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, error)
        }
        if (result.exceptionOrNull() != null) tracker.abandonCall(call)
    }

    /**
     * Forward-only. Neither acquiring a connection nor releasing it is recorded.
     */
    override fun connectionAcquired(call: Call, connection: Connection) {
        delegate?.let {
            try {
                it.connectionAcquired(call, connection)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
    }

    /**
     * Forward-only, like connectionAcquired. Only the delegate sees the connection object.
     */
    override fun connectionReleased(call: Call, connection: Connection) {
        delegate?.let {
            try {
                it.connectionReleased(call, connection)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
    }

    /**
     * Appends code 1. The resolved address list goes only to the delegate, so no address data
     * reaches the tracker.
     */
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        delegate?.let {
            try {
                it.dnsEnd(call, domainName, inetAddressList)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        val result = runCatching {
            val overflowed = synchronized(call) {
                val events = tracker.calls[call]?.second
                when {
                    events == null -> false
                    events.size >= 50 -> true
                    else -> {
                        events.add(TrackEvent(1, Buffer2()))
                        false
                    }
                }
            }
            if (overflowed) tracker.abandonCall(call)
        }
        result.exceptionOrNull()?.let { error ->
            val message = ErrorMessages.describe(null, error)
            ErrorReporter.report(message, 0, error)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, error)
        }
        if (result.exceptionOrNull() != null) tracker.abandonCall(call)
    }

    /**
     * Appends code 0. Every recorded event is built from its code and a fresh Buffer2, never from
     * the callback's arguments.
     */
    override fun dnsStart(call: Call, domainName: String) {
        delegate?.let {
            try {
                it.dnsStart(call, domainName)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        val result = runCatching {
            val overflowed = synchronized(call) {
                val events = tracker.calls[call]?.second
                when {
                    events == null -> false
                    events.size >= 50 -> true
                    else -> {
                        events.add(TrackEvent(0, Buffer2()))
                        false
                    }
                }
            }
            if (overflowed) tracker.abandonCall(call)
        }
        result.exceptionOrNull()?.let { error ->
            val message = ErrorMessages.describe(null, error)
            ErrorReporter.report(message, 0, error)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, error)
        }
        if (result.exceptionOrNull() != null) tracker.abandonCall(call)
    }

    /**
     * Forward-only. Proxy selection leaves the event list unchanged.
     */
    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        delegate?.let {
            try {
                it.proxySelectEnd(call, url, proxies)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
    }

    /**
     * Forward-only. The url argument reaches the delegate only.
     */
    override fun proxySelectStart(call: Call, url: HttpUrl) {
        delegate?.let {
            try {
                it.proxySelectStart(call, url)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
    }

    /**
     * Appends code 10. byteCount is not stored, so the list keeps only which steps happened and in
     * what order.
     */
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        delegate?.let {
            try {
                it.requestBodyEnd(call, byteCount)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        val result = runCatching {
            val overflowed = synchronized(call) {
                val events = tracker.calls[call]?.second
                when {
                    events == null -> false
                    events.size >= 50 -> true
                    else -> {
                        events.add(TrackEvent(10, Buffer2()))
                        false
                    }
                }
            }
            if (overflowed) tracker.abandonCall(call)
        }
        result.exceptionOrNull()?.let { error ->
            val message = ErrorMessages.describe(null, error)
            ErrorReporter.report(message, 0, error)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, error)
        }
        if (result.exceptionOrNull() != null) tracker.abandonCall(call)
    }

    /**
     * Appends code 9, which pairs with requestBodyEnd's code 10.
     */
    override fun requestBodyStart(call: Call) {
        delegate?.let {
            try {
                it.requestBodyStart(call)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        val result = runCatching {
            val overflowed = synchronized(call) {
                val events = tracker.calls[call]?.second
                when {
                    events == null -> false
                    events.size >= 50 -> true
                    else -> {
                        events.add(TrackEvent(9, Buffer2()))
                        false
                    }
                }
            }
            if (overflowed) tracker.abandonCall(call)
        }
        result.exceptionOrNull()?.let { error ->
            val message = ErrorMessages.describe(null, error)
            ErrorReporter.report(message, 0, error)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, error)
        }
        if (result.exceptionOrNull() != null) tracker.abandonCall(call)
    }

    /**
     * Appends code 11. Unlike callFailed, it neither completes nor abandons the call unless the
     * cap or a tracking error forces abandonCall.
     */
    override fun requestFailed(call: Call, ioe: IOException) {
        delegate?.let {
            try {
                it.requestFailed(call, ioe)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        val result = runCatching {
            val overflowed = synchronized(call) {
                val events = tracker.calls[call]?.second
                when {
                    events == null -> false
                    events.size >= 50 -> true
                    else -> {
                        events.add(TrackEvent(11, Buffer2()))
                        false
                    }
                }
            }
            if (overflowed) tracker.abandonCall(call)
        }
        result.exceptionOrNull()?.let { error ->
            val message = ErrorMessages.describe(null, error)
            ErrorReporter.report(message, 0, error)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, error)
        }
        if (result.exceptionOrNull() != null) tracker.abandonCall(call)
    }

    /**
     * Appends code 8. The Request argument goes only to the delegate.
     */
    override fun requestHeadersEnd(call: Call, request: Request) {
        delegate?.let {
            try {
                it.requestHeadersEnd(call, request)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        val result = runCatching {
            val overflowed = synchronized(call) {
                val events = tracker.calls[call]?.second
                when {
                    events == null -> false
                    events.size >= 50 -> true
                    else -> {
                        events.add(TrackEvent(8, Buffer2()))
                        false
                    }
                }
            }
            if (overflowed) tracker.abandonCall(call)
        }
        result.exceptionOrNull()?.let { error ->
            val message = ErrorMessages.describe(null, error)
            ErrorReporter.report(message, 0, error)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, error)
        }
        if (result.exceptionOrNull() != null) tracker.abandonCall(call)
    }

    /**
     * Appends code 7, the lowest of the request-side codes 7 to 11 used in this listener.
     */
    override fun requestHeadersStart(call: Call) {
        delegate?.let {
            try {
                it.requestHeadersStart(call)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        val result = runCatching {
            val overflowed = synchronized(call) {
                val events = tracker.calls[call]?.second
                when {
                    events == null -> false
                    events.size >= 50 -> true
                    else -> {
                        events.add(TrackEvent(7, Buffer2()))
                        false
                    }
                }
            }
            if (overflowed) tracker.abandonCall(call)
        }
        result.exceptionOrNull()?.let { error ->
            val message = ErrorMessages.describe(null, error)
            ErrorReporter.report(message, 0, error)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, error)
        }
        if (result.exceptionOrNull() != null) tracker.abandonCall(call)
    }

    /**
     * Appends code 15. As with requestBodyEnd, the byte count stays with the delegate.
     */
    override fun responseBodyEnd(call: Call, byteCount: Long) {
        delegate?.let {
            try {
                it.responseBodyEnd(call, byteCount)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        val result = runCatching {
            val overflowed = synchronized(call) {
                val events = tracker.calls[call]?.second
                when {
                    events == null -> false
                    events.size >= 50 -> true
                    else -> {
                        events.add(TrackEvent(15, Buffer2()))
                        false
                    }
                }
            }
            if (overflowed) tracker.abandonCall(call)
        }
        result.exceptionOrNull()?.let { error ->
            val message = ErrorMessages.describe(null, error)
            ErrorReporter.report(message, 0, error)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, error)
        }
        if (result.exceptionOrNull() != null) tracker.abandonCall(call)
    }

    /**
     * Appends code 14. If the list already holds 50 events, this and every later callback for the
     * call record nothing, and abandonCall is called again.
     */
    override fun responseBodyStart(call: Call) {
        delegate?.let {
            try {
                it.responseBodyStart(call)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        val result = runCatching {
            val overflowed = synchronized(call) {
                val events = tracker.calls[call]?.second
                when {
                    events == null -> false
                    events.size >= 50 -> true
                    else -> {
                        events.add(TrackEvent(14, Buffer2()))
                        false
                    }
                }
            }
            if (overflowed) tracker.abandonCall(call)
        }
        result.exceptionOrNull()?.let { error ->
            val message = ErrorMessages.describe(null, error)
            ErrorReporter.report(message, 0, error)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, error)
        }
        if (result.exceptionOrNull() != null) tracker.abandonCall(call)
    }

    /**
     * Appends code 16. Like requestFailed, it leaves the call open here; only callEnd and
     * callFailed call completeCall.
     */
    override fun responseFailed(call: Call, ioe: IOException) {
        delegate?.let {
            try {
                it.responseFailed(call, ioe)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        val result = runCatching {
            val overflowed = synchronized(call) {
                val events = tracker.calls[call]?.second
                when {
                    events == null -> false
                    events.size >= 50 -> true
                    else -> {
                        events.add(TrackEvent(16, Buffer2()))
                        false
                    }
                }
            }
            if (overflowed) tracker.abandonCall(call)
        }
        result.exceptionOrNull()?.let { error ->
            val message = ErrorMessages.describe(null, error)
            ErrorReporter.report(message, 0, error)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, error)
        }
        if (result.exceptionOrNull() != null) tracker.abandonCall(call)
    }

    /**
     * Appends code 13. The Response is passed to the delegate and not inspected here.
     */
    override fun responseHeadersEnd(call: Call, response: Response) {
        delegate?.let {
            try {
                it.responseHeadersEnd(call, response)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        val result = runCatching {
            val overflowed = synchronized(call) {
                val events = tracker.calls[call]?.second
                when {
                    events == null -> false
                    events.size >= 50 -> true
                    else -> {
                        events.add(TrackEvent(13, Buffer2()))
                        false
                    }
                }
            }
            if (overflowed) tracker.abandonCall(call)
        }
        result.exceptionOrNull()?.let { error ->
            val message = ErrorMessages.describe(null, error)
            ErrorReporter.report(message, 0, error)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, error)
        }
        if (result.exceptionOrNull() != null) tracker.abandonCall(call)
    }

    /**
     * Appends code 12, the lowest of the response-side codes 12 to 16 used in this listener.
     */
    override fun responseHeadersStart(call: Call) {
        delegate?.let {
            try {
                it.responseHeadersStart(call)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        val result = runCatching {
            val overflowed = synchronized(call) {
                val events = tracker.calls[call]?.second
                when {
                    events == null -> false
                    events.size >= 50 -> true
                    else -> {
                        events.add(TrackEvent(12, Buffer2()))
                        false
                    }
                }
            }
            if (overflowed) tracker.abandonCall(call)
        }
        result.exceptionOrNull()?.let { error ->
            val message = ErrorMessages.describe(null, error)
            ErrorReporter.report(message, 0, error)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, error)
        }
        if (result.exceptionOrNull() != null) tracker.abandonCall(call)
    }

    /**
     * Forward-only, like the cache callbacks. The response is seen only by the delegate.
     */
    override fun satisfactionFailure(call: Call, response: Response) {
        delegate?.let {
            try {
                it.satisfactionFailure(call, response)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
    }

    /**
     * Appends code 4. The handshake may be null and is passed only to the delegate.
     */
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        delegate?.let {
            try {
                it.secureConnectEnd(call, handshake)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        val result = runCatching {
            val overflowed = synchronized(call) {
                val events = tracker.calls[call]?.second
                when {
                    events == null -> false
                    events.size >= 50 -> true
                    else -> {
                        events.add(TrackEvent(4, Buffer2()))
                        false
                    }
                }
            }
            if (overflowed) tracker.abandonCall(call)
        }
        result.exceptionOrNull()?.let { error ->
            val message = ErrorMessages.describe(null, error)
            ErrorReporter.report(message, 0, error)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, error)
        }
        if (result.exceptionOrNull() != null) tracker.abandonCall(call)
    }

    /**
     * Appends code 3, which falls between connectStart's 2 and secureConnectEnd's 4 in the codes
     * this listener assigns.
     */
    override fun secureConnectStart(call: Call) {
        delegate?.let {
            try {
                it.secureConnectStart(call)
            } catch (ex: Throwable) {
                CoreLogger.logErrorWithThrowable("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", ex)
                throw ex
            }
        }
        val result = runCatching {
            val overflowed = synchronized(call) {
                val events = tracker.calls[call]?.second
                when {
                    events == null -> false
                    events.size >= 50 -> true
                    else -> {
                        events.add(TrackEvent(3, Buffer2()))
                        false
                    }
                }
            }
            if (overflowed) tracker.abandonCall(call)
        }
        result.exceptionOrNull()?.let { error ->
            val message = ErrorMessages.describe(null, error)
            ErrorReporter.report(message, 0, error)
            CoreLogger.logErrorWithThrowable("BELMETOR-Core", message, error)
        }
        if (result.exceptionOrNull() != null) tracker.abandonCall(call)
    }

}
